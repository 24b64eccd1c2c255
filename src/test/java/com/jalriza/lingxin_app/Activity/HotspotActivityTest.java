/*
 * Tests the hotspot screens of DeviceDetailsActivity2: HotspotActivity and the
 * HotspotPasswdActivity it opens each send a 111 query on start. Each change is sent as 110 only
 * after EditTextDialog1 accepts the current password. next starts whichever screen was just
 * requested and waits for its query, counting 111 requests across screens, so each call passes the
 * running total. The tests cover the switch, a refused and then accepted name and password save,
 * and a switch tap on an earlier password screen that must not carry into a later one.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.text;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static com.jalriza.lingxin_app.Activity.NetworkSettingsTest.tapSave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalriza.lingxin_app.DialogActivity.EditTextDialog1;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.device.Device;

/** Hotspot: the switch (111/110) and the name and password screen, both behind the current password. */
@RunWith(RobolectricTestRunner.class)
public class HotspotActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    /** Starts the screen that the activity just asked for and waits for its 111 reply. */
    private <T extends Activity> T next(Activity from, Class<T> screen, int query) {
        // query is the running count of 111 requests: 1 for HotspotActivity, then 2 and 3 for each
        // HotspotPasswdActivity opened after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Advances the looper clock half a second so the new screen's delayed work runs before
        // waiting for its 111 request.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        request(device, "111", query);
        waitForToast(R.string.updateSuccessfully);
        return activity;
    }

    private HotspotActivity hotspot() {
        DeviceDetailsActivity2 details = open(DeviceDetailsActivity2.class, "VP1000U");
        click(details, R.id.ll_ap_setting);
        HotspotActivity hotspot = next(details, HotspotActivity.class, 1);
        // LED-04 is the hotspot name the Device reports unless a test changes it.
        assertEquals("LED-04", text(hotspot, R.id.et_HotspotName));
        return hotspot;
    }

    /** Types the current hotspot password into the dialog that asks for it. */
    private static EditTextDialog1 enterPassword(String password) {
        // Takes the most recently shown dialog, which must be the password prompt.
        EditTextDialog1 dialog = (EditTextDialog1) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_value)).setText(password);
        dialog.findViewById(R.id.text_sure).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void hotspotSwitchAsksForThePasswordAndTurnsTheHotspotOff() throws Exception {
        device = startDevice("VP1000U");
        HotspotActivity hotspot = hotspot();
        assertEquals(View.VISIBLE, hotspot.findViewById(R.id.rl_change_user_and_password_setting).getVisibility());
        click(hotspot, R.id.hotspot_setting_switch);
        // A wrong password gives the error toast and sends no 110. The right one, abcdefgh, sends
        // the first 110 with the switch flag 0.
        enterPassword("wrong-pass");
        waitForToast(R.string.passwordError);
        enterPassword("abcdefgh");
        JsonObject ap = request(device, "110", 1).getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals("0", ap.get("isAPSwitchFlag").getAsString());
        waitForToast(R.string.saveSuccess);
        assertTrue(hotspot.isFinishing());
        assertEquals("0", device.state.get("apSwitch"));
        // The stored password is still abcdefgh after the switch change.
        assertEquals("abcdefgh", device.state.get("apPasswd"));
    }

    @Test
    public void nameAndPasswordAreSavedAndCanBeSavedAgainAfterARefusal() throws Exception {
        device = startDevice("VP1000U");
        HotspotActivity hotspot = hotspot();
        click(hotspot, R.id.rl_change_user_and_password_setting);
        HotspotPasswdActivity passwd = next(hotspot, HotspotPasswdActivity.class, 2);
        EditText name = passwd.findViewById(R.id.et_HotspotName);
        // The Device refuses this over-long name, so the first 110 reply is a failure and the
        // screen must stay open for a second save.
        name.setText("LED-A-NAME-LONGER-THAN-WIFI-ALLOWS");
        ((EditText) passwd.findViewById(R.id.et_HotspotPassword)).setText("newpass99");
        tapSave(passwd, R.id.save_bt);
        EditTextDialog1 current = enterPassword("abcdefgh");
        request(device, "110", 1);
        waitForToast(R.string.saveFailure);

        // No password is typed for the second save: after the prompt is dismissed, the save sends
        // the second 110 on its own.
        current.dismiss();
        name.setText("LED-HALL");
        tapSave(passwd, R.id.save_bt);
        request(device, "110", 2);
        waitForToast(R.string.saveSuccess);
        assertTrue(passwd.isFinishing());
        assertEquals("LED-HALL", device.state.get("ssid"));
        assertEquals("newpass99", device.state.get("apPasswd"));
    }

    @Test
    public void switchTappedOnOneNameAndPasswordScreenDoesNotTurnTheHotspotOffFromTheNext() throws Exception {
        device = startDevice("VP1000U");
        HotspotActivity hotspot = hotspot();
        click(hotspot, R.id.rl_change_user_and_password_setting);
        HotspotPasswdActivity first = next(hotspot, HotspotPasswdActivity.class, 2);
        // The switch tap raises the prompt, which is dismissed unanswered before the first screen
        // closes.
        click(first, R.id.hotspot_setting_switch);
        ShadowDialog.getLatestDialog().dismiss();
        first.finish();

        click(hotspot, R.id.rl_change_user_and_password_setting);
        HotspotPasswdActivity passwd = next(hotspot, HotspotPasswdActivity.class, 3);
        // Waits for the name from the third 111 reply so the save carries the Device's name rather
        // than an empty field.
        waitFor("the current name", () -> "LED-04".equals(text(passwd, R.id.et_HotspotName)));
        ((EditText) passwd.findViewById(R.id.et_HotspotPassword)).setText("newpass99");
        tapSave(passwd, R.id.save_bt);
        enterPassword("abcdefgh");
        JsonObject ap = request(device, "110", 1).getAsJsonArray("content").get(0).getAsJsonObject();
        // The flag must still be 1: the switch tap on the closed screen must not reach this save.
        assertEquals("1", ap.get("isAPSwitchFlag").getAsString());
    }
}
