/*
 * Drives the about screen end to end: it opens DeviceDetailsActivity against a started Device,
 * taps the about row, and builds AboutScreenActivity from the Intent that tap started. It then
 * checks that the screen sends a type 50 request with one empty value and fills each field from
 * the reply. Starting the device, opening screens, waiting and reading text all come from the
 * static helpers of DeviceDetailsActivityTest.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.IP;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.text;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;

/** About device: the detail screen's row, type 50 and the fields of its deviceResponse. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        // Runs after each test so the next test can start its own Device at the shared address;
        // the field stays null if startDevice threw.
        if (device != null) device.stop();
    }

    @Test
    public void aboutDeviceShowsWhatTheDeviceReports() throws Exception {
        device = startDevice("Q5");
        // Set before the screen opens, so the reply reports the screen as off and the screen-state
        // field must show the off string.
        device.state.put("screenOn", "0");
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        click(details, R.id.ll_about_screen);
        Intent next = shadowOf(details).getNextStartedActivity();
        AboutScreenActivity about = Robolectric.buildActivity(AboutScreenActivity.class, next).setup().get();
        assertEquals("{\"type\":\"50\",\"value\":[\"\"]}", request(device, "50", 1).toString());
        // Only the IP field is waited on; the other fields are then read at once, which holds
        // because one reply fills them all together.
        waitFor("the device info", () -> IP.equals(text(about, R.id.system_ip)));
        assertEquals("AA:BB:CC:00:00:04", text(about, R.id.system_mac));
        assertEquals("LED-D", text(about, R.id.base_name));
        assertEquals("3.0.0", text(about, R.id.system_SysVersion));
        assertEquals(about.getString(R.string.off), text(about, R.id.system_screen_state));
        assertEquals("2", text(about, R.id.base_programCount));
        assertEquals("Welcome,Notice", text(about, R.id.base_Program));
        assertEquals(about.getString(R.string.normal), text(about, R.id.base_AuthFlag));
        assertEquals("WIFI", text(about, R.id.base_NetworkType));
        assertEquals(about.getString(R.string.open_sw), text(about, R.id.base_hot_spot_switch_status));
    }
}
