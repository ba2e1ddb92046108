package com.client.ytkorean.netschool;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;

import apiserver.ApiServer;

/** Signs a seeded user in through the app's login service, keeping the token as the app does. */
public final class NetSchoolTesting {
    private NetSchoolTesting() {
    }

    public static void login(ApiServer server, String phone) {
        ForeignLoginService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        service.sendSmsCode(new GetVerifyCodeBody(phone, "86")).blockingFirst();
        BaseApplication.token = service.loginByPhone(new LoginByPhoneBody(server.lastSmsCode(phone), phone, 86))
                .blockingFirst().getData().getToken();
    }
}
