/*
 * Extracts a bundled resource file into its own folder under the external files directory, and
 * reuses an existing copy when its MD5 matches the source. getSrcIS picks the source stream,
 * preferring a file under files/resupdate over the asset. md5 hashes a whole stream and closes it,
 * and bytes2hex renders the digest as text. copyRes opens the source twice, once to hash it and
 * once to copy it, because hashing consumes the stream.
 */
package com.ralrato.flutter_plugin_ralrato;

import android.content.Context;
import android.util.Log;

import com.ralrato.util.AiUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtil {
    public static String TAG = "FileUtil";
    public static int BUFFER_SIZE = 8 * 1024;

    /**
     * Each byte is masked to 0..255 and padded to two lowercase hex digits, e.g. 0x0A becomes "0a"
     * rather than "a", so a 16-byte MD5 digest yields 32 characters.
     */
    public static String bytes2hex(byte[] bytes) {
        StringBuffer sig = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            if (v < 16) {
                sig.append('0');
            }
            sig.append(Integer.toHexString(v));
        }
        return sig.toString();
    }

    public static File copyRes(Context context, String assetsDir, String fileName) {
        try {
            InputStream srcIS = getSrcIS(context, assetsDir, fileName);
            if (srcIS == null) {
                return null;
            }
            // Strips the last extension to name the target folder, e.g. "native.res" gives a
            // folder "native" that holds "native.res".
            String resPackFilename = fileName.replaceAll("\\.[^.]*$", "");
            File externalFilesDir = AiUtil.externalFilesDir(context);
            File expectedDir = new File(externalFilesDir, resPackFilename);
            String encryptedMD5;
            encryptedMD5 = md5(context, srcIS);
            File dstFile = new File(expectedDir, fileName);
            // A present, non-empty copy is kept only if its hash equals the source hash; otherwise
            // it is overwritten below.
            if (expectedDir.isDirectory() && dstFile.exists() && dstFile.length() > 0) {
                InputStream dstIS = new FileInputStream(dstFile);
                String actualMD5 = md5(context, dstIS);
                if (actualMD5.equals(encryptedMD5)) {
                    return dstFile;
                }
            }
            if (!expectedDir.exists()) {
                expectedDir.mkdirs();
            }
            srcIS.close();
            // The first stream was consumed by md5, so a fresh one is opened for the copy.
            srcIS = getSrcIS(context, assetsDir, fileName);
            try {
                AiUtil.writeToFile(dstFile, srcIS);
            } finally {
                srcIS.close();
            }
            return dstFile;
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
        }
        return null;
    }

    /**
     * The asset must open even when an override file exists; if the asset is missing, null is
     * returned and the override is never checked.
     */
    public static InputStream getSrcIS(Context context, String assetsDir, String fileName) {
        try {
            InputStream assetsIS = context.getAssets().open(assetsDir + "/" + fileName);
            try {
                File resFile = new File(AiUtil.getFilesDir(context).getPath() + "/resupdate/" + fileName);
                if (resFile.exists()) {
                    assetsIS.close();
                    return new FileInputStream(new File(AiUtil.getFilesDir(context).getPath() + "/resupdate/" + fileName));
                } else {
                    return assetsIS;
                }
            } catch (Exception e) {
                Log.e(TAG, "exception", e);
            }
        } catch (Exception e) {
            Log.e(TAG, "exception", e);
        }
        return null;
    }

    public static String md5(Context context, InputStream in) {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            BufferedInputStream bufin = new BufferedInputStream(in, BUFFER_SIZE);
            MessageDigest digester = MessageDigest.getInstance("MD5");

            int len;
            // Reads until read returns 0 or -1. Closing the BufferedInputStream also closes the
            // caller's stream.
            while ((len = bufin.read(buffer, 0, BUFFER_SIZE)) > 0) {
                digester.update(buffer, 0, len);
            }
            bufin.close();
            byte[] bytes = digester.digest();
            return bytes2hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
