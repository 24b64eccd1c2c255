/*
 * Groups the content of one numbered screen region by kind: rich text, pictures, video, digital
 * clocks and analog clock faces, each in its own list. A region may fill any mix of these lists.
 * Each list stays null until its setter is called, so readers must handle null as well as empty.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/** 区域 ***/
public class Area implements Serializable {

	private static final long serialVersionUID = 4702430196709797506L;
	/** 区域编号 ***/
	private int area_Number;
	/** 文本区 ***/
	private List<RichTextArea> lsRichTextArea;
	/** 图片区 ***/
	private List<PictureArea> lsPictureArea;
	/** 视频区 ***/
	private List<VedioArea> lsVedioArea;
	/** 数字钟显示区 ***/
	private List<DigitalClockArea> lsDigitalClockArea;
	/** 表盘显示区 **/
	private List<AnalogClockArea> lsAnalogClockArea;
	
	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes through it
	 * appear in this Area too; the same holds for the other list getters.
	 */
	public List<RichTextArea> getLsRichTextArea() {
		return lsRichTextArea;
	}

	public void setLsRichTextArea(List<RichTextArea> lsRichTextArea) {
		this.lsRichTextArea = lsRichTextArea;
	}

	public List<PictureArea> getLsPictureArea() {
		return lsPictureArea;
	}

	public void setLsPictureArea(List<PictureArea> lsPictureArea) {
		this.lsPictureArea = lsPictureArea;
	}

	public List<VedioArea> getLsVedioArea() {
		return lsVedioArea;
	}

	public void setLsVedioArea(List<VedioArea> lsVedioArea) {
		this.lsVedioArea = lsVedioArea;
	}

	public List<DigitalClockArea> getLsDigitalClockArea() {
		return lsDigitalClockArea;
	}

	public void setLsDigitalClockArea(List<DigitalClockArea> lsDigitalClockArea) {
		this.lsDigitalClockArea = lsDigitalClockArea;
	}

	public List<AnalogClockArea> getLsAnalogClockArea() {
		return lsAnalogClockArea;
	}

	public void setLsAnalogClockArea(List<AnalogClockArea> lsAnalogClockArea) {
		this.lsAnalogClockArea = lsAnalogClockArea;
	}

	public int getArea_Number() {
		return area_Number;
	}

	public void setArea_Number(int area_Number) {
		this.area_Number = area_Number;
	}
 

}
