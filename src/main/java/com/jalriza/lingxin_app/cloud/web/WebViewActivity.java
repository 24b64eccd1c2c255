/*
 * Hosts a web page in an X5WebView and links it to native login steps. onCreate loads the guide
 * page and shows a short spinner. Page script calls the object exposed as "Android" to read the
 * stored token, log out, start a QR scan or report an error code. A scan passes the camera check
 * in WebViewActivityPermissionsDispatcher and opens CaptureActivity. Its result chains through
 * QRLogin1, QRLogin2 and LoginSteps.qrLogin3, each started from the previous success callback.
 * File-picker callbacks wait in fields until the chooser returns. Error codes end in a toast,
 * LoginActivity and finishing this screen.
 */
package com.jalriza.lingxin_app.cloud.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.IQRStatusListener;
import com.jalriza.lingxin_app.cloud.LoginActivity;
import com.jalriza.lingxin_app.cloud.api.Constance;
import com.jalriza.lingxin_app.cloud.model.UserResponse;
import com.jalriza.lingxin_app.cloud.utils.LoginSteps;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * WebView
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = "WebViewActivity";

    private X5WebView mWebView;
    /**
     * Request codes that onActivityResultCode switches on; they must stay distinct.
     */
    public static final int OPEN_FILE_CODE = 0;
    public static final int REQUEST_CODE_SCAN = 1;
    public static final int CLOUD_LOGIN_RESULT = 0xff;

    /**
     * Pending upload callbacks. uploadFile serves the openFileChooser forms and uploadFiles the
     * onShowFileChooser form. Each is answered once and then set back to null.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private KProgressHUD mProgressDialog;

    /**
     * Created while the activity is constructed, so it posts to the main thread; it is used only
     * to dismiss the spinner.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_web_view);
        // The transparent window format and fully transparent web view background let what lies
        // behind show through until the page paints.
        this.getWindow().setFormat(PixelFormat.TRANSPARENT);

        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));

        initWeb();
        mWebView.loadUrl(Constance.baseUrl(this) + "/html/guide.html");

        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // The spinner is dismissed after a fixed 500 ms, whether or not the page has finished
        // loading.
        mProgressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        }, 500);
    }

    private void initWeb() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // These overloads do not override the imported WebChromeClient, so they run only if
            // the web view calls them by name. Each stores the single-Uri callback and opens the
            // picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i(TAG, "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i(TAG, "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i(TAG, "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i(TAG, "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true means the app now owns filePathCallback and must answer it.
                // onActivityResultCode does so for RESULT_OK and RESULT_CANCELED.
                return true;
            }
        });

        // Annotated methods are callable from script as Android.name. They run on a WebView
        // background thread, so the ones that touch views or start activities hop to the UI
        // thread.
        mWebView.addJavascriptInterface(new JavaScriptInterface(){
            @JavascriptInterface // 获取 Token
            public String getToken() {
                // Returns a JSON string straight to script; the database read happens on the
                // bridge thread.
                return sendWebToken();
            }
            @JavascriptInterface // 登出账号
            public void logout() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Logging out only closes this screen; nothing stored is cleared here.
                        mWebView.destroy();
                        finish();
                    }
                });
            }
            @JavascriptInterface // 扫描二维码
            public void qrScan(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through the dispatcher so the camera permission is checked or
                        // requested before CaptureActivity opens.
                        WebViewActivityPermissionsDispatcher.getCameraPermissionSuccessWithPermissionCheck(WebViewActivity.this);
                    }
                });
            }
            @JavascriptInterface // 错误码提示
            public void onResultCode(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same handling as errors from the login callbacks: a toast,
                        // LoginActivity, then finish.
                        unknownErrorDialog(code);
                    }
                });
            }
        },"Android");
    }

    /**
     * 发给 Web 的数据
     * @return 用户数据
     */
    private String sendWebToken() {
        // Both keys are written in every case, so script always finds Token and UserName, whether
        // a user row was found or the query threw.
        String token = "", userName = "";
        HashMap<String, Object> map = new HashMap<>(0x02);
        Gson gson = new Gson();
        // Same first-row query as DBUtils.getUserInfo.
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        UserResponse userResponse = null;
        try {
            userResponse = db.selector(UserResponse.class).findFirst();
            if (userResponse != null) {
                token = userResponse.getToken();
                userName = userResponse.getUserAccount();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        map.put("Token", token);
        map.put("UserName", userName);

        return gson.toJson(map);
    }

    private void openFileChooseProcess() {
        // Lets the user pick any openable file of any type under a chooser titled from
        // R.string.fodder. One item is requested, so at most one Uri goes back to the page.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(
                Intent.createChooser(i, getString(R.string.fodder)),
                OPEN_FILE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including scans and cloud login, is routed through the request-code switch
        // below.
        onActivityResultCode(requestCode, resultCode, data);
    }

    private void onActivityResultCode(int requestCode, final int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OPEN_FILE_CODE:
                    if (uploadFile != null) {
                        // A null intent yields null, which tells the web view nothing was picked.
                        Uri result = data == null ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                        // The multi-file callback gets a one-element array, or null, which the web
                        // view treats as a cancel.
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                case REQUEST_CODE_SCAN:// 确认扫码结果
                    if (data != null) {
                        // CaptureActivity returns the scanned text under this extra; a missing
                        // extra ends the flow silently.
                        String res = data.getStringExtra("result_string");
                        Log.d(TAG, "扫码结果："+res);
                        if (res != null) {
                            // Starts the QR login chain with the scanned content.
                            QRLogin1(requestCode, res);
                        }
                    }
                    break;
                // CloudLoginActivity, opened by qrLogin3, returns here; both outcomes are only
                // logged.
                case CLOUD_LOGIN_RESULT://确认登录
                    Log.w(TAG, "确认登录");
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // A cancel must still answer pending callbacks with null, or the web view is left
                // waiting on them. Each call has its own try, so one failure still lets the other
                // be cleared.
                case OPEN_FILE_CODE:
                    try {
                        if (uploadFiles != null) {
                            uploadFiles.onReceiveValue(null);
                            uploadFiles = null;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(null);
                            uploadFile = null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    break;
                case CLOUD_LOGIN_RESULT:
                    Log.w(TAG, "取消登录");
                    break;
            }
        }
    }

    /**
     * 请求登录
     * @param requestCode 识别码
     * @param qrContent 获取的二维码内容
     */
    private void QRLogin1(final int requestCode, final String qrContent) {
        // On success the cloud's qrCode feeds QRLogin2, and error codes go to unknownErrorDialog.
        // Fail and finished do nothing, so the user then sees no message.
        LoginSteps.qrLogin1(this, requestCode, qrContent, new IQRStatusListener() {
            @Override
            public void sendQRStatusSuccess(String qrCode) {
                QRLogin2(qrCode);
            }

            @Override
            public void sendQRStatusFail(String info) {

            }

            @Override
            public void error(int e) {
                unknownErrorDialog(e);
            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * A non-null qr gives only a toast carrying it. Otherwise the code-based handling runs, which
     * also relaunches login.
     */
    private void unknownErrorDialog(int code, String qr) {
        if (qr != null) {
            ToastUtils.showTextToast(this,getString(R.string.unknown_abnormal)+",code = ["+qr+"]");
        } else {
            unknownErrorDialog(code);
        }
    }

    /**
     * 请求登录
     * @param qrCode 获取的二维码内容
     */
    private void QRLogin2(final String qrCode) {
        LoginSteps.qrLogin2(this, qrCode, new IQRStatusListener() {
            @Override
            public void sendQRStatusSuccess(String status) {
                // Passes the qrCode that went into this step, not the returned status, to
                // CloudLoginActivity.
                LoginSteps.qrLogin3(WebViewActivity.this, qrCode, CLOUD_LOGIN_RESULT);
            }

            @Override
            public void sendQRStatusFail(String info) {

            }

            @Override
            public void error(int e) {
                unknownErrorDialog(e);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 异常提示
     * @param code 错误码
     */
    private void unknownErrorDialog(int code) {
        // Each branch starts LoginActivity and finishes this activity, with a toast in every case
        // but -9001. For example, -1029 shows the logged-in-elsewhere message, while an unlisted
        // code such as 500 shows the generic message with ",code = [500]" appended.
        switch (code) {
            case -9004://用户账号锁定
                ToastUtils.showTextToast(this,getString(R.string.account_locked));
                reLogin();
                finish();
                break;
            case -9005://账号停用
                ToastUtils.showTextToast(this,getString(R.string.account_disabled));
                reLogin();
                finish();
                break;
            case -9001:
            case -2:
                if (code == -2) {
                    ToastUtils.showTextToast(this,getString(R.string.unknown_abnormal));
                }
                reLogin();
                finish();
                break;
            case -1029://用户已在其他地方登录
                ToastUtils.showTextToast(this,getString(R.string.user_is_already_logged_in_elsewhere));
                reLogin();
                finish();
                break;
            default:
                ToastUtils.showTextToast(this,getString(R.string.unknown_abnormal)+",code = ["+code+"]");
                reLogin();
                finish();
        }
        // finish() only schedules closing, so this reload still runs in the current view.
        mWebView.loadUrl(Constance.baseUrl(this) + "/html/guide.html");
    }

    // 跳转首页进入登录界面
    private void reLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView !=null){
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through page history first; the activity handles Back only when there is
        // none. Build.VERSION.SDK is a string, so it is parsed. Below JELLY_BEAN the event also
        // reaches the default handler after goBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView!=null && mWebView.canGoBack()) {
            mWebView.goBack();
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Package-private so the dispatcher in this package can call it once the permission is
     * confirmed.
     */
    void getCameraPermissionSuccess() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and calls getCameraPermissionSuccess or
        // getCameraPermissionError.
        WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void getCameraPermissionError() {
        ToastUtils.showTextToast(this,getString(R.string.get_permission_failed));
    }
}
