/*
 * Username and password login screen. Clicks go to LoginPresenterCompl, which checks the input,
 * calls the server and answers through the ILoginView callbacks. The activity shows toasts, a
 * spinner and button state, prefills the last stored username from the xUtils database, and opens
 * WebViewActivity on success. A permission request for phone state and internet runs through
 * LoginActivityPermissionsDispatcher at creation.
 */
package com.jalriza.lingxin_app.cloud;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.DisplayUtils;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.cloud.model.UserBean;
import com.jalriza.lingxin_app.cloud.model.UserResponse;
import com.jalriza.lingxin_app.cloud.utils.LineEditText;
import com.jalriza.lingxin_app.cloud.utils.StatusBarUtils;
import com.jalriza.lingxin_app.cloud.web.WebViewActivity;

import org.xutils.DbManager;
import org.xutils.x;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ILoginView{
  private static final String TAG = "LoginActivity";

  private ImageView mIvForgetUserDel;
  private ImageView mIvDelPwd;
  private TextView mTvCloudPlarform;
  private LineEditText mEtAccountUsername;
  private LineEditText mEtUserPassword;

  private Button mBtLogin;

  /**
   * Spinner shown while a login request runs; it is null until initView builds it and again after
   * onDestroy, hence the null check in onSetProgressBarVisibility.
   */
  private KProgressHUD mProgressDialog;

  private LoginPresenterCompl loginPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    StatusBarUtils.addStatusViewWithColor(this, Color.TRANSPARENT);
    initView();
    // Any permission answer comes back through onRequestPermissionsResult below.
    LoginActivityPermissionsDispatcher.readPhoneStatusWithPermissionCheck(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initView(){
    mIvForgetUserDel = (ImageView) findViewById(R.id.forget_user_del);
    mTvCloudPlarform = (TextView) findViewById(R.id.tv_cloud_platform);
    // The cast assumes the TextView's parent is a LinearLayout; any other parent throws
    // ClassCastException.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCloudPlarform.getLayoutParams();
    // Pushes the title a quarter of the screen down, e.g. a screen height of 1920 px gives a top
    // margin of 480 px.
    params.topMargin = DisplayUtils.getScreenHeight(this) / 4;
    mTvCloudPlarform.setLayoutParams(params);


    mIvDelPwd = (ImageView) this.findViewById(R.id.forget_pwd_del);
    mEtAccountUsername = (LineEditText) this.findViewById(R.id.account_username_et);
    mEtUserPassword = (LineEditText) this.findViewById(R.id.password_et);
    mBtLogin = (Button) this.findViewById(R.id.btn_login);

    mIvDelPwd.setOnClickListener(this);
    mIvForgetUserDel.setOnClickListener(this);
    mBtLogin.setOnClickListener(this);
    loginPresenter = new LoginPresenterCompl(this);
    // Runs before mProgressDialog is built, so this call only enables the login button; the null
    // check keeps it from crashing.
    loginPresenter.setProgressBarVisiblity(View.INVISIBLE);
    mProgressDialog =  KProgressHUD.create(LoginActivity.this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.logining));

    // The cast requires the app's Application class to be MyApplication.
    MyApplication application = (MyApplication)getApplicationContext();
    DbManager db = x.getDb(application.getDaoConfig());
    UserBean user = null;
    try {
      // The presenter saves each successful login's UserBean with id 0, and the first stored row
      // is read here to prefill the username with the cursor at its end.
      user = db.selector(UserBean.class).findFirst();
      if(user != null){
        String userName = user.getUsername();
        if(userName != null){
          mEtAccountUsername.setText(userName);
          mEtAccountUsername.setSelection(userName.length());
        }
      }

    } catch (Exception e) {
      // Database errors are only printed, so the screen still opens with an empty username field.
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    // Both fields are read on every click, even when only the clear buttons use them.
    String name = mEtAccountUsername.getText().toString();
    String pwd = mEtUserPassword.getText().toString();
    switch (v.getId()){
      case R.id.forget_user_del:
        loginPresenter.clearUsername();
        break;
      case R.id.forget_pwd_del:
        loginPresenter.clearPwd();
        break;
      case R.id.btn_login:
        // The button is disabled at once so a second tap cannot start a second request before the
        // presenter disables it again.
        mBtLogin.setEnabled(false);
        mBtLogin.setClickable(false);
        loginPresenter.setProgressBarVisiblity(View.VISIBLE);
        loginPresenter.doLogin(this, name, pwd);
        break;
      case R.id.account_username_et:
      {
        if (!TextUtils.isEmpty(name)) {
          mEtAccountUsername.setSelection(name.length());
        }
        break;
      }
      case R.id.password_et:
      {
        if (!TextUtils.isEmpty(pwd)) {
          mEtUserPassword.setSelection(pwd.length());
        }
        break;
      }
    }
  }

  @Override
  public void onClearUsername() {
    mEtAccountUsername.requestFocus();
    mEtAccountUsername.setText("");

  }

  @Override
  public void onClearPwd() {
    mEtUserPassword.requestFocus();
    mEtUserPassword.setText("");
  }

  /**
   * The Boolean is ignored; only the code picks the toast. The presenter sends -2 on a request
   * error and -3 on cancel, so -2 and any unlisted code both show unknown_abnormal, and -9010
   * shows username_or_password_error.
   */
  @Override
  public void onLoginResult(Boolean result, int code) {
    //关闭登录对话框
    LogUtil.d(TAG, "error code = " + code);
    // Hiding the progress also re-enables the login button.
    loginPresenter.setProgressBarVisiblity(View.INVISIBLE);
    switch (code)
    {
      case -2:
        ToastUtils.showTextToast(this, getString(R.string.unknown_abnormal));
        break;
      case -3:
        ToastUtils.showTextToast(this, getString(R.string.login_cancelled));
        break;
      case -999:
        ToastUtils.showTextToast(this, getString(R.string.received_data_exception));
        break;
      case -2002:
        ToastUtils.showTextToast(this, getString(R.string.unknown_account));
        break;
      case -9010:
        ToastUtils.showTextToast(this, getString(R.string.username_or_password_error));
        break;
      default:
        ToastUtils.showTextToast(this, getString(R.string.unknown_abnormal));
        break;
    }
  }

  @Override
  public void onSetProgressBarVisibility(int visibility) {
    // The button is enabled exactly when the spinner is not visible, so VISIBLE disables it and
    // INVISIBLE or GONE enables it.
    mBtLogin.setEnabled(visibility != View.VISIBLE);
    mBtLogin.setClickable(visibility != View.VISIBLE);
    if(mProgressDialog != null) {
      if(visibility == View.VISIBLE){
        mProgressDialog.show();
      }else{
        mProgressDialog.dismiss();
      }
    }
  }

  @Override
  public void onUsernameOrPwdError() {
    ToastUtils.showTextToast(this, getString(R.string.username_or_password_error));
  }

  /**
   * Stores the server's user record, then finishes so that Back from WebViewActivity does not
   * return to this screen.
   */
  @Override
  public void onLoginSuccess(UserResponse userResponse) {
    loginPresenter.saveUserInfo(this, userResponse);
    startActivity(new Intent(LoginActivity.this, WebViewActivity.class));
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps the dialog from outliving the activity; nulling it makes later
    // visibility calls skip it.
    if (mProgressDialog != null){
      mProgressDialog.dismiss();
      mProgressDialog = null;
    }
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 4 is KeyEvent.KEYCODE_BACK; Back finishes the screen and returns false instead of passing
    // the key to the default handling.
    if (keyCode == 4) {
      this.finish();
      return  false;
    }
    return super.onKeyDown(keyCode, event);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The dispatcher turns the grant results into a call to readPhoneStatus or
    // readPhoneStatusError.
    LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  void readPhoneStatus(){
  }

  void readPhoneStatusError(){
    // Shows a long toast when either requested permission is refused.
    ToastUtils.showMessage(this, getString(R.string.get_permission_failed), Toast.LENGTH_LONG);
  }

}
