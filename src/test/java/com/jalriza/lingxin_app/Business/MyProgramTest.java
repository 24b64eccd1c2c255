/*
 * Tests the program editor, MyProgram, by going through the app as a user would. Each test starts
 * at the launcher, adds a screen of a given size in the program tab, and then drives the editor
 * and the activities it opens. Those activities are built by hand from the Intent the editor
 * started. Their answers return through deliver, which passes an Intent to the running editor, or
 * through pick, which answers the media picker. Results are checked on the canvas
 * (R.id.child_container) and in the xUtils database, which emptyDb drops before every test; the
 * editor field holds the current controller so leaveEditor and reopen can act on it.
 */
package com.jalriza.lingxin_app.Business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriza.lingxin_app.Activity.AreaPageDwellTimeActivity;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.Activity.TimeProgramActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.DialogActivity.equipment_dialog;
import com.jalriza.lingxin_app.Fragment.Equipment_navigationTest;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.MusicBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.MySql.WebPageBasic;
import com.jalriza.lingxin_app.ProgramManagement.AreaFrame;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.FrameType;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.Music;
import com.jalriza.lingxin_app.ProgramManagement.MusicSelected;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.Web;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.ProgramManagement.words;
import com.jalriza.lingxin_app.ProgramManagement.words_two;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Richeditor;
import com.zhihu.matisse.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.xutils.DbManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The program editor opened from the program tab: areas of each kind, kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class MyProgramTest {

    /**
     * The current editor controller; reopen replaces it, and leaveEditor destroys whichever one it
     * holds at the end.
     */
    private ActivityController<MyProgram> editor;

    @Before
    public void emptyDb() throws Exception {
        // Starting from an empty database means counts and findFirst lookups see only rows this
        // test made.
        db().dropDb();
        // spinners report a selection after layout, as on a phone (not at once with no view)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** The editor keeps its zoom and areas in statics until it is destroyed. */
    @After
    public void leaveEditor() {
        // Cleared so the property set in emptyDb does not reach other test classes that run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Some tests destroy the editor themselves, and the isDestroyed check keeps it from being
        // destroyed a second time.
        if (editor != null && !editor.get().isDestroyed()) {
            editor.pause().stop().destroy();
        }
    }

    @Test
    public void canvasTakesTheScreenSizeAndZooms() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        View canvas = program.findViewById(R.id.child_container);
        assertEquals(320, canvas.getLayoutParams().width);
        assertEquals(160, canvas.getLayoutParams().height);
        TextView percent = program.findViewById(R.id.percentage);
        assertEquals("100%", percent.getText().toString());
        addText("Hi");
        // The width at 100% is kept so it can be compared at 200% and again after zooming back.
        View text = only(program, DragScaleView2.class);
        int width = text.getWidth();

        // One step of big doubles the zoom: the 320x160 canvas becomes 640x320 and the text area's
        // width doubles; idling lets the posted layout changes run.
        program.findViewById(R.id.big).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("200%", percent.getText().toString());
        assertEquals(640, canvas.getLayoutParams().width);
        assertEquals(320, canvas.getLayoutParams().height);
        assertEquals(2 * width, text.getWidth());

        // One step of small undoes it exactly, back to 320 wide and the original area width.
        program.findViewById(R.id.small).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("100%", percent.getText().toString());
        assertEquals(320, canvas.getLayoutParams().width);
        assertEquals(width, text.getWidth());
    }

    @Test
    public void everyKindOfAreaTogetherIsShownAgain() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        addText("Hello");
        program.findViewById(R.id.action_c).performClick();
        pick(png("red.png"));
        program.findViewById(R.id.action_d).performClick();
        pick(video("clip.mp4"));
        program.findViewById(R.id.action_mixplay).performClick();
        pick(png("blue.png"), video("other.mp4"));
        addWeb("http://example.org/", R.id.rb_static);
        // Ten seconds of main-looper time lets posted and delayed work from the five additions
        // finish before the editor is left.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        MyProgram again = reopen();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Five children, one per kind: text, picture, video, mixed and web, each rebuilt from the
        // database.
        assertEquals(5, ((ViewGroup) again.findViewById(R.id.child_container)).getChildCount());
        assertEquals("Hello", only(again, DragScaleView2.class).getTextView().getText().toString());
        assertTrue(shadowOf(only(again, VideoScaleView.class)).getVideoPath().endsWith("clip.mp4"));
        // A double tap on the picture area shows its item grid; one picture was picked, so the
        // grid holds one entry.
        doubleTap(only(again, ImageScaleView.class));
        assertEquals(1, ((GridView) again.findViewById(R.id.GV_list_one)).getAdapter().getCount());
        doubleTap(only(again, VideoAndImageScaleView.class));
        // The mixed area was given a picture and a video, hence two entries.
        assertEquals(2, ((GridView) again.findViewById(R.id.GV_list_one_mixplay)).getAdapter().getCount());
        doubleTap(only(again, WebScaleView.class));
        // The web area starts the Web activity instead of showing a grid; building it from that
        // Intent shows what it was filled with.
        Activity edit = Robolectric.buildActivity(Web.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("http://example.org/", ((EditText) edit.findViewById(R.id.et_web)).getText().toString());
    }

    @Test
    public void textAreaKeepsItsWordsAndStyle() throws Exception {
        editor = newScreen("320", "160");
        editor.get().findViewById(R.id.action_a).performClick();
        // The text button starts words, whose IV_Text starts Richeditor; the rich editor's FL_ok
        // then starts MyProgram, which deliver hands to the running editor.
        Activity effect = Robolectric.buildActivity(words.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        effect.findViewById(R.id.IV_Text).performClick();
        Activity rich = Robolectric.buildActivity(Richeditor.class, shadowOf(effect).getNextStartedActivity()).setup().get();
        EditText words = rich.findViewById(R.id.editor);
        words.setText("Hello");
        // All five letters are selected before bold is pressed, so the style covers the whole
        // word.
        words.setSelection(0, 5);
        rich.findViewById(R.id.tv_bold).performClick();
        // With the multiple-lines box ticked, textShow is expected to be saved as "2".
        rich.findViewById(R.id.CB_Multiplelines).performClick();
        rich.findViewById(R.id.FL_ok).performClick();
        deliver(shadowOf(rich).getNextStartedActivity());

        DragScaleView2 text = only(editor.get(), DragScaleView2.class);
        assertEquals("Hello", text.getTextView().getText().toString());
        // Text areas are stored with area type 8 in AreaBasic; pictures use 4 and music 10, as
        // checked further down.
        assertEquals(8, area(text.getAreaId()).getArea_type());
        TextBasic saved = db().selector(TextBasic.class).where("area_id", "=", text.getAreaId()).findFirst();
        assertEquals("Hello", saved.getText());
        assertEquals("2", saved.getTextShow());
        // The rich text is stored as JSON containing "bold":true; passing it as the message prints
        // the whole value if the check fails.
        assertTrue(saved.getRichText(), saved.getRichText().contains("\"bold\":true"));
    }

    @Test
    public void textPauseTimeTooLongForANumberIsCutTo255() throws Exception {
        editor = newScreen("320", "160");
        editor.get().findViewById(R.id.action_a).performClick();
        Activity effect = Robolectric.buildActivity(words.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        EditText pause = effect.findViewById(R.id.ET_GetText);
        // Eleven nines exceed an int's maximum of 2147483647, yet the field is expected to show
        // 255 straight after setText, with no OK pressed.
        pause.setText("99999999999");
        assertEquals("255", pause.getText().toString());
    }

    @Test
    public void doubleTapOnTextEditsItsWordsAndPauseTime() throws Exception {
        editor = newScreen("320", "160");
        addText("Hello");
        DragScaleView2 text = only(editor.get(), DragScaleView2.class);
        // A double tap on an existing text area starts words_two rather than words, carrying the
        // current words along.
        doubleTap(text);
        Activity effect = Robolectric.buildActivity(words_two.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        ((EditText) effect.findViewById(R.id.ET_GetText)).setText("9");
        // The pause time 9 is typed before the rich-text editor is opened, and must be saved
        // together with the new words.
        effect.findViewById(R.id.IV_Text).performClick();
        Activity rich = Robolectric.buildActivity(Richeditor.class, shadowOf(effect).getNextStartedActivity()).setup().get();
        EditText words = rich.findViewById(R.id.editor);
        assertEquals("Hello", words.getText().toString());
        words.setText("Bye");
        rich.findViewById(R.id.FL_ok).performClick();
        deliver(shadowOf(rich).getNextStartedActivity());

        // The same view object is updated in place, so the reference taken before editing now
        // shows "Bye".
        assertEquals("Bye", text.getTextView().getText().toString());
        TextBasic saved = db().selector(TextBasic.class).where("area_id", "=", text.getAreaId()).findFirst();
        assertEquals("Bye", saved.getText());
        assertEquals("9", saved.getPauseTime());
    }

    /** DragScaleView, the text area that nothing creates, joined as the editor joins DragScaleView2: it moves with a drag and a double tap opens words_two. */
    @Test
    public void unstartedTextAreaMovesAndEditsItsWords() throws Exception {
        editor = newScreen("320", "160");
        // Built with a Handler on the main looper, the id "t1" and 1, then sized, placed and added
        // to the canvas by hand.
        DragScaleView text = new DragScaleView(editor.get(), new Handler(Looper.getMainLooper()), "t1", 1);
        text.setText("Hi");
        // A 120x60 area at margins 40,30 lies inside the 320x160 canvas with room for a drag of
        // 30,20: 40+120+30 = 190 and 30+60+20 = 110.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 60);
        params.leftMargin = 40;
        params.topMargin = 30;
        text.setLayoutParams(params);
        text.setWindow(320, 160);
        // The view is registered as its own click listener; nothing else adds one here.
        text.setOnClickListener(text);
        ((ViewGroup) editor.get().findViewById(R.id.child_container)).addView(text);
        // Layout has to run before getLeft is read, or getLeft would be 0 whatever the margin.
        ShadowLooper.idleMainLooper();
        int left = text.getLeft();
        // Positive dx and dy make drag press in the middle, so the area moves rather than resizes.
        drag(text, 30, 20);
        assertEquals(left + 30, text.getLeft());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        doubleTap(text);
        Intent toWords = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(words_two.class.getName(), toWords.getComponent().getClassName());
        // The current words go to words_two in the word_show_two extra.
        assertEquals("Hi", toWords.getStringExtra("word_show_two"));
    }

    @Test
    public void pictureAreaTakesThePickedPicture() throws Exception {
        editor = newScreen("320", "160");
        File png = png("red.png");
        editor.get().findViewById(R.id.action_c).performClick();
        pick(png);
        ImageScaleView picture = only(editor.get(), ImageScaleView.class);
        // Type 4 marks a picture area; each picked file gets one PictureBasic row that keeps the
        // file's original path.
        assertEquals(4, area(picture.getAreaId()).getArea_type());
        List<PictureBasic> saved = db().selector(PictureBasic.class).where("area_id", "=", picture.getAreaId()).findAll();
        assertEquals(1, saved.size());
        assertEquals(png.getPath(), saved.get(0).getOrgFilePath());
    }

    @Test
    public void morePicturesJoinTheSameAreaOnceStorageIsAllowed() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        program.findViewById(R.id.action_c).performClick();
        pick(png("red.png"));
        ImageScaleView picture = only(program, ImageScaleView.class);
        // Storage permissions are denied after the first pick, so the add button has to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        doubleTap(picture); // the picture list with its add button
        program.findViewById(R.id.image_add_one).performClick();
        // The add button's request is answered as if the user allowed it: the shadow grants the
        // permissions, then the result callback is invoked by hand, because Robolectric does not
        // call it on its own.
        ShadowActivity.PermissionsRequest asked = shadowOf(program).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        program.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        pick(png("blue.png"));

        // The same view is still the only picture area, so the second picture joined it instead of
        // making a new area, leaving two rows for its area id.
        assertEquals(picture, only(program, ImageScaleView.class));
        assertEquals(2, db().selector(PictureBasic.class).where("area_id", "=", picture.getAreaId()).count());
    }

    @Test
    public void videoAreaTakesThePickedVideo() throws Exception {
        editor = newScreen("320", "160");
        File clip = video("clip.mp4");
        editor.get().findViewById(R.id.action_d).performClick();
        pick(clip);
        VideoScaleView video = only(editor.get(), VideoScaleView.class);
        VideoBasic saved = db().selector(VideoBasic.class).where("area_id", "=", video.getAreaId()).findFirst();
        assertEquals(clip.getPath(), saved.getVideo_path());
        // video() registered width 64 and 3500 ms for this path; the stored duration is expected
        // as 3 and the resolution label as "64*48".
        assertEquals(64, saved.getVideo_org_w());
        assertEquals(3, saved.getVideo_duration());
        assertEquals("64*48", ((TextView) editor.get().findViewById(R.id.video_resolution)).getText().toString());
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void mixedAreaTakesPicturesAndVideos() throws Exception {
        editor = newScreen("320", "160");
        File png = png("red.png");
        File clip = video("clip.mp4");
        editor.get().findViewById(R.id.action_mixplay).performClick();
        pick(png, clip);
        VideoAndImageScaleView mixed = only(editor.get(), VideoAndImageScaleView.class);
        List<MixPlayBasic> saved = db().selector(MixPlayBasic.class).where("area_id", "=", mixed.getAreaId()).findAll();
        assertEquals(2, saved.size());
        // Rows follow the order in which the files were picked: the picture first, then the video,
        // whose width 64 comes from the metadata set in video().
        assertEquals(png.getPath(), saved.get(0).getOrgpath());
        assertEquals(clip.getPath(), saved.get(1).getOrgpath());
        assertEquals(64, saved.get(1).getVideo_org_w());
    }

    @Test
    public void mixedItemShowsItsAreaSizeAfterAVideoItem() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        program.findViewById(R.id.action_d).performClick();
        pick(video("clip.mp4"));
        VideoScaleView video = only(program, VideoScaleView.class);
        // Negative dx and dy grab the bottom right corner, so the area shrinks; a new area spans
        // the 160-pixel screen height, and 10 less gives the 150 checked below.
        drag(video, -10, -10);
        doubleTap(video);
        GridView videos = program.findViewById(R.id.GV_video_list_one);
        // Clicking the first grid item fills the item fields, including its height in screen
        // pixels.
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        assertEquals("150", ((EditText) program.findViewById(R.id.et_v_height)).getText().toString());

        program.findViewById(R.id.action_mixplay).performClick();
        pick(png("red.png"));
        VideoAndImageScaleView mixed = only(program, VideoAndImageScaleView.class);
        // Shrunk by 100 from 160, the mixed area must show 60, not the 150 still left in the video
        // fields.
        drag(mixed, -200, -100);
        doubleTap(mixed);
        GridView items = program.findViewById(R.id.GV_list_one_mixplay);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertEquals("60", ((EditText) program.findViewById(R.id.et_height_mixplay)).getText().toString());
    }

    @Test
    public void webAreaKeepsItsAddressAndRefresh() throws Exception {
        editor = newScreen("320", "160");
        addWeb("http://example.org/board", R.id.rb_by_minute);
        WebScaleView page = only(editor.get(), WebScaleView.class);
        WebPageBasic saved = db().selector(WebPageBasic.class).where("area_id", "=", page.getAreaId()).findFirst();
        assertEquals("http://example.org/board", saved.getWeb_path());
        // The by-minute radio button is saved as refresh type 1 with a refresh time of "10".
        assertEquals(1, saved.getRefreshType());
        assertEquals("10", saved.getRefreshtime());

        // a double tap opens the page's settings again with what was saved
        doubleTap(page);
        Activity edit = Robolectric.buildActivity(Web.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        assertEquals("http://example.org/board", ((EditText) edit.findViewById(R.id.et_web)).getText().toString());
        assertEquals(R.id.rb_by_minute, ((RadioGroup) edit.findViewById(R.id.rg_refresh_mode)).getCheckedRadioButtonId());
    }

    @Test
    public void borderIsSwitchedOnWithEffectAndPictureAndKept() throws Exception {
        editor = newScreen("320", "160");
        addText("Hi");
        DragScaleView2 text = only(editor.get(), DragScaleView2.class);
        // A single tap selects the area, and the border button only becomes visible once an area
        // is selected.
        tap(text);
        View borderButton = editor.get().findViewById(R.id.area_biankuan);
        assertEquals(View.VISIBLE, borderButton.getVisibility());
        borderButton.performClick();
        Intent toFrame = shadowOf(editor.get()).getNextStartedActivity();
        // The text area's type 8 travels to AreaFrame in the area_type extra; 0 would mean the
        // extra was missing.
        assertEquals(8, toFrame.getIntExtra("area_type", 0));
        ActivityController<AreaFrame> frame = Robolectric.buildActivity(AreaFrame.class, toFrame).setup();
        ShadowLooper.idleMainLooper();
        // bt_frame_click switches the border on; spinner position 1 then picks the effect, saved
        // as "1".
        frame.get().findViewById(R.id.bt_frame_click).performClick();
        ((Spinner) frame.get().findViewById(R.id.spinner4)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // ll_frame_type opens the FrameType list; choosing row 2 finishes it, and the choice is
        // saved as border type "2".
        frame.get().findViewById(R.id.ll_frame_type).performClick();
        Activity types = Robolectric.buildActivity(FrameType.class, shadowOf(frame.get()).getNextStartedActivity()).setup().get();
        ListView pictures = types.findViewById(R.id.lv_frame);
        pictures.performItemClick(pictures.getAdapter().getView(2, null, pictures), 2, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(types.isFinishing());
        frame.get().findViewById(R.id.IV_Text).performClick();
        // AreaFrame is confirmed with IV_Text and then taken through pause, stop and destroy, as
        // leaving the screen would, before the database is read.
        frame.pause().stop().destroy();

        AreaBasic saved = area(text.getAreaId());
        assertEquals("1", saved.getBorderSW());
        assertEquals("1", saved.getBorderEffect());
        assertEquals("2", saved.getBorderType());

        // opened again, the border screen shows what was chosen
        Activity again = Robolectric.buildActivity(AreaFrame.class, toFrame).setup().get();
        ShadowLooper.idleMainLooper();
        // Rebuilt from the same Intent, the screen shows effect 1, and the spinner is enabled
        // because the border is on.
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner4)).getSelectedItemPosition());
        assertTrue(again.findViewById(R.id.spinner4).isEnabled());
    }

    @Test
    public void lockedAreaStaysPutAndStaysLocked() throws Exception {
        editor = newScreen("320", "160");
        addText("Hi");
        DragScaleView2 text = only(editor.get(), DragScaleView2.class);
        tap(text);
        // IV_click locks the selected area, which the database records as area_switch false.
        editor.get().findViewById(R.id.IV_click).performClick();
        assertEquals(false, area(text.getAreaId()).getArea_switch());
        int left = text.getLeft();
        drag(text, 30, 20);
        // A locked area ignores the drag, so its left edge does not move.
        assertEquals(left, text.getLeft());

        MyProgram again = reopen();
        text = only(again, DragScaleView2.class);
        // After reopening, the lock comes back from the database; a second IV_click on the new
        // editor unlocks it, and the same drag then moves it by 30.
        drag(text, 30, 20);
        assertEquals(left, text.getLeft());
        tap(text);
        editor.get().findViewById(R.id.IV_click).performClick();
        drag(text, 30, 20);
        assertEquals(left + 30, text.getLeft());
    }

    @Test
    public void areaIsMovedAndTheNewPlaceIsSavedWhenTheEditorIsLeft() throws Exception {
        editor = newScreen("320", "160");
        addText("Hi");
        DragScaleView2 text = only(editor.get(), DragScaleView2.class);
        int left = text.getLeft();
        int top = text.getTop();
        // The area moves 40 right and 20 up; reopen leaves the editor first, which is when the new
        // place is saved.
        drag(text, 40, -20);
        assertEquals(left + 40, text.getLeft());

        MyProgram again = reopen();
        AreaBasic saved = area(text.getAreaId());
        assertEquals(left + 40, saved.getArea_left());
        assertEquals(top - 20, saved.getArea_top());
        View shown = only(again, DragScaleView2.class);
        assertEquals(left + 40, shown.getLeft());
        assertEquals(top - 20, shown.getTop());
        // Only the pattern of the screen's time is checked, four, two and two digits split by
        // slashes, since its value depends on the day.
        assertTrue(byScreen().getTime().matches("\\d{4}/\\d{2}/\\d{2}"));
    }

    @Test
    public void fullScreenFillsTheCanvasAtAnyZoom() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        program.findViewById(R.id.action_c).performClick();
        pick(png("red.png"));
        ImageScaleView picture = only(program, ImageScaleView.class);
        drag(picture, -200, -100); // from the bottom right corner: the picture shrinks
        // 320 wide less 200 gives 120.
        assertEquals(120, picture.getWidth());
        // Zoom goes to 200% before full screen, so the view is 640x320, twice the 320 by 160 saved
        // in the database.
        program.findViewById(R.id.big).performClick();
        ShadowLooper.idleMainLooper();

        tap(picture);
        assertEquals(View.VISIBLE, program.findViewById(R.id.ll_full_screen).getVisibility());
        program.findViewById(R.id.ll_full_screen).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(640, picture.getWidth());
        assertEquals(320, picture.getHeight());
        // the size fields are in screen pixels at every zoom
        assertEquals("320", ((EditText) program.findViewById(R.id.et_width)).getText().toString());
        assertEquals("160", ((EditText) program.findViewById(R.id.et_height)).getText().toString());
        AreaBasic saved = area(picture.getAreaId());
        assertEquals(0, saved.getArea_left());
        assertEquals(320, saved.getArea_width());
        assertEquals(160, saved.getArea_height());
    }

    @Test
    public void areaListBringsToFrontAndDeletes() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        program.findViewById(R.id.action_c).performClick();
        pick(png("red.png"));
        addWeb("http://example.org/", R.id.rb_static);
        ImageScaleView picture = only(program, ImageScaleView.class);
        WebScaleView page = only(program, WebScaleView.class);
        ViewGroup canvas = program.findViewById(R.id.child_container);
        // The area added last is drawn on top, so the web page is the canvas's last child.
        assertEquals(page, canvas.getChildAt(canvas.getChildCount() - 1));

        // IV_delet shows the area list, one row per area in the order the areas were added.
        program.findViewById(R.id.IV_delet).performClick();
        ListView areas = program.findViewById(R.id.LV_gram_list);
        assertEquals(View.VISIBLE, program.findViewById(R.id.LL_gram_show).getVisibility());
        assertEquals(2, areas.getAdapter().getCount());
        assertEquals(program.getString(R.string.Image), text(areas, 0));
        assertEquals(program.getString(R.string.web_page), text(areas, 1));
        // Clicking row 0 brings the picture to the front; what ends up last on the canvas is the
        // picture view's parent, not the picture view itself.
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(picture.getParent(), canvas.getChildAt(canvas.getChildCount() - 1));

        program.findViewById(R.id.IV_delet).performClick();
        // ImageIcontwo on row 1 asks to delete the web area; the positive button removes its view,
        // its AreaBasic row and its WebPageBasic row.
        areas.getAdapter().getView(1, null, areas).findViewById(R.id.ImageIcontwo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, find(canvas, WebScaleView.class).size());
        assertEquals(picture, only(program, ImageScaleView.class));
        assertEquals(null, db().selector(AreaBasic.class).where("area_id", "=", page.getAreaId()).findFirst());
        assertEquals(null, db().selector(WebPageBasic.class).where("area_id", "=", page.getAreaId()).findFirst());
        // Opened again, the list shows only the picture.
        program.findViewById(R.id.IV_delet).performClick();
        assertEquals(1, areas.getAdapter().getCount());
    }

    @Test
    public void pageDwellTimeAndBackgroundAreKept() throws Exception {
        editor = newScreen("320", "160");
        File png = png("bg.png");
        editor.get().findViewById(R.id.linear_page_dwell_time).performClick();
        Intent toDwell = shadowOf(editor.get()).getNextStartedActivity();
        Activity dwell = Robolectric.buildActivity(AreaPageDwellTimeActivity.class, toDwell).setup().get();
        ((Spinner) dwell.findViewById(R.id.spinner_dwell_time)).setSelection(1);
        // Idling lets the spinner report position 1 before the time is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) dwell.findViewById(R.id.edit_dwell_time)).setText("30");
        dwell.findViewById(R.id.iv_add_bmg).performClick();
        // The background picker was started from the dwell screen, so that activity is the one
        // answered instead of the editor.
        pick(dwell, png);
        assertEquals(png.getPath(), ((TextView) dwell.findViewById(R.id.tv_bmg_path)).getText().toString());
        dwell.findViewById(R.id.linear_set_dwell_time_btn).performClick();
        assertTrue(dwell.isFinishing());

        ProgramBasic saved = db().selector(ProgramBasic.class).where("program_id", "=", toDwell.getStringExtra("program_id")).findFirst();
        // Spinner position 1, the time 30 and the picture path are saved on the program row named
        // by the program_id extra.
        assertEquals(1, saved.getAreaDwellType());
        assertEquals(30, saved.getAreaPageDwellTime());
        assertEquals(png.getPath(), saved.getBgImg());

        // After the editor is left and reopened, the dwell screen is rebuilt from the first Intent
        // and must show the saved values.
        reopen();
        dwell = Robolectric.buildActivity(AreaPageDwellTimeActivity.class, toDwell).setup().get();
        assertEquals("30", ((EditText) dwell.findViewById(R.id.edit_dwell_time)).getText().toString());
        assertEquals(png.getPath(), ((TextView) dwell.findViewById(R.id.tv_bmg_path)).getText().toString());
    }

    @Test
    public void childProgramsAreAddedOpenedAndDeleted() throws Exception {
        editor = newScreen("320", "160");
        MyProgram program = editor.get();
        addText("First");
        // programId reads the program of the first text area on the canvas, so it is called right
        // after each text is added.
        String first = programId();

        program.findViewById(R.id.IV_gram).performClick();
        Intent toList = shadowOf(program).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Gram_list.class, toList).setup().get();
        // IV_add in the program list starts the editor with a new program, whose canvas shows none
        // of the first program's text.
        list.findViewById(R.id.IV_add).performClick();
        deliver(shadowOf(list).getNextStartedActivity());
        assertEquals(0, find(program.findViewById(R.id.child_container), DragScaleView2.class).size());
        addText("Second");
        String second = programId();
        assertTrue(!first.equals(second));

        list = Robolectric.buildActivity(Gram_list.class, toList).setup().get();
        ListView programs = list.findViewById(R.id.LV_program_list);
        assertEquals(2, programs.getAdapter().getCount());
        // Row 0 is the first program; clicking it sends the editor back to it, so "First" is shown
        // again.
        programs.performItemClick(programs.getAdapter().getView(0, null, programs), 0, 0);
        ShadowLooper.idleMainLooper();
        deliver(shadowOf(list).getNextStartedActivity());
        assertEquals("First", only(program, DragScaleView2.class).getTextView().getText().toString());

        list = Robolectric.buildActivity(Gram_list.class, toList).setup().get();
        programs = list.findViewById(R.id.LV_program_list);
        // The long-click listener is called directly on row 1; after the deletion is confirmed,
        // neither the second program nor any of its areas remains.
        programs.getOnItemLongClickListener().onItemLongClick(programs, programs.getAdapter().getView(1, null, programs), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, programs.getAdapter().getCount());
        assertEquals(null, db().selector(ProgramBasic.class).where("program_id", "=", second).findFirst());
        assertEquals(0, db().selector(AreaBasic.class).where("program_id", "=", second).count());
    }

    @Test
    public void timedPlaybackKeepsTypeDatesAndDaysPerScreen() throws Exception {
        editor = newScreen("320", "160");
        String screenId = editor.get().getIntent().getStringExtra("screen_id");
        // Destroyed here, so leaveEditor's isDestroyed check passes it over later.
        editor.pause().stop().destroy();
        ActivityController<MyProgram> other = newScreen("64", "32");
        String otherId = other.get().getIntent().getStringExtra("screen_id");
        other.pause().stop().destroy();
        // The other screen gets one row of its own; the count at the end shows that clearing the
        // first screen's list leaves it alone.
        Activity otherTimes = timeProgram(otherId);
        otherTimes.findViewById(R.id.iv_add_dmd_time).performClick();

        Activity times = timeProgram(screenId);
        ((Spinner) times.findViewById(R.id.sp_channel)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // A dmd time, a tms time, Sunday turned off, the dmd list cleared and one dmd time added
        // again: one row stays in each list, with Sunday off and Monday on.
        times.findViewById(R.id.iv_add_dmd_time).performClick();
        times.findViewById(R.id.iv_add_tms_time).performClick();
        times.findViewById(R.id.sunday).performClick();
        times.findViewById(R.id.image_clear_dmd_list).performClick();
        times.findViewById(R.id.iv_add_dmd_time).performClick();

        // Channel position 2 is saved as program type 2 on the screen's DataMessage row.
        assertEquals(2, db().selector(DataMessage.class).where("screen_id", "=", screenId).findFirst().getProgramtype());
        assertEquals(1, db().selector(PlayDmdBasic.class).where("screen_id", "=", otherId).count());
        // A new TimeProgramActivity reads everything back from the database.
        times = timeProgram(screenId);
        assertEquals(2, ((Spinner) times.findViewById(R.id.sp_channel)).getSelectedItemPosition());
        assertEquals(1, ((RecyclerView) times.findViewById(R.id.lv_date_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) times.findViewById(R.id.lv_time_list)).getAdapter().getItemCount());
        assertEquals(false, ((CheckedTextView) times.findViewById(R.id.sunday)).isChecked());
        assertEquals(true, ((CheckedTextView) times.findViewById(R.id.monday)).isChecked());
    }

    @Test
    public void defaultProgramIsTickedForAScreenWithoutPrograms() throws Exception {
        // No screen has this id, so no programs exist for it, and the box must still take the
        // tick.
        Activity times = timeProgram("screen-without-programs");
        CheckBox box = times.findViewById(R.id.ctv_default_program);
        box.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(box.isChecked());
    }

    @Test
    public void backgroundMusicIsPickedFromTheSongsAndSwitchedOff() throws Exception {
        editor = newScreen("320", "160");
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tune.mp3");
        song.getParentFile().mkdirs();
        // 2048 bytes, the same as the SIZE column of the media row below.
        Files.write(song.toPath(), new byte[2048]);
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.IS_MUSIC});
        // A DURATION of 215000 ms is 3 min 35 s, which the song row shows as "03:35".
        songs.addRow(new Object[]{1, "Tune", "", "", 0, 215000, 2048, song.getPath(), 1});
        // The rows go into the static field before the provider is registered, because every query
        // returns that field.
        MediaProvider.rows = songs;
        // Registers MediaProvider under MediaStore.AUTHORITY, so MediaStore audio queries reach
        // it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        editor.get().findViewById(R.id.action_f).performClick();
        Intent toSelected = shadowOf(editor.get()).getNextStartedActivity();
        String musicArea = toSelected.getStringExtra("area_id");
        // The music button creates the area before its screen opens: type 10, with its id in the
        // area_id extra.
        assertEquals(10, area(musicArea).getArea_type());
        Activity selected = Robolectric.buildActivity(MusicSelected.class, toSelected).setup().get();
        selected.findViewById(R.id.LL_select).performClick();
        // LL_select opens the song list; ticking row 0 and pressing LL_determine sends the choice
        // back to a new MusicSelected.
        Activity music = Robolectric.buildActivity(Music.class, shadowOf(selected).getNextStartedActivity()).setup().get();
        ListView list = music.findViewById(R.id.lv_music);
        list.getAdapter().getView(0, null, list).findViewById(R.id.CB_list).performClick();
        music.findViewById(R.id.LL_determine).performClick();

        selected = Robolectric.buildActivity(MusicSelected.class, shadowOf(music).getNextStartedActivity()).setup().get();
        list = selected.findViewById(R.id.lv_music);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tune", ((TextView) row.findViewById(R.id.TV_name)).getText().toString());
        assertEquals("03:35", ((TextView) row.findViewById(R.id.TV_time)).getText().toString());
        assertEquals(song.getPath(), db().selector(MusicBasic.class).where("area_id", "=", musicArea).findFirst().getPath());
        // bt_music switches the music off, which is saved as music_click false.
        selected.findViewById(R.id.bt_music).performClick();
        assertEquals(false, area(musicArea).getMusic_click());
    }

    /** The phone's media list, as the songs screen queries it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; a test sets it before
         * registering the provider.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same cursor, whatever its URI, projection, selection or order.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Writes change nothing and report 0 rows or a null URI.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- the user's steps ----

    /** The timed-playback screen as a row of the program tab opens it. */
    private static Activity timeProgram(String screenId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeProgramActivity.class);
        intent.putExtra("screen_id", screenId);
        Activity times = Robolectric.buildActivity(TimeProgramActivity.class, intent).setup().get();
        // Idling lets work posted during setup finish before the caller reads the views.
        ShadowLooper.idleMainLooper();
        return times;
    }

    private String programId() throws Exception {
        // Goes from the first text area on the canvas through its AreaBasic row to the program id;
        // with no text area, get(0) throws.
        return db().selector(AreaBasic.class).where("area_id", "=",
                ((com.jalriza.lingxin_app.controller.ViewInterface) find(editor.get().findViewById(R.id.child_container), DragScaleView2.class).get(0)).getAreaId())
                .findFirst().getProgram_id();
    }

    private DataMessage byScreen() throws Exception {
        // The DataMessage row for the screen id the current editor was opened with.
        return db().selector(DataMessage.class).where("screen_id", "=", editor.get().getIntent().getStringExtra("screen_id")).findFirst();
    }

    private static String text(ListView list, int row) {
        // Builds the row view fresh from the adapter and reads its show_name label.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.show_name)).getText().toString();
    }

    /** A finger put down on the area and lifted: selects it. */
    static void tap(View area) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // not the second tap of a double tap
        touch(area);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View area) {
        // Down and up share one time stamp at the centre of the view, so they count as one quick
        // tap.
        long t = android.os.SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, area.getWidth() / 2f, area.getHeight() / 2f, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, area.getWidth() / 2f, area.getHeight() / 2f, 0));
    }

    static void doubleTap(View area) {
        // tap waits 600 ms first, and the second touch follows with no wait, so the two touches
        // make a double tap.
        tap(area);
        touch(area);
        ShadowLooper.idleMainLooper();
    }

    /** A finger drags the area from its middle (or, to resize, from its bottom right corner when dx and dy are negative). */
    static void drag(View area, int dx, int dy) {
        // Waits first so the drag does not join a tap made just before.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        long t = android.os.SystemClock.uptimeMillis();
        // A corner press lands two pixels inside the bottom right: a 320x160 area is pressed at
        // 318,158 and moved to 318+dx, 158+dy.
        float x = dx < 0 && dy < 0 ? area.getWidth() - 2 : area.getWidth() / 2f;
        float y = dx < 0 && dy < 0 ? area.getHeight() - 2 : area.getHeight() / 2f;
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move straight to the end point 10 ms after the down, then the up 10 ms later at the
        // same point.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Answers the media picker that the editor opened with these files, as its Done button does. */
    private void pick(File... files) {
        pick(editor.get(), files);
    }

    private static void pick(Activity from, File... files) {
        // The next request started for a result must be for MatisseActivity; it is answered with
        // the paths under extra_result_selection_path.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        // The request's own Intent is passed back, so the activity gets the request code it used.
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        ShadowLooper.idleMainLooper();
    }

    /** Web button, address and refresh mode, OK: the page area comes back into the editor. */
    private void addWeb(String url, int refreshMode) {
        editor.get().findViewById(R.id.action_h).performClick();
        Activity web = Robolectric.buildActivity(Web.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        ((EditText) web.findViewById(R.id.et_web)).setText(url);
        ((RadioGroup) web.findViewById(R.id.rg_refresh_mode)).check(refreshMode);
        // LL_determine starts MyProgram again, which deliver hands to the running editor.
        web.findViewById(R.id.LL_determine).performClick();
        deliver(shadowOf(web).getNextStartedActivity());
    }

    /** A real 1x1 PNG picture in the phone's Pictures folder. */
    static File png(String name) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // mkdirs creates the folder on first use, and Files.write replaces any file of the same
        // name.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        return f;
    }

    /** A small video file in the Movies folder; the host has no decoder, so its size and length are given to the media reader. */
    static File video(String name) throws Exception {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        f.getParentFile().mkdirs();
        // The bytes are zeros; the width 64, height 48 and 3500 ms registered below are what the
        // tests read back.
        Files.write(f.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3500");
        return f;
    }

    static DbManager db() {
        // Uses the database handle from Equipment_navigationTest, so both test classes work on the
        // same database.
        return Equipment_navigationTest.db();
    }

    /** From the app's start: program tab, add a screen of this size, which opens its editor. */
    static ActivityController<MyProgram> newScreen(String width, String height) {
        // Each call starts the app afresh from the launcher, so a test can make several screens in
        // turn.
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        navigation.findViewById(R.id.IV_equipment).performClick();
        // IV_equipment opens the new-screen dialog; its width, height and LL_determine start the
        // editor.
        Activity dialog = Robolectric.buildActivity(equipment_dialog.class, shadowOf(navigation).getNextStartedActivity()).setup().get();
        ((EditText) dialog.findViewById(R.id.ET_width)).setText(width);
        ((EditText) dialog.findViewById(R.id.ET_height)).setText(height);
        dialog.findViewById(R.id.LL_determine).performClick();
        // Returned as a controller, so callers can destroy the editor or send it new Intents.
        ActivityController<MyProgram> editor = Robolectric.buildActivity(MyProgram.class, shadowOf(dialog).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Leaves the editor and opens the screen again from its row of the program tab (the test's only screen). */
    private MyProgram reopen() throws Exception {
        // The screen id is read before the editor is destroyed, to check that the reopened editor
        // gets the same one.
        String screenId = editor.get().getIntent().getStringExtra("screen_id");
        editor.pause().stop().destroy();
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        ((BottomNavigationView) navigation.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_program);
        ShadowLooper.idleMainLooper();
        ListView list = navigation.findViewById(R.id.LV_EquipmentList);
        // Row 0 is the test's only screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent toEditor = shadowOf(navigation).getNextStartedActivity();
        assertEquals(screenId, toEditor.getStringExtra("screen_id"));
        // Replacing the field makes later editor.get() calls and leaveEditor use the reopened
        // editor.
        editor = Robolectric.buildActivity(MyProgram.class, toEditor).setup();
        ShadowLooper.idleMainLooper();
        return editor.get();
    }

    /** Text button, effect screen, rich-text editor, OK: the text comes back into the editor. */
    private void addText(String words) {
        MyProgram program = editor.get();
        program.findViewById(R.id.action_a).performClick();
        Intent toWords = shadowOf(program).getNextStartedActivity();
        Activity effect = Robolectric.buildActivity(words.class, toWords).setup().get();
        effect.findViewById(R.id.IV_Text).performClick();
        Intent toRich = shadowOf(effect).getNextStartedActivity();
        Activity rich = Robolectric.buildActivity(Richeditor.class, toRich).setup().get();
        ((EditText) rich.findViewById(R.id.editor)).setText(words);
        rich.findViewById(R.id.FL_ok).performClick();
        Intent back = shadowOf(rich).getNextStartedActivity();
        // The rich editor's OK starts MyProgram again; deliver passes it to the running editor
        // instead of building a second one.
        assertEquals(MyProgram.class.getName(), back.getComponent().getClassName());
        deliver(back);
    }

    /** Delivers an Intent to the running (singleTask) editor as the system does. */
    private void deliver(Intent intent) {
        // newIntent runs onNewIntent on the existing activity, and idling runs what that posts.
        editor.newIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    static AreaBasic area(String areaId) throws Exception {
        // assertNotNull makes a missing row fail here rather than as a null pointer in the caller.
        AreaBasic area = db().selector(AreaBasic.class).where("area_id", "=", areaId).findFirst();
        assertNotNull(area);
        return area;
    }

    static <T extends View> T only(MyProgram program, Class<T> type) {
        // Searches the whole canvas tree, so an area inside a wrapper view is still found.
        List<T> all = find(program.findViewById(R.id.child_container), type);
        // Exactly one view of the type must exist, and the message names the type when the count
        // differs.
        assertEquals(type.getSimpleName() + " areas on the canvas", 1, all.size());
        return all.get(0);
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first: the root is checked before its children, and each child's subtree is
        // searched in child order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
