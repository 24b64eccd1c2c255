/*
 * Robolectric tests that build screens, dialogs and a view directly, with a SetColor activity as
 * host, and check what each does when used. The color list and the amend dialog each start the
 * program editor (MyProgram) with the picked value as an extra. The settings dialog, the
 * device-info dialog and the mixed media view are checked only to open or build.
 */
package com.jalriza.lingxin_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.DialogActivity.DeviceScreenInfo;
import com.jalriza.lingxin_app.DialogActivity.SystemSettingDialog;
import com.jalriza.lingxin_app.DialogActivity.dialog_amend;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens and dialogs of the first commit that nothing in the app starts, each started as its code expects. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedPartsTest {

    @Test
    public void colorLabelOpensTheEditorWithThatColor() {
        SetColor colors = Robolectric.buildActivity(SetColor.class).setup().get();
        colors.findViewById(R.id.TV_Green).performClick();
        Intent next = shadowOf(colors).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), next.getComponent().getClassName());
        // The green label sends an int extra "green" of 3. A missing extra would read as the
        // default 0 and fail here.
        assertEquals(3, next.getIntExtra("green", 0));
        assertTrue(!next.hasExtra("red") && !next.hasExtra("blue"));
    }

    @Test
    public void amendDialogOpensTheEditorWithTheTypedName() {
        SetColor host = Robolectric.buildActivity(SetColor.class).setup().get();
        // The name callback does nothing; the test checks the Intent the dialog starts instead.
        dialog_amend amend = new dialog_amend(host, name -> { });
        amend.show();
        ((EditText) amend.findViewById(R.id.ET_name)).setText("Shop");
        // Confirming passes the typed text to the editor as extra "X".
        amend.findViewById(R.id.LL_determine).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyProgram.class.getName(), next.getComponent().getClassName());
        assertEquals("Shop", next.getStringExtra("X"));
    }

    @Test
    public void partsWithoutAnActionOpen() {
        SetColor host = Robolectric.buildActivity(SetColor.class).setup().get();
        SystemSettingDialog settings = new SystemSettingDialog(host, R.style.dialog);
        settings.show();
        settings.findViewById(R.id.tv_language_setting).performClick();
        settings.findViewById(R.id.tv_clear_cache).performClick();
        // Both options are tapped first, and the test asserts only that the dialog is still open
        // after them.
        assertTrue(settings.isShowing());
        // The result callback is empty because only opening is checked.
        DeviceScreenInfo info = new DeviceScreenInfo(host, R.style.dialog, (d, ok, model, w, h) -> { });
        info.show();
        assertTrue(info.isShowing());
        VideoAndImageScaleView1 mixed = new VideoAndImageScaleView1(host);
        // Building the view must create both its video and its image child.
        assertNotNull(mixed.videoview_mixplay);
        assertNotNull(mixed.imageview_mixplay);
    }
}
