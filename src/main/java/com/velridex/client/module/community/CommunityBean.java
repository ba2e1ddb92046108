/*
 * Models one community post as Gson reads it: author, topic, text, counters, an optional video, a
 * picture list and the latest comment. That comment is a CommunityCommentBean with its own reply
 * list, and CommunityDetailBean wraps a post as its payload. State flags arrive as ints, and
 * isFollow, isQW and isZan turn them into booleans by testing for exactly 1. The nested VideoBean
 * and PicBean keep width and height as strings and parse them to double on each getter call,
 * returning 0 when StringUtils.isNumber rejects the string.
 */
package com.velridex.client.module.community;

import android.text.TextUtils;

import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: CommunityBean
 * Profile: 帖子
 */
public class CommunityBean implements Serializable {
    @SerializedName("id")
    public int id;

    /* 用户uid */
    @SerializedName("uid")
    public String uid;

    /* 用户昵称 */
    @SerializedName("nickname")
    public String nikeName;

    /* 话题ID */
    @SerializedName("tid")
    public int tid;

    /**
     * Filled from the title key. Its accessors keep the tTitle spelling as gettTitle and
     * settTitle, so renaming the field also renames them for every caller.
     */
    @SerializedName("title")
    public String tTitle;

    /*是否已关注*/
    @SerializedName("focuState")
    public int isFollow;

    /* 是否大会员 */
    @SerializedName("isMembers")
    public int isMembers;

    /*是否已点赞*/
    @SerializedName("likeState")
    public int isZan;

    /* 文字内容 */
    @SerializedName("textContent")
    public String content;

    /* 点赞数量 */
    @SerializedName("likeNum")
    public long zanCount;

    /* 评论数量 */
    @SerializedName("commentNum")
    public long commentCount;

    /* 动态创建时间 */
    @SerializedName("createTime")
    public long time;

    /* 视频数据 */
    @SerializedName("korDynamicVideoEntity")
    public VideoBean video;

    /* 图片数据 */
    @SerializedName("img")
    public List<PicBean> listPic;

    /* 是否是问答 1：问答 */
    @SerializedName("question")
    public int isQW;

    @SerializedName("icon")
    public String icon;

    /* 用户最后一条评论 */
    @SerializedName("comment")
    public CommunityCommentBean commentLast;

    public long getCommentCount() {
        return commentCount;
    }

    public CommunityCommentBean getCommentLast() {
        return commentLast;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * isMembers has no boolean helper, unlike isFollow, so callers compare the int themselves.
     */
    public int getIsMembers() {
        return isMembers;
    }

    public int getIsQW() {
        return isQW;
    }

    public int getIsZan() {
        return isZan;
    }

    public List<PicBean> getListPic() {
        return listPic;
    }

    public String getNikeName() {
        return nikeName;
    }

    public int getTid() {
        return tid;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public VideoBean getVideo() {
        return video;
    }

    public long getZanCount() {
        return zanCount;
    }

    public String gettTitle() {
        return tTitle;
    }

    /**
     * True only for 1. A missing focuState key leaves the default 0 and reads as not followed, and
     * values like 2 also read as false.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }

    /**
     * Uses the same exactly-1 test on isQW; any other value, including a missing key, gives false.
     */
    public boolean isQW() {
        return isQW == 1;
    }

    public boolean isZan() {
        return isZan == 1;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentLast(CommunityCommentBean commentLast) {
        this.commentLast = commentLast;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMembers(int isMembers) {
        this.isMembers = isMembers;
    }

    public void setIsQW(int isQW) {
        this.isQW = isQW;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setListPic(List<PicBean> listPic) {
        this.listPic = listPic;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setZanCount(long zanCount) {
        this.zanCount = zanCount;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    @Override
    public String toString() {
        // video, listPic and commentLast are printed through their own toString. VideoBean,
        // PicBean and CommunityCommentBean do not override it, so those parts show as class name
        // and hash code rather than field values.
        return "CommunityBean{" + "id=" + id + ", uid='" + uid + '\'' + ", nikeName='" + nikeName + '\'' + ", tid=" + tid + ", tTitle='" + tTitle + '\'' + ", isFollow=" + isFollow + ", isZan=" + isZan + ", content='" + content + '\'' + ", zanCount=" + zanCount + ", commentCount=" + commentCount + ", time=" + time + ", video=" + video + ", listPic=" + listPic + ", isQW=" + isQW + ", icon='" + icon + '\'' + ", isMembers=" + isMembers + ", commentLast=" + commentLast + '}';
    }

    /**
     * The video attached to a post. Its numeric fields come straight from JSON, except height and
     * with, which stay strings until read.
     */
    public static class VideoBean implements Serializable {
        /* 视频链接的ID */
        @SerializedName("id")
        public int id;

        /* 所属动态的ID */
        @SerializedName("dynamicId")
        public int dynamicId;

        /* 视频链接 */
        @SerializedName("url")
        public String url;

        /* 视频时长 */
        @SerializedName("longTime")
        public long longTime;

        /* 播放量 */
        @SerializedName("playNum")
        public long playNum;

        /* 高度 */
        @SerializedName("height")
        public String height;

        /* 宽度 */
        @SerializedName("with")
        public String with;

        public int getDynamicId() {
            return dynamicId;
        }

        /**
         * If StringUtils.isNumber accepts "720", the result is 720.0. A string it rejects gives 0,
         * and whatever it accepts goes to Double.parseDouble, so isNumber's rules decide whether
         * the parse can throw.
         */
        public double getHeight() {
            if (!StringUtils.isNumber(height)) {
                return 0;
            }
            return Double.parseDouble(height);
        }

        public int getId() {
            return id;
        }

        public long getLongTime() {
            return longTime;
        }

        public long getPlayNum() {
            return playNum;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Both the JSON key and the field are spelled with. The string is converted under the same
         * rule as getHeight.
         */
        public double getWith() {
            if (!StringUtils.isNumber(with)) {
                return 0;
            }
            return Double.parseDouble(with);
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLongTime(long longTime) {
            this.longTime = longTime;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWith(String with) {
            this.with = with;
        }
    }

    /**
     * One picture of a post. It carries two independent size pairs: height and width as strings
     * parsed to double, and wide and high as ints returned unchanged. Nothing here keeps the two
     * pairs in agreement.
     */
    public static class PicBean implements Serializable {
        @SerializedName("id")
        public int id;

        /* 所属动态的ID */
        @SerializedName("did")
        public int dynamicId;

        /* 图片链接的地址 */
        @SerializedName("img")
        public String imageUrl;

        /* 高度 */
        @SerializedName("height")
        public String height;

        /* 宽度 */
        @SerializedName("width")
        public String width;

        /* 宽 */
        @SerializedName("wide")
        public int wide;

        /* 高 */
        @SerializedName("high")
        public int high;

        /**
         * Has no SerializedName. It is set through setGif and stays false until set.
         */
        public boolean isGif;

        public int getDynamicId() {
            return dynamicId;
        }

        public double getHeight() {
            if (!StringUtils.isNumber(height)) {
                return 0;
            }
            return Double.parseDouble(height);
        }

        public int getHigh() {
            return high;
        }

        public int getId() {
            return id;
        }

        /**
         * 获取图片名字
         */
        public String getImageName() {
            // Returns the text after the last slash. For example, "a/b/c.jpg" splits to [a, b,
            // c.jpg] and gives "c.jpg", and "a/b/" gives "b" because split drops trailing empty
            // strings. "/" splits to an empty array, so the length check returns "", and a url
            // with no slash is returned whole.
            if (TextUtils.isEmpty(imageUrl)) {
                return "";
            }
            String[] ss = imageUrl.split("/");
            if (ss.length > 0) {
                return ss[ss.length - 1];
            }
            return "";
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWide() {
            return wide;
        }

        /**
         * Reads the string width, not the int wide, and the two can hold different values.
         */
        public double getWidth() {
            if (!StringUtils.isNumber(width)) {
                return 0;
            }
            return Double.parseDouble(width);
        }

        public boolean isGif() {
            return isGif;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        /**
         * With isGif and setGif as accessors, JavaBeans introspection sees the property under the
         * name gif rather than isGif.
         */
        public void setGif(boolean gif) {
            isGif = gif;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWide(int wide) {
            this.wide = wide;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
