/*
 * Models a message made of type, opFlag, passwd and a content list. content is a List<Object>, so
 * it can hold ProgramContent or any other entry object. toString prints every field, passwd
 * included, and prints each content element through that element's own toString.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Message {"type","opFlag","passwd","content"}: the upload header (9999) and the UDP scan
 * request (9997) and reply (9996).
 */
public class ProgramStruct {
    private String type;
    private String opFlag;
    private String passwd;
    /**
     * Elements may be of any type, so code that reads them must cast or convert each one.
     */
    private List<Object> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public List<Object> getContent() {
        return content;
    }

    public void setContent(List<Object> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ProgramStruct{" +
                "type='" + type + '\'' +
                ", opFlag='" + opFlag + '\'' +
                ", passwd='" + passwd + '\'' +
                ", content=" + content +
                '}';
    }
}
