/*
 * Asks the user for a non-negative whole number in a dialog and returns it through
 * OnItemClickListener. The constructors chain down to the five-argument one, which stores the
 * title, prefilled text and listener. onCreate inflates dialog_edit_text, sets up the soft
 * keyboard and window size, then calls initView to fill in the title and text and wire the confirm
 * button. onClick parses and checks the input before passing it on.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class EditTextDialog extends Dialog implements android.view.View.OnClickListener{

	private Context mContext;
	private OnItemClickListener mListner;
	private EditText mEditValue;
	private String mTitle;
	private String mTips;

	public EditTextDialog(Context context) {
		// Chains through theme 0, then a null title, then null tips and listener, so the listener
		// must come from setOnItemClickListener.
		this(context, 0);
	}
	
	public EditTextDialog(Context context, int theme) {
		this(context, theme, null);
	}
	
	public EditTextDialog(Context context, int theme, String title) {
		this(context, theme, title, null, null);		
	}
	
	public EditTextDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}
	
	public EditTextDialog(Context context, int theme, String title, String tips, OnItemClickListener listener) {
		super(context, theme);
		mContext = context;
		mTips = tips;
		mTitle = title;
		mListner = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text);
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, so
            // the keyboard requested above can appear for the EditText.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCanceledOnTouchOutside(true);
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		int height = mContext.getResources().getDisplayMetrics().heightPixels;
		// Full screen width by one third of the height; on a 1080x1920 display that is 1080x640
		// pixels.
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
				mEditValue.requestFocus();
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// -1 marks failure. Empty text, letters or a number beyond int range make parseInt throw
		// and leave the value at -1. A typed negative such as -5 also fails the check below, while
		// 0 passes.
		int value = -1;
		try{
			value = Integer.parseInt(mEditValue.getText().toString());
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		if(value <= -1){
			mEditValue.setError(mContext.getString(R.string.value_cannot_be_set_to_null));
			return;
		}
		if(v.getId() == R.id.text_sure){
			// With no listener, the valid value is dropped and the dialog stays open; otherwise
			// the dialog dismisses after the callback returns.
			if(mListner != null){
				mListner.onClick(value);
				dismiss();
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
		void onClick(int msg);
	}

}
