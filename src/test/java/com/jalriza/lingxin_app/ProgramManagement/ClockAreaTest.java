/*
 * Each test starts the app from its launcher, then goes through the program tab and
 * equipment_dialog into MyProgram, building every activity from the Intent the previous one
 * started. Clocks reach the canvas in one of two ways: through the add-clock button, or by coming
 * back from the older clock and clock_two screens via editor.newIntent. ClockPropertyView is
 * driven through its settings ListView, with rows found by title where the helpers allow.
 * Assertions read ClockScaleView children of child_container, where type 18 is the analog clock
 * and 13 the digital clock, and they read the AreaBasic, DClockBasic and ClockBasic rows keyed by
 * area id. The main looper is idled after each UI step so posted work has finished.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import static com.jalriza.lingxin_app.Business.MyProgramTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.ClockBasic;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ClockPropertyView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.A1NavgationView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.SegmentCell;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.UISegment;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1Cell;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.A1SegmentCell;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.view.cell.TextViewCell;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.DataEquipment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Clock areas in the program editor: the add-clock button and a double tap open ClockPropertyView,
 * whose settings are saved into DClockBasic and shown by ClockScaleView; the older clock screens
 * return into the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockAreaTest {

    @Test
    public void analogClockIsAddedEditedAndShownAgain() throws Exception {
        ActivityController<MyProgram> editor = newScreen();
        ClockPropertyView view = addClock(editor.get());
        // Row 3 is the clock-type segment; tag 0 selects the analog clock, which is saved below as
        // clockType "0".
        segment(view, 3, 0); // Analog clock
        // The first time-zone choice is saved as the value "300", and after the reopen it is shown
        // as the timezone_1 label.
        popover(view, R.string.clock_timezone, 0);
        // Row 0 of the pointer-colour page is the hour hand; red 0, green 255 and blue 0 are saved
        // as the lowercase hex string "#00ff00".
        pickColour(nav(view, R.string.point_color), 0, 0, 255, 0); // hour hand
        dismiss(view);

        // onlyClock also asserts that the canvas holds exactly one clock and that its type is 18.
        String areaId = onlyClock(editor.get(), 18).getAreaId();
        assertEquals(18, area(areaId).getArea_type());
        DClockBasic saved = clockRow(areaId);
        assertEquals("0", saved.getClockType());
        assertEquals("300", saved.getTimeZoneValue());
        assertEquals("#00ff00", saved.getHourColor());

        // Reopening destroys this editor and rebuilds one from the saved DataMessage row, so what
        // is checked next comes from the database rather than from the old views.
        MyProgram again = reopen(editor, editor.get().getIntent().getStringExtra("screen_id"));
        view = doubleTap(again, onlyClock(again, 18));
        // Row 4's detail label shows the saved time zone as text.
        assertEquals(string(R.string.timezone_1), ((A1Cell) cell(view, 4)).getDetailLabel().getText().toString());
    }

    @Test
    public void digitalClockIsAddedEditedAndShownAgain() throws Exception {
        ActivityController<MyProgram> editor = newScreen();
        ClockPropertyView view = addClock(editor.get());
        segment(view, 3, 1); // Digital clock
        // For a digital clock, row 5 must be the layout segment before the test taps one of its
        // items by its text.
        assertEquals(string(R.string.layout), rows(view).get(5));
        tapSegmentItem(((A1SegmentCell) cell(view, 5)).getSegment(), string(R.string.sing_line));
        A1NavgationView date = nav(view, R.string.date);
        // Choice 6 on the date page is saved as dateFormat "2".
        date.getListView1().performItemClick(cell(date.getListView1(), 6), 6, 6); // YYYY-MM-DD
        ((TextViewCell) cell(nav(view, R.string.custom_text).getListView1(), 0)).getEditTextView().setText("Hello");
        dismiss(view);

        // A digital clock appears on the canvas as a type-13 area.
        ClockScaleView clock = onlyClock(editor.get(), 13);
        DClockBasic saved = clockRow(clock.getAreaId());
        assertEquals("1", saved.getClockType());
        assertEquals("1", saved.getLayout()); // "1" is one line on the canvas and the device
        assertEquals("2", saved.getDateFormat());
        assertEquals("Hello", saved.getText());
        assertEquals(13, area(clock.getAreaId()).getArea_type());

        MyProgram again = reopen(editor, editor.get().getIntent().getStringExtra("screen_id"));
        view = doubleTap(again, onlyClock(again, 13));
        UISegment layout = ((A1SegmentCell) cell(view, 5)).getSegment();
        // A segment item's tag equals its index, so the view tagged with getSelectedIndex is the
        // selected item, whose text must read as single line.
        assertEquals(string(R.string.sing_line), ((TextView) layout.findViewWithTag(layout.getSelectedIndex())).getText());
        // Switching the existing digital clock to analog replaces its canvas view: afterwards
        // there is one type-18 clock, none of type 13, and the same area row has type 18.
        segment(view, 3, 0); // now analog
        dismiss(view);
        assertEquals(18, onlyClock(again, 18).getType());
        assertEquals(0, clocks(again, 13).size());
        // The DClockBasic fetched before the switch still carries the area id, which shows that
        // the area keeps its id while changing type.
        assertEquals(18, area(saved.getArea_id()).getArea_type());
    }

    @Test
    public void clocksOnTwoScreensKeepTheirOwnSettings() throws Exception {
        ActivityController<MyProgram> first = newScreen();
        ClockPropertyView view = addClock(first.get());
        segment(view, 3, 0);
        dismiss(view);
        String firstArea = onlyClock(first.get(), 18).getAreaId();
        // The first editor is destroyed before the second screen is made, so each area id is read
        // from a canvas that holds only its own clock.
        first.pause().stop().destroy();

        ActivityController<MyProgram> second = newScreen();
        view = addClock(second.get());
        segment(view, 3, 1);
        dismiss(view);
        String secondArea = onlyClock(second.get(), 13).getAreaId();

        assertEquals("0", clockRow(firstArea).getClockType());
        assertEquals("1", clockRow(secondArea).getClockType());
    }

    @Test
    public void olderClockScreensReturnIntoTheEditor() throws Exception {
        ActivityController<MyProgram> editor = newScreen();
        // The older clock screen is built from the Intent that Select's clock button starts, so it
        // sees the same extras as in the app.
        Activity digital = Robolectric.buildActivity(clock.class, fromSelect()).setup().get();
        check(digital, R.id.CB_time, R.id.CB_week_eight, R.id.CB_week_nine, R.id.CB_week_ten); // with the lunar date
        size(digital, "400", "200");
        Intent back = determine(digital);
        assertEquals(13, back.getIntExtra("areatype", 0));
        // clockstr holds one entry per line: the first is the fixed format string, and the second
        // must be a date such as "2024-1-5", because the pattern allows a month and day that are
        // not zero-padded.
        String[] lines = back.getStringExtra("clockstr").split("\n");
        assertEquals("%N%n%r", lines[0]);
        assertTrue(lines[1], lines[1].matches("\\d{4}-\\d+-\\d+"));
        // newIntent delivers the older screen's reply to the running editor, which must turn it
        // into a canvas clock.
        editor.newIntent(back);
        ShadowLooper.idleMainLooper();
        ClockScaleView shown = onlyClock(editor.get(), 13);
        // The canvas clock must carry the same Area_id that the older screen returned.
        assertEquals(back.getStringExtra("Area_id"), shown.getAreaId());
        assertTrue(shown.createDigitalClock(clockRow(shown.getAreaId())).startsWith("%N%n%r\n")); // as its clock thread redraws it
        dismiss(doubleTap(editor.get(), shown)); // the new editor keeps it digital
        onlyClock(editor.get(), 13);

        // clock_two is built without extras; after CB_clock is checked, its reply carries
        // clocktime 2.
        Activity two = Robolectric.buildActivity(clock_two.class).setup().get();
        check(two, R.id.CB_clock);
        two.findViewById(R.id.LL_determine).performClick();
        Intent fromTwo = shadowOf(two).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), fromTwo.getComponent().getClassName());
        assertEquals(2, fromTwo.getIntExtra("clocktime", 0));
        editor.newIntent(fromTwo);
        ShadowLooper.idleMainLooper();
        onlyClock(editor.get(), 13);
    }

    @Test
    public void analogClockFromTheOlderScreenKeepsItsOptionsAndOpensInTheNewEditor() throws Exception {
        ActivityController<MyProgram> editor = newScreen();
        Activity analog = Robolectric.buildActivity(clock.class, fromSelect()).setup().get();
        check(analog, R.id.CB_clock, R.id.CB_time_one);
        ((EditText) analog.findViewById(R.id.ET_word)).setText("Lobby");
        size(analog, "200", "200");
        Intent back = determine(analog);
        assertEquals(18, back.getIntExtra("areatype", 0));
        String areaId = back.getStringExtra("Area_id");
        // The older screen saves its options in a ClockBasic row, not in DClockBasic, under the
        // returned area id.
        ClockBasic saved = db().selector(ClockBasic.class).where("area_id", "=", areaId).findFirst();
        assertEquals(1, saved.getAc_showmode_date());
        assertEquals("Lobby", saved.getAc_topstr_context());
        assertEquals("星期一", saved.getAc_weeklang_mon());
        editor.newIntent(back);
        ShadowLooper.idleMainLooper();

        // Opening and closing the new property view on this clock writes a DClockBasic row with
        // clockType "0" while keeping the area id from the older screen.
        dismiss(doubleTap(editor.get(), onlyClock(editor.get(), 18)));
        assertEquals(areaId, onlyClock(editor.get(), 18).getAreaId());
        assertEquals("0", clockRow(areaId).getClockType());
    }

    // ---- the user's steps ----

    /** From the app's start: program tab, add a screen (equipment_dialog), which opens the editor. */
    private static ActivityController<MyProgram> newScreen() {
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        navigation.findViewById(R.id.IV_equipment).performClick();
        Intent toDialog = shadowOf(navigation).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(equipment_dialog.class, toDialog).setup().get();
        dialog.findViewById(R.id.LL_determine).performClick();
        Intent toEditor = shadowOf(dialog).getNextStartedActivity();
        // setup runs create, start and resume, so the editor's canvas is ready when it is
        // returned.
        ActivityController<MyProgram> editor = Robolectric.buildActivity(MyProgram.class, toEditor).setup();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** The chooser's clock button: the Intent it starts the clock screen with. */
    private static Intent fromSelect() {
        Activity select = Robolectric.buildActivity(Select.class).setup().get();
        select.findViewById(R.id.LL_clock).performClick();
        Intent toClock = shadowOf(select).getNextStartedActivity();
        // The chooser must start the older clock activity, not the new property view.
        assertEquals(clock.class.getName(), toClock.getComponent().getClassName());
        return toClock;
    }

    /** Leaves the editor and opens the screen again as the program tab's list does. */
    private static MyProgram reopen(ActivityController<MyProgram> old, String screenId) throws Exception {
        // The old editor is destroyed first, so only the rebuilt editor's views are searched
        // afterwards.
        old.pause().stop().destroy();
        DataMessage row = db().selector(DataMessage.class).where("screen_id", "=", screenId).findFirst();
        // Width and height are parsed to int for DataEquipment and turned back into strings for
        // the extras; for example "128" becomes 128 and then "128" again. A value that is not a
        // number throws NumberFormatException here.
        int width = Integer.parseInt(row.getWidth());
        int height = Integer.parseInt(row.getHeight());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProgram.class);
        intent.putExtra("screen_id", row.getScreen_id());
        intent.putExtra("Fwidth", "" + width);
        intent.putExtra("Fheight", "" + height);
        // The "data" extra carries the device's address, size and MAC, taken from the same row.
        intent.putExtra("data", new DataEquipment(row.getIpaddress(), width, height, row.getMac()));
        MyProgram editor = Robolectric.buildActivity(MyProgram.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static ClockPropertyView addClock(MyProgram editor) {
        editor.findViewById(R.id.action_b).performClick();
        ShadowLooper.idleMainLooper();
        // The last ClockPropertyView found under the decor view is taken, on the assumption that
        // the one just opened comes last in find's order.
        return last(find(editor.getWindow().getDecorView(), ClockPropertyView.class));
    }

    private static ClockPropertyView doubleTap(MyProgram editor, ClockScaleView clock) {
        // Two clicks with no looper idle between them count as a double tap.
        clock.performClick();
        clock.performClick();
        ShadowLooper.idleMainLooper();
        ClockPropertyView view = last(find(editor.getWindow().getDecorView(), ClockPropertyView.class));
        // A property view that was found but hidden would mean the double tap did not open it.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    private static void dismiss(ClockPropertyView view) {
        // Tapping left_view closes the property view; the tests read saved settings only after
        // this step.
        view.findViewById(R.id.left_view).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void segment(ClockPropertyView view, int row, int item) {
        ((SegmentCell) cell(view, row)).getSegmaent().findViewWithTag(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapSegmentItem(UISegment segment, String text) {
        for (int i = 0; i < segment.getChildCount(); i++) {
            // contentEquals compares with the CharSequence from getText without a toString; the
            // first child whose text matches is clicked.
            if (text.contentEquals(((TextView) segment.getChildAt(i)).getText())) {
                segment.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Taps a row that opens a list of choices and picks one. */
    private static void popover(ClockPropertyView view, int title, int choice) {
        ListView list = list(view);
        // The row is found by its title, so this helper still works when the rows above it differ
        // between clock types.
        int row = rows(view).indexOf(string(title));
        list.performItemClick(cell(list, row), row, row);
        ShadowLooper.idleMainLooper();
        // The choices appear in the most recently shown dialog, inside its a1_pop_listview.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.a1_pop_listview);
        choices.performItemClick(cell(choices, choice), choice, choice);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row that opens a page of sub-settings. */
    private static A1NavgationView nav(ClockPropertyView view, int title) {
        ListView list = list(view);
        int row = rows(view).indexOf(string(title));
        list.performItemClick(cell(list, row), row, row);
        ShadowLooper.idleMainLooper();
        // The sub-settings page is the last A1NavgationView found inside the property view.
        return last(find(view, A1NavgationView.class));
    }

    private static void pickColour(A1NavgationView nav, int row, int red, int green, int blue) {
        ListView list = nav.getListView1();
        list.performItemClick(cell(list, row), row, row);
        // The colour picker opens as a PopupWindow, so it is found through the application
        // shadow's latest popup and not through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((SeekBar) content.findViewById(R.id.sb_r_red)).setProgress(red);
        ((SeekBar) content.findViewById(R.id.sb_g_green)).setProgress(green);
        ((SeekBar) content.findViewById(R.id.sb_b_blue)).setProgress(blue);
        // Tapping tv_done applies the three SeekBar values.
        content.findViewById(R.id.tv_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void check(Activity activity, int... boxes) {
        for (int box : boxes) {
            activity.findViewById(box).performClick();
            // performClick toggles a checkbox, so every listed box must start unchecked; a box
            // listed twice would end unchecked and fail here.
            assertTrue(((CheckBox) activity.findViewById(box)).isChecked());
        }
    }

    private static void size(Activity clockScreen, String width, String height) {
        ((EditText) clockScreen.findViewById(R.id.et_w)).setText(width);
        ((EditText) clockScreen.findViewById(R.id.et_h)).setText(height);
    }

    private static Intent determine(Activity clockScreen) {
        clockScreen.findViewById(R.id.LL_determine).performClick();
        Intent back = shadowOf(clockScreen).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), back.getComponent().getClassName());
        // Confirming must also finish the older screen, so it does not stay on the back stack
        // above the editor.
        assertTrue(clockScreen.isFinishing());
        return back;
    }

    // ---- what the user sees and what was saved ----

    private static ListView list(ClockPropertyView view) {
        return view.findViewById(R.id.a1_clock_property_listView);
    }

    private static List<String> rows(ClockPropertyView view) {
        ListView list = list(view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are the row titles, cast to String; this is the list that
            // popover and nav search by title.
            titles.add((String) list.getAdapter().getItem(i));
        }
        return titles;
    }

    private static View cell(ClockPropertyView view, int row) {
        return cell(list(view), row);
    }

    /** The row as the list shows it (built by the list's adapter when it is scrolled out of sight). */
    private static View cell(ListView list, int row) {
        // getChildAt counts only the children on screen, so the position is shifted by the first
        // visible one; for example, with position 2 first on screen, row 5 is child 3. When the
        // row is off screen, that lookup gives null and the adapter builds a detached row instead.
        View shown = list.getChildAt(row - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(row, null, list);
    }

    private static List<ClockScaleView> clocks(MyProgram editor, int type) {
        List<ClockScaleView> found = new ArrayList<>();
        // Only views under child_container count, so clocks are taken from the canvas alone.
        for (ClockScaleView clock : find(editor.findViewById(R.id.child_container), ClockScaleView.class)) {
            if (clock.getType() == type) {
                found.add(clock);
            }
        }
        return found;
    }

    private static ClockScaleView onlyClock(MyProgram editor, int type) {
        List<ClockScaleView> all = find(editor.findViewById(R.id.child_container), ClockScaleView.class);
        assertEquals("clocks on the canvas", 1, all.size());
        assertEquals(type, all.get(0).getType());
        return all.get(0);
    }

    private static AreaBasic area(String areaId) throws Exception {
        AreaBasic area = db().selector(AreaBasic.class).where("area_id", "=", areaId).findFirst();
        assertNotNull(area);
        return area;
    }

    private static DClockBasic clockRow(String areaId) throws Exception {
        DClockBasic row = db().selector(DClockBasic.class).where("area_id", "=", areaId).findFirst();
        assertNotNull("clock settings of " + areaId, row);
        return row;
    }

    private static DbManager db() {
        // The same DaoConfig the application uses is passed in, so the test reads the database the
        // app writes.
        return x.getDb(((MyApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T> T last(List<T> list) {
        // An empty list fails here with an assertion instead of an index exception.
        assertTrue(!list.isEmpty());
        return list.get(list.size() - 1);
    }
}
