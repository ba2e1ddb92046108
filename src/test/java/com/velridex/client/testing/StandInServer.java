package com.velridex.client.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The stand-in API server for tests: started once (per Robolectric sandbox) on a free port of
 * 127.0.0.1, with the app's one base-URL setting ({@code api.base.url}) pointed at it. Call
 * {@link #start()} in {@code @Before}, before the test touches the app's network classes.
 */
public final class StandInServer {
    private static ApiServer server;

    private StandInServer() {
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Runs the main looper until {@code done} holds: the app's requests run on an IO thread and
     * answer on the main thread. Fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("timed out waiting for the stand-in server's answer", done.getAsBoolean());
    }
}
