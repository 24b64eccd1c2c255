/*
 * Request object built through setters only: a type, an opFlag and a list of Value entries
 * carrying wired network settings, with nothing here reading the fields back.
 */
package com.jalriza.devicescan.entities;

import java.util.List;

/**
 * 有线网络设置请求(type 90, opFlag 0)
 */
public class NetWorkWiredBean {

    private String type;
    private String opFlag;
    private List<Value> value;

    public void setType(String type) {
        this.type = type;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    /**
     * One settings entry with every field kept as a string, so no address format is checked here;
     * dns1 and dns are stored as separate fields.
     */
    public static class Value {
        /** 1设置有线 0不设置 */
        private String isSetLanFlag;
        private String ip;
        private String gate;
        private String dns1;
        private String dns;
        private String mask;

        public void setIsSetLanFlag(String isSetLanFlag) {
            this.isSetLanFlag = isSetLanFlag;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setGate(String gate) {
            this.gate = gate;
        }

        public void setDns1(String dns1) {
            this.dns1 = dns1;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }
    }
}
