/*
 * Event carrying a pager index. ForeignLoginActivity.changeViewPager passes this index to
 * setCurrentItem.
 */
package com.client.ytkorean.foreignlogin.event;

public class ChangePagerEvent {
    /*
     * 切换用户ViewPager页面
     */
    public int position;

    public ChangePagerEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
