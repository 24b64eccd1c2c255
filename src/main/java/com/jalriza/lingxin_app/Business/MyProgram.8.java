package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.anim.EnterAnimLayout;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.CalculateWordEffect;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.AreaOperatingSql;
import com.jalriza.lingxin_app.MySql.DBOperatingSql;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.controller.ViewController;
import java.util.HashMap;
import java.util.List;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

// Program editing activity: wires up the picture list, spinners, text fields, checkbox,
// number picker and buttons that edit picture and area settings, saving changes to the database.
public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    public static int logo = 1;
    GridView GV_list_one;
    int dangqianID = -1;
    TextView viewWidth;
    TextView viewHeight;
    TextView xloc;
    TextView yloc;
    Context context;
    List<PictureBasic> Picturelist;
    private ProgramPictureAdapter mPictureAdapter;
    private View focusView;
    EditText et_x;
    EditText et_y;
    EditText et_width;
    EditText et_height;

    EditText et_x_mixplay;
    EditText et_y_mixplay;
    EditText et_width_mixplay;
    EditText et_height_mixplay;
    CheckBox mixplay_CheckBox;

    LinearLayout LL_GV_list;
    LinearLayout bt_layout;
    LinearLayout bt_layout_mixplay;
    NumberPicker NP_time1;
    Spinner spinner1;
    Spinner spinner1m0;
    Spinner spinner1m1;
    EditText imageComeInEditext;
    EditText imageComeOutEdittext;
    Spinner spinner3;
    Spinner spinner2;
    ImageScaleView image_center;
    String imageshowid;
    private VideoAndImageScaleView videoandimage_center;

    Spinner spinner_rotation2;
    Spinner spinner_picScaleType;

    ViewGroup child_container;
    HashMap<String, EnterAnimLayout> pic_map;
    private boolean pic_staytime_only;

    int width;
    int height;
    int minPrice;
    Handler mHandler;
    private int[] animationIndexlist;

    private void initData(){
         querypathone();
        queryVideoPath();
        GV_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String imagepath = Picturelist.get(position).getOrgFilePath();
                // imageshowid becomes the clicked picture's area id. The spinner, text and picker
                // listeners below all write to the rows that match it.
                imageshowid = Picturelist.get(position).getArea_id();
                image_center = (ImageScaleView) ViewController.getCurView();
                String picid = Picturelist.get(position).getPicture_id();
                String area_id = Picturelist.get(position).getArea_id();
                AreaOperatingSql.updateAreaTopId(context, area_id, picid);
                et_x.setFocusable(true);
                et_x.setFocusableInTouchMode(true);
                // Each requestFocus moves focus on, so et_height ends up focused. The cursor is
                // then placed at the end of its text.
                et_x.requestFocus();
                et_y.setFocusable(true);
                et_y.setFocusableInTouchMode(true);
                et_y.requestFocus();
                et_width.setFocusable(true);
                et_width.setFocusableInTouchMode(true);
                et_width.requestFocus();
                et_height.setFocusable(true);
                et_height.setFocusableInTouchMode(true);
                et_height.requestFocus();
                spinner1.setEnabled(true);
                spinner2.setEnabled(true);
                spinner3.setEnabled(true);
                NP_time1.setEnabled(true);
                spinner_rotation2.setEnabled(true);

                spinner1.setGravity(Gravity.CENTER);
                spinner_rotation2.setGravity(Gravity.CENTER);
                // dangqianID keeps the clicked grid position and stays -1 until the first click.
                dangqianID=position;
                et_x.setText(xloc.getText().toString());
                LogUtil.e("vincent","设置坐标--1: ");
                et_y.setText(yloc.getText().toString());
                et_width.setText(viewWidth.getText().toString());
                et_height.setText(viewHeight.getText().toString());
                et_height.setSelection(et_height.getText().length());
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaitem = new AreaBasic();
                try {
                    areaitem = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
                    // The clicked position is saved as the area's icon_position. The dwell-time
                    // picker later uses it to find which picture to update.
                    areaitem.setIcon_position(position);

                    mPictureAdapter.notifyDataSetChanged();
                    db.saveOrUpdate(areaitem);
                    loadImageView(areaitem,imagepath);
                    // When pic_staytime_only is set, the picker keeps its current value instead of
                    // taking the picture's dwell time.
                    if(!pic_staytime_only){
                        PictureBasic pb=Picturelist.get(position);
                        NP_time1.setValue(pb.getDwellTime());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (areaitem!= null){
                    int type=areaitem.getArea_type();
                    // area_sidertype must hold an integer string, because parseInt throws a
                    // NumberFormatException on null or non-numeric text.
                    int sidertypei = Integer.parseInt(areaitem.getArea_sidertype());
                    int picstylein = Integer.parseInt(formatterText0(areaitem.getPicStyleIn()));
                    int picstyleout = Integer.parseInt(formatterText0(areaitem.getPicStyleOut()));
                    String picstyleintime = areaitem.getPicStyleInTime();
                    String picstyleouttime = areaitem.getPicStyleOutTime();

                    // Areas saved without entry or exit times show 5 in the time fields.
                    if(picstyleintime==null){
                        picstyleintime="5";
                    }
                    if(picstyleouttime==null){
                        picstyleouttime="5";
                    }

                    // Stored in and out styles go through indexofAnimation before being used as
                    // spinner positions. The spinner listeners save animationIndexlist[i], so a
                    // saved value only reselects the same entry if the two lookups agree.
                    int innumberIndex=indexofAnimation(picstylein);
                    int outnumberIndex=indexofAnimation(picstyleout);

                    if(type==4){
                        // Stored side type 6 is shown at spinner position 0, and every other type
                        // moves up by one. For example, stored 2 selects position 3. spinner1's
                        // listener applies the reverse mapping.
                        if(sidertypei==6)
                            sidertypei=0;
                        else sidertypei+=1;
                        spinner1.setSelection(sidertypei);
                        spinner1m0.setSelection(innumberIndex);
                        spinner1m1.setSelection(outnumberIndex);
                        imageComeInEditext.setText(picstyleintime);
                        imageComeOutEdittext.setText(picstyleouttime);
                    }else{
                        spinner1.setSelection(sidertypei);
                    }
                    spinner_rotation2.setSelection(areaitem.getRotation());
                }
            }
        });
        spinner_rotation2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area=db.selector(AreaBasic.class).where("area_id", "=",imageshowid).findFirst();
                    LogUtil.e("vincent", "spinner_rotation2: "+area );

                    if (area!=null){
                        area.setRotation(i);
                        db.saveOrUpdate(area);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
              }
        });
        spinner_picScaleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area=db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                    LogUtil.e("vincent", "onItemSelected: "+area);
                    if (area!=null) {
                        area.setPicScaleType(i);
                        db.saveOrUpdate(area);
                    }

                }catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // spinner position 0 maps to side type 6, the others shift down by one
                int sidertype=i;
                if(sidertype!=0)
                    sidertype-=1;
                else sidertype=6;

                LogUtil.e("vincent", "onItemSelected: "+sidertype +",position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();
                try {
                    area.setArea_sidertype(sidertype + "");
                     LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    // The blank AreaBasic only supplies the named column. Every row whose area_id
                    // matches imageshowid gets that one column written, and its other columns stay
                    // unchanged.
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "area_sidertype");

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1m0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.i("99889", "选择1：" + String.valueOf(i));
                // Position 0 disables the entry-time field, and any other position enables it.
                imageComeInEditext.setEnabled(i != 0);
                LogUtil.e("vincent", "onItemSelected: 0,position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    // The spinner position is saved through animationIndexlist, so the spinner
                    // entries must line up with that array's order and length.
                    area.setPicStyleIn(animationIndexlist[i] + "");
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleIn");

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner1m1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtil.i("99889", "选择2：" + String.valueOf(i));
                // Position 0 disables the exit-time field, and any other position enables it.
                imageComeOutEdittext.setEnabled(i != 0);
                LogUtil.e("vincent", "onItemSelected: 0,position:"+i);
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();

                try {
                    area.setPicStyleOut(animationIndexlist[i] + "");
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid );
                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleOut");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imageComeOutEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("vincent", "picstyleouttime afterTextChanged: " +s );
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic area = new AreaBasic();
                try {
                    area.setPicStyleOutTime(convert(s,imageComeOutEdittext));
                    LogUtil.e("vincent", "spinner1-onItemSelected: " +imageshowid);

                    db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleOutTime");

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageComeInEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtil.e("vincent", "picstyleintime afterTextChanged: " +s );
                // Updates are skipped while the field is empty or no view has been recorded in
                // focusView.
                if (focusView!=null&&!TextUtils.isEmpty(s)) {
                    DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    AreaBasic area = new AreaBasic();
                    try {
                        area.setPicStyleInTime(convert(s,imageComeInEditext));
                        LogUtil.e("vincent", "picintime-afterTextChanged: " +imageshowid);
                        db.update(area, WhereBuilder.b("area_id", "=", imageshowid), "picStyleInTime");

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mixplay_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checkbox state is passed straight to sameAllMiximageEffect on every change.
                sameAllMiximageEffect(b);
            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                PictureBasic area = new PictureBasic();
                try {
                    // The same value is written to both the entry and exit move speeds, so they
                    // always match after this spinner changes.
                    area.setRemain(i+"");
                    db.update(area, WhereBuilder.b("id", "=", imageshowid), "picture_clear");
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                PictureBasic area = new PictureBasic();
                try {
                    // The same value is written to both the entry and exit move speeds, so they
                    // always match after this spinner changes.
                    area.setMovespeed_in(CalculateWordEffect.imagespeed(i) * 5 + "");
                    area.setMovespeed_out(CalculateWordEffect.imagespeed(i) * 5 + "");
                    db.update(area, WhereBuilder.b("id", "=", imageshowid), "movespeed_in", "movespeed_out");

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!et_x.getText().toString().equals("") && !et_width.getText().toString().equals("") && !et_y.getText().toString().equals("") && !et_height.getText().toString().equals(""))//如果输入框的内容不为空
                {
                    // Entered values are scaled by logo into view pixels, and values read back
                    // from the view are divided by logo. Integer.parseInt throws on any non-digit
                    // text, because only emptiness is checked.
                    int x = (Integer.parseInt(et_x.getText().toString())) * logo;//坐标x输入框的内容给Left
                    int y = (Integer.parseInt(et_y.getText().toString())) * logo;//坐标y
                    // The view's right and bottom edges are left + width and top + height. With
                    // logo 1, x 10, y 20, width 100 and height 50, this gives layout(10, 20, 110,
                    // 70).
                    int width = (Integer.parseInt(et_width.getText().toString())) * logo + x;//坐标width
                    int height = (Integer.parseInt(et_height.getText().toString())) * logo + y;//坐标height
                    image_center.layout(x, y, width, height);  // 调用控件layout设置坐标及宽高；

                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    // x and y are rounded with Math.rint, which rounds halves to even, while w and
                    // h use integer division, which truncates. With logo 2, an x of 21 gives
                    // rint(10.5) = 10 and a width of 201 gives 100.
                    bundle.putInt("x", (int) Math.rint((float) image_center.getX() / logo));
                    bundle.putInt("y", (int) Math.rint((float) image_center.getY() / logo));
                    bundle.putInt("w", image_center.getWidth() / logo);
                    bundle.putInt("h", image_center.getHeight() / logo);
                    msg.setData(bundle);
                    msg.what = 1002;
                    mHandler.sendMessage(msg);

                    // layout() alone is overwritten on the next layout pass, so the resulting size
                    // and position are copied into the layout params. This keeps the view where it
                    // was placed.
                    FrameLayout.LayoutParams Rparams = (FrameLayout.LayoutParams) image_center.getLayoutParams();  //取控件当前的布局参数
                    Rparams.width = image_center.getWidth();
                    Rparams.height = image_center.getHeight();
                    Rparams.leftMargin = (int) image_center.getX();
                    Rparams.topMargin = (int) image_center.getY();
                    image_center.setLayoutParams(Rparams);  //使设置好的布局参数应用到控件
                } else {
                    ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
                }
            }
        });

        bt_layout_mixplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This uses the same steps as bt_layout, applied to the mixed-play view and its
                // own four fields.
                if (!et_x_mixplay.getText().toString().equals("") && !et_width_mixplay.getText().toString().equals("") && !et_y_mixplay.getText().toString().equals("") && !et_height_mixplay.getText().toString().equals(""))//如果输入框的内容不为空
                {
                    int x = (Integer.parseInt(et_x_mixplay.getText().toString())) * logo;//坐标x输入框的内容给Left
                    int y = (Integer.parseInt(et_y_mixplay.getText().toString())) * logo;//坐标y
                    int width = (Integer.parseInt(et_width_mixplay.getText().toString())) * logo + x;//坐标width
                    int height = (Integer.parseInt(et_height_mixplay.getText().toString())) * logo + y;//坐标height
                    videoandimage_center.layout(x, y, width, height);  // 调用控件layout设置坐标及宽高；

                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", (int) Math.rint((float) videoandimage_center.getX() / logo));
                    bundle.putInt("y", (int) Math.rint((float) videoandimage_center.getY() / logo));
                    bundle.putInt("w", videoandimage_center.getWidth() / logo);
                    bundle.putInt("h", videoandimage_center.getHeight() / logo);
                    msg.setData(bundle);
                    msg.what = 1002;
                    mHandler.sendMessage(msg);

                    FrameLayout.LayoutParams Rparams = (FrameLayout.LayoutParams) videoandimage_center.getLayoutParams();  //取控件当前的布局参数
                    Rparams.width = videoandimage_center.getWidth();
                    Rparams.height = videoandimage_center.getHeight();
                    Rparams.leftMargin = (int) videoandimage_center.getX();
                    Rparams.topMargin = (int) videoandimage_center.getY();
                    videoandimage_center.setLayoutParams(Rparams);  //使设置好的布局参数应用到控件
                } else {
                    ToastUtils.showTextToast(MyProgram.this, getString(R.string.EnterDetailedParameters));
                }
            }
        });


        // Dwell time is limited to 1 to 255.
        NP_time1.setMinValue(1);
        NP_time1.setMaxValue(255);
        NP_time1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Message 2000 is sent one second after the finger lifts. Returning false
                    // leaves the touch to the picker's own handling.
                    mHandler.sendEmptyMessageDelayed(2000, 1000);
                }
                return false;
            }
        });
        NP_time1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                    minPrice = newVal;
                    DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    try {
                        // The new value goes to the picture at the area's icon_position and also
                        // becomes the area's pause time. Any exception is caught, so a missing
                        // area row or a position outside Picturelist is only printed.
                        AreaBasic area=db.selector(AreaBasic.class).where("area_id", "=", imageshowid).findFirst();
                        int posi=area.getIcon_position();
                        PictureBasic pictureBasic=Picturelist.get(posi);
                        pictureBasic.setDwellTime(newVal);

                        db.saveOrUpdate(pictureBasic);
                        area.setArea_pause_time(newVal);
                        db.saveOrUpdate(area);
                        LogUtil.e("vincent", "onValueChange: "+ newVal);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

            }
        });
        GV_list_one.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picture id and area id are captured before the dialog opens. The confirm
                // handler runs later, after the list may already have changed.
                final int picture_id = Picturelist.get(i).getId();//删除数据库指定
                final String area_id=Picturelist.get(i).getArea_id();
                // ViewController.cvNum is set to the long-pressed position before deletion is
                // confirmed.
                ViewController.cvNum=i;//设置成为删除的位置
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                normalDialog.setMessage(getApplication().getResources().getString(R.string.deleteimage));
                normalDialog.setPositiveButton(getApplication().getResources().getString(R.string.determine),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AreaBasic areacvori=new AreaBasic();
                                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                                try {
                                    db.delete(PictureBasic.class, WhereBuilder.b("id", "=", picture_id));

                                    // If deleting or querying fails, areacvori stays a blank
                                    // AreaBasic.
                                    areacvori=db.selector(AreaBasic.class).where("area_id","=",area_id).findFirst(); //获取到旧区域所选中的图片所属的区域，

                                } catch (DbException e) {

                                }
                                // The picture list is reloaded after the delete. The checks below
                                // rely on its new size.
                                querypathone();

                                // The area's icon_position is clamped to the last remaining index
                                // so it never points past the end of the shortened list. For
                                // example, with two pictures left and position 2, it becomes 1.
                                if(Picturelist.size()-1<areacvori.getIcon_position()){
                                    areacvori.setIcon_position(Picturelist.size()-1);  //判断旧区域的数据是否越界
                                    WhereBuilder  builder3= WhereBuilder.b("area_id", "=", area_id);
                                     try {
                                        db.update(areacvori,builder3,"icon_position");  //更新关联的区域参数
                                    } catch (DbException e) {

                                        e.printStackTrace();
                                    }
                                }

                                image_center = (ImageScaleView) ViewController.getCurView();//image_center赋值
                                // If pictures remain, the first one is shown and becomes the
                                // area's top picture. If none remain, the area row, its views and
                                // its ViewController entry are removed, and the picture grid is
                                // hidden.
                                if (Picturelist.size() > 0) {
                                    PictureBasic picitem = Picturelist.get(0);
                                    String path=picitem.getOrgFilePath();
                                    loadImageView(areacvori, path);

                                    //设置该区域图片主id
                                    AreaOperatingSql.updateAreaTopId(context, area_id, picitem.getPicture_id());
                                } else {
                                    //所有图片都删除，则删除这个带编程区域
                                    DBOperatingSql.deleteAreaByAreaId(getBaseContext(), area_id);
                                    // The area list is re-queried after the area row is deleted.
                                    queryAreaList();
                                    child_container.removeView(ViewController.getCurView());
                                    child_container.removeView(pic_map.get(area_id));
                                    if(ViewController.getCurInterface()!=null){
                                        ViewController.removeArea(ViewController.getCurInterface().getType(), ViewController.chNum);
                                    }
                                    LL_GV_list.setVisibility(View.GONE);
                                }
                            }
                        });
                normalDialog.show();

                return false;
            }
        });
        videoListener();
        queryMixPlayPath();
        mixplayListener();
    }

}
