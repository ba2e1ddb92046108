// Stand-in for the app's API server: the fifty-sound calls (FiftyService), and a stand-in for the
// handwriting recognition service (Baidu AI) that can't be had here.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Kana lines (fiftyLines) and kana (fiftyWords) from the seed; per user the studied kana
 * (fiftyStudied), line tests (fiftyLineTests), finished word tests (fiftyWordTests) and review
 * answers (fiftyAnswers). Practice questions are made from the kana: type 1 shows the kana (topic)
 * and asks its reading, type 2 plays it (topic: the audio URL) and asks the kana, type 4 shows its
 * reading and asks it written by hand (writeNumber); a line test ends with a match question.
 */
final class FiftyHandlers {

    private final ApiServer api;
    private final Store store;

    FiftyHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/fifty/userStudyPlan", this::studyPlan);
        api.get("api/fifty/hierarchyList", this::hierarchyList);
        api.get("api/fifty/wordDetail", this::wordDetail);
        api.get("api/fifty/recordWordStudy", this::recordWordStudy);
        api.get("api/fifty/linePractice", this::linePractice);
        api.post("api/fifty/oneWordPractice", this::oneWordPractice);
        api.post("api/fifty/submitLinePractice", this::submitLinePractice);
        api.get("api/fifty/finishVocabularyTest", this::finishVocabularyTest);
        api.get("api/fifty/reviewTypeList", req -> ok(listOf(store.list("fiftyReviewTypes"))));
        api.get("api/fifty/reviewCount", this::reviewCount);
        api.get("api/fifty/userMistakeInfo", this::reviewCount);
        api.get("api/fifty/clearUserMistake", this::clearAnswers);
        api.get("api/fifty/reloadTestTopic", this::reloadTestTopic);
        api.post("api/fifty/saveReviewResult", req -> saveAnswers(req, true));
        api.post("api/fifty/saveReviewResults", req -> saveAnswers(req, false));
        api.get("oauth/2.0/token", this::aiToken);
        api.post("rest/2.0/ocr/v1/handwriting", this::recognize);
    }

    private static JsonArray listOf(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private List<JsonObject> words(long lineId) {
        return store.where("fiftyWords", w -> num(w, "hierarchyId") == lineId);
    }

    private Set<Long> studied(long userId) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject s : store.where("fiftyStudied", s -> num(s, "userId") == userId)) ids.add(num(s, "wordId"));
        return ids;
    }

    /** The last answer per kana of the user, in answer order. */
    private Map<Long, JsonObject> lastAnswers(long userId) {
        Map<Long, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject a : store.where("fiftyAnswers", a -> num(a, "userId") == userId)) {
            last.remove(num(a, "wordId"));
            last.put(num(a, "wordId"), a);
        }
        return last;
    }

    /** Kana learned in all and today. */
    private JsonObject studyPlan(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        LocalDate today = day(store.now());
        int todayCount = store.where("fiftyStudied",
                s -> num(s, "userId") == userId && day(num(s, "createTime")).equals(today)).size();
        return ok(json("vocabularyCount", studied(userId).size(), "toDayStudyCount", todayCount));
    }

    /** The lines with their kana (isStudy per user) and the user's last test of each line. */
    private JsonObject hierarchyList(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        Set<Long> studied = studied(userId);
        JsonArray out = new JsonArray();
        for (JsonObject line : store.list("fiftyLines")) {
            JsonObject o = line.deepCopy();
            JsonArray kana = new JsonArray();
            for (JsonObject w : words(num(line, "id"))) {
                JsonObject k = w.deepCopy();
                k.addProperty("isStudy", studied.contains(num(w, "id")));
                kana.add(k);
            }
            o.add("vocabularys", kana);
            JsonObject test = null;
            for (JsonObject t : store.where("fiftyLineTests", t -> num(t, "userId") == userId && num(t, "lineId") == num(line, "id"))) test = t;
            o.addProperty("isTest", test != null);
            o.addProperty("testCount", test == null ? 0 : num(test, "allCount"));
            o.addProperty("correctNum", test == null ? 0 : num(test, "rightCount"));
            out.add(o);
        }
        return ok(out);
    }

    /** ?id: the kana of a line. */
    private JsonObject wordDetail(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        long lineId = req.needNum("id");
        store.need("fiftyLines", lineId, "五十音行");
        Set<Long> studied = studied(userId);
        JsonArray out = new JsonArray();
        for (JsonObject w : words(lineId)) {
            JsonObject k = w.deepCopy();
            k.addProperty("isStudy", studied.contains(num(w, "id")));
            k.addProperty("isTest", !store.where("fiftyWordTests", t -> num(t, "userId") == userId && num(t, "wordId") == num(w, "id")).isEmpty());
            out.add(k);
        }
        return ok(out);
    }

    /** ?wordId: the kana is studied (once; later views change nothing). */
    private JsonObject recordWordStudy(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        long wordId = req.needNum("wordId");
        store.need("fiftyWords", wordId, "假名");
        if (!studied(userId).contains(wordId)) store.insert("fiftyStudied", json("userId", userId, "wordId", wordId));
        return ok();
    }

    // ---------------------------------------------------------------- questions

    /** A question on one kana: type 1 asks the reading of the shown kana, type 2 the kana heard. */
    private JsonObject question(JsonObject word, int type, int questionCode) {
        List<JsonObject> all = store.list("fiftyWords");
        int at = all.indexOf(word);
        String key = type == 1 ? "rome" : "hiraganaWord";
        int right = (int) (num(word, "id") % 4);
        JsonArray options = new JsonArray();
        for (int i = 0, k = 1; i < 4; i++) {
            JsonObject w = i == right ? word : all.get((at + k++) % all.size());
            options.add(json("option", str(w, key), "type", type, "isCorrect", i == right));
        }
        return json("questionCode", questionCode, "type", type, "wordId", num(word, "id"), "timeout", 15, "isMult", 0,
                "title", type == 1 ? "选择对应的读音" : "听音选择假名",
                "topic", type == 1 ? str(word, "hiraganaWord") : str(word, "audioUrl"),
                "options", options);
    }

    /** The match question of a line: each hiragana goes with its katakana. */
    private JsonObject matchQuestion(List<JsonObject> words) {
        JsonArray cards = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            cards.add(json("world", str(words.get(i), "hiraganaWord"), "righttype", i, "rightCount", 2));
            cards.add(json("world", str(words.get(i), "katakanaWord"), "righttype", i, "rightCount", 2));
        }
        return json("questionCode", 0, "type", 3, "wordId", num(words.get(0), "id"), "timeout", 30, "isMult", 0,
                "title", "平假名和片假名连连看", "eliminate", cards);
    }

    /** ?lineId: a question per kana of the line, then the match question. */
    private JsonObject linePractice(ApiServer.Req req) {
        api.user(req);
        long lineId = req.needNum("lineId");
        store.need("fiftyLines", lineId, "五十音行");
        List<JsonObject> words = words(lineId);
        JsonArray out = new JsonArray();
        for (int i = 0; i < words.size(); i++) out.add(question(words.get(i), i % 2 + 1, 0));
        out.add(matchQuestion(words));
        return ok(out);
    }

    /** The write question on one kana: its reading is shown and the kana is written by hand. */
    private static JsonObject writeQuestion(JsonObject word) {
        return json("questionCode", 0, "type", 4, "wordId", num(word, "id"), "timeout", 30, "isMult", 0,
                "title", "写出对应的平假名", "topic", str(word, "rome"), "writeNumber", str(word, "hiraganaWord"));
    }

    /**
     * Body {type, size, vocabularyIds}: up to size questions per kana (type 0: reading, listening
     * and writing; type 4 writing only).
     */
    private JsonObject oneWordPractice(ApiServer.Req req) {
        api.user(req);
        JsonObject body = req.jsonObject();
        int type = (int) num(body, "type");
        int size = Math.max(1, (int) num(body, "size"));
        JsonArray out = new JsonArray();
        for (JsonElement id : Store.arr(body, "vocabularyIds")) {
            JsonObject word = store.need("fiftyWords", id.getAsLong(), "假名");
            for (int i = 0; i < size && (type == 0 ? i < 3 : i < 1); i++) {
                int t = type == 0 ? (i < 2 ? i + 1 : 4) : type;
                out.add(t == 4 ? writeQuestion(word) : question(word, t, 0));
            }
        }
        return ok(out);
    }

    /** Body {rightCount, allCount, lineId}: keeps the line test. */
    private JsonObject submitLinePractice(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        JsonObject body = req.jsonObject();
        long lineId = num(body, "lineId");
        store.need("fiftyLines", lineId, "五十音行");
        long all = num(body, "allCount");
        long right = num(body, "rightCount");
        if (all <= 0 || right < 0 || right > all) throw ApiServer.bad("成绩不正确");
        store.insert("fiftyLineTests", json("userId", userId, "lineId", lineId, "rightCount", right, "allCount", all));
        return ok();
    }

    /** ?userCategoryId: the kana's test is done. */
    private JsonObject finishVocabularyTest(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        long wordId = req.needNum("userCategoryId");
        store.need("fiftyWords", wordId, "假名");
        store.insert("fiftyWordTests", json("userId", userId, "wordId", wordId));
        return ok();
    }

    // ---------------------------------------------------------------- review

    /**
     * Kana studied and reviewed (answered in a review), and the kana whose last answer was right
     * or wrong.
     */
    private JsonObject reviewCount(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        Set<Long> reviewed = new HashSet<>();
        for (JsonObject a : store.where("fiftyAnswers", a -> num(a, "userId") == userId && num(a, "review") == 1)) reviewed.add(num(a, "wordId"));
        int correct = 0;
        int mistake = 0;
        for (JsonObject a : lastAnswers(userId).values()) {
            if (num(a, "isCorrect") == 1) correct++;
            else mistake++;
        }
        return ok(json("studyCount", studied(userId).size(), "appReviewCount", reviewed.size(), "reviewCount", reviewed.size(),
                "correct", correct, "mistake", mistake));
    }

    /** Forgets the user's review answers. */
    private JsonObject clearAnswers(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        store.list("fiftyAnswers").removeIf(a -> num(a, "userId") == userId);
        return ok();
    }

    /**
     * ?fifty&type: type 2 reviews the studied kana (fifty: question type, 0 both), type 1 the kana
     * whose last answer was wrong.
     */
    private JsonObject reloadTestTopic(ApiServer.Req req) {
        long userId = num(api.user(req), "id");
        int questionType = req.num("fifty", 0);
        String type = req.need("type");
        List<Long> ids = new ArrayList<>();
        if ("2".equals(type)) {
            ids.addAll(studied(userId));
        } else if ("1".equals(type)) {
            for (JsonObject a : lastAnswers(userId).values()) if (num(a, "isCorrect") == 0) ids.add(num(a, "wordId"));
        } else {
            throw ApiServer.bad("type不正确");
        }
        JsonArray out = new JsonArray();
        int i = 0;
        for (long id : ids) {
            JsonObject word = store.find("fiftyWords", id);
            if (word != null) out.add(question(word, questionType == 0 ? i++ % 2 + 1 : questionType, "2".equals(type) ? 0 : 1));
        }
        return ok(out);
    }

    /** Body [{isCorrect, type, wordId[, quetionCode]}]: keeps each answer. */
    private JsonObject saveAnswers(ApiServer.Req req, boolean review) {
        long userId = num(api.user(req), "id");
        JsonElement body = req.json();
        if (!body.isJsonArray()) throw ApiServer.bad("请求体应为数组");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            long wordId = num(a, "wordId");
            store.need("fiftyWords", wordId, "假名");
            store.insert("fiftyAnswers", json("userId", userId, "wordId", wordId, "type", num(a, "type"),
                    "isCorrect", num(a, "isCorrect"), "review", review ? 1 : 0));
        }
        return ok();
    }

    // ---------------------------------------------------------------- handwriting stand-in

    /** An access token for the recognition stand-in (the real service's OAuth answer, no envelope). */
    private JsonObject aiToken(ApiServer.Req req) {
        if (!"client_credentials".equals(req.str("grant_type"))) {
            return json("error", "unsupported_grant_type", "error_description", "grant type not supported");
        }
        String token = "24." + store.randomHex(16);
        store.insert("fiftyAiTokens", json("token", token));
        return json("access_token", token, "expires_in", 2592000);
    }

    /**
     * ?access_token, body {image (base64), top_num}. There is no recognition engine here: a known
     * token and a decodable image give top_num kana of the seed as candidates, picked by the
     * image's bytes, with falling scores; anything else gives the service's error answer.
     */
    private JsonObject recognize(ApiServer.Req req) {
        String token = req.str("access_token");
        if (token == null || store.where("fiftyAiTokens", t -> token.equals(str(t, "token"))).isEmpty()) {
            return json("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        JsonObject body = req.jsonObject();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(str(body, "image") == null ? "" : str(body, "image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return json("error_code", 216201, "error_msg", "image format error");
        List<JsonObject> words = store.list("fiftyWords");
        int topNum = Math.max(1, Math.min((int) num(body, "top_num"), words.size()));
        int start = Math.floorMod(java.util.Arrays.hashCode(image), words.size());
        JsonArray results = new JsonArray();
        for (int i = 0; i < topNum; i++) {
            results.add(json("name", str(words.get((start + i) % words.size()), "hiraganaWord"), "score", String.valueOf(0.9 / (i + 1))));
        }
        return json("log_id", store.randomHex(8), "results", results);
    }
}
