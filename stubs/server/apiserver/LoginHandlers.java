// Stand-in for the app's API server: sign-in and app config (ForeignLoginService, the auth paths).
package apiserver;

import com.google.gson.JsonObject;

import static apiserver.ApiServer.ok;
import static apiserver.Store.json;
import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Phone login (an SMS code that this server makes and keeps, sent nowhere but the log), WeChat
 * and Google login (grant codes from the sign-in stand-ins, "wx:&lt;openId&gt;:&lt;nonce&gt;" and
 * "google:&lt;sub&gt;:&lt;nonce&gt;", each usable once), tokens, the current user, logout, account
 * cancellation, app config and the festival ad.
 */
final class LoginHandlers {

    /** Code of a WeChat login whose account has no phone bound yet. */
    static final int CODE_BIND_PHONE = 1011;

    private final ApiServer api;
    private final Store store;

    LoginHandlers(ApiServer api) {
        this.api = api;
        this.store = api.store;
    }

    void register() {
        api.post("api/message/sendSms", this::sendSms);
        api.post("api/auth/loginPhone", this::loginPhone);
        api.get("api/auth/loginWxClient", this::loginWechat);
        api.post("api/auth/bindPhone", this::bindPhone);
        api.post("api/auth/loginGoogle", this::loginGoogle);
        api.get("api/auth/getUser", this::getUser);
        api.get("api/auth/getZoomToken", this::schoolToken);
        api.get("api/auth/loginOut", this::logout);
        api.get("api/user/logoutUser", this::cancelAccount);
        api.get("api/appIndex/appCfg", this::appConfig);
        api.get("api/prize/prizeCfg", req -> ok(store.object("festivalAd").deepCopy()));
    }

    private static String phoneOf(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || phone.trim().isEmpty()) throw ApiServer.bad("手机号不能为空");
        phone = phone.trim();
        if (!phone.matches("\\d{5,15}")) throw ApiServer.bad("手机号格式错误");
        return phone;
    }

    /** Body {phone, areaCode}: makes a code for the phone; the log shows it. */
    private JsonObject sendSms(ApiServer.Req req) {
        JsonObject body = req.jsonObject();
        String phone = phoneOf(body);
        String code = store.newSmsCode(phone);
        String area = str(body, "areaCode");
        System.out.println("[apiserver] SMS to +" + (area == null ? "86" : area) + " " + phone + ": code " + code);
        return ok();
    }

    private JsonObject loginAnswer(JsonObject user, boolean isNew) {
        return ok(json("token", store.newSession(user), "uid", str(user, "uid"), "userId", num(user, "id"),
                "newUser", isNew ? 1 : 0));
    }

    /** Body {code, phone, areaCode}: the code must be the one sent; a new phone makes a new user. */
    private JsonObject loginPhone(ApiServer.Req req) {
        JsonObject body = req.jsonObject();
        String phone = phoneOf(body);
        String code = str(body, "code");
        if (code == null || code.trim().isEmpty()) throw ApiServer.bad("验证码不能为空");
        if (!store.takeSmsCode(phone, code.trim())) throw new ApiServer.ApiError(ApiServer.CODE_LOGIN, "验证码错误");
        JsonObject user = store.userByPhone(phone);
        boolean isNew = user == null;
        if (isNew) user = store.createUser(phone, "用户" + phone.substring(phone.length() - 4));
        return loginAnswer(user, isNew);
    }

    /** The account of a one-time grant code "&lt;kind&gt;:&lt;id&gt;:&lt;nonce&gt;" from a sign-in stand-in. */
    private JsonObject grantAccount(String code, String kind, String table, String idKey) {
        String[] p = code.split(":", 3);
        if (p.length != 3 || !p[0].equals(kind) || p[2].isEmpty() || store.usedGrantCodes.contains(code)) {
            throw ApiServer.bad("授权码无效");
        }
        for (JsonObject account : store.list(table)) {
            if (p[1].equals(str(account, idKey))) {
                store.usedGrantCodes.add(code);
                return account;
            }
        }
        throw ApiServer.bad("授权码无效");
    }

    /**
     * ?code: an account without a bound user answers code 1011 with the grant code as msg, which
     * the app hands on (as userCode) to bind a phone.
     */
    private JsonObject loginWechat(ApiServer.Req req) {
        JsonObject account = grantAccount(req.need("code"), "wx", "wxAccounts", "openId");
        JsonObject user = store.find("users", num(account, "userId"));
        if (user == null) throw new ApiServer.ApiError(CODE_BIND_PHONE, req.need("code"));
        return loginAnswer(user, false);
    }

    /**
     * Body {area, code, phone, userCode}: the SMS code must be the one sent. userCode is the WeChat
     * grant code that was answered 1011: its account gets the phone's user (a new one for a new
     * phone). Without userCode the signed-in user gets the phone.
     */
    private JsonObject bindPhone(ApiServer.Req req) {
        JsonObject body = req.jsonObject();
        String phone = phoneOf(body);
        String code = str(body, "code");
        if (code == null || code.trim().isEmpty()) throw ApiServer.bad("验证码不能为空");
        JsonObject owner = store.userByPhone(phone);
        String userCode = str(body, "userCode");
        if (userCode == null || userCode.isEmpty()) {
            JsonObject user = api.user(req);
            if (owner != null && owner != user) throw ApiServer.bad("该手机号已绑定其他账号");
            if (!store.takeSmsCode(phone, code.trim())) throw ApiServer.bad("验证码错误");
            user.addProperty("phone", phone);
            return loginAnswer(user, false);
        }
        String[] p = userCode.split(":", 3);
        if (p.length != 3 || !p[0].equals("wx") || !store.usedGrantCodes.contains(userCode)) throw ApiServer.bad("授权码无效");
        JsonObject account = null;
        for (JsonObject a : store.list("wxAccounts")) if (p[1].equals(str(a, "openId"))) account = a;
        if (account == null) throw ApiServer.bad("授权码无效");
        if (store.find("users", num(account, "userId")) != null) throw ApiServer.bad("该微信已绑定手机号");
        if (!store.takeSmsCode(phone, code.trim())) throw ApiServer.bad("验证码错误");
        boolean isNew = owner == null;
        if (isNew) owner = store.createUser(phone, str(account, "nickName") == null ? "用户" + phone.substring(phone.length() - 4) : str(account, "nickName"));
        account.addProperty("userId", num(owner, "id"));
        return loginAnswer(owner, isNew);
    }

    /** ?idtokenstr: an account seen for the first time gets a new user. */
    private JsonObject loginGoogle(ApiServer.Req req) {
        JsonObject account = grantAccount(req.need("idtokenstr"), "google", "googleAccounts", "sub");
        JsonObject user = store.find("users", num(account, "userId"));
        boolean isNew = user == null;
        if (isNew) {
            user = store.createUser(null, str(account, "name") == null ? "Google用户" : str(account, "name"));
            account.addProperty("userId", num(user, "id"));
        }
        return loginAnswer(user, isNew);
    }

    private JsonObject getUser(ApiServer.Req req) {
        return ok(api.views.profile(api.user(req)));
    }

    /** A second token for the same user, for the net-school pages (InterWebToken). */
    private JsonObject schoolToken(ApiServer.Req req) {
        return ok(json("token", store.newSession(api.user(req))));
    }

    private JsonObject logout(ApiServer.Req req) {
        api.user(req);
        store.endSession(req.header("token"));
        return ok();
    }

    /**
     * Cancels the signed-in account: its phone and WeChat/Google links are dropped (signing in with
     * them again makes a new user), its profile shows as a cancelled user, and the session ends.
     */
    private JsonObject cancelAccount(ApiServer.Req req) {
        JsonObject user = api.user(req);
        long id = num(user, "id");
        user.remove("phone");
        user.addProperty("nickName", "已注销用户");
        user.addProperty("cancelled", 1);
        store.list("wxAccounts").removeIf(a -> num(a, "userId") == id);
        store.list("googleAccounts").removeIf(a -> num(a, "userId") == id);
        store.endSession(req.header("token"));
        return ok();
    }

    /** The seed's appConfig; with a user, userExtend.isGet tells whether the welfare was taken. */
    private JsonObject appConfig(ApiServer.Req req) {
        JsonObject config = store.object("appConfig").deepCopy();
        JsonObject user = api.optUser(req);
        if (user != null) {
            JsonObject extend = config.has("userExtend") ? config.getAsJsonObject("userExtend") : new JsonObject();
            extend.addProperty("isGet", String.valueOf(num(user, "welfareGot")));
            config.add("userExtend", extend);
        }
        return ok(config);
    }
}
