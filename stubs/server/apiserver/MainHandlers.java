// Stand-in for the app's API server: the main shell's calls (MainService).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Home pop-up windows, the WeChat config, web-app activation, user operations and activation
 * reflux records. The writes are kept in the tables activations, operations and refluxes.
 */
final class MainHandlers {

    private final ApiServer api;
    private final Store store;

    MainHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.get("api/appPush/getWindow", this::getWindow);
        api.get("api/program/getConfig", req -> ok(store.object("wxConfig").deepCopy()));
        api.post("api/webApp/activate", this::activate);
        api.get("api/user/saveUserOperation", this::saveOperation);
        api.post("api/appActivation/saveActivationRefluxTime", this::saveReflux);
    }

    private long userId(ApiServer.Req req) {
        JsonObject u = api.optUser(req);
        return u == null ? 0 : num(u, "id");
    }

    /** The windows in order; each answer counts one more browse of each. */
    private JsonObject getWindow(ApiServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject w : store.list("windows")) {
            w.addProperty("browse", num(w, "browse") + 1);
            out.add(w.deepCopy());
        }
        return ok(out);
    }

    /** Body {password, sign}: keeps the activation. */
    private JsonObject activate(ApiServer.Req req) {
        JsonObject body = req.jsonObject();
        String password = str(body, "password");
        if (password == null || password.trim().isEmpty()) throw ApiServer.bad("password不能为空");
        store.insert("activations", json("userId", userId(req), "password", password.trim(), "sign", str(body, "sign")));
        return ok();
    }

    /** ?operation&extendString: keeps the operation. */
    private JsonObject saveOperation(ApiServer.Req req) {
        store.insert("operations", json("userId", userId(req), "operation", req.need("operation"),
                "extendString", req.str("extendString")));
        return ok();
    }

    /** Body {type}: keeps the reflux time of the activation type. */
    private JsonObject saveReflux(ApiServer.Req req) {
        JsonObject body = req.jsonObject();
        if (!body.has("type")) throw ApiServer.bad("type不能为空");
        store.insert("refluxes", json("userId", userId(req), "type", num(body, "type")));
        return ok();
    }
}
