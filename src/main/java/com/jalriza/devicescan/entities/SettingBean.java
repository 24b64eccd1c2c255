/*
 * Groups two Drawables and a TextView for one settings entry, each stored and returned by
 * reference.
 */
package com.jalriza.devicescan.entities;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class SettingBean {

    private Drawable head;

    private Drawable end;

    /**
     * content holds the view object itself, not its text, so keeping this bean reachable also
     * keeps that view reachable.
     */
    private TextView content;

    public Drawable getHead() {
        return head;
    }

    public void setHead(Drawable head) {
        this.head = head;
    }

    public Drawable getEnd() {
        return end;
    }

    public void setEnd(Drawable end) {
        this.end = end;
    }

    public TextView getContent() {
        return content;
    }

    public void setContent(TextView content) {
        this.content = content;
    }
}
