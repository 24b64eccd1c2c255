/*
 * Wraps a list of RouterInfo, created empty so callers can add entries directly.
 */
package com.jalriza.devicescan.entities;

import java.util.ArrayList;
import java.util.List;

public class RouterList {
    /** 无线路由列表 */
    public List<RouterInfo> mRouterList = new ArrayList<>();
}
