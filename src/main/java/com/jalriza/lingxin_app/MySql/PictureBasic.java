/*
 * Maps one row of the picture_basic table through xUtils annotations. A row holds a picture's file
 * paths, the area it belongs to, its entry and exit effect settings and several timing values.
 * Apart from the id and the dwell time, every column is stored as text. A row is either built
 * empty and filled through setters, or built by the fourteen-argument constructor, and xUtils
 * reads and writes the annotated fields.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "picture_basic")
public class PictureBasic {

	/**
	 * Primary key column. The full constructor leaves it at 0, so a row's id comes only from setId
	 * or from a row loaded out of the table.
	 */
	@Column(name = "id", isId = true)
	private int id;

	@Column(name = "picture_id")
	private String picture_id;

	@Column(name = "area_id")
	private String area_id;

	@Column(name = "picture_path")
	private String picture_path;

	/**
	 * The column name keeps the field's camelCase spelling, unlike the snake_case names around it,
	 * so SQL against this table must use orgFilePath exactly as written.
	 */
	@Column(name = "orgFilePath")
	private String orgFilePath;

	/**
	 * The entry effect and its speed are held as text, not numbers; the class does no parsing or
	 * range checking on these strings, and the same holds for the exit pair below.
	 */
	@Column(name = "effect_in")
	private String effect_in;

	@Column(name = "movespeed_in")
	private String movespeed_in;

	@Column(name = "remain")
	private String remain;

	@Column(name = "effect_out")
	private String effect_out;

	@Column(name = "movespeed_out")
	private String movespeed_out;


	//停留时间
	@Column(name = "dwell_time")
	private int dwellTime;

	/**
	 * picStyleIn and picStyleOut are separate text columns beside effect_in and effect_out;
	 * nothing here links the two pairs or keeps them in agreement.
	 */
	@Column(name = "picStyleIn")
	private String picStyleIn;

	@Column(name = "picStyleOut")
	private String picStyleOut;

	//开始显示动画时间
	@Column(name = "picStyleInTime")
	private String picStyleInTime;

	//结束显示动画时间
	@Column(name = "picStyleOutTime")
	private String picStyleOutTime;

	//显示时间
	@Column(name = "picShowTime")
	private String picShowTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPicture_id() {
		return picture_id;
	}

	public void setPicture_id(String picture_id) {
		this.picture_id = picture_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getPicture_path() {
		return picture_path;
	}

	public void setPicture_path(String picture_path) {
		this.picture_path = picture_path;
	}

	public String getOrgFilePath() {
		return orgFilePath;
	}

	public void setOrgFilePath(String orgFilePath) {
		this.orgFilePath = orgFilePath;
	}

	public String getEffect_in() {
		return effect_in;
	}

	public void setEffect_in(String effect_in) {
		this.effect_in = effect_in;
	}

	public String getMovespeed_in() {
		return movespeed_in;
	}

	public void setMovespeed_in(String movespeed_in) {
		this.movespeed_in = movespeed_in;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getEffect_out() {
		return effect_out;
	}

	public void setEffect_out(String effect_out) {
		this.effect_out = effect_out;
	}

	public String getMovespeed_out() {
		return movespeed_out;
	}

	public void setMovespeed_out(String movespeed_out) {
		this.movespeed_out = movespeed_out;
	}

	/**
	 * Declared because the full constructor below removes Java's implicit no-argument constructor;
	 * callers that build an empty row and fill it with setters depend on this one.
	 */
	public PictureBasic() {

	}

	public String getPicStyleIn() {
		return picStyleIn;
	}

	public void setPicStyleIn(String picStyleIn) {
		this.picStyleIn = picStyleIn;
	}

	public String getPicStyleOut() {
		return picStyleOut;
	}

	public void setPicStyleOut(String picStyleOut) {
		this.picStyleOut = picStyleOut;
	}

	public String getPicShowTime() {
		return picShowTime;
	}

	public void setPicShowTime(String picShowTime) {
		this.picShowTime = picShowTime;
	}

	public String getPicStyleInTime() {
		return picStyleInTime;
	}

	public void setPicStyleInTime(String picStyleInTime) {
		this.picStyleInTime = picStyleInTime;
	}

	public String getPicStyleOutTime() {
		return picStyleOutTime;
	}

	public void setPicStyleOutTime(String picStyleOutTime) {
		this.picStyleOutTime = picStyleOutTime;
	}

	/**
	 * Fills every text column in declaration order; id and dwellTime stay 0 until their setters
	 * run. All fourteen parameters are Strings, so arguments passed in the wrong order still
	 * compile and land in the wrong columns.
	 */
	public PictureBasic(String picture_id, String area_id, String picture_path, String orgFilePath, String effect_in,
						String movespeed_in, String remain, String effect_out, String movespeed_out, String picStyleIn,
						String picStyleOut, String picStyleInTime, String picStyleOutTime, String picShowTime) {
		super();
		this.picture_id = picture_id;
		this.area_id = area_id;
		this.picture_path = picture_path;
		this.orgFilePath = orgFilePath;
		this.effect_in = effect_in;
		this.movespeed_in = movespeed_in;
		this.remain = remain;
		this.effect_out = effect_out;
		this.movespeed_out = movespeed_out;
		this.picStyleIn = picStyleIn;
		this.picStyleOut = picStyleOut;
		this.picStyleInTime = picStyleInTime;
		this.picStyleOutTime = picStyleOutTime;
		this.picShowTime = picShowTime;
	}

	/**
	 * dwellTime is set only through this setter, never by the full constructor. As a primitive int
	 * it reads 0 when unset, while the String timing fields read null when unset.
	 */
	public void setDwellTime(int dwellTime){
		this.dwellTime = dwellTime;
	}
	public int getDwellTime(){
		return this.dwellTime;
	}
	/**
	 * Builds a one-line dump of every column for logging; String fields that are null print as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "PictureBasic{" +
				"id=" + id +
				", picture_id='" + picture_id + '\'' +
				", area_id='" + area_id + '\'' +
				", picture_path='" + picture_path + '\'' +
				", orgFilePath='" + orgFilePath + '\'' +
				", effect_in='" + effect_in + '\'' +
				", movespeed_in='" + movespeed_in + '\'' +
				", remain='" + remain + '\'' +
				", effect_out='" + effect_out + '\'' +
				", movespeed_out='" + movespeed_out + '\'' +
				", dwellTime=" + dwellTime + '\'' +
				", picStyleIn=" + picStyleIn + '\'' +
				", picStyleOut=" + picStyleOut + '\'' +
				", picStyleInTime=" + picStyleInTime + '\'' +
				", picStyleOutTime=" + picStyleOutTime + '\'' +
				", picShowTime=" + picShowTime +
				'}';
	}
}
