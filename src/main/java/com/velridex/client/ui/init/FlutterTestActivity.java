/*
 * Flutter screen that runs on the engine EngineBindings builds in the constructor, handed over
 * through provideFlutterEngine. onCreate reads the class id and type from intent extras, or else
 * from the data URI query, and passes them to attach after a delay. onDestroy detaches, which
 * destroys that engine, so each instance owns its own engine.
 */
package com.velridex.client.ui.init;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ThreadManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import org.jetbrains.annotations.NotNull;

public class FlutterTestActivity extends FlutterActivity implements EngineBindings.EngineBindingsDelegate {

    public EngineBindings engineBindings;

    /**
     * Defaults used when neither extras nor a parseable URI supply values.
     */
    public int type = 1;
    public long classId = 2;

    public FlutterTestActivity() {
        // Building the engine in the constructor means it already exists when FlutterActivity asks
        // for it during onCreate.
        engineBindings = new EngineBindings(this, this, "courseEntry");
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull @NotNull Context context) {
        return engineBindings.flutterEngine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attach runs 600 ms after onCreate, on the main handler, unless the page is gone by then.
        ThreadManager.getMainHandler().postDelayed(() -> {
            if (isDestroyed()) {
                return;
            }
            // Any extras bundle takes this branch even without these keys; then the defaults 2 and
            // 1 apply and the URI is ignored.
            if (getIntent().getExtras() != null) {
                classId = getIntent().getLongExtra("classId", 2);
                type = getIntent().getIntExtra("type", 1);
            } else {
                Uri data = getIntent().getData();
                if (data != null) {
                    // parseInt and parseLong throw NumberFormatException if the parameter is
                    // missing or not numeric; parsing stops there and the rest keep their defaults.
                    try {
                        // For example, ?type=3&classId=abc sets type to 3, then classId fails to
                        // parse and stays 2.
                        type = Integer.parseInt(data.getQueryParameter("type"));
                        classId = Long.parseLong(data.getQueryParameter("classId"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // classId is passed as text, so 2 becomes "2".
            engineBindings.attach(String.valueOf(classId), type);
        }, 600);
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(this,true,Color.TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detach destroys the engine supplied by provideFlutterEngine.
        engineBindings.detach();
    }

}
