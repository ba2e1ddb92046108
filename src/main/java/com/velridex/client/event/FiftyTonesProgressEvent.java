package com.velridex.client.event;

/**
 * The fifty-tones study progress: learned today, learned in all, still to learn, the current row
 * (title) and its group (type).
 */
public class FiftyTonesProgressEvent {

    public int todayCount;
    public int learnedCount;
    public int remainingCount;
    public String title;
    public String type;

    public FiftyTonesProgressEvent(int todayCount, int learnedCount, int remainingCount, String title, String type) {
        this.todayCount = todayCount;
        this.learnedCount = learnedCount;
        this.remainingCount = remainingCount;
        this.title = title;
        this.type = type;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
