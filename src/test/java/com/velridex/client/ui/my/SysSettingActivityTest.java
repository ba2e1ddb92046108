package com.velridex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.ApiServer;

/**
 * The settings: avatar, sex and hobby switch saved on the server; cache size and clearing; the
 * version check; the privacy and agreement pages; cancelling the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest {
    private ApiServer server;
    private MeService me;

    @Before
    public void setUp() {
        server = StandInServer.start();
        me = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.hobbySwitch = 0;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the latest chooser dialog (SelectDialog). */
    private static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView());
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void avatarSexAndHobbyAreSavedOnTheServer() throws IOException {
        StandInServer.signIn(server, "13900000811");
        UserDetailBean detail = me.getUser().blockingFirst();
        UserInfoUtils.saveUserInfos(detail.getData());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();

        // Avatar: the gallery row, then the picked picture is uploaded.
        click(activity.editUserIcon);
        choose(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandInServer.idleUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(detail.getData().getIcon(), me.getUser().blockingFirst().getData().getIcon());

        // Sex: the second row is 男生.
        click(activity.editUserSex);
        choose(1);
        StandInServer.idleUntil(() -> "男生".contentEquals(activity.tvSex.getText()));
        assertEquals(1, me.getUser().blockingFirst().getData().getSex());

        // Hobby switch: on as the server has it, a tap turns it off there.
        assertTrue(activity.mHobbySwitch.isChecked());
        click(activity.findViewById(R.id.rl_hobby_switch));
        StandInServer.idleUntil(() -> !activity.mHobbySwitch.isChecked());
        assertEquals("0", me.getUser().blockingFirst().getData().getConfigOpen() + "");
    }

    @Test
    public void cacheVersionAndThePolicyPages() throws IOException {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        assertNotEquals("0B", activity.cacheSize.getText().toString());

        click(activity.userClean);
        click(latestPopup().getContentView().findViewById(R.id.dialog_right));
        StandInServer.idleUntil(() -> "0B".contentEquals(activity.cacheSize.getText()));
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());

        // The server's newest build is this install's own.
        click(activity.rlVersion);
        StandInServer.idleUntil(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.userPrivacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("webUrl").startsWith(activity.getString(R.string.privacy_url)));
        click(activity.userPrivacy2);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constants.userAgreementUrl, agreement.getStringExtra("webUrl"));
    }

    @Test
    public void aNewerBuildIsOfferedAndItsPackageHandedToTheInstaller() {
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 82);
        newer.addProperty("appVersion", "2.8.2");
        newer.addProperty("url", "/files/video.mp4");
        newer.addProperty("decription", "修复已知问题，优化学习体验");
        newer.addProperty("forcibly", 1);
        JsonObject own = server.putSetting("appVersion", newer);
        try {
            SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
            click(activity.rlVersion);
            StandInServer.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
            View prompt = latestPopup().getContentView();
            assertEquals("修复已知问题，优化学习体验",
                    ((TextView) prompt.findViewById(R.id.tv_update_content)).getText().toString());

            click(prompt.findViewById(R.id.tv_update_download));
            StandInServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(AppUtils.getApkDir(), "ytjapaneseClient.apk").length() > 0);
        } finally {
            server.putSetting("appVersion", own);
        }
    }

    @Test
    public void cancellingTheAccountEndsItOnTheServer() {
        String phone = "13900000812";
        JsonObject before = StandInServer.signIn(server, phone);
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandInServer.idleUntil(() -> fragment.userDetail != null);

        SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        click(activity.tvLoginOut);
        click(latestPopup().getContentView().findViewById(R.id.dialog_right));
        StandInServer.idleUntil(() -> BaseApplication.token.isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals("请登录", fragment.username.getText().toString());

        // The phone now signs in as a new user.
        JsonObject after = StandInServer.signIn(server, phone);
        assertNotEquals(before.get("uid").getAsString(), after.get("uid").getAsString());
    }
}
