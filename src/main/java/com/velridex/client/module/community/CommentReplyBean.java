/*
 * One reply under a comment, filled by Gson from JSON keys that often differ from the Java names,
 * with userId and userIcon each accepting an alternate key. It is the payload type of the
 * single-reply and reply-list response classes and the element type of a comment's reply list.
 * Flags arrive as ints, and only the like flag gets a boolean view.
 */
package com.velridex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * FileName: CommentReplyBean
 * Profile: 回复评论
 */
public class CommentReplyBean implements Serializable {
    @SerializedName("id")
    public int id;

    /* 评论内容 */
    @SerializedName("content")
    public String content;

    /* 评论时间 */
    @SerializedName("createTime")
    public long time;

    /* 回复人uid */
    @SerializedName("replyUid")
    public String replyUid;

    /* 回复 */
    @SerializedName("replyNickName")
    public String replyNickName;

    /* 回复哪条评论 */
    @SerializedName("cid")
    public int cid;

    /* 用户ID */
    @SerializedName(value = "userId", alternate = {"uid"})
    public String userId;

    /* 回复内容 */
    @SerializedName("replyContent")
    public String replyContent;

    /* 用户名 */
    @SerializedName("nickName")
    public String userName;

    /* 头像 */
    @SerializedName(value = "userIcon", alternate = {"icon"})
    public String userIcon;

    /* 是否点赞 */
    @SerializedName("like")
    public int isZan;

    /* 点赞数量 */
    @SerializedName("likeNum")
    public long zanCount;

    /**
     * The values of type are not interpreted anywhere in this class; the field is only stored,
     * returned and printed by toString.
     */
    @SerializedName("type")
    public int type;

    /* 是否大会员 */
    @SerializedName("isMembers")
    public int isMembers;

    public int getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsMembers() {
        return isMembers;
    }

    public int getIsZan() {
        return isZan;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Gson fills userIcon from either the userIcon or the icon key, so callers read the same field
     * whichever key the JSON used.
     */
    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Gson fills userId from either the userId or the uid key, so callers need not check which key
     * arrived.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getZanCount() {
        return zanCount;
    }

    /**
     * 是否点赞
     */
    public boolean isZan() {
        // Only 1 counts as liked. A value of 0, a missing like key and any other number give
        // false.
        return isZan == 1;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMembers(int isMembers) {
        this.isMembers = isMembers;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZanCount(long zanCount) {
        this.zanCount = zanCount;
    }

    @Override
    public String toString() {
        // Lists every field under its Java name rather than its JSON key. String fields are
        // wrapped in single quotes and numbers are printed bare, so a null string shows as 'null'.
        return "CommentReplyBean{" + "id=" + id + ", cid=" + cid + ", content='" + content + '\'' + ", time=" + time + ", replyUid='" + replyUid + '\'' + ", replyNickName='" + replyNickName + '\'' + ", userId='" + userId + '\'' + ", replyContent='" + replyContent + '\'' + ", userName='" + userName + '\'' + ", userIcon='" + userIcon + '\'' + ", isZan=" + isZan + ", zanCount=" + zanCount + ", type=" + type + ", isMembers=" + isMembers + '}';
    }
}
