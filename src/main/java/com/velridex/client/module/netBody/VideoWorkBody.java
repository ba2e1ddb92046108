package com.velridex.client.module.netBody;

/** Request body of a published dubbing work: the role dubbed, its title, the uploaded video URL and the material. */
public class VideoWorkBody {

    private int roleId;
    private String title;
    private String url;
    private int videoId;

    public VideoWorkBody(int roleId, String title, String url, int videoId) {
        this.roleId = roleId;
        this.title = title;
        this.url = url;
        this.videoId = videoId;
    }
}
