/*
 * Checks the program tab, which lists the screens stored in the app's xUtils database, and the
 * screens each tap on a row opens. Each test empties the database, saves DataMessage rows through
 * screen(), opens the tab, and drives the list, its rows and the activities started from them. It
 * then reads the results back from intents and the database. findEdit and clickText walk view
 * trees to reach dialog controls that have no known id.
 */
package com.jalriza.lingxin_app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.Activity.TimeProgramActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.DialogActivity.set_equipment_dialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Redact_dialog;
import com.jalriza.lingxin_app.language.DataEquipment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

/** The program tab: the screens made by hand, and what a tap on each part of a row opens. */
@RunWith(RobolectricTestRunner.class)
public class Equipment_navigationTest {

    private NavigationActivity navigation;

    /** xUtils keeps one database for the whole JVM (in the first test's folder): each test starts it empty. */
    @Before
    public void emptyDb() throws Exception {
        db().dropDb();
    }

    public static DbManager db() {
        // Uses the application's own DaoConfig, so the test reads and writes the same database as
        // the app.
        return x.getDb(((MyApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    /** Saves a screen as the app keeps one; ip set means a device found on the network. */
    static DataMessage screen(String name, String width, String height, String ip) throws Exception {
        DataMessage m = new DataMessage();
        m.setName(name);
        m.setPattern("Q5");
        m.setWidth(width);
        m.setHeight(height);
        m.setTime("2024/1/2");
        m.setIpaddress(ip);
        // byScreenId looks rows up by "screen-" plus the name, so names must be unique within a
        // test.
        m.setScreen_id("screen-" + name);
        // saveBindingId fills in the generated id, which later lookups by m.getId() rely on.
        db().saveBindingId(m);
        return m;
    }

    static DataMessage byScreenId(String screenId) throws Exception {
        return db().selector(DataMessage.class).where("screen_id", "=", screenId).findFirst();
    }

    /** Starts the app, taps the program tab and returns its list. */
    private ListView programTab() {
        navigation = AppStartTest.startFromLauncher();
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        return navigation.findViewById(R.id.LV_EquipmentList);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsScreensMadeByHandNewestFirst() throws Exception {
        screen("Lobby", "128", "64", null);
        // A screen with an address is not made by hand, so the tab leaves it out.
        screen("Found", "64", "32", "10.0.0.5");
        DataMessage big = screen("Hall sign big", "256", "128", null);
        big.setProgramtype(2);
        // Only the programtype column is written back.
        db().update(big, "programtype");
        ListView list = programTab();
        // Three rows are saved but only the two without an address are listed, newest first.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        // The 13-character "Hall sign big" is cut to its first 8 characters plus "...".
        assertEquals("Hall sig...", text(first, R.id.TV_name));
        assertEquals("256", text(first, R.id.TV_width));
        assertEquals("128", text(first, R.id.TV_height));
        // programtype 2 shows the timed label; a row without a type set shows the carousel label.
        assertEquals("(" + navigation.getString(R.string.timed_program) + ")", text(first, R.id.TV_program_type));
        assertEquals("Lobby", text(row(list, 1), R.id.TV_name));
        assertEquals("(" + navigation.getString(R.string.carousel_program) + ")", text(row(list, 1), R.id.TV_program_type));
    }

    @Test
    public void addScreenWithModelTileCapsSizeAndOpensEditor() throws Exception {
        programTab();
        navigation.findViewById(R.id.IV_equipment).performClick();
        Intent toDialog = shadowOf(navigation).getNextStartedActivity();
        assertEquals(equipment_dialog.class.getName(), toDialog.getComponent().getClassName());
        ActivityController<equipment_dialog> dialog = Robolectric.buildActivity(equipment_dialog.class, toDialog).setup();
        dialog.get().findViewById(R.id.RL_set_pattern).performClick();
        Intent toModels = shadowOf(dialog.get()).getNextStartedActivity();
        set_equipment_dialog models = Robolectric.buildActivity(set_equipment_dialog.class, toModels).setup().get();
        models.findViewById(R.id.fl_q7).performClick();
        assertTrue(models.isFinishing());
        // Feeds the model screen's next intent back into the open form as a new intent, the way
        // the chosen model returns to it.
        dialog.newIntent(shadowOf(models).getNextStartedActivity());

        Activity form = dialog.get();
        assertEquals("Q7", ((TextView) form.findViewById(R.id.TV_pattern)).getText().toString());
        ((EditText) form.findViewById(R.id.ET_name)).setText("Hall");
        EditText width = form.findViewById(R.id.ET_width);
        EditText height = form.findViewById(R.id.ET_height);
        width.setText("5000");
        height.setText("3000");
        // For Q7 the fields cap on entry: 5000 by 3000 becomes 3840 by 2160.
        assertEquals("3840", width.getText().toString());
        assertEquals("2160", height.getText().toString());
        form.findViewById(R.id.LL_determine).performClick();

        Intent toEditor = shadowOf(form).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), toEditor.getComponent().getClassName());
        // The editor intent carries the new row's screen_id, which finds the saved row.
        DataMessage saved = byScreenId(toEditor.getStringExtra("screen_id"));
        assertEquals("Hall", saved.getName());
        assertEquals("Q7", saved.getPattern());
        assertEquals("3840", toEditor.getStringExtra("Fwidth"));
        assertEquals("2160", toEditor.getStringExtra("Fheight"));
    }

    @Test
    public void screenWithoutSizeGetsOneThroughRedactDialog() throws Exception {
        // Clearing the size and setting model Q3-S sends a tap on this row to the size dialog
        // instead of the editor.
        DataMessage m = screen("Old", null, null, null);
        m.setPattern("Q3-S");
        db().update(m, "pattern");
        ListView list = programTab();
        list.performItemClick(row(list, 0), 0, 0);
        Intent toSize = shadowOf(navigation).getNextStartedActivity();
        assertEquals(Redact_dialog.class.getName(), toSize.getComponent().getClassName());
        Redact_dialog size = Robolectric.buildActivity(Redact_dialog.class, toSize).setup().get();
        ((EditText) size.findViewById(R.id.ET_width)).setText("1000");
        ((EditText) size.findViewById(R.id.ET_height)).setText("200");
        ((EditText) size.findViewById(R.id.ET_name)).setText("Door");
        size.findViewById(R.id.LL_determine).performClick();
        assertTrue(size.isFinishing());
        DataMessage saved = db().findById(DataMessage.class, m.getId());
        // With Q3-S, a width of 1000 is stored as 640, while a height of 200 is kept.
        assertEquals("640", saved.getWidth());
        assertEquals("200", saved.getHeight());
        assertEquals("Door", saved.getName());
    }

    @Test
    public void rowWithSizeOpensEditorOfThatScreen() throws Exception {
        screen("Lobby", "128", "64", null);
        ListView list = programTab();
        list.performItemClick(row(list, 0), 0, 0);
        Intent toEditor = shadowOf(navigation).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), toEditor.getComponent().getClassName());
        assertEquals("screen-Lobby", toEditor.getStringExtra("screen_id"));
        assertEquals("128", toEditor.getStringExtra("Fwidth"));
        // The "data2" extra carries the height as the number 64 parsed from the stored "64".
        assertEquals(64, ((DataEquipment) toEditor.getSerializableExtra("data2")).getHeight());
    }

    @Test
    public void longPressRenamesScreen() throws Exception {
        screen("Lobby", "128", "64", null);
        ListView list = programTab();
        // The long-press listener is called directly with the row's view and position.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        EditText field = findEdit(rename.getWindow().getDecorView());
        assertEquals("Lobby", field.getText().toString());
        field.setText("Foyer");
        // The OK button is found by its label text, since only the dialog's window is at hand.
        clickText(rename.getWindow().getDecorView(), navigation.getString(R.string.OK));
        ShadowLooper.idleMainLooper();
        assertEquals(navigation.getString(R.string.modifySuccessfully), ShadowToast.getTextOfLatestToast());
        // The rename is written to the database and shown in a freshly built row.
        assertEquals("Foyer", byScreenId("screen-Lobby").getName());
        assertEquals("Foyer", text(row(list, 0), R.id.TV_name));
    }

    @Test
    public void deleteIconRemovesScreenAfterConfirm() throws Exception {
        screen("Lobby", "128", "64", null);
        ListView list = programTab();
        row(list, 0).findViewById(R.id.iv_shanchu).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_brigSetting serves as the confirm button of the delete dialog.
        confirm.findViewById(R.id.tv_brigSetting).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(byScreenId("screen-Lobby"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void timeIconOpensTimedPlaybackOfTheScreen() throws Exception {
        screen("Lobby", "128", "64", null);
        ListView list = programTab();
        row(list, 0).findViewById(R.id.ll_time_program).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(TimeProgramActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("screen-Lobby", next.getStringExtra("screen_id"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    static boolean clickText(View v, String text) {
        // contentEquals compares the label as a CharSequence; if a matching view's click returns
        // false, the search goes on through its siblings.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
