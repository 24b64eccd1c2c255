/*
 * Carries the parameters needed to render one text string into a picture: the font source (file
 * path, family, name, size), four style flags, the foreground colour, and the pixel box and x/y
 * position of the text. It holds no logic. Each setter stores its argument unchanged and each
 * getter returns the stored field, so any range or consistency checks belong to the code that
 * fills or reads the object. Being Serializable, it can be written out and read back as a whole.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**
 * 文字转图片 
 * **/
public class AndroidTextDrawToPicture implements Serializable{
	
	/**
	 * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -2937559769139063877L;
	 

	/**放置的字库文件存放的路径 ***/
	private String fontPath;
	/**字体类型 **/
	private String fontFamily;
	/**目标绘制的字符数组索引，从0开始**/
	private int intAimRowIndex=0;
	/**字是否为删除线*/
	private boolean fontStrikethrough;
	/**字是否为下划线*/
	private boolean fontUnderline;
	/**字是否为斜体*/
	private boolean fontItatic;
	/**字是否为粗体*/
	private boolean fontBold;
	
	/** 字名称 *****/
	private String fontName;
	
	/** 字大小 ***/
	private int fontSize;
	
	/** 文字字符串内容 ****/
	private String strTextChars;
	
	/**文字内容占用大块区域的宽度像素**/
	private int intStrContentWidthPixs;
	
	/**文字内容占用大块区域的高度像素**/
	private int intStrContentHeighttPixs;
	
	/** 文字的x坐标 **/
	private int intContent_X;
	
	/** 文字的y坐标 **/
	private int intContent_Y;
	
	/** 字符颜色 ***/
	private int charsForeColor;

	public String getFontPath() {
		return fontPath;
	}

	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public int getIntAimRowIndex() {
		return intAimRowIndex;
	}

	/**
	 * The index is zero-based and starts at 0 through its initializer; the setter accepts negative
	 * values or values past the end of the text without complaint.
	 */
	public void setIntAimRowIndex(int intAimRowIndex) {
		this.intAimRowIndex = intAimRowIndex;
	}

	public boolean isFontStrikethrough() {
		return fontStrikethrough;
	}

	/**
	 * The four style flags are independent booleans, all false by default, so any mix such as bold
	 * plus underline can be set at once.
	 */
	public void setFontStrikethrough(boolean fontStrikethrough) {
		this.fontStrikethrough = fontStrikethrough;
	}

	public boolean isFontUnderline() {
		return fontUnderline;
	}

	public void setFontUnderline(boolean fontUnderline) {
		this.fontUnderline = fontUnderline;
	}

	public boolean isFontItatic() {
		return fontItatic;
	}

	public void setFontItatic(boolean fontItatic) {
		this.fontItatic = fontItatic;
	}

	public boolean isFontBold() {
		return fontBold;
	}

	public void setFontBold(boolean fontBold) {
		this.fontBold = fontBold;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getStrTextChars() {
		return strTextChars;
	}

	public void setStrTextChars(String strTextChars) {
		this.strTextChars = strTextChars;
	}

	public int getIntStrContentWidthPixs() {
		return intStrContentWidthPixs;
	}

	public void setIntStrContentWidthPixs(int intStrContentWidthPixs) {
		this.intStrContentWidthPixs = intStrContentWidthPixs;
	}

	public int getIntStrContentHeighttPixs() {
		return intStrContentHeighttPixs;
	}

	public void setIntStrContentHeighttPixs(int intStrContentHeighttPixs) {
		this.intStrContentHeighttPixs = intStrContentHeighttPixs;
	}

	public int getIntContent_X() {
		return intContent_X;
	}

	public void setIntContent_X(int intContent_X) {
		this.intContent_X = intContent_X;
	}

	public int getIntContent_Y() {
		return intContent_Y;
	}

	public void setIntContent_Y(int intContent_Y) {
		this.intContent_Y = intContent_Y;
	}

	public int getCharsForeColor() {
		return charsForeColor;
	}

	/**
	 * The colour is kept as a plain int; nothing here reads or limits its bits.
	 */
	public void setCharsForeColor(int charsForeColor) {
		this.charsForeColor = charsForeColor;
	}
	
 
	
}
