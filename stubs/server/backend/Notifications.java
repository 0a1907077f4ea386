package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notifications and events.
 *
 * <p>Notifications (NotificationEntity {id, type, title, msg, unread, ack, extras, version,
 * createTime, updateTime, owner}; types ADDRESS_REQUEST, NEW_ADDRESS, NEW_SHARE, REMOVE_SHARE,
 * SHARED_VERTEX_UPDATE, FORWARD_VERTEXES; extras a JSON text holding notifyType and the
 * type's entity; ack "NONE" until answered, then "CONFIRM"/"CANCEL"): api/notify/v1/incrementData
 * (body {version}; data.entity {latest, updateToVersion, updated, removed}), api/notify/v1/ack
 * (body {pushId, ack, type}), api/notify/v1/batchAck (body {acks: [...]}),
 * api/notification/v1/listNotificationRecord (body {typeList, pageNo, pageSize}).
 *
 * <p>Events (what the app's MQTT client and EventReporter read): events/host_info/<app id>
 * ({code: 200, data: {host, port}} of the broker), events/event_info/<app id>|<type>[|<resource>],
 * events/history_events (query body {filter: {event_type, app_id, resource_id, user_id},
 * next_token}; data {count, list: [event], next_token}), events/event_ack (body {event_type,
 * app_id, resource_id, user_id, event_id}). An event is {context: {app_id, event_type, event_id,
 * resource_id, current_time (seconds), expired_time}, data: JSON text}, published on topic
 * "<accessKeyId>/<eventType>/<uid>[/<resource>/<SUB>]" (NotificationEventClient, TopicPath).
 */
public class Notifications implements Backend.Area {
    static final long EVENT_TTL_S = 7 * 24 * 3600;
    private Backend b;
    /** Per user: notification id to entity. */
    private final Map<String, Map<String, JSONObject>> byUser = new LinkedHashMap<>();
    /** Per user: removed notification id to the version it was removed at. */
    private final Map<String, Map<String, Long>> removedByUser = new LinkedHashMap<>();
    /** Every event published, oldest first: {topicTail, event}. */
    private final List<JSONObject> history = new ArrayList<>();
    /** Acked events: "<user id>|<event type>" to the highest event id acked. */
    private final Map<String, Long> acks = new LinkedHashMap<>();
    private int nextEventId = 1;

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("api/notify/v1/incrementData", this::increment);
        b.on("api/notify/v1/ack", r -> Backend.entity(ack(b.user(r), r.body())));
        b.on("api/notify/v1/batchAck", this::batchAck);
        b.on("api/notification/v1/listNotificationRecord", this::records);
        b.onPrefix("events/host_info", this::hostInfo);
        b.onPrefix("events/event_info/", this::eventInfo);
        b.on("events/history_events", this::historyEvents);
        b.on("events/event_ack", this::eventAck);
    }

    // ---- notifications -------------------------------------------------------------------

    private Map<String, JSONObject> of(String uid) {
        return byUser.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** Creates a notification for a user and pushes it (NOTIFY event). Returns it. */
    JSONObject notify(String uid, String type, String title, String msg, JSONObject extras) {
        long now = System.currentTimeMillis();
        String id = b.ids.take();
        extras.put("notifyType", type);
        JSONObject n = Json.obj("id", id, "type", type, "title", title, "msg", msg, "unread", true, "ack", "NONE",
                "extras", extras.toJSONString(), "version", b.nextVersion(), "createTime", now, "updateTime", now,
                "owner", uid);
        of(uid).put(id, n);
        publish("NOTIFY", uid, uid, "NOTIFY/" + topicUid(uid),
                Json.obj("pushId", id, "msg", msg, "extras", n.getString("extras"), "title", title));
        return n;
    }

    /** The notifications of a user (for tests and the other areas). */
    public List<JSONObject> of(Users.User u) {
        synchronized (b.lock) {
            return new ArrayList<>(of(u.uid).values());
        }
    }

    private Object increment(Req r) {
        Users.User u = b.user(r);
        long since = Json.lng(r.body(), "version", 0);
        List<JSONObject> updated = new ArrayList<>();
        long top = since;
        for (JSONObject n : of(u.uid).values()) {
            long v = n.getLongValue("version");
            if (v > since) {
                updated.add(Json.copy(n));
            }
            top = Math.max(top, v);
        }
        List<String> removed = new ArrayList<>();
        for (Map.Entry<String, Long> e : removedByUser.getOrDefault(u.uid, Map.of()).entrySet()) {
            if (e.getValue() > since) {
                removed.add(e.getKey());
            }
            top = Math.max(top, e.getValue());
        }
        return Backend.entity(Json.obj("latest", true, "updateToVersion", top, "updated", updated, "removed", removed));
    }

    JSONObject ack(Users.User u, JSONObject body) {
        String pushId = body.getString("pushId");
        String ack = body.getString("ack");
        JSONObject n = of(u.uid).get(pushId);
        if (n == null) {
            throw new ApiError(ApiError.NOT_EXISTS, "no such notification: " + pushId);
        }
        boolean answer = !Req.isBlank(ack) && !"NONE".equals(ack);
        if (answer && !"NONE".equals(n.getString("ack"))) {
            throw new ApiError(ApiError.ALREADY_EXISTS, "notification already answered");
        }
        n.put("unread", false);
        if (answer) {
            n.put("ack", ack);
        }
        n.put("updateTime", System.currentTimeMillis());
        n.put("version", b.nextVersion());
        if (answer && "ADDRESS_REQUEST".equals(n.getString("type"))) {
            b.addressBook.answered(u, n, "CONFIRM".equals(ack));
        }
        return Json.obj("ack", n.getString("ack"), "type", n.getString("type"), "pushId", pushId, "success", true);
    }

    private Object batchAck(Req r) {
        Users.User u = b.user(r);
        List<JSONObject> out = new ArrayList<>();
        JSONArray acks = r.body().getJSONArray("acks");
        if (acks == null) {
            acks = r.body().getJSONArray("list");
        }
        for (int i = 0; acks != null && i < acks.size(); i++) {
            JSONObject a = acks.getJSONObject(i);
            try {
                out.add(ack(u, a));
            } catch (ApiError e) {
                out.add(Json.obj("ack", a.getString("ack"), "type", a.getString("type"), "pushId",
                        a.getString("pushId"), "success", false));
            }
        }
        return Backend.list(out);
    }

    private Object records(Req r) {
        Users.User u = b.user(r);
        JSONObject body = r.body();
        List<String> types = Json.strings(body.get("typeList"));
        int pageNo = (int) Math.max(1, Json.lng(body, "pageNo", 1));
        int pageSize = (int) Json.lng(body, "pageSize", 20);
        if (pageSize <= 0) {
            pageSize = 20;
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject n : of(u.uid).values()) {
            if (types.isEmpty() || types.contains(n.getString("type"))) {
                all.add(0, Json.copy(n));       // newest first
            }
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        List<JSONObject> page = all.subList(from, Math.min(all.size(), from + pageSize));
        return Backend.ok(Json.obj("list", page, "count", all.size()));
    }

    // ---- events --------------------------------------------------------------------------

    static String topicUid(String uid) {
        return uid.replaceAll("#", "_");
    }

    /** Access key ids the event client used (host_info, history, acks): the topic prefixes. */
    private final List<String> accessKeyIds = new ArrayList<>();

    void seenAccessKeyId(String id) {
        if (!Req.isBlank(id) && !"null".equals(id) && !accessKeyIds.contains(id)) {
            accessKeyIds.add(id);
        }
    }

    private List<String> appIds() {
        return accessKeyIds.isEmpty() ? List.of(System.getProperty("backend.accessKeyId", "ido.prod")) : accessKeyIds;
    }

    /**
     * Publishes an event: eventType is the app's handler key (SHARE, NOTIFY, ADDRESS/REMOVE,
     * GROUP), topicTail what follows "<accessKeyId>/" in the topic, data the event's data (JSON or a text).
     */
    void publish(String eventType, String uid, String resourceId, String topicTail, Object data) {
        long now = System.currentTimeMillis() / 1000;
        for (String appId : appIds()) {
            // the app reads the context keys in snake case (NotificationEventContextEntity)
            JSONObject context = Json.obj("app_id", appId, "event_type", eventType, "event_id", nextEventId++,
                    "resource_id", resourceId, "current_time", now, "expired_time", now + EVENT_TTL_S);
            JSONObject event = Json.obj("context", context, "data", String.valueOf(data));
            history.add(Json.obj("topic", topicTail, "uid", uid, "event", event));
            // MQTT topic names hold no wildcards: '#' and '+' (as in "PJ#..." ids) become '_'
            b.broker.publish(appId + "/" + topicTail.replaceAll("[#+]", "_"), event.toJSONString());
        }
    }

    /** Every event published so far (for tests). */
    public List<JSONObject> published() {
        synchronized (b.lock) {
            return new ArrayList<>(history);
        }
    }

    private void checkEventToken(Req r) {
        b.signedOrUser(r);
    }

    private Object hostInfo(Req r) {
        checkEventToken(r);
        String appId = r.tail("events/host_info").replace("/", "");
        seenAccessKeyId(appId);
        return Backend.ok(Json.obj("host", b.broker.host(), "port", b.broker.port()));
    }

    /** events/event_info/<app id>|<event type>[|<resource id>]: the latest such event. */
    private Object eventInfo(Req r) {
        checkEventToken(r);
        String[] parts = r.tail("events/event_info/").split("\\|");
        seenAccessKeyId(parts[0]);
        String type = parts.length > 1 ? parts[1] : "";
        String resource = parts.length > 2 ? parts[2] : null;
        for (int i = history.size() - 1; i >= 0; i--) {
            JSONObject ctx = history.get(i).getJSONObject("event").getJSONObject("context");
            if (ctx.getString("app_id").equals(parts[0]) && ctx.getString("event_type").equals(type)
                    && (resource == null || ctx.getString("resource_id").startsWith(resource))) {
                JSONObject e = Json.copy(ctx);
                e.put("data", history.get(i).getJSONObject("event").getString("data"));
                return Backend.ok(e);
            }
        }
        return Backend.ok(null);
    }

    private static boolean matches(JSONObject h, String type, String resource) {
        String topic = h.getString("topic");
        String want = Req.isBlank(resource) || "#".equals(resource) ? type + "/" : type + "/" + resource;
        return topic.equals(want) || topic.startsWith(want.endsWith("/") ? want : want + "/");
    }

    private Object historyEvents(Req r) {
        checkEventToken(r);
        JSONObject filter = r.body().getJSONObject("filter");
        if (filter == null) {
            filter = new JSONObject();
        }
        String type = filter.getString("event_type");
        String resource = filter.getString("resource_id");
        String appId = filter.getString("app_id");
        seenAccessKeyId(appId);
        String user = filter.getString("user_id");
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : history) {
            JSONObject ctx = h.getJSONObject("event").getJSONObject("context");
            if ((appId == null || appId.equals(ctx.getString("app_id"))) && type != null && matches(h, type, resource)
                    && ctx.getLongValue("event_id") > acks.getOrDefault(user + "|" + ctx.getString("event_type"), 0L)
                    && ctx.getLongValue("expired_time") > now) {
                out.add(h.getJSONObject("event"));
            }
        }
        return Backend.ok(Json.obj("count", out.size(), "list", out, "next_token", ""));
    }

    private Object eventAck(Req r) {
        checkEventToken(r);
        JSONObject body = r.body();
        seenAccessKeyId(body.getString("app_id"));
        acks.merge(body.getString("user_id") + "|" + body.getString("event_type"), Json.lng(body, "event_id", 0), Math::max);
        return Backend.ok(Json.obj("success", true));
    }
}
