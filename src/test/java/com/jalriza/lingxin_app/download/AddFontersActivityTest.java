/*
 * Robolectric tests of font download through the app's font screen against the shared font server.
 * The first test serves a copy of a bundled font under a new name, downloads it from the About
 * tab, and checks the saved bytes and that the text editor's font spinner then offers it at the
 * downloaded file's path. The second asks for a font the server lacks and expects a failure toast
 * with no list entry and no file added. Each test runs on a fresh xUtils database bound by
 * CloudTest.freshDb, and the served file is deleted afterwards.
 */
package com.jalriza.lingxin_app.download;

import static com.jalriza.lingxin_app.Business.MyProgramTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.Fragment.AboutMyFragmentTest;
import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Richeditor;
import com.jalriza.lingxin_app.adapter.FontTypeAdapter;
import com.jalriza.lingxin_app.cloud.CloudTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.Servers;

/** Font download from the About tab, against the font server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddFontersActivityTest {

    /**
     * Kept in a field so tearDown deletes it even when the test fails.
     */
    private File served;

    @Before
    public void setUp() throws Exception {
        CloudTest.freshDb(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (served != null) {
            served.delete();
        }
        CloudTest.freshDb(null);
    }

    @Test
    public void downloadsAFontThatTheTextEditorThenOffers() throws Exception {
        served = new File(Servers.shared().fonts.folder(), "Ubuntu.ttf");
        // Arial's bytes are served as Ubuntu.ttf, so the download can be compared byte for byte.
        Files.copy(new File("src/main/assets/fonts/Arial.ttf").toPath(), served.toPath());
        NavigationActivity navigation = AboutMyFragmentTest.openAbout();
        navigation.findViewById(R.id.ll_font_download).performClick();
        Activity fonts = Robolectric.buildActivity(AddFontersActivity.class,
                CloudTest.started(AddFontersActivity.class)).setup().get();
        ListView list = find(fonts.getWindow().getDecorView(), ListView.class).get(0);
        // The list starts with 4 entries, so the new font is expected at position 4.
        assertEquals(4, list.getCount());

        find(fonts.getWindow().getDecorView(), EditText.class).get(0).setText("Ubuntu.ttf");
        // The test uses the first EditText as the name field and the first Button as the download
        // button.
        find(fonts.getWindow().getDecorView(), Button.class).get(0).performClick();
        CloudTest.waitFor(() -> "Operation succeeded".equals(ShadowToast.getTextOfLatestToast()));
        // The list shows the name without its ".ttf" extension.
        assertEquals("Ubuntu", list.getItemAtPosition(4));
        // The file is saved in fonts/ under the app's files folder, named as typed.
        File downloaded = new File(fonts.getFilesDir(), "fonts/Ubuntu.ttf");
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(downloaded.toPath()));

        Intent edit = new Intent(navigation, Richeditor.class).putExtra("Effect", 0).putExtra("speed", 0)
                .putExtra("colorful", 0).putExtra("time", "5");
        MyProgram.Fheight = 320; // as the program editor that opens the text editor sets it
        Activity editor = Robolectric.buildActivity(Richeditor.class, edit).setup().get();
        FontTypeAdapter offered = (FontTypeAdapter) ((android.widget.Spinner) editor.findViewById(R.id.spinner_font)).getAdapter();
        // The downloaded font is expected as the last item the spinner offers.
        FontLibraryBasic last = offered.getItem(offered.getCount() - 1);
        assertEquals("Ubuntu", last.getFont());
        assertEquals(downloaded.getAbsolutePath(), last.getFontPath());
    }

    @Test
    public void aFontTheServerLacksIsNotAdded() throws Exception {
        Servers.shared(); // the font server answers 404
        // Starts the app from the launcher, then builds the font screen directly rather than
        // through the About tab.
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        Activity fonts = Robolectric.buildActivity(AddFontersActivity.class, new Intent(navigation, AddFontersActivity.class)).setup().get();
        find(fonts.getWindow().getDecorView(), EditText.class).get(0).setText("Missing.ttf");
        find(fonts.getWindow().getDecorView(), Button.class).get(0).performClick();
        CloudTest.waitFor(() -> "Operation failed".equals(ShadowToast.getTextOfLatestToast()));
        // The list keeps its 4 entries and no file is written.
        assertEquals(4, find(fonts.getWindow().getDecorView(), ListView.class).get(0).getCount());
        assertFalse(new File(fonts.getFilesDir(), "fonts/Missing.ttf").exists());
    }
}
