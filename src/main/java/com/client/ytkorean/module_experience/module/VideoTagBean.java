package com.client.ytkorean.module_experience.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tag of a video; the last one of the row has its own item type (1).
 */
public class VideoTagBean implements MultiItemEntity {
    private final String content;
    private boolean last;

    public VideoTagBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int getItemType() {
        return last ? 1 : 0;
    }
}
