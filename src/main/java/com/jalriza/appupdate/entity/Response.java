package com.jalriza.appupdate.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the update server: result is "ok" on success and response carries the payload, read
 * as a map holding strVersionList. The payload key is read as "response" or "Response".
 */
public class Response {

    private String result;
    @SerializedName(value = "response", alternate = {"Response"})
    private Object response;

    public String getResult() {
        return result;
    }

    public Object getResponse() {
        return response;
    }
}
