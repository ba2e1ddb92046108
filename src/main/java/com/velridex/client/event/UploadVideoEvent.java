/*
 * Carries a video upload's file path, title, width, height and VideoBean. Only the path has a
 * setter for replacing it after construction.
 */
package com.velridex.client.event;

import com.velridex.client.module.community.VideoBean;

public class UploadVideoEvent {
    public String filePath;
    public String title;
    public int height;
    public int width;
    public VideoBean video;

    /**
     * Arguments come width then height, the reverse of the field order, so the compiler cannot
     * catch two swapped ints at a call site.
     */
    public UploadVideoEvent(String filePath, String title, int width, int height, VideoBean video) {
        this.filePath = filePath;
        this.title = title;
        this.height = height;
        this.width = width;
        this.video = video;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
