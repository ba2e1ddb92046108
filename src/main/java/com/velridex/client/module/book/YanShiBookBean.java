/*
 * Describes a book or category node whose data field holds child nodes of the same type, so one
 * object can carry a tree of any depth. Counts, id, level and type arrive as strings and most are
 * parsed to int on read, with null or empty giving 0. Setters store the strings as given.
 */
package com.velridex.client.module.book;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YanShiBookBean extends BaseData implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    /**
     * Children use this same class, so each child may have its own data list. The list is null
     * when the key is absent, which ends that branch.
     */
    @SerializedName("data")
    public List<YanShiBookBean> data;
    /* 描述 */
    @SerializedName("desc")
    public String desc;
    /* 图片 */
    @SerializedName("img")
    public String img;
    /* 等级 */
    @SerializedName("level")
    public String level;
    /* 课程数 */
    @SerializedName("courseNum")
    public String courseNum;
    /* 练习数 */
    @SerializedName("exerciseNum")
    public String exerciseNum;

    public int getCourseNum() {
        if(TextUtils.isEmpty(courseNum)){
            return 0;
        }
        return Integer.parseInt(courseNum);
    }

    public List<YanShiBookBean> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Unlike getCourseNum, this returns the raw string without parsing, so callers get null or ""
     * unchanged and must convert the value themselves.
     */
    public String getExerciseNum() {
        return exerciseNum;
    }

    public int getId() {
        if(TextUtils.isEmpty(id)){
            return 0;
        }
        return Integer.parseInt(id);
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        if(TextUtils.isEmpty(level)){
            return 0;
        }
        return Integer.parseInt(level);
    }

    public String getName() {
        return name;
    }

    /**
     * type is parsed like id: "2" gives 2, null gives 0, and text such as "a" throws
     * NumberFormatException.
     */
    public int getType() {
        if(TextUtils.isEmpty(type)){
            return 0;
        }
        return Integer.parseInt(type);
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setData(List<YanShiBookBean> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExerciseNum(String exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
