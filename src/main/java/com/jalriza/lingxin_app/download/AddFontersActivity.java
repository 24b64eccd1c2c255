/*
 * Builds a name field, a button and a list in code, then fills the list from the FontLibraryBasic
 * table. A tap on the button trims the name and passes it to download(), which runs fetch() and
 * then save() on a background thread. finished() then returns to the UI thread to hide the
 * spinner, show the result and reload the list.
 */
package com.jalriza.lingxin_app.download;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.Constant;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Font download: lists the font table and downloads a font file named by the user from
 * Constant.BASEURL into files/fonts/. The file is then stored as a FontLibraryBasic row (font =
 * file name without extension, fontPath = the file, download = true), which the text editor's font
 * list offers.
 */
public class AddFontersActivity extends Activity {

    /**
     * Backing list of mAdapter. It is cleared and refilled only on the UI thread in showFonts().
     */
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mFileName;
    private KProgressHUD mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any layout is built.
        SecurityUtils.checkDebug(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mFileName = new EditText(this);
        mFileName.setSingleLine(true);
        mFileName.setHint(R.string.name);
        row.addView(mFileName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button download = new Button(this);
        download.setText(R.string.OK);
        row.addView(download);
        root.addView(row);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(mAdapter);
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mFileName.getText().toString().trim();
                // An empty or all-blank name does nothing, because the text is trimmed first.
                if (!TextUtils.isEmpty(name)) {
                    download(name);
                }
            }
        });
        showFonts();
    }

    /**
     * Opens the DbManager from the application's DaoConfig on each call. The cast needs
     * getApplicationContext() to be a MyApplication.
     */
    private DbManager db() throws DbException {
        return x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
    }

    /**
     * Never returns null. A null result or a DbException gives an empty list, so the screen shows
     * no fonts instead of failing.
     */
    private List<FontLibraryBasic> findFonts() {
        try {
            List<FontLibraryBasic> fonts = db().selector(FontLibraryBasic.class).findAll();
            if (fonts != null) {
                return fonts;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void showFonts() {
        mNames.clear();
        for (FontLibraryBasic font : findFonts()) {
            mNames.add(font.getFont());
        }
        // Redraws the ListView after mNames has been refilled.
        mAdapter.notifyDataSetChanged();
    }

    private void download(final String fileName) {
        mProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(new File(getFilesDir(), "fonts"), fileName);
                // The && stops save() from running when fetch() fails, so no row is written for a
                // file that was not downloaded.
                boolean ok = fetch(fileName, file) && save(fileName, file);
                finished(ok);
            }
        }).start();
    }

    /** Copies BASEURL + fileName into file; a failed download leaves no file behind. */
    private boolean fetch(String fileName, File file) {
        HttpURLConnection connection = null;
        try {
            // Creates files/fonts on first use. A failure surfaces as an exception in the open
            // stream below and is caught.
            file.getParentFile().mkdirs();
            // The font server's host is a setting ("server" in the "getIp" preferences).
            String host = getSharedPreferences("getIp", MODE_PRIVATE).getString("server", "fonts.example");
            // Replaces the text "fonts.example" in BASEURL with the saved host. The name is
            // URL-encoded and each '+' becomes "%20", so "My Font.ttf" is sent as "My%20Font.ttf".
            // A literal '+' was already encoded as "%2B", so only spaces are changed.
            URL url = new URL(Constant.BASEURL.replace("fonts.example", host)
                    + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns before a file is opened, so nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closes the output before the input, inside finally, so a read error still
                // releases both streams.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Marks the row with this path as downloaded, or adds a row after the highest id. */
    private boolean save(String fileName, File file) {
        String path = file.getAbsolutePath();
        int maxId = 0;
        try {
            for (FontLibraryBasic font : findFonts()) {
                if (path.equals(font.getFontPath())) {
                    font.setDownload(true);
                    db().update(font, "download");
                    return true;
                }
                maxId = Math.max(maxId, font.getId());
            }
            FontLibraryBasic font = new FontLibraryBasic();
            // The new id is one above the highest id seen. For rows with ids 1 and 3, the new row
            // gets id 4, and an empty table gives 1.
            font.setId(maxId + 1);
            int dot = fileName.lastIndexOf('.');
            // Strips the last extension. "Song.ttf" becomes "Song" and "a.b.ttf" becomes "a.b",
            // while ".ttf" keeps its whole name because its dot is at index 0.
            font.setFont(dot > 0 ? fileName.substring(0, dot) : fileName);
            font.setFontPath(path);
            font.setDownload(true);
            db().save(font);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void finished(final boolean ok) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the UI update when the activity is closing while the download thread is
                // still running.
                if (isFinishing()) {
                    return;
                }
                mProgressDialog.dismiss();
                MyToast.showToast(AddFontersActivity.this, getString(ok ? R.string.Step_Success : R.string.Step_Fail));
                showFonts();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a spinner that may still be showing if the activity closes during a download.
        mProgressDialog.dismiss();
    }
}
