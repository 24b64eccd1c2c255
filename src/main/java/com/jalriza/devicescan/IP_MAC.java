/*
 * Pairs a device's IP and MAC strings with optional name, gateway and manufacturer fields; only IP
 * and MAC take part in equality and hashing.
 */
package com.jalriza.devicescan;

public class IP_MAC {
    /** ip */
    public String mIp;
    /** mac */
    public String mMac;
    /** 设备名称 */
    public String mDeviceName;
    public String mGateWay;
    /** 产商名称 */
    public String mManufacture;

    public IP_MAC(String ip, String mac) {
        this.mIp = ip;
        this.mMac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IP_MAC ip_mac = (IP_MAC) o;

        // Both mIp and mMac must be non-null on this object, because equals is called on each of
        // them.
        if (mIp.equals(ip_mac.mIp) && mMac.equals(ip_mac.mMac)) {
            return true;
        }return false;
    }

    @Override
    public int hashCode() {
        // Equal objects get equal hashes. Swapping the ip and mac values gives the same sum, so
        // the same hash.
        return mIp.hashCode() + mMac.hashCode();
    }

    @Override
    public String toString() {
        return "IP_MAC{" +
                "mIp='" + mIp + '\'' +
                ", mMac='" + mMac + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                '}';
    }
}
