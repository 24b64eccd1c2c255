package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.PicAnimotionUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.PictureArrayUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BmgNotify;
import com.jalriza.lingxin_app.controller.SpannableUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * This activity builds the editing areas of one program from the database. It adds a view per area
 * type and wires playback timing through mHandler.
 */
public class MyProgram extends Activity implements View.OnClickListener,
                                                   View.OnFocusChangeListener,
                                                   TextWatcher,
                                                   RadioGroup.OnCheckedChangeListener {
    /**
     * These are static maps shared by every instance of this activity, keyed by the text area
     * counter.
     */
    public static HashMap<Integer, SpannableString> hmRichEditText = new HashMap<>();
    public static HashMap<Integer, DragScaleView2> dragScaleViewHashMap = new HashMap<>();

    public int ContainerWidth;
    public int ContainerHeight;
    /**
     * This is the divisor applied to the container size when a new program row is written. It is 1
     * unless changed elsewhere.
     */
    public static int logo = 1;
    private VideoAndImageScaleView videoandimage_center;
    ImageScaleView image_center;

    LinearLayout mixplay_show_video;
    LinearLayout mixplay_show_image;

    WebScaleView web_center;
    ClockScaleView clock_center;
    private RadioGroup mRgVideoVolSw, mRgVideoVolSw_mixplay;
    private NumberPicker NP_time_mixplay;
    int frameWidth, frameHeight;

    private int wordflag;


    String program_id;
    String screen_id;

    Context context;
    String music_area_id;
    String music_flag;
    private boolean pic_staytime_only;
    Handler mHandler;

    // Rotates the loaded bitmap by the given angle
    public class RotateTransformation extends BitmapTransformation {

        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {

            super();
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0,
                    toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        /**
         * The id is different for each angle. An angle of 90f gives "rotate90.0".
         */
        public String getId() {
            return "rotate" + rotateRotationAngle;
        }
    }

    List<PictureBasic> Picturelist;


    NumberPicker NP_time1;
    HashMap<String, EnterAnimLayout> pic_map;

    /**
     * 初始化
     */
    void SetupAreas(String prog_id) {
        LogUtil.d("vincent", "SetupAreas prog_id:" + prog_id);
        DbManager db = x.getDb(((MyApplication) (context.getApplicationContext())).getDaoConfig());
        ProgramBasic pbasic = null;
        try {
            // Only the empty string selects the lookup by screen_id. Any other value, null
            // included, is stored and used as the program id.
            if(!"".equals(prog_id)){
                program_id = prog_id;
                pbasic = db.selector(ProgramBasic.class).where("program_id", "=", program_id).findFirst();
            }else{
                pbasic = db.selector(ProgramBasic.class).where("screen_id", "=", screen_id).findFirst();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (pbasic != null) {


            String imagePath;
            String BmgColor;
            imagePath = pbasic.getBgImg();
            BmgColor = pbasic.getBgColor();
            String programId = pbasic.getProgram_id();
            BmgNotify bmgNotify = new BmgNotify();
            bmgNotify.setProgramId(programId);
            bmgNotify.setImagePath(imagePath);
            bmgNotify.setBmgColor(BmgColor);
            // The event is posted as sticky, so a subscriber that registers later still receives
            // the latest background image, color and program id.
            EventBus.getDefault().postSticky(bmgNotify);


            LogUtil.d("vincent", "SetupAreas " + pbasic.toString());
            program_id = pbasic.getProgram_id();
            // music_flag and music_area_id both start from the same stored value.
            music_flag = music_area_id = pbasic.getMusic_area_id();
            List<AreaBasic> arealist = null;
            try {
                arealist = db.selector(AreaBasic.class).where("program_id", "=", program_id).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // An empty or failed area query returns without building any views. The background
            // event has already been posted by then.
            if (arealist != null && arealist.size() > 0) {
                LogUtil.d("vincent", "SetupAreas " + arealist.toString());
                for (final AreaBasic basic : arealist) {
                    // Type 4 adds a picture view, 5 a video view, 7 a mixed view, 8 a text view,
                    // 18 or 13 a clock view and 6 a web view. Every other type is skipped.
                    if (basic.getArea_type() == 4) {
                        //图片类型
                        addPictureView(basic);

                        image_center.setOnClickListener(image_center);
                        image_center.setImageSwitch(basic.getArea_switch());

                        String picture_top_id = basic.getArea_top_id();

                        // Without a top id the area only shows a placeholder image and schedules
                        // no message.
                        if ((picture_top_id == null) || (picture_top_id.equals(""))) {
                            //没有id,说明没占位
                            image_center.setBackgroundResource(R.drawable.addimage);
                        } else {
                            //id一定存在 但不一定有资源
                            try {
                                PictureBasic picbasic = db.selector(PictureBasic.class).where("picture_id", "=", picture_top_id).findFirst();
                                // This stays 0 when no entry of Picturelist matches the top id. If
                                // several match, the loop keeps the last one.
                                final int finalPlayVideoPositon;
                                // This call runs before the loop because the loop reads
                                // Picturelist right after it.
                                querypathone();
                                int playPicPositon = 0;
                                for (int i = 0; i < Picturelist.size(); i++) {
                                    if (picture_top_id.equals(Picturelist.get(i).getPicture_id())) {

                                        playPicPositon = i;
                                    }
                                }

                                finalPlayVideoPositon = playPicPositon;
                                if (picbasic != null) {
                                    //有资源的情况
                                    String url = picbasic.getOrgFilePath();

                                    // Scale type 0 stretches the picture to fill the area. Any
                                    // other value fits it inside the area and keeps its aspect
                                    // ratio.
                                    if(basic.getPicScaleType()==0){
                                        ((ImageView) ViewController.getViewByAreaid(basic.getArea_id())).setScaleType(ImageView.ScaleType.FIT_XY);
                                    }else {
                                        ((ImageView) ViewController.getViewByAreaid(basic.getArea_id())).setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }
                                    // Both the memory and disk caches are skipped, so each load
                                    // reads the file again rather than serving an earlier decode
                                    // of the same path.
                                    Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)//不作任何磁盘缓存
                                            .override(basic.getArea_width(), basic.getArea_height())
                                            .transform(new RotateTransformation(this, basic.getRotation()*90))
                                            .into(((ImageView) ViewController.getViewByAreaid(basic.getArea_id())));

                                    // The animation layout is looked up by area id. An area with
                                    // no entry in pic_map passes null.
                                    PicAnimotionUtil.setRandom(0, pic_map.get(basic.getArea_id()));
                                    Message message = mHandler.obtainMessage();
                                    message.what = 2002;
                                    message.arg1 = finalPlayVideoPositon;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", basic);
                                    message.setData(bundle);

                                    // pic_staytime_only picks the area-wide pause time over the
                                    // picture's own dwell time. The picker then shows the same
                                    // value that set the delay.
                                    if (pic_staytime_only) {
                                        // The stored time is in seconds and the handler takes
                                        // milliseconds. A pause time of 5 schedules the message
                                        // 5000 ms later.
                                        mHandler.sendMessageDelayed(message, basic.getArea_pause_time() * 1000);
                                        NP_time1.setValue(basic.getArea_pause_time());
                                    } else {
                                        mHandler.sendMessageDelayed(message, picbasic.getDwellTime() * 1000);
                                        NP_time1.setValue(picbasic.getDwellTime());
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                        }

                        // BorderSW, BorderType, BorderEffect and BorderSpeed must all hold decimal
                        // integers, because Integer.parseInt throws on null or non-numeric text.
                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            // BorderType is an index into the list from
                            // PictureArrayUtils.getPictures(), so it must be below that list's
                            // size.
                            image_center.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            // The stored speed starts at 1 and the event's speed at 0. A stored
                            // speed of 3 is sent as 2.
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            event.setFirstEnter(1);
                            // frameWidth and frameHeight are fields, and they are set before the
                            // frame calls, so those calls run with this area's size in them.
                            frameWidth = basic.getArea_width();
                            frameHeight = basic.getArea_height();
                            imageViewFrame(event);
                            imageViewFrameSpeed(event);

                        }
                    } else if (basic.getArea_type() == 5) {
                        //视频类型
                        LogUtil.e("vincent", "add_video: " );
                        final VideoScaleView videoView = addVideoView(basic);

                        // Only the exact string "1" opens the volume. Null or any other value
                        // selects closed.
                        if ("1".equals(basic.getVideoVolumeSW())) {
                            mRgVideoVolSw.check(R.id.rg_video_vol_open);
                        } else {
                            mRgVideoVolSw.check(R.id.rg_video_vol_close);
                        }

                        videoView.setImageSwitch(basic.getArea_switch());

                        String video_top_id = basic.getArea_top_id();

                        if ((video_top_id != null) && (!video_top_id.equals(""))) {
                            //有资源id那么开始
                            VideoBasic videobasic = null;
                            List<VideoBasic> list = null;
                            // This stays 0 when no video in the area has the top id. With
                            // duplicates, the last match wins.
                            int playVideoPositon = 0;
                            try {
                                videobasic = db.selector(VideoBasic.class).where("video_id", "=", video_top_id).findFirst();
                                // An exception thrown by either query leaves the position at 0. It
                                // also leaves videobasic null when the first query is the one that
                                // fails.
                                list = db.selector(VideoBasic.class).where("area_id", "=", basic.getArea_id()).findAll();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getVideo_id().equals(video_top_id)) {
                                        playVideoPositon = i;
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            final int finalPlayVideoPositon = playVideoPositon;
                            //查询视频播放的到哪里；
                            if (videobasic != null) {
                                videoView.setVideoPath(videobasic.getVideo_path());
                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    // 当MediaPlayer播放器快绪之后的回调?
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // 开始播放视频
                                        mp.start();
                                    }
                                });
                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    //完成播放的回调?
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The message carries the position of the item that just
                                        // finished, plus the area itself under the key "basic".
                                        Message message = mHandler.obtainMessage();
                                        message.what = 2003;
                                        message.arg1 = finalPlayVideoPositon;
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("basic", basic);
                                        message.setData(bundle);
                                        mHandler.sendMessage(message);
                                    }
                                });
                                // Returning true marks the error as handled, so Android does not
                                // go on to call the completion listener and no 2003 message is
                                // posted for a failed video.
                                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                        return true;
                                    }
                                });

                                if (Integer.parseInt(basic.getBorderSW()) == 1) {

                                    MessageEvent event = new MessageEvent();
                                    videoView.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                                    event.setArea_id(basic.getArea_id());
                                    event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                                    event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                                    event.setFirstEnter(1);
                                    frameWidth = basic.getArea_width();
                                    frameHeight = basic.getArea_height();
                                    videoViewFrame(event);
                                    videoViewFrameSpeed(event);

                                }

                            }

                        }

                    } else if (basic.getArea_type() == 7) {
                        //混播类型
                        addMixplayView(basic);

                        if ("1".equals(basic.getVideoVolumeSW())) {
                            mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_open_mixplay);
                        } else {
                            mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_close_mixplay);
                        }

                        String video_top_id = basic.getArea_top_id();
                        if ((video_top_id != null) && (!video_top_id.equals(""))) {
                            //有资源id那么开始
                            MixPlayBasic mixplaybasic = null;

                            List<MixPlayBasic> list_mixplay = null;
                            // The position is the index of the top resource within this area's
                            // list. It stays 0 if nothing matches.
                            int playmixplayPositon = 0;
                            try {
                                list_mixplay = db.selector(MixPlayBasic.class).where("area_id", "=", basic.getArea_id()).findAll();
                                mixplaybasic = db.selector(MixPlayBasic.class).where("resources_id", "=", video_top_id).findFirst();
                                for (int i = 0; i < list_mixplay.size(); i++) {
                                    if (list_mixplay.get(i).getResources_id().equals(video_top_id)) {
                                        playmixplayPositon = i;
                                    }
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            if (mixplaybasic != null) {
                                String url = mixplaybasic.getOrgpath();
                                LogUtil.e("vincent", "mixPlayBasic: " + mixplaybasic.getRemain());
                                LogUtil.e("vincent", "mixPlayBasic: " + mixplaybasic.getDwellTime());
                                // The suffix is whatever follows the last dot. "clip.MP4" gives
                                // "MP4" and takes the video branch. A path with no dot gives the
                                // whole path, which also takes the video branch.
                                String suffix = url.substring(url.lastIndexOf(".") + 1);

                                final int finalPlayMixPositon = playmixplayPositon;

                                // The match ignores case, so "PNG" and "png" both count as images.
                                // Any other suffix is handed to the video view.
                                if (suffix.equalsIgnoreCase("jpg") || suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("gif") || suffix.equalsIgnoreCase("jpeg") || suffix.equalsIgnoreCase("bmp")) {

                                    // The outer containers and the inner views are toggled
                                    // together, so only the image side or only the video side is
                                    // shown at any time.
                                    mixplay_show_video.setVisibility(View.GONE);
                                    mixplay_show_image.setVisibility(View.VISIBLE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);

                                    if(basic.getPicScaleType()==0){
                                        ((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }else {
                                        ((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }
                                    Glide.with(this)
                                            .load(url)
                                            .override(basic.getArea_width(), basic.getArea_height())
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不作任何磁盘缓存
                                            .transform(new RotateTransformation(this, basic.getRotation()*90))
                                            .into(((VideoAndImageScaleView) ViewController.getViewByAreaid(basic.getArea_id())).imageview_mixplay);

                                    Message message = mHandler.obtainMessage();
                                    message.what = 2004;
                                    message.arg1 = finalPlayMixPositon;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", basic);
                                    message.setData(bundle);

                                    // Here the dwell time is stored as text and must parse as an
                                    // integer. "8" becomes an 8000 ms delay.
                                    mHandler.sendMessageDelayed(message, (Integer.parseInt(mixplaybasic.getDwellTime())) * 1000);
                                    LogUtil.e("vincent", "getDwellTime--1: " +mixplaybasic.getDwellTime());
                                    NP_time_mixplay.setValue(Integer.parseInt(mixplaybasic.getDwellTime()));

                                }else{
                                    mixplay_show_video.setVisibility(View.VISIBLE);
                                    mixplay_show_image.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.GONE);

                                    videoandimage_center.videoview_mixplay.setVideoPath(url);
                                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        // 当MediaPlayer播放器快绪之后的回调?
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            // 开始播放视频
                                            mp.start();
                                        }
                                    });
                                    videoandimage_center.videoview_mixplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        //完成播放的回调?
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {

                                            Message message = mHandler.obtainMessage();
                                            message.what = 2004;
                                            message.arg1 = finalPlayMixPositon;
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("basic", basic);
                                            message.setData(bundle);
                                            mHandler.sendMessage(message);
                                        }
                                    });
                                    // Returning true marks the error as handled, so the completion
                                    // listener above does not run and no 2004 message follows a
                                    // failed clip.
                                    videoandimage_center.videoview_mixplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }

                            }

                        }

                    } else if (basic.getArea_type() == 8) {
                        //文字类型
                        LogUtil.e("vincent", "basic.getArea_top_id: " + basic.getArea_top_id());
                        // The view receives wordflag + 1, but the two static maps below are keyed
                        // by wordflag itself.
                        final DragScaleView2 dragScaleView = new DragScaleView2(this, mHandler, basic.getArea_top_id(), wordflag + 1);
                        addTextView(basic, dragScaleView);
                        dragScaleView.setOnClickListener(dragScaleView);
                        dragScaleView.setImageSwitch(basic.getArea_switch());
                        String text_top_id = basic.getArea_top_id();
                        if ((text_top_id == null) || (text_top_id.equals(""))) {
                            //没有id,说明没占位
                        } else {
                            //id一定存在 但不一定有资源
                            TextBasic textbasic = null;
                            try {
                                textbasic = db.selector(TextBasic.class).where("text_id", "=", text_top_id).findFirst();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            if (textbasic != null) {
                                textbasic.getText();
                                String text_size = textbasic.getFontSize();
                                // The font size is applied only when the stored text is non-empty.
                                // It must then parse as an integer.
                                if (!TextUtils.isEmpty(text_size)) {
                                    dragScaleView.setTextSize(Integer.parseInt(text_size));
                                }

                                SpannableString SpannableString_ss = SpannableUtils.getSpannableStringFromJson(textbasic);
                                LogUtil.e("vincent", "SpannableString_ss: " +SpannableString_ss.toString());
                                dragScaleView.setText(SpannableString_ss);
                                // Both maps are static, so entries outlive this activity and a
                                // later put under the same wordflag replaces the earlier entry.
                                hmRichEditText.put(wordflag, SpannableString_ss);
                                dragScaleViewHashMap.put(wordflag, dragScaleView);
                            }
                        }

                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            dragScaleView.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            frameHeight = basic.getArea_height();
                            frameWidth = basic.getArea_width();
                            event.setFirstEnter(1);
                            textViewFrame(event);
                            textFrameSpeed(event);

                        }


                    } else if (basic.getArea_type() == 18 || basic.getArea_type() == 13) {
                        //时钟类型
                        addClockView(basic);
                        clock_center.setOnClickListener(clock_center);

                        if (Integer.parseInt(basic.getBorderSW()) == 1) {

                            MessageEvent event = new MessageEvent();
                            clock_center.setBackgroundFrame(PictureArrayUtils.getPictures().get(Integer.parseInt(basic.getBorderType())));
                            event.setArea_id(basic.getArea_id());
                            event.setFrameType(Integer.parseInt(basic.getBorderEffect()));
                            event.setFrameSpeed(Integer.parseInt(basic.getBorderSpeed()) - 1);
                            frameHeight = basic.getArea_height();
                            frameWidth = basic.getArea_width();
                            event.setFirstEnter(1);
                            clockViewFrame(event);
                            clockViewFrameSpeed(event);

                        }

                    } else if (basic.getArea_type() == 6) {
                        //web区域类型
                        addWebView(basic);
                        web_center.setOnClickListener(web_center);
                    } else {
                        // Unknown area types are skipped, and the remaining areas are still
                        // processed.
                        continue;
                    }
                }
            } else {
                return;
            }
        }else{
            LogUtil.e("vincent", "add_audio: " );
            // When no program row exists, a new program and a type 10 area are created. Both use
            // fresh random ids, and the area's id is music_area_id.
            program_id = UUID.randomUUID().toString();

            music_area_id = UUID.randomUUID().toString();

            // This is integer division by logo. With logo 1 a 1920 wide container stays 1920. With
            // logo 2 it becomes 960, and an odd width drops its remainder.
            DBOperatingSql.addProgram(this, screen_id, program_id, music_area_id, 0, 0, ContainerWidth / MyProgram.logo, ContainerHeight / MyProgram.logo);
            AreaOperatingSql.addArea(this, program_id, music_area_id, 10);
        }
    }
    /**
     * Does nothing when the picture view has not been created. Otherwise it stretches the image to
     * the area's width and height.
     */
    private void loadImageView(AreaBasic basic, String url) {
        if (image_center != null) {
            image_center.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(url).override(basic.getArea_width(), basic.getArea_height()).into(image_center);
        }
    }

    /**
     * Sets NumberPicker's private divider height field to 2 by reflection. When no field of that
     * name exists, the picker is left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker numberpiker) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDividerHeight")) {

                pf.setAccessible(true);
                try {
                    pf.set(numberpiker, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The loop stops after the first field with that name.
                break;
            }
        }
    }
}
