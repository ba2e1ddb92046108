package com.velridex.client.module.user;

/**
 * The custom payload of a push message: the unread count for the launcher badge and, optionally,
 * the page a tap opens.
 */
public class ActionBean {
    public int badge;
    public UmengActionDomain umengActionDomain;

    public int getBadge() {
        return badge;
    }

    public UmengActionDomain getUmengActionDomain() {
        return umengActionDomain;
    }

    public static class UmengActionDomain {
        public String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
