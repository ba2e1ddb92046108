package com.client.ytkorean.library_base.module;

import java.util.Map;

/**
 * The app configuration ({@code api/appIndex/appCfg}): download icon, welfare flag, WeChat login
 * switch, the pop-up windows by type, the fifty-tones tool links and the course-refuel settings.
 */
public class AppConfig extends BaseDataT<AppConfig.DataBean> {

    public static class DataBean {
        private DownloadBean download;
        private UserExtendBean userExtend;
        private WxSwitchBean wxSwitch;
        /**
         * Pop-up windows keyed by type, for example "winType7".
         */
        private Map<String, AllWindowData> allWindow;
        private FiftySound fiftySound;
        private CourseRefuelBean courseRefuel;

        public DownloadBean getDownload() {
            return download;
        }

        public UserExtendBean getUserExtend() {
            return userExtend;
        }

        public WxSwitchBean getWxSwitch() {
            return wxSwitch;
        }

        public Map<String, AllWindowData> getAllWindow() {
            return allWindow;
        }

        public FiftySound getFiftySound() {
            return fiftySound;
        }

        public CourseRefuelBean getCourseRefuel() {
            return courseRefuel;
        }

        public static class DownloadBean {
            private String testOverIconUrl;

            public String getTestOverIconUrl() {
                return testOverIconUrl;
            }
        }

        public static class UserExtendBean {
            /**
             * "0" while the new-user welfare has not been taken; sent as a string.
             */
            private String isGet;

            public String getIsGet() {
                return isGet;
            }
        }

        public static class WxSwitchBean {
            /**
             * 1 shows the WeChat login.
             */
            private int wx;

            public int getWx() {
                return wx;
            }
        }

        /**
         * One pop-up window: the WeChat account to add, its message and a mini program path.
         */
        public static class AllWindowData {
            private String winWeixin;
            private String winMsg;
            private String miniprogramPath;

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getWinMsg() {
                return winMsg;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }
        }

        /**
         * Links of the fifty-tones guide and translate tools.
         */
        public static class FiftySound {
            private String guideGoto;
            private String guideText;
            private String guideBottomText;
            private String guideWeiXin;
            private String translateGoto;
            private String translateText;
            private String translateBottomText;
            private String translateWeiXin;
            private String miniprogramPath;

            public String getGuideGoto() {
                return guideGoto;
            }

            public String getGuideText() {
                return guideText;
            }

            public String getGuideBottomText() {
                return guideBottomText;
            }

            public String getGuideWeiXin() {
                return guideWeiXin;
            }

            public String getTranslateGoto() {
                return translateGoto;
            }

            public String getTranslateText() {
                return translateText;
            }

            public String getTranslateBottomText() {
                return translateBottomText;
            }

            public String getTranslateWeiXin() {
                return translateWeiXin;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }
        }

        /**
         * Course-refuel settings: courseSwitch 1 is off; appointmentSwitch 0 books a time, 1 asks
         * for a call.
         */
        public static class CourseRefuelBean {
            private int courseSwitch;
            private int appointmentSwitch;
            private String wx;
            private String advancedCourse;

            public int getCourseSwitch() {
                return courseSwitch;
            }

            public int getAppointmentSwitch() {
                return appointmentSwitch;
            }

            public String getWx() {
                return wx;
            }

            public String getAdvancedCourse() {
                return advancedCourse;
            }
        }
    }
}
