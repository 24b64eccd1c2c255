package com.jalriza.lingxin_app.Business;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout.LayoutParams;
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
import android.widget.Toast;
import android.widget.VideoView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.getbase.floatingactionbutton.FloatingActionButton1;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.google.gson.Gson;
import com.jalriza.baselibrary.app.AppContext;
import com.jalriza.baselibrary.matisse.GifSizeFilter;
import com.jalriza.baselibrary.matisse.Glide4Engine;
import com.jalriza.common.utils.DisplayUtils;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.PicAnimotionUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.PictureArrayUtils;
import com.jalriza.devicescan.util.SpUtils;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.Activity.AreaPageDwellTimeActivity;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.CalculateWordEffect;
import com.jalriza.lingxin_app.GlideApp;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.MixPlayOperatingSql;
import com.jalriza.lingxin_app.MySql.OperatingImageOne;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.PlanWeekDay;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.PlayTmsBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.MySql.VideoOperatingSql;
import com.jalriza.lingxin_app.MySql.WebOperatingSql;
import com.jalriza.lingxin_app.MySql.WordOperatingSql;
import com.jalriza.lingxin_app.ProgramManagement.AreaFrame;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.ContainerView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.MusicSelected;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.Web;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ClockPropertyView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.utils.DBUtils;
import com.jalriza.lingxin_app.ProgramManagement.words;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.ProgramVideoAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.Bean9902;
import com.jalriza.lingxin_app.bean.BmgNotify;
import com.jalriza.lingxin_app.bean.DateBean;
import com.jalriza.lingxin_app.bean.DeviceLockState;
import com.jalriza.lingxin_app.bean.FileInfo;
import com.jalriza.lingxin_app.bean.IpMac;
import com.jalriza.lingxin_app.bean.PlayPlanBean;
import com.jalriza.lingxin_app.bean.PlayPlanDetails;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.bean.ReturnSetInfo;
import com.jalriza.lingxin_app.bean.TextSizeChange;
import com.jalriza.lingxin_app.bean.TimeBean;
import com.jalriza.lingxin_app.common.BitOperationUtil;
import com.jalriza.lingxin_app.controller.BitmapUtils;
import com.jalriza.lingxin_app.controller.ListenProgramListUtil;
import com.jalriza.lingxin_app.controller.SpannableUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;
import com.jalriza.lingxin_app.image.Bimp;
import com.jalriza.lingxin_app.language.DataEquipment;
import com.jalriza.lingxin_app.utils.ImageDecodeUtils;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

// Program editing activity: wires up the picture list, spinners, text fields, checkbox,
// number picker and buttons that edit picture and area settings, saving changes to the database.
//我的程序
/**
 * Activity that is also its own click, focus, text-change and radio-group listener, so one
 * instance can be registered on all of those views.
 *
 * This activity builds the editing areas of one program from the database. It adds a view per area
 * type and wires playback timing through mHandler.
 *
 * 各区域编辑页面
 * 
 *
 * Screen for a video area. It shows the area's video list and a preview, and edits position, size,
 * rotation and volume.
 *
 * Program editing screen that places and updates areas (text, web, clock, image, video, mixed
 * play) and keeps their rows in the database in step with the views. Views are looked up through
 * ViewController by type code: 5 video, 18 and 13 clocks, 4 images, 7 mixed play.
 */
public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener
{
    private static final String TAG = "vincent";
    /**
     * Request codes must differ from each other so the returned result can be told apart; both are
     * non-negative, which Android requires for a result to be delivered.
     */
    private static final int REQUEST_CODE_CHOOSE = 239;
    private static final int REQUEST_ADD_SAME_CHOOSE = 240;
    /**
     * Static, so the value is shared by every instance of this activity and stays set after an
     * instance is destroyed.
     *
     * Static, so these values outlive the activity. onDestroy resets logo and hmRichEditText so
     * the next opening starts clean.
     */
    public static String lines;
    /**
     * Static and shared across instances; putting an existing Integer key again replaces the
     * earlier SpannableString.
     *
     * Static, keyed by the wordflag of a text area, and shared by every instance of this activity.
     * Case 1003 reads both maps with the same key.
     *
     * These are static maps shared by every instance of this activity, keyed by the text area
     * counter.
     *
     * 按文字布局标志保存的富文本
     *
     * Rich text per area, keyed by the SetTag extra. Cleared whenever another program is loaded
     * and in onDestroy.
     */
    public static HashMap<Integer, SpannableString> hmRichEditText = new HashMap<>();
    /**
     * Static like the map above, so views stored here outlive the instance that created them; a
     * repeated key replaces the earlier view.
     */
    public static HashMap<Integer, DragScaleView2> dragScaleViewHashMap = new HashMap<>();

    /**
     * These codes differ from each other, from IMAGE and VIDEO below, and from the request codes
     * above, so they can share one switch without ambiguity.
     */
    private static final int AREA_IMAGE = 2;
    private static final int AREA_VIDEO = 6;
    private static final int AREA_MIXPLAY = 7;
    private static final int ADD_MIXPLAY = 8;
    private static final int BMG_MUSIC = 9;

    //back键
    ImageView back_program;
    ImageView IV_Program_attributes;
    LinearLayout LL_Equipment_show;
    //设备左边
    RelativeLayout RL_Equipment_left;
    //设备上边
    RelativeLayout RL_Equipment_top;
    //设备下边
    RelativeLayout RL_Equipment_bottom;
    //设备右边
    RelativeLayout RL_Equipment_right;
    RelativeLayout LL_gram;
    LinearLayout LL_gram_disappear;
    RelativeLayout LL_delet_gram;
    LinearLayout LL_gram_show;
    //画面停留时间
    LinearLayout location;
    TextView xloc;
    TextView yloc;
    TextView viewWidth;
    TextView viewHeight;
    // 百分比
    //显示
    TextView percentage;
    TextView tv_precent;
    // ProgressBar进度条
    ProgressBar progressBar;
    //top
    //发送进度
    //进度显示
    LinearLayout LL_progress_show;
    RelativeLayout LL_progress2_show;
    ListView LV_Equipment_list;
    ListView LV_gram_list;
    TextView TV_shebei;
    TextView TV_jiemu;
    ImageView LL_determine;
    ClockScaleView clock_center;
    //mixplay
    ImageScaleView image_center;
    //文本显示
    // 居中框
    DragScaleView2 textshow_center;
    //视频显示
    VideoScaleView video_center;
    private VideoAndImageScaleView videoandimage_center;
    WebScaleView web_center;
    int clockTag;
    String clockstr;
    String upclockstr;
    String downclockstr;
    String clock_area_id;
    String clock_width;
    String clock_height;
    String clock_x;
    String clock_y;
    LinearLayout LL_video_hide;
    ImageView IV_Video_show;
    ImageView IV_Video_show_mixplay;
    GridView GV_video_list_one;
    // 记录上次设备宽
    int EqWidth;//点击变化后设备的宽高
    /**
     * Static while EqWidth is per instance, so the height is shared across instances and the width
     * is not.
     */
    public static int EqHeight;
    /**
     * Static, so every instance reads and writes the same area size.
     */
    public static int change_width; //区域的宽高
    public static int change_height;
    SpannableString info;
    SpannableString info_two;
    private SpannableString ss;
    LinearLayout LL_video_show;
    LinearLayout bt_v_layout;
    EditText et_v_width;
    EditText et_v_height;
    EditText et_v_x;
    EditText et_v_y;
    int frameWidth;
    int frameHeight;
    //控制栏
    //放大 缩小
    ImageView small;
    ImageView big;
    //运行值
    //显示区域的宽度
    public int ContainerWidth;
    //显示区域的高度
    public int ContainerHeight;

    float aa;
    float bb;
    /**
     * Container size before the latest zoom step. It is the divisor when area views are rescaled
     * to the new container size.
     */
    int beforewidth;
    int beforeheight;
    //文件安屏幕自适应之后的宽度
    int afterwidth;
    //文件适应屏幕后的高度
    int afterheight;
    int width;
    int height;
    int w;
    int H;
    LinearLayout bt_layout;
    RelativeLayout RL_setfour;
    GridView GV_list_one;
    /**
     * Area ids that are repainted on a timer: rotationList by 231, rotationList1 by 232,
     * rotationList2 by 233 and rotationList3 by 234. Those cases remove ids whose view is gone.
     *
     * Area ids whose frame is type 2, one list per area type: this one for images, 1 for video, 2
     * for text and 3 for clocks.
     */
    ArrayList<String> rotationList = new ArrayList<String>();
    ArrayList<String> rotationList1 = new ArrayList<String>();
    ArrayList<String> rotationList2 = new ArrayList<String>();
    ArrayList<String> rotationList3 = new ArrayList<String>();
    /**
     * One-based: the first page is 1, not 0.
     */
    int mCount = 1;    // 现在需要显示的是第几页
    ArrayList<String> imageList = new ArrayList<String>();
    LinearLayout LL_GV_list;
    ImageView image_add_one, image_add_one_mixplay;
    ImageView image_add_two;
    ImageView image_add_three;
    ImageView image_add_four;
    //发送
    //分屏页面 发送待选页面 待选视频列表 待选素材列表
    //发送程序
    LinearLayout LL_send_gram;
    RelativeLayout RL_send;
    ImageView IV_send;
    ImageView IV_gram;
    ImageView IV_delet;

    //下拉框 转场效果
    Spinner spinner1;
    Spinner spinner1m0;
    Spinner spinner1m1;
    Spinner spinner2;
    Spinner spinner3;
    CheckBox cb_roration;
    EditText et_width, et_width_mixplay;
    EditText et_height, et_height_mixplay;
    //动态大小
    EditText et_x, et_x_mixplay;
    EditText et_y, et_y_mixplay;
    ImageView setpausetime_allpic, setpausetime_mixplay;

    //视频分辨率
    TextView video_resolution, video_resolution_mixplay;      //视频预览区域右上角播放视频分辨率显示
    //视频时长
    TextView video_time, video_time_mixplay;            //视频预览区域右上角播放时间显示
    /**
     * Public and static, so any class can change it and every instance sees the change.
     *
     * This is the divisor applied to the container size when a new program row is written. It is 1
     * unless changed elsewhere.
     *
     * Static, so one value is shared by every MyProgram instance. It multiplies every area's
     * width, height, left and top when views are added.
     *
     * Static scale between typed coordinates and on-screen pixels, shared by every instance. At 1,
     * values pass through unchanged.
     *
     * Static zoom factor shared by every instance. The small/big buttons keep it in 1..20. Stored
     * program sizes are multiplied by it to get on-screen pixels and edit-field values.
     *
     * Scale from program units to view pixels, shared by every instance because it is static.
     * Positions are multiplied by it and reported values are divided by it, so it must not be 0.
     *
     * Factor from screen units to view pixels. Positions are multiplied by it before layout and
     * divided by it before being reported. onDestroy resets it to 1.
     */
    public static int logo = 1;
    /**
     * Public so other classes can test for this value; it differs from every other code in this
     * class.
     */
    public static final int END_SENDING = 520;            //发送结束 标志
    int colorful;

    EditText imageComeOutEdittext, mixplay_imageComeOutEdittext;
    EditText imageComeInEditext, mixplay_imageComeInEditext;

    Spinner spinner_mixplay_pic_animotorout, spinner_mixplay_pic_animotor, spinner_picScaleType, spinner_rotation, spinner_rotation2, spinner_rotation2_mixplay;

    //混播适配器
    private MixplayAdapter mixplayAdapter;

    //区域点击标志
    /**
     * Boxed Boolean starts as null, so using it in a condition before it is assigned throws
     * NullPointerException.
     */
    Boolean area_click = false;   //区域是否隐藏
    //区域设置
    /**
     * Same rule as area_click: it must be assigned before it is read as a boolean.
     */
    Boolean area_switch = false;
    String program_id = null;

    int wordsize;
    String text;
    String text_two;
    String text_width;
    String text_height;
    String text_x;
    String text_y;

    int Effect;

    ClockParameter CP;

    LinearLayout LL_imageshow_one;
    LinearLayout LL_imageshow_two;
    LinearLayout LL_imageshow_three;
    LinearLayout LL_imageshow_four;

    TextBasic textbasic;
    //下发节目
    //节目总结构体
    ProgramAllStruct programAllStruct;

    int minPrice = 0;                     //最少的发送数量
    DataEquipment data;
    List<VideoBasic> Videolist = new ArrayList<VideoBasic>();
    //轮播资源
    List<MixPlayBasic> mixPlayBeanList = new ArrayList<MixPlayBasic>();
    //数据显示
    List<PictureBasic> Picturelist = new ArrayList<PictureBasic>();    //图片

    //当前混播ID
    //视频Gridview当前控件的位置
    int dangqianID_one, dangqianID_mixplay;
    /**
     * Starts at -1 rather than 0, so the unset state can be told apart from a real 0.
     *
     * -1 means no picture item is selected. Case 1009 replaces it with the value stored for the
     * area.
     */
    int dangqianID = -1;
    /**
     * Index into mDevicesAdapter.sendMessage of the device being sent to. It is reset to 0 after
     * the last device.
     */
    int gram=0;
    //区域边框
    ImageView area_biankuan;

    /**
     * Static and shared by all instances; it starts false.
     */
    public static boolean IS_SACLE_TAG = false;

    LinearLayout mixplay_show_video, mixplay_show_image;

    CheckBox mixplay_CheckBox;

    LinearLayout bt_layout_mixplay;

    private static final int VIDEO = 5;
    private static final int IMAGE = 1;

    // 计算Xy缩放比例
    /**
     * Both limits start at 0 until a frame area size is assigned, and they are static, so one
     * instance's values stay for the next.
     */
    public static int Fwidth = 0;   //帧播放区宽的最大上限
    public static int Fheight = 0;  //帧播放区高的最大上限
    String music_flag = null;

    ViewGroup child_container;
    //混播gridview
    private GridView GV_list_one_mixplay;

    //图片适配器
    private ProgramPictureAdapter mPictureAdapter;
    private ProgramVideoAdapter mVideoAdapter;
    //混播列表
    private LinearLayout LL_mixplay_list, LL_mixplay_disappear;

    String videoheight; //视频宽高
    String videowidth;
    //视频默认ID
    String defaltvideoID;

    //是否添加标尺
	private int f_set_clock=0;
    //是否添加文字
	private int f_set_word=0;

    private HighLight mHightLight;

    int clockbottom;
    int clockright;
    int clockleft;
    int clocktop;
    int clockheight;
    int clockwidth;
    //是否有文字区域
    //文字布局的标志
    private int wordflag = 0;
    //时钟布局的标志
    private int clockflag = 0;
    //图片布局的标志
    private int imageflag = 0;
    //视频布局的标志
    private int videoflag = 0;
    //图文混播布局的标志
    private int mixplayflag = 0;
    //网页布局的标志
    private int webflag = 0;
    private ImageView mIvTimeProgram;

    //是否移动
    int clockwsitch = 0;
    RelativeLayout RL_area_cancle_top;
    RelativeLayout RL_area_cancle_right;
    RelativeLayout RL_area_cancle_bottom;
    RelativeLayout RL_area_cancle_left;
    int clocktime;
    Button btn1;
    Button btn2;
    int imagetag;
    private View focusView;
    private boolean pic_staytime_only = true;
    private SurfaceHolder holder;
    int model;
    private LinearLayout mLlSetMixPlayAreaFullScreen;
    private LinearLayout mLlSetVideoAreaFullScreen;
    int clocktime_two;
    private FloatingActionsMenu1 mMultiple_actions;
    private EditText mEtPlayCount;
    private LinearLayout mLlAddDate;
    private LinearLayout mLlSetFullScreen;
    //动态变化的量
    private LinearLayout mLlFullScreen;
    DataInputStream dis;

    DataOutputStream dos;
    Socket socket;
    String imagePath;
    String VideoPath;
    // 屏幕宽
    protected int screenWidth;
    // 屏幕高
    protected int screenHeight;
    String Broadcastinfo;

    /**
     * Static but not final, so a change by any instance is seen by all of them.
     */
    private static int DEFAULT = 3;

    String webid;
    String webpath;
    String web_width;
    String web_height;
    String web_x;
    String web_y;

    String imageshowid;
    String videotime;
    int webtime;
    int speed;
    String music_area_id = null;
    String Mac;
    String IP;
    int prompt = 0;
    String screen_id = null;
    String time = "0";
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
                                programAllStruct.getProgramStruct().setPasswd(BitOperationUtil.getEncryption((String) SpUtils.get(context, mDevicesAdapter.sendMessage.get(gram).getMac(), "")));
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
                    // clock view is replaced by a rebuilt one, and clock_center gets its own click
                    // listener again.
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
                            ClockScaleView oldClock = (ClockScaleView) ViewController.getViewByAreaid(area_top_id);
                            oldClock.closeClkthread();
                            child_container.removeView(oldClock);
                            ViewController.removeArea(oldClock.getType(), oldClock.getHNum());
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
                                    mDevicesAdapter.sendMessage.get(gram - 1) + getResources().getString(R.string.sendingFailure));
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
    /**
     * Keyed by String; adding an existing key replaces the earlier EnterAnimLayout.
     */
    HashMap<String, EnterAnimLayout> pic_map = new HashMap<String, EnterAnimLayout>();//加载 图片的容器
    private int[] animationIndexlist = new int[]{0, 99, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24};
    //图片隐藏按钮
    ImageView IV_click;

    String refreshtime;
    //数据
    Context context;

    /**
     * Starts false, so the first check that reads it sees the unlocked state.
     */
    private boolean first_lock = false;
    NumberPicker NP_time1;
    private NumberPicker NP_time_mixplay;

    private RadioGroup mRgPlayLoopMode;
    //控件
    private SelectDevicesAdapter mDevicesAdapter;
    //添加停留时间
    LinearLayout ll_set_pauseTime;
    LinearLayout ll_set_pauseTime_mixplay;
    private EditText devices_password;
    private ExecutorService mThreadPool; // 线程池
    private RadioGroup mRgVideoVolSw_mixplay;

    private RadioGroup mRgVideoVolSw;
    private LinearLayout mLinearPageDwellTime;

    IntentFilter intentFilter;
    IntentFilter intentFilter2;
    Receiver mreceiver;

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

    /**
     * A null or empty string yields 5; any other non-numeric text throws NumberFormatException.
     */
    private int doValue(String a){
        return
                Integer.parseInt(a==null || a.length()<1 ? "5" : a);
    }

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
							List<AreaBasic> areaBasicList = db.selector(AreaBasic.class).where("program_id", "=", programBasic.getProgram_id()).findAll();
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
					big.setFileLength(addJson.getBytes().length + "");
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

    public void showNextTipViewOnCreated() {
        // Builds the guide but does not show it. Steps are added only in the layout callback, once
        // the target views have been laid out. autoRemove(false) and intercept(true) mean touches
        // do not close the overlay, so it advances or closes only through clickKnown and
        // clickKnownMultiple. enableNext shows one step at a time.
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // mHightLight is already assigned when this runs, because the layout
                        // callback fires after the builder chain returns. Steps are shown in the
                        // order they are added below.
                        mHightLight
                                .addHighLight(R.id.back_program, R.layout.info_exit_program_edit, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        // Every step uses the same fixed tip position, not the
                                        // highlighted view's rect. With integer maths a 1080 x
                                        // 2340 px screen gives 864 px and 1404 px before px2dip.
                                        // The field context must be set before layout, or these
                                        // calls get null.
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.small, R.layout.info_known_zoom_out, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.big, R.layout.info_known_zoom_in, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_click, R.layout.info_lock_edit_area, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.image_dwell, R.layout.info_set_page_dwell_time, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_gram, R.layout.info_known_child_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_delet, R.layout.info_known_delete_child_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_send, R.layout.info_known_send_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.iv_guide, R.layout.info_known_pull_out_menu, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_a, R.layout.info_known_pull_out_menu, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_a, R.layout.info_known_add_text, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_b, R.layout.info_known_add_clock, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_c, R.layout.info_known_add_image, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_d, R.layout.info_known_add_video, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_f, R.layout.info_known_add_background_music, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_mixplay, R.layout.info_known_add_mixplay, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_h, R.layout.info_add_web_page, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                                    @Override
                                    public void onRemove() {
                                        // Guide finished: don't show it again and go back to navigation
                                        SharedPreferences preferences = getSharedPreferences("getIp", 0);
                                        // apply() writes in the background. The flag is stored
                                        // before the activity finishes, so the guide is not shown
                                        // again.
                                        preferences.edit().putBoolean("user_guide", false).apply();
                                        Intent intent = new Intent(MyProgram.this, NavigationActivity.class);
                                        // Value 0 is read by NavigationActivity. Its meaning is
                                        // defined there.
                                        intent.putExtra("show_program", 0);
                                        startActivity(intent);
                                        // Finishing keeps Back from returning to this guide
                                        // screen.
                                        finish();
                                    }
                                });
                        // show() is called only after every step and the remove callback are
                        // registered.
                        mHightLight.show();
                    }
                });
    }

    /**
     * Tip-button handler. It requires showNextTipViewOnCreated to have run, because mHightLight is
     * null before that. It advances while there is another step and otherwise ends the guide.
     */
    public void clickKnown(View view) {
        // Both checks are needed: next() is only valid while the overlay is up and a further step
        // exists.
        if (mHightLight.isShowing() && mHightLight.isNext()) {
            mHightLight.next();
        } else {
            // Ends the guide. The remove callback then writes the flag and switches to
            // NavigationActivity.
            remove(null);
        }
    }

    /**
     * Handler for steps that point into the floating menu. The menu is opened before advancing, so
     * the highlighted action is on screen. Like clickKnown, it requires mHightLight to be built
     * first.
     */
    public void clickKnownMultiple(View view) {
        // toggle() flips the state, so it is called only when the menu is collapsed. Otherwise a
        // second tap would close the menu.
        if (!mMultiple_actions.isExpanded()) {
            mMultiple_actions.toggle();
        }
        // This always advances, with no isNext check, unlike clickKnown.
        mHightLight.next();
    }

    /**
     * The view argument is ignored. Callers pass null.
     */
    private void remove(View view) {
        mHightLight.remove();
    }

    /**
     * 初始化
     */
    void SetupAreas(String prog_id) {
        LogUtil.d("vincent", "SetupAreas prog_id:" + prog_id);
        DbManager db = x.getDb(((MyApplication) (context.getApplicationContext())).getDaoConfig());
        ProgramBasic pbasic = null;
        try {
            // Only the empty string selects the lookup by screen_id. Any other value, null
            // included, is stored and used as the program id.
            if(!"".equals(prog_id)){
                program_id = prog_id;
                pbasic = db.selector(ProgramBasic.class).where("program_id", "=", program_id).findFirst();
            }else{
                pbasic = db.selector(ProgramBasic.class).where("screen_id", "=", screen_id).findFirst();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (pbasic != null) {


            String imagePath;
            String BmgColor;
            imagePath = pbasic.getBgImg();
            BmgColor = pbasic.getBgColor();
            String programId = pbasic.getProgram_id();
            BmgNotify bmgNotify = new BmgNotify();
            bmgNotify.setProgramId(programId);
            bmgNotify.setImagePath(imagePath);
            bmgNotify.setBmgColor(BmgColor);
            // The event is posted as sticky, so a subscriber that registers later still receives
            // the latest background image, color and program id.
            EventBus.getDefault().postSticky(bmgNotify);


            LogUtil.d("vincent", "SetupAreas " + pbasic.toString());
            program_id = pbasic.getProgram_id();
            // music_flag and music_area_id both start from the same stored value.
            music_flag = music_area_id = pbasic.getMusic_area_id();
            List<AreaBasic> arealist = null;
            try {
                arealist = db.selector(AreaBasic.class).where("program_id", "=", program_id).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // An empty or failed area query returns without building any views. The background
            // event has already been posted by then.
            if (arealist != null && arealist.size() > 0) {
                LogUtil.d("vincent", "SetupAreas " + arealist.toString());
                for (final AreaBasic basic : arealist) {
                    // Type 4 adds a picture view, 5 a video view, 7 a mixed view, 8 a text view,
                    // 18 or 13 a clock view and 6 a web view. Every other type is skipped.
                    if (basic.getArea_type() == 4) {
                        //图片类型
                        addPictureView(basic);

                        image_center.setOnClickListener(image_center);
                        image_center.setImageSwitch(basic.getArea_switch());

                        String picture_top_id = basic.getArea_top_id();

                        // Without a top id the area only shows a placeholder image and schedules
                        // no message.
                        if ((picture_top_id == null) || (picture_top_id.equals(""))) {
                            //没有id,说明没占位
                            image_center.setBackgroundResource(R.drawable.addimage);
                        } else {
                            //id一定存在 但不一定有资源
                            try {
                                PictureBasic picbasic = db.selector(PictureBasic.class).where("picture_id", "=", picture_top_id).findFirst();
                                // This stays 0 when no entry of Picturelist matches the top id. If
                                // several match, the loop keeps the last one.
                                final int finalPlayVideoPositon;
                                // This call runs before the loop because the loop reads
                                // Picturelist right after it.
                                querypathone();
                                int playPicPositon = 0;
                                for (int i = 0; i < Picturelist.size(); i++) {
                                    if (picture_top_id.equals(Picturelist.get(i).getPicture_id())) {

                                        playPicPositon = i;
                                    }
                                }

                                finalPlayVideoPositon = playPicPositon;
                                if (picbasic != null) {
                                    //有资源的情况
                                    String url = picbasic.getOrgFilePath();

                                    // Scale type 0 stretches the picture to fill the area. Any
                                    // other value fits it inside the area and keeps its aspect
                                    // ratio.
                                    if(basic.getPicScaleType()==0){
                                        ((ImageView) ViewController.getViewByAreaid(basic.getArea_id())).setScaleType(ImageView.ScaleType.FIT_XY);
                                    }else {
                                        ((ImageView) ViewController.getViewByAreaid(basic.getArea_id())).setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }
                                    // Both the memory and disk caches are skipped, so each load
                                    // reads the file again rather than serving an earlier decode
                                    // of the same path.
                                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)//不作任何磁盘缓存
                                            .override(basic.getArea_width(), basic.getArea_height())
                                            .transform(new RotateTransformation(this, basic.getRotation()*90))
                                            .into(((ImageView) ViewController.getViewByAreaid(basic.getArea_id())));

                                    // The animation layout is looked up by area id. An area with
                                    // no entry in pic_map passes null.
                                    PicAnimotionUtil.setRandom(0, pic_map.get(basic.getArea_id()));
                                    Message message = mHandler.obtainMessage();
                                    message.what = 2002;
                                    message.arg1 = finalPlayVideoPositon;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", basic);
                                    message.setData(bundle);

                                    // pic_staytime_only picks the area-wide pause time over the
                                    // picture's own dwell time. The picker then shows the same
                                    // value that set the delay.
                                    if (pic_staytime_only) {
                                        // The stored time is in seconds and the handler takes
                                        // milliseconds. A pause time of 5 schedules the message
                                        // 5000 ms later.
                                        mHandler.sendMessageDelayed(message, basic.getArea_pause_time() * 1000);
                                        NP_time1.setValue(basic.getArea_pause_time());
                                    } else {
                                        mHandler.sendMessageDelayed(message, picbasic.getDwellTime() * 1000);
                                        NP_time1.setValue(picbasic.getDwellTime());
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                        }

                        // BorderSW, BorderType, BorderEffect and BorderSpeed must all hold decimal
                        // integers, because Integer.parseInt throws on null or non-numeric text.
                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            // BorderType is an index into the list from
                            // PictureArrayUtils.getPictures(), so it must be below that list's
                            // size.
                            image_center.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            // The stored speed starts at 1 and the event's speed at 0. A stored
                            // speed of 3 is sent as 2.
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            event.setFirstEnter(1);
                            // frameWidth and frameHeight are fields, and they are set before the
                            // frame calls, so those calls run with this area's size in them.
                            frameWidth = basic.getArea_width();
                            frameHeight = basic.getArea_height();
                            imageViewFrame(event);
                            imageViewFrameSpeed(event);

                        }
                    } else if (basic.getArea_type() == 5) {
                        //视频类型
                        LogUtil.e("vincent", "add_video: " );
                        final VideoScaleView videoView = addVideoView(basic);

                        // Only the exact string "1" opens the volume. Null or any other value
                        // selects closed.
                        if ("1".equals(basic.getVideoVolumeSW())) {
                            mRgVideoVolSw.check(R.id.rg_video_vol_open);
                        } else {
                            mRgVideoVolSw.check(R.id.rg_video_vol_close);
                        }

                        videoView.setImageSwitch(basic.getArea_switch());

                        String video_top_id = basic.getArea_top_id();

                        if ((video_top_id != null) && (!video_top_id.equals(""))) {
                            //有资源id那么开始
                            VideoBasic videobasic = null;
                            List<VideoBasic> list = null;
                            // This stays 0 when no video in the area has the top id. With
                            // duplicates, the last match wins.
                            int playVideoPositon = 0;
                            try {
                                videobasic = db.selector(VideoBasic.class).where("video_id", "=", video_top_id).findFirst();
                                // An exception thrown by either query leaves the position at 0. It
                                // also leaves videobasic null when the first query is the one that
                                // fails.
                                list = db.selector(VideoBasic.class).where("area_id", "=", basic.getArea_id()).findAll();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getVideo_id().equals(video_top_id)) {
                                        playVideoPositon = i;
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            final int finalPlayVideoPositon = playVideoPositon;
                            //查询视频播放的到哪里；
                            if (videobasic != null) {
                                videoView.setVideoPath(videobasic.getVideo_path());
                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    // 当MediaPlayer播放器快绪之后的回调?
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // 开始播放视频
                                        mp.start();
                                    }
                                });
                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    //完成播放的回调?
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The message carries the position of the item that just
                                        // finished, plus the area itself under the key "basic".
                                        Message message = mHandler.obtainMessage();
                                        message.what = 2003;
                                        message.arg1 = finalPlayVideoPositon;
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("basic", basic);
                                        message.setData(bundle);
                                        mHandler.sendMessage(message);
                                    }
                                });
                                // Returning true marks the error as handled, so Android does not
                                // go on to call the completion listener and no 2003 message is
                                // posted for a failed video.
                                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                        return true;
                                    }
                                });

                                if (Integer.parseInt(basic.getBorderSW()) == 1) {

                                    MessageEvent event = new MessageEvent();
                                    videoView.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                                    event.setArea_id(basic.getArea_id());
                                    event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                                    event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                                    event.setFirstEnter(1);
                                    frameWidth = basic.getArea_width();
                                    frameHeight = basic.getArea_height();
                                    videoViewFrame(event);
                                    videoViewFrameSpeed(event);

                                }

                            }

                        }

                    } else if (basic.getArea_type() == 7) {
                        //混播类型
                        addMixplayView(basic);

                        if ("1".equals(basic.getVideoVolumeSW())) {
                            mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_open_mixplay);
                        } else {
                            mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_close_mixplay);
                        }

                        String video_top_id = basic.getArea_top_id();
                        if ((video_top_id != null) && (!video_top_id.equals(""))) {
                            //有资源id那么开始
                            MixPlayBasic mixplaybasic = null;

                            List<MixPlayBasic> list_mixplay = null;
                            // The position is the index of the top resource within this area's
                            // list. It stays 0 if nothing matches.
                            int playmixplayPositon = 0;
                            try {
                                list_mixplay = db.selector(MixPlayBasic.class).where("area_id", "=", basic.getArea_id()).findAll();
                                mixplaybasic = db.selector(MixPlayBasic.class).where("resources_id", "=", video_top_id).findFirst();
                                for (int i = 0; i < list_mixplay.size(); i++) {
                                    if (list_mixplay.get(i).getResources_id().equals(video_top_id)) {
                                        playmixplayPositon = i;
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            if (mixplaybasic != null) {
                                String url = mixplaybasic.getOrgpath();
                                LogUtil.e("vincent", "mixPlayBasic: " + mixplaybasic.getRemain());
                                LogUtil.e("vincent", "mixPlayBasic: " + mixplaybasic.getDwellTime());
                                // The suffix is whatever follows the last dot. "clip.MP4" gives
                                // "MP4" and takes the video branch. A path with no dot gives the
                                // whole path, which also takes the video branch.
                                String suffix = url.substring(url.lastIndexOf(".") + 1);

                                final int finalPlayMixPositon = playmixplayPositon;

                                // The match ignores case, so "PNG" and "png" both count as images.
                                // Any other suffix is handed to the video view.
                                if (suffix.equalsIgnoreCase("jpg") || suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("gif") || suffix.equalsIgnoreCase("jpeg") || suffix.equalsIgnoreCase("bmp")) {

                                    // The outer containers and the inner views are toggled
                                    // together, so only the image side or only the video side is
                                    // shown at any time.
                                    mixplay_show_video.setVisibility(View.GONE);
                                    mixplay_show_image.setVisibility(View.VISIBLE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);

                                    if(basic.getPicScaleType()==0){
                                        ((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }else {
                                        ((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }
                                    Glide.with(this)
                                            .load(url)
                                            .override(basic.getArea_width(), basic.getArea_height())
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不作任何磁盘缓存
                                            .transform(new RotateTransformation(this, basic.getRotation()*90))
                                            .into(((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay);

                                    Message message = mHandler.obtainMessage();
                                    message.what = 2004;
                                    message.arg1 = finalPlayMixPositon;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", basic);
                                    message.setData(bundle);

                                    // Here the dwell time is stored as text and must parse as an
                                    // integer. "8" becomes an 8000 ms delay.
                                    mHandler.sendMessageDelayed(message, (Integer.parseInt(mixplaybasic.getDwellTime())) * 1000);
                                    LogUtil.e("vincent", "getDwellTime--1: " +mixplaybasic.getDwellTime());
                                    NP_time_mixplay.setValue(Integer.parseInt(mixplaybasic.getDwellTime()));

                                }else{
                                    mixplay_show_video.setVisibility(View.VISIBLE);
                                    mixplay_show_image.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.GONE);

                                    videoandimage_center.videoview_mixplay.setVideoPath(url);
                                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        // 当MediaPlayer播放器快绪之后的回调?
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            // 开始播放视频
                                            mp.start();
                                        }
                                    });
                                    videoandimage_center.videoview_mixplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        //完成播放的回调?
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {

                                            Message message = mHandler.obtainMessage();
                                            message.what = 2004;
                                            message.arg1 = finalPlayMixPositon;
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("basic", basic);
                                            message.setData(bundle);
                                            mHandler.sendMessage(message);
                                        }
                                    });
                                    // Returning true marks the error as handled, so the completion
                                    // listener above does not run and no 2004 message follows a
                                    // failed clip.
                                    videoandimage_center.videoview_mixplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }

                            }

                        }

                    } else if (basic.getArea_type() == 8) {
                        //文字类型
                        LogUtil.e("vincent", "basic.getArea_top_id: " + basic.getArea_top_id());
                        // The view receives wordflag + 1, but the two static maps below are keyed
                        // by wordflag itself.
                        final DragScaleView2 dragScaleView = new DragScaleView2(this, mHandler, basic.getArea_top_id(), wordflag + 1);
                        addTextView(basic, dragScaleView);
                        dragScaleView.setOnClickListener(dragScaleView);
                        dragScaleView.setImageSwitch(basic.getArea_switch());
                        String text_top_id = basic.getArea_top_id();
                        if ((text_top_id == null) || (text_top_id.equals(""))) {
                            //没有id,说明没占位
                        } else {
                            //id一定存在 但不一定有资源
                            TextBasic textbasic = null;
                            try {
                                textbasic = db.selector(TextBasic.class).where("text_id", "=", text_top_id).findFirst();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            if (textbasic != null) {
                                textbasic.getText();
                                String text_size = textbasic.getFontSize();
                                // The font size is applied only when the stored text is non-empty.
                                // It must then parse as an integer.
                                if (!TextUtils.isEmpty(text_size)) {
                                    dragScaleView.setTextSize(Integer.parseInt(text_size));
                                }

                                SpannableString SpannableString_ss = SpannableUtils.getSpannableStringFromJson(textbasic);
                                LogUtil.e("vincent", "SpannableString_ss: " +SpannableString_ss.toString());
                                dragScaleView.setText(SpannableString_ss);
                                // Both maps are static, so entries outlive this activity and a
                                // later put under the same wordflag replaces the earlier entry.
                                hmRichEditText.put(wordflag, SpannableString_ss);
                                dragScaleViewHashMap.put(wordflag, dragScaleView);
                            }
                        }

                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            dragScaleView.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            frameHeight = basic.getArea_height();
                            frameWidth = basic.getArea_width();
                            event.setFirstEnter(1);
                            textViewFrame(event);
                            textFrameSpeed(event);

                        }


                    } else if (basic.getArea_type() == 18 || basic.getArea_type() == 13) {
                        //时钟类型
                        addClockView(basic);
                        clock_center.setOnClickListener(clock_center);

                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            clock_center.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            frameHeight = basic.getArea_height();
                            frameWidth = basic.getArea_width();
                            event.setFirstEnter(1);
                            clockViewFrame(event);
                            clockViewFrameSpeed(event);

                        }

                    } else if (basic.getArea_type() == 6) {
                        //web区域类型
                        addWebView(basic);
                        web_center.setOnClickListener(web_center);
                    } else {
                        // Unknown area types are skipped, and the remaining areas are still
                        // processed.
                        continue;
                    }
                }
            } else {
                return;
            }
        }else{
            LogUtil.e("vincent", "add_audio: " );
            // When no program row exists, a new program and a type 10 area are created. Both use
            // fresh random ids, and the area's id is music_area_id.
            program_id = UUID.randomUUID().toString();

            music_area_id = UUID.randomUUID().toString();

            // This is integer division by logo. With logo 1 a 1920 wide container stays 1920. With
            // logo 2 it becomes 960, and an odd width drops its remainder.
            DBOperatingSql.addProgram(this, screen_id, program_id, music_area_id, 0, 0, ContainerWidth / MyProgram.logo, ContainerHeight / MyProgram.logo);
            AreaOperatingSql.addArea(this, program_id, music_area_id, 10);
        }
    }

    /**
     * Does nothing when the picture view has not been created. Otherwise it stretches the image to
     * the area's width and height.
     */
    private void loadImageView(AreaBasic basic, String url) {
        if (image_center != null) {
            image_center.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(url).override(basic.getArea_width(), basic.getArea_height()).into(image_center);
        }
    }

    /**
     * Sets NumberPicker's private divider height field to 2 by reflection. When no field of that
     * name exists, the picker is left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker numberpiker) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDividerHeight")) {

                pf.setAccessible(true);
                try {
                    pf.set(numberpiker, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The loop stops after the first field with that name.
                break;
            }
        }
    }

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

    private void initData(){
         querypathone();
        queryVideoPath();
        GV_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String imagepath = Picturelist.get(position).getOrgFilePath();
                // imageshowid becomes the clicked picture's area id. The spinner, text and picker
                // listeners below all write to the rows that match it.
                imageshowid = Picturelist.get(position).getArea_id();
                image_center = (ImageScaleView) ViewController.getCurView();
                String picid = Picturelist.get(position).getPicture_id();
                String area_id = Picturelist.get(position).getArea_id();
                AreaOperatingSql.updateAreaTopId(context, area_id, picid);
                et_x.setFocusable(true);
                et_x.setFocusableInTouchMode(true);
                // Each requestFocus moves focus on, so et_height ends up focused. The cursor is
                // then placed at the end of its text.
                et_x.requestFocus();
                et_y.setFocusable(true);
                et_y.setFocusableInTouchMode(true);
                et_y.requestFocus();
                et_width.setFocusable(true);
                et_width.setFocusableInTouchMode(true);
                et_width.requestFocus();
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                et_height.requestFocus();
                spinner1.setEnabled(true);
                spinner2.setEnabled(true);
                spinner3.setEnabled(true);
                NP_time1.setEnabled(true);
                spinner_rotation2.setEnabled(true);

                spinner1.setGravity(Gravity.CENTER);
                spinner_rotation2.setGravity(Gravity.CENTER);
                // dangqianID keeps the clicked grid position and stays -1 until the first click.
                dangqianID=position;
                et_x.setText(xloc.getText().toString());
                LogUtil.e("vincent","设置坐标--1: ");
                et_y.setText(yloc.getText().toString());
                et_width.setText(viewWidth.getText().toString());
                et_height.setText(viewHeight.getText().toString());
                et_height.setSelection(et_height.getText().length());
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaitem = new AreaBasic();
                try {
                    areaitem = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                    // The clicked position is saved as the area's icon_position. The dwell-time
                    // picker later uses it to find which picture to update.
                    areaitem.setIcon_position(position);

                    mPictureAdapter.notifyDataSetChanged();
                    db.saveOrUpdate(areaitem);
                    loadImageView(areaitem,imagepath);
                    // When pic_staytime_only is set, the picker keeps its current value instead of
                    // taking the picture's dwell time.
                    if(!pic_staytime_only){
                        PictureBasic pb=Picturelist.get(position);
                        NP_time1.setValue(pb.getDwellTime());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (areaitem!= null){
                    int type=areaitem.getArea_type();
                    // area_sidertype must hold an integer string, because parseInt throws a
                    // NumberFormatException on null or non-numeric text.
                    int sidertypei = Integer.parseInt(areaitem.getArea_sidertype());
                    int picstylein = Integer.parseInt(formatterText0(areaitem.getPicStyleIn()));
                    int picstyleout = Integer.parseInt(formatterText0(areaitem.getPicStyleOut()));
                    String picstyleintime = areaitem.getPicStyleInTime();
                    String picstyleouttime = areaitem.getPicStyleOutTime();

                    // Areas saved without entry or exit times show 5 in the time fields.
                    if(picstyleintime==null){
                        picstyleintime="5";
                    }
                    if(picstyleouttime==null){
                        picstyleouttime="5";
                    }

                    // Stored in and out styles go through indexofAnimation before being used as
                    // spinner positions. The spinner listeners save animationIndexlist[i], so a
                    // saved value only reselects the same entry if the two lookups agree.
                    int innumberIndex=indexofAnimation(picstylein);
                    int outnumberIndex=indexofAnimation(picstyleout);

                    if(type==4){
                        // Stored side type 6 is shown at spinner position 0, and every other type
                        // moves up by one. For example, stored 2 selects position 3. spinner1's
                        // listener applies the reverse mapping.
                        if(sidertypei==6)
                            sidertypei=0;
                        else sidertypei+=1;
                        spinner1.setSelection(sidertypei);
                        spinner1m0.setSelection(innumberIndex);
                        spinner1m1.setSelection(outnumberIndex);
                        imageComeInEditext.setText(picstyleintime);
                        imageComeOutEdittext.setText(picstyleouttime);
                    }else{
                        spinner1.setSelection(sidertypei);
                    }
                    spinner_rotation2.setSelection(areaitem.getRotation());
                }
            }
        });
        spinner_rotation2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area=db.selector(AreaBasic.class).where("area_id", "=",imageshowid).findFirst();
                    LogUtil.e("vincent", "spinner_rotation2: "+area );

                    if (area!=null){
                        area.setRotation(i);
                        db.saveOrUpdate(area);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
              }
        });
        spinner_picScaleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area=db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    LogUtil.e("vincent", "onItemSelected: "+area);
                    if (area!=null) {
                        area.setPicScaleType(i);
                        db.saveOrUpdate(area);
                    }

                }catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // spinner position 0 maps to side type 6, the others shift down by one
                int sidertype=i;
                if(sidertype!=0)
                    sidertype-=1;
                else sidertype=6;

                LogUtil.e("vincent", "onItemSelected: "+sidertype +",position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();
                try {
                    area.setArea_sidertype(sidertype + "");
                     LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    // The blank AreaBasic only supplies the named column. Every row whose area_id
                    // matches imageshowid gets that one column written, and its other columns stay
                    // unchanged.
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "area_sidertype");

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1m0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.i("99889", "选择1：" + String.valueOf(i));
                // Position 0 disables the entry-time field, and any other position enables it.
                imageComeInEditext.setEnabled(i != 0);
                LogUtil.e("vincent", "onItemSelected: 0,position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    // The spinner position is saved through animationIndexlist, so the spinner
                    // entries must line up with that array's order and length.
                    area.setPicStyleIn(animationIndexlist[i] + "");
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleIn");

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1m1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.i("99889", "选择2：" + String.valueOf(i));
                // Position 0 disables the exit-time field, and any other position enables it.
                imageComeOutEdittext.setEnabled(i != 0);
                LogUtil.e("vincent", "onItemSelected: 0,position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area.setPicStyleOut(animationIndexlist[i] + "");
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleOut");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imageComeOutEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("vincent", "picstyleouttime afterTextChanged: " +s );
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();
                try {
                    area.setPicStyleOutTime(convert(s,imageComeOutEdittext));
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid);

                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleOutTime");

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageComeInEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtil.e("vincent", "picstyleintime afterTextChanged: " +s );
                // Updates are skipped while the field is empty or no view has been recorded in
                // focusView.
                if (focusView!=null&&!TextUtils.isEmpty(s)) {
                    DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    AreaBasic area = new AreaBasic();
                    try {
                        area.setPicStyleInTime(convert(s,imageComeInEditext));
                        LogUtil.e("vincent", "picintime-afterTextChanged: " +imageshowid);
                        db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleInTime");

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mixplay_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checkbox state is passed straight to sameAllMiximageEffect on every change.
                sameAllMiximageEffect(b);
            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                PictureBasic area = new PictureBasic();
                try {
                    // The same value is written to both the entry and exit move speeds, so they
                    // always match after this spinner changes.
                    area.setRemain(i+"");
                    db.update(area, WhereBuilder.b("id", "=", imageshowid), "picture_clear");
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                PictureBasic area = new PictureBasic();
                try {
                    // The same value is written to both the entry and exit move speeds, so they
                    // always match after this spinner changes.
                    area.setMovespeed_in(CalculateWordEffect.imagespeed(i) * 5 + "");
                    area.setMovespeed_out(CalculateWordEffect.imagespeed(i) * 5 + "");
                    db.update(area, WhereBuilder.b("id", "=", imageshowid), "movespeed_in", "movespeed_out");

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!et_x.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_y.getText().toString().equals("") && !et_height.getText().toString().equals(""))//如果输入框的内容不为空
                {
                    // Entered values are scaled by logo into view pixels, and values read back
                    // from the view are divided by logo. Integer.parseInt throws on any non-digit
                    // text, because only emptiness is checked.
                    int x = (Integer.parseInt(et_x.getText().toString())) * logo;//坐标x输入框的内容给Left
                    int y = (Integer.parseInt(et_y.getText().toString())) * logo;//坐标y
                    // The view's right and bottom edges are left + width and top + height. With
                    // logo 1, x 10, y 20, width 100 and height 50, this gives layout(10, 20, 110,
                    // 70).
                    int width = (Integer.parseInt(et_width.getText().toString())) * logo + x;//坐标width
                    int height = (Integer.parseInt(et_height.getText().toString())) * logo + y;//坐标height
                    image_center.layout(x, y, width, height);  // 调用控件layout设置坐标及宽高；

                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    // x and y are rounded with Math.rint, which rounds halves to even, while w and
                    // h use integer division, which truncates. With logo 2, an x of 21 gives
                    // rint(10.5) = 10 and a width of 201 gives 100.
                    bundle.putInt("x", (int) Math.rint((float) image_center.getX() / logo));
                    bundle.putInt("y", (int) Math.rint((float) image_center.getY() / logo));
                    bundle.putInt("w", image_center.getWidth() / logo);
                    bundle.putInt("h", image_center.getHeight() / logo);
                    msg.setData(bundle);
                    msg.what = 1002;
                    mHandler.sendMessage(msg);

                    // layout() alone is overwritten on the next layout pass, so the resulting size
                    // and position are copied into the layout params. This keeps the view where it
                    // was placed.
                    FrameLayout.LayoutParams Rparams = (FrameLayout.LayoutParams) image_center.getLayoutParams();  //取控件当前的布局参数
                    Rparams.width = image_center.getWidth();
                    Rparams.height = image_center.getHeight();
                    Rparams.leftMargin = (int) image_center.getX();
                    Rparams.topMargin = (int) image_center.getY();
                    image_center.setLayoutParams(Rparams);  //使设置好的布局参数应用到控件
                } else {
                    ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
                }
            }
        });

        bt_layout_mixplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This uses the same steps as bt_layout, applied to the mixed-play view and its
                // own four fields.
                if (!et_x_mixplay.getText().toString().equals("") && !et_width_mixplay.getText().toString().equals("") && !et_y_mixplay.getText().toString().equals("") && !et_height_mixplay.getText().toString().equals(""))//如果输入框的内容不为空
                {
                    int x = (Integer.parseInt(et_x_mixplay.getText().toString())) * logo;//坐标x输入框的内容给Left
                    int y = (Integer.parseInt(et_y_mixplay.getText().toString())) * logo;//坐标y
                    int width = (Integer.parseInt(et_width_mixplay.getText().toString())) * logo + x;//坐标width
                    int height = (Integer.parseInt(et_height_mixplay.getText().toString())) * logo + y;//坐标height
                    videoandimage_center.layout(x, y, width, height);  // 调用控件layout设置坐标及宽高；

                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", (int) Math.rint((float) videoandimage_center.getX() / logo));
                    bundle.putInt("y", (int) Math.rint((float) videoandimage_center.getY() / logo));
                    bundle.putInt("w", videoandimage_center.getWidth() / logo);
                    bundle.putInt("h", videoandimage_center.getHeight() / logo);
                    msg.setData(bundle);
                    msg.what = 1002;
                    mHandler.sendMessage(msg);

                    FrameLayout.LayoutParams Rparams = (FrameLayout.LayoutParams) videoandimage_center.getLayoutParams();  //取控件当前的布局参数
                    Rparams.width = videoandimage_center.getWidth();
                    Rparams.height = videoandimage_center.getHeight();
                    Rparams.leftMargin = (int) videoandimage_center.getX();
                    Rparams.topMargin = (int) videoandimage_center.getY();
                    videoandimage_center.setLayoutParams(Rparams);  //使设置好的布局参数应用到控件
                } else {
                    ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
                }
            }
        });


        // Dwell time is limited to 1 to 255.
        NP_time1.setMinValue(1);
        NP_time1.setMaxValue(255);
        NP_time1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Message 2000 is sent one second after the finger lifts. Returning false
                    // leaves the touch to the picker's own handling.
                    mHandler.sendEmptyMessageDelayed(2000, 1000);
                }
                return false;
            }
        });
        NP_time1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                    minPrice = newVal;
                    DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    try {
                        // The new value goes to the picture at the area's icon_position and also
                        // becomes the area's pause time. Any exception is caught, so a missing
                        // area row or a position outside Picturelist is only printed.
                        AreaBasic area=db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                        int posi=area.getIcon_position();
                        PictureBasic pictureBasic=Picturelist.get(posi);
                        pictureBasic.setDwellTime(newVal);

                        db.saveOrUpdate(pictureBasic);
                        area.setArea_pause_time(newVal);
                        db.saveOrUpdate(area);
                        LogUtil.e("vincent", "onValueChange: "+ newVal);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

            }
        });
        GV_list_one.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picture id and area id are captured before the dialog opens. The confirm
                // handler runs later, after the list may already have changed.
                final int picture_id = Picturelist.get(i).getId();//删除数据库指定
                final String area_id=Picturelist.get(i).getArea_id();
                // ViewController.cvNum is set to the long-pressed position before deletion is
                // confirmed.
                ViewController.cvNum=i;//设置成为删除的位置
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                normalDialog.setMessage(getApplication().getResources().getString(R.string.deleteimage));
                normalDialog.setPositiveButton(getApplication().getResources().getString(R.string.determine),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AreaBasic areacvori=new AreaBasic();
                                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                                try {
                                    db.delete(PictureBasic.class, WhereBuilder.b("id", "=", picture_id));

                                    // If deleting or querying fails, areacvori stays a blank
                                    // AreaBasic.
                                    areacvori=db.selector(AreaBasic.class).where("area_id","=",area_id).findFirst(); //获取到旧区域所选中的图片所属的区域，

                                } catch (DbException e) {

                                }
                                // The picture list is reloaded after the delete. The checks below
                                // rely on its new size.
                                querypathone();

                                // The area's icon_position is clamped to the last remaining index
                                // so it never points past the end of the shortened list. For
                                // example, with two pictures left and position 2, it becomes 1.
                                if(Picturelist.size()-1<areacvori.getIcon_position()){
                                    areacvori.setIcon_position(Picturelist.size()-1);  //判断旧区域的数据是否越界
                                    WhereBuilder  builder3= WhereBuilder.b("area_id", "=", area_id);
                                     try {
                                        db.update(areacvori,builder3,"icon_position");  //更新关联的区域参数
                                    } catch (DbException e) {

                                        e.printStackTrace();
                                    }
                                }

                                image_center = (ImageScaleView) ViewController.getCurView();//image_center赋值
                                // If pictures remain, the first one is shown and becomes the
                                // area's top picture. If none remain, the area row, its views and
                                // its ViewController entry are removed, and the picture grid is
                                // hidden.
                                if (Picturelist.size() > 0) {
                                    PictureBasic picitem = Picturelist.get(0);
                                    String path=picitem.getOrgFilePath();
                                    loadImageView(areacvori, path);

                                    //设置该区域图片主id
                                    AreaOperatingSql.updateAreaTopId(context, area_id, picitem.getPicture_id());
                                } else {
                                    //所有图片都删除，则删除这个带编程区域
                                    DBOperatingSql.deleteAreaByAreaId(getBaseContext(), area_id);
                                    // The area list is re-queried after the area row is deleted.
                                    queryAreaList();
                                    child_container.removeView(ViewController.getCurView());
                                    child_container.removeView(pic_map.get(area_id));
                                    if(ViewController.getCurInterface()!=null){
                                        ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                    }
                                    LL_GV_list.setVisibility(View.GONE);
                                }
                            }
                        });
                normalDialog.show();

                return true;
            }
        });
        videoListener();
        queryMixPlayPath();
        mixplayListener();
    }

    /**
     * Normalises a duration field: empty gives "5", dots are stripped rather than rounded, so
     * "2.5" becomes "25", and exactly "0" gives "5". The field is rewritten only in the dot and
     * "0" cases.
     */
    private String convert(CharSequence s, EditText view) {
        String s1=s.toString()+"";
        if (s1.length()<1) {
            s1="5";
        }

        if (s1.contains(".")) {
            s1=s1.replace(".",""); //去掉小数点
            view.setText(s1);
        }

        if (s1.equals("0")) {
            //防止出现0秒停留时间
            s1="5";
            view.setText("5");
        }

        return s1;
    }

//如果所有图片都是相同停留和效果，则将此图的停留时间等都改为一样(同步到其它几张图的设置里面去)
    private void sameAllMiximageEffect(boolean isChecked) {

        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
//获取当前图片--根据imageid
            AreaBasic area2 = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
            // The flag is saved even when unchecked; turning it off leaves the copied values on
            // every image.
            area2.setSameEffect(isChecked);
            db.saveOrUpdate(area2);//保存到本地数据库。
            if (isChecked) {
                sameMixImageWithInfo(area2,db);
            }


        } catch (Exception e) {
            // Any failure, including one partway through the sync, is only printed, so entries
            // already saved keep the new values.
            e.printStackTrace();
        }

    }

    private void sameMixImageWithInfo(AreaBasic area2,DbManager db) throws DbException {
        if (area2.isSameEffect()) {//如果是相同的，则将此图的停留时间等都改为一样.

            // Icon position must be a valid index into mixPlayBeanList; the source entry is also
            // rewritten with its own values and saved.
            int i = area2.getIcon_position();
            MixPlayBasic mixplaybean=mixPlayBeanList.get(i);

            for (int j=0;j<mixPlayBeanList.size();j++) {
                MixPlayBasic mixplaybean2=mixPlayBeanList.get(j);
                mixplaybean2.setPicStyleInTime(mixplaybean.getPicStyleInTime());
                mixplaybean2.setPicStyleIn(mixplaybean.getPicStyleIn());
                mixplaybean2.setPicStyleOut(mixplaybean.getPicStyleOut());
                mixplaybean2.setPicStyleOutTime(mixplaybean.getPicStyleOutTime());
                mixplaybean2.setDwellTime(mixplaybean.getDwellTime());
                db.saveOrUpdate(mixplaybean2);
            }
        }
    }

    /**
     * Wires the list, spinner, text and picker listeners for the mixplay area. They all find their
     * target through imageshowid and the area's stored icon_position, so an item must be clicked
     * first to set imageshowid.
     */
    private void mixplayListener( ) {
        GV_list_one_mixplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                // Each requestFocus moves focus on to the next field, so only the height field
                // keeps it.
                et_x_mixplay.setFocusable(true);
                et_x_mixplay.setFocusableInTouchMode(true);
                et_x_mixplay.requestFocus();

                et_y_mixplay.setFocusable(true);
                et_y_mixplay.setFocusableInTouchMode(true);
                et_y_mixplay.requestFocus();

                et_width_mixplay.setFocusable(true);
                et_width_mixplay.setFocusableInTouchMode(true);
                et_width_mixplay.requestFocus();

                et_height_mixplay.setFocusable(true);
                et_height_mixplay.setFocusableInTouchMode(true);
                et_height_mixplay.requestFocus();
                LogUtil.e("vincent","mixplayclick: "+xloc.getText().toString());
                et_x_mixplay.setText(xloc.getText().toString());
                et_y_mixplay.setText(yloc.getText().toString());
                et_width_mixplay.setText(viewWidth.getText().toString());
                et_height_mixplay.setText(viewHeight.getText().toString());
                et_height_mixplay.setSelection(et_height_mixplay.getText().length());
                final String id= mixPlayBeanList.get(position).getResources_id();
                String  areaID= mixPlayBeanList.get(position).getArea_id();
                final String bgPhotoPath=mixPlayBeanList.get(position).getOrgpath();
                imageshowid=mixPlayBeanList.get(position).getArea_id();
                MixPlayBasic mpb = mixPlayBeanList.get(position);
                String picStyleInTime = mpb.getPicStyleInTime();
                String picStyleOutTime = mpb.getPicStyleOutTime();
                // A missing in or out style counts as 0, and a missing time counts as "5". A style
                // string that is not numeric makes parseInt throw, and nothing here catches it.
                int picStyleIn = 0;
                int picStyleOut = 0;
                if (mpb.getPicStyleIn() != null) {
                    picStyleIn = Integer.parseInt(mpb.getPicStyleIn());
                }
                if (mpb.getPicStyleOut() != null) {
                    picStyleOut = Integer.parseInt(mpb.getPicStyleOut());
                }
                if (picStyleInTime == null) {
                    picStyleInTime = "5";
                }
                if (picStyleOutTime == null) {
                    picStyleOutTime = "5";
                }

                // Spinner positions are recovered from the stored animation codes. Missing styles
                // were set to 0 just above.
                spinner_mixplay_pic_animotor.setSelection(indexofAnimation(picStyleIn));
                spinner_mixplay_pic_animotorout.setSelection(indexofAnimation(picStyleOut));
                AreaOperatingSql.updateAreaTopId(context,areaID,id);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                    spinner_rotation2_mixplay.setGravity(Gravity.CENTER);
                    LogUtil.e("vincent","spinner_rotation2_mixplay: "+areaBasic.getRotation());
                    spinner_rotation2_mixplay.setSelection(areaBasic.getRotation());
                    LogUtil.e("vincent","areaBasic.getVideoVolumeSW(): "+areaBasic.getVideoVolumeSW());
                    if("1".equals(areaBasic.getVideoVolumeSW())){
                        mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_open_mixplay);
                    }else{
                        mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_close_mixplay);
                    }
                    mixplay_CheckBox.setChecked(areaBasic.isSameEffect());
                    areaBasic.getArea_type();
                    // parseInt on the side type runs inside the log call, and a non-numeric value
                    // throws an exception that the DbException catch does not cover.
                    LogUtil.e("vincent","onItemClick-sidertype: "+Integer.parseInt(areaBasic.getArea_sidertype()));
                    int mgdx = position;
                    areaBasic.setIcon_position(mgdx);
                    // Only the icon_position column is written. It is the index the spinner, text
                    // and picker listeners later read back to choose which MixPlayBasic in
                    // mixPlayBeanList to change, so it must stay a valid index into that list.
                    db.update(areaBasic, WhereBuilder.b("area_id", "=", imageshowid), "icon_position");
                    mixplayAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                videoandimage_center = (VideoAndImageScaleView) ViewController.getCurView();
                videoandimage_center.setOnClickListener(videoandimage_center);

                //判断当前资源是否是图片
                String path = bgPhotoPath.substring(bgPhotoPath.lastIndexOf(".") + 1);  //获取后缀名
                // The suffix after the last dot is compared without regard to case. Any other
                // suffix, or a path with no dot (where the whole string is compared), is handled
                // as video.
                if (path.equalsIgnoreCase("jpg") || path.equalsIgnoreCase("png") || path.equalsIgnoreCase("gif") || path.equalsIgnoreCase("jpeg") || path.equalsIgnoreCase("bmp")) {
                    mixplay_show_video.setVisibility(View.GONE);
                    mixplay_show_image.setVisibility(View.VISIBLE);
                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);
                    videoandimage_center.videoview_mixplay.setVisibility(View.INVISIBLE);
                    Glide.with(MyProgram.this).load(bgPhotoPath).into(videoandimage_center.imageview_mixplay);
                    //停留时间结束后发送跳转下一页消息
                    Message message = mHandler.obtainMessage();
                    message.what = 2004;
                    message.arg1 = position;
                    Bundle b = new Bundle();
                    b.putSerializable("basic", areaBasic);
                    message.setData(b);
                    // The delay is the dwell time in seconds turned into milliseconds; a dwell
                    // time of "5" gives 5000 ms. Message 2004 carries the list position in arg1
                    // and the area record in the bundle. A dwell time that is not an integer
                    // throws NumberFormatException here.
                    mHandler.sendMessageDelayed(message,Integer.parseInt(mixPlayBeanList.get(position).getDwellTime())*1000);
                    MixPlayBasic mixplayBasic = mixPlayBeanList.get(position);
                    LogUtil.e("vincent","getDwellTime--initdata: "+mixplayBasic.getDwellTime());
                    NP_time_mixplay.setValue(Integer.parseInt(mixplayBasic.getDwellTime()));

                } else {
                    String height = getVideoHeight(bgPhotoPath);
                    String width = getVideoWidth(bgPhotoPath);

                    IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(bgPhotoPath));
                    video_resolution_mixplay.setText(width + "*" + height);

                    //显示视频时间
                    String time =getVideoTime(bgPhotoPath);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

                    // UTC is used so the local offset is not added to the duration.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                    // formatter.format(long) reads the value as milliseconds since the epoch, so
                    // 65000 prints as 00:01:05. HH wraps at 24 hours.
                    long timesecond = Integer.parseInt(time);
                    String dateTimes = formatter.format(timesecond);


                    video_time_mixplay.setText(dateTimes);

                    mixplay_show_video.setVisibility(View.VISIBLE);
                    mixplay_show_image.setVisibility(View.GONE);
                    videoandimage_center.imageview_mixplay.setVisibility(View.INVISIBLE);
                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                    // The current clip is stopped before the new path is set. Playback then starts
                    // only once the new source is prepared.
                    videoandimage_center.videoview_mixplay.stopPlayback();
                    videoandimage_center.videoview_mixplay.setVideoPath(bgPhotoPath);

                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }

                    });

                }
                // If the area lookup threw, areaBasic is still the blank instance from above, and
                // its default rotation is used.
                spinner_rotation.setSelection(areaBasic.getRotation(),true);
                spinner_rotation.setSelection(areaBasic.getRotation(),true);
                mixplay_imageComeInEditext.setText(picStyleInTime);
                mixplay_imageComeOutEdittext.setText(picStyleOutTime);
            }

        });

        // Any exception while registering the long-click listener is ignored.
        try{
            GV_list_one_mixplay.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    int  idmixplay=mixPlayBeanList.get(i).getId();
                    final String areaID= mixPlayBeanList.get(i).getArea_id();
                    // The long-pressed index is recorded in ViewController before the dialog is
                    // shown.
                    ViewController.cvNum= i;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage( getApplication().getResources().getString(R.string.deleteresource));
                    final int finalIdmixplay1 = idmixplay;
                    builder.setPositiveButton(getApplication().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AreaBasic areaBasicdata = new AreaBasic();
                            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                            try {
                                // Database errors are swallowed here. In that case areaBasicdata
                                // stays the blank instance and is written back with the new
                                // icon_position.
                                db.delete(MixPlayBasic.class, WhereBuilder.b("id", "=", finalIdmixplay1));
                                areaBasicdata= db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                            } catch (DbException e) {
                            }

                            LogUtil.e("vincent","onlongClick: "+areaBasicdata.getIcon_position()+",position:"+i);
                                 // mixPlayBeanList still holds the list from before the delete,
                                 // since queryMixPlayPath only reloads it further down, so
                                 // size()-2 is the last index of the shortened list. For example,
                                 // 4 items before the delete give index 2. With one item left to
                                 // delete this becomes -1, and the else branch below then removes
                                 // the whole area.
                                 areaBasicdata.setIcon_position(mixPlayBeanList.size()-2);
                                 WhereBuilder wb = WhereBuilder.b("area_id", "=", areaID);
                                 try {
                                     db.update(areaBasicdata, wb, "icon_position");
                                 } catch (DbException e) {
                                     e.printStackTrace();
                                 }
                            queryMixPlayPath();
                            videoandimage_center= (VideoAndImageScaleView) ViewController.getCurView();
                            // If resources remain, the last one is shown. If none remain, the area
                            // row, its views and the list panel are all removed.
                            if(mixPlayBeanList.size()>0){
                                try {
                                    AreaBasic areaBasicdata1 = db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                // The last item is shown because icon_position was just set to the
                                // last index. This keeps the display and the index used by the
                                // spinner and text listeners on the same item.
                                MixPlayBasic mixPlayBasicCurry = mixPlayBeanList.get(mixPlayBeanList.size()-1);
                                String  bgPhotoPath =mixPlayBasicCurry.getOrgpath();
                                String path = bgPhotoPath.substring(bgPhotoPath.lastIndexOf(".") + 1);  //获取后缀名
                                if (path.equalsIgnoreCase("jpg") || path.equalsIgnoreCase("png") || path.equalsIgnoreCase("gif") || path.equalsIgnoreCase("jpeg") || path.equalsIgnoreCase("bmp")) {
                                    mixplay_show_video.setVisibility(View.GONE);
                                    mixplay_show_image.setVisibility(View.VISIBLE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);
                                    Glide.with(MyProgram.this).load(bgPhotoPath).into(videoandimage_center.imageview_mixplay);
                                    LogUtil.e("vincent","getDwellTime--1: "+mixPlayBasicCurry.getDwellTime());
                                    NP_time_mixplay.setValue(Integer.parseInt(mixPlayBasicCurry.getDwellTime()));
                                }else{
                                    mixplay_show_video.setVisibility(View.VISIBLE);
                                    mixplay_show_image.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVideoPath(bgPhotoPath);
                                    String height = getVideoHeight(bgPhotoPath);
                                    String width = getVideoWidth(bgPhotoPath);
                                    IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(bgPhotoPath));
                                    video_resolution_mixplay.setText(width + "*" + height);

                                    //显示视频时间
                                    String time =getVideoTime(bgPhotoPath);
                                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                                    long timesecond = Integer.parseInt(time);
                                    String dateTimes = formatter.format(timesecond);

                                    video_time_mixplay.setText(dateTimes);
                                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }

                                    });
                                    // Restarting on completion makes the video loop.
                                    videoandimage_center.videoview_mixplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });

                                    // Returning true marks the error as handled, so the default
                                    // error handling does not run after the toast.
                                    videoandimage_center.videoview_mixplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }
                                AreaOperatingSql.updateAreaTopId(context,areaID,mixPlayBasicCurry.getResources_id());
                            } else{
                                // Deleting the last resource also deletes the area itself, and
                                // then the area list is reloaded.
                                DBOperatingSql.deleteAreaByAreaId(getBaseContext(),areaID);
                                queryAreaList();
                                child_container.removeView(ViewController.getCurView());
                                child_container.removeView(pic_map.get(areaID));
                                if(ViewController.getCurInterface()!=null){
                                    ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                }
                                LL_mixplay_list.setVisibility(View.GONE);
                            }
                        }
                    });
                    builder.show();
                    // Returning false leaves the long press unconsumed, so the list's normal
                    // handling continues after the dialog is shown.
                    return false;
                }
            });
        }catch (Exception e){

        }
        spinner_rotation2_mixplay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    // A blank AreaBasic is used, and only its rotation is set. Limiting the update
                    // to the "rotation" column keeps the other columns of the matching area row
                    // unchanged. This also fires when setSelection is called from code, as in the
                    // item click.
                    areaBasic.setRotation(i);
                    WhereBuilder wb = WhereBuilder.b("area_id", "=", imageshowid);
                    db.update(areaBasic, wb, "rotation");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_mixplay_pic_animotor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // 切换是否有动画特效,启用动画的入场时间输入栏
                if (i == 0) {
                    mixplay_imageComeInEditext.setEnabled(false);
                } else {
                    mixplay_imageComeInEditext.setEnabled(true);
                }
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    // The stored value is the animation code from animationIndexlist, not the
                    // spinner position. indexofAnimation maps a code back to a position when an
                    // item is loaded.
                    mixPlayBasic.setPicStyleIn("" + animationIndexlist[i]);
                    db.saveOrUpdate(mixPlayBasic);
                    // Called after each style save with the same area and database handle.
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_mixplay_pic_animotorout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the entry spinner: position 0 disables the exit-time field.
                if (i == 0) {
                    mixplay_imageComeOutEdittext.setEnabled(false);
                } else {
                    mixplay_imageComeOutEdittext.setEnabled(true);
                }
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setPicStyleOut("" + animationIndexlist[i]);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mixplay_imageComeOutEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LogUtil.e("vincent","picstyleouttime afterTextChanged: "+sequence);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    String str = convert(sequence, mixplay_imageComeOutEdittext);
                    mixPlayBasic.setPicStyleOutTime(str);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mixplay_imageComeInEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                LogUtil.e("vincent","picstyleintime afterTextChanged: "+sequence);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    String str = convert(sequence, mixplay_imageComeInEditext);
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setPicStyleInTime(str);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 设置 mixplay NumberPicker 停留时间：数字改变监听事件
         */
        NP_time_mixplay.setMinValue(1);
        NP_time_mixplay.setMaxValue(255);
        NP_time_mixplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Finger lift posts message 2001 after one second. Returning false lets the picker
                // still handle the touch itself.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    mHandler.sendEmptyMessageDelayed(2001,1000);
                }
                return false;
            }
        });
        NP_time_mixplay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // minPrice keeps the last value picked.
                minPrice = newVal;
                //保存到数据库
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id","=",imageshowid).findFirst();
                    // The item to change is found through the stored icon_position, not through
                    // the picker. An index outside mixPlayBeanList throws, and the catch below
                    // absorbs it, so nothing is saved.
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setDwellTime(newVal + "");
                    db.saveOrUpdate(mixPlayBasic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	/** 视频事件监听 */
	private void videoListener() {
		GV_video_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				final String video_path = Videolist.get(position).getVideo_path();
				imageshowid = Videolist.get(position).getArea_id();
				et_v_x.setFocusable(true);
				et_v_x.setFocusableInTouchMode(true);
				et_v_x.requestFocus();
				et_v_y.setFocusable(true);
				et_v_y.setFocusableInTouchMode(true);
				et_v_y.requestFocus();
				et_v_width.setFocusable(true);
				et_v_width.setFocusableInTouchMode(true);
				et_v_width.requestFocus();
				et_v_height.setFocusable(true);
				et_v_height.setFocusableInTouchMode(true);
				et_v_height.requestFocus();
				dangqianID_one = position;
				video_center = (VideoScaleView) ViewController.getCurView();
				video_center.stopPlayback();
				video_center.setVideoPath(video_path);
				et_v_x.setText(xloc.getText().toString());
				et_v_y.setText(yloc.getText().toString());
				et_v_width.setText(viewWidth.getText().toString());
				et_v_height.setText(viewHeight.getText().toString());
				et_v_height.setSelection(et_v_height.getText().length());
				String vId = Videolist.get(position).getVideo_id();
				String aId = Videolist.get(position).getArea_id();
				AreaOperatingSql.updateAreaTopId(context,aId,vId);
				defaltvideoID = vId;
				DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
				AreaBasic areaBasic = new AreaBasic();
				try {
					areaBasic = db.selector(AreaBasic.class).where("area_id", "=", aId).findFirst();
					// Only "1" means volume on. Any other value selects the closed option.
					if("1".equals(areaBasic.getVideoVolumeSW())){
						mRgVideoVolSw.check(R.id.rg_video_vol_open);
					}else{
						mRgVideoVolSw.check(R.id.rg_video_vol_close);
					}
					//记录选中的视频位置
					areaBasic.setIcon_position(position);
					// Only the icon_position column is written, for rows of the selected area.
					WhereBuilder b1 = WhereBuilder.b("area_id", "=", imageshowid);
					db.update(areaBasic, b1, "icon_position");
					mVideoAdapter.notifyDataSetChanged();
				} catch (DbException e) {
					e.printStackTrace();
				}
				spinner_rotation.setSelection(areaBasic.getRotation(), true);
				Bitmap bitmap = getVideoThumbnail(video_path);
				IV_Video_show.setImageBitmap(bitmap);
				String width = getVideoWidth(video_path);
				String height = getVideoHeight(video_path);
				video_resolution.setText(width + "x" + height); /** 获取分辨率 */
				String videotime = getVideoTime(video_path);
				// The duration is formatted as a time from the epoch in UTC, so no zone offset is
				// added. For example, 3725000 becomes 01:02:05. Hours wrap after 24.
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				// Integer.parseInt throws on a non-numeric duration string.
				int time = Integer.parseInt(videotime);
				String str = formatter.format(time);
				video_time.setText(str); /** 设置时长显示 */
				video_center.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			}
		});
		spinner_rotation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
				AreaBasic areaBasic = new AreaBasic();
				try {
					// A fresh AreaBasic holds only the rotation. Because only the "rotation"
					// column is written, the area's other columns are left as they are. The stored
					// value is the spinner's index.
					areaBasic.setRotation(position);
					WhereBuilder b2 = WhereBuilder.b("area_id", "=", imageshowid);
					db.update(areaBasic, b2, "rotation");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		bt_v_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four fields must be filled before the area is moved. Otherwise the user is
				// asked for the parameters.
				if (!et_v_x.getText().toString().equals("")
						&& !et_v_width.getText().toString().equals("")
						&& !et_v_y.getText().toString().equals("")
						&& !et_v_height.getText().toString().equals("")) {
					// The typed values are in unscaled units and are multiplied by logo before
					// layout. For example, with logo 2, x 10 and width 100 give left 20 and right
					// 220.
					int left = Integer.parseInt(et_v_x.getText().toString()) * logo;
					int right = left + Integer.parseInt(et_v_width.getText()
							.toString()) * logo;
					int top = Integer.parseInt(et_v_y.getText().toString()) * logo;
					int bottom = top + Integer.parseInt(et_v_height.getText()
							.toString()) * logo;
					video_center.layout(left, top, right, bottom);
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();

					// Converts the laid-out position back to unscaled units. Math.rint rounds the
					// float position to the nearest whole number. The width and height use integer
					// division, so they are truncated.
					bundle.putInt("x",(int)Math.rint(video_center.getX()/logo));
					bundle.putInt("y",(int)Math.rint(video_center.getY()/logo));
					bundle.putInt("w", video_center.getWidth()/logo);
					bundle.putInt("h", video_center.getHeight()/logo);
					msg.setData(bundle);
					msg.what = 1002;
					mHandler.sendMessage(msg);
					// layout() alone is replaced on the next layout pass. Copying the same size
					// and position into the FrameLayout params keeps the view where it was placed.
					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) video_center.getLayoutParams();
					param.width = video_center.getWidth();
					param.height = video_center.getHeight();
					param.leftMargin = (int) video_center.getX();
					param.topMargin = (int) video_center.getY();
					video_center.setLayoutParams(param);
				}else{
					ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
				}
			}
		});
		GV_video_list_one.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long rowId) {
				final int id = Videolist.get(position).getId();
				final String video_area_id = Videolist.get(position).getArea_id();
				ViewController.cvNum = position;
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setMessage(getApplication().getResources().getString(R.string.deletevideo));
				dialog.setPositiveButton(getApplication().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog1, int which) {
						AreaBasic areaBasic = new AreaBasic();
						DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
						VideoBasic video = new VideoBasic();
						video.setId(id);
						try {
							areaBasic  = db.selector(AreaBasic.class).where("area_id", "=", video_area_id).findFirst();
							db.delete(video);
						} catch (DbException e) {
						}
						/** 删除视频之后的操作 */
						queryVideoPath(); /** 查询视频数据库的列表信息 */
						// After a delete, the stored icon_position is clamped to the last
						// remaining index. For example, three videos with position 2 selected
						// leave two videos, so position 2 becomes 1. If the list is empty, it
						// becomes -1.
						int vsize = Videolist.size();
						int position = areaBasic.getIcon_position();
						if(vsize -1 < position){
							areaBasic.setIcon_position(Videolist.size() - 1);
							WhereBuilder b = WhereBuilder.b("area_id", "=", video_area_id);
							try {
								db.update(areaBasic, b, "icon_position");
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
						video_center = (VideoScaleView) ViewController.getCurView();
						if(video_center!=null && video_center.isPlaying()){
							video_center.stopPlayback(); /** 停止播放 */
						}
						// When videos remain, the first one becomes the shown and top video.
						// Otherwise the whole area is removed from the database, the container and
						// the controller, and the display is hidden.
						if (Videolist.size() > 0) {//删除后视频个数大于0
							VideoBasic videoBasic = Videolist.get(0);
							String video_path = videoBasic.getVideo_path();
							if(video_center != null){
								video_center.setVideoPath(video_path); /** 设置播放源，并不会自动播放 */
							}
							Bitmap bitmap = getVideoThumbnail(video_path); /** 获取当前视频的缩略图 */
							IV_Video_show.setImageBitmap(bitmap);
							String width = getVideoWidth(video_path);
							String height = getVideoHeight(video_path);
							video_resolution.setText(width + "x" + height); /** 获取分辨率 */
							String videotime = getVideoTime(video_path);
							SimpleDateFormat formatter = new SimpleDateFormat(
									"HH:mm:ss");
							formatter.setTimeZone(TimeZone
									.getTimeZone("GMT+00:00"));
							int time = Integer.parseInt(videotime);
							String str = formatter.format(time);
							video_time.setText(str); /** 设置时长显示 */
							video_center.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();
								}
							});
							AreaOperatingSql.updateAreaTopId(context,video_area_id,videoBasic.getVideo_id());

						} else {
							IV_Video_show.setImageBitmap(null);
							video_resolution.setText("");
							video_time.setText("");
							video_center.setVideoPath("");
							DBOperatingSql.deleteAreaByAreaId(getBaseContext(), video_area_id);
							queryAreaList();/** 刷新区域队列 */
							child_container.removeView(ViewController.getCurView());
							if(ViewController.getCurInterface()!=null){
								ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
							}
							LL_video_show.setVisibility(View.GONE);/** 隐藏显示区 */
						}
					}
				});
				dialog.show();
				return true;
			}
		});

	}

	private void showCustomizeDialog(final int type,int pauseTime){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_pic_pausetime, null);
		final NumberPicker NP_time_pauseTime = (NumberPicker) view.findViewById(R.id.NP_time_pauseTime);
		// The pause time is limited to 1 to 255.
		NP_time_pauseTime.setMinValue(1);
		NP_time_pauseTime.setMaxValue(255);
		NP_time_pauseTime.setValue(pauseTime);
		builder.setTitle(getResources().getString(R.string.setting_allpic_pauseTime));
		builder.setView(view);
		builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Type 4 applies the time to all pictures, and type 7 applies it to mixed play.
				// Other types change nothing.
				if(type== 4){
					setAllPicPauseTime(NP_time_pauseTime.getValue());
				}else if(type== 7){
					setAllPicPauseTimeMixPlay(NP_time_pauseTime.getValue());
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		// The size is set after show(), so the dialog's own sizing does not replace it. The values
		// are 700 by 600 pixels.
		WindowManager.LayoutParams params =
				dialog.getWindow().getAttributes();
		params.width = 700;
		params.height = 600;
		dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);


	}

    @Override
    public void onClick(View v) {
        // Every click first collapses the floating menu, whichever control was hit.
        if (mMultiple_actions.isExpanded()) {
            mMultiple_actions.toggle();
        }
        Log.d("9999", "点击：数字时钟");
        switch (v.getId()) {

            // Types 4 and 7 share one cap. With any type-7 area present the combined count must
            // stay under 3, otherwise under 4. Example: one type-7 plus two type-4 is 3, so the
            // add is refused.
            case R.id.action_c:
                if (ViewController.getTypeCount(7) > 0) {
                    if (ViewController.getTypeCount(4) + ViewController.getTypeCount(7) >= 3) {
                        MyToast.showToast(context, getResources().getString(R.string.pic_limit));
                        return;
                    }
                } else {
                    if (ViewController.getTypeCount(4) + ViewController.getTypeCount(7) >= 4) {
                        MyToast.showToast(context, getResources().getString(R.string.pic_limit));
                        return;
                    }
                }
                MyProgramPermissionsDispatcher.checkReadExternalStorageWithPermissionCheck(this);

                break;

            case R.id.action_h:
                Intent web = new Intent(MyProgram.this, Web.class);
                startActivity(web);
                break;

            case R.id.action_b:
                // At most one area of types 13 and 18 combined. Beyond that the click only logs.
                if (ViewController.getTypeCount(18) + ViewController.getTypeCount(13) < 1) {
                    final ClockPropertyView clockPropertyView = new ClockPropertyView(MyProgram.this, null);
                    addContentView(clockPropertyView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                    clockPropertyView.setListener(new ClockPropertyView.ClockPropertyListener() {
                        @Override
                        public void dismiss() {
                            Log.d("vincent", "时钟 退出页面，保存数据 ");
                            DBUtils dbUtils = new DBUtils(context.getApplicationContext());
                            // The area row for the program is inserted before the view is built,
                            // so the view is created from the saved record.
                            AreaBasic areaBasic = dbUtils.insertAreaBasic(program_id);
                            addClockView(areaBasic);
                            clock_center.setOnClickListener(clock_center);
                        }
                    });
                } else {
                    Log.d("vincent", "时钟数量超过限制 1 ");

                }
                break;
            case R.id.action_f:
                DbManager dbManager = x.getDb(((MyApplication)getApplication()).getDaoConfig());
                try {
                    dbManager.selector(AreaBasic.class)
                            .where("program_id", "=", program_id).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // From API 23 write access must be granted at runtime. Without it only the request
                // (code 9) is made and the music picker is not opened on this click.
                if(Build.VERSION.SDK_INT >= 23){
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
                        return;
                    }else{
                        Intent flower = new Intent(MyProgram.this, MusicSelected.class);
                        flower.putExtra("area_id", music_area_id);
                        flower.putExtra("program_id", program_id);
                        startActivity(flower);
                        return;
                    }
                }else{
                    Intent flower = new Intent(MyProgram.this, MusicSelected.class);
                    flower.putExtra("area_id", music_area_id);
                    flower.putExtra("program_id", program_id);
                    startActivity(flower);
                }

                break;

            case R.id.action_d://添加视频区域
                // Types 5 and 7 together may reach 4. The add is refused once the count is already
                // 4, so a fifth is blocked.
                if ((ViewController.getTypeCount(5) + ViewController.getTypeCount(7)) >= 4) {
                    MyToast.showToast(context, getResources().getString(R.string.video_limit));
                    return;
                }
                MyProgramPermissionsDispatcher.checkReadStorageVideoWithPermissionCheck(MyProgram.this);
                break;




            case R.id.action_a:
                Intent little_window = new Intent(MyProgram.this, words.class);
                startActivity(little_window);

                break;
            case R.id.action_mixplay:
                // This add counts toward both the 5+7 cap and the 4+7 cap, so it is refused when
                // either is already full.
                if ((ViewController.getTypeCount(5) + ViewController.getTypeCount(7)) >= 4
                        || (ViewController.getTypeCount(4) + ViewController.getTypeCount(7)) >= 4) {
                    MyToast.showToast(context, getResources().getString(R.string.mixplay_limit));
                    return;
                }
                MyProgramPermissionsDispatcher.checkReadStorageMixplayWithPermissionCheck(this);
                break;

            //控制栏
            case R.id.ll_full_screen: {
                // Full screen needs a selected area. Every branch below sets the area's left edge
                // to 0 and its width/height to the program size, then sizes the view to program
                // size × logo. Example: 128×64 at logo 3 becomes a 384×192 view.
                if (ViewController.getCurInterface() == null) return;
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();
                final int area_type = ViewController.getCurInterface().getType();

                switch (area_type) {
                    case 7: {
                        // A missing program or area row makes the getters throw inside this try.
                        // The error is only logged and nothing is changed on screen.
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_x_mixplay.setText("0");
                            et_y_mixplay.setText("0");
                            et_width_mixplay.setText(String.format("%d", program_width));
                            et_height_mixplay.setText(String.format("%d", program_height));

                            // 更新视图
                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                // For this type the new layout params are posted, so they apply
                                // after the current message rather than during this click.
                                curView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(program_width * logo, program_height * logo);
                                        curView.setLayoutParams(lp);
                                        curView.bringToFront();
                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 4: {
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_x.setText("0");
                            et_y.setText("0");
                            et_width.setText(String.format("%d", program_width));
                            et_height.setText(String.format("%d", program_height));

                            // The picture list adapter is refreshed before the view is resized, so
                            // the list reflects the area after the change.
                            mPictureAdapter.notifyDataSetChanged();
                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                                curView.bringToFront();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // These types have no position edit fields, so only the record and the view
                    // size change.
                    case 6:
                    case 13:
                    case 18: {
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 5:{
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_v_x.setText("0");
                            et_v_y.setText("0");
                            et_v_width.setText(String.format("%d", program_width));
                            et_v_height.setText(String.format("%d", program_height));

                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                                curView.bringToFront();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }
            // Closes the editor. Anything not yet saved by saveAreaInfo is not written by this
            // click.
            case R.id.back_program:
                finish();
                break;
            case R.id.small:
                // Zoom never drops below 1. At 1 the minimum toast shows and the small button is
                // disabled.
                if (logo > 1) {
                    logo--;
                } else {
                    logo= 1;
                }
                // Keep the container size from before this step. The resize loops divide by it, so
                // it must be read before SetScreenlocation recomputes dewidth/deheight.
                if (SetScreen.dewidth > 0) {
                    beforewidth = SetScreen.dewidth;
                    beforeheight = SetScreen.deheight;
                }

                if (logo <= 1) {
                    logo= 1;
                    Toast.makeText(this, getString(R.string.Thescreenminimum), Toast.LENGTH_SHORT).show();
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (beforewidth > 0 && beforeheight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();
                            // New size is the old on-screen size scaled by the container's new/old
                            // ratio. Example: w 300, beforewidth 900, dewidth 600 gives
                            // 300*600/900 = 200.
                            temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                            // Rescales the margin from the old zoom (logo+1) to the new one.
                            // Division comes first, so it truncates: left 301 at 3→2 gives 301/3*2
                            // = 200.
                            l.leftMargin = temp.getLeft() / (logo + 1) * logo;
                            l.topMargin = temp.getTop() / (logo + 1) * logo;
                            temp.setLayoutParams(l);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                            temp.postInvalidate();
                        }

                    }

                    small.setEnabled(false);
                } else {
                    big.setEnabled(true);
                    // Zoom levels 2 through 19 rescale every area from the previous container size
                    // to the new one.
                    if (logo > 1 && logo <= 19) {
                        SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                        afterwidth = SetScreen.dewidth;
                        afterheight = SetScreen.deheight;
                        if (ViewController.AllViewList != null) {
                            for (View temp : ViewController.AllViewList) {
                                w = temp.getWidth();
                                H = temp.getHeight();
                                temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                                afterwidth = SetScreen.dewidth;
                                afterheight = SetScreen.deheight;
                                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                                l.leftMargin = temp.getLeft() / (logo + 1) * logo;
                                l.topMargin = temp.getTop() / (logo + 1) * logo;
                                temp.setLayoutParams(l);
                                ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                                temp.postInvalidate();
                            }
                        }

                    }
                }


                // The label is the zoom factor as a percentage, so logo 5 shows "500%". It is
                // built by string concatenation, not arithmetic.
                percentage.setText(logo+ "00%");
                break;
            case R.id.big:

                // Zoom never goes above 20. The step to 2 and the steps to 3..20 use different
                // base sizes and margin formulas.
                if (logo < 20) {
                    logo++;
                } else {
                    logo= 20;
                }

                // Going from 1 to 2 scales sizes from the EqWidth/EqHeight base and then the
                // Fwidth/Fheight base. Each pass runs only when its divisors are positive. Margins
                // are doubled (×logo), because the old zoom was 1.
                if (logo == 2) {
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (EqWidth > 0 && EqHeight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();

                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) temp.getLayoutParams();

                            layoutParams.width = SetScreen.dewidth *w/ EqWidth;
                            layoutParams.height = SetScreen.deheight* H / EqHeight;
                            layoutParams.leftMargin = temp.getLeft() * logo;
                            layoutParams.topMargin = temp.getTop() * logo;
                            temp.setLayoutParams(layoutParams);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth*w / EqWidth, SetScreen.deheight* H / EqHeight);
                            temp.postInvalidate();
                        }

                    }
                    // This pass runs after the EqWidth pass over the same views, so where both
                    // bases are positive it is the last to set their layout params.
                    if (Fwidth > 0 && Fheight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();

                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) temp.getLayoutParams();

                            layoutParams.width = SetScreen.dewidth *w / Fwidth;
                            layoutParams.height = SetScreen.deheight*H / Fheight;
                            layoutParams.leftMargin = temp.getLeft() * logo;
                            layoutParams.topMargin = temp.getTop() * logo;
                            temp.setLayoutParams(layoutParams);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth*w / Fwidth, SetScreen.deheight* H / Fheight);
                            temp.postInvalidate();
                        }

                    }

                }
                // The size after the step to 2 becomes the base for the next zoom, so the 3..20
                // branches divide by it.
                if (SetScreen.dewidth > 0) {
                    beforewidth = SetScreen.dewidth;
                    beforeheight = SetScreen.deheight;
                }

                if (logo >= 20) {
                    logo= 20;
                    Toast.makeText(this, getString(R.string.Thescreenlargest), Toast.LENGTH_SHORT).show();
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();
                            temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                            // Converts the margin from zoom logo-1 to logo, again truncating
                            // first. Example: left 200 at 2→3 gives 200/2*3 = 300.
                            l.leftMargin = temp.getLeft() / (logo - 1) * logo;
                            l.topMargin = temp.getTop() / (logo - 1) * logo;
                            temp.setLayoutParams(l);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                            temp.postInvalidate();
                        }

                    }

                    big.setEnabled(false);
                } else {
                    small.setEnabled(true);
                    if (logo >= 3 && logo < 20) {
                        SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                        afterwidth = SetScreen.dewidth;
                        afterheight = SetScreen.deheight;
                        if (ViewController.AllViewList != null) {
                            for (View temp : ViewController.AllViewList) {
                                w = temp.getWidth();
                                H = temp.getHeight();
                                temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                                afterwidth = SetScreen.dewidth;
                                afterheight = SetScreen.deheight;
                                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                                l.leftMargin = temp.getLeft() / (logo - 1) * logo;
                                l.topMargin = temp.getTop() / (logo - 1) * logo;
                                temp.setLayoutParams(l);
                                ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                                temp.postInvalidate();
                            }

                        }
                    }
                }

                // Same label as after zooming out; logo stays in 1..20.
                percentage.setText(logo+ "00%");

                break;

            case R.id.IV_send://发送
                // Area edits are written before the device scan starts and the send panel opens.
                saveAreaInfo();
                mDevicesAdapter.scanDevicesOnline();
                LL_Equipment_show.setVisibility(View.VISIBLE);
                break;
            case R.id.LL_send_gram:
                // A send needs at least one selected device. With none, the progress bar stays
                // hidden and a toast explains why.
                if (mDevicesAdapter.sendMessage.size() == 0) {
                    LL_progress_show.setVisibility(View.GONE);
                    Toast.makeText(context, context.getResources().getString(R.string.Selectthesendingdevice), Toast.LENGTH_SHORT).show();
                    return;
                }
                //下发判断
                DbManager dbManager1 = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                try {
                    ProgramBasic programBasic  = (ProgramBasic) dbManager1.selector(ProgramBasic.class)
                            .where("screen_id", "=", screen_id)
                            .findFirst();
                    // Only programs with a nonzero type need date/time rows for this screen. A
                    // database error here is logged and the send still goes ahead.
                    if (programBasic != null && programBasic.getProgramType() != 0){
                        List<PlayDmdBasic> playDmdBasics = dbManager1.selector(PlayDmdBasic.class)
                                .where("screen_id", "=", screen_id).findAll();
                        if (playDmdBasics == null || playDmdBasics.size() == 0) {
                            Toast.makeText(context, context.getResources().getString(R.string.show_date_and_time_cannot_be_empty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                LL_progress_show.setVisibility(View.VISIBLE);
                // The send button and the four panel-dismiss areas are disabled before the build
                // thread starts, so the panel cannot be closed or sent twice while it runs.
                LL_send_gram.setEnabled(false);
                RL_Equipment_left.setEnabled(false);
                RL_Equipment_right.setEnabled(false);
                RL_Equipment_bottom.setEnabled(false);
                RL_Equipment_top.setEnabled(false);
                // The send structure is built off the UI thread. Message 255 on mHandler signals
                // that programAllStruct has been filled.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        programAllStruct = ListenProgramListUtil.createProgramSendStruct(getApplicationContext(), screen_id);
                        mHandler.sendEmptyMessage(255);
                    }
                }).start();
                break;

            case R.id.IV_delet://素材
                LL_gram_show.setVisibility(View.VISIBLE);
                queryAreaList();
                break;
            // The four strips around the material panel all just hide it.
            case R.id.RL_area_cancle_left://区域点击消失
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_right:
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_bottom:
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_top:
                LL_gram_show.setVisibility(View.GONE);
                break;
            // The four strips around the device panel all close it, drop the device selection and
            // reset gram to 0.
            case R.id.RL_Equipment_left:
                LL_Equipment_show.setVisibility(View.GONE); //发送消失
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_right:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_bottom:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_top:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.IV_gram://分屏素材添加
                // Area edits are saved before the material list opens, so it reads the current
                // layout.
                saveAreaInfo();
                Intent b_gram = new Intent(this, Gram_list.class);
                b_gram.putExtra("screen_id",screen_id);
                b_gram.putExtra("program_id",program_id);
                startActivity(b_gram);
                break;


            // Tapping empty canvas records the container size and passes it to each center view
            // that exists. It also hides the border and full-screen controls.
            case R.id.child_container:
                ContainerWidth = v.getWidth();
                ContainerHeight = v.getHeight();
                if (textshow_center != null) {
                    textshow_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (image_center != null) {
                    image_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (video_center != null) {
                    video_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (clock_center != null) {
                    clock_center.setWindow(ContainerWidth, ContainerHeight);
                }

                area_biankuan.setVisibility(View.GONE);
                mLlFullScreen.setVisibility(View.GONE);
                LogUtil.e("控件位置", v.getLeft() + "**" + v.getRight() + "**" + v.getTop() + "**" + v.getBottom());
                break;



            case R.id.image_add_one:
                MyProgramPermissionsDispatcher.addSameAreaImageWithPermissionCheck(this);
                break;

            case R.id.image_add_one_mixplay:
                matisseImageSelection(MimeType.ofAll(), 8);


                break;

            //图片点击
            case R.id.ll_set_pauseTime: {
                DbManager dbManager5 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();

                    areaBasic = (AreaBasic) dbManager5.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();
                    PictureBasic pictureBasic = Picturelist.get(areaBasic.getIcon_position());
                    showCustomizeDialog(4, pictureBasic.getDwellTime());
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }
                //混合播放
            case R.id.ll_set_pauseTime_mixplay: {
                DbManager dbManager6 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();

                    areaBasic = (AreaBasic) dbManager6.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();
                    MixPlayBasic mixPlayBean = mixPlayBeanList.get(areaBasic.getIcon_position());
                    // Dwell time is stored as a String here. A non-numeric value throws
                    // NumberFormatException, which the DbException catch does not handle.
                    showCustomizeDialog(7, Integer.parseInt(mixPlayBean.getDwellTime()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.linear_page_dwell_time:
                Intent intent = new Intent(this, AreaPageDwellTimeActivity.class);
                intent.putExtra("program_id", program_id);
                startActivity(intent);
                break;
            // The toggle needs a selected area. It flips area_switch, swaps the icon and applies
            // the new state to the view.
            case R.id.IV_click: //边框的隐藏和显示---点击位置编辑和播放位置
                if (ViewController.getCurInterface() != null) {
                    if (area_switch) {
                        area_switch=false;
                        IV_click.setBackgroundResource(R.drawable.icon_look);
                        setAreaEnable(area_switch);
                    } else {
                        area_switch=true;
                        IV_click.setBackgroundResource(R.drawable.icon_unlook);
                        setAreaEnable(area_switch);
                    }
                    final String area_id =ViewController.getCurInterface().getAreaId();
                    final int area_type =ViewController.getCurInterface().getType();
                    LogUtil.d("switch2", area_id+"   areaType:" + area_type+"   area_switch"+area_switch+"   area_switch"+area_switch);
                    DbManager db1 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    AreaBasic areaBasic = new AreaBasic();
                    // A fresh AreaBasic carries only the new flag. The update names the
                    // area_switch column, so only that column of the matching area_id row is
                    // written.
                    areaBasic.setArea_switch(area_switch);
                    try {
                        db1.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "area_switch");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // A ClassCastException from setMoveSwitch is caught so the click does not
                    // crash. The flag has already been saved by then.
                    try {
                       setMoveSwitch(area_type,area_switch,area_id);
                    }catch (ClassCastException ce){
                        ce.printStackTrace();
                    }
                }
                break;
            case R.id.LL_gram_disappear://待选素材确定
                // Confirming material selection reloads the image and video paths before greying
                // the image area and hiding the list.
                querypathone();
                queryVideoPath();
                image_center.makeColorGray();

                LL_GV_list.setVisibility(View.GONE);
                break;
            case R.id.LL_mixplay_disappear://混合播放确定
                LL_mixplay_list.setVisibility(View.GONE);

                break;
            case R.id.LL_video_hide://视频列表确定
                LL_video_show.setVisibility(View.GONE);
                video_center.makeColorGray();
                break;
            case R.id.LL_determine: //选择视频

                matisseImageSelection(MimeType.ofVideo(), 5);

                break;
            // The border editor opens only when an area is selected. It receives the area id and
            // type from the current interface.
            case R.id.area_biankuan://区域边框跳转
                Intent area = new Intent(this, AreaFrame.class);
                ViewInterface viewInterface=ViewController.getCurInterface();
                if (viewInterface != null) {
                    String area_id = viewInterface.getAreaId();
                    int area_type = ViewController.getCurInterface().getType();
                    area.putExtra("area_type", area_type);
                    LogUtil.e("0", "area_id:" + area_id + "area_type:" + area_type);
                    area.putExtra("area_id", area_id);
                    startActivity(area);
                }

                break;
            // Same steps as the type-7 full-screen branch, but the new layout params are applied
            // at once instead of being posted.
            case R.id.ll_set_mixplay_area_full_screen: { //设置混合播放区域全屏
                if (ViewController.getCurInterface() == null) return;
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();

                try {
                    ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                            .where("program_id", "=", program_id)
                            .findFirst();
                    final int program_width = programBasic.getProgram_width();
                    final int program_height = programBasic.getProgram_height();

                    AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();

                    areaBasic.setArea_left(0);
                    areaBasic.setArea_width(program_width);
                    areaBasic.setArea_height(program_height);
                    db.saveOrUpdate(areaBasic);

                    et_x_mixplay.setText("0");
                    et_y_mixplay.setText("0");
                    et_width_mixplay.setText(String.format("%d", program_width));
                    et_height_mixplay.setText(String.format("%d", program_height));

                    // 更新视图
                    final View curView = ViewController.getCurView();
                    if (curView != null) {
                        curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as the type-5 full-screen branch, but the view is not brought to the
            // front.
            case R.id.ll_set_video_area_full_screen: { //设置视频区域全屏
                if (ViewController.getCurInterface() == null) return;
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();

                try {
                    ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                            .where("program_id", "=", program_id)
                            .findFirst();
                    final int program_width = programBasic.getProgram_width();
                    final int program_height = programBasic.getProgram_height();

                    AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();

                    areaBasic.setArea_left(0);
                    areaBasic.setArea_width(program_width);
                    areaBasic.setArea_height(program_height);
                    db.saveOrUpdate(areaBasic);

                    et_v_x.setText("0");
                    et_v_y.setText("0");
                    et_v_width.setText(String.format("%d", program_width));
                    et_v_height.setText(String.format("%d", program_height));

                    // 更新视图
                    final View curView = ViewController.getCurView();
                    if (curView != null) {
                        curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 区域的可编辑性
     *
     * @param enable
     */
    public void setAreaEnable(boolean enable) {
        // The horizontal and vertical layouts and all eight coordinate fields always switch
        // together, so no field stays editable while the others are locked.
        bt_layout.setEnabled(enable);
        bt_v_layout.setEnabled(enable);
        et_width.setEnabled(enable);
        et_height.setEnabled(enable);
        et_x.setEnabled(enable);
        et_y.setEnabled(enable);
        et_v_height.setEnabled(enable);
        et_v_width.setEnabled(enable);
        et_v_x.setEnabled(enable);
        et_v_y.setEnabled(enable);
    }

    /**
     * 拖拽开关
     *
     * @param type
     * @param enable
     * @param area_id
     */
    public void setMoveSwitch(int type, boolean enable, String area_id) {
        // The type selects which view class the area's view is cast to. If the view registered
        // under area_id is of another class, the cast throws ClassCastException. Types 13 and 18
        // both use ClockScaleView, and any unknown type changes nothing.
        switch (type) {
            case 4:
                image_center = (ImageScaleView) ViewController.getViewByAreaid(area_id);
                // A null lookup, meaning no view for area_id, is skipped silently. The field still
                // ends up null.
                if (image_center != null) {
                    image_center.setImageSwitch(enable);
                }
                break;
            case 5:
                video_center = (VideoScaleView) ViewController.getViewByAreaid(area_id);
                if (video_center != null) {
                    video_center.setImageSwitch(enable);
                }
                break;
            case 13:
            case 18:
                clock_center = (ClockScaleView) ViewController.getViewByAreaid(area_id);
                if (clock_center != null) {
                    clock_center.setImageSwitch(enable);
                }
                break;
            case 6:
                web_center = (WebScaleView) ViewController.getViewByAreaid(area_id);
                if (web_center != null) {
                    web_center.setImageSwitch(enable);
                }
                break;
            case 8:
                textshow_center = (DragScaleView2) ViewController.getViewByAreaid(area_id);
                if (textshow_center != null) {
                    textshow_center.setImageSwitch(enable);
                }
                break;
            case 7:
                videoandimage_center = (VideoAndImageScaleView) ViewController.getViewByAreaid(area_id);
                if (videoandimage_center != null) {
                    videoandimage_center.setImageSwitch(enable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // ACTION_OPEN_DOCUMENT exists only from KitKat on. Older devices fall back to
                // ACTION_GET_CONTENT with the same type and category.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                // Request code 6 is the one whose result carries the picked video, so it must
                // match the result handling.
                startActivityForResult(intent, 6);
                LogUtil.d("robin", "addVideoView setOnClickListener ");
            } else {
                Toast.makeText(this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 9) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // music_area_id and program_id are read only when the grant arrives. They must be
                // set before code 9 is requested, or null extras are passed on.
                Intent intent = new Intent(this, MusicSelected.class);
                intent.putExtra("area_id", music_area_id);
                intent.putExtra("program_id", program_id);
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only request codes other than 2 and 9 reach the permissions dispatcher, so a new
            // code handled there must not reuse these two.
            MyProgramPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

    /**
     * Handles media chosen in the picker. Request codes 5/6 are videos, 239/240 are pictures, and
     * 7/8 are mixed media. Each item is stored with a fresh UUID, made the area's top item, and
     * the newest one is previewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("vincent", "onActivityResult: " + requestCode);
        // Makes sure addVideoView() runs at most once per result, before the first accepted video.
        int addImage = 0;
        // 5 / 6: videos picked
        if ((requestCode == 5 || requestCode == 6) && resultCode == RESULT_OK) {
            List<String> selectedVideo = (List<String>) Matisse.obtainPathResult(data);
            LogUtil.d("vincent", "selectedVideo :" + selectedVideo + ",getPath:" + selectedVideo);
            for (String VideoPath : selectedVideo) {
                LogUtil.e("vincent", "VideoPath:" + VideoPath);
                long sizes = 0;//取得视频文件的大小
                File file = new File(VideoPath);
                if (file.exists()) {
                    try {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            sizes = fis.available();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                fis.close();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The limit is 500 * 1024 * 1024 = 524,288,000 bytes, which fits in an int. If the
                // file is missing or cannot be opened, sizes stays 0 and the file passes this
                // check.
                if (sizes > 500 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.video_oversize), Toast.LENGTH_LONG).show();
                } else {
                    String video_height = getVideoHeight(VideoPath);
                    String video_width = getVideoWidth(VideoPath);
                    // One unreadable video ends the whole result. Later selections are not stored,
                    // and the number picker reset and queryVideoPath() below are skipped.
                    if (video_width == null || video_height == null) {
                        ToastUtils.showTextToast(context, getString(R.string.videoFileNotSupported));
                        return;
                    }
                    if (addImage == 0) {
                        // Code 6 builds a new video area first; code 5 adds to the current one.
                        if (requestCode == 6) {
                            addVideoView();
                        }
                        addImage = 1;
                    }
                    String video_id = UUID.randomUUID().toString();
                    final String area_id = ViewController.getCurInterface().getAreaId();
                    DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                    // Duration is stored in whole seconds (milliseconds / 1000, truncated), while
                    // the label below shows the full millisecond value.
                    VideoOperatingSql.addVideo(context, area_id, video_id, VideoPath, Integer.parseInt(getVideoWidth(VideoPath)), Integer.parseInt(video_height), Integer.parseInt(getVideoTime(VideoPath)) / 1000);
                    AreaOperatingSql.updateAreaTopId(this, area_id, video_id);
                    defaltvideoID = video_id;
                    IV_Video_show.setImageBitmap(getVideoThumbnail(VideoPath));
                    video_resolution.setText(video_width + "*" + video_height);
                    String time = getVideoTime(VideoPath);
                    // Durations are in milliseconds. Formatting them as a GMT instant gives
                    // elapsed time, e.g. 95000 -> "00:01:35". Without GMT the local offset would
                    // be added, and durations of 24 hours or more wrap around.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    int intTime = Integer.parseInt(time);
                    video_time.setText(formatter.format(intTime));
                    try {
                        final AreaBasic finalAreaBasic = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                        List<VideoBasic> videoBasics = manger.selector(VideoBasic.class).where("area_id", "=", area_id).findAll();
                        // icon_position becomes the index of the newest stored video, size - 1.
                        finalAreaBasic.setIcon_position(videoBasics.size() - 1);
                        manger.saveOrUpdate(finalAreaBasic);
                        LogUtil.e("vincent", "videoviewgetwidth: " + ((VideoScaleView) ViewController.getCurView()).getWidth());
                        ((VideoScaleView) ViewController.getCurView()).setVideoPath(VideoPath);
                        // Every view of type 5 gets new listeners, replacing any set by an earlier
                        // selection in this loop.
                        List<View> list = ViewController.getTypeList(5);
                        for (final View view : list) {
                            // A view that is already playing keeps running. Otherwise playback
                            // starts only once the player reports it is prepared.
                            if (((VideoView) view).isPlaying()) {

                            } else {
                                //设置监听，等到视频缓存成功后再播放
                                ((VideoView) view).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer vp) {
                                        vp.start();//开始播放视频
                                    }
                                });
                            }
                            ((VideoView) view).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // mHandler receives code 2003 with the newest video's index
                                    // and the area record so it can move on.
                                    Message message = mHandler.obtainMessage();

                                    message.what = 2003;
                                    message.arg1 = videoBasics.size() - 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", finalAreaBasic);
                                    message.setData(bundle);
                                    mHandler.sendMessage(message); //发送消息
                                }
                            });
                            ((VideoView) view).setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    LogUtil.e("vincent", "onError: ");
                                    MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                    // Returning true marks the error as handled, so MediaPlayer
                                    // does not go on to call the completion listener and no 2003
                                    // message is sent.
                                    return true;
                                }
                            });
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The picker is reset and the list requeried even when every selection was rejected.
            NP_time1.setValue(5);
            queryVideoPath();

        } else if (requestCode == 239 && resultCode == RESULT_OK) {
            // single-picture area
            final List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);
            // With an empty selection no view is added, but the list is still requeried and hidden
            // below.
            if (selectImage.size() > 0) {

                // One image view is added per result, however many pictures are chosen.
                EnterAnimLayout view = addImageView();
                image_center.setOnClickListener(image_center);
                for (int i = 0; i < selectImage.size(); i++) {
                    final String picid = UUID.randomUUID().toString();
                    String areaid = ViewController.getCurInterface().getAreaId();
                    // Each picture gets its own .bmp target named by its id under the app's
                    // external files directory.
                    String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";
                    OperatingImageOne.addPicture(this, areaid, picid, selectImage.get(i), file_path);

                    // Called for every picture, so the last one chosen ends up as the area's top
                    // item.
                    AreaOperatingSql.updateAreaTopId(this, areaid, picid);
                }
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();
                    DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                    AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                    try {
                        List<PictureBasic> pictureBasics = manger.selector(PictureBasic.class).where("area_id", "=", area_id).findAll();
                        area_basic_one.setIcon_position(pictureBasics.size() - 1);
                        manger.saveOrUpdate(area_basic_one);
                        if (image_center != null) {
                            // Scale type 0 stretches to the area; any other value keeps the aspect
                            // ratio.
                            if (area_basic_one.getPicScaleType() == 0) {
                                ((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).setScaleType(ImageView.ScaleType.FIT_XY);
                            } else {
                                ((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            // Only the last selected picture is drawn, at the area's size and
                            // rotated by rotation * 90 degrees. Caches are skipped so the rotation
                            // is always reapplied.
                            GlideApp.with(this)
                                    .load(selectImage.get(selectImage.size() - 1))
                                    .override(area_basic_one.getArea_width(),
                                            area_basic_one.getArea_height())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(new RotateTransformation(this, area_basic_one.getRotation() * 90))
                                    .into(((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())));
                            // Remembers this area's layout by area id, replacing any earlier
                            // entry.
                            pic_map.put(area_basic_one.getArea_id(), view);
                            Message message = mHandler.obtainMessage();
                            message.what = 2002;
                            message.arg1 = pictureBasics.size() - 1;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("basic", area_basic_one);
                            message.setData(bundle);
                            // mHandler receives code 2002, 3 seconds later, with the newest
                            // picture's index and the area record.
                            mHandler.sendMessageDelayed(message, 3000);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                } catch (Throwable e) {
                    // Any failure above, including non-database errors, falls back to showing the
                    // first selected picture, sampled to about 200x200, as the current view's
                    // background.
                    e.printStackTrace();
                    Bitmap newBit = BitmapUtils.decodeSampledBitmapFromFd(selectImage.get(0), 200, 200);
                    ((ImageView) ViewController.getCurView()).setBackground(new BitmapDrawable(getResources(), newBit));
                }

            }

            querypathone();
            LL_GV_list.setVisibility(View.GONE);

        } else if (requestCode == 240 && resultCode == RESULT_OK) {
            // pictures added to an existing area
            List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);
            // The database handle, area and picture list are fetched again on every pass, so each
            // pass sees the pictures already stored.
            for (int i = 0; i < selectImage.size(); i++) {
                final String picid = UUID.randomUUID().toString();
                String areaid = ViewController.getCurInterface().getAreaId();

                String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";
                OperatingImageOne.addPicture(getApplicationContext(), areaid, picid, selectImage.get(i), file_path);

                AreaOperatingSql.updateAreaTopId(getApplicationContext(), areaid, picid);
                DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());

                try {
                    AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                    List<PictureBasic> pictureBasics = manger.selector(PictureBasic.class).where("area_id", "=", areaid).findAll();

                    area_basic_one.setIcon_position(pictureBasics.size() - 1);

                    manger.saveOrUpdate(area_basic_one);
                    // This runs once per selected picture, but it always loads the last selected
                    // path, so the preview ends on the newest picture.
                    loadImageView(area_basic_one, selectImage.get(selectImage.size() - 1));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            querypathone();

            LL_GV_list.setVisibility(View.GONE);

        } else if ((requestCode == 7 && resultCode == RESULT_OK) || (requestCode == 8 && resultCode == RESULT_OK)) {
            // mixed pictures and videos
            final List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);

            // Code 7 builds a new mixed area; code 8 adds to the current one.
            if (selectImage.size() > 0 && requestCode == 7) {
                addMixplayView();
            }

            for (int i = 0; i < selectImage.size(); i++) {
                String SelectImagePath = selectImage.get(i);
                // The extension is the text after the last dot, compared case-insensitively. A
                // path without a dot yields the whole path, so it falls through to the video
                // branch.
                String extension = SelectImagePath.substring(SelectImagePath.lastIndexOf(".") + 1);

                if ((extension.equalsIgnoreCase("jpg")) || (extension.equalsIgnoreCase("PNG"))
                        || (extension.equalsIgnoreCase("GIF")) || (extension.equalsIgnoreCase("JPEG"))
                        || (extension.equalsIgnoreCase("BMP"))) {
                    final String picid = UUID.randomUUID().toString();
                    String areaid = ViewController.getCurInterface().getAreaId();

                    String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";

                    // Pictures are stored with zero width, height and duration; only videos carry
                    // those values.
                    MixPlayOperatingSql.addResources(this, areaid, picid, SelectImagePath, file_path, 0, 0, 0);
                    AreaOperatingSql.updateAreaTopId(this, areaid, picid);
                    // Only the last item of the batch is previewed; earlier ones are just stored.
                    if (i == selectImage.size() - 1) {
                        mixplay_show_video.setVisibility(View.GONE);
                        mixplay_show_image.setVisibility(View.VISIBLE);
                        ((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay.setVisibility(View.VISIBLE);
                        ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVisibility(View.GONE);
                        GlideApp.with(MyProgram.this).load(SelectImagePath).into(((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay);


                        try {
                            DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                            final AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                            // The first load above fills the current view at once. This one
                            // redraws the area's view at area size with its rotation, bypassing
                            // both caches so a changed rotation is never served stale.
                            GlideApp.with(MyProgram.this).load(SelectImagePath).override(area_basic_one.getArea_width(), area_basic_one.getArea_height()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RotateTransformation(MyProgram.this, area_basic_one.getRotation() * 90)).into(((VideoAndImageScaleView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).imageview_mixplay);
                            Message message = mHandler.obtainMessage();

                            message.what = 2004;
                            // arg1 is the position within this batch, not within the area's stored
                            // mix list.
                            message.arg1 = i;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("basic", area_basic_one);
                            message.setData(bundle);
                            // mHandler receives code 2004, 5 seconds after a picture is shown.
                            mHandler.sendMessageDelayed(message, 5000);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }


                    }

                } else {
                    long sizes = 0;//取得视频文件的大小
                    File file = new File(SelectImagePath);
                    if (file.exists()) {
                        try {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(file);
                                sizes = fis.available();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (fis != null) {
                                    fis.close();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Unlike codes 5/6, an oversized video here is skipped and the loop continues.
                    if (sizes > 500 * 1024 * 1024) {
                        Toast.makeText(this, getString(R.string.video_oversize), Toast.LENGTH_LONG).show();
                    } else {
                        String video_id = UUID.randomUUID().toString();
                        String areaid = ViewController.getCurInterface().getAreaId();
                        // Videos get an empty file path and their width, height and duration in
                        // seconds.
                        MixPlayOperatingSql.addResources(this, areaid, video_id, SelectImagePath, "",
                                Integer.parseInt(getVideoWidth(SelectImagePath)), Integer.parseInt(getVideoHeight(SelectImagePath)), Integer.parseInt(getVideoTime(SelectImagePath)) / 1000);
                        AreaOperatingSql.updateAreaTopId(this, areaid, video_id);


                        // Only a video in the last position is previewed.
                        if (i == selectImage.size() - 1) {
                            DbManager manger;
                            try {
                                manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                                AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                                String video_height = getVideoHeight(SelectImagePath);
                                String video_width = getVideoWidth(SelectImagePath);
                                mixplay_show_video.setVisibility(View.VISIBLE);
                                mixplay_show_image.setVisibility(View.GONE);
                                // The summary line switches to video: thumbnail, width*height, and
                                // duration as HH:mm:ss.
                                IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(SelectImagePath));
                                video_resolution_mixplay.setText(video_width + "*" + video_height);
                                String time = getVideoTime(SelectImagePath);
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                                int intTime = Integer.parseInt(time);
                                video_time_mixplay.setText(formatter.format(intTime));

                                //设置视频播放路径

                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVideoPath(SelectImagePath);
                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVisibility(View.VISIBLE);
                                ((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay.setVisibility(View.GONE);

                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.start();

                                {
                                    // start() was already called above. If the player is not
                                    // playing yet, it is started again when preparation completes.
                                    final VideoView videos = ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay;
                                    if (videos.isPlaying()) {
                                    } else {
                                        //设置监听，等到视频缓存成功后再播放
                                        videos.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer vp) {
                                                vp.start();//开始播放视频
                                            }
                                        });
                                    }
                                    // Copied into a final local so the completion listener can
                                    // send this batch position.
                                    final int finalVideoindex = i;
                                    videos.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            Message message = mHandler.obtainMessage();

                                            message.what = 2004;
                                            message.arg1 = finalVideoindex;
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("basic", area_basic_one);
                                            message.setData(bundle);
                                            mHandler.sendMessage(message); //发送消息
                                        }
                                    });
                                    videos.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            LogUtil.e("vincent", "onError: ");
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            try {
                DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                final String area_id = ViewController.getCurInterface().getAreaId();
                AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                List<MixPlayBasic> mix_basic = manger.selector(MixPlayBasic.class).where("area_id", "=", area_id).findAll();

                for (MixPlayBasic item : mix_basic
                ) {
                    LogUtil.e("vincent", "onActivityResult--getDwellTime:" + item.getDwellTime());
                }

                // Points the area at the last entry in its full mix list, not just this batch; an
                // empty list gives -1.
                area_basic_one.setIcon_position(mix_basic.size() - 1);

                manger.saveOrUpdate(area_basic_one);

                queryMixPlayPath();

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on the main thread because every branch changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Dispatch on event type: 0 sets the frame style, 1 the frame speed, 2 the background
        // frame, 555 moves the current text area and 666 moves the current clock area. Area types
        // other than 4, 5, 8, 13 and 18 are ignored.
        int msg_type = event.getType();
        switch (msg_type) {
            case 2:
                switch (event.getAreaType()) {
                    case 4://图片区
                        // The cast assumes the id maps to a view of the type named by the area
                        // type, and it throws otherwise.
                        image_center = (ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId4 = event.getAreaBackgroundFrame();
                        image_center.setBackgroundFrame(frameStyleId4);
                        image_center.invalidate();
                        break;
                    case 5://视频区
                        video_center = (VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId5 = event.getAreaBackgroundFrame();
                        video_center.setBackgroundFrame(frameStyleId5);
                        video_center.invalidate();
                        break;
                    case 8://文本区
                        textshow_center = (DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId8 = event.getAreaBackgroundFrame();
                        textshow_center.setBackgroundFrame(frameStyleId8);
                        textshow_center.invalidate();
                        break;
                    case 13://时钟区
                    case 18://时钟区

                        clock_center = (ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
                        //切换节目窗口--背景框样式---事件
                        int frameStyleId18 = event.getAreaBackgroundFrame();
                        clock_center.setBackgroundFrame(frameStyleId18);
                        clock_center.invalidate();
                        break;
                }
                break;
            case 1:
                switch (event.getAreaType()) {
                    case 4:
                        imageViewFrameSpeed(event);
                        break;
                    case 5:
                        videoViewFrameSpeed(event);
                        break;
                    case 8:
                        textFrameSpeed(event);
                        break;
                    case 13:
                    case 18:
                        clockViewFrameSpeed(event);
                        break;
                }
                break;
            case 0:
                switch (event.getAreaType()) {
                    case 4://图片区
                        imageViewFrame(event);
                        break;
                    case 5://视频区
                        videoViewFrame(event);
                        break;
                    case 8://文本区
                        textViewFrame(event);
                        break;
                    case 13://时钟区
                    case 18://时钟区
                        clockViewFrame(event);
                        break;
                }
                break;
            case 555: {
                LogUtil.i("111", "2");
                // Acts on whatever ViewController reports as the current view, not on an area id.
                // The cast throws ClassCastException if that view is not a DragScaleView2.
                textshow_center =(DragScaleView2) ViewController.getCurView();
                text_x=event.getLeft();
                text_width=event.getWidth();
                text_y=event.getTop();
                text_height=event.getHeight();
                LogUtil.i("zzzte",text_height);
                // Event values are decimal strings in program units; logo scales them to view
                // pixels, and the right and bottom edges are offsets from the scaled left and top.
                // With logo 1, left "10" and width "200" give 10..210. A null, empty or
                // non-numeric string makes Integer.parseInt throw.
                int left = Integer.parseInt(text_x)*logo;
                int right = left+Integer.parseInt(text_width)*logo;
                int top = Integer.parseInt(text_y)*logo;
                int bottom = top+Integer.parseInt(text_height)*logo;


                textshow_center.layout(left, top, right, bottom);
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                // Reports the area back in program units. getX() is a float, so x and y are
                // rounded with rint. getWidth() is an int, so width and height use integer
                // division and truncate: with logo 2, a width of 201 reports 100.
                bundle.putInt("x", (int) Math.rint(textshow_center.getX() / logo));
                bundle.putInt("y", (int) Math.rint(textshow_center.getY() / logo));
                bundle.putInt("w", (int) (textshow_center.getWidth() / logo));
                bundle.putInt("h", (int) (textshow_center.getHeight() /  logo));
                message.setData(bundle);
                message.what = 1002;
                mHandler.sendMessage(message);

                // layout() alone is undone by the parent's next layout pass, so the new bounds are
                // also copied into the FrameLayout params to keep them.
                FrameLayout.LayoutParams pams = (FrameLayout.LayoutParams) textshow_center.getLayoutParams();
                pams.width = (int)textshow_center.getWidth();
                pams.height = (int) textshow_center.getHeight();
                pams.leftMargin = (int) textshow_center.getX();
                pams.topMargin = (int) textshow_center.getY();
                textshow_center.setLayoutParams(pams);
                break;
            }
            case 666: {
                clock_center =(ClockScaleView) ViewController.getCurView();
                clock_x=event.getLeft();
                clock_width=event.getWidth();
                clock_y=event.getTop();
                clock_height=event.getHeight();
                int left = Integer.parseInt(clock_x)*logo;
                int right = left+Integer.parseInt(clock_width)*logo;
                int top = Integer.parseInt(clock_y)*logo;
                int bottom = top+Integer.parseInt(clock_height)*logo;

                clock_center.layout(left, top, right, bottom);

                Message message2 = Message.obtain();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("x", (int) Math.rint(clock_center.getX() / logo));
                bundle2.putInt("y", (int) Math.rint(clock_center.getY() / logo));
                bundle2.putInt("w", (int) (clock_center.getWidth() / logo));
                bundle2.putInt("h", (int) (clock_center.getHeight() /  logo));
                message2.setData(bundle2);
                message2.what = 1002;
                mHandler.sendMessage(message2);

                // Unlike the text case, the params here come from the computed edges rather than
                // being read back from the view.
                FrameLayout.LayoutParams pams2 = (FrameLayout.LayoutParams) clock_center.getLayoutParams();
                pams2.width = right-left;
                pams2.height = bottom-top;
                pams2.leftMargin = left;
                pams2.topMargin = top;
                clock_center.setLayoutParams(pams2);
                LogUtil.d("qw", clock_center.getWidth()+ "  "+ clock_center.getX()+ "  "+ clock_center.getHeight());
                break;
            }
        }

    }

    /**
     * Speed events only forward the value; unlike frame changes, they post no handler message.
     */
    private void clockViewFrameSpeed(MessageEvent event) {
        clock_center =(ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        clock_center.setFrameSpeed(Speed);
    }

    private void textFrameSpeed(MessageEvent event) {
        textshow_center =(DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        textshow_center.setFrameSpeed(Speed);
    }

    private void textViewFrame(MessageEvent event) {
        textshow_center =(DragScaleView2) ViewController.getViewByAreaid(event.getArea_id());
        // Debounce: dropping any pending 233 before re-posting means a burst of frame changes
        // yields one message, 500 ms after the last one. Image, video, text and clock use 231,
        // 232, 233 and 234, and the clock waits 1000 ms.
        mHandler.removeMessages(233);
        mHandler.sendEmptyMessageDelayed(233, 500);
        int frameId = event.getFrameType();

        LogUtil.e("0","info" +textshow_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            // Frame type 2 records the area id in this type's list; types 1, 0 and 4 drop it
            // again. Repeated type 2 events add duplicate entries, and a single removeRotate
            // clears all of them.
            rotationList2.add(event.getArea_id());
            textshow_center.stopFrame();
            textshow_center.setType(2);//设置文本区框标志位
        }else  if (frameId == 1) {
            // On first entry the rotation is sized from the activity's frameWidth and frameHeight;
            // otherwise it is sized from the view itself.
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(textshow_center.getAreaId(), rotationList2);
                textshow_center.setType(1);//设置文本区框标志位
                textshow_center.startRotation(frameWidth,frameHeight);
                textshow_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(textshow_center.getAreaId(), rotationList2);
                textshow_center.setType(1);//设置文本区框标志位
                textshow_center.startRotation(textshow_center);
                textshow_center.invalidate();
            }

        }else  if (frameId == 0) {
            textshow_center.stopAnimator();
            removeRotate(textshow_center.getAreaId(),rotationList2);
           textshow_center.setType(0);
            textshow_center.invalidate();
        }else  if (frameId == 4) {
            textshow_center.stopFrame();
            removeRotate(textshow_center.getAreaId(),rotationList2);
            textshow_center.setType(4);//设置文本区框标志位
            textshow_center.invalidate();
        }
    }

    private void clockViewFrame(MessageEvent event) {
        clock_center =(ClockScaleView) ViewController.getViewByAreaid(event.getArea_id());
            mHandler.removeMessages(234);
        mHandler.sendEmptyMessageDelayed(234, 1000);
        int frameId = event.getFrameType();
        LogUtil.e("0","info" +clock_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            rotationList3.add(event.getArea_id());
            clock_center.stopFrame();
            clock_center.setType(2);
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(clock_center.getAreaId(), rotationList3);
                clock_center.setType(1);
                clock_center.startRotation(frameWidth,frameHeight);
                clock_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(clock_center.getAreaId(), rotationList3);
                clock_center.setType(1);
                clock_center.startRotation(clock_center);
                clock_center.invalidate();
            }

        }else  if (frameId == 0) {
            clock_center.stopAnimator();
            removeRotate(clock_center.getAreaId(),rotationList3);
            clock_center.setType(0);
            clock_center.invalidate();
        }else  if (frameId == 4) {
            clock_center.stopFrame();
            removeRotate(clock_center.getAreaId(),rotationList3);
            clock_center.setType(4);
            clock_center.invalidate();
        }
    }

    private void videoViewFrame(MessageEvent event) {
        video_center=(VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
        mHandler.removeMessages(232);
        mHandler.sendEmptyMessageDelayed(232, 500);

        int frameId = event.getFrameType();

        LogUtil.e("0","info" +video_center.getAreaId()+"type:"+frameId);
        if (frameId == 2) {
            rotationList1.add(event.getArea_id());
            video_center.stopFrame();
            video_center.setType(2);
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                //设置转圈----
                removeRotate(video_center.getAreaId(), rotationList1);
                video_center.setType(1);
                video_center.startRotation(frameWidth,frameHeight);
                video_center.invalidate();
            }else{
                //设置转圈----
                removeRotate(video_center.getAreaId(), rotationList1);
                video_center.setType(1);
                video_center.startRotation(video_center);
                video_center.invalidate();
            }

        }else  if (frameId == 0) {
            video_center.stopAnimator();
            removeRotate(video_center.getAreaId(),rotationList1);
            video_center.setType(0);
            video_center.invalidate();
        }else  if (frameId == 4) {
            video_center.stopFrame();
            removeRotate(video_center.getAreaId(),rotationList1);
            video_center.setType(4);
            video_center.invalidate();
        }
    }

    private void videoViewFrameSpeed(MessageEvent event) {
        video_center=(VideoScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        video_center.setFrameSpeed(Speed);
    }

    public void imageViewFrameSpeed(MessageEvent event) {
        image_center =(ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
        int Speed = event.getFrameSpeed();
        image_center.setFrameSpeed(Speed);
    }

    public void imageViewFrame(MessageEvent event) {
        image_center =(ImageScaleView) ViewController.getViewByAreaid(event.getArea_id());
        mHandler.removeMessages(231);
        mHandler.sendEmptyMessageDelayed(231, 500);
        int frameId = event.getFrameType();

        LogUtil.e("0","info" +image_center.getAreaId()+"type:"+frameId);
        // This type 2 branch calls stopAnimator, while the other area types call stopFrame.
        if (frameId == 2) {
            rotationList.add(event.getArea_id());
            if (image_center != null) {
                image_center.stopAnimator();
                image_center.setType(2);
            }
        }else  if (frameId == 1) {
            if (event.getFirstEnter()==1){
                if (image_center != null) {
                    //设置转圈----
                    removeRotate(image_center.getAreaId(), rotationList);
                    image_center.setType(1);
                    image_center.startRotation(frameWidth,frameHeight);
                    image_center.invalidate();
                }
            }else{

                if (image_center != null) {
                    //设置转圈----
                    removeRotate(image_center.getAreaId(), rotationList);
                    image_center.setType(1);
                    image_center.startRotation(image_center);
                    image_center.invalidate();
                }
            }

        }else  if (frameId == 0) {
            if (image_center != null) {
                image_center.stopAnimator();
                removeRotate(image_center.getAreaId(), rotationList);
                image_center.setType(0);
                image_center.invalidate();
            }

        }else  if (frameId == 4) {
            if (image_center != null) {
                image_center.stopAnimator();
                 removeRotate(image_center.getAreaId(), rotationList);
                image_center.setType(4);
                image_center.invalidate();

            }
        }
    }

    /**
     * Removes every entry equal to s, not only the first. It goes through the iterator so that
     * removing while looping does not throw ConcurrentModificationException. A null list does
     * nothing, a null s matches nothing, and entries must be non-null because each is the receiver
     * of equals.
     */
    public void removeRotate(String s,ArrayList<String> list){
        if (list !=null){//判断列表是否为null
            for (Iterator it = list.iterator(); it.hasNext();) {

                String item = (String)it.next();
                if(item.equals(s)){

                    it.remove();
                }
            }
        }


    }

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

	/**
	 * Runs on the main thread because it restyles views. It reapplies the typeface style for the
	 * area named in the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void textSizeChange(TextSizeChange evnet){
		setTextTypefaceStyle(evnet.getAreaId());
	}

    void saveTimeInfo() {
        // Only the "time" column of the row whose screen_id matches is updated, set to today's
        // date in yyyy/MM/dd form. A database error is printed and otherwise ignored.
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());

        DataMessage dataMessage = new DataMessage();

        Date myDate = new Date();
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        String date_str = sdf_date.format(myDate);
        dataMessage.setTime(date_str);
        try {
            db.update(dataMessage, WhereBuilder.b("screen_id", "=", screen_id),"time");
        } catch (DbException e1) {
            e1.printStackTrace();
        }

    }

    //对view的坐标取整
    void saveAreaInfo() {
        LogUtil.d("vincent", "saveAreaInfo");
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
        if (ViewController.AllViewList != null) {
            // Every view in AllViewList must implement ViewInterface, or the cast throws.
            for(View view : ViewController.AllViewList ) {

                AreaBasic areaBasic = new AreaBasic();
                String area_id = ((ViewInterface)view).getAreaId();
                //以下矫正，四舍五入
                int x = (int) Math.rint(view.getX() / logo);
                int y = (int) Math.rint(view.getY() / logo);
                // Width and height use integer division, which truncates. With logo=2, a width of
                // 301 stores 150.
                int width = view.getWidth()/logo;
                int height = view.getHeight()/logo;

                areaBasic.setArea_top(y);
                areaBasic.setArea_left(x);
                areaBasic.setArea_width(width);
                areaBasic.setArea_height(height);

                LogUtil.d("vincent","saveAreaInfo area_id:"+area_id + areaBasic.toString());

                try {
                    // Only the four geometry columns of the row with the matching area_id are
                    // written. Other stored fields keep their values, and a database error is only
                    // printed.
                    db.update(areaBasic, WhereBuilder.b("area_id", "=", area_id),"area_top","area_left","area_width","area_height");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the area list for program_id and leaves out rows whose area_type is 10. It is
     * called again after a delete so the list shows the removed row gone. On DbException the list
     * stays null and the current adapter is kept.
     */
    public void queryAreaList(){
        DbManager db = x.getDb(((MyApplication)getApplication()).getDaoConfig());
        List<AreaBasic> list=null;
        try {
            list = db.selector(AreaBasic.class)
                    .where("program_id","=",program_id)
                    .and("area_type", "!=", 10)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        final StringBuilder sb=new StringBuilder();
        if(list!=null && list.size()>=0){
            LogUtil.e("区域数据", "listAll.size():"+list.size()+","+list);

            final List<AreaBasic> listAll=list;
            // The adapter keeps the list fetched here. Each queryAreaList call replaces the whole
            // adapter instead of updating it.
            final BaseAdapter adapter = new BaseAdapter() {
                private LayoutInflater mInflater;
                @Override
                public int getCount() {
                    // 返回需要显示的条目数量
                    return listAll.size();
                }
                @Override
                public Object getItem(int position) {
                    return null;
                }
                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // 添加布局,此处未复用convertView
                    if(mInflater == null) {
                        mInflater = LayoutInflater.from(MyProgram.this);
                    }
                    View view = mInflater.inflate(R.layout.delet_gram_item, null);

                    ImageView imageIcon = (ImageView) view.findViewById(R.id.ImageIcon);
                    TextView text = (TextView) view.findViewById(R.id.show_name);
                    // 判断添加什么类型的布局文件
                    if(listAll.get(position).getArea_type()==8) {
                        imageIcon.setImageResource(R.drawable.textone);
                        text.setText(getApplication().getResources().getString(R.string.Text));

                    }
                    if(listAll.get(position).getArea_type()==18 || listAll.get(position).getArea_type()==13){
                        imageIcon.setImageResource(R.drawable.clockone);
                        text.setText(getApplication().getResources().getString(R.string.Clock));

                    }
                    if(listAll.get(position).getArea_type()==4){
                        imageIcon.setImageResource(R.drawable.imageone);
                        text.setText(getApplication().getResources().getString(R.string.Image));

                    }
                    if(listAll.get(position).getArea_type()==5){
                        imageIcon.setImageResource(R.drawable.videoone);
                        text.setText(getApplication().getResources().getString(R.string.Video));

                    }
                    if(listAll.get(position).getArea_type()==6){
                        imageIcon.setImageResource(R.drawable.webone);
                        text.setText(getString(R.string.web_page));
                    }
                    if(listAll.get(position).getArea_type()==7){
                        imageIcon.setImageResource(R.drawable.mixplay);
                        text.setText(getString(R.string.mixplay));

                    }

                    ImageView editS = (ImageView) view.findViewById(R.id.ImageIcontwo);
                    editS.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击后跳出带控件的小框，删除功能
                            final String str_id=(listAll.get(position)).getArea_id();
                            // chNum is set to the tapped row before the dialog opens. removeArea
                            // later reads it to drop the in-memory entry.
                            ViewController.chNum = position;
                            final int type=((AreaBasic)listAll.get(position)).getArea_type();
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyProgram.this);
                            builder.setMessage(getApplication().getResources().getString(R.string.Whethertodeletethisarea));
                            builder.setPositiveButton(getApplication().getResources().getString(R.string.determine),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //停止动画
                                            stopAnimaion(str_id,type);
                                            DBOperatingSql.deleteAreaByAreaId(getBaseContext(),str_id);
                                            area_biankuan.setVisibility(View.GONE);
                                            mLlFullScreen.setVisibility(View.GONE);
                                            queryAreaList();
                                            // Both the current view and the view stored in pic_map
                                            // under this area id are removed from child_container.
                                            child_container.removeView(ViewController.getCurView());
                                            child_container.removeView(pic_map.get(str_id));
                                            // When there is no current interface, only the views
                                            // and the database row are removed.
                                            if (ViewController.getCurInterface() != null) {
                                                //同时删除内存
                                                ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                            }
                                            LL_gram_show.setVisibility(View.GONE);;
                                        } });
                            builder.setNegativeButton(getApplication().getResources().getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            builder.show();
                        }
                    });
                    //将带删除控件的行布局返回给ListView作为列表项
                    return view;
                }
            };
            //绑定适配器
            LV_gram_list.setAdapter(adapter);
            //为listview中的item增加点击监听
            LV_gram_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Selecting a row sets chNum and brings the current view to the front. If
                        // either throws, the exception is printed and LL_gram_show stays visible.
                        ViewController.chNum = position;
                        ViewController.getCurView().bringToFront();
                        // Picture and mixed areas sit in their wrapper, which is what comes forward.
                        if (pic_map.get(ViewController.getCurInterface().getAreaId()) != null) {
                            pic_map.get(ViewController.getCurInterface().getAreaId()).bringToFront();
                        }
                        LL_gram_show.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Only types 4, 5 and 8 stop an animator, and other types are left untouched. The cast expects
     * the view registered for the area id to have the class that matches its type.
     */
    private void stopAnimaion(String str_id, int type) {
        if(type==4){
            ImageScaleView imageScaleView = (ImageScaleView) ViewController.getViewByAreaid(str_id);
            imageScaleView.stopAnimator();
        }else if(type==5){
            VideoScaleView videoScaleView = (VideoScaleView) ViewController.getViewByAreaid(str_id);
            videoScaleView.stopAnimator();
        }else if(type==8){
            DragScaleView2 dragScaleView2 = (DragScaleView2) ViewController.getViewByAreaid(str_id);
            dragScaleView2.stopAnimator();
        }
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(String filePath) {
        // Returns the frame from getFrameAtTime(), or null when the data source cannot be set. The
        // retriever is released in finally, and a failure while releasing is only printed.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns the width as a metadata string, or "0" when reading fails. extractMetadata returns
     * null for a missing key, so callers can get null as well.
     */
    public String getVideoWidth(String paths){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(paths);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//宽
    }

    /**
     * Same as getVideoWidth, but returns the height.
     */
    public String getVideoHeight(String paths){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(paths);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//高
    }

    /**
     * Returns the duration in milliseconds as a string, for example "90500" for 90.5 s, or "0"
     * when reading fails.
     */
    public String getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result="0";
        try {
            retriever.setDataSource(path);
            result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();//捕捉异常
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;//ms
    }

    /** 记录当前获得焦点的输入框 */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // onTextChanged uses this to decide which field to clamp.
        focusView=v;
    }

    /**
     * 输入的坐标与宽高之和超出屏幕范围时，修正当前输入框的值
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps position plus size inside the screen for the field being edited. With Fwidth 1920,
        // width 800 and x typed as 1500, x becomes 1120. Only the focused field is changed, and an
        // empty field counts as 0.
        if (focusView != null) {
            if (!TextUtils.isEmpty(s)) {
                int numX,numY,numW,numH,numVX,numVY,numVW,numVH,numX2,numY2,numW2,numH2;
                numX=TextUtils.isEmpty(et_x.getText().toString())
                        ?0:Integer.valueOf(et_x.getText().toString());
                numY=TextUtils.isEmpty(et_y.getText().toString())
                        ?0:Integer.valueOf(et_y.getText().toString());
                numW=TextUtils.isEmpty(et_width.getText().toString())
                        ?0:Integer.valueOf(et_width.getText().toString());
                numH=TextUtils.isEmpty(et_height.getText().toString())
                        ?0:Integer.valueOf(et_height.getText().toString());
                numVX=TextUtils.isEmpty(et_v_x.getText().toString())
                        ?0:Integer.valueOf(et_v_x.getText().toString());
                numVY=TextUtils.isEmpty(et_v_y.getText().toString())
                        ?0:Integer.valueOf(et_v_y.getText().toString());
                numVW=TextUtils.isEmpty(et_v_width.getText().toString())
                        ?0:Integer.valueOf(et_v_width.getText().toString());
                numVH=TextUtils.isEmpty(et_v_height.getText().toString())
                        ?0:Integer.valueOf(et_v_height.getText().toString());//输入框

                numX2=TextUtils.isEmpty(et_x_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_x_mixplay.getText().toString());
                numY2=TextUtils.isEmpty(et_y_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_y_mixplay.getText().toString());
                numW2=TextUtils.isEmpty(et_width_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_width_mixplay.getText().toString());
                numH2=TextUtils.isEmpty(et_height_mixplay.getText().toString())
                        ?0:Integer.valueOf(et_height_mixplay.getText().toString());
                // The three groups (et_*, et_v_* and *_mixplay) are clamped the same way, each
                // against its own pair. setText fires onTextChanged again, but the new value sums
                // exactly to the limit, so the check fails and there is no further change.
                switch (focusView.getId()) {
                    case R.id.et_x:
                        if(numX+numW>Fwidth){
                            et_x.setText(String.valueOf(Fwidth-numW));
                            LogUtil.e("vincent", "设置坐标--2: ");
                        }
                        break;
                    case R.id.et_y:
                        if(numY+numH>Fheight){
                            et_y.setText(String.valueOf(Fheight-numH));
                        }
                        break;
                    case R.id.et_width:
                        if(numW+numX>Fwidth){
                            et_width.setText(String.valueOf(Fwidth-numX));
                        }
                        break;
                    case R.id.et_height:
                        if(numH+numY>Fheight){
                            et_height.setText(String.valueOf(Fheight-numY));
                        }
                        break;
                    case R.id.et_v_x:
                        if(numVX+numVW>Fwidth){
                            et_v_x.setText(String.valueOf(Fwidth-numVW));
                        }
                        break;
                    case R.id.et_v_y:
                        if(numVY+numVH>Fheight){
                            et_v_y.setText(String.valueOf(Fheight-numVH));
                        }
                        break;
                    case R.id.et_v_width:
                        if(numVW+numVX>Fwidth){
                            et_v_width.setText(String.valueOf(Fwidth-numVX));
                        }
                        break;
                    case R.id.et_v_height:
                        if(numVH+numVY>Fheight){
                            et_v_height.setText(String.valueOf(Fheight-numVY));
                        }
                        break;

                    case R.id.et_x_mixplay:
                        if(numX2+numW2>Fwidth){
                            et_x_mixplay.setText(String.valueOf(Fwidth-numW2));
                        }
                        break;
                    case R.id.et_y_mixplay:
                        if(numY2+numH2>Fheight){
                            et_y_mixplay.setText(String.valueOf(Fheight-numH2));
                        }
                        break;
                    case R.id.et_width_mixplay:
                        if(numW2+numX2>Fwidth){
                            et_width_mixplay.setText(String.valueOf(Fwidth-numX2));
                        }
                        break;
                    case R.id.et_height_mixplay:
                        if(numH2+numY2>Fheight){
                            et_height_mixplay.setText(String.valueOf(Fheight-numY2));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs on an EventBus background thread. The background is set through runOnUiThread, and
     * colours are sent to mHandler as message 2005. A 2005 with #000000 is always posted first.
     * Without an image path, a second 2005 follows with the event's colour, or #000000 when that
     * is empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void bmgNotify(BmgNotify bmgNotify){
        mHandler.obtainMessage(2005,"#000000").sendToTarget();
        String imagePath = bmgNotify.getImagePath();
        if(!TextUtils.isEmpty(imagePath)){
            //设置图片
            Bitmap bitmap = ImageDecodeUtils.requestDecode(imagePath, null);
            final Drawable drawable=new BitmapDrawable(null,bitmap);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    child_container.setBackground(drawable);
                }
            });
        }else{
            String bmgColor = bmgNotify.getBmgColor();
            if(TextUtils.isEmpty(bmgColor)){
                bmgColor = "#000000";
            }
            mHandler.obtainMessage(2005,bmgColor).sendToTarget();
        }
    }

    /**
     * Runs on the thread pool, so the UI only learns of progress through mHandler: 1011 carries
     * the total byte count, 1012 a percentage, and 1010 the string "send.success" or
     * "send.failure".
     */
    public void ConnectServer(final ProgramAllStruct programStruct, final IpMac ipMac, final int port) {

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                try {

                    socket = new Socket(ipMac.getIp(), port);
                    LogUtil.d("morgan", "socket 连接：" + socket.isConnected());
                    List<FileInfo> list = programStruct.getFileInfoList();
                    long totalLength = 0;
                    for (FileInfo fileInfo : list) {
                        totalLength += fileInfo.getFileLength();
                    }
                    // Sum of all file lengths, used as the denominator for every progress
                    // percentage below.
                    Message message = mHandler.obtainMessage(1011, totalLength);
                    LogUtil.d("kpt", "totallength:" + totalLength);
                    mHandler.sendMessage(message);
                    dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    dis = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

                    // 使用 dos对象 将需要发送的消息发送
                    Gson gson = new Gson();
                    // The program description goes first as length-prefixed JSON, before any file
                    // header.
                    dos.write((GetLength.getLengthAddJson(gson.toJson(programStruct.getProgramStruct())).getBytes("UTF-8")));
                    dos.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 已处理的字节数，用于计算进度
                    long total = 0;
                    // Each file follows the same pattern: send its JSON header, read one reply,
                    // then send all bytes, part of them, or none, depending on that reply.
                    for (FileInfo fileInfo : list) {

                        LogUtil.e("morgan", fileInfo.toString());
                        dos.write((GetLength.getLengthAddJson(gson.toJson(fileInfo)).getBytes("UTF-8")));
                        dos.flush();

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        byte[] b = new byte[4 * 1024];
                        // The reply is taken from a single read of up to 4 KB and is matched only
                        // by the substrings it contains.
                        int isFile = dis.read(b);
                        String result = new String(b, 0, isFile, "UTF-8");
                        LogUtil.d("morgan", " result : " + result.trim());
                        // The device already holds this file, so its full length counts toward
                        // progress without sending anything.
                        if (result.trim().contains("file exist")) {
                            total += fileInfo.getFileLength();
                                LogUtil.d("kpt", "total: " + total + ",totallength: " + totalLength);
                                // Multiplies before dividing, in long, so the percentage keeps its
                                // precision; for example, 512 of 2048 bytes gives 25.
                                Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                mHandler.sendMessage(msg1);
                            LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " exist , do not send");
                        } else {
                            // A 9995 reply has three meanings: the whole program is complete, the
                            // file is partly received and can be resumed, or the single file is
                            // already complete.
                            if (result.trim().contains("\"returnCode\":\"9995\"")) {

                                // 断点，发送从文件中间开始的字节流
                                if (result.trim().contains("接收节目文件完成")) {
                                    Message msg1 = mHandler.obtainMessage(1010);
                                    msg1.obj = "send.success";
                                    msg1.sendToTarget();
                                } else if (!result.trim().contains("接收单个节目文件完成")) {
                                    LogUtil.d("kpt", "断点");
                                    long pos;
                                    // Resume offsets are read only when the stored firmware
                                    // version number is at least 300; otherwise the file is sent
                                    // again from the start.
                                    if (breakingTest(ipMac) >= 300) {
                                        SystemClock.sleep(50);
                                        // The reply begins with a four-digit decimal length
                                        // followed by that many characters of JSON; for example,
                                        // "0012" followed by 12 characters.
                                        int len = Integer.parseInt(result.substring(0, 4));
                                        ReturnSetInfo set = gson.fromJson(result.substring(4, len + 4), ReturnSetInfo.class);
                                        pos = set.getResponse().getPosition();
                                        LogUtil.d("kpt", "position:" + pos);
                                    } else {
                                        pos = 0;
                                    }
                                    // 输出一个RandomAccessFile
                                    RandomAccessFile rfa = new RandomAccessFile(fileInfo.getFilePath(), "rw");
                                    // 定位文件指针的位置
                                    rfa.seek(pos > 0 ? pos : 0);
                                    // Bytes the device already holds count as done, so progress
                                    // does not restart from zero when a send resumes.
                                    total += pos;
                                    int len=0;
                                    while ((len = rfa.read(b)) != -1) {
                                        dos.write(b, 0, len);
                                        total += len;
                                        LogUtil.d("kpt", "total: " + total + ",totallength: " + totalLength);
                                        Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                        mHandler.sendMessage(msg1);
                                    }
                                    dos.flush();
                                    SystemClock.sleep(50);

                                    // After the resumed bytes, the device should answer with the
                                    // single-file-complete text.
                                    dis.read(b);
                                    String s9 = new String(b);
                                    LogUtil.e("morgan", "send file fileResult :" + s9.trim());

                                    if (s9.trim().contains("接收单个节目文件完成")) {
                                        LogUtil.e("morgan", "send file:" + fileInfo.getFilePath() + " finish");
                                    } else {
                                        LogUtil.e("morgan", "send file failed");
                                    }
                                    rfa.close();
                                } else {
                                    // 已有节目文件，不必发送
                                    total += fileInfo.getFileLength();
                                    LogUtil.d("kpt","total: " + total + ",totallength: " + totalLength);
                                    Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                    mHandler.sendMessage(msg1);
                                    LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " exist , do not send");
                                }
                            } else if (!result.trim().contains("密码错误")) {
                                LogUtil.d("morgan", " file:" + fileInfo.getFileName() + " do not exist , start send");
                                File file = new File(fileInfo.getFilePath());
                                fis = new FileInputStream(file);
                                byte[] b1 = new byte[4 * 1024];
                                int len;
                                // Progress is posted before each 4 KB chunk is written, so the
                                // percentage can run slightly ahead of the bytes actually flushed.
                                while ((len = fis.read(b1)) != -1) {
                                    total += len;
                                    LogUtil.d("kpt","total: " + total + ",totallength: " + totalLength);
                                    Message msg1 = mHandler.obtainMessage(1012, total * 100 / totalLength);
                                    mHandler.sendMessage(msg1);
                                    dos.write(b1, 0, len);
                                    dos.flush();
                                }

                                SystemClock.sleep(50);
                                byte[] b2 = new byte[1024];
                                dis.read(b2);
                                String s6 = new String(b2);
                                LogUtil.e("morgan", "send file fileResult :" + s6.trim());
                                if (s6.trim().contains("接收单个节目文件完成")) {
                                    LogUtil.e("morgan", "send file:" + file.getName() + " finish");
                                } else {
                                    LogUtil.e("morgan", "send file failed");
                                }

                            } else {
                                LogUtil.e("morgan", "qz-testrun: 密码错误");
                            }
                        }

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // 所有文件发送完毕后，读取整个节目的接收结果
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    byte[] b3 = new byte[1024];
                    // After the last file, one more reply decides whether the whole send is
                    // reported as success or failure.
                    dis.read(b3);
                    String s3 = new String(b3);
                    LogUtil.d("morgan", "result : " + s3.trim());
                    if (s3.trim().contains("接收节目文件完成")) {
                        Message msg2 = mHandler.obtainMessage(1010);
                        msg2.obj = "send.success";
                        msg2.sendToTarget();
                    } else {
                        Message msg2 = mHandler.obtainMessage(1010);
                        msg2.obj = "send.failure";
                        msg2.sendToTarget();
                    }

                } catch (Exception e) {
                    LogUtil.e("morgan", "节目发送失败:+sendProgramError ");
                    e.printStackTrace();
                    sendProgramError(e);
                } finally {
                    // The streams and socket are instance fields and are set back to null here, so
                    // the next ConnectServer call starts from a clean state.
                    try {
                        LogUtil.i("morgan", "close all ");
                        if (dos != null) {
                            dos.close();
                            dos = null;
                        }

                        if (fis != null) {
                            fis.close();
                        }
                        if (dis != null) {
                            dis.close();
                            dis = null;
                        }
                        if (socket != null && !socket.isClosed()) {
                            socket.close();
                            socket = null;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reports failure to the handler and hides the progress bar on the UI thread, because this is
     * called from the worker thread.
     */
    private void sendProgramError(Exception e) {

        Message message1 = mHandler.obtainMessage(1010);
        message1.obj = "send.failure";
        message1.sendToTarget();
        e.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LL_progress_show.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 断点测试
     */
    private int breakingTest(IpMac mac) {
        // When no row matches the MAC, "0" is kept and the result is 0, which disables resume.
        String version = "0";
        int length = 0;
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        DataMessage dataMessage = null;
        try {
            dataMessage = db.selector(DataMessage.class).where("mac", "=", mac.getMac()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dataMessage != null) {
            version = dataMessage.getVersion();
        }
        if (!TextUtils.isEmpty(version)) {
            // The dots are removed and the digits read as one number; for example, "3.1.2" becomes
            // 312. The version must contain only digits and dots, or parseInt throws.
            version = version.replace(".", "");
            length = Integer.parseInt(version);
        }
        return length;
    }

    /**
     * 添加数据长度方法
     */
    public String getMsg(String msg) {
        // Both modes build a four-digit, zero-padded length prefix followed by the message.
        // Lengths of 0 or above 9999 return an empty string.
        if (!MyApplication.getCompatibleModeSwitch()) {//老版本
            LogUtil.i("GetLength", "老模式");
            String s;
            int length;
            // Old mode counts UTF-16 characters of the untrimmed message; for example, "节目" gives
            // "0002节目".
            length = msg.toString().length(); // 获取要发送数据的长度
            s = Integer.toString(length);
            if (length <= 9999 && length > 999) {
                return s + msg;
            }
            if (length <= 999 && length > 99) {
                return "0" + s + msg;
            }
            if (length <= 99 && length > 9) {
                return "00" + s + msg;
            }
            if (length <= 9 && length > 0) {
                return "000" + s + msg;
            }
            return "";
        } else {

            LogUtil.i("GetLength", "新模式");
            String s;
            int length;
            // New mode counts UTF-8 bytes of the trimmed message, so "节目" gives "0006节目". This
            // lets the prefix match the byte count that is actually sent.
            byte[] bytes = msg.trim().getBytes(StandardCharsets.UTF_8);
            length = bytes.length;
            // 实际传送的长度
            s = Integer.toString(length).trim();

            if (length <= 9999 && length > 999) {
                return s.trim() + msg.trim();
            }
            if (length <= 999 && length > 99) {
                return "0" + s.trim() + msg.trim();
            }
            if (length <= 99 && length > 9) {
                return "00" + s.trim() + msg.trim();
            }
            if (length <= 9 && length > 0) {
                return "000" + s.trim() + msg.trim();
            }
            return "";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Settings are stored on the AreaBasic row of the area that is currently shown; if there
        // is no such row, nothing is saved.
        String curAreaId = ViewController.getCurInterface().getAreaId();
        LogUtil.e("morgan", "onCheckedChanged: " + curAreaId);
        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        AreaBasic dastyle = null;
        try {
            dastyle = db.selector(AreaBasic.class).where("area_id", "=", curAreaId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dastyle != null) {
            // Which setting changes depends on the RadioGroup that fired, not on the checked id
            // alone.
            switch (group.getId()) {
                case R.id.rg_play_loop_mode:
                    savePlayCount(checkedId, dastyle);
                    break;
                case R.id.rg_video_vol_sw:
                    saveVideoVolSwCount(checkedId, dastyle);
                    break;
                case R.id.rg_video_vol_sw_mixplay:
                    saveVideoVolSwCount_mixplay(checkedId, dastyle);
                    break;
            }
            try {
                // This runs for every group, including the play-mode group, which only toggles the
                // count field and leaves dastyle unchanged.
                db.saveOrUpdate(dastyle);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the visibility and focus of the count field change here; the area row is not modified.
     */
    private void savePlayCount(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.loop:
                //循环播放
                mEtPlayCount.setVisibility(View.GONE);
                break;
            case R.id.rb_play_model_count:
                mEtPlayCount.setFocusable(true); //设置输入框可聚焦
                mEtPlayCount.requestFocus();     //获取焦点
                //播放次数
                mEtPlayCount.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void saveVideoVolSwCount(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.rg_video_vol_close:
                //关闭视频声音
                dastyle.setVideoVolumeSW("0");
                break;
            case R.id.rg_video_vol_open:
                //开启视频声音
                dastyle.setVideoVolumeSW("1");
                break;
        }
    }

    private void saveVideoVolSwCount_mixplay(int checkedId, AreaBasic dastyle) {
        switch (checkedId) {
            case R.id.rg_video_vol_close_mixplay:
                //关闭视频声音
                dastyle.setVideoVolumeSW("0");
                break;
            case R.id.rg_video_vol_open_mixplay:
                //开启视频声音
                dastyle.setVideoVolumeSW("1");
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void checkReadExternalStorage() {
        // Each picker entry point passes its own request code (239, 240, 6, 7), so the results can
        // be told apart.
        matisseImageSelection(MimeType.ofImage(), 239);
    }

    /**
     * 添加同区域图片
     */
    void addSameAreaImage() {
        matisseImageSelection(MimeType.ofImage(), 240);
    }

    //打开媒体选择
    private void matisseImageSelection(Set<MimeType> mimeType, int RequestCode) {
        // Allows up to nine items of a single media type, in portrait orientation, without camera
        // capture or original-size output.
        Matisse.from(this)
                .choose(mimeType, false)//媒体类型
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .capture(false)//是否提供拍照功能
                .showSingleMediaType(true)//显示图片或者视频,不是同时
                .maxSelectable(9)//最大选择数量
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))//图片过滤器
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_image_size))//网格期望尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//限制为竖屏
                .thumbnailScale(0.85f)//缩略图比例
                .imageEngine(new Glide4Engine())//图片显示引擎
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)//单击时自动隐藏工具栏
                .forResult(RequestCode);//请求code
    }

    //进行视频选择
    void checkReadStorageVideo() {
        matisseImageSelection(MimeType.ofVideo(), 6);
    }

    //进行混播素材选择
    void checkReadStorageMixplay() {
        matisseImageSelection(MimeType.ofAll(), 7);
    }

    //广播
    public class Receiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            String action=intent.getAction();
            switch (action){
                case "com.jalriza.x3manage.2":      //接收锁状态
                    // A missing or malformed extra ends in this catch block, so a bad broadcast
                    // only prints a stack trace.
                    try {
                        Gson gson = new Gson();
                        BackTypeBean backTypeBean = gson.fromJson(intent.getStringExtra("backTaskType"), BackTypeBean.class);
                        // The response is serialized back to JSON and parsed again so that it can
                        // be read as a DeviceLockState.
                        DeviceLockState infoBean=gson.fromJson(gson.toJson(backTypeBean.getResponse()), DeviceLockState.class);
                        // Comparing from the constant side means a null result is treated as not
                        // failed.
                        if("fail".equalsIgnoreCase(backTypeBean.getResult())){
                            ToastUtils.showTextToast(context, getString(R.string.passwordError));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "com.jalriza.x3manage.3":       //蓝牙断开
                    break;
                case "send.success":    //发送节目成功
                    // Success and timeout both return the screen to the same idle state: the
                    // progress view is hidden and the send button and all four equipment panels
                    // are enabled again.
                    LL_progress_show.setVisibility(View.GONE);
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);
                    Toast.makeText(context,context.getResources().getString(R.string.Sendingsuccessful),Toast.LENGTH_SHORT).show();
                    break;
                case "send.failure":    //发送节目超时
                    LL_progress_show.setVisibility(View.GONE);
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);
                    Toast.makeText(context,context.getResources().getString(R.string.Sendtimeout),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, including a checked one,
        // is thrown unchanged without being declared by callers.
        throw (T) thrown;
    }
}
