package com.velridex.client.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.module_experience.ui.experience.ExperienceFragment;
import com.google.gson.JsonObject;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.fragment.CommunityFragment;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.fiftytones.FiftyTonesFragment;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.my.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

/** The start's branches: declining the consent, a second start, a dubid link, a forced update, the main screen's tabs and back key. */
@RunWith(RobolectricTestRunner.class)
public class StartBranchesTest {

    @Before
    public void setUp() {
        StandInServer.start();
        SharedPreferenceUtil.getInstance().setAgreePrivacy(true);
        SharedPreferenceUtil.getInstance().put("SPLASH_VERSION", 1);
    }

    @Test
    public void secondStartSkipsConsentAndGuideAndADubLinkOpensThatMaterial() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velridex://dub?dubid=107"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(InitActivity.class.getName(), target.name);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, link).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(107, next.getIntExtra("dubId", -1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent preview;
        do {
            preview = shadowOf(main).getNextStartedActivity();
        } while (preview.getComponent() == null);
        assertEquals(DubPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void aDubLinkWithoutANumberStillOpensTheMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velridex://dub?dubid=abc"));
        InitActivity init = Robolectric.buildActivity(InitActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("dubId", -1));
    }

    @After
    public void tearDown() {
        // The app's preferences outlive one test: leave no consent behind for the tests after.
        SharedPreferenceUtil.getInstance().setAgreePrivacy(false);
        SharedPreferenceUtil.getInstance().put("SPLASH_VERSION", 0);
    }

    @Test
    public void declineAsksAgainThenExits() {
        SharedPreferenceUtil.getInstance().setAgreePrivacy(false);
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_cancel).performClick();
        assertFalse(first.isShowing());
        shadowOf(init.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_left).performClick();

        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        again.findViewById(R.id.tv_cancel).performClick();
        shadowOf(init.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_right).performClick();
        assertTrue(init.isFinishing());
        assertFalse(SharedPreferenceUtil.getInstance().isAgreePrivacy());
        assertNull(shadowOf(init).getNextStartedActivity());
    }

    @Test
    public void aForcedNewerBuildHoldsTheStartAtItsPrompt() {
        ApiServer server = StandInServer.start();
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 82);
        newer.addProperty("appVersion", "2.8.2");
        newer.addProperty("url", "/files/video.mp4");
        newer.addProperty("forcibly", 2);
        JsonObject own = server.putSetting("appVersion", newer);
        try {
            InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
            StandInServer.idleUntil(() -> init.popupWindow != null && init.popupWindow.isShowing());
            assertEquals(View.GONE, init.popupWindow.getContentView().findViewById(R.id.iv_close).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(init).getNextStartedActivity());
        } finally {
            server.putSetting("appVersion", own);
        }
    }

    @Test
    public void eachTabOpensAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rb_recommend, R.id.rb_course, R.id.bt_circle, R.id.rb_fifty_tones, R.id.rb_my};
        Class<?>[] pages = {null, ExperienceFragment.class, CommunityFragment.class, FiftyTonesFragment.class, MyFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.mViewPager.getCurrentItem());
            assertNotNull(main.fragments.get(i).getView());
            if (pages[i] != null) {
                assertTrue(pages[i].isInstance(main.fragments.get(i)));
            }
        }

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
