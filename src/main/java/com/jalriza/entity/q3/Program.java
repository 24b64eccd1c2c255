/*
 * Collects one program's settings: id, name, flags and play values as strings, geometry, type and
 * a number as ints, two separate Schedule references and an Area. The accessors only copy values
 * in and out, so nothing ties the fields together; for instance, width and height are not checked
 * against any screen size.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class Program implements Serializable {

	/**
	 * 节目
	 */
	private static final long serialVersionUID = 5997312199910864478L;
	private String program_osd_flag;
	private String program_ID;
	private String program_waitfinish;
	private String program_name;
	private String program_playtimes;
	/**
	 * program_playtime and program_playtimes are distinct fields with their own accessors, and
	 * changing one leaves the other as it was.
	 */
	private String program_playtime;
	/**
	 * Kept as a string that is never parsed here, so any numeric use needs conversion by the
	 * caller, and an unset value reads as null.
	 */
	private String lastingtime;
	private int program_x;
	private int program_y;
	private int program_width;
	private int program_height;
	/**
	 * Int fields such as program_type default to 0, which cannot be told apart from an explicitly
	 * set 0.
	 */
	private int program_type;
	private int programNumber;
	/**
	 * schedule and program_schedule are separate references: setting one does not change the
	 * other, and both stay null until set.
	 */
	private Schedule schedule;
	private Schedule program_schedule;
	private Area area;
	
	
	public int getProgram_type() {
		return program_type;
	}
	public void setProgram_type(int program_type) {
		this.program_type = program_type;
	}
	public Schedule getProgram_schedule() {
		return program_schedule;
	}
	public void setProgram_schedule(Schedule program_schedule) {
		this.program_schedule = program_schedule;
	}
	public Area getArea() {
		return area;
	}
	public void setArea(Area area) {
		this.area = area;
	}
	public Schedule getSchedule() {
		return schedule;
	}
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	public String getProgram_ID() {
		return program_ID;
	}
	public void setProgram_ID(String program_ID) {
		this.program_ID = program_ID;
	}
	public int getProgram_x() {
		return program_x;
	}
	public void setProgram_x(int program_x) {
		this.program_x = program_x;
	}
	public int getProgram_y() {
		return program_y;
	}
	public void setProgram_y(int program_y) {
		this.program_y = program_y;
	}
	public int getProgram_width() {
		return program_width;
	}
	public void setProgram_width(int program_width) {
		this.program_width = program_width;
	}
	public int getProgram_height() {
		return program_height;
	}
	public void setProgram_height(int program_height) {
		this.program_height = program_height;
	}
	public String getProgram_osd_flag() {
		return program_osd_flag;
	}
	public void setProgram_osd_flag(String program_osd_flag) {
		this.program_osd_flag = program_osd_flag;
	}
	public String getProgram_name() {
		return program_name;
	}
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}
	public String getProgram_waitfinish() {
		return program_waitfinish;
	}
	public void setProgram_waitfinish(String program_waitfinish) {
		this.program_waitfinish = program_waitfinish;
	}
	public String getProgram_playtime() {
		return program_playtime;
	}
	public void setProgram_playtime(String program_playtime) {
		this.program_playtime = program_playtime;
	}
	public String getProgram_playtimes() {
		return program_playtimes;
	}
	public void setProgram_playtimes(String program_playtimes) {
		this.program_playtimes = program_playtimes;
	}
	public String getLastingtime() {
		return lastingtime;
	}
	public void setLastingtime(String lastingtime) {
		this.lastingtime = lastingtime;
	}
	public int getProgramNumber() {
		return programNumber;
	}
	public void setProgramNumber(int programNumber) {
		this.programNumber = programNumber;
	}
	
	
	
}
