/*
 * Callbacks that the password login presenter drives: clear inputs, show error codes or busy
 * state, and hand over the logged-in user.
 */
package com.jalriza.lingxin_app.cloud;

import com.jalriza.lingxin_app.cloud.model.UserResponse;

public interface ILoginView {
    void onClearUsername();

    void onClearPwd();

    void onLoginResult(Boolean result, int code);

    void onSetProgressBarVisibility(int visibility);

    void onUsernameOrPwdError();

    void onLoginSuccess(UserResponse userResponse);
}
