/*
 * Static helpers for files: turning path strings into File objects while rejecting blank input,
 * checking that files exist, building and creating a storage folder named "dub", joining recorded
 * files into one and formatting timestamps. The two folder builders live under external storage
 * and under the app's files directory. Both overwrite the shared static mClassifyPath, so it
 * always holds the most recently built folder. mergeAccRecordFiles copies bytes in list order and
 * deletes the sources only after every copy has succeeded.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * 文件操作
 */
public class RecordFileUtils {


    /**
     * Read once, when the class loads, from the external storage root; later changes to storage
     * state are not reflected.
     */
    public static final String mSDPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Written by both customLocalStoragePath and customTestStoragePath, so its value depends on
     * which of them ran last; it always ends with "/".
     */
    public static String mClassifyPath = null;

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param filePath 文件路径
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(final String filePath) {
        // A null or whitespace-only path becomes a null File in getFileByPath, which the File
        // overload answers with false.
        return createOrExistsDir(getFileByPath(filePath));
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Builds mSDPath + "/dub/" + classifyName + "/", or just mSDPath + "/dub/" for an empty name;
     * for example, "jp" gives ".../dub/jp/". classifyName must not be null, since equals is called
     * on it. The path is returned whether or not mkdirs succeeds.
     */
    public static String customLocalStoragePath(String classifyName) //将文件存到SDCard的日语
    {
        File mSDPath1 = new File(mSDPath);
        if (classifyName.equals("")) {
            mClassifyPath = mSDPath + "/" + "dub" + "/";
        } else {
            mClassifyPath = mSDPath + "/" + "dub" + "/" + classifyName + "/";
        }
        File aggregationSpot = new File(mClassifyPath);
        if (!aggregationSpot.exists()) {
            aggregationSpot.mkdirs();
            System.out.println("文件夹创建成功");
        }
        return mClassifyPath;
    }

    /**
     * Same folder layout as customLocalStoragePath, but rooted at context.getFilesDir() instead of
     * external storage; it also overwrites mClassifyPath.
     */
    public static String customTestStoragePath(Context context, String classifyName) //存入日语测试路径
    {
        File mSDPath1 = context.getFilesDir();
        if (classifyName.equals("")) {
            mClassifyPath = mSDPath1 + "/" + "dub" + "/";
        } else {
            mClassifyPath = mSDPath1 + "/" + "dub" + "/" + classifyName + "/";
        }
        File aggregationSpot = new File(mClassifyPath);
        if (!aggregationSpot.exists()) {
            aggregationSpot.mkdirs();
            System.out.println("文件夹创建成功");
        }
        return mClassifyPath;
    }

    /**
     * Both null and whitespace-only input such as "   " yield null instead of a File, so callers
     * must handle a null result.
     */
    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * 获取当前时间的字符串
     *
     * @param format 格式化类型
     * @return 格式化时间的字符串
     */
    public static String getNowString(final DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    /**
     * 合并日语录音文件，成功后删除源文件
     */
    public static boolean mergeAccRecordFiles(File file, List<File> files) {
        // Nothing is opened or deleted when the target or the list is missing or empty.
        if (file == null || files == null || files.size() <= 0) {
            return false;
        }
        byte[] buffer = new byte[1024];
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Opening without append mode truncates an existing target, so any earlier content of
            // the target is replaced.
            fos = new FileOutputStream(file);    // 文件输出流用于将数据写入文件
            bos = new BufferedOutputStream(fos);
            // Joins the sources as raw bytes in list order, through a 1024-byte buffer; no format
            // headers are read or rewritten.
            for (int i = 0; i < files.size(); i++) {
                BufferedInputStream bis = null;
                try {
                    // Each source stream is closed in its own finally block before the next one
                    // opens, even when a read fails.
                    bis = new BufferedInputStream(new FileInputStream(files.get(i)));
                    int len = -1;
                    while ((len = bis.read(buffer)) > 0) {
                        bos.write(buffer, 0, len);  //文件输出流将数据写入文件
                    }
                } finally {
                    if (bis != null) {
                        bis.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure returns false before the delete loop, so the source files stay on disk;
            // the finally block below still closes the output.
            return false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after every source was copied and the output closed. Delete results are
        // ignored, and clearing the list empties the caller's own List object.
        for (int i = 0; i < files.size(); i++) {
            files.get(i).delete();
        }
        files.clear();
        return true;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(final String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }


    /**
     * 判断字符串是否为null或全为空格
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空格<br> {@code false}: 不为null且不全空格
     */
    public static boolean isSpace(final String s) {
        // An empty string never enters the loop, so it counts as blank just like null.
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 毫秒时间戳转换成String
     *
     * @param time   毫秒时间戳
     * @param format 格式化类型
     * @return 格式化时间的字符串
     */
    public static String millis2String(final long time, final DateFormat format) {
        // The caller's DateFormat decides the pattern and time zone; time is epoch milliseconds.
        return format.format(new Date(time));
    }
}
