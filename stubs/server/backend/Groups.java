package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups and projects (api/group/v1/*). A group is PureGroupEntity {id ("PJ#..."), name, owner
 * and creator (the creating user; the app puts its own uid in owner and compares), data,
 * visibility, syntaxCheck, sharedCount, version, createTime, updateTime, members, acls,
 * exitedMembers}; a member is PureGroupMemberEntity {groupId, memberId, role (OWNER, MEMBER),
 * memberName, headUrl, color, idoId, joinTime}.
 *
 * <p>listGroup (GetGroupListRequestBody filters): the user's groups; incrementData (body
 * {version}): data.entity {latest, updateToVersion, updated, removed}; getProject (body {id});
 * addProject (AddProjectRequestBody {id, name, memberIds, data, visibility, syntaxCheck});
 * updateProject, updateProjectName, updateProjectAcls; updateProjectMembers (body {id,
 * addMemberIds, removeMemberIds}: data.entity {id, inserts, ignores, removes, rejects, fails});
 * deleteProject, quitProject (body {id}); cleanQuitProjectMembers (body {id, memberIds});
 * forwardVertexes (body {groupId, vertexIds, memberIds, message}). Members are told with GROUP
 * events ".../<groupId>/ADD|REMOVE|UPDATE|QUIT|DISSOLVE" and FORWARD_VERTEXES notifications.
 */
public class Groups implements Backend.Area {
    private Backend b;
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    /** Per user: groups they lost (deleted, quit, removed): group id to version. */
    private final Map<String, Map<String, Long>> lost = new LinkedHashMap<>();
    /** Vertex ids of groups gone, for the increments of former members. */
    private final Map<String, List<String>> goneIds = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        String g = "api/group/v1/";
        b.on(g + "listGroup", this::listGroup);
        b.on(g + "incrementData", this::increment);
        b.on(g + "getProject", r -> Backend.entity(Json.copy(member(b.user(r), id(r)))));
        b.on(g + "addProject", this::addProject);
        b.on(g + "updateProject", this::updateProject);
        b.on(g + "updateProjectName", this::updateProject);
        b.on(g + "updateProjectAcls", this::updateProject);
        b.on(g + "updateProjectMembers", this::updateMembers);
        b.on(g + "deleteProject", this::deleteProject);
        b.on(g + "quitProject", this::quitProject);
        b.on(g + "cleanQuitProjectMembers", this::cleanQuit);
        b.on(g + "forwardVertexes", this::forward);
    }

    private static String id(Req r) {
        return r.str("id") != null ? r.str("id") : r.str("groupId");
    }

    // ---- queries for the other areas -----------------------------------------------------

    boolean exists(String id) {
        return groups.containsKey(id) || goneIds.containsKey(id);
    }

    boolean isMember(String groupId, String uid) {
        JSONObject g = groups.get(groupId);
        return g != null && memberIds(g).contains(uid);
    }

    List<String> groupsOf(String uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject g : groups.values()) {
            if (memberIds(g).contains(uid)) {
                out.add(g.getString("id"));
            }
        }
        return out;
    }

    List<String> removedIds(String groupId) {
        return groups.containsKey(groupId) ? b.vertices.groupIds(groupId)
                : goneIds.getOrDefault(groupId, new ArrayList<>());
    }

    private static List<String> memberIds(JSONObject g) {
        List<String> out = new ArrayList<>();
        JSONArray members = g.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            out.add(members.getJSONObject(i).getString("memberId"));
        }
        return out;
    }

    private JSONObject member(Users.User me, String groupId) {
        JSONObject g = groups.get(groupId);
        if (g == null) {
            throw new ApiError(ApiError.NOT_EXISTS, "no such project: " + groupId);
        }
        if (!memberIds(g).contains(me.uid)) {
            throw new ApiError(ApiError.FORBIDDEN, "not a member of " + groupId);
        }
        return g;
    }

    private JSONObject owned(Users.User me, String groupId) {
        JSONObject g = member(me, groupId);
        if (!me.uid.equals(g.getString("creator"))) {
            throw new ApiError(ApiError.FORBIDDEN, "not the owner of " + groupId);
        }
        return g;
    }

    private JSONObject memberEntity(String groupId, Users.User u, String role) {
        return Json.obj("groupId", groupId, "memberId", u.uid, "role", role, "memberName", u.name,
                "headUrl", u.headUrl, "color", u.color, "idoId", u.idoId, "joinTime", System.currentTimeMillis());
    }

    private void bump(JSONObject g) {
        g.put("version", b.nextVersion());
        g.put("updateTime", System.currentTimeMillis());
    }

    /**
     * Publishes a GROUP event to each of the given users. Its data is what the project screens read:
     * the group id, on REMOVE the group (PureGroupEntity).
     */
    private void tell(List<String> uids, JSONObject g, String sub) {
        for (String uid : uids) {
            b.notifications.publish("GROUP", uid, g.getString("id") + "/" + sub,
                    "GROUP/" + Notifications.topicUid(uid) + "/" + g.getString("id") + "/" + sub,
                    "REMOVE".equals(sub) ? Json.copy(g) : g.getString("id"));
        }
    }

    private static List<String> others(List<String> uids, Users.User me) {
        List<String> out = new ArrayList<>(uids);
        out.remove(me.uid);
        return out;
    }

    /** A vertex of the group changed: the other members hear UPDATE. */
    void dataChanged(String groupId, Users.User by) {
        JSONObject g = groups.get(groupId);
        if (g != null) {
            tell(others(memberIds(g), by), g, "UPDATE");
        }
    }

    /** Member entries carry the profile: refresh them. */
    void profileChanged(Users.User u) {
        for (JSONObject g : groups.values()) {
            JSONArray members = g.getJSONArray("members");
            boolean touched = false;
            for (int i = 0; i < members.size(); i++) {
                JSONObject m = members.getJSONObject(i);
                if (u.uid.equals(m.getString("memberId"))) {
                    m.put("memberName", u.name);
                    m.put("headUrl", u.headUrl);
                    m.put("color", u.color);
                    touched = true;
                }
            }
            if (touched) {
                bump(g);
            }
        }
    }

    private void lose(String uid, String groupId) {
        lost.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(groupId, b.nextVersion());
    }

    // ---- paths ---------------------------------------------------------------------------

    private Object listGroup(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String name = q.getString("name");
        boolean fuzzy = Json.bool(q, "fuzzy");
        boolean onlyOwn = Json.bool(q, "onlyOwn") || Json.bool(q, "exactOwner");
        List<JSONObject> out = new ArrayList<>();
        for (String gid : groupsOf(me.uid)) {
            JSONObject g = groups.get(gid);
            if ((Req.isBlank(q.getString("id")) || gid.equals(q.getString("id")))
                    && (Req.isBlank(name) || (fuzzy ? g.getString("name").contains(name) : g.getString("name").equals(name)))
                    && (!onlyOwn || me.uid.equals(g.getString("creator")))) {
                out.add(Json.copy(g));
            }
        }
        return Backend.list(out);
    }

    private Object increment(Req r) {
        Users.User me = b.user(r);
        long since = Json.lng(r.body(), "version", 0);
        List<JSONObject> updated = new ArrayList<>();
        for (String gid : groupsOf(me.uid)) {
            JSONObject g = groups.get(gid);
            if (g.getLongValue("version") > since) {
                updated.add(Json.copy(g));
            }
        }
        List<String> removed = new ArrayList<>();
        lost.getOrDefault(me.uid, Map.of()).forEach((gid, v) -> {
            if (v > since && !isMember(gid, me.uid)) {
                removed.add(gid);
            }
        });
        return Backend.entity(Json.obj("latest", true, "updateToVersion", Math.max(since, b.currentVersion()),
                "updated", updated, "removed", removed));
    }

    private Object addProject(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        String id = Req.isBlank(q.getString("id")) ? "PJ#" + b.ids.take() : q.getString("id");
        if (groups.containsKey(id)) {
            throw new ApiError(ApiError.ALREADY_EXISTS, "project exists: " + id);
        }
        long now = System.currentTimeMillis();
        JSONArray members = new JSONArray();
        members.add(memberEntity(id, me, "OWNER"));
        List<String> rejects = new ArrayList<>();
        for (String m : Json.strings(q.get("memberIds"))) {
            Users.User u = b.users.get(m);
            if (u == null || !b.addressBook.areContacts(me.uid, m)) {
                if (!m.equals(me.uid)) {
                    rejects.add(m);
                }
            } else if (!memberIds(Json.obj("members", members)).contains(m)) {
                members.add(memberEntity(id, u, "MEMBER"));
            }
        }
        JSONObject g = Json.obj("id", id, "name", q.getString("name") == null ? "" : q.getString("name"),
                "owner", me.uid, "creator", me.uid, "data", q.getString("data"),
                "visibility", q.getString("visibility") == null ? "1" : q.getString("visibility"),
                "syntaxCheck", q.getString("syntaxCheck") == null ? "0" : q.getString("syntaxCheck"),
                "sharedCount", members.size(), "version", 0L, "createTime", now, "updateTime", now,
                "members", members, "acls", new JSONArray(), "exitedMembers", new JSONArray());
        groups.put(id, g);
        goneIds.remove(id);
        bump(g);
        tell(others(memberIds(g), me), g, "ADD");
        return Backend.entity(Json.copy(g));
    }

    private Object updateProject(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        JSONObject g = member(me, id(r));
        for (String f : new String[] {"name", "visibility", "syntaxCheck", "data"}) {
            if (q.getString(f) != null) {
                if (!"name".equals(f) && !me.uid.equals(g.getString("creator"))) {
                    throw new ApiError(ApiError.FORBIDDEN, "not the owner of " + g.getString("id"));
                }
                g.put(f, q.getString(f));
            }
        }
        if (q.get("acls") != null) {
            owned(me, g.getString("id"));
            g.put("acls", q.getJSONArray("acls"));
        }
        bump(g);
        tell(others(memberIds(g), me), g, "UPDATE");
        return Backend.entity(Json.copy(g));
    }

    private Object updateMembers(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        JSONObject g = owned(me, id(r));
        String gid = g.getString("id");
        JSONArray members = g.getJSONArray("members");
        List<JSONObject> inserts = new ArrayList<>();
        List<String> ignores = new ArrayList<>();
        List<String> removes = new ArrayList<>();
        List<String> rejects = new ArrayList<>();
        List<String> fails = new ArrayList<>();
        for (String m : Json.strings(q.get("addMemberIds"))) {
            Users.User u = b.users.get(m);
            if (u == null) {
                fails.add(m);
            } else if (memberIds(g).contains(m)) {
                ignores.add(m);
            } else if (!b.addressBook.areContacts(me.uid, m)) {
                rejects.add(m);
            } else {
                JSONObject e = memberEntity(gid, u, "MEMBER");
                members.add(e);
                inserts.add(e);
            }
        }
        List<String> removedUids = new ArrayList<>();
        for (String m : Json.strings(q.get("removeMemberIds"))) {
            if (m.equals(me.uid) || !memberIds(g).contains(m)) {
                ignores.add(m);
                continue;
            }
            members.removeIf(o -> m.equals(((JSONObject) o).getString("memberId")));
            removes.add(m);
            removedUids.add(m);
            lose(m, gid);
        }
        g.put("sharedCount", members.size());
        bump(g);
        List<String> added = new ArrayList<>();
        inserts.forEach(e -> added.add(e.getString("memberId")));
        tell(added, g, "ADD");
        tell(removedUids, g, "REMOVE");
        List<String> rest = others(memberIds(g), me);
        rest.removeAll(added);
        tell(rest, g, "UPDATE");
        return Backend.entity(Json.obj("id", gid, "inserts", inserts, "ignores", ignores, "removes", removes,
                "rejects", rejects, "fails", fails));
    }

    private Object deleteProject(Req r) {
        Users.User me = b.user(r);
        JSONObject g = owned(me, id(r));
        String gid = g.getString("id");
        List<String> uids = memberIds(g);
        goneIds.put(gid, b.vertices.groupIds(gid));
        for (String vid : goneIds.get(gid)) {
            b.vertices.vertices.remove(vid);
            b.sharesFollows.vertexDeleted(vid, b.nextVersion());
        }
        groups.remove(gid);
        for (String uid : uids) {
            lose(uid, gid);
        }
        tell(others(uids, me), g, "DISSOLVE");
        return Backend.entity(Json.obj("id", gid, "owner", me.uid));
    }

    private Object quitProject(Req r) {
        Users.User me = b.user(r);
        JSONObject g = member(me, id(r));
        String gid = g.getString("id");
        if (me.uid.equals(g.getString("creator"))) {
            throw new ApiError(ApiError.FORBIDDEN, "the owner cannot quit; delete the project instead");
        }
        JSONArray members = g.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (me.uid.equals(members.getJSONObject(i).getString("memberId"))) {
                g.getJSONArray("exitedMembers").add(members.remove(i));
                break;
            }
        }
        g.put("sharedCount", members.size());
        bump(g);
        lose(me.uid, gid);
        tell(memberIds(g), g, "QUIT");
        return Backend.entity(Json.obj("id", gid, "owner", me.uid));
    }

    private Object cleanQuit(Req r) {
        Users.User me = b.user(r);
        JSONObject g = member(me, id(r));
        List<String> ids = r.strings("memberIds");
        g.getJSONArray("exitedMembers").removeIf(o -> ids.isEmpty() || ids.contains(((JSONObject) o).getString("memberId")));
        bump(g);
        return Backend.entity(Json.copy(g));
    }

    private Object forward(Req r) {
        Users.User me = b.user(r);
        JSONObject q = r.body();
        JSONObject g = member(me, q.getString("groupId"));
        String gid = g.getString("id");
        List<String> vertexIds = Json.strings(q.get("vertexIds"));
        for (String vid : vertexIds) {
            b.vertices.get(me, vid);
        }
        List<String> to = Json.strings(q.get("memberIds"));
        if (to.isEmpty()) {
            to = others(memberIds(g), me);
        }
        String message = q.getString("message");
        for (String uid : to) {
            if (!isMember(gid, uid) || uid.equals(me.uid)) {
                continue;
            }
            b.notifications.notify(uid, "FORWARD_VERTEXES", me.name, message == null ? "" : message,
                    Json.obj("groupId", gid, "vertexIds", String.join(",", vertexIds), "vertexIdList", vertexIds,
                            "forwardMemberId", me.uid, "message", message, "createTime", System.currentTimeMillis()));
        }
        return Backend.entity(Json.obj("groupId", gid, "vertexIds", vertexIds, "memberIds", to, "message", message));
    }
}
