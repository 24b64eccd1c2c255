package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.RadioGroup;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.WordOperatingSql;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.SpannableUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener,View.OnFocusChangeListener,TextWatcher,RadioGroup.OnCheckedChangeListener{

	ViewGroup child_container;
	String program_id;
	HashMap<String, EnterAnimLayout> pic_map;
	public static int logo=1;
	public int ContainerWidth;//显示区域的宽度
	public int ContainerHeight;//显示区域的高度
	int afterwidth;//文件安屏幕自适应之后的宽度
	int afterheight;//文件适应屏幕后的高度
	WebScaleView web_center;

	private int wordflag;//文字布局的标志
	private int imageflag;//图片布局的标志
	private int videoflag;//视频布局的标志
	private int mixplayflag;//图文混播布局的标志
	private int webflag;//网页布局的标志
	private int clockflag;//时钟布局的标志

	public static String lines;
	int clocktop;
	int clockleft;
	int clockright;
	int clockbottom;
	int clockwidth;
	int clockheight;
	String clockstr;
	String upclockstr;
	String clock_area_id;
	int clocktime;
	int clockTag;

	ImageScaleView image_center;
	VideoScaleView video_center;
	ClockScaleView clock_center;
	SpannableString info;
	Context context;
	private VideoAndImageScaleView videoandimage_center;

	/**
	 * 按文字布局标志保存的富文本
	 */
	public static HashMap<Integer, SpannableString> hmRichEditText = new HashMap<>();
	public static HashMap<Integer, DragScaleView2> dragScaleViewHashMap = new HashMap<>();

	int speed;
	int Effect;
	String time;
	int colorful;
	TextBasic textbasic;

	Handler mHandler;

	/*
  中心区域预览文字
  */
	public void addWordView(String consumption_mode,String begindate,String enddate){
		// wordflag is incremented before use, so the first text area gets key 1. That key ties
		// together the entries in hmRichEditText and dragScaleViewHashMap.
		wordflag++;
		LogUtil.e("vincent", "addWordView__wordflag: "+ wordflag);
		//添加文字布局
		final String text_id = UUID.randomUUID().toString();
		final DragScaleView2 draged = new DragScaleView2(this,mHandler,text_id,wordflag);
		draged.getTextView().setIncludeFontPadding(false);
		draged.setText(info);
		draged.setPadding(15, 0, 5, 0);
		draged.getTextView().setGravity(Gravity.CENTER_VERTICAL);

		// Only the value "2" gives multi-line text. Anything else, null included, gives a
		// single-line marquee.
		if("2".equals(MyProgram.lines)){
			draged.getTextView().setSingleLine(false);
			draged.getTextView().setMaxLines(Integer.MAX_VALUE);
		}else{
			draged.getTextView().setMaxLines(1);
			draged.getTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
			draged.getTextView().setSingleLine(true);
			draged.getTextView().setMarqueeRepeatLimit(-1);
			// A marquee scrolls only while its view has focus, which is why focus is requested
			// after the view is added below.
			draged.getTextView().setFocusableInTouchMode(true);
		}
		// The fitted size is used only when both dimensions are positive; otherwise the raw
		// container size is used. The new box is a third of the size, offset by a third, so it
		// sits centred: a 900x600 area gives a 300x200 box at (300,200).
		if(afterwidth>0&&afterheight>0){
			LayoutParams params = new FrameLayout.LayoutParams(afterwidth/3,afterheight/3);
			params.leftMargin = afterwidth/3;
			params.topMargin = afterheight/3;
			//添加到容器
			draged.setLayoutParams(params);
			draged.setWindow(afterwidth, afterheight);
		}else{
			//文字布局位置
			LayoutParams params = new FrameLayout.LayoutParams(ContainerWidth/3,ContainerHeight/3);
			//文字布局位置
			params.leftMargin = ContainerWidth/3;
			params.topMargin = ContainerHeight/3;
			//添加到容器
			draged.setLayoutParams(params);
			draged.setWindow(ContainerWidth, ContainerHeight);
		}


		child_container.addView(draged);

		// Failures while refreshing are swallowed so the database rows below are still created.
		try {
			draged.refush(draged);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		draged.requestFocus();
		// The same UUID is used as area id, top module id and text id. setTextTypefaceStyle looks
		// the row up by text_id, and addTextView passes it an area id, so this works only while
		// the two ids stay equal.
		LogUtil.i("文本area_id = ",text_id);

		//创建区域
		AreaOperatingSql.addArea(MyProgram.this,program_id,text_id,8);
		//创建默认模块
		AreaOperatingSql.updateAreaTopId(MyProgram.this,text_id,text_id);
		//保存文本信息到数据库
		WordOperatingSql.addText(MyProgram.this,text_id,text_id,info.toString(),
				Effect,colorful,speed,time,lines,consumption_mode,begindate,enddate);
		//将这个布局添加到总的容器中,方便查找
		ViewController.addAreaList(draged,text_id,8);

		//保存富文本到json文件
		String fPath = getExternalFilesDir("").getPath() + "/program_files/" + program_id + "/text/" + text_id + ".json";
		// info must be non-null here, because info.toString() is passed to addText above.
		LogUtil.d("vincent","info : "+info);

		draged.setOnClickListener(draged);

		// Both maps are static, so entries outlive this Activity. Each wordflag key holds the text
		// and the view of one area.
		MyProgram.hmRichEditText.put(wordflag, info);
		MyProgram.dragScaleViewHashMap.put(wordflag, draged);
		SpannableUtils.saveSpannableStringToJson(x.getDb(((MyApplication) context.getApplicationContext())
				.getDaoConfig()),text_id,info, fPath, draged);
		//设置文字类型和尺寸以及行数信息
		setTextTypefaceStyle(text_id);
	}

	/**
	 * 设置文字样式（字体 大小）
	 *
	 * @param text_id 文字区域ID
	 */
	private void setTextTypefaceStyle(String text_id) {
		DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
		TextBasic textBasic;
		try {
			textBasic = db.selector(TextBasic.class)
					.where("text_id", "=", text_id)
					.findFirst();
			if (textBasic != null) {
				Typeface tf = Typeface.DEFAULT; // 默认字体
				String fontFamily = textBasic.getFontFamily(); // 字体名称

				String fontPath = textBasic.getFontPath(); // 字体存储路径

				String fontSize = textBasic.getFontSize(); // 文字大小
				LogUtil.d("vincent","fontSize = "+fontSize);

				// This styles whatever area ViewController reports as current, not the one found
				// by text_id. The current view must be a DragScaleView2, or the cast throws
				// ClassCastException.
				DragScaleView2 dragScaleView2 = (DragScaleView2) ViewController.getCurView(); // 当前选中的区域

				// 根据字体名称加载相应的字体
				if (fontFamily != null) {
					if ("Default font".equals(fontFamily) || "默认字体".equals(fontFamily)) {
						tf = Typeface.DEFAULT;
					} else if ("Arial".equals(fontFamily)) {
						tf = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
					} else if ("宋体".equals(fontFamily)) {
						tf = Typeface.createFromAsset(getAssets(), "fonts/simsum.ttf");
					} else if ("黑体".equals(fontFamily)) {
						tf = Typeface.createFromAsset(getAssets(), "fonts/simhei.ttf");
					} else {
						tf = Typeface.createFromFile(fontPath);
					}
					if (dragScaleView2 != null) dragScaleView2.setTypeface(tf);

				}
				// fontSize is stored as text. A non-numeric value throws NumberFormatException,
				// which the DbException handler below does not catch.
				if (fontSize != null) {
					if(dragScaleView2 != null) dragScaleView2.setTextSize(Integer.parseInt(fontSize));
				}
				if (dragScaleView2!=null) dragScaleView2.getTextView().requestFocus();

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void editClockView(ClockParameter clockparams){
		clock_center.drawText(clockparams);
	}

	//中心区域预览表盘
	public void addClockView(ClockParameter clockparams){
		clockflag++;
		//添加表盘布局
		Log.d("9999", "创建表盘预览");
		if(afterwidth>0&&afterheight>0) {
			// With clockTag 4386 the current area is removed and replaced, and its existing
			// database row is retyped instead of a new row being added.
			if(clockTag==4386) {

				if(clock_center!=null) {
					child_container.removeView(ViewController.getCurView());
					ViewController.removeArea(ViewController.getCurInterface().getType(),ViewController.chNum);
				}
				clock_center = new ClockScaleView(this,mHandler,clockparams);
				clock_center.setAreaId(clock_area_id);
				LayoutParams cparams = new LayoutParams(clockwidth,clockheight);
				clock_center.setLayoutParams(cparams);
				FrameLayout.LayoutParams cs = (LayoutParams) clock_center.getLayoutParams();
				cs.setMargins(clockleft,clocktop,clockright,clockbottom);
				clock_center.setLayoutParams(cs);
				// clocktime 2 maps to setClockType(true) and area type 18; clocktime 3 maps to
				// false and type 13. Any other value adds the view but creates no area row or list
				// entry.
				if(clocktime==2)
					clock_center.setClockType(true);
				if(clocktime==3)
					clock_center.setClockType(false);
			}else {
				clock_center = new ClockScaleView(this,mHandler,clockparams);
				clock_center.setAreaId(clock_area_id);
				if(clocktime==2)
					clock_center.setClockType(true);
				if(clocktime==3)
					clock_center.setClockType(false);
				//添加到容器
				LayoutParams cparams = new LayoutParams(afterwidth,afterheight/2);
				clock_center.setLayoutParams(cparams);
			}
			clock_center.Setclockstr(clockstr);
			clock_center.SetUpAreastr(upclockstr);
			clock_center.setWindow(afterwidth, afterheight);
		}else {
			if(clockTag==4386) {
				if(clock_center!=null) {
					child_container.removeView(ViewController.getCurView());
					ViewController.removeArea(ViewController.getCurInterface().getType(),ViewController.chNum);
				}
				clock_center = new ClockScaleView(this,mHandler,clockparams);
				clock_center.setAreaId(clock_area_id);
				LayoutParams cparams = new LayoutParams(clockwidth,clockheight);
				clock_center.setLayoutParams(cparams);
				FrameLayout.LayoutParams cs = (LayoutParams) clock_center.getLayoutParams();
				cs.setMargins(clockleft,clocktop,clockright,clockbottom);
				clock_center.setLayoutParams(cs);
				if(clocktime==2)
					clock_center.setClockType(true);
				if(clocktime==3)
					clock_center.setClockType(false);
			}else {
				clock_center = new ClockScaleView(this,mHandler,clockparams);
				clock_center.setAreaId(clock_area_id);
				if(clocktime==2)
					clock_center.setClockType(true);
				if(clocktime==3)
					clock_center.setClockType(false);
				//添加到容器
				LayoutParams cparams = new LayoutParams(ContainerWidth,ContainerHeight);
				clock_center.setLayoutParams(cparams);
			}
			clock_center.Setclockstr(clockstr);
			clock_center.SetUpAreastr(upclockstr);
			clock_center.setWindow(ContainerWidth, ContainerHeight);
		}
		child_container.addView(clock_center);

		LogUtil.d("vincent","clock_area_id = "+clock_area_id+",clocktime:"+clocktime+",clockTag:"+clockTag);
		UUID.randomUUID().toString();
		//创建区域
		if(clockTag == 4386) {
			if (clocktime == 2) {
				AreaOperatingSql.updateAreaType(MyProgram.this, clock_area_id, 18);
				ViewController.addAreaList(clock_center, clock_area_id, 18);
			}
			if (clocktime == 3) {
				AreaOperatingSql.updateAreaType(MyProgram.this, clock_area_id, 13);
				ViewController.addAreaList(clock_center, clock_area_id, 13);
			}
		}else {
			if (clocktime == 2) {
				AreaOperatingSql.addArea(MyProgram.this, program_id, clock_area_id, 18);
				//将这个布局添加到总的容器中,方便查找
				ViewController.addAreaList(clock_center, clock_area_id, 18);
			}
			if (clocktime == 3) {
				AreaOperatingSql.addArea(MyProgram.this, program_id, clock_area_id, 13);
				ViewController.addAreaList(clock_center, clock_area_id, 13);
			}
		}
	}



	//中心区域图片预览
	public EnterAnimLayout addImageView(){
		LogUtil.d("vincent","addImageView ");
		imageflag++;
		//添加图片布局
		image_center = new ImageScaleView(this,mHandler);
		LayoutParams params;
		if(afterwidth>0&&afterheight>0) {
			params = new FrameLayout.LayoutParams(afterwidth,afterheight);
			image_center.setLayoutParams(params);
			image_center.setWindow(afterwidth, afterheight);
		}else {
			params = new FrameLayout.LayoutParams(ContainerWidth,ContainerHeight);
			image_center.setLayoutParams(params);
			image_center.setWindow(ContainerWidth, ContainerHeight);
		}

		String area_id = UUID.randomUUID().toString();
		LogUtil.d("vincent","area_id :"+area_id);

		AreaOperatingSql.addArea(MyProgram.this,program_id,area_id,4);
		ViewController.addAreaList(image_center,area_id,4);
		// The image sits inside a full-size EnterAnimLayout so entry animations run on the
		// wrapper, and the wrapper is what gets added and returned.
		EnterAnimLayout finallayout = new EnterAnimLayout(this);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		finallayout.setLayoutParams(params2);
		finallayout.addView(image_center);
		child_container.addView(finallayout);
		return finallayout;
	}

	//中心区域图文混播预览(图片+视频)
	public VideoAndImageScaleView addMixplayView(){
		LogUtil.d("vincent","addMixplayView ");
		mixplayflag++;
		//添加图文布局
		videoandimage_center = new VideoAndImageScaleView(this,mHandler);
		videoandimage_center.setOnClickListener(videoandimage_center);
		LayoutParams params;
		if(afterwidth>0&&afterheight>0) {
			params = new FrameLayout.LayoutParams(afterwidth,afterheight);
			videoandimage_center.setLayoutParams(params);
			videoandimage_center.setWindow(afterwidth,afterheight);
		}else {
			params = new FrameLayout.LayoutParams(ContainerWidth,ContainerHeight);
			videoandimage_center.setLayoutParams(params);
			videoandimage_center.setWindow(ContainerWidth, ContainerHeight);
		}
		String area_id = UUID.randomUUID().toString();
		LogUtil.d("vincent","area_id :"+area_id);

		AreaOperatingSql.addArea(MyProgram.this,program_id,area_id,7);
		ViewController.addAreaList(videoandimage_center,area_id,7);
		EnterAnimLayout finallayout = new EnterAnimLayout(this);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		finallayout.setLayoutParams(params2);
		finallayout.addView(videoandimage_center);
		child_container.addView(finallayout);

		// pic_map must already be created, because this class never initialises it. Entries are
		// keyed by area id.
		pic_map.put(area_id, finallayout);

		return videoandimage_center;
	}

	//中心区域网页预览
	public void addWebView(String area_id){
		webflag++;

		//添加网页布局
		web_center =  new WebScaleView(this,mHandler);
		LayoutParams params;
		if(afterwidth>0&&afterheight>0) {
			params = new FrameLayout.LayoutParams(afterwidth,afterheight);
			web_center.setLayoutParams(params);
			web_center.setWindow(afterwidth, afterheight);
		}else {
			params = new FrameLayout.LayoutParams(ContainerWidth,ContainerHeight);
			web_center.setLayoutParams(params);
			web_center.setWindow(ContainerWidth, ContainerHeight);
		}
		web_center.setBackground(getResources().getDrawable(R.drawable.abc_one_three));
		child_container.addView(web_center);

		AreaOperatingSql.addArea(MyProgram.this, program_id, area_id, 6);
		ViewController.addAreaList(web_center, area_id, 6);
	}
	//中心区域网页预览
	public void addWebView(AreaBasic area){
		LogUtil.d("vincent","addPictureView ");
		webflag++;
		//添加网页布局
		web_center =  new WebScaleView(this,mHandler);
		// Stored area geometry is multiplied by the static scale logo, which defaults to 1. With
		// logo 2, a stored width of 100 becomes 200 px.
		LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width()*logo,area.getArea_height()*logo);
		params.leftMargin = area.getArea_left()*logo;
		params.topMargin = area.getArea_top()*logo;

		//添加到容器
		web_center.setLayoutParams(params);
		//设置有效区域(用于图片伸展)

		if(afterwidth>0&&afterheight>0) {
			web_center.setWindow(afterwidth, afterheight,area.getArea_width()*logo,area.getArea_height()*logo);
		}else {
			web_center.setWindow(ContainerWidth, ContainerHeight,area.getArea_width()*logo,area.getArea_height()*logo);
		}
		web_center.setBackground(getResources().getDrawable(R.drawable.abc_one_three));
		child_container.addView(web_center);
		ViewController.addAreaList(web_center,area.getArea_id(),6);
	}

	//中心区域视频预览
	public VideoScaleView addVideoView(){
		LogUtil.d("vincent","addVideoView ");
		videoflag++;	
		//添加视频布局
		video_center = new VideoScaleView(this,mHandler);
		LayoutParams params;
		if(afterwidth>0&&afterheight>0) {
			params = new FrameLayout.LayoutParams(afterwidth,afterheight);
			video_center.setLayoutParams(params);
			video_center.setWindow(afterwidth, afterheight);
		}else {
			params = new FrameLayout.LayoutParams(ContainerWidth,ContainerHeight);
			video_center.setLayoutParams(params);
			video_center.setWindow(ContainerWidth, ContainerHeight);
		}
		// Video areas are added directly, without an animation wrapper.
		child_container.addView(video_center);

		String area_id = UUID.randomUUID().toString();
		LogUtil.d("vincent","area_id :"+area_id);

		AreaOperatingSql.addArea(MyProgram.this,program_id,area_id,5);
		ViewController.addAreaList(video_center,area_id,5);

		return video_center;
	}
	//添加文字布局
	public void addTextView(AreaBasic area,DragScaleView2 draged){
		wordflag++;
		//添加文字布局
		draged.setPadding(15, 0, 5, 0);
		draged.getTextView().setGravity(Gravity.CENTER_VERTICAL);

		DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
		try {
			textbasic = db.selector(TextBasic.class)
					.where("area_id","=",area.getArea_id())
					.findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (textbasic!=null) {
			if(textbasic.getTextShow().equals("2")){
				draged.getTextView().setSingleLine(false);
			}else {
				draged.getTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
				draged.getTextView().setSingleLine(true);
				draged.getTextView().setMarqueeRepeatLimit(-1);
				draged.setFocusableInTouchMode(true);
			}
		}
		LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width()*logo,area.getArea_height()*logo);
		params.leftMargin = area.getArea_left()*logo;
		params.topMargin = area.getArea_top()*logo;
		draged.refush(draged);
		//添加到容器
		draged.setLayoutParams(params);
		//设置有效区域(用于图片伸展)

		if(afterwidth>0&&afterheight>0) {
			draged.setWindow(afterwidth, afterheight,area.getArea_width()*logo,area.getArea_height()*logo);
		}else {
			draged.setWindow(ContainerWidth, ContainerHeight,area.getArea_width()*logo,area.getArea_height()*logo);
		}
		child_container.addView(draged);
		ViewController.addAreaList(draged,area.getArea_id(),8);

		//设置文字类型和尺寸以及行数信息
		setTextTypefaceStyle(area.getArea_id());
	}

	//添加多区域时钟
	public void addClockView(AreaBasic area){
		clockflag++;
		//添加多区域布局
		ClockParameter clockparams = new ClockParameter(
				area.getArea_width()*logo,area.getArea_height()*logo);
		clock_center = new ClockScaleView(this,mHandler,clockparams);
		clock_center.setAreaId(area.getArea_id());
		LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width()*logo,area.getArea_height()*logo);
		params.leftMargin = area.getArea_left()*logo;
		params.topMargin = area.getArea_top()*logo;
		// Only type 13 rebuilds clockstr from its DClockBasic row. Type 18 keeps whatever clockstr
		// the field already holds.
		int area_type = area.getArea_type();
		//添加到容器
		clock_center.setLayoutParams(params);
		//设置有效区域(用于图片伸展)

		if(afterwidth>0&&afterheight>0) {
			clock_center.setWindow(afterwidth, afterheight,area.getArea_width()*logo,area.getArea_height()*logo);
		}else {
			clock_center.setWindow(ContainerWidth, ContainerHeight,area.getArea_width()*logo,area.getArea_height()*logo);
		}
		//如果是数字时钟
		if(area_type==13) {
			DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
			DClockBasic digitalclock = new DClockBasic();
			LogUtil.d("vincent","DClockBasic:"+area.getArea_id());
			try {
				// The query result replaces the placeholder object and is null when no row
				// matches.
				digitalclock = db.selector(DClockBasic.class)
						.where("area_id","=",area.getArea_id())
						.findFirst();
			} catch (DbException e) {
				e.printStackTrace();
			}
			if(digitalclock!=null){
				clockstr = clock_center.createDigitalClock(digitalclock);
			}else {
				LogUtil.d("vincent","dcbasic null!!!!");
			}
		}
		clock_center.Setclockstr(clockstr);
		clock_center.SetUpAreastr(upclockstr);

		if(area_type==18)
			clock_center.setClockType(true);
		if(area_type==13)
			clock_center.setClockType(false);
		child_container.addView(clock_center);
		if(area_type==18)
			ViewController.addAreaList(clock_center,area.getArea_id(),18);
		if(area_type==13)
			ViewController.addAreaList(clock_center,area.getArea_id(),13);
	}
	//根据天数获取星期
	private String getWeekDay(Calendar c) {
		if(null == c ){
			return getString(R.string.monday);
		}
		if (Calendar.MONDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.monday);
		} else if (Calendar.TUESDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.tuesday);
		} else if (Calendar.WEDNESDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.wednesday);
		} else if (Calendar.THURSDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.thursday);
		} else if (Calendar.FRIDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.friday);
		} else if (Calendar.SATURDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.saturday);
		} else if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
			return getString(R.string.sunday);
		}
		return getString(R.string.monday);
	}

	//添加图片布局

	public void addPictureView(AreaBasic area){
		LogUtil.d("vincent","addPictureView ");
		imageflag++;


		//添加图片布局
		image_center =  new ImageScaleView(this,mHandler);
		LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width()*logo,area.getArea_height()*logo);
		params.leftMargin = area.getArea_left()*logo;
		params.topMargin = area.getArea_top()*logo;

		//添加到容器
		image_center.setLayoutParams(params);
		//设置有效区域(用于图片伸展)

		if(afterwidth>0&&afterheight>0) {
			image_center.setWindow(afterwidth, afterheight,area.getArea_width()*logo,area.getArea_height()*logo);
		}else {
			image_center.setWindow(ContainerWidth, ContainerHeight,area.getArea_width()*logo,area.getArea_height()*logo);
		}

		ViewController.addAreaList(image_center,area.getArea_id(),4);
		EnterAnimLayout finallayout = new EnterAnimLayout(this);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		finallayout.setLayoutParams(params2);
		finallayout.addView(image_center);
		child_container.addView(finallayout);

		// Stored pictures are registered in pic_map under their area id so their animation wrapper
		// can be found later.
		pic_map.put(area.getArea_id(), finallayout);
	}

}
