package com.jalriza.lingxin_app.bean;

/**
 * EventBus event: the text size of an area changed.
 */
public class TextSizeChange {
    private String areaId;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
