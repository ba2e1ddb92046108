package com.velridex.client.module.community;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * FileName: VideoBean
 * Profile: 本地选中的视频 (path, size as read from the file, duration in ms). Width and height
 * are kept as the metadata strings and read back as ints; an empty value reads as 0.
 */
public class VideoBean implements Serializable {
    public String url;
    public String width;
    public String height;
    public long duration;
    public String fileSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return TextUtils.isEmpty(width) ? 0 : Integer.parseInt(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public int getHeight() {
        return TextUtils.isEmpty(height) ? 0 : Integer.parseInt(height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
