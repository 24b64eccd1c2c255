/*
 * Bundles three public String fields (type, json and netMode), read and written directly, with a
 * toString that quotes all three.
 */
package com.jalriza.lingxin_app.bean;

public class TypeJsonBean {

    public String type;
    public String json;
    public String netMode;

    @Override
    public String toString() {
        return "TypeJsonBean{" +
                "type='" + type + '\'' +
                ", json='" + json + '\'' +
                ", netMode='" + netMode + '\'' +
                '}';
    }
}
