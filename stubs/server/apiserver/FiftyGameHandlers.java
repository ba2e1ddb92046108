// Stand-in for the app's API server: the calls of the fifty-sound game (api/fiftyGame/...).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * The kana game. Seeded: the game videos (fiftyGameResources), the levels of the map
 * (fiftyGameLevels: type 0 gate, 1 legion group, 2 test of a group, 3 final battle), the legions
 * (fiftyGameCorps, one kana line each, grouped by gcId = the id of their level), the prizes of the
 * draw (fiftyGamePrizes) and earlier winners (fiftyGameWinners). The kana come from the
 * fifty-sound seed (fiftyLines, fiftyWords). Per user: the gate passed (fiftyGameGate), the kana
 * cards collected (fiftyGameCards), the legions beaten (fiftyGameWins), the tests and the final
 * battle passed (fiftyGameLevelDone) and the draws (fiftyGameDraws). A level opens when the one
 * before it is done; a legion opens when the one before it in its group is beaten.
 */
final class FiftyGameHandlers {

    private final ApiServer api;
    private final Store store;

    FiftyGameHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/fiftyGame/resources", this::resources);
        api.get("api/fiftyGame/levels", this::levels);
        api.get("api/fiftyGame/prizeInfo", this::prizeInfo);
        api.get("api/fiftyGame/magicKing", this::magicKing);
        api.get("api/fiftyGame/gamePractice", this::gatePractice);
        api.get("api/fiftyGame/updateGameGate", this::passGate);
        api.get("api/fiftyGame/legionList", this::legionList);
        api.get("api/fiftyGame/gameMainList", this::legionItems);
        api.get("api/fiftyGame/gameMain", this::legionItem);
        api.get("api/fiftyGame/categoryGameMainList", this::levelItems);
        api.get("api/fiftyGame/subTypeOnePractice", this::kanaPractice);
        api.get("api/fiftyGame/subTypeTwoPractice", this::legionPractice);
        api.get("api/fiftyGame/typeTwoPractice", this::levelPractice);
        api.get("api/fiftyGame/finishVocabularyTest", this::collectCard);
        api.get("api/fiftyGame/finishVocabularyTestList", this::collectLegionCards);
        api.get("api/fiftyGame/submitTest", this::passTest);
        api.get("api/fiftyGame/gameTest", this::legionDuel);
        api.get("api/fiftyGame/defaultGameTest", this::finalDuel);
        api.get("api/fiftyGame/finishCorpsPk", this::beatLegion);
        api.get("api/fiftyGame/submitBreakThrough", this::passFinal);
        // Asked when the final battle opens, before it is won: whether the user has yet to draw.
        api.get("api/fiftyGame/userIsPrize", req -> ok(new com.google.gson.JsonPrimitive(notDrawn(num(api.user(req), "id")))));
        api.get("api/fiftyGame/luckDraw", this::luckDraw);
        api.get("api/fiftyGame/magicKingPractice", this::reviewPractice);
    }

    // ---------------------------------------------------------------- state

    private Set<Long> ids(String table, long userId, String key) {
        Set<Long> out = new HashSet<>();
        for (JsonObject r : store.where(table, r -> num(r, "userId") == userId)) out.add(num(r, key));
        return out;
    }

    private boolean gatePassed(long userId) {
        return !store.where("fiftyGameGate", r -> num(r, "userId") == userId).isEmpty();
    }

    private List<JsonObject> corpsOf(long levelId) {
        return store.where("fiftyGameCorps", c -> num(c, "gcId") == levelId);
    }

    private List<JsonObject> kanaOf(JsonObject corps) {
        return store.where("fiftyWords", w -> num(w, "hierarchyId") == num(corps, "lineId"));
    }

    /** The kana of a level: of its legions, or (test of a group) of the group it names. */
    private List<JsonObject> kanaOfLevel(JsonObject level) {
        List<JsonObject> out = new ArrayList<>();
        long group = num(level, "type") == 3 ? -1 : num(level, "gcId");
        for (JsonObject c : store.list("fiftyGameCorps")) {
            if (group == -1 || num(c, "gcId") == group) out.addAll(kanaOf(c));
        }
        return out;
    }

    private boolean levelDone(JsonObject level, long userId) {
        long id = num(level, "id");
        switch ((int) num(level, "type")) {
            case 0:
                return gatePassed(userId);
            case 1:
                Set<Long> won = ids("fiftyGameWins", userId, "corpsId");
                for (JsonObject c : corpsOf(id)) if (!won.contains(num(c, "id"))) return false;
                return true;
            default:
                return !store.where("fiftyGameLevelDone", r -> num(r, "userId") == userId && num(r, "levelId") == id).isEmpty();
        }
    }

    /** Whether the level is open: the first always, another when the one before is done. */
    private boolean levelOpen(JsonObject level, long userId) {
        List<JsonObject> levels = store.list("fiftyGameLevels");
        int at = levels.indexOf(level);
        return at <= 0 || levelDone(levels.get(at - 1), userId);
    }

    private JsonObject needLevel(ApiServer.Req req, String name, long userId) {
        JsonObject level = store.need("fiftyGameLevels", req.num(name, 0L), "关卡");
        if (!levelOpen(level, userId)) throw ApiServer.bad("关卡未解锁");
        return level;
    }

    /** A legion with its lock and status for the user: 1 learning, 2 all kana collected, 3 beaten. */
    private JsonObject legionView(JsonObject corps, long userId) {
        Set<Long> won = ids("fiftyGameWins", userId, "corpsId");
        Set<Long> cards = ids("fiftyGameCards", userId, "wordId");
        List<JsonObject> group = corpsOf(num(corps, "gcId"));
        int at = group.indexOf(corps);
        JsonObject level = store.find("fiftyGameLevels", num(corps, "gcId"));
        boolean open = (level == null || levelOpen(level, userId)) && (at <= 0 || won.contains(num(group.get(at - 1), "id")));
        boolean collected = true;
        for (JsonObject w : kanaOf(corps)) collected &= cards.contains(num(w, "id"));
        JsonObject o = json("id", String.valueOf(num(corps, "id")), "name", str(corps, "name"), "ikon", str(corps, "ikon"),
                "unIkon", str(corps, "unIkon"), "backImg", str(corps, "backImg"), "typeInfo", str(corps, "typeInfo"),
                "gcId", String.valueOf(num(corps, "gcId")), "exerciseType", num(corps, "exerciseType"),
                "isLock", open ? 0 : 1, "status", won.contains(num(corps, "id")) ? 3 : collected ? 2 : 1);
        return o;
    }

    private JsonObject needLegion(ApiServer.Req req, String name, long userId) {
        JsonObject corps = store.need("fiftyGameCorps", req.num(name, 0L), "军团");
        if (num(legionView(corps, userId), "isLock") == 1) throw ApiServer.bad("军团未解锁");
        return corps;
    }

    // ---------------------------------------------------------------- map, prizes, cards

    /** The videos, and complete = the gate is passed. */
    private JsonObject resources(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject o = store.object("fiftyGameResources").deepCopy();
        o.addProperty("complete", gatePassed(userId));
        return ok(o);
    }

    private JsonObject levels(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonArray out = new JsonArray();
        for (JsonObject level : store.list("fiftyGameLevels")) {
            JsonObject o = level.deepCopy();
            o.addProperty("id", String.valueOf(num(level, "id")));
            o.addProperty("isLock", levelOpen(level, userId) ? 0 : 1);
            o.addProperty("status", levelDone(level, userId) ? 3 : levelOpen(level, userId) ? 1 : 0);
            out.add(o);
        }
        return ok(out);
    }

    /** The latest winners first (draws, then the seeded ones), phones masked. */
    private JsonObject prizeInfo(ApiServer.Req req) {
        JsonArray out = new JsonArray();
        List<JsonObject> draws = store.list("fiftyGameDraws");
        for (int i = draws.size() - 1; i >= 0; i--) out.add(json("userPhone", str(draws.get(i), "phone"), "name", str(draws.get(i), "name")));
        for (JsonObject w : store.list("fiftyGameWinners")) out.add(w.deepCopy());
        return ok(out);
    }

    private JsonObject card(JsonObject word, Set<Long> cards, Set<Long> reviewed) {
        long id = num(word, "id");
        return json("id", String.valueOf(id), "hierarchyId", String.valueOf(num(word, "hierarchyId")),
                "audioUrl", str(word, "audioUrl"), "hiraganaWord", str(word, "hiraganaWord"), "katakanaWord", str(word, "katakanaWord"),
                "rome", str(word, "rome"), "hiraganaFromImg", str(word, "hiraganaSource"), "katakanaFromImg", str(word, "katakanaSource"),
                "hiraganaSource", str(word, "hiraganaSource"), "katakanaSource", str(word, "katakanaSource"),
                "isLock", cards.contains(id) ? 0 : 1, "review", reviewed.contains(id) ? 1 : 0);
    }

    /** The kana cards by line: collected ones open, the count of collected and of all. */
    private JsonObject magicKing(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        Set<Long> cards = ids("fiftyGameCards", userId, "wordId");
        Set<Long> reviewed = ids("fiftyAnswers", userId, "wordId");
        JsonArray domains = new JsonArray();
        int total = 0;
        int have = 0;
        for (JsonObject corps : store.list("fiftyGameCorps")) {
            JsonObject line = store.need("fiftyLines", num(corps, "lineId"), "五十音行");
            JsonArray kana = new JsonArray();
            for (JsonObject w : kanaOf(corps)) {
                kana.add(card(w, cards, reviewed));
                total++;
                if (cards.contains(num(w, "id"))) have++;
            }
            JsonObject h = json("id", String.valueOf(num(line, "id")), "name", str(line, "name"), "icon", str(corps, "ikon"),
                    "gcId", String.valueOf(num(corps, "gcId")), "typeInfo", str(line, "typeInfo"), "preview", str(line, "preview"),
                    "audioUrl", str(line, "audioUrl"), "type", num(line, "type"), "orderCode", num(line, "orderCode"),
                    "isLock", num(legionView(corps, userId), "isLock"));
            domains.add(json("jpVocabularyHierarchy", h, "vocabularys", kana));
        }
        return ok(json("cardTotalNum", total, "haveCardNum", have, "vocabulayDataDomains", domains));
    }

    // ---------------------------------------------------------------- questions

    /**
     * A question on one kana. type 1: hear it, pick the hiragana; 3: see the katakana, pick the
     * hiragana; 4: see the hiragana, pick the katakana; 8: see the romaji, write the hiragana
     * (writeNumber is what the recognition must read).
     */
    private JsonObject question(JsonObject word, int type) {
        List<JsonObject> all = store.list("fiftyWords");
        JsonObject q = json("type", type, "wordId", num(word, "id"), "testTime", 10);
        if (type == 8) {
            q.addProperty("topic", str(word, "rome"));
            q.addProperty("writeNumber", str(word, "hiraganaWord"));
            q.add("options", new JsonArray());
            return q;
        }
        String key = type == 4 ? "katakanaWord" : "hiraganaWord";
        q.addProperty("topic", type == 1 ? str(word, "audioUrl") : type == 3 ? str(word, "katakanaWord") : str(word, "hiraganaWord"));
        int at = all.indexOf(word);
        int right = (int) (num(word, "id") % 4);
        JsonArray options = new JsonArray();
        for (int i = 0, k = 1; i < 4; i++) {
            JsonObject w = i == right ? word : all.get((at + 7 * k++) % all.size());
            options.add(json("option", str(w, key), "isCorrect", i == right, "type", type));
        }
        q.add("options", options);
        return q;
    }

    private static final int[] TYPES = {1, 3, 4, 8};

    /** A question per kana, the types taking turns from the given one. */
    private JsonArray questions(List<JsonObject> words, int first, boolean write) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            int type = TYPES[(first + i) % (write ? 4 : 3)];
            out.add(question(words.get(i), type));
        }
        return out;
    }

    /** The gate: a choice question on the first kana of each legion. */
    private JsonObject gatePractice(ApiServer.Req req) {
        api.user(req);
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject c : store.list("fiftyGameCorps")) {
            List<JsonObject> kana = kanaOf(c);
            if (!kana.isEmpty()) words.add(kana.get(0));
        }
        JsonArray out = questions(words, 0, false);
        // The gate shows the title (else the topic) and plays nothing, so a listening question names its reading.
        for (int i = 0; i < out.size(); i++) {
            JsonObject q = out.get(i).getAsJsonObject();
            if (num(q, "type") == 1) q.addProperty("title", "选出读音为 " + str(words.get(i), "rome") + " 的平假名");
        }
        return ok(out);
    }

    private JsonObject passGate(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        if (!gatePassed(userId)) store.insert("fiftyGameGate", json("userId", userId));
        return ok();
    }

    /** ?id (a kana): its four question types. */
    private JsonObject kanaPractice(ApiServer.Req req) {
        api.user(req);
        JsonObject word = store.need("fiftyWords", req.num("id", 0L), "假名");
        JsonArray out = new JsonArray();
        for (int type : TYPES) out.add(question(word, type));
        return ok(out);
    }

    /** ?id (a legion): a question on each of its kana. */
    private JsonObject legionPractice(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        return ok(questions(kanaOf(needLegion(req, "id", userId)), 0, true));
    }

    /** ?id (a test level): a question on each kana of its group. */
    private JsonObject levelPractice(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        return ok(questions(kanaOfLevel(needLevel(req, "id", userId)), 1, true));
    }

    /** Review of the collected kana. */
    private JsonObject reviewPractice(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        Set<Long> cards = ids("fiftyGameCards", userId, "wordId");
        List<JsonObject> words = store.where("fiftyWords", w -> cards.contains(num(w, "id")));
        if (words.isEmpty()) throw ApiServer.bad("还没有收集到假名卡片");
        return ok(questions(words, 2, true));
    }

    /** The legion groups, in level order: gcId and the group's legions with lock and status. */
    private JsonObject legionList(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonArray out = new JsonArray();
        for (JsonObject level : store.where("fiftyGameLevels", l -> num(l, "type") == 1)) {
            JsonArray legions = new JsonArray();
            for (JsonObject c : corpsOf(num(level, "id"))) legions.add(legionView(c, userId));
            out.add(json("gcId", String.valueOf(num(level, "id")), "gameCorpsArrays", legions));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- lessons

    private JsonObject item(JsonObject word, JsonObject corps, JsonObject line, Set<Long> cards) {
        boolean have = cards.contains(num(word, "id"));
        JsonObject voc = json("id", String.valueOf(num(word, "id")), "audioUrl", str(word, "audioUrl"),
                "gcId", String.valueOf(num(corps, "gcId")), "hierarchyId", String.valueOf(num(line, "id")),
                "hierarchyName", str(line, "name"), "hiraganaWord", str(word, "hiraganaWord"),
                "hiraganaDynamicImage", str(word, "hiraganaDynamicImage"), "katakanaDynamicImage", str(word, "katakanaDynamicImage"),
                "isLock", have ? 0 : 1, "rome", str(word, "rome"));
        return json("id", String.valueOf(num(word, "id")), "name", str(word, "hiraganaWord"), "status", have ? 1 : 0,
                "hierarchyId", String.valueOf(num(line, "id")), "hierarchyName", str(line, "name"),
                "hierarchyIcon", str(corps, "ikon"), "hierarchyIdAudioUrl", str(line, "audioUrl"), "audioUrl", str(word, "audioUrl"),
                "videoUrl1", str(word, "videoUrl"), "videoUrl2", str(word, "videoUrl"), "vocabulary", voc);
    }

    private JsonArray items(JsonObject corps, long userId) {
        Set<Long> cards = ids("fiftyGameCards", userId, "wordId");
        JsonObject line = store.need("fiftyLines", num(corps, "lineId"), "五十音行");
        JsonArray out = new JsonArray();
        for (JsonObject w : kanaOf(corps)) out.add(item(w, corps, line, cards));
        return out;
    }

    /** ?type (a legion): a lesson per kana, learned ones with status 1. */
    private JsonObject legionItems(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        return ok(items(needLegion(req, "type", userId), userId));
    }

    /** ?type (a legion): its first kana not yet learned (the last when all are). */
    private JsonObject legionItem(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonArray all = items(needLegion(req, "type", userId), userId);
        if (all.size() == 0) throw ApiServer.notFound("假名");
        for (int i = 0; i < all.size(); i++) {
            if (num(all.get(i).getAsJsonObject(), "status") == 0) return ok(all.get(i));
        }
        return ok(all.get(all.size() - 1));
    }

    /** ?type (a test level): the lessons of every kana of its group. */
    private JsonObject levelItems(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject level = needLevel(req, "type", userId);
        JsonArray out = new JsonArray();
        for (JsonObject c : store.list("fiftyGameCorps")) {
            if (num(level, "type") == 3 || num(c, "gcId") == num(level, "gcId")) out.addAll(items(c, userId));
        }
        return ok(out);
    }

    private JsonObject cardView(JsonObject word) {
        JsonObject line = store.need("fiftyLines", num(word, "hierarchyId"), "五十音行");
        JsonObject corps = null;
        for (JsonObject c : store.list("fiftyGameCorps")) if (num(c, "lineId") == num(line, "id")) corps = c;
        return json("hierarchyName", str(line, "name"), "hiraganaWord", str(word, "hiraganaWord"), "katakanaWord", str(word, "katakanaWord"),
                "remo", str(word, "rome"), "icon", corps == null ? str(word, "hiraganaSource") : str(corps, "ikon"));
    }

    private void collect(long userId, JsonObject word) {
        long wordId = num(word, "id");
        if (!ids("fiftyGameCards", userId, "wordId").contains(wordId)) {
            store.insert("fiftyGameCards", json("userId", userId, "wordId", wordId));
        }
    }

    /** ?userTestId (a kana): the kana's card is collected; answers the card. */
    private JsonObject collectCard(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject word = store.need("fiftyWords", req.num("userTestId", 0L), "假名");
        collect(userId, word);
        return ok(cardView(word));
    }

    /** ?userTestId (a legion): every card of its kana is collected; answers the cards. */
    private JsonObject collectLegionCards(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonArray out = new JsonArray();
        for (JsonObject w : kanaOf(needLegion(req, "userTestId", userId))) {
            collect(userId, w);
            out.add(cardView(w));
        }
        return ok(out);
    }

    private void markLevel(long userId, JsonObject level) {
        if (!levelDone(level, userId)) store.insert("fiftyGameLevelDone", json("userId", userId, "levelId", num(level, "id")));
    }

    /** ?userTestId (a test level): the test is passed, the next level opens. */
    private JsonObject passTest(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject level = needLevel(req, "userTestId", userId);
        if (num(level, "type") != 2) throw ApiServer.bad("该关卡不是测试关");
        markLevel(userId, level);
        return ok();
    }

    // ---------------------------------------------------------------- duels and the draw

    private JsonObject duel(List<JsonObject> words, String name, String icon, int correct, int errors) {
        JsonArray topics = questions(words, 0, true);
        return json("correctNum", Math.min(correct, topics.size()), "errorNum", errors, "hierarchyName", name,
                "hierarchyIcon", icon, "testTopicViews", topics);
    }

    /** ?type (a legion whose kana are all collected): the duel with its boss. */
    private JsonObject legionDuel(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject corps = needLegion(req, "type", userId);
        if (num(legionView(corps, userId), "status") == 1) throw ApiServer.bad("请先学完该军团的假名");
        List<JsonObject> words = kanaOf(corps);
        return ok(duel(words, str(corps, "name"), str(corps, "ikon"), words.size(), 3));
    }

    /** The final battle over all kana; open once the level before it is done. */
    private JsonObject finalDuel(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject last = null;
        for (JsonObject l : store.list("fiftyGameLevels")) if (num(l, "type") == 3) last = l;
        if (last == null || !levelOpen(last, userId)) throw ApiServer.bad("关卡未解锁");
        List<JsonObject> words = kanaOfLevel(last);
        return ok(duel(words, str(last, "name"), str(last, "backImgUrl"), Math.min(10, words.size()), 3));
    }

    /** ?type (a legion): beaten; answers the next legion of its group (null when it was the last). */
    private JsonObject beatLegion(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject corps = needLegion(req, "type", userId);
        if (num(legionView(corps, userId), "status") == 1) throw ApiServer.bad("请先学完该军团的假名");
        if (!ids("fiftyGameWins", userId, "corpsId").contains(num(corps, "id"))) {
            store.insert("fiftyGameWins", json("userId", userId, "corpsId", num(corps, "id")));
        }
        List<JsonObject> group = corpsOf(num(corps, "gcId"));
        int at = group.indexOf(corps);
        return ok(json("id", at + 1 < group.size() ? String.valueOf(num(group.get(at + 1), "id")) : null));
    }

    /** ?type (the final level): the battle is won and a draw is earned. */
    private JsonObject passFinal(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject level = needLevel(req, "type", userId);
        if (num(level, "type") != 3) throw ApiServer.bad("该关卡不是攻城之战");
        markLevel(userId, level);
        return ok();
    }

    private boolean notDrawn(long userId) {
        return store.where("fiftyGameDraws", d -> num(d, "userId") == userId).isEmpty();
    }

    /** A draw is owed to a user who won the final battle and has not drawn yet. */
    private boolean mayDraw(long userId) {
        boolean won = false;
        for (JsonObject l : store.list("fiftyGameLevels")) if (num(l, "type") == 3) won = levelDone(l, userId);
        return won && notDrawn(userId);
    }

    /** The draw: the enabled prizes take turns by user; the prize is recorded with the phone masked. */
    private JsonObject luckDraw(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long userId = num(user, "id");
        if (!mayDraw(userId)) throw ApiServer.bad("暂无抽奖机会");
        List<JsonObject> prizes = store.where("fiftyGamePrizes", p -> num(p, "isEnable") == 1);
        if (prizes.isEmpty()) throw ApiServer.notFound("奖品");
        JsonObject prize = prizes.get((int) (userId % prizes.size()));
        String phone = str(user, "phone");
        String masked = phone != null && phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : "用户" + userId;
        store.insert("fiftyGameDraws", json("userId", userId, "prizeId", num(prize, "id"), "phone", masked, "name", str(prize, "name")));
        return ok(json("name", str(prize, "name"), "img", str(prize, "img"), "sort", num(prize, "sort"), "isEnable", true));
    }
}
