package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section header of the study list (row type 0): 清音, 浊音 or 拗音.
 */
public class FiftyTitleBean implements MultiItemEntity {
    public String title;

    public FiftyTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
