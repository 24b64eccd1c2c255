/*
 * Names one group and holds its programme list as Screen objects; both start null, and the list is
 * stored and returned by reference, not copied.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/**组详细  **/
public class GroupDetail implements Serializable {
	
	private static final long serialVersionUID = -1601293178293602937L;
	/** 组名称  **/
	private String groupName;
	/** 组节目列表  **/
	private List<Screen> lsScreen;
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public List<Screen> getLsScreen() {
		return lsScreen;
	}
	public void setLsScreen(List<Screen> lsScreen) {
		this.lsScreen = lsScreen;
	}
	
	
}
