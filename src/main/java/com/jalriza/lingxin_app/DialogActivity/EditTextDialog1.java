/*
 * Collects free text in a dialog and hands it to OnItemClickListener as a String. The chained
 * constructors store the title, prefilled text and listener. onCreate inflates dialog_edit_text1,
 * requests the soft keyboard, sizes the window and calls initView, which shows the title and
 * prefilled text and wires the confirm button. The dialog never dismisses itself on confirm, so
 * the caller must close it; touching outside still cancels it.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class EditTextDialog1 extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	private OnItemClickListener mListner;
	private EditText mEditValue;
	private String mTitle;
	private String mTips;

	public EditTextDialog1(Context context) {
		this(context, 0);
	}
	
	public EditTextDialog1(Context context, int theme) {
		this(context, theme, null);
	}
	
	public EditTextDialog1(Context context, int theme, String title) {
		this(context, theme, title, null, null);		
	}
	
	public EditTextDialog1(Context context, boolean cancelable,
						  OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}
	
	public EditTextDialog1(Context context, int theme, String title, String tips, OnItemClickListener listener) {
		super(context, theme);
		mContext = context;
		mTips = tips;
		mTitle = title;
		mListner = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text1);
		try {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			try {
				int width = mContext.getResources().getDisplayMetrics().widthPixels;
				int height = mContext.getResources().getDisplayMetrics().heightPixels;
				Window dialogWindow = getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// Sets 90 percent width and half height, for example 972x960 on a 1080x1920
				// display; the setLayout call further down runs later and resizes the window
				// again.
				lp.width = width * 9 / 10; // 宽度
				lp.height = height / 2; // 高度
				dialogWindow.setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCanceledOnTouchOutside(true);
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		int height = mContext.getResources().getDisplayMetrics().heightPixels;
		// As the last size applied, this leaves the window at full width and one third of the
		// height, 1080x640 on that same display.
		getWindow().setLayout(width, height/3);
        initView();
	}
	
	private void initView(){
		TextView title = (TextView) findViewById(R.id.title);
		mEditValue = (EditText) findViewById(R.id.edit_text_value);
		TextView textSure = (TextView) findViewById(R.id.text_sure);
		if(textSure != null){
			textSure.setOnClickListener(this);
		}
		if(TextUtils.isEmpty(mTitle)){
			
		}else{
			if(title != null){
				title.setText(mTitle);
			}
		}
		
		if(TextUtils.isEmpty(mTips)){
			
		}else{
			if(mEditValue != null){
				mEditValue.setText(mTips);
				// Focus goes to the field only when tips are supplied.
				mEditValue.requestFocus();
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Only emptiness is checked, so text made only of spaces passes. The check runs before the
		// id check, so it applies to whichever view triggered onClick.
		if (mEditValue.getText().length() <= 0) {
			mEditValue.setError(mContext.getString(R.string.value_cannot_be_set_to_null));
			return;
		}
		if(v.getId() == R.id.text_sure){
			if(mListner != null){
				// The dialog stays open after this callback; the listener must call dismiss if it
				// wants the dialog closed.
				mListner.onClick(mEditValue.getText().toString());
			}
		}

	}
	
	public void setOnItemClickListener(OnItemClickListener listner) {
		mListner = listner;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public interface OnItemClickListener {
		void onClick(String msg);
	}

}
