package com.velridex.client.module.community;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: PersonalHomePageBean
 * Profile: 用户主页 / 用户卡片. isMutualFollow: 0 not followed, 1 following, 2 mutual.
 */
public class PersonalHomePageBean {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("icon")
    public String icon;
    @SerializedName("isMembers")
    public int isMembers;
    @SerializedName("personWords")
    public String personWords;
    @SerializedName("focuState")
    public int focuState;
    @SerializedName("isMutualFollow")
    public int isMutualFollow;
    @SerializedName("sex")
    public int sex;
    @SerializedName("age")
    public int age;
    @SerializedName("fansNum")
    public long fansNum;
    @SerializedName("focusNum")
    public long focusNum;
    /* 大神排名, 0 为未上榜 */
    @SerializedName("godNum")
    public int godNum;
    @SerializedName("goodNum")
    public long goodNum;
    @SerializedName("opusNum")
    public long opusNum;
    @SerializedName("userDomain")
    public UserDomain userDomain;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsMembers() {
        return isMembers;
    }

    public String getPersonWords() {
        return personWords;
    }

    public boolean isFollow() {
        return focuState == 1;
    }

    /**
     * Sets whether the viewer follows this user; isMutualFollow follows along (0 when unfollowed,
     * 1 when followed again).
     */
    public void setFocuState(int focuState) {
        this.focuState = focuState;
        this.isMutualFollow = focuState == 1 ? Math.max(isMutualFollow, 1) : 0;
    }

    public int getIsMutualFollow() {
        return isMutualFollow;
    }

    /**
     * Sets the follow state shown in user lists; focuState follows along, so isFollow() answers
     * the new state.
     */
    public void setIsMutualFollow(int isMutualFollow) {
        this.isMutualFollow = isMutualFollow;
        this.focuState = isMutualFollow > 0 ? 1 : 0;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public int getGodNum() {
        return godNum;
    }

    public long getGoodNum() {
        return goodNum;
    }

    public long getOpusNum() {
        return opusNum;
    }

    public UserDomain getUserDomain() {
        return userDomain;
    }

    /** The user's own name and picture on the homepage header. */
    public static class UserDomain {
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("icon")
        public String icon;

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
