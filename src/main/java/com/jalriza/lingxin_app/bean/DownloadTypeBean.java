/*
 * Read-only counterpart of DownloadResultBean's content. A parsed reply fills content with Value
 * entries holding the server ip, the port, the switch flag and a list of Bean periods, which
 * callers read through getters only. The field names and nesting match the request's, so settings
 * read here can be copied field by field into a new request.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Response of the type 41 reply: resource server address and download periods.
 */
public class DownloadTypeBean {
    private List<Value> content;

    /**
     * Null when the reply has no content key.
     */
    public List<Value> getContent() {
        return content;
    }

    public static class Value {
        private String resServerIp;
        private String resServerPort;
        private String isResServerSwitchFlag;
        private List<Bean> period;

        public String getResServerIp() {
            return resServerIp;
        }

        public String getResServerPort() {
            return resServerPort;
        }

        public String getIsResServerSwitchFlag() {
            return isResServerSwitchFlag;
        }

        public List<Bean> getPeriod() {
            return period;
        }

        public static class Bean {
            private String startTime;
            private String endTime;
            private String rate;
            private String isDownloadFlag;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getRate() {
                return rate;
            }

            public String getIsDownloadFlag() {
                return isDownloadFlag;
            }
        }
    }
}
