/*
 * Bundles one text string with its font name, pixel size, style flags, foreground color and the
 * pixel size it takes in a bitmap, as a serializable value holder. Each accessor reads or writes
 * one field, with no checks and no derived values.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**字符显示参数类
 */
public class AndroidChar implements Serializable {

	/**
	 * Changing this stream version breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -8847949548836528978L;
	
	/**
	 * Reads null until set, and nothing here limits it to a single character.
	 */
	private String strChar;
	
	private String fontName;//字体名称
	private int fontSize;//字体大小(像素)
    private boolean fontBold;//字体是否粗体
    private boolean fontItatic;//字体是否斜体
    private boolean fontUnderline;//字体是否下划线
    private boolean fontStrikethrough;//字体是否贯穿线
    
    /**
     * The color is an int and is stored as given.
     */
    private int charsForeColor;//字符前景色
    /**
     * The pixel width and height are set from outside; they are not computed here from the font
     * fields.
     */
    private int int_pix_width;//在像素位图上字符的宽度
    private int int_pix_height;//在像素位图上字符的高度



	public int getCharsForeColor() {
		return charsForeColor;
	}

	public void setCharsForeColor(int charsForeColor) {
		this.charsForeColor = charsForeColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public boolean isFontBold() {
		return fontBold;
	}

	public void setFontBold(boolean fontBold) {
		this.fontBold = fontBold;
	}

	public boolean isFontItatic() {
		return fontItatic;
	}

	public void setFontItatic(boolean fontItatic) {
		this.fontItatic = fontItatic;
	}

	public boolean isFontUnderline() {
		return fontUnderline;
	}

	public void setFontUnderline(boolean fontUnderline) {
		this.fontUnderline = fontUnderline;
	}

	public boolean isFontStrikethrough() {
		return fontStrikethrough;
	}

	public void setFontStrikethrough(boolean fontStrikethrough) {
		this.fontStrikethrough = fontStrikethrough;
	}

	public int getInt_pix_width() {
		return int_pix_width;
	}

	public void setInt_pix_width(int int_pix_width) {
		this.int_pix_width = int_pix_width;
	}

	public int getInt_pix_height() {
		return int_pix_height;
	}

	public void setInt_pix_height(int int_pix_height) {
		this.int_pix_height = int_pix_height;
	}

	public String getStrChar() {
		return strChar;
	}

	public void setStrChar(String strChar) {
		this.strChar = strChar;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	

}
