/*
 * Maps one plan_week_day row: a screen_id and seven int day flags. The setters store any int, so
 * the 1/0 rule is kept by the callers, not here. toIntArray packs the flags into a list in fixed
 * Monday-to-Sunday order. A row and its screen are tied only by equal screen_id strings.
 */
package com.jalriza.lingxin_app.MySql;

import java.util.ArrayList;
import java.util.List;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Weekdays on which the timed program of one screen plays: 1 plays, 0 does not.
 */
@Table(name = "plan_week_day")
public class PlanWeekDay {
    /**
     * Primary key with xUtils' default generation, separate from screen_id.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Same string form as DataMessage.screen_id; nothing here stops two rows from naming one
     * screen.
     */
    @Column(name = "screen_id")
    private String screen_id;
    /**
     * Each day is an int column. A new object has 0 for every day, so a plan built without calling
     * the setters plays on no day.
     */
    @Column(name = "monday")
    private int monday;
    @Column(name = "tuesday")
    private int tuesday;
    @Column(name = "wednesday")
    private int wednesday;
    @Column(name = "thursday")
    private int thursday;
    @Column(name = "friday")
    private int friday;
    @Column(name = "saturday")
    private int saturday;
    @Column(name = "sunday")
    private int sunday;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScreen_id() {
        return screen_id;
    }

    public void setScreen_id(String screen_id) {
        this.screen_id = screen_id;
    }

    public int getMonday() {
        return monday;
    }

    public void setMonday(int monday) {
        this.monday = monday;
    }

    public int getTuesday() {
        return tuesday;
    }

    public void setTuesday(int tuesday) {
        this.tuesday = tuesday;
    }

    public int getWednesday() {
        return wednesday;
    }

    public void setWednesday(int wednesday) {
        this.wednesday = wednesday;
    }

    public int getThursday() {
        return thursday;
    }

    public void setThursday(int thursday) {
        this.thursday = thursday;
    }

    public int getFriday() {
        return friday;
    }

    public void setFriday(int friday) {
        this.friday = friday;
    }

    public int getSaturday() {
        return saturday;
    }

    public void setSaturday(int saturday) {
        this.saturday = saturday;
    }

    public int getSunday() {
        return sunday;
    }

    public void setSunday(int sunday) {
        this.sunday = sunday;
    }

    /**
     * The seven flags in order Monday to Sunday, as sent in the play plan's planWeekDay.
     */
    public List<Integer> toIntArray() {
        // A new list on each call, so changing it does not touch the fields. Example: Monday,
        // Wednesday and Friday set to 1 give [1, 0, 1, 0, 1, 0, 0].
        List<Integer> list = new ArrayList<>();
        list.add(monday);
        list.add(tuesday);
        list.add(wednesday);
        list.add(thursday);
        list.add(friday);
        list.add(saturday);
        list.add(sunday);
        return list;
    }
}
