/*
 * Stores one device configuration as 29 string fields: names, codes, server address and port,
 * feature flags, and startup, reboot and shutdown schedules. There is no logic beyond get, set and
 * toString. Values are kept exactly as given, so parsing numbers, times or flags is left to
 * callers, and any field never set is null.
 */
package com.jalriza.lingxin_app.bean;

public class BasicConfig {

    /**
     * Every field is a String, including timers, the port and the flags, so even numeric or on/off
     * values must be parsed and checked by whoever reads them.
     */
    private String licenseCode;
    private String deviceName;
    /**
     * The startup, reboot and shutdown families each have one unnumbered flag plus numbered flags
     * and timers 1 to 3. Nothing in this class links a flag to a timer or checks them together.
     */
    private String startUpTimer2;
    private String startUpTimer1;
    private String isRebootSwitchFlag1;
    private String isRebootSwitchFlag2;
    private String isAutoBootFlag;
    private String rebootTimer2;
    private String isRebootSwitchFlag3;
    private String isShutdownSwitchFlag;
    private String isStartUpSwitchFlag3;
    private String isBaseInfoSwitchFlag;
    private String isStartUpSwitchFlag;
    private String isShutdownSwitchFlag1;
    private String startUpTimer3;
    private String isShutdownSwitchFlag2;
    private String isStartUpSwitchFlag1;
    private String isCustSwitchFlag;
    private String shutdownTimer2;
    private String rebootTimer1;
    /**
     * Converting this with Integer.parseInt is the caller's job, and it throws
     * NumberFormatException on null or on non-numeric text such as "80a".
     */
    private String serverPort;
    private String isShutdownSwitchFlag3;
    private String isStartUpSwitchFlag2;
    private String shutdownTimer3;
    private String custCode;
    private String shutdownTimer1;
    private String rebootTimer3;
    private String isRebootSwitchFlag;
    /**
     * Kept as plain text, and the address format is not checked here.
     */
    private String serverIp;


    /**
     * Getters return the stored reference unchanged, or null if it was never set. Setters accept
     * null and empty text alike.
     */
    public String getIsStartUpSwitchFlag() {
        return isStartUpSwitchFlag;
    }

    public void setIsStartUpSwitchFlag(String isStartUpSwitchFlag) {
        this.isStartUpSwitchFlag = isStartUpSwitchFlag;
    }

    public String getIsStartUpSwitchFlag1() {
        return isStartUpSwitchFlag1;
    }

    public void setIsStartUpSwitchFlag1(String isStartUpSwitchFlag1) {
        this.isStartUpSwitchFlag1 = isStartUpSwitchFlag1;
    }

    public String getIsStartUpSwitchFlag2() {
        return isStartUpSwitchFlag2;
    }

    public void setIsStartUpSwitchFlag2(String isStartUpSwitchFlag2) {
        this.isStartUpSwitchFlag2 = isStartUpSwitchFlag2;
    }

    public String getIsStartUpSwitchFlag3() {
        return isStartUpSwitchFlag3;
    }

    public void setIsStartUpSwitchFlag3(String isStartUpSwitchFlag3) {
        this.isStartUpSwitchFlag3 = isStartUpSwitchFlag3;
    }

    /**
     * The three startup timers are independent strings, so setting one leaves the others as they
     * were.
     */
    public String getStartUpTimer1() {
        return startUpTimer1;
    }

    public void setStartUpTimer1(String startUpTimer1) {
        this.startUpTimer1 = startUpTimer1;
    }

    public String getStartUpTimer2() {
        return startUpTimer2;
    }

    public void setStartUpTimer2(String startUpTimer2) {
        this.startUpTimer2 = startUpTimer2;
    }

    public String getStartUpTimer3() {
        return startUpTimer3;
    }

    public void setStartUpTimer3(String startUpTimer3) {
        this.startUpTimer3 = startUpTimer3;
    }

    /**
     * The numbered reboot flags are separate from isRebootSwitchFlag, and changing one does not
     * update the others.
     */
    public String getIsRebootSwitchFlag1() {
        return isRebootSwitchFlag1;
    }

    public void setIsRebootSwitchFlag1(String isRebootSwitchFlag1) {
        this.isRebootSwitchFlag1 = isRebootSwitchFlag1;
    }

    public String getIsRebootSwitchFlag2() {
        return isRebootSwitchFlag2;
    }

    public void setIsRebootSwitchFlag2(String isRebootSwitchFlag2) {
        this.isRebootSwitchFlag2 = isRebootSwitchFlag2;
    }

    public String getIsRebootSwitchFlag3() {
        return isRebootSwitchFlag3;
    }

    public void setIsRebootSwitchFlag3(String isRebootSwitchFlag3) {
        this.isRebootSwitchFlag3 = isRebootSwitchFlag3;
    }

    /**
     * As with reboot, the numbered shutdown flags and isShutdownSwitchFlag are stored
     * independently of each other.
     */
    public String getIsShutdownSwitchFlag1() {
        return isShutdownSwitchFlag1;
    }

    public void setIsShutdownSwitchFlag1(String isShutdownSwitchFlag1) {
        this.isShutdownSwitchFlag1 = isShutdownSwitchFlag1;
    }

    public String getIsShutdownSwitchFlag2() {
        return isShutdownSwitchFlag2;
    }

    public void setIsShutdownSwitchFlag2(String isShutdownSwitchFlag2) {
        this.isShutdownSwitchFlag2 = isShutdownSwitchFlag2;
    }

    public String getIsShutdownSwitchFlag3() {
        return isShutdownSwitchFlag3;
    }

    public void setIsShutdownSwitchFlag3(String isShutdownSwitchFlag3) {
        this.isShutdownSwitchFlag3 = isShutdownSwitchFlag3;
    }

    /**
     * custCode and isCustSwitchFlag are separate fields, and nothing here requires one to be set
     * when the other is.
     */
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

    public String getIsRebootSwitchFlag() {
        return isRebootSwitchFlag;
    }

    public void setIsRebootSwitchFlag(String isRebootSwitchFlag) {
        this.isRebootSwitchFlag = isRebootSwitchFlag;
    }

    public String getIsShutdownSwitchFlag() {
        return isShutdownSwitchFlag;
    }

    public void setIsShutdownSwitchFlag(String isShutdownSwitchFlag) {
        this.isShutdownSwitchFlag = isShutdownSwitchFlag;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    /**
     * Like the other timers, these hold whatever text the caller passed, and no time format is
     * enforced.
     */
    public String getRebootTimer1() {
        return rebootTimer1;
    }

    public void setRebootTimer1(String rebootTimer1) {
        this.rebootTimer1 = rebootTimer1;
    }

    public String getRebootTimer2() {
        return rebootTimer2;
    }

    public void setRebootTimer2(String rebootTimer2) {
        this.rebootTimer2 = rebootTimer2;
    }

    public String getRebootTimer3() {
        return rebootTimer3;
    }

    public void setRebootTimer3(String rebootTimer3) {
        this.rebootTimer3 = rebootTimer3;
    }

    /**
     * The server address and port are set by separate calls and read back separately. Neither is
     * combined with the other or validated here.
     */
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

    public String getShutdownTimer1() {
        return shutdownTimer1;
    }

    public void setShutdownTimer1(String shutdownTimer1) {
        this.shutdownTimer1 = shutdownTimer1;
    }

    public String getShutdownTimer2() {
        return shutdownTimer2;
    }

    public void setShutdownTimer2(String shutdownTimer2) {
        this.shutdownTimer2 = shutdownTimer2;
    }

    public String getShutdownTimer3() {
        return shutdownTimer3;
    }

    public void setShutdownTimer3(String shutdownTimer3) {
        this.shutdownTimer3 = shutdownTimer3;
    }

    public String getIsCustSwitchFlag() {
        return isCustSwitchFlag;
    }

    public void setIsCustSwitchFlag(String isCustSwitchFlag) {
        this.isCustSwitchFlag = isCustSwitchFlag;
    }

    /**
     * Prints all 29 fields, showing unset ones as the text "null", in an order that differs from
     * the declarations. Compare output by field name, not by position.
     */
    @Override
    public String toString() {
        return "BasicConfig{" +
                "custCode='" + custCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", isAutoBootFlag='" + isAutoBootFlag + '\'' +
                ", isBaseInfoSwitchFlag='" + isBaseInfoSwitchFlag + '\'' +
                ", isRebootSwitchFlag='" + isRebootSwitchFlag + '\'' +
                ", isShutdownSwitchFlag='" + isShutdownSwitchFlag + '\'' +
                ", licenseCode='" + licenseCode + '\'' +
                ", rebootTimer1='" + rebootTimer1 + '\'' +
                ", rebootTimer2='" + rebootTimer2 + '\'' +
                ", rebootTimer3='" + rebootTimer3 + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", shutdownTimer1='" + shutdownTimer1 + '\'' +
                ", shutdownTimer2='" + shutdownTimer2 + '\'' +
                ", shutdownTimer3='" + shutdownTimer3 + '\'' +
                ", isCustSwitchFlag='" + isCustSwitchFlag + '\'' +
                ", isRebootSwitchFlag1='" + isRebootSwitchFlag1 + '\'' +
                ", isRebootSwitchFlag2='" + isRebootSwitchFlag2 + '\'' +
                ", isRebootSwitchFlag3='" + isRebootSwitchFlag3 + '\'' +
                ", isShutdownSwitchFlag1='" + isShutdownSwitchFlag1 + '\'' +
                ", isShutdownSwitchFlag2='" + isShutdownSwitchFlag2 + '\'' +
                ", isShutdownSwitchFlag3='" + isShutdownSwitchFlag3 + '\'' +
                ", isStartUpSwitchFlag='" + isStartUpSwitchFlag + '\'' +
                ", isStartUpSwitchFlag1='" + isStartUpSwitchFlag1 + '\'' +
                ", isStartUpSwitchFlag2='" + isStartUpSwitchFlag2 + '\'' +
                ", isStartUpSwitchFlag3='" + isStartUpSwitchFlag3 + '\'' +
                ", startUpTimer1='" + startUpTimer1 + '\'' +
                ", startUpTimer2='" + startUpTimer2 + '\'' +
                ", startUpTimer3='" + startUpTimer3 + '\'' +
                '}';
    }
}
