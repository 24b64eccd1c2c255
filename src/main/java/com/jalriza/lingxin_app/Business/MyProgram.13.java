package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.ProgramManagement.ClockScaleView;
import com.jalriza.lingxin_app.ProgramManagement.DragScaleView2;
import com.jalriza.lingxin_app.ProgramManagement.ImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.MusicSelected;
import com.jalriza.lingxin_app.ProgramManagement.VideoAndImageScaleView;
import com.jalriza.lingxin_app.ProgramManagement.VideoScaleView;
import com.jalriza.lingxin_app.ProgramManagement.WebScaleView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.image.TestPicActivity;

public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

    LinearLayout bt_layout;
    LinearLayout bt_v_layout;
    EditText et_width;
    EditText et_height;
    EditText et_x;
    EditText et_y;
    EditText et_v_width;
    EditText et_v_height;
    EditText et_v_x;
    EditText et_v_y;

    ImageScaleView image_center;
    VideoScaleView video_center;
    WebScaleView web_center;
    private VideoAndImageScaleView videoandimage_center;
    DragScaleView2 textshow_center;
    ClockScaleView clock_center;
    private SpannableString ss;
    String program_id;
    String music_area_id;

    /**
     * 区域的可编辑性
     *
     * @param enable
     */
    public void setAreaEnable(boolean enable) {
        // The horizontal and vertical layouts and all eight coordinate fields always switch
        // together, so no field stays editable while the others are locked.
        bt_layout.setEnabled(enable);
        bt_v_layout.setEnabled(enable);
        et_width.setEnabled(enable);
        et_height.setEnabled(enable);
        et_x.setEnabled(enable);
        et_y.setEnabled(enable);
        et_v_height.setEnabled(enable);
        et_v_width.setEnabled(enable);
        et_v_x.setEnabled(enable);
        et_v_y.setEnabled(enable);
    }

    /**
     * 拖拽开关
     *
     * @param type
     * @param enable
     * @param area_id
     */
    public void setMoveSwitch(int type, boolean enable, String area_id) {
        // The type selects which view class the area's view is cast to. If the view registered
        // under area_id is of another class, the cast throws ClassCastException. Types 13 and 18
        // both use ClockScaleView, and any unknown type changes nothing.
        switch (type) {
            case 4:
                image_center = (ImageScaleView) ViewController.getViewByAreaid(area_id);
                // A null lookup, meaning no view for area_id, is skipped silently. The field still
                // ends up null.
                if (image_center != null) {
                    image_center.setImageSwitch(enable);
                }
                break;
            case 5:
                video_center = (VideoScaleView) ViewController.getViewByAreaid(area_id);
                if (video_center != null) {
                    video_center.setImageSwitch(enable);
                }
                break;
            case 13:
            case 18:
                clock_center = (ClockScaleView) ViewController.getViewByAreaid(area_id);
                if (clock_center != null) {
                    clock_center.setImageSwitch(enable);
                }
                break;
            case 6:
                web_center = (WebScaleView) ViewController.getViewByAreaid(area_id);
                if (web_center != null) {
                    web_center.setImageSwitch(enable);
                }
                break;
            case 8:
                textshow_center = (DragScaleView2) ViewController.getViewByAreaid(area_id);
                if (textshow_center != null) {
                    textshow_center.setImageSwitch(enable);
                }
                break;
            case 7:
                videoandimage_center = (VideoAndImageScaleView) ViewController.getViewByAreaid(area_id);
                if (videoandimage_center != null) {
                    videoandimage_center.setImageSwitch(enable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // ACTION_OPEN_DOCUMENT exists only from KitKat on. Older devices fall back to
                // ACTION_GET_CONTENT with the same type and category.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }
                // Request code 6 is the one whose result carries the picked video, so it must
                // match the result handling.
                startActivityForResult(intent, 6);
                LogUtil.d("robin", "addVideoView setOnClickListener ");
            } else {
                Toast.makeText(this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent localEditIntent = new Intent(this, TestPicActivity.class);
                localEditIntent.putExtra("AREA_IMAGE", 2);
                startActivity(localEditIntent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 9) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // music_area_id and program_id are read only when the grant arrives. They must be
                // set before code 9 is requested, or null extras are passed on.
                Intent intent = new Intent(this, MusicSelected.class);
                intent.putExtra("area_id", music_area_id);
                intent.putExtra("program_id", program_id);
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.PermissionDenied), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only request codes other than 2, 3 and 9 reach the permissions dispatcher, so a new
            // code handled there must not reuse these three.
            MyProgramPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

}
