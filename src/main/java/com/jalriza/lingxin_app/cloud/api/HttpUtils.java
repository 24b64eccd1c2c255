/*
 * Wraps xUtils HTTP calls for account login, logout and three cloud requests, parses each JSON
 * reply with Gson and forwards the outcome to a listener the caller supplies. A single instance is
 * shared through a holder class. Each success handler counts a code above zero as success. Login
 * and logout report other codes through onLoginFail, and the cloud calls report them through
 * IQRStatusListener.error. The cloud calls read account and token from DBUtils and dereference
 * that UserResponse, so it must be non-null when they run.
 */
package com.jalriza.lingxin_app.cloud.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalriza.lingxin_app.cloud.IQRStatusListener;
import com.jalriza.lingxin_app.cloud.OnLoginCallback;
import com.jalriza.lingxin_app.cloud.model.QRStatus;
import com.jalriza.lingxin_app.cloud.model.UserInfo;
import com.jalriza.lingxin_app.cloud.model.UserResponse;
import com.jalriza.lingxin_app.cloud.utils.DBUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {


    public static HttpUtils getInstance() {
        return SingletonHolder.instance;
    }

    private HttpUtils() {
    }

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the instance is
     * created lazily and exactly once under class-initialization rules.
     */
    private static class SingletonHolder {
        private static final HttpUtils instance = new HttpUtils();
    }


    /**
     * 登录api
     */
    public void login(String url, String name, String pwd, final OnLoginCallback callback) {
        // Credentials go as form-encoded body fields in a POST, unlike the other calls, which send
        // them as headers.
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("username", name);
        params.addBodyParameter("password", pwd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // The reply is parsed twice: the outer UserInfo carries a code and a response
                    // string that itself holds UserResponse JSON, trimmed before the second parse.
                    // A null outer object or a null response field throws inside the try and ends
                    // up as ERROR_RECEIVING_DATA.
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    if (userInfo.getCode() > 0) {
                        UserResponse userResponse = gson.fromJson(userInfo.getResponse().trim(), UserResponse.class);
                        callback.onLoginSuccess(userResponse);
                    }else {
                        callback.onLoginFail(userInfo.getCode());
                    }
                } catch (Exception e) {
                    callback.onLoginFail(Constance.ERROR_RECEIVING_DATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex,isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }


    /**
     * Logout uses HTTP DELETE with account and token as headers. A positive code calls
     * onLoginSuccess(null), so callers must accept a null UserResponse there.
     */
    public void logout(String url, UserResponse userInfo, final OnLoginCallback callback) {
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("username", userInfo.getUserAccount());
        params.addHeader("token", userInfo.getToken());

        x.http().request(HttpMethod.DELETE, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // This local userInfo shadows the parameter; from here on only the parsed
                    // reply is seen.
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    if (userInfo.getCode() > 0) {
                        callback.onLoginSuccess(null);
                    }else {
                        callback.onLoginFail(userInfo.getCode());
                    }
                } catch (Exception e) {
                    // Unlike login, a parse failure here goes to onError with isOnCallback true
                    // rather than to onLoginFail.
                    callback.onError(e,true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex,isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });

    }


    /**
     * GET request. On a positive code only the reply's response field is handed to
     * sendQRStatusSuccess.
     */
    public void cloud1Login(Context context,String url, final IQRStatusListener callback) {
        final UserResponse userInfo = DBUtils.getInstance().getUserInfo(context);
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("username", userInfo.getUserAccount());
        params.addHeader("token", userInfo.getToken());

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    QRStatus qrStatus = gson.fromJson(result, QRStatus.class);
                    if (qrStatus != null) {
                        int code = qrStatus.getCode();
                        String response = qrStatus.getResponse();
                        if (code > 0) {
                            callback.sendQRStatusSuccess(response);
                        }else {
                            callback.error(code);
                        }
                    }else {
                        // Gson yields null for an empty body, which is reported as a
                        // receiving-data error.
                        callback.error(Constance.ERROR_RECEIVING_DATA);
                    }
                } catch (Exception e) {
                    callback.error(Constance.ERROR_RECEIVING_DATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("HttpUtils", "ex:" + ex);
                // The exception itself is only logged; the listener receives only
                // UNKNOWN_ABNORMAL.
                callback.error(Constance.UNKNOWN_ABNORMAL);
            }

            // Cancellation sends nothing to the listener; only onFinished reaches it afterwards.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Same handling as cloud1Login, but sent as a POST.
     */
    public void cloud2Login(Context context,String url, final IQRStatusListener callback) {
        final UserResponse userInfo = DBUtils.getInstance().getUserInfo(context);
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("username", userInfo.getUserAccount());
        params.addHeader("token", userInfo.getToken());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                try {
                    QRStatus qrStatus = gson.fromJson(result, QRStatus.class);
                    if (qrStatus != null) {
                        int code = qrStatus.getCode();
                        String response = qrStatus.getResponse();
                        if (code > 0) {
                            callback.sendQRStatusSuccess(response);
                        }else {
                            callback.error(code);
                        }
                    }else {
                        callback.error(Constance.ERROR_RECEIVING_DATA);
                    }
                } catch (Exception e) {
                    callback.error(Constance.ERROR_RECEIVING_DATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("HttpUtils", "ex:" + ex);
                callback.error(Constance.UNKNOWN_ABNORMAL);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
               callback.onFinished();
            }
        });
    }


    /**
     * POST request. Unlike cloud1Login and cloud2Login, success passes the whole raw reply to
     * sendQRStatusSuccess instead of the response field.
     */
    public void cloud3Login(Context context,String url, final IQRStatusListener callback) {
        final UserResponse userInfo = DBUtils.getInstance().getUserInfo(context);
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("username", userInfo.getUserAccount());
        params.addHeader("token", userInfo.getToken());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    Log.d("HttpUtils", "收到: "+result);
                    QRStatus qrStatus = gson.fromJson(result, QRStatus.class);
                    if (qrStatus != null) {
                        int code = qrStatus.getCode();
                        if (code > 0) {
                            callback.sendQRStatusSuccess(result);
                        }else {
                            callback.error(code);
                        }
                    }else {
                        callback.error(Constance.ERROR_RECEIVING_DATA);
                    }
                } catch (Exception e) {
                    callback.error(Constance.ERROR_RECEIVING_DATA);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.error(Constance.UNKNOWN_ABNORMAL);
                Log.d("HttpUtils", "ex:" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
               callback.onFinished();
            }
        });
    }


}
