package com.jalriza.lingxin_app.bean;

/**
 * EventBus event: new page background (image path or colour) of a program.
 */
public class BmgNotify {
    private String programId;
    private String imagePath;
    private String bmgColor;

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBmgColor() {
        return bmgColor;
    }

    public void setBmgColor(String bmgColor) {
        this.bmgColor = bmgColor;
    }
}
