/*
 * Draws a circular pad and turns touches on it into click and long-click callbacks. addRoundMenu
 * and setCoreMenu fill the state. onDraw and partAt both derive their geometry from radius,
 * coreRadius, sweep and startAngle at call time, so drawing and hit testing use the same sector
 * bounds. onTouchEvent records the pressed part on down and schedules the long-press runnable for
 * sectors. On release, it fires a click only if the finger ends on that same part and no long
 * click consumed it. The pressed field is shared by drawing and touch handling and goes back to
 * NONE on up and cancel.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Round direction pad: the ring is cut into equal sectors, one per added RoundMenu, the first one
 * at the bottom and the next ones going clockwise (four menus give down, left, up, right); the
 * centre circle is the core (OK) button. A pressed part is filled with its select colour.
 */
public class RoundMenuView extends View {

    /**
     * One sector of the ring.
     */
    public static class RoundMenu {
        /**
         * Fill colour while this sector is pressed; sectors that are not pressed are filled white.
         */
        public int selectSolidColor;
        public int strokeColor;
        /**
         * Either listener may be null; the touch code checks before calling.
         */
        public View.OnClickListener onClickListener;
        public View.OnLongClickListener onLongClickListener;
    }

    /**
     * Sentinels for pressed. Sector indexes start at 0, so these negative values never match a
     * sector.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    /**
     * The order of addition sets each sector's position; menus cannot be removed or reordered.
     */
    private final List<RoundMenu> roundMenus = new ArrayList<RoundMenu>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * False until setCoreMenu is called. While false, coreRadius is 0 and no centre circle is
     * drawn or hit.
     */
    private boolean hasCore;
    private int coreMenuColor;
    private int coreMenuStrokeColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeSize;
    private double coreWidthPercent;
    private Bitmap coreBitmap;
    private View.OnClickListener coreClickListener;

    //按下的部分：NONE、CORE 或扇形序号
    private int pressed = NONE;
    /**
     * Set by the long-press runnable; when true, the following up fires no click.
     */
    private boolean longClickHandled;

    /**
     * Posted only for sectors and removed on up and cancel, so it runs only while a sector is
     * still held past the timeout.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressed >= 0) {
                RoundMenu menu = roundMenus.get(pressed);
                if (menu.onLongClickListener != null) {
                    // The listener's return value decides whether the click on release is
                    // suppressed.
                    longClickHandled = menu.onLongClickListener.onLongClick(RoundMenuView.this);
                }
            }
        }
    };

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each add changes sweep, so every sector shifts: going from four menus to five narrows each
     * one from 90 to 72 degrees.
     */
    public void addRoundMenu(RoundMenu roundMenu) {
        roundMenus.add(roundMenu);
        invalidate();
    }

    /**
     * Sets the centre button; coreWidthPercent is its diameter as a part of the pad's diameter.
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuStrokeColor, int coreMenuSelectColor,
                            int coreMenuStrokeSize, double coreWidthPercent, Bitmap coreBitmap,
                            View.OnClickListener onClickListener) {
        this.hasCore = true;
        this.coreMenuColor = coreMenuColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        // Not range-checked. Because partAt tests the core first, a value above 1 makes every
        // touch inside the core circle count as CORE, even beyond the ring.
        this.coreWidthPercent = coreWidthPercent;
        this.coreBitmap = coreBitmap;
        this.coreClickListener = onClickListener;
        invalidate();
    }

    /**
     * Half the shorter side, less a 2-pixel margin. Example: a 300 by 200 view gives 98.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - 2;
    }

    /**
     * Example: radius 98 with coreWidthPercent 0.3 gives about 29.4.
     */
    private float coreRadius() {
        return hasCore ? (float) (radius() * coreWidthPercent) : 0;
    }

    /**
     * Degrees per sector, worked out from the current menu count. It is only reached with at least
     * one menu: the loop in onDraw does not run otherwise, and partAt returns earlier.
     */
    private float sweep() {
        return 360f / roundMenus.size();
    }

    /**
     * Example with four menus: sweep 90 gives starts 45, 135, 225 and 315, so sector 1 spans 135
     * to 225, the left side.
     */
    private float startAngle(int index) {
        // Sector 0 is centred on 90 degrees, which points down on a canvas.
        return 90f - sweep() / 2 + index * sweep();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        // Both arcs use this oval with useCenter true, so each sector is a wedge to the centre;
        // the core is painted over the inner points afterwards.
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < roundMenus.size(); i++) {
            RoundMenu menu = roundMenus.get(i);
            // One paint serves both passes, so style, width and colour are set again before each
            // fill and each stroke.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == pressed ? menu.selectSolidColor : Color.WHITE);
            canvas.drawArc(oval, startAngle(i), sweep(), true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(menu.strokeColor);
            canvas.drawArc(oval, startAngle(i), sweep(), true, paint);
            // Arrow in the middle of the ring part, pointing outwards.
            double mid = Math.toRadians(startAngle(i) + sweep() / 2);
            // Halfway across the visible ring. Example: r 98 and a core radius of 29.4 give d
            // 63.7.
            float d = (r + coreRadius()) / 2;
            float ax = cx + (float) (Math.cos(mid) * d);
            float ay = cy + (float) (Math.sin(mid) * d);
            // Half-size of the arrow. The tip lies s out along the mid angle and the two base
            // corners s out at right angles to it, forming a triangle that points outwards.
            float s = r / 10;
            Path arrow = new Path();
            arrow.moveTo(ax + (float) (Math.cos(mid) * s), ay + (float) (Math.sin(mid) * s));
            arrow.lineTo(ax + (float) (Math.cos(mid + Math.PI / 2) * s), ay + (float) (Math.sin(mid + Math.PI / 2) * s));
            arrow.lineTo(ax + (float) (Math.cos(mid - Math.PI / 2) * s), ay + (float) (Math.sin(mid - Math.PI / 2) * s));
            arrow.close();
            // The colour is still strokeColor from the outline pass, so the arrow is filled in
            // that colour.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrow, paint);
        }
        // Drawn after the sectors, so the core covers their inner points.
        if (hasCore) {
            float cr = coreRadius();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed == CORE ? coreMenuSelectColor : coreMenuColor);
            canvas.drawCircle(cx, cy, cr, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreMenuStrokeSize);
            paint.setColor(coreMenuStrokeColor);
            canvas.drawCircle(cx, cy, cr, paint);
            // Centred at the bitmap's own pixel size, not scaled to the circle.
            if (coreBitmap != null) {
                canvas.drawBitmap(coreBitmap, cx - coreBitmap.getWidth() / 2f,
                        cy - coreBitmap.getHeight() / 2f, null);
            }
        }
    }

    /**
     * The part under a point: CORE, a sector index, or NONE outside the pad.
     */
    private int partAt(float x, float y) {
        // The core is tested before the outer radius, so the core wins wherever the two overlap.
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (hasCore && distance <= coreRadius()) {
            return CORE;
        }
        if (distance > radius() || roundMenus.isEmpty()) {
            return NONE;
        }
        // Measured from the start of sector 0, then wrapped into 0 to 360 because atan2 returns
        // -180 to 180. Example with four menus: a touch straight left gives 180, minus 45 is 135,
        // and 135 / 90 picks sector 1.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - startAngle(0);
        angle = ((angle % 360) + 360) % 360;
        // min keeps the index inside the list if rounding lands exactly on the last boundary.
        return Math.min((int) (angle / sweep()), roundMenus.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the pad returns false, so the view receives no further events of
                // that gesture.
                pressed = partAt(event.getX(), event.getY());
                if (pressed == NONE) {
                    return false;
                }
                longClickHandled = false;
                if (pressed >= 0) {
                    // The core has no long click, so only sectors schedule the runnable.
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                // Copied before clearing, so the redraw drops the pressed colour while the click
                // code still knows which part was pressed.
                int part = pressed;
                pressed = NONE;
                invalidate();
                // As with a plain View, a long click that is not consumed is followed by a click.
                if (part != NONE && part == partAt(event.getX(), event.getY()) && !longClickHandled) {
                    // Only reached when the release lands over the part first pressed; sliding
                    // onto another part or off the pad fires nothing.
                    if (part == CORE) {
                        if (coreClickListener != null) {
                            coreClickListener.onClick(this);
                        }
                    } else if (roundMenus.get(part).onClickListener != null) {
                        roundMenus.get(part).onClickListener.onClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Clears the state without any click, for instance when a parent takes over the
                // gesture.
                removeCallbacks(longPress);
                pressed = NONE;
                invalidate();
                return true;
        }
        // Moves and any other action end here and are consumed without changing pressed. The
        // pressed colour and a pending long press stay on the part first touched, even if the
        // finger has left it.
        return true;
    }
}
