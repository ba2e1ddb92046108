/*
 * Holds one word-match entry: matchCount, content, rightType and answerDrawable, with getters and
 * setters and no logic of its own.
 */
package com.velridex.client.module.fifty;

public class WordMatchBean {
    public int matchCount;
    public String content;
    public int rightType;
    public int answerDrawable;

    /**
     * Leaves answerDrawable at 0, the int default, until setAnswerDrawable is called.
     */
    public WordMatchBean(int matchCount, String content, int rightType) {
        this.matchCount = matchCount;
        this.content = content;
        this.rightType = rightType;
    }

    /**
     * Fills all four fields at once; use this constructor when the entry needs an answerDrawable
     * from the start.
     */
    public WordMatchBean(int matchCount, String content, int rightType, int answerDrawable) {
        this.matchCount = matchCount;
        this.content = content;
        this.rightType = rightType;
        this.answerDrawable = answerDrawable;
    }

    public int getAnswerDrawable() {
        return answerDrawable;
    }

    public String getContent() {
        return content;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public int getRightType() {
        return rightType;
    }

    public void setAnswerDrawable(int answerDrawable) {
        this.answerDrawable = answerDrawable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }
}
