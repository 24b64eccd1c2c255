/*
 * Gson model of the APN list reply. The outer object holds one ResponseBean, which carries the
 * tips string and a list of ContentBean, one per APN. Callers go from getResponse through
 * getContent to the per-entry getters. The setters on ContentBean let an entry be filled in or
 * edited in code. No field is checked or converted here.
 */
package com.jalriza.lingxin_app.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to type 363: the APN entries of the device and, in tips, the id of the current one.
 */
public class APNBean {
    /**
     * The device sends this object under "Response"; "response" is read too.
     */
    @SerializedName(value = "Response", alternate = {"response"})
    private ResponseBean response;

    /**
     * Returns null when the JSON has neither key, since Gson then leaves the field unset; check it
     * before calling getContent.
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Gson binds tips and content by their field names, so renaming either breaks parsing unless a
     * SerializedName is added.
     */
    public static class ResponseBean {
        private String tips;
        /**
         * Null when the reply has no content key; an empty JSON array gives an empty list instead.
         */
        private List<ContentBean> content;

        public String getTips() {
            return tips;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Keeps the list reference itself rather than a copy, so later changes to that list show
         * through getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One APN; all values are strings as the device sends them.
         */
        public static class ContentBean implements Serializable {
            /**
             * Field names are the JSON keys; the underscored ones such as roaming_protocol and
             * mvno_type must keep that spelling for Gson to match them.
             */
            private String id;
            /**
             * Has a setter but no getter, so it can be written and serialized but not read through
             * this class.
             */
            private String current;
            private String name;
            private String apn;
            private String proxy;
            /**
             * Port, like mcc, mnc and the other numeric values, is kept as text; a caller that
             * needs a number must parse it and handle a null, empty or non-numeric string.
             */
            private String port;
            private String user;
            private String password;
            private String server;
            private String mmsc;
            private String mmsproxy;
            private String mmsport;
            private String mcc;
            private String mnc;
            private String numeric;
            private String authtype;
            private String type;
            private String protocol;
            private String roaming_protocol;
            /**
             * Kept as a string, so any check against it is a string comparison, not a boolean
             * test.
             */
            private String carrier_enabled;
            private String bearer;
            private String mvno_type;
            private String mvno_match_data;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getApn() {
                return apn;
            }

            public void setApn(String apn) {
                this.apn = apn;
            }

            public String getProxy() {
                return proxy;
            }

            public void setProxy(String proxy) {
                this.proxy = proxy;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getServer() {
                return server;
            }

            public void setServer(String server) {
                this.server = server;
            }

            public String getMmsc() {
                return mmsc;
            }

            public void setMmsc(String mmsc) {
                this.mmsc = mmsc;
            }

            public String getMmsproxy() {
                return mmsproxy;
            }

            public void setMmsproxy(String mmsproxy) {
                this.mmsproxy = mmsproxy;
            }

            public String getMmsport() {
                return mmsport;
            }

            public void setMmsport(String mmsport) {
                this.mmsport = mmsport;
            }

            public String getMcc() {
                return mcc;
            }

            public void setMcc(String mcc) {
                this.mcc = mcc;
            }

            public String getMnc() {
                return mnc;
            }

            public void setMnc(String mnc) {
                this.mnc = mnc;
            }

            public String getNumeric() {
                return numeric;
            }

            public void setNumeric(String numeric) {
                this.numeric = numeric;
            }

            public String getAuthtype() {
                return authtype;
            }

            public void setAuthtype(String authtype) {
                this.authtype = authtype;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public String getRoaming_protocol() {
                return roaming_protocol;
            }

            public void setRoaming_protocol(String roaming_protocol) {
                this.roaming_protocol = roaming_protocol;
            }

            public String getCarrier_enabled() {
                return carrier_enabled;
            }

            public void setCarrier_enabled(String carrier_enabled) {
                this.carrier_enabled = carrier_enabled;
            }

            public String getBearer() {
                return bearer;
            }

            public void setBearer(String bearer) {
                this.bearer = bearer;
            }

            public String getMvno_type() {
                return mvno_type;
            }

            public void setMvno_type(String mvno_type) {
                this.mvno_type = mvno_type;
            }

            public String getMvno_match_data() {
                return mvno_match_data;
            }

            public void setMvno_match_data(String mvno_match_data) {
                this.mvno_match_data = mvno_match_data;
            }
        }
    }
}
