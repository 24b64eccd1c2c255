/*
 * Holds two String settings, screenShowSW and screenShowType, with plain accessors.
 */
package com.jalriza.lingxin_app.bean;

public class SpecialEffectsBean {
    private String screenShowSW;
    private String screenShowType;

    /**
     * Builds debug text with both values in single quotes, for example
     * SpecialEffectsBean{screenShowSW='1', screenShowType='2'}. A null field prints as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "SpecialEffectsBean{" +
                "screenShowSW='" + screenShowSW + '\'' +
                ", screenShowType='" + screenShowType + '\'' +
                '}';
    }

    public String getScreenShowSW() {
        return screenShowSW;
    }

    public void setScreenShowSW(String screenShowSW) {
        this.screenShowSW = screenShowSW;
    }

    public String getScreenShowType() {
        return screenShowType;
    }

    public void setScreenShowType(String screenShowType) {
        this.screenShowType = screenShowType;
    }
}
