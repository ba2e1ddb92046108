/*
 * Gson model for a scene-info response: it binds the base type's parameter to DataBean, which
 * holds the scene's descriptive strings, its sections and its resource packages. DataBean keeps
 * several numeric values as strings and converts them on read: actor sex and id to int,
 * participate to long, resNowVer to double, each returning 0 for null or empty text. Sections and
 * their words form a two-level list for an expandable multi-type adapter, where sections report
 * item type 0 and words item type 1. PackagesBean pairs a resource URL with a numeric version.
 */
package com.velridex.client.module.scene;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneInfoBean extends BaseDataT<SceneInfoBean.DataBean> {


    /**
     * Every field here is annotated with its own name, so renaming a Java field does not change
     * the JSON key it reads.
     */
    public static class DataBean {

        @SerializedName("actorName")
        public String actorName;
        @SerializedName("actorSex")
        public String actorSex;
        @SerializedName("author")
        public String author;
        @SerializedName("backUrl")
        public String backUrl;
        @SerializedName("degree")
        public String degree;
        @SerializedName("desc")
        public String desc;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("newestSection")
        public String newestSection;
        @SerializedName("participate")
        public String participate;
        /**
         * Stored as text; getResNowVer turns it into a double.
         */
        @SerializedName("resNowVer")
        public String resNowVer;
        @SerializedName("sections")
        public List<SectionsBean> sections;
        @SerializedName("packages")
        public List<PackagesBean> packages;
        @SerializedName("sourceH5")
        public String sourceH5;

        public String getActorName() {
            return actorName;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", and both give 0. "1" gives 1, but text
         * that is not a plain integer, such as " 1" or a word, throws an uncaught
         * NumberFormatException.
         */
        public int getActorSex() {
            if (TextUtils.isEmpty(actorSex)) return 0;
            return Integer.parseInt(actorSex);
        }

        public String getAuthor() {
            return author;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getDegree() {
            return degree;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * The id arrives as a string, so setId takes a String. "42" gives 42, while "3000000000"
         * is outside int range and throws NumberFormatException.
         */
        public int getId() {
            if (TextUtils.isEmpty(id)) return 0;
            return Integer.parseInt(id);
        }

        public String getName() {
            return name;
        }

        public String getNewestSection() {
            return newestSection;
        }

        /**
         * Parsed as a long, so a count such as "3000000000" that overflows int still works; null
         * or empty gives 0.
         */
        public long getParticipate() {
            if (TextUtils.isEmpty(participate)) return 0;
            return Long.parseLong(participate);
        }

        /**
         * "1.5" gives 1.5, and null or empty gives 0. The result is a double, the same type as
         * PackagesBean.resVer, so the two compare numerically.
         */
        public double getResNowVer() {
            if (TextUtils.isEmpty(resNowVer)) return 0;
            return Double.parseDouble(resNowVer);
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public String getSourceH5() {
            return sourceH5;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }

        public void setActorSex(String actorSex) {
            this.actorSex = actorSex;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewestSection(String newestSection) {
            this.newestSection = newestSection;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public void setResNowVer(String resNowVer) {
            this.resNowVer = resNowVer;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        public void setSourceH5(String sourceH5) {
            this.sourceH5 = sourceH5;
        }

        /**
         * A top-level row in an expandable list, built on the adapter library's expandable base
         * typed to WordsBean. The words field is separate from the child list the base class
         * keeps, and nothing in this class adds words to it, so expansion shows only children
         * placed in that base list.
         */
        public static class SectionsBean extends AbstractExpandableItem<SectionsBean.WordsBean> implements MultiItemEntity {

            public long id;
            public int order;
            public int bookId;
            public String name;
            public List<WordsBean> words;

            public int getBookId() {
                return bookId;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setWords(List<WordsBean> words) {
                this.words = words;
            }

            /**
             * Level 0 marks this as the top of the hierarchy.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * The value must differ from WordsBean's 1 so the multi-type adapter picks a different
             * layout for sections and words.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * A child row under a section, with item type 1. Its sectionId holds the parent
             * section's id as an int, while SectionsBean.id is a long.
             */
            public static class WordsBean implements MultiItemEntity {

                public long id;
                public String name;
                public String icon;
                public int sectionId;//章节id
                public int status;
                public String sourceJumpH5;
                public String sourceJumpHint;//引导文案
                public int order;

                public String getIcon() {
                    return icon;
                }

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getOrder() {
                    return order;
                }

                public int getSectionId() {
                    return sectionId;
                }

                public String getSourceJumpH5() {
                    return sourceJumpH5;
                }

                public String getSourceJumpHint() {
                    return sourceJumpHint;
                }

                public int getStatus() {
                    return status;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public void setSectionId(int sectionId) {
                    this.sectionId = sectionId;
                }

                public void setSourceJumpH5(String sourceJumpH5) {
                    this.sourceJumpH5 = sourceJumpH5;
                }

                public void setSourceJumpHint(String sourceJumpHint) {
                    this.sourceJumpHint = sourceJumpHint;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public void setPackages(List<PackagesBean> packages) {
            this.packages = packages;
        }

        /**
         * Unlike DataBean, these fields have no annotations, so their names must match the JSON
         * keys. resVer is read directly as a JSON number into a double.
         */
        public static class PackagesBean {
            public String resUrl;
            public double resVer;

            public String getResUrl() {
                return resUrl;
            }

            public double getResVer() {
                return resVer;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setResVer(double resVer) {
                this.resVer = resVer;
            }
        }
    }
}
