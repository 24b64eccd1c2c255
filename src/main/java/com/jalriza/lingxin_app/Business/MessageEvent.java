package com.jalriza.lingxin_app.Business;

/**
 * EventBus message between the area editors and MyProgram. type 0 sets an area's frame style
 * (frameType), 1 its frame speed (frameSpeed), 2 its background frame (areaBackgroundFrame, a
 * drawable id), 10 reports the frame item picked in FrameType (frameItemType), 555 moves the
 * current text area (left, top, width, height). firstEnter 1 marks a frame set while an area is
 * loaded.
 */
public class MessageEvent {
    private int type;
    private int areaType;
    private String area_id;
    private int frameType;
    private int frameSpeed;
    private int frameItemType;
    private int areaBackgroundFrame;
    private int firstEnter;
    private String left;
    private String top;
    private String width;
    private String height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public int getFrameSpeed() {
        return frameSpeed;
    }

    public void setFrameSpeed(int frameSpeed) {
        this.frameSpeed = frameSpeed;
    }

    public int getFrameItemType() {
        return frameItemType;
    }

    public void setFrameItemType(int frameItemType) {
        this.frameItemType = frameItemType;
    }

    public int getAreaBackgroundFrame() {
        return areaBackgroundFrame;
    }

    public void setAreaBackgroundFrame(int areaBackgroundFrame) {
        this.areaBackgroundFrame = areaBackgroundFrame;
    }

    public int getFirstEnter() {
        return firstEnter;
    }

    public void setFirstEnter(int firstEnter) {
        this.firstEnter = firstEnter;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
