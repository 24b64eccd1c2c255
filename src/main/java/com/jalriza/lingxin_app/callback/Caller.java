/*
 * Holds one ILedCallBack and passes a result string to it. setMyCallback must run before doCall,
 * or the null field throws NullPointerException.
 */
package com.jalriza.lingxin_app.callback;

/**
 * 此处为被调用者，假设持有调用者的接口。要保证回调成功首先要设置回调 返回的数值代表了执行成功还是失败。成功失败的方式根据具体使用场景来
 * 
 */
public class Caller {
  private ILedCallBack iLedCallBack;
  public void setMyCallback(ILedCallBack call) {
    this.iLedCallBack = call;
  }

  public void doCall(String strResultInfo) {
    iLedCallBack.callBackOperatorResult(strResultInfo);
  }

}
