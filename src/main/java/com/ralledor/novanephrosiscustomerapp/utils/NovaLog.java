/*
 * Sends error and debug messages to android.util.Log under the caller's tag.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.util.Log;

/**
 * 日志输出（NovaConfig.LOG 为 true 时才打印）
 */
public class NovaLog {

    public static void e(String tag, String msg) {
        if (NovaConfig.LOG) {
            // With String.valueOf, a null message is logged as the text "null" and is never passed
            // on to Log, which throws on a null message.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (NovaConfig.LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
