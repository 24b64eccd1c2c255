/*
 * Outgoing message with setters only. A caller sets type and opFlag and builds a Value with the
 * server ip, the port, the switch flag and a list of Bean periods. Nothing in this class reads the
 * values back. Every value, including times, rate and flags, is a string, so the caller formats
 * them before setting.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Type 40 request: resource server address and three download periods.
 */
public class DownloadResultBean {
    private String type;
    private String opFlag;
    private List<Value> content;

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    /**
     * Keeps the list reference as passed.
     */
    public void setContent(List<Value> content) {
        this.content = content;
    }

    public static class Value {
        private String resServerIp;
        private String resServerPort;
        private String isResServerSwitchFlag;
        private List<Bean> period;

        public void setResServerIp(String resServerIp) {
            this.resServerIp = resServerIp;
        }

        public void setResServerPort(String resServerPort) {
            this.resServerPort = resServerPort;
        }

        public void setIsResServerSwitchFlag(String isResServerSwitchFlag) {
            this.isResServerSwitchFlag = isResServerSwitchFlag;
        }

        /**
         * The list is stored as given, not copied, so changes to it after setPeriod still show in
         * this object.
         */
        public void setPeriod(List<Bean> period) {
            this.period = period;
        }

        public static class Bean {
            private String startTime;
            private String endTime;
            private String rate;
            private String isDownloadFlag;

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setIsDownloadFlag(String isDownloadFlag) {
                this.isDownloadFlag = isDownloadFlag;
            }
        }
    }
}
