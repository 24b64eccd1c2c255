/*
 * Models a three-level reply. WindowDataBean holds result and type Strings plus a ResponseBean,
 * which holds a tips String and a list of ContentBean. Each ContentBean carries nine String values
 * for one window: inputSourceType, screenStatus, transparency, windowHStart, windowVStart,
 * windowWidth, windowHeight, windowNumber and windowStatus. Positions and sizes are kept as text
 * without parsing, so callers must convert and check them.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class WindowDataBean {

    /**
     * The field is named Response with a capital R, but its accessors are getResponse and
     * setResponse. The field name and the JavaBeans property name derived from the accessors
     * therefore differ in case.
     */
    private ResponseBean Response;
    private String result;
    private String type;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * ResponseBean and ContentBean are static nested classes, so unlike
     * VideoControllerBackData.ScreenBackData they can be created with new without an enclosing
     * instance.
     */
    public static class ResponseBean {

        private String tips;
        /**
         * The window entries stay null until set and are stored and returned by reference.
         */
        private List<ContentBean> content;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Holds one window entry as nine independent Strings. Nothing here relates windowHStart,
         * windowVStart, windowWidth and windowHeight to each other, and nothing checks that they
         * are numeric or within any range.
         */
        public static class ContentBean {

            private String inputSourceType;
            private String screenStatus;
            private String transparency;
            private String windowHStart;
            private String windowHeight;
            private String windowNumber;
            private String windowStatus;
            private String windowVStart;
            private String windowWidth;

            public String getInputSourceType() {
                return inputSourceType;
            }

            public void setInputSourceType(String inputSourceType) {
                this.inputSourceType = inputSourceType;
            }

            public String getScreenStatus() {
                return screenStatus;
            }

            public void setScreenStatus(String screenStatus) {
                this.screenStatus = screenStatus;
            }

            public String getTransparency() {
                return transparency;
            }

            public void setTransparency(String transparency) {
                this.transparency = transparency;
            }

            public String getWindowHStart() {
                return windowHStart;
            }

            public void setWindowHStart(String windowHStart) {
                this.windowHStart = windowHStart;
            }

            public String getWindowHeight() {
                return windowHeight;
            }

            public void setWindowHeight(String windowHeight) {
                this.windowHeight = windowHeight;
            }

            public String getWindowNumber() {
                return windowNumber;
            }

            public void setWindowNumber(String windowNumber) {
                this.windowNumber = windowNumber;
            }

            public String getWindowStatus() {
                return windowStatus;
            }

            public void setWindowStatus(String windowStatus) {
                this.windowStatus = windowStatus;
            }

            public String getWindowVStart() {
                return windowVStart;
            }

            public void setWindowVStart(String windowVStart) {
                this.windowVStart = windowVStart;
            }

            public String getWindowWidth() {
                return windowWidth;
            }

            public void setWindowWidth(String windowWidth) {
                this.windowWidth = windowWidth;
            }
        }
    }
}
