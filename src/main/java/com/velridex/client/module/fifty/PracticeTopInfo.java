/*
 * Holds the heading row of a practice list: a title and an isMult int, plus an optional voice URL
 * and word. The three constructors differ only in how many of these they fill. Because it
 * implements MultiItemEntity, a multi-type adapter reads getItemType to pick its layout.
 */
package com.velridex.client.module.fifty;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeTopInfo implements MultiItemEntity {
    public String title;
    public int isMult;
    public String voiceUrl;
    public String word;

    /**
     * Leaves voiceUrl and word null until their setters are called.
     */
    public PracticeTopInfo(String title, int isMult) {
        this.title = title;
        this.isMult = isMult;
    }

    public PracticeTopInfo(String title, int isMult, String voiceUrl) {
        this.title = title;
        this.isMult = isMult;
        this.voiceUrl = voiceUrl;
    }

    public PracticeTopInfo(String title, int isMult, String voiceUrl, String word) {
        this.title = title;
        this.isMult = isMult;
        this.voiceUrl = voiceUrl;
        this.word = word;
    }

    public int getIsMult() {
        return isMult;
    }

    public String getTitle() {
        return title;
    }


    public String getVoiceUrl() {
        return voiceUrl;
    }


    /**
     * Returns the fixed view type 0 for every instance, while PracticeWriteBean in the same
     * package returns 4.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void setIsMult(int isMult) {
        this.isMult = isMult;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
