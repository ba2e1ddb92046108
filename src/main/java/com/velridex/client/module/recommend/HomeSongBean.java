package com.velridex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The home feed's songs, most practised first; the answer and each song are of this type.
 */
public class HomeSongBean extends BaseData {
    public List<HomeSongBean> data;
    public int id;
    public int sectionId;
    public String name;
    public String title;
    public String img;
    public String exerciseNum;
    public String[] userIcons;

    public List<HomeSongBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String[] getUserIcons() {
        return userIcons;
    }
}
