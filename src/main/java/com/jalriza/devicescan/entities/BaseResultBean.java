/*
 * Holds a tips string and a list of BaseParameter records. Each record carries license and
 * customer codes, a device name, three flag strings, a server IP and port, and three timer
 * strings. All values are plain fields behind getters and setters, with no validation, parsing or
 * copying.
 */
package com.jalriza.devicescan.entities;

import java.util.List;

public class BaseResultBean {

    private String tips;
    private List<BaseParameter> value;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<BaseParameter> getValue() {
        return value;
    }

    public void setValue(List<BaseParameter> value) {
        this.value = value;
    }

    /**
     * BaseParameter is an inner, non-static class, so each instance keeps a reference to an
     * enclosing BaseResultBean and must be created through one, as in outer.new BaseParameter().
     * The nested classes in the other beans here are static and need no enclosing instance.
     */
    public class BaseParameter{

        private String licenseCode;
        private String custCode;
        private String deviceName;
        /**
         * The three is...Flag fields are strings, not booleans, so callers compare text, and an
         * unset flag reads null.
         */
        private String isAutoBootFlag;
        private String isBaseInfoSwitchFlag;
        private String isTimerSwitchFlag;
        private String serverIp;
        /**
         * serverPort is a string, so a value such as "8080" must be parsed by the caller. Nothing
         * here rejects non-numeric or out-of-range text.
         */
        private String serverPort;
        private String timerToBoot;
        private String timerToReboot;
        private String timerToShutdown;

        public String getLicenseCode() {
            return licenseCode;
        }

        public void setLicenseCode(String licenseCode) {
            this.licenseCode = licenseCode;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIsAutoBootFlag() {
            return isAutoBootFlag;
        }

        public void setIsAutoBootFlag(String isAutoBootFlag) {
            this.isAutoBootFlag = isAutoBootFlag;
        }

        public String getIsBaseInfoSwitchFlag() {
            return isBaseInfoSwitchFlag;
        }

        public void setIsBaseInfoSwitchFlag(String isBaseInfoSwitchFlag) {
            this.isBaseInfoSwitchFlag = isBaseInfoSwitchFlag;
        }

        public String getIsTimerSwitchFlag() {
            return isTimerSwitchFlag;
        }

        public void setIsTimerSwitchFlag(String isTimerSwitchFlag) {
            this.isTimerSwitchFlag = isTimerSwitchFlag;
        }

        public String getServerIp() {
            return serverIp;
        }

        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }

        public String getServerPort() {
            return serverPort;
        }

        public void setServerPort(String serverPort) {
            this.serverPort = serverPort;
        }

        public String getTimerToBoot() {
            return timerToBoot;
        }

        public void setTimerToBoot(String timerToBoot) {
            this.timerToBoot = timerToBoot;
        }

        public String getTimerToReboot() {
            return timerToReboot;
        }

        public void setTimerToReboot(String timerToReboot) {
            this.timerToReboot = timerToReboot;
        }

        public String getTimerToShutdown() {
            return timerToShutdown;
        }

        public void setTimerToShutdown(String timerToShutdown) {
            this.timerToShutdown = timerToShutdown;
        }
    }
}
