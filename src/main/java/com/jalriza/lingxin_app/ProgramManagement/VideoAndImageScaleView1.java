/*
 * A frame that inflates the video_imager_scaleview layout into itself and exposes its VideoView
 * and ImageView as public fields, so callers drive both views directly. Every constructor stores
 * the context and then calls initView.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalriza.lingxin_app.R;

public class VideoAndImageScaleView1 extends FrameLayout {

    public ImageView imageview_mixplay;
    /**
     * Must be set before initView, which inflates through it.
     */
    private Context context;
    public VideoView videoview_mixplay;

    public VideoAndImageScaleView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public VideoAndImageScaleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VideoAndImageScaleView1(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public VideoAndImageScaleView1(Context context, final Handler handler) {
        super(context);
        this.context = context;
        initView();
    }
    private void initView() {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_imager_scaleview,this,true);
        videoview_mixplay=(VideoView) view.findViewById(R.id.videoview_mixplay);
        imageview_mixplay=(ImageView) view.findViewById(R.id.imageview_mixplay);

    }
}
