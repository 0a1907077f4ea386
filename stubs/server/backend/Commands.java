package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Commands (api/command/v1/*): the app queues its changes as CommandEntity {id, owner, object
 * (VERTEX, EDGE), action, params} and sends them to execute (body {commands, version}), which
 * applies them in order and answers data.entity CommandExecuteResponseEntity {successCommands:
 * [{id, warn, action, object, data}], failCommands: [{id, code, msg, action, object}]}; data is
 * a JSON text {"entity": <the vertex>} (CommandCache reads it so). addList (body {list}), get
 * (body {owner, limit}) and delete (body {idList}) keep a user's pending commands.
 *
 * <p>Actions and their params (command/generator/*, CommandRequestFactory): VERTEX NEW_ITEM
 * {id, org, env, name, typ, data}; UPDATE_ITEM {id, org, typ, data, vertexUrls, remark};
 * UPDATE_ITEM_NAME {id, org, name}; REMOVE_ITEM {id, org}; SHARE_ITEM / REMOVE_SHARE {org,
 * vertexIds, donees}; FOLLOW_ITEM / REMOVE_FOLLOW (and NEW_SUBSCRIBE / REMOVE_SUBSCRIBE) {org,
 * vertexIds}; EDGE NEW_ITEM {org, roleA (parent), roleB (child), nextRole, type ("1": note)};
 * REMOVE_ITEM {org, roleA, roleB, type}; SORT_ITEMS {org, roleA, sortRoleBs, type};
 * MOVE_ITEMS {org, oldRoleA, newRoleA, roleBs, type}.
 */
public class Commands implements Backend.Area {
    private Backend b;
    private final Map<String, Map<String, JSONObject>> pending = new LinkedHashMap<>();
    /** Ids of commands already executed, with the result given then. */
    private final Map<String, JSONObject> done = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        b.on("api/command/v1/execute", this::execute);
        b.on("api/command/v1/addList", this::addList);
        b.on("api/command/v1/get", this::get);
        b.on("api/command/v1/delete", this::delete);
    }

    private Map<String, JSONObject> of(Users.User me) {
        return pending.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
    }

    private static JSONArray commands(JSONObject body, String key) {
        JSONArray a = body.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private Object addList(Req r) {
        Users.User me = b.user(r);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : commands(r.body(), "list")) {
            JSONObject c = (JSONObject) o;
            if (!Req.isBlank(c.getString("id"))) {
                c.put("owner", me.uid);
                of(me).put(c.getString("id"), c);
                out.add(c);
            }
        }
        return Backend.list(out);
    }

    private Object get(Req r) {
        Users.User me = b.user(r);
        long limit = Json.lng(r.body(), "limit", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : of(me).values()) {
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(c);
        }
        return Backend.list(out);
    }

    private Object delete(Req r) {
        Users.User me = b.user(r);
        List<JSONObject> out = new ArrayList<>();
        for (String id : r.strings("idList")) {
            JSONObject c = of(me).remove(id);
            if (c != null) {
                out.add(c);
            }
        }
        return Backend.list(out);
    }

    private Object execute(Req r) {
        Users.User me = b.user(r);
        List<JSONObject> success = new ArrayList<>();
        List<JSONObject> fail = new ArrayList<>();
        for (Object o : commands(r.body(), "commands")) {
            JSONObject c = (JSONObject) o;
            String id = c.getString("id");
            String object = c.getString("object");
            String action = c.getString("action");
            of(me).remove(id);
            JSONObject before = id == null ? null : done.get(id);
            if (before != null) {
                JSONObject again = Json.copy(before);
                again.put("warn", "already executed");
                success.add(again);
                continue;
            }
            try {
                JSONObject entity = apply(me, object, action, params(c));
                JSONObject s = Json.obj("id", id, "warn", null, "action", action, "object", object,
                        "data", Json.obj("entity", entity).toJSONString());
                if (id != null) {
                    done.put(id, s);
                }
                success.add(s);
            } catch (ApiError e) {
                fail.add(Json.obj("id", id, "code", e.code, "msg", e.getMessage(), "action", action, "object", object));
            }
        }
        return Backend.entity(Json.obj("successCommands", success, "failCommands", fail));
    }

    private static JSONObject params(JSONObject c) {
        Object p = c.get("params");
        if (p instanceof String) {
            Object json = Req.parseJson((String) p);
            return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        }
        return p instanceof JSONObject ? (JSONObject) p : new JSONObject();
    }

    /** Applies one command; returns the entity it touched. */
    JSONObject apply(Users.User me, String object, String action, JSONObject p) {
        Vertices v = b.vertices;
        boolean note = "1".equals(p.getString("type"));
        String key = object + "_" + action;
        switch (key) {
            case "VERTEX_NEW_ITEM":
                return v.create(me, p);
            case "VERTEX_UPDATE_ITEM":
            case "VERTEX_UPDATE_ITEM_NAME":
                if ("VERTEX_UPDATE_ITEM".equals(key)) {
                    p.put("replaceVertexUrls", p.get("vertexUrls") != null);
                }
                return v.update(me, p);
            case "VERTEX_REMOVE_ITEM":
                return v.delete(me, p.getString("id")).getJSONObject("entity");
            case "VERTEX_SHARE_ITEM":
                return b.sharesFollows.share(me, Json.strings(p.get("vertexIds")), Json.strings(p.get("donees")));
            case "VERTEX_REMOVE_SHARE":
                return b.sharesFollows.unshareIds(me, Json.strings(p.get("vertexIds")), Json.strings(p.get("donees")));
            case "VERTEX_FOLLOW_ITEM":
            case "VERTEX_NEW_SUBSCRIBE":
                return first(b.sharesFollows.follow(me, Json.strings(p.get("vertexIds")), p.getString("org")));
            case "VERTEX_REMOVE_FOLLOW":
            case "VERTEX_REMOVE_SUBSCRIBE":
                return first(b.sharesFollows.unfollow(me, Json.strings(p.get("vertexIds"))));
            case "VERTEX_SORT_ITEMS":
                return first(b.sharesFollows.sort(me, Json.strings(p.get("vertexIds"))));
            case "EDGE_NEW_ITEM":
                return Json.copy(v.addEdge(me, p.getString("roleA"), p.getString("roleB"), p.getString("nextRole"), note));
            case "EDGE_REMOVE_ITEM":
                return Json.copy(v.removeEdge(me, p.getString("roleA"), p.getString("roleB"), note));
            case "EDGE_SORT_ITEMS":
                return Json.copy(v.sortEdges(me, p.getString("roleA"), Json.strings(p.get("sortRoleBs")), note));
            case "EDGE_MOVE_ITEMS":
                return v.moveEdges(me, p.getString("oldRoleA"), p.getString("newRoleA"), Json.strings(p.get("roleBs")),
                        note, note).getJSONObject("toParentEntity");
            default:
                throw new ApiError(ApiError.BAD_REQUEST, "unknown command " + key);
        }
    }

    private static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
