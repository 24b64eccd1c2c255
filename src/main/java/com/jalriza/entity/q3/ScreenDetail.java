/*
 * Describes one screen: screen and hardware widths and heights as ints, OSD flag, hl and id
 * strings, and a list of Program objects. Each accessor reads or writes one field.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class ScreenDetail implements Serializable {

	/**
	 * 屏幕详细信息
	 */
	private static final long serialVersionUID = -4891510848999267530L;
	private int screen_Width;
	private int screen_Height;
	/**
	 * The hardware size is kept apart from the screen size, and nothing here keeps the two in step
	 * or compares them.
	 */
	private int hardware_Width;
	private int hardware_Height;
	private String screen_OSD_Flag;
	private String screen_hl;
	private String screen_ID;
	/**
	 * The list is held by reference, and serializing this object also serializes each Program with
	 * its schedules and Area.
	 */
	private List<Program> lsProgram;

	public String getScreen_ID() {
		return screen_ID;
	}

	public void setScreen_ID(String screen_ID) {
		this.screen_ID = screen_ID;
	}

	public int getScreen_Width() {
		return screen_Width;
	}

	public void setScreen_Width(int screen_Width) {
		this.screen_Width = screen_Width;
	}

	public int getScreen_Height() {
		return screen_Height;
	}

	public void setScreen_Height(int screen_Height) {
		this.screen_Height = screen_Height;
	}

	public int getHardware_Width() {
		return hardware_Width;
	}

	public void setHardware_Width(int hardware_Width) {
		this.hardware_Width = hardware_Width;
	}

	public int getHardware_Height() {
		return hardware_Height;
	}

	public void setHardware_Height(int hardware_Height) {
		this.hardware_Height = hardware_Height;
	}

	public String getScreen_OSD_Flag() {
		return screen_OSD_Flag;
	}

	public void setScreen_OSD_Flag(String screen_OSD_Flag) {
		this.screen_OSD_Flag = screen_OSD_Flag;
	}

	public List<Program> getLsProgram() {
		return lsProgram;
	}

	public void setLsProgram(List<Program> lsProgram) {
		this.lsProgram = lsProgram;
	}

	public String getScreen_hl() {
		return screen_hl;
	}

	public void setScreen_hl(String screen_hl) {
		this.screen_hl = screen_hl;
	}

}
