/*
 * A VideoView that the user can move and resize inside a FrameLayout by touch, with gray corner
 * marks that turn red while it is touched and an optional tiled bitmap border. onTouch records the
 * view's bounds and picks a drag zone with getDirection on ACTION_DOWN, then delDrag changes the
 * bounds on each ACTION_MOVE through center or the edge helpers, writes them into the layout
 * params and reports them with sendLocation. dispatchDraw paints the corners and, depending on
 * type, a static, blinking or scrolling border whose scroll offsets come from the ValueAnimator
 * built in startTranslate. Only the (Context, Handler) constructor sets handler, and touch, click
 * and sendLocation all call it directly. setWindow supplies the screen size used for clamping.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

/**
 * 自定义VideoView，实现拖拽等功能
 */

public class VideoScaleView extends VideoView implements View.OnTouchListener,
        ViewInterface, IFdata, View.OnClickListener {

    private static final String TAG = "VideoScaleView";
    // 拖动方式
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    /**
     * CENTER is returned when the touch lies at least minwidth from every edge; it moves the whole
     * view instead of resizing it.
     */
    private static final int CENTER = 25;
    /**
     * Margin the view may extend past each screen edge; getCutWidth and getCutHeight subtract it
     * once per side. At 0 every clamp uses the screen edges exactly.
     */
    private int offset = 0;

    /**
     * Incremented on every dispatchDraw; type 2 draws the border only when this is even, so the
     * border blinks.
     */
    int i = 0;
    //Border mode
    int type = 4;
    // The border frame dynamic speed
    long speed = 10000;


    private double scale_in = 0.80;
    private double scale_out = 1.25;
    private float scaleWidth = 1;
    private float scaleHeight = 1;
    public static final int NONE = 0;
    public static final int DRAG = 1; // 拖拽
    public static final int ZOOM = 2; // 放大
    private int mode = NONE;// 初始状态
    private PointF starPoint, midPoint;// 初始点，缩放中心点
    private int dragDirection;// 拖动方向
    Bitmap temp;
    // Area id
    private String area_id;
    /**
     * Grid values stored through ViewInterface; setCurrentNum copies hNum and vNum into
     * ViewController at the start of every touch event.
     */
    int vNum;
    int hNum;
    int count;
    Context context;
    Handler handler;
    private Matrix currMatrix;// 初始Matrix
    private Matrix matrix;// 临时Matrix
    /**
     * Bounds captured on ACTION_DOWN. Edge drags add each move's delta to these and then apply
     * them with layout, so a resize builds on these values rather than on the view's current
     * layout.
     */
    private int oriLeft;// 初始左边
    private int oriRight;// 初始右边
    private int oriTop;// 初始顶部
    private int oriBottom;// 初始底部
    private int dx;
    private int dy;
    /**
     * Raw screen coordinates of the previous event, so dx and dy are per-move increments rather
     * than totals since ACTION_DOWN.
     */
    protected int lastX;
    protected int lastY;
    /**
     * Smallest width or height an edge drag leaves; it stays 0 until drowimage first computes it
     * during drawing.
     */
    private int minsize;
    /**
     * Set by setWindow and used as the right and bottom clamp for dragging and as the fallback
     * border size.
     */
    protected int screenWidth;
    protected int screenHeight;

    protected int MathWidth;
    protected int MathHeight;
    /**
     * Thickness of the touch band along each edge that selects a resize instead of a move;
     * drowimage sets it to 30 on every draw, so 50 only applies before the first draw.
     */
    private int minwidth = 50;
    /**
     * Size the border and corners are drawn to; 0 for both means unset, and dispatchDraw then
     * falls back to the screen size. sendLocation and startRotation overwrite it with the view's
     * size.
     */
    public int bg_width;
    public int bg_height;
    /**
     * Drives the scrolling border; it stays null until startTranslate runs, and every restart
     * cancels the old instance first.
     */
    ValueAnimator valueAnimator;
    /**
     * Scroll offsets written by the animator on each frame and read by drawPicture, one per border
     * side.
     */
    int currentBottom;
    int currentTop;
    int currentLeft;
    int currentRight;
    boolean isClockDate;

    public VideoScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H();
    }


    public VideoScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * The only constructor that stores the handler, which onTouch, delDrag, onClick and
     * sendLocation all need.
     */
    public VideoScaleView(Context context, Handler handler) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
        this.context = context;
        this.handler = handler;
    }

    public VideoScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * 注册点击监听
     */
    protected void initScreenW_H() {
        // onClick sends code 778 to the handler.
        setOnClickListener(this);

    }

    // Whether the view can be dragged or resized
    boolean imageSwitch = true;

    /**
     * When false, ACTION_MOVE is ignored so the view can be neither dragged nor resized, but
     * ACTION_DOWN and ACTION_UP still run.
     */
    public void setImageSwitch(boolean isStopAnimation) {
        imageSwitch = isStopAnimation;
    }

    //The size of the window changes adaptive


    public void startRotation(View view) {
        // Takes the border size from the given view and restarts scrolling only when type is 1.
        // The old animator is stripped of listeners and cancelled first, so only the new one
        // writes the current offsets.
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
     * Same restart as the View overload, but with an explicit border size.
     */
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

    //Change the boundary picture
    public void setBackgroundFrame(int id) {
        // Border drawers use res_border whenever it is not null, so this replaces the tile from
        // the next frame on.
        res_border = BitmapFactory.decodeResource(getResources(), id);
    }

    //Set the border mode
    public void setType(int id) {
        // 0 draws a static border, 1 a scrolling one and 2 a blinking one; any other value,
        // including the initial 4, draws corners only. This does not start or stop the animator.
        type = id;
    }


    /**
     * Maps ids 0 to 4 to a scroll period of 10000, 8000, 6000, 4000 or 3000 ms; other ids leave
     * speed unchanged. A running animator is rebuilt with the new duration and the last border
     * size, whatever the type.
     */
    public void setFrameSpeed(int id) {
        switch (id) {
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

    //Stop dynamic background
    public void stopAnimator() {
        // Removes listeners before cancelling, so the offsets stop changing and no further redraws
        // are posted.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }


    /**
     * Animates p from 0 to 1 linearly over duration. startRotation passes (0, bg_width, bg_height,
     * 0), so the branch depends on whether the view is wider than it is tall. With 800x480, p=0.25
     * gives currentLeft and currentBottom 200 and currentRight and currentTop 600; with 400x600 it
     * gives currentLeft and currentBottom 150 and currentRight and currentTop 450.
     */
    public void startTranslate(int start, int to, int startBottom, int mEndTop, long duration) {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on each frame to infinite, so the cycle restarts each time p reaches 1
                // instead of stopping after one pass.
                animation.setRepeatCount(ValueAnimator.INFINITE);
                float p = (float) animation.getAnimatedValue();
                if (to >= startBottom) {
                    currentLeft = (int) (start + p * (to - start));
                    currentRight = (int) (to - p * (to - start));
                    currentBottom = (int) (start + p * (to - start));
                    currentTop = (int) (to - p * (to - start));


                } else {
                    currentRight = (int) (startBottom + p * (mEndTop - startBottom));
                    currentLeft = (int) (mEndTop - p * (mEndTop - startBottom));

                    currentTop = (int) (startBottom + p * (mEndTop - startBottom));
                    currentBottom = (int) (mEndTop - p * (mEndTop - startBottom));
                }
                //animated border
                if (type == 1) {
                    // Offsets are updated for every type, but a redraw is requested only when the
                    // scrolling border is active.
                    postInvalidate();
                }
            }
        });
        valueAnimator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        //regular selection frame
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);


    }

    /**
     * x and y are local to the view, and right - left - x is the distance to the right edge.
     * Corners are tested before single edges, so a touch near two edges resizes both. Example:
     * with a 300 wide view and minwidth 30, x=285 and y=10 give 15 < 30 and 10 < 30, so RIGHT_TOP.
     */
    protected int getDirection(View view, int x, int y) {
        int left = view.getLeft();
        int right = view.getRight();
        int bottom = view.getBottom();
        int top = view.getTop();
        if (x < minwidth && y < minwidth) {
            return LEFT_TOP;// 左上
        }

        if (y < minwidth && right - left - x < minwidth) {
            return RIGHT_TOP;// 右上
        }

        if (x < minwidth && bottom - top - y < minwidth) {
            return LEFT_BOTTOM;// 左下
        }

        if (right - left - x < minwidth && bottom - top - y < minwidth) {
            return RIGHT_BOTTOM;// 右下
        }

        if (x < minwidth) {
            return LEFT;// 左
        }

        if (y < minwidth) {
            return TOP;// 上
        }

        if (right - left - x < minwidth) {
            return RIGHT;// 右
        }

        if (bottom - top - y < minwidth) {
            return BOTTOM;// 下
        }
        return CENTER;// 中
    }


    //Timestamps of the last two taps, for double-click detection
    final long[] mHits = new long[2];


    //Draw four corner borders
    protected Paint paint = new Paint();
    protected Paint paint1 = new Paint();
    //top-left corner border
    Paint paint2 = new Paint();
    //top-right corner border
    Paint paint3 = new Paint();
    //bottom-left corner border
    Paint paint4 = new Paint();
    //bottom-right corner border
    Paint paint5 = new Paint();

    /**
     * Set at the start of each dispatchDraw; drowimage, drawPicture and drawPicture2 draw onto it,
     * so it is only valid during that draw.
     */
    private Canvas canvas;
    /**
     * Length in pixels of each arm of an L-shaped corner mark.
     */
    int frame_length = 35;
    /**
     * Counts dispatchDraw calls; on the first call the corners are forced gray.
     */
    int logo = 0;
    /**
     * Default border tile, decoded when the view is constructed.
     */
    Bitmap res_border = BitmapFactory.decodeResource(getResources(), R.drawable.lk02);
    Paint mPaint = new Paint();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws over the video after the superclass: corners first, then the border chosen by
        // type, so the border is painted above the corner marks.
        super.dispatchDraw(canvas);
        logo++;
        i++;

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

        this.canvas = canvas;

        drowimage();

        if (type == 2) {
            if (i % 2 == 0) {
                drawPicture2();
            }
        } else if (type == 0) {
            drawPicture2();
        } else if (type == 1) {
            drawPicture();
        }

    }

    /**
     * Rotated copies of the tile, rebuilt on every border draw.
     */
    Bitmap b_right;
    Bitmap b_left;
    Bitmap b_bottom;
    Bitmap border_show = null;
    int border_heigh = 0;
    int border_width = 0;

    /**
     * Scrolling border. hNum2 is ceil(bg_width*MyProgram.logo/border_width): 800 wide with logo 1
     * and a 64 px tile gives 12.5, so 13. vNum2 does the same for the height minus the top and
     * bottom strips: (480-2*16)/64 gives exactly 7.
     */
    private void drawPicture() {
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
            int hNum2;
            int vNum2;

            //Transverse number
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                hNum2 = bg_width * MyProgram.logo / border_width;
            } else {
                hNum2 = bg_width * MyProgram.logo / border_width + 1;
            }

            //Longitudinal number
            if ((bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                vNum2 = (bg_height * MyProgram.logo - border_heigh * 2) / border_width;
            } else {
                vNum2 = (bg_height * MyProgram.logo - border_heigh * 2) / border_width + 1;
            }


            // Raised to at least vNum2 because the same tile count is used for the vertical sides
            // too.
            if (hNum2 < vNum2) {
                hNum2 = vNum2;
            }

            //top
            for (int i = 0; i < hNum2 * 2; i++) {
                if (i <= hNum2) {
                    canvas.drawBitmap(border_show, (-border_width * (hNum2 - i)) + currentLeft, 0, paint);
                } else {
                    canvas.drawBitmap(border_show, (border_width * (i - hNum2)) + currentLeft, 0, paint);
                }
            }


            //right
            //rotation matrix
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            //Set the rotation Angle to 90 degrees. The rotation position is (border width/2, border height/2)
            matrix.setRotate(90f, border_width / 2.0f, border_heigh / 2.0f);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix, true);
            //draw a bitmap
            for (int i = 0; i < hNum2 * 2; i++) {
                if (i <= hNum2) {
                    // Right side uses currentBottom and top uses currentLeft, which both grow,
                    // while bottom and left use shrinking offsets; the tiles therefore travel
                    // clockwise around the view.
                    canvas.drawBitmap(b_right, bg_width - border_heigh, (-border_width * (hNum2 - i)) + currentBottom, paint);
                } else {
                    canvas.drawBitmap(b_right, bg_width - border_heigh, (border_width * (i - hNum2)) + currentBottom, paint);
                }
            }


            //bottom
            //rotation matrix
            android.graphics.Matrix matrix2 = new android.graphics.Matrix();
            //Set the rotation Angle to 180 degrees. The rotation position is (border width/2, border height/2)
            matrix2.setRotate(180f, border_width / 2.0f, border_heigh / 2.0f);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix2, true);


            //draw a bitmap
            for (int i = 0; i < hNum2 * 2; i++) {
                if (i <= hNum2) {
                    canvas.drawBitmap(b_bottom, (-border_width * (hNum2 - i)) + currentRight, bg_height - border_heigh, paint);
                } else {
                    canvas.drawBitmap(b_bottom, (border_width * (i - hNum2)) + currentRight, bg_height - border_heigh, paint);
                }
            }

            //left

            //rotation matrix
            android.graphics.Matrix matrix3 = new android.graphics.Matrix();
            //Set the rotation Angle to 270 degrees. The rotation position is (border width/2, border height/2)
            matrix3.setRotate(270f, border_width / 2.0f, border_heigh / 2.0f);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true);


            //draw a bitmap
            for (int i = 0; i < hNum2 * 2; i++) {
                if (i <= hNum2) {
                    canvas.drawBitmap(b_left, 0, (-border_width * (hNum2 - i)) + currentTop, paint);
                } else {
                    canvas.drawBitmap(b_left, 0, (border_width * (i - hNum2)) + currentTop, paint);
                }
            }

        }

    }



    /**
     * Static border: top and bottom get hNum2 tiles from x=0, and the sides get vNum2 tiles
     * starting at y=border_heigh. With a 480 high view and a 16x64 tile, 7 side tiles run from 16
     * to 464, meeting the bottom strip.
     */
    private void drawPicture2() {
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
            int hNum2;
            int vNum2;

            //Transverse number
            if ((bg_width * MyProgram.logo) % border_width == 0) {
                hNum2 = bg_width * MyProgram.logo / border_width;
            } else {
                hNum2 = bg_width * MyProgram.logo / border_width + 1;
            }

            //Longitudinal number
            if ((bg_height * MyProgram.logo - border_heigh * 2) % border_width == 0) {
                vNum2 = (bg_height * MyProgram.logo - border_heigh * 2) / border_width;
            } else {
                vNum2 = (bg_height * MyProgram.logo - border_heigh * 2) / border_width + 1;
            }


            //top
            for (int i = 0; i < hNum2; i++) {
                canvas.drawBitmap(border_show,  border_width * i,0, paint);

            }
            //right
            //rotation matrix
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            //Set the rotation Angle to 90 degrees. The rotation position is (border width/2, border height/2)
            matrix.setRotate(90f, border_width / 2.0f, border_heigh / 2.0f);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix, true);
            //draw a bitmap
            for (int i = 0; i < vNum2; i++) {
                canvas.drawBitmap(b_right, bg_width - border_heigh, border_heigh + border_width*i , paint);
            }


            //bottom
            //rotation matrix
            android.graphics.Matrix matrix2 = new android.graphics.Matrix();
            //Set the rotation Angle to 180 degrees. The rotation position is (border width/2, border height/2)
            matrix2.setRotate(180f, border_width / 2.0f, border_heigh / 2.0f);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix2, true);
            //draw a bitmap
            for (int i = 0; i < hNum2; i++) {
                canvas.drawBitmap(b_bottom,  border_width * i, (bg_height - border_heigh) , paint);
            }

            //left

            //rotation matrix
            android.graphics.Matrix matrix3 = new android.graphics.Matrix();
            //Set the rotation Angle to 270 degrees. The rotation position is (border width/2, border height/2)
            matrix3.setRotate(270f, border_width / 2.0f, border_heigh / 2.0f);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), matrix3, true);
            //draw a bitmap
            for (int i = 0; i < vNum2; i++) {
                canvas.drawBitmap(b_left,  0,border_heigh + border_width * i, paint);
            }

        }

    }


    /**
     * Draws the four L-shaped corner marks at the border size, using the colours touch handling
     * has set.
     */
    public void drowimage() {

        // The corner border of the border
        paint2.setStrokeWidth(9);
        paint3.setStrokeWidth(9);
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);
        //top-left corner
        canvas.drawLine(0, 0, 0, frame_length, paint2);
        canvas.drawLine(0, 0, frame_length, 0, paint2);
        //top-right corner
        canvas.drawLine(bg_width - frame_length, 0, bg_width, 0, paint3);
        canvas.drawLine(bg_width, 0, bg_width, frame_length, paint3);
        //bottom-left corner
        canvas.drawLine(0, bg_height - frame_length, 0, bg_height, paint4);
        canvas.drawLine(0, bg_height, frame_length, bg_height, paint4);
        //bottom-right corner
        canvas.drawLine(bg_width - frame_length, bg_height, bg_width, bg_height, paint5);
        canvas.drawLine(bg_width, bg_height - frame_length, bg_width, bg_height, paint5);


        // Also recomputes the resize limits on every draw. Example: screenHeight 1080, EqHeight 0
        // and Fheight 540 give minsize 16. A zero Fheight while EqHeight is not positive throws
        // ArithmeticException.
        if (MyProgram.EqHeight > 0) {
            minsize = screenHeight * 8 / MyProgram.EqHeight;
        } else {
            minsize = screenHeight * 8 / MyProgram.Fheight;
        }
        minwidth = 30;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, so the view takes its
        // layout params' size rather than the video's aspect ratio.
        int width = getDefaultSize(getWidth(), widthMeasureSpec);
        int height = getDefaultSize(getHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height); // 设置宽和高

    }


    @Override
    public boolean performClick() {
        return super.performClick();


    }

    //Set the corner border color
    public void makeColorGray() {
        // Resets all corners to gray; redrawn on the next draw.
        if (paint2 != null && paint3 != null && paint4 != null && paint5 != null) {
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every action, so ViewController reflects this view's grid values as soon as it
        // is touched.
        setCurrentNum();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Code 1008 is sent on every touch-down before anything else.
                handler.sendEmptyMessage(1008);

                if (valueAnimator != null) {
                    Log.e("0", "pause");
                    // Paused while the finger is down and resumed on ACTION_UP.
                    valueAnimator.pause();
                }

                Log.e(TAG, "onTouch--video: ");
                // Raises this view above its siblings in the parent so it draws and receives
                // touches on top while being edited.
                bringToFront();
                oriLeft = v.getLeft();
                oriRight = v.getRight();
                oriTop = v.getTop();
                oriBottom = v.getBottom();
                // Raw coordinates are used because local ones would shift as the view itself moves
                // under the finger.
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                // 获取方向
                dragDirection = getDirection(v, (int) event.getX(),
                        (int) event.getY());

                break;

        }
        // ACTION_DOWN has no case in delDrag; MOVE and UP do the work there. Returning true
        // consumes every event, so the view's own onTouchEvent does not run.
        delDrag(v, event, event.getAction());


        return true;
    }

    protected void delDrag(View v, MotionEvent event, int action) {
        final View view = v;
        switch (action) {
            case MotionEvent.ACTION_UP:
                // 手指离开屏幕
                if (valueAnimator != null) {
                    valueAnimator.resume();
                }
                dragDirection = 0;
                // Commits the final bounds into the FrameLayout params so the next layout pass
                // keeps the view where it was dropped; the parent must use FrameLayout params or
                // the cast throws.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
                        .getLayoutParams();
                lp.width = view.getWidth();
                lp.height = view.getHeight();
                lp.leftMargin = (int) view.getX();
                lp.topMargin = (int) view.getY();
                view.setLayoutParams(lp);
                // Sends 1003, then the position as 1002 through sendLocation.
                handler.sendEmptyMessage(1003);
                sendLocation(view);
                //All corners' colors are gray
                paint2.setColor(Color.GRAY);
                paint3.setColor(Color.GRAY);
                paint4.setColor(Color.GRAY);
                paint5.setColor(Color.GRAY);

                /*
                 *  If it is double-clicked, the corner borders turn red
                  */

                //Copies the subsequent portion of the array to the previous portion
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    paint2.setColor(Color.RED);
                    paint3.setColor(Color.RED);
                    paint4.setColor(Color.RED);
                    paint5.setColor(Color.RED);
                    // Focus goes to the double-tapped view, which then sends 1005, 888 and 778.
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    handler.sendEmptyMessage(1005);
                    handler.sendEmptyMessage(888);
                    handler.sendEmptyMessage(778);
                } else {
                    // Any release that is not a double tap sends 779.
                    handler.sendEmptyMessage(779);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If the moving sign is true, you can move
                if (imageSwitch) {
                    // 移动中动态设置位置
                    dx = (int) event.getRawX() - lastX;
                    dy = (int) event.getRawY() - lastY;

                    // Each case turns red the corner marks that touch the edges being moved.
                    switch (dragDirection) {
                        case LEFT:// 左边缩放
                            left(view, dx);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case RIGHT:// 右边缩放
                            right(view, dx);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case BOTTOM:// 下边缩放
                            bottom(view, dy);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case TOP:// 上边缩放
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            break;
                        case CENTER:// 拖动

                            center(view, dx, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            invalidate();
                            break;
                        case LEFT_BOTTOM:// 左下
                            left(view, dx);
                            bottom(view, dy);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case RIGHT_BOTTOM:// 右下
                            right(view, dx);
                            bottom(view, dy);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case LEFT_TOP:// 左上
                            left(view, dx);
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case RIGHT_TOP:// 右上
                            right(view, dx);
                            top(view, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                    }

                    // Edge helpers only change the ori values, so the new bounds are applied here
                    // and the scrolling border is restarted at the new size; center already called
                    // layout itself.
                    if (dragDirection != CENTER) {
                        view.layout(oriLeft, oriTop, oriRight, oriBottom);
                        startRotation(view);
                    }
                    // Stored after the move so the next ACTION_MOVE measures only its own
                    // increment.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // Reports the position and resyncs the params on every move, so an intervening
                    // layout pass doesn't snap the view back.
                    sendLocation(view);
                    FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) view
                            .getLayoutParams();
                    llp.width = view.getWidth();
                    llp.height = view.getHeight();
                    llp.leftMargin = (int) view.getX();
                    llp.topMargin = (int) view.getY();
                    view.setLayoutParams(llp);

                }

                break;

        }

    }

    /**
     * 中心拖拽
     *
     * @param view view
     * @param dx   dx
     * @param dy   dy
     */
    private void center(View view, int dx, int dy) {
        // Moves all four sides by the same delta, then shifts back inside the screen while keeping
        // the size. Example: screenWidth 1280, a 400 wide view at left 900 and dx 50 give right
        // 1350, clamped to 1280 with left 880.
        int left = view.getLeft() + dx;
        int top = view.getTop() + dy;
        int right = view.getRight() + dx;
        int bottom = view.getBottom() + dy;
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
        view.layout(left, top, right, bottom);
    }

    /**
     * 向上拖动
     *
     * @param view view
     * @param dy   dy
     */
    private void top(View view, int dy) {

        // Clamped to the top of the screen, then pulled back up if the height would drop below
        // minsize. Example: oriBottom 500 and minsize 16 with oriTop dragged to 495 give oriTop
        // 484.
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;
        }

        // 高度过小(则向上移动)
        if ((oriBottom - oriTop - offset * 2) < minsize) {
            oriTop = oriBottom - offset * 2 - minsize;
        }
    }

    /**
     * 向下拖动
     *
     * @param view view
     * @param dy   dy
     */
    private void bottom(View view, int dy) {
        // Clamped to the screen bottom, then pushed down to keep at least minsize of height.
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }

        if ((oriBottom - oriTop - offset * 2) < minsize) {
            oriBottom = oriTop + minsize + offset * 2;
        }
    }

    /**
     * 向右侧拖动
     *
     * @param view view
     * @param dx   dx
     */
    private void right(View view, int dx) {
        // Clamped to the screen's right edge, then pushed right to keep at least minsize of width.
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        // 宽度过小(则向右移动)
        if ((oriRight - oriLeft - offset * 2) < minsize) {
            oriRight = oriLeft + minsize + offset * 2;
        }
    }

    /**
     * 向左侧拖动
     *
     * @param view view
     * @param dx   dx
     */
    private void left(View view, int dx) {

        // Clamped to the screen's left edge, then pulled back left to keep at least minsize of
        // width.
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        // 宽度过小(则向左移动)
        if ((oriRight - oriLeft - offset * 2) < minsize) {
            oriLeft = oriRight - minsize - offset * 2;
        }
    }

    /**
     * 获取裁剪框宽
     *
     * @return 裁剪框宽
     */
    public int getCutWidth() {
        // With offset 0 this equals the view's width.
        return getWidth() - offset * 2;
    }

    /**
     * 获取裁剪框高
     *
     * @return 裁剪框高
     */
    public int getCutHeight() {
        return getHeight() - offset * 2;
    }

    void sendLocation(View view) {
        // Divides position and size by MyProgram.logo before sending them as message 1002 with
        // keys x, y, w and h. With logo 2, x=301 becomes 150.5 and Math.rint rounds it to 150
        // (half to even), while width 401 becomes 200 by integer division.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        //Send the window position scaled back by MyProgram.logo
        bundle.putInt("x",
                (int) Math.rint(view.getX() / MyProgram.logo));
        bundle.putInt("y",
                (int) Math.rint(view.getY() / MyProgram.logo));
        bundle.putInt("w", (view.getWidth()) / MyProgram.logo);
        bundle.putInt("h", (view.getHeight()) / MyProgram.logo);
        //Get the background size parameter
        bg_width = view.getWidth();
        bg_height = view.getHeight();
        msg.setData(bundle);
        msg.what = 1002;
        msg.sendToTarget();
    }

    @Override
    public int getHNum() {
        return hNum;
    }

    @Override
    public void setHNum(int num) {
        this.hNum = num;
        Log.d("vincent", "setHNum:" + ",this.hNum" + this.hNum + ",tmp " + num);
    }

    @Override
    public int getVNum() {
        return vNum;
    }

    @Override
    public void setVNum(int num) {
        this.vNum = num;
    }

    @Override
    public void setCurrentNum() {
        // Publishes this view's values to ViewController's shared fields, overwriting whatever
        // another view stored there.
        ViewController.chNum = hNum;
        ViewController.cvNum = vNum;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int num) {
        this.count = num;
    }

    @Override
    public void onClick(View v) {
        // Same code the double-tap path sends; it does not run for touches on this view, since
        // onTouch consumes them.
        handler.sendEmptyMessage(778);

    }

    @Override
    public int setWindow(int w, int h) {
        // Sets the bounds used by the drag clamps and the border fallback size; always returns 0.
        this.screenHeight = h;
        this.screenWidth = w;
        return 0;
    }


    @Override
    public int setWindow(int w, int h, int bw, int bh) {
        this.screenHeight = h;
        this.screenWidth = w;
        // Also sets the border size directly, so drawing doesn't fall back to the screen size.
        this.bg_width = bw;
        this.bg_height = bh;
        return 0;
    }

    @Override
    public String getAreaId() {
        return area_id;
    }

    @Override
    public void setAreaId(String num) {
        area_id = num;
    }


    //Stop dynamic borders
    public void stopFrame() {

        // Unlike stopAnimator, this removes only the update listeners before cancelling.
        if (valueAnimator != null) {

            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }

    }

    @Override
    public int getType() {
        // Always reports 5 to ViewInterface callers, independent of the border type field.
        return 5;
    }


}
