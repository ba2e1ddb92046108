// Stand-in for the app's API server: role-play dialogue scenes (SceneService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * Scene books with sections and words; a word holds the pages the learning screen plays. The
 * files a word needs are gathered from its pages. Finishing a word and saving a page's
 * recording are kept per user (tables sceneRecords and sceneAudios).
 */
final class SceneHandlers {

    private final ApiServer api;
    private final Store store;

    SceneHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/dialogueBannerConfig/get", req -> ok(Views.copyAll(store.list("sceneBanners"))));
        api.get("api/onlineCourse/get", this::onlineCourses);
        api.get("api/dialogueBook/list", this::listBooks);
        api.get("api/dialogueBook/info", this::bookInfo);
        api.get("api/dialoguaPage/getFileList", this::fileList);
        api.get("api/dialoguaPage/wordInfo", this::wordInfo);
        api.post("api/dialogueUserAudio/saveAudio", this::saveAudio);
        api.get("api/dialogueWord/finish", this::finishWord);
    }

    /** The scene, section and word of a word id; an unknown id fails. */
    private JsonObject[] word(long wordId) {
        for (JsonObject scene : store.list("scenes")) {
            for (JsonObject section : rows(scene, "sections")) {
                for (JsonObject word : rows(section, "words")) {
                    if (num(word, "id") == wordId) return new JsonObject[]{scene, section, word};
                }
            }
        }
        throw ApiServer.notFound("场景");
    }

    private boolean finished(JsonObject user, long wordId) {
        return user != null && !store.where("sceneRecords",
                r -> num(r, "userId") == num(user, "id") && num(r, "wordId") == wordId).isEmpty();
    }

    /** MidBannerData: the online-course banners of the type. */
    private JsonObject onlineCourses(ApiServer.Req req) {
        long type = req.needNum("type");
        return ok(Views.copyAll(store.where("onlineCourses", c -> num(c, "type") == type)));
    }

    /** SceneListInfoBean: the header and one page of scene books. */
    private JsonObject listBooks(ApiServer.Req req) {
        JsonArray books = page(store.list("scenes"), req.num("page", 1), req.num("size", 10),
                s -> Store.pick(s, "id", "backUrl", "name", "desc", "author", "degree"));
        return ok(json("home", store.object("sceneHome").deepCopy(), "books", books));
    }

    /** SceneInfoBean: a scene book with its sections, words (status 1 = finished by the user) and packages newer than resVer. */
    private JsonObject bookInfo(ApiServer.Req req) {
        JsonObject scene = store.need("scenes", req.needNum("id"), "场景书");
        JsonObject o = Store.pick(scene, "id", "name", "desc", "author", "degree", "backUrl", "actorName", "actorSex",
                "resNowVer", "sourceH5");
        double resVer = req.dec("resVer", -1);
        JsonArray packages = new JsonArray();
        for (JsonObject p : rows(scene, "packages")) if (p.get("resVer").getAsDouble() > resVer) packages.add(p.deepCopy());
        o.add("packages", packages);
        JsonArray sections = new JsonArray();
        String newest = null;
        for (JsonObject section : rows(scene, "sections")) {
            JsonArray words = new JsonArray();
            for (JsonObject w : rows(section, "words")) {
                JsonObject wo = Store.pick(w, "id", "name", "icon", "order", "sourceJumpH5", "sourceJumpHint");
                wo.addProperty("sectionId", num(section, "id"));
                // status 1 = published: the chapter list shows only those words (a seed word may say 0).
                wo.addProperty("status", w.has("status") ? num(w, "status") : 1);
                words.add(wo);
            }
            JsonObject so = Store.pick(section, "id", "order", "name");
            so.addProperty("bookId", num(scene, "id"));
            so.add("words", words);
            sections.add(so);
            newest = str(section, "name");
        }
        o.add("sections", sections);
        o.addProperty("newestSection", newest);
        long sceneId = num(scene, "id");
        long players = store.where("sceneRecords", r -> num(r, "sceneId") == sceneId).stream()
                .map(r -> num(r, "userId")).distinct().count();
        o.addProperty("participate", num(scene, "baseParticipants") + players);
        return ok(o);
    }

    /** SceneFileBean: every file that the word's pages use, once each. */
    private JsonObject fileList(ApiServer.Req req) {
        JsonObject word = word(req.needNum("wordId"))[2];
        Map<String, JsonObject> files = new LinkedHashMap<>();
        for (JsonObject page : rows(word, "pages")) collectFiles(page, files);
        JsonArray out = new JsonArray();
        files.values().forEach(f -> out.add(f.deepCopy()));
        return ok(out);
    }

    private static void collectFiles(JsonElement e, Map<String, JsonObject> files) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectFiles(x, files);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("fileUrl") && o.has("fileName")) files.putIfAbsent(str(o, "fileName"), o);
            for (Map.Entry<String, JsonElement> en : o.entrySet()) collectFiles(en.getValue(), files);
        }
    }

    /** SceneActionInfoBean: the word's pages, each with the user's saved recording (audioUrl, else none), and the user's singing energy. */
    private JsonObject wordInfo(ApiServer.Req req) {
        JsonObject word = word(req.needNum("wordId"))[2];
        JsonObject user = api.optUser(req);
        JsonArray pages = Store.arr(word, "pages").deepCopy();
        for (JsonElement p : pages) {
            JsonObject page = p.getAsJsonObject();
            page.remove("audioUrl");
            if (user == null) continue;
            for (JsonObject a : store.where("sceneAudios", a -> num(a, "userId") == num(user, "id") && num(a, "pageId") == num(page, "id"))) {
                page.addProperty("audioUrl", str(a, "audioUrl"));
            }
        }
        return ok(json("isDebug", false, "singEnergy", num(user, "singEnergy"), "dialoguePages", pages));
    }

    /** Body {audioUrl, pageId}: keeps the user's recording of the page. */
    private JsonObject saveAudio(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        String url = str(body, "audioUrl");
        if (url == null || url.trim().isEmpty()) throw ApiServer.bad("audioUrl不能为空");
        long pageId = num(body, "pageId");
        long wordId = 0;
        for (JsonObject scene : store.list("scenes")) {
            for (JsonObject section : rows(scene, "sections")) {
                for (JsonObject w : rows(section, "words")) {
                    for (JsonObject p : rows(w, "pages")) if (num(p, "id") == pageId) wordId = num(w, "id");
                }
            }
        }
        if (wordId == 0) throw ApiServer.notFound("页面");
        store.insert("sceneAudios", json("userId", num(user, "id"), "wordId", wordId, "pageId", pageId,
                "audioUrl", api.localMedia(url.trim())));
        return ok();
    }

    /** SceneSectionFinishInfo: marks the word finished for the user; answers its tags and culture link. */
    private JsonObject finishWord(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject[] found = word(req.needNum("id"));
        long wordId = num(found[2], "id");
        if (!finished(user, wordId)) {
            store.insert("sceneRecords", json("userId", num(user, "id"), "sceneId", num(found[0], "id"),
                    "sectionId", num(found[1], "id"), "wordId", wordId));
        }
        return ok(json("tags", Store.arr(found[2], "tags").deepCopy(), "sourceJumpHint", str(found[2], "sourceJumpHint"),
                "sourceJumpH5", str(found[2], "sourceJumpH5")));
    }
}
