/*
 * Returns the state of one text-to-picture step to its caller as four values with plain accessors.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class ResultTextToPicture implements Serializable {
	/**
	 * 将文字转为图片的返回内容
	 */
	private static final long serialVersionUID = 415229355965510999L;
	private String strAimTextContent;// 剩余待处理文本
	private int intPosIndex;// 已处理文本的图片路径列表最后一个位置
	private int intTextContentWidthPixs;// 每次循环生成的文本图片的宽度像素
	/**
	 * The setters keep the per-pass width and this total independent, so whoever fills the object
	 * must add each pass width into the total; nothing here sums them.
	 */
	private int intTextContentsWidthPixsTotal;// 进行了文本转图片的所有文本宽度像素

	public int getIntTextContentsWidthPixsTotal() {
		return intTextContentsWidthPixsTotal;
	}

	public void setIntTextContentsWidthPixsTotal(int intTextContentsWidthPixsTotal) {
		this.intTextContentsWidthPixsTotal = intTextContentsWidthPixsTotal;
	}

	public int getIntTextContentWidthPixs() {
		return intTextContentWidthPixs;
	}

	public void setIntTextContentWidthPixs(int intTextContentWidthPixs) {
		this.intTextContentWidthPixs = intTextContentWidthPixs;
	}

	public int getIntPosIndex() {
		return intPosIndex;
	}

	public void setIntPosIndex(int intPosIndex) {
		this.intPosIndex = intPosIndex;
	}

	public String getStrAimTextContent() {
		return strAimTextContent;
	}

	public void setStrAimTextContent(String strAimTextContent) {
		this.strAimTextContent = strAimTextContent;
	}
}
