/*
 * Holds an operation flag, a type string and a list of NetContentBean.ContentBean1 entries as
 * content; the list is stored as given, without copying, and stays null until set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class NetWorkWifiBean {
    private String opFlag;
    private String type;
    private List<NetContentBean.ContentBean1> content;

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

    public List<NetContentBean.ContentBean1> getContent() {
        return content;
    }

    public void setContent(List<NetContentBean.ContentBean1> content) {
        this.content = content;
    }
}
