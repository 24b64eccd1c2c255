package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Request or reply {"type","opFlag","content"}.
 */
public class BasesBean<T> {
    private String type;
    private String opFlag;
    /**
     * Most callers use the raw type and put content entries of many kinds.
     */
    private List<T> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
