// Stand-in for HighLight (zhy.com.highlight), which is not served here, written from the app's calls.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Cuts a circle around the highlighted view out of the overlay's shade. */
public class CircleLightShape {

    public CircleLightShape() {
    }

    /** Draws the cut-out for the view bounds rect with paint. */
    public void draw(Canvas canvas, Paint paint, RectF rect) {
        float radius = Math.max(rect.width(), rect.height()) / 2f;
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
    }
}
