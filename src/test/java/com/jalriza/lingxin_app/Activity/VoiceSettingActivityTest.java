/*
 * Drives the volume screen under Robolectric against a Device object listening on a loopback
 * address, then reads the device's state map to check what arrived. Each test starts its own
 * Device and commits the same address to the "getIp" preferences before the activity is built. It
 * then clicks through the screen and waits for the success toast, which marks the end of the
 * exchange with the device. The stopDevice hook stops whichever device the test started, so no
 * test inherits a running one. The click, text, waitFor and waitForToast helpers are shared with
 * DeviceDetailsActivityTest.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.text;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

import standin.device.Device;

/** Timed volume: refresh loads the device's schedule (144), save keeps the default volume and one switched-on period (143). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        // The null check covers a test that threw before its Device existed.
        if (device != null) device.stop();
    }

    @Test
    public void savesTheDefaultVolumeAndAnOpenPeriod() throws Exception {
        // The address matches the "ip" value committed further down, and each run gets a new
        // temporary directory.
        device = new Device("127.0.0.12", "LED-Q3", 128, 64, "AA:BB:CC:00:00:12", "Q5",
                Files.createTempDirectory("led-v").toFile()).start();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the value is stored before the
        // activity is created on the next line.
        app.getSharedPreferences("getIp", Context.MODE_PRIVATE).edit().putString("ip", "127.0.0.12").commit();
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        VoiceSettingActivity screen = Robolectric.buildActivity(VoiceSettingActivity.class,
                new Intent(app, VoiceSettingActivity.class)).setup().get();
        ((SeekBar) screen.findViewById(R.id.seekBar_default_voice)).setProgress(12);
        // Only period one is switched on, which is why exactly one entry is expected in
        // voicePeriods afterwards.
        click(screen, R.id.iv_time1_switch);
        ((SeekBar) screen.findViewById(R.id.seekBar_time1_voice)).setProgress(5);
        click(screen, R.id.bt_setting);
        // The toast signals that the save round trip is over; device state is read only after it.
        waitForToast(R.string.setBrightnessSuccess);
        assertTrue(screen.isFinishing());
        // The device keeps the volume as a string, so seek bar progress 12 is stored as "12".
        assertEquals("12", device.state.get("voice"));
        // voicePeriods holds a Gson JsonArray; with period one's bar at 5, its single entry
        // carries value "5".
        JsonArray periods = (JsonArray) device.state.get("voicePeriods");
        assertEquals(1, periods.size());
        JsonObject period = periods.get(0).getAsJsonObject();
        assertEquals("5", period.get("value").getAsString());
    }

    @Test
    public void refreshLoadsTheDeviceSchedule() throws Exception {
        device = new Device("127.0.0.12", "LED-Q3", 128, 64, "AA:BB:CC:00:00:12", "Q5",
                Files.createTempDirectory("led-v").toFile()).start();
        // State is seeded before the activity exists so refresh has something to load: volume 21
        // and one period from 08:00 to 09:30 at 4.
        device.state.put("voice", "21");
        JsonObject period = new JsonObject();
        period.addProperty("value", "4");
        period.addProperty("startTime", "08:00");
        period.addProperty("endTime", "09:30");
        JsonArray periods = new JsonArray();
        periods.add(period);
        device.state.put("voicePeriods", periods);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("getIp", Context.MODE_PRIVATE).edit().putString("ip", "127.0.0.12").commit();
        VoiceSettingActivity screen = Robolectric.buildActivity(VoiceSettingActivity.class,
                new Intent(app, VoiceSettingActivity.class)).setup().get();
        // The reply comes back asynchronously, so the test polls the default-volume label with
        // waitFor instead of asserting at once.
        click(screen, R.id.refresh);
        waitFor("the device schedule", () -> "21".equals(text(screen, R.id.tv_default_voice)));
        // The seek bar follows the loaded value as well as the label does.
        assertEquals(21, ((SeekBar) screen.findViewById(R.id.seekBar_default_voice)).getProgress());
        assertEquals("4", text(screen, R.id.tv_time1_voice));
        assertEquals("09:30", text(screen, R.id.tv_end_time1));
        // Saving right after a refresh keeps the loaded period instead of erasing the device timers.
        click(screen, R.id.bt_setting);
        waitForToast(R.string.setBrightnessSuccess);
        // The entry read back must match the seeded one field for field.
        JsonArray saved = (JsonArray) device.state.get("voicePeriods");
        assertEquals(1, saved.size());
        JsonObject kept = saved.get(0).getAsJsonObject();
        assertEquals("4", kept.get("value").getAsString());
        assertEquals("08:00", kept.get("startTime").getAsString());
        assertEquals("09:30", kept.get("endTime").getAsString());
    }
}
