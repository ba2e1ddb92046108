package com.velridex.client.ui.fiftytones;

import apiserver.ApiServer;

import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.velridex.client.testing.StandInServer;

import java.lang.reflect.Field;
import java.util.Map;

/** Signs a new user in on the stand-in server by phone code, as the app's login does. */
final class FiftyLogin {
    private static int next = 0;

    private FiftyLogin() {
    }

    /** A fresh user each call, so tests start from no study progress. */
    static void asNewUser(ApiServer server) {
        String phone = "1390000" + String.format("%04d", ++next) ;
        StandInServer.signIn(server, phone);
        forgetTaps();
    }

    /**
     * Forgets the last accepted taps of DoubleClickUtils (statics that outlive a test while the
     * clock starts again), so a practice's first question is not taken for a repeat.
     */
    private static void forgetTaps() {
        try {
            Field last = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field times = DoubleClickUtils.class.getDeclaredField("LAST_TIMES");
            times.setAccessible(true);
            ((Map<?, ?>) times.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
