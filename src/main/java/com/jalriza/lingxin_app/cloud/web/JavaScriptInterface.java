package com.jalriza.lingxin_app.cloud.web;

/**
 * Java 与 H5 交互统一接口
 */
public class JavaScriptInterface {
}
