/*
 * Each test starts a Device with a pattern and opens the matching detail screen through helpers
 * from DeviceDetailsActivityTest: DeviceDetailsActivity for Q5 and DeviceDetailsActivity3 for H2.
 * It then taps a row to open a dialog and checks what the dialog shows and what the device state
 * holds after the setting button. dialog() picks the dialog out of Robolectric's shown list. tap()
 * clicks a view and then idles the looper, so click handlers have run before the next step.
 */
package com.jalriza.lingxin_app.DialogActivity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.text;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalriza.lingxin_app.Activity.Constant;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity3;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.device.Device;

/** The dialogs that the detail screens open: volume, GPS, sync play and wireless casting. */
@RunWith(RobolectricTestRunner.class)
public class DetailDialogsTest {

    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    /** The latest shown dialog of this class (the wait HUD is a dialog too). */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, so a reopened dialog is found ahead of the
        // earlier, dismissed one.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        }
        // Fails the test when no dialog of that class has been shown.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void volumeDialogShowsTheDeviceVolumeAndSetsTheDraggedOne() throws Exception {
        device = startDevice("H2");
        device.state.put("voice", "12");
        DeviceDetailsActivity3 details = open(DeviceDetailsActivity3.class, "H2");
        request(device, "610", 1);
        click(details, R.id.ll_voice);
        VoiceProgress volume = dialog(VoiceProgress.class);
        request(device, "630", 1);
        SeekBar bar = volume.findViewById(R.id.sb_voice);
        // The seek bar must move to the device's 12.
        waitFor("the device volume", () -> bar.getProgress() == 12);

        bar.setProgress(33);
        // setProgress does not call onStopTrackingTouch, so the listener Robolectric recorded on
        // the bar is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        volume.findViewById(R.id.tv_voice_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(volume.isShowing());
        // The request's content array carries the value as the string "33".
        assertEquals("33", request(device, "150", 1).getAsJsonArray("content").get(0).getAsJsonObject()
                .get("value").getAsString());
        waitForToast(R.string.setSuccessfully);
        assertEquals("33", device.state.get("voice"));
        // After success, the details screen also shows the new volume.
        assertEquals("33", text(details, R.id.tv_volume_details));
    }

    @Test
    public void gpsSwitchShowsTheDeviceStateAndSwitchesIt() throws Exception {
        device = startDevice("Q5");
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        click(details, R.id.ll_gps_switch);
        GpsSwitchDialog gps = dialog(GpsSwitchDialog.class);
        request(device, "134", 1);
        // The dialog shows off before any change is made.
        waitFor("the GPS state", () -> details.getString(R.string.off).equals(shown(gps, R.id.tv_gps_switch)));
        tap(gps, R.id.iv_gps_switch);
        tap(gps, R.id.tv_gps_setting);
        // Switching on sends a request of type 132; the second round, switching off, sends one of
        // type 133.
        request(device, "132", 1);
        waitForToast(R.string.successfullySet);
        assertFalse(gps.isShowing());
        assertEquals("1", device.state.get("gps"));

        click(details, R.id.ll_gps_switch);
        GpsSwitchDialog again = dialog(GpsSwitchDialog.class);
        // The count is 2 here because this is the second request of type 134 in this test.
        request(device, "134", 2);
        waitFor("the GPS state", () -> details.getString(R.string.on).equals(shown(again, R.id.tv_gps_switch)));
        tap(again, R.id.iv_gps_switch);
        tap(again, R.id.tv_gps_setting);
        request(device, "133", 1);
        waitFor("GPS off", () -> "0".equals(device.state.get("gps")));
    }

    @Test
    public void syncPlayShowsTheDeviceStateAndSetsIt() throws Exception {
        device = startDevice("Q5");
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        click(details, R.id.ll_sync_play);
        SyncPlayDialog sync = dialog(SyncPlayDialog.class);
        request(device, "1001", 1);
        tap(sync, R.id.iv_gps_switch);
        // The label changes to on as soon as the switch is tapped, before anything is sent.
        assertEquals(details.getString(R.string.on), shown(sync, R.id.tv_gps_switch));
        tap(sync, R.id.tv_gps_setting);
        assertEquals("1", request(device, "1000", 1).getAsJsonArray("content").get(0).getAsJsonObject()
                .get("value").getAsString());
        waitForToast(R.string.successfullySet);
        assertEquals("1", device.state.get("syncPlay"));

        click(details, R.id.ll_sync_play);
        SyncPlayDialog again = dialog(SyncPlayDialog.class);
        request(device, "1001", 2);
        // The reopened dialog reads the saved state back from the device.
        waitFor("sync play shown on", () -> details.getString(R.string.on).equals(shown(again, R.id.tv_gps_switch)));
    }

    @Test
    public void wirelessCastingSwitchSendsTheChosenState() throws Exception {
        // WIRELESS_SWITCH is static, so it is reset here; the dialog then starts at off whatever
        // earlier tests left.
        Constant.WIRELESS_SWITCH = false;
        device = startDevice("H2");
        DeviceDetailsActivity3 details = open(DeviceDetailsActivity3.class, "H2");
        click(details, R.id.ll_wire_screen);
        WifiDisplaySwitchDialog casting = dialog(WifiDisplaySwitchDialog.class);
        assertEquals(details.getString(R.string.off), shown(casting, R.id.tv_gps_switch));
        tap(casting, R.id.iv_gps_switch);
        tap(casting, R.id.tv_gps_setting);
        request(device, "889", 1);
        waitForToast(R.string.successfullySet);
        assertFalse(casting.isShowing());
        assertEquals("1", device.state.get("wirelessDisplay"));
    }

    /**
     * Clicks a view and idles the looper, so the click's handlers run before the caller's next
     * step.
     */
    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
