/*
 * Carries a scene id and name, both set by the constructor, which takes the id first and the name
 * second.
 */
package com.velridex.client.event;

public class NextSceneEvent {

    public String sceneName;
    public long sceneId;

    public NextSceneEvent(long sceneId,String sceneName){
        this.sceneId=sceneId;
        this.sceneName=sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public long getSceneId() {
        return sceneId;
    }

}
