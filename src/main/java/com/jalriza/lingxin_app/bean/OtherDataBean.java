/*
 * Models a reply with the same outer shape as JointDataBean: a result string, a type string and a
 * Response part holding a tips message and a list of content entries. Here each content entry is a
 * set of device settings held as strings. These include the wifi switch and model, blank screen,
 * picture-in-picture, mute, language, work and switch model, volume, frame sync, background colour
 * as separate channels and as backColor, bound window, switch model time, screen freeze and
 * WirelessVotingScreen. Every value is text, and every field, list included, is null until it is
 * set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class OtherDataBean {

    /**
     * Uses a capital R as in JointDataBean; a mapper that uses field names, as Gson does by
     * default, expects the key spelled Response.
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
     * Pairs the tips text with the settings list; setContent stores the given list itself, so
     * later changes to that list show up here.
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
         * All settings are Strings, including ones such as volume, so a caller must parse them
         * before any arithmetic or range check; no setter validates its input.
         */
        public static class ContentBean {

            private String wifiSwitch;
            private String wifiModel;
            private String blankScreen;
            private String xxxxx;
            private String pip;
            private String mute;
            private String language;
            private String workModel;
            private String switchModel;
            private String volume;
            private String frameSync;
            /**
             * The three colour channel fields and backColor are independent of each other; setting
             * one does not update the others.
             */
            private String bgColorB;
            private String bgColorG;
            private String bgColorR;
            private String backColor;
            private String bindWindow;
            private String switchModelTime;
            /**
             * This is the only field whose name starts with an upper-case letter. Its accessors
             * are still getWirelessVotingScreen and setWirelessVotingScreen, and a name-based
             * mapper keys it as WirelessVotingScreen.
             */
            private String WirelessVotingScreen;

            public String getWirelessVotingScreen() {
                return WirelessVotingScreen;
            }

            /**
             * No this prefix is needed because the parameter starts with a lower-case w and so
             * does not hide the field.
             */
            public void setWirelessVotingScreen(String wirelessVotingScreen) {
                WirelessVotingScreen = wirelessVotingScreen;
            }

            public String getBackColor() {
                return backColor;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public String getBgColorB() {
                return bgColorB;
            }

            public void setBgColorB(String bgColorB) {
                this.bgColorB = bgColorB;
            }

            public String getBgColorG() {
                return bgColorG;
            }

            public void setBgColorG(String bgColorG) {
                this.bgColorG = bgColorG;
            }

            public String getBgColorR() {
                return bgColorR;
            }

            public void setBgColorR(String bgColorR) {
                this.bgColorR = bgColorR;
            }

            public String getBindWindow() {
                return bindWindow;
            }

            public void setBindWindow(String bindWindow) {
                this.bindWindow = bindWindow;
            }

            public String getBlankScreen() {
                return blankScreen;
            }

            public void setBlankScreen(String blankScreen) {
                this.blankScreen = blankScreen;
            }

            public String getFrameSync() {
                return frameSync;
            }

            public void setFrameSync(String frameSync) {
                this.frameSync = frameSync;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getMute() {
                return mute;
            }

            public void setMute(String mute) {
                this.mute = mute;
            }

            public String getPip() {
                return pip;
            }

            public void setPip(String pip) {
                this.pip = pip;
            }

            public String getScreenFreeze() {
                return screenFreeze;
            }

            public void setScreenFreeze(String screenFreeze) {
                this.screenFreeze = screenFreeze;
            }

            /**
             * Declared after its accessors; Java resolves the field wherever it appears in the
             * class, so its position changes nothing.
             */
            private String screenFreeze;

            public String getSwitchModel() {
                return switchModel;
            }

            public void setSwitchModel(String switchModel) {
                this.switchModel = switchModel;
            }

            public String getSwitchModelTime() {
                return switchModelTime;
            }

            /**
             * switchModelTime is kept apart from switchModel and is not checked against it.
             */
            public void setSwitchModelTime(String switchModelTime) {
                this.switchModelTime = switchModelTime;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getWifiModel() {
                return wifiModel;
            }

            public void setWifiModel(String wifiModel) {
                this.wifiModel = wifiModel;
            }

            public String getWifiSwitch() {
                return wifiSwitch;
            }

            public void setWifiSwitch(String wifiSwitch) {
                this.wifiSwitch = wifiSwitch;
            }

            public String getWorkModel() {
                return workModel;
            }

            public void setWorkModel(String workModel) {
                this.workModel = workModel;
            }

            public String getXxxxx() {
                return xxxxx;
            }

            public void setXxxxx(String xxxxx) {
                this.xxxxx = xxxxx;
            }
        }
    }
}
