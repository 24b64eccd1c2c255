/*
 * A draggable, resizable overlay that inflates a video view and an image view and decorates them
 * with corner marks and an optional tiled border. Touch handling runs from onTouch to
 * getDirection, which picks a corner, edge or centre zone, and then to delDrag. delDrag moves or
 * resizes the view through left, right, top, bottom or center, stores the new bounds in
 * FrameLayout.LayoutParams, and reports to the owning Handler with what codes 1002, 1003, 1008,
 * 778, 1100 and 1101. dispatchDraw paints the corner marks after the children, then, depending on
 * type, a fixed, blinking or scrolling tiled border whose offsets a ValueAnimator updates. The
 * drag code and the drawing code share bg_width and bg_height, and screenWidth and screenHeight
 * bound the moves.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

public class VideoAndImageScaleView extends RelativeLayout implements View.OnTouchListener, ViewInterface, IFdata, View.OnClickListener {

    /**
     * Margin allowed outside the screen, subtracted twice from sizes; it stays 0 in this class, so
     * drags clamp exactly to the screen edges and getCutWidth equals getWidth.
     */
    private int offset = 0;
    int drawcount = 0;

    //特效add
    int type = 4;//特效方案(0无特效,1无缝切带,2边框呼吸)
    /**
     * Used as the duration in milliseconds of one scroll cycle passed to startTranslate;
     * setFrameSpeed maps its indexes 0–4 onto these values.
     */
    long speed = 10000;//边框运行速度(10,8,6,4,3)

    /**
     * Stores the screen bounds that clamp drags and the container size used to draw the border;
     * the container size is later overwritten by startRotation and sendLocation. Always returns 0.
     */
    @Override
    public int setWindow(int screenWidth, int screenHeight, int bg_width, int bg_height) {

        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.bg_width = bg_width;
        this.bg_height = bg_height;
        return 0;
    }

    protected int screenWidth;
    protected int screenHeight;
    protected int lastX;
    protected int lastY;
    private Canvas canvas;
    /**
     * Working bounds of the view during an edge drag: captured on ACTION_DOWN, adjusted by
     * left/right/top/bottom on each move, then applied with view.layout.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;
    /**
     * Holds one of the zone constants from getDirection; ACTION_UP writes 0, which matches no
     * zone.
     */
    private int dragDirection;
    private double scale_in = 0.8;
    private double scale_out = 1.25;
    private Matrix currMatrix;
    private Matrix matrix;
    private PointF starPoint;
    private PointF midPoint;
    private float scaleWidth = 1;
    private float scaleHeight = 1;
    private int dx;
    private int dy;
    private int mode = 0;
    /**
     * Smallest width or height, beyond 2*offset, that an edge drag may leave; recomputed by
     * drowimage on every draw.
     */
    private int minsize;
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * When false, ACTION_MOVE does nothing, so the view can still be tapped but not moved or
     * resized.
     */
    boolean imageSwitch = true;

    /**
     * Zone codes returned by getDirection; they start at 0x11, so the 0 written on ACTION_UP never
     * equals one of them.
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
    protected Paint paint = new Paint();
    protected Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    /**
     * Width in pixels of the touch band along each edge that counts as an edge or corner;
     * drowimage sets it to 30 on every draw, so 50 only holds before the first draw.
     */
    private int minwidth = 50;
    private static final String TAG = "VideoAndImageScaleView1";
    /**
     * Draw counter; only the value 1 is tested, to turn all corner marks gray on the first draw.
     */
    int logo = 0;
    private String area_id;
    public int bg_width;
    public int bg_height;
    public RelativeLayout rl;//用于获得容器大小

    protected int MathWidth;
    protected int MathHeight;
    public VideoView videoview_mixplay;
    public ImageView imageview_mixplay;
    /**
     * Receives every message this view sends; only the (Context, Handler) constructor sets it, and
     * onTouch, delDrag, sendLocation and onClick use it without a null check, so touch handling
     * needs that constructor.
     */
    Handler handler;
    Context context;
    /**
     * Scroll offsets for the four border strips, written by the animator's update listener and
     * read by drawPicture.
     */
    int currentLeft;
    int currentTop;
    int currentRight;
    int currentBottom;
    Bitmap temp;
    Bitmap b_left;
    Bitmap b_right;
    Bitmap b_bottom;

    /**
     * Each constructor inflates the child views and registers this view as its own touch listener.
     */
    public VideoAndImageScaleView(Context context) {
        super(context);
        initView();
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    public VideoAndImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    public VideoAndImageScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * The only constructor that stores the Context field and the Handler.
     */
    public VideoAndImageScaleView(Context context, Handler handler) {
        super(context);
        this.context = context;
        initView();
        this.setOnTouchListener(this);
        initScreenW_H();
        this.handler = handler;
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }


    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view, then
     * finds the video view, image view and inner container rl by id.
     */
    private void initView() {
        Log.e(TAG, "initView: ");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.video_imager_scaleview, this, true);

        videoview_mixplay = (VideoView) view.findViewById(R.id.videoview_mixplay);
        imageview_mixplay = (ImageView) view.findViewById(R.id.imageview_mixplay);
        rl = (RelativeLayout) view.findViewById(R.id.rl);

        Log.e(TAG, "initView: " + videoview_mixplay);
    }

    public void setImageSwitch(boolean imageSwitch) {

        this.imageSwitch = imageSwitch;
    }

    //移动加画边框动画
    ValueAnimator valueAnimator;

    //根据容器确定边框大小(即视频所在容器大小)
    public void startRotation(View rl1) {
        //获取容器大小
        bg_width = rl1.getWidth();
        // Reads rl1's current size, so this only gives a usable border size after rl1 has been
        // laid out.
        bg_height = rl1.getHeight();
        //除去边框开始滚动
        if (type == 1) {
            // Only type 1 restarts the scroll; any running animator has its listeners stripped
            // before cancel so it stops writing the shared offsets, then a new one spans the new
            // width and height. Other types only store the size.
            if (valueAnimator == null) {
                startTranslate(0, bg_width, bg_height, 0, speed);
            } else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0, bg_width, bg_height, 0, speed);
            }
            Log.e("0", "边框移动");
        }
    }

    /**
     * Same as the View overload but with an explicit size, usable before any layout pass.
     */
    public void startRotation(int bg_width, int bg_height) {
        //保存容器大小
        this.bg_width = bg_width;
        this.bg_height = bg_height;
        //除去边框开始滚动
        if (type == 1) {
            if (valueAnimator == null) {
                startTranslate(0, bg_width, bg_height, 0, speed);
            } else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0, this.bg_width, this.bg_height, 0, speed);
            }
            Log.e("0", "边框移动");
        }
    }

    /**
     * Tile bitmap for the border, decoded when the field initializers run, after the
     * RelativeLayout constructor returns.
     */
    Bitmap res_border = BitmapFactory.decodeResource(getResources(), R.drawable.lk02);

    /**
     * Takes a drawable resource id; the new tile is used from the next draw, and no redraw is
     * requested here.
     */
    public void setBackgroundFrame(int index) {
        //修改背景框
        res_border = BitmapFactory.decodeResource(getResources(), index);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Index 0 to 4 picks 10000, 8000, 6000, 4000 or 3000 ms per cycle; any other index leaves
     * speed unchanged. A running animator restarts from the start of its cycle with the stored
     * bg_width and bg_height; without one, the new speed waits for the next startRotation.
     */
    public void setFrameSpeed(int index) {
        switch (index) {
            case 0:
                speed = 10000;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    Log.e("0", "速度修改");
                    startTranslate(0, bg_width, bg_height, 0, speed);
                }
                break;
            case 1:
                speed = 8000;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                }
                break;
            case 2:
                speed = 6000;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                }
                break;
            case 3:
                speed = 4000;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                }
                break;
            case 4:
                speed = 3000;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                }
                break;
        }
    }

    /**
     * Removes both listener kinds before cancelling, so the offsets freeze where they are;
     * scrolling resumes only when startTranslate builds a new animator.
     */
    public void stopAnimator() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }

    /**
     * Turns a linear 0-to-1 fraction over duration into the four strip offsets. Callers pass the
     * width as toLeft and the height as startBottom. Example with width 400 and height 300 at
     * fraction 0.25: currentLeft and currentBottom are 100, and currentRight and currentTop are
     * 300.
     */
    public void startTranslate(final int mStartLeft, final int toLeft, final int startBottom, final int mEndTop, long duration) {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // -1 equals ValueAnimator.INFINITE; it is set from inside the update callback on
                // each frame rather than before start.
                animation.setRepeatCount(-1);
                float value = (float) animation.getAnimatedValue();
                // For a wide area the offsets sweep 0 to the width; otherwise the else branch
                // sweeps 0 to the height. Example with width 300 and height 400 at fraction 0.5:
                // left and bottom are 200, and right and top are 200.
                if (toLeft >= startBottom) {
                    currentLeft = (int) ((toLeft - mStartLeft) * value + mStartLeft);
                    currentRight = (int) (toLeft - (toLeft - mStartLeft) * value);
                    currentBottom = (int) ((toLeft - mStartLeft) * value + mStartLeft);
                    currentTop = (int) (toLeft - (toLeft - mStartLeft) * value);
                } else {
                    currentRight = (int) ((mEndTop - startBottom) * value + startBottom);
                    currentLeft = (int) (mEndTop - (mEndTop - startBottom) * value);
                    currentTop = (int) ((mEndTop - startBottom) * value + startBottom);
                    currentBottom = (int) (mEndTop - (mEndTop - startBottom) * value);
                }

                // Only the scrolling border needs a redraw per frame; postInvalidate can be called
                // from any thread.
                if (type == 1)
                    postInvalidate();
            }
        });
        valueAnimator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super runs first so the video and image children are drawn under the marks and border
        // painted below.
        super.dispatchDraw(canvas);
        //无缝切边框特效
        logo++;
        drawcount++;
        // With no container size yet, the screen size is used and the corner marks start gray.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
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
        // drowimage and both border methods draw through this field, so they only work while
        // dispatchDraw is running.
        this.canvas = canvas;
        drowimage();
        // Type 2 draws the fixed border only on even draw counts, so it shows on every other pass
        // and blinks as redraws happen. Type 0 draws it on every pass and type 1 scrolls it; any
        // other value, including the default 4, leaves only the corner marks.
        if (type == 2)//边框方案
        {
            if (drawcount % 2 == 0) {
                drawPicture2();
            }
        } else if (type == 0)//固定边框
        {
            drawPicture2();
        } else if (type == 1)//无缝切带方案
        {
            drawPicture();
        }

    }

    Paint mPaint = new Paint();
    //无缝切带
    Bitmap border_show = null;
    int border_heigh = 0;
    int border_width = 0;

    /**
     * Tiles res_border along all four edges, with each strip shifted by its animated offset; the
     * side and bottom strips use copies rotated 90, 180 and 270 degrees, made again on every call.
     */
    private void drawPicture() {
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);


        //使用当前边框
        if (res_border != null)
            border_show = res_border;
        if (border_show != null) {
            Paint p = new Paint();

            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();

            //初始化w，h
            int w = 0;
            int h = 0;
            //获得画圈数
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                w = (bg_width * MyProgram.logo) / border_width;
            } else {
                w = (bg_width * MyProgram.logo) / border_width + 1;
            }
            //获得画圈数
            if ((bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                h = (bg_height * MyProgram.logo - border_heigh * 2) / border_width;
            } else {
                h = (bg_height * MyProgram.logo - border_heigh * 2) / border_width + 1;
            }
            // All four strips use the larger count because they all move across the same offset
            // range.
            if (w < h) {
                w = h;
            }

            //画上边
            for (int i = 0; i < w * 2; i++) {
                if (i <= w)
                    canvas.drawBitmap(border_show, -(border_width * (w - i)) + currentLeft, 0, p);
                else
                    canvas.drawBitmap(border_show, border_width * (i - w) + currentLeft, 0, p);
            }

            //画右边
            android.graphics.Matrix matrix6 = new android.graphics.Matrix();
            // Rotation is about the tile centre; createBitmap with this matrix returns a bitmap
            // sized to the rotated bounds, so for 90 and 270 degrees its width and height are
            // swapped.
            matrix6.setRotate(90, border_width / 2.0f, border_heigh / 2.0f);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix6, true); //准备一个旋转后的Bitmap
            // The right strip follows currentBottom, which rises, so it moves down. The bottom
            // strip follows the falling currentRight and moves left, and the left strip follows
            // currentTop and moves up; with the top strip moving right, the tiles circulate
            // clockwise.
            for (int i = 0; i < w * 2; i++) {
                if (i <= w)
                    canvas.drawBitmap(b_right, bg_width - border_heigh, -(border_width * (w - i)) + currentBottom, p);
                else
                    canvas.drawBitmap(b_right, bg_width - border_heigh, border_width * (i - w) + currentBottom, p);
            }

            //画底边
            android.graphics.Matrix matrix3 = new android.graphics.Matrix();
            matrix3.setRotate(180, border_width / 2.0f, border_heigh / 2.0f);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true); //准备一个旋转后的Bitmap
            for (int i = 0; i < w * 2; i++) {
                if (i <= w)
                    canvas.drawBitmap(b_bottom, -(border_width * (w - i)) + currentRight, bg_height - border_heigh, p);
                else
                    canvas.drawBitmap(b_bottom, border_width * (i - w) + currentRight, bg_height - border_heigh, p);
            }

            //画左边
            android.graphics.Matrix matrix4 = new android.graphics.Matrix();
            matrix4.setRotate(270, border_width / 2.0f, border_heigh / 2.0f);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix4, true); //准备一个旋转后的Bitmap
            for (int i = 0; i < w * 2; i++) {
                if (i <= w)
                    canvas.drawBitmap(b_left, 0, -(border_width * (w - i)) + currentTop, p);
                else
                    canvas.drawBitmap(b_left, 0, border_width * (i - w) + currentTop, p);
            }
        }
    }

    //固定
    private void drawPicture2() {
        // Uses the same tile counts without offsets. The top and bottom rows of w tiles start at x
        // 0, and the side columns of h tiles start at y border_heigh, just below the top row;
        // example: with height 300 and tile height 20, the bottom row sits at y 280.
        if (bg_width == 0 && bg_height == 0) {
            bg_width = screenWidth;
            bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);


        //使用当前边框
        if (res_border != null)
            border_show = res_border;
        if (border_show != null) {
            Paint p = new Paint();

            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();

            //初始化w，h
            int w = 0;
            int h = 0;
            //获得画圈数
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                w = (bg_width * MyProgram.logo) / border_width;
            } else {
                w = (bg_width * MyProgram.logo) / border_width + 1;
            }
            //获得画圈数
            if ((bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                h = (bg_height * MyProgram.logo - border_heigh * 2) / border_width;
            } else {
                h = (bg_height * MyProgram.logo - border_heigh * 2) / border_width + 1;
            }

            //画上边
            for (int i = 0; i < w; i++) {
                canvas.drawBitmap(border_show, border_width * (i), 0, p);
            }

            //画右边
            android.graphics.Matrix matrix6 = new android.graphics.Matrix();
            matrix6.setRotate(90, border_width / 2.0f, border_heigh / 2.0f);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix6, true); //准备一个旋转后的Bitmap
            for (int i = 0; i < h; i++) {
                canvas.drawBitmap(b_right, bg_width - border_heigh, border_heigh + border_width * i, p);
            }

            //画底边
            android.graphics.Matrix matrix3 = new android.graphics.Matrix();
            matrix3.setRotate(180, border_width / 2.0f, border_heigh / 2.0f);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true); //准备一个旋转后的Bitmap
            for (int i = 0; i < w; i++) {
                canvas.drawBitmap(b_bottom, border_width * (i), bg_height - border_heigh, p);
            }

            //画左边
            android.graphics.Matrix matrix4 = new android.graphics.Matrix();
            matrix4.setRotate(270, border_width / 2.0f, border_heigh / 2.0f);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix4, true); //准备一个旋转后的Bitmap
            for (int i = 0; i < h; i++) {
                canvas.drawBitmap(b_left, 0, border_heigh + border_width * (i), p);
            }
        }
    }



    /**
     * Draws 35-px L-shaped marks with 9-px strokes: paint2 top-left, paint3 top-right, paint4
     * bottom-left and paint5 bottom-right. delDrag recolours these paints to show which corners a
     * drag moves.
     */
    public void drowimage() {


        paint2.setStrokeWidth(9);
        paint3.setStrokeWidth(9);
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);

        canvas.drawLine(0, 0, 0, frame_length, paint2);
        canvas.drawLine(0, 0, frame_length, 0, paint2);

        canvas.drawLine(this.bg_width - frame_length, 0, this.bg_width, 0, paint3);
        canvas.drawLine(this.bg_width, 0, this.bg_width, frame_length, paint3);

        canvas.drawLine(0, this.bg_height - frame_length, 0, this.bg_height, paint4);
        canvas.drawLine(0, this.bg_height, frame_length, this.bg_height, paint4);

        canvas.drawLine(this.bg_width - frame_length, this.bg_height, this.bg_width, this.bg_height, paint5);
        canvas.drawLine(this.bg_width, this.bg_height - frame_length, this.bg_width, this.bg_height, paint5);

        // Runs on every draw, so edge drags always use the minsize from the latest MyProgram
        // heights.
        if (MyProgram.EqHeight > 0) {
            //minsize：窗口塌陷时的最小宽度或高度
            minsize = (int) (screenHeight * 8 / MyProgram.EqHeight);
        } else {
            //minsize：窗口塌陷时的最小宽度或高度
            minsize = (int) (screenHeight * 8 / MyProgram.Fheight);
        }

        // From the first draw on, this overrides the initial 50-px touch band used by
        // getDirection.
        minwidth = 30;


    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Resets all four corner marks to gray; the change shows on the next redraw, which this method
     * does not request.
     */
    public void makeColorGray() {
        if (paint2 != null && paint3 != null && paint4 != null && paint5 != null) {
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
    }

    /**
     * Length in pixels of each arm of the corner marks.
     */
    int frame_length = 35;
    /**
     * Times of the two latest ACTION_UP events, oldest first, used for double-tap detection.
     */
    final long[] mHits = new long[2];

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // On every touch event, publishes this view's hNum and vNum into ViewController's static
        // fields.
        setCurrentNum();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pausing the animator freezes the border while the finger is down, and bringToFront
            // raises this view above its siblings.
            handler.sendEmptyMessage(1008);//发送消息给Activity，表示区域变成的操作状态。
            if (valueAnimator != null) {
                Log.e("0", "pause");
                valueAnimator.pause();
            }
            Log.e(TAG, "onTouch:--mixplay ");
            bringToFront();
            // Bounds are in parent coordinates and the last position in raw screen coordinates;
            // the zone test uses the view-local touch point.
            oriLeft = view.getLeft();
            oriRight = view.getRight();
            oriTop = view.getTop();
            oriBottom = view.getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            //判断触摸点所在区域
            dragDirection = getDirection(view, (int) event.getX(), (int) event.getY());
        }
        delDrag(view, event, action);
        // Returning false lets the view's own onTouchEvent process the event as well.
        return false;
    }

    protected void delDrag(View view, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //imageSwitch默认是打开
                if (imageSwitch == true) {
                    //现在的移动坐标-刚开始的坐标=偏移值
                    dx = (int) event.getRawX() - lastX;
                    dy = (int) event.getRawY() - lastY;
                    switch (dragDirection) {
                        // An edge drag turns the two marks on that side red; a corner drag turns
                        // three red.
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
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            bottom(view, dy);
                            break;
                        case TOP:
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            break;
                        // center lays the view out itself, so the shared layout step below applies
                        // only to edge and corner drags.
                        case CENTER:
                            center(view, dx, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            invalidate();
                            break;
                        case LEFT_BOTTOM:
                            left(view, dx);
                            bottom(view, dy);
                            paint2.setColor(Color.RED);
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
                        case RIGHT_BOTTOM:
                            right(view, dx);
                            bottom(view, dy);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case RIGHT_TOP:
                            right(view, dx);
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                    }
                    // Applies the adjusted ori* bounds at once; startRotation then takes the new
                    // size and, for type 1, restarts the scroll across it.
                    if (dragDirection != CENTER) {
                        //改变视频窗口的位置
                        view.layout(oriLeft, oriTop, oriRight, oriBottom);
                        //改变自定义视频窗口的绘制边框
                        startRotation(view);
                    }
                    //重新设置初始坐标
                    lastX = (int) event.getRawX();
                    // sendLocation, called next, also copies the new view size into bg_width and
                    // bg_height.
                    lastY = (int) event.getRawY();
                    //发送view的坐标大小给Activity显示
                    sendLocation(view);
                    //获取布局参数
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    //修改布局大小
                    frameLayoutParams.width = view.getWidth();
                    // Copying size and position into these params keeps them through the parent's
                    // next layout pass, which view.layout alone would not; the cast requires a
                    // FrameLayout parent.
                    frameLayoutParams.height = view.getHeight();
                    //修改布局位置
                    frameLayoutParams.leftMargin = (int) view.getX();
                    frameLayoutParams.topMargin = (int) view.getY();
                    //重新设置布局
                    view.setLayoutParams(frameLayoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (valueAnimator != null) {
                    // Resumes the border scroll paused on ACTION_DOWN.
                    valueAnimator.resume();
                }
                dragDirection = 0;
                //获取布局参数
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                //修改布局大小
                frameLayoutParams.width = view.getWidth();
                frameLayoutParams.height = view.getHeight();
                //修改布局位置
                frameLayoutParams.leftMargin = (int) view.getX();
                frameLayoutParams.topMargin = (int) view.getY();
                //重新设置布局
                view.setLayoutParams(frameLayoutParams);

                // The inner container is resized only at the end of a gesture, to the final view
                // size, with RelativeLayout.LayoutParams.
                rl.setLayoutParams(new LayoutParams(view.getWidth(), view.getHeight()));
                //发送MotionEvent.ACTION_UP给Activity
                handler.sendEmptyMessage(1003);

                // sendLocation reports the final position and size with what code 1002, after 1003
                // has been sent.
                sendLocation(view);
                paint2.setColor(Color.GRAY);
                paint3.setColor(Color.GRAY);
                paint4.setColor(Color.GRAY);
                paint5.setColor(Color.GRAY);

                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // Example: if the previous up came at 1000 ms and this one at 1300, mHits[0] is
                // 1000, which is at least 1300-500 = 800, so this counts as a double tap. Ups that
                // end a drag count too.
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //连续点击
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    paint2.setColor(Color.RED);
                    paint3.setColor(Color.RED);
                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);

                    // A double tap also gives this view focus, so focus-based handling targets it.
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();

                    // Both paths send 778, so the handler gets it on every ACTION_UP; a double tap
                    // sends 1100 and 1101 before it.
                    handler.sendEmptyMessage(1100); // 双击
                    handler.sendEmptyMessage(1101);
                    handler.sendEmptyMessage(778);
                } else {
                    // 单击
                    handler.sendEmptyMessage(778);
                }
                break;
        }
    }

    /**
     * 中间拖动
     *
     * @param view
     * @param dx
     * @param dy
     */
    private void center(View view, int dx, int dy) {
        //新坐标等于dx和dy加上视频窗口原坐标
        int left = view.getLeft() + dx;
        int top = view.getTop() + dy;
        int right = view.getRight() + dx;
        int bottom = view.getBottom() + dy;
        //超出视频范围返回最大或最小
        if (left < -offset) {
            left = -offset;
            right = left + view.getWidth();
        }

        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - view.getWidth();
        }

        if (top < -offset) {
            top = -offset;
            bottom = top + view.getHeight();
        }

        if (bottom > screenHeight + offset) {
            bottom = screenHeight + offset;
            top = bottom - view.getHeight();
        }
        //移动
        view.layout(left, top, right, bottom);
    }

    /**
     * The size rule runs after the bound, so it wins when both apply. Example with oriBottom 500,
     * minsize 80 and offset 0: dragging oriTop to 450 leaves 50 < 80, so oriTop becomes 420.
     */
    private void top(View view, int dy) {
        //oriTop+dy为新的坐标
        oriTop = oriTop + dy;
        //不能超出视频范围
        if (oriTop < -offset)
            oriTop = -offset;
        //截取窗口的大小不能小于窗口塌陷的最小宽度或高度
        if ((oriBottom - oriTop) - offset * 2 < minsize) {
            oriTop = oriBottom - offset * 2 - minsize;
        }
    }

    /**
     * Mirrors top: clamped to screenHeight+offset, then pushed down if the height would drop below
     * minsize.
     */
    private void bottom(View view, int dy) {
        //获取视频窗口底部坐标
        oriBottom = oriBottom + dy;

        //超出窗口范围
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        //截取窗口的大小不能小于窗口塌陷的最小宽度或高度
        if ((oriBottom - oriTop) - offset * 2 < minsize) {
            oriBottom = oriTop + minsize + offset * 2;
        }

    }

    /**
     * Clamped to screenWidth+offset, then pushed right if the width would drop below minsize.
     */
    private void right(View view, int dx) {

        oriRight = oriRight + dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        if ((oriRight - oriLeft) - offset * 2 < minsize) {
            oriRight = oriLeft + offset * 2 + minsize;
        }
    }

    /**
     * Clamped at -offset, then pushed left if the width would drop below minsize.
     */
    private void left(View view, int dx) {

        oriLeft = oriLeft + dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        if ((oriRight - oriLeft) - offset * 2 < minsize) {
            oriLeft = oriRight - offset * 2 - minsize;
        }

    }

    /**
     * x and y are local to the view, and right-left-x is the distance from the right edge. Corners
     * are tested before edges, so a corner band wins. Example with width 300 and minwidth 30: x
     * 280 and y 10 gives 20 < 30 and 10 < 30, so RIGHT_TOP.
     */
    protected int getDirection(View view, int x, int y) {
        int left = view.getLeft();
        int right = view.getRight();
        int bottom = view.getBottom();
        int top = view.getTop();
        if (x < minwidth && y < minwidth) {
            return LEFT_TOP;
        }
        if (y < minwidth && right - left - x < minwidth) {
            return RIGHT_TOP;
        }
        if (x < minwidth && bottom - top - y < minwidth) {
            return LEFT_BOTTOM;
        }
        if (right - left - x < minwidth && bottom - top - y < minwidth) {
            return RIGHT_BOTTOM;
        }
        if (x < minwidth) {
            return LEFT;
        }
        if (y < minwidth) {
            return TOP;
        }
        if (right - left - x < minwidth) {
            return RIGHT;
        }
        if (bottom - top - y < minwidth) {
            return BOTTOM;
        }
        return CENTER;
    }


    /**
     * 得到截取的长宽
     *
     * @return 得到截取的长度+-offset*2
     */
    public int getCutWidth() {
        // Size minus the margin on both sides; with offset 0 this is the plain width or height.
        return this.getWidth() - offset * 2;
    }

    public int getCutHeight() {
        return this.getHeight() - offset * 2;
    }


    /**
     * 向Activity发送View的坐标，和缩放大小
     *
     * @param view
     */
    void sendLocation(View view) {
        // obtainMessage ties the message to the handler, so sendToTarget delivers it there with
        // what code 1002.
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        //发送传递的数据
        bundle.putInt("x", (int) Math.rint(view.getX() / MyProgram.logo));
        bundle.putInt("y", (int) Math.rint(view.getY() / MyProgram.logo));
        bundle.putInt("w", (view.getWidth() / MyProgram.logo));
        bundle.putInt("h", (view.getHeight() / MyProgram.logo));
        //拖动后得到的图框大小
        bg_width = (view.getWidth());
        bg_height = (view.getHeight());
        message.setData(bundle);
        message.what = 1002;
        message.sendToTarget();
    }


    int hNum;

    @Override
    public int getHNum() {
        return hNum;
    }

    @Override
    public void setHNum(int hNum) {
        this.hNum = hNum;
        Log.d("vincent", "setHNum:,this.hNum" + this.hNum + ",tmp " + hNum);
    }

    int vNum;

    @Override
    public int getVNum() {
        return vNum;
    }

    @Override
    public void setVNum(int vNum) {
        this.vNum = vNum;
    }

    @Override
    public void setCurrentNum() {
        // Lets ViewController know which grid position the touched view holds.
        ViewController.chNum = hNum;
        ViewController.cvNum = vNum;
    }

    int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // Sends the same 778 that every ACTION_UP sends, followed by 780.
        handler.sendEmptyMessage(778);
        handler.sendEmptyMessage(780);
    }


    /**
     * Empty hook called by every constructor; it is protected, so a subclass can override it.
     */
    protected void initScreenW_H() {
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public int setWindow(int screenWidth, int screenHeight) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        return 0;
    }

    @Override
    public String getAreaId() {
        return area_id;
    }

    @Override
    public void setAreaId(String areaId) {
        this.area_id = areaId;
    }

    /**
     * Unlike stopAnimator, this keeps any non-update listeners attached; the offsets freeze until
     * startTranslate builds a new animator.
     */
    public void stopFrame() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }
}
