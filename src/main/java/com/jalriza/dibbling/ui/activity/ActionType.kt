/*
 * Defines ten action kinds, each tagged with a short string code given to its constructor; codes
 * mix numbers such as "1.1" with words.
 */
package com.jalriza.dibbling.ui.activity

enum class ActionType(v: String) {
    RELOADDATA("1"),
    RELOADDATA1("1.1"),
    MODEL_EDIT("2"),
    MODEL_PLAY("3"),
    REFRESH("4"),
    RESEND_MATTER("sendMatter"),
    STOP_FETCH_RERESH("stop"),
    PLAY_MATTERS("playmatters"),
    DELETE_MATTER("deletematter"),
    DELETE_TO_RELOAD("deletetorelaod")
}
