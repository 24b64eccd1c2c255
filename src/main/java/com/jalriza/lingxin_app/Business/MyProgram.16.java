package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.VideoView;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.OperatingImageOne;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.MySql.WebOperatingSql;
import com.jalriza.lingxin_app.MySql.WordOperatingSql;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.ProgramVideoAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.bean.TextSizeChange;
import com.jalriza.lingxin_app.controller.BitmapUtils;
import com.jalriza.lingxin_app.controller.SpannableUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;
import com.jalriza.lingxin_app.image.Bimp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Program editing screen that places and updates areas (text, web, clock, image, video, mixed
 * play) and keeps their rows in the database in step with the views. Views are looked up through
 * ViewController by type code: 5 video, 18 and 13 clocks, 4 images, 7 mixed play.
 */
public class MyProgram extends Activity implements View.OnClickListener,View.OnFocusChangeListener,TextWatcher,
RadioGroup.OnCheckedChangeListener{
	/**
	 * Static, so these values outlive the activity. onDestroy resets logo and hmRichEditText so
	 * the next opening starts clean.
	 */
	public static String lines;
	/**
	 * Factor from screen units to view pixels. Positions are multiplied by it before layout and
	 * divided by it before being reported. onDestroy resets it to 1.
	 */
	public static int logo=1;
	private int f_set_word=0;
	private int wordflag=0;
	private int f_set_clock=0;
	NumberPicker NP_time1;
	private NumberPicker NP_time_mixplay;
	private LinearLayout mLlFullScreen;
	private ProgramVideoAdapter mVideoAdapter;
	private ProgramPictureAdapter mPictureAdapter;
	private MixplayAdapter mixplayAdapter;
	private   SelectDevicesAdapter mDevicesAdapter;
	/**
	 * Rich text per area, keyed by the SetTag extra. Cleared whenever another program is loaded
	 * and in onDestroy.
	 */
	public static  HashMap<Integer,SpannableString> hmRichEditText=new HashMap<Integer, SpannableString>();
	SpannableString info,info_two;
	String text_two;
	ClockParameter CP;
	int Effect;
	ImageView area_biankuan;
	ViewGroup child_container;
	int clockTag;
	String clock_area_id;
	ClockScaleView clock_center;
	String clock_height;
	String clock_width;
	String clock_x;
	String clock_y;
	int clockbottom;
	int clockheight;
	int clockleft;
	int clockright;
	String clockstr;
	int clocktime;
	int clocktop;
	int clockwidth;
	int colorful;
	Context context;
	int height;
	ImageScaleView image_center;
	int imagetag;
	String refreshtime;
	int speed;
	String text;
	String upclockstr;
	WebScaleView web_center;
	String web_height;
	String web_width;
	String web_x;
	String web_y;
	String webid;
	String webpath;
	int webtime;
	int width;
	int wordsize;
	ArrayList<String> imageList = new ArrayList<>();
	List<PictureBasic> Picturelist;
	List<VideoBasic> Videolist;
	List<MixPlayBasic> mixPlayBeanList;
	String program_id;
	Handler mHandler;

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("9999", "节目，onNewIntent");
		// Counts deliveries for the double-click hint toast below. onDestroy resets it to 0.
		prompt++;
		context=this;
		Boolean newProgram = intent.getBooleanExtra("newProgram",false);
		String fontSize = intent.getStringExtra("fontSize");
		String fontFamily = intent.getStringExtra("fontFamily");
		String fontPath = intent.getStringExtra("fontPath");
		String prog_id = intent.getStringExtra("program_id");
		LogUtil.e("vincent", "onNewIntent: ,newProgram:"+newProgram+",prog_id:"+prog_id);
		// When newProgram is true, a program_id extra is required because equals is called on it.
		// The same id keeps the current program and only applies the extras below.
		if (newProgram){
			if(!prog_id.equals(program_id)){
				List<View> videoViews = ViewController.getTypeList(5);
				for (View videoView : videoViews) {
					VideoView vv = (VideoView) videoView;
					vv.stopPlayback();
				}
				List<View> wechatClockViews = ViewController.getTypeList(18);
				for (View wechatClockView : wechatClockViews) {
					ClockScaleView clock = (ClockScaleView) wechatClockView;
					clock.closeClkthread();
				}
				List<View> clockViews = ViewController.getTypeList(13);
				for (View view : clockViews) {
					ClockScaleView clock = (ClockScaleView) view;
					clock.closeClkthread();
				}

				// Pending messages are dropped first so that the 2005 message posted next is not
				// removed with them.
				mHandler.removeCallbacksAndMessages(null);
				mHandler.obtainMessage(2005, "#000000").sendToTarget();

				// Views are cleared before ViewController is reset and the new areas are built, so
				// no view of the old program stays attached.
				child_container.removeAllViews();
				ViewController.initialize(false);
				wordflag = 0;
				hmRichEditText.clear();
				SetupAreas(prog_id);
			}
		}
		text = intent.getStringExtra("word");
		info= (SpannableString) intent.getCharSequenceExtra("info");
		LogUtil.e("vincent", "onNewIntent:_info "+info );
		info_two= (SpannableString) intent.getCharSequenceExtra("info_two");
		text_two=intent.getStringExtra("word_two");
		clocktime=intent.getIntExtra("clocktime", 0);
		f_set_word = intent.getIntExtra("SetTag", 0);
		f_set_clock=intent.getIntExtra("clock_set",0);
		wordsize = intent.getIntExtra("wordsize", 0);
		webpath = intent.getStringExtra("webpath");
		web_width = intent.getStringExtra("web_width");
		web_height = intent.getStringExtra("web_height");
		web_x = intent.getStringExtra("web_x");
		web_y = intent.getStringExtra("web_y");
		clock_width = intent.getStringExtra("et_w");
		clock_height = intent.getStringExtra("et_h");
		clock_x = intent.getStringExtra("et_x");
		clock_y = intent.getStringExtra("et_y");
        refreshtime = intent.getStringExtra("refreshtime");
        webtime=intent.getIntExtra("webflag",0);
        int refreshType = intent.getIntExtra("refreshType",0);
        clockwidth=intent.getIntExtra("width",0);
        clockheight=intent.getIntExtra("height",0);
        LogUtil.e("修改表的大小",clockwidth+"*****"+clockheight);
        clockleft=intent.getIntExtra("left",0);
        clockright=intent.getIntExtra("right",0);
        clocktop=intent.getIntExtra("top",0);
        clockbottom=intent.getIntExtra("bottom",0);
        clockTag=intent.getIntExtra("clocktag",0);
        clockstr=intent.getStringExtra("clockstr");
        clock_area_id=intent.getStringExtra("Area_id");
        Effect=intent.getIntExtra("Effect",0);
        speed=intent.getIntExtra("speed",0);
        colorful=intent.getIntExtra("colorful",0);
       webid=intent.getStringExtra("web_id");
		// Falls back to "5" when the extra is absent.
		time= intent.getStringExtra("time")==null?"5": intent.getStringExtra("time");
        lines= intent.getStringExtra("Multiplelines");
        imagetag=intent.getIntExtra("Area_image",0);
		LogUtil.e("ONnewintent的参数",""+imagetag);
		LogUtil.d("vincent", "onNewIntent :clocktag :"+ clockTag+",clock_area_id:"+ clock_area_id+"，clocktime："+clocktime);
		upclockstr= intent.getStringExtra("upclockstr");
        int areatype = intent.getIntExtra("areatype", 0);
		if(areatype==8){
			//文字
			addWordView(fontSize,fontFamily,fontPath);
		}
		
		if(areatype==6){
            // webflag 0 creates a new web area. Any other value edits the current view in place.
            if(webtime==0){
                final String areaid = UUID.randomUUID().toString();
                addWebView(areaid);
                // This local shadows the webid field. A new web gets a fresh id, and the area's
                // top id is pointed at it.
                String webid = UUID.randomUUID().toString();
                WebOperatingSql.addWeb(context,areaid,webid, webpath, refreshtime,refreshType);
                //数据库改变area_top_id
                AreaOperatingSql.updateAreaTopId(this, areaid, webid);
                web_center.setOnClickListener(web_center);
            }else{

                web_center = (WebScaleView) ViewController.getCurView();
                web_center = (WebScaleView) ViewController.getCurView();
                // Parsed from screen units and scaled by logo, e.g. logo 2, x 10, width 100 gives
                // left 20 and right 220. A non-numeric extra throws NumberFormatException.
                int left=Integer.parseInt(web_x)*logo;
                int right= left+Integer.parseInt(web_width)*logo;
                int top=Integer.parseInt(web_y)*logo;
                int bottom = top+Integer.parseInt(web_height)*logo;
                web_center.layout(left, top, right, bottom);
                // 发送handler，通知显示位置
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                // Reported back in screen units. x and y are rounded, while w and h are truncated
                // by integer division.
                bundle.putInt("x", (int) Math.rint((web_center.getX()) / logo));
                bundle.putInt("y", (int) Math.rint((web_center.getY()) / logo));
                bundle.putInt("w", web_center.getWidth() / logo);
                bundle.putInt("h", web_center.getHeight() / logo);
                msg.setData(bundle);
                msg.what = 1002;
                mHandler.sendMessage(msg);

                // 在这里改变控件的Lp
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web_center
                        .getLayoutParams();
                // Copying the laid-out bounds into the LayoutParams keeps the next layout pass
                // from moving the view back to its old place.
                lp.width = web_center.getWidth();
                lp.height = web_center.getHeight();
                lp.leftMargin = (int) web_center.getX();
                lp.topMargin = (int) web_center.getY();
                web_center.setLayoutParams(lp);

                // The edit path updates the row named by the web_id extra (the field, not the
                // shadowed local).
                WebOperatingSql.updateWeb(context,webid,webpath, refreshtime,refreshType);
            }
		}
		if(areatype== 18||areatype==13) {
			CP = (ClockParameter) intent.getSerializableExtra("data");
			addClockView(CP);

            clock_center.setOnClickListener(clock_center);
			// The clock is only repositioned when an x was passed. The other three strings must
			// then be numeric as well.
			if (!TextUtils.isEmpty(clock_x)) {
				int left = Integer.parseInt(clock_x) * logo;
				int right = left + Integer.parseInt(clock_width) * logo;
				int top = Integer.parseInt(clock_y) * logo;
				int bottom = top + Integer.parseInt(clock_height) * logo;
				clock_center.layout(left, top, right, bottom);
				// 发送handler，通知显示位置
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putInt("x", (int) Math.rint((clock_center.getX()) / logo));
				bundle.putInt("y", (int) Math.rint((clock_center.getY()) / logo));
				bundle.putInt("w", clock_center.getWidth() / logo);
				bundle.putInt("h", clock_center.getHeight() / logo);
				msg.setData(bundle);
				msg.what = 1002;
				mHandler.sendMessage(msg);

				// 在这里改变控件的Lp
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clock_center
						.getLayoutParams();
				lp.width = clock_center.getWidth();
				lp.height = clock_center.getHeight();
				lp.leftMargin = (int) clock_center.getX();
				lp.topMargin = (int) clock_center.getY();
				clock_center.setLayoutParams(lp);
			}
		}

		
		if(info_two!=null){
			((DragScaleView2) ViewController.getCurView()).setText(info_two);
			// "2" allows any number of lines. Anything else, including null, gives one line that
			// scrolls as a marquee, repeating without end (-1).
			if (lines != null && lines.equals("2")) {
				((DragScaleView2) ViewController.getCurView()).getTextView().setSingleLine(false);
				((DragScaleView2) ViewController.getCurView()).getTextView().setMaxLines(Integer.MAX_VALUE);

			} else {
				((DragScaleView2) ViewController.getCurView()).getTextView().setMaxLines(1);
				((DragScaleView2) ViewController.getCurView()).getTextView().setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
				((DragScaleView2) ViewController.getCurView()).getTextView().setSingleLine(true);
				((DragScaleView2) ViewController.getCurView()).getTextView().setMarqueeRepeatLimit(-1);
				((DragScaleView2) ViewController.getCurView()).setFocusableInTouchMode(true);
				((DragScaleView2) ViewController.getCurView()).performClick();
			}

              // The plain text is written to the area row, and the styled text is saved as JSON
              // under program_files/<program_id>/text/<areaTopId>.json.
              WordOperatingSql.updateText(context, ((ViewInterface) ViewController.getCurView()).getAreaId(), info_two.toString(),Effect,colorful,speed,time,lines);
            String areaTopId = DBOperatingSql.getAreaTopId(this, ((ViewInterface) ViewController.getCurView()).getAreaId());
            String textPath = this.getExternalFilesDir("").getPath()+"/program_files/"+program_id+"/text/"+areaTopId+".json";
            hmRichEditText.put(f_set_word, info_two);
            DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
            SpannableUtils.saveSpannableStringToJson(db,areaTopId, info_two, textPath,(DragScaleView2) ViewController.getCurView());
			// 调用字体样式
			setTextTypefaceStyle(areaTopId);
		}
		// The hint is shown only on the first and fifth delivery.
		if(prompt==1||prompt==5) {
			Toast.makeText(this, getResources().getString(R.string.Doubleclick), Toast.LENGTH_LONG).show();
		}
		
		//数据更新显示图片
		if(imagetag==2){
			// With Area_image 2, an image_path list is expected; a missing one fails at size().
			imageList = intent.getStringArrayListExtra("image_path");
			if(imageList.size()>0) {

				addImageView();
				image_center.setOnClickListener(image_center);
				try {

					String areaId = ViewController.getCurInterface().getAreaId();
					DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
					AreaBasic area = db.selector(AreaBasic.class).where("area_id", "=", areaId).findFirst();
					// Only the first image is shown. If loading fails in any way, a 200x200
					// sampled decode is set as the background instead.
					loadImageView(area, imageList.get(0));

				} catch (Throwable throwable) {
					throwable.printStackTrace();
					Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFd(imageList.get(0), 200, 200);
					BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
					((ImageView) ViewController.getCurView()).setBackground(bd);

				}
				// Each path gets its own picture id and row. The area's top id is rewritten on
				// each pass, so it ends at the last picture.
				for (int i = 0; i < imageList.size(); i++) {
					Bimp.mDrr.add(imageList.get(i));
					//添加或者修改图片类
					String picture_id = UUID.randomUUID().toString();
					//取出区域ID
					String areaid = ViewController.getCurInterface().getAreaId();
					//保存图片的地址
					String picpath = getExternalFilesDir("").getPath() + "/" + picture_id + ".bmp";
					OperatingImageOne.addPicture(MyProgram.this, areaid, picture_id, imageList.get(i), picpath);
					//数据库
					AreaOperatingSql.updateAreaTopId(this, areaid, picture_id);
				}
			}
		}
		
		// Runs last, after all extras have been applied.
		super.onNewIntent(intent);
	}



    // 判断wifi .网络 .4/5网 .是否连接
	public boolean isNetworkAvailable(Context mContext) {
		boolean isWifiConnected = false;
		if (mContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivityManager != null) {
				NetworkInfo mWiFiNetworkInfo = mConnectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mWiFiNetworkInfo != null) {
					NetworkInfo.State state = mWiFiNetworkInfo.getState();

					if (NetworkInfo.State.CONNECTED == state) {
						isWifiConnected = true;
					} else {
						isWifiConnected = false;
					}
				}
				if (!isWifiConnected) {
					NetworkInfo mMobileNetworkInfo = mConnectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (mMobileNetworkInfo != null) {
						NetworkInfo.State state = mMobileNetworkInfo.getState();
						if (NetworkInfo.State.CONNECTED == state) {
							isWifiConnected = true;
						}
					}
				}
			}
		}
		return isWifiConnected;
	}
	@Override
    protected void onResume() {
		// 显示视图并启动视频
		if (ViewController.AllViewList != null) {
			// Playback was stopped in onPause and onStop, so it is started again here.
			List<View> videoViews = ViewController.getTypeList(5);
			for (View videoView : videoViews) {
				VideoView vv = (VideoView) videoView;
				vv.start();
			}
		}
		// 显示视图并启动数字时钟。
		List<View> wechatClockViews = ViewController.getTypeList(18);
		for (View wechatClockView : wechatClockViews) {
			ClockScaleView clock = (ClockScaleView) wechatClockView;
			clock.openClkthread();
		}
		List<View> clockViews = ViewController.getTypeList(13);
		for (View clockView : clockViews) {
			ClockScaleView clock = (ClockScaleView) clockView;
			clock.openClkthread();
		}
		// 启动并继续显示图片
		List<View> imageViews = ViewController.getTypeList(4);
		for (View imageView : imageViews) {
			ImageScaleView image = (ImageScaleView) imageView;
			image.resumeFrame();
		}


		List<View> mixplayblock = ViewController.getTypeList(7);
		for (View imageView : mixplayblock ) {
		}

		super.onResume();
	}
    @Override
    protected void onPause() {
        if (ViewController.AllViewList != null) {
		List<View> videoViews = ViewController.getTypeList(5);
		for (View videoView : videoViews) {
			VideoView vv = (VideoView) videoView;
			vv.stopPlayback();
		}
        }
		LogUtil.d("vincent", "onPause in ");
        area_biankuan.setVisibility(View.GONE);
		mLlFullScreen.setVisibility(View.GONE);
		// Saved here as well as in onStop and onDestroy, so area changes are kept even if the
		// activity goes no further than paused.
		saveAreaInfo();
        super.onPause();
    }
	@Override
	protected void onStop() {
		LogUtil.d("vincent", "onStop in ");
		// Time info is saved before area info. Both are saved before any view is stopped.
		saveTimeInfo();
		saveAreaInfo();

		// 停止视频
		List<View> videoViews = ViewController.getTypeList(5);
		for (View videoView : videoViews) {
			VideoView vv = (VideoView) videoView;
			vv.stopPlayback();
		}
		// 停止时钟线程
		List<View> wechatClockViews = ViewController
				.getTypeList(18);
		for (View wechatClockView : wechatClockViews) {
			ClockScaleView clock = (ClockScaleView) wechatClockView;
			clock.closeClkthread();
		}
		// 停止时钟线程
		List<View> clockViews = ViewController.getTypeList(13);
		for (View clockView : clockViews) {
			ClockScaleView clock = (ClockScaleView) clockView;
			clock.closeClkthread();
		}
		// 停止图片帧
		List<View> imageViews = ViewController.getTypeList(4);
		for (View imageView : imageViews) {
			ImageScaleView image = (ImageScaleView) imageView;
			image.stopFrame();
		}

		super.onStop();
	}
	
	/**
	 * Sets the dwell time of every picture in the current area, persists it, and syncs the list
	 * and the picker. It does nothing when no area is current.
	 */
	public void setAllPicPauseTime(final int i) {
		if (ViewController.getCurInterface() == null) {
			return;
		}
		DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
		String view_id = ViewController.getCurInterface().getAreaId();
		try {
		   List<PictureBasic> listAll=db.selector(PictureBasic.class).where("area_id","=",view_id).findAll();
			for(PictureBasic picture:listAll){
				picture.setDwellTime(i);
		    }
			db.saveOrUpdate(listAll);
			// The list is refilled in place rather than replaced, so the same list object stays in
			// use.
			Picturelist.clear();
			if(listAll!=null){
				Picturelist.addAll(listAll);
			}
			mPictureAdapter.notifyDataSetChanged();

			NP_time1.setValue(i);
		}catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as setAllPicPauseTime for mixed play rows, which store the dwell time as a string.
	 */
	public void setAllPicPauseTimeMixPlay(final int i) {
		LogUtil.e("vincent", "setAllPicPauseTimeMixPlay: ");
		if (ViewController.getCurInterface() == null) {
			return;
		}
		DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
		String view_id = ViewController.getCurInterface().getAreaId();
		try {
			List<MixPlayBasic> listAll=db.selector(MixPlayBasic.class).where("area_id","=",view_id).findAll();
			for(MixPlayBasic picture:listAll){
				picture.setDwellTime(i+"");
			}
			db.saveOrUpdate(listAll);
			mixPlayBeanList.clear();
			if(listAll!=null){
				mixPlayBeanList.addAll(listAll);
			}
			mixplayAdapter.notifyDataSetChanged();

			NP_time_mixplay.setValue(i);
		}catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the current area's pictures into the existing list. It does nothing when no area is
	 * current.
	 */
	public void querypathone() {
		if (ViewController.getCurInterface() == null) {
			return;
		}
		DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
		String view_id = ViewController.getCurInterface().getAreaId();
		try {
			List<PictureBasic> listAll=db.selector(PictureBasic.class).where("area_id","=",view_id).findAll();
            Picturelist.clear();
            if(listAll!=null){
				Picturelist.addAll(listAll);
			}
			mPictureAdapter.notifyDataSetChanged();
		}catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void queryMixPlayPath() {
		LogUtil.e("vincent", "queryMixPlayPath: "+ViewController.getCurInterface());
		if (ViewController.getCurInterface() == null) {
			return;
		}
		DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
		String view_id = ViewController.getCurInterface().getAreaId();
		try {
			List<MixPlayBasic> listAll=db.selector(MixPlayBasic.class).where("area_id","=",view_id).findAll();
			LogUtil.e("vincent", "mixPlayBasicList.size(): "+mixPlayBeanList.size());

			// A null result leaves the list empty instead of keeping the previous area's items.
			if(listAll!=null){
				mixPlayBeanList.clear();
				mixPlayBeanList.addAll(listAll);
			}else {
				mixPlayBeanList.clear();
			}
			mixplayAdapter.notifyDataSetChanged();
		}catch (DbException e) {
			e.printStackTrace();
		}



		LogUtil.e("视频数据1111","listAll.size():"+mixPlayBeanList.size()+","+mixPlayBeanList);

	}

	/**
	 * Reloads the current area's videos into the existing list. It does nothing when no area is
	 * current.
	 */
	public void queryVideoPath() {
		if (ViewController.getCurInterface() == null) {
			return;
		}
		DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
		String view_id = ViewController.getCurInterface().getAreaId();
		try {
			List<VideoBasic> listAll=db.selector(VideoBasic.class).where("area_id","=",view_id).findAll();
			Videolist.clear();
			if(listAll!=null){
				Videolist.addAll(listAll);
			}
			mVideoAdapter.notifyDataSetChanged();
		}catch (DbException e) {
			e.printStackTrace();
		}
		LogUtil.e("视频数据1111","listAll.size():"+Videolist.size()+","+Videolist);
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		EventBus.getDefault().unregister(this);
    	if(mHandler!=null){
    		mHandler.removeCallbacksAndMessages(null);
		}
    	LogUtil.d("vincent", "MyProgram onDestroy");
        saveAreaInfo();
        // The static and shared state reset below would otherwise carry over into the next opening
        // of this screen.
        ViewController.setNull();
        child_container.removeAllViews();
        MyProgram.logo = 1;
		// SetScreen dimensions go back to 0 together with logo.
		SetScreen.dewidth=0;
		SetScreen.deheight=0;
	    hmRichEditText.clear();
    	unregisterReceiver(mreceiver);
    	unregisterReceiver(mDevicesAdapter.mReceiver);
        prompt = 0;
    }

	Receiver mreceiver;
	int prompt;

	String time;

	/**
	 * Runs on the main thread because it restyles views. It reapplies the typeface style for the
	 * area named in the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void textSizeChange(TextSizeChange evnet){
		setTextTypefaceStyle(evnet.getAreaId());
	}
}
