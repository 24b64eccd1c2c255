/*
 * Local credential check that returns an int code; UserModel returns -1 for empty input and 0
 * otherwise.
 */
package com.jalriza.lingxin_app.cloud;

public interface IUser {
    int checkUserValidity(String name, String pwd);
}
