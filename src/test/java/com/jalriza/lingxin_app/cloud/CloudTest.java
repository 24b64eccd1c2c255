/*
 * Robolectric tests of cloud login, logout, the WebView cloud page and QR login, driving
 * NavigationActivity's About tab against a shared CloudServer whose tokens and qrLogins maps the
 * tests seed and read. A tap that starts a screen only queues an Intent, so started pulls that
 * Intent and the test builds the screen from it. Results that arrive later are awaited with
 * waitFor, which idles the main looper until a toast, a finish or a started screen appears. setUp
 * and tearDown rebind xUtils through freshDb so database rows do not leak between tests. signIn
 * gives the logged-in state without the login screen.
 */
package com.jalriza.lingxin_app.cloud;

import static com.jalriza.lingxin_app.Fragment.AboutMyFragmentTest.openAbout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.model.UserResponse;
import com.jalriza.lingxin_app.cloud.web.WebViewActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.CloudServer;
import standin.server.Servers;

/** Cloud login and logout, the cloud page and the QR web login, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

    /**
     * The shared sign-in server; tokens maps user to token and qrLogins maps uuid to status.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // Closes any database an earlier test left open and binds xUtils to this test's
        // application.
        freshDb(RuntimeEnvironment.getApplication());
        cloud = Servers.shared().cloud;
        // Both permissions are granted before any screen opens, as if the user had already allowed
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void logInShowsWrongPasswordThenOpensTheCloudPage() throws Exception {
        NavigationActivity navigation = openAbout();
        navigation.findViewById(R.id.tv_my_login).performClick();
        // Robolectric does not launch the queued login screen itself, so it is built here from the
        // Intent the tap started.
        Activity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.account_username_et)).setText(Servers.USER);
        ((EditText) login.findViewById(R.id.password_et)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password must end in this toast; waitFor polls because it comes later.
        waitFor(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.password_et)).setText(Servers.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        started(WebViewActivity.class);
        // The correct password opens the cloud page and finishes the login screen.
        assertTrue(login.isFinishing());
        // The saved account row holds the same token the server issued for this user.
        assertEquals(cloud.tokens.get(Servers.USER), db().selector(UserResponse.class).findFirst().getToken());
        // the name is remembered for the next login; the password is kept nowhere in the database
        try (Cursor remembered = db().execQuery("SELECT * FROM user_bean")) {
            assertTrue(remembered.moveToFirst());
            assertEquals(Servers.USER, remembered.getString(remembered.getColumnIndexOrThrow("username")));
            // Every column is checked, so the password may not be stored under any column name.
            for (int i = 0; i < remembered.getColumnCount(); i++) {
                assertNotEquals(Servers.PASSWORD, remembered.getString(i));
            }
        }
    }

    @Test
    public void logOut() throws Exception {
        signIn();
        NavigationActivity navigation = openAbout();
        // With an account row present, the login label shows the user name instead of the prompt.
        assertEquals(Servers.USER, text(navigation, R.id.tv_my_login));
        navigation.findViewById(R.id.iv_exit_login).performClick();
        waitFor(() -> "Logged out".equals(ShadowToast.getTextOfLatestToast()));
        // Logout restores the prompt, deletes the account row and removes the user's token on the
        // server.
        assertEquals("Log in to the cloud platform", text(navigation, R.id.tv_my_login));
        assertNull(db().selector(UserResponse.class).findFirst());
        assertFalse(cloud.tokens.containsKey(Servers.USER));
    }

    @Test
    public void cloudPageLoadsFromTheSettingAndBridgesToTheApp() throws Exception {
        signIn();
        NavigationActivity navigation = openAbout();
        navigation.findViewById(R.id.ll_cloud).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        // The page is the guide page on the server address at port 8080.
        assertEquals("http://" + Servers.ADDRESS + ":8080/ListenHtmlApi/html/guide.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page reaches the app through an object registered as "Android"; its methods are
        // called here by reflection, as page script would call them.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // getToken answers JSON with the token and name seeded by signIn.
        assertEquals(Map.of("Token", "t1", "UserName", Servers.USER), new Gson().fromJson((String) call(bridge, "getToken"), Map.class));

        // qrScan() opens the scanner; a QR code the server doesn't know shows its error code, not the QR text
        call(bridge, "qrScan");
        // Idled so that anything qrScan left queued on the main thread runs before the started
        // Intent is read.
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer is delivered by hand under the key "result_string".
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string",
                "http://" + Servers.ADDRESS + ":8080/ListenHtmlApi/qrCode/unknown"));
        started(LoginActivity.class);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
        // An unknown code scanned from the page leads to the login screen, shows the server's
        // error text and finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void approveQrLogin() throws Exception {
        signIn();
        NavigationActivity navigation = openAbout();
        navigation.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(navigation).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        String qr = cloud.newQrLogin();
        // The uuid is the last path segment of the QR text, e.g. ".../qrCode/abc" gives "abc".
        String uuid = qr.substring(qr.lastIndexOf('/') + 1);
        shadowOf(navigation).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", qr));
        Intent confirm = started(CloudLoginActivity.class);
        // The confirm screen receives only the uuid, under "content".
        assertEquals(uuid, confirm.getStringExtra("content"));

        Activity cloudLogin = Robolectric.buildActivity(CloudLoginActivity.class, confirm).setup().get();
        cloudLogin.findViewById(R.id.bt_cloud_login).performClick();
        waitFor(cloudLogin::isFinishing);
        // Confirming marks the pending login as confirmed by the signed-in user.
        assertEquals("confirmed by " + Servers.USER, cloud.qrLogins.get(uuid));
    }

    @Test
    public void unknownQrCodeShowsTheServersErrorCode() throws Exception {
        signIn();
        NavigationActivity navigation = openAbout();
        navigation.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(navigation).getNextStartedActivityForResult().intent;
        shadowOf(navigation).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string",
                "http://" + Servers.ADDRESS + ":8080/ListenHtmlApi/qrCode/unknown"));
        // Scanned from the About tab, the same unknown code only toasts the error.
        waitFor(() -> "Unknown error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void tearDown() throws Exception {
        freshDb(null);
    }

    /**
     * xUtils keeps the first application it is given, and the database in its folder, for the life of
     * the JVM, so tests would see each other's rows: this closes that database and gives xUtils the
     * test's application (null: the next one to start).
     */
    public static void freshDb(Application app) throws Exception {
        // Closed first, through the application xUtils still holds.
        db().close();
        // x.Ext keeps the application in a private static field, so it is set by reflection with a
        // null receiver.
        Field field = x.Ext.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, app);
    }

    /**
     * Invokes a public no-argument method by name; setAccessible lets the call go through even
     * when the bridge's class itself is not public.
     */
    private static Object call(Object bridge, String method) throws Exception {
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(bridge);
    }

    /** Leaves the app and the server as a login does: the account row and its token. */
    private void signIn() throws Exception {
        // The token is seeded on both sides: in the server's map and in the account row that
        // getToken reports.
        cloud.tokens.put(Servers.USER, "t1");
        db().saveOrUpdate(new Gson().fromJson("{\"userAccount\":\"demo\",\"token\":\"t1\"}", UserResponse.class));
    }

    private static DbManager db() {
        // Opens the database of the app's DaoConfig through whichever application xUtils has bound
        // at the time of the call.
        return x.getDb(((MyApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for an activity of the class to be started and returns its Intent (passing over others). */
    public static Intent started(Class<? extends Activity> activity) throws InterruptedException {
        // A one-element array lets the lambda keep the match between polls.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Started Intents are popped one by one, and those of other classes are dropped, so a
            // later call cannot find them.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents without a component never match.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 10 ms sleep plus a looper idle give the 5 s limit; the sleeps let work
        // on other threads finish in the meantime.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
