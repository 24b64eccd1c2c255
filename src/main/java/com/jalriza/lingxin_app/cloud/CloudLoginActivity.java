/*
 * Screen that confirms or cancels a login identified by the "content" intent extra, and hands the
 * network request to CloudLoginPresenterImpl. The presenter reports back through the
 * ICloudLoginView methods. Each of these writes a "result" code into the launching intent (1
 * success, -2 failure, -3 cancel), sets RESULT_OK and finishes.
 */
package com.jalriza.lingxin_app.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalriza.lingxin_app.R;

public class CloudLoginActivity extends AppCompatActivity implements ICloudLoginView, View.OnClickListener{

  private CloudLoginPresenterImpl cloudloginPresenter;

  private TextView mTvCanelLogin;
  private Button mBtCloudLogin;

  private String mContent;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cloud_login);
    initView();
    // Read before the presenter exists but used only from click handlers, so any click sees it
    // already set.
    mContent = getIntent().getStringExtra("content");
    cloudloginPresenter = new CloudLoginPresenterImpl(this);
  }

  private void initView(){
    mBtCloudLogin = findViewById(R.id.bt_cloud_login);
    mTvCanelLogin = findViewById(R.id.tv_cancel_login);

    mTvCanelLogin.setOnClickListener(this);
    mBtCloudLogin.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  @Override
  public void doCloudLogin() {

  }

  @Override
  public void onCloudLoginSuccess() {
    // Reusing the launching intent sends its original extras, such as "content", back with the
    // result.
    Intent intent = getIntent();
    intent.putExtra("result", 1);
    // Every outcome uses RESULT_OK, so the caller must read the "result" extra to tell success,
    // failure and cancel apart.
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCloudLoginFail(int errorCode) {
    Intent intent = getIntent();
    // The errorCode parameter is dropped; every failure reaches the caller as -2.
    intent.putExtra("result", -2);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCancel() {
    Intent intent = getIntent();
    intent.putExtra("result", -3);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.bt_cloud_login:
        cloudloginPresenter.onDoCloudLogin(this, mContent);
        break;
      case R.id.tv_cancel_login:
        cloudloginPresenter.onLoginCancel(this, mContent);
        break;

    }
  }
}
