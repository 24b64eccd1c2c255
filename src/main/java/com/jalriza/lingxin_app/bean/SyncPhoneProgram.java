/*
 * Wraps one list of PhoneProgram entries, which the setter stores and the getter returns by the
 * same reference.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class SyncPhoneProgram {
    private List<PhoneProgram> content;

    public List<PhoneProgram> getContent() {
        return content;
    }

    public void setContent(List<PhoneProgram> content) {
        this.content = content;
    }
}
