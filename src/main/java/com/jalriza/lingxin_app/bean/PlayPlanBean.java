/*
 * Describes a play plan: the default programme id, an int onlyCut value, the list of scheduled
 * programme entries and a set of strings in defRes, all reached through plain getters and setters.
 */
package com.jalriza.lingxin_app.bean;

import java.util.LinkedHashSet;
import java.util.List;

public class PlayPlanBean {
    private String defaultPid;//默认节目单
    private int onlyCut;
    private List<PlayPlanDetails> program;//播放计划节目列表
    /**
     * A LinkedHashSet, so each string is kept once and iteration follows the order of first
     * insertion; the setter stores the given set without copying it.
     */
    private LinkedHashSet<String> defRes;

    public String getDefaultPid() {
        return defaultPid;
    }

    public void setDefaultPid(String defaultPid) {
        this.defaultPid = defaultPid;
    }

    public int getOnlyCut() {
        return onlyCut;
    }

    public void setOnlyCut(int onlyCut) {
        this.onlyCut = onlyCut;
    }

    public List<PlayPlanDetails> getProgram() {
        return program;
    }

    public void setProgram(List<PlayPlanDetails> program) {
        this.program = program;
    }

    public LinkedHashSet<String> getDefRes() {
        return defRes;
    }

    public void setDefRes(LinkedHashSet<String> defRes) {
        this.defRes = defRes;
    }
}
