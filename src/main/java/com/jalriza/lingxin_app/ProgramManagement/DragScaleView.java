/*
 * A TextView that a user drags and resizes on a screen layout, decorated with corner markers and
 * an optional tiled border, whose geometry is reported through a Handler. Touches flow from
 * onTouch into delDrag: ACTION_DOWN records the view's edges into oriLeft, oriTop, oriRight and
 * oriBottom and picks a drag zone with getDirection. ACTION_MOVE moves or resizes the view from
 * those edges and sends its pixel geometry, divided by MyProgram.logo, as message 1002. ACTION_UP
 * caps the height, commits FrameLayout.LayoutParams and sends message 1003. onDraw reads this
 * area's font size from the xUtils database, draws the corner markers, and draws the border chosen
 * by type; the moving border follows offsets that a ValueAnimator, started by startRotation, keeps
 * updating. A double tap, detected in onClick, opens the words_two screen.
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

public class DragScaleView extends TextView implements View.OnTouchListener, View.OnClickListener, ViewInterface, IFdata{ // 可縮放拖動的view
    /**
     * Times of the last two clicks from SystemClock.uptimeMillis; onClick shifts them left and
     * treats a tap as a double tap when the older entry is within 500 ms of now.
     */
    final long[] mHits=new long[2];
    private static final String TAG = "DragScaleView";
    protected Paint paint=new Paint();
    protected Paint paint1=new Paint();
    /**
     * Border style read by onDraw: 0 draws a static tiled border, 1 a border whose tiles circulate
     * with the animator, and 2 the static border blinking; the default 4, like any other value,
     * draws no border.
     */
    int type=4;//判断那种状态
    int xx=0;
    /**
     * Duration in milliseconds of one animator cycle from 0 to 1. setFrameSpeed picks it from a
     * table and ACTION_UP rescales it by the width change, so a larger value moves the border
     * tiles more slowly.
     */
    long speed=10000;
    protected int vNum;
    protected int hNum;
    /**
     * Counts onDraw calls, so the type 2 blink is measured in redraws rather than in elapsed time.
     */
    int frameIndex=0;
    Context context;
    /**
     * Cleared on ACTION_DOWN and set again on ACTION_UP, so refitText, which queries the database,
     * is skipped for draws made during a touch.
     */
    boolean drawText = true;
    /**
     * When false, ACTION_MOVE neither moves nor resizes the view; the value is also passed to the
     * words_two screen.
     */
    boolean imageSwitch = true;
    public String mTextSize;
    Handler handler;
    /**
     * Text settings row for this area. refitText replaces it with the database result, which can
     * be null, on each draw where drawText holds, and ACTION_UP reads its side type to choose the
     * height cap.
     */
    TextBasic textbasic =new TextBasic();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();
    Paint paint4 = new Paint();
    Paint paint5 = new Paint();
    int count = 0;
    /**
     * Last committed geometry in pixels, stored at ACTION_UP and sent to words_two, divided by
     * MyProgram.logo, on a double tap.
     */
    int top;
    int left;
    int height;
    int width;
    int upWitdh = 0;           //动态区域放大时的宽
    /**
     * View width at ACTION_DOWN; ACTION_UP divides by it when it rescales speed.
     */
    int downWitdh = 0;
    /**
     * Counts onDraw calls like frameIndex; only its first value is tested, to reset the corner
     * paints to gray. It is separate from the static MyProgram.logo, which serves as the pixel
     * scale.
     */
    int logo = 0;
    /**
     * Length in pixels of each arm of the L-shaped corner markers drawn by drowimage.
     */
    int frame_length = 35;
    /**
     * Border tile drawn along the top edge; the other three edges use copies rotated by 90, 180
     * and 270 degrees. setBackgroundFrame replaces it.
     */
    Bitmap res_border =  BitmapFactory.decodeResource(this.getResources(),R.drawable.m02);
    Paint mPaint = new Paint();
    Bitmap border_show = null;
    /**
     * Size of the unrotated tile, refreshed on each border draw: border_heigh is the edge
     * thickness and border_width the step between neighbouring tiles.
     */
    int border_heigh = 0;
    int border_width = 0;
    private int wordflag;

    public void  setImageSwitch(boolean imageSwitch)
    {
        this.imageSwitch=imageSwitch;
    }

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    /**
     * Usable text height in pixels. setWindow and the onDraw fallback set it from bg_height;
     * getTextHeight sets it from the capped view height.
     */
    public int Textheight;
    // 平移
    private int dx;
    // 平移
    private int dy;
    protected int MathWidth;
    protected int MathHeight;

    // 移动
    private static final int LEFT_TOP = 17;
    /**
     * Drag zones returned by getDirection and switched on in delDrag; they must stay distinct from
     * each other and from NONE.
     */
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    private static final int CENTER = 25;

    // 编辑框的最小宽度
    int minwidth;

    // 编辑框的最小高度
    int minsize;

    /**
     * Refers to this view itself, so text and size calls made through it act on this TextView.
     */
    private TextView mTextView = this;
    private int mode = NONE;

    private PointF starPoint;// 圖片初始点

    String text;
    String text_two;

    private Matrix matrix;

    private Matrix currMatrix;
    /**
     * Screen size in pixels from setWindow. It bounds dragging and resizing, and it is the
     * fallback border size when bg_width and bg_height are both 0.
     */
    public int screenHeight;
    public int screenWidth;
    boolean isClockDate;


    Bitmap temp;
    private String area_id;
    private Canvas canvas;
    /**
     * Zone picked by getDirection at ACTION_DOWN, which selects how ACTION_MOVE changes the view;
     * ACTION_UP resets it to NONE only on its final branch.
     */
    private int dragDirection;
    /**
     * Raw screen coordinates of the previous touch event. Each ACTION_MOVE measures dx and dy from
     * them and then updates them, so the movement accumulates step by step.
     */
    protected int lastX;
    protected int lastY;
    ValueAnimator valueAnimator;
    int xwidth;       //动态区域顶框宽
    int yheight;      //动态区域两侧竖框高
    Bitmap b_right;
    Bitmap b_bottom;
    Bitmap b_left;

    /**
     * Size in pixels of the area that the corner markers and border surround. startRotation,
     * sendLocation and setWindow set it, and when both values are 0 onDraw falls back to the
     * screen size.
     */
    public int bg_width = 0;
    public int bg_height = 0;
    /**
     * Margin allowed beyond the screen edges and subtracted twice from sizes. It is 0 and never
     * reassigned here, so the bounds are the screen edges themselves.
     */
    private int offset = 0;
    private double scale_in = 0.8;
    private double scale_out =1.25;
    private float scaleWidth = 1;
    private float scaleHeight = 1;
    /**
     * Animated offsets written by the startTranslate listener and read by drawPicture: currentLeft
     * shifts the top edge tiles, currentBottom the right edge, currentRight the bottom edge and
     * currentTop the left edge.
     */
    int currentLeft;
    int currentTop;
    int currentRight;
    private PointF midPoint;// 迿圖片旋轉軸心点
    int currentBottom;



    /**
     * Stores the area_id argument as area_top_id, the id sent with message 1003; the area_id field
     * used by the database lookups is set separately through setAreaId. The view registers itself
     * as its own touch listener.
     */
    public DragScaleView(final MyProgram context, Handler handler, String area_id, int wordflag) {
        super(context, null);
        this.context=context;
        this.handler=handler;
        this.area_top_id=area_id;
        this.wordflag = wordflag;
        this.setOnTouchListener(this);
        initScreenW_H(context);



    }
    protected  void initScreenW_H(Context context)
    {
        /* 去掉padding为了将scaledrag内容与外框完全重合 */
        setPadding(0, 0, 0, 0);
        mTextView.setTextColor(Color.RED);

    }



    /**
     * 开始动态边框动画
     * @param view
     */


    public void startRotation(View view){
        // Takes the border size from the view's current size. For type 1, any running animator has
        // its listeners removed and is cancelled before a new one starts, so only one animator
        // drives the offsets; other types leave the animation untouched.
        bg_width = view.getWidth();
        bg_height = view.getHeight();
        if(type==1){         //动态区时
            if(valueAnimator==null){
                startTranslate(0,bg_width,bg_height,0,speed);
            }else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0,bg_width,bg_height,0,speed);

            }

        }
    }
    /**
     * Same as the view overload, but with an explicit size in pixels.
     */
    public void startRotation(int width, int height){
        this.bg_width=width;
        this.bg_height=height;
        if(type==1){         //动态区时
            if(valueAnimator==null){
                startTranslate(0,bg_width,bg_height,0,speed);
            }else {
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
                startTranslate(0,bg_width,bg_height,0,speed);

            }

        }
    }
    // 设置动态区边框  边框图片的资源ID

    public void setBackgroundFrame(int id_frame){

        // Takes effect on the next draw, since drawPicture and drawPicture2 copy res_border into
        // border_show each time they run.
        res_border = BitmapFactory.decodeResource(this.getResources(),id_frame);
    }

    /**
     *
     * @param mStartLeft  右下框左边的位置
     * @param toLeft  右边框右边的位置
     * @param startBottom 底框下边位置
     * @param mEndTop  上框上边位置
     * @param duration  时间间隔
     */
    public void startTranslate(int mStartLeft,int toLeft,int startBottom,int mEndTop,long duration){

        // Animates a fraction from 0 to 1 over duration with a linear interpolator and turns it
        // into the four edge offsets on each frame.
        valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The repeat count is set from inside the update callback, so from the first frame
                // on the cycle repeats endlessly; it is reapplied on every frame.
                animation.setRepeatCount(ValueAnimator.INFINITE);
                float fraction = (float) animation.getAnimatedValue();            // animation.getAnimatedValue()：取0-1变化的数值

                // The offsets span the larger side: 0 to toLeft when the width is at least the
                // height, otherwise 0 to startBottom. For example, width 300, height 100 and
                // fraction 0.25 give currentLeft and currentBottom 75, and currentRight and
                // currentTop 225.
                if(toLeft>=startBottom){
                    currentLeft = (int)(mStartLeft+(toLeft-mStartLeft)*fraction);
                    currentRight = (int) (toLeft-(toLeft-mStartLeft)*fraction);
                    currentBottom = (int)(mStartLeft+(toLeft-mStartLeft)*fraction);
                    currentTop = (int) (toLeft-(toLeft-mStartLeft)*fraction);
                }else{
                    currentRight = (int)(startBottom+(mEndTop-startBottom)*fraction);
                    currentLeft = (int) (mEndTop-(mEndTop-startBottom)*fraction);
                    currentTop = (int)(startBottom+(mEndTop-startBottom)*fraction);
                    currentBottom = (int) (mEndTop-(mEndTop-startBottom)*fraction);
                }
                // Only the moving border needs a redraw per animation frame; postInvalidate can be
                // called from any thread.
                if(type==1){
                    postInvalidate();
                }

            }
        });
        valueAnimator.start();

    }


    /**
     * Maps levels 0 to 4 onto cycle durations of 10000, 8000, 6000, 4000 and 3000 ms and restarts
     * the animator at the current bg size, which resets the tiles to fraction 0. Other levels, or
     * any type other than 1, change nothing.
     */
    public void setFrameSpeed(int speed){
        if(type==1){
            switch (speed){
                case 0:
                    this.speed = 10000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    Log.e("0","速度修改");
                    startTranslate(0,bg_width,bg_height,0,this.speed);
                    break;
                case 1:
                    this.speed = 8000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0,bg_width,bg_height,0,this.speed);
                    break;
                case 2:
                    this.speed = 6000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0,bg_width,bg_height,0,this.speed);

                    break;
                case 3:
                    this.speed = 4000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0,bg_width,bg_height,0,this.speed);

                    break;
                case 4:
                    this.speed = 3000;
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.removeAllListeners();
                    valueAnimator.cancel();
                    startTranslate(0,bg_width,bg_height,0,this.speed);

                    break;
            }
        }
    }



    /**
     * Removes the listeners before cancelling, so a cancelled animator no longer writes offsets or
     * posts redraws.
     */
    public void stopAnimator(){

        if(valueAnimator!=null){
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
    }
    @Override

    protected void onDraw(Canvas canvas) {
        // Draw order matters: super draws the text first, then the corner markers, then the border
        // on top of them. The canvas is kept in a field because drowimage, drawPicture and
        // drawPicture2 draw on the canvas from the latest onDraw.
        super.onDraw(canvas);
        this.canvas = canvas;
        logo++;
        frameIndex++;
        if (drawText)
           refitText(this.mTextView.getText().toString(), getHeight());
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // Before any size is known (both values 0), the area falls back to the full screen,
        // Textheight follows it and the corner paints are reset to gray.
        if(bg_width == 0 && bg_height == 0){
            this.bg_width = screenWidth;
            this.bg_height = screenHeight;
            Textheight = bg_height;
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
        // On the first draw the corners start gray, the idle color; delDrag turns them red while
        // the view is dragged.
        if(logo == 1){
            paint2.setColor(Color.GRAY);
            paint3.setColor(Color.GRAY);
            paint4.setColor(Color.GRAY);
            paint5.setColor(Color.GRAY);
        }
        drowimage();
        // 动态区边框，type 为动态区域边框类型
        if(type == 2){
            // The border shows when frameIndex mod 60 is 2 through 49 and hides for the other 12
            // of every 60 draws; for example, frameIndex 125 gives 5 and draws, while 171 gives 51
            // and hides.
            if(frameIndex % 60 >1 && frameIndex % 60 <50){      //实现动态区边框闪动功能
                drawPicture2();
            }
        } else if (type == 0) {
            drawPicture2();
        } else if (type == 1){
            drawPicture();
        }

    }
    //两侧框左右移动的边框
    private void drawPicture() {
        // Tiles every edge in two runs around its animated offset: while i is at most count_w, a
        // tile sits count_w - i steps before the offset, and beyond that i - count_w steps after
        // it. The strip therefore starts count_w tiles before the offset and stays covered as the
        // offset slides across the area.
        if(bg_width == 0 && bg_height == 0){
            this.bg_width = screenWidth;
            this.bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if(res_border != null){
            border_show = res_border;
        }
        if(border_show!=null) {
            int count_h = 0;
            int count_w = 0;
            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            // count_w is the number of tiles needed to span bg_width * MyProgram.logo, rounded up,
            // and count_h the same for the height left after the two edge thicknesses. For
            // example, a span of 300 with tile width 40 leaves 300 % 40 = 20, so count_w = 7 + 1 =
            // 8.
            if((bg_width * MyProgram.logo%border_width) == 0)
            {
                count_w = bg_width * MyProgram.logo/border_width;
            }else
                count_w = bg_width * MyProgram.logo/border_width + 1;

            if(((bg_height * MyProgram.logo - 2*border_heigh)%border_width) == 0)
            {
                count_h = (((bg_height * MyProgram.logo)-2*border_heigh)/border_width);
            }else
            {
                count_h =1 + (((bg_height * MyProgram.logo)-2*border_heigh)/border_width);
            }

            // The moving border uses the larger count on all four edges, because every offset
            // ranges over the larger side.
            count_w = count_w>count_h?count_w:count_h;
            for (int i = 0; i < count_w*2; i++) {
                if(i<=count_w){
                    
                    canvas.drawBitmap(border_show,-border_width*(count_w-i)+currentLeft,0,paint);
                    LogUtil.d("lkw","count_w:"+count_w+"  bg_width"+bg_width+"  border_width"+border_width+"  currentleft:"+currentLeft);


                }else {
                    canvas.drawBitmap(border_show,currentLeft + (i-count_w)*border_width,0,paint);


                }

            }
            // Rotating by 90 degrees about the tile centre with createBitmap gives a tile
            // border_heigh wide and border_width tall, which fits the column at the right edge.
            // These tiles move down with currentBottom.
            android.graphics.Matrix right_matrix = new android.graphics.Matrix();
            right_matrix.setRotate(90,border_width/2.0f,border_heigh/2.0f);
            b_right = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),right_matrix,true);
            for (int i = 0; i < count_w*2; i++) {
                if(i<=count_w){
                    canvas.drawBitmap(b_right,bg_width - border_heigh,-border_width*(count_w-i)+currentBottom,paint);

                }else {
                    canvas.drawBitmap(b_right,bg_width - border_heigh,currentBottom + (i-count_w)*border_width,paint);


                }

            }

            // Bottom tiles, rotated 180 degrees, move with currentRight, which falls toward 0, so
            // they travel left and the tiles run clockwise around the area.
            android.graphics.Matrix bottom_matrix = new android.graphics.Matrix();
            bottom_matrix.setRotate(180,border_width/2.0f,border_heigh/2.0f);
            b_bottom = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),bottom_matrix,true);
            for (int i = 0; i < count_w*2; i++) {
                if(i<=count_w){
                    canvas.drawBitmap(b_bottom,-border_width*(count_w-i) + currentRight,bg_height-border_heigh,paint);

                }else {
                    canvas.drawBitmap(b_bottom,(i-count_w)*border_width+currentRight,bg_height-border_heigh,paint);


                }

            }
            // Left tiles, rotated 270 degrees and drawn at x 0, move with currentTop, which falls,
            // so they travel upwards.
            android.graphics.Matrix left_matrix = new android.graphics.Matrix();
            left_matrix.setRotate(270,border_width/2.0f,border_heigh/2.0f);
            b_left = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),left_matrix,true);
            for (int i = 0; i < count_w*2; i++) {
                if(i<=count_w){
                    canvas.drawBitmap(b_left,0,-border_width*(count_w-i) +currentTop,paint);

                }else {
                    canvas.drawBitmap(b_left,0,(i-count_w)*border_width + currentTop,paint);


                }

            }
            return ;
        }
    }
    /**
     * Lays the tiles once with no offset: count_w tiles along the top and bottom starting at x 0,
     * and count_h tiles down each side starting at border_heigh, below the top edge.
     */
    private void drawPicture2() {
        if(bg_width == 0 && bg_height == 0){
            this.bg_width = screenWidth;
            this.bg_height = screenHeight;
        }
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if(res_border != null){
            border_show = res_border;
        }
        if(border_show!=null) {
            int count_h = 0;
            int count_w = 0;
            Paint paint = new Paint();
            border_heigh = border_show.getHeight();
            border_width = border_show.getWidth();
            if((bg_width * MyProgram.logo%border_width) == 0)
            {
                count_w = bg_width * MyProgram.logo/border_width;
            }else
                count_w = bg_width * MyProgram.logo/border_width + 1;

            if(((bg_height * MyProgram.logo - 2*border_heigh)%border_width) == 0)
            {
                count_h = (((bg_height * MyProgram.logo)-2*border_heigh)/border_width);
            }else
            {
                count_h =1 + (((bg_height * MyProgram.logo)-2*border_heigh)/border_width);
            }
            //画上横线
            for (int i = 0; i < count_w; i++) {
                canvas.drawBitmap(border_show,border_width*i,0,paint);
            }
            //画右竖框
            android.graphics.Matrix right_matrix = new android.graphics.Matrix();
            right_matrix.setRotate(90,border_width/2.0f,border_heigh/2.0f);
            b_right = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),right_matrix,true);
            for (int i = 0; i < count_h; i++) {
                canvas.drawBitmap(b_right,bg_width - border_heigh,border_heigh+border_width*i,paint);
            }
            //画下面横框
            android.graphics.Matrix bottom_matrix = new android.graphics.Matrix();
            bottom_matrix.setRotate(180,border_width/2.0f,border_heigh/2.0f);
            b_bottom = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),bottom_matrix,true);
            for (int i = 0; i < count_w; i++) {
                canvas.drawBitmap(b_bottom,border_width*i,bg_height - border_heigh,paint);
            }
            //画左竖框
            android.graphics.Matrix left_matrix = new android.graphics.Matrix();
            left_matrix.setRotate(270,border_width/2.0f,border_heigh/2.0f);
            b_left = Bitmap.createBitmap(border_show,0,0,border_show.getWidth(),border_show.getHeight(),left_matrix,true);
            for (int i = 0; i < count_h; i++) {
                canvas.drawBitmap(b_left,0,border_heigh+border_width*i,paint);
            }
            return ;
        }
    }
    /**
     * Draws an L made of two frame_length lines at each corner of the bg area with stroke 9:
     * paint2 top left, paint3 top right, paint4 bottom left and paint5 bottom right, so each
     * corner can be colored on its own.
     */
    public void drowimage()
    {
        paint2.setStrokeWidth(9);
        paint3.setStrokeWidth(9);
        paint4.setStrokeWidth(9);
        paint5.setStrokeWidth(9);
        canvas.drawLine(0,0,0,frame_length,paint2);
        canvas.drawLine(0,0,frame_length,0,paint2);                   //左上角


        canvas.drawLine(bg_width- frame_length,0,bg_width,0,paint3);
        canvas.drawLine(bg_width,0,bg_width,frame_length,paint3);

        canvas.drawLine(0,bg_height- frame_length,0,bg_height,paint4);
        canvas.drawLine(0,bg_height,frame_length,bg_height,paint4);

        canvas.drawLine(bg_width- frame_length,bg_height,bg_width,bg_height,paint5);
        canvas.drawLine(bg_width,bg_height- frame_length,bg_width,bg_height,paint5);
        // minsize, the smallest side allowed while resizing, is 8 times screenHeight over
        // MyProgram.EqHeight, or over MyProgram.Fheight when EqHeight is not positive; for
        // example, 640 * 8 / 64 = 80. This method sets both minsize and minwidth, so both are 0
        // before the first draw.
        if(MyProgram.EqHeight>0)
        {
            minsize = screenHeight * 8/MyProgram.EqHeight;
        }else {
            minsize = screenHeight * 8/MyProgram.Fheight;
        }

        // Width in pixels of the band along each edge that getDirection treats as a resize handle;
        // while it is still 0, every point inside the view counts as CENTER.
        minwidth = 30;

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Publishes this view's hNum and vNum to ViewController before each event is handled.
        setCurrentNum();
        int ea = event.getAction();
        LogUtil.e("lh-110", "onTouch: "+ea);
        switch (ea) {
            case MotionEvent.ACTION_DOWN:        //按下
                handler.sendEmptyMessage(1008);
                // ACTION_DOWN pauses the border animation so it stays still during the gesture;
                // ACTION_UP resumes it.
                if(valueAnimator!=null){
                    LogUtil.e("0","pause");
                    valueAnimator.pause();
                }
                downWitdh = v.getWidth();
                LogUtil.e("width:",""+downWitdh);

                drawText = false;
                this.bringToFront();
                // Stores the view's edges as the starting rectangle that the resize helpers
                // change, and the raw screen point as the reference for dx and dy.
                oriLeft = v.getLeft();
                oriRight = v.getRight();
                oriTop = v.getTop();
                oriBottom = v.getBottom();
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                dragDirection = getDirection(v, (int) event.getX(),
                        (int) event.getY());
                break;
            default:
                break;
        }
        delDrag(v,event,ea);
        // Returning false leaves the event unconsumed, so TextView's own touch handling still runs
        // after this listener.
        return false;
    }



    /**
     * 移动编辑框
     *
     * @param v
     * @param event
     * @param ea
     */

    protected  void delDrag(View v , MotionEvent event, int ea)
    {

        switch (ea) {
            case MotionEvent.ACTION_MOVE: // 处理拖动事件
                if(imageSwitch){
                    // Deltas are taken in raw screen coordinates, so they do not change as the
                    // view itself moves under the finger.
                    dx = (int) event.getRawX() - lastX;
                    dy = (int) event.getRawY() - lastY;
                    // Edge and corner zones move one or two of the ori edges and turn the matching
                    // corner markers red; CENTER shifts the whole view and turns all four markers
                    // red.
                    switch (dragDirection) {
                        case LEFT:			// 往左拉伸
                            left(v, dx);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case RIGHT:			// 往右拉伸
                            right(v, dx);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case BOTTOM:					// 往下拉伸
                            bottom(v, dy);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            break;
                        case TOP:				// 往上拉伸
                            top(v, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            break;
                        case RIGHT_BOTTOM:			// 右下角拉伸
                            right(v, dx);
                            bottom(v, dy);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);

                            break;
                        case LEFT_BOTTOM:			// 左下角拉伸
                            left(v, dx);
                            bottom(v, dy);
                            paint2.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);

                            break;
                        case RIGHT_TOP:				// 右上角拉伸
                            right(v, dx);
                            top(v, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint5.setColor(Color.RED);

                            break;
                        case LEFT_TOP:				// 左上角拉伸
                            left(v, dx);
                            top(v, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            break;
                        case CENTER:				// 拖动中心
                            center(v, dx, dy);
                            paint2.setColor(Color.RED);
                            paint3.setColor(Color.RED);
                            paint4.setColor(Color.RED);
                            paint5.setColor(Color.RED);
                            invalidate();
                            break;
                        default:
                            break;
                    }

                    // Resizing only edits the ori fields, so the new rectangle is applied here and
                    // the border restarts at the new size. CENTER has already laid out the view
                    // without changing its size, so it skips this step.
                    if(dragDirection != CENTER){
                        v.layout(oriLeft, oriTop, oriRight, oriBottom);
                        startRotation(v);

                    }
                    // Moves the reference point to this event so the next move measures only its
                    // own delta.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    sendLocation(v);
                }


                break;
            case MotionEvent.ACTION_UP:           //抬起
                LogUtil.e("DragScaleView", "ACTION_UP: ");
                if(valueAnimator!=null){
                    valueAnimator.resume();
                }
                drawText = true;
                // Rescales the border cycle so the tiles keep a similar speed in pixels: 10000 ms
                // with width 200 at ACTION_DOWN and width 300 now gives 10000 * 300 / 200 = 15000
                // ms. The new value takes effect when startRotation restarts the animator on the
                // final branch.
                speed = speed * v.getWidth()/downWitdh;
                LogUtil.e("speed",""+speed);

                // isSignLine always returns true, so the height cap is checked on every ACTION_UP:
                // 256 * MyProgram.logo pixels, unless textbasic exists with side type "0", which
                // allows 512 * MyProgram.logo.
                if(isSignLine()){
                    if(textbasic == null || !("0".equals(textbasic.getSiderType()))){
                        if(getHeight()>256*MyProgram.logo){
                            ToastUtils.showMessage(getContext(), getContext().getString(R.string.maximum_area_of_dynamic_text_256),0);
                            // Over the cap, the view is cut to the cap height at its current
                            // position, its geometry is recorded and message 1003 carries
                            // area_top_id and wordflag. The break then leaves delDrag, so the
                            // animator is not restarted and dragDirection keeps its value.
                            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) v.getLayoutParams();
                            // 设置位置
                            fl.height = 256*MyProgram.logo;
                            fl.width = v.getWidth();
                            fl.leftMargin = (int) v.getX();
                            fl.topMargin = (int) v.getY();
                            v.setLayoutParams(fl);
                            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getTop() + fl.height);
                            sendLocation(v);
                            getTextHeight(v);

                            width = v.getWidth();
                            height = v.getHeight();
                            left = (int) v.getX();
                            top = (int) v.getY();
                            paint2.setColor(Color.GRAY);
                            paint3.setColor(Color.GRAY);
                            paint4.setColor(Color.GRAY);
                            paint5.setColor(Color.GRAY);

                            Message msg = handler.obtainMessage();
                            msg.what = 1003;
                            Bundle bd=new Bundle();
                            bd.putString("area_top_id", area_top_id);
                            bd.putInt("wordflag",wordflag);
                            msg.setData(bd);
                            handler.sendMessage(msg);
                            break;
                        }
                    }else {
                        if(getHeight()>512*MyProgram.logo){
                            ToastUtils.showMessage(getContext(), getContext().getString(R.string.overMaxSize),0);
                            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) v.getLayoutParams();
                            // 设置位置
                            fl.height = 512*MyProgram.logo;
                            fl.width = v.getWidth();
                            fl.leftMargin = (int) v.getX();
                            fl.topMargin = (int) v.getY();
                            v.setLayoutParams(fl);
                            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getTop() + fl.height);
                            sendLocation(v);
                            getTextHeight(v);

                            width = v.getWidth();
                            height = v.getHeight();
                            left = (int) v.getX();
                            top = (int) v.getY();
                            paint2.setColor(Color.GRAY);
                            paint3.setColor(Color.GRAY);
                            paint4.setColor(Color.GRAY);
                            paint5.setColor(Color.GRAY);

                            Message msg = handler.obtainMessage();
                            msg.what = 1003;
                            Bundle bd=new Bundle();
                            bd.putString("area_top_id", area_top_id);
                            bd.putInt("wordflag",wordflag);
                            msg.setData(bd);
                            handler.sendMessage(msg);
                            break;
                        }
                    }

                }
                // A negative width is stored as 0, both in the layout params and in the recorded
                // width.
                if(v.getWidth()<0){
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // 设置位置
                    fl.width = 0;
                    fl.height = v.getHeight();
                    fl.leftMargin = (int) v.getX();
                    fl.topMargin = (int) v.getY();
                    v.setLayoutParams(fl);
                    sendLocation(v);
                    getTextHeight(v);

                    width = 0;
                    height = v.getHeight();
                    left = (int) v.getX();
                    top = (int) v.getY();
                    paint2.setColor(Color.GRAY);
                    paint3.setColor(Color.GRAY);
                    paint4.setColor(Color.GRAY);
                    paint5.setColor(Color.GRAY);

                    Message msg = handler.obtainMessage();
                    msg.what = 1003;
                    Bundle bd=new Bundle();
                    bd.putString("area_top_id", area_top_id);
                    bd.putInt("wordflag",wordflag);
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }else {
                    startRotation(v);
                    dragDirection = NONE;
                    // Writes the final bounds into FrameLayout.LayoutParams, because a bare
                    // layout() call is undone by the parent's next layout pass; the params make
                    // the dragged size and position persist.
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) v.getLayoutParams();
                    // 设置位置
                    fl.width = v.getWidth();
                    fl.height = v.getHeight();
                    fl.leftMargin = (int) v.getX();
                    fl.topMargin = (int) v.getY();
                    v.setLayoutParams(fl);
                    // Here message 1003 goes out before the 1002 geometry message from
                    // sendLocation, whereas the capped branches send 1002 first.
                    Message msg = handler.obtainMessage();
                    msg.what = 1003;
                    Bundle bd=new Bundle();
                    bd.putString("area_top_id", area_top_id);
                    bd.putInt("wordflag",wordflag);
                    msg.setData(bd);
                    handler.sendMessage(msg);
                    sendLocation(v);
                    getTextHeight(v);

                    width = v.getWidth();
                    height = v.getHeight();
                    left = (int) v.getX();
                    top = (int) v.getY();
                    paint2.setColor(Color.GRAY);
                    paint3.setColor(Color.GRAY);
                    paint4.setColor(Color.GRAY);
                    paint5.setColor(Color.GRAY);
                }


                break;
        }
    }


    /**
     * 移动view
     *
     * @param v
     * @param dx
     * @param dy
     */
    private void center(View v, int dx, int dy) {
        // Shifts all four edges by the delta, then pushes the box back inside the screen while
        // keeping its size; for example, left 10 with dx -30 gives -20, so left becomes 0 and
        // right becomes the view width.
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

        v.layout(left, top, right, bottom);
    }
    /**
     * Moves only oriTop, clamps it at the screen top and keeps the height at least minsize. For
     * example, top 100, bottom 180 and minsize 80 with dy 20 give 120, which is then pulled back
     * to 100.
     */
    private void top(View v, int dy) {
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;
        }
        // 控制缩放的最小尺寸
        if ((oriBottom - oriTop - offset*2) < minsize) {
            oriTop = oriBottom - offset*2 - minsize;

        }
    }
    /**
     * Mirror of top for the lower edge: clamped at screenHeight and kept at least minsize below
     * oriTop.
     */
    private void bottom(View v, int dy) {
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        // 控制缩放的最小尺寸
        if ((oriBottom - oriTop - offset*2) < minsize) {
            oriBottom = oriTop + offset*2 + minsize;

        }
    }
    /**
     * Clamped at screenWidth. The minimum width is also minsize, the height-based value from
     * drowimage, not minwidth.
     */
    private void right(View v, int dx) {
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        // 控制缩放的最小尺寸
        if ((oriRight - oriLeft - offset*2) < minsize) {
            oriRight = oriLeft  + offset*2 + minsize;

        }
    }

    /**
     * Clamped at the screen's left edge and kept at least minsize to the left of oriRight.
     */
    private void left(View v, int dx) {
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        // 控制缩放的最小尺寸
        if ((oriRight - oriLeft - offset*2) < minsize) {
            oriLeft = oriRight - offset*2 - minsize;

        }
    }

    /**
     * 获取触摸点所在编辑框的位置
     *
     * @param v
     * @param eventX
     * @param eventY
     * @return
     */
    protected int getDirection(View v, int eventX, int eventY) {
        // eventX and eventY are relative to the view, and right - left and bottom - top give its
        // size, so the distance to the right or bottom edge is the size minus the coordinate.
        // Corners are tested before edges; a 200 by 100 view touched at (10, 90) gives
        // LEFT_BOTTOM, and at (100, 50) gives CENTER.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        if (eventX < minwidth && eventY < minwidth) {
            return LEFT_TOP;
        }
        if (eventY < minwidth && right - left - eventX < minwidth) {
            return RIGHT_TOP;
        }
        if (eventX < minwidth && bottom - top - eventY < minwidth) {
            return LEFT_BOTTOM;
        }
        if (right - left - eventX < minwidth && bottom - top - eventY < minwidth) {
            return RIGHT_BOTTOM;
        }
        if (eventX < minwidth) {
            return LEFT;
        }
        if (eventY < minwidth) {
            return TOP;
        }
        if (right - left - eventX < minwidth) {
            return RIGHT;
        }
        if (bottom - top - eventY < minwidth) {
            return BOTTOM;
        }
        return CENTER;
    }



    /**
     * Edges of the view in parent coordinates, captured at ACTION_DOWN and changed by the resize
     * helpers during a drag.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;

    /**
     * 获取编辑框宽度
     */
    public int getCutWidth() {
        // With offset at 0, these equal the view's width and height.
        return getWidth() - offset*2;
    }

    /**
     * 编辑框高度
     */
    public int getCutHeight() {
        return getHeight() - offset*2;
    }
    /**
     * 编辑框xy,宽高
     */
    void sendLocation(View v ) {
        // Reports geometry divided by MyProgram.logo as message 1002. Width and height divide as
        // integers and so truncate, while x and y divide as floats that Math.rint rounds; with
        // logo 2, width 301 gives 150 and x 303 gives 152. The capped size also becomes bg_width
        // and bg_height for the border.
        Message msg = handler.obtainMessage();
        Bundle bd = new Bundle();
        bd.putInt("x", (int) Math.rint(v.getX() / MyProgram.logo));
        bd.putInt("y", (int) Math.rint((v.getY()) / MyProgram.logo));
        int width = v.getWidth() ;
        if (width < 0) {
            width = 0;
        }
        bd.putInt("w", (int) Math.rint(width / MyProgram.logo));
        int currentHeight = v.getHeight();
        if(isSignLine()){
            if(currentHeight>512*MyProgram.logo){
                currentHeight = 512*MyProgram.logo;
            }
        }
        bd.putInt("h", (int) Math.rint(currentHeight / MyProgram.logo));
        bg_width = width;
        bg_height = currentHeight;
        msg.setData(bd);
        msg.what = 1002;
        msg.sendToTarget();
    }
    /**
     * Textheight tracks the view's height with the same 512 * MyProgram.logo cap as sendLocation.
     */
    public void getTextHeight(View v )
    {
        int currentHeight;
        currentHeight = v.getHeight();
        if(isSignLine()){
            if(currentHeight>512*MyProgram.logo){
                currentHeight = 512*MyProgram.logo;
            }
        }
        Textheight = currentHeight;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        // Only gaining focus reaches TextView; focus loss is dropped here, and the same holds for
        // window focus below.
        if (gainFocus)
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus)
            super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public int getHNum() {
        return this.hNum;
    }

    @Override
    public void setHNum(int _num) {
        this.hNum=_num;

    }

    @Override
    public int getVNum() {
        return this.vNum;
    }

    @Override
    public void setVNum(int _num) {
        this.vNum=_num;
    }

    @Override
    public void setCurrentNum() {
        // Writes this view's numbers into ViewController's shared static fields, marking it as the
        // current view; onTouch and onClick call it first.
        ViewController.chNum=this.hNum;
        ViewController.cvNum=this.vNum;

    }
    /**
     * Changing the type neither starts nor stops the animator; startRotation starts one only while
     * the type is 1.
     */
    public void setType(int type){
        this.type = type;
    }
    /**
     * Id set by the constructor and sent with every message 1003.
     */
    private String area_top_id;


    @Override
    public int getCount(){return count;}

    @Override
    public void setCount(int tag){this.count = tag;}

    /**
     * 跳转到文本2编辑界面
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Message 778 is sent on every click, before the double-tap test.
        handler.sendEmptyMessage(778);
        setCurrentNum();
        int[] location = new int[2];
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        WordList word_item = new WordList();
        // Stores the view's current bounds into the left, right, top and bottom columns of the
        // WordList rows tagged count + 1; a DbException is printed and the click goes on.
        try {
            word_item.setRight(v.getRight());
            word_item.setLeft(v.getLeft());
            word_item.setBottom(v.getBottom());
            word_item.setTop(v.getTop());
            db.update(word_item, WhereBuilder.b("tag", "=", this.count+1), "left", "right","top","bottom");
        } catch (DbException e) {
            e.printStackTrace();
        }
        //求出控件的坐标
        v.getLocationOnScreen(location);
        // Shifts the click history left and appends the current time. Clicks at 1000 and 1300 ms
        // leave {1000, 1300}, and since 1000 >= 1300 - 500 this is a double tap; a lone click
        // leaves an older time and sends 781 instead.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);
        //调用系统方法，获取系统开机到现在的时间
        mHits[mHits.length-1] = SystemClock.uptimeMillis();
        //500毫秒内连续点击2下为双击事件
        if(mHits[0] >= (SystemClock.uptimeMillis()-500)){
            // Passes the geometry last recorded at ACTION_UP, divided by MyProgram.logo: width and
            // height divide as integers, while left and top divide as floats that Math.rint
            // rounds.
            Intent word_two = new Intent(context, words_two.class);
            word_two.putExtra("word_1",1);
            word_two.putExtra("width",(int)Math.rint(width/MyProgram.logo));
            word_two.putExtra("height",(int)Math.rint(height/MyProgram.logo));
            word_two.putExtra("left",(int)Math.rint((float) left/MyProgram.logo));
            word_two.putExtra("top",(int)Math.rint((float) top/MyProgram.logo));
            List<WordList> findAll = null;
            try {
                // text_two takes the word content of the first WordList row tagged 1, and keeps
                // its old value when the query fails or finds nothing.
                findAll = db.selector(WordList.class).where("tag",
                        "="
                        ,1
                ).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }

            StringBuilder sb = new StringBuilder();

            if (findAll != null) {
                for (WordList info : findAll) {
                    sb.append(info.toString());
                    sb.append("\r\n");
                }
            } else {
                sb.append("null");
            }
            if (findAll != null && findAll.size() > 0) {
                text_two = findAll.get(0).getWordcontent();
            }
            LogUtil.e("DragScaleView","DragScaleViewonClick: " + (count + 1));
            word_two.putExtra("richeditortag",wordflag);
            // word_show_two carries the view's current text and word_show_one the text field.
            word_two.putExtra("word_show_two",mTextView.getText().toString());
            word_two.putExtra("word_show_one",text);
            word_two.putExtra("area_id",area_id);
            word_two.putExtra("imageSwitch",imageSwitch);
            context.startActivity(word_two);
            handler.sendEmptyMessage(778);
        } else{
            handler.sendEmptyMessage(781);
        }
    }
    /**
     * Loads every WordList row and logs the list whenever the query returns one; size() >= 0 holds
     * for any list.
     */
    public void queryWordinfo() {
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        List<WordList> findAll = null;
        try {
            findAll = db.selector(WordList.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        if (findAll != null) {
            for (WordList info : findAll) {
                sb.append(info.toString());
                sb.append("\r\n");
            }
        } else {
            sb.append("null");
        }

        if (findAll != null && findAll.size() >= 0) {
            LogUtil.e("文本数据",""+findAll);
        }

    }

    // 设置窗口大小
    @Override
    public int setWindow(int screenWidth,int screenHeight){
        // Sets only the screen bounds; the border size keeps its value, or falls back to the
        // screen in onDraw while both values are 0.
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        return 0;
    }
    /**
     * Looks up the TextBasic row for area_id and applies its font size times MyProgram.logo as a
     * pixel size; "16" with logo 2 gives 32 px. Nothing changes when text is null, the height is
     * not positive, no row matches or the size is empty, and a non-numeric size makes
     * Integer.parseInt throw from onDraw.
     */
    private void refitText(String text, int textHeight) {

        if (text == null||  textHeight <=0 )
            return;
        DbManager db = x.getDb(((MyApplication)context.getApplicationContext()).getDaoConfig());
        try {
            textbasic = db.selector(TextBasic.class).where("area_id","=",area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(textbasic != null){
            mTextSize=textbasic.getFontSize();
        }

        if(textbasic!=null && !TextUtils.isEmpty(mTextSize)){
            this.setTextSize(Integer.parseInt(mTextSize) * MyProgram.logo);
        }
    }

    @Override
    public  int setWindow(int screenWidth,int screenHeight,int bg_width,int bg_height){
        // Also sets the border area and Textheight, so onDraw uses this size instead of the screen
        // fallback.
        this.screenHeight=screenHeight;
        this.screenWidth = screenWidth;
        this.bg_width = bg_width;
        this.bg_height = bg_height;
        Textheight = bg_height;
        return 0;
    }





    @Override
    public String getAreaId() {
        return this.area_id;
    }

    @Override
    public void setAreaId(String _id) {
        this.area_id=_id;
    }

    /**
     * Cancels like stopAnimator but leaves other listener types attached; startTranslate adds only
     * an update listener.
     */
    public void stopFrame() {
        if(valueAnimator != null){
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }
    public void refush(View view)
    {
    }
    public  TextView getTextView(){return this.mTextView;}
    @Override
    public void setTextSize(float size){
        // Interprets every size as pixels, so callers of the inherited setTextSize(float) also get
        // pixels rather than scaled units.
        if(mTextView!=null){
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) size);
        }
    }
    /**
     * Fixed to true, so the height caps in delDrag, sendLocation and getTextHeight always apply.
     */
    private boolean isSignLine(){return true;}
    /**
     * Reports 8 regardless of the border type field.
     */
    @Override
    public int getType() {
        return 8;
    }

    /**
     * Reports the view as focused at all times, whatever its real focus state.
     */
    @Override
    public boolean isFocused(){
        return true;
    }
}
