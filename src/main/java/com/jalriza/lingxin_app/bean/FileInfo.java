package com.jalriza.lingxin_app.bean;

/**
 * Header sent before each file of a program upload.
 */
public class FileInfo {
    private String fileName;
    private long fileLength;
    /**
     * 1 video, 2 picture, 3 script, 4 rich-text picture, 5 audio.
     */
    private int fileType;
    /**
     * Path of the file on this phone.
     */
    private String filePath;
    /**
     * Folder on the device, such as "video/".
     */
    private String fileDir;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", fileLength=" + fileLength +
                ", fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", fileDir='" + fileDir + '\'' +
                '}';
    }
}
