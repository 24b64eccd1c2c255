/*
 * Holds a message's type, opFlag and content list as plain fields, each null until set.
 */
package com.jalriza.devicescan;

import java.util.List;

/**
 * 设备请求/回复的通用结构：type、opFlag 和 content 列表
 */
public class RecMsgConfig {

    private String type;
    private String opFlag;
    private List<Object> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public List<Object> getContent() {
        return content;
    }

    @SuppressWarnings("unchecked")
    public void setContent(List<?> content) {
        // The unchecked cast stores the caller's list object itself, with any element type, so
        // later changes to it show through getContent.
        this.content = (List<Object>) content;
    }
}
