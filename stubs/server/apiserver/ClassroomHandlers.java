// Stand-in for the app's API server: the classroom tab (ExpService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.pick;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * The classroom tab: course groups (classCourses by group; supervised courses carry their
 * detail), the live class (liveClass: daily, from a time after the server started) and its
 * booking per user, the public-class videos (publicVideos, grouped by type, their views counted),
 * the self-study videos (selfVideos, filtered by sub type, paged) with their ads, and the
 * supervised courses (superviseCourses).
 */
final class ClassroomHandlers {

    private final ApiServer api;
    private final Store store;

    private final long startedAt;

    ClassroomHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
        this.startedAt = store.now();
    }

    void register() {
        api.get("api/curriculum/list", this::classList);
        api.get("api/curriculum/onlineStatus", this::onlineStatus);
        api.post("api/curriculum/appointment", this::book);
        api.get("api/curriculum/videoList", this::publicVideos);
        api.get("api/curriculum/videoDetail", this::publicVideo);
        api.get("api/selfStudy/videoList", this::selfVideos);
        api.get("api/selfStudy/frequencyVideo", this::frequencyVideo);
        api.get("api/curriculum/supervise", this::supervise);
    }

    /** The detail of a supervised course as the app reads it (SuperviseViewBean). */
    private JsonObject superviseDetail(JsonObject course) {
        JsonArray navigations = new JsonArray();
        for (JsonObject n : rows(course, "navigations")) navigations.add(pick(n, "id", "name"));
        JsonArray steps = new JsonArray();
        for (JsonObject s : rows(course, "steps")) {
            steps.add(pick(s, "id", "navigationId", "step", "title", "contentList"));
        }
        return json("imageUrls", str(course, "imageUrls"), "superviseNavigationDomains", navigations,
                "titleDomainList", steps);
    }

    /** Groups 0..n of classCourses, each {curriculumViews}; supervised ones (group 2) with detail. */
    private JsonObject classList(ApiServer.Req req) {
        Map<Long, JsonArray> groups = new LinkedHashMap<>();
        long last = 1;
        for (JsonObject c : store.list("classCourses")) last = Math.max(last, num(c, "group"));
        for (long g = 0; g <= last; g++) groups.put(g, new JsonArray());
        for (JsonObject c : store.list("classCourses")) {
            JsonObject view = pick(c, "id", "type", "title", "color", "content", "subContent", "image", "bgColor", "superviseId");
            if (num(c, "superviseId") != 0) {
                JsonObject course = store.find("superviseCourses", num(c, "superviseId"));
                if (course != null) view.add("detail", superviseDetail(course));
            }
            groups.get(num(c, "group")).add(view);
        }
        JsonArray data = new JsonArray();
        for (JsonArray views : groups.values()) data.add(json("curriculumViews", views));
        return ok(data);
    }

    /**
     * Start and end (epoch ms) of the next live class that is not over: the first one starts
     * startsAfterMinutes after this server started, then one a day.
     */
    private long[] nextLive() {
        JsonObject live = store.object("liveClass");
        long duration = num(live, "durationMinutes") * 60_000L;
        long start = startedAt + num(live, "startsAfterMinutes") * 60_000L;
        while (start + duration <= store.now()) start += 24 * 3600_000L;
        return new long[]{start, start + duration};
    }

    private boolean booked(JsonObject user, long start) {
        if (user == null) return false;
        for (JsonObject b : store.list("liveBookings")) {
            if (num(b, "userId") == num(user, "id") && num(b, "startTime") == start) return true;
        }
        return false;
    }

    /** The next live class: its times, the room link and whether the caller booked it. */
    private JsonObject onlineStatus(ApiServer.Req req) {
        JsonObject live = store.object("liveClass");
        long[] times = nextLive();
        return ok(json("startTime", times[0], "endTime", times[1], "isAppointment", booked(api.optUser(req), times[0]),
                "jumpLink", str(live, "jumpLink"), "popupTitle", str(live, "popupTitle"),
                "orderContent", str(live, "orderContent")));
    }

    /** Books the next live class for the caller; a class already running can't be booked. */
    private JsonObject book(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long[] times = nextLive();
        if (times[0] <= store.now()) throw ApiServer.bad("直播已开始，无需预约");
        if (booked(user, times[0])) throw ApiServer.bad("已预约");
        store.insert("liveBookings", json("userId", num(user, "id"), "startTime", times[0]));
        return ok();
    }

    /** publicVideos grouped by type (1 intro, 2 self study, 3 free), in the order types first appear. */
    private JsonObject publicVideos(ApiServer.Req req) {
        Map<Long, JsonArray> byType = new LinkedHashMap<>();
        for (JsonObject v : store.list("publicVideos")) {
            byType.computeIfAbsent(num(v, "type"), k -> new JsonArray())
                    .add(pick(v, "id", "type", "title", "tag", "hot", "cover"));
        }
        JsonArray data = new JsonArray();
        for (JsonArray videos : byType.values()) data.add(json("videoViewList", videos));
        return ok(data);
    }

    /** One public video; each detail asked counts one view (hot). */
    private JsonObject publicVideo(ApiServer.Req req) {
        JsonObject v = store.need("publicVideos", req.needNum("id"), "视频");
        v.addProperty("hot", num(v, "hot") + 1);
        return ok(pick(v, "id", "title", "tags", "videoUrl", "coverUrl", "shareUrl", "buyUrl", "adImage", "adContent", "adTitle"));
    }

    /** A page of selfVideos whose sub type is searchWord (all when empty), with the type list. */
    private JsonObject selfVideos(ApiServer.Req req) {
        String word = req.str("searchWord");
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject v : store.list("selfVideos")) {
            if (word == null || word.trim().isEmpty() || word.trim().equals(str(v, "subType"))) match.add(v);
        }
        JsonArray videos = ApiServer.page(match, req.num("page", 1), req.num("pageSize", 10),
                v -> pick(v, "id", "title", "content", "hotNumber", "lockState", "status", "surfacePlot",
                        "questionsTypeCode", "videoUrl", "coverUrl"));
        JsonArray types = new JsonArray();
        for (JsonObject t : store.list("selfVideoTypes")) types.add(pick(t, "name", "subTypes"));
        return ok(json("videos", videos, "types", types));
    }

    /** The ad of a self-study class, with the video it plays. */
    private JsonObject frequencyVideo(ApiServer.Req req) {
        JsonObject ad = store.need("frequencyAds", req.needNum("id"), "课程");
        JsonObject video = store.need("selfVideos", num(ad, "videoId"), "视频");
        JsonObject data = pick(ad, "imageUrl", "adImageUrl", "adTitle", "linkUrl");
        data.add("video", pick(video, "title", "videoUrl"));
        return ok(data);
    }

    private JsonObject supervise(ApiServer.Req req) {
        JsonObject course = store.need("superviseCourses", req.needNum("studyPlan"), "督学课");
        return ok(json("id", num(course, "id"), "title", str(course, "title"), "image", str(course, "image"),
                "detail", superviseDetail(course)));
    }

}
