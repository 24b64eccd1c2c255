package com.jalriza.lingxin_app.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalriza.lingxin_app.cloud.CloudLoginActivity;
import com.jalriza.lingxin_app.cloud.IQRStatusListener;
import com.jalriza.lingxin_app.cloud.api.Constance;
import com.jalriza.lingxin_app.cloud.api.HttpUtils;

/**
 * 提供独立的扫码登录流程
 */
public class LoginSteps {

    private static final String TAG = "LoginSteps";

    /**
     * 第一步扫码完成，获取了扫码后的二维码，使用此接口向云端通知手机登录状态
     * @param context 上下文
     * @param request_code 标识
     * @param content 扫码后获取的内容
     * @param iqrStatusListener 获取结果回调
     */
    public static void qrLogin1(Context context, int request_code, String content, IQRStatusListener iqrStatusListener) {
        HttpUtils.getInstance().cloud1Login(context, content, iqrStatusListener);
    }

    /**
     * 第二步成功通知云端后，使用此接口告诉 OS 扫码登录结果
     * @param context 上下文
     * @param content 扫码后获取的原始内容
     * @param iqrStatusListener 获取结果回调
     */
    public static void qrLogin2(Context context, String content, IQRStatusListener iqrStatusListener) {
        String qrUrl = Constance.baseUrl(context) + "/qrLogin/"+content;
        HttpUtils.getInstance().cloud2Login(context, qrUrl, iqrStatusListener);
    }

    /**
     * 第三步成功告诉 OS 后，使用此方法打开云端用户登录 Activity
     * @param context Activity
     * @param content 扫码后获取的原始内容
     * @param requestCode 识别码
     */
    public static void qrLogin3(final Activity context, final String content, final int requestCode) {
        Intent cloudIntent = new Intent(context, CloudLoginActivity.class);
        cloudIntent.putExtra("content",content);
        context.startActivityForResult(cloudIntent,requestCode);
    }

    /**
     * 第三步成功告诉 OS 后，使用此方法打开云端用户登录 Fragment
     * @param fragment fragment
     * @param content 扫码后获取的原始内容
     * @param requestCode 识别码
     */
    public static void qrLogin3(final Fragment fragment, final String content, final int requestCode) {
        Intent cloudIntent = new Intent(fragment.getActivity(), CloudLoginActivity.class);
        cloudIntent.putExtra("content",content);
        fragment.startActivityForResult(cloudIntent,requestCode);
    }
}
