/*
 * Gson model of the EDID reply. It is built like the DVI mode reply but adds inputSoundValue next
 * to inputSound. The outer object wraps a ResponseBean whose content list holds ContentBean
 * entries. Width and height can be overwritten through setters, while frame rate, both sound
 * values and model are read-only.
 */
package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply with the EDID of each input of the video processor.
 */
public class EdidDataBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    /**
     * Null if neither key is present; check it before calling getContent.
     */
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
            private String frameRate;
            private String height;
            private String inputSound;
            /**
             * Separate from inputSound; both are strings read as sent, and neither has a setter,
             * so they cannot be changed after parsing.
             */
            private String inputSoundValue;
            private String model;
            private String width;

            public String getFrameRate() {
                return frameRate;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getInputSound() {
                return inputSound;
            }

            public String getInputSoundValue() {
                return inputSoundValue;
            }

            public String getModel() {
                return model;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
    }
}
