/*
 * Models one comment on a post, with its replies as CommentReplyBean entries in commentSubList;
 * the same type also serves as a post's latest-comment field. CommunityCommentItemBean and
 * CommunityCommentListBean wrap one comment or a list of them as their payload. Several fields map
 * from JSON keys that differ from the Java names, such as replyNum into totalCount and
 * commentReplys into commentSubList.
 */
package com.velridex.client.module.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: CommunityCommentBean
 * Profile: 评论
 */
public class CommunityCommentBean implements Serializable {
    @SerializedName("id")
    public int id;

    /* 评论内容 */
    @SerializedName("content")
    public String content;

    /* 评论时间 */
    @SerializedName("createTime")
    public long time;

    /* 用户ID */
    @SerializedName("uid")
    public String userId;

    /* 用户名 */
    @SerializedName("nickName")
    public String userName;

    /* 头像 */
    @SerializedName("userIcon")
    public String userIcon;

    /* 是否点赞 */
    @SerializedName("like")
    public int isZan;

    /* 点赞数量 */
    @SerializedName("likeNum")
    public long zanCount;

    /* 动态id */
    @SerializedName("did")
    public int did;

    /* 回复数量 */
    @SerializedName("replyNum")
    public long totalCount;

    /* 是否大会员 */
    @SerializedName("isMembers")
    public int isMembers;

    /* 回复列表 */
    @SerializedName("commentReplys")
    public List<CommentReplyBean> commentSubList;

    /**
     * Returns the held list itself, or null when the JSON lacks commentReplys, so changes made
     * through the returned list change this bean.
     */
    public List<CommentReplyBean> getCommentSubList() {
        return commentSubList;
    }

    public String getContent() {
        return content;
    }

    public int getDid() {
        return did;
    }

    public int getId() {
        return id;
    }

    /**
     * isMembers stays an int with no boolean helper, so callers compare the value themselves.
     */
    public int getIsMembers() {
        return isMembers;
    }

    public int getIsZan() {
        return isZan;
    }

    public long getTime() {
        return time;
    }

    /**
     * totalCount comes from replyNum and is stored separately from commentSubList. Nothing here
     * keeps it equal to the list's size.
     */
    public long getTotalCount() {
        return totalCount;
    }

    public String getUserIcon() {
        return userIcon;
    }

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
        // Only 1 reads as liked. A missing like key leaves 0, and any other number also gives
        // false.
        return isZan == 1;
    }


    public void setCommentSubList(List<CommentReplyBean> commentSubList) {
        this.commentSubList = commentSubList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDid(int did) {
        this.did = did;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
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
}
