/*
 * Drives the app's device-scan tab under Robolectric against two Device instances listening on
 * local loopback addresses, each with its own temporary folder and a state map that tests both
 * edit and read. Every test opens the app, waits until the scan list shows the wanted addresses,
 * then taps rows, toolbar icons and dialogs. It checks what the tab shows, what it saves under
 * "ip" in the "getIp" preferences, and what reaches each device's state. Device traffic runs on
 * real threads, so every check on a reply goes through waitFor, which idles the main looper and
 * polls. The Before and After methods start both devices before each test and stop them after it.
 */
package com.jalriza.lingxin_app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.lingxin_app.Activity.ChangePasswordActivity;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity2;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity3;
import com.jalriza.lingxin_app.Activity.GrayLevelTestActivity;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.DialogActivity.VoiceProgress1;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.device.Device;

/** The device-scan tab from the app's start, against two stand-in controllers (127.0.0.2 and 127.0.0.3). */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanFragmentTest {
    /**
     * List rows, saved preferences and intent extras are all matched against these two address
     * strings by plain string equality.
     */
    private static final String A = "127.0.0.2";
    private static final String B = "127.0.0.3";

    /**
     * Gives each device a fresh folder in every test and deletes it after the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Device a;
    private Device b;
    /**
     * Set by open(), or directly in rescanAfterTheFirstStartGuide; every list helper reads through
     * scan, so one of them must run first.
     */
    private NavigationActivity navigation;
    private View scan;

    @Before
    public void startDevices() throws IOException {
        // Device A answers with the name LED-A and the model Q5, which the row and detail-screen
        // assertions below expect.
        a = new Device(A, "LED-A", 128, 64, "AA:BB:CC:00:00:02", "Q5", folder.newFolder("a"));
        b = new Device(B, "LED-B", 256, 128, "AA:BB:CC:00:00:03", "H2", folder.newFolder("b"));
        // Both devices must be running before the app is opened, so the scan that runs when the
        // tab opens can already find them.
        a.start();
        b.start();
    }

    @After
    public void stopDevices() {
        // Runs after every test, including those that stopped one or both devices themselves.
        a.stop();
        b.stop();
    }

    @Test
    public void discoveryListsDevicesAndRescanShowsChanges() {
        open(true);
        discover(A, B);
        View row = row(A);
        // The row is built fresh from the adapter, so it shows the bean's current values rather
        // than a recycled view.
        assertEquals("LED-A", text(row, R.id.tv_device_name));
        assertEquals(A, text(row, R.id.tv_ip));
        assertEquals("Q5", text(row, R.id.tv_model));
        assertEquals("2048MB", text(row, R.id.tv_memory));
        // The memory text is coloured by the reported value: here "2048MB" is green, and after the
        // device reports 512 the same view turns red.
        assertEquals(Color.parseColor("#21B26D"), ((TextView) row.findViewById(R.id.tv_memory)).getCurrentTextColor());
        // the first device found is checked and its address saved
        assertEquals("1", text(scan, R.id.tv_selected_device));
        // The address saved under "ip" must belong to a listed bean that is also checked.
        assertTrue(bean(prefs().getString("ip", null)).isChecked());

        // Editing the device's state map changes what its next scan reply carries; only a rescan
        // brings the new values into the list.
        a.state.put("name", "Hall");
        a.state.put("sdCardMemory", "512");
        scan.findViewById(R.id.icon_scan_devices).performClick();
        // Polls the adapter's bean rather than a row view, because a row is only a snapshot built
        // by getView at the moment it is called.
        waitFor(() -> indexOf(A) >= 0 && "Hall".equals(bean(A).getName()), "rescan shows the new name");
        discover(A, B);
        row = row(A);
        assertEquals("Hall", text(row, R.id.tv_device_name));
        assertEquals("512MB", text(row, R.id.tv_memory));
        assertEquals(Color.parseColor("#f51c0f"), ((TextView) row.findViewById(R.id.tv_memory)).getCurrentTextColor());
    }

    /** A stray packet on the reply port ("x", too short to be a device reply) must not end the listener. */
    @Test
    public void discoveryGoesOnAfterAMalformedPacket() throws IOException {
        open(true);
        discover(A, B);
        try (DatagramSocket stray = new DatagramSocket()) {
            stray.send(new DatagramPacket(new byte[] {'x'}, 1, InetAddress.getByName("127.0.0.1"), 9998));
        }
        scan.findViewById(R.id.icon_scan_devices).performClick();
        discover(A, B);
    }

    /** On the first start the tab shows the user guide; after it the user comes back and rescans. */
    @Test
    public void rescanAfterTheFirstStartGuide() {
        connectWifi();
        AppStartTest.hostSettings();
        // Removing "user_guide" from the "getIp" preferences makes the launch behave as a first
        // start, so the guide is shown.
        prefs().edit().remove("user_guide").commit();
        navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View tip = new View(navigation);
        // The blank View only fills the handlers' parameter; clickKnown and then clickScan step
        // through the guide before the test switches to the screen tab.
        navigation.clickKnown(tip);
        navigation.clickScan(tip);
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_screen);
        // Idling lets the tab switch finish so scanView can find the fragment's view.
        ShadowLooper.idleMainLooper();
        scan = scanView();
        scan.findViewById(R.id.icon_scan_devices).performClick();
        discover(A, B);
    }

    @Test
    public void emptyViewWhenNoDeviceAnswers() {
        // With both devices stopped, A and B can no longer answer the scan.
        a.stop();
        b.stop();
        open(true);
        scan.findViewById(R.id.icon_scan_devices).performClick();
        ShadowLooper.idleMainLooper();
        // Just after the tap the error view is still hidden; it must only appear once five seconds
        // of looper time have passed with no answer.
        assertEquals(View.GONE, scan.findViewById(R.id.error).getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The message carries the adapter count, so a failure shows how many rows were listed
        // anyway.
        assertEquals("devices listed: " + list().getAdapter().getCount(),
                View.VISIBLE, scan.findViewById(R.id.error).getVisibility());
        // the unanswered one-shot scans (resume and tap) give their reply port up again
        waitFor(() -> {
            // Binding 9996 only succeeds once the app has closed its own sockets on that port;
            // try-with-resources frees the probe socket straight away.
            try (DatagramSocket reply = new DatagramSocket(9996)) {
                return true;
            } catch (SocketException held) {
                return false;
            }
        }, "port 9996 free");
    }

    @Test
    public void wifiOffIsSwitchedOnAndSettingsOpen() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is off before launch, and open(false) registers no connected network.
        wifi.setWifiEnabled(false);
        open(false);
        scan.findViewById(R.id.icon_wifi).performClick();
        // The first tap with Wi-Fi off only warns with a toast.
        assertEquals(string(R.string.pleaseOpenWIFI), ShadowToast.getTextOfLatestToast());

        // One second of looper time lets the tab's delayed work turn Wi-Fi on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the tab switches Wi-Fi on", wifi.isWifiEnabled());
        // The enabled-state broadcast is sent by hand; the settings screen is expected only after
        // it has been delivered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(navigation).getNextStartedActivity().getAction());

        // With Wi-Fi already on, a tap goes straight to the Wi-Fi settings screen.
        scan.findViewById(R.id.icon_wifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(navigation).getNextStartedActivity().getAction());
    }

    @Test
    public void checkDevicesAndOpenDetailsByPattern() {
        open(true);
        discover(A, B);
        // Rows from other devices that answer the same broadcast would change the checked count,
        // so they are unchecked first.
        uncheckOthers();
        check(A, false);
        check(B, false);
        assertEquals("0", text(scan, R.id.tv_selected_device));
        check(A, true);
        check(B, true);
        assertEquals("2", text(scan, R.id.tv_selected_device));
        // Checking B last makes B the saved address.
        assertEquals(B, prefs().getString("ip", null));
        check(B, false);
        assertEquals("1", text(scan, R.id.tv_selected_device));
        assertEquals("the last checked device stays saved", B, prefs().getString("ip", null));

        // The details screen follows the model: Q5 opens DeviceDetailsActivity, H2 opens
        // DeviceDetailsActivity3, and after a rescan VP-U opens DeviceDetailsActivity2.
        assertOpens(A, DeviceDetailsActivity.class);
        assertOpens(B, DeviceDetailsActivity3.class);
        b.state.put("pattern", "VP-U");
        scan.findViewById(R.id.icon_scan_devices).performClick();
        waitFor(() -> indexOf(B) >= 0 && "VP-U".equals(bean(B).getPattern()), "rescan shows VP-U");
        assertOpens(B, DeviceDetailsActivity2.class);
    }

    /**
     * The rule wants a device on its own access point (x.x.43.1) with the factory password. The stand-in
     * at 127.0.0.2 has the factory password and is listed without the prompt; the same reply as the
     * listener would report it from 192.168.43.1 (the address is the only thing changed) brings the prompt,
     * and the new password reaches the stand-in through the saved device address.
     */
    @Test
    public void factoryPasswordOnOwnAccessPointForcesChange() {
        // With B stopped, A is the only one of the two that answers.
        b.stop();
        // Puts the factory password on A, the case the tab checks for.
        a.state.put("apPasswd", "12345678");
        open(true);
        discover(A);
        // the tab saves the first device found as "ip"; another stand-in on this machine may answer first
        prefs().edit().putString("ip", A).commit();
        assertNull("not on its own access point", shadowOf(navigation).getNextStartedActivity());

        // A Parcel round trip gives a separate ScreenBean, so setting its IP leaves the listed
        // bean for A unchanged.
        Parcel parcel = Parcel.obtain();
        bean(A).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ScreenBean onAp = ScreenBean.CREATOR.createFromParcel(parcel);
        onAp.setIp("192.168.43.1");
        // Delivers the copy in the same broadcast the listener sends, with the "screen" and "mac"
        // extras.
        navigation.sendBroadcast(new Intent("com.jalriza.devices").putExtra("screen", onAp).putExtra("mac", onAp.getMac()));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ChangePasswordActivity> changing = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup();
        Activity change = changing.get();
        // The hotspot name field is filled from the ssid in the device's own state.
        assertEquals(a.state.get("ssid"), text(change.getWindow().getDecorView(), R.id.et_HotspotName));
        ((EditText) change.findViewById(R.id.et_HotspotPassword)).setText("12345678");
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("12345678");
        change.findViewById(R.id.btm_setting).performClick();
        // Entering the factory password again is refused with the tip text, and nothing is sent.
        assertEquals(string(R.string.no_be_set_factory_password), text(change.getWindow().getDecorView(), R.id.tips));

        ((EditText) change.findViewById(R.id.et_HotspotPassword)).setText("led-pass-9");
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("led-pass-9");
        change.findViewById(R.id.btm_setting).performClick();
        waitFor(() -> "led-pass-9".equals(a.state.get("apPasswd")), "the device gets the new password");
        // Eight seconds of looper time let the delayed success toast and the finish run.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(string(R.string.setSuccessfully), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Driving the screen through destroy is what must unregister its receiver; matching by
        // class-name prefix also catches nested receiver classes.
        changing.pause().stop().destroy();
        assertTrue("the finished screen's receiver is unregistered", shadowOf(RuntimeEnvironment.getApplication())
                .getRegisteredReceivers().stream().noneMatch(w -> w.getBroadcastReceiver().getClass().getName()
                        .startsWith(ChangePasswordActivity.class.getName())));
    }

    @Test
    public void batchBrightnessForCheckedDevices() throws InterruptedException {
        open(true);
        discover(A, B);
        uncheckOthers();
        check(A, true);
        check(B, true);
        // Both devices start at 77 so the slider's preset can be seen to come from the devices.
        a.state.put("brightness", "77");
        b.state.put("brightness", "77");
        scan.findViewById(R.id.action_brightness).performClick();
        Dialog dialog = dialogWith(R.id.sb_brig);
        waitFor(() -> "77".equals(text(dialog.getWindow().getDecorView(), R.id.progressValue)), "620 presets the slider");

        ((SeekBar) dialog.findViewById(R.id.sb_brig)).setProgress(120);
        // 3100 ms is 100 ms more than the 3 s gap, so the success toast that follows can still be
        // shown.
        Thread.sleep(3100); // the tab shows one reply toast per 3 s (KeyDownUtil)
        dialog.findViewById(R.id.setting).performClick();
        waitFor(() -> "120".equals(a.state.get("brightness")) && "120".equals(b.state.get("brightness")), "140 reaches both");
        waitFor(() -> string(R.string.setBrightnessSuccess).equals(ShadowToast.getTextOfLatestToast()), "success toast");
        // The tab also writes the new brightness into each listed bean.
        assertEquals("120", bean(A).getBrightness());
        assertEquals("120", bean(B).getBrightness());
    }

    @Test
    public void batchVolumeForCheckedDevices() throws InterruptedException {
        open(true);
        discover(A, B);
        uncheckOthers();
        check(A, true);
        check(B, true);
        // Volume follows the same path as brightness: preset 7 from the devices, then 12 sent to
        // both checked devices.
        a.state.put("voice", "7");
        b.state.put("voice", "7");
        scan.findViewById(R.id.action_voice).performClick();
        Dialog dialog = dialogWith(R.id.sb_voice);
        waitFor(() -> "7".equals(text(dialog.getWindow().getDecorView(), R.id.tv_voice_value)), "630 presets the slider");

        ((SeekBar) dialog.findViewById(R.id.sb_voice)).setProgress(12);
        Thread.sleep(3100); // the tab shows one reply toast per 3 s (KeyDownUtil)
        dialog.findViewById(R.id.tv_voice_setting).performClick();
        waitFor(() -> "12".equals(a.state.get("voice")) && "12".equals(b.state.get("voice")), "150 reaches both");
        waitFor(() -> string(R.string.setVolumeSuccess).equals(ShadowToast.getTextOfLatestToast()), "success toast");
        assertEquals("12", bean(A).getVoice());
        assertEquals("12", bean(B).getVoice());
    }

    /** VoiceProgress1 keeps the chosen volume in "listen" and the tab sends it to the checked devices. */
    @Test
    public void storedVolumeDialogSetsCheckedDevices() {
        open(true);
        discover(A, B);
        uncheckOthers();
        check(A, true);
        check(B, false);
        Context app = RuntimeEnvironment.getApplication();
        // VoiceProgress1 reads its starting value from "voice" in the "listen" preferences, so 9
        // must appear in the dialog.
        app.getSharedPreferences("listen", 0).edit().putInt("voice", 9).commit();
        VoiceProgress1 dialog = new VoiceProgress1(navigation, R.style.dialog);
        dialog.show();
        SeekBar bar = dialog.findViewById(R.id.sb_voice);
        assertEquals("9", text(dialog.getWindow().getDecorView(), R.id.tv_voice_value));

        bar.setProgress(15);
        // setProgress does not fire the touch callbacks, so onStopTrackingTouch is called by hand
        // to commit 15.
        dialog.onStopTrackingTouch(bar);
        dialog.findViewById(R.id.tv_voice_setting).performClick();
        waitFor(() -> "15".equals(a.state.get("voice")), "150 reaches the checked device");
        assertEquals(15, app.getSharedPreferences("listen", 0).getInt("voice", 0));
        // B is unchecked, so it keeps the volume it started with.
        assertEquals("10", b.state.get("voice"));
    }

    @Test
    public void specialEffectsToggleOnCheckedDevices() {
        open(true);
        discover(A, B);
        uncheckOthers();
        check(A, false);
        check(B, false);
        scan.findViewById(R.id.fb_special_effects).performClick();
        // With nothing checked, the effects button only shows a toast and opens no dialog.
        assertEquals(string(R.string.pleaseSelectDevices), ShadowToast.getTextOfLatestToast());

        check(A, true);
        check(B, true);
        scan.findViewById(R.id.fb_special_effects).performClick();
        Dialog dialog = dialogWith(R.id.ll_snowflake);
        dialog.findViewById(R.id.ll_snowflake).performClick();
        // The first snowflake tap sets the switch to 1 on both devices with type 1; a second tap
        // sets it back to 0.
        waitFor(() -> "1".equals(a.state.get("effectSwitch")) && "1".equals(b.state.get("effectSwitch"))
                && "1".equals(b.state.get("effectType")), "snow on at both");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(string(R.string.sendSuccessfully), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.ll_snowflake).performClick();
        waitFor(() -> "0".equals(a.state.get("effectSwitch")) && "0".equals(b.state.get("effectSwitch")), "snow off");
        dialog.findViewById(R.id.ll_petal).performClick();
        // Petal switches the effect on with type 3.
        waitFor(() -> "3".equals(a.state.get("effectType")) && "1".equals(a.state.get("effectSwitch")), "petal on");
    }

    @Test
    public void screenTestsSendGrayGradientAndGrid() {
        open(true);
        discover(A, B);
        uncheckOthers();
        check(B, false);
        check(A, true);
        scan.findViewById(R.id.fb_screen_test).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(GrayLevelTestActivity.class.getName(), next.getComponent().getClassName());
        // A is the only checked device, so its address is passed to the test screen.
        assertEquals(A, next.getStringExtra("ip"));
        Activity test = Robolectric.buildActivity(GrayLevelTestActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((TabLayout) test.findViewById(R.id.tab)).getTabCount());

        test.findViewById(R.id.redTest).performClick();
        // Each test button sends its own screenTest code, and the auto option also sets
        // screenTestValue to 1.
        waitFor(() -> "301".equals(a.state.get("screenTest")), "red gray level");
        test.findViewById(R.id.ll_auto).performClick();
        waitFor(() -> "305".equals(a.state.get("screenTest")) && "1".equals(a.state.get("screenTestValue")), "auto red");

        test.findViewById(R.id.gradient_red_test).performClick();
        test.findViewById(R.id.gradient_green_test).performClick();
        // Tapping the red and then the green gradient leaves one combined code, and
        // screenTestValue holds "0,0,1920,1080".
        waitFor(() -> "309".equals(a.state.get("screenTest")), "red and green gradient");
        assertEquals("0,0,1920,1080", a.state.get("screenTestValue"));

        test.findViewById(R.id.grid_green_test).performClick();
        test.findViewById(R.id.iv_vertical_line).performClick();
        test.findViewById(R.id.iv_background_color).performClick();
        Dialog rgb = dialogWith(R.id.sb_r_red);
        ((SeekBar) rgb.findViewById(R.id.sb_r_red)).setProgress(255);
        rgb.findViewById(R.id.bt_setting).performClick();
        waitFor(() -> "2".equals(a.state.get("gridColor")) && "1".equals(a.state.get("gridLine2"))
                && "ffff0000".equals(a.state.get("gridBackground")), "grid colour, line and background");
        ((EditText) test.findViewById(R.id.et_line_spacing)).setText("16");
        // The spacing typed in the field is sent together with the auto-colour flag.
        test.findViewById(R.id.ll_color_auto).performClick();
        waitFor(() -> "16".equals(a.state.get("gridSpacing")) && "1".equals(a.state.get("gridColorAuto")),
                "line spacing with auto colour");

        test.findViewById(R.id.exit).performClick();
        waitFor(() -> "".equals(a.state.get("screenTest")), "313 leaves test mode");
        // Exit also finishes the test screen.
        assertTrue(test.isFinishing());
    }

    // --- the tab as the user sees it

    private void open(boolean wifiConnected) {
        // Only the connected Wi-Fi network is faked; Wi-Fi's enabled state is left as it is.
        if (wifiConnected) {
            connectWifi();
        }
        navigation = AppStartTest.startFromLauncher();
        scan = scanView();
    }

    private static void connectWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a CONNECTED Wi-Fi NetworkInfo that is marked available.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private View scanView() {
        // Returns the view of the first attached DeviceScanFragment, and fails the test when the
        // tab is not attached.
        for (Fragment f : navigation.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceScanFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no scan tab");
    }

    /**
     * Passes once every given address is listed, whatever other rows are present.
     */
    private void discover(String... ips) {
        waitFor(() -> {
            for (String ip : ips) {
                if (indexOf(ip) < 0) return false;
            }
            return true;
        }, "devices listed");
    }

    /** Other helpers' stand-ins on this machine answer the same broadcast: leave them unchecked. */
    private void uncheckOthers() {
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            String ip = ((ScreenBean) list().getAdapter().getItem(i)).getIp();
            // Rows for A and B are left as they are, so each test sets those two itself.
            if (!A.equals(ip) && !B.equals(ip)) check(ip, false);
        }
    }

    private ListView list() {
        return scan.findViewById(R.id.rv_devices_list);
    }

    private int indexOf(String ip) {
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Returns the first row with that address, or -1 if there is none.
            if (ip.equals(((ScreenBean) adapter.getItem(i)).getIp())) return i;
        }
        return -1;
    }

    private ScreenBean bean(String ip) {
        // Callers wait for the address to be listed first; with no match the index passed on is
        // -1.
        return (ScreenBean) list().getAdapter().getItem(indexOf(ip));
    }

    /** The row as the list draws it, with its click listeners. */
    private View row(String ip) {
        // A null convertView makes the adapter inflate a fresh row with the current bean's values
        // and listeners.
        return list().getAdapter().getView(indexOf(ip), null, list());
    }

    private void check(String ip, boolean checked) {
        // Clicks only when the state differs, so calling it twice is harmless; the idle lets the
        // tab's click handling finish before the next step.
        if (bean(ip).isChecked() != checked) {
            row(ip).findViewById(R.id.ll_item_noChoose).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    private void assertOpens(String ip, Class<? extends Activity> screen) {
        // Checks the target screen, the "deviceInfo" extra, the saved "ip", and that the target
        // screen can be built from the intent.
        row(ip).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(ip, ((ScreenBean) next.getParcelableExtra("deviceInfo")).getIp());
        assertEquals(ip, prefs().getString("ip", null));
        assertNotNull(Robolectric.buildActivity(screen, next).setup().get());
        ShadowLooper.idleMainLooper();
    }

    /** The shown dialog that holds the view (the tab's wait spinner is a dialog too). */
    private static Dialog dialogWith(int id) {
        // Shown dialogs include ones already closed, so only those still showing and holding the
        // view count, which also skips the wait spinner.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static android.content.SharedPreferences prefs() {
        // The same preferences file the tab writes "ip" to and that holds "user_guide".
        return RuntimeEnvironment.getApplication().getSharedPreferences("getIp", Context.MODE_PRIVATE);
    }

    /** Socket work runs on real threads; replies reach the screens when the main looper idles. */
    private static void waitFor(BooleanSupplier condition, String what) {
        // 160 rounds of 50 ms give about 8 s of sleep; the looper idles before every check so
        // replies posted from socket threads are delivered first.
        for (int i = 0; i < 160; i++) { // up to 8 s
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and carries on polling until the limit.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out: " + what);
    }
}
