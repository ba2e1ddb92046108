/*
 * Builds readable text about device RAM: getMemoryInfoStr fills an ActivityManager.MemoryInfo, and
 * printPhoneInfo labels its available, low-memory, threshold and total fields. Every byte count is
 * formatted through formateFileSize using the BaseApplication context.
 */
package com.velridex.client.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import com.client.ytkorean.library_base.base.BaseApplication;

import unnamed.StringHelper;

public class MemoryInfoUtil {

    public static String formateFileSize(long size) {
        return Formatter.formatFileSize(BaseApplication.getContext(), size);
    }

    public static String getMemoryInfoStr(){
        ActivityManager am=(ActivityManager)BaseApplication.getContext().getSystemService( Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info=new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // getMemoryClass reports the per-app heap limit already in megabytes, so it is labelled
        // "MB" directly instead of going through formateFileSize.
        return printPhoneInfo(info)+"  应用阙值："+am.getMemoryClass()+"MB";
    }

    public static String printPhoneInfo(ActivityManager.MemoryInfo info) {
        return StringHelper.newBuilder("可用内存：").append(formateFileSize(info.availMem)).
                append("  否达到最低内存:").append(info.lowMemory).
                append("  临界值:").append(formateFileSize(info.threshold)).
                append("  总内存:").append(formateFileSize(info.totalMem)).toString();
    }

}
