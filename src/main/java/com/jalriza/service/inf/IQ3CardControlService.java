/*
 * Extends the base card-control contract with a control-card search, a card version query and a
 * program-display call, each taking an IP.
 */
package com.jalriza.service.inf;

import com.jalriza.service.base.inf.IAbstractCardControlService;

import java.util.List;

public interface IQ3CardControlService extends IAbstractCardControlService {
    public List DSCR_SearchControlCardList(String strIp);

    public int DSCR_ShowPrograms(String strDeviceIP, String strProgramData);

    public List DSCR_getControlCardVersion(String strIp);



}
