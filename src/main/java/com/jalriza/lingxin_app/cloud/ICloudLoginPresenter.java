/*
 * Presenter contract for the login confirmation screen: report results to the view, and send
 * confirm or cancel requests for a content token.
 */
package com.jalriza.lingxin_app.cloud;

import android.content.Context;

public interface ICloudLoginPresenter {
  void onLoginSuccess();
  void onLoginFail(int errorCode);
  void onDoCloudLogin(Context context, String content);
  void onLoginCancel(Context context, String content);

}
