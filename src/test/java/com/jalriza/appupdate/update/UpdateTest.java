/*
 * Drives the app's update flow under Robolectric against a local update server. Each test writes
 * an APK of random bytes into the server's folder with serve, starts the app from the launcher and
 * checks what follows: the offer dialog is found by polling ShadowDialog, tapping its confirm
 * button starts DownloadIntentService, which the test builds and runs itself, and the result is
 * the ACTION_VIEW install intent that the service's work leads to. The server's request log is
 * read to check the Range header sent and whether a version check has arrived. The apk field links
 * serve to tearDown, and static state (FileProvider's root cache, sticky EventBus events) is
 * cleared around each test.
 */
package com.jalriza.appupdate.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jalriza.appupdate.entity.db.UpdatePackInfo;
import com.jalriza.appupdate.service.DownloadIntentService;
import com.jalriza.appupdate.utils.AppUtils;
import com.jalriza.appupdate.utils.DBUtils;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.AppStartTest;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.CloudTest;
import com.jalriza.lingxin_app.cloud.dialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

import standin.server.Servers;
import standin.server.UpdateServer;

/** The update check at start, the APK download and the install prompt, against the update server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Set by serve and deleted in tearDown, so every test must call serve before anything can
     * fail, or tearDown meets a null field.
     */
    private File apk;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the storage roots of the first test's app; this test's app has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence setAccessible and get(null) with no instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        apk.delete();
        // Sticky events stay on the default bus after the test and would reach whatever registers
        // for them in the next test's app.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void offersDownloadsAndAsksToInstallANewerVersion() throws Exception {
        // Version 2.2.0 is newer than the app's own 1.0, so an offer is expected.
        UpdateServer server = serve("app-2.2.0.apk");
        NavigationActivity navigation = AppStartTest.startFromLauncher();
        Dialog offer = offer();
        assertEquals("A new version is available", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        // tv_brigSetting is the dialog's accept button; tapping it starts the download service
        // that runDownload picks up.
        offer.findViewById(R.id.tv_brigSetting).performClick();

        Intent install = runDownload(navigation);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(Environment.getExternalStorageDirectory(), "download/app-2.2.0.apk");
        // The install intent must carry a FileProvider content URI that maps the downloaded file
        // under the "external" root, not a file path.
        assertEquals("content://com.jalriza.lingxin_app.fileprovider/external/download/app-2.2.0.apk", install.getData().toString());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(downloaded.toPath()));
        // A fresh download asks for the whole file with an open-ended range starting at byte 0.
        assertTrue(server.requests.contains("GET /listenTestDataService/download/app-2.2.0.apk Range: bytes=0-"));
    }

    @Test
    public void resumesAnInterruptedDownloadFromWhereItStopped() throws Exception {
        UpdateServer server = serve("app-2.2.0.apk");
        File partial = new File(Environment.getExternalStorageDirectory(), "download/app-2.2.0.apk");
        partial.getParentFile().mkdirs();
        // The partial file already has the full length, but only its first 4096 bytes are real;
        // the rest are zeros, as after an interrupted download.
        try (RandomAccessFile out = new RandomAccessFile(partial, "rw")) {
            out.setLength(apk.length());
            out.write(Files.readAllBytes(apk.toPath()), 0, 4096);
        }
        // A database row as an interrupted download leaves it: URL, MD5 of the complete APK,
        // version, local path and 4096 bytes already done.
        UpdatePackInfo left = new UpdatePackInfo(null, "http://" + Servers.ADDRESS + ":8081/listenTestDataService/download/app-2.2.0.apk",
                AppUtils.checkMd5(apk), null, null, "2.2.0", partial.getPath(), 4096);
        DBUtils.getInstance().getDaoSession().getUpdatePackInfoDao().insert(left);

        NavigationActivity navigation = AppStartTest.startFromLauncher();
        offer().findViewById(R.id.tv_brigSetting).performClick();
        runDownload(navigation);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(partial.toPath()));
        // The resume starts at the saved offset; with the 40960-byte APK the expected header is
        // "bytes=4096-40960".
        assertTrue(server.requests.contains("GET /listenTestDataService/download/app-2.2.0.apk Range: bytes=4096-" + apk.length()));
    }

    @Test
    public void offersNothingWhenTheServerHasNoNewerVersion() throws Exception {
        UpdateServer server = serve("app-1.0.apk");
        // The server is shared across tests, so earlier requests stay in its log; counting first
        // and waiting for the count to rise proves this start's own check arrived.
        int checks = count(server, "product_version.php");
        AppStartTest.startFromLauncher();
        CloudTest.waitFor(() -> count(server, "product_version.php") > checks);
        // About half a second of real time with the main looper drained each step, so a reply
        // handled late would still have shown its dialog before the check below.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    /** The app is 1.0; a server 1.0.0 is the same version, not a newer one. */
    @Test
    public void offersNothingWhenTheServerVersionIsTheSameButPadded() throws Exception {
        UpdateServer server = serve("app-1.0.0.apk");
        int checks = count(server, "product_version.php");
        AppStartTest.startFromLauncher();
        CloudTest.waitFor(() -> count(server, "product_version.php") > checks);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    /** Puts a new APK of 40 KB under this name into the stand-in's folder. */
    private UpdateServer serve(String name) throws Exception {
        UpdateServer server = Servers.shared().update;
        // 40 KB of random bytes; fresh content each run, so the byte comparisons and MD5 cannot
        // match a copy left by an earlier run.
        byte[] bytes = new byte[40 * 1024];
        new Random().nextBytes(bytes);
        apk = new File(server.folder(), name);
        Files.write(apk.toPath(), bytes);
        return server;
    }

    private static Dialog offer() throws InterruptedException {
        // Both conditions are needed: the latest dialog may be a CustomDialog that is not yet, or
        // no longer, showing.
        CloudTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the download service that the offer started and returns the install request that follows. */
    private static Intent runDownload(NavigationActivity navigation) throws InterruptedException {
        // Robolectric only records started services; the test has to build and start
        // DownloadIntentService itself with the recorded intent.
        Intent download = shadowOf(navigation).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1, as the system would for a first start.
        Robolectric.buildService(DownloadIntentService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // Each poll consumes one started activity and keeps it only when it is an ACTION_VIEW; the
        // one-element array lets the lambda hand the intent out.
        CloudTest.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        return install[0];
    }

    private static int count(UpdateServer server, String path) {
        // Holds the list's monitor while streaming it, so code that also locks the list cannot
        // change it mid-count.
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(r -> r.contains(path)).count();
        }
    }
}
