/*
 * Pairs one Picture with a speed value for animated playback; the picture is null and the speed 0
 * until their setters are called.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 动画 ***/
public class Cartoon implements Serializable {

	private static final long serialVersionUID = -5059246141951933039L;
	/** 动画播放的图片 ***/
	private Picture picture;
	/** 动画速度 ***/
	private int cartoon_anispeed;

	public int getCartoon_anispeed() {
		return cartoon_anispeed;
	}

	public void setCartoon_anispeed(int cartoon_anispeed) {
		this.cartoon_anispeed = cartoon_anispeed;
	}

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

}
