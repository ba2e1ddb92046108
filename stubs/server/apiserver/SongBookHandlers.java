// Stand-in for the app's API server: songs, textbooks and lesson dialogues (SingSongService, NewBookService, DialogueService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * Songs with sections (practice records in songRecords, the chosen song in the user's
 * songPathId, wishes in songWishes), textbooks by type with units and sections (study records
 * in bookRecords, recordings in boxRecords), each section's dialogue lines, knowledge and words,
 * and the dialogue home that gathers scenes, songs and the current textbook.
 */
final class SongBookHandlers {

    private final ApiServer api;
    private final Store store;

    SongBookHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/song/getAllList", this::songs);
        api.get("api/song/searchSong", this::searchSongs);
        api.get("api/song/addUserSectionRecord", this::songRecord);
        api.get("api/song/addWishSong", this::wishSong);
        api.get("api/song/saveUserPath", this::chooseSong);
        api.get("api/book/getAllType", req -> ok(Views.copyAll(store.list("bookTypes"))));
        api.get("api/book/getListByType", this::booksOfType);
        api.get("api/book/getPaths", this::bookPaths);
        api.get("api/book/getAllData", this::dialogueHome);
        api.get("api/book/getInfo", this::sectionDialogue);
        api.get("api/knowledgeWord/findWord", this::sectionWords);
        api.get("api/book/saveBoxInfoByUser", this::finishSection);
        api.get("api/book/saveRecord", this::saveRecord);
    }

    // ---------------------------------------------------------------- songs

    private JsonObject songOfSection(long sectionId) {
        for (JsonObject song : store.list("songs")) {
            for (JsonObject s : rows(song, "sections")) if (num(s, "id") == sectionId) return song;
        }
        throw ApiServer.notFound("歌曲片段");
    }

    private JsonObject songSection(JsonObject song, long sectionId) {
        for (JsonObject s : rows(song, "sections")) if (num(s, "id") == sectionId) return s;
        return null;
    }

    /** SongDetailDataBean: the song, its sections (complete = practised by the user) and learners. */
    private JsonObject songDetail(JsonObject song, JsonObject user) {
        JsonObject o = api.views.homeSong(song);
        o.remove("sectionId");
        o.addProperty("spread", user != null && num(user, "songPathId") == num(song, "id") ? 1 : 0);
        o.addProperty("newest", num(song, "newest"));
        JsonArray sections = new JsonArray();
        for (JsonObject s : rows(song, "sections")) {
            boolean done = user != null && !store.where("songRecords",
                    r -> num(r, "userId") == num(user, "id") && num(r, "sectionId") == num(s, "id")).isEmpty();
            sections.add(json("id", num(s, "id"), "name", str(s, "name"), "complete", done));
        }
        o.add("korSongSections", sections);
        return o;
    }

    /** SongDataBean: the header (last section practised, newest song, learners) and one page of songs. */
    private JsonObject songs(ApiServer.Req req) {
        JsonObject user = api.optUser(req);
        JsonObject home = store.object("songHome");
        JsonObject o = json("backImg", str(home, "backImg"), "role", str(home, "role"));
        List<JsonObject> mine = user == null ? new ArrayList<>()
                : store.where("songRecords", r -> num(r, "userId") == num(user, "id"));
        Views.newestFirst(mine);
        if (!mine.isEmpty()) {
            long sectionId = num(mine.get(0), "sectionId");
            JsonObject song = songOfSection(sectionId);
            o.addProperty("lastIngSectionId", sectionId);
            o.addProperty("lastIngName", str(song, "name"));
            o.addProperty("lastIngText", "上次进行到" + str(songSection(song, sectionId), "name"));
        } else {
            o.addProperty("lastIngSectionId", 0);
        }
        long people = 0;
        for (JsonObject song : store.list("songs")) {
            people += num(song, "baseLearners") + api.views.songLearners(song).size();
            if (num(song, "newest") == 1) o.addProperty("updateName", str(song, "name"));
        }
        o.addProperty("populNum", people);
        o.add("songPath", page(store.list("songs"), req.num("page", 1), req.num("size", 10), s -> songDetail(s, user)));
        return ok(o);
    }

    /** SearchSongDataBean: songs whose name or singer contains the text. */
    private JsonObject searchSongs(ApiServer.Req req) {
        String name = req.need("name").toLowerCase();
        JsonObject user = api.optUser(req);
        JsonArray out = new JsonArray();
        for (JsonObject song : store.list("songs")) {
            String text = (str(song, "name") + " " + str(song, "title")).toLowerCase();
            if (text.contains(name)) out.add(songDetail(song, user));
        }
        return ok(out);
    }

    private JsonObject songRecord(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long sectionId = req.needNum("sectionId");
        JsonObject song = songOfSection(sectionId);
        store.insert("songRecords", json("userId", num(user, "id"), "songId", num(song, "id"), "sectionId", sectionId));
        return ok();
    }

    private JsonObject wishSong(ApiServer.Req req) {
        JsonObject user = api.optUser(req);
        store.insert("songWishes", json("userId", num(user, "id"), "name", req.need("name"), "singer", req.str("singer")));
        return ok();
    }

    private JsonObject chooseSong(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject song = store.need("songs", req.needNum("pathId"), "歌曲");
        user.addProperty("songPathId", num(song, "id"));
        return ok();
    }

    // ---------------------------------------------------------------- textbooks

    private JsonObject bookRecord(JsonObject user, long sectionId) {
        if (user == null) return null;
        for (JsonObject r : store.list("bookRecords")) {
            if (num(r, "userId") == num(user, "id") && num(r, "sectionId") == sectionId) return r;
        }
        return null;
    }

    /** Marks the section studied now (and complete when asked) for the user. */
    private JsonObject touchSection(JsonObject user, long sectionId, boolean complete) {
        JsonObject r = bookRecord(user, sectionId);
        if (r == null) r = store.insert("bookRecords", json("userId", num(user, "id"), "sectionId", sectionId, "complete", 0));
        r.addProperty("createTime", store.now());
        if (complete) r.addProperty("complete", 1);
        return r;
    }

    private boolean complete(JsonObject user, long sectionId) {
        return num(bookRecord(user, sectionId), "complete") == 1;
    }

    /** The section with this id (with its unitId), or a failure. */
    private JsonObject section(long sectionId) {
        JsonObject book = api.views.bookOfSection(sectionId);
        if (book == null) throw ApiServer.notFound("课程");
        for (JsonObject s : api.views.bookSections(book)) if (num(s, "id") == sectionId) return s;
        throw ApiServer.notFound("课程");
    }

    /** YanShiBookBean list: books of the type with their section and learner counts. */
    private JsonObject booksOfType(ApiServer.Req req) {
        String type = req.need("type");
        JsonArray out = new JsonArray();
        for (JsonObject book : store.list("books")) {
            if (!type.equals(str(book, "type"))) continue;
            JsonObject o = Store.pick(book, "id", "name", "type", "desc", "img", "level");
            o.addProperty("courseNum", api.views.bookSections(book).size());
            o.addProperty("exerciseNum", String.valueOf(num(book, "baseLearners") + api.views.bookLearners(book).size()));
            out.add(o);
        }
        return ok(out);
    }

    /** BookPathBean: the book's units; the one holding the user's last section is spread. */
    private JsonObject bookPaths(ApiServer.Req req) {
        JsonObject book = store.need("books", req.needNum("bookId"), "课本");
        JsonObject user = api.optUser(req);
        long spreadUnit = rows(book, "units").isEmpty() ? 0 : num(rows(book, "units").get(0), "id");
        List<JsonObject> mine = user == null ? new ArrayList<>() : store.where("bookRecords", r -> num(r, "userId") == num(user, "id"));
        Views.newestFirst(mine);
        for (JsonObject r : mine) {
            if (api.views.bookOfSection(num(r, "sectionId")) == book) {
                spreadUnit = num(section(num(r, "sectionId")), "unitId");
                break;
            }
        }
        JsonArray units = new JsonArray();
        for (JsonObject unit : rows(book, "units")) {
            JsonObject o = Store.pick(unit, "id", "name", "title", "desc", "img", "number", "kbId");
            JsonArray sections = new JsonArray();
            int done = 0;
            for (JsonObject s : rows(unit, "sections")) {
                boolean c = complete(user, num(s, "id"));
                if (c) done++;
                sections.add(json("id", num(s, "id"), "name", str(s, "name"), "title", str(s, "title"),
                        "pathId", num(unit, "id"), "complete", c));
            }
            o.add("sections", sections);
            o.addProperty("doneNum", done);
            o.addProperty("spread", num(unit, "id") == spreadUnit ? 1 : 0);
            units.add(o);
        }
        return ok(units);
    }

    /** DialogueBean: the scenes, the top songs and the textbook the user is on. */
    private JsonObject dialogueHome(ApiServer.Req req) {
        JsonObject user = api.optUser(req);
        JsonObject home = store.object("dialogueHome");
        JsonArray scenes = new JsonArray();
        for (JsonObject s : store.list("scenes")) scenes.add(Store.pick(s, "id", "backUrl", "name"));
        JsonArray songs = new JsonArray();
        for (JsonObject song : store.list("songs")) if (songs.size() < 3) songs.add(api.views.homeSong(song));
        JsonObject last = api.views.lastBookRecord(user);
        JsonObject section = last == null ? null : section(num(last, "sectionId"));
        JsonObject book = last == null ? null : api.views.bookOfSection(num(last, "sectionId"));
        if (book == null && !store.list("books").isEmpty()) book = store.list("books").get(0);
        if (section == null && book != null && !api.views.bookSections(book).isEmpty()) section = api.views.bookSections(book).get(0);
        JsonObject unit = null;
        for (JsonObject u : rows(book, "units")) if (section != null && num(u, "id") == num(section, "unitId")) unit = u;
        List<Long> learners = book == null ? new ArrayList<>() : api.views.bookLearners(book);
        JsonObject bookData = json("bookNum", store.list("books").size(), "bookId", num(book, "id"), "bookName", str(book, "name"),
                "bookImg", str(book, "img"), "pathTitle", str(unit, "title"), "pathName", str(section, "name"),
                "sectionId", num(section, "id"),
                "exerciseNum", num(book, "baseLearners") + learners.size(), "userIcons", api.views.icons(learners));
        return ok(json(
                "dialogueData", json("title", str(home, "dialogueTitle"), "desc", str(home, "dialogueDesc"), "dialogues", scenes),
                "songData", json("title", str(home, "songTitle"), "subTitle", str(home, "songSubTitle"), "songPath", songs),
                "bookData", bookData));
    }

    /** DialogueListBean: the section's dialogue lines, each with the user's latest recording. */
    private JsonObject sectionDialogue(ApiServer.Req req) {
        JsonObject section = section(req.needNum("sectionId"));
        JsonObject user = api.optUser(req);
        JsonArray boxes = new JsonArray();
        for (JsonObject box : rows(section, "boxes")) {
            JsonObject o = box.deepCopy();
            String recording = null;
            if (user != null) {
                for (JsonObject r : store.list("boxRecords")) {
                    if (num(r, "userId") == num(user, "id") && num(r, "boxId") == num(box, "id")) recording = str(r, "recordAudio");
                }
            }
            o.addProperty("recordAudio", recording);
            boxes.add(o);
        }
        return ok(json("sectionId", num(section, "id"), "name", str(section, "name"), "title", str(section, "title"),
                "complete", complete(user, num(section, "id")), "boxes", boxes));
    }

    /** KnowledgeListBean: the section's sentence pattern, grammar and words. */
    private JsonObject sectionWords(ApiServer.Req req) {
        JsonObject section = section(req.needNum("sectionId"));
        JsonObject knowledge = section.has("knowledge") ? section.getAsJsonObject("knowledge").deepCopy() : new JsonObject();
        return ok(json("knowledge", knowledge, "list", Store.arr(section, "words").deepCopy()));
    }

    /** FinishDialogBean: marks the section complete; answers the book's progress and the next section. */
    private JsonObject finishSection(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject section = section(req.needNum("sectionId"));
        touchSection(user, num(section, "id"), true);
        List<JsonObject> all = api.views.bookSections(api.views.bookOfSection(num(section, "id")));
        int done = 0;
        long next = 0;
        for (int i = 0; i < all.size(); i++) {
            if (complete(user, num(all.get(i), "id"))) done++;
            if (num(all.get(i), "id") == num(section, "id") && i + 1 < all.size()) next = num(all.get(i + 1), "id");
        }
        return ok(json("sectionId", num(section, "id"), "complete", true, "doneNum", done, "total", all.size(),
                "nextSectionId", next));
    }

    /** ?recordAudio&boxId&sectionId: keeps the user's recording of a dialogue line. */
    private JsonObject saveRecord(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String audio = req.need("recordAudio");
        JsonObject section = section(req.needNum("sectionId"));
        long boxId = req.needNum("boxId");
        boolean inSection = false;
        for (JsonObject box : rows(section, "boxes")) inSection |= num(box, "id") == boxId;
        if (!inSection) throw ApiServer.notFound("对话");
        store.insert("boxRecords", json("userId", num(user, "id"), "sectionId", num(section, "id"), "boxId", boxId,
                "recordAudio", api.localMedia(audio)));
        touchSection(user, num(section, "id"), false);
        return ok();
    }
}
