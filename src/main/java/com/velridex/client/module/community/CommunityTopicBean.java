package com.velridex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * FileName: CommunityTopicBean
 * Profile: 话题. Flag fields (isSubscribe, isTop) are ints; only 1 reads as true.
 */
public class CommunityTopicBean implements Serializable {
    @SerializedName("id")
    public int id;
    /* 话题名 */
    @SerializedName("name")
    public String name;
    /* 话题简介 */
    @SerializedName("titleSynopsis")
    public String titleSynopsis;
    @SerializedName("coverUrl")
    public String coverUrl;
    /* 浏览数 */
    @SerializedName("browseNum")
    public long browseNum;
    /* 参与数 */
    @SerializedName("partakeNum")
    public long partakeNum;
    /* 讨论数 */
    @SerializedName("discussCount")
    public long discussCount;
    /* 热度 */
    @SerializedName("hotCount")
    public long hotCount;
    /* 热门排名, 0 为未上榜 */
    @SerializedName("num")
    public int num;
    /* 列表中的序号, 0 为未给出 */
    @SerializedName("number")
    public int number;
    /* 置顶文字 */
    @SerializedName("topStr")
    public String topStr;
    /* 1 新, 2 推荐, 3 热 */
    @SerializedName("tag")
    public int tag;
    @SerializedName("isTop")
    public int isTop;
    @SerializedName("isSubscribe")
    public int isSubscribe;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitleSynopsis() {
        return titleSynopsis;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public long getPartakeNum() {
        return partakeNum;
    }

    public long getDiscussCount() {
        return discussCount;
    }

    public long getHotCount() {
        return hotCount;
    }

    public int getNum() {
        return num;
    }

    public int getNumber() {
        return number;
    }

    public String getTopStr() {
        return topStr;
    }

    public int getTag() {
        return tag;
    }

    public boolean isTop() {
        return isTop == 1;
    }

    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
