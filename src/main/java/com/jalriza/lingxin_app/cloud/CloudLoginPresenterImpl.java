/*
 * Sends confirm or cancel requests for a login token through HttpUtils and passes the listener
 * outcome to the ICloudLoginView. Both requests hit baseUrl + "/qrLogin/" + content, with "/1" for
 * confirm and "/0" for cancel. On confirm, a success reply leads to the view's success path and an
 * error code to its failure path. On cancel, the view's onCancel fires from onFinished.
 */
package com.jalriza.lingxin_app.cloud;

import android.content.Context;
import android.util.Log;

import com.jalriza.lingxin_app.cloud.api.Constance;
import com.jalriza.lingxin_app.cloud.api.HttpUtils;

public class CloudLoginPresenterImpl implements ICloudLoginPresenter {
  private static final String TAG = "CloudLoginPresenterImpl";
  private ICloudLoginView mCloudLoginView;

  public CloudLoginPresenterImpl(ICloudLoginView mCloudLoginView) {
    this.mCloudLoginView = mCloudLoginView;
  }

  @Override
  public void onLoginSuccess() {
    mCloudLoginView.onCloudLoginSuccess();
  }

  @Override
  public void onLoginFail(int errorCode) {
    mCloudLoginView.onCloudLoginFail(errorCode);
  }

  @Override
  public void onDoCloudLogin(Context context, String content) {

    // Example: content "abc" gives <baseUrl>/qrLogin/abc/1; a null content would appear as the
    // text "null" in the path.
    String url = Constance.baseUrl(context) + "/qrLogin/"+content+"/1";
    HttpUtils.getInstance().cloud3Login(context, url, new IQRStatusListener() {
      @Override
      public void sendQRStatusSuccess(String strresult) {
        Log.d(TAG, " fsdkfsa 登录 成功: " + strresult);
        mCloudLoginView.onCloudLoginSuccess();
      }

      @Override
      public void sendQRStatusFail(String strresult) {

      }

      @Override
      public void error(int errorCode) {
        mCloudLoginView.onCloudLoginFail(errorCode);
      }

      @Override
      public void onFinished() {
      }
    });
  }

  @Override
  public void onLoginCancel(Context context, String content) {
    String url = Constance.baseUrl(context) + "/qrLogin/"+content+"/0";
    HttpUtils.getInstance().cloud3Login(context, url, new IQRStatusListener() {
      @Override
      public void sendQRStatusSuccess(String strresult) {
        Log.d(TAG, " 取消登录 3成功: " + strresult);
      }

      @Override
      public void sendQRStatusFail(String strresult) {

      }

      @Override
      public void error(int errorCode) {
        mCloudLoginView.onCloudLoginFail(errorCode);
      }

      @Override
      public void onFinished() {
        // Cancel is reported from onFinished rather than from sendQRStatusSuccess, so it does not
        // depend on a success reply.
        mCloudLoginView.onCancel();
      }
    });
  }
}
