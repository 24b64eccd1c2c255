// Stand-in for HighLight (zhy.com.highlight), which is not served here, written from the app's calls.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** Places a tip layout: getPosition fills the tip's margins from the highlighted view's bounds. */
public abstract class OnBaseCallback {

    /** A distance in pixels a subclass may keep between the view and its tip. */
    protected float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    /**
     * @param rightMargin the space between the view's right edge and the overlay's
     * @param bottomMargin the space between the view's bottom edge and the overlay's
     * @param rectF the view's bounds in the overlay
     * @param marginInfo the tip's margins, in pixels, to fill in
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF,
                                     HighLight.MarginInfo marginInfo);
}
