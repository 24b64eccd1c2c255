/*
 * Exercises the system settings menu and its screens (language, program lock and USB playback)
 * against a Device started fresh for each test. setUp also saves a device record with the Device's
 * MAC and address to the app database, because the lock screen asks for the lock state only when
 * such a record exists. Tests preset the Device's state map, open a screen with start or through
 * the hub, drive it, and check toasts, view states and the Device's state and requests. The lock
 * tests keep the password as BitOperationUtil.getEncryption output on both sides, so the expected
 * values are computed with the same call.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.ADDRESS;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.hub;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.open;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.s;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.sent;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.text;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.toast;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.type;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.dialog.CacheDialog;
import com.jalriza.lingxin_app.common.BitOperationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import standin.device.Device;

/**
 * The system settings (SystemSettingActivity) against the device stand-in: clear cache (260/261),
 * language (650/640), the program lock (3, 1, 2, 4) and USB playback (661/660).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = NetworkSettingsTest.startDevice();
        // The scan tab records each device it finds; the lock screen asks for the lock state only
        // when there is one.
        SelectEquipmentBasic seen = new SelectEquipmentBasic();
        // The MAC matches the one NetworkSettingsTest's Device reports.
        seen.setMac("AA:BB:CC:00:00:05");
        seen.setIp(ADDRESS);
        // Saved through xUtils with the application's DaoConfig, the same database the screens
        // read.
        x.getDb(((MyApplication) RuntimeEnvironment.getApplication()).getDaoConfig()).save(seen);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Reads the lock's on/off RadioGroup; the test passes rg_open or rg_close as the expected id.
     */
    private static boolean checked(Activity a, int id) {
        return ((RadioGroup) a.findViewById(R.id.rg_sw)).getCheckedRadioButtonId() == id;
    }

    @Test
    public void systemMenuOpensFromTheDetailScreenAndClearsTheCache() {
        SystemSettingActivity menu = open(hub(DeviceDetailsActivity.class, "Q5"), R.id.ll_system_setting,
                SystemSettingActivity.class);
        // On a "Q5" device the USB row is visible and the Q7 row is hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_usb_setting).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.rl_q7_setting).getVisibility());
        open(menu, R.id.rl_language_setting, LanguageActivity.class);
        open(menu, R.id.rl_program_lock, DeviceLockActivity.class);
        open(menu, R.id.rl_usb_setting, UsbSettingActivity.class);

        menu.findViewById(R.id.rl_clear_cache).performClick();
        ShadowLooper.idleMainLooper();
        // Other screens' busy HUDs may show later, so the cache dialog is found by its class.
        Dialog cache = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CacheDialog)
                .reduce((a, b) -> b).get();
        // Ticks the default-program option, then confirms; the Device should clear its default
        // program and mark its cache as cleared.
        cache.findViewById(R.id.ctv_default_program).performClick();
        cache.findViewById(R.id.tv_brigSetting).performClick();
        waitFor(() -> s(R.string.clean_up_the_success).equals(toast()));
        // The Device's default-program entry becomes the empty string once the clear has run.
        waitFor(() -> "".equals(device.state.get("defaultProgram")));
        assertEquals("1", device.state.get("cacheCleared"));

        // A device that reported no pattern.
        SystemSettingActivity plain = open(hub(DeviceDetailsActivity.class, null), R.id.ll_system_setting,
                SystemSettingActivity.class);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.rl_usb_setting).getVisibility());
    }

    @Test
    public void languageIsReadAndSet() {
        // The Device's language "2" selects spinner index 1, so the index is the value minus one;
        // choosing index 0 saves "1".
        device.state.put("language", "2");
        LanguageActivity screen = start(LanguageActivity.class);
        Spinner languages = screen.findViewById(R.id.sp_language);
        waitFor(() -> languages.getSelectedItemPosition() == 1);
        languages.setSelection(0);
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.setSuccessfully), toast());
        assertEquals("1", device.state.get("language"));
    }

    @Test
    public void programLockIsSetAndThenNeedsItsPassword() {
        DeviceLockActivity lock = start(DeviceLockActivity.class);
        // The Device starts unlocked, so rg_close is checked, and the confirm-password row shows
        // for setting a new password.
        waitFor(() -> checked(lock, R.id.rg_close));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.linear_confirm_password).getVisibility());
        ((RadioGroup) lock.findViewById(R.id.rg_sw)).check(R.id.rg_open);
        type(lock, R.id.device_program_password, "123456");
        type(lock, R.id.et_confirm_password, "123456");
        lock.findViewById(R.id.btm_setting).performClick();
        waitFor(lock::isFinishing);
        assertEquals(s(R.string.successfullySet), toast());
        // The Device holds the password only in its getEncryption form, never as the typed digits.
        assertEquals(BitOperationUtil.getEncryption("123456"), device.state.get("lock.passwd"));

        DeviceLockActivity again = start(DeviceLockActivity.class);
        waitFor(() -> checked(again, R.id.rg_open));
        // Once locked, the confirm row is hidden and unlocking takes the current password.
        assertEquals(View.GONE, again.findViewById(R.id.linear_confirm_password).getVisibility());
        ((RadioGroup) again.findViewById(R.id.rg_sw)).check(R.id.rg_close);
        type(again, R.id.device_program_password, "000000");
        again.findViewById(R.id.btm_setting).performClick();
        // A wrong password keeps the screen open and leaves the lock state at "2", the locked
        // value saved above.
        waitFor(() -> s(R.string.passwordError).equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals("2", device.state.get("lock.sw"));
    }

    @Test
    public void programLockPasswordIsChangedAfterTheOldOneIsVerified() {
        // The Device starts locked with a known password, so the change flow can be tested
        // directly.
        device.state.put("lock.sw", "2");
        device.state.put("lock.passwd", BitOperationUtil.getEncryption("123456"));
        DeviceLockActivity lock = start(DeviceLockActivity.class);
        waitFor(() -> checked(lock, R.id.rg_open));
        lock.findViewById(R.id.tv_change_password).performClick();
        assertTrue(lock.findViewById(R.id.et_old_password).isShown());
        // A wrong old password is rejected first; the same new passwords are then sent with the
        // right old one.
        type(lock, R.id.et_old_password, "111111");
        type(lock, R.id.et_new_password, "654321");
        type(lock, R.id.et_new_password_again, "654321");
        lock.findViewById(R.id.btm_setting).performClick();
        waitFor(() -> s(R.string.passwordError).equals(toast()));
        type(lock, R.id.et_old_password, "123456");
        lock.findViewById(R.id.btm_setting).performClick();
        waitFor(lock::isFinishing);
        assertEquals(s(R.string.modifySuccessfully), toast());
        assertEquals(BitOperationUtil.getEncryption("654321"), device.state.get("lock.passwd"));
        // Exactly one 4 request is counted, so the rejected attempt never sent a change.
        assertEquals(1, sent(device, "4").size());
    }

    @Test
    public void programLockPasswordIsNotChangedWhenAOneCharacterNewPasswordIsNotRepeated() {
        device.state.put("lock.sw", "2");
        device.state.put("lock.passwd", BitOperationUtil.getEncryption("123456"));
        DeviceLockActivity lock = start(DeviceLockActivity.class);
        waitFor(() -> checked(lock, R.id.rg_open));
        lock.findViewById(R.id.tv_change_password).performClick();
        type(lock, R.id.et_old_password, "123456");
        // One-character new passwords that differ fail the repeat check before any request, so
        // there are no 2 or 4 requests and the stored password is unchanged.
        type(lock, R.id.et_new_password, "7");
        type(lock, R.id.et_new_password_again, "8");
        lock.findViewById(R.id.btm_setting).performClick();
        assertEquals(s(R.string.entered_passwrods_differ), toast());
        assertEquals(0, sent(device, "2").size());
        assertEquals(0, sent(device, "4").size());
        assertEquals(BitOperationUtil.getEncryption("123456"), device.state.get("lock.passwd"));
    }

    @Test
    public void programLockReportsALostConnection() {
        // Stopping the Device before the screen opens makes its query fail; the screen shows the
        // failure toast and disables its button.
        device.stop();
        DeviceLockActivity lock = start(DeviceLockActivity.class);
        waitFor(() -> s(R.string.connectionTerminalFailed).equals(toast()));
        assertFalse(lock.findViewById(R.id.btm_setting).isEnabled());
    }

    @Test
    public void usbPlaybackIsClampedToTheScreenAndSaved() {
        UsbSettingActivity screen = start(UsbSettingActivity.class);
        // A width of 1280 shows that the Device's USB settings have loaded; the pause starts at 5.
        waitFor(() -> "1280".equals(text(screen, R.id.edit_w)));
        assertEquals("5", text(screen, R.id.edit_sec));
        type(screen, R.id.edit_sec, "");
        EditText height = screen.findViewById(R.id.edit_h);
        // Each field gets focus before setText, as it would when typed into; the emptied pause
        // field stays empty while the height is edited.
        height.requestFocus();
        height.setText("800");
        assertEquals("", text(screen, R.id.edit_sec));
        EditText x = screen.findViewById(R.id.edit_x);
        x.requestFocus();
        x.setText("1000");
        // An X of 1000 is brought down to 640 on this screen.
        assertEquals("640", text(screen, R.id.edit_x));

        screen.findViewById(R.id.send).performClick();
        // With the pause empty, send puts an error on that field and the screen stays open.
        assertNotNull(((EditText) screen.findViewById(R.id.edit_sec)).getError());
        type(screen, R.id.edit_sec, "10");
        screen.findViewById(R.id.send).performClick();
        waitFor(screen::isFinishing);
        assertEquals(s(R.string.successfullySet), toast());
        JsonObject saved = (JsonObject) device.state.get("usbSetting");
        assertEquals("640", saved.get("xCoordinate").getAsString());
        assertEquals("800", saved.get("height").getAsString());
        assertEquals("10", saved.get("picturePauseTime").getAsString());
        // Only one 660 request arrives, so the refused send sent nothing.
        assertEquals(1, sent(device, "660").size());
    }
}
