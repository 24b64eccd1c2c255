/*
 * Builds the 4G switch request: type and opFlag are held as strings, and content is a list of
 * Value entries that each carry one flag.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Type 90 request with opFlag 1: the 4G switch.
 */
public class NetWork4GBean {
    private String type;
    private String opFlag;
    private List<Value> content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public List<Value> getContent() {
        return content;
    }

    public void setContent(List<Value> content) {
        this.content = content;
    }

    /**
     * Each entry has only a setter for isSet4GFlag, so the flag cannot be read back from it.
     */
    public static class Value {
        private String isSet4GFlag;

        public void setIsSet4GFlag(String isSet4GFlag) {
            this.isSet4GFlag = isSet4GFlag;
        }
    }
}
