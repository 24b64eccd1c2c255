/*
 * Holds a list of OutputResolutionBean entries; content stays null if the reply lacks it.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 1004 reply.
 */
public class EdidReturn {
    private List<OutputResolutionBean> content;

    public List<OutputResolutionBean> getContent() {
        return content;
    }

    public void setContent(List<OutputResolutionBean> content) {
        this.content = content;
    }
}
