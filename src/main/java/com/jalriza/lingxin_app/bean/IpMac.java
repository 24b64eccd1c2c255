/*
 * Holds an IP and MAC address pair as two nullable strings, with equality and hashing based on
 * both values rather than on object identity.
 */
package com.jalriza.lingxin_app.bean;

public class IpMac {
    private String ip;
    private String mac;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "IpMac{" +
                "ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Combines both fields with the 17/31 scheme and counts a null field as 0, so two null
        // fields give 17*31*31 = 16337.
        int result = 17;
        result = result * 31 + (ip == null ? 0 : ip.hashCode());
        result = result * 31 + (mac == null ? 0 : mac.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IpMac) {
            IpMac ipMac = (IpMac) obj;
            return (ip == null ? ipMac.ip == null : ip.equals(ipMac.ip))
                    && (mac == null ? ipMac.mac == null : mac.equals(ipMac.mac));
        } else {
            // A non-IpMac argument falls back to identity comparison, which is always false here
            // because that argument cannot be this object.
            return super.equals(obj);
        }
    }
}
