/*
 * Holds the detail-screen tests and the static helpers the other screen tests import. startDevice
 * runs a Device at the fixed address, and detailsIntent builds the Intent a tapped scan row
 * produces, saving the same address in the getIp preferences. open builds an activity from that
 * Intent. waitFor, request and waitForToast then poll, with the main looper running, until the
 * device has seen a request or the app has reacted. The tests cover the 610 info and its refresh,
 * the offline state when nothing answers, each command-menu entry, and the bare 363 and 364
 * requests.
 */
package com.jalriza.lingxin_app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.DialogActivity.CircleProgress;
import com.jalriza.lingxin_app.DialogActivity.DeviceInstruction;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.device.Device;

/**
 * The device detail screens against the stand-in at 127.0.0.4: what they show (610), refresh, the
 * offline state, the command menu and the rows of DeviceDetailsActivity2 that send bare 363/364.
 * The static helpers start the stand-in and the screens the way the scan tab does; the other tests of
 * this issue use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsActivityTest {

    /**
     * All helpers and tests use this one address, which is why each test stops its Device
     * afterwards.
     */
    public static final String IP = "127.0.0.4";
    private Device device;

    @After
    public void stopDevice() {
        // Null in the offline test, which starts no device.
        if (device != null) device.stop();
    }

    /** A stand-in at 127.0.0.4 with the pattern that picks the detail screen (H2, VP1000U, others). */
    public static Device startDevice(String pattern) throws IOException {
        // The 128 by 64 size, the name LED-D and the MAC given here are what the about and history
        // tests expect back, for example 128*64 as a program resolution.
        File folder = Files.createTempDirectory("led-d").toFile();
        return new Device(IP, "LED-D", 128, 64, "AA:BB:CC:00:00:04", pattern, folder).start();
    }

    /** The Intent the scan tab builds for a tapped device, with "ip" saved as the scan tab saves it. */
    public static Intent detailsIntent(Class<? extends Activity> screen, String pattern) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so it is stored before the activity reads it
        // during setup.
        app.getSharedPreferences("getIp", Context.MODE_PRIVATE).edit().putString("ip", IP).commit();
        ScreenBean bean = new ScreenBean();
        bean.setIp(IP);
        bean.setPattern(pattern);
        bean.setWidth("128");
        bean.setHeight("64");
        bean.setVoice("10");
        bean.setBrightness("64");
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceInfo", bean);
        return new Intent(app, screen).putExtras(bundle);
    }

    public static <T extends Activity> T open(Class<T> screen, String pattern) {
        T activity = Robolectric.buildActivity(screen, detailsIntent(screen, pattern)).setup().get();
        // Runs the work posted during setup, so callers get the screen after its first step.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Polls up to 15 s, running the main looper, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Measures wall-clock time and sleeps for real instead of advancing the looper clock, so
        // work outside the main looper gets real time to finish. Each pass first drains the main
        // looper so posted callbacks run before the condition is checked.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // fail throws, so the loop ends only by success or by an AssertionError after about 15
            // s.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the n-th request (1-based) of this type that reached the device and returns it. */
    public static JsonObject request(Device d, String type, int n) {
        // The one-element array lets the lambda hand the match back to the enclosing method.
        JsonObject[] found = new JsonObject[1];
        waitFor("request " + type, () -> {
            int seen = 0;
            // Holds the list's lock during the scan because requests keep arriving while the test
            // polls.
            synchronized (d.requests) {
                for (JsonObject r : d.requests) {
                    // Counts only matches of the type: with n = 2 and requests 610, 210, 610, the
                    // third entry is returned. Entries without a type are skipped.
                    if (r.has("type") && type.equals(r.get("type").getAsString()) && ++seen == n) {
                        found[0] = r;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        // Only the latest toast is compared, so an earlier toast with the same text satisfies this
        // at once; the command-menu test counts toasts for that reason.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles after the click so dialogs and started activities exist before the caller's next
        // line.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanTabOpensDetailsThatShowAndRefreshTheDeviceInfo() throws Exception {
        device = startDevice("Q5");
        device.state.put("cpu", "37");
        device.state.put("brightness", "80");
        device.state.put("voice", "12");
        Activity navigation = AppStartTest.startFromLauncher();
        ListView list = navigation.findViewById(R.id.rv_devices_list);
        // row[0] stays -1 until the adapter lists the device's IP; if the IP appears twice, the
        // last position wins.
        int[] row = {-1};
        waitFor("the device in the scan list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (IP.equals(((ScreenBean) list.getAdapter().getItem(i)).getIp())) row[0] = i;
            }
            return row[0] >= 0;
        });
        // Builds the row's view and clicks it, which takes the place of a tap on the list.
        list.getAdapter().getView(row[0], null, list).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());

        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class, next).setup().get();
        request(device, "610", 1);
        waitFor("the screen info", () -> "2".equals(text(details, R.id.tv_program_name)));
        assertEquals("Q5", text(details, R.id.tv_model_details));
        assertEquals(details.getString(R.string.onLine), text(details, R.id.tv_running_status));
        assertEquals(IP, text(details, R.id.tv_ip_details));
        assertEquals("80", text(details, R.id.tv_brightness_details));
        assertEquals("12", text(details, R.id.tv_volume_details));
        // Advances the looper clock 1.5 s so the rings' shown values have reached 37 and 75 before
        // they are read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(37f, ring(details, R.id.circle_cpu_progress_bar), 0.01f);
        assertEquals(75f, ring(details, R.id.circle_rom_progress_bar), 0.01f);

        device.state.put("brightness", "90");
        click(details, R.id.refresh);
        request(device, "610", 2);
        waitFor("the refreshed brightness", () -> "90".equals(text(details, R.id.tv_brightness_details)));
    }

    private static float ring(Activity a, int id) throws Exception {
        // Reads the private mShownValue field by reflection.
        Field shown = CircleProgress.class.getDeclaredField("mShownValue");
        shown.setAccessible(true);
        return shown.getFloat(a.findViewById(id));
    }

    @Test
    public void detailsShowOfflineWhenTheDeviceDoesNotAnswer() {
        // No Device is started, so nothing answers at the address; the screen must show the
        // connection-failure toast and an offline status in red.
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        waitForToast(R.string.connectionTerminalFailed);
        TextView status = details.findViewById(R.id.tv_running_status);
        assertEquals(details.getString(R.string.offLine), status.getText().toString());
        assertEquals(details.getResources().getColor(R.color.colorRed), status.getCurrentTextColor());
    }

    @Test
    public void commandMenuSendsEachCommandAndTheDeviceFollows() throws Exception {
        device = startDevice("Q5");
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        request(device, "610", 1);
        // Each row holds the menu item, the request type it must send, the device state key, and
        // the expected value. A null value means a timestamp, which is checked separately.
        Object[][] rows = {
                {R.id.ll_clock_sync, "210", "clock", null},
                {R.id.ll_turn_off, "170", "screenOn", "0"},
                {R.id.ll_open_screen, "160", "screenOn", "1"},
                {R.id.ll_device_restart, "180", "restarts", "1"},
                {R.id.ll_sync_modal, "190", "mode", "1"},
                {R.id.ll_async_modal, "190", "mode", "2"}};
        int modeRequests = 0;
        for (Object[] row : rows) {
            click(details, R.id.ll_instruction);
            DeviceInstruction menu = (DeviceInstruction) ShadowDialog.getLatestDialog();
            View item = menu.findViewById((Integer) row[0]);
            assertEquals(View.VISIBLE, item.getVisibility());
            // The count is taken before the click so the wait needs a new toast; the latest text
            // alone could still be the previous row's success toast.
            int toasts = ShadowToast.shownToastCount();
            item.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(menu.isShowing());
            String type = (String) row[1];
            // Both mode items send 190, so 190 requests are counted across rows: 1 for the sync
            // item, then 2 for the async one.
            JsonObject sent = request(device, type, "190".equals(type) ? ++modeRequests : 1);
            waitFor("the reply to " + type, () -> ShadowToast.shownToastCount() > toasts);
            assertEquals(details.getString(R.string.setSuccessfully), ShadowToast.getTextOfLatestToast());
            if (row[3] != null) {
                assertEquals(row[3], device.state.get(row[2]));
            } else {
                // The clock item sends the current time in milliseconds as its value. It must be
                // within a minute of now and be stored unchanged as the clock state.
                long sentAt = Long.parseLong(sent.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
                assertTrue(Math.abs(System.currentTimeMillis() - sentAt) < 60_000);
                assertEquals(String.valueOf(sentAt), device.state.get(row[2]));
            }
        }
    }

    @Test
    public void meetingMarkAndWireScreenRowsSendBareRequests() throws Exception {
        device = startDevice("VP1000U");
        DeviceDetailsActivity2 details = open(DeviceDetailsActivity2.class, "VP1000U");
        details.findViewById(R.id.ll_meeting_mark).performClick();
        // The meeting-mark row shows a waiting dialog that stays open until the 363 reply closes
        // it.
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // These requests carry only the type, with no content array.
        assertEquals("{\"type\":\"363\"}", request(device, "363", 1).toString());
        waitFor("the reply to close the wait", () -> !wait.isShowing());
        click(details, R.id.ll_wire_screen);
        assertEquals("{\"type\":\"364\"}", request(device, "364", 1).toString());
    }
}
