/*
 * Drives a TextEffect from the GLSurfaceView render thread. onSurfaceCreated starts the effect
 * with the speed and pause time. onSurfaceChanged sets the viewport and passes the effect the
 * surface size and the stored width, height, path, type, list, category and border height.
 * onDrawFrame then clears and renders each frame by type until finish() is called. After each
 * setup step, check drains and logs the pending GL errors.
 */
package com.jalriza.marqueetext.marquee_upgrade;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("deprecation")
public class LISTENTextRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "LISTENTextRenderer";
    private static final boolean DBG = false;
    private TextEffect mTextEffect;
    private int type;
    private int speed;
    private String path;
    private final List<String> list;
    private String category;
    private final int pauseTime;
    private int borderHeight;
    private int width_v56, height_v56;

    private boolean mIsFinished;
    /**
     * width and height arrive as strings and are parsed here, so a non-numeric value makes the
     * constructor throw NumberFormatException.
     */
    public LISTENTextRenderer(String width, String height, TextEffect mTextEffect, int type, int speed, String path, List<String> list, int pauseTime, int borderHeight, String category) {
        this.mTextEffect = mTextEffect;
        this.type = type;
        this.speed = speed;
        this.path = path;
        this.list = list;
        this.category = category;
        this.pauseTime = pauseTime;
        this.borderHeight = borderHeight;
        width_v56 = Integer.parseInt(width);
        height_v56 = Integer.parseInt(height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mTextEffect.init(speed, pauseTime);
        check("onSurfaceCreated");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Once finish() has set the flag, every later frame logs and returns before clearing or
        // rendering.
        if(mIsFinished){
            Log.e(TAG, "mIsFinished: "+Thread.currentThread().getName()+",线程状态："+Thread.currentThread().isInterrupted() );
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        mTextEffect.render(type);
    }

    /**
     * glGetError reports one queued error per call, so the loop keeps calling it until GL_NO_ERROR
     * and logs each code with the given label.
     */
    public static void check(String msg) {
        int error;
        do {
            error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR)
                Log.i("ERROR", "error: " + msg + " errorCode:" + error);
        } while (error != GLES20.GL_NO_ERROR);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        mTextEffect.setDimension(width, height);
        // update runs on every surface size change, so the effect is reloaded with the same stored
        // arguments each time.
        mTextEffect.update(width_v56, height_v56, path, type, list, category, borderHeight);
        Log.e(TAG, "onSurfaceChanged: "+Thread.currentThread().getName()+",线程状态："+Thread.currentThread().isInterrupted() );
        check("onSurfaceChanged");
    }
    private int mFPS = 0;
    private long mLastTime = 0;

    /**
     * LISTENTextSurfaceView.notifyTextFinished calls this, and onDrawFrame reads the flag on the
     * render thread.
     */
    public void  finish(){
        mIsFinished=true;
    }
}
