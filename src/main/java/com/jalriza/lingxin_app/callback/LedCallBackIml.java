/*
 * Implements ILedCallBack by printing the result string to standard output and always returning 0.
 */
package com.jalriza.lingxin_app.callback;

public class LedCallBackIml implements ILedCallBack{

  @Override
  public int callBackOperatorResult(String strResultInfo) {

    System.out.println("strResultInfo = " + strResultInfo);
    return 0;
  }
}
