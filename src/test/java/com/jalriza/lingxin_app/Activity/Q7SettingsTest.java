/*
 * Tests the Q7 rows of SystemSettingActivity, each against a fresh Device started as "Q7" through
 * VideoProcessorActivityTest.startDevice. settings() builds the screen with the "Q7" pattern and
 * keeps it in a field. q7Row taps rows that act in place, and open taps rows that start another
 * screen and builds it. Each test enters values, checks those the screen clamps or refuses, then
 * polls device.state with waitForState and counts requests by type with count. The helpers come
 * from DeviceDetailsActivityTest and VideoProcessorActivityTest.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.click;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.count;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.hub;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.item;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.request;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.tapAndGetStarted;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.text;
import static com.jalriza.lingxin_app.Activity.VideoProcessorActivityTest.waitForState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.device.Device;

/**
 * The Q7 video-wall list of SystemSettingActivity against a Q7 stand-in at 127.0.0.6: output
 * resolution, capture window, stitching, fine tuning, the sync mode that opens input capture, the chip
 * restore and the V56 brightness.
 */
@RunWith(RobolectricTestRunner.class)
public class Q7SettingsTest {

    /**
     * Replaced before each test and stopped after it, so state set by one test, such as "tuneY" or
     * "edidWidth", never reaches the next.
     */
    private Device device;
    /**
     * Set by settings() and by the hub test. q7Row reads it, so settings() must run before q7Row.
     */
    private SystemSettingActivity settings;

    @Before
    public void startQ7() throws Exception {
        device = startDevice("Q7");
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** System settings as the hub opens them for this device. */
    private SystemSettingActivity settings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class)
                .putExtra("pattern", "Q7");
        // Kept in the field, so q7Row and the finishing check in the brightness test work on this
        // instance.
        settings = Robolectric.buildActivity(SystemSettingActivity.class, intent).setup().get();
        return settings;
    }

    /** Taps a row of the Q7 list. */
    private void q7Row(int row) {
        // The Q7 row opens the list as a dialog. The latest dialog is taken to be that list, so no
        // other dialog may open in between.
        click(settings.getWindow().getDecorView(), R.id.rl_q7_setting);
        Dialog list = ShadowDialog.getLatestDialog();
        list.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row of the Q7 list that opens a screen and starts that screen. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // Builds a new SystemSettingActivity on every call before tapping through the list.
        settings();
        click(settings.getWindow().getDecorView(), R.id.rl_q7_setting);
        Intent next = tapAndGetStarted(settings, ShadowDialog.getLatestDialog().findViewById(row));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Casts to EditText, the type the clamping tests also use.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void hubOpensTheQ7ListAndTheOutputResolutionIsSet() {
        DeviceDetailsActivity hub = hub("Q7");
        // Reaching settings through the hub's Intent checks that the Q7 row is visible on that
        // path too.
        Intent next = tapAndGetStarted(hub, hub.findViewById(R.id.ll_system_setting));
        settings = Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_q7_setting).getVisibility());
        click(settings.getWindow().getDecorView(), R.id.rl_q7_setting);
        Intent edid = tapAndGetStarted(settings, ShadowDialog.getLatestDialog().findViewById(R.id.ll_custom_resolution));
        EdidSettingActivity screen = Robolectric.buildActivity(EdidSettingActivity.class, edid).setup().get();
        // The resolution form is filled from the device's reply; "1920" in et_w shows the reply
        // has arrived.
        waitFor("the device's resolution", () -> "1920".equals(text(screen.getWindow().getDecorView(), R.id.et_w)));
        assertEquals("60", text(screen.getWindow().getDecorView(), R.id.et_fps));

        type(screen, R.id.et_w, "1280");
        type(screen, R.id.et_h, "720");
        type(screen, R.id.et_fps, "50");
        click(screen.getWindow().getDecorView(), R.id.setting);
        // Width, height and rate are sent together: once "edidWidth" is "1280" on the device, the
        // rate must already be "50".
        waitForState(device, "edidWidth", "1280");
        assertEquals("50", device.state.get("edidFps"));
        waitForToast(R.string.setSuccessfully);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outputResolutionIsKeptWithinTheChipLimits() {
        EdidSettingActivity screen = open(R.id.ll_custom_resolution, EdidSettingActivity.class);
        waitFor("the device's resolution", () -> "1920".equals(text(screen.getWindow().getDecorView(), R.id.et_w)));
        EditText width = screen.findViewById(R.id.et_w);
        EditText fps = screen.findViewById(R.id.et_fps);
        // The 175 MHz pixel clock allows 70 frames a second at 1920 x 1080, and 2484 columns of
        // 1080 lines at 60.
        fps.requestFocus();
        fps.setText("100");
        assertEquals("70", fps.getText().toString());
        width.requestFocus();
        width.setText("3840");
        assertEquals("2484", width.getText().toString());
        // 200 is below the minimum width, so the setting is refused with minWidthValueError and no
        // "1003" request is sent.
        width.setText("200");
        click(screen.getWindow().getDecorView(), R.id.setting);
        assertEquals(screen.getString(R.string.minWidthValueError), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(device, "1003"));
    }

    @Test
    public void syncModeOpensInputCaptureWhichSetsTheCaptureRegion() {
        settings();
        q7Row(R.id.ll_async_mode);
        // The first "190" request carries value "2" for async mode; the sync row later sends "1"
        // as the second one.
        assertEquals("2", item(request(device, "190", 1), "value"));
        // The waiting dialog closes when the reply arrives. Only then is it certain that async
        // mode started no screen.
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor("the reply", () -> !waiting.isShowing());
        assertNull("async mode opens nothing", shadowOf(settings).getNextStartedActivity());

        q7Row(R.id.ll_sync_mode);
        assertEquals("1", item(request(device, "190", 2), "value"));
        // peekNextStartedActivity leaves the Intent in the queue, so getNextStartedActivity can
        // still take it on the next line.
        waitFor("input capture", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(InputCaptureActivity.class.getName(), next.getComponent().getClassName());
        InputCaptureActivity capture = Robolectric.buildActivity(InputCaptureActivity.class, next).setup().get();
        waitFor("the capture width", () -> "1920".equals(text(capture.getWindow().getDecorView(), R.id.et_w)));
        type(capture, R.id.et_x, "100");
        // Choosing rb_color_full must be stored as "captureQuality" "1" on the device.
        capture.<RadioGroup>findViewById(R.id.rg_color_select).check(R.id.rb_color_full);
        click(capture.getWindow().getDecorView(), R.id.setting);
        waitForState(device, "captureX", "100");
        assertEquals("1", device.state.get("captureQuality"));
        waitForToast(R.string.setSuccessfully);
    }

    @Test
    public void captureWindowStaysInsideTheOutputResolution() {
        WindowSettingActivity screen = open(R.id.ll_window_settings, WindowSettingActivity.class);
        waitFor("the device's window", () -> "1280".equals(text(screen.getWindow().getDecorView(), R.id.et_w)));
        EditText x = screen.findViewById(R.id.et_x);
        x.requestFocus();
        x.setText("800");
        // The window is 1280 wide and the output width is 1920, so the largest x that keeps it
        // inside is 1920 - 1280 = 640, and 800 is cut to that.
        assertEquals("640", x.getText().toString());
        click(screen.getWindow().getDecorView(), R.id.setting);
        waitForState(device, "windowX", "640");
        waitForToast(R.string.setSuccessfully);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stitchingPlacesThisMachineInsideTheWall() {
        MultiMachineStitchingActivity screen = open(R.id.ll_multi_machine_mosaic, MultiMachineStitchingActivity.class);
        waitFor("the wall width", () -> "3840".equals(text(screen.getWindow().getDecorView(), R.id.et_w)));
        // With the wall 3840 wide, x 2000 is refused with abnormal_data and nothing is sent; 1920
        // is accepted, and exactly one "1012" request follows.
        type(screen, R.id.et_x, "2000");
        click(screen.getWindow().getDecorView(), R.id.setting);
        assertEquals(screen.getString(R.string.abnormal_data), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_x, "1920");
        type(screen, R.id.et_y, "1080");
        screen.<RadioGroup>findViewById(R.id.rg_off_on).check(R.id.rb_open);
        click(screen.getWindow().getDecorView(), R.id.setting);
        waitForState(device, "stitchX", "1920");
        assertEquals("1", device.state.get("stitchSw"));
        assertEquals(1, count(device, "1012"));
        waitForToast(R.string.setSuccessfully);
    }

    @Test
    public void fineTuningSendsOffsetsWithinTen() {
        // A negative offset set before the screen opens shows the device's values, sign included,
        // are read into the form.
        device.state.put("tuneY", "-4");
        MultiMachineFineTuningActivity screen = open(R.id.ll_multi_machine_fine_tuning, MultiMachineFineTuningActivity.class);
        waitFor("the device's offsets", () -> "-4".equals(text(screen.getWindow().getDecorView(), R.id.et_y)));
        // 11 is over the limit of ten and gives abnormal_data. 10 is accepted, and exactly one
        // "1014" request is sent.
        type(screen, R.id.et_w, "11");
        click(screen.getWindow().getDecorView(), R.id.setting);
        assertEquals(screen.getString(R.string.abnormal_data), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_w, "10");
        click(screen.getWindow().getDecorView(), R.id.setting);
        waitForState(device, "tuneW", "10");
        assertEquals(1, count(device, "1014"));
        waitForToast(R.string.setSuccessfully);
    }

    @Test
    public void v56BrightnessSliderShowsAndSetsTheDeviceValue() {
        settings();
        q7Row(R.id.ll_brightness);
        // The brightness dialog gets its slider once the device replies, so the wait is on sb_brig
        // appearing.
        waitFor("the brightness slider", () -> ShadowDialog.getLatestDialog().findViewById(R.id.sb_brig) != null);
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.sb_brig);
        // 80 is the device's current value. Setting 60 and confirming must store "60" and then
        // finish the settings screen.
        assertEquals(80, slider.getProgress());
        slider.setProgress(60);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.setting);
        waitForState(device, "v56Brightness", "60");
        waitForToast(R.string.setSuccessfully);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void restoreChipPutsTheDefaultsBack() {
        // "edidWidth" is set away from its default, so the restore can be seen setting it back to
        // "1920".
        device.state.put("edidWidth", "1280");
        settings();
        q7Row(R.id.ll_restore_factory);
        waitForState(device, "edidWidth", "1920");
        waitForToast(R.string.setSuccessfully);
    }
}
