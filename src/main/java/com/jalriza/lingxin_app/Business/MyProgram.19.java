package com.jalriza.lingxin_app.Business;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.DeviceLockState;
import java.security.MessageDigest;

//我的程序
public class MyProgram extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    Context context;
    RelativeLayout RL_Equipment_top,RL_Equipment_left,RL_Equipment_right,RL_Equipment_bottom;
    //广播
    public class Receiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            String action=intent.getAction();
            switch (action){
                case "com.jalriza.x3manage.2":      //接收锁状态
                    // A missing or malformed extra ends in this catch block, so a bad broadcast
                    // only prints a stack trace.
                    try {
                        Gson gson = new Gson();
                        BackTypeBean backTypeBean = gson.fromJson(intent.getStringExtra("backTaskType"), BackTypeBean.class);
                        // The response is serialized back to JSON and parsed again so that it can
                        // be read as a DeviceLockState.
                        DeviceLockState infoBean=gson.fromJson(gson.toJson(backTypeBean.getResponse()), DeviceLockState.class);
                        // Comparing from the constant side means a null result is treated as not
                        // failed.
                        if("fail".equalsIgnoreCase(backTypeBean.getResult())){
                            ToastUtils.showTextToast(context, getString(R.string.passwordError));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "com.jalriza.x3manage.3":       //蓝牙断开
                    break;
                case "send.success":    //发送节目成功
                    // Success and timeout both return the screen to the same idle state: the
                    // progress view is hidden and the send button and all four equipment panels
                    // are enabled again.
                    LL_progress_show.setVisibility(View.GONE);
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);
                    Toast.makeText(context,context.getResources().getString(R.string.Sendingsuccessful),Toast.LENGTH_SHORT).show();
                    break;
                case "send.failure":    //发送节目超时
                    LL_progress_show.setVisibility(View.GONE);
                    LL_send_gram.setEnabled(true);
                    RL_Equipment_left.setEnabled(true);
                    RL_Equipment_right.setEnabled(true);
                    RL_Equipment_bottom.setEnabled(true);
                    RL_Equipment_top.setEnabled(true);
                    Toast.makeText(context,context.getResources().getString(R.string.Sendtimeout),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    LinearLayout LL_send_gram;//发送程序
    LinearLayout LL_progress_show;//进度显示

    public class RotateTransformation extends BitmapTransformation {
        //旋转角度
        private float rotateRotationAngle = 0f;

        //接收参数
        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            //通过Matrix类来进行旋转角度定义
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            // Output size follows the rotation, not outWidth/outHeight; for example, 100x50 turned
            // by 90 gives 50x100, and other angles give a larger bounding bitmap.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        /**
         * The id changes with the angle, for example "rotate90.0".
         */
        public String getId() {
            /** ID随旋转角度变化 */
            return "rotate" + rotateRotationAngle;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable, including a checked one,
        // is thrown unchanged without being declared by callers.
        throw (T) thrown;
    }


}
