/*
 * Serializable description of one program file with an id, type, name, length and two int flags,
 * stored through plain getters and setters with no checks.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1 keeps older serialized instances loadable after compatible
 * changes.
 */
public class ProgramFileDiscriptionDetail implements Serializable {

	/**
	 * 节目文件说明明细
	 */
	private static final long serialVersionUID = 1L;
	private int file_id;
	private int file_type;
	private String file_name;
	/**
	 * A long, so lengths beyond the int range fit.
	 */
	private long file_length;
	/**
	 * file_ifoverwrite and file_ifok are plain ints; the setters store any value, and no range is
	 * enforced here.
	 */
	private int file_ifoverwrite;
	private int file_ifok;

	public int getFile_id() {
		return file_id;
	}

	public void setFile_id(int file_id) {
		this.file_id = file_id;
	}

	public int getFile_type() {
		return file_type;
	}

	public void setFile_type(int file_type) {
		this.file_type = file_type;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public long getFile_length() {
		return file_length;
	}

	public void setFile_length(long file_length) {
		this.file_length = file_length;
	}

	public int getFile_ifoverwrite() {
		return file_ifoverwrite;
	}

	public void setFile_ifoverwrite(int file_ifoverwrite) {
		this.file_ifoverwrite = file_ifoverwrite;
	}

	public int getFile_ifok() {
		return file_ifok;
	}

	public void setFile_ifok(int file_ifok) {
		this.file_ifok = file_ifok;
	}
}
