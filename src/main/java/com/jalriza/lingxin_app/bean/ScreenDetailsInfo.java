/*
 * Groups five int readings (available SD card size, a program count, a CPU rate, a brightness
 * value and a voice value) with one getter and setter each. Each field defaults to 0 until set, so
 * a real 0 cannot be told apart from a value that was never filled in, and no unit or range is
 * checked here.
 */
package com.jalriza.lingxin_app.bean;

public class ScreenDetailsInfo {

    private int sdCardAvailSizeMemory;
    private int mobProgramNum;
    private int processCpuRate;
    private int brightValue;
    private int voiceValue;

    public int getSdCardAvailSizeMemory() {
        return sdCardAvailSizeMemory;
    }

    public void setSdCardAvailSizeMemory(int sdCardAvailSizeMemory) {
        this.sdCardAvailSizeMemory = sdCardAvailSizeMemory;
    }

    public int getMobProgramNum() {
        return mobProgramNum;
    }

    public void setMobProgramNum(int mobProgramNum) {
        this.mobProgramNum = mobProgramNum;
    }

    public int getProcessCpuRate() {
        return processCpuRate;
    }

    public void setProcessCpuRate(int processCpuRate) {
        this.processCpuRate = processCpuRate;
    }

    public int getBrightValue() {
        return brightValue;
    }

    public void setBrightValue(int brightValue) {
        this.brightValue = brightValue;
    }

    public int getVoiceValue() {
        return voiceValue;
    }

    public void setVoiceValue(int voiceValue) {
        this.voiceValue = voiceValue;
    }
}
