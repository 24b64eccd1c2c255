/*
 * Displays an editable area as a TextView that the user can drag, resize from its edges or
 * corners, and double-click to start the words_two activity; it also draws corner marks and an
 * optional tiled border that is static, blinking or scrolling. Touches pass through onTouch and
 * then delDrag. ACTION_DOWN records the bounds and picks a target with getDirection, ACTION_MOVE
 * applies clamped offsets through left, right, top, bottom or center, and ACTION_UP caps the
 * height, writes FrameLayout params and reports the result. Position and size reach the host
 * through the Handler, divided by the integer factor MyProgram.logo, as message 1002 from
 * sendLocation, alongside message 1003, which carries area_top_id and wordflag. onDraw reads
 * fields that other methods write: setWindow and sendLocation set bg_width and bg_height, the
 * animator sets the current* offsets, and drowimage sets the minsize and minwidth thresholds that
 * later touches use.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.WordList;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DragScaleView2 extends TextView implements View.OnTouchListener, View.OnClickListener, ViewInterface, IFdata {

    /**
     * Times of the last two clicks, oldest first; onClick shifts them left and compares the oldest
     * with now to detect a double click within 500 ms.
     */
    final long[] mHits = new long[2];

    private String area_id;

    private static final String TAG = "DragScaleView";

    /**
     * Margin in pixels that the clamps in center, top, bottom, left and right allow past the
     * screen edges; at 0 the bounds stay within 0..screenWidth and 0..screenHeight.
     */
    private int offset = 0;
    private double scale_in = 0.8;
    private double scale_out = 1.25;

    private float scaleWidth = 1;
    private float scaleHeight = 1;

    private Matrix currMatrix;

    private Matrix matrix;

    private int mode = 0;

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    /**
     * Drag targets returned by getDirection and handled in delDrag: four corners, four edges, and
     * CENTER for a move.
     */
    private static final int LEFT_TOP = 0x11;
    private static final int RIGHT_TOP = 0x12;
    private static final int LEFT_BOTTOM = 0x13;
    private static final int RIGHT_BOTTOM = 0x14;

    private static final int TOP = 0x15;
    private static final int LEFT = 0x16;
    private static final int BOTTOM = 0x17;
    private static final int RIGHT = 0x18;
    private static final int CENTER = 0x19;

    /**
     * Chosen at ACTION_DOWN and kept for each ACTION_MOVE of the same gesture; a normal ACTION_UP
     * resets it to NONE.
     */
    private int dragDirection = 0;

    /**
     * Working bounds in parent coordinates, taken from the view at ACTION_DOWN; the edge methods
     * change them, and delDrag lays the view out to them after each edge move.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;

    /**
     * Raw-screen offset since the previous touch event, not since ACTION_DOWN, because lastX and
     * lastY are refreshed after each move.
     */
    private int dx;
    private int dy;

    /**
     * 边框拖拽的判定宽度
     */
    int minwidth;
    /**
     * 区域的最小尺寸
     */
    int minsize;
    /**
     * 区域左侧位置
     */
    int left;

    /**
     * 区域上侧位置
     */
    int top;

    /**
     * 上一次拖放的x坐标
     */
    protected int lastX;
    /**
     * 上一次拖放的y坐标
     */
    protected int lastY;
    // 屏幕宽／高度
    public int screenHeight;
    /**
     * Limits for the clamps, and the fallback border size when bg_width and bg_height are both
     * zero; setWindow sets them.
     */
    public int screenWidth;
    /**
     * Pixel size used by drowimage and the border tiling; sendLocation overwrites it with the
     * view's size, with the height capped.
     */
    public int bg_width;
    public int bg_height;
    public int Textheight;
    protected int MathWidth;
    protected int MathHeight;
    // 移动中心点坐标
    private PointF midPoint;
    // 起始距离；起始中心点坐标
    private PointF starPoint;
    /**
     * Grid position returned by the ViewInterface getters; setCurrentNum copies it into
     * ViewController.
     */
    protected int vNum;
    protected int hNum;
    /**
     * 边框滚动动画
     */
    ValueAnimator valueAnimator;
    /**
     * Offsets of the four scrolling border strips, written by the animator's update listener and
     * read by drawPicture.
     */
    int currentLeft;
    int currentRight;
    int currentTop;
    int currentBottom;
    /**
     * Length of one animator cycle in milliseconds; a larger value scrolls more slowly.
     * setFrameSpeed sets it, and ACTION_UP scales it by the width ratio.
     */
    long speed = 10000;
    /**
     * Border mode read by onDraw: 0 is static, 1 is scrolling and 2 is blinking static. Any other
     * value, including the initial 4, draws only the corner marks.
     */
    int type = 4;
    Context context;

    /**
     * Canvas of the current onDraw call; drowimage, drawPicture and drawPicture2 draw onto it, so
     * they work only while onDraw is running.
     */
    private Canvas canvas;
    Bitmap temp;
    protected Paint paint = new Paint();
    protected Paint paint1 = new Paint();
    int xx = 0;
    String text;
    String text_two;
    boolean isClockDate;
    /**
     * Count of onDraw calls, used for the blink cycle of type 2.
     */
    int i = 0;
    /**
     * Cleared during a gesture so that onDraw skips refitText and its database read.
     */
    boolean drawText = true;
    /**
     * When false, ACTION_MOVE changes nothing; the value is also passed to the words_two activity.
     */
    boolean imageSwitch = true;
    private String area_top_id;
    /**
     * Receives this view's messages: 1008 on touch down, 1002 with the location, 1003 with
     * area_top_id and wordflag, and 778 or 781 from clicks.
     */
    Handler handler;
    public String mTextSize;
    private int wordflag;
    /**
     * Last TextBasic row read by refitText. At ACTION_UP a null row or any side type other than
     * "0" selects the 256 height cap, and side type "0" selects 512.
     */
    TextBasic textbasic = new TextBasic();
    int xwidth;
    int yheight;

    /**
     * The MyProgram host serves as the Context for TextView, for startActivity and for the
     * database. The view is its own touch listener, and font padding is turned off so the text
     * uses the full height.
     */
    public DragScaleView2(MyProgram context, Handler handler, String area_top_id, int wordflag) {
        super(context,null);

        this.context = context;
        this.handler = handler;
        this.area_top_id = area_top_id;
        this.wordflag = wordflag;
        setOnTouchListener(this);
        initScreenW_H(context);
        setIncludeFontPadding(false);
    }

    /**
     * Clears the padding and sets red text; screenWidth and screenHeight are set later through
     * setWindow.
     */
    protected void initScreenW_H(Context context) {
        setPadding(0, 0, 0, 0);
        setTextColor(Color.RED);
    }

    public void setImageSwitch(boolean imageSwitch) {
        this.imageSwitch = imageSwitch;
    }

    /**
     * Stores the view's current size as the border size. In scrolling mode it also replaces the
     * animator so the strips travel over the new size; removing the listeners before cancelling
     * stops the old animator from writing the current* offsets.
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

    public void startRotation(int width, int height) {
        bg_width = width;
        bg_height = height;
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

    Paint mPaint = new Paint();
    Bitmap border_show = null;
    /**
     * Border tile decoded per instance from R.drawable.m02; setBackgroundFrame replaces it, and
     * the draw methods copy it into border_show.
     */
    Bitmap res_border = BitmapFactory.decodeResource(getResources(), R.drawable.m02);
    int border_heigh = 0;
    int border_width = 0;

    public void setBackgroundFrame(int res) {
        res_border = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * @param left_start   开始位置
     * @param viewWidth
     * @param Bottom_start
     * @param top_end      结束位置
     * @param speed        动画时长
     */
    public void startTranslate(int left_start, int viewWidth, int Bottom_start, int top_end, long speed) {
        // Builds a new linear 0-to-1 animator lasting speed ms without cancelling any earlier one,
        // so callers stop the previous animator first. The span is the larger of viewWidth and
        // Bottom_start. For width 300 and height 100 at progress 0.25, currentLeft and
        // currentBottom are 75 and currentRight and currentTop are 225, so the top strip moves
        // right, the right strip down, the bottom strip left and the left strip up.
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(speed);
        valueAnimator.setInterpolator(new LinearInterpolator());
        //获取当前动画的进度值，0-1之间
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each update sets the repeat count to infinite, so the cycle restarts at 0 instead of
            // ending after the first pass.
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                //不断回调初始化View，起到动画效果
                animation.setRepeatCount(ValueAnimator.INFINITE);
                float mAnimatorValue = (float) animation.getAnimatedValue();
                //通过百分比和起始值 结束值，来不断初始化起始值
                if (viewWidth >= Bottom_start) {
                    currentLeft = (int) ((viewWidth - left_start) * mAnimatorValue + left_start);
                    currentRight = (int) (viewWidth - (viewWidth - left_start) * mAnimatorValue);
                    currentBottom = (int) ((viewWidth - left_start) * mAnimatorValue + left_start);
                    currentTop = (int) (viewWidth - (viewWidth - left_start) * mAnimatorValue);
                } else {
                    currentRight = (int) ((top_end - Bottom_start) * mAnimatorValue + Bottom_start);
                    currentLeft = (int) (top_end - (top_end - Bottom_start) * mAnimatorValue);
                    currentTop = (int) ((top_end - Bottom_start) * mAnimatorValue + Bottom_start);
                    currentBottom = (int) (top_end - (top_end - Bottom_start) * mAnimatorValue);
                }

                // Only scrolling mode redraws; in other modes the offsets still advance, but
                // nothing is invalidated.
                if (type == 1) {
                    postInvalidate();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Maps levels 0 to 4 to cycle lengths of 10000, 8000, 6000, 4000 and 3000 ms and restarts the
     * animator with the stored bg size. Other levels, and modes other than scrolling, change
     * nothing. In scrolling mode valueAnimator must already exist, created by startRotation.
     */
    public void setFrameSpeed(int frameSpeed) {

        if (type == 1) {
            switch (frameSpeed) {
                case 0:
                    speed = 10000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    Log.e("0", "速度修改");
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 1:
                    speed = 8000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 2:
                    speed = 6000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 3:
                    speed = 4000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 4:
                    speed = 3000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                default:
                    break;
            }
        }
    }


    /**
     * Row key of this area: onClick updates the WordList rows whose tag equals count + 1.
     */
    int count = 0;
    int upWitdh = 0;
    /**
     * View width at ACTION_DOWN, used as the divisor when speed is rescaled at ACTION_UP.
     */
    int downWitdh = 0;

    /**
     * Size stored when a gesture ends and read back by onClick.
     */
    int width;
    int height;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stops and detaches the scroll animator. It stays non-null, so startRotation and
     * setFrameSpeed replace it later.
     */
    public void stopAnimator() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }

    /**
     * TextView draws the text first; the corner marks and the border are then drawn on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // This logo is the instance's draw counter, not MyProgram.logo. It equals 1 only on the
        // first draw, which greys the corner marks.
        logo++;
        i++;

        // Refits the font from the database only when no gesture is active and the view has a
        // height.
        if (drawText) {
            refitText(this.getText().toString(), this.getHeight());
        }

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        // Falls back to the screen size while no size is known.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
            Textheight = bg_height;
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
        if (logo == 1) {
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }

        // Corner marks are drawn in every mode, and this call also sets the touch thresholds.
        drowimage();
        if (type == 2) {
            // Blink cycle: of every 60 draws, the border is drawn while i % 60 is between 2 and 49
            // (48 draws) and skipped for the other 12.
            if (i % 60 > 1 && i % 60 < 50) {
                drawPicture2();
            }

        } else if (type == 0) {

            drawPicture2();

        } else if (type == 1) {

            drawPicture();
        }

    }

    // 绘制静止的边框
    private void drawPicture2() {
        // Tiles the border bitmap along all four sides without offset: the tile as is on top, and
        // copies rotated by 90, 180 and 270 degrees for right, bottom and left. The vertical
        // strips start border_heigh down so they fit between the top and bottom strips.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (res_border != null) {
            border_show = res_border;
        }
        if (border_show != null) {

            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            int count_w;
            int count_h;
            // Ceiling division for the tile count. With bg_width 200, MyProgram.logo 2 and a
            // 32-pixel tile, 400 / 32 is 12 remainder 16, giving 13 tiles; tiles past the right
            // edge lie outside the view.
            if ((int) (bg_width * MyProgram.logo) % border_width == 0) {
                count_w = (int) ((bg_width * MyProgram.logo) / border_width);
            } else {
                count_w = (int) ((bg_width * MyProgram.logo) / border_width) + 1;
            }
            // The vertical count divides the height less the top and bottom strips by the tile
            // width, because a rotated tile's length along the side equals its width.
            if ((int) (bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                count_h = (int) ((bg_height * MyProgram.logo - border_heigh * 2) / border_width);
            } else {
                count_h = (int) ((bg_height * MyProgram.logo - border_heigh * 2) / border_width) + 1;
            }
            for (int i1 = 0; i1 < count_w; i1++) {
                canvas.drawBitmap(border_show, border_width * i1, 0, paint);
            }
            android.graphics.Matrix m = new android.graphics.Matrix();
            m.setRotate(90, (float) border_width / 2, (float) border_heigh / 2);
            // createBitmap with a rotation returns a bitmap border_heigh wide and border_width
            // tall, which is why the right strip sits at bg_width - border_heigh. The rotated
            // copies are rebuilt on every draw.
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m, true);

            for (int i1 = 0; i1 < count_h; i1++) {
                canvas.drawBitmap(b_right, bg_width - border_heigh, border_heigh + border_width * i1, paint);
            }
            android.graphics.Matrix m_b = new android.graphics.Matrix();
            m_b.setRotate(180, (float) border_width / 2, (float) border_heigh / 2);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_b, true);

            for (int i1 = 0; i1 < count_w; i1++) {
                canvas.drawBitmap(b_bottom, border_width * i1, bg_height - border_heigh, paint);
            }
            android.graphics.Matrix m_l = new android.graphics.Matrix();
            m_l.setRotate(270, (float) border_width / 2, (float) border_heigh / 2);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_l, true);

            for (int i1 = 0; i1 < count_h; i1++) {
                canvas.drawBitmap(b_left, 0, border_heigh + border_width * i1, paint);
            }
        }
    }

    // 绘制随动画滚动的边框
    private void drawPicture() {
        // Draws the same four strips as drawPicture2, but shifts each one by its animated offset
        // so the pattern circulates.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (res_border != null) {
            border_show = res_border;
        }
        if (border_show != null) {

            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            int count_w;
            int count_h;
            if ((int) (bg_width * MyProgram.logo) % border_width == 0) {
                count_w = (int) ((bg_width * MyProgram.logo) / border_width);
            } else {
                count_w = (int) ((bg_width * MyProgram.logo) / border_width) + 1;
            }
            if ((int) (bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                count_h = (int) ((bg_height * MyProgram.logo - border_heigh * 2) / border_width);
            } else {
                count_h = (int) ((bg_height * MyProgram.logo - border_heigh * 2) / border_width) + 1;
            }
            // A single count serves all four sides, so it is raised to the larger of the two.
            if (count_w < count_h) {
                count_w = count_h;
            }
            // Draws 2 * count_w tiles starting count_w tiles before the offset. With count_w 13, a
            // 32-pixel tile and currentLeft 75, the tiles start at x from -341 to 459, so the
            // strip stays filled as the offset moves across the span.
            for (int i1 = 0; i1 < count_w * 2; i1++) {
                if (i1 <= count_w) {
                    canvas.drawBitmap(border_show, border_width * (i1 - count_w) + currentLeft, 0, paint);
                    LogUtil.d("lkw", "count_w:" + count_w + "  bg_width" + bg_width + "  border_width" + border_width + "  currentleft:" + currentLeft);

                } else {
                    canvas.drawBitmap(border_show, border_width * (i1 - count_w) + currentLeft, 0, paint);

                }
            }
            android.graphics.Matrix m = new android.graphics.Matrix();
            m.setRotate(90, (float) border_width / 2, (float) border_heigh / 2);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m, true);

            for (int i1 = 0; i1 < count_w * 2; i1++) {
                if (i1 <= count_w) {
                    // The right strip moves down with currentBottom, the bottom strip left with
                    // currentRight, and the left strip up with currentTop.
                    canvas.drawBitmap(b_right, bg_width - border_heigh, border_width * (i1 - count_w) + currentBottom, paint);
                } else {
                    canvas.drawBitmap(b_right, bg_width - border_heigh, +border_width * (i1 - count_w) + currentBottom, paint);
                }
            }
            android.graphics.Matrix m_b = new android.graphics.Matrix();
            m_b.setRotate(180, (float) border_width / 2, (float) border_heigh / 2);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_b, true);

            for (int i1 = 0; i1 < count_w * 2; i1++) {
                if (i1 <= count_w) {
                    canvas.drawBitmap(b_bottom, border_width * (i1 - count_w) + currentRight, bg_height - border_heigh, paint);
                } else {
                    canvas.drawBitmap(b_bottom, border_width * (i1 - count_w) + currentRight, bg_height - border_heigh, paint);
                }
            }
            android.graphics.Matrix m_l = new android.graphics.Matrix();
            m_l.setRotate(270, (float) border_width / 2, (float) border_heigh / 2);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_l, true);

            for (int i1 = 0; i1 < count_w * 2; i1++) {
                if (i1 <= count_w) {
                    canvas.drawBitmap(b_left, 0, border_width * (i1 - count_w) + currentTop, paint);
                } else {
                    canvas.drawBitmap(b_left, 0, +border_width * (i1 - count_w) + currentTop, paint);
                }
            }
        }
    }

    /**
     * Corner mark paints: paint2 is top-left, paint3 top-right, paint4 bottom-left and paint5
     * bottom-right. Red marks corners being dragged and grey marks the idle state.
     */
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    int logo = 0;
    /**
     * Length in pixels of each arm of the L-shaped corner marks.
     */
    int frame_length = 35;
    Bitmap b_bottom;
    Bitmap b_right;
    Bitmap b_left;


    // 绘制四个角的拖拽标记
    public void drowimage() {
        // Draws two 9-pixel lines at each corner of the bg size, then sets minsize and minwidth.
        // Both are zero until the first draw, and while minwidth is 0 getDirection returns CENTER
        // for any touch inside the view, so resizing works only after the view has been drawn.
        paint2.setStrokeWidth(9);
        paint3.setStrokeWidth(9);
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);
        canvas.drawLine(0, 0, 0, frame_length, paint2);
        canvas.drawLine(0, 0, frame_length, 0, paint2);
        canvas.drawLine(bg_width - frame_length, 0, bg_width, 0, paint3);
        canvas.drawLine(bg_width, 0, bg_width, frame_length, paint3);
        canvas.drawLine(0, bg_height - frame_length, 0, bg_height, paint4);
        canvas.drawLine(0, bg_height, frame_length, bg_height, paint4);
        canvas.drawLine(bg_width - frame_length, bg_height, bg_width, bg_height, paint5);
        canvas.drawLine(bg_width, bg_height - frame_length, bg_width, bg_height, paint5);
        // Divides screenHeight * 8 by MyProgram.EqHeight when that is positive, otherwise by
        // MyProgram.Fheight; screenHeight 600 and a divisor of 64 give 75 pixels.
        if (MyProgram.EqHeight > 0) {
            minsize = screenHeight * 8 / MyProgram.EqHeight;
        } else {
            minsize = screenHeight * 8 / MyProgram.Fheight;
        }
        minwidth = 30;
    }


    /*
     * 处理触屏操作
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Marks this view as current in ViewController before any action is handled.
        setCurrentNum();

        /*获得触摸动作*/
        int action = event.getAction();

        LogUtil.e("lh-110","onTouch: " + action);
        switch (action) {

            // 按下
            case MotionEvent.ACTION_DOWN:
                // Tells the host that a gesture has started, then pauses the border scroll for the
                // drag.
                handler.sendEmptyMessage(1008);
                if (valueAnimator != null) {
                    LogUtil.e("0", "pause");
                    valueAnimator.pause();
                }
                downWitdh = v.getWidth();
                LogUtil.e("width:", "" + downWitdh);
                drawText = false;
                // Raises the view above its siblings so it stays visible while it is dragged over
                // them.
                bringToFront();
                oriLeft = v.getLeft();
                oriRight = v.getRight();
                oriTop = v.getTop();
                oriBottom = v.getBottom();

                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                // getX and getY are relative to the view, which matches the edge bands in
                // getDirection.
                dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
                break;
            default:
                break;
        }
        // Every action, including ACTION_DOWN, goes to delDrag, which ignores any it does not
        // handle.
        delDrag(v, event, action);

        // Returning false lets the view's own touch handling process the event too.
        return false;
    }



    /**
     * Applies ACTION_MOVE as a resize or a move, and ends the gesture on ACTION_UP by capping the
     * height, writing layout params and reporting the result.
     */
    protected void delDrag(View view, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (imageSwitch) {
                    // Offsets use raw screen coordinates, so moving the view under the finger does
                    // not distort them.
                    dx = (int) event.getRawX() - lastX;
                    dy = (int) event.getRawY() - lastY;
                    // Each case also turns red the corner marks on the dragged edges: LEFT reddens
                    // top-left and bottom-left, and a corner drag reddens the three marks on its
                    // two edges.
                    switch (dragDirection) {
                        case LEFT:
                            left(view, dx);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case RIGHT:
                            right(view, dx);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case BOTTOM:
                            bottom(view, dy);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case TOP:
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            break;
                        case LEFT_BOTTOM:
                            left(view, dx);

                            bottom(view, dy);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case RIGHT_BOTTOM:
                            right(view, dx);
                            bottom(view, dy);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case LEFT_TOP:

                            left(view, dx);
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case RIGHT_TOP:
                            right(view, dx);
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case CENTER:

                            // center lays the view out itself and keeps its size, so an explicit
                            // redraw is needed.
                            center(view, dx, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            invalidate();
                            break;
                        default:
                            break;
                    }
                    // Edge drags change only oriLeft, oriTop, oriRight and oriBottom, so the new
                    // bounds are applied here and the animator is rebuilt for the new size.
                    if (dragDirection != CENTER) {
                        view.layout(oriLeft, oriTop, oriRight, oriBottom);
                        startRotation(view);
                    }
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // Reports the location after each handled move, not only on release.
                    sendLocation(view);

                }

                break;
            case MotionEvent.ACTION_UP:

                LogUtil.e(TAG, "ACTION_UP: ");
                if (valueAnimator != null) {
                    valueAnimator.resume();
                }
                drawText = true;
                // Scales the cycle length by the width change so the scrolling stays at about the
                // same pixel speed: 10000 ms with a width going from 200 to 300 becomes 15000 ms.
                // The new value takes effect when the animator is next rebuilt, as startRotation
                // below does.
                speed = speed * ((Integer.valueOf(view.getWidth()))) / downWitdh;
                LogUtil.e("speed", "" + speed);

                // isSignLine returns true, so the height cap always applies: 256 * MyProgram.logo,
                // or 512 * MyProgram.logo when textbasic exists with side type "0".
                if (isSignLine()) {
                    if (textbasic == null || !"0".equals(textbasic.getSiderType())) {
                        // Over the cap, the height is cut and reported through setLayoutParams,
                        // and the method returns before startRotation runs and before
                        // dragDirection is reset.
                        if (getHeight() > (MyProgram.logo) * (256)) {

                            ToastUtils.showMessage(getContext(), getContext().getString(R.string.maximum_area_of_dynamic_text_256), Toast.LENGTH_SHORT);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                                    .getLayoutParams();
                            layoutParams.height = (MyProgram.logo) * (256);
                            setLayoutParams(view, layoutParams);

                            return;
                        }
                    } else {

                        if (getHeight() > (MyProgram.logo) * (512)) {

                            ToastUtils.showMessage(getContext(), getContext().getString(R.string.overMaxSize), Toast.LENGTH_SHORT);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                                    .getLayoutParams();
                            layoutParams.height = (MyProgram.logo) * (512);
                            setLayoutParams(view, layoutParams);

                            return;
                        }
                    }
                }

                // A negative width is stored as a zero-width layout; the position is still taken
                // from getX and getY.
                if (view.getWidth() < 0) {

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                            .getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.height = view.getHeight();

                    layoutParams.leftMargin = (int) view.getX();
                    layoutParams.topMargin = (int) view.getY();
                    view.setLayoutParams(layoutParams);
                    sendLocation(view);
                    getTextHeight(view);
                    width = 0;
                    height = view.getHeight();

                    left = (int) view.getX();

                    top = (int) view.getY();
                    paint2.setColor(Color.GRAY);
                    paint3.setColor(Color.GRAY);
                    paint4.setColor(Color.GRAY);
                    paint5.setColor(Color.GRAY);
                    Message message = handler.obtainMessage();
                    message.what = 1003;
                    Bundle bundle = new Bundle();
                    bundle.putString("area_top_id", area_top_id);
                    bundle.putInt("wordflag", wordflag);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    // Rebuilds the scroll for the final size, then clears the drag target.
                    startRotation(view);
                    dragDirection = NONE;

                    // view.layout lasts only until the FrameLayout parent lays out again, so the
                    // final bounds are copied into the width, height and margins.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                            .getLayoutParams();
                    layoutParams.width = view.getWidth();

                    layoutParams.height = view.getHeight();

                    layoutParams.leftMargin = (int) view.getX();
                    layoutParams.topMargin = (int) view.getY();
                    view.setLayoutParams(layoutParams);
                    // Message 1003 carries area_top_id and wordflag; sendLocation then posts 1002
                    // with the scaled bounds.
                    Message message = handler.obtainMessage();
                    message.what = 1003;
                    Bundle bundle = new Bundle();
                    bundle.putString("area_top_id", area_top_id);
                    bundle.putInt("wordflag", wordflag);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    sendLocation(view);
                    getTextHeight(view);
                    // Saved for onClick, which sends these values to the words_two activity.
                    width = view.getWidth();

                    height = view.getHeight();


                    left = (int) view.getX();

                    top = (int) view.getY();
                    paint2.setColor(Color.GRAY);
                    paint3.setColor(Color.GRAY);
                    paint4.setColor(Color.GRAY);
                    paint5.setColor(Color.GRAY);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Applies a height already set in layoutParams while keeping the current width and position,
     * then reports it as a normal release does: 1002 through sendLocation, 1003 with area_top_id
     * and wordflag, the saved size and position, and grey marks.
     */
    private void setLayoutParams(View view, FrameLayout.LayoutParams layoutParams) {
        layoutParams.width = view.getWidth();

        layoutParams.leftMargin = (int) view.getX();
        layoutParams.topMargin = (int) view.getY();
        view.setLayoutParams(layoutParams);
        // Lays out at the capped height at once, so the change shows before the parent's next
        // layout pass.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + layoutParams.height);

        sendLocation(view);
        getTextHeight(view);
        width = view.getWidth();
        height = view.getHeight();

        left = (int) view.getX();

        top = (int) view.getY();
        paint2.setColor(Color.GRAY);
        paint3.setColor(Color.GRAY);
        paint4.setColor(Color.GRAY);
        paint5.setColor(Color.GRAY);
        Message message = handler.obtainMessage();
        message.what = 1003;
        Bundle bundle = new Bundle();
        bundle.putString("area_top_id", area_top_id);
        bundle.putInt("wordflag", wordflag);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Moves the whole view by dx and dy without changing its size. A side that would pass a screen
     * edge is pinned there and the opposite side is set one width or height away; with screenWidth
     * 1000, a view spanning 750 to 950 moved by 100 ends at 800 to 1000.
     */
    private void center(View v, int dx, int dy) {
        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
        if (left < -offset) {
            left = -offset;
            right = left + v.getWidth();
        }
        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - v.getWidth();
        }
        if (top < -offset) {
            top = -offset;
            bottom = top + v.getHeight();
        }
        if (bottom > screenHeight + offset) {
            bottom = screenHeight + offset;
            top = bottom - v.getHeight();
        }
        //如果文体框大点没关系可以这么做
        v.layout(left, top, right, bottom);
    }

    /**
     * Moves the top edge by dy, no higher than -offset and no lower than leaves minsize of height.
     * With oriBottom 300, minsize 75 and oriTop moved to 290, oriTop becomes 225.
     */
    private void top(View v, int dy) {
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;
        }
        // 防止高度过小
        if ((oriBottom - oriTop - offset * 2) < minsize) {
            oriTop = oriBottom - offset * 2 - minsize;
        }
    }

    /**
     * Moves the bottom edge by dy, no lower than screenHeight + offset. The minsize check runs
     * last, so it pushes the bottom to oriTop + minsize even past the screen limit.
     */
    private void bottom(View v, int dy) {
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        // 防止高度过小
        if ((oriBottom - oriTop - offset * 2) < minsize) {
            oriBottom = oriTop + offset * 2 + minsize;
        }

    }

    /**
     * Same as bottom, for the right edge against screenWidth.
     */
    private void right(View v, int dx) {
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        // 防止宽度过小
        if ((oriRight - oriLeft - offset * 2) < minsize) {
            oriRight = oriLeft + offset * 2 + minsize;
        }
    }

    /**
     * Same as top, for the left edge; the minsize check runs last and overrides the -offset limit.
     */
    private void left(View v, int dx) {
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        // 防止宽度过小
        if ((oriRight - oriLeft - offset * 2) < minsize) {
            oriLeft = oriRight - offset * 2 - minsize;
        }
    }

    /**
     * Sorts a point relative to the view into edge bands of width minwidth: corners are tested
     * first, then single edges, and anything else is CENTER. right - left - x is the distance to
     * the right edge, so in a 200 by 100 view with minwidth 30, a touch at 180, 50 is 20 from the
     * right and at least 30 from the others, giving RIGHT.
     */
    protected int getDirection(View v, int x, int y) {
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        // top and left
        if (x < minwidth && y < minwidth) {
            return LEFT_TOP;
        }
        // top and right
        if (y < minwidth && right - left - x < minwidth) {
            return RIGHT_TOP;
        }
        // bottom and left
        if (x < minwidth && bottom - top - y < minwidth) {
            return LEFT_BOTTOM;
        }
        // bottom and right
        if (right - left - x < minwidth && bottom - top - y < minwidth) {
            return RIGHT_BOTTOM;
        }
        // left
        if (x < minwidth) {
            return LEFT;
        }
        // top
        if (y < minwidth) {
            return TOP;
        }
        // right
        if (right - left - x < minwidth) {
            return RIGHT;
        }
        // bottom
        if (bottom - top - y < minwidth) {
            return BOTTOM;
        }
        return CENTER;
    }

    /**
     * Size less the offset margin on both sides; with offset 0 it equals the view size.
     */
    public int getCutWidth() {
        return getWidth() - 2 * offset;
    }

    public int getCutHeight() {
        return getHeight() - 2 * offset;
    }

    /**
     * Posts message 1002 with the view's position and size divided by MyProgram.logo, and stores
     * the pixel width and height as bg_width and bg_height for drawing. x and y are divided as
     * floats and rounded by Math.rint, which rounds ties to even, so getX 301 with logo 2 gives
     * 150. w and h use integer division, which truncates.
     */
    void sendLocation(View view) {
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("x", (int) Math.rint(view.getX() / MyProgram.logo));
        bundle.putInt("y", (int) Math.rint(view.getY() / MyProgram.logo));
        int w = view.getWidth();
        if (w < 0) {
            w = 0;
        }
        bundle.putInt("w", w / MyProgram.logo);
        int h = view.getHeight();
        // Caps the height at 512 * MyProgram.logo, as getTextHeight does.
        if (isSignLine() && h > (MyProgram.logo) * (512)) {
            h = (MyProgram.logo) * (512);
        }
        bundle.putInt("h", h / MyProgram.logo);
        bg_width = w;
        bg_height = h;
        message.setData(bundle);
        message.what = 1002;
        message.sendToTarget();

    }

    /**
     * Sets Textheight to the view height, capped at 512 * MyProgram.logo.
     */
    public void getTextHeight(View view) {
        int h = view.getHeight();
        if (isSignLine() && h > (MyProgram.logo) * (512)) {
            h = (MyProgram.logo) * (512);
        }
        Textheight = h;

    }


    /**
     * 当View获得或者失去焦点时被调用，无论是通过触控模式还是键盘模式
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView and losses are dropped; together with isFocused this
        // keeps any focus-dependent TextView behaviour active.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * Reports focus whatever the real focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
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
     * Copies hNum and vNum into ViewController's static chNum and cvNum; this runs at the start of
     * each touch and each click.
     */
    @Override
    public void setCurrentNum() {
        ViewController.chNum = hNum;
        ViewController.cvNum = vNum;

    }

    /**
     * Constant interface type code, separate from the type field that selects the border mode.
     */
    @Override
    public int getType() {

        return 8;
    }


    /**
     * Each click saves the current bounds to the WordList rows tagged count + 1, then uses mHits
     * to tell a double click from a single one. A double click starts words_two with the saved
     * geometry and text; a single click only sends 781.
     */
    @Override
    public void onClick(View view) {
        // 778 is sent at the start of each click and again after the activity starts.
        handler.sendEmptyMessage(778);
        setCurrentNum();
int[] location=new int[2];
        MyApplication application = (MyApplication) context.getApplicationContext();
        DbManager x_db = x.getDb(application.getDaoConfig());
        WordList wordList = new WordList();
        try {
            int right=view.getRight();
            int left=view.getLeft();
            int bottom=view.getBottom();
            int top=view.getTop();

            wordList.setRight(right);
            wordList.setLeft(left);
            wordList.setBottom(bottom);
            wordList.setTop(top);
            // Only the four named columns are passed to update. The bounds are parent pixels and
            // are not divided by MyProgram.logo; a failed update is printed and the click
            // continues.
            x_db.update(wordList, WhereBuilder.b("tag", "=", count+1),"left","right","top","bottom");

        } catch (DbException e) {
            e.printStackTrace();
        }

        view.getLocationOnScreen(location);

        // 记录最近两次点击时间，用于判断双击
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // True when the older of the last two clicks falls within 500 ms of now: clicks at 1000
        // and 1300 ms qualify, and clicks at 1000 and 1600 ms do not.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
            Intent intent = new Intent(context, words_two.class);

            intent.putExtra("word_1", 1);
            // width, height, left and top are the values stored at the last ACTION_UP, not the
            // current bounds. Dividing ints by MyProgram.logo truncates before Math.rint; e.g. 301
            // / 2 gives 150. left and top are divided as floats, so they round like sendLocation.
            intent.putExtra("width", (int) Math.rint(width / MyProgram.logo));
            intent.putExtra("height", (int) Math.rint(height / MyProgram.logo));
            intent.putExtra("left", (int) Math.rint((float) left / MyProgram.logo));
            intent.putExtra("top", (int) Math.rint((float) top / MyProgram.logo));

            List<WordList> wordLists = null;
            try {
                // Reads the rows tagged 1, not count + 1, and keeps the first row's content in
                // text_two. A failed query leaves the list null and text_two unchanged.
                wordLists = x_db.selector(WordList.class).where("tag", "=", 1).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            StringBuilder sb = new StringBuilder();
            if (wordLists != null) {
                for (WordList wordList_two : wordLists) {
                    sb.append(wordList_two.toString());
                    sb.append("\r\n");
                }
            } else {
                sb.append("null");
            }
            if (wordLists != null && wordLists.size() > 0) {
                text_two = wordLists.get(0).getWordcontent();
            }
            LogUtil.e("DragScaleView","DragScaleViewonClick: " + (count+1));
            // The displayed text is sent as word_show_two and the text field as word_show_one.
            intent.putExtra("richeditortag", wordflag);
            intent.putExtra("word_show_two", getText().toString());
            intent.putExtra("word_show_one", text);
            intent.putExtra("area_id", area_id);
            intent.putExtra("imageSwitch", imageSwitch);

            context.startActivity(intent);
            handler.sendEmptyMessage(778);
        } else {
            handler.sendEmptyMessage(781);

        }

    }

    /**
     * Loads every WordList row and logs the list when the query succeeds.
     */
    public void queryWordinfo() {
        MyApplication application = (MyApplication) context.getApplicationContext();
        DbManager x_db = x.getDb(application.getDaoConfig());
        List<WordList> wordLists = null;
        try {
            wordLists = x_db.selector(WordList.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        if (wordLists != null) {
            for (WordList wordList : wordLists) {
                sb.append(wordList.toString());
                sb.append("\r\n");
            }
        } else {
            sb.append("null");
        }
        if (wordLists != null && wordLists.size() >= 0) {
            LogUtil.e("文本数据", "" + wordLists);
        }

    }

    /**
     * Stores the screen size used by the clamps and by minsize; returns 0.
     */
    @Override
    public int setWindow(int w, int h) {
        screenHeight = h;
        screenWidth = w;
        return 0;
    }

    /**
     * Treats the size as raw pixels, whereas TextView's one-argument setTextSize uses scaled
     * pixels.
     */
    @Override
    public void setTextSize(float x) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, x);
    }


    /**
     * Reads the TextBasic row for area_id and, when its font size is not empty, applies that size
     * multiplied by MyProgram.logo: 16 with logo 2 gives 32 pixels. text is used only in the null
     * check, and textHeight must be positive, so nothing happens before the view has a height.
     */
    private void refitText(String text, int textHeight) {

        if (text != null && textHeight > 0) {

            MyApplication application = (MyApplication) context.getApplicationContext();
            DbManager x_db = x.getDb(application.getDaoConfig());


            try {
                // The result, possibly null, replaces textbasic, which the ACTION_UP cap reads; on
                // a database error the previous row stays.
                textbasic = x_db.selector(TextBasic.class).where("area_id", "=", area_id).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (textbasic != null) {
                mTextSize = textbasic.getFontSize();               //获取数据库的文字大小
                if (textbasic != null && !TextUtils.isEmpty(mTextSize)) {
                    setTextSize(Integer.parseInt(mTextSize) * MyProgram.logo);           //设置当前字体大小
                }
            }

        }
    }


    /**
     * Also sets the border size and text height directly from bg_w and bg_h; returns 0.
     */
    @Override
    public int setWindow(int w, int h, int bg_w, int bg_h) {
        screenHeight = h;
        screenWidth = w;
        bg_width = bg_w;
        bg_height = bg_h;
        Textheight = bg_h;
        return 0;
    }

    @Override
    public String getAreaId() {
        return area_id;
    }

    @Override
    public void setAreaId(String area_id) {
        this.area_id = area_id;
    }

    /**
     * Cancels the scroll and removes its update listeners; unlike stopAnimator, it leaves other
     * listeners attached.
     */
    public void stopFrame() {
        if (valueAnimator != null) {
            this.valueAnimator.removeAllUpdateListeners();
            this.valueAnimator.cancel();
        }
    }

    public void refush(View view) {

    }

    public TextView getTextView() {
        return this;
    }

    /**
     * Returns a constant true, so the height caps in ACTION_UP, sendLocation and getTextHeight
     * always apply.
     */
    private boolean isSignLine() {
        return true;
    }

}
