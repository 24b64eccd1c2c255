/*
 * Models a reply that lists scenes, each with an input source type and a scene number held as
 * strings. Gson fills response from "Response" or "response", and callers reach the entries
 * through getResponse().getContent().
 */
package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply with the scenes of the video processor.
 */
public class SceneDataBean {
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
         * content stays null when the reply lacks it. In each entry, sceneNumber has only a
         * getter, while inputSourceType can also be set.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String inputSourceType;
            private String sceneNumber;

            public String getInputSourceType() {
                return inputSourceType;
            }

            public void setInputSourceType(String inputSourceType) {
                this.inputSourceType = inputSourceType;
            }

            public String getSceneNumber() {
                return sceneNumber;
            }
        }
    }
}
