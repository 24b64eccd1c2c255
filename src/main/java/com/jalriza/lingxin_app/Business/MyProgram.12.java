package com.jalriza.lingxin_app.Business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.AreaPageDwellTimeActivity;
import com.jalriza.lingxin_app.InterfaceData.IFdata;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.ProgramManagement.AreaFrame;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.MusicSelected;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.Web;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.ClockPropertyView;
import com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock.utils.DBUtils;
import com.jalriza.lingxin_app.ProgramManagement.words;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ProgramPictureAdapter;
import com.jalriza.lingxin_app.adapter.SelectDevicesAdapter;
import com.jalriza.lingxin_app.bean.ProgramAllStruct;
import com.jalriza.lingxin_app.controller.ListenProgramListUtil;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;
import com.zhihu.matisse.MimeType;
import java.util.List;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProgram extends Activity implements View.OnClickListener , View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

    //运行值
    public int ContainerWidth;
    public int ContainerHeight;
    /**
     * Static zoom factor shared by every instance. The small/big buttons keep it in 1..20. Stored
     * program sizes are multiplied by it to get on-screen pixels and edit-field values.
     */
    public static int logo=1;

    protected int screenWidth;// 屏幕宽
    protected int screenHeight;// 屏幕高
    public  static int Fwidth ;// 计算Xy缩放比例
    public  static int Fheight;
    int EqWidth;// 记录上次设备宽
    public  static int EqHeight;
    private FloatingActionsMenu1 mMultiple_actions;


    //动态变化的量
    private LinearLayout  mLlFullScreen;
    EditText et_x,et_y,et_width,et_height;//动态大小
    EditText et_v_x,et_v_y,et_v_width,et_v_height;
    EditText et_x_mixplay,et_y_mixplay,et_width_mixplay,et_height_mixplay;

    LinearLayout ll_set_pauseTime,ll_set_pauseTime_mixplay;//添加停留时间
    ImageView image_add_one,image_add_one_mixplay;
    int width,height;
    int w,H;
    /**
     * Container size before the latest zoom step. It is the divisor when area views are rescaled
     * to the new container size.
     */
    int beforewidth,beforeheight,afterwidth,afterheight;

    ImageView back_program;//back键
    Context context;

    //top
    LinearLayout  LL_progress_show;//发送进度
    LinearLayout LL_send_gram,LL_Equipment_show,LL_video_show,LL_gram_show;//分屏页面 发送待选页面 待选视频列表 待选素材列表

    //文本显示
    DragScaleView2 textshow_center;// 居中框

    //视频显示
    VideoScaleView  video_center;
    LinearLayout LL_video_hide;
    ViewGroup child_container;
    ClockScaleView clock_center;

    //控制栏
    ImageView small,big;//放大 缩小
    TextView percentage;//显示
    LinearLayout  LL_GV_list, LL_gram_disappear;
    private LinearLayout LL_mixplay_disappear;
    ImageView area_biankuan,IV_click,IV_delet,IV_gram,IV_send,LL_determine;
    RelativeLayout RL_Equipment_left,RL_Equipment_right, RL_area_cancle_left, RL_area_cancle_right;
    RelativeLayout RL_Equipment_bottom,RL_Equipment_top, RL_area_cancle_bottom, RL_area_cancle_top;

    //mixplay
    ImageScaleView image_center;
    private LinearLayout LL_mixplay_list;

    private ProgramPictureAdapter mPictureAdapter;
    private SelectDevicesAdapter mDevicesAdapter;
    List<PictureBasic> Picturelist;
    List<MixPlayBasic> mixPlayBeanList;

    //下发节目
    ProgramAllStruct programAllStruct;
    Handler mHandler;
    int gram=0;

    //区域设置
    Boolean area_switch;
    String program_id,screen_id;
    String music_area_id;




    @Override
    public void onClick(View v) {
        // Every click first collapses the floating menu, whichever control was hit.
        if (mMultiple_actions.isExpanded()) {
            mMultiple_actions.toggle();
        }
        Log.d("9999", "点击：数字时钟");
        switch (v.getId()) {

            // Types 4 and 7 share one cap. With any type-7 area present the combined count must
            // stay under 3, otherwise under 4. Example: one type-7 plus two type-4 is 3, so the
            // add is refused.
            case R.id.action_c:
                if (ViewController.getTypeCount(7) > 0) {
                    if (ViewController.getTypeCount(4) + ViewController.getTypeCount(7) >= 3) {
                        MyToast.showToast(context, getResources().getString(R.string.pic_limit));
                        return;
                    }
                } else {
                    if (ViewController.getTypeCount(4) + ViewController.getTypeCount(7) >= 4) {
                        MyToast.showToast(context, getResources().getString(R.string.pic_limit));
                        return;
                    }
                }
                MyProgramPermissionsDispatcher.checkReadExternalStorageWithPermissionCheck(this);

                break;

            case R.id.action_h:
                Intent web = new Intent(MyProgram.this, Web.class);
                startActivity(web);
                break;

            case R.id.action_b:
                // At most one area of types 13 and 18 combined. Beyond that the click only logs.
                if (ViewController.getTypeCount(18) + ViewController.getTypeCount(13) < 1) {
                    final ClockPropertyView clockPropertyView = new ClockPropertyView(MyProgram.this, null);
                    addContentView(clockPropertyView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                    clockPropertyView.setListener(new ClockPropertyView.ClockPropertyListener() {
                        @Override
                        public void dismiss() {
                            Log.d("vincent", "时钟 退出页面，保存数据 ");
                            DBUtils dbUtils = new DBUtils(context.getApplicationContext());
                            // The area row for the program is inserted before the view is built,
                            // so the view is created from the saved record.
                            AreaBasic areaBasic = dbUtils.insertAreaBasic(program_id);
                            addClockView(areaBasic);
                            clock_center.setOnClickListener(clock_center);
                        }
                    });
                } else {
                    Log.d("vincent", "时钟数量超过限制 1 ");

                }
                break;
            case R.id.action_f:
                DbManager dbManager = x.getDb(((MyApplication)getApplication()).getDaoConfig());
                try {
                    dbManager.selector(AreaBasic.class)
                            .where("program_id", "=", program_id).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // From API 23 write access must be granted at runtime. Without it only the request
                // (code 9) is made and the music picker is not opened on this click.
                if(Build.VERSION.SDK_INT >= 23){
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
                        return;
                    }else{
                        Intent flower = new Intent(MyProgram.this, MusicSelected.class);
                        flower.putExtra("area_id", music_area_id);
                        flower.putExtra("program_id", program_id);
                        startActivity(flower);
                        return;
                    }
                }else{
                    Intent flower = new Intent(MyProgram.this, MusicSelected.class);
                    flower.putExtra("area_id", music_area_id);
                    flower.putExtra("program_id", program_id);
                    startActivity(flower);
                }

                break;

            case R.id.action_d://添加视频区域
                // Types 5 and 7 together may reach 4. The add is refused once the count is already
                // 4, so a fifth is blocked.
                if ((ViewController.getTypeCount(5) + ViewController.getTypeCount(7)) >= 4) {
                    MyToast.showToast(context, getResources().getString(R.string.video_limit));
                    return;
                }
                MyProgramPermissionsDispatcher.checkReadStorageVideoWithPermissionCheck(MyProgram.this);
                break;




            case R.id.action_a:
                Intent little_window = new Intent(MyProgram.this, words.class);
                startActivity(little_window);

                break;
            case R.id.action_mixplay:
                // This add counts toward both the 5+7 cap and the 4+7 cap, so it is refused when
                // either is already full.
                if ((ViewController.getTypeCount(5) + ViewController.getTypeCount(7)) >= 4
                        || (ViewController.getTypeCount(4) + ViewController.getTypeCount(7)) >= 4) {
                    MyToast.showToast(context, getResources().getString(R.string.mixplay_limit));
                    return;
                }
                MyProgramPermissionsDispatcher.checkReadStorageMixplayWithPermissionCheck(this);
                break;

            //控制栏
            case R.id.ll_full_screen: {
                // Full screen needs a selected area. Every branch below sets the area's left edge
                // to 0 and its width/height to the program size, then sizes the view to program
                // size × logo. Example: 128×64 at logo 3 becomes a 384×192 view.
                if (ViewController.getCurInterface() == null) return;
                DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();
                final int area_type = ViewController.getCurInterface().getType();

                switch (area_type) {
                    case 7: {
                        // A missing program or area row makes the getters throw inside this try.
                        // The error is only logged and nothing is changed on screen.
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_x_mixplay.setText("0");
                            et_y_mixplay.setText("0");
                            // Edit fields show zoomed pixels (logo × program size), not the stored
                            // program units.
                            et_width_mixplay.setText(String.format("%d", logo * program_width));
                            et_height_mixplay.setText(String.format("%d", logo * program_height));

                            // 更新视图
                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                // For this type the new layout params are posted, so they apply
                                // after the current message rather than during this click.
                                curView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(program_width * logo, program_height * logo);
                                        curView.setLayoutParams(lp);
                                        curView.bringToFront();
                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 4: {
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_x.setText("0");
                            et_y.setText("0");
                            et_width.setText(String.format("%d", logo * program_width));
                            et_height.setText(String.format("%d", logo * program_height));

                            // The picture list adapter is refreshed before the view is resized, so
                            // the list reflects the area after the change.
                            mPictureAdapter.notifyDataSetChanged();
                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                                curView.bringToFront();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // These types have no position edit fields, so only the record and the view
                    // size change.
                    case 6:
                    case 13:
                    case 18: {
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 5:{
                        try {
                            ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                                    .where("program_id", "=", program_id)
                                    .findFirst();
                            final int program_width = programBasic.getProgram_width();
                            final int program_height = programBasic.getProgram_height();

                            AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                                    .where("area_id", "=", area_id)
                                    .findFirst();

                            areaBasic.setArea_left(0);
                            areaBasic.setArea_width(program_width);
                            areaBasic.setArea_height(program_height);
                            db.saveOrUpdate(areaBasic);

                            et_v_x.setText("0");
                            et_v_y.setText("0");
                            et_v_width.setText(String.format("%d", logo * program_width));
                            et_v_height.setText(String.format("%d", logo * program_height));

                            final View curView = ViewController.getCurView();
                            if (curView != null) {
                                curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                                curView.bringToFront();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }
            // Closes the editor. Anything not yet saved by saveAreaInfo is not written by this
            // click.
            case R.id.back_program:
                finish();
                break;
            case R.id.small:
                // Zoom never drops below 1. At 1 the minimum toast shows and the small button is
                // disabled.
                if (logo > 1) {
                    logo--;
                } else {
                    logo= 1;
                }
                // Keep the container size from before this step. The resize loops divide by it, so
                // it must be read before SetScreenlocation recomputes dewidth/deheight.
                if (SetScreen.dewidth > 0) {
                    beforewidth = SetScreen.dewidth;
                    beforeheight = SetScreen.deheight;
                }

                if (logo <= 1) {
                    logo= 1;
                    Toast.makeText(this, getString(R.string.Thescreenminimum), Toast.LENGTH_SHORT).show();
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (beforewidth > 0 && beforeheight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();
                            // New size is the old on-screen size scaled by the container's new/old
                            // ratio. Example: w 300, beforewidth 900, dewidth 600 gives
                            // 300*600/900 = 200.
                            temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                            // Rescales the margin from the old zoom (logo+1) to the new one.
                            // Division comes first, so it truncates: left 301 at 3→2 gives 301/3*2
                            // = 200.
                            l.leftMargin = temp.getLeft() / (logo + 1) * logo;
                            l.topMargin = temp.getTop() / (logo + 1) * logo;
                            temp.setLayoutParams(l);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                            temp.postInvalidate();
                        }

                    }

                    small.setEnabled(false);
                } else {
                    big.setEnabled(true);
                    // Zoom levels 2 through 19 rescale every area from the previous container size
                    // to the new one.
                    if (logo > 1 && logo <= 19) {
                        SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                        afterwidth = SetScreen.dewidth;
                        afterheight = SetScreen.deheight;
                        if (ViewController.AllViewList != null) {
                            for (View temp : ViewController.AllViewList) {
                                w = temp.getWidth();
                                H = temp.getHeight();
                                temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                                afterwidth = SetScreen.dewidth;
                                afterheight = SetScreen.deheight;
                                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                                l.leftMargin = temp.getLeft() / (logo + 1) * logo;
                                l.topMargin = temp.getTop() / (logo + 1) * logo;
                                temp.setLayoutParams(l);
                                ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                                temp.postInvalidate();
                            }
                        }

                    }
                }


                // The label is the zoom factor as a percentage, so logo 5 shows "500%". It is
                // built by string concatenation, not arithmetic.
                percentage.setText(logo+ "00%");
                break;
            case R.id.big:

                // Zoom never goes above 20. The step to 2 and the steps to 3..20 use different
                // base sizes and margin formulas.
                if (logo < 20) {
                    logo++;
                } else {
                    logo= 20;
                }

                // Going from 1 to 2 scales sizes from the EqWidth/EqHeight base and then the
                // Fwidth/Fheight base. Each pass runs only when its divisors are positive. Margins
                // are doubled (×logo), because the old zoom was 1.
                if (logo == 2) {
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (EqWidth > 0 && EqHeight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();

                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) temp.getLayoutParams();

                            layoutParams.width = SetScreen.dewidth *w/ EqWidth;
                            layoutParams.height = SetScreen.deheight* H / EqHeight;
                            layoutParams.leftMargin = temp.getLeft() * logo;
                            layoutParams.topMargin = temp.getTop() * logo;
                            temp.setLayoutParams(layoutParams);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth*w / EqWidth, SetScreen.deheight* H / EqHeight);
                            temp.postInvalidate();
                        }

                    }
                    // This pass runs after the EqWidth pass over the same views, so where both
                    // bases are positive it is the last to set their layout params.
                    if (Fwidth > 0 && Fheight > 0 && ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();

                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) temp.getLayoutParams();

                            layoutParams.width = SetScreen.dewidth *w / Fwidth;
                            layoutParams.height = SetScreen.deheight*H / Fheight;
                            layoutParams.leftMargin = temp.getLeft() * logo;
                            layoutParams.topMargin = temp.getTop() * logo;
                            temp.setLayoutParams(layoutParams);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth*w / Fwidth, SetScreen.deheight* H / Fheight);
                            temp.postInvalidate();
                        }

                    }

                }
                // The size after the step to 2 becomes the base for the next zoom, so the 3..20
                // branches divide by it.
                if (SetScreen.dewidth > 0) {
                    beforewidth = SetScreen.dewidth;
                    beforeheight = SetScreen.deheight;
                }

                if (logo >= 20) {
                    logo= 20;
                    Toast.makeText(this, getString(R.string.Thescreenlargest), Toast.LENGTH_SHORT).show();
                    SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                    afterwidth = SetScreen.dewidth;
                    afterheight = SetScreen.deheight;
                    if (ViewController.AllViewList != null) {
                        for (View temp : ViewController.AllViewList) {
                            w = temp.getWidth();
                            H = temp.getHeight();
                            temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                            afterwidth = SetScreen.dewidth;
                            afterheight = SetScreen.deheight;
                            FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                            // Converts the margin from zoom logo-1 to logo, again truncating
                            // first. Example: left 200 at 2→3 gives 200/2*3 = 300.
                            l.leftMargin = temp.getLeft() / (logo - 1) * logo;
                            l.topMargin = temp.getTop() / (logo - 1) * logo;
                            temp.setLayoutParams(l);
                            ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                            temp.postInvalidate();
                        }

                    }

                    big.setEnabled(false);
                } else {
                    small.setEnabled(true);
                    if (logo >= 3 && logo < 20) {
                        SetScreen.SetScreenlocation(screenWidth, screenHeight, Fwidth, Fheight, EqWidth, EqHeight, logo, child_container);
                        afterwidth = SetScreen.dewidth;
                        afterheight = SetScreen.deheight;
                        if (ViewController.AllViewList != null) {
                            for (View temp : ViewController.AllViewList) {
                                w = temp.getWidth();
                                H = temp.getHeight();
                                temp.setLayoutParams(new FrameLayout.LayoutParams(SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight));
                                afterwidth = SetScreen.dewidth;
                                afterheight = SetScreen.deheight;
                                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) temp.getLayoutParams();
                                l.leftMargin = temp.getLeft() / (logo - 1) * logo;
                                l.topMargin = temp.getTop() / (logo - 1) * logo;
                                temp.setLayoutParams(l);
                                ((IFdata) temp).setWindow(SetScreen.dewidth, SetScreen.deheight, SetScreen.dewidth * w / beforewidth, SetScreen.deheight * H / beforeheight);
                                temp.postInvalidate();
                            }

                        }
                    }
                }

                // Same label as after zooming out; logo stays in 1..20.
                percentage.setText(logo+ "00%");

                break;

            case R.id.IV_send://发送
                // Area edits are written before the device scan starts and the send panel opens.
                saveAreaInfo();
                mDevicesAdapter.scanDevicesOnline();
                LL_Equipment_show.setVisibility(View.VISIBLE);
                break;
            case R.id.LL_send_gram:
                // A send needs at least one selected device. With none, the progress bar stays
                // hidden and a toast explains why.
                if (mDevicesAdapter.sendMessage.size() == 0) {
                    LL_progress_show.setVisibility(View.GONE);
                    Toast.makeText(context, context.getResources().getString(R.string.Selectthesendingdevice), Toast.LENGTH_SHORT).show();
                    return;
                }
                //下发判断
                DbManager dbManager1 = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                try {
                    ProgramBasic programBasic  = (ProgramBasic) dbManager1.selector(ProgramBasic.class)
                            .where("screen_id", "=", screen_id)
                            .findFirst();
                    // Only programs with a nonzero type need date/time rows for this screen. A
                    // database error here is logged and the send still goes ahead.
                    if (programBasic != null && programBasic.getProgramType() != 0){
                        List<PlayDmdBasic> playDmdBasics = dbManager1.selector(PlayDmdBasic.class)
                                .where("screen_id", "=", screen_id).findAll();
                        if (playDmdBasics == null || playDmdBasics.size() == 0) {
                            Toast.makeText(context, context.getResources().getString(R.string.show_date_and_time_cannot_be_empty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                LL_progress_show.setVisibility(View.VISIBLE);
                // The send button and the four panel-dismiss areas are disabled before the build
                // thread starts, so the panel cannot be closed or sent twice while it runs.
                LL_send_gram.setEnabled(false);
                RL_Equipment_left.setEnabled(false);
                RL_Equipment_right.setEnabled(false);
                RL_Equipment_bottom.setEnabled(false);
                RL_Equipment_top.setEnabled(false);
                // The send structure is built off the UI thread. Message 255 on mHandler signals
                // that programAllStruct has been filled.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        programAllStruct = ListenProgramListUtil.createProgramSendStruct(getApplicationContext(), screen_id);
                        mHandler.sendEmptyMessage(255);
                    }
                }).start();
                break;

            case R.id.IV_delet://素材
                LL_gram_show.setVisibility(View.VISIBLE);
                queryAreaList();
                break;
            // The four strips around the material panel all just hide it.
            case R.id.RL_area_cancle_left://区域点击消失
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_right:
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_bottom:
                LL_gram_show.setVisibility(View.GONE);
                break;
            case R.id.RL_area_cancle_top:
                LL_gram_show.setVisibility(View.GONE);
                break;
            // The four strips around the device panel all close it, drop the device selection and
            // reset gram to 0.
            case R.id.RL_Equipment_left:
                LL_Equipment_show.setVisibility(View.GONE); //发送消失
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_right:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_bottom:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.RL_Equipment_top:
                LL_Equipment_show.setVisibility(View.GONE);
                mDevicesAdapter.sendMessage.clear();
                gram =0 ;
                break;
            case R.id.IV_gram://分屏素材添加
                // Area edits are saved before the material list opens, so it reads the current
                // layout.
                saveAreaInfo();
                Intent b_gram = new Intent(this, Gram_list.class);
                b_gram.putExtra("screen_id",screen_id);
                b_gram.putExtra("program_id",program_id);
                startActivity(b_gram);
                break;


            // Tapping empty canvas records the container size and passes it to each center view
            // that exists. It also hides the border and full-screen controls.
            case R.id.child_container:
                ContainerWidth = v.getWidth();
                ContainerHeight = v.getHeight();
                if (textshow_center != null) {
                    textshow_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (image_center != null) {
                    image_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (video_center != null) {
                    video_center.setWindow( ContainerWidth, ContainerHeight);
                }
                if (clock_center != null) {
                    clock_center.setWindow(ContainerWidth, ContainerHeight);
                }

                area_biankuan.setVisibility(View.GONE);
                mLlFullScreen.setVisibility(View.GONE);
                LogUtil.e("控件位置", v.getLeft() + "**" + v.getRight() + "**" + v.getTop() + "**" + v.getBottom());
                break;



            case R.id.image_add_one:
                MyProgramPermissionsDispatcher.addSameAreaImageWithPermissionCheck(this);
                break;

            case R.id.image_add_one_mixplay:
                matisseImageSelection(MimeType.ofAll(), 8);


                break;

            //图片点击
            case R.id.ll_set_pauseTime: {
                DbManager dbManager5 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();

                    areaBasic = (AreaBasic) dbManager5.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();
                    PictureBasic pictureBasic = Picturelist.get(areaBasic.getIcon_position());
                    showCustomizeDialog(4, pictureBasic.getDwellTime());
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }
                //混合播放
            case R.id.ll_set_pauseTime_mixplay: {
                DbManager dbManager6 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                try {
                    String area_id = ViewController.getCurInterface().getAreaId();

                    areaBasic = (AreaBasic) dbManager6.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();
                    MixPlayBasic mixPlayBean = mixPlayBeanList.get(areaBasic.getIcon_position());
                    // Dwell time is stored as a String here. A non-numeric value throws
                    // NumberFormatException, which the DbException catch does not handle.
                    showCustomizeDialog(7, Integer.parseInt(mixPlayBean.getDwellTime()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.linear_page_dwell_time:
                Intent intent = new Intent(this, AreaPageDwellTimeActivity.class);
                intent.putExtra("program_id", program_id);
                startActivity(intent);
                break;
            // The toggle needs a selected area. It flips area_switch, swaps the icon and applies
            // the new state to the view.
            case R.id.IV_click: //边框的隐藏和显示---点击位置编辑和播放位置
                if (ViewController.getCurInterface() != null) {
                    if (area_switch) {
                        area_switch=false;
                        IV_click.setBackgroundResource(R.drawable.icon_look);
                        setAreaEnable(area_switch);
                    } else {
                        area_switch=true;
                        IV_click.setBackgroundResource(R.drawable.icon_unlook);
                        setAreaEnable(area_switch);
                    }
                    final String area_id =ViewController.getCurInterface().getAreaId();
                    final int area_type =ViewController.getCurInterface().getType();
                    LogUtil.d("switch2", area_id+"   areaType:" + area_type+"   area_switch"+area_switch+"   area_switch"+area_switch);
                    DbManager db1 = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                    AreaBasic areaBasic = new AreaBasic();
                    // A fresh AreaBasic carries only the new flag. The update names the
                    // area_switch column, so only that column of the matching area_id row is
                    // written.
                    areaBasic.setArea_switch(area_switch);
                    try {
                        db1.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "area_switch");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // A ClassCastException from setMoveSwitch is caught so the click does not
                    // crash. The flag has already been saved by then.
                    try {
                       setMoveSwitch(area_type,area_switch,area_id);
                    }catch (ClassCastException ce){
                        ce.printStackTrace();
                    }
                }
                break;
            case R.id.LL_gram_disappear://待选素材确定
                // Confirming material selection reloads the image and video paths before greying
                // the image area and hiding the list.
                querypathone();
                queryVideoPath();
                image_center.makeColorGray();

                LL_GV_list.setVisibility(View.GONE);
                break;
            case R.id.LL_mixplay_disappear://混合播放确定
                LL_mixplay_list.setVisibility(View.GONE);

                break;
            case R.id.LL_video_hide://视频列表确定
                LL_video_show.setVisibility(View.GONE);
                video_center.makeColorGray();
                break;
            case R.id.LL_determine: //选择视频

                matisseImageSelection(MimeType.ofVideo(), 5);

                break;
            // The border editor opens only when an area is selected. It receives the area id and
            // type from the current interface.
            case R.id.area_biankuan://区域边框跳转
                Intent area = new Intent(this, AreaFrame.class);
                ViewInterface viewInterface=ViewController.getCurInterface();
                if (viewInterface != null) {
                    String area_id = viewInterface.getAreaId();
                    int area_type = ViewController.getCurInterface().getType();
                    area.putExtra("area_type", area_type);
                    LogUtil.e("0", "area_id:" + area_id + "area_type:" + area_type);
                    area.putExtra("area_id", area_id);
                    startActivity(area);
                }

                break;
            // Same steps as the type-7 full-screen branch, but the new layout params are applied
            // at once instead of being posted.
            case R.id.ll_set_mixplay_area_full_screen: { //设置混合播放区域全屏
                if (ViewController.getCurInterface() == null) return;
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();

                try {
                    ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                            .where("program_id", "=", program_id)
                            .findFirst();
                    final int program_width = programBasic.getProgram_width();
                    final int program_height = programBasic.getProgram_height();

                    AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();

                    areaBasic.setArea_left(0);
                    areaBasic.setArea_width(program_width);
                    areaBasic.setArea_height(program_height);
                    db.saveOrUpdate(areaBasic);

                    et_x_mixplay.setText("0");
                    et_y_mixplay.setText("0");
                    et_width_mixplay.setText(String.format("%d", logo * program_width));
                    et_height_mixplay.setText(String.format("%d", logo * program_height));

                    // 更新视图
                    final View curView = ViewController.getCurView();
                    if (curView != null) {
                        curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same steps as the type-5 full-screen branch, but the view is not brought to the
            // front.
            case R.id.ll_set_video_area_full_screen: { //设置视频区域全屏
                if (ViewController.getCurInterface() == null) return;
                final DbManager db = x.getDb(((MyApplication) context.getApplicationContext()).getDaoConfig());
                String area_id = ViewController.getCurInterface().getAreaId();

                try {
                    ProgramBasic programBasic = (ProgramBasic) db.selector(ProgramBasic.class)
                            .where("program_id", "=", program_id)
                            .findFirst();
                    final int program_width = programBasic.getProgram_width();
                    final int program_height = programBasic.getProgram_height();

                    AreaBasic areaBasic = (AreaBasic) db.selector(AreaBasic.class)
                            .where("area_id", "=", area_id)
                            .findFirst();

                    areaBasic.setArea_left(0);
                    areaBasic.setArea_width(program_width);
                    areaBasic.setArea_height(program_height);
                    db.saveOrUpdate(areaBasic);

                    et_v_x.setText("0");
                    et_v_y.setText("0");
                    et_v_width.setText(String.format("%d", logo * program_width));
                    et_v_height.setText(String.format("%d", logo * program_height));

                    // 更新视图
                    final View curView = ViewController.getCurView();
                    if (curView != null) {
                        curView.setLayoutParams(new FrameLayout.LayoutParams(program_width * logo, program_height * logo));
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
