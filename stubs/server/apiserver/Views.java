// Stand-in for the app's API server: JSON shapes that several service groups answer with.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static apiserver.Store.arr;
import static apiserver.Store.contains;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * Builds the shared beans from the store: a user's profile (UserDetailBean.DataBean), a user in
 * brief, a dubbing work (PopularVideoBean.DataBean.VideoUserWorksBean), a dubbing collection
 * (DubFailarmysBean.DataBean) and a home song (HomeSongBean). Counts, likes and learners are
 * computed from the state at each call.
 */
final class Views {

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /** The profile of UserDetailBean.DataBean (also the data of UserInfo and UserInfoBean). */
    JsonObject profile(JsonObject u) {
        JsonObject o = Store.pick(u, "id", "uid", "phone", "nickName", "icon", "sex", "age", "desc", "createTime",
                "endTime", "isMembers", "isOldMembers", "vipType", "vipStatus", "restVipVisitTimes", "freeDubCount",
                "freeTrialCount", "singTrialCount", "singEnergy", "dubEnergy", "configOpen", "isCourseRefuel");
        o.addProperty("userId", num(u, "id"));
        o.addProperty("personWords", str(u, "desc"));
        o.addProperty("tuoAge", (store.now() - num(u, "createTime")) / 86_400_000L + 1);
        o.addProperty("workCount", store.where("works", w -> num(w, "userId") == num(u, "id")).size());
        return o;
    }

    /** A user as lists show them: uid, userId, nickName, icon. */
    JsonObject brief(JsonObject u) {
        if (u == null) return json("uid", null, "userId", 0, "nickName", "已注销用户", "icon", null);
        return json("uid", str(u, "uid"), "userId", num(u, "id"), "nickName", str(u, "nickName"), "icon", str(u, "icon"));
    }

    JsonObject user(long id) {
        return store.find("users", id);
    }

    // ---------------------------------------------------------------- dubbing

    /** Published works (status 1), hottest first (play count, then likes, then newest). */
    List<JsonObject> hotWorks() {
        List<JsonObject> works = store.where("works", w -> num(w, "status") == 1);
        works.sort(Comparator.comparingLong((JsonObject w) -> num(w, "playNum"))
                .thenComparingInt(w -> arr(w, "likeUserIds").size())
                .thenComparingLong(w -> num(w, "createTime")).reversed());
        return works;
    }

    /** Newest first. */
    static void newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "createTime")).thenComparingLong(r -> num(r, "id")).reversed());
    }

    long commentCount(JsonObject work) {
        return store.where("comments", c -> num(c, "workId") == num(work, "id")).size();
    }

    JsonObject contentType(long contentTypeId) {
        for (JsonObject type : store.list("playTypes")) {
            for (JsonObject ct : rows(type, "videoContentTypes")) {
                if (num(ct, "id") == contentTypeId) return ct.deepCopy();
            }
        }
        return null;
    }

    /** The roles of a video, each with its role fields (roleName, sex, erasureAudioUrl, groupRoleIds). */
    JsonArray roles(JsonObject video) {
        return video == null ? new JsonArray() : arr(video, "videoRoles").deepCopy();
    }

    /** VideoUserWorksBean: the work with its video, collection, author, counts and the viewer's like. */
    JsonObject work(JsonObject w, JsonObject viewer) {
        JsonObject video = store.find("videos", num(w, "videoId"));
        JsonObject failarmy = video == null ? null : store.find("failarmys", num(video, "failarmyId"));
        long viewerId = viewer == null ? 0 : num(viewer, "id");
        JsonObject o = Store.pick(w, "id", "videoId", "roleId", "userId", "title", "userVideoUrl", "playNum", "status", "createTime");
        o.addProperty("videoTitle", str(video, "title"));
        o.addProperty("videoCoverImageUrl", str(video, "coverImageUrl"));
        o.addProperty("playId", num(video, "failarmyId"));
        o.addProperty("commentCount", commentCount(w));
        o.addProperty("likeNum", arr(w, "likeUserIds").size());
        o.addProperty("like", viewerId != 0 && contains(arr(w, "likeUserIds"), viewerId));
        o.add("videoFailarmy", failarmy == null ? null : json("id", num(failarmy, "id"), "title", str(failarmy, "title")));
        o.add("contentType", failarmy == null ? null : contentType(num(failarmy, "contentTypeId")));
        o.add("videoRoles", roles(video));
        o.add("user", brief(user(num(w, "userId"))));
        List<JsonObject> same = new ArrayList<>();
        for (JsonObject x : hotWorks()) if (num(x, "videoId") == num(w, "videoId")) same.add(x);
        o.add("hotUserWorks", workAuthors(same));
        newestFirst(same);
        o.add("newUserWorks", workAuthors(same));
        return o;
    }

    /** The first three works as {id, nickName, userIcon}. */
    private JsonArray workAuthors(List<JsonObject> works) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < works.size() && i < 3; i++) {
            JsonObject author = user(num(works.get(i), "userId"));
            out.add(json("id", num(works.get(i), "id"), "nickName", str(author, "nickName"), "userIcon", str(author, "icon")));
        }
        return out;
    }

    /** DubFailarmysBean.DataBean: the collection with its parts and counts of videos and works. */
    JsonObject failarmy(JsonObject f) {
        JsonObject o = Store.pick(f, "id", "title", "desc", "coverImg", "backImg", "contentTypeId", "videoParts");
        List<JsonObject> videos = store.where("videos", v -> num(v, "failarmyId") == num(f, "id"));
        long works = 0;
        for (JsonObject v : videos) works += store.where("works", w -> num(w, "videoId") == num(v, "id") && num(w, "status") == 1).size();
        o.addProperty("videoCount", videos.size());
        o.addProperty("userWorkCount", works);
        return o;
    }

    // ---------------------------------------------------------------- songs

    /** Ids of the users who practised a section of the song, newest first. */
    List<Long> songLearners(JsonObject song) {
        Set<Long> sections = new LinkedHashSet<>();
        for (JsonObject s : rows(song, "sections")) sections.add(num(s, "id"));
        List<JsonObject> records = store.where("songRecords", r -> sections.contains(num(r, "sectionId")));
        newestFirst(records);
        Set<Long> users = new LinkedHashSet<>();
        for (JsonObject r : records) users.add(num(r, "userId"));
        return new ArrayList<>(users);
    }

    /** Icons of up to three users, in the given order. */
    JsonArray icons(List<Long> userIds) {
        List<String> icons = new ArrayList<>();
        for (Long id : userIds) {
            JsonObject u = user(id);
            if (u != null && str(u, "icon") != null && icons.size() < 3) icons.add(str(u, "icon"));
        }
        return Store.strings(icons);
    }

    /** HomeSongBean: the song's first section, name, title, learners count and learners' icons. */
    JsonObject homeSong(JsonObject song) {
        List<Long> learners = songLearners(song);
        List<JsonObject> sections = rows(song, "sections");
        return json("id", num(song, "id"), "sectionId", sections.isEmpty() ? 0 : num(sections.get(0), "id"),
                "name", str(song, "name"), "title", str(song, "title"), "img", str(song, "img"),
                "exerciseNum", String.valueOf(num(song, "baseLearners") + learners.size()),
                "userIcons", icons(learners));
    }

    /** Deep copies of the rows, as a JSON array. */
    static JsonArray copyAll(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- textbooks

    /** Every section of the book, unit by unit, each with "unitId" set. */
    List<JsonObject> bookSections(JsonObject book) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject unit : rows(book, "units")) {
            for (JsonObject s : rows(unit, "sections")) {
                s.addProperty("unitId", num(unit, "id"));
                out.add(s);
            }
        }
        return out;
    }

    /** The book holding the section, or null. */
    JsonObject bookOfSection(long sectionId) {
        for (JsonObject book : store.list("books")) {
            for (JsonObject s : bookSections(book)) if (num(s, "id") == sectionId) return book;
        }
        return null;
    }

    /** Ids of the users who studied a section of the book, newest first. */
    List<Long> bookLearners(JsonObject book) {
        Set<Long> sections = new LinkedHashSet<>();
        for (JsonObject s : bookSections(book)) sections.add(num(s, "id"));
        List<JsonObject> records = store.where("bookRecords", r -> sections.contains(num(r, "sectionId")));
        newestFirst(records);
        Set<Long> users = new LinkedHashSet<>();
        for (JsonObject r : records) users.add(num(r, "userId"));
        return new ArrayList<>(users);
    }

    /** The user's newest study record of a textbook section, or null. */
    JsonObject lastBookRecord(JsonObject user) {
        if (user == null) return null;
        List<JsonObject> records = store.where("bookRecords", r -> num(r, "userId") == num(user, "id"));
        newestFirst(records);
        return records.isEmpty() ? null : records.get(0);
    }
}
