package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to types 368 and 369.
 */
public class SIM4GBean {
    /**
     * A plain string here.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private String response;

    public String getResponse() {
        return response;
    }
}
