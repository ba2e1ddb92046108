package com.velridex.client.module.knowledgecircle;

/**
 * Request body of a new comment: its text and the knowledge-circle item it is about.
 */
public class KnowCommentBody {
    public String content;
    public int knowledgeId;

    public KnowCommentBody(String content, int knowledgeId) {
        this.content = content;
        this.knowledgeId = knowledgeId;
    }
}
