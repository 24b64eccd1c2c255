/*
 * Exercises the settings menu (StrategyActivity) and each screen it opens against a Device started
 * fresh for every test by NetworkSettingsTest.startDevice. Each test presets the Device's state
 * map, starts a screen directly with start or through the menu with open, drives it with type,
 * tapSave and pickTime, and waits with waitFor until the screen finishes or a toast appears.
 * Results are checked on the Device side, through its state map and the requests it received
 * (sent). NetworkSettingsTest supplies most of the helpers, so their behaviour here follows that
 * class.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.hub;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.open;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.s;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.sent;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.tapSave;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.text;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.toast;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.type;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalriza.common.utils.NumberPickerView;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;

import java.io.IOException;
import java.util.Arrays;

import standin.device.Device;

/**
 * The settings menu (StrategyActivity) and its screens against the device stand-in: network
 * (91/90 in its four modes, with the Wi-Fi list), software and firmware update windows (102/99,
 * 101/100), log upload (31/30) and the network check (131).
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyActivityTest {
    /**
     * Recreated in setUp and stopped in tearDown, so state written by one test never reaches the
     * next.
     */
    private Device device;

    @Before
    public void setUp() throws IOException {
        device = NetworkSettingsTest.startDevice();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * setup() runs create, start and resume, so the screen has already sent its first query to the
     * Device when this returns.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * The "network" entry is a JsonObject the Device reads and writes, so properties added here
     * are what the screen loads, and after a save they hold what it sent.
     */
    private JsonObject network() {
        return (JsonObject) device.state.get("network");
    }

    /** Picks hh:mm in the time dialog that the last tap opened. */
    private static void pickTime(int hour, int minute) {
        // Lets the tap that opened the time dialog finish first, so getLatestDialog returns that
        // dialog rather than an older one.
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPickerView) dialog.findViewById(R.id.picker_hour)).setValue(hour);
        ((NumberPickerView) dialog.findViewById(R.id.picker_minute)).setValue(minute);
        // The picked time only reaches the screen through the sure button; leaving it unclicked
        // leaves the text unchanged.
        dialog.findViewById(R.id.button_sure).performClick();
    }

    /**
     * Reads the key from entry i of the "period" array. For example, (saved, 1, "startTime") is
     * the second window's start.
     */
    private static String period(Object update, int i, String key) {
        return ((JsonObject) update).getAsJsonArray("period").get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void settingsMenuOpensFromTheDetailScreenAndChecksTheNetwork() {
        // The menu is reached from the detail hub of a "Q5" device; each open below taps a row and
        // checks which activity the tap started.
        StrategyActivity menu = open(hub(DeviceDetailsActivity.class, "Q5"), R.id.ll_strategy, StrategyActivity.class);
        open(menu, R.id.wifi_setting, NetWorkActivity.class);
        open(menu, R.id.software_setting, SoftwareActivity.class);
        open(menu, R.id.firmware_setting, FirmwareActivity.class);
        open(menu, R.id.log_setting, UploadActivity.class);

        menu.findViewById(R.id.checkNetworkStatus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first check uses the Device's default network status and should report normal.
        waitFor(() -> s(R.string.networkNormal).equals(toast()));
        // Setting "netStatus" to "0" makes the next 131 answer report a fault, so both outcomes
        // are covered.
        device.state.put("netStatus", "0");
        menu.findViewById(R.id.checkNetworkStatus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> s(R.string.networkException).equals(toast()));
        // Two checks mean exactly two 131 requests, so neither alert sent a duplicate.
        assertEquals(2, sent(device, "131").size());
    }

    @Test
    public void wifiModeTakesTheTimingAndTheSsidPickedFromTheList() throws InterruptedException {
        // Wi-Fi mode with a 30 connect type is preset so the test can see the load fill the name,
        // the timing field and the mode spinner.
        device.state.put("netMode", "wifi");
        network().addProperty("ssid", "Office");
        network().addProperty("password", "12345678");
        network().addProperty("connectType", "30");
        NetWorkActivity screen = start(NetWorkActivity.class);
        waitFor(() -> "Office".equals(text(screen, R.id.wifi_name)));
        ShadowLooper.idleMainLooper();
        assertEquals("30", text(screen, R.id.et_timing));
        // Wi-Fi mode puts the mode spinner at index 1 and shows the timing row.
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner_select)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.timing).getVisibility());

        screen.findViewById(R.id.wifi_setting_img).performClick();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The scan results must exist before the list opens, because the list reads them when it
        // is created.
        shadowOf(wifi).setScanResults(Arrays.<ScanResult>asList(
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:01", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:02", "[WPA2-PSK]", -60, 2437)));
        // Location permission is granted so the list can read the scan results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiListActivity1 list = open(screen, R.id.wifi_name, WifiListActivity1.class);
        // The list screen's only view is its ListView, taken as the first child of the content
        // frame.
        ListView networks = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, networks.getAdapter().getCount());
        // Index 1 is "Cafe", so the list keeps the scan order: "Office" first, then "Cafe".
        assertEquals("Cafe", networks.getAdapter().getItem(1));
        // Picking a row finishes the list and hands the SSID back; the main looper runs so the
        // result reaches the network screen.
        networks.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(list.isFinishing());
        assertEquals("Cafe", text(screen, R.id.wifi_name));

        // Seven characters are refused with the "cannot be empty" message, and eight are accepted.
        type(screen, R.id.wifi_password, "1234567");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.theWiFiPasswordCannotBeEmpty), toast());
        type(screen, R.id.wifi_password, "abcdefgh");
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.saveSuccess), toast());
        assertEquals("Cafe", network().get("ssid").getAsString());
        assertEquals("abcdefgh", network().get("password").getAsString());
        // connectType is still "30", so changing the SSID and password leaves the timing as
        // loaded.
        assertEquals("30", network().get("connectType").getAsString());
        assertEquals("wifi", device.state.get("netMode"));
    }

    @Test
    public void wiredModeRefusesABadMaskThenSaves() throws InterruptedException {
        NetWorkActivity screen = start(NetWorkActivity.class);
        waitFor(() -> "10.0.0.5".equals(text(screen, R.id.sys_ip)));
        // A mask with three parts is refused before anything is sent, so exactly one 90 request
        // appears after the valid save.
        type(screen, R.id.sys_mask, "255.255.0");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.pleaseEnterTheCorrectSubnetMask), toast());
        type(screen, R.id.sys_mask, "255.255.0.0");
        type(screen, R.id.sys_ip, "10.0.0.9");
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        assertEquals(1, sent(device, "90").size());
        assertEquals("10.0.0.9", network().get("ip").getAsString());
        assertEquals("255.255.0.0", network().get("mask").getAsString());
    }

    @Test
    public void dhcpAnd4gModesAreSaved() throws InterruptedException {
        NetWorkActivity screen = start(NetWorkActivity.class);
        waitFor(() -> "10.0.0.5".equals(text(screen, R.id.sys_ip)));
        // Tapping the auto-address option switches the screen to DHCP before the save.
        screen.findViewById(R.id.iv_auto_get_address).performClick();
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        assertEquals("dhcp", device.state.get("netMode"));

        NetWorkActivity again = start(NetWorkActivity.class);
        // The reopened screen is only used once its "update successfully" toast shows that the
        // load has finished.
        waitFor(() -> s(R.string.updateSuccessfully).equals(toast()));
        again.findViewById(R.id.connect_4G_img).performClick();
        tapSave(again, R.id.save_bt);
        waitFor(again::isFinishing);
        // Index 1 is the second 90 request, the 4G save, and its opFlag is "1".
        assertEquals("1", sent(device, "90").get(1).get("opFlag").getAsString());
        assertEquals("4g", device.state.get("netMode"));
    }

    @Test
    public void softwareUpdateWindowsLoadAndSaveWithTheSwitchOff() throws InterruptedException {
        SoftwareActivity screen = start(SoftwareActivity.class);
        // The first window's start shows 02:00 once the Device's software-update settings have
        // loaded.
        waitFor(() -> "02:00".equals(text(screen, R.id.apply_start_1)));
        screen.findViewById(R.id.apply_start2).performClick();
        pickTime(6, 30);
        assertEquals("06:30", text(screen, R.id.apply_start_2));
        // Tapping the switch turns updates off, which makes the window fields unclickable as
        // checked below; the save still sends both windows.
        screen.findViewById(R.id.apply_self).performClick();
        assertFalse(screen.findViewById(R.id.apply_start2).isClickable());
        assertFalse(screen.findViewById(R.id.apply_end1).isClickable());
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.saveSuccess), toast());
        Object saved = device.state.get("softwareUpdate");
        // "0" is the switch-off flag, and the 06:30 picked before switching off is still saved.
        assertEquals("0", ((JsonObject) saved).get("isUpdateSwitchFlag").getAsString());
        assertEquals("06:30", period(saved, 1, "startTime"));
        // The first window's end was never edited, so the Device's 04:00 comes back unchanged.
        assertEquals("04:00", period(saved, 0, "endTime"));
    }

    @Test
    public void firmwareUpdateWindowsOpenOnlyWhileTheSwitchIsOn() throws InterruptedException {
        FirmwareActivity screen = start(FirmwareActivity.class);
        waitFor(() -> "03:00".equals(text(screen, R.id.firmware_star_1)));
        // Firmware updates load with the switch off, so the window fields refuse taps until the
        // switch is turned on.
        assertFalse(screen.findViewById(R.id.firmware_end1).isClickable());
        screen.findViewById(R.id.firmware_self).performClick();
        assertTrue(screen.findViewById(R.id.firmware_end1).isClickable());
        screen.findViewById(R.id.firmware_end1).performClick();
        pickTime(5, 45);
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        Object saved = device.state.get("firmwareUpdate");
        // "1" is the switch-on flag, saved together with the 05:45 end picked for the first
        // window.
        assertEquals("1", ((JsonObject) saved).get("isUpdateSwitchFlag").getAsString());
        assertEquals("05:45", period(saved, 0, "endTime"));
    }

    @Test
    public void uploadRefusesABadIntervalAndSaves() throws InterruptedException {
        UploadActivity screen = start(UploadActivity.class);
        waitFor(() -> "30".equals(text(screen, R.id.play_data_edit)));
        assertEquals("02:00", text(screen, R.id.log_start_1));
        // The play-data switch is tapped before the interval is edited, and the save below records
        // it as "1".
        screen.findViewById(R.id.play_data_img).performClick();
        // An empty interval is refused with a toast and nothing is saved; 15 is then accepted.
        type(screen, R.id.play_data_edit, "");
        tapSave(screen, R.id.save_bt);
        assertEquals(s(R.string.PleaseEnterCorrectTimeInterval), toast());
        type(screen, R.id.play_data_edit, "15");
        tapSave(screen, R.id.save_bt);
        waitFor(screen::isFinishing);
        JsonArray saved = (JsonArray) device.state.get("upload");
        // The saved "upload" array keeps two entries: index 0 is the log window and index 1 is the
        // play-data interval.
        assertEquals("02:00", saved.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("15", saved.get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("1", saved.get(1).getAsJsonObject().get("isUploadSwitchFlag").getAsString());
    }

    @Test
    public void uploadSendsThePlaySwitchOffWhenTheEchoHasNoPlayEntry() throws InterruptedException {
        // The Device's upload echo is cut to the log entry alone, so the screen loads with no play
        // entry.
        JsonArray logOnly = new JsonArray();
        logOnly.add(((JsonArray) device.state.get("upload")).get(0));
        device.state.put("upload", logOnly);
        UploadActivity screen = start(UploadActivity.class);
        // The refresh toast shows that the trimmed echo has been loaded before the interval is
        // typed.
        waitFor(() -> s(R.string.refreshSuccessfully).equals(toast()));
        type(screen, R.id.play_data_edit, "15");
        tapSave(screen, R.id.save_bt);
        waitFor(() -> sent(device, "30").size() == 1);
        // The save still sends two content entries; index 1 is the play entry the screen builds
        // with opflag "2" and the switch flag "0".
        JsonObject play = sent(device, "30").get(0).getAsJsonArray("content").get(1).getAsJsonObject();
        assertEquals("2", play.get("opflag").getAsString());
        assertEquals("0", play.get("isUploadSwitchFlag").getAsString());
    }
}
