/*
 * Models a reply made of a result string, a type string and a nested Response part, which carries
 * a tips message and a list of content entries. Each content entry describes one window as text
 * fields: start and size along both axes, adjusted start and size, width, height, and its joint
 * position, mode, status and window number. Every value is a String, so a caller must parse
 * numbers itself. Every field and list stays null until it is set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class JointDataBean {

    /**
     * Spelled Response with a capital R, unlike the other fields; a mapper that keys JSON on field
     * names, as Gson does by default, expects that exact spelling.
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
     * Pairs the tips text with the list of window entries; setContent stores the given list itself
     * without copying it, so later changes to that list show up in this bean.
     */
    public static class ResponseBean {

        private String tips;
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
         * One window's placement held as raw strings; nothing here checks that the starts and
         * sizes are numeric or that they agree with width and height.
         */
        public static class ContentBean {

            private String vStart;
            private String jointStatus;
            private String hSize;
            private String adjustHStart;
            private String adjustVSize;
            private String adjustHSize;
            private String vSize;
            private String jointPosition;
            private String windowNumber;
            private String hStart;
            private String height;
            private String width;
            private String jointMode;
            private String adjustVStart;

            /**
             * getvSize/setvSize and the getVSize/setVSize pair further down all read and write the
             * same vSize field, so a value set through either spelling is read back through both.
             */
            public String getvSize() {
                return vSize;
            }

            public void setvSize(String vSize) {
                this.vSize = vSize;
            }

            /**
             * Works the same way for hSize: gethSize/sethSize and getHSize/setHSize share one
             * field.
             */
            public String gethSize() {
                return hSize;
            }

            public void sethSize(String hSize) {
                this.hSize = hSize;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String gethStart() {
                return hStart;
            }

            public void sethStart(String hStart) {
                this.hStart = hStart;
            }

            public String getvStart() {
                return vStart;
            }

            public void setvStart(String vStart) {
                this.vStart = vStart;
            }

            /**
             * The adjusted start and size fields are stored separately from hStart, vStart, hSize
             * and vSize; no accessor derives one set from the other.
             */
            public String getAdjustHStart() {
                return adjustHStart;
            }

            public void setAdjustHStart(String adjustHStart) {
                this.adjustHStart = adjustHStart;
            }

            public String getAdjustVStart() {
                return adjustVStart;
            }

            public void setAdjustVStart(String adjustVStart) {
                this.adjustVStart = adjustVStart;
            }

            public String getAdjustHSize() {
                return adjustHSize;
            }

            public void setAdjustHSize(String adjustHSize) {
                this.adjustHSize = adjustHSize;
            }

            public String getAdjustVSize() {
                return adjustVSize;
            }

            public void setAdjustVSize(String adjustVSize) {
                this.adjustVSize = adjustVSize;
            }

            public String getJointPosition() {
                return jointPosition;
            }

            public void setJointPosition(String jointPosition) {
                this.jointPosition = jointPosition;
            }

            /**
             * Second spelling of the vSize accessors; it shares the field with getvSize and
             * setvSize.
             */
            public String getVSize() {
                return vSize;
            }

            public void setVSize(String vSize) {
                this.vSize = vSize;
            }

            public String getHSize() {
                return hSize;
            }

            public void setHSize(String hSize) {
                this.hSize = hSize;
            }

            public String getJointMode() {
                return jointMode;
            }

            public void setJointMode(String jointMode) {
                this.jointMode = jointMode;
            }

            public String getJointStatus() {
                return jointStatus;
            }

            public void setJointStatus(String jointStatus) {
                this.jointStatus = jointStatus;
            }

            public String getWindowNumber() {
                return windowNumber;
            }

            public void setWindowNumber(String windowNumber) {
                this.windowNumber = windowNumber;
            }
        }
    }
}
