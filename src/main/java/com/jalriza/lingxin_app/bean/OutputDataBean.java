package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply with the output resolution code of the video processor.
 */
public class OutputDataBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String resolutionRatio;

            public String getResolutionRatio() {
                return resolutionRatio;
            }
        }
    }
}
