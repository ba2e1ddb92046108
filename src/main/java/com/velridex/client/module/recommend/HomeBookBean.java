/*
 * Holds one book record as Gson fills it from JSON: an int id, a title, a description, an exercise
 * count kept as a string and a list of sub-book entries. The "data" field nests another
 * HomeBookBean, so one class can read both an outer wrapper and the record inside it. The class
 * also serves as an adapter row.
 */
package com.velridex.client.module.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBookBean extends BaseData implements Serializable,MultiItemEntity {

    @SerializedName("bookId")
    public int bookId;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("exerciseNum")
    public String exerciseNum;
    @SerializedName("bookList")
    public List<HomeBookSubBean> bookList;//课程列表
    /**
     * Gson fills this recursively with the same class; it stays null when the JSON has no "data"
     * key.
     */
    @SerializedName("data")
    public HomeBookBean data;

    public int getBookId() {
        return bookId;
    }

    public List<HomeBookSubBean> getBookList() {
        return bookList;
    }

    public HomeBookBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookList(List<HomeBookSubBean> bookList) {
        this.bookList = bookList;
    }

    public void setData(HomeBookBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExerciseNum(String exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        // A multi-type adapter uses this fixed key to pick the row layout, so every instance
        // reports 5 whatever its fields hold. Another row type that also returns 5 would be drawn
        // with this layout.
        return 5;
    }
}
