/*
 * Reports space on the data partition and RAM figures as readable sizes. The storage methods query
 * StatFs for Environment.getDataDirectory and multiply block size by a block count. getMemoryFree
 * and getTotalMemory pass a key constant to getMemInfoIype, which scans /proc/meminfo for it. Each
 * call opens its own StatFs or reader, so the methods share no state.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.client.ytkorean.library_base.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemoryTools
{
    public static final String TAG = MemoryTools.class.getName();

    public static final String MEM_INFO_PATH = "/proc/meminfo";
    public static final String MEMTOTAL = "MemTotal";
    public static final String MEMFREE = "MemFree";

    // 返回以字节为单位的可用空间
    public static long getInternalAvailableSpace()
    {
        File file = Environment.getDataDirectory();
        String  root = file.getPath();
        LogUtil.d(TAG, "root path is " + root);

        StatFs stat = new StatFs(root);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // The product is computed in long, e.g. 4096-byte blocks times 250000 available blocks
        // gives 1024000000 bytes.
        return (blockSize * availableBlocks);
    }

    // 返回以容量单位的可用空间(MB/GB)
    public static String getInternalAvailableSpace(Context context)
    {
        File file = Environment.getDataDirectory();
        String root = file.getPath();
        LogUtil.d(TAG, "root path is " + root);
        StatFs stat = new StatFs(root);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    // 返回以容量单位的内存总量(MB/GB)
    public static String getInternalToatalSpace(Context context)
    {
        File file = Environment.getDataDirectory();
        String root = file.getPath();
        LogUtil.d(TAG, "root path is " + root);

        StatFs stat = new StatFs(root);
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        // Uses getBlockCount rather than getAvailableBlocks, so the total includes space already
        // in use.
        return Formatter.formatFileSize(context, blockSize * totalBlocks);
    }

    public static String getMemInfoIype(Context context, String type)
    {
        String strSpace = null;

        try
        {
            FileReader localFileReader = new FileReader(MEM_INFO_PATH);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 4096);

            String line;
            // Stops at the first line that contains type as a substring; meminfo lines have the
            // form "Key:   value kB".
            while (null != (line = localBufferedReader.readLine()))
            {
                if (line.contains(type))
                {
                    break;
                }
            }

            localBufferedReader.close();

            String[] arrayOfString = line.split("\\s+");
            // Splitting "MemFree:  2048 kB" on whitespace puts the number at index 1; meminfo
            // counts in kibibytes, so 2048 * 1024 = 2097152 bytes.
            long initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            strSpace = Formatter.formatFileSize(context, initial_memory);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Stays null when the file cannot be opened or read, because both exceptions are only
        // printed.
        return strSpace;
    }

    public static String getMemoryFree(Context context)
    {
        return getMemInfoIype(context, MEMFREE);
    }

    public static String getTotalMemory(Context context)
    {
        return getMemInfoIype(context, MEMTOTAL);
    }

}
