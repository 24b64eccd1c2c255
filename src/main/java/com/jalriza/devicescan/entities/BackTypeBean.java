/*
 * Read-only holder for a device reply; only getters exist, and Gson fills the fields from JSON.
 */
package com.jalriza.devicescan.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 设备回复：type、result、response(部分设备回复的键名为 "Response")以及切换模式回复中的 model
 */
public class BackTypeBean {

    private String type;
    private String result;
    /**
     * Gson accepts either key; if both appear the last one read wins, and the Object type leaves a
     * string, number, list or map as parsed.
     */
    @SerializedName(value = "response", alternate = {"Response"})
    private Object response;
    private String model;

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    public Object getResponse() {
        return response;
    }

    public String getModel() {
        return model;
    }
}
