// Stand-in for the app's API server: start-up, one-tap login, welfare and knowledge-circle calls
// (InitService, LoginService, KnowCircleService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * The version check (the newest build of the seed's "appVersion"), the carrier one-tap login
 * (tokens of the OneLogin stand-in, checked with the seed's "oneLogin" app id), the new-user
 * welfare questionnaire, and the comments of knowledge-circle items (paged by the last id seen).
 */
final class A5Handlers {

    private final ApiServer api;
    private final Store store;

    A5Handlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/appVersion/checkVersion", this::checkVersion);
        api.post("api/auth/oneKeyLogin", this::oneKeyLogin);
        api.get("api/user/saveWelfare", this::saveWelfare);
        api.get("api/knowledgeCircle/list", this::knowledgeCircle);
        api.get("api/knowledgeCircle/commentList", this::commentList);
        api.post("api/knowledgeCircle/sendComment", this::sendComment);
    }

    /**
     * ?versionCode (the caller's build): CheckVersionData with the newest build; needUpate is 1
     * when that build is newer than the caller's, else 0.
     */
    private JsonObject checkVersion(ApiServer.Req req) {
        JsonObject newest = store.object("appVersion");
        long versionCode = req.num("versionCode", 0L);
        int need = versionCode > 0 && versionCode < num(newest, "versionCode") ? 1 : 0;
        return ok(json("needUpate", need, "appVersion",
                Store.pick(newest, "appVersion", "url", "decription", "forcibly", "versionCode")));
    }

    /**
     * ?processId&token&authcode: token = base64url(number) + "." + hex(HMAC-SHA256(app id,
     * processId + "|" + number)); a number seen for the first time gets a new user.
     */
    private JsonObject oneKeyLogin(ApiServer.Req req) {
        String processId = req.need("processId");
        String token = req.need("token");
        int dot = token.indexOf('.');
        if (dot <= 0) throw ApiServer.bad("一键登录token无效");
        String number;
        try {
            number = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw ApiServer.bad("一键登录token无效");
        }
        String appId = str(store.object("oneLogin"), "appId");
        if (!hmacHex(appId, processId + "|" + number).equals(token.substring(dot + 1))) {
            throw ApiServer.bad("一键登录token无效");
        }
        if (!store.usedGrantCodes.add("onelogin:" + processId)) throw ApiServer.bad("一键登录token已使用");
        JsonObject user = store.userByPhone(number);
        boolean isNew = user == null;
        if (isNew) user = store.createUser(number, "用户" + number.substring(Math.max(0, number.length() - 4)));
        return ok(json("token", store.newSession(user), "uid", str(user, "uid"), "userId", num(user, "id"),
                "newUser", isNew ? 1 : 0));
    }

    private static String hmacHex(String key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(msg.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** ?select1&select2&isGet: keeps the answers; the welfare counts as taken (appConfig's userExtend.isGet). */
    private JsonObject saveWelfare(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String select1 = req.need("select1");
        String select2 = req.need("select2");
        if (num(user, "welfareGot") == 1) throw ApiServer.bad("福利已领取");
        user.addProperty("welfareGot", 1);
        user.add("welfareAnswers", json("select1", select1, "select2", select2, "isGet", req.str("isGet")));
        return ok();
    }

    private JsonObject comment(JsonObject c) {
        JsonObject author = api.views.user(num(c, "userId"));
        return json("id", num(c, "id"), "content", str(c, "content"), "createTime", num(c, "createTime"),
                "userNickName", author == null ? "已注销用户" : str(author, "nickName"),
                "userIcon", author == null ? null : str(author, "icon"));
    }

    /** KnowledgeCircleData: the seed's "knowledgeCircle" text and its items, each with its comment count. */
    private JsonObject knowledgeCircle(ApiServer.Req req) {
        JsonObject circle = store.object("knowledgeCircle").deepCopy();
        JsonArray groups = new JsonArray();
        for (JsonObject k : store.list("knowledgeCircles")) {
            long id = num(k, "id");
            JsonArray images = new JsonArray();
            int n = 0;
            for (JsonElement url : Store.arr(k, "images")) {
                images.add(json("id", id * 100 + (++n), "dataGroupId", id, "imageUrl", url.getAsString()));
            }
            int comments = store.where("knowledgeComments", c -> num(c, "knowledgeId") == id).size();
            JsonObject g = json("id", id, "title", str(k, "title"), "introduce", str(k, "intro"),
                    "subhead", comments + "条讨论", "fileUrl", str(k, "fileUrl"), "androidWxCode", str(k, "androidWxCode"));
            g.add("dataGroupImages", images);
            groups.add(g);
        }
        circle.add("dataGroups", groups);
        circle.addProperty("useCount", store.list("users").size());
        return ok(circle);
    }

    /** ?knowledgeId&lastId&size: the item's comments older than lastId (0: from the newest). */
    private JsonObject commentList(ApiServer.Req req) {
        long itemId = req.needNum("knowledgeId");
        store.need("knowledgeCircles", itemId, "知识圈");
        long lastId = req.num("lastId", 0L);
        List<JsonObject> list = store.where("knowledgeComments",
                c -> num(c, "knowledgeId") == itemId && (lastId == 0 || num(c, "id") < lastId));
        list.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
        return ok(page(list, 1, req.num("size", 20), this::comment));
    }

    /** Body {content, knowledgeId}: stores the signed-in user's comment and answers it. */
    private JsonObject sendComment(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        String content = str(body, "content");
        if (content == null || content.trim().isEmpty()) throw ApiServer.bad("评论内容不能为空");
        if (content.length() > 500) throw ApiServer.bad("评论不能超过500字");
        long itemId = num(body, "knowledgeId");
        store.need("knowledgeCircles", itemId, "知识圈");
        JsonObject c = store.insert("knowledgeComments",
                json("knowledgeId", itemId, "userId", num(user, "id"), "content", content.trim()));
        return ok(comment(c));
    }
}
