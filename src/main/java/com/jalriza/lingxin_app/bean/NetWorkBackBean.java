/*
 * Reads the device's network settings from a reply as a list of Value entries. Each entry holds a
 * connection type, addresses, Wi-Fi credentials and a LAN flag. The outer class holds only
 * content, so callers take the list and read each entry through its getters.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 91 reply: network settings of the device.
 */
public class NetWorkBackBean {
    /**
     * content is null when the reply has no content key, and the list may also be empty, so check
     * both before taking the first entry.
     */
    private List<Value> content;

    public List<Value> getContent() {
        return content;
    }

    public void setContent(List<Value> content) {
        this.content = content;
    }

    /**
     * Every field is a string as sent by the device. ip, mask, gate, dns and dns1 are neither
     * parsed nor checked here, and a missing key leaves its field null.
     */
    public static class Value {
        private String connectType;
        private String dns;
        private String dns1;
        private String gate;
        private String ip;
        private String isSetLanFlag;
        private String mask;
        private String password;
        private String ssid;

        public String getConnectType() {
            return connectType;
        }

        public void setConnectType(String connectType) {
            this.connectType = connectType;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getDns1() {
            return dns1;
        }

        public void setDns1(String dns1) {
            this.dns1 = dns1;
        }

        public String getGate() {
            return gate;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsSetLanFlag() {
            return isSetLanFlag;
        }

        public void setIsSetLanFlag(String isSetLanFlag) {
            this.isSetLanFlag = isSetLanFlag;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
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
