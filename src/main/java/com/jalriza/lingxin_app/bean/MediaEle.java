/*
 * Groups the seven kinds of media elements on a page, each in its own list, which
 * JsUtils.creatPicDate flattens into one mediaEle array. Lists are stored and returned as the same
 * references, without copying.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class MediaEle {
    private List<PictureEle> pictureEles;
    private List<TextEle> textEles;
    private List<WebEle> webEles;
    private List<VideoEle> videoEles;
    private List<MusicEle> musicEles;
    private List<MixPlayEle> mixPlayEles;
    private List<ClockEle> clockEles;

    public List<MixPlayEle> getMixPlayEles() {
        return mixPlayEles;
    }

    public void setMixPlayEles(List<MixPlayEle> mixPlayEles) {
        this.mixPlayEles = mixPlayEles;
    }

    public List<ClockEle> getClockEles() {
        return clockEles;
    }

    public void setClockEles(List<ClockEle> clockEles) {
        this.clockEles = clockEles;
    }

    public List<MusicEle> getMusicEles() {
        return musicEles;
    }

    public void setMusicEles(List<MusicEle> musicEles) {
        this.musicEles = musicEles;
    }

    /**
     * Sets only four lists; the mix-play, clock and music lists stay null and must be set before
     * creatPicDate, which calls isEmpty on every list.
     */
    public MediaEle(List<PictureEle> pictureEles, List<TextEle> textEles, List<WebEle> webEles, List<VideoEle> videoEles) {
        this.pictureEles = pictureEles;
        this.textEles = textEles;
        this.webEles = webEles;
        this.videoEles = videoEles;
    }

    /**
     * Leaves all seven lists null.
     */
    public MediaEle() {
    }

    public List<PictureEle> getPictureEles() {
        return pictureEles;
    }

    public void setPictureEles(List<PictureEle> pictureEles) {
        this.pictureEles = pictureEles;
    }

    public List<TextEle> getTextEles() {
        return textEles;
    }

    public void setTextEles(List<TextEle> textEles) {
        this.textEles = textEles;
    }

    public List<WebEle> getWebEles() {
        return webEles;
    }

    public void setWebEles(List<WebEle> webEles) {
        this.webEles = webEles;
    }

    public List<VideoEle> getVideoEles() {
        return videoEles;
    }

    public void setVideoEles(List<VideoEle> videoEles) {
        this.videoEles = videoEles;
    }

    /**
     * Prints only the picture, text, web and video lists; the mix-play, music and clock lists are
     * left out.
     */
    @Override
    public String toString() {
        return "MediaEle{" +
                "pictureEles=" + pictureEles +
                ", textEles=" + textEles +
                ", webEles=" + webEles +
                ", videoEles=" + videoEles +
                '}';
    }
}
