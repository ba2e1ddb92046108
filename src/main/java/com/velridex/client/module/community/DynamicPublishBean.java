package com.velridex.client.module.community;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * FileName: DynamicPublishBean
 * Profile: 发布动态的草稿, kept as Gson JSON in the preferences.
 */
public class DynamicPublishBean {
    public String Content;
    public List<ImageItem> iData;
    public List<PhotoInfo> mData;
    public VideoBean VideoBean;
    public String OutPutFile;
    public int IsQW;
    public CommunityTopicBean Topic;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<ImageItem> getiData() {
        return iData;
    }

    public void setiData(List<ImageItem> iData) {
        this.iData = iData;
    }

    public List<PhotoInfo> getmData() {
        return mData;
    }

    public void setmData(List<PhotoInfo> mData) {
        this.mData = mData;
    }

    public VideoBean getVideoBean() {
        return VideoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        VideoBean = videoBean;
    }

    public String getOutPutFile() {
        return OutPutFile;
    }

    public void setOutPutFile(String outPutFile) {
        OutPutFile = outPutFile;
    }

    public int getIsQW() {
        return IsQW;
    }

    public void setIsQW(int isQW) {
        IsQW = isQW;
    }

    public CommunityTopicBean getTopic() {
        return Topic;
    }

    public void setTopic(CommunityTopicBean topic) {
        Topic = topic;
    }
}
