package com.jalriza.lingxin_app.bean;

/**
 * Content entry of the type 9902 play-plan header: file name and announced length.
 */
public class Bean9902 {
    private String fileName;
    private String fileLength;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }
}
