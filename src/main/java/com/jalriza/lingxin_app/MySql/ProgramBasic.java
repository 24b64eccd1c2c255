/*
 * Maps one row of program_basic, describing where a program sits on a screen (size, x and y), its
 * play options, a weekday and date range, and three fixed time periods, each with an int value and
 * a begin and end time. It also holds area paging settings, a background colour and image, a
 * linked music area id, and create and update stamps stored as long. The class has only the
 * implicit no-argument constructor, so rows are built empty and filled through setters or loaded
 * by xUtils. programType is exposed through two accessor pairs that read and write the same field.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "program_basic")
public class ProgramBasic {

	/**
	 * Primary key column marked isId; program_id below is a separate text identifier, not this
	 * key.
	 */
	@Column(name = "id", isId = true)
	private int id;

	@Column(name = "program_id")
	private String program_id;

	@Column(name = "program_name")
	private String program_name;

	/**
	 * screen_id is text here, as in PlayDmdBasic, while ScreenBasic keeps its screen_id as an int,
	 * so matching rows across the two needs a conversion.
	 */
	@Column(name = "screen_id")
	private String screen_id;
	
	/**
	 * Size and position are plain ints with no range checks; each reads 0 until it is set.
	 */
	@Column(name = "program_width")
	private int program_width;

	@Column(name = "program_height")
	private int program_height;
	
	@Column(name = "device_type")
	private int device_type;

	/**
	 * create_date is a long here, while ScreenBasic keeps its create_date as text.
	 */
	@Column(name = "create_date")
	private long create_date;
	
	@Column(name = "program_x")
	private int program_x;

	@Column(name = "program_y")
	private int program_y;

	/**
	 * These play options are text columns, and nothing in the class checks their format.
	 */
	@Column(name = "program_waitfinish")
	private String program_waitfinish;

	@Column(name = "program_osd_flag")
	private String program_osd_flag;

	@Column(name = "program_playtime")
	private String program_playtime;

	@Column(name = "program_playtimes")
	private String program_playtimes;

	@Column(name = "lastingtime")
	private String lastingtime;

	/**
	 * s_weekday, s_begindate and s_enddate are stored as text; the class neither compares nor
	 * validates them.
	 */
	@Column(name = "s_weekday")
	private String s_weekday;

	@Column(name = "s_begindate")
	private String s_begindate;

	@Column(name = "s_enddate")
	private String s_enddate;

	/**
	 * tpd1, tpd2 and tpd3 each pair an int with a begin and end time string, giving a fixed three
	 * slots per row; TimePeriodBasic stores the same begin/end pair shape in its own rows keyed by
	 * program_id.
	 */
	@Column(name = "tpd1")
	private int tpd1;

	@Column(name = "tpd1_begintime")
	private String tpd1_begintime;

	@Column(name = "tpd1_endtime")
	private String tpd1_endtime;

	@Column(name = "tpd2")
	private int tpd2;

	@Column(name = "tpd2_begintime")
	private String tpd2_begintime;

	@Column(name = "tpd2_endtime")
	private String tpd2_endtime;

	@Column(name = "tpd3")
	private int tpd3;

	@Column(name = "tpd3_begintime")
	private String tpd3_begintime;

	@Column(name = "tpd3_endtime")
	private String tpd3_endtime;

	/**区域页停留时间*/
	@Column(name = "area_page_dwell")
	private int areaPageDwellTime;

	/**区域切换类型*/
	@Column(name = "area_dwell_type")
	private int areaDwellType;

	//是否有截图图片
	@Column(name = "only_cut")
	private int onlyCut;

	/**
	 * defaultProgram and programType are ints with no named constants here, so the values they
	 * take are decided by callers.
	 */
	@Column(name = "default_program")
	private int defaultProgram;

	/**
	 * programType can also be reached through getProgram_type and setProgram_type further down;
	 * both pairs act on this one field and its program_type column.
	 */
	@Column(name = "program_type")
	private int programType;

	/**
	 * update_date is a long like create_date; nothing in the class changes it automatically when
	 * other fields change.
	 */
	@Column(name = "update_date")
	private long updateDate;

	//取绑定的音频
	@Column(name = "music_area_id")
	private String music_area_id;

	/**
	 * bg_color and bg_img are stored as text; the class does not parse the colour or check the
	 * image value.
	 */
	@Column(name = "bg_color")
	private String bgColor;

	@Column(name = "bg_img")
	private String bgImg;

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgImg() {
		return bgImg;
	}

	public void setBgImg(String bgImg) {
		this.bgImg = bgImg;
	}

	public int getDefaultProgram() {
		return defaultProgram;
	}

	public void setDefaultProgram(int defaultProgram) {
		this.defaultProgram = defaultProgram;
	}

	public int getProgramType() {
		return programType;
	}

	public void setProgramType(int programType) {
		this.programType = programType;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public String getMusic_area_id() {
		return music_area_id;
	}

	public void setMusic_area_id(String music_area_id) {
		this.music_area_id = music_area_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getProgram_name() {
		return program_name;
	}

	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}

	public String getScreen_id() {
		return screen_id;
	}

	public void setScreen_id(String screen_id) {
		this.screen_id = screen_id;
	}

	public int getProgram_width() {
		return program_width;
	}

	public void setProgram_width(int program_width) {
		this.program_width = program_width;
	}

	public int getProgram_height() {
		return program_height;
	}

	public void setProgram_height(int program_height) {
		this.program_height = program_height;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public long getCreate_date() {
		return create_date;
	}

	public void setCreate_date(long create_date) {
		this.create_date = create_date;
	}

	public int getProgram_x() {
		return program_x;
	}

	public void setProgram_x(int program_x) {
		this.program_x = program_x;
	}

	public int getProgram_y() {
		return program_y;
	}

	public void setProgram_y(int program_y) {
		this.program_y = program_y;
	}

	public String getProgram_waitfinish() {
		return program_waitfinish;
	}

	public void setProgram_waitfinish(String program_waitfinish) {
		this.program_waitfinish = program_waitfinish;
	}

	public String getProgram_osd_flag() {
		return program_osd_flag;
	}

	public void setProgram_osd_flag(String program_osd_flag) {
		this.program_osd_flag = program_osd_flag;
	}

	public String getProgram_playtime() {
		return program_playtime;
	}

	public void setProgram_playtime(String program_playtime) {
		this.program_playtime = program_playtime;
	}

	public String getProgram_playtimes() {
		return program_playtimes;
	}

	public void setProgram_playtimes(String program_playtimes) {
		this.program_playtimes = program_playtimes;
	}

	public String getLastingtime() {
		return lastingtime;
	}

	public void setLastingtime(String lastingtime) {
		this.lastingtime = lastingtime;
	}

	/**
	 * This is the second accessor pair for programType, on the same field as getProgramType, so a
	 * value set through either pair is seen by both.
	 */
	public int getProgram_type() {
		return programType;
	}

	public void setProgram_type(int program_type) {
		this.programType = program_type;
	}

	public String getS_weekday() {
		return s_weekday;
	}

	public void setS_weekday(String s_weekday) {
		this.s_weekday = s_weekday;
	}

	public String getS_begindate() {
		return s_begindate;
	}

	public void setS_begindate(String s_begindate) {
		this.s_begindate = s_begindate;
	}

	public String getS_enddate() {
		return s_enddate;
	}

	public void setS_enddate(String s_enddate) {
		this.s_enddate = s_enddate;
	}

	public int getTpd1() {
		return tpd1;
	}

	public void setTpd1(int tpd1) {
		this.tpd1 = tpd1;
	}

	public String getTpd1_begintime() {
		return tpd1_begintime;
	}

	public void setTpd1_begintime(String tpd1_begintime) {
		this.tpd1_begintime = tpd1_begintime;
	}

	public String getTpd1_endtime() {
		return tpd1_endtime;
	}

	public void setTpd1_endtime(String tpd1_endtime) {
		this.tpd1_endtime = tpd1_endtime;
	}

	public int getTpd2() {
		return tpd2;
	}

	public void setTpd2(int tpd2) {
		this.tpd2 = tpd2;
	}

	public String getTpd2_begintime() {
		return tpd2_begintime;
	}

	public void setTpd2_begintime(String tpd2_begintime) {
		this.tpd2_begintime = tpd2_begintime;
	}

	public String getTpd2_endtime() {
		return tpd2_endtime;
	}

	public void setTpd2_endtime(String tpd2_endtime) {
		this.tpd2_endtime = tpd2_endtime;
	}

	public int getTpd3() {
		return tpd3;
	}

	public void setTpd3(int tpd3) {
		this.tpd3 = tpd3;
	}

	public String getTpd3_begintime() {
		return tpd3_begintime;
	}

	public void setTpd3_begintime(String tpd3_begintime) {
		this.tpd3_begintime = tpd3_begintime;
	}

	public String getTpd3_endtime() {
		return tpd3_endtime;
	}

	public void setTpd3_endtime(String tpd3_endtime) {
		this.tpd3_endtime = tpd3_endtime;
	}

	/**
	 * The field areaPageDwellTime maps to the column area_page_dwell, so its Java name and SQL
	 * name differ.
	 */
	public int getAreaPageDwellTime() {
		return areaPageDwellTime;
	}

	public void setAreaPageDwellTime(int areaPageDwellTime) {
		this.areaPageDwellTime = areaPageDwellTime;
	}

	public int getAreaDwellType() {
		return areaDwellType;
	}

	public void setAreaDwellType(int areaDwellType) {
		this.areaDwellType = areaDwellType;
	}

	/**
	 * onlyCut maps to the int column only_cut; the class only stores it and gives it no further
	 * meaning.
	 */
	public int getOnlyCut() {
		return onlyCut;
	}

	public void setOnlyCut(int onlyCut) {
		this.onlyCut = onlyCut;
	}
}
