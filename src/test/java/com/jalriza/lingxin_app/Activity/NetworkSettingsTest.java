/*
 * Drives the app's network-settings screens under Robolectric against a Device started fresh for
 * each test, and checks both what the screens show and what the device records. setUp starts the
 * device and writes ADDRESS into the "getIp" preferences so the screens connect to it. tearDown
 * stops it. Replies come back on real threads, so tests poll with waitFor, which advances the main
 * looper between short real sleeps. sent filters the device's recorded requests by their "type"
 * member, and device.state is read to see what a save stored. hub and open build each activity
 * from the Intent the app itself started, so navigation between screens is checked along the way.
 */
package com.jalriza.lingxin_app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.device.Device;

/**
 * The network menu (InternetActivity) and its rows, against the device stand-in: base settings
 * (11/10), resource download (41/40) and the APN screens (363-369).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsTest {
    /**
     * Loopback address the Device listens on. The same value goes into the "getIp" preference and
     * into the ScreenBean that hub builds.
     */
    static final String ADDRESS = "127.0.0.5";
    /**
     * Replaced before every test and stopped after it, so recorded requests and state never carry
     * from one test to the next.
     */
    private Device device;

    @Before
    public void setUp() throws IOException {
        device = startDevice();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The stand-in at this area's address, with the app pointed at it as the scan tab does. */
    static Device startDevice() throws IOException {
        // The name "LED-5" and the pattern "Q5" are the values the tests later expect back, as
        // et_name and as hub's pattern. A new temporary directory is made on every start, so no
        // files are shared between tests.
        Device d = new Device(ADDRESS, "LED-5", 128, 64, "AA:BB:CC:00:00:05", "Q5",
                Files.createTempDirectory("led5").toFile()).start();
        // commit() writes synchronously, unlike apply(), so the address is stored before any
        // activity is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("getIp", Context.MODE_PRIVATE).edit()
                .putString("ip", ADDRESS).commit();
        return d;
    }

    /** The detail screen for this device, opened with the Intent the scan tab builds. */
    static Activity hub(Class<? extends Activity> type, String pattern) {
        // The detail screen reads ip, name and pattern from the parcelable "deviceInfo" extra. The
        // pattern is the string a test passes, such as "Q5" here or "VP1000U" for
        // DeviceDetailsActivity2.
        ScreenBean screen = new ScreenBean();
        screen.setIp(ADDRESS);
        screen.setName("LED-5");
        screen.setPattern(pattern);
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceInfo", screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are under way on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a row and builds the activity it starts with the Intent it started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int rowId, Class<T> expected) {
        from.findViewById(rowId).performClick();
        // Runs whatever the click posted to the main thread before the started Intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each later open on
        // the same screen sees only its own start. A row that starts nothing gives null and fails
        // the assertNotNull.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Socket work runs on real threads: runs the main looper (its clock 100 ms a step) until done, for up to 15 s. */
    static void waitFor(BooleanSupplier done) {
        // At most 250 rounds, each moving the looper clock 100 ms and sleeping 60 ms of real time:
        // about 15 s of wall time and 25 s of looper time. The loop stops as soon as done is true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt is rethrown as an
                // AssertionError and fails the test.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition that turned true during the last round
        // still passes and one that never did fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps a button the app takes at most once a second (KeyDownUtil, real time). */
    static void tapSave(Activity a, int id) throws InterruptedException {
        // Sleeping just past one second lets consecutive saves in one test each be accepted, as
        // with the four saves in the base-settings test.
        Thread.sleep(1100);
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns, in recorded order, every request whose "type" equals the argument, skipping
     * requests without a "type" member. The copy is made while holding the list's monitor, and
     * callers then work on the copy, not the live list.
     */
    static List<JsonObject> sent(Device d, String type) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (d.requests) {
            for (JsonObject r : d.requests) {
                if (r.has("type") && type.equals(r.get("type").getAsString())) found.add(r);
            }
        }
        return found;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Casts to TextView, so it also reads EditText fields.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Resolves the app's own string resource, so toast assertions compare against the text the app
     * shows in the current locale.
     */
    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * device.state values are typed Object, hence the cast. A missing key makes get return null
     * and getAsString throw.
     */
    private static String field(Object config, String key) {
        return ((JsonObject) config).get(key).getAsString();
    }

    @Test
    public void networkMenuOpensFromTheDetailScreenAndShowsApnOnlyWhenTheDeviceOffersIt() throws InterruptedException {
        // Pattern "Q5" is the one the Device was started with. The menu shows the APN row only
        // once the device has answered, so the wait is on that row becoming visible before the
        // three rows are opened in turn.
        Activity hub = hub(DeviceDetailsActivity.class, "Q5");
        InternetActivity menu = open(hub, R.id.ll_internet, InternetActivity.class);
        waitFor(() -> menu.findViewById(R.id.apn_setting).getVisibility() == View.VISIBLE);
        open(menu, R.id.apn_setting, APNListActivity.class);
        open(menu, R.id.base_setting, BaseSettingActivity.class);
        open(menu, R.id.download_setting, DownloadActivity.class);

        // With "apnSetting" set to "apnsetting_gone", the next menu opened must keep the APN row
        // hidden.
        device.state.put("apnSetting", "apnsetting_gone");
        InternetActivity other = open(hub, R.id.ll_internet, InternetActivity.class);
        // Two "368" requests: one from the first menu and one from this one.
        waitFor(() -> sent(device, "368").size() == 2);
        // The request being recorded does not mean the reply has been handled, so a short real
        // sleep and an idle let it land before visibility is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, other.findViewById(R.id.apn_setting).getVisibility());
        // The hidden row still handles a click: it shows the unmount toast and starts no screen.
        other.findViewById(R.id.apn_setting).performClick();
        assertEquals(s(R.string.unmount), toast());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void baseSettingsLoadRefuseABadPortOrClientCodeAndSave() throws InterruptedException {
        BaseSettingActivity screen = Robolectric.buildActivity(BaseSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseSettingActivity.class)).setup().get();
        waitFor(() -> "10.0.0.2".equals(text(screen, R.id.et_ip)));
        assertEquals("8080", text(screen, R.id.et_port));
        assertEquals("LED-5", text(screen, R.id.et_name));
        assertEquals("23:00", text(screen, R.id.shutdownTime1));
        // The device has shutdown time 1 on: one tap turns it off.
        screen.findViewById(R.id.shutdown_switch).performClick();

        // "70000" is above the 65535 port maximum and "99999999999" does not fit an int. Both must
        // give the port toast.
        type(screen, R.id.et_port, "70000");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.pleaseEnterTheCorrectPort), toast());
        type(screen, R.id.et_port, "99999999999");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.pleaseEnterTheCorrectPort), toast());
        type(screen, R.id.et_port, "9000");
        // The code "客户" is refused with the client-code toast, while "C002" passes.
        type(screen, R.id.et_code, "客户");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.pleaseEnterTheClientCode), toast());
        type(screen, R.id.et_code, "C002");
        tapSave(screen, R.id.save_bt);
        // Only the fourth save finishes the screen. Exactly one "10" request shows that the three
        // refused saves sent nothing.
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.saveSuccess), toast());
        assertEquals(1, sent(device, "10").size());
        Object saved = device.state.get("baseConfig");
        assertEquals("9000", field(saved, "serverPort"));
        assertEquals("C002", field(saved, "custCode"));
        // "0" records the switch tap made before the saves.
        assertEquals("0", field(saved, "isShutdownSwitchFlag1"));
    }

    @Test
    public void downloadSettingsSaveTheSwitchesAsTheDeviceReportedThem() throws InterruptedException {
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)).setup().get();
        // The wait on download_ip shows the device's reply has filled the form; et_1 then holds
        // the first period's rate, "512".
        waitFor(() -> "10.0.0.3".equals(text(screen, R.id.download_ip)));
        assertEquals("512", text(screen, R.id.et_1));
        // An empty et_2 gives the rate toast and sends nothing; "0" is accepted on the next save.
        type(screen, R.id.et_2, "");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.pleaseEnterTheCorrectDownloadRate), toast());
        type(screen, R.id.et_2, "0");
        type(screen, R.id.et_1, "256");
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.saveSuccess), toast());
        JsonObject saved = (JsonObject) device.state.get("download");
        // The switch flags are not touched by the test, so they must come back as the device
        // reported them. Only the first period's rate changes from 512 to 256.
        assertEquals("0", saved.get("isResServerSwitchFlag").getAsString());
        JsonArray periods = saved.getAsJsonArray("period");
        assertEquals("256", periods.get(0).getAsJsonObject().get("rate").getAsString());
        assertEquals("1", periods.get(0).getAsJsonObject().get("isDownloadFlag").getAsString());
        assertEquals("0", periods.get(1).getAsJsonObject().get("isDownloadFlag").getAsString());
        assertEquals("0", periods.get(2).getAsJsonObject().get("isDownloadFlag").getAsString());
    }

    @Test
    public void apnListSelectsDeletesAndRestoresDefaults() {
        APNListActivity list = Robolectric.buildActivity(APNListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), APNListActivity.class)).setup().get();
        ListView view = list.findViewById(R.id.listview);
        // The adapter is set once the device's list arrives, so both null and the count of two are
        // checked.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2);
        // getView builds the second row directly. Tapping its select image must change the
        // device's "apnCurrent" to "2".
        View second = view.getAdapter().getView(1, null, view);
        assertEquals("3GNET", ((TextView) second.findViewById(R.id.textview_name)).getText().toString());
        second.findViewById(R.id.imageView_select).performClick();
        waitFor(() -> "2".equals(device.state.get("apnCurrent")));

        // A long press on the first entry asks for confirmation. The positive button deletes it,
        // leaving one entry, and the single "367" request carries opFlag "1".
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> view.getAdapter().getCount() == 1);
        assertEquals("1", sent(device, "367").get(0).get("opFlag").getAsString());

        // Restoring defaults brings back two entries and resets "apnCurrent" to "1".
        list.findViewById(R.id.restore_default_settings).performClick();
        waitFor(() -> view.getAdapter().getCount() == 2);
        assertEquals(s(R.string.restore_default_Success), toast());
        assertEquals("1", device.state.get("apnCurrent"));
    }

    @Test
    public void apnIsEditedAndAddedFromTheList() throws InterruptedException {
        APNListActivity list = Robolectric.buildActivity(APNListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), APNListActivity.class)).setup().get();
        ListView view = list.findViewById(R.id.listview);
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2);
        // A tap on the first entry starts APNSettingActivity, built here from the Intent the list
        // started, so the entry's data arrives through its extras.
        view.performItemClick(null, 0, 0);
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        APNSettingActivity edit = Robolectric.buildActivity(APNSettingActivity.class, editIntent).setup().get();
        assertEquals("CMNET", text(edit, R.id.name_content));
        // The name row edits through a dialog. Its positive button writes "CMNET-2" back to
        // name_content.
        edit.findViewById(R.id.name).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("CMNET-2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An empty MCC is refused with the mcc_empty toast, so the screen stays open for the next
        // attempt.
        type(edit, R.id.mcc_content, "");
        edit.findViewById(R.id.save_bt).performClick();
        assertEquals(s(R.string.mcc_empty), toast());
        type(edit, R.id.mcc_content, "460");
        // The bearer picker confirmed without a choice keeps the entry's "not specified" (0).
        edit.findViewById(R.id.bearer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.save_bt).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result is handed back to the list, which must then show the new name
        // in the first row and store it on the device.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "CMNET-2".equals(((TextView) view.getAdapter().getView(0, null, view)
                .findViewById(R.id.textview_name)).getText().toString()));
        JsonObject apn = ((JsonArray) device.state.get("apns")).get(0).getAsJsonObject();
        assertEquals("1", apn.get("carrier_enabled").getAsString());
        assertEquals("0", apn.get("bearer").getAsString());

        AddAPNActivity add = open(list, R.id.add_apn, AddAPNActivity.class);
        // The add screen prefills MCC "460" and MNC "01" from the device, so the wait is on the
        // MNC.
        waitFor(() -> "01".equals(text(add, R.id.mnc_content)));
        assertEquals("460", text(add, R.id.mcc_content));
        add.findViewById(R.id.save_bt).performClick();
        assertEquals(s(R.string.apn_name_empty), toast());
        type(add, R.id.name_content, "IOT");
        type(add, R.id.apn_content, "iot");
        // With name and APN set, the save appends a third entry at index 2. Its numeric "46001" is
        // MCC "460" followed by MNC "01".
        add.findViewById(R.id.save_bt).performClick();
        waitFor(() -> ((JsonArray) device.state.get("apns")).size() == 3);
        apn = ((JsonArray) device.state.get("apns")).get(2).getAsJsonObject();
        assertEquals("iot", apn.get("apn").getAsString());
        assertEquals("46001", apn.get("numeric").getAsString());
        assertEquals("1", apn.get("carrier_enabled").getAsString());
    }

    @Test
    public void addApnReportsALostConnectionOnce() {
        // Stopped before the screen opens, so the screen's first request cannot connect.
        device.stop();
        AddAPNActivity add = Robolectric.buildActivity(AddAPNActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAPNActivity.class)).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Another looper second after the first toast shows that no second toast follows, and the
        // MCC field stays empty.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(s(R.string.connectionTerminalFailed), toast());
        assertEquals("", text(add, R.id.mcc_content));
    }

    @Test
    public void detailScreenMeetingMarkAndWireScreenAreNotApnRequests() {
        // These two rows must change only "meetingMark" and "wireScreen", leaving the device's two
        // APN entries as they were.
        Activity hub = hub(DeviceDetailsActivity2.class, "VP1000U");
        hub.findViewById(R.id.ll_meeting_mark).performClick();
        waitFor(() -> "1".equals(device.state.get("meetingMark")));
        hub.findViewById(R.id.ll_wire_screen).performClick();
        waitFor(() -> "1".equals(device.state.get("wireScreen")));
        assertEquals(2, ((JsonArray) device.state.get("apns")).size());
    }
}
