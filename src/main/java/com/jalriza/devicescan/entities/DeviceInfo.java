/*
 * Mutable holder for a device's name, IP and MAC; all three start null.
 */
package com.jalriza.devicescan.entities;

public class DeviceInfo {

    /** 设备名 */
    public String mDeviceName;
    /** 设备IP */
    public String mDeviceIp;
    /** 设备MAC */
    public String mDeviceMac;
}
