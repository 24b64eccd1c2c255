/*
 * Holds three String values (an upload switch flag, an opflag and a value) and serves as one entry
 * of UploadResultBean's content list. None of the values is parsed or validated.
 */
package com.jalriza.lingxin_app.bean;

public class UploadContentBean {
    private String isUploadSwitchFlag;
    private String opflag;
    private String value;

    public String getIsUploadSwitchFlag() {
        return isUploadSwitchFlag;
    }

    public void setIsUploadSwitchFlag(String isUploadSwitchFlag) {
        this.isUploadSwitchFlag = isUploadSwitchFlag;
    }

    public String getOpflag() {
        return opflag;
    }

    public void setOpflag(String opflag) {
        this.opflag = opflag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
