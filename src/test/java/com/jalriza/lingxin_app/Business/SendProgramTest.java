/*
 * Drives the program editor's send flow from app start to the files on each Device's temp folder,
 * with Robolectric running the activities. Each test starts its devices with device(), reaches the
 * editor with its device list already probed through openEditorWithTextAndPicture(), ticks rows
 * with tick(), and sends with send(), which returns once the closing toast appears. The devices
 * list is shared by several helpers: tick(n), checked(n) and row() use it to map a test's device
 * index to a list row, and stop() uses it to shut every device down. The editor is destroyed there
 * too. waitFor() polls while pumping the main looper, because the app posts its results back to
 * the main looper and the devices record requests as they arrive.
 */
package com.jalriza.lingxin_app.Business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.devicescan.util.SpUtils;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ClockPropertyView;
import com.jalriza.lingxin_app.ProgramManagement.words;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Richeditor;
import com.jalriza.lingxin_app.common.BitOperationUtil;
import com.zhihu.matisse.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.Device;

/** The editor's send button: devices chosen (one locked), the program packaged and uploaded to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SendProgramTest {

    /**
     * Password that locks the device in the first and third tests; it is typed into the unlock
     * dialog and is expected afterwards in SpUtils under that device's MAC.
     */
    private static final String PASSWORD = "123456";
    /**
     * Holds each Device from device(), in creation order; tick(n), checked(n) and row() index into
     * it.
     */
    private final List<Device> devices = new ArrayList<>();
    /**
     * Set only inside openEditorWithTextAndPicture, so it is still null if a test fails before the
     * editor opens; stop() checks for that.
     */
    private ActivityController<MyProgram> editor;
    private File picture;
    /**
     * Set only when videoAndClock is true, so only the first test reads it.
     */
    private File clip;

    /**
     * Drops the app database before each test, so device rows and programs from an earlier test
     * can't show up in the device list.
     */
    @Before
    public void emptyDb() throws Exception {
        MyProgramTest.db().dropDb();
    }

    @After
    public void stop() {
        // The editor's lifecycle is driven only if it is still alive. The devices are stopped
        // whether or not an editor exists.
        if (editor != null && !editor.get().isDestroyed()) editor.pause().stop().destroy();
        for (Device d : devices) d.stop();
    }

    @Test
    public void programReachesTwoDevicesOneUnlockedByPassword() throws Exception {
        // Distinct IPs and two-digit suffixes keep the MACs, names and temp folders of the two
        // devices apart.
        Device open = device("127.0.0.9", "09", null);
        Device locked = device("127.0.0.10", "10", PASSWORD);
        openEditorWithTextAndPicture(true);

        tick(0);
        // Waits until the open device has recorded a request with type "3", so its tick has
        // reached the device before the locked row is tapped.
        waitFor(() -> hasType(open, "3"));
        tick(1);
        // Tapping the locked row opens a password dialog; it is awaited by polling because it does
        // not show at once.
        AlertDialog dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(PASSWORD);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The unlock counts as done once the app has stored the password under the device MAC;
        // only then are both checkboxes read.
        waitFor(() -> PASSWORD.equals(SpUtils.get(editor.get(), locked.mac(), "")));
        assertTrue(checked(0) && checked(1));

        send(R.string.equipmentSent);
        // The screen id from the editor's intent names the program folder on every device.
        String screenId = editor.get().getIntent().getStringExtra("screen_id");
        for (Device d : devices) {
            File program = new File(d.folder(), screenId);
            File[] pictures = new File(program, "picture").listFiles();
            assertEquals(1, pictures.length);
            assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(pictures[0].toPath()));
            // The text area is uploaded as rendered PNGs; Files.walk searches every level below
            // text, and exactly one PNG must be found.
            assertEquals(1, Files.walk(new File(program, "text").toPath()).filter(f -> f.toString().endsWith(".png")).count());
            File[] videos = new File(program, "video").listFiles();
            // The video arrives byte-for-byte identical, as the picture did.
            assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(videos[0].toPath()));
            String js = js(program);
            // The program script must contain the typed text, both uploaded files under their
            // device-side names, and a clockType key from the clock area.
            assertTrue(js, js.contains("Hello") && js.contains("picture/" + pictures[0].getName())
                    && js.contains("video/" + videos[0].getName()) && js.contains("\"clockType\""));
            assertTrue(new String(Files.readAllBytes(new File(program, "pageList.js").toPath())).contains(".js"));
            // The device keeps the play plan it was sent in state; its first program entry must
            // carry this screen id and the name typed into the size dialog.
            JsonObject plan = JsonParser.parseString(String.valueOf(d.state.get("playPlan"))).getAsJsonObject()
                    .getAsJsonArray("program").get(0).getAsJsonObject();
            assertEquals(screenId, plan.get("programId").getAsString());
            assertEquals("屏幕一", plan.get("programName").getAsString());
        }
    }

    @Test
    public void resendSkipsFilesTheDeviceHasAndResumesAPartialOne() throws Exception {
        Device open = device("127.0.0.9", "09", null);
        openEditorWithTextAndPicture(false);
        tick(0);
        waitFor(() -> hasType(open, "3"));
        send(R.string.equipmentSent);
        File program = new File(open.folder(), editor.get().getIntent().getStringExtra("screen_id"));
        // program.written lists the files the device wrote during the latest send.
        List<?> first = (List<?>) open.state.get("program.written");
        assertEquals(4, first.size()); // picture, text picture, program script, page list

        tick(0);
        // The row is ticked again and must read as selected before the second send.
        assertTrue(checked(0));
        send(R.string.equipmentSent);
        List<?> again = (List<?>) open.state.get("program.written");
        assertEquals(3, again.size()); // all but the picture
        // red.png is the picture's file name, so it must not appear among the files written on the
        // resend.
        assertFalse(again.toString(), again.toString().contains("red.png"));

        File onDevice = new File(program, "picture").listFiles()[0];
        byte[] whole = Files.readAllBytes(picture.toPath());
        // Cuts the device's copy of the picture to half its length, for example 1000 bytes to 500,
        // leaving a partial file on the device.
        Files.write(onDevice.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
        tick(0);
        send(R.string.equipmentSent);
        assertArrayEquals(whole, Files.readAllBytes(onDevice.toPath()));
        // After the third send the picture is whole again and four files count as written, so the
        // partial picture is written along with the other three.
        assertEquals(4, ((List<?>) open.state.get("program.written")).size());
    }

    @Test
    public void wrongPasswordIsReportedAndTheNextDeviceStillGetsItsOwn() throws Exception {
        Device first = device("127.0.0.9", "09", "654321");
        Device second = device("127.0.0.10", "10", PASSWORD);
        // The first device's password is saved in SpUtils before the editor opens.
        SpUtils.put(RuntimeEnvironment.getApplication(), first.mac(), "654321");
        openEditorWithTextAndPicture(false);
        tick(0); // the saved password unlocks it without asking
        // Waits until the first device has recorded a request with type "2".
        waitFor(() -> hasType(first, "2"));

        tick(1);
        AlertDialog dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("999999");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A wrong password shows the passwordError toast and leaves the row unticked.
        waitFor(() -> editor.get().getString(R.string.passwordError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checked(1));

        tick(1);
        dialog = waitForDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(PASSWORD);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> PASSWORD.equals(SpUtils.get(editor.get(), second.mac(), "")));
        assertTrue(checked(0) && checked(1));

        // The device's stored password now differs from the one the app saved, so sending to this
        // device is expected to fail.
        first.state.put("lock.passwd", BitOperationUtil.getEncryption("000000")); // changed on the device since
        editor.get().findViewById(R.id.LL_send_gram).performClick();
        // The failure toast joins the IpAddress string, the device's IpMac text and the failure
        // message. The send still goes on to the second device and ends with equipmentSent.
        waitFor(() -> ShadowToast.showedToast(editor.get().getString(R.string.IpAddress) + "IpMac{ip='127.0.0.9', mac='"
                + first.mac() + "'}" + editor.get().getString(R.string.Theequipmenthasbeensentoutfailed)));
        waitFor(() -> editor.get().getString(R.string.equipmentSent).equals(ShadowToast.getTextOfLatestToast()));
        // Only the second device receives the program folder; nothing is created for the first.
        assertFalse(new File(first.folder(), editor.get().getIntent().getStringExtra("screen_id")).exists());
        assertTrue(new File(second.folder(), editor.get().getIntent().getStringExtra("screen_id") + "/pageList.js").exists());
    }

    // ---- the user's steps ----

    /** A stand-in controller; with a password it is locked with it. */
    private Device device(String ip, String last, String password) throws Exception {
        // The temp folder is where the device stores what it receives; d.folder() returns it for
        // the assertions.
        File folder = Files.createTempDirectory("led-" + last).toFile();
        // Each device is 64x32 with pattern Q5, the same size the test types into the screen
        // dialog.
        Device d = new Device(ip, "LED-" + last, 64, 32, "AA:BB:CC:00:00:" + last, "Q5", folder).start();
        if (password != null) {
            // Putting lock.sw "2" and the encrypted password into state locks the device; without
            // a password it stays open.
            d.state.put("lock.sw", "2");
            d.state.put("lock.passwd", BitOperationUtil.getEncryption(password));
        }
        devices.add(d);
        return d;
    }

    /**
     * From the app's start: the devices are saved as the scan tab saves the ones it finds, then the
     * program tab adds a 64x32 screen with a Chinese name (UTF-8 bytes outnumber its chars), whose editor gets a text and a picture area (and a video and
     * a clock area).
     */
    private void openEditorWithTextAndPicture(boolean videoAndClock) throws Exception {
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        // One SelectEquipmentBasic row and one DataMessage row are then written for each test
        // device. Each DataMessage gets a random screen id.
        MyProgramTest.db().delete(SelectEquipmentBasic.class); // the scan's own rows are upserted by MAC
        for (Device d : devices) {
            SelectEquipmentBasic row = new SelectEquipmentBasic();
            row.setMac(d.mac());
            row.setIp(d.address());
            row.setWidth("64");
            row.setHeight("32");
            row.setDeviceName(d.name());
            row.setPattern(d.pattern());
            MyProgramTest.db().save(row);
            DataMessage connected = new DataMessage();
            connected.setScreen_id(java.util.UUID.randomUUID().toString());
            connected.setMac(d.mac());
            connected.setIpaddress(d.address());
            connected.setVersion("3.0.0");
            connected.setName(d.name());
            connected.setEqtype(1);
            MyProgramTest.db().save(connected);
        }
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        navigation.findViewById(R.id.IV_equipment).performClick();
        // Robolectric only records started intents, so each next screen is built by hand from the
        // intent its predecessor started. The same holds for words, Richeditor and MyProgram
        // below.
        Activity size = Robolectric.buildActivity(equipment_dialog.class, shadowOf(navigation).getNextStartedActivity()).setup().get();
        ((EditText) size.findViewById(R.id.ET_name)).setText("屏幕一");
        ((EditText) size.findViewById(R.id.ET_width)).setText("64");
        ((EditText) size.findViewById(R.id.ET_height)).setText("32");
        size.findViewById(R.id.LL_determine).performClick();
        // Kept as a controller rather than an activity, so that stop() can drive its lifecycle to
        // destroy.
        editor = Robolectric.buildActivity(MyProgram.class, shadowOf(size).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        MyProgram program = editor.get();

        program.findViewById(R.id.action_a).performClick();
        Activity effect = Robolectric.buildActivity(words.class, shadowOf(program).getNextStartedActivity()).setup().get();
        effect.findViewById(R.id.IV_Text).performClick();
        Activity rich = Robolectric.buildActivity(Richeditor.class, shadowOf(effect).getNextStartedActivity()).setup().get();
        ((EditText) rich.findViewById(R.id.editor)).setText("Hello");
        rich.findViewById(R.id.FL_ok).performClick();
        // The rich editor's result goes back to the existing editor as a new intent, as it would
        // for an activity that is already running.
        editor.newIntent(shadowOf(rich).getNextStartedActivity());
        ShadowLooper.idleMainLooper();

        picture = MyProgramTest.png("red.png");
        program.findViewById(R.id.action_c).performClick();
        // action_c starts the Matisse picker for a result; the assertion confirms that the picker
        // was the activity started.
        ShadowActivity.IntentForResult picker = shadowOf(program).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The selection is returned under extra_result_selection_path as a list of one path.
        shadowOf(program).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        ShadowLooper.idleMainLooper();
        if (videoAndClock) {
            clip = MyProgramTest.video("clip.mp4");
            program.findViewById(R.id.action_d).performClick();
            picker = shadowOf(program).getNextStartedActivityForResult();
            // The same one-item list is reused, now holding the video path, for the action_d
            // picker.
            paths.set(0, clip.getPath());
            shadowOf(program).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
            ShadowLooper.idleMainLooper();
            program.findViewById(R.id.action_b).performClick(); // the clock editor opens over the canvas
            ShadowLooper.idleMainLooper();
            List<ClockPropertyView> clocks = MyProgramTest.find(program.getWindow().getDecorView(), ClockPropertyView.class);
            // The last ClockPropertyView found belongs to the clock area just opened; its
            // left_view is tapped.
            clocks.get(clocks.size() - 1).findViewById(R.id.left_view).performClick();
            ShadowLooper.idleMainLooper();
        }

        program.findViewById(R.id.IV_send).performClick(); // probes the devices and opens the device list
        long end = System.currentTimeMillis() + 500;
        // Waiting on a clock time with waitFor keeps the main looper running for half a second,
        // which a plain sleep would not.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private ListView list() {
        return editor.get().findViewById(R.id.LV_Equipment_list);
    }

    /** Taps the row of the n-th device (taps closer than half a second apart are ignored by the list). */
    private void tick(int device) throws Exception {
        // Sleeping 600 ms stays past the list's 500 ms gap between accepted taps.
        Thread.sleep(600);
        // getView with a null convertView builds the device's row afresh from the adapter. That
        // row's LL_check is clicked.
        list().getAdapter().getView(row(device), null, list()).findViewById(R.id.LL_check).performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean checked(int device) {
        // Reads the checkbox from a freshly built row, so it shows the adapter's current state for
        // that device.
        return ((CheckBox) list().getAdapter().getView(row(device), null, list()).findViewById(R.id.CB_send)).isChecked();
    }

    private int row(int device) {
        // Searches the rows by MAC, since the list order need not follow the order the devices
        // were created in.
        for (int i = 0; ; i++) {
            if (((SelectEquipmentBasic) list().getAdapter().getItem(i)).getMac().equals(devices.get(device).mac())) return i;
        }
    }

    private AlertDialog waitForDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The send button, then the toast that ends the send. */
    private void send(int toast) {
        // Clears old toasts so a toast from an earlier send can't satisfy the wait.
        ShadowToast.reset();
        editor.get().findViewById(R.id.LL_send_gram).performClick();
        waitFor(() -> editor.get().getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        // Runs one more second of looper time, so work posted after the toast is done before the
        // assertions.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static boolean hasType(Device d, String type) {
        // Locks the device's request list while streaming it, because the device adds to it as
        // requests arrive.
        synchronized (d.requests) {
            return d.requests.stream().anyMatch(r -> r.has("type") && type.equals(r.get("type").getAsString()));
        }
    }

    private static String js(File program) throws Exception {
        for (File f : program.listFiles()) {
            if (f.getName().endsWith(".js") && !f.getName().equals("pageList.js")) return new String(Files.readAllBytes(f.toPath()), "UTF-8");
        }
        // With no script file, an empty string is returned, so the contains assertions fail.
        return "";
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives each condition 20 seconds; each pass idles the main looper, then sleeps 50 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of carrying
                // on.
                throw new AssertionError(e);
            }
        }
    }
}
