package com.jalriza.lingxin_app.utils;

import android.content.Context;
import android.os.Debug;
import android.os.Process;

/**
 * 检测是否处于调试状态: ends the app's process when a debugger is attached or being waited for.
 * Safe to call from any thread with any Context.
 */
public class SecurityUtils {

    /**
     * Returns false when no debugger is found. When one is found the process is killed, so the
     * true result is only seen if the kill does not take effect at once.
     */
    public static boolean checkDebug(Context context) {
        boolean debugged;
        try {
            debugged = Debug.isDebuggerConnected() || Debug.waitingForDebugger();
        } catch (Throwable t) {
            return false;
        }
        if (debugged) {
            Process.killProcess(Process.myPid());
        }
        return debugged;
    }
}
