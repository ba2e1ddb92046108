package com.client.ytkorean.library_base.event;

/**
 * A WeChat one-time subscription message the user agreed to: the user's openId, the template id
 * and the scene.
 */
public class WxTemplateEvent {
    public final String openId;
    public final String templateId;
    public final String scene;

    public WxTemplateEvent(String openId, String templateId, String scene) {
        this.openId = openId;
        this.templateId = templateId;
        this.scene = scene;
    }
}
