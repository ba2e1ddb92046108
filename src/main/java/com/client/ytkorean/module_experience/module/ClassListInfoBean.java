package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The classroom tab's course groups: 0 intro and live class, 1 self study, 2 supervised courses
 * (with their detail), 3 free courses.
 */
public class ClassListInfoBean extends BaseDataT<List<ClassListInfoBean.DataBean>> {

    public static class DataBean {
        private List<CurriculumViewsBean> curriculumViews;

        public List<CurriculumViewsBean> getCurriculumViews() {
            return curriculumViews;
        }

        public static class CurriculumViewsBean {
            private int id;
            private int type;
            private String title;
            private String color;
            private String content;
            private String subContent;
            private String image;
            private String bgColor;
            private int superviseId;
            private SuperviseViewBean detail;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getColor() {
                return color;
            }

            public String getContent() {
                return content;
            }

            public String getSubContent() {
                return subContent;
            }

            public String getImage() {
                return image;
            }

            public String getBgColor() {
                return bgColor;
            }

            public int getSuperviseId() {
                return superviseId;
            }

            public SuperviseViewBean getDetail() {
                return detail;
            }

            /**
             * A supervised course: its service pictures (comma-separated), its navigation tabs
             * and the study steps under them.
             */
            public static class SuperviseViewBean {
                private String imageUrls;
                private List<SuperviseNavigationDomainsBean> superviseNavigationDomains;
                private List<TitleDomainListBean> titleDomainList;

                public String getImageUrls() {
                    return imageUrls;
                }

                public List<SuperviseNavigationDomainsBean> getSuperviseNavigationDomains() {
                    return superviseNavigationDomains;
                }

                public List<TitleDomainListBean> getTitleDomainList() {
                    return titleDomainList;
                }

                public static class SuperviseNavigationDomainsBean {
                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }

                public static class TitleDomainListBean {
                    private int id;
                    private int navigationId;
                    private String step;
                    private String title;
                    private List<String> contentList;

                    public int getId() {
                        return id;
                    }

                    public int getNavigationId() {
                        return navigationId;
                    }

                    public String getStep() {
                        return step;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public List<String> getContentList() {
                        return contentList;
                    }
                }
            }
        }
    }
}
