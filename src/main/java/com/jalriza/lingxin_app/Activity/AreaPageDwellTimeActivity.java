/*
 * Edits one program's area settings: how long each page dwells, plus the background color and
 * image. These are loaded from the local xUtils database by the program_id extra. The window is
 * resized to a partial-screen panel, initView wires the controls, and initData copies the stored
 * ProgramBasic into them. Color and image edits change only the in-memory record. The save button
 * writes the dwell settings and the record together, posts a sticky BmgNotify with the program id,
 * color and image path, and closes the screen. If no row matches the id, the record stays null and
 * saving posts a notice with only the program id.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.baselibrary.matisse.GifSizeFilter;
import com.jalriza.baselibrary.matisse.Glide4Engine;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.SpinnerDwellAdapter;
import com.jalriza.lingxin_app.bean.BmgNotify;
import com.jalriza.lingxin_app.popup.RGBImage;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AreaPageDwellTimeActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AreaPageDwellTimeActivi";
    private Spinner mSpinnerDwellTime;
    private TextView mTvBmgPath;
    private EditText mEditDwellTime;
    private ImageView mIvAddBmg;
    private LinearLayout isHide;
    private DbManager mDb;
    private String mProgramId;
    /**
     * Row loaded in initData. Every handler checks it for null, and edits to it persist only when
     * the save button calls saveOrUpdate.
     */
    private ProgramBasic mAreaBasic;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private final static int SELECT_IMAGE_CODE = 1;
    private TextView mIvBmgSelect;
    private ImageView mIvDeleteBmg;
    private ImageView mIvEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_gage_dwell_time);
        SecurityUtils.checkDebug(this);
        try {
            Window window = this.getWindow();
            int screenwidth = getResources().getDisplayMetrics().widthPixels;
            int screenhidth = getResources().getDisplayMetrics().heightPixels;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Half the screen width and five sixths of its height, for example 540 by 1600 on a
            // 1080 by 1920 display.
            layoutParams.width = (screenwidth / 2);
            layoutParams.height = (screenhidth * 5 / 6);
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        mProgramId = intent.getStringExtra("program_id");

        // Database settings come from the application object, so the application context must be a
        // MyApplication.
        mDb = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            mAreaBasic = mDb.selector(ProgramBasic.class).where("program_id", "=", mProgramId).findFirst();
            if (mAreaBasic != null) {
                int areaDwellType = mAreaBasic.getAreaDwellType();
                int areaPageDwellTime = mAreaBasic.getAreaPageDwellTime();
                // Type 0 means no custom dwell time and hides the input. Any other stored type is
                // used directly as the spinner position, so a stored 1 selects position 1.
                if (areaDwellType != 0) {
                    mSpinnerDwellTime.setSelection(areaDwellType);
                    isHide.setVisibility(View.VISIBLE);
                    mEditDwellTime.setText(String.valueOf(areaPageDwellTime));
                } else {
                    isHide.setVisibility(View.GONE);
                }

                String bgColor = mAreaBasic.getBgColor();
                String bgImg = mAreaBasic.getBgImg();
                if (!TextUtils.isEmpty(bgColor)) {
                    // Expects a string Color.parseColor accepts, such as the #RRGGBB form written
                    // by the color picker below.
                    mIvBmgSelect.setBackgroundColor(Color.parseColor(bgColor));
                    mIvBmgSelect.setText(bgColor);
                }
                if (!TextUtils.isEmpty(bgImg)) {
                    mTvBmgPath.setText(bgImg);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        mSpinnerDwellTime = findViewById(R.id.spinner_dwell_time);
        Button linearSetDwell_Time_btn = findViewById(R.id.linear_set_dwell_time_btn);
        mIvBmgSelect = findViewById(R.id.iv_bmg_select);
        mIvAddBmg = findViewById(R.id.iv_add_bmg);
        mIvDeleteBmg = findViewById(R.id.iv_delete_bmg);
        mIvEdit = findViewById(R.id.iv_edit);
        mTvBmgPath = findViewById(R.id.tv_bmg_path);
        mEditDwellTime = findViewById(R.id.edit_dwell_time);
        isHide = findViewById(R.id.linear_is_hide);
        linearSetDwell_Time_btn.setOnClickListener(this);
        mIvBmgSelect.setOnClickListener(this);
        mIvAddBmg.setOnClickListener(this);
        mIvEdit.setOnClickListener(this);
        mIvDeleteBmg.setOnClickListener(this);
        // The listener shows the dwell input row for any non-zero position and hides it for
        // position 0, matching what initData sets from the stored type.
        mSpinnerDwellTime.setAdapter(new SpinnerDwellAdapter(this));
        mSpinnerDwellTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    isHide.setVisibility(View.VISIBLE);
                } else {
                    isHide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_set_dwell_time_btn:
                try {
                    // Every non-zero spinner position is saved as type 1. A value that does not
                    // parse throws, is caught below and skips the save, and the screen stays open
                    // without posting the notification.
                    if (mSpinnerDwellTime.getSelectedItemPosition() != 0) {
                        // An empty field shows the prompt and returns before anything is saved,
                        // leaving the screen open.
                        if (TextUtils.isEmpty(mEditDwellTime.getText().toString())) {
                            Toast.makeText(this, getString(R.string.pleaseEnterTherPauseTime), Toast.LENGTH_LONG).show();
                            return;
                        }
                        String mDwellTime = mEditDwellTime.getText().toString().trim();
                        if (mAreaBasic != null) {
                            mAreaBasic.setAreaDwellType(1);
                            // Parsed as a long and then narrowed to int, which keeps the low 32
                            // bits, so 4294967297 would be stored as 1.
                            mAreaBasic.setAreaPageDwellTime((int) Long.parseLong(mDwellTime));
                        }
                    } else {
                        if (mAreaBasic != null) {
                            mAreaBasic.setAreaDwellType(0);
                        }
                    }
                    if (mAreaBasic != null) {
                        // Writes the color and image edits made since the screen opened, as well
                        // as the dwell fields.
                        mDb.saveOrUpdate(mAreaBasic);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (throwable instanceof NumberFormatException) {
                        Toast.makeText(this, getString(R.string.pleaseEnterTherPauseTime), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                BmgNotify bmgNotify = new BmgNotify();
                if (mAreaBasic != null) {
                    bmgNotify.setBmgColor(mAreaBasic.getBgColor());
                    bmgNotify.setImagePath(mAreaBasic.getBgImg());
                }
                bmgNotify.setProgramId(mProgramId);
                // Sticky, so a subscriber that registers after this post still receives the latest
                // notice.
                EventBus.getDefault().postSticky(bmgNotify);
                finish();
                break;
            case R.id.iv_add_bmg:
                // Opens the picker for one still image with no camera or original-size option,
                // passing GifSizeFilter(320, 320, 5 * 1024 * 1024) as a filter. The result comes
                // back to onActivityResult under SELECT_IMAGE_CODE.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(false)
                        .capture(false)
                        .showSingleMediaType(true)
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_image_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .originalEnable(false)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .forResult(SELECT_IMAGE_CODE);
                break;
            case R.id.iv_edit:
                // The current hex text seeds the color dialog; before any color is set, it holds
                // whatever text the layout gives the view.
                String string = mIvBmgSelect.getText().toString();
                RGBImage rgbBmg = new RGBImage(this, R.style.dialog, string);
                rgbBmg.setOnRGBSelectListener(new RGBImage.OnRGBSelectListener() {
                    @Override
                    public void rgb(int r, int g, int b) {
                        // Each channel becomes at least two uppercase hex digits, so r=255, g=0,
                        // b=16 gives #FF0010.
                        String mR = String.format("%02X", r);
                        String mG = String.format("%02X", g);
                        String mB = String.format("%02X", b);
                        StringBuilder hex = new StringBuilder();
                        hex.append('#');
                        hex.append(mR);
                        hex.append(mG);
                        hex.append(mB);
                        mIvBmgSelect.setBackgroundColor(Color.parseColor(hex.toString()));
                        mIvBmgSelect.setText(hex.toString());
                        if (mAreaBasic != null) {
                            // Only the in-memory record changes here; the database sees it on
                            // save.
                            mAreaBasic.setBgColor(hex.toString());
                        }
                    }
                });
                rgbBmg.show();
                break;
            case R.id.iv_delete_bmg:
                if (mAreaBasic != null) {
                    // Clears the image in memory and on screen; saving stores the null.
                    mAreaBasic.setBgImg(null);
                    mTvBmgPath.setText(null);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGE_CODE && resultCode == RESULT_OK) {
            List<String> mSelect = Matisse.obtainPathResult(data);
            // Only the first path is used, since the picker was limited to one selection.
            if (mSelect.size() > 0) {
                String path = mSelect.get(0);
                // A null path is ignored, so the previous image path is kept.
                if (mAreaBasic != null && path != null) {
                    mAreaBasic.setBgImg(path);
                    mTvBmgPath.setText(path);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy() called");
    }
}
