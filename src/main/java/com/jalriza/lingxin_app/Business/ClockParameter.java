/*
 * Serializable holder for a clock's width and height, set through the two-argument constructor or
 * through the setters after the empty one; both default to 0.
 */
package com.jalriza.lingxin_app.Business;

import java.io.Serializable;

public class ClockParameter  implements Serializable {
	
	private int clockwidth;
	private int clockheight;
	public int getClockwidth() {
		return clockwidth;
	}
	public void setClockwidth(int clockwidth) {
		this.clockwidth = clockwidth;
	}
	public int getClockheight() {
		return clockheight;
	}
	public void setClockheight(int clockheight) {
		this.clockheight = clockheight;
	}
	public ClockParameter(){
		
	}
	public ClockParameter(int clockwidth,int clockheight){
		this.clockwidth = clockwidth;
		this.clockheight = clockheight;
	}
}
