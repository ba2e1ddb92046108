package com.velridex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velridex.client.testing.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see the README): the host's part only. It starts the stand-in API server,
 * then the app as Android starts it (the manifest's Application, the activity of its
 * MAIN/LAUNCHER filter), agrees to the privacy consent, pages through the first-run guide and
 * presses its button, and reaches the main screen. For each screen it writes target/start/NN-name.png
 * and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private ActivityController<? extends Activity> screen;
    private int shots;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tv_agree).performClick();

        next();
        ViewPager guide = screen.get().findViewById(R.id.mViewPager);
        for (int page = 0; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            run(Duration.ofMillis(500));
            show("guide-" + (page + 1), screen.get().getWindow().getDecorView());
        }
        for (int i = 0; i < guide.getChildCount(); i++) {
            View begin = guide.getChildAt(i).findViewById(R.id.tv_begin);
            if (begin.isShown()) {
                begin.performClick();
            }
        }

        next();
        run(Duration.ofSeconds(3));
        show(screen.get().getClass().getSimpleName(), screen.get().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != consent && dialog != null && dialog.isShowing()) {
            show("dialog", dialog.getWindow().getDecorView());
        }
    }

    /** Starts the activity the intent names, as Android would: create, start, resume, draw. */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(cls, intent).setup();
        run(Duration.ofSeconds(1));
        show(cls.getSimpleName(), screen.get().getWindow().getDecorView());
    }

    /** Waits for the current screen to start the next one, closes it if it finished, opens the next. */
    private void next() throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        Intent intent;
        while ((intent = shadowOf(screen.get()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(screen.get().getClass().getSimpleName() + " started no screen");
            }
            run(Duration.ofMillis(200));
        }
        screen.pause().stop();
        if (screen.get().isFinishing()) {
            screen.destroy();
        }
        open(intent);
    }

    /** Lets the main looper run for this long, so timers fire and server answers arrive. */
    private static void run(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Writes the view's picture to target/start and prints the texts it shows. */
    private void show(String name, View root) throws java.io.IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(String.format("target/start/%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")");
        texts(root);
    }

    /** Prints the texts of the views that show within the screen, in layout order. */
    private static void texts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
