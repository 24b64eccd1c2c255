package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Device reply to a file header of an upload that it can resume.
 */
public class ReturnSetInfo {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * Bytes of the file the device already has.
         */
        private long position;

        public long getPosition() {
            return position;
        }
    }
}
