/*
 * Starts a Device on a loopback address with its own temporary folder and marks Wi-Fi as connected
 * through the ConnectivityManager shadow. It then drives set_brightness and Settime, whose confirm
 * sends UDP commands to that device. The tests poll device.state with waitFor, because the
 * exchange completes on other threads after the success toast. The After hook stops the device
 * whether the test passed or failed. The last test starts no device: it occupies UdpThread's local
 * port range and checks that the command still completes without reply data.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.DataEquipment;
import com.jalriza.udp.UdpThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.device.Device;

/** The Q3 card's binary UDP commands (port 5001): brightness and timed brightness, and the clock. */
@RunWith(RobolectricTestRunner.class)
public class Q3CardTest {

    private static final String IP = "127.0.0.12";
    /**
     * The test creates this field only when it calls startDevice, so stopDevice checks it for
     * null.
     */
    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    private void startDevice() throws Exception {
        File folder = Files.createTempDirectory("led-q3").toFile();
        device = new Device(IP, "LED-Q3", 128, 64, "AA:BB:CC:00:00:12", "Q3", folder).start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is registered before any screen is created, so the screens see
        // a live network when they send.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The Intent that names the device as "data2", the extra both screens read. */
    private static Intent intent(Class<?> screen) {
        // Both screens read the device from the "data2" extra, so the address and size here must
        // match the Device started above.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("data2", new DataEquipment(IP, 128, 64, "AA:BB:CC:00:00:12"));
    }

    @Test
    public void setBrightnessSendsTheLevelAndTheTimedPeriods() throws Exception {
        startDevice();
        set_brightness screen = Robolectric.buildActivity(set_brightness.class, intent(set_brightness.class)).setup().get();
        ((SeekBar) screen.findViewById(R.id.SB_SET_bright)).setProgress(37);
        ((CheckBox) screen.findViewById(R.id.checkBoxtwo)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.CB_time1)).setChecked(true);
        ((TextView) screen.findViewById(R.id.TV_time1)).setText("08:00");
        ((TextView) screen.findViewById(R.id.TV_time1_2)).setText("18:30");
        ((NumberPicker) screen.findViewById(R.id.NP_time1)).setValue(200);
        click(screen, R.id.LL_determine);
        assertEquals(screen.getString(R.string.Setupcomplete), ShadowToast.getTextOfLatestToast());
        // The wait needs both keys, since the level and the timed periods are recorded separately
        // on the device.
        waitFor("brightness and periods on the device", () -> "37".equals(device.state.get("brightness"))
                && device.state.get("timedBrightness") != null);
        // Period 1, from 08:00 to 18:30 at level 200, is recorded as the single entry
        // "08:00-18:30=200".
        assertEquals(Arrays.asList("08:00-18:30=200"), device.state.get("timedBrightness"));
    }

    @Test
    public void settimeSendsTheChosenDateAndTime() throws Exception {
        startDevice();
        Settime screen = Robolectric.buildActivity(Settime.class, intent(Settime.class)).setup().get();
        ((CheckBox) screen.findViewById(R.id.checkBoxone)).setChecked(false);
        ((TextView) screen.findViewById(R.id.setText1)).setText("2024-01-31");
        ((TextView) screen.findViewById(R.id.setText2)).setText("12:30");
        click(screen, R.id.LL_determine);
        assertEquals(screen.getString(R.string.Setupcomplete), ShadowToast.getTextOfLatestToast());
        waitFor("the clock on the device", () -> device.state.get("time") != null);
        assertEquals("2024-01-31 12:30:00", device.state.get("time"));
    }

    /** The local ports UdpThread picks from (4561-4660) are taken: the command still ends, so its reader does not spin forever. */
    @Test
    public void aCommandThatCannotBindEnds() throws Exception {
        List<DatagramSocket> taken = new ArrayList<>();
        try {
            // Each port from 4561 to 4660 is bound in turn; a port another process already holds
            // is left as it is, since it is unavailable either way.
            for (int port = 4561; port <= 4660; port++) {
                try {
                    taken.add(new DatagramSocket(port));
                } catch (SocketException inUse) {
                    // already taken by another process: just as good
                }
            }
            // The frame from Device.q3Frame goes to port 5001 on the test address, where no device
            // is listening in this test.
            UdpThread udp = new UdpThread(Device.q3Frame(20, new byte[]{5}), IP, 5001, 20);
            udp.start();
            // The 2000 ms join bounds the wait; isProcessComplete must be true afterwards, and no
            // received bytes may be recorded.
            udp.join(2000);
            assertTrue(udp.isProcessComplete());
            assertNull(udp.getRecDataBytes());
        } finally {
            // The finally block releases every socket it took, even when an assertion fails, so
            // later tests can bind these ports.
            for (DatagramSocket s : taken) s.close();
        }
    }
}
