package com.velridex.client.event;

import com.velridex.client.module.scene.SceneActionInfoBean;

/**
 * Sticky event that hands the loaded scene (its pages and roles) to the learning screen.
 */
public class SceneActionEvent {

    public SceneActionInfoBean actionInfo;

    public SceneActionEvent(SceneActionInfoBean actionInfo) {
        this.actionInfo = actionInfo;
    }

    public SceneActionInfoBean getActionInfo() {
        return actionInfo;
    }
}
