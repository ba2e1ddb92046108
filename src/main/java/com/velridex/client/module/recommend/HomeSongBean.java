package com.velridex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A song as the home pages show it: name, singer line, cover, learner count and icons, and its
 * first section. The home song answer nests the same class: its data holds the songs.
 */
public class HomeSongBean extends BaseData {
    public int id;
    public int sectionId;
    public String name;
    public String title;
    public String img;
    public String exerciseNum;
    public String[] userIcons;
    public List<HomeSongBean> data;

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

    public List<HomeSongBean> getData() {
        return data;
    }
}
