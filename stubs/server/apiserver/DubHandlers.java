// Stand-in for the app's API server: dubbing materials, works, comments and likes (DubService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.arr;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * Play types, collections ("failarmys") with their parts, videos with roles and captions, users'
 * works, comments and replies, likes on works and comments, play counts, wishes and Qiniu upload
 * tokens. A new work waits for review (status 0): its owner sees it, the public lists do not.
 * A comment or like on someone else's work leaves a message for the owner.
 */
final class DubHandlers {

    private final ApiServer api;
    private final Store store;

    DubHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
        this.uploadSecret = store.randomHex(20).getBytes(StandardCharsets.UTF_8);
    }

    void register() {
        api.get("api/auth/uploadToken", this::uploadToken);
        api.get("api/video/playTypes", req -> ok(Views.copyAll(store.list("playTypes"))));
        api.get("api/video/failarmys", this::failarmys);
        api.get("api/video/failInfo/{failId}", req -> ok(api.views.failarmy(store.need("failarmys", req.needNum("failId"), "合集"))));
        api.get("api/video/listByPartId", this::videosOfPart);
        api.get("api/video/info/{id}", this::videoInfo);
        api.get("api/videoCaptions/videoCaptionsByVideoId/{videoId}", this::captions);
        api.get("api/video/addWiShing", this::addWish);
        api.post("api/videoUserWork/pushWork", this::pushWork);
        api.get("api/videoUserWork/list2ByContentTypeId", this::worksOfContentType);
        api.get("api/videoUserWork/listByVideoId", this::worksOfVideo);
        api.get("api/videoUserWork/info2 ", this::workInfo);
        api.get("api/videoUserWork/info2", this::workInfo);
        api.get("api/videoUserWork/playNumIncr", this::countPlay);
        api.get("api/videoUserWork/likeWork", this::like);
        api.get("api/videoComment/list", this::comments);
        api.get("api/videoComment/comment", this::comment);
    }

    /** Access key and secret key of the stand-in storage; the secret never leaves the server. */
    private static final String UPLOAD_ACCESS_KEY = "standin-ak";
    private final byte[] uploadSecret;

    /**
     * TokenResultBean: a Qiniu upload token that POST /upload accepts, in Qiniu's shape
     * ak:base64url(HMAC-SHA1(sk, policy)):policy, policy = base64url({"scope","deadline"}),
     * valid for an hour.
     */
    private JsonObject uploadToken(ApiServer.Req req) {
        api.user(req);
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = b64(json("scope", "dub", "deadline", deadline).toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            String token = UPLOAD_ACCESS_KEY + ":" + b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
            store.uploadTokens.add(token);
            return ok(token);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** DubFailarmysBean: one page of the collections of a content type. */
    private JsonObject failarmys(ApiServer.Req req) {
        long vctId = req.needNum("vctId");
        List<JsonObject> list = store.where("failarmys", f -> num(f, "contentTypeId") == vctId);
        return ok(page(list, req.num("page", 1), req.num("size", 12), api.views::failarmy));
    }

    private long publishedWorks(JsonObject video) {
        return store.where("works", w -> num(w, "videoId") == num(video, "id") && num(w, "status") == 1).size();
    }

    /** DubFailarmyDetailListBean: videos of a part; meaning 1 puts the most dubbed first, else the newest. */
    private JsonObject videosOfPart(ApiServer.Req req) {
        long partId = req.needNum("partId");
        int meaning = req.num("meaning", 0);
        List<JsonObject> list = store.where("videos", v -> num(v, "partId") == partId);
        if (meaning == 1) list.sort(Comparator.comparingLong(this::publishedWorks).reversed());
        else list.sort(Comparator.comparingLong((JsonObject v) -> num(v, "id")).reversed());
        return ok(page(list, req.num("page", 1), req.num("size", 12), v -> {
            JsonObject o = Store.pick(v, "id", "title", "videoUrl", "coverImageUrl", "videoTime", "videoRoles", "videoLabels");
            o.addProperty("userWorkCount", publishedWorks(v));
            return o;
        }));
    }

    /** VideoInfoDetail: the video with its roles and labels. */
    private JsonObject videoInfo(ApiServer.Req req) {
        JsonObject v = store.need("videos", req.needNum("id"), "视频");
        JsonObject o = Store.pick(v, "id", "title", "videoUrl", "coverImageUrl", "videoTime", "videoRoles", "videoLabels");
        o.addProperty("playId", num(v, "failarmyId"));
        o.addProperty("userWorkCount", publishedWorks(v));
        return ok(o);
    }

    /** DubSubtitleBean: the captions in time order, each with its role. */
    private JsonObject captions(ApiServer.Req req) {
        JsonObject v = store.need("videos", req.needNum("videoId"), "视频");
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(v, "captions")) {
            JsonObject o = c.deepCopy();
            for (JsonObject role : rows(v, "videoRoles")) {
                if (num(role, "id") == num(c, "videoRoleId")) o.add("videoRole", Store.pick(role, "id", "roleName", "sex"));
            }
            out.add(o);
        }
        JsonObject user = api.optUser(req);
        return ok(json("dubEnergy", user == null ? num(v, "dubEnergy") : num(user, "dubEnergy"), "videoCaptionss", out));
    }

    /** ?works&role&scene&other: keeps a wish for new material. */
    private JsonObject addWish(ApiServer.Req req) {
        JsonObject user = api.optUser(req);
        store.insert("wishes", json("userId", num(user, "id"), "works", req.need("works"), "role", req.need("role"),
                "scene", req.need("scene"), "other", req.str("other")));
        return ok();
    }

    /** Body {roleId, title, url, videoId}: a new work of the user, waiting for review; answers its id. */
    private JsonObject pushWork(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        JsonObject video = store.need("videos", num(body, "videoId"), "视频");
        boolean roleOk = false;
        for (JsonObject role : rows(video, "videoRoles")) roleOk |= num(role, "id") == num(body, "roleId");
        if (!roleOk) throw ApiServer.notFound("角色");
        String title = str(body, "title");
        String url = str(body, "url");
        if (title == null || title.trim().isEmpty()) throw ApiServer.bad("标题不能为空");
        if (title.trim().length() > 24) throw ApiServer.bad("标题不能超过24字");
        if (url == null || url.trim().isEmpty()) throw ApiServer.bad("url不能为空");
        JsonObject work = store.insert("works", json("id", store.nextId("works", "videos"), "userId", num(user, "id"), "videoId", num(video, "id"),
                "roleId", num(body, "roleId"), "title", title.trim(), "userVideoUrl", api.localMedia(url.trim()),
                "playNum", 0, "status", 0, "likeUserIds", new JsonArray()));
        return ok(json("id", num(work, "id")));
    }

    /** DubUserWorkListBean: published works of a content type; meaning 1 hottest first, else newest. */
    private JsonObject worksOfContentType(ApiServer.Req req) {
        long typeId = req.needNum("contentTypeId");
        List<JsonObject> works = api.views.hotWorks();
        works.removeIf(w -> {
            JsonObject f = store.find("failarmys", num(store.find("videos", num(w, "videoId")), "failarmyId"));
            return num(f, "contentTypeId") != typeId;
        });
        if (req.num("meaning", 0) != 1) Views.newestFirst(works);
        JsonObject viewer = api.optUser(req);
        return ok(page(works, req.num("page", 1), req.num("size", 10), w -> api.views.work(w, viewer)));
    }

    /** VideoUserWork: published works of a video, hottest first, with their total. */
    private JsonObject worksOfVideo(ApiServer.Req req) {
        long videoId = req.needNum("videoId");
        store.need("videos", videoId, "视频");
        List<JsonObject> works = api.views.hotWorks();
        works.removeIf(w -> num(w, "videoId") != videoId);
        JsonObject viewer = api.optUser(req);
        JsonObject answer = ok(page(works, req.num("page", 1), req.num("size", 10), w -> api.views.work(w, viewer)));
        answer.addProperty("total", works.size());
        return answer;
    }

    /** A work the viewer may see: published, or the viewer's own. */
    private JsonObject visibleWork(long id, JsonObject viewer) {
        JsonObject w = store.find("works", id);
        if (w == null || (num(w, "status") != 1 && num(w, "userId") != num(viewer, "id"))) throw ApiServer.notFound("作品");
        return w;
    }

    private JsonObject workInfo(ApiServer.Req req) {
        JsonObject viewer = api.optUser(req);
        return ok(api.views.work(visibleWork(req.needNum("workId"), viewer), viewer));
    }

    private JsonObject countPlay(ApiServer.Req req) {
        JsonObject w = visibleWork(req.needNum("workId"), api.optUser(req));
        w.addProperty("playNum", num(w, "playNum") + 1);
        return ok();
    }

    private void notifyOwner(long ownerId, JsonObject from, int category, JsonObject work, String content) {
        if (ownerId == num(from, "id")) return;
        JsonObject video = store.find("videos", num(work, "videoId"));
        store.insert("messages", json("userId", ownerId, "fromUserId", num(from, "id"), "type", 1, "category", category,
                "parentId", num(work, "id"), "parentType", num(video, "failarmyId"), "dynamicId", 0,
                "content", content, "status", 0));
    }

    /** ?id&type: toggles the user's like on a work (type 1) or a comment (type 2); answers {status, likeNum}. */
    private JsonObject like(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String type = req.need("type");
        JsonObject target;
        JsonObject work;
        if (type.equals("1")) {
            target = work = visibleWork(req.needNum("id"), user);
        } else if (type.equals("2")) {
            target = store.need("comments", req.needNum("id"), "评论");
            work = store.find("works", num(target, "workId"));
        } else {
            throw ApiServer.bad("type只能是1或2");
        }
        boolean liked = Store.toggle(target, "likeUserIds", num(user, "id"));
        if (liked && work != null) {
            notifyOwner(num(target, "userId"), user, 2, work, type.equals("1") ? "赞了你的作品" : "赞了你的评论");
        }
        return ok(json("status", liked, "likeNum", arr(target, "likeUserIds").size()));
    }

    /** DubCommentBean.DataBean: the comment, its author, the comment it answers and the viewer's like. */
    private JsonObject commentView(JsonObject c, JsonObject viewer) {
        JsonObject o = Store.pick(c, "id", "workId", "videoId", "content", "createTime");
        o.add("user", api.views.brief(api.views.user(num(c, "userId"))));
        JsonObject parent = num(c, "parentId") == 0 ? null : store.find("comments", num(c, "parentId"));
        o.add("parentComment", parent == null ? null : json("id", num(parent, "id"), "content", str(parent, "content"),
                "user", api.views.brief(api.views.user(num(parent, "userId")))));
        o.addProperty("likeNum", arr(c, "likeUserIds").size());
        o.addProperty("isLike", viewer != null && Store.contains(arr(c, "likeUserIds"), num(viewer, "id")));
        return o;
    }

    /** DubCommentBean: comments on a work, newest first. */
    private JsonObject comments(ApiServer.Req req) {
        long workId = req.needNum("workId");
        JsonObject viewer = api.optUser(req);
        visibleWork(workId, viewer);
        List<JsonObject> list = store.where("comments", c -> num(c, "workId") == workId);
        Views.newestFirst(list);
        return ok(page(list, req.num("page", 1), req.num("size", 10), c -> commentView(c, viewer)));
    }

    /**
     * ?fid&content&type: type 1 comments on work or video fid (works and videos share one id
     * space: the works feed sends a work's id, the material preview its video's); type 2 answers
     * comment fid. Answers DubCommentCommitBean.
     */
    private JsonObject comment(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long fid = req.needNum("fid");
        String content = req.need("content");
        if (content.length() > 200) throw ApiServer.bad("评论不能超过200字");
        String type = req.need("type");
        JsonObject c;
        if (type.equals("1")) {
            JsonObject work = store.find("works", fid);
            if (work != null) {
                visibleWork(fid, user);
                c = json("workId", fid, "videoId", num(work, "videoId"), "parentId", 0);
                notifyOwner(num(work, "userId"), user, 1, work, content);
            } else {
                store.need("videos", fid, "作品");
                c = json("workId", 0, "videoId", fid, "parentId", 0);
            }
        } else if (type.equals("2")) {
            JsonObject parent = store.need("comments", fid, "评论");
            c = json("workId", num(parent, "workId"), "videoId", num(parent, "videoId"), "parentId", fid);
            JsonObject work = store.find("works", num(parent, "workId"));
            if (work != null) notifyOwner(num(parent, "userId"), user, 1, work, content);
        } else {
            throw ApiServer.bad("type只能是1或2");
        }
        c.addProperty("userId", num(user, "id"));
        c.addProperty("content", content);
        c.add("likeUserIds", new JsonArray());
        return ok(commentView(store.insert("comments", c), user));
    }
}
