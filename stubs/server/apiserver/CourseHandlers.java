// Stand-in for the app's API server: course booking and the net school (CourseRefuelService, MyCourseService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.page;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * Course-refuel appointments, and the net school: courses with sections and lessons (a lesson's
 * URLs are given only to owners of the course or for free lessons), owned courses and periods,
 * one-to-one lessons, play records, collected lessons, evaluations, teacher comments, contracts,
 * orders, recharges and the phone change (verify the current phone by SMS, then the new one).
 */
final class CourseHandlers {

    private static final long DAY = 86_400_000L;

    private final ApiServer api;
    private final Store store;

    CourseHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/courseRefuel/getCourseRefuelCfg", this::refuelConfig);
        api.post("api/courseRefuel/addCourseRefuel", this::addRefuel);
        api.get("api/courseRefuel/courseRefuelByUserList", this::refuelList);

        api.post("api/projectCourse/getHomeUnPayOrder", this::unpaidOrder);
        api.get("api/user/queryRecharge/{page}/{pageSize}", this::recharges);
        api.get("api/lesson/get1v1ScheduleByApp", req -> oneToOne(req, true));
        api.get("api/lesson/getOneToOneHistory", req -> oneToOne(req, false));
        api.get("api/user/cancelClass/{lessonId}", this::cancelClass);
        api.get("api/lesson/queryAwitClassByApp", this::awaitingCourses);
        api.get("api/lesson/historyCurriculum", this::expiredCourses);
        api.get("api/lesson/queryLessonByCommodity/{courseId}", req -> ok(detail(courseBy("commodityId", req.needNum("courseId")), api.optUser(req))));
        api.get("api/lesson/queryLessonByCourseId/{courseId}", req -> ok(detail(courseBy("id", req.needNum("courseId")), api.optUser(req))));
        api.post("api/userCourse/queryLengthenPeriod", req -> ok(num(owned(req), "lengthenLeft")));
        api.post("api/userCourse/lengthenPeriod", this::lengthenPeriod);
        api.get("api/course/getSAssistantInfo", req -> ok(part(courseBy("commodityId", req.needNum("commodityId")), "assistant")));
        api.get("api/course/getBackFlowInfo", req -> ok(part(courseBy("id", req.needNum("courseId")), "backFlow")));
        api.get("api/course/getBackFlowInfoByBuy", req -> ok(part(courseBy("id", req.needNum("courseId")), "backFlowBuy")));
        api.get("api/course/getCourseEvaluate", this::evaluations);
        api.get("api/course/getCourseDatas", this::evaluationSummary);
        api.post("api/user/lessonEvaluate", this::evaluate);
        api.get("api/userCourse/getLessonComment", this::teacherComment);
        api.get("api/lesson/getSystemTime", req -> ok(store.now()));
        api.get("api/lesson/saveLessonPlay", this::savePlay);
        api.get("api/lesson/collectLesson", this::collect);
        api.get("api/lesson/getCollectLessons", this::collections);
        api.get("api/lesson/queryLessonIsPlay", this::playable);
        api.get("api/student/getStuInfo", this::studentInfo);
        api.get("api/smsCountry/list", req -> ok(Views.copyAll(store.list("smsCountries"))));
        api.get("api/user/alertPhone/{code}/{phone}", this::verifyPhone);
        api.post("api/user/modifierPhone", this::changePhone);
        api.post("api/user/updateUserNickName", this::nickName);
        api.post("api/user/updateUserSex", this::sex);
        api.post("api/user/updateUserIcon", this::icon);
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        return store.where(table, r -> num(r, "userId") == num(user, "id"));
    }

    // ---------------------------------------------------------------- course refuel

    /** CourseRefuelCfgData: the counsellor's WeChat, the cover and the server time. */
    private JsonObject refuelConfig(ApiServer.Req req) {
        JsonObject cfg = store.object("courseRefuelCfg").deepCopy();
        cfg.addProperty("currentTime", store.now());
        return ok(cfg);
    }

    /** Body {startTime, endTime, type}: type 1 books a time range (one day: end = start), type 2 asks to be called at once. */
    private JsonObject addRefuel(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        long type = num(body, "type");
        long start = num(body, "startTime");
        long end = num(body, "endTime");
        if (type != 1 && type != 2) throw ApiServer.bad("type只能是1或2");
        if (type == 1 && (start <= 0 || end < start)) throw ApiServer.bad("预约时间不正确");
        store.insert("appointments", json("userId", num(user, "id"), "startTime", start, "endTime", end, "type", type));
        user.addProperty("isCourseRefuel", 1);
        return ok();
    }

    /**
     * CourseRefuelListData: the courses of the user's latest appointment (none without one). Its
     * appointmentTime is the deadline the app counts down to: the end of a booked range (type 1), or
     * a day after a call-me-now request (type 2).
     */
    private JsonObject refuelList(ApiServer.Req req) {
        List<JsonObject> list = mine("appointments", api.user(req));
        Views.newestFirst(list);
        if (list.isEmpty()) {
            return ok(json("courseRefuels", new JsonArray(), "startTime", 0, "endTime", 0, "appointmentTime", 0, "type", 0));
        }
        JsonObject a = list.get(0);
        long deadline = num(a, "type") == 1 ? num(a, "endTime") : num(a, "createTime") + 24 * 60 * 60 * 1000L;
        return ok(json("courseRefuels", Views.copyAll(store.list("courseRefuels")), "startTime", num(a, "startTime"),
                "endTime", num(a, "endTime"), "appointmentTime", deadline, "type", num(a, "type")));
    }

    // ---------------------------------------------------------------- courses

    private JsonObject courseBy(String key, long value) {
        for (JsonObject c : store.list("courses")) if (num(c, key) == value) return c;
        throw ApiServer.notFound("课程");
    }

    /** A copy of an object field of the course (assistant, backFlow, backFlowBuy); absent fails. */
    private static JsonObject part(JsonObject course, String key) {
        if (!course.has(key) || !course.get(key).isJsonObject()) throw ApiServer.notFound("课程信息");
        return course.getAsJsonObject(key).deepCopy();
    }

    /** The user's ownership row of the course, or null. */
    private JsonObject ownership(JsonObject user, long courseId) {
        if (user == null) return null;
        for (JsonObject uc : mine("userCourses", user)) if (num(uc, "courseId") == courseId) return uc;
        return null;
    }

    private JsonObject owned(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long courseId = req.needNum("courseId");
        courseBy("id", courseId);
        JsonObject uc = ownership(user, courseId);
        if (uc == null) throw new ApiServer.ApiError(403, "未购买该课程");
        return uc;
    }

    /** Every lesson of the course, each with sectionId and courseId set. */
    private List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows(course, "sections")) {
            for (JsonObject l : rows(s, "lessons")) {
                l.addProperty("sectionId", num(s, "id"));
                l.addProperty("courseId", num(course, "id"));
                out.add(l);
            }
        }
        return out;
    }

    /** The lesson and its course; an unknown id fails. */
    private JsonObject[] lesson(long lessonId) {
        for (JsonObject c : store.list("courses")) {
            for (JsonObject l : lessons(c)) if (num(l, "id") == lessonId) return new JsonObject[]{c, l};
        }
        throw ApiServer.notFound("课节");
    }

    private boolean authorized(JsonObject user, JsonObject course, JsonObject lesson) {
        JsonObject uc = ownership(user, num(course, "id"));
        return num(lesson, "free") == 1 || (uc != null && num(uc, "status") == 1 && num(uc, "endTime") > store.now());
    }

    private JsonObject lastPlay(JsonObject user, long lessonId) {
        if (user == null) return null;
        for (JsonObject p : mine("lessonPlays", user)) if (num(p, "lessonId") == lessonId) return p;
        return null;
    }

    private boolean collected(JsonObject user, long lessonId) {
        return user != null && !store.where("lessonCollects",
                c -> num(c, "userId") == num(user, "id") && num(c, "lessonId") == lessonId).isEmpty();
    }

    /** MyCourseDetailBean: the course for this user (ownership, last lesson, collections, lesson access). */
    private JsonObject detail(JsonObject course, JsonObject user) {
        JsonObject uc = ownership(user, num(course, "id"));
        JsonObject o = Store.pick(course, "courseName", "courseIntroUrl", "courseIntroduce", "applyNum", "coerceSign");
        o.addProperty("courseId", num(course, "id"));
        o.addProperty("commotidyId", num(course, "commodityId"));
        o.addProperty("status", uc == null ? 0 : num(uc, "status"));
        o.addProperty("contractStatus", num(uc, "contractStatus"));
        o.addProperty("studyingNum", store.where("userCourses", r -> num(r, "courseId") == num(course, "id")).size());
        o.addProperty("lessonTotalNum", lessons(course).size());
        int collectNum = 0;
        JsonArray sections = new JsonArray();
        for (JsonObject s : rows(course, "sections")) {
            JsonArray ls = new JsonArray();
            for (JsonObject l : rows(s, "lessons")) {
                boolean ok = authorized(user, course, l);
                boolean col = collected(user, num(l, "id"));
                if (col) collectNum++;
                JsonObject lo = Store.pick(l, "id", "subTitle", "lessonsIndex", "sectionId", "courseId", "lessonType",
                        "domain", "startDate", "endDate");
                lo.addProperty("isAuthorization", ok ? 1 : 0);
                lo.addProperty("courseUrl", ok ? str(l, "courseUrl") : null);
                lo.addProperty("recordUrl", ok ? str(l, "recordUrl") : null);
                lo.addProperty("isCollect", col ? 1 : 0);
                lo.addProperty("progressFrameTime", num(lastPlay(user, num(l, "id")), "playTime"));
                ls.add(lo);
            }
            sections.add(json("id", num(s, "id"), "title", str(s, "title"), "lessons", ls));
        }
        o.add("sections", sections);
        o.addProperty("collectNum", collectNum);
        List<JsonObject> plays = user == null ? new ArrayList<>() : store.where("lessonPlays",
                p -> num(p, "userId") == num(user, "id") && num(p, "courseId") == num(course, "id"));
        Views.newestFirst(plays);
        JsonObject last = plays.isEmpty() ? null : plays.get(0);
        o.addProperty("lastLessonId", num(last, "lessonId"));
        o.addProperty("lastLessonTime", num(last, "playTime"));
        o.addProperty("lastLessonNumber", num(last, "number"));
        return o;
    }

    /** MyCourseBean: the user's running courses that have a lesson to come, each with its next lesson. */
    private JsonObject awaitingCourses(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonArray out = new JsonArray();
        for (JsonObject uc : mine("userCourses", user)) {
            if (num(uc, "endTime") <= store.now()) continue;
            JsonObject course = courseBy("id", num(uc, "courseId"));
            JsonObject next = null;
            for (JsonObject l : lessons(course)) {
                if (num(l, "startDate") > store.now() && (next == null || num(l, "startDate") < num(next, "startDate"))) next = l;
            }
            if (next == null) continue;
            out.add(json("courseId", num(course, "id"), "courseName", str(course, "courseName"), "endTime", num(uc, "endTime"),
                    "lessons", Store.pick(next, "id", "courseId", "subTitle", "startDate", "endDate")));
        }
        return ok(out);
    }

    /** MyExpiredCourseBean: the user's courses whose period has ended. */
    private JsonObject expiredCourses(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonArray out = new JsonArray();
        for (JsonObject uc : mine("userCourses", user)) {
            if (num(uc, "endTime") > store.now()) continue;
            JsonObject course = courseBy("id", num(uc, "courseId"));
            out.add(json("courseId", num(course, "id"), "courseName", str(course, "courseName"), "endTime", num(uc, "endTime"),
                    "lengthenLeft", num(uc, "lengthenLeft")));
        }
        return ok(out);
    }

    /** ?courseId: uses one extension of the user's course; the period grows by the course's periodDays. */
    private JsonObject lengthenPeriod(ApiServer.Req req) {
        JsonObject uc = owned(req);
        if (num(uc, "lengthenLeft") <= 0) throw ApiServer.bad("没有可用的延期次数");
        JsonObject course = courseBy("id", num(uc, "courseId"));
        uc.addProperty("lengthenLeft", num(uc, "lengthenLeft") - 1);
        uc.addProperty("endTime", Math.max(num(uc, "endTime"), store.now()) + num(course, "periodDays") * DAY);
        return ok();
    }

    /** OneByOneCourseBean: the user's booked one-to-one lessons still to come, or those past or cancelled. */
    private JsonObject oneToOne(ApiServer.Req req, boolean upcoming) {
        JsonObject user = api.user(req);
        List<JsonObject> list = mine("oneToOne", user);
        list.removeIf(l -> upcoming != (num(l, "status") == 0 && num(l, "endTime") > store.now()));
        list.sort(Comparator.comparingLong(l -> num(l, "startTime")));
        return ok(Views.copyAll(list));
    }

    /** Cancels a booked one-to-one lesson that has not started. */
    private JsonObject cancelClass(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject l = store.find("oneToOne", req.needNum("lessonId"));
        if (l == null || num(l, "userId") != num(user, "id")) throw ApiServer.notFound("课程");
        if (num(l, "status") != 0 || num(l, "startTime") <= store.now()) throw ApiServer.bad("该课程不能取消");
        l.addProperty("status", 2);
        return ok();
    }

    // ---------------------------------------------------------------- evaluations and records

    /** CourseEvaluateBean: the course's evaluations, newest first. */
    private JsonObject evaluations(ApiServer.Req req) {
        long courseId = num(courseBy("id", req.needNum("courseId")), "id");
        List<JsonObject> list = store.where("evaluations", e -> num(e, "courseId") == courseId);
        Views.newestFirst(list);
        return ok(page(list, req.num("page", 1), req.num("size", 10), e -> {
            JsonObject o = Store.pick(e, "id", "courseId", "lessonId", "score", "content", "createTime");
            o.add("user", api.views.brief(api.views.user(num(e, "userId"))));
            return o;
        }));
    }

    /** CourseEvaluateInfoBean: count, mean score and share of 4-5 scores. */
    private JsonObject evaluationSummary(ApiServer.Req req) {
        long courseId = num(courseBy("id", req.needNum("courseId")), "id");
        List<JsonObject> list = store.where("evaluations", e -> num(e, "courseId") == courseId);
        long sum = 0;
        long good = 0;
        for (JsonObject e : list) {
            sum += num(e, "score");
            if (num(e, "score") >= 4) good++;
        }
        double mean = list.isEmpty() ? 0 : Math.round(10.0 * sum / list.size()) / 10.0;
        return ok(json("courseId", courseId, "evaluateNum", list.size(), "score", mean,
                "goodRate", list.isEmpty() ? 0 : Math.round(100.0 * good / list.size())));
    }

    /** Body {courseId, lessonId, score 1-5, content}: keeps the user's evaluation. */
    private JsonObject evaluate(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        JsonObject course = courseBy("id", num(body, "courseId"));
        long score = num(body, "score");
        String content = str(body, "content");
        if (score < 1 || score > 5) throw ApiServer.bad("评分应为1到5");
        if (content == null || content.trim().isEmpty()) throw ApiServer.bad("评价内容不能为空");
        if (num(body, "lessonId") != 0 && num(lesson(num(body, "lessonId"))[0], "id") != num(course, "id")) {
            throw ApiServer.notFound("课节");
        }
        store.insert("evaluations", json("courseId", num(course, "id"), "lessonId", num(body, "lessonId"),
                "userId", num(user, "id"), "score", score, "content", content.trim()));
        return ok();
    }

    /** TeacherCommentBean: the teacher's comment on a lesson of a course the user owns. */
    private JsonObject teacherComment(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject[] cl = lesson(req.needNum("lessonId"));
        if (ownership(user, num(cl[0], "id")) == null) throw new ApiServer.ApiError(403, "未购买该课程");
        if (!cl[1].has("teacherComment")) throw ApiServer.bad("老师还没有点评");
        return ok(json("lessonId", num(cl[1], "id"), "comment", cl[1].get("teacherComment").deepCopy()));
    }

    /** ?lessonId&longTime&playTime&endTime&number: keeps the user's play position; LessonPlayBean. */
    private JsonObject savePlay(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject[] cl = lesson(req.needNum("lessonId"));
        long lessonId = num(cl[1], "id");
        JsonObject p = lastPlay(user, lessonId);
        if (p == null) p = store.insert("lessonPlays", json("userId", num(user, "id"), "lessonId", lessonId, "courseId", num(cl[0], "id")));
        p.addProperty("longTime", req.num("longTime", 0L));
        p.addProperty("playTime", req.num("playTime", 0L));
        p.addProperty("endTime", req.num("endTime", 0L));
        p.addProperty("number", req.num("number", 0L));
        p.addProperty("createTime", store.now());
        return ok(json("lessonId", lessonId, "data", num(p, "playTime")));
    }

    /** ?lessonId&courseId&number: collects the lesson for the user, or drops it when collected. */
    private JsonObject collect(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject[] cl = lesson(req.needNum("lessonId"));
        long lessonId = num(cl[1], "id");
        if (collected(user, lessonId)) {
            store.list("lessonCollects").removeIf(c -> num(c, "userId") == num(user, "id") && num(c, "lessonId") == lessonId);
        } else {
            store.insert("lessonCollects", json("userId", num(user, "id"), "lessonId", lessonId, "courseId", num(cl[0], "id"),
                    "number", req.num("number", 0L), "subTitle", str(cl[1], "subTitle")));
        }
        return ok();
    }

    /** CollectLessonsBean: the user's collected lessons of the course. */
    private JsonObject collections(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long courseId = num(courseBy("id", req.needNum("courseId")), "id");
        List<JsonObject> list = store.where("lessonCollects", c -> num(c, "userId") == num(user, "id") && num(c, "courseId") == courseId);
        Views.newestFirst(list);
        return ok(Views.copyAll(list));
    }

    /** LessonIsPlayBean: whether the lesson has a recording the user may play. */
    private JsonObject playable(ApiServer.Req req) {
        JsonObject[] cl = lesson(req.needNum("lessonId"));
        String record = str(cl[1], "recordUrl");
        return ok(new JsonPrimitive(record != null && !record.isEmpty() && authorized(api.optUser(req), cl[0], cl[1])));
    }

    /** StudyInfoBean: courses, lessons played, minutes and days of study, from the play records. */
    private JsonObject studentInfo(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long seconds = 0;
        Set<Long> lessons = new HashSet<>();
        Set<Long> days = new HashSet<>();
        for (JsonObject p : mine("lessonPlays", user)) {
            seconds += num(p, "longTime");
            lessons.add(num(p, "lessonId"));
            days.add(num(p, "createTime") / DAY);
        }
        return ok(json("nickName", str(user, "nickName"), "icon", str(user, "icon"), "courseCount", mine("userCourses", user).size(),
                "lessonCount", lessons.size(), "studyMinutes", seconds / 60, "studyDays", days.size()));
    }

    // ---------------------------------------------------------------- account

    /** HomeStagSignBean: the user's first unpaid order, or null data when there is none. */
    private JsonObject unpaidOrder(ApiServer.Req req) {
        for (JsonObject o : mine("orders", api.user(req))) if (num(o, "status") == 0) return ok(o.deepCopy());
        return ok();
    }

    /** BalanceBean: the balance and one page of the user's recharges, newest first. */
    private JsonObject recharges(ApiServer.Req req) {
        JsonObject user = api.user(req);
        List<JsonObject> list = mine("recharges", user);
        Views.newestFirst(list);
        return ok(json("balance", num(user, "balance"), "total", list.size(),
                "list", page(list, req.num("page", 1), req.num("pageSize", 10), JsonObject::deepCopy)));
    }

    /** The code sent to the user's current phone allows a phone change for 10 minutes. */
    private JsonObject verifyPhone(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String phone = req.need("phone");
        if (!phone.equals(str(user, "phone"))) throw ApiServer.bad("请使用当前绑定的手机号");
        if (!store.takeSmsCode(phone, req.need("code"))) throw new ApiServer.ApiError(ApiServer.CODE_LOGIN, "验证码错误");
        user.addProperty("phoneChangeUntil", store.now() + 10 * 60 * 1000L);
        return ok();
    }

    /** Body {phone, code, areaCode}: the new phone, with the code sent to it, after verifyPhone. */
    private JsonObject changePhone(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonObject body = req.jsonObject();
        String phone = str(body, "phone");
        String code = str(body, "code");
        if (phone == null || !phone.trim().matches("\\d{5,15}")) throw ApiServer.bad("手机号格式错误");
        if (code == null || code.trim().isEmpty()) throw ApiServer.bad("验证码不能为空");
        if (num(user, "phoneChangeUntil") < store.now()) throw ApiServer.bad("请先验证当前手机号");
        JsonObject other = store.userByPhone(phone.trim());
        if (other != null && other != user) throw ApiServer.bad("该手机号已被使用");
        if (!store.takeSmsCode(phone.trim(), code.trim())) throw new ApiServer.ApiError(ApiServer.CODE_LOGIN, "验证码错误");
        user.addProperty("phone", phone.trim());
        user.remove("phoneChangeUntil");
        return ok();
    }

    private JsonObject nickName(ApiServer.Req req) {
        JsonObject user = api.user(req);
        String nick = req.need("nickName");
        if (nick.length() > 20) throw ApiServer.bad("昵称不能超过20字");
        user.addProperty("nickName", nick);
        return ok();
    }

    private JsonObject sex(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long sex = req.needNum("sex");
        if (sex != 1 && sex != 2) throw ApiServer.bad("性别只能是1或2");
        user.addProperty("sex", sex);
        return ok();
    }

    /** Multipart "file": the new avatar; answers UserInfoBean with the profile. */
    private JsonObject icon(ApiServer.Req req) throws IOException {
        JsonObject user = api.user(req);
        ApiServer.Part file = req.parts().get("file");
        if (file == null || file.filename == null || file.data.length == 0) throw ApiServer.bad("头像文件为空");
        user.addProperty("icon", api.keepFile("avatar", file.filename, file.data));
        return ok(api.views.profile(user));
    }
}
