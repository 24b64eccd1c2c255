/*
 * Dialog with a name field. Tapping the confirm layout starts MyProgram with the typed text in the
 * "X" extra. The listener passed to the constructor is stored with the dialog.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.R;

public class dialog_amend extends Dialog {
    private OnAmendDialogListener amendDialogListener;

    EditText ET_name;
    LinearLayout LL_determine;

    public dialog_amend(@NonNull Context context,OnAmendDialogListener o) {
        super(context);
        amendDialogListener = o;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amend_dialog);

        ET_name= (EditText) findViewById(R.id.ET_name);
        LL_determine= (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(clickListener);
    }

    /**
     * An empty field sends an empty string. The dialog itself stays open after the launch.
     */
    private View.OnClickListener clickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getContext(), MyProgram.class);
            intent.putExtra("X",ET_name.getText().toString());
            getContext().startActivity(intent);
        }
    };

    /**
     * Callback type the caller supplies for receiving a name string.
     */
    public interface OnAmendDialogListener{
        public void back(String name);
    }
}
