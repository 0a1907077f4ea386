package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Address book: api/addressbook/v1/find (body {contact}: a user's idoId, phone or uid),
 * add (body {uid: the user asked, verificationInfo, remark}: sends an ADDRESS_REQUEST
 * notification; the entry is TO_BE_VERIFIED until the user asked confirms it with
 * api/notify/v1/ack ack "CONFIRM", which makes both ADDED and sends NEW_ADDRESS back),
 * delete (body {uid}: both sides lose the entry, the other gets an ADDRESS/REMOVE event),
 * addIntoBlacklist / removeFromBlacklist (body {uid}), list (body {name, remark, fuzzy, limit,
 * exclusiveStartKey}; data {list, lastEvaluatedKey}), refresh (body {uid}).
 *
 * <p>An entry is AddressBookEntity {uid, remark, name, headUrl, color, idoId, phone, state
 * (ADDED, NOT_ADDED, TO_BE_VERIFIED), onBlacklist, owner}; name, head and colour are the other
 * user's current profile.
 */
public class AddressBook implements Backend.Area {
    static class Entry {
        String remark = "";
        String state;
        boolean onBlacklist;
        long createTime = System.currentTimeMillis();
    }

    private Backend b;
    /** owner uid to contact uid to entry. */
    private final Map<String, Map<String, Entry>> books = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("api/addressbook/v1/find", this::find);
        b.on("api/addressbook/v1/add", this::add);
        b.on("api/addressbook/v1/delete", this::delete);
        b.on("api/addressbook/v1/addIntoBlacklist", r -> block(r, true));
        b.on("api/addressbook/v1/removeFromBlacklist", r -> block(r, false));
        b.on("api/addressbook/v1/list", this::list);
        b.on("api/addressbook/v1/refresh", this::refresh);
    }

    private Map<String, Entry> book(String owner) {
        return books.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /** Whether the two users have each other as contacts. */
    public boolean areContacts(String a, String c) {
        synchronized (b.lock) {
            Entry e = book(a).get(c);
            return e != null && "ADDED".equals(e.state);
        }
    }

    /** Whether the owner has the other user on its blacklist. */
    public boolean blocked(String owner, String other) {
        Entry e = book(owner).get(other);
        return e != null && e.onBlacklist;
    }

    private JSONObject entity(String owner, Users.User u, Entry e) {
        return Json.obj("uid", u.uid, "remark", e == null ? "" : e.remark, "name", u.name, "headUrl", u.headUrl,
                "color", u.color, "idoId", u.idoId, "phone", u.phone,
                "state", e == null ? "NOT_ADDED" : e.state, "onBlacklist", e != null && e.onBlacklist, "owner", owner);
    }

    private Users.User target(Req r, String... keys) {
        for (String k : keys) {
            Users.User u = b.users.find(r.str(k));
            if (u != null) {
                return u;
            }
        }
        throw new ApiError(ApiError.ACCOUNT_NOT_EXIST, "no such user");
    }

    private Object find(Req r) {
        Users.User me = b.user(r);
        Users.User u = target(r, "contact", "uid");
        return Backend.entity(entity(me.uid, u, book(me.uid).get(u.uid)));
    }

    private Object add(Req r) {
        Users.User me = b.user(r);
        Users.User u = target(r, "uid", "contact", "idoId");
        if (u == me) {
            throw new ApiError(ApiError.BAD_REQUEST, "cannot add yourself");
        }
        Entry mine = book(me.uid).computeIfAbsent(u.uid, k -> new Entry());
        if (!Req.isBlank(r.str("remark"))) {
            mine.remark = r.str("remark");
        }
        if (!"ADDED".equals(mine.state)) {
            mine.state = "TO_BE_VERIFIED";
            if (!blocked(u.uid, me.uid)) {
                String info = r.str("verificationInfo");
                b.notifications.notify(u.uid, "ADDRESS_REQUEST", me.name, info == null ? "" : info,
                        Json.obj("appCode", r.header("appCode"), "reqUid", me.uid, "respUid", u.uid, "reqName", me.name,
                                "reqHeadUrl", me.headUrl, "reqUserColor", me.color, "verificationInfo", info,
                                "idoId", me.idoId));
            }
        }
        return Backend.entity(entity(me.uid, u, mine));
    }

    /** The answer to an ADDRESS_REQUEST notification (Notifications.ack). */
    void answered(Users.User responder, JSONObject notification, boolean confirmed) {
        JSONObject extras = JSONObject.parseObject(notification.getString("extras"));
        Users.User requester = b.users.get(extras.getString("reqUid"));
        if (requester == null) {
            return;
        }
        Entry asked = book(requester.uid).get(responder.uid);
        if (!confirmed) {
            if (asked != null && !"ADDED".equals(asked.state)) {
                asked.state = "NOT_ADDED";
            }
            return;
        }
        book(requester.uid).computeIfAbsent(responder.uid, k -> new Entry()).state = "ADDED";
        book(responder.uid).computeIfAbsent(requester.uid, k -> new Entry()).state = "ADDED";
        b.notifications.notify(requester.uid, "NEW_ADDRESS", responder.name, "",
                Json.obj("appCode", extras.getString("appCode"), "reqUid", requester.uid, "respUid", responder.uid,
                        "reqName", requester.name, "reqHeadUrl", requester.headUrl, "respName", responder.name,
                        "respHeadUrl", responder.headUrl, "respUserColor", responder.color,
                        "verificationInfo", extras.getString("verificationInfo"), "idoId", responder.idoId));
    }

    private Object delete(Req r) {
        Users.User me = b.user(r);
        Users.User u = target(r, "uid", "contact");
        Entry e = book(me.uid).remove(u.uid);
        Entry theirs = book(u.uid).remove(me.uid);
        if (theirs != null) {
            b.notifications.publish("ADDRESS/REMOVE", u.uid, u.uid, "ADDRESS/REMOVE/" + Notifications.topicUid(u.uid),
                    Json.obj("addressId", me.uid));
        }
        return Backend.entity(entity(me.uid, u, e == null ? null : notAdded(e)));
    }

    private static Entry notAdded(Entry e) {
        e.state = "NOT_ADDED";
        return e;
    }

    private Object block(Req r, boolean block) {
        Users.User me = b.user(r);
        Users.User u = target(r, "uid", "contact");
        Entry e = book(me.uid).computeIfAbsent(u.uid, k -> {
            Entry n = new Entry();
            n.state = "NOT_ADDED";
            return n;
        });
        e.onBlacklist = block;
        return Backend.entity(entity(me.uid, u, e));
    }

    private Object list(Req r) {
        Users.User me = b.user(r);
        JSONObject body = r.body();
        String name = body.getString("name");
        String remark = body.getString("remark");
        boolean fuzzy = Json.bool(body, "fuzzy");
        long limit = Json.lng(body, "limit", 0);
        String start = body.getString("exclusiveStartKey");
        List<JSONObject> out = new ArrayList<>();
        boolean started = Req.isBlank(start);
        String last = null;
        for (Map.Entry<String, Entry> e : book(me.uid).entrySet()) {
            if (!started) {
                started = e.getKey().equals(start);
                continue;
            }
            Users.User u = b.users.get(e.getKey());
            if (u == null || !like(u.name, name, fuzzy) || !like(e.getValue().remark, remark, fuzzy)) {
                continue;
            }
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(entity(me.uid, u, e.getValue()));
            last = u.uid;
        }
        boolean more = limit > 0 && out.size() >= limit;
        return Backend.ok(Json.obj("list", out, "count", out.size(), "lastEvaluatedKey", more ? last : null));
    }

    private static boolean like(String value, String wanted, boolean fuzzy) {
        if (Req.isBlank(wanted)) {
            return true;
        }
        return value != null && (fuzzy ? value.contains(wanted) : value.equals(wanted));
    }

    private Object refresh(Req r) {
        Users.User me = b.user(r);
        String uid = r.str("uid");
        if (!Req.isBlank(uid) && !uid.equals(me.uid)) {
            Users.User u = target(r, "uid");
            return Backend.entity(entity(me.uid, u, book(me.uid).get(u.uid)));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Entry> e : book(me.uid).entrySet()) {
            Users.User u = b.users.get(e.getKey());
            if (u != null) {
                out.add(entity(me.uid, u, e.getValue()));
            }
        }
        return Backend.list(out);
    }

    /** Profiles are read live; nothing is copied. */
    void profileChanged(Users.User u) {
    }

    /** A closed account leaves every address book; its contacts get ADDRESS/REMOVE. */
    void userClosed(Users.User u) {
        Map<String, Entry> mine = books.remove(u.uid);
        for (Map.Entry<String, Map<String, Entry>> book : books.entrySet()) {
            if (book.getValue().remove(u.uid) != null && mine != null && mine.containsKey(book.getKey())) {
                b.notifications.publish("ADDRESS/REMOVE", book.getKey(), book.getKey(),
                        "ADDRESS/REMOVE/" + Notifications.topicUid(book.getKey()), Json.obj("addressId", u.uid));
            }
        }
    }
}
