/*
 * Stores four descriptive strings for a card, namely its manufacturer, version, type and remark,
 * as serializable state with one getter and setter each.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class RecieveCard implements Serializable {

	/**
	 * 接收方卡
	 */
	private static final long serialVersionUID = 3678708181473612573L;
	private String card_Manufacturer;
	/**
	 * Kept as a free string with no format checking, and null until set.
	 */
	private String card_version;
	private String card_type;
	private String card_remark;

	public String getCard_Manufacturer() {
		return card_Manufacturer;
	}

	public void setCard_Manufacturer(String card_Manufacturer) {
		this.card_Manufacturer = card_Manufacturer;
	}

	public String getCard_version() {
		return card_version;
	}

	public void setCard_version(String card_version) {
		this.card_version = card_version;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getCard_remark() {
		return card_remark;
	}

	public void setCard_remark(String card_remark) {
		this.card_remark = card_remark;
	}
}
