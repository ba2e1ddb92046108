// Stand-in for the app's API server: the "me" tab's calls (MeService).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Profile edits (nickname, sex, age, avatar, signature, hobby switch), the user's works, push
 * messages and their read state, system messages, notices on the user's posts, the test-plan
 * questionnaire and VIP codes (the seed's "vipCodes": an unused one makes its user a member for
 * its "days").
 */
final class MeHandlers {

    private final ApiServer api;
    private final Store store;

    MeHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/videoUserWork/del/{id}", this::deleteWork);
        api.get("api/videoUserWork/userList", this::userWorks);
        api.get("api/videoUserWork/userWorkCount", this::userWorkCount);
        api.post("api/user/updateImageAndNikeName", this::updateProfile);
        api.get("api/userhome/updateAge", this::updateAge);
        api.get("api/user/updUserConfig", this::updateConfig);
        api.get("api/userhome/updatePersonWords", this::updatePersonWords);
        api.get("api/user/getPushMessage", this::pushMessages);
        api.get("api/user/getPushCount", this::pushCount);
        api.post("api/user/readMessage", this::readMessages);
        api.get("api/user/updateStatus", this::readMessage);
        api.get("api/user/getSystemMessage", this::systemMessages);
        api.get("api/user/dynamicInfo", this::dynamicInfo);
        api.post("api/members/updateCode", this::vipCode);
        api.post("api/userInformation/save", this::saveTestPlan);
        api.get("api/userInformation/getUserInfo", this::testPlan);
        api.post("api/feedback/save", this::saveFeedback);
    }

    private List<JsonObject> worksOf(JsonObject user) {
        List<JsonObject> works = store.where("works", w -> num(w, "userId") == num(user, "id"));
        Views.newestFirst(works);
        return works;
    }

    /** Deletes one of the user's own works with its comments. */
    private JsonObject deleteWork(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject work = store.need("works", req.needNum("id"), "作品");
        if (num(work, "userId") != num(user, "id")) throw new ApiServer.ApiError(403, "只能删除自己的作品");
        store.list("works").remove(work);
        store.list("comments").removeIf(c -> num(c, "workId") == num(work, "id"));
        return ok();
    }

    /** UserRecordBean: the user's works, newest first, pending ones included. */
    private JsonObject userWorks(ApiServer.Req req) {
        JsonObject user = api.user(req);
        return ok(page(worksOf(user), req.num("page", 1), req.num("size", 20), w -> {
            JsonObject video = store.find("videos", num(w, "videoId"));
            return json("id", num(w, "id"), "title", str(w, "title"), "userVideoUrl", str(w, "userVideoUrl"),
                    "videoCoverImageUrl", str(video, "coverImageUrl"), "commentCount", api.views.commentCount(w),
                    "playNum", num(w, "playNum"), "status", num(w, "status"), "createTime", num(w, "createTime"));
        }));
    }

    private JsonObject userWorkCount(ApiServer.Req req) {
        return ok(worksOf(api.user(req)).size());
    }

    /** ?nikeName, ?sex or a multipart "file" (the avatar): answers UserInfo with the new profile. */
    private JsonObject updateProfile(ApiServer.Req req) throws IOException {
        JsonObject user = api.user(req);
        ApiServer.Part file = req.parts().get("file");
        boolean hasFile = file != null && file.filename != null;
        String nick = req.str("nikeName") == null ? null : req.str("nikeName").trim();
        int sex = req.str("sex") == null ? 0 : req.num("sex", 0);
        if (!hasFile && nick == null && req.str("sex") == null) throw ApiServer.bad("没有要修改的内容");
        if (hasFile && file.data.length == 0) throw ApiServer.bad("头像文件为空");
        if (nick != null && (nick.isEmpty() || nick.length() > 20)) throw ApiServer.bad("昵称应为1到20个字");
        if (req.str("sex") != null && sex != 1 && sex != 2) throw ApiServer.bad("性别只能是1或2");
        if (hasFile) user.addProperty("icon", api.keepFile("avatar", file.filename, file.data));
        if (nick != null) user.addProperty("nickName", nick);
        if (sex != 0) user.addProperty("sex", sex);
        return ok(api.views.profile(user));
    }

    private JsonObject updateAge(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long age = req.needNum("age");
        if (age < 0 || age > 151) throw ApiServer.bad("年龄应在0到151之间");
        user.addProperty("age", age);
        return ok(api.views.profile(user));
    }

    private JsonObject updateConfig(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long open = req.needNum("open");
        if (open != 0 && open != 1) throw ApiServer.bad("open只能是0或1");
        user.addProperty("configOpen", open);
        return ok(api.views.profile(user));
    }

    private JsonObject updatePersonWords(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String words = req.str("personWords");
        if (words == null) throw ApiServer.bad("personWords不能为空");
        if (words.length() > 100) throw ApiServer.bad("签名不能超过100字");
        user.addProperty("desc", words.trim());
        return ok(api.views.profile(user));
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> messagesOf(JsonObject user) {
        List<JsonObject> list = store.where("messages", m -> num(m, "userId") == num(user, "id"));
        Views.newestFirst(list);
        return list;
    }

    /** UserMessageData.DataBean: a message with its sender and, for a post, the post. */
    private JsonObject message(JsonObject m) {
        JsonObject o = Store.pick(m, "id", "type", "category", "parentId", "parentType", "status", "content", "createTime");
        o.add("user", api.views.brief(api.views.user(num(m, "fromUserId"))));
        JsonObject post = num(m, "dynamicId") == 0 ? null : store.find("posts", num(m, "dynamicId"));
        o.add("dynamic", post == null ? null : Store.pick(post, "id", "content", "img", "createTime"));
        return o;
    }

    /** ?perPage&page&type&parentType: the user's messages, newest first; parentType 1 comments, 2 likes. */
    private JsonObject pushMessages(ApiServer.Req req) {
        JsonObject user = api.user(req);
        int category = req.num("parentType", 0);
        List<JsonObject> list = messagesOf(user);
        if (category > 0) list.removeIf(m -> num(m, "category") != category);
        return ok(page(list, req.num("page", 1), req.num("perPage", 20), this::message));
    }

    /** UserMessageCountBean: unread messages in all and by kind. */
    private JsonObject pushCount(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long comment = 0;
        long like = 0;
        long dynamic = 0;
        for (JsonObject m : messagesOf(user)) {
            if (num(m, "status") != 0) continue;
            if (num(m, "type") == 2) dynamic++;
            else if (num(m, "category") == 1) comment++;
            else like++;
        }
        return ok(json("all", comment + like + dynamic, "comment", comment, "like", like, "dynamic", dynamic));
    }

    private JsonObject ownMessage(JsonObject user, long id) {
        JsonObject m = store.find("messages", id);
        if (m == null || num(m, "userId") != num(user, "id")) throw ApiServer.notFound("消息");
        return m;
    }

    /** Body [id, ...]: marks the user's messages read. */
    private JsonObject readMessages(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonElement body = req.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw ApiServer.bad("消息id不能为空");
        for (JsonElement id : body.getAsJsonArray()) ownMessage(user, id.getAsLong());
        for (JsonElement id : body.getAsJsonArray()) ownMessage(user, id.getAsLong()).addProperty("status", 1);
        return ok();
    }

    private JsonObject readMessage(ApiServer.Req req) {
        ownMessage(api.user(req), req.needNum("id")).addProperty("status", 1);
        return ok();
    }

    /** SysNotifyBean: system notices, newest first. */
    private JsonObject systemMessages(ApiServer.Req req) {
        List<JsonObject> list = new ArrayList<>(store.list("systemMessages"));
        Views.newestFirst(list);
        return ok(page(list, req.num("page", 1), req.num("size", 10), m -> Store.pick(m, "id", "content", "createTime")));
    }

    /** CommunityDynamicNotifyBean: the user's messages about posts. */
    private JsonObject dynamicInfo(ApiServer.Req req) {
        List<JsonObject> list = messagesOf(api.user(req));
        list.removeIf(m -> num(m, "type") != 2);
        return ok(page(list, req.num("page", 1), req.num("size", 10), this::message));
    }

    /**
     * Body {code}: an unknown code is invalid, a used one refused; an unused one is used up and
     * extends the user's membership by its days (from now or from the running end). VipCodeResult.
     */
    private JsonObject vipCode(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String code = str(req.jsonObject(), "code");
        if (code == null || code.trim().isEmpty()) throw ApiServer.bad("激活码不能为空");
        for (JsonObject c : store.list("vipCodes")) {
            if (!code.trim().equalsIgnoreCase(str(c, "code"))) continue;
            if (num(c, "usedBy") != 0) throw ApiServer.bad("激活码已被使用");
            long now = store.now();
            long end = Math.max(num(user, "endTime"), now) + num(c, "days") * 86_400_000L;
            c.addProperty("usedBy", num(user, "id"));
            user.addProperty("isMembers", 1);
            user.addProperty("vipStatus", 1);
            user.addProperty("endTime", end);
            return ok(json("id", num(c, "id"), "userId", str(user, "uid"), "isTrialFree", 0, "isMembers", 1,
                    "isOldMembers", num(user, "isOldMembers"), "createTime", now, "endTime", end));
        }
        throw ApiServer.bad("激活码无效");
    }

    /** Body TestPlanUserInfo.DataBean: keeps the user's answers. */
    private JsonObject saveTestPlan(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject info = req.jsonObject();
        info.addProperty("userId", num(user, "id"));
        store.list("testPlans").removeIf(t -> num(t, "userId") == num(user, "id"));
        store.insert("testPlans", info);
        return ok();
    }

    private JsonObject testPlan(ApiServer.Req req) {
        JsonObject user = api.user(req);
        for (JsonObject t : store.list("testPlans")) if (num(t, "userId") == num(user, "id")) return ok(t.deepCopy());
        return ok(json("userId", num(user, "id")));
    }

    /** ?content&contact: keeps the signed-in user's feedback; the text must not be empty. */
    private JsonObject saveFeedback(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) throw ApiServer.bad("反馈内容不能为空");
        String contact = req.str("contact");
        store.insert("feedbacks", json("userId", num(user, "id"), "content", content.trim(),
                "contact", contact == null ? "" : contact.trim()));
        return ok();
    }
}
