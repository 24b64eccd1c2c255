/*
 * Runs the username and password login. It checks the input locally through UserModel, posts the
 * credentials to baseUrl + "/loginIn" through HttpUtils, and turns each callback into ILoginView
 * calls. On success it stores the entered name and password as a UserBean before telling the view,
 * and the view then stores the UserResponse through saveUserInfo. The onFinished callback hides
 * the progress indicator and re-enables the button.
 */
package com.jalriza.lingxin_app.cloud;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.cloud.api.Constance;
import com.jalriza.lingxin_app.cloud.api.HttpUtils;
import com.jalriza.lingxin_app.cloud.model.UserBean;
import com.jalriza.lingxin_app.cloud.model.UserResponse;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.x;

public class LoginPresenterCompl implements ILoginPresenter {
    private static final String TAG = "LoginPresenterCompl";
    ILoginView iLoginView;
    IUser user;

    public LoginPresenterCompl(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        // The checker is set in the constructor, so doLogin can use it on any call.
        initUser();
    }
    @Override
    public void clearUsername() {
        iLoginView.onClearUsername();
    }

    @Override
    public void clearPwd() {
        iLoginView.onClearPwd();
    }

    @Override
    public void doLogin(final Context context, final String name, final String passwd) {
        // Example: name "" or a null password gives -1, so progress is hidden and the error toast
        // shown without any network request.
        int code = user.checkUserValidity(name, passwd);
        if(code == -1){
            iLoginView.onSetProgressBarVisibility(View.INVISIBLE);
            iLoginView.onUsernameOrPwdError();
        }else{
            // The context is used only to build the base URL and, on success, to reach
            // MyApplication for the database.
            String url = Constance.baseUrl(context) + "/loginIn";
            HttpUtils.getInstance().login(url, name, passwd, new OnLoginCallback() {
                @Override
                public void onLoginSuccess(UserResponse userResponse) {
                    UserBean userBean = new UserBean();
                    userBean.setUsername(name);
                    userBean.setPassword(passwd);
                    // Each successful login saves with the same id 0, which LoginActivity's
                    // findFirst reads back to prefill the username.
                    userBean.setId(0L);

                    MyApplication application = (MyApplication)context.getApplicationContext();
                    DbManager db = x.getDb(application.getDaoConfig());
                    try {
                        db.saveOrUpdate(userBean);
                    } catch (DbException e) {
                        Log.e(TAG, "e1:" + e);
                        e.printStackTrace();
                    }
                    iLoginView.onLoginSuccess(userResponse);
                }

                @Override
                public void onLoginFail(Integer code) {
                    // The server's failure code is dropped; every failure shows the username or
                    // password error.
                    iLoginView.onUsernameOrPwdError();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // -2 maps to the unknown_abnormal toast in LoginActivity.onLoginResult.
                    iLoginView.onLoginResult(false, -2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // -3 maps to the login_cancelled toast.
                    iLoginView.onLoginResult(false, -3);
                }

                @Override
                public void onFinished() {
                    iLoginView.onSetProgressBarVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    public void usernameOrPwdError() {
        iLoginView.onUsernameOrPwdError();
    }

    @Override
    public void setProgressBarVisiblity(int visiblity) {
        iLoginView.onSetProgressBarVisibility(visiblity);
    }

    @Override
    public void saveUserInfo(Context context, UserResponse userResponse) {
        MyApplication application = (MyApplication)context.getApplicationContext();
        DbManager db = x.getDb(application.getDaoConfig());
        try {
            // Storage errors are printed and otherwise ignored, so the caller carries on to the
            // next screen.
            db.saveOrUpdate(userResponse);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initUser() {
        this.user = new UserModel();
    }
}
