/*
 * Builds request bodies for the vertex and edge endpoints and sends them through DataManager.
 * Writes use update or updateWithCache with the caller's callback cast to SimpleCallback, and
 * reads use requestWithCache with it cast to BaseCallback, so a callback of the wrong kind fails
 * with ClassCastException. The current uid from CacheManager goes out as owner on every request,
 * on each entity for addVertexList, and new vertices get ids from CacheManager.takeId.
 * loadIsolatedVertexListAdv chains listVertex to a VertexFilterTask whose result returns through
 * VertexListCallback. Callers reach it through the lazily created singleton.
 */
package vertex.cache;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.AddVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.GetEdgeListRequestBody;
import com.selvotra.data.center.vertex.model.request.GetEdgeRequestBody;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import com.annimon.stream.iterator.LazyIterator;

import io.realm.RealmList;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.core.data.store.db.realm.migration.StringValueEntity;
import app.net.errors.BaseCallback;
import app.net.errors.ErrorInterceptCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;
import edge.valid.search.convert.VertexFilterTask;

import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VertexApi {
    /**
     * Tag passed to StringHelper.logAndCreateResponse by both list result callbacks.
     */
    public static final String TAG = ("e");
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile VertexApi instance;

    public static VertexApi getInstance() {
        // The unlocked test skips synchronization once the instance exists; the second test inside
        // the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (VertexApi.class) {
                if (instance == null) {
                    instance = new VertexApi();
                }
            }
        }
        return instance;
    }

    /**
     * Shorthand with showSuccessMsg false, so the request goes through DataManager.update.
     */
    public <T> void addVertex(String org, String env, String name, String vertexType, String data, String creator, ResponseCallback<T> callback) {
        addVertexWithOptions(org, env, name, vertexType, data, creator, false, callback);
    }

    public <T> void addVertexWithOptions(String org, String env, String name, String vertexType, String data, String creator, boolean showSuccessMsg, ResponseCallback<T> callback) {
        long version = System.currentTimeMillis();
        // A blank id makes the else branch throw IllegalArgumentException before any request is
        // built or sent.
        String id = CacheManager.getInstance().takeId();
        if (!StringUtils.isBlank(id)) {
            AddVertexRequestBody requestBody = new AddVertexRequestBody();
            requestBody.id = id;
            requestBody.owner = CacheManager.getInstance().getUid();
            requestBody.org = org;
            // A blank creator falls back to the current uid, the same value sent as owner.
            if (StringUtils.isBlank(creator)) {
                creator = CacheManager.getInstance().getUid();
            }
            requestBody.creator = creator;
            requestBody.env = env;
            // the title label is stored under its canonical name
            if (name.equals(FavoriteChainLabels.TITLE)) {
                name = FavoriteChainLabels.NAME;
            }
            requestBody.name = name;
            // typ is derived from the name after the title substitution above, so that
            // substitution must run first.
            requestBody.typ = VertexHelper.resolveCmdType(name, vertexType);
            requestBody.data = data;
            requestBody.updateTime = version;
            // The flag only picks DataManager.updateWithCache over update; the body is the same
            // either way.
            if (showSuccessMsg) {
                DataManager.getInstance().updateWithCache("api/vertex/v1/addVertex", requestBody, (SimpleCallback) callback);
            } else {
                DataManager.getInstance().update("api/vertex/v1/addVertex", requestBody, (SimpleCallback) callback);
            }
        } else {
            throw new IllegalArgumentException(" id should not be null!");
        }
    }

    /**
     * Sends one entity per distinct name, in first-seen order, in a single request whose entities
     * all share one timestamp as createTime, updateTime and version. For example, ["a","b","a"]
     * with extractFirstAsParent gives parent a and list [b]; without it, list [a,b] and a null
     * parent.
     */
    public <T> void addVertexList(String org, List<String> list, boolean extractFirstAsParent, String creator, ResponseCallback<T> callback) {
        ArrayList<PureVertexEntity> vertexEntities = new ArrayList<>();
        Set<String> names = new HashSet<>();
        PureVertexEntity parent = null;
        long createTime = System.currentTimeMillis();
        String owner = CacheManager.getInstance().getUid();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i);
            // Duplicates are matched on the name as passed in, before title substitution, and a
            // repeat never asks for an id.
            if (!names.contains(name)) {
                names.add(name);
                PureVertexEntity entity = new PureVertexEntity();
                String id = CacheManager.getInstance().takeId();
                if (!StringUtils.isBlank(id)) {
                    entity.id = id;
                    entity.owner = owner;
                    entity.org = org;
                    // creator is overwritten on the first blank check, so every later entity
                    // reuses the same resolved value.
                    if (StringUtils.isBlank(creator)) {
                        creator = owner;
                    }
                    entity.creator = creator;
                    entity.env = "";
                    // the title label is stored under its canonical name
                    if (name.equals(FavoriteChainLabels.TITLE)) {
                        name = FavoriteChainLabels.NAME;
                    }
                    entity.name = name;
                    entity.typ = VertexHelper.resolveCmdType(name, "");
                    entity.data = "";
                    entity.createTime = createTime;
                    entity.updateTime = createTime;
                    entity.version = createTime;
                    // Only index 0 can become parent, and it always survives dedup because the set
                    // is empty then.
                    if (!extractFirstAsParent || i != 0) {
                        vertexEntities.add(entity);
                    } else {
                        parent = entity;
                    }
                } else {
                    // One blank id aborts the whole batch, since the request is only sent after
                    // the loop.
                    throw new IllegalArgumentException(" id should not be null!");
                }
            }
        }
        // An empty input list still sends a request, with a null parent and an empty list.
        AddVertexListRequestBody requestBody = new AddVertexListRequestBody();
        requestBody.parent = parent;
        requestBody.list = vertexEntities;
        DataManager.getInstance().update("api/vertex/v1/addVertexList", requestBody, (SimpleCallback) callback);
    }

    /**
     * Sends the ids in one request with owner and org; the list is passed through without dedup or
     * checks.
     */
    public <T> void deleteVertex(String org, List<String> idList, ResponseCallback<T> callback) {
        DeleteVertexRequestBody requestBody = new DeleteVertexRequestBody();
        requestBody.idList = idList;
        requestBody.owner = CacheManager.getInstance().getUid();
        requestBody.org = org;
        DataManager.getInstance().update("api/vertex/v1/deleteVertex", requestBody, (SimpleCallback) callback);
    }

    /**
     * isolatedOnly is sent as relevantToMe and ownOnly as onlyOwn, and findByOrg follows
     * VertexHelper.isProjectId(org).
     */
    public <T> void listVertex(String org, String name, boolean fuzzy, boolean isolatedOnly, boolean ownOnly, int sortOption, ResponseCallback<T> callback) {
        GetVertexListRequestBody getVertexListRequestBody = new GetVertexListRequestBody();
        getVertexListRequestBody.owner = CacheManager.getInstance().getUid();
        getVertexListRequestBody.org = org;
        getVertexListRequestBody.name = name;
        getVertexListRequestBody.fuzzy = fuzzy;
        getVertexListRequestBody.relevantToMe = isolatedOnly;
        getVertexListRequestBody.onlyOwn = ownOnly;
        getVertexListRequestBody.findByOrg = VertexHelper.isProjectId(org);
        getVertexListRequestBody.sortConfig = sortOption;
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertex", getVertexListRequestBody, (BaseCallback) callback);
    }

    /**
     * Fuzzy name search with the other filters off and sort option 0.
     */
    public <T> void fuzzyFindVertex(String org, String name, ResponseCallback<T> callback) {
        listVertex(org, name, true, false, false, 0, callback);
    }

    /**
     * isIsolated is passed on as ownerOnly, with filterIsolated fixed at true.
     */
    public <T> void loadIsolatedVertexList(String org, String vertexName, boolean isIsolated, ResponseCallback<T> callback) {
        loadIsolatedVertexListAdv(org, vertexName, isIsolated, true, callback);
    }

    /**
     * The raw server response never reaches callback: its list goes to a VertexFilterTask, and
     * VertexListCallback wraps the filtered result as a new success response. isolatedOnly is sent
     * true only when org is not a project id.
     */
    public <T> void loadIsolatedVertexListAdv(final String org, final String vertexName, final boolean ownerOnly, final boolean filterIsolated, final ResponseCallback<T> callback) {
        ErrorInterceptCallback interceptCallback = new ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
            @Override
            public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> t) {
                CommonResponse response = (CommonResponse) t;
                // Expects response.data to be a CommonResponseBody; its list goes to the task
                // unchanged, together with filterIsolated and true.
                List<PureVertexEntity> dataList = ((CommonResponseBody) response.data).list;
                RxUtils.runTaskNow(new VertexFilterTask(dataList, filterIsolated, true, new VertexListCallback(callback)));
            }

            @Override
            public void onErrorFallback(ErrorInfo errorInfo) {
                // Errors skip the filter and go straight to the caller.
                callback.handleError(errorInfo);
            }
        };
        listVertex(org, vertexName, true, !VertexHelper.isProjectId(org), ownerOnly, 0, interceptCallback);
    }

    /**
     * Sets fixed typ and env values; name, fuzzy and the other listVertex filters are never
     * assigned.
     */
    public <T> void listSysVertex(String org, ResponseCallback<T> callback) {
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = CacheManager.getInstance().getUid();
        requestBody.org = org;
        requestBody.typ = "fun sys()";
        requestBody.env = "sys:daily";
        requestBody.findByOrg = VertexHelper.isProjectId(org);
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertex", requestBody, (BaseCallback) callback);
    }

    /**
     * Sends one id with owner and org to the getEdge endpoint through the cached read path.
     */
    public <T> void getEdge(String org, String id, ResponseCallback<T> callback) {
        GetEdgeRequestBody getEdgeRequestBody = new GetEdgeRequestBody();
        getEdgeRequestBody.id = id;
        getEdgeRequestBody.owner = CacheManager.getInstance().getUid();
        getEdgeRequestBody.org = org;
        DataManager.getInstance().requestWithCache("api/vertex/v1/getEdge", getEdgeRequestBody, (BaseCallback) callback);
    }

    /**
     * isStart is sent as findByName; unlike listEdges, no foreigner fields are set.
     */
    public <T> void listEdge(String org, List<String> idList, boolean isStart, ResponseCallback<T> callback) {
        GetEdgeListRequestBody getEdgeListRequestBody = new GetEdgeListRequestBody();
        getEdgeListRequestBody.idList = idList;
        getEdgeListRequestBody.owner = CacheManager.getInstance().getUid();
        getEdgeListRequestBody.org = org;
        getEdgeListRequestBody.findByName = isStart;
        DataManager.getInstance().requestWithCache("api/vertex/v1/listEdge", getEdgeListRequestBody, (BaseCallback) callback);
    }

    /**
     * The edges of org that involve foreigner: created by them, or with foreignerCreateOnly unset
     * also shared with them.
     */
    public <T> void listEdges(String org, String foreigner, boolean foreignerCreateOnly, ResponseCallback<T> callback) {
        // Sets no idList or findByName, only owner, org and the two foreigner fields.
        GetEdgeListRequestBody getEdgeListRequestBody = new GetEdgeListRequestBody();
        getEdgeListRequestBody.owner = CacheManager.getInstance().getUid();
        getEdgeListRequestBody.org = org;
        getEdgeListRequestBody.foreigner = foreigner;
        getEdgeListRequestBody.foreignerCreateOnly = foreignerCreateOnly;
        DataManager.getInstance().requestWithCache("api/vertex/v1/listEdge", getEdgeListRequestBody, (BaseCallback) callback);
    }

    /**
     * Only owner and org are set, with no name, fuzzy, sort or findByOrg values as listVertex
     * sends.
     */
    public <T> void listVertexByOrg(String org, ResponseCallback<T> callback) {
        GetVertexListRequestBody getVertexListRequestBody = new GetVertexListRequestBody();
        getVertexListRequestBody.owner = CacheManager.getInstance().getUid();
        getVertexListRequestBody.org = org;
        DataManager.getInstance().requestWithCache("api/vertex/v1/listVertex", getVertexListRequestBody, (BaseCallback) callback);
    }

    /**
     * creator is always the current uid and updateTime is now, while version is the caller's
     * value. A null header or note list leaves that field unset, whereas an empty list sends an
     * empty one; both replace flags are sent either way.
     */
    public <T> void updateVertex(String org, String id, String name, String data, long version, List<String> addToHeader, boolean replaceAll, List<String> addToNoteHeader, boolean replaceAllNotes, ResponseCallback<T> callback) {
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = CacheManager.getInstance().getUid();
        requestBody.org = org;
        requestBody.creator = CacheManager.getInstance().getUid();
        requestBody.name = name;
        requestBody.data = data;
        requestBody.version = version;
        requestBody.updateTime = System.currentTimeMillis();
        if (addToHeader != null) {
            // The LazyIterator loop feeds each name, in list order, through ChildNameCollector
            // into this fresh list.
            RealmList<StringValueEntity> children = new RealmList<>();
            Iterator it = new LazyIterator(addToHeader);
            com.annimon.stream.function.Consumer consumer = new ChildNameCollector(children);
            while (it.hasNext()) {
                consumer.accept(it.next());
            }
            requestBody.children = children;
        }
        requestBody.replaceChildren = replaceAll;
        if (addToNoteHeader != null) {
            // The same pattern for note names, kept in a separate list sent as noteChildren.
            RealmList<StringValueEntity> notes = new RealmList<>();
            Iterator it2 = new LazyIterator(addToNoteHeader);
            com.annimon.stream.function.Consumer noteConsumer = new NoteNameCollector(notes);
            while (it2.hasNext()) {
                noteConsumer.accept(it2.next());
            }
            requestBody.noteChildren = notes;
        }
        requestBody.replaceNoteChildren = replaceAllNotes;
        // The negation of StringUtils.isBlank(name), so a blank name is still sent but with this
        // flag false.
        requestBody.willUpdateName = !StringUtils.isBlank(name);
        DataManager.getInstance().update("api/vertex/v1/updateVertex", requestBody, (SimpleCallback) callback);
    }

    /**
     * Unlike updateVertex, this sets no name, version or willUpdateName. A null typ or data skips
     * that assignment instead of writing null into the body.
     */
    public <T> void updateVertexUrls(String org, String id, String typ, String data, List<PureVertexUrlEntity> urls, boolean replaceAll, ResponseCallback<T> callback) {
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = CacheManager.getInstance().getUid();
        requestBody.org = org;
        requestBody.creator = CacheManager.getInstance().getUid();
        if (typ != null) {
            requestBody.typ = typ;
        }
        if (data != null) {
            requestBody.data = data;
        }
        requestBody.updateTime = System.currentTimeMillis();
        // Null urls leaves vertexUrls unset, but replaceVertexUrls is still sent.
        if (urls != null) {
            RealmList<RealmVertexUrlEntity> vertexUrls = new RealmList<>();
            Iterator it = new LazyIterator(urls);
            com.annimon.stream.function.Consumer consumer = new PureUrlToRealmConverter(vertexUrls);
            while (it.hasNext()) {
                consumer.accept(it.next());
            }
            requestBody.vertexUrls = vertexUrls;
        }
        requestBody.replaceVertexUrls = replaceAll;
        DataManager.getInstance().update("api/vertex/v1/updateVertex", requestBody, (SimpleCallback) callback);
    }
}
