/*
 * Drops the database, seeds one program row with DBOperatingSql.addProgram, and opens
 * regional_management for that program id. The test checks the default play time, fills in the
 * schedule and confirms, then expects the success toast and the screen to finish. Finally it reads
 * the ProgramBasic row back, where the screen's choices must appear as the strings and flags
 * asserted.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

/** A program's play schedule: play time, OSD, weekdays and one time period, saved to its row. */
@RunWith(RobolectricTestRunner.class)
public class RegionalManagementTest {

    @Test
    public void savesTheScheduleOfTheProgram() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        DbManager db = x.getDb(app.getDaoConfig());
        db.dropDb();
        // This row gives the screen a program to load, keyed as "program-r" under screen
        // "screen-r".
        DBOperatingSql.addProgram(app, "screen-r", "program-r", null, 0, 0, 128, 64);
        regional_management screen = Robolectric.buildActivity(regional_management.class,
                new Intent(app, regional_management.class).putExtra("program_id", "program-r")).setup().get();
        // A newly added program shows a play time of 10 before it is edited.
        assertEquals("10", ((EditText) screen.findViewById(R.id.ET_TIME)).getText().toString());
        ((EditText) screen.findViewById(R.id.ET_TIME)).setText("30");
        ((CheckBox) screen.findViewById(R.id.CB_OSD)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.CB_week_one)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.CB_week_seven)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.CB_timeone)).setChecked(true);
        ((TextView) screen.findViewById(R.id.time_one)).setText("08:00");
        ((TextView) screen.findViewById(R.id.time_two)).setText("09:30");
        screen.findViewById(R.id.LL_determine).performClick();
        // The main looper is idled so the save and the toast posted by the confirm tap have run
        // before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.Setupcomplete), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        ProgramBasic saved = db.selector(ProgramBasic.class).where("program_id", "=", "program-r").findFirst();
        assertEquals("30", saved.getProgram_playtime());
        assertEquals("0", saved.getProgram_osd_flag());
        assertEquals("01", saved.getS_weekday());
        // Checking CB_timeone is saved as tpd1 = 1, next to the period's start and end times.
        assertEquals(1, saved.getTpd1());
        assertEquals("08:00", saved.getTpd1_begintime());
        assertEquals("09:30", saved.getTpd1_endtime());
    }
}
