/*
 * Local pre-check that returns -1 when the name or password is null or empty and 0 otherwise,
 * without contacting the server.
 */
package com.jalriza.lingxin_app.cloud;

import android.text.TextUtils;

public class UserModel implements IUser {
    @Override
    public int checkUserValidity(String name, String pwd) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            return -1;
        } else
            return 0;
    }
}
