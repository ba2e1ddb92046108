package com.velridex.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apiserver.ApiServer;

/**
 * Phone login through LoginPresenter and the real services against the stand-in server: the area
 * codes load, the SMS code is sent and given back, the token is kept and the user detail is read.
 * (LoginActivityTest drives the screen; this checks what the presenter hands its view.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private ApiServer server;
    /** The view callbacks by name, with their argument. */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        server = StandInServer.start();
        LoginConstract.View view = (LoginConstract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginConstract.View.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    calls.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return null;
                });
        presenter = new LoginPresenter(view);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPhoneLoginWithTheSentCodeGivesATokenForThatUser() {
        presenter.getAreaNumList();
        StandInServer.idleUntil(() -> calls.containsKey("onAreaListLoaded"));
        List<AreaNumData.DataBean> areas = (List<AreaNumData.DataBean>) calls.get("onAreaListLoaded");
        assertEquals(81, areas.get(1).getPhonecode());

        String phone = "13900000501";
        presenter.getVerifyCode(new GetVerifyCodeBody(phone, "86"));
        StandInServer.idleUntil(() -> calls.containsKey("onSendCodeSuccess"));
        presenter.loginByPhone(new LoginByPhoneBody(server.lastSmsCode(phone), phone, 86));
        StandInServer.idleUntil(() -> calls.containsKey("onLoginSuccess"));

        BaseApplication.token = ((LoginData) calls.get("onLoginSuccess")).getData().getToken();
        presenter.getUserDetail();
        StandInServer.idleUntil(() -> calls.containsKey("onUserDetailLoaded"));
        assertEquals("用户0501", ((UserDetailBean) calls.get("onUserDetailLoaded")).getData().getNickName());
    }

    @Test
    public void aWrongCodeFailsWithTheServersMessage() {
        String phone = "13900000502";
        presenter.getVerifyCode(new GetVerifyCodeBody(phone, "86"));
        StandInServer.idleUntil(() -> calls.containsKey("onSendCodeSuccess"));
        presenter.loginByPhone(new LoginByPhoneBody("not-it", phone, 86));
        StandInServer.idleUntil(() -> calls.containsKey("onLoginFailed"));
        assertEquals("验证码错误", calls.get("onLoginFailed"));
        assertFalse(calls.containsKey("onLoginSuccess"));
        assertNull(calls.get("onNeedBindPhone"));
    }
}
