// Stand-in for HighLight (zhy.com.highlight), which is not served here, written from the app's calls.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * A user guide: a shade over the whole activity with holes around chosen views and a tip layout
 * beside each. With enableNext() the steps show one at a time and next() moves on; after the
 * last step, or on remove(), the shade goes and the remove callback runs.
 */
public class HighLight {

    /** Margins of a tip layout in the overlay, in pixels. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static final class Step {
        final int viewId;
        final int layoutId;
        final OnBaseCallback position;
        final CircleLightShape shape;

        Step(int viewId, int layoutId, OnBaseCallback position, CircleLightShape shape) {
            this.viewId = viewId;
            this.layoutId = layoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    private final Activity mActivity;
    private final List<Step> mSteps = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private HighLightInterface.OnRemoveCallback mRemoveCallback;
    private Overlay mOverlay;
    private boolean mShowing;
    private int mCurrent = -1;

    public HighLight(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("HighLight needs an Activity context");
        }
        mActivity = (Activity) context;
    }

    /** Whether a touch on the shade advances (or closes) the guide. */
    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /** Shows the steps one at a time. */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    /** Whether the shade keeps touches from the views under it. */
    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    /** The callback runs once, after the activity's next layout pass. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final View decor = mActivity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        decor.requestLayout();
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        mRemoveCallback = callback;
        return this;
    }

    /**
     * Adds a step: the view viewId is cut out of the shade with shape, and the layout decorLayoutId
     * is placed where position says.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback position, CircleLightShape shape) {
        mSteps.add(new Step(viewId, decorLayoutId, position, shape));
        return this;
    }

    public void show() {
        if (mSteps.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mOverlay == null) {
            mOverlay = new Overlay(mActivity);
        }
        if (mOverlay.getParent() == null) {
            decor.addView(mOverlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mShowing = true;
        mCurrent = 0;
        render();
    }

    /** Moves to the next step; after the last one the guide is removed. */
    public void next() {
        if (!mShowing) {
            return;
        }
        if (mNext && mCurrent + 1 < mSteps.size()) {
            mCurrent++;
            render();
        } else {
            remove();
        }
    }

    public void remove() {
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        boolean wasShowing = mShowing;
        mShowing = false;
        mCurrent = -1;
        if (wasShowing && mRemoveCallback != null) {
            mRemoveCallback.onRemove();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** True while steps show one at a time and another step follows the current one. */
    public boolean isNext() {
        return mNext && mShowing && mCurrent + 1 < mSteps.size();
    }

    private void render() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        mOverlay.removeAllViews();
        mOverlay.mRects.clear();
        mOverlay.mShapes.clear();
        List<Step> steps = mNext ? mSteps.subList(mCurrent, mCurrent + 1) : mSteps;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (Step step : steps) {
            RectF rect = new RectF();
            View target = mActivity.findViewById(step.viewId);
            if (target != null) {
                int[] loc = new int[2];
                target.getLocationInWindow(loc);
                float left = loc[0] - origin[0];
                float top = loc[1] - origin[1];
                rect.set(left, top, left + target.getWidth(), top + target.getHeight());
                mOverlay.mRects.add(rect);
                mOverlay.mShapes.add(step.shape);
            }
            MarginInfo margins = new MarginInfo();
            step.position.getPosition(decor.getWidth() - rect.right, decor.getHeight() - rect.bottom, rect, margins);
            View tip = inflater.inflate(step.layoutId, mOverlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = (int) margins.leftMargin;
            lp.topMargin = (int) margins.topMargin;
            lp.rightMargin = (int) margins.rightMargin;
            lp.bottomMargin = (int) margins.bottomMargin;
            mOverlay.addView(tip, lp);
        }
        mOverlay.invalidate();
    }

    /** The shade: a dark layer with the holes cleared, under the tip layouts. */
    private final class Overlay extends FrameLayout {
        final List<RectF> mRects = new ArrayList<>();
        final List<CircleLightShape> mShapes = new ArrayList<>();
        private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            for (int i = 0; i < mRects.size(); i++) {
                mShapes.get(i).draw(canvas, mClear, mRects.get(i));
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mAutoRemove && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (mNext) {
                    next();
                } else {
                    remove();
                }
            }
            return mIntercept;
        }
    }
}
