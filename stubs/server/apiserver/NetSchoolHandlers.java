// Stand-in for the app's API server: the net school's course center and course contracts (CourseCenterService, ContractsService, MyCourseService.judgeUserContract).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * The courses on offer (with whether the user owns each), and one contract per owned course: its
 * status is the ownership's contractStatus, signing sets it to 1 and keeps a contracts row.
 */
final class NetSchoolHandlers {

    private final ApiServer api;
    private final Store store;

    NetSchoolHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/course/courseCenter", this::courseCenter);
        api.get("api/contract/judgeUserContract", this::contracts);
        api.post("api/contract/signContract", this::sign);
    }

    private JsonObject ownership(JsonObject user, long courseId) {
        if (user == null) return null;
        for (JsonObject uc : store.where("userCourses", r -> num(r, "userId") == num(user, "id"))) {
            if (num(uc, "courseId") == courseId) return uc;
        }
        return null;
    }

    private JsonObject contractRow(JsonObject user, long courseId) {
        for (JsonObject c : store.where("contracts", r -> num(r, "userId") == num(user, "id"))) {
            if (num(c, "courseId") == courseId) return c;
        }
        return null;
    }

    /** CourseCenterBean: every course, its lesson count and sign-ups, and bought 1 when the user owns it. */
    private JsonObject courseCenter(ApiServer.Req req) {
        JsonObject user = api.optUser(req);
        JsonArray out = new JsonArray();
        for (JsonObject course : store.list("courses")) {
            int lessons = 0;
            for (JsonObject s : rows(course, "sections")) lessons += rows(s, "lessons").size();
            out.add(json("courseId", num(course, "id"), "commodityId", num(course, "commodityId"),
                    "courseName", str(course, "courseName"), "applyNum", num(course, "applyNum"),
                    "lessonTotalNum", lessons, "bought", ownership(user, num(course, "id")) == null ? 0 : 1));
        }
        return ok(out);
    }

    /** ContractListBean: the contract of each course the user owns, signed (1) or not (0). */
    private JsonObject contracts(ApiServer.Req req) {
        JsonObject user = api.user(req);
        JsonArray out = new JsonArray();
        for (JsonObject uc : store.where("userCourses", r -> num(r, "userId") == num(user, "id"))) {
            JsonObject course = null;
            for (JsonObject c : store.list("courses")) if (num(c, "id") == num(uc, "courseId")) course = c;
            if (course == null) continue;
            JsonObject row = contractRow(user, num(course, "id"));
            out.add(json("id", num(row, "id"), "courseId", num(course, "id"),
                    "title", row != null ? str(row, "title") : str(course, "courseName") + " 学员协议",
                    "status", num(uc, "contractStatus"), "url", row != null ? str(row, "url") : null));
        }
        return ok(out);
    }

    /** ?courseId: signs the contract of a course the user owns. */
    private JsonObject sign(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long courseId = req.needNum("courseId");
        JsonObject uc = ownership(user, courseId);
        if (uc == null) throw new ApiServer.ApiError(403, "未购买该课程");
        if (num(uc, "contractStatus") == 1) throw ApiServer.bad("合同已签署");
        uc.addProperty("contractStatus", 1);
        JsonObject row = contractRow(user, courseId);
        if (row == null) {
            String name = null;
            for (JsonObject c : store.list("courses")) if (num(c, "id") == courseId) name = str(c, "courseName");
            row = store.insert("contracts", json("userId", num(user, "id"), "courseId", courseId, "title", name + " 学员协议"));
        }
        row.addProperty("status", 1);
        row.addProperty("signTime", store.now());
        return ok();
    }
}
