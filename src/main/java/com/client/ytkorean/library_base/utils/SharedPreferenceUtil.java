package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Key-value storage in two SharedPreferences files of the application context. The plain file
 * holds per-account values and is wiped by {@link #clear()} on logout; the "not clear" file
 * ({@link #putNotClear}/{@link #getNotClear}) survives it and keeps device-wide flags such as the
 * privacy consent.
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "share_data";
    private static final String FILE_NAME_NOT_CLEAR = "share_data_not_clear";
    private static final String KEY_AGREE_PRIVACY = "AGREE_PRIVACY";
    private static final String KEY_COURSE_LATELY_TIME = "CourseLatelyTime";
    private static final String KEY_COURSE_INTERVAL_TIME = "CourseIntervalTime";

    private static volatile SharedPreferenceUtil instance;

    private final SharedPreferences sp;
    private final SharedPreferences spNotClear;

    private SharedPreferenceUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        spNotClear = context.getSharedPreferences(FILE_NAME_NOT_CLEAR, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(BaseApplication.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Stores the value under its own type: String, Integer, Boolean, Float and Long as such, any
     * other object as its toString(). A null value removes the key.
     */
    public void put(String key, Object value) {
        write(sp, key, value);
    }

    /**
     * Reads the value as the type of defaultValue (String, Integer, Boolean, Float or Long) and
     * returns defaultValue when the key is absent.
     */
    public Object get(String key, Object defaultValue) {
        return read(sp, key, defaultValue);
    }

    /**
     * Like {@link #put} but in the file that {@link #clear()} leaves alone.
     */
    public void putNotClear(String key, Object value) {
        write(spNotClear, key, value);
    }

    /**
     * Like {@link #get} but from the file that {@link #clear()} leaves alone.
     */
    public Object getNotClear(String key, Object defaultValue) {
        return read(spNotClear, key, defaultValue);
    }

    /**
     * Removes every value of the plain file. The "not clear" file is kept.
     */
    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * Whether the user has accepted the privacy statement; false until {@link #setAgreePrivacy}
     * stores true.
     */
    public boolean isAgreePrivacy() {
        return spNotClear.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean agree) {
        spNotClear.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }

    /**
     * Stores the time in ms from now until the stored "CourseLatelyTime" (the start of the next
     * lesson), or 0 when none is stored or it has passed.
     */
    public void setCourseIntervalTime() {
        long lately = sp.getLong(KEY_COURSE_LATELY_TIME, 0L);
        long interval = lately - System.currentTimeMillis();
        sp.edit().putLong(KEY_COURSE_INTERVAL_TIME, interval > 0 ? interval : 0L).apply();
    }

    /**
     * The interval last stored by {@link #setCourseIntervalTime()}, 0 if never set.
     */
    public long getCourseIntervalTime() {
        return sp.getLong(KEY_COURSE_INTERVAL_TIME, 0L);
    }

    private static void write(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static Object read(SharedPreferences prefs, String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
