/*
 * Presenter contract for the username and password screen: clear fields, check and submit
 * credentials, toggle the progress indicator and store the user returned by the server.
 */
package com.jalriza.lingxin_app.cloud;

import android.content.Context;

import com.jalriza.lingxin_app.cloud.model.UserResponse;

public interface ILoginPresenter {
    void clearUsername();
    void clearPwd();
    void doLogin(Context context, String name, String passwd);
    void usernameOrPwdError();
    void setProgressBarVisiblity(int visibility);
    void saveUserInfo(Context context, UserResponse userResponse);
}
