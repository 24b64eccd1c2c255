/*
 * An ImageView the user drags and resizes inside its parent, drawing grey corner brackets that
 * turn red on the sides being moved. On ACTION_DOWN, onTouch records the view's bounds and the raw
 * pointer position, and getDirection picks a drag zone. delDrag then moves one or two edges, or
 * the whole view, on each ACTION_MOVE and commits the result to the layout params on ACTION_UP.
 * Position and size go to the Handler as message 1002, divided by MyProgram.logo. A second click
 * within 500 ms opens the Web activity with the area's geometry.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

public class WebScaleView extends ImageView implements View.OnTouchListener,
		View.OnClickListener, ViewInterface, IFdata {
	
	Context context;
	Handler handler;
	private String area_id;
	int logo=0;
	private int offset = 0;
	int webflag=1;
	int count;
	/**
	 * Uptimes of the last two clicks, oldest first; onClick compares them to detect a double
	 * click.
	 */
	final long[] mHits = new long[2];
	/**
	 * Width in pixels of the edge band that getDirection treats as a handle; drowimage sets it to
	 * 30 on every draw.
	 */
	private int minwidth = 50;
	protected Paint paint = new Paint();
	
	Paint paint2 = new Paint();//左上角
	Paint paint3 = new Paint();//右上角
	Paint paint4 = new Paint();//左下角
	Paint paint5 = new Paint();//右下角
	
	protected int lastX;
	protected int lastY;
	/**
	 * These bounds are captured at ACTION_DOWN and adjusted in place by the edge helpers on every
	 * move, so they always hold the rectangle that an edge drag lays out.
	 */
	private int oriLeft;
	private int oriRight;
	private int oriTop;
	private int oriBottom;
	
	int width;
	int height;
	int left;
	int top;
	
	protected int screenWidth;
	protected int screenHeight;
	/**
	 * Length in pixels of each arm of the L-shaped corner brackets.
	 */
	int  frame_length=35;

	/**
	 * Holds one of the zone codes below, or 0 after ACTION_UP, which makes every move fall to the
	 * default case.
	 */
	private int dragDirection;
	private static final int LEFT_TOP =17;
	private static final int RIGHT_TOP =18;
	private static final int LEFT_BOTTOM =19;
	private static final int RIGHT_BOTTOM =20;

	private static final int TOP =21;
	private static final int LEFT =22;
	private static final int BOTTOM =23;
	private static final int RIGHT =24;
	private static final int CENTER =25;
	private int dx;
	private int dy;
    /**
     * Size used to place the corner brackets; sendLocation and setWindow overwrite it, and onDraw
     * falls back to the screen size while both are zero.
     */
    public int bg_width;
    public int bg_height;
    /**
     * Smallest height or width an edge drag may leave, recomputed in drowimage.
     */
    int minsize;
    private Canvas   canvas;
 
    
	/**
	 * Published to ViewController's static fields by setCurrentNum so the controller knows which
	 * view is active.
	 */
	protected int hNum;
	protected int vNum;

	public WebScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public WebScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Only this constructor registers the touch listener and stores the Handler that every touch
	 * and click callback posts to.
	 */
	public WebScaleView(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.setOnTouchListener(this);
		initScreenW_H();
		this.handler = handler;
	}

	/**
	 * logo counts draws, so the first draw resets the corner paints to grey; the canvas is kept
	 * because drowimage draws through the field.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		logo++;
		paint.setStrokeWidth(1);
		paint.setStyle(Style.STROKE);
		if(bg_width==0&&bg_height==0){
			bg_width=screenWidth;
			bg_height=screenHeight;
		    paint2.setColor(Color.GRAY); 
			paint3.setColor(Color.GRAY); 
			paint4.setColor(Color.GRAY); 
			paint5.setColor(Color.GRAY); 
		}
		if(logo==1){
			paint2.setColor(Color.GRAY); 
			paint3.setColor(Color.GRAY); 
			paint4.setColor(Color.GRAY); 
			paint5.setColor(Color.GRAY); 
		}
	    this.canvas=canvas;
        drowimage();
	    
	}
	/**
	 * Draws two 9-pixel strokes per corner at the edges of bg_width by bg_height. The minimum size
	 * is screenHeight*8 over EqHeight, or over Fheight when EqHeight is not positive; with
	 * screenHeight 540 and EqHeight 1080 this gives 4.
	 */
	public void drowimage(){
	    paint2.setStrokeWidth(9);
	    paint3.setStrokeWidth(9);
	    paint4.setStrokeWidth(9);
	    paint5.setStrokeWidth(9);
		canvas.drawLine(0, 0, 0, frame_length, paint2);
		canvas.drawLine(0, 0, frame_length, 0, paint2);
		canvas.drawLine(bg_width-frame_length, 0, bg_width, 0, paint3);
		canvas.drawLine(bg_width, 0, bg_width, frame_length, paint3);
		canvas.drawLine(0, bg_height-frame_length, 0, bg_height, paint4);
		canvas.drawLine(0, bg_height, frame_length, bg_height, paint4);
		canvas.drawLine(bg_width-frame_length, bg_height, bg_width, bg_height, paint5);
		canvas.drawLine(bg_width, bg_height-frame_length, bg_width, bg_height, paint5);
        if(MyProgram.EqHeight>0){
		    minsize=screenHeight*8/MyProgram.EqHeight;
        }else{
        	minsize=screenHeight*8/MyProgram.Fheight;
        }
		minwidth=30;
	}
	

	/**
	 * Left empty; the screen bounds come from setWindow instead.
	 */
	protected void initScreenW_H() {

	}

	/**
	 * setCurrentNum runs first on every event. Returning false leaves the event unconsumed for
	 * other handlers.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		setCurrentNum();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			handler.sendEmptyMessage(1008);
			this.bringToFront();
			oriLeft = view.getLeft();
			oriRight = view.getRight();
			oriTop = view.getTop();
			oriBottom = view.getBottom();
			lastY = (int) event.getRawY();
			lastX = (int) event.getRawX();
			
			// Uses view-local coordinates, so the zone is measured from the view's own edges.
			dragDirection = getDirection(view, (int) event.getX(), (int) event.getY());
			
			break;
		}
		// Called for every action; delDrag does nothing for ACTION_DOWN.
		delDrag(view, event, action);
		return false;

	}

	/**
	 * Corners are tested before edges, so a point inside two bands picks the corner. right - left
	 * - x is the distance from the right edge. For a view 200 wide with minwidth 30, x=180 and
	 * y=10 gives 20<30 and 10<30, so RIGHT_TOP.
	 */
	protected int getDirection(View v, int x, int y) {
		int left = v.getLeft();
		int right = v.getRight();
	    int bottom = v.getBottom();
	    int top = v.getTop();
        
		if (x < minwidth && y < minwidth) {
			return LEFT_TOP;
		}
		if (y < minwidth && right - left - x < minwidth) {
			return RIGHT_TOP;
		}
		if (x < minwidth && bottom - top - y < minwidth) {
			return LEFT_BOTTOM;
		}
		if ( right - left - x < minwidth
				&& bottom - top - y < minwidth) {
			return RIGHT_BOTTOM;
		}
		
		if(x<minwidth){
			return LEFT;
		}
		if(y<minwidth){
			return TOP;
		}
		if(right - left - x<minwidth){
			return RIGHT;
		}
		if(bottom - top - y<minwidth){
			return BOTTOM;
		}
        return CENTER;
		
	}

	/**
	 * Shifts all four edges by the same delta, then clamps to the screen plus offset while
	 * rebuilding the opposite edge from the view's size. The size is therefore kept and only the
	 * position changes.
	 */
	private void center(View v, int x, int y) {
		int left = v.getLeft() + x;
		int top = v.getTop() + y;
		int right = v.getRight() + x;
		int bottom = v.getBottom() + y;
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
	 * Moves the top edge, clamps it to the screen, then enforces minsize. With oriBottom 300 and
	 * minsize 4, a top dragged to 298 is pushed back to 296.
	 */
	private void top(View v, int y) {
		oriTop += y;
		if (oriTop < -offset) {
			oriTop = -offset;
		}
		if (oriBottom - oriTop - 2 * offset < minsize) {
			oriTop = oriBottom - 2 * offset - minsize;

		}
	}

	/**
	 * Bottom, right and left follow the same pattern as top: move one stored edge by the delta,
	 * clamp it to the screen, then restore minsize against the opposite edge.
	 */
	private void bottom(View v, int y) {
		oriBottom += y;
		if (oriBottom > screenHeight + offset) {
			oriBottom = screenHeight + offset;
		}
		if (oriBottom - oriTop - 2 * offset < minsize) {
			oriBottom = oriTop + minsize + 2 * offset;
		}
	}

	private void right(View v, int x) {
		oriRight += x;
		if (oriRight > screenWidth + offset) {
			oriRight = screenWidth + offset;
		}
		if (oriRight - oriLeft - 2 * offset < minsize) {
			oriRight = oriLeft + 2 * offset + minsize;
		}
	}

	private void left(View v, int x) {
		oriLeft += x;

		if (oriLeft < -offset) {
			oriLeft = -offset;
		}
		if (oriRight - oriLeft - 2 * offset < minsize) {
			oriLeft = oriRight - 2 * offset - minsize;
		}
	}
	/**
	 * When false, ACTION_MOVE is ignored, so the view can be neither moved nor resized.
	 */
	public void setImageSwitch(boolean imageswitch){
		imageSwitch=imageswitch;
	}
	boolean imageSwitch=true;
	protected void delDrag(View v, MotionEvent event, int action) {
		// layout() alone does not survive the next layout pass, so the final bounds are written
		// into FrameLayout params. The view's size and position are also cached for onClick.
		if(action==MotionEvent.ACTION_UP){
			dragDirection = 0;
	        // The cast requires the parent to be a FrameLayout.
	        FrameLayout.LayoutParams FParams = (FrameLayout.LayoutParams)v.getLayoutParams();
	        FParams.width = v.getWidth();
	        FParams.height = v.getHeight();
	        FParams.leftMargin =(int)v.getX();
	        FParams.topMargin =(int)v.getY();
	        v.setLayoutParams(FParams);
	        handler.sendEmptyMessage(1003);
			sendLocation(v);
			width = v.getWidth();
			height = v.getHeight();
			left = (int)v.getX();
			top = (int)v.getY();
			paint2.setColor(Color.GRAY); 
			paint3.setColor(Color.GRAY); 
			paint4.setColor(Color.GRAY); 
			paint5.setColor(Color.GRAY); 
		}else{
		if(action == MotionEvent.ACTION_MOVE&&imageSwitch==true) {

			// The delta is measured from the previous move, not from the down event, because lastX
			// and lastY are refreshed after each move; the edge helpers accumulate it into the
			// stored bounds.
			dx = (int) event.getRawX() - lastX;
			dy = (int) event.getRawY() - lastY;

			switch (dragDirection) {
			case LEFT:
				left(v, dx);
				 paint2.setColor(Color.RED);
				 paint4.setColor(Color.RED);
				break;
			case RIGHT:
				right(v, dx);
				 paint3.setColor(Color.RED); 
				 paint5.setColor(Color.RED); 
				break;
			case BOTTOM:
				bottom(v, dy);
				 paint4.setColor(Color.RED); 
				 paint5.setColor(Color.RED); 
				break;
			case TOP:
				top(v, dy);
				 paint2.setColor(Color.RED);
				 paint3.setColor(Color.RED);
				break;
			case LEFT_BOTTOM:
				left(v, dx);
				bottom(v, dy);
				 paint2.setColor(Color.RED);
				 paint4.setColor(Color.RED); 
				 paint5.setColor(Color.RED); 
				break;
			case RIGHT_BOTTOM:
				right(v, dx);
				bottom(v, dy);
				 paint3.setColor(Color.RED); 
				 paint4.setColor(Color.RED); 
				 paint5.setColor(Color.RED); 
				break;
			case LEFT_TOP:
				left(v, dx);
				top(v, dy);
				 paint2.setColor(Color.RED);
				 paint3.setColor(Color.RED);
				 paint4.setColor(Color.RED); 
				
				break;
			case RIGHT_TOP:
				right(v, dx);
				top(v, dy);
				 paint2.setColor(Color.RED);
				 paint3.setColor(Color.RED);
				 paint5.setColor(Color.RED); 
				break;
			case CENTER:
				center(v, dx, dy);
				 paint2.setColor(Color.RED);
				 paint3.setColor(Color.RED);
				 paint4.setColor(Color.RED); 
				 paint5.setColor(Color.RED); 
				this.invalidate();
				break;
			default:
				break;

			}
			// center has already laid the view out itself; every other zone applies the stored
			// rectangle.
			if(dragDirection!=CENTER){
			v.layout(oriLeft, oriTop, oriRight, oriBottom);}
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			sendLocation(v);}
			
		}
	}

    /**
     * getX is a float, so x and y are rounded with rint, which rounds halves to even: 101 over
     * logo 2 gives 50. Width and height use integer division and are truncated. bg_width and
     * bg_height are updated so the brackets follow the resized view.
     */
    void sendLocation(View view){
    	
		Message msg = handler.obtainMessage();
		Bundle b=new Bundle();
 	    b.putInt("x", (int)Math.rint(view.getX()/MyProgram.logo));
		b.putInt("y", (int)Math.rint(view.getY()/MyProgram.logo));
		b.putInt("w", view.getWidth()/MyProgram.logo);
		b.putInt("h", view.getHeight()/MyProgram.logo);
		this.bg_width = view.getWidth();
		this.bg_height = view.getHeight();
		msg.setData(b);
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

	@Override
	public void setCurrentNum() {
		ViewController.chNum=hNum;
		ViewController.cvNum=vNum;
	}
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String getAreaId() {
		return area_id;
	}

	@Override
	public void setAreaId(String area_id) {
		this.area_id =area_id;
	}

	/**
	 * Message 778 is sent on every click. After the two-slot history shifts, mHits[0] holds the
	 * previous click, and the pair counts as a double click if it lies within 500 ms. Width and
	 * height are passed in raw pixels, while left and top are divided by MyProgram.logo.
	 */
	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(778);
		setCurrentNum();
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		if (mHits[0] >=  (SystemClock.uptimeMillis() - 500)) {
		
			   paint2.setColor(Color.RED);
				paint3.setColor(Color.RED);
				paint4.setColor(Color.RED); 
				paint5.setColor(Color.RED); 
			Intent intent=new Intent(context,Web.class);
		    intent.putExtra("webflag", webflag);
			intent.putExtra("area_id", area_id);
			intent.putExtra("width", width);
			intent.putExtra("height", height);
			intent.putExtra("left",(int) Math.rint((float) left/MyProgram.logo));
			intent.putExtra("top", (int) Math.rint((float) top/MyProgram.logo));
			context.startActivity(intent);
		}else{
            handler.sendEmptyMessage(778);
            handler.sendEmptyMessage(780);
		}

	}

	/**
	 * Sets only the clamping bounds used by the drag helpers; always returns 0.
	 */
	public int setWindow(int width,int height) {

		this.screenHeight=height;
		this.screenWidth=width;
	return 0;
	}

	/**
	 * Also sets the bracket size; always returns 0.
	 */
	@Override
	public int setWindow(int width,int height,int cwidth,int cheight) {
		this.screenHeight=height;
		this.screenWidth=width;
		this.bg_width=cwidth;
		this.bg_height=cheight;	
		
		return 0;
	}
	/**
	 * A fixed type code of 6 for this view.
	 */
	@Override
	public int getType() {
		return 6;
	}
	
}
