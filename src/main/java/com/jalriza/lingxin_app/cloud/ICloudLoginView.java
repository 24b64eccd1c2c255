/*
 * View callbacks the confirmation presenter uses to report success, failure with a code, or
 * cancellation.
 */
package com.jalriza.lingxin_app.cloud;

public interface ICloudLoginView {
  void doCloudLogin();
  void onCloudLoginSuccess();
  void onCloudLoginFail(int errorCode);
  void onCancel();
}
