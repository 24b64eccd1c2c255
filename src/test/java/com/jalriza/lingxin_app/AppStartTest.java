package com.jalriza.lingxin_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.Fragment.AboutMyFragment;
import com.jalriza.lingxin_app.Fragment.DeviceScanFragment;
import com.jalriza.lingxin_app.Fragment.Equipment_navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start as a user sees it: the launcher activity that the manifest names, the splash,
 * then NavigationActivity with its three tabs. Run alone, it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the launcher activity as the system would and returns the activity it moves on to. */
    public static NavigationActivity startFromLauncher() {
        hostSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        print(splash);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash moves on after 2 s", next);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return navigation;
    }

    /**
     * Points the app at this machine: the Wi-Fi gateway that discovery derives its broadcast address
     * from, and the host of the cloud, update and font servers ("server": their stand-ins in
     * stubs/server listen there once a test starts them; otherwise the update check fails). The
     * user guide is off.
     */
    public static void hostSettings() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x01ffff7f; // 127.255.255.1, lowest byte first: discovery broadcasts to 127.255.255.255
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
        RuntimeEnvironment.getApplication().getSharedPreferences("getIp", Context.MODE_PRIVATE).edit()
                .putString("server", standin.server.Servers.ADDRESS).putBoolean("user_guide", false).commit();
    }

    @Test
    public void launcherReachesNavigationAndEachTabShows() {
        NavigationActivity navigation = startFromLauncher();
        BottomNavigationView bar = navigation.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_screen, bar.getMenu().getItem(0).getItemId());
        assertEquals(R.id.navigation_program, bar.getMenu().getItem(1).getItemId());
        assertEquals(R.id.navigation_about_my, bar.getMenu().getItem(2).getItemId());
        assertTrue(shown(navigation) instanceof DeviceScanFragment);
        print(navigation);

        bar.setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(navigation) instanceof Equipment_navigation);
        print(navigation);

        bar.setSelectedItemId(R.id.navigation_about_my);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(navigation) instanceof AboutMyFragment);
        print(navigation);

        bar.setSelectedItemId(R.id.navigation_screen);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(navigation) instanceof DeviceScanFragment);
    }

    /** The one fragment in R.id.content that is shown. */
    static Fragment shown(FragmentActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals("one tab at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    /** Prints the activity and the texts a person would see on it. */
    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
