package com.velridex.client.ui.my.testplan;

import static org.junit.Assert.assertEquals;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The test plan: the answers are saved, and the screen opened again shows them checked.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTestPlanActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        ForeignLoginService login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000821";
        login.sendSmsCode(new GetVerifyCodeBody(phone, "86")).blockingFirst();
        BaseApplication.token = login.loginByPhone(new LoginByPhoneBody(server.lastSmsCode(phone), phone, 86))
                .blockingFirst().getData().getToken();
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void savedAnswersShowAgain() {
        MyTestPlanActivity activity = Robolectric.buildActivity(MyTestPlanActivity.class).setup().get();
        activity.rgTarget.check(R.id.rb_target_n3);
        activity.rgMinutes.check(R.id.rb_minutes_30);
        activity.tvSubmit.performClick();
        StandInServer.idleUntil(activity::isFinishing);

        MyTestPlanActivity again = Robolectric.buildActivity(MyTestPlanActivity.class).setup().get();
        StandInServer.idleUntil(() -> again.rgTarget.getCheckedRadioButtonId() != -1);
        assertEquals(R.id.rb_target_n3, again.rgTarget.getCheckedRadioButtonId());
        assertEquals(R.id.rb_minutes_30, again.rgMinutes.getCheckedRadioButtonId());
    }
}
