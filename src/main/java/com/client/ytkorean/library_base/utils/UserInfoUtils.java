package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * Keeps the signed-in user's details from {@code api/auth/getUser}: copies them into
 * {@code Constants.User} (and the id into {@code BaseApplication.userId}, the key of the local
 * study records) for the screens and stores them as JSON in the account preferences
 * (wiped on logout).
 */
public class UserInfoUtils {
    private static final String KEY_USER_INFO = "USER_INFO";

    /**
     * Saves the details and fills Constants.User, including the membership and trial values that
     * the VIP checks read (all 0, that is "no", until the server says otherwise). A null bean is
     * ignored.
     */
    public static void saveUserInfos(UserDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        SharedPreferenceUtil.getInstance().put(KEY_USER_INFO, GsonUtil.toJson(data));

        Constants.User.userId = data.getUid();
        BaseApplication.userId = data.getUid();
        Constants.User.nickName = data.getNickName();
        Constants.User.icon = data.getIcon();
        Constants.User.sex = data.getSex();
        Constants.User.desc = data.getDesc();
        Constants.User.hobbySwitch = data.getConfigOpen();
        Constants.User.vipStatus = data.getVipStatus();
        Constants.User.isOldMembers = data.getIsOldMembers();
        Constants.User.freeDubCount = data.getFreeDubCount();
        Constants.User.singTrialCount = data.getSingTrialCount();
        Constants.User.dubEnergy = data.getDubEnergy();
        Constants.User.singEnergy = data.getSingEnergy();
    }

    /**
     * The saved details, read from the preferences (so they are gone after logout clears them);
     * null when none are saved.
     */
    public static UserDetailBean.DataBean getUserInfo() {
        String json = (String) SharedPreferenceUtil.getInstance().get(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, UserDetailBean.DataBean.class);
    }
}
