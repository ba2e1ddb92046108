package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The video row of a practice question (row type 1).
 */
public class PracticeVideoBean implements MultiItemEntity {
    public String videoUrl;

    public PracticeVideoBean(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
