package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.PlanWeekDay;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.PlayTmsBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.ContainerView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.Bean9902;
import com.jalriza.lingxin_app.bean.DateBean;
import com.jalriza.lingxin_app.bean.IpMac;
import com.jalriza.lingxin_app.bean.PlayPlanBean;
import com.jalriza.lingxin_app.bean.PlayPlanDetails;
import com.jalriza.lingxin_app.bean.TimeBean;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.language.DataEquipment;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
	
	String screen_id;
	int height;
	int width;
	int model;
	
	int EqWidth;
	
	public static int EqHeight;
	
	public static int Fwidth;
	public static int Fheight;

	
    protected int screenHeight;
    protected int screenWidth;
	
	public static int logo = 1;
	
	public int ContainerHeight;
	public int ContainerWidth;
	
	Context context;
	
	Socket socket;
	
	ViewGroup child_container;
	
	TextView percentage;

	NumberPicker NP_time1;

	private NumberPicker NP_time_mixplay;

	Handler mHandler;

    /**
     * A null or empty string yields 5; any other non-numeric text throws NumberFormatException.
     */
    private int doValue(String a){
        return
                Integer.parseInt(a==null || a.length()<1 ? "5" : a);
    }
	
	DataEquipment data;
	
	String IP;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean intensifyPower = NavigationActivity.isUser_guide();
		SecurityUtils.checkDebug(this);
        if (intensifyPower){
			showNextTipViewOnCreated();
		}
        EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		mThreadPool = Executors.newSingleThreadExecutor();
		
		// One receiver is registered twice: once for send.success and the two x3manage actions,
		// and once for send.failure.
		mreceiver = new Receiver();
		intentFilter = new IntentFilter("send.success");
		intentFilter.addAction("com.jalriza.x3manage.3");
		intentFilter.addAction("com.jalriza.x3manage.2");
		registerReceiver(mreceiver, intentFilter);
		intentFilter2 = new IntentFilter("send.failure");
		registerReceiver(mreceiver, intentFilter2);

		setContentView(R.layout.activity_my_program);
		findViewById(R.id.LL_video_show).setVisibility(View.GONE);
		ViewController.initialize(true);
		context = MyProgram.this;
		// The screen id is shared through ViewController as well as kept here.
		ViewController.screen_id = screen_id = getIntent().getStringExtra("screen_id");
		height = getIntent().getIntExtra("Height",0);
		width = getIntent().getIntExtra("Width", 0);
		model = getIntent().getIntExtra("Model", 0);

		EqWidth = getIntent().getIntExtra("gram_width", 0);
		EqHeight = getIntent().getIntExtra("gram_height", 0);
		data =  (DataEquipment) getIntent().getSerializableExtra("data2");
		// When the data2 extra is present, its width, height and IP replace the
		// gram_width/gram_height extras.
		if (data != null){
			EqWidth  = data.getWidth();
			EqHeight = data.getHeight();
			IP = data.getIp();
		}
		
		// A missing or non-numeric Fwidth/Fheight extra falls back to 320x800 and finishes the
		// activity, but the rest of onCreate still runs with those values.
		try {
			Fwidth  = Integer.parseInt(getIntent().getStringExtra("Fwidth"));
			Fheight = Integer.parseInt(getIntent().getStringExtra("Fheight"));
		} catch (Exception e) {
			Fwidth  = 320;
			Fheight = 800;
			finish();
			e.printStackTrace();
		}
		
		setUI();
		setNumberPickerDividerColor(NP_time1, Color.parseColor("#eeeeee"));
        setNumberPickerDivider(NP_time1);
        //初始化混合播放NP
        setNumberPickerDividerColor(NP_time_mixplay, Color.parseColor("#eeeeee"));
        setNumberPickerDivider(NP_time_mixplay);
        
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
                
        child_container = (ContainerView) findViewById(R.id.child_container);
        
        if (Fwidth > 0 && Fheight > 0) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Fwidth,
					Fheight);
			child_container.setLayoutParams(layoutParams);
			ContainerWidth = Fwidth;
			ContainerHeight = Fheight;
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) child_container.getLayoutParams();
			layoutParams2.setMargins((screenWidth -Fwidth)/2, (screenHeight-Fheight)/2, 200, 200);
			child_container.setLayoutParams(layoutParams2);
		}
        
        // This block runs after the Fwidth/Fheight block, so when both sizes are positive the
        // equipment size wins. The margins centre the container: a 1080 px wide screen with a 320
        // px width gives a left margin of (1080-320)/2 = 380.
        if (EqWidth > 0 && EqHeight > 0) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					EqWidth, EqHeight);
			child_container.setLayoutParams(layoutParams);
			ContainerWidth = EqWidth;
			ContainerHeight = EqHeight;
			
			
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) child_container.getLayoutParams();
			layoutParams2.setMargins((screenWidth -EqWidth)/2, (screenHeight-EqHeight)/2, 200, 200);
			child_container.setLayoutParams(layoutParams2);
		}
        
        // With logo = 1 this shows "100%".
        percentage.setText(logo + "00%");
        
		SetupAreas("");
        
		initData();

	
	}
	
	
	Receiver mreceiver;

	IntentFilter intentFilter;

	IntentFilter intentFilter2;

	/**
	 * Builds the play plan for screen_id, writes it to test.json in the external cache dir, then
	 * sends it to the equipment on a new thread. The handler gets message 39170 when this is done.
	 */
	private void nextStep(final IpMac data ){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Gson gson = new Gson();
				DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
				PlayPlanBean playPlanBean = new PlayPlanBean();
				try {
					DataMessage dataMessage = db.selector(DataMessage.class).where("screen_id", "=", screen_id).findFirst();
					//节目基本表
					ProgramBasic programBasic = db.selector(ProgramBasic.class).where("screen_id", "=", screen_id).findFirst();
					// The stored type is zero-based; adding 1 gives the plan type, and plan type 2
					// marks cut mode.
					int programType = programBasic.getProgramType() + 1;
					if (programType == 2){//剪切模式
						playPlanBean.setOnlyCut(1);
					}
					int isOnly = programBasic.getDefaultProgram();
					// For a default program, the file names of all videos in type-5 areas are
					// collected. The LinkedHashSet drops repeated names and keeps first-seen
					// order.
					if (isOnly == 1) {//默认节目
						String programId = programBasic.getScreen_id();
						playPlanBean.setDefaultPid(programId);
						LinkedHashSet<String> defResSet = new LinkedHashSet<String>();
						try{
							List<AreaBasic> areaBasicList = db.selector(AreaBasic.class).where("program_id", "=", programId).findAll();
							for (AreaBasic areabasic : areaBasicList){
								if (areabasic.getArea_type() == 5){
									try {
										List<VideoBasic> videoList = db.selector(VideoBasic.class).where("area_id", "=", areabasic.getArea_id()).findAll();
										for (VideoBasic videobasic : videoList){
											String videoPath = videobasic.getVideo_path();
											defResSet.add(new File(videoPath).getName());
										}
									} catch (DbException e) {
										e.printStackTrace();
									}
								}
							}
						}catch(DbException e){
							e.printStackTrace();
						}
						playPlanBean.setDefRes(defResSet);

					}else {
						playPlanBean.setDefaultPid("");
					}
					List<PlayPlanDetails> planList = new ArrayList<>();
					PlayPlanDetails planDetails = new PlayPlanDetails();
					planDetails.setUpdateDate(System.currentTimeMillis());
					planDetails.setCreateDate(programBasic.getCreate_date());
					List<PlayDmdBasic> playDmdBasicList = db.selector(PlayDmdBasic.class).where("screen_id", "=", screen_id).findAll();
					List<PlayTmsBasic> playTmsBasicList = db.selector(PlayTmsBasic.class).where("screen_id", "=", screen_id).findAll();
					List<DateBean> dateBeanList = new ArrayList<>();
					List<TimeBean> timeBeanList = new ArrayList<>();
					// Every type except 1 needs at least one date range. With none, arg1 -1 is
					// reported and the thread returns before any file is written or sent.
					if (programType != 1){//类型1没有播放时间段和日期
						if (playDmdBasicList == null || playDmdBasicList.size() == 0){
							// no date range: report failure and stop
							Message message = mHandler.obtainMessage();
							message.what = 39170;
							message.arg1 = -1;
							message.sendToTarget();
							return;
						}
						for (PlayDmdBasic playDmdBasic : playDmdBasicList){
							long start = playDmdBasic.getStartMdmTime();
							long end = playDmdBasic.getEndMdmTime();
							DateBean dateBean = new DateBean();
							dateBean.setDateStart(start);
							dateBean.setDateEnd(end);
							dateBeanList.add(dateBean);
						}
						if (playTmsBasicList != null && playTmsBasicList.size() != 0){
							for (PlayTmsBasic playTmsBasic : playTmsBasicList){
								String start = playTmsBasic.getStartTmsTime();
								String end = playTmsBasic.getEndTmsTime();
								TimeBean timeBean = new TimeBean();
								timeBean.setTimeStart(start);
								timeBean.setTimeEnd(end);
								timeBeanList.add(timeBean);
							}

						}else {
							TimeBean timeBean = new TimeBean();
							timeBean.setTimeStart("00:00:00");
							timeBean.setTimeEnd("23:59:59");
							timeBeanList.add(timeBean);
						}
					}
					planDetails.setDate(dateBeanList);
					planDetails.setTime(timeBeanList);
					planDetails.setIsDefault(isOnly);
					PlanWeekDay planWeekDay = db.selector(PlanWeekDay.class).where("screen_id", "=", screen_id).findFirst();
					List<Integer> arrayList = new ArrayList<>();
					// Only types other than 1 carry play weekdays; type 1 sends an empty list.
					if (programType != 1){//类型1没有播放星期
						 arrayList = planWeekDay.toIntArray();
					}
					planDetails.setPlanWeekDay(arrayList);
					planDetails.setProgramId(screen_id);
					planDetails.setProgramName(dataMessage.getName());
					planDetails.setProgramType(programType);
					planList.add(planDetails);
					playPlanBean.setProgram(planList);
				} catch (DbException e) {
					e.printStackTrace();
				}
				String addJson = gson.toJson(playPlanBean);
				DataOutputStream dos = null;
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(context.getExternalCacheDir() + "/test.json");
					dos = new DataOutputStream(fos);
					dos.write(addJson.getBytes());
					fos.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					if (dos != null) {
						try {
							dos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				try {
					// The header names test.json and its length, and it must go out before the
					// file bytes on the same stream. The socket is on port 9000 of the equipment
					// IP.
					Socket soso = new Socket(data.getIp(), 9000);
					DataOutputStream dis = new DataOutputStream(soso.getOutputStream());
					BasesBean<Bean9902> bean = new BasesBean<>();
					bean.setType("9902");
					List<Bean9902> contents = new ArrayList<>();
					Bean9902 big = new Bean9902();
					big.setFileName("test.json");
					big.setFileLength(addJson.length() + "");
					contents.add(big);
					bean.setContent(contents);
					bean.setOpFlag("");
					String addJson2 = gson.toJson(bean);
					addJson2 = GetLength.getLengthAddJson(addJson2);
					dis.write(addJson2.getBytes());
					dis.flush();
					LogUtil.e("vincent", "发送节目addJson: " + addJson2);
					// Leaves 200 ms between the header write and the file bytes.
					Thread.sleep(200);
					sendFile(dis, context.getExternalCacheDir() + "/test.json");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This is sent whether or not the socket step failed, with arg1 left at 0, which
				// is how it differs from the missing-date report.
				mHandler.sendEmptyMessage(39170);
			}
		}).start();
	}

	private ExecutorService mThreadPool;

	/**
	 * Copies the file to the stream in 1024-byte chunks and does nothing if the file is absent.
	 * The stream is left open for the caller.
	 */
	public void sendFile(final DataOutputStream dos, final String url) {
		File file = new File(url);
		if (file.exists()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					dos.write(buffer, 0, len);
				}
				Thread.sleep(200);

			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}



	/**
	 * Sets the private mSelectionDivider field by reflection. If the field is not found the picker
	 * is left unchanged, and the loop stops at the first match.
	 */
	public static void setNumberPickerDividerColor(NumberPicker numberPicker, int color) {
	    NumberPicker picker = numberPicker;
	    Field[] pickerFields = NumberPicker.class.getDeclaredFields();
	    for (Field pf : pickerFields) {
	        if (pf.getName().equals("mSelectionDivider")) {
	            pf.setAccessible(true);
	            try {
	                ColorDrawable colorDrawable = new ColorDrawable(color);
	                pf.set(picker, colorDrawable);
	            } catch (IllegalAccessException e) {
	                e.printStackTrace();
	            }
	            break;
	        }
	    }
	}

}
