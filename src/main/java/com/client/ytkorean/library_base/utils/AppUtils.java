package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;

/**
 * App-level helpers: version, other apps and stores, browser, APK install, storage folders.
 */
public class AppUtils {
    /**
     * Authority suffix of the FileProvider that hands the downloaded APK to the installer.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * This app's version name, "" if it cannot be read.
     */
    public static String getVersion() {
        Context context = BaseApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares dotted version names part by part as numbers: positive when version1 is newer,
     * negative when older, 0 when equal ("1.2" equals "1.2.0"). A part that is not a number counts
     * as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long a = i < parts1.length ? parsePart(parts1[i]) : 0;
            long b = i < parts2.length ? parsePart(parts2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The folder for downloaded APKs, created if needed, with a trailing separator.
     */
    public static String getApkDir() {
        return folder("apk");
    }

    /**
     * The folder where pictures are saved, created if needed, with a trailing separator.
     */
    public static String getPictureDri() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Opens the system installer for the APK, through this app's FileProvider from Android 7 on.
     */
    public static void installationApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Opens the package's page in the installed app store, or on the Play Store website when no
     * store app handles market links.
     */
    public static void goRate(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isPackageExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the URL in the browser; nothing happens when no app can open it.
     */
    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * WebViewClient.shouldOverrideUrlLoading for the app's web pages: http and https links stay in
     * the WebView (false); any other scheme (weixin://, tel:, market:// ...) is handed to the app
     * that handles it and the WebView does not load it (true).
     */
    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static long parsePart(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String folder(String name) {
        Context context = BaseApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
