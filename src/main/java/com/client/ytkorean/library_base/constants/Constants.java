package com.client.ytkorean.library_base.constants;

import android.content.Context;
import android.os.Environment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.net.BaseHttpUrl;

import java.io.File;

/**
 * Shared keys, addresses and storage folders, and the in-memory state of the app config, the
 * festival ad and the logged-in user.
 */
public class Constants {

    /**
     * Intent and bundle keys. Names that one screen writes and another reads are the same key.
     */
    public static final String SECTION_ID = "sectionId";
    public static final String KEY_SECTION_ID = SECTION_ID;
    public static final String EXTRA_ID = SECTION_ID;
    public static final String SECTION_NAME = "sectionName";
    public static final String KEY_SECTION_NAME = SECTION_NAME;
    public static final String KEY_NAME = SECTION_NAME;
    public static final String FROM_PAGE = "fromPage";
    public static final String EXTRA_FROM = FROM_PAGE;
    public static final String KEY_SCENE_TYPE = "sceneType";

    /**
     * The user agreement page, online and bundled.
     */
    public static final String USER_AGREEMENT_URL = BaseHttpUrl.BaseURL.BASE_URL + "static/user_agreement.html";
    public static final String userAgreementUrl = USER_AGREEMENT_URL;
    public static final String USER_AGREEMENT_OFFLINE_URL = "file:///android_asset/user_agreement.html";
    public static final String USER_AGREEMENT_URL_OFFLINE = USER_AGREEMENT_OFFLINE_URL;
    public static final String userAgreementOfflineUrl = USER_AGREEMENT_OFFLINE_URL;
    /**
     * Appended to the privacy page address instead of version and channel when offline.
     */
    public static final String PRIVACY_URL_OFFLINE = "&offline=1";
    public static final String OFFLINE_PRIVACY_SUFFIX = PRIVACY_URL_OFFLINE;
    public static final String privacyOfflineSuffix = PRIVACY_URL_OFFLINE;
    public static final String PRIVACY_OFFLINE_PARAMS = PRIVACY_URL_OFFLINE;

    /**
     * The share page of a community dynamic; the dynamic id is appended.
     */
    public static final String SHARE_BASE_URL = BaseHttpUrl.BaseURL.BASE_URL + "static/share/dynamic.html?id=";
    public static final String DYNAMIC_SHARE_URL = SHARE_BASE_URL;
    public static final String COMMUNITY_SHARE_URL = SHARE_BASE_URL;

    /**
     * Public folder for saved pictures, ending in "/".
     */
    public static final String IMAGE_SAVE_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/velridex/";

    /**
     * The app config read at start-up and after login.
     */
    public static class AppConfig {
        public static final String APP_LOGO = BaseHttpUrl.BaseURL.BASE_URL + "static/app_logo.png";
        public static String downloadIconUrl = "";
        public static String allWindowJson = "";
        public static int isGet;
        public static int wxSwitch;
        public static int appStatus;
    }

    /**
     * The festival ad of the home screen.
     */
    public static class FestivalAD {
        public static String prizeImage = "";
        public static String jumpUrl = "";
        public static String extendString = "";
        public static String miniprogramPath = "";
        public static int prizeOpen;
        public static String button = "";
        public static int show;
        public static String imageUrl = "";
        public static String id = "";
        public static String adId = "";
        public static String name = "";
        public static String type = "";
        public static String coverUrl = "";
        public static String reportTag = "";
        public static String shareUrl = "";
    }

    /**
     * The logged-in user, filled from the user detail answer.
     */
    public static class User {
        public static String userId = "";
        public static String nickName = "";
        public static String icon = "";
        public static int sex;
        public static String desc = "";
        public static String phone = "";
        /**
         * 1 for a VIP member.
         */
        public static int vipStatus;
        public static int isOldMembers;
        public static String vipEndTime = "";
        public static int configOpen;
        public static int hobbySwitch;
        public static int buySwitch;
        public static int singEnergy;
        public static int dubEnergy;
        /**
         * Free dubbing and singing tries left to a user who is not a member.
         */
        public static int freeDubCount;
        public static int singTrialCount;
        public static OnlineStatusBean onlineStatusBean;
    }

    /**
     * Player settings.
     */
    public static class SP {
        public static float playSpeed = 1.0f;
    }

    /**
     * The app's own file folder (external if mounted, else internal), ending in "/".
     */
    public static String getFilePath() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getVideoDir() {
        return makeDir(getFilePath() + "video/");
    }

    /**
     * Folder of the downloaded files of one dialogue scene.
     */
    public static String getSceneDir(Context context, long workId) {
        return makeDir(getFilePath() + "scene/" + workId + "/");
    }

    /**
     * Folder of the shared resources of the fifty-sound game.
     */
    public static String getFiftyGameDir(Context context) {
        return makeDir(getFilePath() + "fiftygame/");
    }

    public static String getDownloadDir(Context context) {
        return getFiftyGameDir(context);
    }

    public static String getResourceDir(Context context) {
        return getFiftyGameDir(context);
    }

    /**
     * Folder of the files of one game of the fifty-sound game.
     */
    public static String getFiftyGameItemDir(Context context, String itemId) {
        return makeDir(getFiftyGameDir(context) + itemId + "/");
    }

    public static String getGameDir(Context context, String gameId) {
        return getFiftyGameItemDir(context, gameId);
    }

    private static String makeDir(String path) {
        new File(path).mkdirs();
        return path;
    }
}
