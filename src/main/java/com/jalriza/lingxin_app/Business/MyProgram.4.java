package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.jalriza.common.utils.DisplayUtils;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    private HighLight mHightLight;
    private FloatingActionsMenu1 mMultiple_actions;
    ImageView IV_gram,IV_delet,IV_click,small,big,IV_send,back_program;
    Context context;
    SpannableString info;

    public void showNextTipViewOnCreated() {
        // Builds the guide but does not show it. Steps are added only in the layout callback, once
        // the target views have been laid out. autoRemove(false) and intercept(true) mean touches
        // do not close the overlay, so it advances or closes only through clickKnown and
        // clickKnownMultiple. enableNext shows one step at a time.
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        // mHightLight is already assigned when this runs, because the layout
                        // callback fires after the builder chain returns. Steps are shown in the
                        // order they are added below.
                        mHightLight
                                .addHighLight(R.id.back_program, R.layout.info_exit_program_edit, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        // Every step uses the same fixed tip position, not the
                                        // highlighted view's rect. With integer maths a 1080 x
                                        // 2340 px screen gives 864 px and 1404 px before px2dip.
                                        // The field context must be set before layout, or these
                                        // calls get null.
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.small, R.layout.info_known_zoom_out, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.big, R.layout.info_known_zoom_in, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_click, R.layout.info_lock_edit_area, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.image_dwell, R.layout.info_set_page_dwell_time, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_gram, R.layout.info_known_child_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_delet, R.layout.info_known_delete_child_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.IV_send, R.layout.info_known_send_program, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.iv_guide, R.layout.info_known_pull_out_menu, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_a, R.layout.info_known_pull_out_menu, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_a, R.layout.info_known_add_text, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_b, R.layout.info_known_add_clock, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_c, R.layout.info_known_add_image, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_d, R.layout.info_known_add_video, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_f, R.layout.info_known_add_background_music, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_mixplay, R.layout.info_known_add_mixplay, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .addHighLight(R.id.action_h, R.layout.info_add_web_page, new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        marginInfo.leftMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenWidth(context) * 8 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(context, DisplayUtils.getScreenHeight(context) * 6 / 10);
                                    }
                                }, new CircleLightShape())
                                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                                    @Override
                                    public void onRemove() {
                                        // Guide finished: don't show it again and go back to navigation
                                        SharedPreferences preferences = getSharedPreferences("getIp", 0);
                                        // apply() writes in the background. The flag is stored
                                        // before the activity finishes, so the guide is not shown
                                        // again.
                                        preferences.edit().putBoolean("user_guide", false).apply();
                                        Intent intent = new Intent(MyProgram.this, NavigationActivity.class);
                                        // Value 0 is read by NavigationActivity. Its meaning is
                                        // defined there.
                                        intent.putExtra("show_program", 0);
                                        startActivity(intent);
                                        // Finishing keeps Back from returning to this guide
                                        // screen.
                                        finish();
                                    }
                                });
                        // show() is called only after every step and the remove callback are
                        // registered.
                        mHightLight.show();
                    }
                });
    }


    /**
     * Tip-button handler. It requires showNextTipViewOnCreated to have run, because mHightLight is
     * null before that. It advances while there is another step and otherwise ends the guide.
     */
    public void clickKnown(View view) {
        // Both checks are needed: next() is only valid while the overlay is up and a further step
        // exists.
        if (mHightLight.isShowing() && mHightLight.isNext()) {
            mHightLight.next();
        } else {
            // Ends the guide. The remove callback then writes the flag and switches to
            // NavigationActivity.
            remove(null);
        }
    }

    /**
     * Handler for steps that point into the floating menu. The menu is opened before advancing, so
     * the highlighted action is on screen. Like clickKnown, it requires mHightLight to be built
     * first.
     */
    public void clickKnownMultiple(View view) {
        // toggle() flips the state, so it is called only when the menu is collapsed. Otherwise a
        // second tap would close the menu.
        if (!mMultiple_actions.isExpanded()) {
            mMultiple_actions.toggle();
        }
        // This always advances, with no isNext check, unlike clickKnown.
        mHightLight.next();
    }

    /**
     * The view argument is ignored. Callers pass null.
     */
    private void remove(View view) {
        mHightLight.remove();
    }
}
