/*
 * Describes one display device: network identity (IP or broadcast address, code, MAC, gateway,
 * subnet mask), screen size, resolution and type, and the versions of its control, send and
 * receive cards. Every value except the receive-card list is a String, so numeric items such as
 * width and height must be parsed by callers and are not checked here. Receive cards are held as a
 * list of RecieveCard objects.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/** 设备  **/
public class Device implements Serializable{
 
	private static final long serialVersionUID = 3254334480902575723L;
	/** IP/广播  **/
	private String dev_ip;
	/** 编号  **/
	private String dev_code;
	/** MAC  **/
	private String dev_mac;
	/** 网关  **/
	private String dev_gate;
	/** 子网掩码  **/
	private String dev_Mask;
	/** 显示屏宽度  **/
	private String dev_width;
	/** 显示屏高度  **/
	private String dev_heigth;
	/** 分辨率  **/
	private String dev_resolution;
	/** 显示屏类型  **/
	private String dev_type;
	/** 接收卡型号列表  **/
	private List<RecieveCard> dev_recieve_card_version;
	/** 控制卡版本 **/
	private String dev_control_card_version;
	/** 发送卡版本  **/
	private String dev_send_card_version;
	
	
	public String getDev_ip() {
		return dev_ip;
	}
	public void setDev_ip(String dev_ip) {
		this.dev_ip = dev_ip;
	}
	public String getDev_code() {
		return dev_code;
	}
	public void setDev_code(String dev_code) {
		this.dev_code = dev_code;
	}
	public String getDev_mac() {
		return dev_mac;
	}
	public void setDev_mac(String dev_mac) {
		this.dev_mac = dev_mac;
	}
	public String getDev_gate() {
		return dev_gate;
	}
	public void setDev_gate(String dev_gate) {
		this.dev_gate = dev_gate;
	}
	public String getDev_Mask() {
		return dev_Mask;
	}
	public void setDev_Mask(String dev_Mask) {
		this.dev_Mask = dev_Mask;
	}
	public String getDev_width() {
		return dev_width;
	}
	/**
	 * Width and height are strings, not ints; nothing here checks that they hold numbers or that
	 * they agree with dev_resolution.
	 */
	public void setDev_width(String dev_width) {
		this.dev_width = dev_width;
	}
	public String getDev_heigth() {
		return dev_heigth;
	}
	public void setDev_heigth(String dev_heigth) {
		this.dev_heigth = dev_heigth;
	}
	public String getDev_resolution() {
		return dev_resolution;
	}
	public void setDev_resolution(String dev_resolution) {
		this.dev_resolution = dev_resolution;
	}
	public String getDev_type() {
		return dev_type;
	}
	public void setDev_type(String dev_type) {
		this.dev_type = dev_type;
	}
	public String getDev_control_card_version() {
		return dev_control_card_version;
	}
	public void setDev_control_card_version(String dev_control_card_version) {
		this.dev_control_card_version = dev_control_card_version;
	}
	public String getDev_send_card_version() {
		return dev_send_card_version;
	}
	public void setDev_send_card_version(String dev_send_card_version) {
		this.dev_send_card_version = dev_send_card_version;
	}
	/**
	 * Returns the stored list itself, so a caller that edits it edits this Device's receive-card
	 * list; it is null until set.
	 */
	public List<RecieveCard> getDev_recieve_card_version() {
		return dev_recieve_card_version;
	}
	public void setDev_recieve_card_version(List<RecieveCard> dev_recieve_card_version) {
		this.dev_recieve_card_version = dev_recieve_card_version;
	}
	
}
