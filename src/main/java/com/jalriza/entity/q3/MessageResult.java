/*
 * Holds one message frame split into raw byte parts: start marker, command type, content length,
 * content and end marker. These are the same five parts MessageStruct keeps as strings and an int.
 * Nothing here checks the markers or relates the length bytes to the content size. Getters and
 * setters pass the arrays by reference, so later writes to an array are seen by every holder.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 返回结果集   ***/
public class MessageResult implements Serializable{

	private static final long serialVersionUID = -5506071396369568082L;
	
	/**开始标志符  *#  ***/
	private byte[] bytHeaderData;
	
	 /** 命令类型  ***/
	private byte[] bytCmdTypeData;
	
	/** 内容长度   ***/
	private  byte[] bytContentLenData;
	
	/** 内容  ***/
	private byte[] bytContentData;
			 
	/** 结束标志  #*  ***/
	private byte[] bytEndData;
	
	
	public byte[] getBytHeaderData() {
		return bytHeaderData;
	}
	public void setBytHeaderData(byte[] bytHeaderData) {
		this.bytHeaderData = bytHeaderData;
	}
	public byte[] getBytCmdTypeData() {
		return bytCmdTypeData;
	}
	public void setBytCmdTypeData(byte[] bytCmdTypeData) {
		this.bytCmdTypeData = bytCmdTypeData;
	}
	public byte[] getBytContentLenData() {
		return bytContentLenData;
	}
	public void setBytContentLenData(byte[] bytContentLenData) {
		this.bytContentLenData = bytContentLenData;
	}
	public byte[] getBytContentData() {
		return bytContentData;
	}
	public void setBytContentData(byte[] bytContentData) {
		this.bytContentData = bytContentData;
	}
	public byte[] getBytEndData() {
		return bytEndData;
	}
	public void setBytEndData(byte[] bytEndData) {
		this.bytEndData = bytEndData;
	}
	
	
	
}
