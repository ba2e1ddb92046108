package com.velridex.client.ui.dub;

import apiserver.ApiServer;

import com.velridex.client.testing.StandInServer;

/** Signs a new user in on the stand-in server by phone code, as the app's login does. */
public final class DubLogin {
    private static int next = 0;

    private DubLogin() {
    }

    /** A fresh user each call. */
    public static void asNewUser(ApiServer server) {
        String phone = "1370000" + String.format("%04d", ++next) ;
        StandInServer.signIn(server, phone);
    }

}
