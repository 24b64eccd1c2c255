package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 807 reply: the windows of the video processor.
 */
public class VideoControllerData {
    private List<ContentBean1> content;

    public List<ContentBean1> getContent() {
        return content;
    }

    public void setContent(List<ContentBean1> content) {
        this.content = content;
    }
}
