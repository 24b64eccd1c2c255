package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.MixplayAdapter;
import com.jalriza.lingxin_app.controller.ViewController;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    Context context;
    private GridView GV_list_one_mixplay ;
    EditText et_x_mixplay, et_y_mixplay, et_width_mixplay, et_height_mixplay;
    EditText et_v_height;
    TextView video_resolution_mixplay,video_time_mixplay;
    TextView xloc, yloc,viewWidth,viewHeight;
    ImageView IV_Video_show_mixplay ;
    private LinearLayout LL_mixplay_list;
    private NumberPicker NP_time_mixplay;
    ViewGroup child_container;
    private RadioGroup mRgVideoVolSw_mixplay;
    CheckBox mixplay_CheckBox;
    EditText mixplay_imageComeInEditext;
    EditText mixplay_imageComeOutEdittext;
    Spinner spinner_mixplay_pic_animotor;
    Spinner spinner_mixplay_pic_animotorout;
    Spinner spinner_rotation;
    Spinner spinner_rotation2_mixplay;
    private VideoAndImageScaleView videoandimage_center;
    int minPrice;
    List<MixPlayBasic> mixPlayBeanList; //轮播资源
    String imageshowid;
    private MixplayAdapter mixplayAdapter;
    LinearLayout mixplay_show_video;
    LinearLayout mixplay_show_image;
    HashMap<String, EnterAnimLayout> pic_map;
    Handler mHandler;
    private int[] animationIndexlist;

    /**
     * Wires the list, spinner, text and picker listeners for the mixplay area. They all find their
     * target through imageshowid and the area's stored icon_position, so an item must be clicked
     * first to set imageshowid.
     */
    private void mixplayListener( ) {
        GV_list_one_mixplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                // Each requestFocus moves focus on to the next field, so only the height field
                // keeps it.
                et_x_mixplay.setFocusable(true);
                et_x_mixplay.setFocusableInTouchMode(true);
                et_x_mixplay.requestFocus();

                et_y_mixplay.setFocusable(true);
                et_y_mixplay.setFocusableInTouchMode(true);
                et_y_mixplay.requestFocus();

                et_width_mixplay.setFocusable(true);
                et_width_mixplay.setFocusableInTouchMode(true);
                et_width_mixplay.requestFocus();

                et_height_mixplay.setFocusable(true);
                et_height_mixplay.setFocusableInTouchMode(true);
                et_height_mixplay.requestFocus();
                LogUtil.e("vincent","mixplayclick: "+xloc.getText().toString());
                et_x_mixplay.setText(xloc.getText().toString());
                et_y_mixplay.setText(yloc.getText().toString());
                et_width_mixplay.setText(viewWidth.getText().toString());
                et_height_mixplay.setText(viewHeight.getText().toString());
                // The cursor position comes from the length of et_v_height's text. setSelection
                // throws if that is longer than the height field's text.
                et_height_mixplay.setSelection(et_v_height.getText().length());
                final String id= mixPlayBeanList.get(position).getResources_id();
                String  areaID= mixPlayBeanList.get(position).getArea_id();
                final String bgPhotoPath=mixPlayBeanList.get(position).getOrgpath();
                imageshowid=mixPlayBeanList.get(position).getArea_id();
                MixPlayBasic mpb = mixPlayBeanList.get(position);
                String picStyleInTime = mpb.getPicStyleInTime();
                String picStyleOutTime = mpb.getPicStyleOutTime();
                // A missing in or out style counts as 0, and a missing time counts as "5". A style
                // string that is not numeric makes parseInt throw, and nothing here catches it.
                int picStyleIn = 0;
                int picStyleOut = 0;
                if (mpb.getPicStyleIn() != null) {
                    picStyleIn = Integer.parseInt(mpb.getPicStyleIn());
                }
                if (mpb.getPicStyleOut() != null) {
                    picStyleOut = Integer.parseInt(mpb.getPicStyleOut());
                }
                if (picStyleInTime == null) {
                    picStyleInTime = "5";
                }
                if (picStyleOutTime == null) {
                    picStyleOutTime = "5";
                }

                // Spinner positions are recovered from the stored animation codes. Missing styles
                // were set to 0 just above.
                spinner_mixplay_pic_animotor.setSelection(indexofAnimation(picStyleIn));
                spinner_mixplay_pic_animotorout.setSelection(indexofAnimation(picStyleOut));
                AreaOperatingSql.updateAreaTopId(context,areaID,id);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                    spinner_rotation2_mixplay.setGravity(Gravity.CENTER);
                    LogUtil.e("vincent","spinner_rotation2_mixplay: "+areaBasic.getRotation());
                    spinner_rotation2_mixplay.setSelection(areaBasic.getRotation());
                    LogUtil.e("vincent","areaBasic.getVideoVolumeSW(): "+areaBasic.getVideoVolumeSW());
                    if("1".equals(areaBasic.getVideoVolumeSW())){
                        mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_open_mixplay);
                    }else{
                        mRgVideoVolSw_mixplay.check(R.id.rg_video_vol_close_mixplay);
                    }
                    mixplay_CheckBox.setChecked(areaBasic.isSameEffect());
                    areaBasic.getArea_type();
                    // parseInt on the side type runs inside the log call, and a non-numeric value
                    // throws an exception that the DbException catch does not cover.
                    LogUtil.e("vincent","onItemClick-sidertype: "+Integer.parseInt(areaBasic.getArea_sidertype()));
                    int mgdx = position;
                    areaBasic.setIcon_position(mgdx);
                    // Only the icon_position column is written. It is the index the spinner, text
                    // and picker listeners later read back to choose which MixPlayBasic in
                    // mixPlayBeanList to change, so it must stay a valid index into that list.
                    db.update(areaBasic, WhereBuilder.b("area_id", "=", imageshowid), "icon_position");
                    mixplayAdapter.notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                videoandimage_center = (VideoAndImageScaleView) ViewController.getCurView();
                videoandimage_center.setOnClickListener(videoandimage_center);

                //判断当前资源是否是图片
                String path = bgPhotoPath.substring(bgPhotoPath.lastIndexOf(".") + 1);  //获取后缀名
                // The suffix after the last dot is compared without regard to case. Any other
                // suffix, or a path with no dot (where the whole string is compared), is handled
                // as video.
                if (path.equalsIgnoreCase("jpg") || path.equalsIgnoreCase("png") || path.equalsIgnoreCase("gif") || path.equalsIgnoreCase("jpeg") || path.equalsIgnoreCase("bmp")) {
                    mixplay_show_video.setVisibility(View.GONE);
                    mixplay_show_image.setVisibility(View.VISIBLE);
                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);
                    videoandimage_center.videoview_mixplay.setVisibility(View.INVISIBLE);
                    Glide.with(MyProgram.this).load(bgPhotoPath).into(videoandimage_center.imageview_mixplay);
                    //停留时间结束后发送跳转下一页消息
                    Message message = mHandler.obtainMessage();
                    message.what = 2004;
                    message.arg1 = position;
                    Bundle b = new Bundle();
                    b.putSerializable("basic", areaBasic);
                    message.setData(b);
                    // The delay is the dwell time in seconds turned into milliseconds; a dwell
                    // time of "5" gives 5000 ms. Message 2004 carries the list position in arg1
                    // and the area record in the bundle. A dwell time that is not an integer
                    // throws NumberFormatException here.
                    mHandler.sendMessageDelayed(message,Integer.parseInt(mixPlayBeanList.get(position).getDwellTime())*1000);
                    MixPlayBasic mixplayBasic = mixPlayBeanList.get(position);
                    LogUtil.e("vincent","getDwellTime--initdata: "+mixplayBasic.getDwellTime());
                    NP_time_mixplay.setValue(Integer.parseInt(mixplayBasic.getDwellTime()));

                } else {
                    String height = getVideoHeight(bgPhotoPath);
                    String width = getVideoWidth(bgPhotoPath);

                    IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(bgPhotoPath));
                    video_resolution_mixplay.setText(width + "*" + height);

                    //显示视频时间
                    String time =getVideoTime(bgPhotoPath);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

                    // UTC is used so the local offset is not added to the duration.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                    // formatter.format(long) reads the value as milliseconds since the epoch, so
                    // 65000 prints as 00:01:05. HH wraps at 24 hours.
                    long timesecond = Integer.parseInt(time);
                    String dateTimes = formatter.format(timesecond);


                    video_time_mixplay.setText(dateTimes);

                    mixplay_show_video.setVisibility(View.VISIBLE);
                    mixplay_show_image.setVisibility(View.GONE);
                    videoandimage_center.imageview_mixplay.setVisibility(View.INVISIBLE);
                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                    // The current clip is stopped before the new path is set. Playback then starts
                    // only once the new source is prepared.
                    videoandimage_center.videoview_mixplay.stopPlayback();
                    videoandimage_center.videoview_mixplay.setVideoPath(bgPhotoPath);

                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }

                    });

                }
                // If the area lookup threw, areaBasic is still the blank instance from above, and
                // its default rotation is used.
                spinner_rotation.setSelection(areaBasic.getRotation(),true);
                spinner_rotation.setSelection(areaBasic.getRotation(),true);
                mixplay_imageComeInEditext.setText(picStyleInTime);
                mixplay_imageComeOutEdittext.setText(picStyleOutTime);
            }

        });

        // Any exception while registering the long-click listener is ignored.
        try{
            GV_list_one_mixplay.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    int  idmixplay=mixPlayBeanList.get(i).getId();
                    final String areaID= mixPlayBeanList.get(i).getArea_id();
                    // The long-pressed index is recorded in ViewController before the dialog is
                    // shown.
                    ViewController.cvNum= i;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage( getApplication().getResources().getString(R.string.deleteresource));
                    final int finalIdmixplay1 = idmixplay;
                    builder.setPositiveButton(getApplication().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AreaBasic areaBasicdata = new AreaBasic();
                            final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                            try {
                                // Database errors are swallowed here. In that case areaBasicdata
                                // stays the blank instance and is written back with the new
                                // icon_position.
                                db.delete(MixPlayBasic.class, WhereBuilder.b("id", "=", finalIdmixplay1));
                                areaBasicdata= db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                            } catch (DbException e) {
                            }

                            LogUtil.e("vincent","onlongClick: "+areaBasicdata.getIcon_position()+",position:"+i);
                                 // mixPlayBeanList still holds the list from before the delete,
                                 // since queryMixPlayPath only reloads it further down, so
                                 // size()-2 is the last index of the shortened list. For example,
                                 // 4 items before the delete give index 2. With one item left to
                                 // delete this becomes -1, and the else branch below then removes
                                 // the whole area.
                                 areaBasicdata.setIcon_position(mixPlayBeanList.size()-2);
                                 WhereBuilder wb = WhereBuilder.b("area_id", "=", areaID);
                                 try {
                                     db.update(areaBasicdata, wb, "icon_position");
                                 } catch (DbException e) {
                                     e.printStackTrace();
                                 }
                            queryMixPlayPath();
                            videoandimage_center= (VideoAndImageScaleView) ViewController.getCurView();
                            // If resources remain, the last one is shown. If none remain, the area
                            // row, its views and the list panel are all removed.
                            if(mixPlayBeanList.size()>0){
                                try {
                                    AreaBasic areaBasicdata1 = db.selector(AreaBasic.class).where("area_id","=",areaID).findFirst();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                // The last item is shown because icon_position was just set to the
                                // last index. This keeps the display and the index used by the
                                // spinner and text listeners on the same item.
                                MixPlayBasic mixPlayBasicCurry = mixPlayBeanList.get(mixPlayBeanList.size()-1);
                                String  bgPhotoPath =mixPlayBasicCurry.getOrgpath();
                                String path = bgPhotoPath.substring(bgPhotoPath.lastIndexOf(".") + 1);  //获取后缀名
                                if (path.equalsIgnoreCase("jpg") || path.equalsIgnoreCase("png") || path.equalsIgnoreCase("gif") || path.equalsIgnoreCase("jpeg") || path.equalsIgnoreCase("bmp")) {
                                    mixplay_show_video.setVisibility(View.GONE);
                                    mixplay_show_image.setVisibility(View.VISIBLE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.VISIBLE);
                                    Glide.with(MyProgram.this).load(bgPhotoPath).into(videoandimage_center.imageview_mixplay);
                                    LogUtil.e("vincent","getDwellTime--1: "+mixPlayBasicCurry.getDwellTime());
                                    NP_time_mixplay.setValue(Integer.parseInt(mixPlayBasicCurry.getDwellTime()));
                                }else{
                                    mixplay_show_video.setVisibility(View.VISIBLE);
                                    mixplay_show_image.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVisibility(View.VISIBLE);
                                    videoandimage_center.imageview_mixplay.setVisibility(View.GONE);
                                    videoandimage_center.videoview_mixplay.setVideoPath(bgPhotoPath);
                                    String height = getVideoHeight(bgPhotoPath);
                                    String width = getVideoWidth(bgPhotoPath);
                                    IV_Video_show_mixplay.setImageBitmap(getVideoThumbnail(bgPhotoPath));
                                    video_resolution_mixplay.setText(width + "*" + height);

                                    //显示视频时间
                                    String time =getVideoTime(bgPhotoPath);
                                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

                                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                                    long timesecond = Integer.parseInt(time);
                                    String dateTimes = formatter.format(timesecond);

                                    video_time_mixplay.setText(dateTimes);
                                    videoandimage_center.videoview_mixplay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }

                                    });
                                    // Restarting on completion makes the video loop.
                                    videoandimage_center.videoview_mixplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });

                                    // Returning true marks the error as handled, so the default
                                    // error handling does not run after the toast.
                                    videoandimage_center.videoview_mixplay.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            MyToast.showToast(MyProgram.this, getString(R.string.player_error));
                                            return true;
                                        }
                                    });
                                }
                                AreaOperatingSql.updateAreaTopId(context,areaID,mixPlayBasicCurry.getResources_id());
                            } else{
                                // Deleting the last resource also deletes the area itself, and
                                // then the area list is reloaded.
                                DBOperatingSql.deleteAreaByAreaId(getBaseContext(),areaID);
                                queryAreaList();
                                child_container.removeView(ViewController.getCurView());
                                child_container.removeView(pic_map.get(areaID));
                                if(ViewController.getCurInterface()!=null){
                                    ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                }
                                LL_mixplay_list.setVisibility(View.GONE);
                            }
                        }
                    });
                    builder.show();
                    // Returning false leaves the long press unconsumed, so the list's normal
                    // handling continues after the dialog is shown.
                    return false;
                }
            });
        }catch (Exception e){

        }
        spinner_rotation2_mixplay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    // A blank AreaBasic is used, and only its rotation is set. Limiting the update
                    // to the "rotation" column keeps the other columns of the matching area row
                    // unchanged. This also fires when setSelection is called from code, as in the
                    // item click.
                    areaBasic.setRotation(i);
                    WhereBuilder wb = WhereBuilder.b("area_id", "=", imageshowid);
                    db.update(areaBasic, wb, "rotation");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_mixplay_pic_animotor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // 切换是否有动画特效,启用动画的入场时间输入栏
                if (i == 0) {
                    mixplay_imageComeInEditext.setEnabled(false);
                } else {
                    mixplay_imageComeInEditext.setEnabled(true);
                }
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    // The stored value is the animation code from animationIndexlist, not the
                    // spinner position. indexofAnimation maps a code back to a position when an
                    // item is loaded.
                    mixPlayBasic.setPicStyleIn("" + animationIndexlist[i]);
                    db.saveOrUpdate(mixPlayBasic);
                    // Called after each style save with the same area and database handle.
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_mixplay_pic_animotorout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the entry spinner: position 0 disables the exit-time field.
                if (i == 0) {
                    mixplay_imageComeOutEdittext.setEnabled(false);
                } else {
                    mixplay_imageComeOutEdittext.setEnabled(true);
                }
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setPicStyleOut("" + animationIndexlist[i]);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mixplay_imageComeOutEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                LogUtil.e("vincent","picstyleouttime afterTextChanged: "+sequence);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    String str = convert(sequence, mixplay_imageComeOutEdittext);
                    mixPlayBasic.setPicStyleOutTime(str);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mixplay_imageComeInEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                LogUtil.e("vincent","picstyleintime afterTextChanged: "+sequence);
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic;
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    int mgdx = areaBasic.getIcon_position();
                    String str = convert(sequence, mixplay_imageComeInEditext);
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setPicStyleInTime(str);
                    db.saveOrUpdate(mixPlayBasic);
                    sameMixImageWithInfo(areaBasic, db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 设置 mixplay NumberPicker 停留时间：数字改变监听事件
         */
        NP_time_mixplay.setMinValue(1);
        NP_time_mixplay.setMaxValue(255);
        NP_time_mixplay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Finger lift posts message 2001 after one second. Returning false lets the picker
                // still handle the touch itself.
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    mHandler.sendEmptyMessageDelayed(2001,1000);
                }
                return false;
            }
        });
        NP_time_mixplay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // minPrice keeps the last value picked.
                minPrice = newVal;
                //保存到数据库
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()). getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    areaBasic = db.selector(AreaBasic.class).where("area_id","=",imageshowid).findFirst();
                    // The item to change is found through the stored icon_position, not through
                    // the picker. An index outside mixPlayBeanList throws, and the catch below
                    // absorbs it, so nothing is saved.
                    int mgdx = areaBasic.getIcon_position();
                    MixPlayBasic mixPlayBasic = mixPlayBeanList.get(mgdx);
                    mixPlayBasic.setDwellTime(newVal + "");
                    db.saveOrUpdate(mixPlayBasic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
