package com.velridex.client.ui.fiftytones.fiftygame;

import apiserver.ApiServer;

import com.velridex.client.testing.StandInServer;




/** Signs a new player in on the stand-in server by phone code, as the app's login does. */
final class GameLogin {
    private static int next = 0;

    private GameLogin() {
    }

    /** A fresh user each call, so each test starts at the gate. */
    static void asNewUser(ApiServer server) {
        String phone = "1370000" + String.format("%04d", ++next);
        StandInServer.signIn(server, phone);
    }

    /**
     * Forgets the last accepted tap of DoubleClickUtils (kept in a static), so a screen start is
     * not taken for a repeat of an earlier test's tap.
     */
    static void forgetTaps() {
        try {
            java.lang.reflect.Field last = com.client.ytkorean.library_base.utils.DoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the app's Room database afresh on this test's files: the database is a process-wide
     * singleton, so without this a screen would show as its cache the levels an earlier test saved.
     */
    static void freshDatabase() {
        com.client.ytkorean.library_base.db.AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).close();
        com.client.ytkorean.library_base.db.AppDatabase.instance = null;
    }
}
