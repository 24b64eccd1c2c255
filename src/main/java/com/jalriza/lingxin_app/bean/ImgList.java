package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Rich-text pictures of one text area in the program script.
 */
public class ImgList {
    private String domainId;
    private List<String> imageList;

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
