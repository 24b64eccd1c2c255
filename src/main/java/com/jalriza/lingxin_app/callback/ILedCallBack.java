/*
 * Callback contract that receives a result string and returns an int status.
 */
package com.jalriza.lingxin_app.callback;

public interface ILedCallBack {
  int callBackOperatorResult(String strResultInfo);
}
