package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Type 40 request: resource server address and three download periods.
 */
public class DownloadResultBean {
    private String type;
    private String opFlag;
    private List<Value> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public List<Value> getContent() {
        return content;
    }

    public void setContent(List<Value> content) {
        this.content = content;
    }

    public static class Value {
        private String resServerIp;
        private String resServerPort;
        private String isResServerSwitchFlag;
        private List<Bean> period;

        public String getResServerIp() {
            return resServerIp;
        }

        public void setResServerIp(String resServerIp) {
            this.resServerIp = resServerIp;
        }

        public String getResServerPort() {
            return resServerPort;
        }

        public void setResServerPort(String resServerPort) {
            this.resServerPort = resServerPort;
        }

        public String getIsResServerSwitchFlag() {
            return isResServerSwitchFlag;
        }

        public void setIsResServerSwitchFlag(String isResServerSwitchFlag) {
            this.isResServerSwitchFlag = isResServerSwitchFlag;
        }

        public List<Bean> getPeriod() {
            return period;
        }

        public void setPeriod(List<Bean> period) {
            this.period = period;
        }

        public static class Bean {
            private String startTime;
            private String endTime;
            private String rate;
            private String isDownloadFlag;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getIsDownloadFlag() {
                return isDownloadFlag;
            }

            public void setIsDownloadFlag(String isDownloadFlag) {
                this.isDownloadFlag = isDownloadFlag;
            }
        }
    }
}
