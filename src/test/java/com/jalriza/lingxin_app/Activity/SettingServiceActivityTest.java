/*
 * Starts a Device, stores its address under "ip" in the "getIp" preferences, and opens
 * SettingServiceActivity with it. The test checks that the base-setting row starts
 * BaseSettingActivity. It then runs the network check: the confirm alert, one 131 request reaching
 * the Device, and the network-normal toast.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.tapSave;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import standin.device.Device;

/** The older settings menu: its rows open the setting screens, and it checks the device's network (131). */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        // Stopping in @After frees the Device even when an assertion fails; the null check covers
        // a failure before the Device was assigned.
        if (device != null) device.stop();
    }

    @Test
    public void menuOpensBaseSettingsAndChecksTheNetwork() throws Exception {
        device = new Device("127.0.0.12", "LED-Q3", 128, 64, "AA:BB:CC:00:00:12", "Q5",
                Files.createTempDirectory("led-s").toFile()).start();
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the activity built on the next line
        // already finds the address.
        app.getSharedPreferences("getIp", Context.MODE_PRIVATE).edit().putString("ip", "127.0.0.12").commit();
        SettingServiceActivity menu = Robolectric.buildActivity(SettingServiceActivity.class,
                new Intent(app, SettingServiceActivity.class)).setup().get();
        menu.findViewById(R.id.base_setting).performClick();
        assertEquals(BaseSettingActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        tapSave(menu, R.id.checkNetworkStatus);
        // The check row only opens a confirm alert; the request goes out once its positive button
        // is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper before the test starts waiting
        // on the Device.
        ShadowLooper.idleMainLooper();
        // Blocks until the first 131 request has reached the Device, so the toast wait below only
        // starts after the query was sent.
        request(device, "131", 1);
        waitForToast(R.string.networkNormal);
    }
}
