/*
 * Describes one program entry of a play plan: timestamps, date and daily time ranges, a weekday
 * list, a default flag and the program's identity. It is filled through setters, and programType
 * is the only field with a getter.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * One program of the play plan sent as test.json (type 9902).
 */
public class PlayPlanDetails {
    /**
     * updateDate and createDate are longs, unlike the string times held in TimeBean.
     */
    private long updateDate;
    private long createDate;
    private List<DateBean> date;
    private List<TimeBean> time;
    private int isDefault;
    /**
     * planWeekDay holds weekdays as Integers, and no range is checked here.
     */
    private List<Integer> planWeekDay;
    private String programId;
    private String programName;
    private int programType;

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPlanWeekDay(List<Integer> planWeekDay) {
        this.planWeekDay = planWeekDay;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }
}
