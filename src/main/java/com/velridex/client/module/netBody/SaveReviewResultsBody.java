/*
 * Records one answer result for a word: whether it was correct, a type, the word id and a
 * quetionCode, each under its own JSON key. Two getter names and two setter names reach the same
 * isCorrect field, so either bean naming style reads and writes one value.
 */
package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class SaveReviewResultsBody {

    @SerializedName(value = "isCorrect")
    public boolean isCorrect;
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "wordId")
    public int wordId;
    @SerializedName(value = "quetionCode")
    public int quetionCode;


    /**
     * Boxes the int, so it never returns null.
     */
    public Integer getQuetionCode() {
        return quetionCode;
    }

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

    public void setQuetionCode(int quetionCode) {
        this.quetionCode = quetionCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public SaveReviewResultsBody() {
    }

    /**
     * Leaves quetionCode at 0, which is still sent as "quetionCode":0 because the field is
     * primitive.
     */
    public SaveReviewResultsBody(boolean isCorrect, int type, int wordId) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;
    }

    /**
     * Unboxes its argument, so a null Integer throws NullPointerException; an int argument selects
     * the int overload instead.
     */
    public void setQuetionCode(Integer quetionCode) {
        this.quetionCode = quetionCode;
    }

    public SaveReviewResultsBody(boolean isCorrect, int type, int wordId, int quetionCode) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;
        this.quetionCode = quetionCode;
    }
}
