/*
 * Holds an operation flag, a type string and a list of ApSetInfo entries as content; the list
 * reference is stored as given and stays null until set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class ModifyHotspot {
    private String opFlag;

    private String type;

    private List<ApSetInfo> content;

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ApSetInfo> getContent() {
        return content;
    }

    public void setContent(List<ApSetInfo> content) {
        this.content = content;
    }
}
