package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.google.gson.Gson;
import com.jalriza.baselibrary.app.AppContext;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.PicAnimotionUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.SpUtils;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.GlideApp;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ClockPropertyView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.utils.DBUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.bean.IpMac;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.common.BitOperationUtil;
import com.jalriza.lingxin_app.controller.SpannableUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.language.DataEquipment;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener,
        View.OnFocusChangeListener, TextWatcher,RadioGroup.OnCheckedChangeListener {

    /**
     * Static, keyed by the wordflag of a text area, and shared by every instance of this activity.
     * Case 1003 reads both maps with the same key.
     */
    public static HashMap<Integer, SpannableString> hmRichEditText = new HashMap<>();
    public static HashMap<Integer,DragScaleView2> dragScaleViewHashMap=new HashMap<>();
    private FloatingActionsMenu1 mMultiple_actions;
    private LinearLayout mLlFullScreen;
    private RadioGroup mRgVideoVolSw;


    private LinearLayout LL_mixplay_list;           //混播列表
    private GridView GV_list_one_mixplay;           //混播gridview
    private MixplayAdapter mixplayAdapter;  //混播适配器
    int dangqianID_mixplay;                 //当前混播ID

    TextView viewWidth;
    TextView viewHeight;
    /**
     * Area ids that are repainted on a timer: rotationList by 231, rotationList1 by 232,
     * rotationList2 by 233 and rotationList3 by 234. Those cases remove ids whose view is gone.
     */
    ArrayList<String> rotationList = new ArrayList<String>();
    ArrayList<String> rotationList1 = new ArrayList<String>();
    ArrayList<String> rotationList2 = new ArrayList<String>();
    ArrayList<String> rotationList3 = new ArrayList<String>();

    //数据
    Context context;
    DataEquipment data;
    /**
     * -1 means no picture item is selected. Case 1009 replaces it with the value stored for the
     * area.
     */
    int dangqianID = -1;
    /**
     * Index into mDevicesAdapter.sendMessage of the device being sent to. It is reset to 0 after
     * the last device.
     */
    int gram;

    ProgramAllStruct programAllStruct;   //节目总结构体

    //控件
    private SelectDevicesAdapter mDevicesAdapter;

    private ProgramPictureAdapter mPictureAdapter;//图片适配器

    LinearLayout LL_video_show;
    LinearLayout LL_progress_show;
    RelativeLayout LL_progress2_show;
    LinearLayout LL_imageshow_one;

    ProgressBar progressBar;
    TextView tv_precent;

    LinearLayout LL_send_gram;                          //发送
    GridView GV_list_one;
    GridView GV_video_list_one;
    TextView xloc;
    TextView yloc;
    EditText et_x, et_y, et_width, et_height;
    EditText et_v_x, et_v_y, et_v_width, et_v_height;
    ImageView IV_Video_show;
    ImageView IV_click;           //图片隐藏按钮
    Boolean area_click = false;   //区域是否隐藏
    TextView TV_shebei;
    TextView video_resolution;    //视频分辨率
    TextView video_time;          //视频时长
    ImageView area_biankuan;      //区域边框
    ViewGroup child_container;

    RelativeLayout RL_Equipment_left;      //设备左边
    RelativeLayout RL_Equipment_right;     //设备右边
    RelativeLayout RL_Equipment_bottom;    //设备下边
    RelativeLayout RL_Equipment_top;       //设备上边

    int minPrice = 0;                     //最少的发送数量

    //数据显示
    List<PictureBasic> Picturelist = new ArrayList<PictureBasic>();    //图片
    List<VideoBasic> Videolist = new ArrayList<VideoBasic>();
    List<MixPlayBasic> mixPlayBeanList = new ArrayList<MixPlayBasic>();
    String IP;
    String Mac;
    int dangqianID_one;    //视频Gridview当前控件的位置
    String defaltvideoID; //视频默认ID

    HashMap<String, EnterAnimLayout> pic_map = new HashMap<String, EnterAnimLayout>();//加载 图片的容器
    int clockwsitch = 0;
    Boolean area_switch = false;
    String program_id = null;
    String screen_id = null;
    String music_area_id = null;
    String music_flag = null;
    String time = "0";
    int prompt = 0;
    private int wordflag = 0;
    private int clockflag = 0;
    private int imageflag = 0;
    private int videoflag = 0;
    private int mixplayflag = 0;
    private int webflag = 0;

    //画面停留时间
    LinearLayout location;
    NumberPicker NP_time1;
    private boolean pic_staytime_only = true;

    ClockScaleView clock_center;
    LinearLayout LL_GV_list;

    //下拉框 转场效果
    Spinner spinner1, spinner2, spinner3;


    /**
     * Every message runs on the main thread, so views can be changed directly here. The picture,
     * video and mix-play loops re-post themselves to this handler, and cases 231 to 234 repaint
     * areas on a timer.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {


                //不显示所有区域边框
                case 778:
                    area_biankuan.setVisibility(View.GONE);
                    mLlFullScreen.setVisibility(View.GONE);
                    break;
                //显示所有区域边框
                case 779:
                    area_biankuan.setVisibility(View.VISIBLE);
                    mLlFullScreen.setVisibility(View.VISIBLE);
                    break;
                //显示全屏
                case 780:
                    mLlFullScreen.setVisibility(View.VISIBLE);
                    break;
                //显示边框
                case 781:
                    area_biankuan.setVisibility(View.VISIBLE);
                    break;

                //区域位置框位置看处理
                case 1002:
                    Bundle area_zuobiaoinfo = msg.getData();
                    int area_top_width_loc = area_zuobiaoinfo.getInt("x");
                    int area_top_height_loc = area_zuobiaoinfo.getInt("y");
                    int area_width = area_zuobiaoinfo.getInt("w");
                    int area_height = area_zuobiaoinfo.getInt("h");
                    // Negative x and y are shown as 0. Width and height are shown unchanged.
                    if (area_top_width_loc <= 0) {
                        area_top_width_loc = 0;
                    }
                    if (area_top_height_loc <= 0) {
                        area_top_height_loc = 0;
                    }
                    xloc.setText("" + area_top_width_loc);
                    yloc.setText("" + area_top_height_loc);
                    viewWidth.setText("" + area_width);
                    viewHeight.setText("" + area_height);
                    break;
//字幕属性view显示

                case 1003:
                    try {
                        location.setVisibility(View.VISIBLE);

                        // The "wordflag" key selects both the drag view and the rich text from the
                        // static maps. The text style is saved to <program_id>/text/<area id>.json
                        // and applied again only when a drag view exists for that key. Any
                        // exception is ignored, and the panel stays visible.
                        Bundle wordLocation = msg.getData();
                        String word_areaid = (String) wordLocation.get("area_top_id");
                        int wordflag = (int) wordLocation.get("wordflag");
                        String dir_textformat_name = AppContext.context + "/program_files/" + program_id + "/text/" + word_areaid + ".json";
                        DbManager mDbManager = x.getDb(((MyApplication)(MyProgram.this
                                .context.getApplicationContext())).getDaoConfig());
                        DragScaleView2 dragScaleView2 = dragScaleViewHashMap.get(wordflag);
                        if (dragScaleView2!=null) {

                            SpannableUtils.saveSpannableStringToJson(mDbManager, word_areaid, hmRichEditText.get(wordflag), dir_textformat_name, dragScaleView2);
                            setTextTypefaceStyle(word_areaid);
                        }

                    } catch (Exception ignored) {

                    }

                    break;

                case 1004:
                    location.setVisibility(View.INVISIBLE);
                    break;
                //-----图片区域--------
                case 1001:
                    querypathone();    //图片Gridview

                    LL_GV_list.setVisibility(View.VISIBLE);
                    LL_imageshow_one.setVisibility(View.VISIBLE);

                    // In a picture area, the position, size, transition and pause-time controls
                    // are read-only, and the border and full-screen controls are hidden.
                    et_x.setFocusable(false);
                    et_y.setFocusable(false);
                    et_width.setFocusable(false);
                    et_height.setFocusable(false);
                    spinner1.setEnabled(false);
                    spinner2.setEnabled(false);
                    spinner3.setEnabled(false);
                    NP_time1.setEnabled(false);
                    area_biankuan.setVisibility(View.GONE);
                    mLlFullScreen.setVisibility(View.GONE);

                    break;

                //-----------视频区域---------
                case 1005:
                    queryVideoPath();              //视频Gridview

                    //视频
                    et_v_x.setFocusable(false);
                    // Video position and size fields are read-only in the same way.
                    et_v_y.setFocusable(false);
                    et_v_width.setFocusable(false);
                    et_v_height.setFocusable(false);

                    LL_video_show.setVisibility(View.VISIBLE);


                    // Thumbnail, resolution and duration are filled only when an area is selected
                    // and the video list is not empty. Otherwise the preview image is cleared.
                    if (ViewController.getCurInterface() != null && Videolist.size() > 0) {

                        String areaId = ViewController.getCurInterface().getAreaId();
                        LogUtil.e("devtrace", "getAreaId_test: " + areaId);
                        DbManager db = x.getDb(((MyApplication)(MyProgram.this
                                .context.getApplicationContext())).getDaoConfig());
                        AreaBasic areaBasic = new AreaBasic();

                        try {
                            areaBasic = db.selector(AreaBasic.class)
                                    .where("area_id", "=", areaId).findFirst();
                            // Only the string "1" checks the volume-on button. Any other value,
                            // null included, checks volume-off.
                            if ("1".equals(areaBasic.getVideoVolumeSW())) {
                                mRgVideoVolSw.check(R.id.rg_video_vol_open);
                            } else {
                                mRgVideoVolSw.check(R.id.rg_video_vol_close);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        VideoBasic videoBasic = new VideoBasic();

                        try {
                            videoBasic = db.selector(VideoBasic.class)
                                    .where("video_id", "=", areaBasic.getArea_top_id()).findFirst();
                            defaltvideoID = areaBasic.getArea_top_id();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        String filePath = videoBasic.getVideo_path();

                        Bitmap bitmap_videoColect = getVideoThumbnail(filePath);
                        IV_Video_show.setImageBitmap(bitmap_videoColect);
                        video_resolution.setText(getVideoWidth(filePath) + "x" + getVideoHeight(filePath));
                        String duration = getVideoTime(filePath);
                        // SimpleDateFormat.format takes the number as milliseconds since the
                        // epoch. In GMT this reads as elapsed time, so "83000" shows as 00:01:23.
                        // HH wraps at 24 hours, so 90000000 ms shows as 01:00:00. A non-numeric
                        // duration makes parseInt throw.
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        int d = Integer.parseInt(duration);
                        Object substring = formatter.format(d);
                        video_time.setText(substring + "");
                    } else {
                        IV_Video_show.setImageBitmap(null);
                    }
                    break;

                //-------区域开关-------
                case 1008:

                    if (MyProgram.this.mMultiple_actions.isExpanded()){
                        MyProgram.this.mMultiple_actions.toggle();
                    }
                    DbManager db = x.getDb(((MyApplication)(MyProgram.this
                            .context.getApplicationContext())).getDaoConfig());
                    // Reads the stored visibility switch of the selected area and shows the
                    // matching eye icon. For area types 13 and 18 the switch is also passed to
                    // clock_center. The area's picture container, if it has one, is brought to the
                    // front.
                    String areaId = ViewController.getCurInterface().getAreaId();
                    int areaType = ViewController.getCurInterface().getType();
                    LogUtil.d("switch", areaId + "   areaType:" + areaType + "   area_switch" + area_switch);
                    AreaBasic areaBasic = null;
                    try {
                        areaBasic = db.selector(AreaBasic.class)
                                .where("area_id", "=", areaId).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e("devtrace", "AREA_SWITCH--areaBasic_s: " + areaBasic);

                    area_switch = areaBasic.getArea_switch();

                    if (!area_switch) {
                        IV_click.setBackgroundResource(R.drawable.icon_look);
                    } else {
                        IV_click.setBackgroundResource(R.drawable.icon_unlook);
                    }
                    if (areaType == 13 || areaType == 18) {
                        clock_center.setImageSwitch(area_switch);
                    }

                    if (pic_map.get(areaId) != null) {
                        pic_map.get(areaId).bringToFront();
                    }
                    break;

                case 1009:
                    DbManager db2 = x.getDb(((MyApplication)(MyProgram.this
                            .context.getApplicationContext())).getDaoConfig());
                    String areaId2 = ViewController.getCurInterface().getAreaId();

                    LogUtil.d("area_id", "picture" + areaId2);

                    AreaBasic areaBasic2 = new AreaBasic();
                    try {
                        areaBasic2 = db2.selector(AreaBasic.class)
                                .where("area_id", "=", areaId2).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }


                    // The stored pause time is copied to the picker only while pic_staytime_only
                    // is true.
                    if (pic_staytime_only) {
                        NP_time1.setValue(areaBasic2.getArea_pause_time());
                    }

                    // Icon_position picks the grid item. The click is simulated only when the grid
                    // has items and the position is not negative, so -1 selects nothing. The view
                    // passed is always child 0, while the position is the stored one.
                    dangqianID = areaBasic2.getIcon_position();
                    LogUtil.i("count", "" + GV_list_one.getCount());
                    if (GV_list_one.getCount() != 0 && dangqianID >= 0) {
                        try {
                            GV_list_one.performItemClick(GV_list_one.getChildAt(0), dangqianID,
                                    GV_list_one.getItemIdAtPosition(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //混播界面
                case 1100:
                    LL_mixplay_list.setVisibility(View.VISIBLE);
                    queryMixPlayPath();
                    break;

                case 1101:
                    LogUtil.e("devtrace", "SHOW_MIXPLAY_LIST_CLICK: ");
                    DbManager db5 = x.getDb(((MyApplication) (MyProgram.this
                            .context.getApplicationContext())).getDaoConfig());
                    String area_id_mixplay = ViewController.getCurInterface().getAreaId();
                    LogUtil.e("devtrace", "area_id_mixplay:" + area_id_mixplay);
                    AreaBasic areaBasic_mixplay = new AreaBasic();

                    try {
                        areaBasic_mixplay = db5.selector(AreaBasic.class)
                                .where("area_id", "=", area_id_mixplay).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // The same selection restore, for the mix-play grid.
                    dangqianID_mixplay = areaBasic_mixplay.getIcon_position();

                    LogUtil.e("devtrace", "dangqianID_mixplay: " + dangqianID_mixplay);

                    if (GV_list_one_mixplay.getCount() != 0 && dangqianID_mixplay >= 0) {
                        try {
                            GV_list_one_mixplay.performItemClick(GV_list_one_mixplay.getChildAt(0),
                                    dangqianID_mixplay, GV_list_one_mixplay.getItemIdAtPosition(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1010:
                    // Feedback for the device at index gram. "send.success" passes that device on
                    // to nextStep. Otherwise, if devices remain, gram advances and the next one is
                    // tried; the toast names gram - 1, the device that failed. After the last
                    // device the send is ended with 520 and gram is reset to 0. A null or
                    // non-String obj is swallowed by the catch.
                    try {
                        String result = (String) msg.obj;
                        if (result.equals("send.success")) {

                            LogUtil.e("进度大小", "设备数量" + mDevicesAdapter.sendMessage.size() + "第几台设备" + gram);

                            TV_shebei.setText((gram + 1) + "/" + mDevicesAdapter.sendMessage.size());
                            if (mDevicesAdapter.sendMessage.size() < gram || mDevicesAdapter.sendMessage.size() == 0) {
                                sendEmptyMessage(520);
                                Toast.makeText(context, getString(R.string.Theequipmenthasbeensentoutfailed), Toast.LENGTH_LONG).show();
                            } else {
                                IpMac mac = mDevicesAdapter.sendMessage.get(gram);
                                nextStep(mac);
                            }
                        } else {
                            TV_shebei.setText((gram + 1) + "/" + mDevicesAdapter.sendMessage.size());
                            if (gram < mDevicesAdapter.sendMessage.size() - 1) {     //不是最后一位进入判断
                                gram++;

                                LogUtil.e("进度大小", (gram / mDevicesAdapter.sendMessage.size()) * 100 + "");

                                Toast.makeText(context, getString(R.string.IpAddress) + mDevicesAdapter.sendMessage.get(gram - 1) + getString(R.string.Theequipmenthasbeensentoutfailed), Toast.LENGTH_LONG).show();
                                ConnectServer(programAllStruct, mDevicesAdapter.sendMessage.get(gram), 9000);
                            } else {

                                sendEmptyMessage(520);
                                ToastUtils.showTextToast(context, mDevicesAdapter.sendMessage.get(mDevicesAdapter.sendMessage.size() - 1) + getResources().getString(R.string.sendingFailure));

                                gram = 0;
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;

                case 1011:
                    // Reset before each transfer: the bar runs from 0 to 100, the picker panel is
                    // hidden and the progress panel is shown.
                    progressBar.setProgress(0);               //进度值
                    tv_precent.setText("0%");
                    LL_progress2_show.setVisibility(View.VISIBLE);
                    progressBar.setMax(100);                  //总进度
                    LL_progress_show.setVisibility(View.GONE);
                    TV_shebei.setText((gram + 1) + "/" + mDevicesAdapter.sendMessage.size());
                    break;

                case 1012:
                    // obj must be a Long, since the cast unboxes it and any other type throws
                    // ClassCastException. The value is used directly as a percent because 1011
                    // sets the bar max to 100: 42 shows "42%".
                    long data = (long) msg.obj;
                    LogUtil.d("devtrace", "s:" + data);
                    progressBar.setProgress((int) data);
                    // 格式化数字
                    String percentStr = String.format(Locale.CHINESE, "%1$d%2$s", data, "%");
                    tv_precent.setText(percentStr);
                    break;

                case 520:
                    // Ends a send: hides the progress panel, clears the device counter and enables
                    // the send and layout buttons again.
                    LL_progress2_show.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    TV_shebei.setText("");
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);
                    break;

                case 2000:

                    mPictureAdapter.notifyDataSetChanged();

                    break;
                case 2001:
                    mixplayAdapter.notifyDataSetChanged();
                    break;
                case 111:

                    LogUtil.e("devtrace", "lhtest--111: ");

                    mDevicesAdapter.notifyDataSetChanged();
                    break;

                case 100:
                    mDevicesAdapter.notifyDataSetChanged();

                    LogUtil.e("devtrace", "lhtest--333: ");

                    //发送结束按钮设为可点击
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);

                    MyToast.showToast(MyProgram.this,getString(R.string.connectionTerminalFailed));
                    break;

                case 1778:
                    // Opens the clock editor for the area id in obj as a full-size overlay on top
                    // of the current content. On dismiss, the updated clock row is read back, the
                    // clock view is rebuilt, and clock_center gets its own click listener again.
                    Log.d("devtrace", "时钟时钟编辑：" + msg.obj.toString());

                    String area_top_id = (String) msg.obj;

                    ClockPropertyView clockPropertyView = new ClockPropertyView(context, area_top_id);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    addContentView(clockPropertyView, params);

                    clockPropertyView.setListener(new ClockPropertyView.ClockPropertyListener() {

                        /**
                         * 消失 并保存数据
                         */

                        @Override
                        public void dismiss() {
                            Log.d("devtrace", "时钟 退出页面，保存数据 ");
                            DBUtils dbUtils = new DBUtils(context.getApplicationContext());
                            AreaBasic clockAreaBasic = dbUtils.updateDClcokbaisc();
                            addClockView(clockAreaBasic);
                            clock_center.setOnClickListener(clock_center);
                        }
                    });
                    break;


                case 233:
                    // Repaints the areas in rotationList2 every 500 ms. Ids whose view is gone are
                    // dropped through the iterator, which avoids ConcurrentModificationException.
                    // Once the list is empty the tick is not rescheduled.
                    if (rotationList2.size() > 0) {
                        for (Iterator<String> it = rotationList2.iterator(); it.hasNext(); ) {
                            String images_id = it.next();
                            DragScaleView2 vvssview = (DragScaleView2) ViewController.getViewByAreaid(images_id);
                            if (vvssview == null) {
                                it.remove();
                            } else {
                                vvssview.invalidate();
                            }
                        }
                        sendEmptyMessageDelayed(233, 500);
                    }
                    break;

                case 231:
                    // The same repaint tick, for the ImageScaleView areas in rotationList.
                    if (rotationList.size() > 0) {
                        for (Iterator<String> it = rotationList.iterator(); it.hasNext(); ) {
                            String images_id = it.next();
                            ImageScaleView vvssview = (ImageScaleView) ViewController.getViewByAreaid(images_id);
                            if (vvssview == null) {
                                it.remove();
                            } else {
                                vvssview.invalidate();
                            }
                        }
                        sendEmptyMessageDelayed(231, 500);
                        LogUtil.e("0", "收到消息图片闪起来");
                    }
                    break;
                case 232:
                    // The same repaint tick, for the VideoScaleView areas in rotationList1. It
                    // reschedules whenever the list is not null, so it keeps running after the
                    // list is empty.
                    if (rotationList1 != null) {
                        for (ListIterator<String> iterator = rotationList1.listIterator(); iterator.hasNext(); ) {
                            String images_id = iterator.next();
                            VideoScaleView creative_test = (VideoScaleView) ViewController.getViewByAreaid(images_id);
                            if (creative_test == null) {
                                iterator.remove();
                            } else {
                                creative_test.invalidate();
                            }
                        }
                        sendEmptyMessageDelayed(232, 500);
                        LogUtil.e("0", "收到消息视频闪起来");
                    }
                    break;
                case 234:
                    // The same repaint tick, for the ClockScaleView areas in rotationList3, once a
                    // second.
                    if (rotationList3.size() > 0) {
                        for (Iterator<String> it = rotationList3.iterator(); it.hasNext(); ) {
                            String images_id = it.next();

                            ClockScaleView scaleView = (ClockScaleView) ViewController.getViewByAreaid(images_id);
                            if (scaleView == null) {
                                it.remove();
                            } else {
                                scaleView.invalidate();
                            }
                        }
                        sendEmptyMessageDelayed(234, 1000);
                    }
                    break;

                case 255:
                    // Starts a send. With at least one selected device, it saves the areas, sends
                    // to the first device, and disables the send and layout buttons until 520, 100
                    // or the last 39170 enables them again. With no device selected, it restores
                    // the buttons and asks for a device.
                    boolean bFlag = isNetworkAvailable(context.getApplicationContext());
                    LogUtil.e("devtrace", new Gson().toJson(programAllStruct));

                    LogUtil.e("devtrace", " bFlag : " + bFlag+",se.sendmessage:"+mDevicesAdapter.sendMessage.size());

                    if (mDevicesAdapter.sendMessage.size() > 0) {
                        //保存设备的程序
                        saveAreaInfo();
                        IP = mDevicesAdapter.sendMessage.get(0).getIp();
                        Mac = mDevicesAdapter.sendMessage.get(0).getMac();
                        LogUtil.d("devtrace", "server ip : " + IP);
                        //程序头信息

                        TV_shebei.setText((gram + 1) + "/" + mDevicesAdapter.sendMessage.size());
                        // The program password is set before every connection from the value
                        // stored under that device's MAC address.
                        programAllStruct.getProgramStruct().setPasswd(BitOperationUtil.getEncryption((String) SpUtils.get(context, Mac, "")));

                        ConnectServer(programAllStruct, mDevicesAdapter.sendMessage.get(0), 9000);    //发送
                        LL_send_gram.setEnabled(false);
                        RL_Equipment_left.setEnabled(false);
                        RL_Equipment_right.setEnabled(false);
                        RL_Equipment_bottom.setEnabled(false);
                        RL_Equipment_top.setEnabled(false);


                    } else {
                        LogUtil.e("发送列表",""+mDevicesAdapter.sendMessage);
                        LL_progress_show.setVisibility(View.GONE);
                        LL_send_gram.setEnabled(true);
                        RL_Equipment_left.setEnabled(true);
                        RL_Equipment_right.setEnabled(true);
                        RL_Equipment_bottom.setEnabled(true);
                        RL_Equipment_top.setEnabled(true);
                        Toast.makeText(context, context.getResources().getString(R.string.Selectthesendingdevice), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 39170://同步反馈

                    // arg1 of -1 reports a failure; any other value reports success. gram indexes
                    // sendMessage. If more devices remain, gram advances and the next device is
                    // connected with its own password; otherwise the batch ends.
                    int getIn = msg.arg1;

                    if (gram < mDevicesAdapter.sendMessage.size() - 1) {     //不是最后一位进入判断
                        gram++;

                        LogUtil.e("进度大小", (gram * 100 / mDevicesAdapter.sendMessage.size()) + "");


                        if (getIn == -1) {
                            ToastUtils.showTextToast(context,
                                    mDevicesAdapter.sendMessage.get(mDevicesAdapter.sendMessage.size() - 1) + getResources().getString(R.string.sendingFailure));
                        } else {
                            ToastUtils.showTextToast(context, getString(R.string.IpAddress) + mDevicesAdapter.sendMessage.get(gram - 1) + getString(R.string.Theequipmenthasbeensentout));
                        }

                        programAllStruct.getProgramStruct().setPasswd(BitOperationUtil.getEncryption((String) SpUtils.get(context, mDevicesAdapter.sendMessage.get(gram).getMac(), "")));
                        ConnectServer(programAllStruct, mDevicesAdapter.sendMessage.get(gram), 9000);
                    } else {
                        //设置上 按钮 延迟0.5s后再可点击
                        sendEmptyMessageDelayed(520, 500);

                        // After the last device, the selection list is cleared and gram goes back
                        // to 0, so the next send starts from the first device. The 520 posted 500
                        // ms later also hides the progress panel and resets the bar.
                        mDevicesAdapter.sendMessage.clear();
                        mDevicesAdapter.notifyDataSetChanged();
                        LogUtil.e("devtrace", "lhtest--222: ");
                        ToastUtils.showTextToast(context, getString(R.string.equipmentSent));

                        LL_send_gram.setEnabled(true);
                        RL_Equipment_left.setEnabled(true);
                        RL_Equipment_right.setEnabled(true);
                        RL_Equipment_bottom.setEnabled(true);
                        RL_Equipment_top.setEnabled(true);

                        gram = 0;
                    }
                    break;

                //图片循环

                case 2002:

                    // Image loop. arg1 is the index shown last, and the next index wraps to 0 past
                    // the end: with 3 pictures and arg1 = 2, 3 is not below 3, so 0. Area settings
                    // and the picture list are read again from the database on every tick, so
                    // edits made while the loop runs apply from the next picture.
                    try {
                        final AreaBasic areaBasicimage = (AreaBasic) msg.getData().getSerializable("basic");
                        final int play_imgposition = msg.arg1 + 1;


                        DbManager dbManager = x.getDb(((MyApplication)(MyProgram.this
                                .context.getApplicationContext())).getDaoConfig());//数据库
                        AreaBasic dbareabasic = new AreaBasic();
                        dbareabasic = (AreaBasic) dbManager.selector(AreaBasic.class)
                                .where("area_id", "=", areaBasicimage.getArea_id()).findFirst();

                        List<PictureBasic> imagelist  = dbManager.selector(PictureBasic.class)
                                .where("area_id", "=", areaBasicimage.getArea_id()).findAll();
                        int NextPicImagePosition = 0;
                        // With no pictures the handler returns before rescheduling, so the loop
                        // for this area stops.
                        if (imagelist.size() == 0) {
                            return;
                        }
                        if (play_imgposition < imagelist.size()) {

                            NextPicImagePosition=play_imgposition;
                        }
                        final int finalPlay_imgposition = NextPicImagePosition;

                        // In and out times are stored in 100 ms units and the pause time in
                        // seconds. The same scaling feeds both the animation and the delay below.
                        int pic_in_style = doValue(dbareabasic.getPicStyleInTime());
                        int pic_out_style = doValue(dbareabasic.getPicStyleOutTime());
                        int pic_stay_time = dbareabasic.getArea_pause_time();
                        int pic_in_anim = doValue(dbareabasic.getPicStyleIn());
                        int pic_out_anim = doValue(dbareabasic.getPicStyleOut());


                        LogUtil.e("devtrace", "PIC_LOOP--: " + dbareabasic.getArea_sidertype() +
                                ",rotation:" + dbareabasic.getRotation() + ",getPicScaleType:"
                                + dbareabasic.getPicScaleType());
                        PicAnimotionUtil.playanimationWith(pic_in_anim, pic_in_style * 100, pic_out_anim, pic_out_style * 100,
                                pic_stay_time * 1000, pic_map.get(areaBasicimage.getArea_id()));
                        if(dbareabasic.getPicScaleType()==0){
                            ImageView iv=(ImageView) ViewController.getViewByAreaid(areaBasicimage.getArea_id());
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }else {
                            ImageView iv=(ImageView) ViewController.getViewByAreaid(areaBasicimage.getArea_id());
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        // Rotation is stored as quarter turns: 1 gives 90°, 2 gives 180°.
                        float rotation=dbareabasic.getRotation()*90f;

                        LogUtil.e("devtrace", "rotation: " + rotation+",areabasic.getrotation:"+dbareabasic.getRotation());
                        // Memory and disk caching are both off, so each tick decodes the file
                        // again at the area size with the current rotation.
                        Glide.with(MyProgram.this)
                                .load(imagelist.get(finalPlay_imgposition).getOrgFilePath())
                                .override(areaBasicimage.getArea_width(), areaBasicimage.getArea_height())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RotateTransformation(MyProgram.this,rotation))
                                .into((ImageView) ViewController.getViewByAreaid(areaBasicimage.getArea_id()));

                        LogUtil.e("devtrace", "PIC_LOOP: " + (finalPlay_imgposition));
                        Message msg2 = mHandler.obtainMessage();
                        msg2.what = 2002;
                        msg2.arg1 = finalPlay_imgposition;
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("basic", areaBasicimage);
                        msg2.setData(bundle1);
                        // Delay until the next picture: in 5, out 5 and pause 3 give 500 + 500 +
                        // 3000 = 4000 ms.
                        mHandler.sendMessageDelayed(msg2, pic_in_style * 100 + pic_out_style * 100 + pic_stay_time * 1000);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                //视频循环


                case 2003:
                    // Video loop, driven by playback completion rather than a timer. Each finished
                    // video posts 2003 with its own index, and the next index wraps to 0 past the
                    // end of the list. A null list ends the loop.
                    try {
                        final AreaBasic areaBasicvideo = (AreaBasic) msg.getData().getSerializable("basic");
                        final int playVideoPosition = msg.arg1 + 1;


                        DbManager dbManager = x.getDb(((MyApplication)(MyProgram.this
                                .context.getApplicationContext())).getDaoConfig());//数据库
                        List<VideoBasic> video_list = dbManager.selector(VideoBasic.class)
                                .where("area_id", "=", areaBasicvideo.getArea_id()).findAll();

                        if (video_list == null) {
                            return;
                        }

                        int NextVideoPosition = 0;
                        if (playVideoPosition < video_list.size()) {

                            NextVideoPosition = playVideoPosition;
                        }

                        //--------------
                        VideoScaleView temvideoview = (VideoScaleView) ViewController.getViewByAreaid(areaBasicvideo.getArea_id());
                        LogUtil.e("devtrace", "VIDEO_LOOP: " + (NextVideoPosition));
                        //设置视频获取来源
                        temvideoview.setVideoPath(video_list.get(NextVideoPosition).getVideo_path());

                        // Playback starts from the prepared callback, once the new path has
                        // loaded.
                        temvideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {

                                mp.start();
                            }
                        });
                        final int finalPlayVideoPosition = NextVideoPosition;
                        temvideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                Message msg2 = mHandler.obtainMessage();
                                msg2.what = 2003;
                                msg2.arg1 = finalPlayVideoPosition;
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("basic", areaBasicvideo);
                                msg2.setData(bundle1);
                                mHandler.sendMessage(msg2);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //混播循环
                case 2004: {
                    // removeMessages(2004) runs first and clears every pending 2004 message on
                    // this handler, so at most one delayed mix tick is queued at a time. arg1 is
                    // the index shown last. The next index is arg1 + 1 and wraps to 0 at the end
                    // of the list: with 4 items and arg1 = 3, 4 is not below 4, so 0.
                    try {

                        mHandler.removeMessages(2004);
                        final AreaBasic areaBasicMixPlay = (AreaBasic) msg.getData().getSerializable("basic");
                        final int playMixPosition = msg.arg1 + 1;
                        DbManager dbManager = x.getDb(((MyApplication)(MyProgram.this
                                .context.getApplicationContext())).getDaoConfig());//数据库

                        AreaBasic dbAreabasic = new AreaBasic();
                        dbAreabasic = (AreaBasic) dbManager.selector(AreaBasic.class)
                                .where("area_id", "=", areaBasicMixPlay.getArea_id()).findFirst();

                        if (dbAreabasic == null) {
                            return;
                        }

                        List<MixPlayBasic> mixplay_list = dbManager.selector(MixPlayBasic.class)
                                .where("area_id", "=", areaBasicMixPlay.getArea_id()).findAll();

                        //--------------
                        int NextMixPlayPosition = 0;
                        if (playMixPosition < mixplay_list.size()) {

                            NextMixPlayPosition = playMixPosition;
                        } else {
                            NextMixPlayPosition = 0;
                        }
                        LogUtil.e("devtrace", "MIX_LOOP-playMixPosition: " + NextMixPlayPosition);

                        //---------------
                        VideoAndImageScaleView temAndImageScaleView =
                                (VideoAndImageScaleView) ViewController.getViewByAreaid(dbAreabasic.getArea_id());
                        temAndImageScaleView.setOnClickListener(temAndImageScaleView);
                        String mediapath = mixplay_list.get(NextMixPlayPosition).getOrgpath();
                        //获取文件的后缀名
                        String suffix = mediapath.substring(mediapath.lastIndexOf(".") + 1);
                        //表示非图片类型，则还是使用video
                        if (!suffix.equalsIgnoreCase("jpg") && !suffix.equalsIgnoreCase("png") &&
                                !suffix.equalsIgnoreCase("gif") && !suffix.equalsIgnoreCase("jpeg") && !suffix.equalsIgnoreCase("bmp")) {
                            temAndImageScaleView.videoview_mixplay.setVisibility(View.VISIBLE);
                            temAndImageScaleView.imageview_mixplay.setVisibility(View.GONE);
                            temAndImageScaleView.videoview_mixplay.setVideoPath(mediapath);

                            temAndImageScaleView.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mp) {

                                    mp.start();
                                }
                            });

                            final int finalPlayMixPositon = NextMixPlayPosition;
                            temAndImageScaleView.videoview_mixplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    Message msg2 = mHandler.obtainMessage();
                                    msg2.what = 2004;
                                    msg2.arg1 = finalPlayMixPositon;
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putSerializable("basic", areaBasicMixPlay);
                                    msg2.setData(bundle1);
                                    mHandler.sendMessage(msg2);
                                }
                            });
                            temAndImageScaleView.videoview_mixplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    MyToast.showToast(MyProgram.this, MyProgram.this.getString(R.string.player_error));
                                    return true;
                                }
                            });

                            // The video branch schedules no timed tick. The next 2004 comes only
                            // from onCompletion, so the loop stays on this item until the video
                            // finishes.
                            return;
                        }
                        //-----------
                        if (mixplay_list.size() == 0) {
                            return;
                        }
                        temAndImageScaleView.videoview_mixplay.setVisibility(View.GONE);
                        temAndImageScaleView.imageview_mixplay.setVisibility(View.VISIBLE);

                        MixPlayBasic mixPlayBasic = mixplay_list.get(NextMixPlayPosition);
                        String style = mixPlayBasic.getPicStyleIn();
                        String out_style = mixPlayBasic.getPicStyleOut();

                        String pic_in_style;
                        if (style == null) {
                            pic_in_style = "0";
                        } else {
                            pic_in_style = style;
                        }
                        String pic_out_style;
                        if (out_style == null) {
                            pic_out_style = "0";
                        } else {
                            pic_out_style = out_style;
                        }
                        String pic_in_time = mixPlayBasic.getPicStyleInTime();
                        String pic_out_time = mixPlayBasic.getPicStyleOutTime();
                        // These defaults apply when the item has no value. In and out times count
                        // in 100 ms units and the dwell time in seconds, so the defaults give 500
                        // + 500 + 5000 = 6000 ms before the next tick.
                        String pic_intime = "5";
                        String pic_outtime = "5";
                        String stay_time = "5";
                        if (pic_in_time != null && pic_in_time.length() >= 1) {
                            pic_intime = pic_in_time;
                        }
                        if (pic_out_time != null && pic_out_time != null) {
                            pic_outtime = pic_out_time;
                        }
                        if (mixPlayBasic.getDwellTime() != null && mixPlayBasic.getDwellTime().length() >= 1) {
                            stay_time = mixPlayBasic.getDwellTime();
                        }
                        int pic_in_style1 = Integer.parseInt(pic_in_style);
                        int pic_out_style1 = Integer.parseInt(pic_out_style);
                        int pic_in_time1 = Integer.parseInt(pic_intime) * 100;
                        int pic_out_time1 = Integer.parseInt(pic_outtime) * 100;
                        int pic_stay_time = Integer.parseInt(stay_time) * 1000;


                        PicAnimotionUtil.playanimationWith(pic_in_style1, pic_in_time1, pic_out_style1, pic_out_time1,
                                pic_stay_time, pic_map.get(dbAreabasic.getArea_id()));
                        if(dbAreabasic.getPicScaleType()==0){
                            VideoAndImageScaleView iv=(VideoAndImageScaleView) ViewController.getViewByAreaid(dbAreabasic.getArea_id());
                            iv.imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_XY);
                        }else {
                            VideoAndImageScaleView iv=(VideoAndImageScaleView) ViewController.getViewByAreaid(dbAreabasic.getArea_id());
                            iv.imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        GlideApp.with(MyProgram.this)
                                .load(mediapath)
                                .override(dbAreabasic.getArea_width(), dbAreabasic.getArea_height())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RotateTransformation(MyProgram.this,dbAreabasic.getRotation()*90f))
                                .into(((VideoAndImageScaleView) ViewController.getViewByAreaid(dbAreabasic.getArea_id())).imageview_mixplay);
                        LogUtil.e("devtrace", "MIX_LOOP--rotation: " + dbAreabasic.getRotation()+",特效："+dbAreabasic.getArea_sidertype());
                        Message msg2 = mHandler.obtainMessage();
                        msg2.what = 2004;
                        msg2.arg1 = NextMixPlayPosition;
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("basic", dbAreabasic);
                        msg2.setData(bundle1);
                        LogUtil.e("devtrace", "MIX_LOOP--停留时间: " + mixplay_list.get(NextMixPlayPosition).getDwellTime());
                        // The delay is fade-in plus fade-out plus dwell: in "3", out "2" and dwell
                        // "10" give 300 + 200 + 10000 = 10500 ms. The message carries the row just
                        // read from the database, not the one that was received.
                        mHandler.sendMessageDelayed(msg2, pic_in_time1 + pic_out_time1 + pic_stay_time);
                    } catch (IOException e) {
                        LogUtil.e("devtrace", "MIX_LOOP-erro: " + e.getMessage());
                    }

                }
                break;

                //视频列表选中当前项
                case 888:
                    DbManager db_video = x.getDb(((MyApplication)(MyProgram.this
                            .context.getApplicationContext())).getDaoConfig());
                    String area_id_video = ViewController.getCurInterface().getAreaId();
                    LogUtil.d("area_id", "video" + area_id_video);
                    AreaBasic areaBasic_video = new AreaBasic();
                    try {
                        areaBasic_video = db_video.selector(AreaBasic.class)
                                .where("area_id", "=", area_id_video).findFirst();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // The same selection restore, for the video grid.
                    dangqianID_one = areaBasic_video.getIcon_position();
                    if (GV_video_list_one.getCount() != 0 && dangqianID_one >= 0) {
                        try {
                            GV_video_list_one.performItemClick(GV_video_list_one.getChildAt(0), dangqianID_one,
                                    GV_video_list_one.getItemIdAtPosition(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;


                case 2005:
                    String colorjson = (String) msg.obj;
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a few color names, and
                    // throws IllegalArgumentException on anything else.
                    child_container.setBackgroundColor(Color.parseColor(colorjson));
                    break;


            }
        }
    };

    private boolean first_lock = false;
    private int[] animationIndexlist = new int[]{0, 99, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24};

    /**
     * Glide transformation that rotates the whole bitmap by a fixed angle in degrees.
     * Bitmap.createBitmap sizes the output to the rotated bounds, so 90° turns 1920x1080 into
     * 1080x1920. outWidth and outHeight are not used, and filtering is on.
     */
    public class RotateTransformation extends BitmapTransformation {

        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {

            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

        }

        public String getId() {

            // The id includes the angle, so each rotation gets its own id, for example
            // "rotate90.0".
            return "rotate" + rotateRotationAngle;
        }

        /**
         * Nothing is added to the key. Both loads here turn off memory and disk caching, so no
         * cached result is reused.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

}
