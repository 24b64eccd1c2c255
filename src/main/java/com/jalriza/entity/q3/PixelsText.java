/*
 * Holds textframecol, linespacing and a Picture in private fields, and declares no methods to read
 * or set them.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class PixelsText implements Serializable {

	/**
	 * 像素文本
	 */
	private static final long serialVersionUID = 5221416199550678788L;
	private String textframecol;
	private int linespacing;
	private Picture picture;

}
