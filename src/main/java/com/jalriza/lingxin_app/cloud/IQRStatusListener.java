/*
 * Listener for a login request outcome: success or failure text, a numeric error, and completion.
 */
package com.jalriza.lingxin_app.cloud;

public interface IQRStatusListener {
  public void sendQRStatusSuccess(String strresult);
  public void sendQRStatusFail(String strresult);

  public void error(int errorCode);
  public void onFinished();
}
