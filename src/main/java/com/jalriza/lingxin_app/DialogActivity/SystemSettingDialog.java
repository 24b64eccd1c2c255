/*
 * Plain Dialog that inflates dialog_system_setting and sends clicks on its language-setting and
 * clear-cache text views to its own onClick, which picks a branch by view id.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class SystemSettingDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public SystemSettingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SystemSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * This constructor is protected, so only classes in this package or subclasses can create a
     * cancelable instance with a cancel listener.
     */
    protected SystemSettingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_system_setting);
        TextView tvLanguageSetting = (TextView) findViewById(R.id.tv_language_setting);
        TextView tvClearCache = (TextView) findViewById(R.id.tv_clear_cache);
        // findViewById returns null when the layout lacks an id, and then this call throws inside
        // onCreate, so both ids must exist in dialog_system_setting.
        tvClearCache.setOnClickListener(this);
        tvLanguageSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A switch on R ids only compiles where those ids are constants, as they are in an
        // application module.
        switch (id) {
            case R.id.tv_language_setting:
                break;
            case R.id.tv_clear_cache:
                break;
        }
    }
}
