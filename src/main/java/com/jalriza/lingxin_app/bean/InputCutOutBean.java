/*
 * Models a device reply that holds a list of cut-out windows, each given as start coordinates, a
 * size and a switch value. Gson fills response from the "Response" or "response" key, then
 * ResponseBean.content, then each ContentBean. Callers reach the windows through
 * getResponse().getContent().
 */
package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply with the input cut-out windows of the video processor.
 */
public class InputCutOutBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Holds the list found under the reply's content key. content stays null when the reply has no
     * such key, so check it before iterating.
     */
    public static class ResponseBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Every value arrives as a string, numbers included, so callers must parse hStart, vStart,
         * width and height themselves. A missing key leaves its field null.
         */
        public static class ContentBean {
            private String hStart;
            private String height;
            private String switchX;
            private String vStart;
            private String width;

            /**
             * Gson takes the JSON key from the field name hStart, so renaming this accessor does
             * not change parsing.
             */
            public String getHStart() {
                return hStart;
            }

            public void setHStart(String hStart) {
                this.hStart = hStart;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getSwitchX() {
                return switchX;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }

            public String getVStart() {
                return vStart;
            }

            public void setVStart(String vStart) {
                this.vStart = vStart;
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
