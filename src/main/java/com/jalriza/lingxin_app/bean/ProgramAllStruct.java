package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * A program ready to upload: the type 9999 header and the files that follow it.
 */
public class ProgramAllStruct {
    private ProgramStruct programStruct;
    private List<FileInfo> fileInfoList;

    public ProgramStruct getProgramStruct() {
        return programStruct;
    }

    public void setProgramStruct(ProgramStruct programStruct) {
        this.programStruct = programStruct;
    }

    public List<FileInfo> getFileInfoList() {
        return fileInfoList;
    }

    public void setFileInfoList(List<FileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
    }
}
