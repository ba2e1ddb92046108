package com.client.ytkorean.library_base.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached kana of the kana game.
 */
@Entity(tableName = "fiftygamevocabularyrecord")
public class FiftyGameVocabularyRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String vocabularyId;
    public String hiraganaWord;
    public String katakanaWord;
    public String hiraganaFromImg;
    public String katakanaFromImg;
    public String hierarchyId;
    public String rome;
    public String audioUrl;
    public int isLock;
    public int isReviewed;
    public int orderNumber;
    public int itemType;
}
