/*
 * Tests the brightness screen reached from DeviceDetailsActivity2. Choosing hardware brightness in
 * the type dialog starts BrightnessSettingActivity with brightnessType 144, and the screen loads
 * its values after a 142 request. Saving sends a 144 request whose reply updates the Device state.
 * openFromDetails runs that common path and returns only once the refresh toast is up; each test
 * then edits the controls and checks both the sent request and the stored state.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.text;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalriza.lingxin_app.DialogActivity.BrightnessSettingTypeDialog;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.device.Device;

/** Brightness: the type dialog of the detail screen, then the default value and three timed periods. */
@RunWith(RobolectricTestRunner.class)
public class BrightnessSettingActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    /** Opens the hardware brightness screen from DeviceDetailsActivity2 and waits for the 142 reply. */
    private BrightnessSettingActivity openFromDetails() {
        DeviceDetailsActivity2 details = open(DeviceDetailsActivity2.class, "VP1000U");
        click(details, R.id.ll_brightness);
        // The latest dialog must be the type chooser opened by the brightness row; the cast fails
        // if the row opened anything else.
        BrightnessSettingTypeDialog type = (BrightnessSettingTypeDialog) ShadowDialog.getLatestDialog();
        type.findViewById(R.id.hardwareBrightness).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(BrightnessSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("144", next.getStringExtra("brightnessType"));
        BrightnessSettingActivity screen = Robolectric.buildActivity(BrightnessSettingActivity.class, next).setup().get();
        // Lets work the new screen posted during setup run before the test waits for its 142
        // request.
        ShadowLooper.idleMainLooper();
        request(device, "142", 1);
        // The refresh toast shows the reply has reached the views, so the tests read them only
        // after it.
        waitForToast(R.string.refreshSuccessfully);
        return screen;
    }

    @Test
    public void hardwareBrightnessShowsTheScheduleAndSavesIt() throws Exception {
        device = startDevice("VP1000U");
        BrightnessSettingActivity screen = openFromDetails();
        assertEquals(screen.getString(R.string.hardwareBrightness), text(screen, R.id.tb_tv_brightness));
        assertEquals("64", text(screen, R.id.tv_default_brightness));
        assertEquals("08:00", text(screen, R.id.tv_start_time1));
        assertEquals("12:00", text(screen, R.id.tv_end_time1));
        assertEquals("50", text(screen, R.id.tv_time1_brightness));

        ((SeekBar) screen.findViewById(R.id.seekBar_default_brightness)).setProgress(70);
        click(screen, R.id.iv_time1_switch);
        ((SeekBar) screen.findViewById(R.id.seekBar_time1_brightness)).setProgress(30);
        click(screen, R.id.bt_setting);
        JsonObject timer = request(device, "144", 1).getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals("70", timer.get("value").getAsString());
        waitForToast(R.string.setBrightnessSuccess);
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
        assertEquals("70", device.state.get("brightness"));
        JsonObject period1 = ((JsonArray) device.state.get("brightnessPeriods")).get(0).getAsJsonObject();
        assertEquals("1", period1.get("isSwitchFlag").getAsString());
        assertEquals("30", period1.get("value").getAsString());
        assertEquals("08:00", period1.get("startTime").getAsString());
    }

    @Test
    public void overlappingOpenPeriodsAreRefused() throws Exception {
        device = startDevice("VP1000U");
        // Periods 1 and 2 are both on and overlap from 11:00 to 12:00, so the first save must be
        // refused. Period 3 is off, and its value 75.0 must be shown as 75.
        device.state.put("brightnessPeriods", JsonParser.parseString("["
                + "{\"value\":\"40\",\"startTime\":\"08:00\",\"endTime\":\"12:00\",\"isSwitchFlag\":\"1\"},"
                + "{\"value\":\"60\",\"startTime\":\"11:00\",\"endTime\":\"18:00\",\"isSwitchFlag\":\"1\"},"
                + "{\"value\":\"75.0\",\"startTime\":\"18:00\",\"endTime\":\"23:00\",\"isSwitchFlag\":\"0\"}]"));
        BrightnessSettingActivity screen = openFromDetails();
        assertEquals("75", text(screen, R.id.tv_time3_brightness));
        click(screen, R.id.bt_setting);
        waitForToast(R.string.time_period_error);

        // Switching period 2 off removes the overlap, so the second save goes through and the
        // device stores period 2 with isSwitchFlag 0.
        click(screen, R.id.iv_time2_switch);
        click(screen, R.id.bt_setting);
        request(device, "144", 1);
        waitForToast(R.string.setBrightnessSuccess);
        assertEquals("0", ((JsonArray) device.state.get("brightnessPeriods")).get(1).getAsJsonObject()
                .get("isSwitchFlag").getAsString());
    }
}
