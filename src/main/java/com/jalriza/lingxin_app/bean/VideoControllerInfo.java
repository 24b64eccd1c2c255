/*
 * Holds one String for each of six video inputs (VGA, USB, DVI, CV1, CV2 and HDMI), with a getter
 * and setter for each. Values are not interpreted, and any field that is never set stays null.
 */
package com.jalriza.lingxin_app.bean;

public class VideoControllerInfo {

    private String vga;
    private String usb;
    private String dvi;
    private String cv1;
    private String cv2;
    private String hdmi;

    public String getCv1() {
        return cv1;
    }

    public void setCv1(String cv1) {
        this.cv1 = cv1;
    }

    public String getCv2() {
        return cv2;
    }

    public void setCv2(String cv2) {
        this.cv2 = cv2;
    }

    public String getDvi() {
        return dvi;
    }

    public void setDvi(String dvi) {
        this.dvi = dvi;
    }

    public String getHdmi() {
        return hdmi;
    }

    public void setHdmi(String hdmi) {
        this.hdmi = hdmi;
    }

    public String getUsb() {
        return usb;
    }

    public void setUsb(String usb) {
        this.usb = usb;
    }

    public String getVga() {
        return vga;
    }

    public void setVga(String vga) {
        this.vga = vga;
    }
}
