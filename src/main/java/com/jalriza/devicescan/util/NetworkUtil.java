/*
 * Reads the Wi-Fi DHCP gateway and formats it as dotted IPv4 text, returning an empty string when
 * the service, the DHCP info or the gateway is missing.
 */
package com.jalriza.devicescan.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * 当前WiFi的网关地址(DHCP信息)，取不到时返回空串
     */
    public static String getGateWayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return "";
        }
        // Masking each shifted part with 0xFF drops sign extension from a negative int; gateway
        // 0x0101A8C0 gives 192.168.1.1.
        int ip = dhcpInfo.gateway;
        // gateway 的低字节是第一段
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
