/*
 * The splash screen makes sure four font rows with ids 1 to 4 exist in the xUtils database and
 * shows its layout. It then asks SplashActivityPermissionsDispatcher for the storage permissions.
 * Whether they are granted or refused, the dispatcher's callback posts message 0xff after 2000 ms.
 * When that message arrives, the app either opens NavigationActivity and finishes, or on systems
 * older than KitKat shows a dialog that can only exit the app. onDestroy removes the pending
 * message, so leaving the splash early cancels the navigation.
 */
package com.jalriza.lingxin_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SplashActivity extends AppCompatActivity {

    /**
     * The Handler is created while the activity is being constructed, so its callback runs on the
     * main thread and can start activities or show dialogs directly.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 0xff is the only message this handler acts on. Both permission outcomes post it, so
            // the same branch runs either way.
            if (msg.what == 0xff) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    SplashActivity.this.showDialog(getString(R.string.system_version_low));
                } else {
                    Intent intent = new Intent(SplashActivity.this, NavigationActivity.class);
                    startActivity(intent);
                    // Finishing here takes the splash off the back stack, so Back from the
                    // navigation screen does not return to it.
                    SplashActivity.this.finish();
                }
            }
            // Returning false does not consume the message, so the Handler's own handleMessage
            // also runs; it is not overridden here.
            return false;
        }
    });

    //初始化数据库
    private void initData() {
        // The cast only works if the application class is MyApplication; its getDaoConfig supplies
        // the database configuration.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        // Loop index k from 0 to 3 selects ids 1 to 4. Each branch saves a row only when findById
        // returned null, so launching again never adds duplicate rows.
        for (int k = 0; k < 4; k++) {
            if(k==0){
                FontLibraryBasic fontLibrary1 = null;
                try {
                    // If the lookup throws, the exception is only printed and the row stays null,
                    // so the code goes on and tries to save it.
                    fontLibrary1 = db.findById(FontLibraryBasic.class, 1);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (fontLibrary1 == null) {
                    FontLibraryBasic fontLibraryBasic = new FontLibraryBasic();
                    fontLibraryBasic.setFont(getString(R.string.default_font));
                    fontLibraryBasic.setId(1);
                    // Row 1 takes its name from a string resource and has a null path. Rows 2 to 4
                    // point at font files under the app's assets.
                    fontLibraryBasic.setFontPath(null);
                    try {
                        fontLibraryBasic.setDownload(true);
                        db.save(fontLibraryBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }else if(k==1){
                FontLibraryBasic fontLibrary1 = null;
                try {
                    fontLibrary1 = db.findById(FontLibraryBasic.class, 2);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (fontLibrary1 == null) {
                    FontLibraryBasic fontLibraryBasic = new FontLibraryBasic();
                    fontLibraryBasic.setFont("黑体");
                    fontLibraryBasic.setId(2);
                    fontLibraryBasic.setFontPath("file:///android_asset/fonts/simhei.ttf");
                    try {
                        fontLibraryBasic.setDownload(true);
                        db.save(fontLibraryBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }else if(k==2){
                FontLibraryBasic fontLibrary1 = null;
                try {
                    fontLibrary1 = db.findById(FontLibraryBasic.class, 3);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (fontLibrary1 == null) {
                    FontLibraryBasic fontLibraryBasic = new FontLibraryBasic();
                    fontLibraryBasic.setFont("宋体");
                    fontLibraryBasic.setId(3);
                    fontLibraryBasic.setFontPath("file:///android_asset/fonts/simsum.ttf");
                    try {
                        fontLibraryBasic.setDownload(true);
                        db.save(fontLibraryBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                FontLibraryBasic fontLibrary1 = null;
                try {
                    fontLibrary1 = db.findById(FontLibraryBasic.class, 4);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (fontLibrary1 == null) {
                    FontLibraryBasic fontLibraryBasic = new FontLibraryBasic();
                    fontLibraryBasic.setFont("Arial");
                    fontLibraryBasic.setId(4);
                    fontLibraryBasic.setFontPath("file:///android_asset/fonts/Arial.ttf");
                    try {
                        fontLibraryBasic.setDownload(true);
                        db.save(fontLibraryBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate and synchronously on the main thread, so the four
        // lookups finish before the layout is shown.
        initData();
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.activity_splash);
        // This call goes last and starts the 2-second timer, either at once or after the
        // permission dialog is answered.
        SplashActivityPermissionsDispatcher.needReadSdcardPermissionWithPermissionCheck(SplashActivity.this);
    }

    private void showDialog(String message) {
        // With cancelable set to false, back presses and outside taps do not close the dialog;
        // only the exit button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setTitle(getString(R.string.warning));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SplashActivity.this.finish();
                // Finishing alone would leave the process running; killProcess ends the whole app.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.show();
    }

    void needReadSdcardPermission() {
        // The dispatcher calls this when the permissions are already held or have just been
        // granted.
        mHandler.sendEmptyMessageDelayed(0xff, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this forwarding to match its own request code and route the result.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void getReadWriteSdcardPermissionFail() {
        // A refusal does not block startup: the same delayed message is posted and a toast
        // explains the failure.
        mHandler.sendEmptyMessageDelayed(0xff, 2000);
        MyToast.showToast(this, this.getString(R.string.get_permission_failed));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message stops a destroyed splash from starting NavigationActivity 2
        // seconds later.
        mHandler.removeMessages(0xff);
        super.onDestroy();
    }
}
