/*
 * Checks the USB media list of a device (811) and the playlist it sends (812), on two devices: an
 * "H2" through DeviceDetailsActivity3 and a "VP1000U" video processor through
 * DeviceDetailsActivity2. The list helper opens the screen from the hub, waits for the first 811
 * request and for three rows, and returns the ListView. Tests tap rows or select-all, read each
 * row's name and pick number with row, then send and check the 812 content and the Device's stored
 * playlist. The pick number follows tap order, and sending keeps that order.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.VideoAndPictureList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.device.Device;

/** The device's USB media: list (811), pick in order, send the ordered playlist (812). */
@RunWith(RobolectricTestRunner.class)
public class VideoAndPictureListActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        // The null check covers a test that fails before its Device is started.
        if (device != null) device.stop();
    }

    private <T extends Activity> ListView list(Activity details, int row, Class<T> screen) {
        // The hub's row only records an intent; the screen is then built from that intent so it
        // gets the hub's extras.
        click(details, row);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        request(device, "811", 1);
        ListView list = activity.findViewById(R.id.lv_picture);
        // Three rows means the Device's three USB files, one each of jpg, mp4 and png, have
        // arrived.
        waitFor("the USB files", () -> list.getAdapter().getCount() == 3);
        return list;
    }

    /** Name and selection number that a row shows. */
    private static String row(ListView list, int position) {
        // Builds a fresh row view from the adapter, so the text reflects the adapter's current
        // picks.
        android.view.View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + ":"
                + ((TextView) row.findViewById(R.id.tv_select)).getText();
    }

    private static void tap(ListView list, int position) {
        // The row view is passed to the click, and the looper runs so the adapter's refresh is
        // applied before the next tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void usbListSendsThePicksInTheOrderTapped() throws Exception {
        device = startDevice("H2");
        Activity details = open(DeviceDetailsActivity3.class, "H2");
        ListView list = list(details, R.id.ll_usb_list, VideoAndPictureListActivity.class);
        // Taps c, a, b, then a again. Picks run c:1, a:2, b:3; untapping a drops its number and b
        // moves up to 2.
        tap(list, 2);
        tap(list, 0);
        tap(list, 1);
        tap(list, 0);
        assertEquals("c.png:1", row(list, 2));
        assertEquals("a.jpg:", row(list, 0));
        assertEquals("b.mp4:2", row(list, 1));
        // The list's context is the playlist activity, which holds the send button.
        click((Activity) list.getContext(), R.id.tv_fasong);
        assertEquals("[\"/mnt/usb/c.png\",\"/mnt/usb/b.mp4\"]",
                request(device, "812", 1).get("content").toString());
        waitForToast(R.string.Step_Success);
        // The Device stores the playlist it received as a JSON array, in the same order as the
        // request.
        assertEquals("[\"/mnt/usb/c.png\",\"/mnt/usb/b.mp4\"]", device.state.get("usbPlaylist").toString());
    }

    @Test
    public void mediaPlaylistOfTheVideoProcessorSendsAllOrNothing() throws Exception {
        device = startDevice("VP1000U");
        Activity details = open(DeviceDetailsActivity2.class, "VP1000U");
        ListView list = list(details, R.id.ll_screen_test, VideoAndPictureList.class);
        Activity playlist = (Activity) list.getContext();
        // Select-all numbers every row in list order, so c.png, the third row, shows 3.
        click(playlist, R.id.tv_select_all);
        assertEquals("c.png:3", row(list, 2));
        click(playlist, R.id.tv_fasong);
        assertEquals("[\"/mnt/usb/a.jpg\",\"/mnt/usb/b.mp4\",\"/mnt/usb/c.png\"]",
                request(device, "812", 1).get("content").toString());
        waitForToast(R.string.Step_Success);

        // A second select-all clears every pick, and sending then only shows the "select program"
        // toast.
        click(playlist, R.id.tv_select_all);
        click(playlist, R.id.tv_fasong);
        waitForToast(R.string.select_program);
    }
}
