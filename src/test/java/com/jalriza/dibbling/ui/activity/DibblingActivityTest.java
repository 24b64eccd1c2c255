/*
 * Drives the on-demand play screen (DibblingActivity) end to end under Robolectric against a local
 * Device that serves a temporary folder. Each test places files in that folder, reaches the screen
 * through the scan tab's device row with open, then acts through views, dialogs and the picker and
 * chooser activities, whose results it feeds back by hand. The device's state map is read to check
 * what reached it (playing type, frames, play request) and written to steer it (disk space,
 * password). waitFor polls a condition while advancing the main looper in step with real time,
 * because loading, sending and playing finish on other threads. After each test stop tears down
 * the activity, the device and process-wide singletons so the next test starts from a fresh app.
 */
package com.jalriza.dibbling.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.baselibrary.bean.materiallist.materialitem.Matter;
import com.jalriza.baselibrary.utils.ObjectBox;
import com.jalriza.devicescan.util.SpUtils;
import com.jalriza.dibbling.R;
import com.jalriza.dibbling.ui.fragment.picture.PictureFragment;
import com.jalriza.dibbling.ui.fragment.template.ChooseMaterailsActivity;
import com.jalriza.dibbling.ui.fragment.template.TemplateFragment;
import com.jalriza.dibbling.ui.fragment.video.VideoFragment;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.common.BitOperationUtil;
import com.zhihu.matisse.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.device.Device;
import timber.log.Timber;

/** On-demand play from the scan tab's row, against the stand-in controller at 127.0.0.11. */
@RunWith(RobolectricTestRunner.class)
public class DibblingActivityTest {
    /**
     * The device row on the scan tab is found by this address, and the opened screen must carry
     * the same one.
     */
    private static final String IP = "127.0.0.11";
    /**
     * Also the key under which the screen stores the device password in SpUtils.
     */
    private static final String MAC = "AA:BB:CC:00:00:11";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The device's storage: files put here are listed as materials, and uploads land here named by
     * the MD5 of their content plus the extension.
     */
    private File deviceFolder;
    private Device device;
    /**
     * Kept so stop can close the activity; stays null when a test fails before open builds it.
     */
    private ActivityController<DibblingActivity> controller;
    private DibblingActivity dibbling;

    @Before
    public void folder() throws IOException {
        // Sends Robolectric's log output to the console, where the app's logging of each step can
        // be followed.
        ShadowLog.stream = System.out;
        deviceFolder = tmp.newFolder("device");
    }

    @After
    public void stop() throws ReflectiveOperationException {
        // Activity first, then the device, so the screen's last requests meet a live device while
        // it closes.
        if (controller != null) controller.pause().stop().destroy();
        if (device != null) device.stop();
        // the next test's app starts as a new process would: Koin stopped, androidx.startup and EventBus
        // afresh (a main-thread delivery that the test's end dropped would block the old bus's later ones)
        GlobalContext.INSTANCE.stopKoin();
        // Fields cleared to null are rebuilt on next use, giving the next test a fresh initializer
        // and event bus.
        for (Field f : new Field[]{AppInitializer.class.getDeclaredField("sInstance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        // Removes the logging trees this app start planted, so the next start plants its own
        // instead of adding to them.
        Timber.uprootAll();
    }

    @Test
    public void rowOpensDibblingForThatDeviceWithItsMaterials() throws IOException {
        png(new File(deviceFolder, "sign.png"), 64, 32);
        // 3000 zero bytes are enough for the device to list the file as an mp4 material.
        Files.write(new File(deviceFolder, "clip.mp4").toPath(), new byte[3000]);
        open();
        // The numbers agree with 40 G free of 100 G, so 60% is the used share: (100 - 40) / 100.
        assertEquals("40G", text(R.id.text_remaining_space));
        assertEquals("100G", text(R.id.text_total_space));
        assertEquals("60%", text(R.id.text_percentage));
        assertEquals("2", text(R.id.text_material_total));
        assertEquals("0", text(R.id.text_not_downloaded_total));
        assertEquals("png", itemText(0, 0, R.id.text_file_type));
        assertEquals("mp4", itemText(1, 0, R.id.text_file_type));
        // 3000 bytes / 1024 = 2.9296…, shown with two decimals as 2.93kb.
        assertEquals("2.93kb", itemText(1, 0, R.id.text_file_length));
        // Each listed material is also stored as one Matter row in ObjectBox.
        assertEquals(2, ObjectBox.INSTANCE.getBoxStore().boxFor(Matter.class).count());
    }

    @Test
    public void pullToRefreshShowsWhatChangedOnTheDevice() throws Exception {
        png(new File(deviceFolder, "sign.png"), 64, 32);
        open();
        assertEquals("1", text(R.id.text_material_total));
        png(new File(deviceFolder, "logo.png"), 32, 32);
        device.state.put("hardDisk", "30G/100G");
        // The refresh listener is private; calling it directly does what a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(dibbling.getViewBinding().swipeRefresh)).onRefresh();
        // Waits for both the new picture and the new free space, since the list and the disk
        // figures can arrive separately.
        waitFor(() -> list(0).getAdapter().getItemCount() == 2 && "30G".equals(text(R.id.text_remaining_space)), "refreshed");
        assertEquals("2", text(R.id.text_material_total));
    }

    @Test
    public void editModeShowsDeleteButtonsAndTemplateEditing() throws IOException {
        png(new File(deviceFolder, "sign.png"), 64, 32);
        open();
        // In play mode the delete icon keeps its space but is hidden.
        assertEquals(View.INVISIBLE, item(0, 0).findViewById(R.id.image_delete).getVisibility());
        mode(1);
        assertEquals(View.VISIBLE, item(0, 0).findViewById(R.id.image_delete).getVisibility());
        assertEquals(View.VISIBLE, page(TemplateFragment.class).findViewById(R.id.dibbling_yn_add1).getVisibility());
        mode(0);
        assertEquals(View.INVISIBLE, item(0, 0).findViewById(R.id.image_delete).getVisibility());
        assertEquals(View.INVISIBLE, page(TemplateFragment.class).findViewById(R.id.dibbling_yn_add1).getVisibility());
    }

    @Test
    public void playAreaIsShownAndUsedForTheNextPlay() throws IOException {
        png(new File(deviceFolder, "sign.png"), 64, 32);
        open();
        // Tapping the coordinate text opens the play-area dialog.
        dibbling.findViewById(R.id.text_coordinate).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        ((EditText) area.findViewById(R.id.xFiled)).setText("100");
        ((EditText) area.findViewById(R.id.yFiled)).setText("50");
        ((EditText) area.findViewById(R.id.wFiled)).setText("960");
        ((EditText) area.findViewById(R.id.hFiled)).setText("540");
        // The values are taken when the dialog closes; idling runs that step before the label is
        // read.
        area.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(dibbling.getString(R.string.module_dibbling_coordinate, "100", "50", "960", "540"),
                text(R.id.text_coordinate));
        item(0, 0).performClick();
        // The device records playing type 1 for a picture play.
        waitFor(() -> "1".equals(device.state.get("dibbling.playingType")), "the picture plays");
        // The first frame of the play must carry the area entered above.
        JsonObject frame = ((JsonArray) device.state.get("dibbling.frames")).get(0).getAsJsonObject();
        assertEquals("100,50,960,540", frame.get("left").getAsString() + "," + frame.get("top").getAsString()
                + "," + frame.get("width").getAsString() + "," + frame.get("height").getAsString());
    }

    /** A picture and a video go up; the video resumes where an earlier, broken send stopped. */
    @Test
    public void picturesAndVideosUploadWithResume() throws Exception {
        // The picker and the public Pictures and Movies folders need mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open();
        File photo = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png"), 320, 240);
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.getParentFile().mkdirs();
        byte[] video = new byte[50000];
        // A fixed seed keeps the video bytes, and so its MD5 file name, the same every run.
        new Random(7).nextBytes(video);
        Files.write(clip.toPath(), video);
        // The first 20000 of 50000 bytes already sit on the device under the name the upload uses,
        // as an earlier send that broke would leave them.
        Files.write(new File(deviceFolder, md5(clip) + ".mp4").toPath(), Arrays.copyOf(video, 20000));

        dibbling.getViewBinding().tab.getTabAt(0).select();
        pick(photo);
        waitFor(() -> dibbling.getString(R.string.module_dibbling_send_complete).equals(dialogText()), "the picture is sent");
        // The device copy, named by the picture's MD5, must equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(deviceFolder, md5(photo) + ".png").toPath()));
        assertEquals("100%", itemText(0, 0, R.id.text_send_process));

        dibbling.getViewBinding().tab.getTabAt(1).select();
        pick(clip);
        waitFor(() -> dibbling.getString(R.string.module_dibbling_send_complete).equals(dialogText()), "the video is sent");
        assertArrayEquals(video, Files.readAllBytes(new File(deviceFolder, md5(clip) + ".mp4").toPath()));
        assertEquals("mp4", itemText(1, 0, R.id.text_file_type));
        // Every stored material, the resumed video included, must end at 100 percent.
        for (Matter m : ObjectBox.INSTANCE.getBoxStore().boxFor(Matter.class).getAll()) assertEquals("100", m.getPercent());
    }

    /** A picture that BitmapFactory cannot decode still goes up. */
    @Test
    public void undecodablePictureStillUploads() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Makes decoding return null for bytes that are not a real image; the setting is static,
        // hence the restore in finally.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try {
            open();
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.png");
            photo.getParentFile().mkdirs();
            byte[] junk = new byte[2000];
            new Random(3).nextBytes(junk);
            Files.write(photo.toPath(), junk);
            dibbling.getViewBinding().tab.getTabAt(0).select();
            pick(photo);
            waitFor(() -> dibbling.getString(R.string.module_dibbling_send_complete).equals(dialogText()), "the picture is sent");
            assertArrayEquals(junk, Files.readAllBytes(new File(deviceFolder, md5(photo) + ".png").toPath()));
        } finally {
            ShadowBitmapFactory.setAllowInvalidImageData(true);
        }
    }

    @Test
    public void tappedPictureOrVideoPlaysOnTheDevice() throws Exception {
        File picture = png(new File(deviceFolder, "sign.png"), 64, 32);
        File clip = new File(deviceFolder, "clip.mp4");
        Files.write(clip.toPath(), new byte[3000]);
        open();
        item(0, 0).performClick();
        waitFor(() -> "1".equals(device.state.get("dibbling.playingType")), "the picture plays");
        // the device keeps the play before it answers, so the screen may still wait for the reply
        waitFor(() -> dibbling.getString(R.string.module_dibbling_play_sucessful).equals(dialogText()), "the play reply");
        // The play names the picture by the MD5 of its content, not by its file name.
        assertEquals("[\"" + md5(picture) + "\"]", frames().get(0).getAsJsonObject().get("ids").toString());

        dibbling.getViewBinding().tab.getTabAt(1).select();
        item(1, 0).performClick();
        waitFor(() -> "2".equals(device.state.get("dibbling.playingType")), "the video plays");
        // A video play is checked in the play request itself: content[0].resBean[0].id holds the
        // clip's MD5.
        JsonObject play = (JsonObject) device.state.get("dibbling.play");
        assertEquals(md5(clip), play.getAsJsonArray("content").get(0).getAsJsonObject()
                .getAsJsonArray("resBean").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void templateOfTwoAreasPlaysAndStops() throws Exception {
        File picture = png(new File(deviceFolder, "sign.png"), 64, 32);
        File clip = new File(deviceFolder, "clip.mp4");
        Files.write(clip.toPath(), new byte[3000]);
        open();
        // Tab 2 is the template page; its add buttons work only in edit mode.
        dibbling.getViewBinding().tab.getTabAt(2).select();
        mode(1);
        choose(R.id.dibbling_yn_add1);
        choose(R.id.dibbling_yn_add2);
        // Opens the thumbnail editor for the first area; the test runs that activity separately
        // and feeds its result back.
        page(TemplateFragment.class).findViewById(R.id.dibbling_yn_list1).performClick();
        Intent edit = shadowOf(dibbling).getNextStartedActivity();
        Activity thumbs = Robolectric.buildActivity(DibblingThumEditActivity.class, edit).setup().get();
        ((EditText) thumbs.findViewById(R.id.wFiled)).setText("640");
        thumbs.findViewById(R.id.yn_nav_done_button).performClick();
        shadowOf(dibbling).receiveResult(edit, Activity.RESULT_OK, shadowOf(thumbs).getResultIntent());
        mode(0);
        // The preview button plays the template; the device records it as playing type 3.
        page(TemplateFragment.class).findViewById(R.id.t_yn_preview).performClick();
        waitFor(() -> "3".equals(device.state.get("dibbling.playingType")), "the template plays");
        assertEquals("[\"" + md5(clip) + "\"]", frames().get(0).getAsJsonObject().get("ids").toString());
        assertEquals("640", frames().get(0).getAsJsonObject().get("width").getAsString());
        assertEquals("[\"" + md5(picture) + "\"]", frames().get(1).getAsJsonObject().get("ids").toString());

        dibbling.findViewById(R.id.play_stop).performClick();
        // A stop leaves the device with no frames.
        waitFor(() -> frames().size() == 0, "the stop reaches the device");
        waitFor(() -> dibbling.getString(R.string.module_dibbling_play_stop_sucessful).equals(dialogText()), "stopped");
    }

    @Test
    public void deleteRemovesAMaterialButNotOneThatPlays() throws Exception {
        png(new File(deviceFolder, "a.png"), 64, 32);
        File b = png(new File(deviceFolder, "b.png"), 32, 64);
        open();
        // Plays the first picture so its delete below is refused.
        item(0, 0).performClick();
        waitFor(() -> "1".equals(device.state.get("dibbling.playingType")), "the first picture plays");
        mode(1);
        item(0, 0).findViewById(R.id.image_delete).performClick();
        waitFor(() -> dibbling.getString(R.string.module_dibbling_can_not_delete).equals(dialogText()), "refused");

        // The second item is b.png; deleting it is allowed because it is not playing.
        item(0, 1).findViewById(R.id.image_delete).performClick();
        waitFor(() -> !b.exists(), "the device deletes the second picture");
        waitFor(() -> dibbling.getString(R.string.module_dibbling_play_delete_sucessful).equals(dialogText()), "deleted");
        // Only the deleted picture leaves the grid; the playing one stays on the device.
        assertEquals(1, list(0).getAdapter().getItemCount());
        assertTrue(new File(deviceFolder, "a.png").exists());
    }

    /** Play and upload both ask for the device password when the device refuses the one stored. */
    @Test
    public void wrongDevicePasswordAsksForItAndRetries() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        png(new File(deviceFolder, "sign.png"), 64, 32);
        open();
        // The device now expects another password, so the play is refused and the screen asks for
        // one.
        device.state.put("dibbling.passwd", BitOperationUtil.getEncryption("4321"));
        item(0, 0).performClick();
        enterPassword("4321");
        waitFor(() -> "1".equals(device.state.get("dibbling.playingType")), "the retry plays");
        // The accepted password is stored under the device's MAC; "0" is only the default when
        // nothing is stored.
        assertEquals("4321", SpUtils.get(dibbling, MAC, "0"));

        // A second change makes the upload meet the same refusal and prompt.
        device.state.put("dibbling.passwd", BitOperationUtil.getEncryption("9876"));
        File photo = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png"), 32, 32);
        dibbling.getViewBinding().tab.getTabAt(0).select();
        pick(photo);
        enterPassword("9876");
        File uploaded = new File(deviceFolder, md5(photo) + ".png");
        waitFor(uploaded::isFile, "the retry uploads");
    }

    @Test
    public void unreachableDeviceShowsANetworkError() throws IOException {
        // The device is built but not started, so nothing answers the screen's requests.
        open(false);
        waitFor(() -> dibbling.getString(R.string.module_dibbling_network_error).equals(ShadowToast.getTextOfLatestToast()),
                "the network error");
        // The refresh indicator must stop after the failure.
        assertFalse(dibbling.getViewBinding().swipeRefresh.isRefreshing());
    }

    // --- from the app's start to the dibbling screen

    private void open() throws IOException {
        open(true);
    }

    /** Starts the app, lists the stand-in on the scan tab (as discovery reports it) and taps its dibbling button. */
    private void open(boolean deviceOn) throws IOException {
        // Name, resolution, MAC and model match what bean sends, so the row and the device
        // describe the same controller.
        device = new Device(IP, "LED-D", 1920, 1080, MAC, "Q5", deviceFolder);
        if (deviceOn) device.start();
        // the system creates the app's content providers at start; Robolectric doesn't: androidx.startup's
        // provider runs AppStartup (MMKV, ARouter, ObjectBox, Koin)
        Robolectric.setupContentProvider(InitializationProvider.class, "com.jalriza.lingxin_app.androidx-startup");
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        // Announces the device with the broadcast that discovery sends; idling delivers it so the
        // scan list shows the row.
        navigation.sendBroadcast(new Intent("com.jalriza.devices").putExtra("screen", bean()).putExtra("mac", MAC));
        ShadowLooper.idleMainLooper();
        ListView devices = navigation.findViewById(com.jalriza.lingxin_app.R.id.rv_devices_list);
        ListAdapter adapter = devices.getAdapter();
        int row = 0;
        while (!IP.equals(((ScreenBean) adapter.getItem(row)).getIp())) row++;
        // getView builds a fresh row for that position; clicking its dibbling button starts
        // DibblingActivity, which is read back below.
        adapter.getView(row, null, devices).findViewById(com.jalriza.lingxin_app.R.id.container_dibbling).performClick();
        Intent next = shadowOf(navigation).getNextStartedActivity();
        assertEquals(DibblingActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(DibblingActivity.class, next).setup();
        dibbling = controller.get();
        assertEquals(IP, dibbling.getScreenBean().getIp());
        // Without a device there is no load to wait for; the caller checks the failure itself.
        if (!deviceOn) return;
        waitFor(() -> !dibbling.getViewBinding().swipeRefresh.isRefreshing(), "the materials load");
        // A successful load ends with this toast.
        assertEquals(dibbling.getString(R.string.module_dibbling_play_update_successful), ShadowToast.getTextOfLatestToast());
    }

    private static ScreenBean bean() {
        ScreenBean bean = new ScreenBean();
        bean.setIp(IP);
        bean.setMac(MAC);
        bean.setName("LED-D");
        bean.setPattern("Q5");
        bean.setWidth("1920");
        bean.setHeight("1080");
        bean.setSdCardMemory("2048");
        return bean;
    }

    // --- what the user sees

    private View page(Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type; fails the test if none is attached.
        for (Fragment f : dibbling.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The material grid of the pictures (0) or videos (1) tab. */
    private RecyclerView list(int tab) {
        return page(tab == 0 ? PictureFragment.class : VideoFragment.class).findViewById(R.id.recycler_list_view);
    }

    /** The grid item at a position of the pictures (0) or videos (1) tab. */
    private View item(int tab, int position) {
        // findViewByPosition returns null for positions not laid out, hence the frame first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame: the grid lays out
        return list(tab).getLayoutManager().findViewByPosition(position);
    }

    private String itemText(int tab, int position, int id) {
        return ((TextView) item(tab, position).findViewById(id)).getText().toString();
    }

    /** The play/edit spinner: 0 play, 1 edit. */
    private void mode(int position) {
        ((Spinner) dibbling.findViewById(R.id.dibbling_spinner)).setSelection(position);
        // Gives the selection listener time to run and the grids time to redraw in the new mode.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Adds a file through the picker (the Matisse stand-in) that play_add opens. */
    private void pick(File file) {
        dibbling.findViewById(R.id.play_add).performClick();
        Intent request = shadowOf(dibbling).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, request).setup().get();
        // The picker's file list is the first ListView in its window.
        ListView files = find(picker.getWindow().getDecorView(), ListView.class, null);
        waitFor(() -> files.getAdapter().getCount() > 0, "the picker lists the files");
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            View row = files.getAdapter().getView(i, null, files);
            // Clicks only the row whose check box shows the file's name; other rows stay
            // unselected.
            if (find(row, CheckBox.class, file.getName()) != null) files.performItemClick(row, i, i);
        }
        find(picker.getWindow().getDecorView(), Button.class, picker.getString(android.R.string.ok)).performClick();
        // Hands the picker's result to the screen as the system would on return.
        shadowOf(dibbling).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private void enterPassword(String password) {
        // The latest dialog may still be a progress dialog, so the wait is for one that has the
        // password field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.password_text) != null, "the password prompt");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.password_text)).setText(password);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks every material that a template add button offers in ChooseMaterailsActivity. */
    private void choose(int addButton) {
        page(TemplateFragment.class).findViewById(addButton).performClick();
        Intent request = shadowOf(dibbling).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(ChooseMaterailsActivity.class, request).setup().get();
        GridView grid = chooser.findViewById(R.id.dibbling_yn_gridview);
        // Clicks every offered material, so the area gets all of them.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        chooser.findViewById(R.id.yn_nav_done_button).performClick();
        shadowOf(dibbling).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The first view of a type under root, with the text if one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Compares only the text before " (", so a label such as "photo.png (2)" matches
        // "photo.png"; the cast is reached only when a text is given, for types such as CheckBox
        // and Button.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString().split(" \\(")[0]))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The frames of the device's latest play; a stop empties the array.
     */
    private JsonArray frames() {
        return (JsonArray) device.state.get("dibbling.frames");
    }

    private static String md5(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            // Two lowercase hex digits per byte, 32 characters in all, as in the names the device
            // stores.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private String text(int id) {
        return ((TextView) dibbling.findViewById(id)).getText().toString();
    }

    /** The text of the latest progress dialog (YDialog). */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Progress dialogs show their message in loading_text.
        return ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString();
    }

    private static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // A new BufferedImage is all black; ImageIO writes it as a real PNG of the given size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition, String what) {
        // Ten seconds of real time before the wait fails with its description.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            // the clock moves with real time, so the screen's timed steps (delay, postDelayed) run
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more drain, so steps posted by the work that met the condition run before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }
}
