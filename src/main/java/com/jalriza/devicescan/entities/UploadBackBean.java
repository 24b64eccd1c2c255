/*
 * Holds a tips string and a list of Value records. Each Value carries an upload switch flag, an
 * opflag string and a list of Bean time windows, each with start and end times, an upload flag and
 * setTimers. Every field is a string or a list with plain accessors, so nothing parses times or
 * checks that startTime comes before endTime.
 */
package com.jalriza.devicescan.entities;

import java.util.List;

public class UploadBackBean {
    private String tips;

    private List<Value> value;

    /**
     * The accessors spell out java.lang.String, which is the same type as the field's String.
     */
    public java.lang.String getTips() {
        return tips;
    }

    public void setTips(java.lang.String tips) {
        this.tips = tips;
    }

    public List<UploadBackBean.Value> getValue() {
        return value;
    }

    public void setValue(List<UploadBackBean.Value> value) {
        this.value = value;
    }

    /**
     * Value and Bean are static nested classes, so they can be created without an UploadBackBean
     * instance.
     */
    public static class Value {
        private String isUploadSwitchFlag;

        private String opflag;

        /**
         * period is a list, so one Value may hold several time windows. Overlapping or unordered
         * windows are not detected here.
         */
        private List<Bean> period;

        public String getIsUploadSwitchFlag() {
            return isUploadSwitchFlag;
        }

        public void setIsUploadSwitchFlag(String isUploadSwitchFlag) {
            this.isUploadSwitchFlag = isUploadSwitchFlag;
        }

        public String getOpflag() {
            return opflag;
        }

        public void setOpflag(String opflag) {
            this.opflag = opflag;
        }

        public List<Bean> getPeriod() {
            return period;
        }

        public void setPeriod(List<Bean> period) {
            this.period = period;
        }

        public static class Bean {
            private String startTime;

            private String isUploadFlag;

            private String endTime;

            private String setTimers;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getIsUploadFlag() {
                return isUploadFlag;
            }

            public void setIsUploadFlag(String isUploadFlag) {
                this.isUploadFlag = isUploadFlag;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSetTimers() {
                return setTimers;
            }

            public void setSetTimers(String setTimers) {
                this.setTimers = setTimers;
            }
        }
    }
}
