/*
 * Holds the server endpoint strings and result codes shared by the cloud login code. Full URLs are
 * built when the interface is initialized, by joining scheme, host, port and the API prefix.
 * baseUrl swaps the host part at runtime from saved preferences. HttpUtils treats codes above zero
 * as success and the negative codes here as failure reasons.
 */
package com.jalriza.lingxin_app.cloud.api;

import android.content.Context;

public interface Constance {
    String  SERVER_IP = "http://203.0.113.10";
    String IP = "203.0.113.10";
    String PORT = "8080";
    String PORT2 = "8080";
    String HTTP = "http://";
    String COND = ":";
    /**
     * Every derived URL is built from HTTP, IP, COND and PORT, so changing one of them moves all
     * of them; PORT2 is not used in any URL here.
     */
    String BASE_URL = HTTP + IP + COND + PORT + "/ListenHtmlApi";
    String LISTEN_HTML_API = "/ListenHtmlApi";

    String URL_LOGIN = HTTP + IP + COND + PORT + LISTEN_HTML_API + "/loginIn";
    String LOGIN = "/loginIn";
    String QR_URL = "/qrLogin";
    String URL_LOGOUT = HTTP + IP + COND + PORT + LISTEN_HTML_API + "/logout";
    String LOGIN_OUT = "/logout";
    String BASE_WEB_HTML = "/html/guide.html";
    String WEB_URL_H5 = HTTP + IP + COND + PORT + LISTEN_HTML_API + BASE_WEB_HTML;

    /** BASE_URL on the host set as "server" in the "getIp" preferences (IP when unset). */
    static String baseUrl(Context context) {
        return BASE_URL.replace(IP, context.getSharedPreferences("getIp", Context.MODE_PRIVATE).getString("server", IP));
    }


    int LOGIN_SUCCESS = 1; // 操作成功
    int LOGIN_CANCEL = -3; // 操作取消
    int UNKNOWN_ABNORMAL = -2; // 未知异常
    /**
     * HttpUtils reports this when a reply body cannot be parsed into the expected model.
     */
    int ERROR_RECEIVING_DATA = -999; // 接收数据错误

    int TOKEN_FAILURE = -9001;  // token过期
    int ACCOUNT_LOCKED = -9004; // 帐号被锁
    int DISABLE_ACCOUNT =  -9005;// 禁用账号
    int UNKNOWN_ACCOUNT = -2002; // 未知的帐户
    int NAME_OR_PWD_FAIL_ACCOUNT = -9010; // 用户名或密码错误
    int USER_ALREADY_LOGGED_IN_ELSEWHERE = -1029; // 该用户已在其他地方登录


}
