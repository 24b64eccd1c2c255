/*
 * An ImageView inside a FrameLayout that the user can move or resize by touch, and that paints
 * corner markers plus an optional border tiled from a bitmap. onTouch handles the press and hands
 * moves and releases to delDrag. A press sorts the touch point into a corner, edge or center zone,
 * and each move adjusts the bounds within the window that setWindow gave. Each change is posted to
 * the shared Handler as message 1002, with x, y, w and h divided by MyProgram.logo. onDraw always
 * draws the corner markers, then a fixed border for type 0 (type 2 on alternate draws) or a
 * scrolling one for type 1, whose tile offsets come from a repeating ValueAnimator. Call setWindow
 * before drawing or dragging, because screenWidth and screenHeight set both the drag limits and
 * the minimum size.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaList;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Each constructor makes the view its own touch listener. onClick runs only if a caller also sets
 * it as the click listener, because no constructor does that.
 */
@SuppressLint("AppCompatCustomView")
public class ImageScaleView extends ImageView implements View.OnTouchListener,View.OnClickListener,ViewInterface,IFdata {
    /**
     * Bounds captured on ACTION_DOWN and edited by left, right, top and bottom during an edge or
     * corner drag; delDrag applies them with layout after each move.
     */
    private int oriLeft;
    private int oriRight;
    private int oriBottom;
    private int oriTop;
    /**
     * Margin allowed beyond the window when clamping. It is never reassigned here, so drags clamp
     * exactly to 0..screenWidth and 0..screenHeight, and getCutWidth equals getWidth.
     */
    private int offset = 0;
    /**
     * Zone chosen by getDirection on ACTION_DOWN and cleared to 0 on ACTION_UP, which matches none
     * of the zone constants.
     */
    private int dragDirection;
    /**
     * Width at ACTION_DOWN, used on ACTION_UP to rescale speed; 0 means no press has been
     * recorded.
     */
    int downWitdh=0;

    public ImageScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
    }
    /**
     * Only this constructor assigns handler and context, which onTouch, delDrag, sendLocation and
     * onClick all use.
     */
    public ImageScaleView(Context context, Handler handler) {
        super(context);
        this.context = context;
        setOnTouchListener(this);
        initScreenW_H();
        this.handler=handler;
    }
    public ImageScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H();
    }
    public ImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
        initScreenW_H();
    }

    protected void initScreenW_H() {
    }
    /**
     * Takes the border size from the given view and restarts the scroll, in type 1 only. The old
     * animator's listeners are removed before cancel so it stops writing the current* offsets and
     * no longer invalidates.
     */
    public void startRotation( View mView){

        bg_width=mView.getWidth();
        bg_height=mView.getHeight();
        if (type==1) {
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
     * Same as the View overload, but with an explicit border width and height.
     */
    public void startRotation(int bw,int bh){
        bg_width=bw;
        bg_height=bh;
        if (type==1) {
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
     * Replaces the tile bitmap; drawPicture and drawPicture2 pick it up on the next draw, and
     * nothing here requests one.
     */
    public void setBackgroundFrame(int id){
        res_border = BitmapFactory.decodeResource(getResources(), id);


    }

    /**
     * When false, ACTION_MOVE is ignored, so the view can be neither moved nor resized, while
     * presses and releases still run.
     */
    public void setImageSwitch(boolean i){
        imageSwitch=i;
    }
    /**
     * Drives the type 1 scrolling border; null until startRotation or startTranslate runs.
     */
    ValueAnimator valueAnimator;
    int currentLeft;       //图片的左边在移动过程中的位置
    int currentTop;        //图片的顶边在移动过程中的位置
    int currentRight;         //图片的右边在移动过程中的位置
    int currentBottom;         //图片的底边在移动过程中的位置
    public int bg_width, bg_height;         //背景图片的宽度和高度

    /**
     * Animates a fraction from 0 to 1 linearly over duration milliseconds and maps it to the four
     * current* offsets. Callers here pass 0 for mStartLeft and mEndTop and the border width and
     * height for toLeft and startBottom, so the travel L is the larger of the two. Left and bottom
     * rise from 0 to L while right and top fall from L to 0. For width 400, height 300 and
     * fraction 0.25, that gives left 100, bottom 100, right 300 and top 300.
     */
    public void startTranslate(final int mStartLeft, final int toLeft, int startBottom, final int mEndTop, final long duration) {
        Log.e("lkw","toleft: "+toLeft+"endtop: "+mEndTop);
        valueAnimator = valueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        final int finalStartTop = startBottom;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Set inside the update rather than before start, so after the first frame the
                // animator repeats without end, restarting from 0 each cycle.
                animator.setRepeatCount(ValueAnimator.INFINITE);
                float cuttentValue =  (float)animator.getAnimatedValue();
                //更新图片位置
                if(toLeft>=finalStartTop) {
                    currentLeft =(int) (mStartLeft + (toLeft - mStartLeft) * cuttentValue);
                    currentRight =(int) (toLeft - (toLeft - mStartLeft) * cuttentValue);
                    currentBottom = (int) (mStartLeft + (toLeft - mStartLeft) * cuttentValue);
                    currentTop = (int) (toLeft - (toLeft - mStartLeft) * cuttentValue);
                }else {
                        currentRight =(int) (finalStartTop + (mEndTop - finalStartTop) * cuttentValue);
                        currentLeft =(int) (mEndTop - (mEndTop - finalStartTop) * cuttentValue);
                        currentTop=(int) (finalStartTop + (mEndTop - finalStartTop) * cuttentValue);
                        currentBottom =(int) (mEndTop - (mEndTop - finalStartTop) * cuttentValue);
                }
                Log.e("speed",""+duration);
                // Only type 1 repaints on animation frames, so other types leave the animator
                // running without redrawing.
                if (type==1) {
                    postInvalidate();
                }
            }
        });
        valueAnimator.start();
    }


    private Canvas canvas;
    int type = 4;

    /**
     * Chooses how onDraw paints the border: 0 fixed, 1 scrolling, 2 fixed on every other draw; any
     * other value draws only the corner markers.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Maps choice 0 to 4 to a cycle length of 10000, 8000, 6000, 4000 or 3000 ms and restarts the
     * scroll. Other values, and types other than 1, change nothing. Each case dereferences
     * valueAnimator, so the scroll must already have been started.
     */
    public void setFrameSpeed(int speed_choice)
    {
        if(type==1) {
            switch (speed_choice) {
                case 0:
                    speed = 10000L;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    Log.e("0","速度修改");
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 1:
                    speed = 8000L;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 2:
                    speed = 6000L;
                    //先停止现有的valueAnimator
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 3:
                    speed = 4000L;
                    //先停止现有的valueAnimator
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
                case 4:
                    speed = 3000L;
                    //先停止现有的valueAnimator
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0, bg_width, bg_height, 0, speed);
                    break;
            }
        }
    }
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    private Matrix matrix, currMatrix;
    protected int lastX;
    protected int lastY;
    protected int screenWidth;
    protected int screenHeight;
    protected Paint paint = new Paint();
    protected Paint paint1 = new Paint();
    private PointF starPoint, midPoint;
    protected int MathWidth;
    protected int MathHeight;
    /**
     * Cancels the scroll outright, whereas stopFrame only pauses it. The animator object is kept,
     * so startRotation or setFrameSpeed can start a new one.
     */
    public void stopAnimator(){
        if (valueAnimator!=null){
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }

    private int mode = 0;
    /**
     * Smallest side length the edge drags allow, recomputed from screenHeight by drowimage on
     * every draw.
     */
    int minsize;
    int frame_length=35; //画线的长度
    boolean bMove=false;
    boolean isClockDate;
    /**
     * Times of the last two clicks, oldest first, used by onClick to detect a double click.
     */
    final long[] mHits = new long[2];
    Bitmap temp;
    int framestart=0;
    Paint paint2 = new Paint();        //画边框线的笔
    Paint paint3 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    /**
     * Counts draws; only the first draw resets the corner paints to gray.
     */
    int logo=0;
    int count;
    /**
     * Draw counter whose parity makes type 2 draw its border on every other frame.
     */
    int i=0;
    protected int hNum;
    protected int vNum;
    private String area_id;
    /**
     * Reports 4 whatever the type field holds.
     */
    @Override
    public int getType(){
        return 4;
    }

    /**
     * Width of the touch zones along each edge. It starts at 50, but drowimage sets it to 30 on
     * every draw.
     */
    private int minwidth=50;
    /**
     * Length in milliseconds of one scroll cycle, set by setFrameSpeed and rescaled by the width
     * change on ACTION_UP.
     */
    long speed = 10000L;
    /**
     * Tile bitmap for the border, decoded from a resource when the view is constructed.
     */
    Bitmap res_border = BitmapFactory.decodeResource(getResources(), R.drawable.lk02);
    boolean imageSwitch=true;

    /**
     * Draws the corner markers and then the border chosen by type, both over the image that
     * super.onDraw paints.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        logo=logo+1;
        this.i++;
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // Before setWindow or sendLocation has sized the border, the window size is used instead.
        if (bg_width==0 && bg_height == 0){
            bg_width=screenWidth;
            bg_height=screenHeight;
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
        if (logo==1){
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);

        }

        this.canvas =canvas;
        drowimage();
        if(type==2) {
            if (this.i % 2 == 0) {
                drawPicture2();
            }
        }else if(type==0){
            drawPicture2();
        }else if(type==1){
            drawPicture();
        }

    }
    Paint mPaint = new Paint();
    Bitmap b_right,b_left,b_bottom;
    Bitmap border_show = null;
    int border_heigh = 0;
    int border_width = 0;
    /**
     * Scrolling border for type 1. The horizontal count is the ceiling of bg_width times
     * MyProgram.logo over the tile width, and the vertical count is the ceiling of the scaled
     * height minus the two horizontal strips. Both take the larger value N and are doubled. Each
     * side then draws 2N tiles from -N to N-1 tile lengths, shifted by its current* offset, and
     * the extra length keeps the side covered while the offset runs from 0 to L.
     */
    private void drawPicture() {
        if (bg_width==0 && bg_height == 0){
            bg_width=screenWidth;
            bg_height=screenHeight;
        }
        mPaint.setAntiAlias(true);  //设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);   //定义画笔模式为描边

        if (res_border != null) {
            border_show = res_border;
        }

        if (border_show != null) {
            Paint paint = new Paint();

            border_heigh = border_show.getHeight();
            border_width =border_show.getWidth();

            // Example: a 50x10 tile, logo 1, width 400 and height 300 give 400/50 = 8 horizontally
            // and (300-20)/50 = 5.6, rounded up to 6, vertically. Both become 8, then 16, so the
            // top row spans x from currentLeft-400 to currentLeft+350.
            int w_hNum = 0;
            if (bg_width*MyProgram.logo % border_width == 0) {
                w_hNum = bg_width*MyProgram.logo / border_width;
            } else {
                w_hNum = (bg_width*MyProgram.logo / border_width) + 1;
            }

            int w_vNum = 0;
            if ((bg_height*MyProgram.logo - 2*border_heigh) % border_width == 0) {
                w_vNum = (bg_height*MyProgram.logo - 2*border_heigh)/ border_width;
            } else {
                w_vNum = 1+ (bg_height*MyProgram.logo - 2*border_heigh)/ border_width;
            }

            if(w_hNum > w_vNum){
                w_vNum = w_hNum;
            }else{
                w_hNum = w_vNum;
            }

            w_vNum = 2*w_vNum;
            w_hNum = 2*w_hNum;

                       //上边框
            for (int e = 0; e < w_hNum; e++) {
                if(e <= w_vNum/2) {
                    canvas.drawBitmap(border_show, -(w_vNum/2 - e)*border_width+currentLeft, 0, paint);
                }else {
                    canvas.drawBitmap(border_show, (e - w_vNum/2)*border_width+currentLeft, 0, paint);
                }
            }

            // Rotating by 90 degrees about the tile center through createBitmap swaps width and
            // height, so the rotated tile is border_heigh wide and sits flush with the right edge.
            // These rotated copies are rebuilt on every draw.
            android.graphics.Matrix m_right = new android.graphics.Matrix();
            m_right.setRotate(90, (float) border_width / 2, (float) border_heigh / 2);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_right, true);   //右边框

            // The right column moves down as currentBottom grows. The bottom row moves left as
            // currentRight shrinks, and the left column moves up as currentTop shrinks, so the
            // tiles travel clockwise.
            for (int r=0; r<w_hNum; r++) {
                if(r <= w_vNum/2) {
                    canvas.drawBitmap(b_right, bg_width - border_heigh,  -(w_vNum/2-r)*border_width+currentBottom, paint);
                }else {
                    canvas.drawBitmap(b_right, bg_width - border_heigh,  (r-w_vNum/2)*border_width+currentBottom, paint);
                }
            }

            android.graphics.Matrix m_b = new android.graphics.Matrix();
            m_b.setRotate(180, (float) border_width / 2, (float) border_heigh / 2);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_b, true); //下边框

            for (int c = 0; c < w_hNum; c++) {
                if(c <= w_vNum/2) {
                    canvas.drawBitmap(b_bottom, -(w_vNum/2-c)*border_width+currentRight, bg_height - border_heigh, paint);
                }else {
                    canvas.drawBitmap(b_bottom, (c - w_vNum/2)*border_width+currentRight, bg_height - border_heigh, paint);
                }
            }

            android.graphics.Matrix m_left = new android.graphics.Matrix();
            m_left.setRotate(270, (float) border_width / 2, (float) border_heigh / 2);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_left, true);   //左边框

            // The loop bound here is w_vNum, which equals w_hNum after the doubling above.
            for (int r = 0; r < w_vNum; r++) {
                if(r <= w_vNum/2) {
                    canvas.drawBitmap(b_left, 0, -(w_vNum/2-r)*border_width+currentTop, paint);
                }else {
                    canvas.drawBitmap(b_left, 0, (r-w_vNum/2)*border_width+currentTop, paint);
                }
            }


        }
    }

    /**
     * Fixed border for types 0 and 2. The top and bottom rows start at x 0 with the ceiling of the
     * scaled width over the tile width. The side columns start below the top strip at border_heigh
     * and fill only the height between the two rows.
     */
    private void drawPicture2() {
        if (bg_width==0 && bg_height == 0){
            bg_width=screenWidth;
            bg_height=screenHeight;
        }
        mPaint.setAntiAlias(true);  //设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);   //定义画笔模式为描边

        if (res_border != null) {
            border_show = res_border;
        }

        if (border_show != null) {
            Paint paint = new Paint();

            border_heigh = border_show.getHeight();
            border_width =border_show.getWidth();

            int w_hNum = 0;
            if (bg_width*MyProgram.logo % border_width == 0) {
                w_hNum = bg_width*MyProgram.logo / border_width;
            } else {
                w_hNum = (bg_width*MyProgram.logo / border_width) + 1;
            }

            int w_vNum = 0;
            if ((bg_height*MyProgram.logo - 2*border_heigh) % border_width == 0) {
                w_vNum = (bg_height*MyProgram.logo - 2*border_heigh)/ border_width;
            } else {
                w_vNum = 1+ (bg_height*MyProgram.logo - 2*border_heigh)/ border_width;
            }

            //上边框
            for (int e = 0; e < w_hNum; e++) {
                canvas.drawBitmap(border_show, e*border_width, 0, paint);
            }

            android.graphics.Matrix m_right = new android.graphics.Matrix();
            m_right.setRotate(90, (float) border_width / 2, (float) border_heigh / 2);
            b_right = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_right, true);   //右边框

            for (int r=0; r<w_vNum; r++) {
                // Side tiles step by border_width because, after rotation, each tile's length runs
                // vertically.
                canvas.drawBitmap( b_right, bg_width-border_heigh,  border_heigh+ r*border_width, paint);
            }

            android.graphics.Matrix m_b = new android.graphics.Matrix();
            m_b.setRotate(180, (float) border_width / 2, (float) border_heigh / 2);
            b_bottom = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_b, true); //下边框

            for (int c = 0; c < w_hNum; c++) {
                canvas.drawBitmap( b_bottom, c*border_width, bg_height-border_heigh, paint);
            }

            android.graphics.Matrix m_left = new android.graphics.Matrix();
            m_left.setRotate(270, (float) border_width / 2, (float) border_heigh / 2);
            b_left = Bitmap.createBitmap(border_show, 0, 0, border_show.getWidth(), border_show.getHeight(), m_left, true);   //左边框

            for (int r = 0; r < w_vNum; r++) {
                canvas.drawBitmap( b_left, 0, border_heigh + r*border_width, paint);
            }

        }
    }

    /**
     * Draws an L-shaped marker 35 pixels long at each corner with its own paint: paint2 top left,
     * paint3 top right, paint4 bottom left, paint5 bottom right. This lets a drag color only the
     * corners it touches. It also refreshes minsize and minwidth, which the touch code reads.
     */
    public void drowimage()
    {
        paint2.setStrokeWidth(9);
        paint3.setStrokeWidth(9);
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);
        //画线
        canvas.drawLine(0,0,0,frame_length,paint2);
        canvas.drawLine(0,0,frame_length,0,paint2);
        canvas.drawLine(bg_width-frame_length,0,bg_width,0,paint3);
        canvas.drawLine(bg_width,0,bg_width,frame_length,paint3);
        canvas.drawLine(0,bg_height-frame_length,0,bg_height,paint4);
        canvas.drawLine(0,bg_height,frame_length,bg_height,paint4);
        canvas.drawLine(bg_width-frame_length,bg_height,bg_width,bg_height,paint5);
        canvas.drawLine(bg_width,bg_height-frame_length,bg_width,bg_height,paint5);
        // minsize is screenHeight times 8 over MyProgram.EqHeight when that is positive, otherwise
        // over MyProgram.Fheight; for screenHeight 1080 and EqHeight 108 it is 80.
        if ( MyProgram.EqHeight>0)
        {
            minsize =screenHeight*8/MyProgram.EqHeight;
        }else
        {
            minsize = screenHeight*8/MyProgram.Fheight;
        }


        minwidth =30;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        setCurrentNum();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Message 1008 is sent first, and the scroll is paused so the border holds still
                // while the view is edited.
                handler.sendEmptyMessage(1008);
                if (valueAnimator!=null){
                    valueAnimator.pause();
                }
                downWitdh=view.getWidth();
                bringToFront();
                // These are layout bounds within the parent. lastX and lastY use raw screen
                // coordinates, so deltas stay correct even as the view itself moves.
                oriLeft = view.getLeft();
                oriRight = view.getRight();
                oriTop = view.getTop();
                oriBottom = view.getBottom();
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                // getX and getY are relative to the view, which is what getDirection expects.
                dragDirection = getDirection(view, (int) event.getX(), (int) event.getY());
                break;
        }
        delDrag(view,event,action);
        return false;
    }
    private int dx, dy;
    /**
     * Applies each move to the view and keeps the parent's FrameLayout.LayoutParams in step. On
     * release it restarts the scroll at the new size and resets the corner colors.
     */
    protected void delDrag(View view,MotionEvent event,int action){
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (imageSwitch){
                    // 获得手指移动偏移量
                    dx = (int) event.getRawX() - lastX;
                    // Deltas are measured from the previous event, since lastX and lastY are
                    // reassigned after every move.
                    dy = (int) event.getRawY() - lastY;
                    // Edge and corner cases only edit the ori* bounds, which are applied after the
                    // switch; each case turns red the markers at the corners that move.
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
                        case CENTER:
                            // Moving keeps the size and lays the view out directly, so it skips
                            // the layout call below.
                            center(view, dx, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            invalidate();
                            break;
                    }
                    // Applies the bounds edited above; a corner case has already changed two of
                    // them.
                    if (dragDirection != CENTER) {
                        view.layout(oriLeft, oriTop, oriRight, oriBottom);
                    }
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    sendLocation(view);
                    // layout alone would be undone by the parent's next layout pass, so the new
                    // width, height and position are copied into the params. The cast requires the
                    // parent to be a FrameLayout.
                    FrameLayout.LayoutParams layout =(FrameLayout.LayoutParams)view.getLayoutParams();
                    layout.width=view.getWidth();
                    layout.height=view.getHeight();
                    layout.leftMargin=(int)view.getX();
                    layout.topMargin=(int)view.getY();
                    view.setLayoutParams(layout);

                }
                break;
            case MotionEvent.ACTION_UP:
                if (valueAnimator!=null){
                    valueAnimator.resume();
                }
                if (downWitdh!=0){
                    // Scales the cycle length by the width change, so the tiles cross a wider
                    // border in proportionally more time: 10000 ms at width 200 becomes 15000 ms
                    // at width 300. This runs on every release, including taps where the width is
                    // unchanged.
                    speed=speed*view.getWidth()/downWitdh;
                }
                // Restarts the scroll at the released size; this takes effect only in type 1.
                startRotation(view);
                dragDirection = 0;
                FrameLayout.LayoutParams layout =(FrameLayout.LayoutParams)view.getLayoutParams();
                layout.width=view.getWidth();
                layout.height=view.getHeight();
                layout.leftMargin=(int)view.getX();
                layout.topMargin=(int)view.getY();
                view.setLayoutParams(layout);
                // Message 1003, then a final 1002 from sendLocation, announce the release.
                handler.sendEmptyMessage(1003);
                sendLocation(view);
                paint2.setColor(Color.GRAY);
                paint3.setColor(Color.GRAY);
                paint4.setColor(Color.GRAY);
                paint5.setColor(Color.GRAY);
                break;
        }

    }
    /**
     * Shifts the whole view by dx and dy. If that crosses a window edge, it pins that edge and
     * rebuilds the opposite one from the current size. Example: with screenWidth 1080 and width
     * 300, left 900 moved by 50 gives right 1250, which is pinned to 1080, leaving left at 780.
     */
    private void center(View view, int dx, int dy) {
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
     * Moves the top edge by dy, not above -offset. It then stops the edge before the height drops
     * below minsize. With bottom 500 and minsize 80, dragging top to 450 leaves it at 420, and
     * since that check runs last, minsize wins over the window clamp.
     */
    private void top(View view, int dy) {
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;
        }
        if (oriBottom - oriTop - offset * 2 < minsize) {
            oriTop = oriBottom - offset * 2 - minsize;
        }
    }

    /**
     * Mirror of top for the bottom edge, capped at screenHeight plus offset. The size check runs
     * last, so near the bottom it can push the edge past the cap.
     */
    private void bottom(View view, int dy) {
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        if (oriBottom - oriTop - offset * 2 < minsize) {
            oriBottom = oriTop + offset * 2 + minsize;
        }
    }

    /**
     * Horizontal counterpart of bottom; the minimum width reuses minsize, which drowimage derives
     * from screenHeight.
     */
    private void right(View view, int dx) {
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        if (oriRight - oriLeft - offset * 2 < minsize) {
            oriRight = oriLeft + offset * 2 + minsize;
        }
    }

    /**
     * Horizontal counterpart of top, clamped at -offset and kept at least minsize away from
     * oriRight.
     */
    private void left(View view, int dx) {
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        if (oriRight - oriLeft - offset * 2 < minsize) {
            oriLeft = oriRight - offset * 2 - minsize;
        }
    }

    /**
     * Sorts a touch at view-local x and y into one of nine zones, checking the four corners before
     * the four edges, so a point near two edges counts as a corner. Example: a 200-wide view with
     * minwidth 30, touched at x 185 and y 10, gives 200-185 = 15 and 10, both under 30, so
     * RIGHT_TOP.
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
     * Size without the offset margin on both sides.
     */
    public int getCutWidth() {
        return getWidth() - offset * 2;
    }
    public int getCutHeight() {
        return getHeight() - offset * 2;
    }
    /**
     * Resets all four corner markers to the idle color; no redraw is requested here.
     */
    public void makeColorGray(){
        paint2.setColor(Color.GRAY);
        paint3.setColor(Color.GRAY);
        paint4.setColor(Color.GRAY);
        paint5.setColor(Color.GRAY);
    }

    /**
     * Posts message 1002 with x, y, w and h divided by MyProgram.logo; x and y are rounded to the
     * nearest whole number, while w and h are truncated. With logo 2, x 101 gives 50.5, which rint
     * rounds to the even 50, and width 301 gives 150. It also takes the view size as the border
     * size, so the next draw fits the border to it.
     */
    void sendLocation(View view){
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("x", (int) Math.rint(view.getX()/MyProgram.logo));
        data.putInt("y", (int) Math.rint(view.getY()/MyProgram.logo));
        data.putInt("w", view.getWidth()/MyProgram.logo);
        data.putInt("h", view.getHeight()/MyProgram.logo);
        bg_width=view.getWidth();
        bg_height=view.getHeight();
        message.setData(data);
        message.what = 1002;
        message.sendToTarget();
}
    @Override
    public int getHNum() {
        return hNum;
    }

    @Override
    public void setHNum(int num) {
        this.hNum = num;
    }

    @Override
    public int getVNum() {
        return vNum;
    }

    @Override
    public void setVNum(int num) {
        this.vNum = num;
    }

    /**
     * Publishes this view's hNum and vNum to static fields of ViewController on every touch and
     * click.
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
    public void setCount(int number) {
        this.count=number;
    }
    Context context;
    /**
     * Zone codes returned by getDirection and matched in delDrag; only their distinctness matters
     * to this code.
     */
    private static final int LEFT = 0x16;//拖动左边框伸缩
    private static final int TOP = 0x15;//拖动上边框伸缩
    private static final int LEFT_BOTTOM = 0x13;//拖动左下角伸缩
    private static final int LEFT_TOP = 0x11;//拖动左上角伸缩
    private static final int RIGHT_BOTTOM = 0x14;//拖动右下角伸缩
    private static final int RIGHT_TOP = 0x12;//拖动右上角伸缩
    private static final int BOTTOM = 0x17;//拖动下边框伸缩
    private static final int RIGHT = 0x18;//拖动右边框伸缩
    private static final int CENTER = 0x19;
    Handler handler;
    /**
     * Writes the view's left, right, top and bottom into the AreaList rows whose imagetag is 1,
     * then tells a single click from a double click. A database failure is printed and does not
     * stop the click handling.
     */
    @Override
    public void onClick(View view) {
        setCurrentNum();
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        AreaList areaList=new AreaList();
        try {
            areaList.setRight(view.getRight());
            areaList.setLeft(view.getLeft());
            areaList.setBottom(view.getBottom());
            areaList.setTop(view.getTop());
            db.update(areaList,WhereBuilder.b("imagetag","=",1),"left","right","top","bottom");
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 两次点击间隔不超过500毫秒视为双击
        System.arraycopy(mHits,1,mHits,0,mHits.length-1);
        mHits[mHits.length-1] = SystemClock.uptimeMillis();
        // mHits now holds the previous and current click times, and a gap of at most 500 ms counts
        // as a double click. Clicks at 1000 and 1400 ms give 1000 >= 1400 - 500, so 1001 and 1009
        // are sent and all corners turn red; otherwise 779 is sent.
        if ( mHits[0]>=(SystemClock.uptimeMillis()-500)){
            handler.sendEmptyMessage(1001);
            handler.sendEmptyMessage(1009);
            paint2.setColor(Color.RED);
            paint3.setColor(Color.RED);
            paint4.setColor(Color.RED);
            paint5.setColor(Color.RED);
        }else {
            handler.sendEmptyMessage(779);
        }
    }

    @Override
    public int setWindow(int window_w, int window_h) {
        screenHeight =window_h;
        screenWidth=window_w;
        return 0;
    }
    @Override
    public int setWindow(int window_w, int window_h,int bg_w,int bg_h) {
        screenHeight =window_h;
        screenWidth=window_w;
        bg_width=bg_w;
        bg_height=bg_h;
        return 0;
    }
    @Override
    public String getAreaId() {
        return area_id;
    }

    @Override
    public void setAreaId(String area_id1) {
        this.area_id=area_id1;
    }
    /**
     * Pauses the scroll so that resumeFrame can continue it from the same point.
     */
    public void stopFrame(){
        if (valueAnimator!=null){
            valueAnimator.pause();
        }
    }
    public void resumeFrame(){
        if (valueAnimator!=null){
            valueAnimator.resume();
        }
    }
}
