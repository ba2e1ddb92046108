package com.velridex.client.ui.song;

import com.velridex.client.ui.scene.detail.SceneDownloadActivity;

/**
 * Delayed task that opens SceneDownloadActivity for a section. It passes this class's simple name,
 * the scene name that findNextSection accepts.
 */
public class SingSongActivity$5 implements Runnable {
    public final SingSongActivity activity;
    public final long sectionId;
    public final String sectionName;

    public SingSongActivity$5(SingSongActivity activity, long sectionId, String sectionName) {
        this.activity = activity;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    @Override
    public void run() {
        SceneDownloadActivity.start(activity.getActivity(), sectionId, sectionName, SingSongActivity.class.getSimpleName());
    }
}
