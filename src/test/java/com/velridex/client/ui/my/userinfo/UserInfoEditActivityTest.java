package com.velridex.client.ui.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailBean;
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
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Editing the age: the picker opens at the current age and the picked one is saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
    private ForeignLoginService login;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000735";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void theAgePickerSavesThePickedAge() {
        UserDetailBean bean = new UserDetailBean();
        UserDetailBean.DataBean data = new UserDetailBean.DataBean();
        data.setNickName("さくら");
        data.setAge(30);
        bean.setData(data);
        UserInfoEditActivity activity = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent().putExtra("userData", bean)).setup().get();
        assertEquals("30", activity.tv_age.getText().toString());

        activity.findViewById(R.id.edit_user_age).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, activity.numPicker.numPickView.getValue());
        activity.numPicker.numPickView.setSelectedNum(31);
        activity.numPicker.confirmButton.performClick();
        StandInServer.idleUntil(() -> "31".contentEquals(activity.tv_age.getText()));
        assertEquals(activity.getString(R.string.personal_edit_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(31, login.getUser().blockingFirst().getData().getAge());

        activity.findViewById(R.id.edit_user_age).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, activity.numPicker.numPickView.getValue());
    }
}
