package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * User and login: the SMS sign-in stand-in (user/v1/sendCode makes a code and logs it,
 * user/v1/verifyCode checks it and signs the user in), the user's profile (api/user/v1/*,
 * tenos/*), account closing, and the tokens every other area checks.
 *
 * <p>Shapes (read off CodeServiceModel, VerifyCodeCallback, VerifyCodeResponseEntity,
 * PersonalInfoEntity, TokenEntity, ConnectResultEntity): requests carry {"body": {...}};
 * sendCode body {mode: "sms_veri"|"mail_veri", key: "86-13800000000"} answers data.entity {msgId};
 * verifyCode body {uid, msgId, mode, key, code} answers data.entity {uid, token, name, headUrl,
 * color, idoId, phone, configs}; a wrong or expired code is code 401004.
 */
public class Users implements Backend.Area {
    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final long TOKEN_TTL_MS = 30L * 24 * 3600 * 1000L;
    private static final String[] COLORS = {"#4A90E2", "#50B86C", "#F5A623", "#D0021B", "#9013FE", "#417505"};

    /** A user as the app reads it. */
    public static class User {
        public String uid;
        public String key;          // "86-13800000000" (sms) or the mail address
        public String phone;        // "13800000000"
        public String areaCode;     // "86"
        public String name;
        public String headUrl = "";
        public String color;
        public String idoId;
        public Map<String, String> configs = new LinkedHashMap<>();
        public long createTime = System.currentTimeMillis();

        JSONObject info() {
            return Json.obj("uid", uid, "name", name, "headUrl", headUrl, "color", color, "idoId", idoId,
                    "phone", phone, "areaCode", areaCode, "configs", new LinkedHashMap<>(configs));
        }
    }

    static class Code {
        String code;
        String msgId;
        String purpose;   // "login" or "close"
        long expiresAt;
    }

    static class Session {
        String uid;
        long expiresAt;
    }

    private final SecureRandom random = new SecureRandom();
    private Backend b;
    final Map<String, User> byUid = new LinkedHashMap<>();
    final Map<String, User> byKey = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, String> lastCodes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private int nextIdoId = 100001;

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("user/v1/sendCode", this::sendCode);
        b.on("user/v1/verifyCode", this::verifyCode);
        b.on("user/v1/accountRegister", this::accountRegister);
        b.on("api/user/v1/get", r -> Backend.entity(b.user(r).info()));
        b.on("api/user/v1/list", this::list);
        b.on("api/user/v1/update", this::update);
        b.on("api/user/v1/close", this::sendCloseCode);
        b.on("api/user/v1/confirmToClose", this::confirmToClose);
        b.on("tenos/tenGetUserInfo", r -> Backend.entity(b.user(r).info()));
        b.on("tenos/tenSetUserInfo", this::update);
        b.on("tenos/tenRefreshToken", this::refreshToken);
        b.on("tenos/startUp", this::startUp);
        b.on("ec2tenos/im/connect", r -> connectResult(r, true));
        b.on("ec2tenos/im/disconnect", r -> connectResult(r, false));
    }

    // ---- for tests -----------------------------------------------------------------------

    String lastCode(String phone) {
        if (phone == null) {
            return null;
        }
        String direct = lastCodes.get(phone);
        if (direct != null) {
            return direct;
        }
        // the code sent last, whatever its purpose (sign-in, closing the account)
        String last = null;
        for (Map.Entry<String, String> e : lastCodes.entrySet()) {
            if (e.getKey().endsWith("-" + phone)) {
                last = e.getValue();
            }
        }
        return last;
    }

    /** The user signed up with this phone (or key), or null. */
    public User byPhone(String phone) {
        synchronized (b.lock) {
            User u = byKey.get(phone);
            if (u == null) {
                for (User x : byUid.values()) {
                    if (phone.equals(x.phone)) {
                        return x;
                    }
                }
            }
            return u;
        }
    }

    /** Creates (or returns) the user of a phone and signs it in: returns a valid token. */
    public String signIn(String areaCode, String phone) {
        synchronized (b.lock) {
            return newToken(findOrCreate("sms_veri", areaCode + "-" + phone));
        }
    }

    /** Makes every token of the user expire (the app then gets 401002 and goes to the login). */
    public void expireTokens(String uid) {
        synchronized (b.lock) {
            sessions.values().removeIf(s -> s.uid.equals(uid));
        }
    }

    // ---- tokens --------------------------------------------------------------------------

    User userOfToken(String token) {
        if (token == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "token missing");
        }
        Session s = sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            throw new ApiError(ApiError.TOKEN_EXPIRED, "token invalid or expired");
        }
        User u = byUid.get(s.uid);
        if (u == null) {
            throw new ApiError(ApiError.NO_AUTHORIZED, "account closed");
        }
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        Session s = new Session();
        s.uid = u.uid;
        s.expiresAt = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(token, s);
        return token;
    }

    User get(String uid) {
        return uid == null ? null : byUid.get(uid);
    }

    /** The user whose uid, idoId or phone is given (address book find). */
    User find(String contact) {
        if (contact == null) {
            return null;
        }
        for (User u : byUid.values()) {
            if (contact.equals(u.uid) || contact.equals(u.idoId) || contact.equals(u.phone) || contact.equals(u.key)) {
                return u;
            }
        }
        return null;
    }

    private User findOrCreate(String mode, String key) {
        // "+86-139..." and "86-139..." are the same number
        key = key.startsWith("+") ? key.substring(1) : key;
        User u = byKey.get(key);
        if (u != null) {
            return u;
        }
        u = new User();
        u.uid = UUID.randomUUID().toString().replace("-", "");
        u.key = key;
        if ("sms_veri".equals(mode) && key.contains("-")) {
            u.areaCode = key.substring(0, key.indexOf('-'));
            u.phone = key.substring(key.indexOf('-') + 1);
        } else {
            u.phone = key;
            u.areaCode = "";
        }
        String tail = u.phone.length() > 4 ? u.phone.substring(u.phone.length() - 4) : u.phone;
        u.name = "用户" + tail;
        u.idoId = String.valueOf(nextIdoId++);
        u.color = COLORS[Math.abs(u.uid.hashCode()) % COLORS.length];
        u.configs.put("defaultWebSearchType", "0");
        byUid.put(u.uid, u);
        byKey.put(key, u);
        b.log("new user uid=" + u.uid + " key=" + key + " idoId=" + u.idoId);
        return u;
    }

    // ---- codes ---------------------------------------------------------------------------

    private Code makeCode(String key, String purpose) {
        if (Req.isBlank(key)) {
            throw new ApiError(ApiError.SEND_CODE_ERROR, "no phone or mail given");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.msgId = UUID.randomUUID().toString().replace("-", "");
        c.purpose = purpose;
        c.expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(purpose + ":" + key, c);
        lastCodes.remove(key);
        lastCodes.put(key, c.code);
        b.log("SMS code for " + key + " (" + purpose + "): " + c.code);
        return c;
    }

    private void checkCode(String key, String purpose, String msgId, String code) {
        Code c = codes.get(purpose + ":" + key);
        if (c == null || code == null || !c.code.equals(code.trim())
                || (!Req.isBlank(msgId) && !msgId.equals(c.msgId))) {
            throw new ApiError(ApiError.CODE_INVALID, "verification code invalid");
        }
        if (c.expiresAt < System.currentTimeMillis()) {
            codes.remove(purpose + ":" + key);
            throw new ApiError(ApiError.CODE_INVALID, "verification code expired");
        }
        codes.remove(purpose + ":" + key);
    }

    private Object sendCode(Req r) {
        Code c = makeCode(r.str("key"), "login");
        return Backend.entity(Json.obj("msgId", c.msgId));
    }

    private JSONObject signedIn(User u, String token) {
        JSONObject e = u.info();
        e.put("token", token);
        return e;
    }

    private Object verifyCode(Req r) {
        String key = r.str("key");
        checkCode(key, "login", r.str("msgId"), r.str("code"));
        User u = findOrCreate(r.str("mode"), key);
        return Backend.entity(signedIn(u, newToken(u)));
    }

    private Object accountRegister(Req r) {
        String key = r.str("key");
        if (Req.isBlank(key)) {
            throw new ApiError(ApiError.PARAMETER_NULL, "key missing");
        }
        User u = byKey.get(key);
        String token;
        if (u == null) {
            u = findOrCreate(r.str("mode"), key);
            token = newToken(u);
        } else {
            User caller = r.token() == null ? null : b.user(r);
            if (caller != u) {
                throw new ApiError(5100, "account already registered");
            }
            token = r.token();
        }
        if (!Req.isBlank(r.str("name"))) {
            u.name = r.str("name");
        }
        JSONObject e = signedIn(u, token);
        e.put("account", key);
        return Backend.entity(e);
    }

    private Object list(Req r) {
        b.user(r);
        List<JSONObject> out = new ArrayList<>();
        for (User u : byUid.values()) {
            JSONObject o = u.info();
            o.remove("configs");
            out.add(o);
        }
        return Backend.list(out);
    }

    /** api/user/v1/update and tenos/tenSetUserInfo: the given fields of the signed-in user. */
    private Object update(Req r) {
        User u = b.user(r);
        JSONObject body = r.body();
        if (!Req.isBlank(body.getString("name"))) {
            u.name = body.getString("name");
        }
        if (body.containsKey("headUrl") && body.getString("headUrl") != null) {
            u.headUrl = body.getString("headUrl");
        }
        if (!Req.isBlank(body.getString("color"))) {
            u.color = body.getString("color");
        }
        JSONObject configs = body.getJSONObject("configs");
        if (configs != null) {
            configs.forEach((k, v) -> u.configs.put(k, v == null ? null : String.valueOf(v)));
        }
        b.addressBook.profileChanged(u);
        b.groups.profileChanged(u);
        return Backend.entity(u.info());
    }

    private Object sendCloseCode(Req r) {
        User u = b.user(r);
        Code c = makeCode(u.key, "close");
        return Backend.entity(Json.obj("msgId", c.msgId));
    }

    private Object confirmToClose(Req r) {
        User u = b.user(r);
        String key = Req.isBlank(r.str("key")) ? u.key : r.str("key");
        // "+86-139..." and "86-139..." are the same number, as at sign-in
        key = key.startsWith("+") ? key.substring(1) : key;
        if (!u.key.equals(key)) {
            throw new ApiError(ApiError.FORBIDDEN, "not your account");
        }
        checkCode(key, "close", r.str("msgId"), r.str("code"));
        byUid.remove(u.uid);
        byKey.remove(u.key);
        sessions.values().removeIf(s -> s.uid.equals(u.uid));
        b.addressBook.userClosed(u);
        b.log("closed account uid=" + u.uid);
        return Backend.entity(Json.obj("uid", u.uid));
    }

    private Object refreshToken(Req r) {
        User u = b.user(r);
        sessions.remove(r.token());
        String token = newToken(u);
        long until = sessions.get(token).expiresAt;
        return Backend.entity(Json.obj("uid", u.uid, "token", token, "validityDate", String.valueOf(until)));
    }

    private Object startUp(Req r) {
        User u = b.user(r);
        JSONObject e = signedIn(u, r.token());
        e.put("device", r.body().getInnerMap());
        return Backend.entity(e);
    }

    private Object connectResult(Req r, boolean connect) {
        b.user(r);
        return Backend.entity(Json.obj("statusCode", 200, "statusDesc", connect ? "connected" : "disconnected",
                "isConnected", connect, "errorMsg", ""));
    }
}
