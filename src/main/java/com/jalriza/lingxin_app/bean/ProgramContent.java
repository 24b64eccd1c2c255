/*
 * Carries the content entry of an upload header: device type, program id, update time, uuid,
 * resolution, name and file count. Only program_id and name can be read back.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Content entry of the type 9999 upload header.
 */
public class ProgramContent {
    private int deviceType;
    /**
     * The underscore in program_id stays in the key, because Gson by default takes the key from
     * the field name.
     */
    private String program_id;
    private String updateTime;
    private String uuid;
    private String resolution;
    private String name;
    /**
     * fileSum is an int set by the caller, and nothing here ties it to a file list.
     */
    private int fileSum;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileSum(int fileSum) {
        this.fileSum = fileSum;
    }
}
