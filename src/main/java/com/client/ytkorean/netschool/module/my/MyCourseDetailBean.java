package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/lesson/queryLessonByCourseId and queryLessonByCommodity: a course for this user
 * (bought or not, contract, last lesson studied) with its sections and lessons.
 */
public class MyCourseDetailBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public long courseId;
        public long commotidyId;
        public String courseName;
        public String courseIntroUrl;
        public String courseIntroduce;
        public long applyNum;
        public long studyingNum;
        public int lessonTotalNum;
        /**
         * 0: not bought; 1: bought.
         */
        public int status;
        /**
         * 0: contract not signed; 1: signed.
         */
        public int contractStatus;
        /**
         * 1: the contract must be signed before the lessons play.
         */
        public int coerceSign;
        public int collectNum;
        public long lastLessonId;
        public long lastLessonTime;
        public int lastLessonNumber;
        public List<DataUnitBean> sections;

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = Integer.parseInt(collectNum);
        }

        public long getLastLessonId() {
            return lastLessonId;
        }

        public long getLastLessonTime() {
            return lastLessonTime;
        }

        public int getLastLessonNumber() {
            return lastLessonNumber;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = Integer.parseInt(contractStatus);
        }

        public int getStatus() {
            return status;
        }

        public int getCoerceSign() {
            return coerceSign;
        }

        public List<DataUnitBean> getSections() {
            return sections;
        }

        public long getCommotidyId() {
            return commotidyId;
        }

        public String getCourseIntroUrl() {
            return courseIntroUrl;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public long getApplyNum() {
            return applyNum;
        }

        public long getStudyingNum() {
            return studyingNum;
        }

        public int getLessonTotalNum() {
            return lessonTotalNum;
        }

        /**
         * A section (chapter) of the course.
         */
        public static class DataUnitBean {
            public long id;
            public String title;
            public List<DataSubBean> lessons;

            public List<DataSubBean> getLessons() {
                return lessons;
            }

            /**
             * A lesson: 1 live, 2 recording; its URLs are set only when the user may watch it
             * (isAuthorization 1).
             */
            public static class DataSubBean {
                public int id;
                public long courseId;
                public long sectionId;
                public String subTitle;
                public int lessonsIndex;
                public int lessonType;
                public int isAuthorization;
                public int isCollect;
                public String courseUrl;
                public String recordUrl;
                public long progressFrameTime;
                public long startDate;
                public int domain;

                public int getIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(String isCollect) {
                    this.isCollect = Integer.parseInt(isCollect);
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public int getLessonsIndex() {
                    return lessonsIndex;
                }

                public long getSectionId() {
                    return sectionId;
                }

                public int getId() {
                    return id;
                }

                public long getCourseId() {
                    return courseId;
                }

                public int getIsAuthorization() {
                    return isAuthorization;
                }

                public int getLessonType() {
                    return lessonType;
                }

                public String getCourseUrl() {
                    return courseUrl;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                public long getProgressFrameTime() {
                    return progressFrameTime;
                }

                public int getDomain() {
                    return domain;
                }
            }
        }
    }
}
