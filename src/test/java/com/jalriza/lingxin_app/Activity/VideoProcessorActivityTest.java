/*
 * Drives the video processor screens against a Device reached over the long connection. Tests
 * start the Device with startDevice and preset its state map. They open VideoProcessorActivity
 * through hub and tapAndGetStarted, or directly through processor, which waits for the long
 * connection before finishing the lifecycle, and tab selects a page and returns its fragment view.
 * Effects are checked on the Device side with waitForState, request, count and item, which read
 * its state map and request list. The class-level Config installs PlainOrderedBroadcasts for every
 * test, so reply broadcasts that arrive back to back can all be delivered.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.NumberPickerView;
import com.jalriza.lingxin_app.DialogActivity.ParamRevisionDialog;
import com.jalriza.lingxin_app.Fragment.VideoBasicSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoIntputSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoOtherSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoOutputSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoQualitySettingFragment;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import standin.device.Device;

/**
 * The video processor against the stand-in at 127.0.0.6: the hub opens VideoProcessorActivity, whose
 * five tabs talk to the device on the long connection (9900), and VideoDeviceController with
 * VideoScreenActivity. The static helpers are shared with Q7SettingsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoProcessorActivityTest.PlainOrderedBroadcasts.class)
public class VideoProcessorActivityTest {

    /**
     * SocketLongUtils sends each reply frame as an ordered broadcast from its worker threads.
     * Robolectric gives an ordered broadcast's receiver its pending result when the broadcast is sent,
     * not when onReceive runs, so two such broadcasts for one receiver before the main looper runs fail
     * with "Broadcast already finished" (a device sets it just before onReceive). Here they are
     * delivered as plain broadcasts; nothing on these screens depends on their order.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class PlainOrderedBroadcasts extends ShadowContextImpl {
        @Implementation
        @Override
        protected void sendOrderedBroadcast(Intent intent, String receiverPermission) {
            // Forwards to the plain send with the same permission, so receivers and filtering stay
            // as they were and only the ordering is dropped.
            sendBroadcast(intent, receiverPermission);
        }
    }

    /**
     * Public so other test classes can reach the same Device address through the shared helpers.
     */
    public static final String IP = "127.0.0.6";
    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    /** The stand-in at 127.0.0.6, with "ip" saved as the scan tab saves it. */
    public static Device startDevice(String pattern) throws IOException {
        // Each call gets its own temporary folder, so files one Device writes never reach another
        // test.
        File folder = Files.createTempDirectory("led-v").toFile();
        // Committed synchronously, so screens built afterwards find the address at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("getIp", Context.MODE_PRIVATE).edit()
                .putString("ip", IP).commit();
        // 1920 by 1080 match the width and height that hub puts in the ScreenBean.
        return new Device(IP, "LED-V", 1920, 1080, "AA:BB:CC:00:00:06", pattern, folder).start();
    }

    /** The device hub as the scan tab opens it for this device. */
    public static DeviceDetailsActivity hub(String pattern) {
        ScreenBean bean = new ScreenBean();
        bean.setIp(IP);
        bean.setPattern(pattern);
        bean.setWidth("1920");
        bean.setHeight("1080");
        Bundle bundle = new Bundle();
        // The bean travels under "deviceInfo", the key the scan tab uses.
        bundle.putParcelable("deviceInfo", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class).putExtras(bundle);
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        // Runs the hub's posted work, so its rows are ready to tap when this returns.
        ShadowLooper.idleMainLooper();
        return details;
    }

    /** Taps the view and returns the activity that the tap started. */
    public static Intent tapAndGetStarted(Activity from, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started after the previous read.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        return next;
    }

    /** Waits until the device holds this value under the key. */
    public static void waitForState(Device d, String key, String value) {
        // String.valueOf turns a missing key into "null" rather than throwing, so the wait keeps
        // polling until the value appears.
        waitFor(key + " = " + value, () -> value.equals(String.valueOf(d.state.get(key))));
    }

    /** Waits for the n-th request (1-based) of this type that reached the device and returns it. */
    public static JsonObject request(Device d, String type, int n) {
        // A one-element array lets the lambda hand the match back, since a lambda cannot assign to
        // a local.
        JsonObject[] found = new JsonObject[1];
        waitFor("request " + type, () -> {
            int seen = 0;
            // Scans under the list's lock, as every helper here does, so requests added during the
            // scan cannot break the iteration.
            synchronized (d.requests) {
                for (JsonObject r : d.requests) {
                    // seen counts only requests of this type. With n = 2, the first match makes it
                    // 1 and the second returns.
                    if (type.equals(r.get("type").getAsString()) && ++seen == n) {
                        found[0] = r;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    public static int count(Device d, String type) {
        synchronized (d.requests) {
            // Returns the count at this moment, with no wait; tests take it before a tap to find
            // the index of the next request.
            return (int) d.requests.stream().filter(r -> type.equals(r.get("type").getAsString())).count();
        }
    }

    public static String item(JsonObject request, String key) {
        // Reads the key from the first entry of the request's "content" array, the only entry the
        // checks here need.
        return request.getAsJsonArray("content").get(0).getAsJsonObject().get(key).getAsString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main looper after the click, so handlers posted by the tap are done when this
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /** The processor as the hub starts it; the tabs are laid out once its long connection is up. */
    private VideoProcessorActivity processor(Intent intent) {
        // Only create() runs first; the rest of the lifecycle waits until the socket reports
        // connected, because the tabs are laid out only once it is up.
        ActivityController<VideoProcessorActivity> controller = Robolectric.buildActivity(VideoProcessorActivity.class, intent).create();
        waitFor("the long connection", () -> controller.get().mSocketLongUtils.getSocketStatus());
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * The processor after a tap on the basic tab's sync: the tabs read the switch states (809) from the
     * basic tab's queries, whose first answers can come before Robolectric has built the other tabs.
     */
    private VideoProcessorActivity synced() {
        VideoProcessorActivity processor = processor(new Intent(RuntimeEnvironment.getApplication(), VideoProcessorActivity.class));
        // The sync tap makes the basic tab query the switch states again once every tab exists.
        click(tab(processor, 0, VideoBasicSettingFragment.class), R.id.tv_sync);
        return processor;
    }

    private static View tab(VideoProcessorActivity processor, int index, Class<? extends Fragment> page) {
        TabLayout tabs = processor.findViewById(R.id.tab_layout);
        // Selecting the tab and running the looper makes the pager attach that page's fragment
        // before the search.
        tabs.getTabAt(index).select();
        ShadowLooper.idleMainLooper();
        for (Fragment f : processor.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by class, so the result does not depend on which pages the
            // pager keeps.
            if (page.isInstance(f)) return f.getView();
        }
        // Fails the test if the selected page's fragment is not attached.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    @Test
    public void hubOpensTheProcessorWhoseBasicTabShowsAndSetsTheDevice() throws Exception {
        device = startDevice("Q5");
        // The Device starts with freeze on, so the switch's first tap below should turn it off.
        device.state.put("videoFreeze", "1");
        DeviceDetailsActivity hub = hub("Q5");
        Intent next = tapAndGetStarted(hub, hub.findViewById(R.id.ll_video_controller));
        assertEquals(VideoProcessorActivity.class.getName(), next.getComponent().getClassName());
        VideoProcessorActivity processor = processor(next);
        View basic = tab(processor, 0, VideoBasicSettingFragment.class);
        TextView hdmi = basic.findViewById(R.id.tv_hdmi);
        // The test takes white text on the HDMI button as window 0's source being highlighted,
        // which means the window state has loaded.
        waitFor("window 0's source highlighted", () -> hdmi.getCurrentTextColor() == 0xffffffff);
        ImageView freeze = basic.findViewById(R.id.IV_Screen_Fz);
        waitFor("the device's freeze", () -> freeze.getDrawable() != null
                && shadowOf(freeze.getDrawable()).getCreatedFromResId() == R.drawable.all_switch_on);

        // Clears earlier toasts, so the success wait matches the one that follows the VGA tap.
        ShadowToast.reset();
        click(basic, R.id.tv_vga);
        waitForState(device, "video0.source", "VGA");
        waitForToast(R.string.Step_Success);
        // The freeze switch showed the device's "on", so a tap turns it off.
        click(basic, R.id.IV_Screen_Fz);
        waitForState(device, "videoFreeze", "0");
        SeekBar brightness = basic.findViewById(R.id.sb_brightness);
        brightness.setProgress(30);
        // setProgress does not send anything by itself; the value goes out when tracking stops, so
        // the listener is called directly.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        waitForState(device, "video0.brightness", "30");
    }

    @Test
    public void qualityTabShowsTheWindowQualityAndSendsAConfirmedValue() throws Exception {
        device = startDevice("Q5");
        device.state.put("video0.brightness", "70");
        View quality = tab(processor(new Intent(RuntimeEnvironment.getApplication(), VideoProcessorActivity.class)),
                1, VideoQualitySettingFragment.class);
        waitFor("the device's brightness", () -> "70".equals(text(quality, R.id.tv_liangdu)));

        ((SeekBar) quality.findViewById(R.id.sb_duibidu)).setProgress(33);
        // The contrast bar's value is sent only when its confirm button is tapped.
        click(quality, R.id.LL_determine2);
        waitForState(device, "video0.contrast", "33");
    }

    /** A bar dragged before the device has answered the quality query (813) is still sent. */
    @Test
    public void qualityBarDraggedBeforeTheDevicesAnswerIsSent() throws Exception {
        device = startDevice("Q5");
        // Answers 813 with nothing, so the quality query never gets a reply.
        device.onLong("813", (dev, r) -> null);
        View quality = tab(processor(new Intent(RuntimeEnvironment.getApplication(), VideoProcessorActivity.class)),
                1, VideoQualitySettingFragment.class);
        SeekBar brightness = quality.findViewById(R.id.sb_liangdu);
        // onProgressChanged is called with fromUser true, as a drag would call it; the value is
        // sent and shown although the query never returned.
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 40, true);
        waitForState(device, "video0.brightness", "40");
        assertEquals("40", text(quality, R.id.tv_liangdu));
    }

    @Test
    public void inputTabShowsTheCutOutAndSendsEditsAndSwitchingMode() throws Exception {
        device = startDevice("Q5");
        device.state.put("video0.cutHStart", "16");
        // The input tab is read after a sync, so it has the switch states.
        View input = tab(synced(), 2, VideoIntputSettingFragment.class);
        waitFor("the device's cut-out", () -> "16".equals(text(input, R.id.et_h_start)));
        waitFor("the EDID width", () -> "1920".equals(text(input, R.id.et_edid_h_width)));

        click(input, R.id.et_h_start);
        // Goes through every shown dialog and keeps the last one still showing that has the value
        // field.
        Dialog edit = null; // the input dialog, whatever spinner the replies show over it
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edit_text_value) != null) {
                edit = shown;
            }
        }
        ((EditText) edit.findViewById(R.id.edit_text_value)).setText("120");
        click(edit.getWindow().getDecorView(), R.id.text_sure);
        // Confirming updates the field at once, and the value then reaches the Device's cut-out
        // start.
        assertEquals("120", text(input, R.id.et_h_start));
        waitForState(device, "video0.cutHStart", "120");

        // The device fades ("1") for 1.5 s; the seamless switch changes that.
        waitFor("the switching time", () -> "1.5".equals(text(input, R.id.et_switching_time)));
        click(input, R.id.iv_seamless_switching);
        // A seamless switch sends 849 with param "0", and the Device then records switch model
        // "0".
        assertEquals("0", item(request(device, "849", 1), "param"));
        waitForState(device, "videoSwitchModel", "0");
    }

    @Test
    public void outputTabShowsTheWindowAndSendsColourAndParameters() throws Exception {
        device = startDevice("Q5");
        device.state.put("video0.hStart", "8");
        device.state.put("videoBgR", "10");
        device.state.put("videoBgG", "20");
        device.state.put("videoBgB", "30");
        View output = tab(synced(), 3, VideoOutputSettingFragment.class);
        waitFor("window 0's start", () -> "8".equals(text(output, R.id.et_window_h_start)));
        // The colour text is #RRGGBB in lower-case hex: 10, 20, 30 give 0a, 14, 1e.
        waitFor("the background colour", () -> "#0a141e".equals(text(output, R.id.tv_bg_color)));

        click(output, R.id.tv_bg_color);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        // The picker opens at the current colour, so green starts at the Device's 20.
        assertEquals(20, ((SeekBar) picker.findViewById(R.id.sb_g_green)).getProgress());
        ((SeekBar) picker.findViewById(R.id.sb_r_red)).setProgress(255);
        ((SeekBar) picker.findViewById(R.id.sb_g_green)).setProgress(128);
        ((SeekBar) picker.findViewById(R.id.sb_b_blue)).setProgress(0);
        click(picker, R.id.tv_done);
        // 255, 128 and 0 give #ff8000, and the green value 128 then reaches the Device.
        assertEquals("#ff8000", text(output, R.id.tv_bg_color));
        waitForState(device, "videoBgG", "128");

        // The joint parameters show the device's values as they are (the bars hold value + 10).
        click(output, R.id.ll_param_adjust);
        ParamRevisionDialog dialog = (ParamRevisionDialog) ShadowDialog.getLatestDialog();
        // Arguments 3 and -2 come back as V start and H start, as the text checks below show.
        dialog.setDatas("3", "-2", "5", "0");
        assertEquals("-2", text(dialog.getWindow().getDecorView(), R.id.tv_h_start));
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.tv_v_start));
        click(dialog.getWindow().getDecorView(), R.id.tv_yes);
        JsonObject sent = request(device, "840", 1);
        // The 840 request carries H start -2 and height 5 exactly as entered.
        assertEquals("-2", item(sent, "hStart"));
        assertEquals("5", item(sent, "hHeight"));
        waitForState(device, "videoAdjustVStart", "3");
    }

    @Test
    public void outputTabKeepsTheDevicesBorderThicknessWhenSwitchingTheBorder() throws Exception {
        device = startDevice("Q5");
        device.state.put("videoBorderThickness", "5");
        View output = tab(processor(new Intent(RuntimeEnvironment.getApplication(), VideoProcessorActivity.class)),
                3, VideoOutputSettingFragment.class);
        waitFor("the device's border thickness", () -> "5".equals(text(output, R.id.tv_border_thickness)));
        // Requests of type 825 are counted before the tap, so the border toggle's request is
        // number sent + 1.
        int sent = count(device, "825");
        click(output, R.id.iv_border_switch);
        // The toggle's request keeps the Device's thickness 5 rather than a default.
        assertEquals("5", item(request(device, "825", sent + 1), "thickness"));
    }

    @Test
    public void otherTabShowsTheDevicesLanguage() throws Exception {
        device = startDevice("Q5");
        device.state.put("videoLanguage", "0x02");
        View other = tab(synced(), 4, VideoOtherSettingFragment.class);
        Spinner language = other.findViewById(R.id.sp_language);
        // A Device language of "0x02" selects spinner index 2.
        waitFor("the device's language", () -> language.getSelectedItemPosition() == 2);
    }

    @Test
    public void otherTabRunsTimedTasksSetsLanguageAndClock() throws Exception {
        device = startDevice("Q5");
        // Task 1 starts with status "1"; running it should set "0".
        device.state.put("videoTask1.status", "1");
        View other = tab(processor(new Intent(RuntimeEnvironment.getApplication(), VideoProcessorActivity.class)),
                4, VideoOtherSettingFragment.class);
        Spinner tasks = other.findViewById(R.id.sp_task);
        // Waits until the task spinner has its adapter with four entries, so index 1 exists before
        // it is selected.
        waitFor("the task list", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 4);
        tasks.setSelection(1);
        ShadowLooper.idleMainLooper();
        // Clears earlier toasts, so the wait matches the run's success toast.
        ShadowToast.reset();
        click(other, R.id.iv_task_run);
        waitForState(device, "videoTask1.status", "0");
        waitForToast(R.string.Step_Success);

        ((Spinner) other.findViewById(R.id.sp_language)).setSelection(1);
        // Choosing language index 1 sends "0x01", the same hex form the Device reports.
        waitForState(device, "videoLanguage", "0x01");

        click(other, R.id.tv_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each pair is a picker id and its value; the text check below expects the shown month and
        // day one above the month and day pickers.
        int[][] values = {{R.id.picker_year, 24}, {R.id.picker_month, 4}, {R.id.picker_day, 9},
                {R.id.picker_hour, 12}, {R.id.picker_minute, 30}};
        for (int[] v : values) ((NumberPickerView) picker.findViewById(v[0])).setValue(v[1]);
        click(picker.getWindow().getDecorView(), R.id.button_sure);
        assertEquals("2024-05-10 12:30", text(other, R.id.tv_time));
        // The expected time is the shown text parsed in the default time zone and sent as epoch
        // milliseconds.
        long noon = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-10 12:30").getTime();
        waitForState(device, "videoTime", String.valueOf(noon));
    }

    @Test
    public void deviceControllerSetsSourcesAndOpensTheScreenSettingsOnTheLongConnection() throws Exception {
        device = startDevice("Q5");
        device.state.put("video0.brightness", "70");
        device.state.put("video1.brightness", "70");
        VideoDeviceController controller = Robolectric.buildActivity(VideoDeviceController.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDeviceController.class)).setup().get();
        TextView hdmi = controller.findViewById(R.id.tv_hdmi);
        // White text on the HDMI button shows that window 0's state has loaded on the controller.
        waitFor("window 0's source highlighted", () -> hdmi.getCurrentTextColor() == 0xffffffff);
        ShadowToast.reset();
        click(controller.getWindow().getDecorView(), R.id.tv_cvi);
        // The CVI button makes the Device record "CV1" as window 0's source.
        waitForState(device, "video0.source", "CV1");
        waitForToast(R.string.Step_Success);

        // The row starts VideoScreenActivity; it is built from that intent so it gets the
        // controller's extras.
        Intent next = tapAndGetStarted(controller, controller.findViewById(R.id.rl_popuwindow));
        assertEquals(VideoScreenActivity.class.getName(), next.getComponent().getClassName());
        VideoScreenActivity screen = Robolectric.buildActivity(VideoScreenActivity.class, next).setup().get();
        waitFor("the device's brightness", () -> "70".equals(text(screen.getWindow().getDecorView(), R.id.tv_liangdu)));
        // Moving the bar to the device's value sends it back on the long connection; then the user's value.
        waitFor("the bar's value sent back", () -> {
            synchronized (device.requests) {
                return device.requests.stream().anyMatch(r -> "810".equals(r.get("type").getAsString())
                        && "70".equals(item(r, "value")));
            }
        });
        ((SeekBar) screen.findViewById(R.id.sb_liangdu)).setProgress(40);
        waitForState(device, "video0.brightness", "40");
    }
}
