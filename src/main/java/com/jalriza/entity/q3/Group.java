/*
 * Wraps the list of group entries, each a GroupDetail; the list is null until set, and the getter
 * hands back the stored list itself.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/** 组  **/
public class Group  implements Serializable {
 

	private static final long serialVersionUID = 2038281172297574536L;
	
	private List<GroupDetail> lsGroupDetail;

	public List<GroupDetail> getLsGroupDetail() {
		return lsGroupDetail;
	}

	public void setLsGroupDetail(List<GroupDetail> lsGroupDetail) {
		this.lsGroupDetail = lsGroupDetail;
	}

 
}
