/*
 * Holds the picture carousel settings as eight strings: position, size, pause time, rotation, show
 * type and a copy-to-device flag. Each field has a plain getter and setter. Nothing is parsed or
 * range-checked, so numbers stay text until a caller converts them.
 */
package com.jalriza.lingxin_app.bean;

/**
 * USB picture carousel settings (types 660 and 661).
 */
public class UsbSettingBean {
    /**
     * The accessors are named getXCoordinate/setXCoordinate with a capital X. Gson reads and
     * writes the field name xCoordinate itself, not the accessor names.
     */
    private String xCoordinate;
    private String yCoordinate;
    private String width;
    private String height;
    /**
     * Kept as text, and no unit or range is enforced in this class.
     */
    private String picturePauseTime;
    private String rotate;
    private String picShowType;
    /**
     * A flag in string form. This class does not restrict the values it may hold.
     */
    private String isCopyToDev;

    public String getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public String getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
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

    public String getPicturePauseTime() {
        return picturePauseTime;
    }

    public void setPicturePauseTime(String picturePauseTime) {
        this.picturePauseTime = picturePauseTime;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getPicShowType() {
        return picShowType;
    }

    public void setPicShowType(String picShowType) {
        this.picShowType = picShowType;
    }

    public String getIsCopyToDev() {
        return isCopyToDev;
    }

    public void setIsCopyToDev(String isCopyToDev) {
        this.isCopyToDev = isCopyToDev;
    }
}
