package com.velridex.client.module.song;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The song home: the last section the user practised, the newest song, the learner count and one
 * page of songs. The answer nests the same class: its data holds the header and the page.
 */
public class SongDataBean extends BaseData {
    public SongDataBean data;
    public int lastIngSectionId;
    public String lastIngText;
    public String lastIngName;
    public String backImg;
    public String updateName;
    public long populNum;
    public String role;
    public List<SongDetailDataBean> songPath;

    public SongDataBean getData() {
        return data;
    }

    public int getLastIngSectionId() {
        return lastIngSectionId;
    }

    public String getLastIngText() {
        return lastIngText;
    }

    public String getLastIngName() {
        return lastIngName;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getUpdateName() {
        return updateName;
    }

    public long getPopulNum() {
        return populNum;
    }

    public String getRole() {
        return role;
    }

    public List<SongDetailDataBean> getSongPath() {
        return songPath;
    }
}
