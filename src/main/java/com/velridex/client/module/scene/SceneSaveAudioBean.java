package com.velridex.client.module.scene;

/** Request body: the uploaded recording of one scene page. */
public class SceneSaveAudioBean {

    private final String audioUrl;
    private final int pageId;

    public SceneSaveAudioBean(String audioUrl, int pageId) {
        this.audioUrl = audioUrl;
        this.pageId = pageId;
    }
}
