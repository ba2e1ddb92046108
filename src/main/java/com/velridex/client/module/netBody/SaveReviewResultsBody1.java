/*
 * Records one answer result with only isCorrect, type and wordId, so its JSON never carries a
 * quetionCode key. As in SaveReviewResultsBody, isCorrect and isIsCorrect, and setCorrect and
 * setIsCorrect, are alias pairs over one field.
 */
package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class SaveReviewResultsBody1 {

    @SerializedName(value = "isCorrect")
    public boolean isCorrect;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "wordId")
    public int wordId;

    public int getType() {
        return type;
    }

    public int getWordId() {
        return wordId;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isIsCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setIsCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    /**
     * Leaves isCorrect false and both ints at 0 until setters run.
     */
    public SaveReviewResultsBody1() {
    }

    public SaveReviewResultsBody1(boolean isCorrect, int type, int wordId) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;
    }
    public SaveReviewResultsBody1(boolean isCorrect, int type, int wordId, int quetionCode) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;

    }
}
