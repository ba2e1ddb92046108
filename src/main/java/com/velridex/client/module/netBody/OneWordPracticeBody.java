package com.velridex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the practice questions of some kana: question type (0 any), how many per kana and
 * the kana ids.
 */
public class OneWordPracticeBody {
    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "size")
    public int size;
    @SerializedName(value = "vocabularyIds")
    public List<Integer> vocabularyIds;

    public OneWordPracticeBody(int type, int size, List<Integer> vocabularyIds) {
        this.type = type;
        this.size = size;
        this.vocabularyIds = vocabularyIds;
    }
}
