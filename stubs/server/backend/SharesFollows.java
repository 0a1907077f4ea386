package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares and follows.
 *
 * <p>api/vertex_share/v1/add and delete (body {org, vertexIds, donees}, as the SHARE_ITEM and
 * REMOVE_SHARE commands): data.entity CommandExecuteVertexShareResponseEntity {vertexIds, inserts,
 * ignores, removes, rejects}. Only the owner's contacts (or "ALL") can be donees; the others are
 * rejected. A donee gets a NEW_SHARE / REMOVE_SHARE notification and SHARE events, and the
 * vertex and its subtree come and go in their incrementForeignData.
 *
 * <p>api/vertex_follow/v1/add, delete (body {vertexIds, org}), sort (body {vertexIds}),
 * incrementData (body {version}; data.entity {latest, updateToVersion, updated, removed}),
 * listPelbeTix (body {vertexId, org, ...}). A follow is PurePelbeTixEntity {followId (= the
 * vertex id), vertexId, owner, org, sortKey, createTime, updateTime}.
 */
public class SharesFollows implements Backend.Area {
    private Backend b;
    /** Per user: vertex id to follow entity (with its version). */
    private final Map<String, Map<String, JSONObject>> follows = new LinkedHashMap<>();
    /** Per user: unfollowed vertex id to version. */
    private final Map<String, Map<String, Long>> unfollowed = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("api/vertex_share/v1/add", r -> Backend.entity(share(b.user(r), r.strings("vertexIds"), r.strings("donees"))));
        b.on("api/vertex_share/v1/delete", r -> Backend.entity(unshareIds(b.user(r), r.strings("vertexIds"), r.strings("donees"))));
        b.on("api/vertex_follow/v1/add", r -> Backend.list(follow(b.user(r), r.strings("vertexIds"), r.str("org"))));
        b.on("api/vertex_follow/v1/delete", r -> Backend.list(unfollow(b.user(r), r.strings("vertexIds"))));
        b.on("api/vertex_follow/v1/sort", r -> Backend.list(sort(b.user(r), r.strings("vertexIds"))));
        b.on("api/vertex_follow/v1/incrementData", this::increment);
        b.on("api/vertex_follow/v1/listPelbeTix", this::listFollows);
    }

    // ---- shares --------------------------------------------------------------------------

    JSONObject share(Users.User me, List<String> vertexIds, List<String> donees) {
        List<String> inserts = new ArrayList<>();
        List<String> ignores = new ArrayList<>();
        List<String> rejects = new ArrayList<>();
        for (String d : donees) {
            if (!"ALL".equals(d) && (d.equals(me.uid) || !b.addressBook.areContacts(me.uid, d))) {
                rejects.add(d);
            }
        }
        List<String> items = new ArrayList<>();
        List<String> itemIds = new ArrayList<>();
        for (String id : vertexIds) {
            JSONObject v = b.vertices.editable(me, id);
            List<String> now = Vertices.list(v, "donees");
            boolean added = false;
            for (String d : donees) {
                if (rejects.contains(d)) {
                    continue;
                }
                if (now.contains(d)) {
                    if (!ignores.contains(d)) {
                        ignores.add(d);
                    }
                } else {
                    now.add(d);
                    added = true;
                    if (!inserts.contains(d)) {
                        inserts.add(d);
                    }
                }
            }
            if (added) {
                v.put("donees", Json.array(now));
                v.put("sharedCount", now.size());
                v.put("sharedTime", System.currentTimeMillis());
                for (JSONObject d : b.vertices.subtree(v)) {
                    d.put("version", b.nextVersion());
                }
                b.vertices.touch(me, v, null);
                items.add(v.getString("name"));
                itemIds.add(id);
            }
        }
        for (String d : inserts) {
            for (String uid : "ALL".equals(d) ? contactsOf(me) : List.of(d)) {
                b.notifications.notify(uid, "NEW_SHARE", me.name, me.name + " \u3010" + String.join(",", items) + "\u3011",
                        Json.obj("items", JSON.toJSONString(itemIds), "itemList", itemIds, "ownerName", me.name,
                                "vertexIds", vertexIds));
            }
        }
        return Json.obj("vertexIds", vertexIds, "inserts", inserts, "ignores", ignores, "removes", new ArrayList<>(),
                "rejects", rejects);
    }

    private List<String> contactsOf(Users.User me) {
        List<String> out = new ArrayList<>();
        for (Users.User u : b.users.byUid.values()) {
            if (b.addressBook.areContacts(me.uid, u.uid)) {
                out.add(u.uid);
            }
        }
        return out;
    }

    JSONObject unshareIds(Users.User me, List<String> vertexIds, List<String> donees) {
        List<String> removes = new ArrayList<>();
        List<String> ignores = new ArrayList<>();
        for (String id : vertexIds) {
            JSONObject v = b.vertices.editable(me, id);
            for (String d : unshare(me, v, donees)) {
                if (!removes.contains(d)) {
                    removes.add(d);
                }
            }
        }
        for (String d : donees) {
            if (!removes.contains(d)) {
                ignores.add(d);
            }
        }
        return Json.obj("vertexIds", vertexIds, "inserts", new ArrayList<>(), "ignores", ignores, "removes", removes,
                "rejects", new ArrayList<>());
    }

    /** Takes donees off a vertex; they lose it and its subtree. Returns the donees removed. */
    List<String> unshare(Users.User me, JSONObject v, List<String> donees) {
        List<String> now = Vertices.list(v, "donees");
        List<String> removed = new ArrayList<>();
        java.util.Set<String> before = b.vertices.viewers(v);
        for (String d : new ArrayList<>(donees)) {
            if (now.remove(d)) {
                removed.add(d);
            }
        }
        if (removed.isEmpty()) {
            return removed;
        }
        v.put("donees", Json.array(now));
        v.put("sharedCount", now.size());
        b.vertices.touch(me, v, null);
        before.removeAll(b.vertices.viewers(v));
        for (String uid : before) {
            for (JSONObject d : b.vertices.subtree(v)) {
                if (!b.vertices.sharedWith(uid, d)) {
                    b.vertices.unsharedFor(uid, d.getString("id"));
                }
            }
            b.notifications.notify(uid, "REMOVE_SHARE", me.name, me.name + " \u3010" + v.getString("name") + "\u3011",
                    Json.obj("items", JSON.toJSONString(List.of(v.getString("id"))), "itemList", List.of(v.getString("id")), "ownerName", me.name,
                            "removeTime", System.currentTimeMillis()));
        }
        return removed;
    }

    // ---- follows -------------------------------------------------------------------------

    private Map<String, JSONObject> of(Users.User me) {
        return follows.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
    }

    List<JSONObject> follow(Users.User me, List<String> vertexIds, String org) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : vertexIds) {
            JSONObject v = b.vertices.get(me, id);
            JSONObject f = of(me).get(id);
            long now = System.currentTimeMillis();
            if (f == null) {
                f = Json.obj("followId", id, "vertexId", id, "owner", me.uid,
                        "org", Req.isBlank(org) ? v.getString("org") : org, "sortKey", String.format("%020d", now),
                        "createTime", now, "updateTime", now);
                of(me).put(id, f);
            }
            f.put("version", b.nextVersion());
            unfollowed.getOrDefault(me.uid, new LinkedHashMap<>()).remove(id);
            out.add(Json.copy(f));
        }
        return out;
    }

    List<JSONObject> unfollow(Users.User me, List<String> vertexIds) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : vertexIds) {
            JSONObject f = of(me).remove(id);
            if (f != null) {
                unfollowed.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).put(id, b.nextVersion());
                out.add(f);
            }
        }
        return out;
    }

    List<JSONObject> sort(Users.User me, List<String> vertexIds) {
        List<JSONObject> out = new ArrayList<>();
        long base = System.currentTimeMillis();
        for (int i = 0; i < vertexIds.size(); i++) {
            JSONObject f = of(me).get(vertexIds.get(i));
            if (f != null) {
                f.put("sortKey", String.format("%020d", base + i));
                f.put("updateTime", base);
                f.put("version", b.nextVersion());
                out.add(Json.copy(f));
            }
        }
        return out;
    }

    /** A deleted vertex leaves every follow list. */
    void vertexDeleted(String id, long version) {
        for (Map.Entry<String, Map<String, JSONObject>> e : follows.entrySet()) {
            if (e.getValue().remove(id) != null) {
                unfollowed.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(id, version);
            }
        }
    }

    private Object increment(Req r) {
        Users.User me = b.user(r);
        long since = Json.lng(r.body(), "version", 0);
        List<JSONObject> updated = new ArrayList<>();
        for (JSONObject f : of(me).values()) {
            if (f.getLongValue("version") > since) {
                updated.add(Json.copy(f));
            }
        }
        List<String> removed = new ArrayList<>();
        unfollowed.getOrDefault(me.uid, Map.of()).forEach((id, v) -> {
            if (v > since) {
                removed.add(id);
            }
        });
        return Backend.entity(Json.obj("latest", true, "updateToVersion", Math.max(since, b.currentVersion()),
                "updated", updated, "removed", removed));
    }

    private Object listFollows(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : of(me).values()) {
            if ((Req.isBlank(q.getString("vertexId")) || q.getString("vertexId").equals(f.getString("vertexId")))
                    && (Req.isBlank(q.getString("org")) || q.getString("org").equals(f.getString("org")))) {
                out.add(Json.copy(f));
            }
        }
        out.sort((x, y) -> x.getString("sortKey").compareTo(y.getString("sortKey")));
        return Backend.list(out);
    }
}
