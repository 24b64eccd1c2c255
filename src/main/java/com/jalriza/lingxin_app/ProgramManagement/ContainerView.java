/*
 * A FrameLayout that listens to its own touches so it can be dragged within its parent. On
 * ACTION_DOWN it records the view's bounds and the raw touch point, and getDirection picks a touch
 * zone. Each ACTION_MOVE then shifts the view by the raw-coordinate change since the previous
 * event when the zone is CENTER; otherwise it lays the view back out at the recorded bounds. On
 * ACTION_UP it copies the final position and size into the FrameLayout.LayoutParams, so a later
 * layout pass keeps them.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ContainerView extends FrameLayout implements View.OnTouchListener {
    //8个方向
    private static final int LEFT_TOP = 17;
    /**
     * Zone codes that getDirection returns and delDrag compares. Only CENTER moves the view, and
     * after ACTION_UP the direction is reset to 0.
     */
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    //移动方向
    private static final int CENTER = 25;

    //边框边距
    private int offset = 0;

    /**
     * Set red while dragging and black on release; onDraw only sets its stroke style.
     */
    protected Paint paint = new Paint();

    //当前方向
    private int dragDirection;
    //原始点
    private int oriLeft, oriRight, oriTop, oriBottom;
    //触摸位置
    protected int lastX, lastY;
    private int dx, dy;

    //屏幕高度
    protected int screenHeight;
    //屏幕宽度
    protected int screenWidth;

    //最小尺寸
    private int minsize = 110;

    //最小边界宽度
    private int minwidth = 0;

    /**
     * Each constructor registers the view as its own touch listener and caches the display size
     * that center's bounds checks use.
     */
    public ContainerView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H();

    }

    public ContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * 方法描述：获取屏幕的宽和高
     */
    protected void initScreenW_H() {
        // These are the full display size in pixels, not the parent's size.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    //重写draw方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Bounds are captured once per gesture, and any non-CENTER move lays the view out at
            // exactly these values.
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();
            // Raw screen coordinates are used, so the change is not affected by the view moving
            // under the finger.
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            // The zone is tested with view-local coordinates from getX and getY.
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
        }
        delDrag(v, event, action); //放到这里 因为down动作正常情况下没有去操作任何

        // Returning false leaves the touch unconsumed by this listener, so the view's own
        // onTouchEvent still runs.
        return false;
    }

    /**
     * 方法描述：操作拖拽行为的方法
     */
    protected void delDrag(View v, MotionEvent event, int action) {
        switch (action) {
            case MotionEvent.ACTION_MOVE: //移动手指的时候
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // This is the change since the previous event. Touching down at raw x 100 and
                // moving to 105 and then 108 gives moveX 5 and then 3, because lastX is refreshed
                // after every move.
                int moveX = rawX - lastX;
                int moveY = rawY - lastY;
                if (dragDirection == CENTER) {
                    paint.setColor(Color.RED);
                    center(v, moveX, moveY);
                }
                //防止其他方向抖动，其他方向直接使用原始值
                if (dragDirection != CENTER) {
                    // Laying the view out at the ACTION_DOWN bounds means non-CENTER touches never
                    // change its position or size.
                    v.layout(oriLeft, oriTop, oriRight, oriBottom);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                paint.setColor(Color.BLACK);
                dragDirection = 0;
                // The cast requires the parent to be a FrameLayout. The next layout pass
                // overwrites bounds set by layout(), so width, height and margins are copied from
                // the current geometry. getX and getY include any translation.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                lp.width = v.getWidth();
                lp.height = v.getHeight();
                lp.leftMargin = (int) v.getX();
                lp.topMargin = (int) v.getY();
                v.setLayoutParams(lp);
                break;
            default:
                break;
        }
    }


    /**
     * Shifts all four edges by the same amount, keeping width and height, and positions the view
     * with layout() only; layout params are updated only at ACTION_UP.
     */
    private void center(View v, int dx, int dy) {
        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
        //处理左侧边界
        if (left < -offset) {
            right = left + v.getWidth();
        }
        //处理右侧边界
        if (right > screenWidth + offset) {
            left = right - v.getWidth();
        }
        //处理上侧边界
        if (top < -offset) {
            bottom = top + v.getHeight();
        }
        //处理下侧边界
        if (bottom > screenHeight + offset) {
            top = bottom - v.getHeight();
        }
        v.layout(left, top, right, bottom);
    }

    /**
     * 方法描述: 上顶部区域移动---改变top
     * @param v
     * @param dy
     */
    private void top(View v, int dy) {
        oriTop += dy;
        if (oriBottom - oriTop - offset * 2 < minsize) {
            oriTop = oriBottom - offset * 2 - minsize;
        }
    }

    /**
     * 方法描述:底部区域移动---改变bottom
     * @param v
     * @param dy
     */
    private void bottom(View v, int dy) {
        oriBottom += dy;
        if (oriBottom - oriTop - offset * 2 < minsize) {
            oriBottom = oriTop + offset * 2 + minsize;
        }

    }

    /**
     * 方法描述: 右侧区域移动---改变right
     * @param v
     * @param dx
     */
    private void right(View v, int dx) {
        oriRight += dx;
        if (oriRight - oriLeft - offset * 2 < minsize) {
            oriRight = oriLeft + offset * 2 + minsize;
        }
    }

    /**
     * 方法描述: 左侧区域移动---改变left
     * @param v
     * @param dx
     */
    private void left(View v, int dx) {
        oriLeft += dx;
        if (oriRight - oriLeft - offset * 2 < minsize) {
            oriLeft = oriRight - offset * 2 - minsize;
        }
    }


    /**
     * 方法描述：判断手指停留的位置是在那个区域 8个角落  底部 ，顶部 左右  移动  这样区分
     */
    protected int getDirection(View v, int x, int y) {
        // With minwidth at 0 and x, y relative to the view, a point where 0 <= x <= width and 0 <=
        // y <= height fails every edge test. Touches inside the view therefore return CENTER, and
        // an edge zone needs x or y outside that range.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();

        if (x < minwidth && y < minwidth) {
            return LEFT_TOP;
        } else if (y < minwidth && right - left - x < minwidth) {
            return RIGHT_TOP;
        } else if (x < minwidth && bottom - top - y < minwidth) {
            return LEFT_BOTTOM;
        } else if (right - left - x < minwidth && bottom - top - y < minwidth) {
            return RIGHT_BOTTOM;
        } else if (x < minwidth) {
            return LEFT;
        } else if (y < minwidth) {
            return TOP;
        } else if (right - left - x < minwidth) {
            return RIGHT;
        } else if (bottom - top - y < minwidth) {
            return BOTTOM;
        } else return CENTER;
    }

    //内容宽度
    public int getCutWidth() {
        // The width minus offset on each side; with offset at 0 this equals getWidth(), and
        // getCutHeight works the same way for height.
        return getWidth() - offset * 2;
    }

    //内容高度
    public int getCutHeight() {
        return getHeight() - offset * 2;
    }
}
