/*
 * Outcome callbacks for the password login request: the parsed user on success, a server code on
 * failure, an xUtils error or cancellation, then completion.
 */
package com.jalriza.lingxin_app.cloud;

import com.jalriza.lingxin_app.cloud.model.UserResponse;

import org.xutils.common.Callback;

public interface OnLoginCallback {
      void onLoginSuccess(UserResponse userResponse);
      void onLoginFail(Integer code);
      void onError(Throwable ex, boolean isOnCallback);
      void onCancelled(Callback.CancelledException cex);
      void onFinished();
}
