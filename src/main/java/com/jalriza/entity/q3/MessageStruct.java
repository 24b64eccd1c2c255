/*
 * Describes one message frame as text: a start marker defaulting to *#, a command type, a content
 * length, the variable-length content and an end marker defaulting to #*.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**  消息结构   ***/
public class MessageStruct implements Serializable {
 
	private static final long serialVersionUID = 8843395123908820841L;
	/**开始标志符  值: *#  ***/
	private String strHeaderData="*#";
	
	 /** 命令类型   ***/
	private String strCommanType;
	
	/** 内容长度  ***/
	private int  intDataLen;
			 
	/** 内容  （变长）  ***/
	private String strDataContent;
	
	/** 结束标志符  值: #*  ***/
	private String strEndData="#*";

	public String getStrHeaderData() {
		return strHeaderData;
	}

	public void setStrHeaderData(String strHeaderData) {
		this.strHeaderData = strHeaderData;
	}

	public String getStrCommanType() {
		return strCommanType;
	}

	public void setStrCommanType(String strCommanType) {
		this.strCommanType = strCommanType;
	}

	public int getIntDataLen() {
		return intDataLen;
	}

	/**
	 * The length is stored separately and is not derived from strDataContent, so a caller that
	 * changes the content must set the length again to keep the two in step.
	 */
	public void setIntDataLen(int intDataLen) {
		this.intDataLen = intDataLen;
	}

	public String getStrDataContent() {
		return strDataContent;
	}

	public void setStrDataContent(String strDataContent) {
		this.strDataContent = strDataContent;
	}

	public String getStrEndData() {
		return strEndData;
	}

	public void setStrEndData(String strEndData) {
		this.strEndData = strEndData;
	}
	
	

}
