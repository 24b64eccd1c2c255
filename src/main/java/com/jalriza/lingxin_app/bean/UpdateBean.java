/*
 * Carries one update setting as text: a type, an operation flag and a list of ContentBean entries.
 * Each entry has a switch flag, a start and end time of its own, and a list of Period pairs with
 * their own start and end times. Every field is a string, with no parsing or range checks.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Update settings of the software or firmware (types 99 to 102).
 */
public class UpdateBean {
    private String type;
    /**
     * Only written here, through its setter: the class has no getter for it.
     */
    private String opFlag;
    /**
     * Null until it is set, or when the JSON has no content array.
     */
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * The start and end times at this level sit beside the Period list. Neither limits the other
     * here, and the format of the time strings is not checked.
     */
    public static class ContentBean {
        private String isUpdateSwitchFlag;
        private String startTime;
        private String endTime;
        /**
         * May be null or empty, and callers must handle both.
         */
        private List<Period> period;

        public String getIsUpdateSwitchFlag() {
            return isUpdateSwitchFlag;
        }

        public void setIsUpdateSwitchFlag(String isUpdateSwitchFlag) {
            this.isUpdateSwitchFlag = isUpdateSwitchFlag;
        }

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

        public List<Period> getPeriod() {
            return period;
        }

        public void setPeriod(List<Period> period) {
            this.period = period;
        }

        /**
         * A bare start/end pair of strings. Nothing here makes sure that start comes before end.
         */
        public static class Period {
            private String startTime;
            private String endTime;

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
        }
    }
}
