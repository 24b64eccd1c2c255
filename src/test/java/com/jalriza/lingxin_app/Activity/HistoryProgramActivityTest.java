/*
 * Tests the history-programs screen opened from the detail screen's show-manager row. The screen
 * asks for the programs with 670 and lists them, sends one to play with 672, and deletes one with
 * 671 after a confirm dialog, then asks with 670 again. row builds a list row view from the
 * adapter so the test can read and click its fields. The second test puts one long program into
 * the Device state and opens the screen directly to check that the whole name arrives.
 */
package com.jalriza.lingxin_app.Activity;

import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.click;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.detailsIntent;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.open;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.request;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.startDevice;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitFor;
import static com.jalriza.lingxin_app.Activity.DeviceDetailsActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalriza.lingxin_app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;

import standin.device.Device;

/** "History programs" of the detail screen: the programs on the device, show one, delete one. */
@RunWith(RobolectricTestRunner.class)
public class HistoryProgramActivityTest {

    private Device device;

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    /**
     * Builds a fresh view from the adapter on each call, so clicks reach the row's listeners, but
     * the view is not the one on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyProgramsListShowAndDeleteTheDevicePrograms() throws Exception {
        device = startDevice("Q5");
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, "Q5");
        click(details, R.id.ll_show_manager);
        Intent next = shadowOf(details).getNextStartedActivity();
        HistoryProgramActivity history = Robolectric.buildActivity(HistoryProgramActivity.class, next).setup().get();
        request(device, "670", 1);
        // The list has no id here and is taken as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the programs", () -> list.getAdapter().getCount() == 2);
        View welcome = row(list, 0);
        assertEquals("Welcome", text(welcome, R.id.programName));
        assertEquals("128*64", text(welcome, R.id.resolution));
        // The expected date is built from 1700000000000 ms with the same pattern in the default
        // time zone instead of a fixed string.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(1700000000000L), text(welcome, R.id.modifyTime));

        welcome.findViewById(R.id.ll_send_show_program).performClick();
        request(device, "672", 1);
        waitForToast(R.string.sendSuccessfully);
        // The 672 reply makes the device play Welcome, which the state records under playing.
        assertEquals("Welcome", device.state.get("playing"));

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting asks first; pressing the positive button sends 671 with the second program's
        // name, Notice, as the value.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Notice", request(device, "671", 1).getAsJsonArray("content").get(0).getAsJsonObject()
                .get("value").getAsString());
        waitForToast(R.string.DeleteSuccess);
        // After the delete succeeds the screen asks for the list again, and the wait holds until
        // that second 670 reply leaves one row.
        request(device, "670", 2);
        waitFor("the list without it", () -> list.getAdapter().getCount() == 1);
        assertEquals("Welcome", text(row(list, 0), R.id.programName));
    }

    @Test
    public void aLongChineseProgramNameIsShownWhole() throws Exception {
        device = startDevice("Q5");
        String name = "\u8282".repeat(1000); // 3000 bytes of UTF-8, more than one 1024-byte read
        JsonObject program = new JsonObject();
        program.addProperty("name", name);
        program.addProperty("resolution", "128*64");
        program.addProperty("rec_time", "1700000000000");
        JsonArray programs = new JsonArray();
        programs.add(program);
        device.state.put("programs", programs);
        // Opens the screen straight from detailsIntent, skipping the detail screen, so the only
        // request in play is the program list.
        HistoryProgramActivity history = Robolectric.buildActivity(HistoryProgramActivity.class,
                detailsIntent(HistoryProgramActivity.class, "Q5")).setup().get();
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the program", () -> list.getAdapter().getCount() == 1);
        assertEquals(name, text(row(list, 0), R.id.programName));
    }
}
