/*
 * Lets a click through only when enough time has passed since the last accepted one; all callers
 * share one static time.
 */
package com.jalriza.common.utils;

public class KeyDownUtil {

    private static final int DEFAULT_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击超过1秒时返回true并记录本次时间
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * 距上次有效点击超过ms毫秒时返回true并记录本次时间
     */
    public static synchronized boolean isFastClick(int ms) {
        long now = System.currentTimeMillis();
        // A refused call leaves the time unchanged: after a click accepted at 5000 ms, 5800
        // returns false and 6001 returns true.
        if (now - lastClickTime > ms) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
