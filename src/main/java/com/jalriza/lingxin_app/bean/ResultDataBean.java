package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply whose content entries are read as plain maps.
 */
public class ResultDataBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List content;

        public List getContent() {
            return content;
        }

        public void setContent(List content) {
            this.content = content;
        }
    }
}
