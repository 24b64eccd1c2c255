/*
 * Backs a settings-style screen that shows cache size and app version, keeps two persisted on/off
 * switches, reflects cloud login state, and opens font download, QR-code login and logout.
 * onViewCreated must run first: it opens the xUtils DbManager, the "getIp" SharedPreferences and
 * its editor, then binds views, and later methods use these fields without null checks. Login
 * state is the first UserResponse row in the database; it is re-read on each onResume and deleted
 * on successful logout. Cache clearing runs on a worker thread and reports back through the
 * handler, which also hides the progress HUD. QR login goes from camera permission to the scanner,
 * then two HTTP steps, then CloudLoginActivity.
 */
package com.jalriza.lingxin_app.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.devicescan.util.AppConfig;
import com.jalriza.devicescan.util.DataCleanManager;
import com.jalriza.devicescan.util.FileUtils;
import com.jalriza.devicescan.util.MethodsCompat;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.DialogActivity.DeviceDialog;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.CloudLoginActivity;
import com.jalriza.lingxin_app.cloud.IQRStatusListener;
import com.jalriza.lingxin_app.cloud.LoginActivity;
import com.jalriza.lingxin_app.cloud.OnLoginCallback;
import com.jalriza.lingxin_app.cloud.api.Constance;
import com.jalriza.lingxin_app.cloud.api.HttpUtils;
import com.jalriza.lingxin_app.cloud.dialog.CustomDialog;
import com.jalriza.lingxin_app.cloud.model.UserBean;
import com.jalriza.lingxin_app.cloud.model.UserResponse;
import com.jalriza.lingxin_app.cloud.web.WebViewActivity;
import com.jalriza.lingxin_app.download.AddFontersActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.util.Properties;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * A single onClick serves every clickable row and dispatches on the view id, so each id registered
 * in initView needs a matching case there.
 */
public class AboutMyFragment extends Fragment implements View.OnClickListener {

    /**
     * Values put in msg.what by clearAppCache's worker thread so the handler can pick the success
     * or failure toast.
     */
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;
    private RelativeLayout mClearCache;
    private TextView mTvCache;
    private RelativeLayout mLl_protocol_length;
    private ImageView mIvComatibleModeSwitch;
    /**
     * Local copy of the compatibility mode switch, loaded from MyApplication in
     * getCompatibleModeSwitch and flipped on each tap of the protocol row.
     */
    private boolean isCompatibleModeSwitchFlag;
    private RelativeLayout mLlCloud;
    private TextView mTvMyLogin;
    private RelativeLayout mLlFontDownload;
    private KProgressHUD mKProgressHUD;
    private static final String TAG = "AboutMyFragment";
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    private ImageView mIvUserGuideSwitch;
    /**
     * Mirrors the "user_guide" preference: setUserGuide loads it and onClick flips it.
     */
    private boolean isNeedUserGuide = false;
    private Context mContext;
    private DbManager db;
    /**
     * Request code passed to the scanner activity; onActivityResult only acts on results carrying
     * this code.
     */
    public static final int REQUEST_CODE_SCAN = 111;
    private LinearLayout mIvScan;
    private TextView mTvVersion;
    private LinearLayout mIvExitLogin;
    private TextView mTvMy;
    /**
     * Request code (256) used when starting CloudLoginActivity in the last QR login step.
     */
    private static final int CLOUD_LOGIN_RESULT = 0x100;

    // app handler
    private Handler handler = new Handler(Looper.myLooper()) {
        // Receives the cache-clean outcome from clearAppCache.
        public void handleMessage(Message msg) {
            // The message arrives 2 s after it is posted, so the fragment may already be detached.
            // Returning here avoids calling getActivity().getResources() on null.
            if (getActivity() == null)
                return;
            // The HUD was shown in onClickCleanCache before the work started. It is dismissed here
            // for both outcomes.
            if (mKProgressHUD != null)
                mKProgressHUD.dismiss();
            switch (msg.what) {
                case CLEAN_FAIL:
                    MyToast.showToast(getActivity(), getActivity().getResources().getString(R.string.cacheFailed));
                    break;
                case CLEAN_SUC:
                    MyToast.showToast(getActivity(), getActivity().getResources().getString(R.string.cacheSuccess));
                    // The label is reset to a fixed "0KB" rather than calling caculateCacheSize
                    // again.
                    mTvCache.setText("0KB");
            }
        }
    };


    /**
     * Returns true when the running API level is at least the given one. For example, FROYO is API
     * 8, so on an API 21 device this returns true.
     */
    public static boolean isMethodsCompat(int versionCode) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= versionCode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_my,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The cast requires the application class to be MyApplication. Its DaoConfig gives the
        // database that holds the login records.
        MyApplication application = ((MyApplication) mContext.getApplicationContext());
        db = x.getDb(application.getDaoConfig());
        //SharedPreferences的获取
        mSp = mContext.getSharedPreferences("getIp",
                Context.MODE_PRIVATE);
        //SharedPreferences的编辑
        mEditor = mSp.edit();
        // initView has to come after mSp is set, because setUserGuide inside it reads the
        // preference.
        initView(view);
        //计算清空缓存
        caculateCacheSize();

    }

    private void initView(View view) {
        mIvUserGuideSwitch =  (ImageView)view.findViewById(R.id. iv_user_guide_switch);
        mIvUserGuideSwitch.setOnClickListener(this);
        mTvCache =  (TextView)view.findViewById(R.id.tv_cache);
        mClearCache = (RelativeLayout)view.findViewById(R.id.clean_setting);
        mClearCache.setOnClickListener(this);
        mTvVersion =  (TextView)view.findViewById(R.id.tv_version);
        mLl_protocol_length = (RelativeLayout)view.findViewById(R.id.ll_protocol_length);
        mIvComatibleModeSwitch =  (ImageView)view.findViewById(R.id.iv_compatible_mode_switch);
        mLlCloud =  (RelativeLayout)view.findViewById(R.id.ll_cloud);
        mIvScan =  (LinearLayout)view.findViewById(R.id.iv_scan);
        mIvScan.setOnClickListener(this);
        mLlCloud.setOnClickListener(this);
        mTvMy =  (TextView)view.findViewById(R.id.tv_my);

        mLlFontDownload =  (RelativeLayout)view.findViewById(R.id.ll_font_download);
        mLlFontDownload.setOnClickListener(this);
        mLl_protocol_length.setOnClickListener(this);

        // Built once per view and not cancellable, so the user cannot dismiss it while a cache
        // clean or logout is running. Both flows share this one instance.
        mKProgressHUD = KProgressHUD.create(getActivity(), false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
        // Both switches get their icons from stored state before the view is shown.
        setUserGuide();
        getCompatibleModeSwitch();
        try {
            String currentVer = getCurrentVersion(getActivity());
            LogUtil.d(TAG, "当前版本--> " + currentVer);
            mTvVersion.setText(currentVer);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback label when the package manager cannot find this app's own package.
            mTvVersion.setText("0.0");
            e.printStackTrace();
        }
        mTvMyLogin =  (TextView)view.findViewById(R.id.tv_my_login);
        mTvMyLogin.setOnClickListener(this);
        mIvExitLogin =  (LinearLayout)view.findViewById(R.id.iv_exit_login);
        mIvExitLogin.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserGuide();
        onGetLoginUsername(initLoginInfo());
    }

    private UserResponse initLoginInfo() {
        UserResponse userResponse = null;
        try {
            userResponse = db.selector(UserResponse.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userResponse;
    }

    private UserBean getUserInfo() {
        UserBean userBean = null;
        try {
            userBean = db.selector(UserBean.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userBean;
    }

    private void setUserGuide() {
        // Defaults to true, so when the key has never been written the guide switch shows as on.
        if(mSp.getBoolean("user_guide", true)){
            mIvUserGuideSwitch.setBackgroundResource(R.drawable.icon_switch_on);
            isNeedUserGuide = true;
        }else {
            mIvUserGuideSwitch.setBackgroundResource(R.drawable.icon_switch_off);
            isNeedUserGuide = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_font_download://字体下载
                startActivity(new Intent(mContext, AddFontersActivity.class));
                break;
            case R.id.clean_setting://清理缓存
                onClickCleanCache();
                break;
            case R.id.iv_user_guide_switch:
                // The new state is written with commit, which writes synchronously, after the
                // branch.
                if (isNeedUserGuide){
                    isNeedUserGuide = false;
                    mIvUserGuideSwitch.setBackgroundResource(R.drawable.icon_switch_off);
                    mEditor.putBoolean("user_guide", false);
                }else {
                    isNeedUserGuide = true;
                    mIvUserGuideSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                    mEditor.putBoolean("user_guide", true);
                }
                mEditor.commit();
                break;
            case R.id.ll_protocol_length:
                // The flag is flipped first and the icon follows it. The value is persisted with
                // apply and also passed to MyApplication.setCompatibleModeSwitch, the source
                // getCompatibleModeSwitch reads when the view is rebuilt.
                isCompatibleModeSwitchFlag = !isCompatibleModeSwitchFlag;
                if (isCompatibleModeSwitchFlag) {
                    mIvComatibleModeSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                } else {
                    mIvComatibleModeSwitch.setBackgroundResource(R.drawable.icon_switch_off);
                }
                mEditor.putBoolean("compatibleModeSwitch", isCompatibleModeSwitchFlag).apply();
                MyApplication.setCompatibleModeSwitch(isCompatibleModeSwitchFlag);
                break;
            case R.id.ll_cloud://第三方登录 授权 显示网页
                // A stored login is required. The dispatcher then checks READ_PHONE_STATE and
                // calls readPhoneState either immediately or after the user grants it. Without a
                // login the user is sent to LoginActivity.
                if (initLoginInfo() != null ){
                    //若有账号 显示网页
                    AboutMyFragmentPermissionsDispatcher.readPhoneStateWithPermissionCheck(this);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.iv_scan:
                // The scanner opens only once the camera permission is held; its result comes back
                // in onActivityResult.
                AboutMyFragmentPermissionsDispatcher.onNeedCameraPrimissionWithPermissionCheck(this);
                break;
            case R.id.tv_my_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.iv_exit_login:
                //获取用户名及 密码
                UserResponse userResponse =  initLoginInfo();
                // Without a stored login the tap does nothing. The HUD shown here is hidden by the
                // logout callback's onFinished.
                if (userResponse != null) {
                    if (mKProgressHUD != null)
                        mKProgressHUD.show();
                    //注销请求 提交包含用户信息的UserResponse
                    logout(userResponse);
                }
                break;

        }
    }

    /**
     * Posts the stored UserResponse to baseUrl + "/logout". On success it deletes the stored login
     * and returns the views to the logged-out state, reversing onGetLoginUsername. On failure or
     * error it only shows a toast, so the stored login stays.
     */
    private void logout(UserResponse userResponse) {
        HttpUtils.getInstance().logout(Constance.baseUrl(mContext) + "/logout", userResponse, new OnLoginCallback() {
            @Override
            public void onFinished() {
                if (mKProgressHUD != null)
                    mKProgressHUD.dismiss();
            }

            @Override
            public void onLoginSuccess(UserResponse res) {
                try {
                    // The view changes sit in the same try block, so a DbException from the delete
                    // also skips the UI reset and the success toast.
                    db.delete(UserResponse.class);
                    mIvScan.setVisibility(View.GONE);
                    mIvExitLogin.setVisibility(View.GONE);
                    mTvMy.setVisibility(View.GONE);
                    mTvMyLogin.setClickable(true);
                    mTvMyLogin.setEnabled(true);
                    mTvMyLogin.setText(getString(R.string.login_cloud));

                    ToastUtils.showTextToast(getActivity(), getString(R.string.exit_success));
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoginFail(Integer errorCode) {
                MyToast.showToast(getContext(), getString(R.string.outFail));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showTextToast(getActivity(), getString(R.string.unknown_abnormal));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


        });
    }

    /**
     * Reads the switch from MyApplication rather than from the preference file, then sets the flag
     * and icon to match.
     */
    private void getCompatibleModeSwitch() {
        if (MyApplication.getCompatibleModeSwitch()) {
            isCompatibleModeSwitchFlag = true;
            mIvComatibleModeSwitch.setBackgroundResource(R.drawable.icon_switch_on);
        } else {
            isCompatibleModeSwitchFlag = false;
            mIvComatibleModeSwitch.setBackgroundResource(R.drawable.icon_switch_off);
        }
    }

    /**
     * Asks for confirmation first; the cache is left alone unless the dialog reports confirm. On
     * confirm it dismisses the dialog, shows the HUD and starts the background clear.
     */
    private void onClickCleanCache() {
        DeviceDialog customDialog = new DeviceDialog(getActivity(),
                R.style.dialog, new DeviceDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    if (mKProgressHUD != null)
                        mKProgressHUD.show();
                    clearAppCache();
                }
            }
        });
        customDialog.setTitle(getString(R.string.cacheCleared));
        customDialog.show();
    }

    /**
     * Adds up the byte sizes of the internal cache dir and the external cache dir. formatFileSize
     * is only called for a positive total; if both dirs are empty the label stays "0KB".
     */
    private void caculateCacheSize() {
        long filesize = 0;
        String cacheSize = "0KB";
        File cacheDir = getActivity().getCacheDir();

        filesize += FileUtils.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            filesize += FileUtils.getDirSize(MethodsCompat
                    .getExternalCacheDir(getActivity()));
        }
        if (filesize > 0) {
            cacheSize = FileUtils.formatFileSize(filesize);
        }
        mTvCache.setText(cacheSize);
    }
    /**
     * Runs on the worker thread started by clearAppCache. It empties the internal and external
     * cache, then removes AppConfig properties whose key starts with "temp". For example,
     * "tempDraft" is removed but "draftTemp" is kept.
     */
    public void myclearaAppCache() {
        // 清除数据缓存
        DataCleanManager.cleanInternalCache(getActivity());
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat
                    .getExternalCacheDir(getActivity()).getPath());
        }
        // 清除编辑器保存的临时内容
        Properties props = getProperties();
        for (Object key : props.keySet()) {
            String _key = key.toString();
            // String.startsWith is case-sensitive, so a key like "TempDraft" is kept.
            if (_key.startsWith("temp"))
                removeProperty(_key);
        }

    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(getActivity()).get();
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(getActivity()).remove(key);
    }

    /**
     * Any exception from myclearaAppCache becomes CLEAN_FAIL. The message is sent with a 2000 ms
     * delay in both cases, so the HUD stays up for a further 2 s after the work ends.
     */
    public void clearAppCache() {
        new Thread() {
            public void run() {
                // obtainMessage ties the message to this handler, so it is handled on the
                // handler's looper rather than on the worker thread.
                Message msg = handler.obtainMessage();
                try {
                    myclearaAppCache();
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                handler.sendMessageDelayed(msg, 2000);
            }
        }.start();
    }

    /**
     * Returns the versionName of this app's own package; flag 0 requests no extra package details.
     */
    private String getCurrentVersion(Context context) throws PackageManager.NameNotFoundException {
        String version;
        PackageManager pm = context.getPackageManager();
        LogUtil.d(TAG, "packageManager" + pm);
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        LogUtil.d(TAG, pi.versionName);
        version = pi.versionName;
        return version;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only reveals the logged-in controls and the account name. A null argument leaves the views
     * as they are; the logout success callback is what hides them again.
     */
    public void onGetLoginUsername(UserResponse loginUsername) {
        if (loginUsername != null) {
            mIvScan.setVisibility(View.VISIBLE);
            mIvExitLogin.setVisibility(View.VISIBLE);
            mTvMyLogin.setClickable(false);
            mTvMyLogin.setEnabled(false);
            mTvMyLogin.setText(loginUsername.getUserAccount());
            mTvMy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to the dispatcher, which matches request code 0 (camera) or 1 (phone state).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        AboutMyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Called by the dispatcher once CAMERA is held; the scan result returns with
     * REQUEST_CODE_SCAN.
     */
    void onNeedCameraPrimission() {
        startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN);
    }
    /**
     * Called by the dispatcher when the camera request is denied.
     */
    void onGetPermissionsError() {
        ToastUtils.showTextToast(getActivity(), getString(R.string.get_permission_failed));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == AboutMyFragment.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is read from the "result_string" extra. A missing extra yields
                // null, and the login is skipped.
                String content = data.getStringExtra("result_string");
                LogUtil.d("NavigationActivity", "扫码结果：" + content);
                if (content != null) {
                    qrLogin1(requestCode, content);
                }
            }
        }
    }
    /**
     * First QR login step: sends the scanned content and, on success, passes the returned uuid to
     * qrLogin2. Status errors go to qrLoginReturnCode; a plain failure is only logged.
     */
    private void qrLogin1(int requestCode, String res) {
        HttpUtils.getInstance().cloud1Login(getActivity(), res, new IQRStatusListener() {
            @Override
            public void onFinished() { }

            @Override
            public void sendQRStatusSuccess(String uuid) {
                LogUtil.d(TAG, "登录 1 success");
                qrLogin2(uuid);
            }

            @Override
            public void sendQRStatusFail(String ex) {
                LogUtil.d(TAG, "ex: " + ex);
            }

            @Override
            public void error(int status) {
                qrLoginReturnCode(status);
            }
        });
    }
    /**
     * A non-null status string is shown in a toast with the code appended. A null string falls
     * back to the int overload, with requestCodeScan used as the status.
     */
    private void qrLoginReturnCode(int requestCodeScan, String status) {
        if (status != null) {
            ToastUtils.showTextToast(getActivity(), getString(R.string.unknown_abnormal) + ",code = [" + status + "]");
        } else {
            qrLoginReturnCode(requestCodeScan);
        }
    }
    /**
     * Maps a server status to a reaction: -9001 and -1029 open the re-login dialog, -9004 and
     * -9005 show their own toasts, and -2 shows the generic message. Anything else shows the
     * generic message with the code, for example status 5 gives "...,code = [5]".
     */
    private void qrLoginReturnCode(int status) {
        switch (status) {
            case -9001:
            case -1029:
                reLogin();
                break;
            case -9004:
                ToastUtils.showTextToast(getActivity(), getString(R.string.account_locked));
                break;
            case -9005:
                ToastUtils.showTextToast(getActivity(), getString(R.string.account_disabled));
                break;
            case -2:
                ToastUtils.showTextToast(getActivity(), getString(R.string.unknown_abnormal));
                break;
            default:
                ToastUtils.showTextToast(getActivity(), getString(R.string.unknown_abnormal) + ",code = [" + status + "]");
                break;
        }
    }
    /**
     * Confirming opens LoginActivity; the dialog is dismissed whether or not the user confirms.
     */
    private void reLogin() {
        CustomDialog customDialog = new CustomDialog(getActivity(),
                R.style.dialog, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                dialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Second QR login step: requests baseUrl + "/qrLogin/" + uuid. On success the same uuid, not
     * the response, goes on to qrLogin3.
     */
    private void qrLogin2(String uuid) {
        HttpUtils.getInstance().cloud2Login(getActivity(), Constance.baseUrl(mContext) + "/qrLogin/" + uuid, new IQRStatusListener() {
            @Override
            public void onFinished() { }

            @Override
            public void sendQRStatusSuccess(String response) {
                LogUtil.d(TAG, "登录2 发送code成功: " + uuid);
                qrLogin3(uuid);
            }

            @Override
            public void sendQRStatusFail(String ex) {
                // The failure text is shown as received, with a leading space.
                ToastUtils.showTextToast(getActivity(), " " + ex);
            }

            @Override
            public void error(int status) {
                qrLoginReturnCode(status);
            }
        });
    }

    /**
     * Last step: hands the uuid to CloudLoginActivity as the "content" extra and waits for a
     * result under CLOUD_LOGIN_RESULT.
     */
    private void qrLogin3(String uuid) {
        Intent intent = new Intent(getActivity(), CloudLoginActivity.class);
        intent.putExtra("content", uuid);
        startActivityForResult(intent, CLOUD_LOGIN_RESULT);
    }
    /**
     * Called by the dispatcher once READ_PHONE_STATE is held; opens the cloud web page.
     */
    void readPhoneState() {
        startActivity(new Intent(mContext, WebViewActivity.class));
    }
    /**
     * Called by the dispatcher when READ_PHONE_STATE is denied; shows a long toast.
     */
    void readPhoneStateError() {
        ToastUtils.showMessage(mContext, getString(R.string.get_permission_failed), Toast.LENGTH_LONG);
    }
}
