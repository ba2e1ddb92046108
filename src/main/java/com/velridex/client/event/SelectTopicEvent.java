/*
 * Wraps the CommunityTopicBean passed to the constructor; getTopic returns that same reference.
 */
package com.velridex.client.event;

import com.velridex.client.module.community.CommunityTopicBean;

public class SelectTopicEvent {
    public CommunityTopicBean topic;

    public SelectTopicEvent(CommunityTopicBean topic) {
        this.topic = topic;
    }

    public CommunityTopicBean getTopic() {
        return topic;
    }
}
