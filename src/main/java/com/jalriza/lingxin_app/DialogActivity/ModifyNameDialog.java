/*
 * Keeps two kinds of state: fields holding the title, text, button labels and listeners, and the
 * views created in onCreate. Each setter writes its field and also updates the matching view once
 * that view exists. onCreate builds the layout, wires the buttons to the stored listeners and
 * calls refresh to copy in anything set earlier. The buttons only call the listeners; closing the
 * dialog is left to them.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rename dialog: a title, one text field and yes/no buttons. The views are built in code; the
 * setters only store their values, so they may be called before or after show().
 */
public class ModifyNameDialog extends Dialog {

    private String mTitle;
    private String mText;
    private String mYesStr;
    private String mNoStr;
    private onYesOnclickListener mYesListener;
    private onNoOnclickListener mNoListener;

    private TextView mTitleView;
    private EditText mEditText;
    private TextView mYes;
    private TextView mNo;

    public ModifyNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView below, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        root.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mNo = button(context);
        mYes = button(context);
        // Width 0 with weight 1 splits the row evenly; No is added first, so it sits on the left.
        buttons.addView(mNo, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(mYes, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        setContentView(root);
        // A touch outside does not close the dialog; the back key can still cancel it, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        // Width is four fifths of the screen, for example 864 px on a 1080 px display.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after show still takes
                // effect; a null listener makes the button do nothing.
                if (mYesListener != null) {
                    mYesListener.onYesClick();
                }
            }
        });
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoListener != null) {
                    mNoListener.onNoClick();
                }
            }
        });
        // Needed because setters called before show only stored their values, as the views did not
        // exist yet.
        refresh();
    }

    private TextView button(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getContext().getResources().getDisplayMetrics());
    }

    /** Copies the values stored before onCreate into the views. */
    private void refresh() {
        mTitleView.setText(mTitle);
        mEditText.setText(mText);
        if (mText != null) {
            // Moves the cursor to the end of the preset text, so typing appends to it.
            mEditText.setSelection(mText.length());
        }
        mYes.setText(mYesStr);
        mNo.setText(mNoStr);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it; a String argument
     * selects this method.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Unlike refresh, this leaves the cursor where setText puts it.
     */
    public void setText(String text) {
        mText = text;
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    /** The field's current text; before the dialog is shown, the text given to setText. */
    public String getText() {
        // Returns null if neither the view nor setText has supplied text yet.
        return mEditText == null ? mText : mEditText.getText().toString();
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        mYesStr = str;
        mYesListener = listener;
        if (mYes != null) {
            mYes.setText(str);
        }
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        mNoStr = str;
        mNoListener = listener;
        if (mNo != null) {
            mNo.setText(str);
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
