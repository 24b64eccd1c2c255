package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 811 reply: names of the files on the device.
 */
public class ImageVideoPlay {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
