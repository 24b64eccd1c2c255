package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.getbase.floatingactionbutton.FloatingActionButton1;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.ProgramVideoAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.controller.ViewController;
import java.util.HashMap;
import java.util.List;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 各区域编辑页面
 * 
 */
public class MyProgram extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

	GridView GV_video_list_one;
	private GridView GV_list_one_mixplay;
	private SelectDevicesAdapter mDevicesAdapter;
	public int ContainerWidth;
	public int ContainerHeight;
	private ProgramVideoAdapter mVideoAdapter;
	private MixplayAdapter mixplayAdapter;
	LinearLayout location;
	/**
	 * Static, so one value is shared by every MyProgram instance. It multiplies every area's
	 * width, height, left and top when views are added.
	 */
	public static int logo = 1;
	TextView xloc;
	TextView yloc;
	Context context;
	TextView viewWidth;
	TextView viewHeight;
	int afterwidth;
	int afterheight;
	ImageView back_program;
	LinearLayout bt_layout;
	LinearLayout bt_v_layout;
	LinearLayout LL_send_gram;
	ImageView LL_determine;
	ViewGroup child_container;
	ImageView IV_send;
	Spinner spinner_picScaleType;
	ImageView IV_gram;
	EditText imageComeInEditext;
	ImageView IV_delet;
	EditText imageComeOutEdittext;
	EditText et_x;
	EditText et_y;
	EditText et_width;
	EditText et_height;
	EditText et_v_x;
	EditText et_v_y;
	EditText et_v_width;
	EditText et_v_height;
	Spinner spinner_rotation;
	Spinner spinner_rotation2;
	Spinner spinner1;
	Spinner spinner1m0;
	Spinner spinner1m1;
	Spinner spinner2;
	Spinner spinner3;
	List<VideoBasic> Videolist;
	List<PictureBasic> Picturelist;
	List<MixPlayBasic> mixPlayBeanList;
	ListView LV_Equipment_list;
	EditText et_x_mixplay;
	EditText et_y_mixplay;
	EditText et_width_mixplay;
	EditText et_height_mixplay;
	Spinner spinner_rotation2_mixplay;
	ImageView IV_Video_show, IV_Video_show_mixplay;
	private RadioGroup mRgVideoVolSw;
	private RadioGroup mRgVideoVolSw_mixplay;
	private RadioGroup mRgPlayLoopMode;
	private EditText devices_password;
	GridView GV_list_one;

	private NumberPicker NP_time_mixplay;
	LinearLayout LL_progress_show;
	TextView percentage; // 百分比
	ProgressBar progressBar; // ProgressBar进度条
	RelativeLayout LL_progress2_show;
	TextView TV_shebei;
	TextView tv_precent;

	LinearLayout LL_gram_disappear;
	private LinearLayout LL_mixplay_disappear;
	LinearLayout LL_video_hide;
	private LinearLayout LL_mixplay_list;
	LinearLayout LL_video_show;
	ImageView big;
	ImageView small;

	LinearLayout LL_gram_show;
	LinearLayout LL_Equipment_show;
	LinearLayout LL_imageshow_one;
	ImageView image_add_one, image_add_one_mixplay;
	LinearLayout bt_layout_mixplay;
	ImageView setpausetime_allpic;
	ImageView setpausetime_mixplay;
	ListView LV_gram_list;
	Handler mHandler;
	ImageView area_biankuan;
	RelativeLayout RL_area_cancle_left;
	RelativeLayout RL_area_cancle_right;
	RelativeLayout RL_area_cancle_bottom;
	RelativeLayout RL_area_cancle_top;
	ImageView IV_click;
	LinearLayout ll_set_pauseTime;
	LinearLayout ll_set_pauseTime_mixplay;
	LinearLayout LL_GV_list;
	RelativeLayout RL_Equipment_bottom;
	RelativeLayout RL_Equipment_top;
	RelativeLayout RL_Equipment_left;
	RelativeLayout RL_Equipment_right;
	TextView video_resolution;
	TextView video_resolution_mixplay;
	TextView video_time;
	TextView video_time_mixplay;
	NumberPicker NP_time1;
	CheckBox mixplay_CheckBox;
	EditText mixplay_imageComeInEditext;
	EditText mixplay_imageComeOutEdittext;
	LinearLayout mixplay_show_image;
	LinearLayout mixplay_show_video;
	private FloatingActionsMenu1 mMultiple_actions;
	private LinearLayout mLlFullScreen;
	private LinearLayout mLlSetFullScreen;
	private LinearLayout mLinearPageDwellTime;
	private ProgramPictureAdapter mPictureAdapter;
	private LinearLayout mLlSetVideoAreaFullScreen;
	private VideoAndImageScaleView videoandimage_center;
	private int imageflag;
	private int videoflag;
	private LinearLayout mLlSetMixPlayAreaFullScreen;
	
	Spinner spinner_mixplay_pic_animotor;
	Spinner spinner_mixplay_pic_animotorout;
	HashMap<String, EnterAnimLayout> pic_map;
	private int[] animationIndexlist;

	/**
	 * Builds a video area view from the stored area, adds it to child_container, registers it with
	 * ViewController and returns it to the caller.
	 */
	public VideoScaleView addVideoView(AreaBasic area) {
		LogUtil.d("vincent", "addVideoView ");
		videoflag++;
		VideoScaleView videoscaleview = new VideoScaleView(this, mHandler);
		// Area geometry is scaled by logo. Example: an area 200 wide at left 40 with logo 1 is
		// laid out 200 px wide at margin 40; with logo 2 it becomes 400 wide at margin 80.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width()*logo, area.getArea_height()*logo);
		params.leftMargin = area.getArea_left()*logo;
		params.topMargin = area.getArea_top()*logo;
		// Params are set before the view is added, so its first layout already uses the area's
		// size and position.
		videoscaleview.setLayoutParams(params);
		// The window size comes from afterwidth and afterheight only when both are positive. If
		// either is zero or negative, the container size is used instead.
		if (afterwidth > 0 && afterheight > 0) {
			videoscaleview.setWindow(afterwidth, afterheight,
					area.getArea_width()*logo, area.getArea_height()*logo);
		} else {
			videoscaleview.setWindow(ContainerWidth, ContainerHeight,
					area.getArea_width()*logo, area.getArea_height()*logo);
		}
		// Added straight to child_container, unlike mixed-play areas, which are wrapped first.
		child_container.addView(videoscaleview);
		// 5: video area type
		ViewController.addAreaList(videoscaleview, area.getArea_id(), 5);
		return videoscaleview;
	}

	/**
	 * Builds the mixed-play view for an area, registers it with ViewController, wraps it in an
	 * animation layout and records the wrapper in pic_map.
	 */
	public void addMixplayView(AreaBasic area) {
		LogUtil.d("vincent", "addVIdeoAndImageView ");
		imageflag++;
		// This field is overwritten on every call, so it only ever refers to the most recently
		// added mixed-play area.
		videoandimage_center = new VideoAndImageScaleView(this, mHandler);
		// The view is registered as its own click listener.
		videoandimage_center.setOnClickListener(videoandimage_center);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				area.getArea_width() * logo, area.getArea_height() * logo);
		params.leftMargin = area.getArea_left() * logo;
		params.topMargin = area.getArea_top() * logo;
		videoandimage_center.setLayoutParams(params);
		// Same rule as for video areas: afterwidth and afterheight win only when both are
		// positive.
		if (afterwidth > 0 && afterheight > 0) {
			videoandimage_center
					.setWindow(afterwidth, afterheight, area.getArea_width()
							* logo, area.getArea_height() * logo);
		} else {
			videoandimage_center.setWindow(ContainerWidth, ContainerHeight,
					area.getArea_width() * logo, area.getArea_height() * logo);
		}

		// 7: video and image mixed play area type
		ViewController.addAreaList(videoandimage_center, area.getArea_id(), 7);
		// The mixed-play view is not added to child_container directly. It goes inside an
		// EnterAnimLayout sized to fill the container, and that wrapper is what child_container
		// holds.
		EnterAnimLayout app_layout = new EnterAnimLayout(this);
		app_layout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		app_layout.addView(videoandimage_center);
		child_container.addView(app_layout);
		// Keyed by area id. A second call with the same id replaces the stored wrapper in this
		// map, while the earlier wrapper stays in child_container. pic_map must be non-null before
		// this method runs.
		pic_map.put(area.getArea_id(), app_layout);

	}
	

	/**
	 * Looks up every view and wires its listeners. findViewById only finds views after
	 * setContentView. context, mHandler and the three media lists must already be set, because
	 * they are handed to the adapters here.
	 */
	public void setUI() {

		devices_password = (EditText) findViewById(R.id.devices_password);

		IV_click = (ImageView) findViewById(R.id.IV_click);
		area_biankuan = (ImageView) findViewById(R.id.area_biankuan);
		spinner_rotation = (Spinner) findViewById(R.id.spinner_rotation);
		spinner_rotation2 = (Spinner) findViewById(R.id.spinner_rotation2);
		spinner_rotation2_mixplay = (Spinner) findViewById(R.id.spinner_rotation2_mixplay);
		back_program = (ImageView) findViewById(R.id.back_program);
		setpausetime_allpic = (ImageView) findViewById(R.id.setpausetime_allpic);
		setpausetime_mixplay = (ImageView) findViewById(R.id.setpausetime_mixplay);
		back_program.setOnClickListener(this);
		bt_v_layout = (LinearLayout) findViewById(R.id.bt_v_layout);
		et_v_x = (EditText) findViewById(R.id.et_v_x);
		et_v_y = (EditText) findViewById(R.id.et_v_y);
		et_v_height = (EditText) findViewById(R.id.et_v_height);
		et_v_width = (EditText) findViewById(R.id.et_v_width);
		bt_layout = (LinearLayout) findViewById(R.id.bt_layout);

		ll_set_pauseTime = (LinearLayout) findViewById(R.id.ll_set_pauseTime);
		ll_set_pauseTime_mixplay = (LinearLayout) findViewById(R.id.ll_set_pauseTime_mixplay);

		bt_layout_mixplay = (LinearLayout) findViewById(R.id.bt_layout_mixplay);
		et_x = (EditText) findViewById(R.id.et_x);
		et_y = (EditText) findViewById(R.id.et_y);
		et_height = (EditText) findViewById(R.id.et_height);
		et_width = (EditText) findViewById(R.id.et_width);
		et_x_mixplay = (EditText) findViewById(R.id.et_x_mixplay);
		et_y_mixplay = (EditText) findViewById(R.id.et_y_mixplay);
		et_height_mixplay = (EditText) findViewById(R.id.et_height_mixplay);
		et_width_mixplay = (EditText) findViewById(R.id.et_width_mixplay);
		LL_progress_show = (LinearLayout) findViewById(R.id.LL_progress_show);
		LL_progress2_show = (RelativeLayout) findViewById(R.id.LL_progress2_show);
		tv_precent = (TextView) findViewById(R.id.tv_precent);
		progressBar = (ProgressBar) findViewById(R.id.progress2);
		TV_shebei = (TextView) findViewById(R.id.TV_shebei);
		percentage = (TextView) findViewById(R.id.percentage);
		big = (ImageView) findViewById(R.id.big);
		small = (ImageView) findViewById(R.id.small);
		big.setOnClickListener(this);
		small.setOnClickListener(this);

		IV_gram = (ImageView) findViewById(R.id.IV_gram);
		IV_gram.setOnClickListener(this);
		LL_send_gram = (LinearLayout) findViewById(R.id.LL_send_gram);
		LL_send_gram.setOnClickListener(this);
		LV_Equipment_list = (ListView) findViewById(R.id.LV_Equipment_list);
		child_container = (ViewGroup) findViewById(R.id.child_container);
		child_container.setOnClickListener(this);
		LL_gram_show = (LinearLayout) findViewById(R.id.LL_gram_show);
		IV_delet = (ImageView) findViewById(R.id.IV_delet);
		mLlFullScreen = (LinearLayout) findViewById(R.id.ll_full_screen);
		mLlFullScreen.setOnClickListener(this);
		IV_delet.setOnClickListener(this);
		mMultiple_actions = (FloatingActionsMenu1) findViewById(R.id.multiple_actions);
		final FloatingActionButton1 actionA = (FloatingActionButton1) findViewById(R.id.action_a);
		actionA.setOnClickListener(this);
		final FloatingActionButton1 actionB = (FloatingActionButton1) findViewById(R.id.action_b);
		actionB.setOnClickListener(this);
		final FloatingActionButton1 actionf = (FloatingActionButton1) findViewById(R.id.action_c);
		actionf.setOnClickListener(this);
		final FloatingActionButton1 action5 = (FloatingActionButton1) findViewById(R.id.action_d);
		action5.setOnClickListener(this);
		final FloatingActionButton1 action6 = (FloatingActionButton1) findViewById(R.id.action_f);
		action6.setOnClickListener(this);
		final FloatingActionButton1 action7 = (FloatingActionButton1) findViewById(R.id.action_h);
		action7.setOnClickListener(this);
		// 视频和图片混播
		final FloatingActionButton1 action8 = (FloatingActionButton1) findViewById(R.id.action_mixplay);
		action8.setOnClickListener(this);

		GV_list_one = (GridView) findViewById(R.id.GV_list_one);
		// 视频添加gridview
		GV_video_list_one = (GridView) findViewById(R.id.GV_video_list_one);
		// 视频和图片混播添加
		GV_list_one_mixplay = (GridView) findViewById(R.id.GV_list_one_mixplay);
		LV_gram_list = (ListView) findViewById(R.id.LV_gram_list);
		LL_GV_list = (LinearLayout) findViewById(R.id.LL_GV_list);
		image_add_one = (ImageView) findViewById(R.id.image_add_one);
		image_add_one.setOnClickListener(this);
		image_add_one_mixplay = (ImageView) findViewById(R.id.image_add_one_mixplay);
		image_add_one_mixplay.setOnClickListener(this);
		LL_imageshow_one = (LinearLayout) findViewById(R.id.LL_imageshow_one);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		spinner3 = (Spinner) findViewById(R.id.spinner3);
		spinner1m1 = (Spinner) findViewById(R.id.spinner1m1);
		spinner1m0 = (Spinner) findViewById(R.id.spinner1m0);
		imageComeInEditext = (EditText) findViewById(R.id.imagecomeintime);
		imageComeOutEdittext = (EditText) findViewById(R.id.imagecomeouttime);
		mixplay_imageComeInEditext = (EditText) findViewById(R.id.mixplay_imagecomeintime);
		mixplay_imageComeOutEdittext = (EditText) findViewById(R.id.mixplay_imagecomeouttime);
		spinner_picScaleType = (Spinner) findViewById(R.id.spinner_picScaleType);
		spinner_mixplay_pic_animotor  = (Spinner) findViewById(R.id.spinner_mixplay_pic_animotor);
		spinner_mixplay_pic_animotorout  = (Spinner) findViewById(R.id.spinner_mixplay_pic_animotor_out);
		mixplay_CheckBox = (CheckBox) findViewById(R.id.mixplay_effectsame);

		NP_time1 = (NumberPicker) findViewById(R.id.NP_time1);
		NP_time_mixplay = (NumberPicker) findViewById(R.id.NP_time_mixplay);
		LL_gram_disappear = (LinearLayout) findViewById(R.id.LL_gram_disappear);
		LL_gram_disappear.setOnClickListener(this);
		LL_mixplay_disappear = (LinearLayout) findViewById(R.id.LL_mixplay_disappear);
		LL_mixplay_disappear.setOnClickListener(this);
		LL_video_hide = (LinearLayout) findViewById(R.id.LL_video_hide);
		LL_video_hide.setOnClickListener(this);
		LL_video_show = (LinearLayout) findViewById(R.id.LL_video_show);
		LL_mixplay_list = (LinearLayout) findViewById(R.id.LL_mixplay_list);
		mixplay_show_image = (LinearLayout) findViewById(R.id.mixplay_show_image);
		mixplay_show_video = (LinearLayout) findViewById(R.id.mixplay_show_video);
		LL_determine = (ImageView) findViewById(R.id.LL_determine);
		LL_determine.setOnClickListener(this);
		IV_Video_show = (ImageView) findViewById(R.id.IV_Video_show);
		IV_Video_show_mixplay = (ImageView) findViewById(R.id.IV_Video_show_mixplay);
		video_resolution = (TextView) findViewById(R.id.video_resolution);
		video_resolution_mixplay = (TextView) findViewById(R.id.video_resolution_mixplay);
		video_time = (TextView) findViewById(R.id.video_time);
		video_time_mixplay = (TextView) findViewById(R.id.video_time_mixplay);
		// 区域操作监听
		this.location = (LinearLayout) findViewById(R.id.location);
		this.xloc = (TextView) findViewById(R.id.xlocation);
		this.yloc = (TextView) findViewById(R.id.ylocation);
		this.viewWidth = (TextView) findViewById(R.id.viewWidth);
		this.viewHeight = (TextView) findViewById(R.id.viewHeight);
		RL_area_cancle_left = (RelativeLayout) findViewById(R.id.RL_area_cancle_left);
		RL_area_cancle_right = (RelativeLayout) findViewById(R.id.RL_area_cancle_right);
		RL_area_cancle_bottom = (RelativeLayout) findViewById(R.id.RL_area_cancle_bottom);
		RL_area_cancle_top = (RelativeLayout) findViewById(R.id.RL_area_cancle_top);
		mLlSetFullScreen = (LinearLayout) findViewById(R.id.ll_set_full_screen);
		mLlSetVideoAreaFullScreen = (LinearLayout) findViewById(R.id.ll_set_video_area_full_screen);
		mLlSetMixPlayAreaFullScreen = (LinearLayout) findViewById(R.id.ll_set_mixplay_area_full_screen);
		mLlSetMixPlayAreaFullScreen.setOnClickListener(this);
		mLlSetVideoAreaFullScreen.setOnClickListener(this);
		RL_area_cancle_left.setOnClickListener(this);
		mLlSetFullScreen.setOnClickListener(this);
		RL_area_cancle_right.setOnClickListener(this);
		RL_area_cancle_bottom.setOnClickListener(this);
		RL_area_cancle_top.setOnClickListener(this);
		area_biankuan.setOnClickListener(this);
		IV_click.setOnClickListener(this);
		// 发送按钮
		IV_send = (ImageView) findViewById(R.id.IV_send);
		IV_send.setOnClickListener(this);
		// 所选设备显示
		LL_Equipment_show = (LinearLayout) findViewById(R.id.LL_Equipment_show);
		RL_Equipment_left = (RelativeLayout) findViewById(R.id.RL_Equipment_left);
		RL_Equipment_right = (RelativeLayout) findViewById(R.id.RL_Equipment_right);
		RL_Equipment_bottom = (RelativeLayout) findViewById(R.id.RL_Equipment_bottom);
		RL_Equipment_top = (RelativeLayout) findViewById(R.id.RL_Equipment_top);
		ll_set_pauseTime.setOnClickListener(this);
		ll_set_pauseTime_mixplay.setOnClickListener(this);
		setpausetime_allpic.setOnClickListener(this);
		setpausetime_mixplay.setOnClickListener(this);
		LL_Equipment_show.setOnClickListener(this);
		RL_Equipment_left.setOnClickListener(this);
		RL_Equipment_right.setOnClickListener(this);
		RL_Equipment_bottom.setOnClickListener(this);
		RL_Equipment_top.setOnClickListener(this);
		// 文本框监听
		et_x.setOnFocusChangeListener(this);
		et_y.setOnFocusChangeListener(this);
		et_width.setOnFocusChangeListener(this);
		et_height.setOnFocusChangeListener(this);
		et_v_x.setOnFocusChangeListener(this);
		et_v_y.setOnFocusChangeListener(this);
		et_v_width.setOnFocusChangeListener(this);
		et_v_height.setOnFocusChangeListener(this);
		et_x_mixplay.setOnFocusChangeListener(this);
		et_y_mixplay.setOnFocusChangeListener(this);
		et_width_mixplay.setOnFocusChangeListener(this);
		et_height_mixplay.setOnFocusChangeListener(this);

		// The activity is the single TextWatcher for all twelve position and size fields.
		// TextWatcher callbacks receive no view, so the arguments alone do not tell which field
		// changed.
		et_x.addTextChangedListener(this);
		et_y.addTextChangedListener(this);
		et_width.addTextChangedListener(this);
		et_height.addTextChangedListener(this);
		et_v_x.addTextChangedListener(this);
		et_v_y.addTextChangedListener(this);
		et_v_width.addTextChangedListener(this);
		et_v_height.addTextChangedListener(this);
		et_x_mixplay.addTextChangedListener(this);
		et_y_mixplay.addTextChangedListener(this);
		et_width_mixplay.addTextChangedListener(this);
		et_height_mixplay.addTextChangedListener(this);

		mRgVideoVolSw = (RadioGroup) findViewById(R.id.rg_video_vol_sw);
		mRgVideoVolSw.setOnCheckedChangeListener(this);
		mRgVideoVolSw_mixplay = (RadioGroup) findViewById(R.id.rg_video_vol_sw_mixplay);
		mRgVideoVolSw_mixplay.setOnCheckedChangeListener(this);
		mRgPlayLoopMode = (RadioGroup) findViewById(R.id.rg_play_loop_mode);
		mRgPlayLoopMode.setOnCheckedChangeListener(this);

		mLinearPageDwellTime = (LinearLayout) findViewById(R.id.linear_page_dwell_time);
		mLinearPageDwellTime.setOnClickListener(this);

		// Adapters get the lists as they are when setUI runs. Assigning a new list to one of these
		// fields afterwards does not reach an adapter that was already built.
		mPictureAdapter = new ProgramPictureAdapter(this, Picturelist);
		GV_list_one.setAdapter(mPictureAdapter);
		// 视频添加的适配器
		mVideoAdapter = new ProgramVideoAdapter(this, Videolist);
		GV_video_list_one.setAdapter(mVideoAdapter);

		mixplayAdapter = new MixplayAdapter(this, mixPlayBeanList);
		GV_list_one_mixplay.setAdapter(mixplayAdapter);
		// Selected devices are read from the database each time setUI runs.
		DbManager db_selected = x.getDb(((MyApplication) getApplicationContext())
				.getDaoConfig());
		try {
			List Devicelist = db_selected
					.selector(SelectEquipmentBasic.class).findAll();
			// Uses the context field rather than this, so context must be assigned before setUI is
			// called.
			mDevicesAdapter = new SelectDevicesAdapter(context, Devicelist,
					mHandler);
			LV_Equipment_list.setAdapter(mDevicesAdapter);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Returns the position of the first entry equal to animation, or 0 if none matches. An unknown
	 * value therefore selects the same position as the first entry. Example: with {0, 3, 5}, 5
	 * gives 2 and 4 gives 0. animationIndexlist must be non-null.
	 */
	private int indexofAnimation(int animation) {
		for (int i = 0; i < animationIndexlist.length; i++) {
			if (animationIndexlist[i] == animation) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Returns "0" for null or empty text. Anything else, including blanks or non-digits, comes
	 * back unchanged. Example: "" gives "0", while " " gives " ".
	 */
	private String formatterText0(String text) {
		if (text == null || text.length() < 1) {
			return "0";
		}
		return text;
	}

}
