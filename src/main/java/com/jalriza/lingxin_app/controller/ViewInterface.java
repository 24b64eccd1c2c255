package com.jalriza.lingxin_app.controller;

/**
 * An area view on the program canvas, as ViewController keeps it: its area id, its area type
 * (4 picture, 5 video, 6 web, 7 mix play, 8 text, 13 and 18 clock), its position in the list of
 * all areas (h) and in the list of its type (v).
 */
public interface ViewInterface {
    int getHNum();

    void setHNum(int hNum);

    int getVNum();

    void setVNum(int vNum);

    /**
     * Makes this view the current one of ViewController.
     */
    void setCurrentNum();

    int getCount();

    void setCount(int count);

    String getAreaId();

    void setAreaId(String areaId);

    int getType();
}
