package com.velridex.client.event;

/**
 * The fifty-sound progress: kana learned today, learned in all and still to learn, and the last
 * studied line (title) with its group (type).
 */
public class FiftyTonesProgressEvent {
    public int todayCount;
    public int learnedCount;
    public int remainCount;
    public String title;
    public String type;

    public FiftyTonesProgressEvent(int todayCount, int learnedCount, int remainCount, String title, String type) {
        this.todayCount = todayCount;
        this.learnedCount = learnedCount;
        this.remainCount = remainCount;
        this.title = title;
        this.type = type;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
