/*
 * A GL ES 2.0 surface view that ends text playback when it is run as a Runnable, for example after
 * being posted with a delay. notifyTextFinished stops the renderer from drawing and passes this
 * view to the textFinishedListener. When the view is detached from its window, it removes any
 * pending post of itself.
 */
package com.jalriza.marqueetext.marquee_upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

@SuppressLint("ViewConstructor")
public class LISTENTextSurfaceView extends GLSurfaceView implements Runnable, FinishObserver {

    private static final String TAG = "LISTENTextSurfaceView";
    private static final boolean DBG = true;
    private LISTENTextRenderer mRenderer;
    private TextEffect mTextobj;

    public LISTENTextSurfaceView(Context context, TextEffect mTran) {
        super(context);
        mTextobj = mTran;
        // Requests an OpenGL ES 2.0 context, which GLSurfaceView needs before a renderer is set.
        setEGLContextClientVersion(2);
    }

    private textFinishedListener mListener;

    /**
     * Runs when posted to this view's handler and marks the end of the play length.
     */
    @Override
    public void run() {
        if (DBG)
            Log.i(TAG, "run. Finish item play due to play length time up");
        notifyTextFinished();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // removeCallbacks(this) cancels a pending run so a detached view does not report finish
        // later. It is called inside the log statement, so it only runs while DBG is true.
        if (DBG)
            Log.i(TAG, "onDetachedFromWindow. Try to remove call back. result is removeCallbacks=" + removeCallbacks(this));
    }

    @Override
    public void notifyTextFinished() {
        // Both targets are null-checked, so either one can be absent.
        if (mRenderer != null) {
            mRenderer.finish();
        }
        if (mListener != null) {
            if (DBG)
                Log.i(TAG, "tellListener. Tell listener =" + mListener);
            mListener.onFinished(this);
        }
    }
}
