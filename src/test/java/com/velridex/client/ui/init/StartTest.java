package com.velridex.client.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, privacy consent, first-run guide, main screen with the home feed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // The app's preferences outlive one test: leave no consent behind for the tests after.
        SharedPreferenceUtil.getInstance().setAgreePrivacy(false);
        SharedPreferenceUtil.getInstance().put("SPLASH_VERSION", 0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        StandInServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherConsentGuideMainShowsTheFeed() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitActivity.class.getName(), launch.getComponent().getClassName());
        InitActivity init = Robolectric.buildActivity(InitActivity.class, launch).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // No download has started: the update bar and its percentage stay hidden under the consent.
        assertEquals(View.INVISIBLE, init.findViewById(R.id.sb_download).getVisibility());
        assertEquals(View.INVISIBLE, init.findViewById(R.id.tv_sb).getVisibility());
        AppConfigUtils.appConfig = null;
        consent.findViewById(R.id.tv_agree).performClick();
        assertTrue(SharedPreferenceUtil.getInstance().isAgreePrivacy());
        // The start-up requests went out: the app config came back from the stand-in server.
        StandInServer.idleUntil(() -> AppConfigUtils.appConfig != null);

        SplashActivity splash = next(init, SplashActivity.class);
        ViewPager guide = splash.mViewPager;
        assertEquals(5, guide.getAdapter().getCount());
        guide.setCurrentItem(4);
        View begin = null;
        for (int i = 0; i < guide.getChildCount(); i++) {
            View b = guide.getChildAt(i).findViewById(R.id.tv_begin);
            if (b.getVisibility() == View.VISIBLE) begin = b;
        }
        // The home tab's festival float shows from the prize config the start loaded.
        StandInServer.idleUntil(() -> Constants.FestivalAD.prizeOpen == 1);
        begin.performClick();
        assertEquals(1, SharedPreferenceUtil.getInstance().get("SPLASH_VERSION", 0));

        MainActivity main = next(splash, MainActivity.class);
        assertEquals(5, main.fragments.size());
        assertEquals(0, main.mViewPager.getCurrentItem());
        RecyclerView feed = main.fragments.get(0).getView().findViewById(R.id.mRecyclerView);
        StandInServer.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2);
        View festival = main.fragments.get(0).getView().findViewById(R.id.home_happy);
        assertEquals(View.VISIBLE, festival.getVisibility());
        festival.performClick();
        assertEquals(OneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The analytics library found its companion package and a push SDK it works with: no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
