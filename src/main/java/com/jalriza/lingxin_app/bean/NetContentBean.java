/*
 * Wraps the content entry sent with a Wi-Fi request. The outer class holds no fields and only
 * groups ContentBean1.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Holds the content entry of the Wi-Fi (type 90, opFlag 2) request.
 */
public class NetContentBean {
    /**
     * All four values are strings. isSetWanFlag can be set but not read back, and any field left
     * unset stays null.
     */
    public static class ContentBean1 {
        private String connectType;
        private String isSetWanFlag;
        private String password;
        private String ssid;

        public String getConnectType() {
            return connectType;
        }

        public void setConnectType(String connectType) {
            this.connectType = connectType;
        }

        public void setIsSetWanFlag(String isSetWanFlag) {
            this.isSetWanFlag = isSetWanFlag;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }
}
