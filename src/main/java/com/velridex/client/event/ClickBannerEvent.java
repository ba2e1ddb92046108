package com.velridex.client.event;

/**
 * Posted when a home banner (or one of its vote buttons) is tapped: the banner's id and its type
 * (the vote choice).
 */
public class ClickBannerEvent {

    public int bannerId;
    public int bannerType;

    public ClickBannerEvent(int bannerId, int bannerType) {
        this.bannerId = bannerId;
        this.bannerType = bannerType;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }
}
