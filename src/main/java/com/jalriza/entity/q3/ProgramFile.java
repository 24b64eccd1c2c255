/*
 * Serializable holder for a program file's name, size, path and an int op type, each with a plain
 * getter and setter.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1 lets serialized instances load after compatible field additions.
 */
public class ProgramFile implements Serializable {

	/**
	 * 节目文件
	 */
	private static final long serialVersionUID = 1L;
	private String file_name;
	/**
	 * A long, so sizes above 2^31-1 bytes fit.
	 */
	private long file_size;
	private String file_path;
	private int file_OpType;

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public long getFile_size() {
		return file_size;
	}

	public void setFile_size(long file_size) {
		this.file_size = file_size;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public int getFile_OpType() {
		return file_OpType;
	}

	public void setFile_OpType(int file_OpType) {
		this.file_OpType = file_OpType;
	}
}
