/*
 * Holds one writing-practice item in a multi-type list. The writeNumber comes from the
 * constructor. The answer, isSubmit and isRight fields start as null, 0 and false, and change only
 * through the setters or direct field writes.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeWriteBean implements MultiItemEntity {

    public String writeNumber;

    public String answer;
    public int isSubmit;
    public boolean isRight;

    public PracticeWriteBean(String writeNumber) {
        this.writeNumber = writeNumber;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Returns the fixed view type 4 for every instance, which a multi-type adapter uses to choose
     * this item's layout.
     */
    @Override
    public int getItemType() {
        return 4;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public String getWriteNumber() {
        return writeNumber;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setWriteNumber(String writeNumber) {
        this.writeNumber = writeNumber;
    }
}
