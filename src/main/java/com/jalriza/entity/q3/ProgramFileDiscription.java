/*
 * Pairs a file count with a list of ProgramFileDiscriptionDetail entries.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class ProgramFileDiscription implements Serializable {

	/**
	 * 节目文件说明
	 */
	private static final long serialVersionUID = 2462261886082409464L;
	/**
	 * Stored apart from the list and never updated by it, so setting a list of 3 entries leaves
	 * fileNumbers at 0 until it is set.
	 */
	private int fileNumbers;
	private List<ProgramFileDiscriptionDetail> lsProgramFiles;

	public int getFileNumbers() {
		return fileNumbers;
	}

	public void setFileNumbers(int fileNumbers) {
		this.fileNumbers = fileNumbers;
	}

	public List<ProgramFileDiscriptionDetail> getLsProgramFiles() {
		return lsProgramFiles;
	}

	public void setLsProgramFiles(List<ProgramFileDiscriptionDetail> lsProgramFiles) {
		this.lsProgramFiles = lsProgramFiles;
	}
}
