/*
 * Starts the app from the launcher and works the About tab: the cache size shown and cleared, the
 * user-guide switch taking effect on the next NavigationActivity, and the protocol switch changing
 * how both GetLength implementations count length. openAbout() is public and static so other tests
 * can reuse it.
 */
package com.jalriza.lingxin_app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The About tab: version and cache, clearing the cache, the user-guide switch and the protocol switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutMyFragmentTest {

    /** Starts the app and opens the About tab. */
    public static NavigationActivity openAbout() {
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about_my);
        ShadowLooper.idleMainLooper();
        return navigation;
    }

    @Test
    public void showsVersionAndCacheAndClearsWhatItCounts() throws Exception {
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        // 2048 plus 1024 bytes of cache make 3072 bytes, shown below as 3.00KB.
        File cached = write(new File(navigation.getCacheDir(), "listen/program.zip"), 2048);
        File external = write(new File(navigation.getExternalCacheDir(), "test.json"), 1024);
        File font = write(new File(navigation.getFilesDir(), "fonts/kept.ttf"), 4096); // not cache: neither counted nor deleted
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about_my);
        ShadowLooper.idleMainLooper();
        assertEquals("1.0", text(navigation, R.id.tv_version));
        assertEquals("3.00KB", text(navigation, R.id.tv_cache));

        navigation.findViewById(R.id.clean_setting).performClick();
        // The clear is confirmed through the tv_brigSetting view of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_brigSetting).performClick();
        // the clearing thread posts its result 2 s after it ends
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            // There are up to 500 passes; each sleeps 10 ms and then advances the looper by 2
            // seconds, so the delayed result runs soon after the clearing thread ends.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        assertFalse(cached.exists());
        assertFalse(external.exists());
        assertTrue(font.exists());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        // Once the cache is cleared, the size reads 0KB.
        assertEquals("0KB", text(navigation, R.id.tv_cache));
    }

    @Test
    public void userGuideSwitchShowsTheGuideOnTheNextStart() {
        NavigationActivity navigation = openAbout();
        navigation.findViewById(R.id.iv_user_guide_switch).performClick();

        // the splash's next start of NavigationActivity (startFromLauncher would set the guide off again)
        NavigationActivity next = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(navigation, NavigationActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The guide text counts only if it and every view above it are visible.
        assertTrue(shows(next.getWindow().getDecorView(),
                next.getString(R.string.tip_tap_here_to_connect_the_phone_to_the_scr)));
    }

    @Test
    public void protocolSwitchSetsHowBothFramingsCountTheLength() {
        NavigationActivity navigation = openAbout();
        // "中" is one char but three UTF-8 bytes, so by default the four-digit prefix counts bytes
        // and gives 0003.
        assertEquals("0003中", com.jalriza.common.utils.GetLength.getLengthAddJson("中"));
        assertEquals("0003中", com.jalriza.baselibrary.utils.GetLength.INSTANCE.getLengthAddJson("中"));

        navigation.findViewById(R.id.ll_protocol_length).performClick();
        // After the switch both implementations count chars, so the same text gets 0001.
        assertEquals("0001中", com.jalriza.common.utils.GetLength.getLengthAddJson("中"));
        assertEquals("0001中", com.jalriza.baselibrary.utils.GetLength.INSTANCE.getLengthAddJson("中"));
    }

    private static File write(File file, int size) throws IOException {
        // Creates the missing parent folders, then writes size zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // A hidden view hides all of its children, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches the children depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
