/*
 * Holds everything about one piece of rich text: placement and size, font name, size and colour,
 * content, alignment, entry and exit effects with their speeds, a remain value, an rtfFileFullPath
 * string and a list of text picture paths. Every accessor stores or returns one field with no
 * conversion or checks, so int fields read 0 and the others null until set.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class Richtext implements Serializable {

	/**
	 * 富文本
	 */
	private static final long serialVersionUID = -8806667724097831996L;
	private String text_showType;
	private int text_x;
	private int text_y;
	private int text_width;
	private int text_height;
	/**
	 * Spelled backgroud in the field and its accessors, so renaming it would change
	 * getText_backgroud, setText_backgroud and any code or mapping that uses those names.
	 */
	private String text_backgroud;
	private String text_fontName;
	private int text_fontSize;
	private String text_fontColor;
	private String text_fontShowType;
	private String text_content;
	private int text_Align;
	private String text_lineShowFlag;
	private int text_effect;
	/**
	 * The effect, speed and remain values here are ints, while Picture keeps the matching values
	 * as strings, so copying between the two needs conversion.
	 */
	private int movespeed_out;
	/**
	 * textFrameColor is an int while text_fontColor and text_backgroud are strings, so the two
	 * colour forms cannot be swapped without conversion.
	 */
	private int textFrameColor;
	private int lineSpacing;
	private int effect_out;
	private int remain;
	/**
	 * The capitalisation differs between moveSpeed_in and movespeed_out, and so do their
	 * accessors, getMoveSpeed_in and getMovespeed_out.
	 */
	private int moveSpeed_in;
	private int effect_in;
	private String rtfFileFullPath;
	/**
	 * A raw List accepts any element type, and readers get Object elements that must be cast,
	 * failing with a ClassCastException if an element is not the expected type.
	 */
	private List lsTextPicturePath;
	private String text_id;

	public String getText_id() {
		return text_id;
	}

	public void setText_id(String text_id) {
		this.text_id = text_id;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this object's content.
	 */
	public List getLsTextPicturePath() {
		return lsTextPicturePath;
	}

	public void setLsTextPicturePath(List lsTextPicturePath) {
		this.lsTextPicturePath = lsTextPicturePath;
	}

	public String getRtfFileFullPath() {
		return rtfFileFullPath;
	}

	public void setRtfFileFullPath(String rtfFileFullPath) {
		this.rtfFileFullPath = rtfFileFullPath;
	}

	public int getEffect_in() {
		return effect_in;
	}

	public void setEffect_in(int effect_in) {
		this.effect_in = effect_in;
	}

	public int getMoveSpeed_in() {
		return moveSpeed_in;
	}

	public void setMoveSpeed_in(int moveSpeed_in) {
		this.moveSpeed_in = moveSpeed_in;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public int getEffect_out() {
		return effect_out;
	}

	public void setEffect_out(int effect_out) {
		this.effect_out = effect_out;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public int getTextFrameColor() {
		return textFrameColor;
	}

	public void setTextFrameColor(int textFrameColor) {
		this.textFrameColor = textFrameColor;
	}

	public int getMovespeed_out() {
		return movespeed_out;
	}

	public void setMovespeed_out(int movespeed_out) {
		this.movespeed_out = movespeed_out;
	}

	public int getText_effect() {
		return text_effect;
	}

	public void setText_effect(int text_effect) {
		this.text_effect = text_effect;
	}

	public String getText_lineShowFlag() {
		return text_lineShowFlag;
	}

	public void setText_lineShowFlag(String text_lineShowFlag) {
		this.text_lineShowFlag = text_lineShowFlag;
	}

	public int getText_Align() {
		return text_Align;
	}

	public void setText_Align(int text_Align) {
		this.text_Align = text_Align;
	}

	public String getText_content() {
		return text_content;
	}

	public void setText_content(String text_content) {
		this.text_content = text_content;
	}

	public String getText_fontName() {
		return text_fontName;
	}

	public void setText_fontName(String text_fontName) {
		this.text_fontName = text_fontName;
	}

	public int getText_fontSize() {
		return text_fontSize;
	}

	public void setText_fontSize(int text_fontSize) {
		this.text_fontSize = text_fontSize;
	}

	public String getText_fontShowType() {
		return text_fontShowType;
	}

	public void setText_fontShowType(String text_fontShowType) {
		this.text_fontShowType = text_fontShowType;
	}

	public String getText_showType() {
		return text_showType;
	}

	public void setText_showType(String text_showType) {
		this.text_showType = text_showType;
	}

	public int getText_x() {
		return text_x;
	}

	public void setText_x(int text_x) {
		this.text_x = text_x;
	}

	public int getText_y() {
		return text_y;
	}

	public void setText_y(int text_y) {
		this.text_y = text_y;
	}

	public int getText_width() {
		return text_width;
	}

	public void setText_width(int text_width) {
		this.text_width = text_width;
	}

	public int getText_height() {
		return text_height;
	}

	public void setText_height(int text_height) {
		this.text_height = text_height;
	}

	public String getText_backgroud() {
		return text_backgroud;
	}

	public void setText_backgroud(String text_backgroud) {
		this.text_backgroud = text_backgroud;
	}

	public String getText_fontColor() {
		return text_fontColor;
	}

	public void setText_fontColor(String text_fontColor) {
		this.text_fontColor = text_fontColor;
	}

}
