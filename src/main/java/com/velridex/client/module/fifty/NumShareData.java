/*
 * Mutable holder for a test name, a total question count, a correct count and a time. It has no
 * JSON annotations and derives nothing, so any ratio, such as rightNum 8 of allCount 10, is not
 * computed here.
 */
package com.velridex.client.module.fifty;

public class NumShareData {

    public String testName;
    public int allCount;// 总共的题量
    public int rightNum;// 答对的数量
    public int time;// 花费的时间

    public int getAllCount() {
        return allCount;
    }

    public int getRightNum() {
        return rightNum;
    }

    public String getTestName() {
        return testName;
    }

    public int getTime() {
        return time;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
