/*
 * Drives the two program-list fragments inside a bare FragmentActivity, following each user tap by
 * reading the Intent the current activity started and building the next activity from it. Each
 * test begins on an empty database. The first test creates a Q3-L program through gram_dialog and
 * set_gram_dialog, then resumes the host so the list reloads and a row tap opens MyProgram. The
 * second test saves a DataMessage row directly, then checks that ProgramFragment lists it and
 * hands its size and screen id to the editor.
 */
package com.jalriza.lingxin_app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.gram_dialog;
import com.jalriza.lingxin_app.DialogActivity.set_gram_dialog;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The two program lists that a host activity shows: Q3 programs (Gram_navigation) and screens (ProgramFragment). */
@RunWith(RobolectricTestRunner.class)
public class ProgramListsTest {

    @Before
    public void emptyDb() throws Exception {
        // Dropping the whole database before each test means a list count of 1 below counts only
        // the rows that test created.
        Equipment_navigationTest.db().dropDb();
    }

    private static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously so its views exist when host returns, and
        // idling the main looper runs any work the fragment posted before the test looks them up.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static Intent next(android.app.Activity a, Class<?> expected) {
        // getNextStartedActivity removes the recorded start it returns, so consecutive calls walk
        // through the activities in the order they were started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void aNewQ3ProgramIsSavedListedAndOpensTheEditor() throws Exception {
        ActivityController<FragmentActivity> host = host(new Gram_navigation());
        host.get().findViewById(R.id.IV_Select_program).performClick();
        // The dialog is built from the Intent the host really started, so any extras the fragment
        // put on it reach gram_dialog.
        ActivityController<gram_dialog> dialog = Robolectric.buildActivity(gram_dialog.class,
                next(host.get(), gram_dialog.class)).setup();
        dialog.get().findViewById(R.id.LL_set_type).performClick();
        set_gram_dialog types = Robolectric.buildActivity(set_gram_dialog.class,
                next(dialog.get(), set_gram_dialog.class)).setup().get();
        types.findViewById(R.id.IV_Q3_L).performClick();
        // newIntent hands set_gram_dialog's reply to the dialog that is already running, so the
        // type and the name typed next end up in the same gram_dialog.
        dialog.newIntent(next(types, gram_dialog.class));
        assertEquals("Q3-L", ((TextView) dialog.get().findViewById(R.id.TV_type)).getText().toString());
        ((EditText) dialog.get().findViewById(R.id.ET_name)).setText("Hall");
        dialog.get().findViewById(R.id.LL_determine).performClick();
        Intent editor = next(dialog.get(), MyProgram.class);
        // For the Q3-L type, the editor receives a width of 2880 and a height of 600, both as
        // strings.
        assertEquals("2880", editor.getStringExtra("Fwidth"));
        assertEquals("600", editor.getStringExtra("Fheight"));

        // Cycling the host through pause, stop, restart, start and resume takes the fragment
        // through its resume path again, which is where the list must pick up the program just
        // saved.
        host.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        ListView list = host.get().findViewById(R.id.LV_ProgramtList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hall", ((TextView) row.findViewById(R.id.TV_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        editor = next(host.get(), MyProgram.class);
        assertEquals("2880", editor.getStringExtra("Fwidth"));
        // The editor's screen id must match the first DataMessage with eqtype 2, which is the row
        // the dialog saved for the new program.
        assertEquals(editor.getStringExtra("screen_id"), ((List<DataMessage>) Equipment_navigationTest.db()
                .selector(DataMessage.class).where("eqtype", "=", 2).findAll()).get(0).getScreen_id());
    }

    @Test
    public void screensAreListedAndOpenTheEditor() throws Exception {
        DataMessage m = new DataMessage();
        m.setName("Lobby");
        m.setPattern("Q5");
        m.setWidth("128");
        m.setHeight("64");
        // Eqtype 1 sets this row apart from the Q3 program rows that the first test finds by
        // eqtype 2.
        m.setEqtype(1);
        m.setScreen_id("screen-lobby");
        Equipment_navigationTest.db().saveBindingId(m);
        // The row is saved before the fragment is attached, so the fragment's first load must
        // already include it.
        ActivityController<FragmentActivity> host = host(new ProgramFragment());
        ListView list = host.get().findViewById(R.id.lv_program);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lobby", ((TextView) row.findViewById(R.id.tv_program_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent editor = next(host.get(), MyProgram.class);
        assertEquals("128", editor.getStringExtra("Fwidth"));
        assertEquals("64", editor.getStringExtra("Fheight"));
        assertEquals("screen-lobby", editor.getStringExtra("screen_id"));
    }
}
