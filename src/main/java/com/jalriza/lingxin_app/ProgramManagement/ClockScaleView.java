/*
 * Renders either an analog clock face or multi-line digital date and time text inside a draggable,
 * resizable ImageView, with an optional tiled border that can slide or blink. A background thread,
 * started through the Handler passed in, calls postInvalidate once a second. Each onDraw runs
 * drawText for the clock, drowimage for the corner brackets and, depending on type, drawPicture or
 * drawPicture2 for the border. Touch handling works out which edge or corner was pressed and moves
 * those bounds while dragging. On release it writes the layout params and reports the scaled
 * position to the Handler as message 1002. setAreaId must be called before digital drawing, since
 * it loads the DClockBasic row that both the text paint and createDigitalClock read.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.Business.ClockParameter;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.InterfaceData.StrData;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.ClockList;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/*
* 圆形表盘的显示绘制处理
* */
public class ClockScaleView extends ImageView implements View.OnTouchListener, View.OnClickListener, ViewInterface, IFdata, StrData {
    private static final String TAG = "ClockScaleView";
    protected Paint paint = new Paint();
    /**
     * Text paint for both modes. initData sets its color and size from the database row, and the
     * analog branch of drawText overrides these with red and a size of bg_width / 20.
     */
    protected Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint paint3 = new Paint();

    private Matrix matrix;
    private Matrix currMatrix;
    private PointF midPoint;
    private PointF starPoint;
    public static final int NONE = 0;// 初始状态
    public static final int DRAG = 1;// 拖动
    public static final int ZOOM = 2;// 缩放
    private int mode = NONE;// 初始状态
    private String area_id;

    protected int MathWidth;// 宽度
    protected int MathHeight;// 高度

    /**
     * Raw screen coordinates of the previous touch event. delDrag subtracts them from the current
     * event to get a per-event delta, then overwrites them so each move applies only the new
     * motion.
     */
    protected int lastX;// 最后一次触摸x点
    protected int lastY;// 最后一次触摸y点
    /**
     * Working copy of the view bounds, captured on ACTION_DOWN. left, right, top and bottom adjust
     * these while an edge is dragged, and delDrag applies them with layout().
     */
    private int oriBottom;// 最原始的下边
    private int oriLeft;// 最原始的左边
    private int oriRight;// 最原始的 右边
    private int oriTop;// 最原始的 上边
    /**
     * Holds one of the LEFT_TOP..CENTER constants from getDirection. It is reset to NONE (0) on
     * release, so no case in the drag switch matches it.
     */
    private int dragDirection;// 拖动方向
    private int dragX;// 上一次的x轴拖动偏移量
    private int dragY;
    /**
     * Grid indices exposed through ViewInterface. setCurrentNum copies them into ViewController's
     * static fields whenever this view is touched or clicked.
     */
    protected int hNum;
    protected int vNum;
    /**
     * Set through setCount. onClick updates the ClockList row whose tag equals count + 1.
     */
    int count;
    /**
     * Margin allowed past the screen edges when moving or resizing. At 0 the bounds are clamped to
     * exactly 0..screenWidth and 0..screenHeight, and getCutWidth/getCutHeight equal the view
     * size.
     */
    private int offset = 0;// 预留偏移量

    /**
     * Bounds that center, bottom and right clamp against, and the fallback drawing size when
     * bg_width and bg_height are both 0. They are set only through setWindow.
     */
    protected int screenWidth;// 手机屏幕宽度
    protected int screenHeight;// 手机屏幕高度
    /**
     * Size used for drawing the face, brackets and border. drawText, setWindow, sendLocation and
     * startRotation can replace it.
     */
    public int bg_width;// 所在背景宽度
    public int bg_height;// 所在背景高度
    /**
     * Timestamps of the last two clicks, used for double-click detection in onClick. A length of 2
     * means each click is compared only with the one before it.
     */
    final long[] mHits = new long[2];
    Context context;// 活动本身
    /**
     * Display flags read from the database in initData. drawText shows an item only when its flag
     * equals "0", and an mLayout of "1" selects the single-line layout.
     */
    private String mLayout;
    private String mDateShow;
    private String mWeekShow;
    private String mTimeShow;
    /**
     * Radius of the center dot, so each hand starts at the dot's rim rather than at the exact
     * center.
     */
    int dotWidth;

    /**
     * Drag targets returned by getDirection. They start at 17, so none equals NONE (0), which
     * dragDirection holds between gestures.
     */
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    private static final int CENTER = 25;

    private Canvas canvas;
    ClockParameter CP;
    /**
     * Diameter of the analog face: the shorter side of the drawing area, recomputed in each analog
     * draw.
     */
    int Controlvalues;

    //数据库
    private DClockBasic mDClockBasic;
    private int timeColor;

    int width;
    int height;
    /**
     * Smallest width or height an edge drag may leave, in pixels. drowimage recomputes it as
     * screenHeight * 8 / MyProgram.EqHeight.
     */
    int minsize;

    /**
     * Lengths of the long tick marks at every 30 degrees (B) and the short ones at every 6 degrees
     * (S), measured inward from the rim of the face.
     */
    int timeLineB_H = 30;
    int timeLineS_H = 10;
    int timeLineB_W = 5;
    int timeLineS_W = 5;
    int second;
    int minute;
    int hour;
    Calendar calendar;
    /**
     * Working radius, reassigned several times within one analog draw. It is first the rim radius
     * for the ticks, then each hand length in turn, and finally circleX - bordWidth.
     */
    int handRadius;
    /**
     * Keeps the rim radius so that each hand length can be derived from it after handRadius has
     * been overwritten.
     */
    int circleX;
    RectF rectF;
    /**
     * Subtracted from the rim radius before each hand length is scaled. For example, a rim radius
     * of 150 gives a base of 142.
     */
    private int bordWidth = 8;
    private int bordColor;
    private Paint mPaint = new Paint();
    private Paint mPaint_P = new Paint();
    private int pointColor;

    /**
     * Receives the position, click and drag messages, and is the queue the clock runnable is
     * posted to.
     */
    Handler handler;
    Bitmap temp;
    boolean first = true;
    /**
     * Count of onDraw calls. On the first draw (value 1), drawText sets the four bracket paints to
     * gray before drowimage uses them.
     */
    int logo = 0;// 标识，以解决初始化红色显示问题

    boolean isClockDate;

    int clocktime_two;
    int clocktime;
    /**
     * Passed along in the double-click extras as clocktag.
     */
    private static final int clockTag = 0X1122;
    int clockwidth;
    int clockheight;
    boolean isClockweek;
    boolean isTimeDate;
    boolean isTimekweek;
    boolean isTimeTime;

    /**
     * Run flag for the once-per-second refresh loop. The loop also exits when clkGeneration no
     * longer matches the value it captured at start.
     */
    boolean isClkThread = false;
    /**
     * closeClkthread increments this. A loop started earlier then stops even if openClkthread sets
     * isClkThread back to true before that loop next wakes. It is volatile so the background
     * thread sees the change.
     */
    private volatile int clkGeneration = 0;
    /**
     * Tile used for the border. setBackgroundFrame replaces it, and both border painters copy it
     * into border_show before drawing.
     */
    Bitmap res_border = BitmapFactory.decodeResource(getResources(), R.drawable.m02);//动画边框图片资源
    Bitmap b_right;
    Bitmap b_bottom;
    Bitmap b_left;
    /**
     * Animated offsets, written by the ValueAnimator in startTranslate and read by drawPicture to
     * shift each border strip.
     */
    int currentLeft;
    int currentBottom;
    int currentRight;
    int currentTop;
    /**
     * Border style chosen in onDraw: 0 draws fixed tiles, 1 moving tiles, and 2 tiles on even
     * ticks only. The default of 4 matches no branch, so no border is drawn.
     */
    int type = 4;
    /**
     * Duration in milliseconds of one animator cycle. setFrameSpeed maps levels 0..4 to 10000,
     * 8000, 6000, 4000 and 3000.
     */
    long speed = 10000;
    /**
     * Incremented once per loop of the clock thread. onDraw uses its parity for the blinking
     * border.
     */
    int frameTick = 0;
    /**
     * Arm length in pixels of each L-shaped corner bracket drawn by drowimage.
     */
    int frame_length = 35;
    String upStr;
    /**
     * Digital clock text, with lines separated by "\n". The clock thread rebuilds it each second
     * when isAClock is false, or it can be set directly through Setclockstr.
     */
    String clockstr;
    String downStr;
    Paint mPaint1 = new Paint();
    Bitmap border_show = null;
    int border_heigh = 0;
    int border_width = 0;
    private double scale_in = 0.8;  //缩放比例
    private double scale_out = 1.25; //缩放比例
    private float scaleWidth = 1; //初始化宽度缩放比例
    private float scaleHeight = 1; //初始化高度缩放比例
    /**
     * Sent as the clock_1 extra on a double click.
     */
    private int clock_one = 1;
    /**
     * Width of the edge band in which a touch grabs an edge or corner instead of moving the whole
     * view. It starts at 50, but drowimage sets it to 30 on every draw.
     */
    private int minwidth = 50;
    boolean bMove = false;
    /**
     * When true, drawText draws the analog face; when false, the digital text. It also decides
     * getType and whether the clock thread rebuilds clockstr.
     */
    boolean isAClock = true;
    /**
     * paint4 to paint7 color the top-left, top-right, bottom-left and bottom-right brackets in
     * that order. delDrag turns the brackets next to the dragged edge red, and turns them back to
     * gray on release.
     */
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    Paint paint6 = new Paint();
    Paint paint7 = new Paint();

    //播放动画相关
    ValueAnimator valueAnimator;
    /**
     * When false, ACTION_MOVE is ignored, so the view can be neither moved nor resized. The value
     * is also passed in the double-click extras.
     */
    boolean imageSwitch = true;

    /**
     * Draws in a fixed order each frame: clock content, then the corner brackets, then the border
     * for the current type. The border is therefore painted over the clock.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        logo++;
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // Kept in a field because drawText, drowimage and the border painters draw through it
        // without taking it as a parameter. It is valid only during this onDraw call.
        this.canvas = canvas;

        drawText(CP);
        drowimage();
        // For type 2 the border appears only on even frameTick values. Since the clock thread
        // advances frameTick once a second, the border shows for one second and hides for the
        // next.
        if (type == 2) {// 爆炸

            if (frameTick % 2 == 0) {
                drawPicture2();
            }
        } else if (type == 0) {//直移
            drawPicture2();
        } else if (type == 1) {
            drawPicture();
        }
    }

    /**
     * Draws two 9-pixel lines at each corner of the bg_width by bg_height area, each frame_length
     * long, forming an L bracket. For example, the top-right bracket runs from (bg_width - 35, 0)
     * to (bg_width, 0) and then down to (bg_width, 35).
     */
    public void drowimage() {// 画遮挡条
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);
        paint6.setStrokeWidth(9);
        paint7.setStrokeWidth(9);

        canvas.drawLine(0, 0, 0, frame_length, paint4); // 左上撇
        canvas.drawLine(0, 0, frame_length, 0, paint4);

        canvas.drawLine(bg_width - frame_length, 0, bg_width, 0, paint5); // 右上撇
        canvas.drawLine(bg_width, 0, bg_width, frame_length, paint5);

        canvas.drawLine(0, bg_height - frame_length, 0, bg_height, paint6); // 左下撇
        canvas.drawLine(0, bg_height, frame_length, bg_height, paint6);

        canvas.drawLine(bg_width - frame_length, bg_height, bg_width, bg_height, paint7); // 右下撇
        canvas.drawLine(bg_width, bg_height - frame_length, bg_width, bg_height, paint7);


        // Sizes the minimum drag extent from the screen height. For example, screenHeight 1000 and
        // EqHeight 160 give a minsize of 50. MyProgram.Fheight is used instead when EqHeight is
        // not positive.
        if (MyProgram.EqHeight > 0) {
            minsize = screenHeight * 8 / MyProgram.EqHeight;
        } else {
            minsize = screenHeight * 8 / MyProgram.Fheight;
        }


        // Narrows the edge-grab band after the first draw; getDirection reads it on the next
        // ACTION_DOWN.
        minwidth = 30;
    }

    /**
     * Chooses analog (true) or digital (false) drawing. The change takes effect on the next draw
     * and on the clock thread's next loop.
     */
    public void setClockType(boolean isAClock) {
        this.isAClock = isAClock;
    }


    /**
     * Starts the once-per-second refresh. Any pending post of the runnable on the given handler is
     * removed first, then the runnable is posted again with a 1100 ms delay. The runnable field is
     * already assigned at this point because field initializers run before the constructor body.
     */
    public ClockScaleView(Context context, Handler handler, ClockParameter CP) {
        super(context);

        if (runnable != null) {
            isClkThread = false;
            handler.removeCallbacks(runnable); // 清除任务队列
        }


        this.context = context;
        setOnTouchListener(this);
        initScreenW_H();
        this.handler = handler;
        this.CP = CP;
        this.context = context;
        mPaint = new Paint();
        isClkThread = true;
        handler.postDelayed(runnable, 1100);

    }


    /**
     * This constructor and the two without a Handler leave handler null. One of the Handler
     * constructors is therefore needed before touch or click handling, both of which send messages
     * on it.
     */
    public ClockScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);


        initScreenW_H();
    }

    /**
     * Replaces the border tile with the drawable resource resid, starting from the next border
     * draw.
     */
    public void setBackgroundFrame(int resid) {
        res_border = BitmapFactory.decodeResource(getResources(), resid);
    }


    public ClockScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);


        initScreenW_H();
    }

    public ClockScaleView(Context context) {
        super(context);

        setOnTouchListener(this);


        initScreenW_H();
    }

    /**
     * Stores the handler for messages but does not start the refresh loop; openClkthread starts
     * it.
     */
    public ClockScaleView(Context context, Handler handler) {
        super(context);
        this.context = context;
        setOnTouchListener(this);


        initScreenW_H();
        this.handler = handler;
    }

    /**
     * Loads the first DClockBasic row whose area_id matches, then parses its font color and time
     * font size as integers and applies them to paint2. If no row matches or a value is not
     * numeric, the exception is caught and printed. Fields assigned before the failure keep their
     * new values, and the rest stay as they were.
     */
    private void initData() {

        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        try {
            mDClockBasic = db.selector(DClockBasic.class).where("area_id", "=", area_id).findFirst();

            String fontColor = mDClockBasic.getFontColor();
            String timeFontSize = mDClockBasic.getTimeFontSize();
            mDateShow = mDClockBasic.getDateShow();
            mWeekShow = mDClockBasic.getWeekShow();
            mTimeShow = mDClockBasic.getTimeShow();
            mLayout = mDClockBasic.getLayout();

            paint2.setTextAlign(Paint.Align.CENTER);
            paint2.setColor(Integer.parseInt(fontColor));
            paint2.setTextSize(Integer.parseInt(timeFontSize));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook called by every constructor; a subclass can override it to set the screen
     * dimensions.
     */
    protected void initScreenW_H() {
    }

    /**
     * Draws either the digital text or the analog face into the shared canvas. Angles come from
     * the current time: each second is 6 degrees, the minute angle adds a sixtieth of the second
     * angle, and the hour angle adds 30 * minute_degree / 360. For example, 3:15:30 gives 180, 93
     * and 90 + 7.75 = 97.75 degrees.
     */
    public void drawText(ClockParameter CP) {
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        float second_degree = second * 6;
        float minute_degree = minute * 6 + second_degree / 60;
        float hour_degree = hour % 12 * 30 + 30 * minute_degree / 360;

        this.CP = CP;
        // A positive size from the parameter object replaces the stored drawing size. Both values
        // are set to 0 at the end of this method.
        if (CP.getClockwidth() > 0 && CP.getClockheight() > 0) {
            bg_width = CP.getClockwidth();
            bg_height = CP.getClockheight();
        }
        if (!isAClock) {
            String[] array;
            // Layout "1" puts everything on one line. Newlines become spaces and the text is split
            // on spaces. Token 0 is kept if the date flag is "0", token 1 for the week flag and
            // token 2 for the time flag. The kept tokens are joined with no separator and centered
            // at half height.
            if ("1".equals(mLayout)) {
                clockstr = clockstr.replace("\n", " ");
                array = clockstr.split(" ");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < array.length; i++) {
                    if (i == 0 && "0".equals(mDateShow)) {
                        sb.append(array[i]);
                    }
                    if (i == 1 && "0".equals(mWeekShow)) {
                        sb.append(array[i]);
                    }
                    if (i == 2 && "0".equals(mTimeShow)) {
                        sb.append(array[i]);
                    }
                }
                canvas.drawText(sb.toString(), bg_width * 50 / 100, bg_height * 2 / 4, paint2);
            } else {
                array = clockstr.split("\n");
                for (int i = 0; i < array.length; i++) {
                    if (i == 0 && "0".equals(mDateShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 1 / 3, paint2);
                    }
                    if (i == 1 && "0".equals(mWeekShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 2 / 3, paint2);
                    }
                    if (i == 2 && "0".equals(mTimeShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 1 / 2, paint2);
                    }

                }
            }


            // With no size known, falls back to the screen size and draws the visible items again
            // at positions based on that size.
            if (bg_width == 0 && bg_height == 0) {
                bg_width = screenWidth;
                bg_height = screenHeight;

                for (int i = 0; i < array.length; i++) {
                    if (i == 0 && "0".equals(mDateShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 1 / 3, paint2);
                    }
                    if (i == 1 && "0".equals(mWeekShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 2 / 3, paint2);
                    }
                    if (i == 2 && "0".equals(mTimeShow)) {
                        canvas.drawText(array[i], bg_width * 50 / 100, bg_height * 1 / 2, paint2);
                    }
                }
            }
        }
        if (isAClock) {

            // The analog face replaces the database paint settings with red text one twentieth of
            // the width. The size is set again after the fallback to screen size, because the
            // first call may have used a width of 0.
            paint2.setTextAlign(Paint.Align.CENTER);
            paint2.setColor(Color.RED);
            paint2.setTextSize(bg_width / 20);
            if (bg_width == 0 && bg_height == 0) {
                bg_width = screenWidth;
                bg_height = screenHeight;
                paint2.setTextSize(bg_width / 20);
            }


            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            // Takes the shorter side as the face diameter. For example, a 400 by 300 area gives
            // 300, a rim radius of 150, and tick strokes of 150 * 3 / 100 = 4 pixels.
            if (bg_height < bg_width) {
                Controlvalues = bg_height;
            }
            if (bg_width < bg_height) {
                Controlvalues = bg_width;
            }
            if (bg_width == bg_height) {
                Controlvalues = (bg_width + bg_height) / 2;
            }


            handRadius = (Controlvalues) / 2;
            circleX = handRadius;

            mPaint.setStrokeWidth(bordWidth);
            mPaint.setColor(Color.YELLOW);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Each tick is a line from the rim inward at angle t, measured clockwise from 12
            // o'clock. x adds cos(90 - t), which equals sin t, and y subtracts cos t from the
            // center. This first tick is the long yellow mark at 12.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(90))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(0))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(90))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(0))), mPaint);

            //0 --30
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Short red ticks every 6 degrees from 6 to 30; the one at 30 lies under the long mark
            // drawn next. The blocks that follow repeat this pattern for each 30-degree sector.
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(6 * i))), mPaint);
            }

            //30 -- 60
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Long red mark at 30 degrees (1 o'clock). Its inner end is timeLineB_H = 30 pixels in
            // from the rim.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(30))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 + 6 * i))), mPaint);
            }

            //60 -- 90
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(60))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 + 6 * i))), mPaint);
            }

            //90
            mPaint.setColor(Color.YELLOW);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Long yellow mark at 90 degrees (3 o'clock). The four quarter marks are yellow and
            // the other eight hour marks are red.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(0))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(90))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(0))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(90))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                // From 90 degrees on, y switches to a plus sign, and past 180 x switches to a
                // minus sign. This places the same magnitudes in the lower-right, lower-left and
                // upper-left quadrants.
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(90 - 6 * i))), mPaint);
            }


            //120
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(60))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 - 6 * i))), mPaint);
            }


            //150
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(30))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_width / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 - 6 * i))), mPaint);
            }


            //180
            mPaint.setColor(Color.YELLOW);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Yellow mark at 6 o'clock: cos(-90) is 0 and -cos(180) is +1, so the line points
            // straight down from the center.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(-90))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(180))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(-90))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(180))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(6 * i))), mPaint);
            }


            //210
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(30))), (float) (bg_width / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 + 6 * i))), mPaint);
            }


            //240
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(60))), (float) (bg_width / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_height / 2 + handRadius * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_height / 2 + (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 + 6 * i))), mPaint);
            }

            //270
            mPaint.setColor(Color.YELLOW);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Yellow mark at 9 o'clock: cos(-180) is -1, which moves x left, and cos(270) is 0,
            // which keeps y at the center.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(-180))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(270))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(-180))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(270))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(90 - 6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(90 - 6 * i))), mPaint);
            }

            //300
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(60))), (float) (bg_width / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(60 - 6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 + 6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 - 6 * i))), mPaint);
            }

            //330
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(30))), (float) (bg_width / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(60))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(30))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            for (int i = 1; i < 6; i++) {
                canvas.drawLine((float) (bg_width / 2 - handRadius * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(30 - 6 * i))), (float) (bg_width / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(60 + 6 * i))), (float) (bg_height / 2 - (handRadius - timeLineS_H) * Math.cos(Math.toRadians(30 - 6 * i))), mPaint);
            }

            //360
            mPaint.setColor(Color.YELLOW);
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            // Repeats the 12 o'clock mark drawn first.
            canvas.drawLine((float) (bg_width / 2 + handRadius * Math.cos(Math.toRadians(90))), (float) (bg_height / 2 - handRadius * Math.cos(Math.toRadians(0))), (float) (bg_width / 2 + (handRadius - timeLineB_H) * Math.cos(Math.toRadians(90))), (float) (bg_height / 2 - (handRadius - timeLineB_H) * Math.cos(Math.toRadians(0))), mPaint);

            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(2);
            mPaint.setStyle(Paint.Style.FILL);
            // Red center dot of radius handRadius / 20, for example 7 for a rim radius of 150.
            // dotWidth keeps this value as the starting offset of each hand.
            canvas.drawCircle(bg_width / 2, bg_height / 2, handRadius / 20, mPaint);
            dotWidth = handRadius / 20;

            handRadius = circleX - bordWidth;

            // The hour hand is half of circleX - bordWidth long, for example (150 - 8) / 2 = 71,
            // with a stroke of 71 * 9 / 100 = 6.
            handRadius = handRadius / 2;
            mPaint.setStrokeWidth(handRadius * 9 / 100);
            mPaint.setColor(Color.GREEN);
            // Each hand is drawn straight up from the pivot in a canvas rotated by the hand's
            // angle. The rotation is undone right after, so the next hand and later drawing use
            // unrotated coordinates. The pivot is the view center from getWidth and getHeight, not
            // the bg_width-based center used for the ticks.
            canvas.rotate(hour_degree, getWidth() / 2, getHeight() / 2);

            canvas.drawLine(getWidth() / 2, getHeight() / 2 - dotWidth, getWidth() / 2, getHeight() / 2 - handRadius, mPaint);
            canvas.rotate(-hour_degree, getWidth() / 2, getHeight() / 2);

            // The minute stroke is computed from the hour length still in handRadius (71 * 6 / 100
            // = 4) before handRadius becomes two thirds of the base (94).
            mPaint.setStrokeWidth(handRadius * 6 / 100);
            mPaint.setColor(Color.BLUE);
            handRadius = circleX - bordWidth;
            handRadius = handRadius * 2 / 3;
            canvas.rotate(minute_degree, getWidth() / 2, getHeight() / 2);
            canvas.drawLine(getWidth() / 2, getHeight() / 2 - dotWidth, getWidth() / 2, getHeight() / 2 - handRadius, mPaint);
            canvas.rotate(-minute_degree, getWidth() / 2, getHeight() / 2);

            mPaint.setColor(Color.RED);
            // In the same way, the second-hand stroke uses the minute length (94 * 3 / 100 = 2)
            // before the length becomes three quarters of the base (106).
            mPaint.setStrokeWidth(handRadius * 3 / 100);
            handRadius = circleX - bordWidth;
            handRadius = handRadius * 3 / 4;
            canvas.rotate(second_degree, getWidth() / 2, getHeight() / 2);

            canvas.drawLine(getWidth() / 2, getHeight() / 2 - dotWidth, getWidth() / 2, getHeight() / 2 - handRadius, mPaint);
            canvas.rotate(-second_degree, getWidth() / 2, getHeight() / 2);


            handRadius = circleX - bordWidth;

        }


        // If the size is still 0 after drawing, falls back to the screen size and paints the
        // brackets gray.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;

            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
            paint6.setColor(Color.GRAY);
            paint7.setColor(Color.GRAY);
        }
        // drowimage runs after this method in onDraw, so the first frame already draws the
        // brackets gray.
        if (logo == 1)// 初始化为不可见
        {
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
            paint6.setColor(Color.GRAY);
            paint7.setColor(Color.GRAY);
        }
        // Clears the size on the parameter object after it has been applied above.
        CP.setClockwidth(0);
        CP.setClockheight(0);
    }

    /**
     * Copies this view's grid indices to ViewController on every event and handles the press here.
     * delDrag then applies moves and release, and invalidate redraws the brackets in their new
     * colors.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        setCurrentNum();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Notifies the handler with message 1008 and pauses the moving border while a finger
            // is down.
            handler.sendEmptyMessage(1008);
            if (valueAnimator != null) {
                Log.e("0", "pause");
                valueAnimator.pause();
            }
            bringToFront();// 置顶该view
            // Bounds are captured from the current layout so that edge drags start from them. Raw
            // screen coordinates are stored for the deltas because the view itself moves under the
            // finger.
            oriLeft = view.getLeft();// 以未修改左上为基准的坐标
            oriRight = view.getRight();
            oriTop = view.getTop();
            oriBottom = view.getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            // Uses view-local coordinates, because getDirection compares them with the view's
            // width and height.
            dragDirection = getDirection(view, (int) event.getX(), (int) event.getY());
        }

        delDrag(view, event, action);

        invalidate();
        return false;// 不消费 触摸事件 ，以便长按，点击事件的持续性
    }

    /**
     * On ACTION_UP, fixes the final bounds into FrameLayout params and reports them. On
     * ACTION_MOVE, applies the delta since the last event to the edges chosen at ACTION_DOWN. The
     * view must sit in a FrameLayout, since its params are cast to FrameLayout.LayoutParams.
     */
    protected void delDrag(View v, MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_UP) {//释放 移动
            if (valueAnimator != null) {
                valueAnimator.resume();
            }
            dragDirection = NONE;
            // 放开操作后，重设自身大小
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            // Writing the layout params keeps the size and position set by layout() during the
            // drag when the parent lays out again. The margins come from getX and getY.
            layoutParams.width = v.getWidth();
            layoutParams.height = v.getHeight();
            layoutParams.leftMargin = (int) v.getX();
            layoutParams.topMargin = (int) v.getY();
            v.setLayoutParams(layoutParams);

            // Sends message 1003, then the scaled position as message 1002.
            handler.sendEmptyMessage(1003);

            sendLocation(v);

            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
            paint6.setColor(Color.GRAY);
            paint7.setColor(Color.GRAY);

        } else if (action == MotionEvent.ACTION_MOVE && imageSwitch) {
            // Delta since the previous event, in raw screen pixels. For example, lastX 200 and a
            // raw x of 215 give a dragX of 15.
            dragX = (int) event.getRawX() - lastX;
            dragY = (int) event.getRawY() - lastY;

            // Each case moves its edges and turns red the brackets that touch those edges.
            switch (dragDirection) {// 根据变量 移动相应边界
                case LEFT:
                    left(v, dragX);
                    paint4.setColor(Color.RED);
                    paint6.setColor(Color.RED);
                    break;
                case RIGHT:
                    right(v, dragX);
                    paint5.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    break;
                case TOP:
                    top(v, dragY);
                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);
                    break;
                case BOTTOM:
                    bottom(v, dragY);
                    paint6.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    break;
                case CENTER:
                    center(v, dragX, dragY);

                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);
                    paint6.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    invalidate();

                    break;
                case LEFT_TOP:
                    left(v, dragX);
                    top(v, dragY);
                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);
                    paint6.setColor(Color.RED);

                    break;
                case RIGHT_TOP:
                    right(v, dragX);
                    top(v, dragY);
                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    break;
                case LEFT_BOTTOM:
                    left(v, dragX);
                    bottom(v, dragY);
                    paint4.setColor(Color.RED);
                    paint6.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    break;
                case RIGHT_BOTTOM:
                    right(v, dragX);
                    bottom(v, dragY);
                    paint5.setColor(Color.RED);
                    paint6.setColor(Color.RED);
                    paint7.setColor(Color.RED);
                    break;
            }
            // Edge and corner drags changed only the ori fields, so they are applied here. CENTER
            // has already called layout inside center().
            if (dragDirection != CENTER)
                v.layout(oriLeft, oriTop, oriRight, oriBottom);
            // Resets the reference point so the next move applies only its own motion.
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            sendLocation(v);
        }
    }

    /**
     * 整体移动
     */
    private void center(View v, int dragX, int dragY) {
        // Shifts all four edges by the delta, then clamps each side. If the left passes -offset it
        // is pinned there and the right is recomputed from the width, and likewise for right, top
        // and bottom, so the view keeps its size. For example, with offset 0, width 200 and
        // screenWidth 1080, a right edge of 1100 becomes 1080 and the left becomes 880.
        int v_left = v.getLeft() + dragX;
        int v_top = v.getTop() + dragY;
        int v_right = v.getRight() + dragX;
        int v_bottom = v.getBottom() + dragY;
        if (v_left < -offset) {
            v_left = -offset;
            v_right = v_left + v.getWidth();
        }
        if (v_right > screenWidth + offset) {
            v_right = screenWidth + offset;
            v_left = v_right - v.getWidth();
        }

        if (v_top < -offset) {
            v_top = -offset;
            v_bottom = v_top + v.getHeight();
        }
        if (v_bottom > screenHeight + offset) {
            v_bottom = screenHeight + offset;
            v_top = v_bottom - v.getHeight();
        }
        v.layout(v_left, v_top, v_right, v_bottom);

    }

    /**
     * 顶部边界移动
     */
    private void top(View v, int dragY) {
        // Moves the top edge by the delta and pins it at -offset. If the height would drop below
        // minsize, pushes the top back by the shortfall. For example, bottom 300, top dragged to
        // 280, offset 0 and minsize 50 give a margin of -30, so top returns to 250.
        oriTop += dragY;
        if (oriTop < -offset)
            oriTop = -offset;
        int dragMargin = (oriBottom - oriTop) - (offset * 2) - minsize;

        if (dragMargin < 0)
            oriTop += dragMargin;
    }

    /**
     * 底部边界移动
     */
    private void bottom(View v, int dragY) {
        // Same rule for the bottom edge: it is clamped to screenHeight + offset, and a negative
        // margin moves it down by the shortfall. The height stays at least minsize + 2 * offset.
        oriBottom += dragY;

        if (oriBottom > screenHeight + offset)
            oriBottom = screenHeight + offset;
        int dragMargin = (oriBottom - oriTop) - (offset * 2) - minsize;
        if (dragMargin < 0)
            oriBottom -= dragMargin;

    }

    /**
     * 右边界移动
     */
    private void right(View v, int dragX) {
        // Same rule horizontally: the right edge is clamped to screenWidth + offset, then pushed
        // right to keep the width at least minsize + 2 * offset.
        oriRight += dragX;

        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        int dragMargin = (oriRight - oriLeft) - (offset * 2) - minsize;

        if (dragMargin < 0)
            oriRight -= dragMargin;
    }

    /**
     * 左边界移动
     */
    private void left(View v, int dragX) {
        // Mirror of right(): the left edge is clamped at -offset, then a negative margin moves it
        // further left by the shortfall.
        oriLeft += dragX;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }

        int dragMargin = (oriRight - oriLeft) - (offset * 2) - minsize;
        if (dragMargin < 0)
            oriLeft += dragMargin;
    }

    /**
     * 获取the direction of drag
     */
    protected int getDirection(View v, int x, int y) {

        // Classifies a touch in view-local coordinates by its distance to each side; a side counts
        // as hit when the distance is under minwidth. Corners are tested before single edges, so a
        // touch near two sides grabs the corner. For example, in a 200 by 200 view with minwidth
        // 30, (10, 190) gives LEFT_BOTTOM and (100, 100) gives CENTER.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();

        if (x < minwidth && y < minwidth)
            return LEFT_TOP;
        if (y < minwidth && right - left - x < minwidth)
            return RIGHT_TOP;
        if (x < minwidth && bottom - top - y < minwidth)
            return LEFT_BOTTOM;
        if (right - left - x < minwidth && bottom - top - y < minwidth)
            return RIGHT_BOTTOM;
        if (x < minwidth)
            return LEFT;
        if (y < minwidth)
            return TOP;
        if (right - left - x < minwidth)
            return RIGHT;
        if (bottom - top - y < minwidth)
            return BOTTOM;

        return CENTER;
    }

    /**
     * View size minus the offset margin on both sides.
     */
    public int getCutWidth() {
        return getWidth() - offset * 2;
    }

    public int getCutHeight() {
        return getHeight() - offset * 2;
    }

    /**
     * 发送
     */
    void sendLocation(View v) {
        // Reports the view's position and size to the handler as message 1002, under keys x, y, w
        // and h, each divided by MyProgram.logo. x and y are rounded with Math.rint, while w and h
        // are truncated by integer division. For example, with a divisor of 2, an x of 301 gives
        // rint(150.5) = 150. The view size also becomes the drawing size, so the face and brackets
        // follow a resize.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();

        bundle.putInt("x", (int) Math.rint(v.getX() / MyProgram.logo));
        bundle.putInt("y", (int) Math.rint(v.getY() / MyProgram.logo));

        bundle.putInt("w", v.getWidth() / MyProgram.logo);
        bundle.putInt("h", v.getHeight() / MyProgram.logo);

        bg_width = v.getWidth();
        bg_height = v.getHeight();

        msg.setData(bundle);
        msg.what = 1002;
        msg.sendToTarget();
    }

    @Override
    public int getHNum() {
        return hNum;
    }

    @Override
    public void setHNum(int hNum) {
        this.hNum = hNum;
    }

    @Override
    public int getVNum() {
        return vNum;
    }

    @Override
    public void setVNum(int vNum) {
        this.vNum = vNum;
    }

    /**
     * Publishes this view's indices as the current ones in ViewController's static fields, so they
     * reflect the view touched or clicked last.
     */
    @Override
    public void setCurrentNum() {
        ViewController.chNum = hNum;
        ViewController.cvNum = vNum;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Sends message 778, writes the current bounds into the ClockList row tagged count + 1 (only
     * the four bound columns), logs all rows, then checks for a double click. On a double click it
     * gathers the clock state and bounds into an Intent and sends message 1778 carrying area_id;
     * otherwise it sends message 780.
     */
    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(778);
        setCurrentNum();
        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        ClockList clocklist = new ClockList();
        try {
            clocklist.setRight(v.getRight());
            clocklist.setLeft(v.getLeft());
            clocklist.setBottom(v.getBottom());
            clocklist.setTop(v.getTop());
            db.update(clocklist, WhereBuilder.b("tag", "=", count + 1), "left", "right", "top", "bottom");
        } catch (DbException e) {
            e.printStackTrace();
        }
        queryClockinfo();
        // 双击检测
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // The previous click's time was shifted into slot 0. The click counts as a double click if
        // that earlier click happened within 500 ms; for example, clicks at 1000 and 1300 ms pass
        // because 1000 >= 800.
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
            Intent intent = new Intent(context, clock.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", CP);
            intent.putExtras(mBundle);

            intent.putExtra("clock_1", clock_one);
            intent.putExtra("width", bg_width);
            intent.putExtra("height", bg_height);
            // Bounds are divided by MyProgram.logo, as in sendLocation, while width and height are
            // sent unscaled.
            intent.putExtra("lfet", v.getLeft() / MyProgram.logo);
            intent.putExtra("right", v.getRight() / MyProgram.logo);
            intent.putExtra("top", v.getTop() / MyProgram.logo);
            intent.putExtra("bottom", v.getBottom() / MyProgram.logo);
            intent.putExtra("imageSwitch", imageSwitch);
            intent.putExtra("clocktag", clockTag);
            List<ClockList> clockLists = null;
            try {
                // Reads the rows tagged 1. The first row's content becomes before_clocktime_two;
                // if there are none, the previous value of clocktime_two is sent.
                clockLists = db.selector(ClockList.class).where("tag", "=", 1).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            StringBuilder line = new StringBuilder();
            if (clockLists != null) {
                for (ClockList clockList : clockLists) {
                    line.append(clockList.toString());
                    line.append("\r\n");
                }
            } else {
                line.append("null");
            }
            if (clockLists != null && clockLists.size() > 0) {
                clocktime_two = clockLists.get(0).getClockcontent();
            }
            intent.putExtra("before_clocktime", clocktime);
            intent.putExtra("before_clocktime_two", clocktime_two);
            intent.putExtra("area_id", area_id);
            LogUtil.d("rowan", "clock onclick area_id:" + area_id);
            handler.sendEmptyMessage(778);
            Message msg = handler.obtainMessage();
            msg.obj = area_id;
            msg.what = 1778;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(780);
        }
    }

    /**
     * Loads every ClockList row and logs the list. A failed query is printed and leaves the list
     * null.
     */
    public void queryClockinfo() {
        DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
        List<ClockList> clockLists = null;
        try {
            clockLists = db.selector(ClockList.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder line = new StringBuilder();
        if (clockLists != null) {
            for (ClockList clockList : clockLists) {
                line.append(clockList.toString());
                line.append("\r\n");
            }
        } else {
            line.append("null");
        }
        if (clockLists != null && clockLists.size() >= 0) {
            Log.e("时钟数据", clockLists + "");
        }
    }

    /**
     * Reports 18 for the analog face and 13 for the digital text.
     */
    @Override
    public int getType() {
        if (isAClock) {
            return 18;
        } else {
            return 13;
        }
    }

    /**
     * Sets the border style read by onDraw, startRotation and setFrameSpeed. For style 1 it has to
     * be set before startRotation, which creates the animator only when type is 1.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * When run from the handler, starts a new background thread that loops once a second. Each
     * loop advances frameTick, rebuilds clockstr in digital mode, and calls postInvalidate, which
     * may be called off the UI thread. The generation captured at start lets closeClkthread stop
     * the loop even if the run flag is set again before the thread wakes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            final int gen = clkGeneration;
            new Thread(new Runnable() {
                @Override
                public void run() {


                    while (isClkThread && gen == clkGeneration) {
                        frameTick++;
                        if (!isAClock) {
                            // Digital mode needs the row loaded by setAreaId; the new text is
                            // drawn on the next onDraw.
                            clockstr = createDigitalClock(mDClockBasic);
                        }
                        postInvalidate();
                        try {
                            // Sleeps after each invalidate, so updates come about one second apart
                            // and the exit check runs at most once a second.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }).start();

        }
    };

    /**
     * Stores the screen size used for clamping drags and as the fallback drawing size; returns 0.
     */
    @Override
    public int setWindow(int screenWidth, int screenHeight) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        return 0;
    }

    /**
     * Also sets the drawing size; returns 0.
     */
    @Override
    public int setWindow(int width, int height, int bg_width, int bg_height) {
        screenHeight = height;
        screenWidth = width;
        this.bg_width = bg_width;
        this.bg_height = bg_height;
        return 0;

    }

    @Override
    public String getAreaId() {
        return area_id;
    }

    /**
     * Setting the area also reloads the database row and the text paint through initData.
     */
    @Override
    public void setAreaId(String area_id) {
        this.area_id = area_id;
        initData();
    }


    /**
     * Stores the text and returns null; the same holds for SetUpAreastr.
     */
    @Override
    public String SetDownAreastr(String text) {
        downStr = text;
        return null;
    }

    @Override
    public String SetUpAreastr(String text) {
        upStr = text;
        return null;

    }

    /**
     * Sets the digital text directly. In digital mode, a running clock thread replaces it within a
     * second.
     */
    @Override
    public String Setclockstr(String text) {
        clockstr = text;
        return null;

    }

    /**
     * Starts the refresh only when it is not already flagged as running, posting the runnable with
     * the same 1100 ms delay as the constructor.
     */
    public void openClkthread() {
        if (!isClkThread) {
            isClkThread = true;
            handler.postDelayed(runnable, 1100);
        }
    }

    /**
     * Clears the flag and advances the generation so the running loop exits at its next check. It
     * also removes a post that has not run yet.
     */
    public void closeClkthread() {
        if (isClkThread) {
            isClkThread = false;
            clkGeneration++;
            handler.removeCallbacks(runnable); // 清除任务队列
        }
    }

    /**
     * Allows (true) or blocks (false) moving and resizing; delDrag checks it on ACTION_MOVE.
     */
    public void setImageSwitch(boolean imageSwitch) {
        this.imageSwitch = imageSwitch;
    }

    //////////////*****************轮播操作**********************///////////////


    public void stopFrame() {
        // Cancels the border animator after detaching its update listeners, so no more offsets are
        // written. Other listeners stay attached, unlike in stopAnimator.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }


    /**
     * Sets the drawing size from the arguments and, for type 1 only, starts or restarts the moving
     * border. An existing animator is stripped of its listeners and cancelled first, so two
     * animators never write the offsets at once.
     */
    public void startRotation(int startleft, int startBottom) {
        bg_width = startleft;
        bg_height = startBottom;

        if (type == 1) {

            if (valueAnimator == null) {
                startTranslate(0, bg_width, bg_height, 0, speed);
            } else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0, bg_width, bg_height, 0, speed);
            }
        }
    }

    /**
     * Animates a value from 0 to 1 linearly over l ms and maps it to the four offsets. When toLeft
     * is at least startBottom, currentLeft and currentBottom rise from mStartLeft to toLeft while
     * currentRight and currentTop fall the other way, so opposite strips slide in opposite
     * directions. Otherwise the same mapping uses the range from startBottom to mEndTop. For
     * example, with (0, 400, 300, 0) and a value of 0.25, left and bottom are 100, and right and
     * top are 300.
     */
    public void startTranslate(int mStartLeft, final int toLeft, final int startBottom, final int mEndTop, long l) {
        valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.setDuration(l);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {

                // Sets an infinite repeat count on each update, so after the first frame the cycle
                // repeats until cancelled.
                animation.setRepeatCount(-1);
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                if (toLeft >= startBottom) {
                    currentLeft = (int) (mStartLeft + (toLeft - mStartLeft) * value);
                    currentRight = (int) (toLeft - (toLeft - mStartLeft) * value);
                    currentBottom = (int) (mStartLeft + (toLeft - mStartLeft) * value);
                    currentTop = (int) (toLeft - (toLeft - mStartLeft) * value);
                } else {
                    currentRight = (int) (startBottom + (mEndTop - startBottom) * value);
                    currentLeft = (int) (mEndTop - (mEndTop - startBottom) * value);
                    currentTop = (int) (startBottom + (mEndTop - startBottom) * value);
                    currentBottom = (int) (mEndTop - (mEndTop - startBottom) * value);
                }

                // Redraws only for type 1, since only drawPicture reads these offsets.
                if (type == 1) {

                    postInvalidate();
                }
            }
        });
        valueAnimator.start();
    }


    /**
     * Same as the other startRotation, but takes the drawing size from the given view.
     */
    public void startRotation(View view) {
        bg_width = view.getWidth();
        bg_height = view.getHeight();
        if (type == 1) {

            if (valueAnimator == null) {
                startTranslate(0, bg_width, bg_height, 0, speed);
            } else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0, bg_width, bg_height, 0, speed);
            }
        }

    }


    /**
     * Detaches every listener and cancels the animator, leaving the last offsets in place.
     */
    public void stopAnimator() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }


    /**
     * For type 1, maps level 0..4 to a cycle of 10000, 8000, 6000, 4000 or 3000 ms and restarts
     * the animation with it. Other levels and other types change nothing. It expects an animator
     * already created by startRotation, since it cancels the existing one directly.
     */
    public void setFrameSpeed(int speed) {

        if (type == 1) {
            switch (speed) {
                case 0:
                    this.speed = 10000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    Log.e("0", "速度修改");
                    startTranslate(0, bg_width, bg_height, 0, this.speed);
                    break;
                case 1:
                    this.speed = 8000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, this.speed);
                    break;
                case 2:
                    this.speed = 6000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, this.speed);
                    break;
                case 3:
                    this.speed = 4000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, this.speed);
                    break;
                case 4:
                    this.speed = 3000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, this.speed);
                    break;


            }
        }
    }


    /**
     * Draws the moving border used by type 1. Each side is a row of 2 * count_w tiles that starts
     * count_w tile widths before the side's animated offset, so the row reaches a full strip past
     * the offset on either side as it slides. The tile is rotated 90, 180 and 270 degrees for the
     * right, bottom and left sides.
     */
    private void drawPicture() {   //延四边扩展的跳动显示

        if (bg_width == 0 && bg_height == 0) {

            bg_width = screenWidth;
            bg_height = screenHeight;
        }

        mPaint1.setAntiAlias(true);//抗锯齿
        mPaint1.setStyle(Paint.Style.STROKE);//不填充
        if (res_border != null) {
            border_show = res_border;
        }

        //添加四边边框
        if (border_show != null) {
            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            int count_w;
            int count_h;
            // count_w is the ceiling of bg_width * MyProgram.logo divided by the tile width. For
            // example, 500 over a 64-pixel tile gives 7 with a remainder, so 8 tiles.
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                count_w = (bg_width * MyProgram.logo) / border_width;
            } else {
                count_w = (bg_width * MyProgram.logo) / border_width + 1;
            }
            // count_h does the same for the height minus the two horizontal strips. The larger
            // count is then used on every side, so all strips are the same length.
            if ((bg_height * MyProgram.logo - 2 * border_heigh) % border_width == 0) {
                count_h = (bg_height * MyProgram.logo - 2 * border_heigh) / border_width;
            } else {
                count_h = (bg_height * MyProgram.logo - 2 * border_heigh) / border_width + 1;
            }

            if (count_w < count_h) {
                count_w = count_h;
            }

            for (int i = 0; i < 2 * count_w; i++) {
                if (i <= count_w) {
                    // Tiles with i up to count_w go left of the offset; for example, count_w 8 and
                    // i 0 place the first 64-pixel tile at currentLeft - 512. The rest go to the
                    // right of it.
                    canvas.drawBitmap(border_show, -border_width * (count_w - i) + currentLeft, 0, paint);
                    Log.e("jtp", "count_w:" + count_w + "  bg_width" + bg_width + "  border_width" + border_width + "  currentleft:" + currentLeft);

                } else {
                    canvas.drawBitmap(border_show, border_width * (i - count_w) + currentLeft, 0, paint);
                }
            }

            //右边
            Matrix matrix = new Matrix();
            // Rotating the tile 90 degrees about its center swaps its width and height for the
            // vertical strip.
            matrix.setRotate(90, border_width / 2.0F, border_heigh / 2.0F);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix, true);
            for (int i = 0; i < 2 * count_w; i++) {
                if (i <= count_w) {
                    // The right strip sits border_heigh pixels in from the right edge and slides
                    // vertically with currentBottom. The bottom strip follows currentRight and the
                    // left strip follows currentTop.
                    canvas.drawBitmap(b_right, bg_width - border_heigh, -border_width * (count_w - i) + currentBottom, paint);
                } else {
                    canvas.drawBitmap(b_right, bg_width - border_heigh, border_width * (i - count_w) + currentBottom, paint);
                }
            }

            Matrix matrix2 = new Matrix();
            matrix2.setRotate(180, border_width / 2.0F, border_heigh / 2.0F);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix2, true);

            for (int i = 0; i < 2 * count_w; i++) {

                if (i <= count_w) {
                    canvas.drawBitmap(b_bottom, -border_width * (count_w - i) + currentRight, bg_height - border_heigh, paint);
                } else {
                    canvas.drawBitmap(b_bottom, border_width * (i - count_w) + currentRight, bg_height - border_heigh, paint);
                }
            }

            Matrix matrix3 = new Matrix();
            matrix3.setRotate(270, border_width / 2.0F, border_heigh / 2.0F);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true);

            for (int i = 0; i < 2 * count_w; i++) {
                if (i <= count_w) {
                    canvas.drawBitmap(b_left, 0, -border_width * (count_w - i) + currentTop, paint);
                } else {
                    canvas.drawBitmap(b_left, 0, border_width * (i - count_w) + currentTop, paint);
                }
            }
        }

    }

    /**
     * Draws the fixed tiled border for types 0 and 2. count_w tiles run along the top and bottom
     * starting at x = 0, and count_h tiles run down each side starting below the top strip at y =
     * border_heigh.
     */
    private void drawPicture2() {    //4边爆炸显示

        if (bg_width == 0 && bg_height == 0) {

            bg_width = screenWidth;
            bg_height = screenHeight;
        }
        mPaint1.setAntiAlias(true);//抗锯齿
        mPaint1.setStyle(Paint.Style.STROKE);//不填充
        if (res_border != null) {
            border_show = res_border;
        }

        //添加四边边框
        if (border_show != null) {
            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            int count_w;
            int count_h;
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                count_w = (bg_width * MyProgram.logo) / border_width;
            } else {
                count_w = (bg_width * MyProgram.logo) / border_width + 1;
            }
            if ((bg_height * MyProgram.logo - 2 * border_heigh) % border_width == 0) {
                count_h = (bg_height * MyProgram.logo - 2 * border_heigh) / border_width;
            } else {
                count_h = (bg_height * MyProgram.logo - 2 * border_heigh) / border_width + 1;
            }
            //上边框
            for (int i = 0; i < count_w; i++) {
                canvas.drawBitmap(border_show, border_width * i, 0, paint);
            }
            //右边
            Matrix matrix = new Matrix();
            matrix.setRotate(90, border_width / 2.0F, border_heigh / 2.0F);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix, true);

            for (int i = 0; i < count_h; i++) {
                // Vertical tiles are spaced by the tile width, because the rotated tile's height
                // equals the original tile's width.
                canvas.drawBitmap(b_right, bg_width - border_heigh, border_width * i + border_heigh, paint);
            }
            //底边
            Matrix matrix2 = new Matrix();
            matrix2.setRotate(180, border_width / 2.0F, border_heigh / 2.0F);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix2, true);

            for (int i = 0; i < count_w; i++) {
                canvas.drawBitmap(b_bottom, border_width * i, bg_height - border_heigh, paint);

            }
            //左边
            Matrix matrix3 = new Matrix();
            matrix3.setRotate(270, border_width / 2.0F, border_heigh / 2.0F);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true);

            for (int i = 0; i < count_h; i++) {
                canvas.drawBitmap(b_left, 0, border_width * i + border_heigh, paint);
            }

        }

    }

    /**
     * Builds the digital text from the current time, one line per non-empty section, each ending
     * in "\n": lunar tokens, date, weekday, then time. An item is included when its field in the
     * row is not the empty string. dc_showmode picks the order and separators, and a mode outside
     * 0..2 returns an empty string.
     */
    public String createDigitalClock(DClockBasic dClockBasic) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat s_simpleDateFormatsec = new SimpleDateFormat("ss");
        SimpleDateFormat s_simpleDateFormatmin = new SimpleDateFormat("mm");
        int year_int = calendar.get(Calendar.YEAR);
        int month_int = calendar.get(Calendar.MONTH) + 1;
        int day_int = calendar.get(Calendar.DATE);
        // HOUR gives the 12-hour value 0..11 and HOUR_OF_DAY gives 0..23; a dc_hourstyle of 0
        // picks the former.
        int hour_int = calendar.get(Calendar.HOUR);
        int hour_24 = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.WEEK_OF_YEAR);
        String year_2 = year_int + "";
        // Keeps only the last two digits of the year, for the two-digit style.
        year_2 = year_2.substring(2);
        String year_4 = year_int + "";
        String mon;
        // Month, day and both hour forms are zero-padded to two digits, for example month 3
        // becomes "03". Minutes and seconds get two digits from the mm and ss patterns.
        if (month_int < 10) {
            mon = "0" + month_int;
        } else {
            mon = "" + month_int;
        }
        String day;
        if (day_int < 10) {
            day = "0" + day_int;
        } else {
            day = "" + day_int;
        }
        String weekday = getWeekDay(calendar);
        String hour;
        if (hour_int < 10) {
            hour = "0" + hour_int;
        } else {
            hour = "" + hour_int;
        }

        String hour_2;
        if (hour_24 < 10) {
            hour_2 = "0" + hour_24;
        } else {
            hour_2 = "" + hour_24;
        }
        String min = s_simpleDateFormatmin.format(calendar.getTimeInMillis());
        String sec = s_simpleDateFormatsec.format(calendar.getTimeInMillis());
        StringBuilder digitalClock = new StringBuilder("");
        // 格式化时间
        switch (dClockBasic.getDc_showmode()) {
            case 0:
                String lunarDate = "";
                // The lunar items add literal tokens to the text; nothing in this method replaces
                // them.
                if (!dClockBasic.getDc_showitem_ly().equals("")) {
                    lunarDate += "%N";
                }
                if (!dClockBasic.getDc_showitem_lm().equals("")) {
                    lunarDate += "%n";
                }
                if (!dClockBasic.getDc_showitem_ld().equals("")) {
                    lunarDate += "%r";
                }
                if (lunarDate.length() > 0) {
                    digitalClock.append(lunarDate + "\n");
                }

                String date = "";
                if (!dClockBasic.getDc_showitem_year().equals("")) {
                    // Mode 0 writes the two-digit year followed by 年 for year style 0, or the
                    // four-digit year followed by '-' otherwise. Month is followed by '-', so with
                    // the day hidden the date ends in '-'.
                    if (dClockBasic.getDc_yearstyle() == 0) {
                        date = year_2 + "年";
                    } else {
                        date = year_4 + "-";
                    }
                }
                if (!dClockBasic.getDc_showitem_month().equals("")) {
                    date += mon + "-";
                }
                if (!dClockBasic.getDc_showitem_day().equals("")) {
                    date += day;
                }
                if (date.length() > 0) {
                    digitalClock.append(date + "\n");
                }

                if (!dClockBasic.getDc_showitem_week().equals("")) {
                    digitalClock.append(weekday);
                    digitalClock.append("\n");
                }

                String time = "";
                if (!dClockBasic.getDc_showitem_hour().equals("")) {
                    // Mode 0 puts ':' after both hour and minute, so hiding the seconds leaves a
                    // trailing ':', for example "09:05:".
                    if (dClockBasic.getDc_hourstyle() == 0) {
                        time = hour + ":";
                    } else {
                        time = hour_2 + ":";
                    }
                }
                if (!dClockBasic.getDc_showitem_minute().equals("")) {
                    time += min + ":";
                }
                if (!dClockBasic.getDc_showitem_second().equals("")) {
                    time += sec;
                }
                if (time.length() > 0) {
                    digitalClock.append(time + "\n");
                }

                break;
            case 1:
                String lunarDate1 = "";
                if (!dClockBasic.getDc_showitem_ly().equals("")) {
                    lunarDate1 += "%N";
                }
                if (!dClockBasic.getDc_showitem_lm().equals("")) {
                    lunarDate1 += "%n";
                }
                if (!dClockBasic.getDc_showitem_ld().equals("")) {
                    lunarDate1 += "%r";
                }
                if (lunarDate1.length() > 0) {
                    digitalClock.append(lunarDate1 + "\n");
                }

                String date1 = "";
                if (!dClockBasic.getDc_showitem_year().equals("")) {
                    if (dClockBasic.getDc_yearstyle() == 0) {
                        // Modes 1 and 2 put the separator before every item and drop the first
                        // character at the end, so any subset joins cleanly. For example, month 03
                        // and day 07 alone give "-03-07", then "03-07".
                        date1 = "-" + year_2;
                    } else {
                        date1 = "-" + year_4;
                    }
                }
                if (!dClockBasic.getDc_showitem_month().equals("")) {
                    date1 += "-" + mon;
                }
                if (!dClockBasic.getDc_showitem_day().equals("")) {
                    date1 += "-" + day;
                }
                if (date1.length() > 0) {
                    digitalClock.append(date1.substring(1) + "\n");
                }

                if (!dClockBasic.getDc_showitem_week().equals("")) {
                    digitalClock.append(weekday);
                    digitalClock.append("\n");
                }
                String time1 = "";
                if (!dClockBasic.getDc_showitem_hour().equals("")) {
                    if (dClockBasic.getDc_hourstyle() == 0) {
                        time1 = ":" + hour;
                    } else {
                        time1 = ":" + hour_2;
                    }
                }
                if (!dClockBasic.getDc_showitem_minute().equals("")) {
                    time1 += ":" + min;
                }
                if (!dClockBasic.getDc_showitem_second().equals("")) {
                    time1 += ":" + sec;
                }
                if (time1.length() > 0) {
                    digitalClock.append(time1.substring(1) + "\n");
                }
                break;
            case 2:
                String lunarDate2 = "";
                if (!dClockBasic.getDc_showitem_ly().equals("")) {
                    lunarDate2 += "%N";
                }
                if (!dClockBasic.getDc_showitem_lm().equals("")) {
                    lunarDate2 += "%n";
                }
                if (!dClockBasic.getDc_showitem_ld().equals("")) {
                    lunarDate2 += "%r";
                }
                if (lunarDate2.length() > 0) {
                    digitalClock.append(lunarDate2 + "\n");
                }
                String date2 = "";
                // Mode 2 puts the day first and uses '/'; for example, day 07, month 03 and the
                // year hidden give "07/03".
                if (!dClockBasic.getDc_showitem_day().equals("")) {
                    date2 += "/" + day;
                }
                if (!dClockBasic.getDc_showitem_month().equals("")) {
                    date2 += "/" + mon;
                }
                if (!dClockBasic.getDc_showitem_year().equals("")) {
                    if (dClockBasic.getDc_yearstyle() == 0) {
                        date2 += "/" + year_2;
                    } else {
                        date2 += "/" + year_4;
                    }
                }
                if (date2.length() > 0) {
                    digitalClock.append(date2.substring(1) + "\n");
                }
                if (!dClockBasic.getDc_showitem_week().equals("")) {
                    digitalClock.append(weekday);
                    digitalClock.append("\n");
                }
                String time2 = "";
                if (!dClockBasic.getDc_showitem_hour().equals("")) {
                    if (dClockBasic.getDc_hourstyle() == 0) {
                        time2 = ":" + hour;
                    } else {
                        time2 = ":" + hour_2;
                    }
                }
                if (!dClockBasic.getDc_showitem_minute().equals("")) {
                    time2 += ":" + min;
                }
                if (!dClockBasic.getDc_showitem_second().equals("")) {
                    time2 += ":" + sec;
                }
                if (time2.length() > 0) {
                    digitalClock.append(time2.substring(1) + "\n");
                }
                break;
        }
        return digitalClock.toString();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to the string resource for
     * that day. A null calendar or any other value gives the Monday string.
     */
    private String  getWeekDay(Calendar calendar) {
        if (calendar == null) {
            return getContext().getString(R.string.monday);
        }

        if(2 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.monday);
        if(3 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.tuesday);
        if(4 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.wednesday);
        if(5 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.thursday);
        if(6 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.friday);
        if(7 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.saturday);
        if(1 == calendar.get(Calendar.DAY_OF_WEEK))
            return getContext().getString(R.string.sunday);

        return getContext().getString(R.string.monday);
    }
}
