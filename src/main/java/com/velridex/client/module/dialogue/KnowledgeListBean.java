package com.velridex.client.module.dialogue;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A lesson section's knowledge: its sentence pattern and grammar, and its words with their
 * readings and audio.
 */
public class KnowledgeListBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public Knowledge knowledge;
        public List<Word> list;

        public Knowledge getKnowledge() {
            return knowledge;
        }

        public List<Word> getList() {
            return list;
        }
    }

    public static class Knowledge {
        public String sentencePattern;
        public String grammar;

        public String getSentencePattern() {
            return sentencePattern;
        }

        public String getGrammar() {
            return grammar;
        }
    }

    public static class Word {
        public int id;
        public String word;
        public String kana;
        public String rome;
        public String meaning;
        public String audio;

        public String getWord() {
            return word;
        }

        public String getKana() {
            return kana;
        }

        public String getRome() {
            return rome;
        }

        public String getMeaning() {
            return meaning;
        }

        public String getAudio() {
            return audio;
        }
    }
}
