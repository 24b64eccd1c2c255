package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 31 reply: upload settings.
 */
public class UploadBackBean {
    private List<UploadContentBean> content;

    public List<UploadContentBean> getContent() {
        return content;
    }

    public void setContent(List<UploadContentBean> content) {
        this.content = content;
    }
}
