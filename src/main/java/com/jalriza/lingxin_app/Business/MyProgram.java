package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.ProgramVideoAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.language.DataEquipment;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import zhy.com.highlight.HighLight;

/**
 * Activity that is also its own click, focus, text-change and radio-group listener, so one
 * instance can be registered on all of those views.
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
     */
    public static String lines;
    /**
     * Static and shared across instances; putting an existing Integer key again replaces the
     * earlier SpannableString.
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


    ImageView back_program;
    ImageView IV_Program_attributes;
    LinearLayout LL_Equipment_show;
    RelativeLayout RL_Equipment_left;
    RelativeLayout RL_Equipment_top;
    RelativeLayout RL_Equipment_bottom;
    RelativeLayout RL_Equipment_right;
    RelativeLayout LL_gram;
    LinearLayout LL_gram_disappear;
    RelativeLayout LL_delet_gram;
    LinearLayout LL_gram_show;
    LinearLayout location;
    TextView xloc;
    TextView yloc;
    TextView viewWidth;
    TextView viewHeight;
    TextView percentage;
    TextView tv_precent;
    ProgressBar progressBar;
    LinearLayout LL_progress_show;
    RelativeLayout LL_progress2_show;
    ListView LV_Equipment_list;
    ListView LV_gram_list;
    TextView TV_shebei;
    TextView TV_jiemu;
    ImageView LL_determine;
    ClockScaleView clock_center;
    ImageScaleView image_center;
    DragScaleView2 textshow_center;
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
    ImageView small;
    ImageView big;
    public int ContainerWidth;
    public int ContainerHeight;

    float aa;
    float bb;
    int beforewidth;
    int beforeheight;
    int afterwidth;
    int afterheight;
    int width;
    int height;
    int w;
    int H;
    LinearLayout bt_layout;
    RelativeLayout RL_setfour;
    GridView GV_list_one;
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
    LinearLayout LL_send_gram;
    RelativeLayout RL_send;
    ImageView IV_send;
    ImageView IV_gram;
    ImageView IV_delet;

    Spinner spinner1;
    Spinner spinner1m0;
    Spinner spinner1m1;
    Spinner spinner2;
    Spinner spinner3;
    CheckBox cb_roration;
    EditText et_width, et_width_mixplay;
    EditText et_height, et_height_mixplay;
    EditText et_x, et_x_mixplay;
    EditText et_y, et_y_mixplay;
    ImageView setpausetime_allpic, setpausetime_mixplay;

    TextView video_resolution, video_resolution_mixplay;      //视频预览区域右上角播放视频分辨率显示
    TextView video_time, video_time_mixplay;            //视频预览区域右上角播放时间显示
    /**
     * Public and static, so any class can change it and every instance sees the change.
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

    private MixplayAdapter mixplayAdapter;

    /**
     * Boxed Boolean starts as null, so using it in a condition before it is assigned throws
     * NullPointerException.
     */
    Boolean area_click; //区域点击标志
    /**
     * Same rule as area_click: it must be assigned before it is read as a boolean.
     */
    Boolean area_switch;
    String program_id;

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
    ProgramAllStruct programAllStruct;

    int minPrice;
    DataEquipment data;
    List<VideoBasic> Videolist;
    List<MixPlayBasic> mixPlayBeanList;
    List<PictureBasic> Picturelist;

    int dangqianID_one, dangqianID_mixplay;
    /**
     * Starts at -1 rather than 0, so the unset state can be told apart from a real 0.
     */
    int dangqianID = -1;
    int gram;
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

    /**
     * Both limits start at 0 until a frame area size is assigned, and they are static, so one
     * instance's values stay for the next.
     */
    public static int Fwidth = 0;   //帧播放区宽的最大上限
    public static int Fheight = 0;  //帧播放区高的最大上限
    String music_flag;

    ViewGroup child_container;
    private GridView GV_list_one_mixplay;

    private ProgramPictureAdapter mPictureAdapter;
    private ProgramVideoAdapter mVideoAdapter;
    private LinearLayout LL_mixplay_list, LL_mixplay_disappear;

    String videoheight; //视频宽高
    String videowidth;
    String defaltvideoID;

    private int f_set_clock;    //是否添加标尺
    private int f_set_word;     //是否添加文字

    private HighLight mHightLight;

    int clockbottom;
    int clockright;
    int clockleft;
    int clocktop;
    int clockheight;
    int clockwidth;
    private int wordflag; //是否有文字区域
    private int clockflag;
    private int imageflag;
    private int videoflag;
    private int mixplayflag;
    private int webflag;
    private ImageView mIvTimeProgram;

    int clockwsitch; //是否移动
    RelativeLayout RL_area_cancle_top;
    RelativeLayout RL_area_cancle_right;
    RelativeLayout RL_area_cancle_bottom;
    RelativeLayout RL_area_cancle_left;
    int clocktime;
    Button btn1;
    Button btn2;
    int imagetag;
    private View focusView;
    private boolean pic_staytime_only;
    private SurfaceHolder holder;
    int model;
    private LinearLayout mLlSetMixPlayAreaFullScreen;
    private LinearLayout mLlSetVideoAreaFullScreen;
    int clocktime_two;
    private FloatingActionsMenu1 mMultiple_actions;
    private EditText mEtPlayCount;
    private LinearLayout mLlAddDate;
    private LinearLayout mLlSetFullScreen;
    private LinearLayout mLlFullScreen;
    DataInputStream dis;

    DataOutputStream dos;
    Socket socket;
    String imagePath;
    String VideoPath;
    protected int screenWidth;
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
    String music_area_id;
    String Mac;
    String IP;
    int prompt;
    String screen_id;
    String time;
    Handler mHandler;
    /**
     * Keyed by String; adding an existing key replaces the earlier EnterAnimLayout.
     */
    HashMap<String, EnterAnimLayout> pic_map;
    private int[] animationIndexlist;
    ImageView IV_click;

    String refreshtime;
    Context context;

    /**
     * Starts false, so the first check that reads it sees the unlocked state.
     */
    private boolean first_lock = false;
    NumberPicker NP_time1;
    private NumberPicker NP_time_mixplay;

    private RadioGroup mRgPlayLoopMode;
    private SelectDevicesAdapter mDevicesAdapter;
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
}
