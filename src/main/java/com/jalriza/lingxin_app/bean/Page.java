/*
 * Pairs a JSON string with an integer pagTime; JsUtils.creatPageList serialises a list of these
 * under the page key of pageList.js.
 */
package com.jalriza.lingxin_app.bean;

public class Page {
    private String jsonData;
    private int pagTime;

    public Page(String jsonData, int pagTime) {
        this.jsonData = jsonData;
        this.pagTime = pagTime;
    }

    public Page() {
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getPagTime() {
        return pagTime;
    }

    public void setPagTime(int pagTime) {
        this.pagTime = pagTime;
    }
}
