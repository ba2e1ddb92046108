// Stand-in for the app's API server: the community's calls (CommunityService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.arr;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Posts (table posts: text, pictures or a video, topic, Q&A flag, likes, play count), their
 * comments and replies (table postComments: parentId 0 is a comment, else the comment replied
 * to), topics (table topics, with subscribers; submitted ones wait for review), follows, user
 * homepages, reports, the hot search words (communityHotSearches) and the daily check-in
 * (communityClockCards, one card a day in turn; communityClockIns). Like, follow and subscribe
 * calls toggle.
 */
final class CommunityHandlers {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private final ApiServer api;
    private final Store store;
    /** Stands for the signed-out viewer, who carries no token: the video it opened last. */
    private final JsonObject guest = new JsonObject();

    CommunityHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/dynamic/detail", this::detail);
        api.get("api/dynamic/recommend", r -> posts(r, store.list("posts"), true));
        api.get("api/dynamic/follow", this::followPosts);
        api.get("api/dynamic/topicNew", r -> posts(r, topicPosts(r), false));
        api.get("api/dynamic/topicHot", r -> posts(r, topicPosts(r), true));
        api.get("api/dynamic/user", r -> posts(r, store.where("posts", p -> num(p, "userId") == userOf(r.need("uid"))), false));
        api.get("api/dynamic/userLike", r -> {
            long id = userOf(r.need("uid"));
            return posts(r, store.where("posts", p -> Store.contains(arr(p, "likeUserIds"), id)), false);
        });
        api.get("api/dynamic/search", this::searchPosts);
        // More videos: all but the one the viewer opened last (addPlayNum counts it when the pager opens).
        api.get("api/dynamic/videoList", r -> {
            JsonObject me = api.optUser(r);
            JsonObject viewer = me != null ? me : guest;
            if (r.num("page", 1) == 1) awaitOpening(viewer);
            long opened = num(viewer, "openedPostId");
            return posts(r, store.where("posts", p -> isVideo(p) && num(p, "id") != opened), false);
        });
        api.post("api/dynamic/add", this::addPost);
        api.post("api/dynamic/addVideo", this::addVideoPost);
        api.get("api/dynamic/like", this::likePost);
        api.get("api/dynamic/del", this::deletePost);
        api.get("api/dynamic/addPlayNum", this::addPlayNum);
        api.get("api/dynamic/videoProgress", this::videoProgress);
        api.get("api/dynamic/videoFinish", this::videoFinish);
        api.post("api/dynamic/report", this::report);
        api.get("api/dynamic/comment/list", this::comments);
        api.post("api/dynamic/comment/add", this::addComment);
        api.get("api/dynamic/comment/like", this::likeComment);
        api.get("api/dynamic/comment/del", this::deleteComment);
        api.get("api/dynamic/reply/list", this::replies);
        api.post("api/dynamic/reply/add", this::addReply);
        api.get("api/dynamic/reply/like", this::likeComment);
        api.get("api/dynamic/reply/del", this::deleteComment);
        api.get("api/dynamic/hotSearch", this::hotSearch);
        api.get("api/topic/list", this::topics);
        api.get("api/topic/search", this::searchTopics);
        api.get("api/topic/detail", this::topicDetail);
        api.get("api/topic/subscribe", this::subscribe);
        api.post("api/topic/push", this::pushTopic);
        api.get("api/userhome/info", this::homepage);
        api.get("api/userhome/search", this::searchUsers);
        api.get("api/userhome/focus", this::follow);
        api.get("api/userhome/focusList", r -> users(r, store.where("follows", f -> num(f, "userId") == userOf(r.need("uid"))), "followUserId"));
        api.get("api/userhome/fansList", r -> users(r, store.where("follows", f -> num(f, "followUserId") == userOf(r.need("uid"))), "userId"));
        api.get("api/userhome/works", this::works);
        api.get("api/clock/status", this::clockStatus);
        api.post("api/clock/in", this::clockIn);
    }

    // ---------------------------------------------------------------- users and follows

    /** The id of the user with this uid; an unknown uid fails. */
    private long userOf(String uid) {
        for (JsonObject u : store.list("users")) if (uid.equals(str(u, "uid"))) return num(u, "id");
        throw ApiServer.notFound("用户");
    }

    private boolean follows(long userId, long otherId) {
        for (JsonObject f : store.list("follows")) {
            if (num(f, "userId") == userId && num(f, "followUserId") == otherId) return true;
        }
        return false;
    }

    private long viewerId(ApiServer.Req req) {
        JsonObject u = api.optUser(req);
        return u == null ? 0 : num(u, "id");
    }

    /** PersonalHomePageBean: the user card as the viewer sees it. */
    private JsonObject card(JsonObject u, long viewer) {
        long id = num(u, "id");
        boolean following = follows(viewer, id);
        JsonObject o = json("uid", str(u, "uid"), "nickName", str(u, "nickName"), "icon", str(u, "icon"),
                "isMembers", num(u, "isMembers"), "personWords", str(u, "desc"), "sex", num(u, "sex"), "age", num(u, "age"),
                "focuState", following ? 1 : 0, "isMutualFollow", following ? (follows(id, viewer) ? 2 : 1) : 0);
        o.addProperty("fansNum", store.where("follows", f -> num(f, "followUserId") == id).size());
        o.addProperty("focusNum", store.where("follows", f -> num(f, "userId") == id).size());
        long likes = 0;
        for (JsonObject p : store.where("posts", p -> num(p, "userId") == id)) likes += arr(p, "likeUserIds").size();
        o.addProperty("goodNum", likes);
        o.addProperty("opusNum", store.where("works", w -> num(w, "userId") == id && num(w, "status") == 1).size());
        o.addProperty("godNum", 0);
        o.add("userDomain", json("nickName", str(u, "nickName"), "icon", str(u, "icon")));
        return o;
    }

    private JsonObject homepage(ApiServer.Req req) {
        return ok(card(store.need("users", userOf(req.need("uid")), "用户"), viewerId(req)));
    }

    private JsonObject searchUsers(ApiServer.Req req) {
        String kw = req.str("keyword") == null ? "" : req.str("keyword").trim();
        long viewer = viewerId(req);
        List<JsonObject> found = store.where("users", u -> str(u, "nickName") != null && str(u, "nickName").contains(kw));
        return ok(page(found, req.num("page", 1), req.num("size", 10), u -> card(u, viewer)));
    }

    private JsonObject users(ApiServer.Req req, List<JsonObject> rows, String key) {
        long viewer = viewerId(req);
        Views.newestFirst(rows);
        return ok(page(rows, req.num("page", 1), req.num("size", 10), f -> card(store.find("users", num(f, key)), viewer)));
    }

    /** Follows the user, or unfollows; answers 1 when now following. */
    private JsonObject follow(ApiServer.Req req) {
        JsonObject me = api.user(req);
        long other = userOf(req.need("uid"));
        if (other == num(me, "id")) throw ApiServer.bad("不能关注自己");
        boolean had = store.list("follows").removeIf(f -> num(f, "userId") == num(me, "id") && num(f, "followUserId") == other);
        if (!had) store.insert("follows", json("userId", num(me, "id"), "followUserId", other)).remove("id");
        return ok(had ? 0 : 1);
    }

    /** UserWorkBean: the user's published dubbing works, newest first. */
    private JsonObject works(ApiServer.Req req) {
        long id = userOf(req.need("uid"));
        List<JsonObject> list = store.where("works", w -> num(w, "userId") == id && num(w, "status") == 1);
        Views.newestFirst(list);
        return ok(page(list, req.num("page", 1), req.num("size", 10), w -> {
            JsonObject video = store.find("videos", num(w, "videoId"));
            JsonObject failarmy = video == null ? null : store.find("failarmys", num(video, "failarmyId"));
            return json("id", num(w, "id"), "title", str(w, "title"), "videoCoverImageUrl", str(video, "coverImageUrl"),
                    "playNum", num(w, "playNum"), "contentType", video == null ? null : api.views.contentType(num(video, "contentTypeId")),
                    "videoFailarmy", failarmy == null ? null : json("title", str(failarmy, "title")),
                    "user", json("nickName", str(store.find("users", id), "nickName")));
        }));
    }

    // ---------------------------------------------------------------- posts

    private JsonObject post(long id) {
        return store.need("posts", id, "动态");
    }

    private List<JsonObject> commentsOf(long postId) {
        return store.where("postComments", c -> num(c, "postId") == postId && num(c, "parentId") == 0);
    }

    private List<JsonObject> repliesOf(long commentId) {
        return store.where("postComments", c -> num(c, "parentId") == commentId);
    }

    private long hot(JsonObject p) {
        return arr(p, "likeUserIds").size() * 3L + commentsOf(num(p, "id")).size() * 2L + num(p, "playNum");
    }

    /** CommunityBean: a post as the viewer sees it. */
    private JsonObject postView(JsonObject p, long viewer) {
        JsonObject author = store.find("users", num(p, "userId"));
        JsonObject topic = store.find("topics", num(p, "topicId"));
        JsonObject o = json("id", num(p, "id"), "uid", str(author, "uid"), "nickname", str(author, "nickName"),
                "icon", str(author, "icon"), "isMembers", num(author, "isMembers"), "tid", num(p, "topicId"),
                "title", str(topic, "name"), "focuState", follows(viewer, num(author, "id")) ? 1 : 0,
                "likeState", Store.contains(arr(p, "likeUserIds"), viewer) ? 1 : 0, "textContent", str(p, "content"),
                "likeNum", arr(p, "likeUserIds").size(), "commentNum", store.where("postComments", c -> num(c, "postId") == num(p, "id")).size(),
                "createTime", num(p, "createTime"), "question", num(p, "question"));
        JsonArray pics = new JsonArray();
        int i = 0;
        for (JsonElement e : arr(p, "pics")) {
            JsonObject pic = e.getAsJsonObject();
            pics.add(json("id", num(p, "id") * 100 + (++i), "did", num(p, "id"), "img", str(pic, "img"),
                    "width", num(pic, "width"), "height", num(pic, "height"), "wide", num(pic, "width"), "high", num(pic, "height")));
        }
        if (pics.size() == 0 && str(p, "img") != null) {
            pics.add(json("id", num(p, "id") * 100 + 1, "did", num(p, "id"), "img", str(p, "img"), "width", 400, "height", 400, "wide", 400, "high", 400));
        }
        o.add("img", pics);
        JsonObject v = p.has("video") && p.get("video").isJsonObject() ? p.getAsJsonObject("video") : null;
        o.add("korDynamicVideoEntity", v == null ? null : json("id", num(p, "id"), "dynamicId", num(p, "id"), "url", str(v, "url"),
                "longTime", num(v, "longTime"), "playNum", num(p, "playNum"), "height", String.valueOf(num(v, "height")),
                "with", String.valueOf(num(v, "width"))));
        List<JsonObject> comments = commentsOf(num(p, "id"));
        Views.newestFirst(comments);
        o.add("comment", comments.isEmpty() ? null : commentView(comments.get(0), viewer, false));
        return o;
    }

    private JsonObject posts(ApiServer.Req req, List<JsonObject> rows, boolean hottest) {
        long viewer = viewerId(req);
        List<JsonObject> list = new ArrayList<>(rows);
        if (hottest) list.sort(Comparator.comparingLong(this::hot).thenComparingLong(p -> num(p, "createTime")).reversed());
        else Views.newestFirst(list);
        return ok(page(list, req.num("page", 1), req.num("size", 10), p -> postView(p, viewer)));
    }

    private List<JsonObject> topicPosts(ApiServer.Req req) {
        long tid = req.needNum("tid");
        store.need("topics", tid, "话题");
        return store.where("posts", p -> num(p, "topicId") == tid);
    }

    /** A guest (id 0) follows nobody: an empty page. */
    private JsonObject followPosts(ApiServer.Req req) {
        long me = num(api.optUser(req), "id");
        return posts(req, store.where("posts", p -> follows(me, num(p, "userId"))), false);
    }

    private JsonObject searchPosts(ApiServer.Req req) {
        String kw = req.need("keyword").toLowerCase(Locale.ROOT);
        return posts(req, store.where("posts", p -> str(p, "content") != null && str(p, "content").toLowerCase(Locale.ROOT).contains(kw)),
                req.num("type", 0) == 1);
    }

    private JsonObject detail(ApiServer.Req req) {
        return ok(postView(post(req.needNum("id")), viewerId(req)));
    }

    private JsonObject newPost(ApiServer.Req req, JsonObject me) {
        String content = req.str("content") == null ? "" : req.str("content").trim();
        if (content.length() > 2000) throw ApiServer.bad("内容不能超过2000字");
        long tid = req.num("tid", -1L);
        if (tid > 0) store.need("topics", tid, "话题");
        int question = req.num("question", 0);
        if (question != 0 && question != 1) throw ApiServer.bad("question只能是0或1");
        return json("userId", num(me, "id"), "topicId", Math.max(tid, 0), "content", content, "img", null,
                "question", question, "playNum", 0, "likeUserIds", new JsonArray());
    }

    /** ?content&tid&question, optional "files" parts (pictures, at most 9, each kept with its size in pixels). */
    private JsonObject addPost(ApiServer.Req req) throws java.io.IOException {
        JsonObject me = api.user(req);
        JsonObject p = newPost(req, me);
        JsonArray pics = new JsonArray();
        for (ApiServer.Part part : multi(req)) {
            if (part.data.length == 0) throw ApiServer.bad("图片为空");
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(part.data));
            if (image == null) throw ApiServer.bad("图片格式错误");
            pics.add(json("img", api.keepFile("dynamic", part.filename, part.data), "width", image.getWidth(), "height", image.getHeight()));
        }
        if (pics.size() > 9) throw ApiServer.bad("最多9张图片");
        if (pics.size() == 0 && str(p, "content").isEmpty()) throw ApiServer.bad("内容不能为空");
        p.add("pics", pics);
        return ok(postView(store.insert("posts", p), num(me, "id")));
    }

    /** All parts named "files" (the multipart parser keeps the last of a name, so scan the body). */
    private List<ApiServer.Part> multi(ApiServer.Req req) {
        List<ApiServer.Part> out = new ArrayList<>();
        String ct = req.headers.getFirst("Content-Type");
        if (ct == null || !ct.startsWith("multipart/")) return out;
        String boundary = ct.substring(ct.indexOf("boundary=") + 9);
        String text = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0 || !chunk.substring(0, head).contains("name=\"files\"")) continue;
            ApiServer.Part part = new ApiServer.Part();
            part.name = "files";
            String h = chunk.substring(0, head);
            int fn = h.indexOf("filename=\"");
            part.filename = fn < 0 ? "file" : h.substring(fn + 10, h.indexOf('"', fn + 10));
            String data = chunk.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            part.data = data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            out.add(part);
        }
        return out;
    }

    /** ?content&tid&question&url&width&height&longTime: a video uploaded to the storage host. */
    private JsonObject addVideoPost(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject p = newPost(req, me);
        long w = req.needNum("width");
        long h = req.needNum("height");
        if (w <= 0 || h <= 0) throw ApiServer.bad("视频尺寸错误");
        p.add("video", json("url", api.localMedia(req.need("url")), "width", w, "height", h, "longTime", req.num("longTime", 0L)));
        return ok(postView(store.insert("posts", p), num(me, "id")));
    }

    private JsonObject likePost(ApiServer.Req req) {
        JsonObject me = api.user(req);
        return ok(Store.toggle(post(req.needNum("id")), "likeUserIds", num(me, "id")) ? 1 : 0);
    }

    private JsonObject deletePost(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject p = post(req.needNum("id"));
        if (num(p, "userId") != num(me, "id")) throw new ApiServer.ApiError(403, "只能删除自己的动态");
        store.list("posts").remove(p);
        store.list("postComments").removeIf(c -> num(c, "postId") == num(p, "id"));
        return ok();
    }

    private JsonObject addPlayNum(ApiServer.Req req) {
        JsonObject p = post(req.needNum("id"));
        p.addProperty("playNum", num(p, "playNum") + 1);
        JsonObject me = api.optUser(req);
        JsonObject viewer = me != null ? me : guest;
        viewer.addProperty("openedPostId", num(p, "id"));
        if (isVideo(p)) {
            viewer.addProperty("opening", true);
            store.notifyAll();
        }
        return ok(num(p, "playNum"));
    }

    private static boolean isVideo(JsonObject post) {
        return post.has("video") && !post.get("video").isJsonNull();
    }

    /**
     * The pager counts the play of the video it opens and asks for page 1 at the same moment, on
     * two threads: page 1 waits (up to 3 s) for that count when it arrives first.
     */
    private void awaitOpening(JsonObject viewer) {
        synchronized (store) {
            long end = System.nanoTime() + 3_000_000_000L;
            try {
                while (!viewer.has("opening") && System.nanoTime() < end) store.wait(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            viewer.remove("opening");
        }
    }

    /** Keeps the viewer's furthest watch progress (percent) of a video post. */
    private JsonObject videoProgress(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject p = post(req.needNum("id"));
        int progress = req.num("progress", -1);
        if (progress < 0 || progress > 100) throw ApiServer.bad("进度应在0到100之间");
        JsonObject row = null;
        for (JsonObject r : store.list("communityVideoViews")) {
            if (num(r, "userId") == num(me, "id") && num(r, "postId") == num(p, "id")) row = r;
        }
        if (row == null) row = store.insert("communityVideoViews", json("userId", num(me, "id"), "postId", num(p, "id"), "progress", 0));
        row.addProperty("progress", Math.max(progress, num(row, "progress")));
        return ok(num(row, "progress"));
    }

    private JsonObject videoFinish(ApiServer.Req req) {
        JsonObject p = post(req.needNum("id"));
        p.addProperty("finishNum", num(p, "finishNum") + 1);
        return ok(num(p, "finishNum"));
    }

    /** Body DynamicReportBody {reportPicture, reportReason, reportWords, id, state}; state 1 user, 2 post, 3 comment, 4 reply. */
    private JsonObject report(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject body = req.jsonObject();
        String reason = str(body, "reportReason");
        if (reason == null || reason.trim().isEmpty()) throw ApiServer.bad("请选择举报原因");
        String words = str(body, "reportWords") == null ? "" : str(body, "reportWords");
        if (words.length() > 100) throw ApiServer.bad("描述不能超过100字");
        long state = num(body, "state");
        String id = str(body, "id");
        if (id == null) throw ApiServer.bad("id不能为空");
        if (state == 1) userOf(id);
        else if (state == 2) post(Long.parseLong(id));
        else if (state == 3 || state == 4) store.need("postComments", Long.parseLong(id), "评论");
        else throw ApiServer.bad("举报类型错误");
        store.insert("communityReports", json("userId", num(me, "id"), "state", state, "targetId", id, "reason", reason.trim(),
                "words", words, "picture", api.localMedia(str(body, "reportPicture"))));
        return ok();
    }

    // ---------------------------------------------------------------- comments and replies

    /** CommunityCommentBean (withReplies: the first two replies) or, for a reply, CommentReplyBean. */
    private JsonObject commentView(JsonObject c, long viewer, boolean withReplies) {
        JsonObject u = store.find("users", num(c, "userId"));
        JsonObject o = json("id", num(c, "id"), "content", str(c, "content"), "createTime", num(c, "createTime"),
                "uid", str(u, "uid"), "nickName", str(u, "nickName"), "userIcon", str(u, "icon"), "isMembers", num(u, "isMembers"),
                "like", Store.contains(arr(c, "likeUserIds"), viewer) ? 1 : 0, "likeNum", arr(c, "likeUserIds").size());
        if (num(c, "parentId") == 0) {
            List<JsonObject> replies = repliesOf(num(c, "id"));
            o.addProperty("did", num(c, "postId"));
            o.addProperty("replyNum", replies.size());
            if (withReplies) o.add("commentReplys", page(replies, 1, 2, r -> commentView(r, viewer, false)));
        } else {
            JsonObject to = num(c, "replyUserId") == 0 ? null : store.find("users", num(c, "replyUserId"));
            JsonObject replied = num(c, "replyId") == 0 ? null : store.find("postComments", num(c, "replyId"));
            o.addProperty("cid", num(c, "parentId"));
            o.addProperty("type", to == null ? 1 : 2);
            o.addProperty("replyUid", str(to, "uid"));
            o.addProperty("replyNickName", str(to, "nickName"));
            o.addProperty("replyContent", str(replied, "content"));
        }
        return o;
    }

    private void sortComments(List<JsonObject> list, int sort) {
        if (sort == 1) list.sort(Comparator.comparingInt((JsonObject c) -> arr(c, "likeUserIds").size())
                .thenComparingLong(c -> num(c, "createTime")).reversed());
        else Views.newestFirst(list);
    }

    /** ?did&sort&page&size; sort 0 newest first, 1 most liked first. */
    private JsonObject comments(ApiServer.Req req) {
        long viewer = viewerId(req);
        List<JsonObject> list = commentsOf(num(post(req.needNum("did")), "id"));
        sortComments(list, req.num("sort", 0));
        return ok(page(list, req.num("page", 1), req.num("size", 10), c -> commentView(c, viewer, true)));
    }

    private String text(ApiServer.Req req) {
        String content = req.need("content");
        if (content.length() > 500) throw ApiServer.bad("评论不能超过500字");
        return content;
    }

    private JsonObject addComment(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject p = post(req.needNum("did"));
        JsonObject c = store.insert("postComments", json("postId", num(p, "id"), "userId", num(me, "id"), "content", text(req),
                "parentId", 0, "likeUserIds", new JsonArray()));
        return ok(commentView(c, num(me, "id"), true));
    }

    private JsonObject comment(long id) {
        return store.need("postComments", id, "评论");
    }

    private JsonObject likeComment(ApiServer.Req req) {
        JsonObject me = api.user(req);
        return ok(Store.toggle(comment(req.needNum("id")), "likeUserIds", num(me, "id")) ? 1 : 0);
    }

    /** A comment (with its replies) or a reply; by its writer or the post's writer. */
    private JsonObject deleteComment(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject c = comment(req.needNum("id"));
        JsonObject p = store.find("posts", num(c, "postId"));
        if (num(c, "userId") != num(me, "id") && num(p, "userId") != num(me, "id")) {
            throw new ApiServer.ApiError(403, "只能删除自己的评论");
        }
        store.list("postComments").removeIf(x -> x == c || num(x, "parentId") == num(c, "id"));
        return ok();
    }

    /** ?cid&sort&page&size. */
    private JsonObject replies(ApiServer.Req req) {
        long viewer = viewerId(req);
        JsonObject c = comment(req.needNum("cid"));
        List<JsonObject> list = repliesOf(num(c, "id"));
        sortComments(list, req.num("sort", 0));
        return ok(page(list, req.num("page", 1), req.num("size", 10), r -> commentView(r, viewer, false)));
    }

    /** ?cid&content, and for an answer to a reply replyId&replyUid. */
    private JsonObject addReply(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject c = comment(req.needNum("cid"));
        if (num(c, "parentId") != 0) throw ApiServer.bad("只能回复评论");
        JsonObject r = json("postId", num(c, "postId"), "userId", num(me, "id"), "content", text(req), "parentId", num(c, "id"),
                "likeUserIds", new JsonArray());
        if (req.str("replyId") != null) {
            JsonObject to = comment(req.needNum("replyId"));
            if (num(to, "parentId") != num(c, "id")) throw ApiServer.bad("回复不属于该评论");
            r.addProperty("replyId", num(to, "id"));
            r.addProperty("replyUserId", req.str("replyUid") == null ? num(to, "userId") : userOf(req.str("replyUid")));
        }
        return ok(commentView(store.insert("postComments", r), num(me, "id"), false));
    }

    // ---------------------------------------------------------------- topics

    private List<JsonObject> liveTopics() {
        return store.where("topics", t -> !t.has("status") || num(t, "status") == 1);
    }

    /** CommunityTopicBean; number is the rank by heat, 1-based. */
    private JsonObject topicView(JsonObject t, long viewer, List<JsonObject> ranked) {
        long id = num(t, "id");
        List<JsonObject> posts = store.where("posts", p -> num(p, "topicId") == id);
        long heat = 0;
        List<Long> partakers = new ArrayList<>();
        for (JsonObject p : posts) {
            heat += hot(p) + 1;
            if (!partakers.contains(num(p, "userId"))) partakers.add(num(p, "userId"));
        }
        int rank = ranked.indexOf(t) + 1;
        return json("id", id, "name", str(t, "name"), "titleSynopsis", str(t, "desc"), "coverUrl", str(t, "img"),
                "browseNum", num(t, "browseNum"), "partakeNum", partakers.size(), "discussCount", posts.size(),
                "hotCount", heat, "num", rank, "number", rank, "topStr", str(t, "topStr"),
                "tag", rank > 0 && rank <= 3 ? 3 : num(t, "tag"), "isTop", num(t, "isTop"),
                "isSubscribe", Store.contains(arr(t, "subscriberIds"), viewer) ? 1 : 0);
    }

    private List<JsonObject> ranked() {
        List<JsonObject> list = liveTopics();
        list.sort(Comparator.comparingLong((JsonObject t) -> {
            long heat = 0;
            for (JsonObject p : store.where("posts", p -> num(p, "topicId") == num(t, "id"))) heat += hot(p) + 1;
            return heat;
        }).reversed().thenComparingLong(t -> num(t, "id")));
        return list;
    }

    private JsonObject topics(ApiServer.Req req) {
        long viewer = viewerId(req);
        List<JsonObject> ranked = ranked();
        return ok(page(ranked, req.num("page", 1), req.num("size", 10), t -> topicView(t, viewer, ranked)));
    }

    /** An empty keyword gives the recommended topics (by heat). */
    private JsonObject searchTopics(ApiServer.Req req) {
        long viewer = viewerId(req);
        String kw = req.str("keyword") == null ? "" : req.str("keyword").trim();
        List<JsonObject> ranked = ranked();
        List<JsonObject> found = new ArrayList<>(ranked);
        found.removeIf(t -> !str(t, "name").contains(kw));
        return ok(page(found, req.num("page", 1), req.num("size", 10), t -> topicView(t, viewer, ranked)));
    }

    private JsonObject topicDetail(ApiServer.Req req) {
        JsonObject t = store.need("topics", req.needNum("id"), "话题");
        if (!liveTopics().contains(t)) throw ApiServer.notFound("话题");
        t.addProperty("browseNum", num(t, "browseNum") + 1);
        return ok(topicView(t, viewerId(req), ranked()));
    }

    private JsonObject subscribe(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject t = store.need("topics", req.needNum("id"), "话题");
        return ok(Store.toggle(t, "subscriberIds", num(me, "id")) ? 1 : 0);
    }

    /** Body PushTopicBody {coverUrl, title, titleSynopsis}: a new topic, waiting for review. */
    private JsonObject pushTopic(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject body = req.jsonObject();
        String title = str(body, "title") == null ? "" : str(body, "title").trim();
        String desc = str(body, "titleSynopsis") == null ? "" : str(body, "titleSynopsis").trim();
        if (title.isEmpty()) throw ApiServer.bad("话题名不能为空");
        if (title.length() > 20) throw ApiServer.bad("话题名不能超过20字");
        if (desc.length() > 100) throw ApiServer.bad("话题简介不能超过100字");
        for (JsonObject t : store.list("topics")) {
            if (title.equals(str(t, "name"))) throw ApiServer.bad("话题已存在");
        }
        String cover = str(body, "coverUrl");
        store.insert("topics", json("name", title, "desc", desc, "img", cover == null || cover.isEmpty() ? null : api.localMedia(cover),
                "userId", num(me, "id"), "status", 0));
        return ok();
    }

    private JsonObject hotSearch(ApiServer.Req req) {
        List<JsonObject> list = store.list("communityHotSearches");
        int size = req.num("size", 10);
        return ok(page(list, 1, size <= 0 ? list.size() : size, h -> Store.pick(h, "title", "up")));
    }

    // ---------------------------------------------------------------- check-in

    private long today() {
        return LocalDate.now(ZONE).toEpochDay();
    }

    private long day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate().toEpochDay();
    }

    /** ClockData: today's card (cards taken in turn by date), days checked in and whether today is. */
    private JsonObject clockCard(JsonObject me) {
        List<JsonObject> cards = store.list("communityClockCards");
        if (cards.isEmpty()) throw ApiServer.notFound("打卡卡片");
        JsonObject card = cards.get((int) (today() % cards.size()));
        List<JsonObject> ins = store.where("communityClockIns", c -> num(c, "userId") == num(me, "id"));
        boolean todayIn = false;
        for (JsonObject c : ins) if (day(num(c, "createTime")) == today()) todayIn = true;
        JsonObject o = Store.pick(card, "id", "img", "korText", "cnText", "korAudio");
        o.addProperty("time", store.now());
        o.addProperty("clockDayNum", ins.size());
        o.addProperty("toDayIsClock", todayIn ? 1 : 0);
        return o;
    }

    private JsonObject clockStatus(ApiServer.Req req) {
        return ok(clockCard(api.user(req)));
    }

    /** ?id (today's card): checks in once a day. */
    private JsonObject clockIn(ApiServer.Req req) {
        JsonObject me = api.user(req);
        JsonObject card = clockCard(me);
        if (req.needNum("id") != num(card, "id")) throw ApiServer.bad("不是今天的打卡");
        if (num(card, "toDayIsClock") == 1) throw ApiServer.bad("今天已经打过卡了");
        store.insert("communityClockIns", json("userId", num(me, "id"), "cardId", num(card, "id")));
        return ok(clockCard(me));
    }
}
