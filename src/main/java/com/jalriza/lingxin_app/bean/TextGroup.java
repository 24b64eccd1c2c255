/*
 * Holds one named text entry with an id. name and text can be read back, while id has only a
 * setter.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Text entry of a rich-text area.
 */
public class TextGroup {
    private String name;
    private String text;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setId(int id) {
        this.id = id;
    }
}
