package com.velridex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** The scene-book list: its header and one page of books. */
public class SceneListInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private HomeBean home;
        private List<BooksBean> books;

        public HomeBean getHome() {
            return home;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        /** The list's header: cover image, title and description. */
        public static class HomeBean {
            private String img;
            private String title;
            private String describe;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }
        }

        /** One scene book with its difficulty (stars). */
        public static class BooksBean {
            private long id;
            private String backUrl;
            private String name;
            private String desc;
            private String author;
            private double degree;

            public long getId() {
                return id;
            }

            public String getBackUrl() {
                return backUrl;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getAuthor() {
                return author;
            }

            public double getDegree() {
                return degree;
            }
        }
    }
}
