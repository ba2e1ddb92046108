package com.client.ytkorean.module_experience.widgets.recyclerbanner;

/**
 * Names shared by the module's banners.
 */
public class BannerLayout {

    /**
     * A banner item was tapped.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
