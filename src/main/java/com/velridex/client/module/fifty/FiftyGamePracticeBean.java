/*
 * Models a list of practice questions: the BaseDataT wrapper holds an ArrayList of DataBean, each
 * question with a type, word id, text, options, a handwriting value and a time. DataBean and its
 * OptionsBean are Parcelable with matching write and read orders, while the outer bean's parcel
 * methods carry no data. Types 7 to 10 mark handwriting questions: DataBean.isWrite tests the
 * question's type and OptionsBean.getItemType tests the option's own type, so a multi-type list
 * adapter can pick a layout per option.
 */
package com.velridex.client.module.fifty;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FiftyGamePracticeBean extends BaseDataT<ArrayList<FiftyGamePracticeBean.DataBean>> implements Parcelable {

    public FiftyGamePracticeBean(Parcel in) {

    }

    public static final Creator<FiftyGamePracticeBean> CREATOR = new Creator<FiftyGamePracticeBean>() {
        @Override
        public FiftyGamePracticeBean createFromParcel(Parcel in) {
            return new FiftyGamePracticeBean(in);
        }

        @Override
        public FiftyGamePracticeBean[] newArray(int size) {
            return new FiftyGamePracticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static class DataBean implements Parcelable {
        /**
         * type 题目类型，7-10 为手写题
         * wordId 单词id
         * title 标题
         * options 选项
         * writeNumber 手写数字
         */
        @SerializedName("type")
        public int                           type;
        @SerializedName("wordId")
        public int                           wordId;
        @SerializedName("topic")
        public String                        topic;
        @SerializedName("title")
        public String                        title;
        @SerializedName("options")
        public List<OptionsBean>             options;
        @SerializedName("writeNumber")
        public String                        writeNumber;
        /**
         * Initialised to 5 and, when unparceled, replaced by the value read from the stream.
         */
        @SerializedName("testTime")
        public int                           testTime = 5;

        /**
         * Reads in writeToParcel's order: wordId, topic, title, type, options, writeNumber,
         * testTime; moving one field on only one side corrupts every field after it.
         */
        public DataBean(Parcel in) {
            wordId = in.readInt();
            topic = in.readString();
            title = in.readString();
            type = in.readInt();
            // Pairs with writeTypedList; a null options list written there reads back as null
            // rather than an empty list.
            options = in.createTypedArrayList(OptionsBean.CREATOR);
            writeNumber = in.readString();
            testTime = in.readInt();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild questions from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<OptionsBean> getOptions() {
            return options;
        }

        public int getTestTime() {
            return testTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public int getType() {
            return type;
        }

        public int getWordId() {
            return wordId;
        }

        public String getWriteNumber() {
            return writeNumber;
        }

        /**
         * Inclusive range 7 to 10, e.g. type 8 gives true while 6 or 11 gives false.
         */
        public boolean isWrite() {
            return type == 7 || type == 8 ||
                    type == 9 || type == 10;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setTestTime(int testTime) {
            this.testTime = testTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWordId(int wordId) {
            this.wordId = wordId;
        }

        public void setWriteNumber(String writeNumber) {
            this.writeNumber = writeNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wire order shared with the Parcel constructor; topic and title come before type even
         * though type is declared first.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(wordId);
            dest.writeString(topic);
            dest.writeString(title);
            dest.writeInt(type);
            dest.writeTypedList(options);
            dest.writeString(writeNumber);
            dest.writeInt(testTime);

        }

        /**
         * Answer option shown in a list; MultiItemEntity lets the adapter choose a layout from
         * getItemType.
         */
        public static class OptionsBean implements Parcelable, MultiItemEntity {

            @SerializedName("option")
            public String  option;
            @SerializedName("isCorrect")
            public boolean isCorrect;
            @SerializedName("type")
            public int     type;

            /**
             * Empty constructor, usable directly and by Gson when it instantiates options.
             */
            public OptionsBean() {
            }

            /**
             * Reads type, option, then isCorrect, matching writeToParcel; the boolean travels as a
             * byte where any non-zero value means true.
             */
            public OptionsBean(Parcel in) {
                type = in.readInt();
                option = in.readString();
                isCorrect = in.readByte() != 0;
            }

            /**
             * Passed to createTypedArrayList in DataBean's Parcel constructor to rebuild each
             * option.
             */
            public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
                @Override
                public OptionsBean createFromParcel(Parcel in) {
                    return new OptionsBean(in);
                }

                @Override
                public OptionsBean[] newArray(int size) {
                    return new OptionsBean[size];
                }
            };

            /**
             * Uses the option's own type, not the enclosing question's, so an option with type 9
             * returns 1 and one with type 3 returns 0.
             */
            @Override
            public int getItemType() {
                if (type == 7 || type == 8 || type == 9 || type == 10) {
                    return 1;  //书写题选项
                } else {
                    return 0; //普通选项
                }
            }

            public String getOption() {
                return option;
            }

            public int getType() {
                return type;
            }

            public boolean isIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(boolean isCorrect) {
                this.isCorrect = isCorrect;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The boolean is packed into one byte, 1 for true and 0 for false, for the constructor
             * above to read.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
                dest.writeString(option);
                dest.writeByte((byte) (isCorrect ? 1 : 0));
            }

        }
    }
}
