/*
 * Gson model of the border reply. The outer object wraps a ResponseBean whose content list holds
 * ContentBean entries with border colour, status, start position, size and thickness. All values
 * arrive as strings and are read only through getters, so callers parse any numbers themselves.
 */
package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply with the output border settings of the video processor.
 */
public class BorderDataBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    /**
     * Null if neither key is present.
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
            private String borderColor;
            private String borderStatus;
            /**
             * Gson matches the key hStart by this field name; the getter is spelled getHStart, so
             * renaming the field to suit the getter would break parsing.
             */
            private String hStart;
            private String height;
            private String thickness;
            private String vStart;
            private String width;

            public String getBorderColor() {
                return borderColor;
            }

            public String getBorderStatus() {
                return borderStatus;
            }

            public String getHStart() {
                return hStart;
            }

            public String getHeight() {
                return height;
            }

            public String getThickness() {
                return thickness;
            }

            public String getVStart() {
                return vStart;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
