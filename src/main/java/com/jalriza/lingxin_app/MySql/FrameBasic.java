/*
 * Maps one row of the frame_basic table: a key id, a boolean click flag, an area id string and two
 * int settings for frame effect and frame speed.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "frame_basic")
public class FrameBasic {

    @Column(name = "id", isId = true)
    private int id;

    /**
     * The field is spelled clikc but its column is click; isClikc and setClikc follow the field,
     * so renaming them leaves the schema alone, while changing the name attribute does not.
     */
    @Column(name = "click")
    private boolean clikc;

    @Column(name = "area_id")
    private String area_id;

    @Column(name = "frame_effect")
    private int frame_effect;

    @Column(name = "frame_speed")
    private int frame_speed;

    public boolean isClikc() {
        return clikc;
    }

    public void setClikc(boolean clikc) {
        this.clikc = clikc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public int getFrame_effect() {
        return frame_effect;
    }

    public void setFrame_effect(int frame_effect) {
        this.frame_effect = frame_effect;
    }

    public int getFrame_speed() {
        return frame_speed;
    }

    public void setFrame_speed(int frame_speed) {
        this.frame_speed = frame_speed;
    }

}
