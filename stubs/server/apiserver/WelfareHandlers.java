// Stand-in for the app's API server: the new-user welfare (UserWelfareService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static apiserver.ApiServer.ok;
import static apiserver.Store.num;
import static apiserver.Store.pick;
import static apiserver.Store.rows;
import static apiserver.Store.str;

/**
 * The study plan a new user may claim (welfarePlan): its courses, the users who reached the
 * target (count grows with each claim), and an offer that ends offerHours after the account was
 * made. A claim sets the user's welfareGot, which the app config reports as userExtend.isGet.
 */
final class WelfareHandlers {

    private final ApiServer api;
    private final Store store;

    WelfareHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/welfare/receiveData", this::plan);
        api.post("api/welfare/receive", this::claim);
    }

    private JsonObject plan(ApiServer.Req req) {
        JsonObject plan = store.object("welfarePlan");
        JsonObject user = api.optUser(req);
        long from = user == null ? store.now() : num(user, "createTime");
        JsonArray datas = new JsonArray();
        for (JsonObject course : rows(plan, "datas")) datas.add(pick(course, "title", "tags", "cover"));
        JsonObject data = pick(plan, "avatars", "score", "target");
        data.add("datas", datas);
        data.addProperty("count", String.valueOf(num(plan, "count")));
        data.addProperty("endTime", from + num(plan, "offerHours") * 3600_000L);
        return ok(data);
    }

    private JsonObject claim(ApiServer.Req req) {
        JsonObject user = api.user(req);
        if (num(user, "welfareGot") == 1) throw ApiServer.bad("已领取过新人福利");
        JsonObject plan = store.object("welfarePlan");
        if (store.now() > num(user, "createTime") + num(plan, "offerHours") * 3600_000L) {
            throw ApiServer.bad("新人福利已过期");
        }
        user.addProperty("welfareGot", 1);
        plan.addProperty("count", num(plan, "count") + 1);
        return ok(str(plan, "target"));
    }
}
