package com.jalriza.lingxin_app.bean;

/**
 * Request that carries only a type.
 */
public class TaskTypeBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
