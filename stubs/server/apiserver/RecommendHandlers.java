// Stand-in for the app's API server: the home feed (RecommendService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * The home feed: the hottest published works in batches of six (each "next" answer moves on by
 * one batch for that caller and play group), banners with their votes, hot dubbing collections,
 * songs, courses and the recommended textbook.
 */
final class RecommendHandlers {

    private static final int BATCH = 6;

    private final ApiServer api;
    private final Store store;
    /** Next batch start per caller (user id or "guest") and play group. */
    private final Map<String, Integer> cursors = new HashMap<>();

    RecommendHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/videoUserWork/home3", this::home);
        api.get("api/videoUserWork/home3Next", this::homeNext);
        api.get("api/videoUserWork/updateBannerInfo", this::voteBanner);
        api.get("api/video/getHomeHotfailarmys", this::hotFailarmys);
        api.get("api/videoUserWork/homeSongData", this::homeSongs);
        api.get("api/videoUserWork/homeCourseData", req -> ok(Views.copyAll(store.list("homeCourses"))));
        api.get("api/videoUserWork/homeBookData", this::homeBook);
    }

    private String caller(ApiServer.Req req, long playId) {
        JsonObject u = api.optUser(req);
        return (u == null ? "guest" : String.valueOf(num(u, "id"))) + ":" + playId;
    }

    private JsonArray batch(List<JsonObject> works, int from, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < BATCH && i < works.size(); i++) {
            out.add(api.views.work(works.get((from + i) % works.size()), viewer));
        }
        return out;
    }

    /** PopularVideoBean: the first batch of hot works and the banners of the feed type. */
    private JsonObject home(ApiServer.Req req) {
        int type = req.num("type", 1);
        JsonObject viewer = api.optUser(req);
        cursors.put(caller(req, 0), BATCH);
        JsonArray banners = new JsonArray();
        for (JsonObject b : store.list("homeSmall")) if (num(b, "type") == type) banners.add(b.deepCopy());
        return ok(json("videoUserWorks", batch(api.views.hotWorks(), 0, viewer), "homeSmall", banners));
    }

    /** PopularVideoNextBean: the next batch of hot works; playId 0 is the whole feed, else one collection. */
    private JsonObject homeNext(ApiServer.Req req) {
        long playId = req.num("playId", 0L);
        List<JsonObject> works = api.views.hotWorks();
        if (playId != 0) {
            store.need("failarmys", playId, "合集");
            works.removeIf(w -> num(store.find("videos", num(w, "videoId")), "failarmyId") != playId);
        }
        String key = caller(req, playId);
        int from = cursors.getOrDefault(key, 0);
        cursors.put(key, works.isEmpty() ? 0 : (from + BATCH) % works.size());
        return ok(batch(works, works.isEmpty() ? 0 : from % works.size(), api.optUser(req)));
    }

    /** ?id&type: a vote for the left (1) or right (2) side of a banner; the shares are recomputed. */
    private JsonObject voteBanner(ApiServer.Req req) {
        JsonObject banner = store.need("homeSmall", req.needNum("id"), "banner");
        int side = req.num("type", 0);
        if (side != 1 && side != 2) throw ApiServer.bad("type只能是1或2");
        JsonObject in = banner.has("interaction") ? banner.getAsJsonObject("interaction") : new JsonObject();
        String key = side == 1 ? "leftNum" : "rightNum";
        in.addProperty(key, num(in, key) + 1);
        long left = num(in, "leftNum");
        long total = left + num(in, "rightNum");
        in.addProperty("clickNum", total);
        in.addProperty("leftPer", Math.round(100.0 * left / total));
        in.addProperty("rightPer", 100 - Math.round(100.0 * left / total));
        banner.add("interaction", in);
        return ok();
    }

    private JsonObject hotFailarmys(ApiServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject f : store.list("failarmys")) if (num(f, "hot") == 1) out.add(api.views.failarmy(f));
        return ok(out);
    }

    /** HomeSongBean list: songs by learners, most first. */
    private JsonObject homeSongs(ApiServer.Req req) {
        List<JsonObject> songs = new ArrayList<>(store.list("songs"));
        songs.sort((a, b) -> Long.compare(num(b, "baseLearners") + api.views.songLearners(b).size(),
                num(a, "baseLearners") + api.views.songLearners(a).size()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < songs.size() && i < 3; i++) out.add(api.views.homeSong(songs.get(i)));
        return ok(out);
    }

    /** HomeBookBean: the book the user studied last (else the first), with its first sections. */
    private JsonObject homeBook(ApiServer.Req req) {
        JsonObject last = api.views.lastBookRecord(api.optUser(req));
        JsonObject book = last == null ? null : api.views.bookOfSection(num(last, "sectionId"));
        if (book == null && !store.list("books").isEmpty()) book = store.list("books").get(0);
        if (book == null) throw ApiServer.notFound("课本");
        JsonArray list = new JsonArray();
        for (JsonObject unit : rows(book, "units")) {
            for (JsonObject s : rows(unit, "sections")) {
                if (list.size() < 4) {
                    list.add(json("sectionId", num(s, "id"), "name", str(s, "name"), "title", str(unit, "title"),
                            "desc", str(unit, "desc"), "img", str(unit, "img")));
                }
            }
        }
        return ok(json("bookId", num(book, "id"), "title", str(book, "name"), "desc", str(book, "desc"),
                "exerciseNum", String.valueOf(num(book, "baseLearners") + api.views.bookLearners(book).size()),
                "bookList", list));
    }
}
