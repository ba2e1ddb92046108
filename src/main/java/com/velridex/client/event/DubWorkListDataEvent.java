/*
 * Carries one of three payload shapes. The constructor used sets the shape, and type records which
 * one it is. One shape holds a result code, a count and a success flag. One holds a position and a
 * work list. One holds a position, four bounds and a work list. Readers should check type first,
 * since fields that a constructor leaves unset keep their defaults of 0, null or false.
 */
package com.velridex.client.event;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubWorkListDataEvent {

    public int position;
    /**
     * Set by each constructor: 3 for the result form, 1 for the list form and 2 for the form with
     * bounds.
     */
    public int type;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public List<PopularVideoBean.DataBean.VideoUserWorksBean> works;
    public int code;
    public int count;
    public boolean success;

    public DubWorkListDataEvent(int code, int count, boolean success) {
        this.type = 3;
        this.code = code;
        this.count = count;
        this.success = success;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getWorks() {
        return works;
    }

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public DubWorkListDataEvent(int position, List<PopularVideoBean.DataBean.VideoUserWorksBean> lists) {
        this.type = 1;
        this.position = position;
        this.works = lists;
    }

    public DubWorkListDataEvent(int position,int left,int top,int right,int bottom, List<PopularVideoBean.DataBean.VideoUserWorksBean> lists) {
        this.type = 2;
        this.position = position;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.works = lists;
    }
}
