/*
 * Checks the remote-control path of DeviceDetailsActivity2 against a "VP1000U" Device. Opening it
 * must send one "361" request stamped with the current time and start RemoteControlActivity, whose
 * pad regions and buttons each send one "362" request. presses counts key reads, so key() fetches
 * the matching request by index; each press must be followed by exactly one key() call, in order.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.device.Device;

/** Remote control of DeviceDetailsActivity2: 361 on opening, then one 362 key per press. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlActivityTest {

    private Device device;
    /**
     * Count of key presses read so far; key() increments it before reading, so the first call
     * reads the first "362" request.
     */
    private int presses;

    @After
    public void stopDevice() {
        // Null-checked because the device is started inside the test, and a failure before that
        // leaves it unset.
        if (device != null) device.stop();
    }

    /** Taps the pad at a point given as parts of its width and height. */
    private static void tap(View pad, float x, float y) {
        // x and y are fractions of the pad's size: on a pad 200 wide and 200 high, (0.5, 0.1)
        // lands at 100, 20. Down and up use the same point 50 ms apart, so it counts as a tap, not
        // a move.
        long now = SystemClock.uptimeMillis();
        float px = pad.getWidth() * x;
        float py = pad.getHeight() * y;
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        ShadowLooper.idleMainLooper();
    }

    private String key() {
        return request(device, "362", ++presses).get("opFlag").getAsString();
    }

    @Test
    public void remoteControlSendsTheKeyOfEachPress() throws Exception {
        device = startDevice("VP1000U");
        DeviceDetailsActivity2 details = open(DeviceDetailsActivity2.class, "VP1000U");
        click(details, R.id.remote_control);
        // The first content value of the "361" request is read as epoch milliseconds and must be
        // within a minute of the test's clock.
        long sentAt = Long.parseLong(request(device, "361", 1).getAsJsonArray("content").get(0)
                .getAsJsonObject().get("value").getAsString());
        assertTrue(Math.abs(System.currentTimeMillis() - sentAt) < 60_000);
        Intent next = shadowOf(details).getNextStartedActivity();
        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, next).setup().get();
        // Lets layout run so the pad has a size; the width check guards the fractional taps that
        // follow.
        ShadowLooper.idleMainLooper();
        View pad = remote.findViewById(R.id.round_menu);
        assertTrue(pad.getWidth() > 0);

        // Top, right, bottom, left and centre of the pad each send their own key string. The
        // volume button sends another, and exit sends "exit" and finishes the screen.
        tap(pad, 0.5f, 0.1f);
        assertEquals("19", key());
        tap(pad, 0.9f, 0.5f);
        assertEquals("22", key());
        tap(pad, 0.5f, 0.9f);
        assertEquals("20", key());
        tap(pad, 0.1f, 0.5f);
        assertEquals("21", key());
        tap(pad, 0.5f, 0.5f);
        assertEquals("66", key());
        click(remote, R.id.vol_up);
        assertEquals("24", key());
        click(remote, R.id.tv_exit);
        assertEquals("exit", key());
        assertTrue(remote.isFinishing());
    }
}
