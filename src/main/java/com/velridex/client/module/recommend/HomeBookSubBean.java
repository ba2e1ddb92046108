package com.velridex.client.module.recommend;

import java.io.Serializable;

/**
 * A section of the recommended textbook on the home feed.
 */
public class HomeBookSubBean implements Serializable {
    public int sectionId;
    public String name;
    public String title;
    public String desc;
    public String img;

    public int getSectionId() {
        return sectionId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
