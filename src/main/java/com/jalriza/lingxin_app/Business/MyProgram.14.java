package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.GlideApp;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.MixPlayOperatingSql;
import com.jalriza.lingxin_app.MySql.OperatingImageOne;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.MySql.VideoOperatingSql;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.BitmapUtils;
import com.jalriza.lingxin_app.controller.ViewController;
import com.zhihu.matisse.Matisse;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    TextView video_resolution, video_time, video_resolution_mixplay, video_time_mixplay;
    LinearLayout mixplay_show_video, mixplay_show_image;
    ImageView IV_Video_show, IV_Video_show_mixplay;
    String defaltvideoID;
    LinearLayout LL_GV_list;
    NumberPicker NP_time1;
    Context context;
    ImageScaleView image_center;
    HashMap<String, EnterAnimLayout> pic_map;
    Handler mHandler;
    public class RotateTransformation extends BitmapTransformation {

        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        /**
         * Rotates about the origin and lets createBitmap size the result to the rotated bounds, so
         * 90 and 270 degrees swap width and height. outWidth and outHeight are not used.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);

            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }


        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

        /**
         * The key depends only on the angle, e.g. a rotation of 1 gives 90f and "rotate90.0".
         */
        public String getId() {
            return "rotate" + rotateRotationAngle;
        }
    }

    /**
     * Handles media chosen in the picker. Request codes 5/6 are videos, 239/240 are pictures, and
     * 7/8 are mixed media. Each item is stored with a fresh UUID, made the area's top item, and
     * the newest one is previewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("vincent", "onActivityResult: " + requestCode);
        // Makes sure addVideoView() runs at most once per result, before the first accepted video.
        int addImage = 0;
        // 5 / 6: videos picked
        if ((requestCode == 5 || requestCode == 6) && resultCode == RESULT_OK) {
            List<String> selectedVideo = (List<String>) Matisse.obtainPathResult(data);
            LogUtil.d("vincent", "selectedVideo :" + selectedVideo + ",getPath:" + selectedVideo);
            for (String VideoPath : selectedVideo) {
                LogUtil.e("vincent", "VideoPath:" + VideoPath);
                long sizes = 0;//取得视频文件的大小
                File file = new File(VideoPath);
                if (file.exists()) {
                    try {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            sizes = fis.available();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                fis.close();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The limit is 500 * 1024 * 1024 = 524,288,000 bytes, which fits in an int. If the
                // file is missing or cannot be opened, sizes stays 0 and the file passes this
                // check.
                if (sizes > 500 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.video_oversize), Toast.LENGTH_LONG).show();
                } else {
                    String video_height = getVideoHeight(VideoPath);
                    String video_width = getVideoWidth(VideoPath);
                    // One unreadable video ends the whole result. Later selections are not stored,
                    // and the number picker reset and queryVideoPath() below are skipped.
                    if (video_width == null || video_height == null) {
                        ToastUtils.showTextToast(context, getString(R.string.videoFileNotSupported));
                        return;
                    }
                    if (addImage == 0) {
                        // Code 6 builds a new video area first; code 5 adds to the current one.
                        if (requestCode == 6) {
                            addVideoView();
                        }
                        addImage = 1;
                    }
                    String video_id = UUID.randomUUID().toString();
                    final String area_id = ViewController.getCurInterface().getAreaId();
                    DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                    // Duration is stored in whole seconds (milliseconds / 1000, truncated), while
                    // the label below shows the full millisecond value.
                    VideoOperatingSql.addVideo(context, area_id, video_id, VideoPath, Integer.parseInt(getVideoWidth(VideoPath)), Integer.parseInt(video_height), Integer.parseInt(getVideoTime(VideoPath)) / 1000);
                    AreaOperatingSql.updateAreaTopId(this, area_id, video_id);
                    defaltvideoID = video_id;
                    IV_Video_show.setImageBitmap(getVideoThumbnail(VideoPath));
                    video_resolution.setText(video_width + "*" + video_height);
                    String time = getVideoTime(VideoPath);
                    // Durations are in milliseconds. Formatting them as a GMT instant gives
                    // elapsed time, e.g. 95000 -> "00:01:35". Without GMT the local offset would
                    // be added, and durations of 24 hours or more wrap around.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    int intTime = Integer.parseInt(time);
                    video_time.setText(formatter.format(intTime));
                    try {
                        final AreaBasic finalAreaBasic = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                        List<VideoBasic> videoBasics = manger.selector(VideoBasic.class).where("area_id", "=", area_id).findAll();
                        // icon_position becomes the index of the newest stored video, size - 1.
                        finalAreaBasic.setIcon_position(videoBasics.size() - 1);
                        manger.saveOrUpdate(finalAreaBasic);
                        LogUtil.e("vincent", "videoviewgetwidth: " + ((VideoScaleView) ViewController.getCurView()).getWidth());
                        ((VideoScaleView) ViewController.getCurView()).setVideoPath(VideoPath);
                        // Every view of type 5 gets new listeners, replacing any set by an earlier
                        // selection in this loop.
                        List<View> list = ViewController.getTypeList(5);
                        for (final View view : list) {
                            // A view that is already playing keeps running. Otherwise playback
                            // starts only once the player reports it is prepared.
                            if (((VideoView) view).isPlaying()) {

                            } else {
                                //设置监听，等到视频缓存成功后再播放
                                ((VideoView) view).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer vp) {
                                        vp.start();//开始播放视频
                                    }
                                });
                            }
                            ((VideoView) view).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // mHandler receives code 2003 with the newest video's index
                                    // and the area record so it can move on.
                                    Message message = mHandler.obtainMessage();

                                    message.what = 2003;
                                    message.arg1 = videoBasics.size() - 1;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("basic", finalAreaBasic);
                                    message.setData(bundle);
                                    mHandler.sendMessage(message); //发送消息
                                }
                            });
                            ((VideoView) view).setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    LogUtil.e("vincent", "onError: ");
                                    MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                    // Returning true marks the error as handled, so MediaPlayer
                                    // does not go on to call the completion listener and no 2003
                                    // message is sent.
                                    return true;
                                }
                            });
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The picker is reset and the list requeried even when every selection was rejected.
            NP_time1.setValue(5);
            queryVideoPath();

        } else if (requestCode == 239 && resultCode == RESULT_OK) {
            // single-picture area
            final List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);
            // With an empty selection no view is added, but the list is still requeried and hidden
            // below.
            if (selectImage.size() > 0) {

                // One image view is added per result, however many pictures are chosen.
                EnterAnimLayout view = addImageView();
                image_center.setOnClickListener(image_center);
                for (int i = 0; i < selectImage.size(); i++) {
                    final String picid = UUID.randomUUID().toString();
                    String areaid = ViewController.getCurInterface().getAreaId();
                    // Each picture gets its own .bmp target named by its id under the app's
                    // external files directory.
                    String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";
                    OperatingImageOne.addPicture(this, areaid, picid, selectImage.get(i), file_path);

                    // Called for every picture, so the last one chosen ends up as the area's top
                    // item.
                    AreaOperatingSql.updateAreaTopId(this, areaid, picid);
                }
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();
                    DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                    AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                    try {
                        List<PictureBasic> pictureBasics = manger.selector(PictureBasic.class).where("area_id", "=", area_id).findAll();
                        area_basic_one.setIcon_position(pictureBasics.size() - 1);
                        manger.saveOrUpdate(area_basic_one);
                        if (image_center != null) {
                            // Scale type 0 stretches to the area; any other value keeps the aspect
                            // ratio.
                            if (area_basic_one.getPicScaleType() == 0) {
                                ((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).setScaleType(ImageView.ScaleType.FIT_XY);
                            } else {
                                ((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            // Only the last selected picture is drawn, at the area's size and
                            // rotated by rotation * 90 degrees. Caches are skipped so the rotation
                            // is always reapplied.
                            GlideApp.with(this)
                                    .load(selectImage.get(selectImage.size() - 1))
                                    .override(area_basic_one.getArea_width(),
                                            area_basic_one.getArea_height())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .transform(new RotateTransformation(this, area_basic_one.getRotation() * 90))
                                    .into(((ImageView) ViewController.getViewByAreaid(area_basic_one.getArea_id())));
                            // Remembers this area's layout by area id, replacing any earlier
                            // entry.
                            pic_map.put(area_basic_one.getArea_id(), view);
                            Message message = mHandler.obtainMessage();
                            message.what = 2002;
                            message.arg1 = pictureBasics.size() - 1;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("basic", area_basic_one);
                            message.setData(bundle);
                            // mHandler receives code 2002, 3 seconds later, with the newest
                            // picture's index and the area record.
                            mHandler.sendMessageDelayed(message, 3000);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                } catch (Throwable e) {
                    // Any failure above, including non-database errors, falls back to showing the
                    // first selected picture, sampled to about 200x200, as the current view's
                    // background.
                    e.printStackTrace();
                    Bitmap newBit = BitmapUtils.decodeSampledBitmapFromFd(selectImage.get(0), 200, 200);
                    ((ImageView) ViewController.getCurView()).setBackground(new BitmapDrawable(getResources(), newBit));
                }

            }

            querypathone();
            LL_GV_list.setVisibility(View.GONE);

        } else if (requestCode == 240 && resultCode == RESULT_OK) {
            // pictures added to an existing area
            List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);
            // The database handle, area and picture list are fetched again on every pass, so each
            // pass sees the pictures already stored.
            for (int i = 0; i < selectImage.size(); i++) {
                final String picid = UUID.randomUUID().toString();
                String areaid = ViewController.getCurInterface().getAreaId();

                String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";
                OperatingImageOne.addPicture(getApplicationContext(), areaid, picid, selectImage.get(i), file_path);

                AreaOperatingSql.updateAreaTopId(getApplicationContext(), areaid, picid);
                DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());

                try {
                    AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                    List<PictureBasic> pictureBasics = manger.selector(PictureBasic.class).where("area_id", "=", areaid).findAll();

                    area_basic_one.setIcon_position(pictureBasics.size() - 1);

                    manger.saveOrUpdate(area_basic_one);
                    // This runs once per selected picture, but it always loads the last selected
                    // path, so the preview ends on the newest picture.
                    loadImageView(area_basic_one, selectImage.get(selectImage.size() - 1));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            querypathone();

            LL_GV_list.setVisibility(View.GONE);

        } else if ((requestCode == 7 && resultCode == RESULT_OK) || (requestCode == 8 && resultCode == RESULT_OK)) {
            // mixed pictures and videos
            final List<String> selectImage = (List<String>) Matisse.obtainPathResult(data);

            // Code 7 builds a new mixed area; code 8 adds to the current one.
            if (selectImage.size() > 0 && requestCode == 7) {
                addMixplayView();
            }

            for (int i = 0; i < selectImage.size(); i++) {
                String SelectImagePath = selectImage.get(i);
                // The extension is the text after the last dot, compared case-insensitively. A
                // path without a dot yields the whole path, so it falls through to the video
                // branch.
                String extension = SelectImagePath.substring(SelectImagePath.lastIndexOf(".") + 1);

                if ((extension.equalsIgnoreCase("jpg")) || (extension.equalsIgnoreCase("PNG"))
                        || (extension.equalsIgnoreCase("GIF")) || (extension.equalsIgnoreCase("JPEG"))
                        || (extension.equalsIgnoreCase("BMP"))) {
                    final String picid = UUID.randomUUID().toString();
                    String areaid = ViewController.getCurInterface().getAreaId();

                    String file_path = getExternalFilesDir("").getPath() + "/" + picid + ".bmp";

                    // Pictures are stored with zero width, height and duration; only videos carry
                    // those values.
                    MixPlayOperatingSql.addResources(this, areaid, picid, SelectImagePath, file_path, 0, 0, 0);
                    AreaOperatingSql.updateAreaTopId(this, areaid, picid);
                    // Only the last item of the batch is previewed; earlier ones are just stored.
                    if (i == selectImage.size() - 1) {
                        mixplay_show_video.setVisibility(View.GONE);
                        mixplay_show_image.setVisibility(View.VISIBLE);
                        ((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay.setVisibility(View.VISIBLE);
                        ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVisibility(View.GONE);
                        GlideApp.with(MyProgram.this).load(SelectImagePath).into(((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay);


                        try {
                            DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                            final AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                            // The first load above fills the current view at once. This one
                            // redraws the area's view at area size with its rotation, bypassing
                            // both caches so a changed rotation is never served stale.
                            GlideApp.with(MyProgram.this).load(SelectImagePath).override(area_basic_one.getArea_width(), area_basic_one.getArea_height()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RotateTransformation(MyProgram.this, area_basic_one.getRotation() * 90)).into(((VideoAndImageScaleView) ViewController.getViewByAreaid(area_basic_one.getArea_id())).imageview_mixplay);
                            Message message = mHandler.obtainMessage();

                            message.what = 2004;
                            // arg1 is the position within this batch, not within the area's stored
                            // mix list.
                            message.arg1 = i;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("basic", area_basic_one);
                            message.setData(bundle);
                            // mHandler receives code 2004, 5 seconds after a picture is shown.
                            mHandler.sendMessageDelayed(message, 5000);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }


                    }

                } else {
                    long sizes = 0;//取得视频文件的大小
                    File file = new File(SelectImagePath);
                    if (file.exists()) {
                        try {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(file);
                                sizes = fis.available();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (fis != null) {
                                    fis.close();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Unlike codes 5/6, an oversized video here is skipped and the loop continues.
                    if (sizes > 500 * 1024 * 1024) {
                        Toast.makeText(this, getString(R.string.video_oversize), Toast.LENGTH_LONG).show();
                    } else {
                        String video_id = UUID.randomUUID().toString();
                        String areaid = ViewController.getCurInterface().getAreaId();
                        // Videos get an empty file path and their width, height and duration in
                        // seconds.
                        MixPlayOperatingSql.addResources(this, areaid, video_id, SelectImagePath, "",
                                Integer.parseInt(getVideoWidth(SelectImagePath)), Integer.parseInt(getVideoHeight(SelectImagePath)), Integer.parseInt(getVideoTime(SelectImagePath)) / 1000);
                        AreaOperatingSql.updateAreaTopId(this, areaid, video_id);


                        // Only a video in the last position is previewed.
                        if (i == selectImage.size() - 1) {
                            DbManager manger;
                            try {
                                manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                                AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", areaid).findFirst();
                                String video_height = getVideoHeight(SelectImagePath);
                                String video_width = getVideoWidth(SelectImagePath);
                                mixplay_show_video.setVisibility(View.VISIBLE);
                                mixplay_show_image.setVisibility(View.GONE);
                                // The summary line switches to video: thumbnail, width*height, and
                                // duration as HH:mm:ss.
                                IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(SelectImagePath));
                                video_resolution_mixplay.setText(video_width + "*" + video_height);
                                String time = getVideoTime(SelectImagePath);
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                                int intTime = Integer.parseInt(time);
                                video_time_mixplay.setText(formatter.format(intTime));

                                //设置视频播放路径

                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVideoPath(SelectImagePath);
                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.setVisibility(View.VISIBLE);
                                ((VideoAndImageScaleView) ViewController.getCurView()).imageview_mixplay.setVisibility(View.GONE);

                                ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay.start();

                                {
                                    // start() was already called above. If the player is not
                                    // playing yet, it is started again when preparation completes.
                                    final VideoView videos = ((VideoAndImageScaleView) ViewController.getCurView()).videoview_mixplay;
                                    if (videos.isPlaying()) {
                                    } else {
                                        //设置监听，等到视频缓存成功后再播放
                                        videos.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer vp) {
                                                vp.start();//开始播放视频
                                            }
                                        });
                                    }
                                    // Copied into a final local so the completion listener can
                                    // send this batch position.
                                    final int finalVideoindex = i;
                                    videos.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            Message message = mHandler.obtainMessage();

                                            message.what = 2004;
                                            message.arg1 = finalVideoindex;
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("basic", area_basic_one);
                                            message.setData(bundle);
                                            mHandler.sendMessage(message); //发送消息
                                        }
                                    });
                                    videos.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            LogUtil.e("vincent", "onError: ");
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            try {
                DbManager manger = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                final String area_id = ViewController.getCurInterface().getAreaId();
                AreaBasic area_basic_one = manger.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                List<MixPlayBasic> mix_basic = manger.selector(MixPlayBasic.class).where("area_id", "=", area_id).findAll();

                for (MixPlayBasic item : mix_basic
                ) {
                    LogUtil.e("vincent", "onActivityResult--getDwellTime:" + item.getDwellTime());
                }

                // Points the area at the last entry in its full mix list, not just this batch; an
                // empty list gives -1.
                area_basic_one.setIcon_position(mix_basic.size() - 1);

                manger.saveOrUpdate(area_basic_one);

                queryMixPlayPath();

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


}
