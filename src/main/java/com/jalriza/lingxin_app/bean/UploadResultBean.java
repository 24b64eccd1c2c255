/*
 * Pairs a type String with a list of UploadContentBean entries.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class UploadResultBean {
    private String type;
    private List<UploadContentBean> content;

    /**
     * The list is rendered by its own toString. UploadContentBean defines no toString, so each
     * entry shows its default Object text, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "UploadResultBean{" +
                "type='" + type + '\'' +
                ", content=" + content +
                '}';
    }

    public List<UploadContentBean> getContent() {
        return content;
    }

    public void setContent(List<UploadContentBean> content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
