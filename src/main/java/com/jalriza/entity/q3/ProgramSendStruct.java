/*
 * Carries two lists, one of ProgramFileDiscription objects and one of ProgramFile objects, through
 * plain getters and setters.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class ProgramSendStruct implements Serializable {

	/**
	 * 节目发送结构
	 */
	private static final long serialVersionUID = 7017534966251449348L;
	/**
	 * Nothing links the two lists by index or length, so any pairing between their entries is left
	 * to callers.
	 */
	private  List<ProgramFileDiscription>   lsProgramFileDiscription;
	private  List<ProgramFile>  lsProgramFile;  
	
	public List<ProgramFileDiscription> getLsProgramFileDiscription() {
		return lsProgramFileDiscription;
	}
	public void setLsProgramFileDiscription(List<ProgramFileDiscription> lsProgramFileDiscription) {
		this.lsProgramFileDiscription = lsProgramFileDiscription;
	}
	public List<ProgramFile> getLsProgramFile() {
		return lsProgramFile;
	}
	public void setLsProgramFile(List<ProgramFile> lsProgramFile) {
		this.lsProgramFile = lsProgramFile;
	}
	
}
