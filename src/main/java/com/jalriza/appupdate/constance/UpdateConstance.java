/*
 * Fixed strings whose names match the checkVersion query parameters; two of them are empty.
 */
package com.jalriza.appupdate.constance;

public interface UpdateConstance {
    String APPLICATION_TYPE = "1";
    String CATALOG = "2";//固定值 2
    String DEVICES_TYPE = "Q5";//产品型号
    String APP_ID = "";
    String ALL = "";
}
