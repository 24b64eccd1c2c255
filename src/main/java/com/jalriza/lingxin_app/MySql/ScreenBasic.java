/*
 * Maps one row of screen_basic: a screen's numeric id, name, pixel size, level and pattern, a
 * creation date kept as text, its network details (IP address, MAC, gateway, subnet mask) and a
 * version string. A row is built either empty for setters or through the twelve-argument
 * constructor, which fills every field except the row id. toString gives a bracketed dump of all
 * fields.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "screen_basic")
public class ScreenBasic {

	/**
	 * Primary key. The full constructor skips it, so only setId or a loaded row gives it a value.
	 */
	@Column(name = "id", isId = true)
	private int id;

	/**
	 * screen_id is an int here, while ProgramBasic and PlayDmdBasic hold their screen_id as text.
	 */
	@Column(name = "screen_id")
	private int screen_id;

	@Column(name = "screen_id")
	private String screen_name;

	/**
	 * Width and height are ints with no checks; each reads 0 until set.
	 */
	@Column(name = "screen_width")
	private int screen_width;

	@Column(name = "screen_height")
	private int screen_height;

	@Column(name = "screen_level")
	private String screen_level;

	@Column(name = "pattern")
	private String pattern;

	/**
	 * create_date is text here, unlike ProgramBasic's long create_date, so the two cannot be
	 * compared without conversion.
	 */
	@Column(name = "create_date")
	private String create_date;

	//ip地址
	@Column(name = "ipaddress")
	private String ipaddress;

	@Column(name = "mac")
	private String mac;

	@Column(name = "gateway")
	private String gateway;

	@Column(name = "Subnet Mask")
	private String subnetMask;

	@Column(name = "version")
	private String version;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScreen_id() {
		return screen_id;
	}

	public void setScreen_id(int screen_id) {
		this.screen_id = screen_id;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public int getScreen_width() {
		return screen_width;
	}

	public void setScreen_width(int screen_width) {
		this.screen_width = screen_width;
	}

	public int getScreen_height() {
		return screen_height;
	}

	public void setScreen_height(int screen_height) {
		this.screen_height = screen_height;
	}

	public String getScreen_level() {
		return screen_level;
	}

	public void setScreen_level(String screen_level) {
		this.screen_level = screen_level;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Needed because declaring the full constructor removes Java's implicit no-argument
	 * constructor, and code that builds an empty row then fills it with setters relies on this
	 * one.
	 */
	public ScreenBasic() {

	}

	/**
	 * Argument order mirrors field order. Width and height are adjacent ints, and all nine text
	 * parameters are Strings, so swapped arguments of the same type still compile silently.
	 */
	public ScreenBasic(int screen_id, String screen_name, int screen_width,
                       int screen_height, String screen_level, String pattern,
                       String create_date, String ipaddress, String mac,
                       String gateway, String subnetMask, String version) {
		this.screen_id = screen_id;
		this.screen_name = screen_name;
		this.screen_width = screen_width;
		this.screen_height = screen_height;
		this.screen_level = screen_level;
		this.pattern = pattern;
		this.create_date = create_date;
		this.ipaddress = ipaddress;
		this.mac = mac;
		this.gateway = gateway;
		this.subnetMask = subnetMask;
		this.version = version;
	}

	/**
	 * Lists every field for logging; text fields that are null print as null.
	 */
	@Override
	public String toString() {
		return "ScreenBasic [id=" + id + ", screen_id=" + screen_id
				+ ", screen_name=" + screen_name + ", screen_width="
				+ screen_width + ", screen_height=" + screen_height
				+ ", screen_level=" + screen_level + ", pattern=" + pattern
				+ ", create_date=" + create_date + ", ipaddress=" + ipaddress
				+ ", mac=" + mac + ", gateway=" + gateway + ", subnetMask="
				+ subnetMask + ", version=" + version + "]";
	}

}
