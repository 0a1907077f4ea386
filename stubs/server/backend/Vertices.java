package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Vertices, edges, records and history (api/vertex/v1/*, api/vertex/v2/incrementGroupData).
 *
 * <p>A vertex is PureVertexEntity {id, owner, org, creator, env, name, typ, data, sharedCount,
 * donees, version, createTime, updateTime, sharedTime, children, noteChildren, vertexUrls
 * [{url, urlName}], remark, remarkUpdateTime}; its edges are its children (type "0") and
 * noteChildren (type "1"). org "ID#..." is the owner's own space; an org that is a group id is
 * the project's space, shared by its members. Lists come in as the app sends them (strings or
 * RealmList [{value}]); replies carry plain string lists.
 *
 * <p>Increments, by version (IncrementalVertexListDataFetcher, GroupVersionFetcher): body
 * {version}; data.entity {latest, updateToVersion, updated: [vertex], removed: [id]}.
 * incrementOwnerData: the user's own vertices; incrementForeignData: vertices others shared
 * with the user (donee, or under a shared vertex); v2/incrementGroupData: body {versionMap:
 * {groupId: version}}, data.entity {groupIncrementList: {groupId: increment}, isDelete, ...}.
 */
public class Vertices implements Backend.Area {
    private Backend b;
    final Map<String, JSONObject> vertices = new LinkedHashMap<>();
    /** Deleted vertices: id to {version, owner, org, viewers}. */
    private final Map<String, JSONObject> tombstones = new LinkedHashMap<>();
    /** Per user: vertices no longer shared with them, id to version. */
    private final Map<String, Map<String, Long>> unshared = new LinkedHashMap<>();
    private final Map<String, JSONObject> records = new LinkedHashMap<>();
    private final Map<String, Map<String, JSONObject>> histories = new LinkedHashMap<>();
    public final List<JSONObject> reports = new ArrayList<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        String v1 = "api/vertex/v1/";
        b.on(v1 + "addVertex", r -> Backend.entity(create(b.user(r), r.body())));
        b.on(v1 + "addVertexList", this::addVertexList);
        b.on(v1 + "updateVertex", r -> Backend.entity(update(b.user(r), r.body())));
        b.on(v1 + "deleteVertex", this::deleteVertex);
        b.on(v1 + "listVertex", this::listVertex);
        b.on(v1 + "list", this::listVertex);
        b.on(v1 + "incrementOwnerData", r -> Backend.entity(increment(b.user(r), Json.lng(r.body(), "version", 0), "own")));
        b.on(v1 + "incrementForeignData", r -> Backend.entity(increment(b.user(r), Json.lng(r.body(), "version", 0), "foreign")));
        b.on("api/vertex/v2/incrementGroupData", this::incrementGroupData);
        b.on(v1 + "reportVertex", this::report);
        b.on(v1 + "getEdge", this::getEdge);
        b.on(v1 + "listEdge", this::listEdge);
        b.on(v1 + "addEdge", this::addEdge);
        b.on(v1 + "addEdgeList", this::addEdge);
        b.on(v1 + "removeEdge", this::removeEdge);
        b.on(v1 + "removeEdgeList", this::removeEdge);
        b.on(v1 + "moveEdges", this::moveEdges);
        b.on(v1 + "listVertexRecord", this::listRecords);
        b.on(v1 + "addVertexRecord", this::addRecord);
        b.on(v1 + "updateVertexRecord", this::updateRecord);
        b.on(v1 + "updateVertexRecordList", this::updateRecord);
        b.on(v1 + "deleteVertexRecord", this::deleteRecords);
        b.on(v1 + "listVertexHistory", this::listHistory);
        b.on(v1 + "addVertexHistoryList", this::addHistory);
        b.on(v1 + "deleteVertexHistory", this::deleteHistory);
    }

    // ---- model ---------------------------------------------------------------------------

    static final String[] STRING_FIELDS = {"env", "name", "typ", "data", "remark"};

    /** A vertex as stored, from any form the app sends (Pure, Realm, request body). */
    private JSONObject normalize(JSONObject in, Users.User me) {
        JSONObject v = Json.obj("id", in.getString("id"), "owner", me.uid, "org", orgOf(in, me),
                "creator", me.uid, "env", "", "name", "", "typ", "", "data", "", "sharedCount", 0,
                "donees", new JSONArray(), "version", 0L, "createTime", 0L, "updateTime", 0L, "sharedTime", 0L,
                "children", new JSONArray(), "noteChildren", new JSONArray(), "vertexUrls", new JSONArray(),
                "remark", "", "remarkUpdateTime", 0L);
        for (String f : STRING_FIELDS) {
            if (in.getString(f) != null) {
                v.put(f, in.getString(f));
            }
        }
        putList(v, "children", in.get("children") != null ? in.get("children") : in.get("childIdList"));
        putList(v, "noteChildren", in.get("noteChildren") != null ? in.get("noteChildren") : in.get("noteChildIdList"));
        if (in.get("vertexUrls") != null) {
            v.put("vertexUrls", urls(in.get("vertexUrls")));
        }
        return v;
    }

    private static void putList(JSONObject v, String key, Object value) {
        if (value != null) {
            v.put(key, Json.array(new LinkedHashSet<>(Json.strings(value))));
        }
    }

    private static JSONArray urls(Object value) {
        JSONArray out = new JSONArray();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                if (o instanceof JSONObject) {
                    out.add(Json.obj("url", ((JSONObject) o).getString("url"), "urlName", ((JSONObject) o).getString("urlName")));
                }
            }
        }
        return out;
    }

    private static String orgOf(JSONObject in, Users.User me) {
        String org = in.getString("org");
        return Req.isBlank(org) ? "ID#" + me.uid : org;
    }

    static List<String> list(JSONObject v, String key) {
        return Json.strings(v.get(key));
    }

    boolean isGroupOrg(String org) {
        return org != null && b.groups.exists(org);
    }

    /** May the user change this vertex (owner, or member of its project). */
    boolean canEdit(Users.User me, JSONObject v) {
        return me.uid.equals(v.getString("owner"))
                || (isGroupOrg(v.getString("org")) && b.groups.isMember(v.getString("org"), me.uid));
    }

    /** Is the vertex shared with the user, directly or through a shared ancestor. */
    boolean sharedWith(String uid, JSONObject v) {
        return sharedWith(uid, v, new HashSet<>());
    }

    private boolean sharedWith(String uid, JSONObject v, Set<String> seen) {
        if (!seen.add(v.getString("id"))) {
            return false;
        }
        List<String> donees = list(v, "donees");
        if (donees.contains(uid) || (donees.contains("ALL") && b.addressBook.areContacts(v.getString("owner"), uid))) {
            return true;
        }
        for (JSONObject p : parentsOf(v.getString("id"))) {
            if (p.getString("owner").equals(v.getString("owner")) && sharedWith(uid, p, seen)) {
                return true;
            }
        }
        return false;
    }

    boolean canRead(Users.User me, JSONObject v) {
        return canEdit(me, v) || sharedWith(me.uid, v);
    }

    List<JSONObject> parentsOf(String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : vertices.values()) {
            if (list(p, "children").contains(id) || list(p, "noteChildren").contains(id)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The vertex and everything under it. */
    List<JSONObject> subtree(JSONObject root) {
        List<JSONObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<String> todo = new ArrayList<>(List.of(root.getString("id")));
        while (!todo.isEmpty()) {
            JSONObject v = vertices.get(todo.remove(0));
            if (v != null && seen.add(v.getString("id"))) {
                out.add(v);
                todo.addAll(list(v, "children"));
                todo.addAll(list(v, "noteChildren"));
            }
        }
        return out;
    }

    JSONObject get(Users.User me, String id) {
        JSONObject v = id == null ? null : vertices.get(id);
        if (v == null) {
            throw new ApiError(ApiError.NOT_EXISTS, "no such vertex: " + id);
        }
        if (!canRead(me, v)) {
            throw new ApiError(ApiError.FORBIDDEN, "vertex not yours: " + id);
        }
        return v;
    }

    JSONObject editable(Users.User me, String id) {
        JSONObject v = get(me, id);
        if (!canEdit(me, v)) {
            throw new ApiError(ApiError.FORBIDDEN, "vertex not yours: " + id);
        }
        return v;
    }

    /** Marks a change: new version and time, and tells the users who see it. */
    void touch(Users.User by, JSONObject v, String addEdgeVertexId) {
        v.put("version", b.nextVersion());
        v.put("updateTime", System.currentTimeMillis());
        changed(by, v, addEdgeVertexId);
    }

    private void changed(Users.User by, JSONObject v, String addEdgeVertexId) {
        Set<String> told = new HashSet<>();
        for (String uid : viewers(v)) {
            if (!uid.equals(by.uid) && told.add(uid)) {
                b.notifications.publish("SHARE", uid, v.getString("id") + "/UPDATE",
                        "SHARE/" + Notifications.topicUid(uid) + "/" + v.getString("id") + "/UPDATE",
                        Json.obj("vertexId", v.getString("id"), "addEdgeVertexId", addEdgeVertexId, "org", v.getString("org")));
            }
        }
        if (isGroupOrg(v.getString("org"))) {
            b.groups.dataChanged(v.getString("org"), by);
        }
    }

    /** Users other than the owner who see the vertex by sharing. */
    Set<String> viewers(JSONObject v) {
        Set<String> out = new LinkedHashSet<>();
        for (Users.User u : b.users.byUid.values()) {
            if (!u.uid.equals(v.getString("owner")) && sharedWith(u.uid, v)) {
                out.add(u.uid);
            }
        }
        return out;
    }

    // ---- operations (REST paths and commands) --------------------------------------------

    JSONObject create(Users.User me, JSONObject in) {
        String id = in.getString("id");
        if (Req.isBlank(id)) {
            id = b.ids.take();
            in.put("id", id);
        }
        JSONObject old = vertices.get(id);
        if (old != null) {
            if (!canEdit(me, old)) {
                throw new ApiError(ApiError.ALREADY_EXISTS, "vertex exists: " + id);
            }
            return update(me, in);
        }
        JSONObject v = normalize(in, me);
        if (isGroupOrg(v.getString("org")) && !b.groups.isMember(v.getString("org"), me.uid)) {
            throw new ApiError(ApiError.FORBIDDEN, "not a member of " + v.getString("org"));
        }
        long now = System.currentTimeMillis();
        v.put("createTime", Json.lng(in, "createTime", 0) > 0 ? Json.lng(in, "createTime", 0) : now);
        putList(v, "donees", in.get("donees"));
        v.put("sharedCount", list(v, "donees").size());
        tombstones.remove(id);
        vertices.put(id, v);
        touch(me, v, null);
        return Json.copy(v);
    }

    JSONObject update(Users.User me, JSONObject in) {
        JSONObject v = editable(me, in.getString("id"));
        for (String f : STRING_FIELDS) {
            if (in.getString(f) != null && ("name".equals(f) ? in.getString(f).length() > 0 : true)) {
                v.put(f, in.getString(f));
            }
        }
        if (in.getString("remark") != null) {
            v.put("remarkUpdateTime", System.currentTimeMillis());
        }
        merge(v, "children", in.get("children"), Json.bool(in, "replaceChildren"));
        merge(v, "noteChildren", in.get("noteChildren"), Json.bool(in, "replaceNoteChildren"));
        if (in.get("vertexUrls") != null) {
            JSONArray urls = urls(in.get("vertexUrls"));
            if (Json.bool(in, "replaceVertexUrls") || !urls.isEmpty()) {
                v.put("vertexUrls", urls);
            }
        }
        if (Json.bool(in, "removeDonees")) {
            b.sharesFollows.unshare(me, v, list(v, "donees"));
        }
        touch(me, v, null);
        return Json.copy(v);
    }

    private static void merge(JSONObject v, String key, Object value, boolean replace) {
        if (value == null) {
            return;
        }
        List<String> incoming = Json.strings(value);
        if (replace) {
            v.put(key, Json.array(new LinkedHashSet<>(incoming)));
        } else if (!incoming.isEmpty()) {
            LinkedHashSet<String> all = new LinkedHashSet<>(list(v, key));
            all.addAll(incoming);
            v.put(key, Json.array(all));
        }
    }

    /** Deletes a vertex: it leaves its parents; returns {entity, parents}. */
    JSONObject delete(Users.User me, String id) {
        JSONObject v = editable(me, id);
        Set<String> viewers = viewers(v);
        List<JSONObject> parents = parentsOf(id);
        for (JSONObject p : parents) {
            p.put("children", Json.array(withoutId(list(p, "children"), id)));
            p.put("noteChildren", Json.array(withoutId(list(p, "noteChildren"), id)));
            touch(me, p, null);
        }
        vertices.remove(id);
        long version = b.nextVersion();
        tombstones.put(id, Json.obj("version", version, "owner", v.getString("owner"), "org", v.getString("org"),
                "viewers", Json.array(viewers)));
        b.sharesFollows.vertexDeleted(id, version);
        if (isGroupOrg(v.getString("org"))) {
            b.groups.dataChanged(v.getString("org"), me);
        }
        JSONArray parentCopies = new JSONArray();
        parents.forEach(p -> parentCopies.add(Json.copy(p)));
        return Json.obj("entity", Json.copy(v), "parents", parentCopies);
    }

    private static List<String> withoutId(List<String> ids, String id) {
        ids.removeIf(id::equals);
        return ids;
    }

    /** Puts child under parent (note: among noteChildren), before next when given. */
    JSONObject addEdge(Users.User me, String parentId, String childId, String nextId, boolean note) {
        JSONObject p = get(me, parentId);
        if (!canEdit(me, p) && !sharedWith(me.uid, p)) {
            throw new ApiError(ApiError.FORBIDDEN, "vertex not yours: " + parentId);
        }
        if (childId.equals(parentId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "a vertex cannot hold itself");
        }
        String key = note ? "noteChildren" : "children";
        List<String> kids = withoutId(list(p, key), childId);
        int at = nextId == null ? -1 : kids.indexOf(nextId);
        kids.add(at < 0 ? kids.size() : at, childId);
        p.put(key, Json.array(kids));
        JSONObject child = vertices.get(childId);
        if (child != null && !child.getString("owner").equals(p.getString("owner"))) {
            touch(me, child, null);
        }
        touch(me, p, me.uid.equals(p.getString("owner")) ? null : childId);
        if (child != null) {
            for (JSONObject d : subtree(child)) {
                if (d != child) {
                    d.put("version", b.nextVersion());
                }
            }
        }
        return p;
    }

    JSONObject removeEdge(Users.User me, String parentId, String childId, boolean note) {
        JSONObject p = get(me, parentId);
        if (!canEdit(me, p) && !sharedWith(me.uid, p)) {
            throw new ApiError(ApiError.FORBIDDEN, "vertex not yours: " + parentId);
        }
        Set<String> before = viewersOfSubtree(childId);
        String key = note ? "noteChildren" : "children";
        List<String> kids = list(p, key);
        if (!kids.remove(childId)) {
            // the app may not say which list: take it from the other one
            key = note ? "children" : "noteChildren";
            kids = list(p, key);
            kids.remove(childId);
        }
        p.put(key, Json.array(kids));
        touch(me, p, null);
        lostViewers(childId, before);
        return p;
    }

    private Set<String> viewersOfSubtree(String id) {
        JSONObject v = vertices.get(id);
        return v == null ? new HashSet<>() : viewers(v);
    }

    /** After an edge went, users who no longer see a subtree get it removed from their increments. */
    void lostViewers(String id, Set<String> before) {
        JSONObject v = vertices.get(id);
        if (v == null) {
            return;
        }
        before.removeAll(viewers(v));
        for (String uid : before) {
            for (JSONObject d : subtree(v)) {
                if (!sharedWith(uid, d)) {
                    unshared.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(d.getString("id"), b.nextVersion());
                }
            }
        }
    }

    void unsharedFor(String uid, String id) {
        unshared.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(id, b.nextVersion());
    }

    JSONObject sortEdges(Users.User me, String parentId, List<String> order, boolean note) {
        JSONObject p = editable(me, parentId);
        String key = note ? "noteChildren" : "children";
        List<String> kids = list(p, key);
        List<String> sorted = new ArrayList<>();
        for (String id : order) {
            if (kids.contains(id) && !sorted.contains(id)) {
                sorted.add(id);
            }
        }
        for (String id : kids) {
            if (!sorted.contains(id)) {
                sorted.add(id);
            }
        }
        p.put(key, Json.array(sorted));
        touch(me, p, null);
        return p;
    }

    JSONObject moveEdges(Users.User me, String from, String to, List<String> ids, boolean fromNote, boolean toNote) {
        for (String id : ids) {
            removeEdge(me, from, id, fromNote);
            addEdge(me, to, id, null, toNote);
        }
        List<JSONObject> moved = new ArrayList<>();
        for (String id : ids) {
            if (vertices.containsKey(id)) {
                moved.add(Json.copy(vertices.get(id)));
            }
        }
        return Json.obj("fromParentEntity", Json.copy(vertices.get(from)), "toParentEntity", Json.copy(vertices.get(to)),
                "moveEntityList", moved);
    }

    // ---- increments ----------------------------------------------------------------------

    /**
     * Own: the user's vertices outside projects (a project's come to its members in its group
     * increment). Foreign: the vertices shared with a user who is neither their owner nor a member
     * of their project.
     */
    private boolean inScope(Users.User me, JSONObject v, String scope) {
        return "own".equals(scope) ? !isGroupOrg(v.getString("org")) && me.uid.equals(v.getString("owner"))
                : !canEdit(me, v) && sharedWith(me.uid, v);
    }

    JSONObject increment(Users.User me, long since, String scope) {
        List<JSONObject> updated = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        long top = since;
        for (JSONObject v : vertices.values()) {
            if (inScope(me, v, scope) && v.getLongValue("version") > since) {
                updated.add(Json.copy(v));
            }
        }
        for (Map.Entry<String, JSONObject> t : tombstones.entrySet()) {
            JSONObject s = t.getValue();
            boolean mine = "own".equals(scope) ? me.uid.equals(s.getString("owner"))
                    : Json.strings(s.get("viewers")).contains(me.uid);
            if (mine && !isGroupOrg(s.getString("org")) && s.getLongValue("version") > since) {
                removed.add(t.getKey());
            }
        }
        if ("foreign".equals(scope)) {
            for (Map.Entry<String, Long> e : unshared.getOrDefault(me.uid, Map.of()).entrySet()) {
                JSONObject v = vertices.get(e.getKey());
                if (e.getValue() > since && (v == null || !sharedWith(me.uid, v)) && !removed.contains(e.getKey())) {
                    removed.add(e.getKey());
                }
            }
        }
        top = Math.max(top, b.currentVersion());
        return Json.obj("latest", true, "updateToVersion", top, "updated", updated, "removed", removed);
    }

    /** The increment of one group's vertices since a version. */
    JSONObject groupIncrement(String groupId, long since) {
        List<JSONObject> updated = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        for (JSONObject v : vertices.values()) {
            if (groupId.equals(v.getString("org")) && v.getLongValue("version") > since) {
                updated.add(Json.copy(v));
            }
        }
        for (Map.Entry<String, JSONObject> t : tombstones.entrySet()) {
            if (groupId.equals(t.getValue().getString("org")) && t.getValue().getLongValue("version") > since) {
                removed.add(t.getKey());
            }
        }
        return Json.obj("latest", true, "updateToVersion", Math.max(since, b.currentVersion()), "updated", updated,
                "removed", removed);
    }

    /** All vertex ids of a group (for a member who left or a group that went). */
    List<String> groupIds(String groupId) {
        List<String> out = new ArrayList<>();
        for (JSONObject v : vertices.values()) {
            if (groupId.equals(v.getString("org"))) {
                out.add(v.getString("id"));
            }
        }
        return out;
    }

    private Object incrementGroupData(Req r) {
        Users.User me = b.user(r);
        JSONObject versionMap = r.body().getJSONObject("versionMap");
        Map<String, Object> increments = new LinkedHashMap<>();
        boolean deleted = false;
        for (String gid : b.groups.groupsOf(me.uid)) {
            long since = versionMap == null ? 0 : Json.lng(versionMap, gid, 0);
            increments.put(gid, groupIncrement(gid, since));
        }
        if (versionMap != null) {
            for (String gid : versionMap.keySet()) {
                if (!increments.containsKey(gid)) {
                    // the group went or the user left it: everything of it is removed
                    increments.put(gid, Json.obj("latest", true, "updateToVersion", b.currentVersion(),
                            "updated", new JSONArray(), "removed", b.groups.removedIds(gid)));
                    deleted = true;
                }
            }
        }
        return Backend.entity(Json.obj("groupIncrementList", increments, "isDelete", deleted, "isUpdate", true,
                "needShowRedDot", false, "needWelcomeTips", false, "needSaveDailyUpdate", false, "removeFromDaily", false));
    }

    // ---- REST paths ----------------------------------------------------------------------

    private Object addVertexList(Req r) {
        Users.User me = b.user(r);
        JSONObject body = r.body();
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = body.getJSONArray("list");
        for (int i = 0; list != null && i < list.size(); i++) {
            out.add(create(me, list.getJSONObject(i)));
        }
        JSONObject parent = body.getJSONObject("parent");
        JSONObject p = null;
        if (parent != null && parent.getString("id") != null) {
            if (!vertices.containsKey(parent.getString("id"))) {
                create(me, parent);
            }
            for (JSONObject c : out) {
                p = addEdge(me, parent.getString("id"), c.getString("id"), null, false);
            }
        }
        return Backend.ok(Json.obj("entity", p == null ? null : Json.copy(p), "list", out, "count", out.size()));
    }

    private Object deleteVertex(Req r) {
        Users.User me = b.user(r);
        List<String> ids = r.strings("idList");
        if (ids.isEmpty() && r.str("id") != null) {
            ids.add(r.str("id"));
        }
        List<JSONObject> deleted = new ArrayList<>();
        List<Object> parents = new ArrayList<>();
        List<Object> children = new ArrayList<>();
        for (String id : ids) {
            if (!vertices.containsKey(id)) {
                continue;
            }
            JSONArray childList = new JSONArray();
            for (String c : list(vertices.get(id), "children")) {
                if (vertices.containsKey(c)) {
                    childList.add(Json.copy(vertices.get(c)));
                }
            }
            JSONObject d = delete(me, id);
            deleted.add(d.getJSONObject("entity"));
            parents.add(d.getJSONArray("parents"));
            children.add(childList);
        }
        return Backend.ok(Json.obj("list", deleted, "count", deleted.size(), "parentList", parents, "childList", children));
    }

    private Object listVertex(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<String> ids = Json.strings(q.get("idList"));
        List<String> orgs = Json.strings(q.get("orgList"));
        String org = q.getString("org");
        String name = q.getString("name");
        String typ = q.getString("typ");
        boolean fuzzy = Json.bool(q, "fuzzy");
        boolean onlyOwn = Json.bool(q, "onlyOwn");
        boolean hasChildren = Json.bool(q, "requireHasChildren");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : vertices.values()) {
            if (!canRead(me, v)
                    || (!ids.isEmpty() && !ids.contains(v.getString("id")))
                    || (!orgs.isEmpty() && !orgs.contains(v.getString("org")))
                    || (Json.bool(q, "findByOrg") && org != null && !org.equals(v.getString("org")))
                    || (onlyOwn && !me.uid.equals(v.getString("owner")))
                    || (!Req.isBlank(typ) && !typ.equals(v.getString("typ")))
                    || (!Req.isBlank(name) && !(fuzzy ? v.getString("name").contains(name) : v.getString("name").equals(name)))
                    || (hasChildren && list(v, "children").isEmpty())) {
                continue;
            }
            out.add(Json.copy(v));
        }
        return Backend.list(out);
    }

    private Object report(Req r) {
        Users.User me = b.user(r);
        String id = r.str("vertexId");
        get(me, id);
        JSONObject rep = Json.obj("vertexId", id, "type", r.str("type"), "reporter", me.uid,
                "createTime", System.currentTimeMillis());
        reports.add(rep);
        return Backend.entity(rep);
    }

    /** An EdgeEntity: the vertex with childIdList / noteChildIdList. */
    private static JSONObject edge(JSONObject v) {
        JSONObject e = Json.copy(v);
        e.put("childIdList", e.get("children"));
        e.put("noteChildIdList", e.get("noteChildren"));
        return e;
    }

    private Object getEdge(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String id = q.getString("id");
        if (id != null) {
            return Backend.entity(edge(get(me, id)));
        }
        for (JSONObject v : vertices.values()) {
            if (canRead(me, v) && q.getString("name") != null && q.getString("name").equals(v.getString("name"))
                    && (q.getString("org") == null || q.getString("org").equals(v.getString("org")))) {
                return Backend.entity(edge(v));
            }
        }
        throw new ApiError(ApiError.NOT_EXISTS, "no such edge");
    }

    /** Is the vertex in the space org names: that project, or (any other org) a personal space. */
    private boolean sameSpace(String org, JSONObject v) {
        return Req.isBlank(org) || (isGroupOrg(org) ? org.equals(v.getString("org")) : !isGroupOrg(v.getString("org")));
    }

    private Object listEdge(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<String> ids = Json.strings(q.get("idList"));
        String foreigner = q.getString("foreigner") == null ? "" : q.getString("foreigner");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : vertices.values()) {
            boolean wanted = ids.isEmpty() || ids.contains(v.getString("id"))
                    || (Json.bool(q, "findByName") && ids.contains(v.getString("name")));
            boolean byForeigner = foreigner.equals(v.getString("owner")) || foreigner.equals(v.getString("creator"));
            if (wanted && canRead(me, v)
                    && (Req.isBlank(foreigner) || (sameSpace(q.getString("org"), v)
                    && (byForeigner || (!Json.bool(q, "foreignerCreateOnly") && sharedWith(foreigner, v)))))) {
                out.add(edge(v));
            }
        }
        return Backend.list(out);
    }

    private Object addEdge(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String parentId = q.getString("parentId");
        boolean note = Json.bool(q, "aboutNote");
        List<JSONObject> children = new ArrayList<>();
        if (q.getJSONObject("childVertexEntity") != null) {
            children.add(q.getJSONObject("childVertexEntity"));
        }
        JSONArray many = q.getJSONArray("childVertexEntityList");
        for (int i = 0; many != null && i < many.size(); i++) {
            children.add(many.getJSONObject(i));
        }
        String next = q.getString("nextBrotherId");
        List<JSONObject> added = new ArrayList<>();
        JSONObject p = null;
        for (int i = children.size() - 1; i >= 0; i--) {
            JSONObject c = children.get(i);
            if (c.getString("org") == null) {
                c.put("org", q.getString("org"));
            }
            JSONObject child = vertices.containsKey(c.getString("id")) ? vertices.get(c.getString("id")) : create(me, c);
            p = addEdge(me, parentId, child.getString("id"), next, note);
            next = child.getString("id");
            added.add(0, Json.copy(vertices.get(child.getString("id"))));
        }
        return Backend.ok(Json.obj("entity", p == null ? null : Json.copy(p), "list", added, "count", added.size()));
    }

    private Object removeEdge(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<String> parents = Json.strings(q.get("parentIdList"));
        if (q.getString("parentId") != null) {
            parents.add(q.getString("parentId"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (String p : parents) {
            out.add(Json.copy(removeEdge(me, p, q.getString("id"), Json.bool(q, "aboutNote"))));
        }
        return Backend.ok(Json.obj("entity", out.isEmpty() ? null : out.get(0), "list", out, "count", out.size()));
    }

    private Object moveEdges(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        return Backend.ok(moveEdges(me, q.getString("fromParentId"), q.getString("toParentId"),
                Json.strings(q.get("idList")), Json.bool(q, "fromAboutNote"), Json.bool(q, "toAboutNote")));
    }

    // ---- records (PureVertexRecordEntity) ------------------------------------------------

    private boolean recordVisible(Users.User me, JSONObject rec) {
        JSONObject v = vertices.get(rec.getString("entityId"));
        return me.uid.equals(rec.getString("owner")) || (v != null && canRead(me, v));
    }

    private Object listRecords(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<String> entityIds = Json.strings(q.get("entityIdList"));
        String entityId = q.getString("entityId");
        String category = q.getString("categoryId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : records.values()) {
            if (recordVisible(me, rec)
                    && (entityId == null || entityId.equals(rec.getString("entityId")))
                    && (entityIds.isEmpty() || entityIds.contains(rec.getString("entityId")))
                    && (Req.isBlank(category) || category.equals(rec.getString("categoryId")))) {
                out.add(Json.copy(rec));
            }
        }
        return Backend.list(out);
    }

    private Object addRecord(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String id = Req.isBlank(q.getString("recordId")) ? b.ids.take() : q.getString("recordId");
        long now = System.currentTimeMillis();
        JSONObject rec = Json.obj("recordId", id, "entityId", q.getString("entityId"), "owner", me.uid,
                "org", orgOf(q, me), "typ", q.getString("typ"), "categoryId", q.getString("categoryId"),
                "createTime", Json.lng(q, "createTime", now), "updateTime", now, "isReceive", Json.bool(q, "isReceive"),
                "children", Json.array(Json.strings(q.get("children"))));
        records.put(id, rec);
        return Backend.entity(Json.copy(rec));
    }

    private Object updateRecord(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String id = q.getString("recordId") != null ? q.getString("recordId") : q.getString("parentId");
        JSONObject rec = records.get(id);
        if (rec == null || !me.uid.equals(rec.getString("owner"))) {
            throw new ApiError(ApiError.NOT_EXISTS, "no such record: " + id);
        }
        List<String> kids = Json.strings(rec.get("children"));
        String child = q.getString("childId");
        if (child != null) {
            kids.remove(child);
            int at = q.getString("nextBrotherId") == null ? -1 : kids.indexOf(q.getString("nextBrotherId"));
            kids.add(at < 0 ? kids.size() : at, child);
        } else if (q.get("children") != null) {
            kids = Json.strings(q.get("children"));
        }
        rec.put("children", Json.array(kids));
        rec.put("updateTime", System.currentTimeMillis());
        return Backend.entity(Json.copy(rec));
    }

    private Object deleteRecords(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        List<String> ids = Json.strings(q.get("recordIdList"));
        List<String> entityIds = Json.strings(q.get("vertexIdList"));
        List<JSONObject> out = new ArrayList<>();
        records.values().removeIf(rec -> {
            boolean hit = me.uid.equals(rec.getString("owner"))
                    && (ids.contains(rec.getString("recordId")) || entityIds.contains(rec.getString("entityId")));
            if (hit) {
                out.add(Json.copy(rec));
            }
            return hit;
        });
        return Backend.list(out);
    }

    // ---- history: the vertices a user looked at ------------------------------------------

    private Map<String, JSONObject> history(Users.User me) {
        return histories.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
    }

    private Object listHistory(Req r) {
        Users.User me = b.user(r);
        List<String> ids = r.strings("idList");
        JSONObject q = r.body();
        String org = q.getString("org");
        String name = q.getString("name");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : history(me).values()) {
            if ((ids.isEmpty() || ids.contains(h.getString("id")))
                    && sameSpace(org, h)
                    && (Req.isBlank(name) || (Json.bool(q, "fuzzy") ? h.getString("name").contains(name) : h.getString("name").equals(name)))
                    && (!Json.bool(q, "requireHasChildren") || !list(h, "children").isEmpty() || !list(h, "noteChildren").isEmpty())
                    && (!Json.bool(q, "onlyOwn") || me.uid.equals(h.getString("owner")))) {
                out.add(0, Json.copy(h));
            }
        }
        return Backend.list(out);
    }

    private Object addHistory(Req r) {
        Users.User me = b.user(r);
        JSONArray list = r.body().getJSONArray("list");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject in = list.getJSONObject(i);
            JSONObject h = normalize(in, me);
            h.put("owner", in.getString("owner") == null ? me.uid : in.getString("owner"));
            h.put("updateTime", System.currentTimeMillis());
            history(me).remove(h.getString("id"));
            history(me).put(h.getString("id"), h);
            out.add(Json.copy(h));
        }
        return Backend.list(out);
    }

    private Object deleteHistory(Req r) {
        Users.User me = b.user(r);
        List<String> ids = r.strings("idList");
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) {
            JSONObject h = history(me).remove(id);
            if (h != null) {
                out.add(h);
            }
        }
        return Backend.list(out);
    }
}
