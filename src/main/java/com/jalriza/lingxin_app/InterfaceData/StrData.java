/*
 * Declares three methods, each taking one String and returning a String.
 */
package com.jalriza.lingxin_app.InterfaceData;

public interface StrData {
  String SetUpAreastr(String StrOne);
  String SetDownAreastr(String StrTwo);
  String Setclockstr(String StrThree);
}
