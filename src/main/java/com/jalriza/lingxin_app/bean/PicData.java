/*
 * Bundles the input for JsUtils.creatPicDate: pageEle becomes the single element of the pageEle
 * array, mediaEle supplies the media lists, and imgList is written as the imgList variable.
 * mediaEle must be set before that call.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class PicData {
    private PageEle pageEle;
    private MediaEle mediaEle;
    private List<ImgList> imgList;

    public PageEle getPageEle() {
        return pageEle;
    }

    public void setPageEle(PageEle pageEle) {
        this.pageEle = pageEle;
    }

    public MediaEle getMediaEle() {
        return mediaEle;
    }

    public void setMediaEle(MediaEle mediaEle) {
        this.mediaEle = mediaEle;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }
}
