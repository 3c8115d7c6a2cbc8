/*
 * Logs a message at error level under the given tag and skips it when tag or message is null or
 * empty. Messages over 3072 characters are split into consecutive Log.e calls.
 */
package com.teldevia.User_project.HttpRequest;

import android.util.Log;

/***
 * 控制台打印工具
 */
public class LogTool {

    /**
     * 错误详细信息打印
     */
    public static void e(String tag, String msg) {
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
        {
            return;
        } else {
            int segmentSize = 3 * 1024;
            if (msg.length() <= segmentSize) {// 长度小于等于限制直接打印
                Log.e(tag, msg);
            } else {//长度大于限制就分段打印
                // For example, 7000 characters print as 3072, 3072 and a final 856.
                while (msg.length() > segmentSize) {
                    String str = msg.substring(0, segmentSize);
                    msg = msg.substring(segmentSize);
                    Log.e(tag, str);
                }
                Log.e(tag, msg);// 打印剩余日志
            }
        }
    }

}
