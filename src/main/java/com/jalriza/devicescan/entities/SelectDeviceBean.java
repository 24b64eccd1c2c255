/*
 * Pairs a name with a device IP string. Both are set by the constructor and can be replaced later
 * through setters, and neither value is validated.
 */
package com.jalriza.devicescan.entities;

public class SelectDeviceBean {
    private String name;

    private String device_ip;

    public SelectDeviceBean(String name, String device_ip) {
        this.name = name;
        this.device_ip = device_ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }
}
