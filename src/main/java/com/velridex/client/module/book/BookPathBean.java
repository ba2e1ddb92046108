/*
 * Models a list of books. The list is the generic payload of BaseDataT, and each DataBean entry
 * holds string fields from JSON plus a nested list of BookSections. Numeric values arrive as
 * strings, and the int getters convert them on each call: null or empty gives 0, and anything else
 * goes to Integer.parseInt. Setters store the raw strings unchanged, so a bad value only fails
 * when its getter is called.
 */
package com.velridex.client.module.book;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: BookPathBean
 * Profile: 书籍列表
 */
public class BookPathBean extends BaseDataT<List<BookPathBean.DataBean>> implements Serializable {

    /**
     * One book entry. Gson leaves sections null when the JSON omits it, so callers iterating
     * getSections must check for null first.
     */
    public static class DataBean implements Serializable{
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("spread")
        public String spread;
        @SerializedName("sections")
        public List<BookSections> sections;
        @SerializedName("desc")
        public String desc;
        @SerializedName("img")
        public String img;
        @SerializedName("number")
        public String number;
        @SerializedName("kbId")
        public String kbId;
        @SerializedName("title")
        public String title;
        /**
         * The JSON key is doneNum while the Java name is completeNum. Renaming the field keeps the
         * key, but changing the annotation breaks the mapping.
         */
        @SerializedName("doneNum")
        public String completeNum;

        /**
         * Example: "7" gives 7, and null or "" gives 0. " 7" or "7.0" make Integer.parseInt throw
         * NumberFormatException, because only null and empty are screened.
         */
        public int getCompleteNum() {
            if (TextUtils.isEmpty(completeNum)) {
                return 0;
            }
            return Integer.parseInt(completeNum);
        }

        public String getDesc() {
            return desc;
        }

        /**
         * The id is kept as a String but exposed as an int under the same rules as getCompleteNum,
         * so an empty id reads as 0 and can't be told apart from a literal "0".
         */
        public int getId() {
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            return Integer.parseInt(id);
        }

        public String getImg() {
            return img;
        }

        public int getKbId() {
            if (TextUtils.isEmpty(kbId)) {
                return 0;
            }
            return Integer.parseInt(kbId);
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            if (TextUtils.isEmpty(number)) {
                return 0;
            }
            return Integer.parseInt(number);
        }

        public List<BookSections> getSections() {
            return sections;
        }

        public int getSpread() {
            if(TextUtils.isEmpty(spread)){
                return 0;
            }
            return Integer.parseInt(spread);
        }

        public String getTitle() {
            return title;
        }

        public void setCompleteNum(String completeNum) {
            this.completeNum = completeNum;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKbId(String kbId) {
            this.kbId = kbId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSections(List<BookSections> sections) {
            this.sections = sections;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This class is declared without static, so code that builds one by hand must go through
         * an enclosing DataBean instance, as entry.new BookSections().
         */
        public class BookSections implements Serializable{
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("pathId")
            public String pathId;
            @SerializedName("title")
            public String title;
            /**
             * complete is a real boolean in JSON, unlike the numeric fields of this class, which
             * are parsed from strings.
             */
            @SerializedName("complete")
            public boolean complete;

            public int getId() {
                if(TextUtils.isEmpty(id)){
                    return 0;
                }
                return Integer.parseInt(id);
            }

            public String getName() {
                return name;
            }

            /**
             * Uses the same rule as the other int getters: null or empty gives 0, and any other
             * non-integer text throws NumberFormatException.
             */
            public int getPathId() {
                if(TextUtils.isEmpty(pathId)){
                    return 0;
                }
                return Integer.parseInt(pathId);
            }

            public String getTitle() {
                return title;
            }

            public boolean isComplete() {
                return complete;
            }

            public void setComplete(boolean complete) {
                this.complete = complete;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPathId(String pathId) {
                this.pathId = pathId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
