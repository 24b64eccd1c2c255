/*
 * Holds a result made of three untyped fields and a list of BasicConfig records, with no logic
 * beyond plain get and set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class BaseResultBean {

    private Object tips;
    private Object opflag;
    private Object type;
    /**
     * Null until setContent is called.
     */
    private List<BasicConfig> content;

    public Object getTips() {
        return tips;
    }

    /**
     * Takes a String even though the field and getter use Object, so callers reading tips back
     * must cast.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<BasicConfig> getContent() {
        return content;
    }

    public void setContent(List<BasicConfig> content) {
        this.content = content;
    }

    public Object getOpflag() {
        return opflag;
    }

    public void setOpflag(Object opflag) {
        this.opflag = opflag;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

   }
