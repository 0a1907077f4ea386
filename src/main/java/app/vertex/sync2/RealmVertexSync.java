/*
 * Keeps vertex records in the default Realm and mirrors every record it reads or writes into
 * PureVertexCache as a PureVertexEntity, so readers of the cache see what Realm holds. Query
 * builders narrow RealmVertexEntity queries by id, owner, creator, org, env, name and type. Async
 * methods run Realm write transactions that fill holder arrays or lists, which the success
 * callback reads after commit. The static helpers take the repository as their first argument,
 * close the Realm the caller opened, and, where a callback is given, forward the outcome to it;
 * several cast a marker callback to a concrete handler type first.
 */
package app.vertex.sync2;

import android.util.ArrayMap;
import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeListRequestBody;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils.CollectionUtils;
import app.util2.ListUtils;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import app.net.errors.SimpleCallback;
import app.vertex.edge.AddEdgeListHandler;
import app.vertex.edge.AddEdgeListResult;
import app.vertex.edge.MoveEdgeHandler;
import app.vertex.edge.MoveEdgeResult;
import app.vertex.edge.RemoveEdgeHandler;
import app.vertex.edge.RemoveEdgeListHandler;
import app.vertex.edge.RemoveEdgeListResult;
import app.vertex.edge.RemoveEdgeResult;
import app.vertex.remote.AddVertexListService;
import app.vertex.remote.AddVertexListTask;
import app.vertex.remote.AddVertexTask;
import app.vertex.remote.VertexRemoteService;
import app.vertex.sync.RealmVertexRepository;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import app.core.data.store.db.realm.migration.StringValueEntity;
import app.rxutil.RxUtils;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmVertexSync {

    /**
     * Log tag used for the child-resolution messages in handleFindAllIncludeChildren.
     */
    public static final String TAG = "w5";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance never sees a partly
     * built instance.
     */
    public static volatile RealmVertexSync instance;

    /**
     * Lazily creates the single shared repository with double-checked locking; the instance holds
     * no fields, so sharing it across threads adds no shared state.
     */
    public static RealmVertexSync getInstance() {
        // The unlocked check skips the monitor once the instance exists.
        if (instance == null) {
            synchronized (RealmVertexSync.class) {
                // Checked again under the lock because two threads may both have passed the first
                // check; only the first of them constructs.
                if (instance == null) {
                    instance = new RealmVertexSync();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates with isForeignEntity false, so a probe whose org is a project id gets no creator
     * filter.
     */
    public static RealmQuery buildQueryForEntity(RealmVertexSync repository, io.realm.Realm realm, RealmVertexEntity entity,
                                           boolean isStringEqualMatch) {
        return repository.buildOwnerOrgQuery(realm, entity, isStringEqualMatch, false);
    }

    /**
     * Empties only the vertexUrls list of the entity, through RecordCacheUtil; the other lists are
     * left as they are.
     */
    public static void closeVertexUrls(RealmVertexSync repository, RealmVertexEntity entity) {
        RecordCacheUtil.clearList(entity.realmGet$vertexUrls());
    }

    /**
     * Completion step of a local fetch: closes the Realm, then posts the list through
     * RealmVertexRepository.postFetch according to the callback's keyword, refresh and
     * notify-on-empty settings.
     */
    public static void fetchFromLocal(RealmVertexSync repository, io.realm.Realm realm, ValueHolderCallback callback,
                                         boolean success, List list) {
        // Guarded so a Realm already closed elsewhere is not closed a second time; the other
        // notify helpers close without this check.
        if (!realm.isClosed()) {
            realm.close();
        }
        if (callback != null) {
            // Every callback passed here must be a RealmVertexRepository.LocalFetchCallback, or the
            // cast throws.
            RealmVertexRepository.LocalFetchCallback fetchCallback = (RealmVertexRepository.LocalFetchCallback) callback;
            if (success) {
                // On success the list must be non-null, since its size is read here before
                // anything else.
                LogUtils.log(Log.WARN, RealmVertexRepository.TAG10, new StringBuilder("fetchFromLocal: list=").append(list.size()));
                // Despite its name, this flag holds whether the fetcher wants a refresh for this
                // request and keyword.
                boolean fetched = fetchCallback.fetcher.isNeedRefresh(fetchCallback.request, fetchCallback.keyword);
                // The && binds before ||, so this posts when the keyword is empty and no refresh
                // is due, or when the list has items. For example, keyword "", no refresh and an
                // empty list posts the empty list, while keyword "abc" with an empty list falls
                // through to the next branch.
                if (!StringUtils.isNotEmpty(fetchCallback.keyword) && !fetched || !CollectionUtils.isEmpty(list)) {
                    RealmVertexRepository.postFetch(fetchCallback.fetcher, true, list, fetchCallback.callback);
                } else if (fetchCallback.notifyOnEmpty) {
                    RealmVertexRepository.postFetch(fetchCallback.fetcher, true, list, fetchCallback.callback);
                }
            } else {
                // Failure always reaches the caller, with a null list.
                RealmVertexRepository.postFetch(fetchCallback.fetcher, false, null, fetchCallback.callback);
            }
        }
    }

    /**
     * Turns one stored vertex into an EdgeEntity, copying its fields and flattening each
     * StringValueEntity list to plain strings. It caches the vertex, then resolves each child and
     * note-child id against Realm, and appends the EdgeEntity to list. When entity is null nothing
     * is appended.
     */
    public static void handleFindAllIncludeChildren(RealmVertexSync repository, RealmVertexEntity entity,
                                                          List list) {
        EdgeEntity edgeEntity;
        if (entity != null) {
            edgeEntity = new EdgeEntity();
            edgeEntity.id = entity.realmGet$id();
            edgeEntity.owner = entity.realmGet$owner();
            edgeEntity.org = entity.realmGet$org();
            edgeEntity.creator = entity.realmGet$creator();
            edgeEntity.env = entity.realmGet$env();
            edgeEntity.name = entity.realmGet$name();
            edgeEntity.typ = entity.realmGet$typ();
            edgeEntity.data = entity.realmGet$data();
            edgeEntity.sharedCount = entity.realmGet$sharedCount();
            io.realm.RealmList<StringValueEntity> donees = entity.realmGet$donees();
            // An empty or null donee list leaves edgeEntity.donees unset rather than an empty
            // list; the same holds for the child, note-child and URL lists below.
            if (CollectionUtils.isNotEmpty(donees)) {
                edgeEntity.donees = new ArrayList<>(donees.size());
                for (StringValueEntity donee : donees) {
                    edgeEntity.donees.add(donee.realmGet$value());
                }
            }
            edgeEntity.version = entity.realmGet$version();
            edgeEntity.createTime = entity.realmGet$createTime();
            edgeEntity.updateTime = entity.realmGet$updateTime();
            edgeEntity.sharedTime = entity.realmGet$sharedTime();
            io.realm.RealmList<StringValueEntity> children = entity.realmGet$children();
            if (CollectionUtils.isNotEmpty(children)) {
                edgeEntity.childIdList = new ArrayList<>(children.size());
                for (StringValueEntity child : children) {
                    edgeEntity.childIdList.add(child.realmGet$value());
                }
            }
            io.realm.RealmList<StringValueEntity> noteChildren = entity.realmGet$noteChildren();
            if (CollectionUtils.isNotEmpty(noteChildren)) {
                edgeEntity.noteChildIdList = new ArrayList<>(noteChildren.size());
                for (StringValueEntity noteChild : noteChildren) {
                    edgeEntity.noteChildIdList.add(noteChild.realmGet$value());
                }
            }
            io.realm.RealmList<RealmVertexUrlEntity> vertexUrls = entity.realmGet$vertexUrls();
            if (CollectionUtils.isNotEmpty(vertexUrls)) {
                edgeEntity.vertexUrls = new ArrayList<>(vertexUrls.size());
                for (RealmVertexUrlEntity vertexUrl : vertexUrls) {
                    // Each stored URL becomes a detached PureVertexUrlEntity, so the EdgeEntity
                    // holds no managed Realm objects.
                    PureVertexUrlEntity pureUrl = new PureVertexUrlEntity(vertexUrl.realmGet$url(),
                            vertexUrl.realmGet$urlName());
                    edgeEntity.vertexUrls.add(pureUrl);
                }
            }
            edgeEntity.remark = entity.realmGet$remark();
            edgeEntity.remarkUpdateTime = entity.realmGet$remarkUpdateTime();
        } else {
            edgeEntity = null;
        }
        // The parent is written to the cache before its children, so the cache holds the parent
        // even when a child lookup follows.
        PureVertexEntity pureEntity = EntityConverter.toPureVertex(entity);
        PureVertexCache.getInstance().putVertex(pureEntity);
        if (edgeEntity != null) {
            List<String> childIdList = edgeEntity.childIdList;
            String childLogMessage = "handleFindAllIncludeChildren: childIdList=" + childIdList
                    + " edgeEntity.name=" + edgeEntity.name;
            if (CollectionUtils.isNotEmpty(childIdList)) {
                // Keyed by id so children can be read back in the order of childIdList, whatever
                // order Realm returns them in.
                ArrayMap<String, RealmVertexEntity> childMap = new ArrayMap<>(childIdList.size());
                // A fresh default Realm is opened for the lookup; copyFromRealm detaches the
                // results so they stay readable after the close just below.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                List<RealmVertexEntity> childVertexEntityList =
                        realm.copyFromRealm(repository.buildChildIdsQuery(realm, entity, false).findAll());
                realm.close();
                LogUtils.log(Log.VERBOSE, TAG, app.util.text.StringHelper.concatObject("handleFindAllIncludeChildrenResult: childVertexEntityList=",
                        childVertexEntityList));
                if (CollectionUtils.isNotEmpty(childVertexEntityList)) {
                    for (RealmVertexEntity childVertex : childVertexEntityList) {
                        childMap.put(childVertex.realmGet$id(), childVertex);
                    }
                }
                // Walks the stored order of ids; an id listed twice is processed twice.
                for (String childId : childIdList) {
                    RealmVertexEntity childVertex = childMap.get(childId);
                    if (childVertex != null) {
                        // Found children go through loadPureVertex, which reuses the cached copy
                        // when its version is current.
                        repository.loadPureVertex(childVertex, false);
                        continue;
                    }
                    // An id with no stored vertex gets a placeholder marked as deleted, owned and
                    // scoped like the parent, so cache readers can tell a removed child from an
                    // unknown one.
                    repository.createDeletedVertex(childId, entity.realmGet$owner(), entity.realmGet$creator(),
                            entity.realmGet$org());
                }
            }
            List<String> noteChildIdList = edgeEntity.noteChildIdList;
            String noteLogMessage = "handleFindAllIncludeChildrenResult: noteChildIdList=" + noteChildIdList
                    + " edgeEntity.name=" + edgeEntity.name;
            // Same resolution as for children, over the note-child ids, with the note flag set on
            // the query.
            if (CollectionUtils.isNotEmpty(noteChildIdList)) {
                ArrayMap<String, RealmVertexEntity> noteChildMap = new ArrayMap<>(noteChildIdList.size());
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                List<RealmVertexEntity> noteChildVertexEntityList =
                        realm.copyFromRealm(repository.buildChildIdsQuery(realm, entity, true).findAll());
                realm.close();
                if (CollectionUtils.isNotEmpty(noteChildVertexEntityList)) {
                    for (RealmVertexEntity noteChildVertex : noteChildVertexEntityList) {
                        noteChildMap.put(noteChildVertex.realmGet$id(), noteChildVertex);
                    }
                }
                for (String noteChildId : noteChildIdList) {
                    RealmVertexEntity noteChildVertex = noteChildMap.get(noteChildId);
                    if (noteChildVertex != null) {
                        repository.loadPureVertex(noteChildVertex, false);
                        continue;
                    }
                    repository.createDeletedVertex(noteChildId, entity.realmGet$owner(), entity.realmGet$creator(),
                            entity.realmGet$org());
                }
            }
            // Appended only after both child lists are resolved, so the caller's list never holds
            // an entity whose children are still missing from the cache.
            list.add(edgeEntity);
        }
    }

    /**
     * Closes the Realm before calling back, so the callback must not touch managed objects from
     * that Realm; list is passed as given.
     */
    public static void notifyEdgeListResult(RealmVertexSync repository, io.realm.Realm realm, EdgeListCallback callback,
                                            boolean success, List list) {
        realm.close();
        if (callback != null) {
            callback.onResult(success, list);
        }
    }

    /**
     * Same shape as notifyEdgeListResult, for a single vertex result.
     */
    public static void notifyVertexResult(RealmVertexSync repository, io.realm.Realm realm, VertexResultCallback callback,
                                          boolean success, PureVertexEntity entity) {
        realm.close();
        if (callback != null) {
            callback.onResult(success, entity);
        }
    }

    /**
     * Wraps the single id in a mutable list so it takes the same insertion path as a batch.
     */
    public static void addChild(RealmVertexSync repository, RealmVertexEntity vertex, String childId,
                                String afterChildId) {
        repository.addChildren(vertex, new ArrayList<>(Arrays.asList(new String[]{childId})), afterChildId);
    }

    /**
     * Single-id form of addNoteChildren.
     */
    public static void addNoteChild(RealmVertexSync repository, RealmVertexEntity vertex, String childId,
                                    String afterChildId) {
        repository.addNoteChildren(vertex, new ArrayList<>(Arrays.asList(new String[]{childId})), afterChildId);
    }

    /**
     * Completion step of the add-edge-list transaction: closes the Realm and passes a converted
     * copy of every child in the request body to AddEdgeListResult.
     */
    public static void addEdgeList(RealmVertexSync repository, io.realm.Realm realm, AddEdgeCallback callback,
                                               boolean success, PureVertexEntity entity) {
        realm.close();
        if (callback != null) {
            // callback must be an AddEdgeListHandler.SaveCallback, or the cast throws; its request
            // body must carry a non-null child list.
            AddEdgeListHandler.SaveCallback saveCallback = (AddEdgeListHandler.SaveCallback) callback;
            AddEdgeListRequestBody body = saveCallback.requestBody;
            String parentId = body.parentId;
            List<RealmVertexEntity> childVertexEntityList = body.childVertexEntityList;
            boolean aboutNote = body.aboutNote;
            // The result is built from the request body's child list, not from the entity
            // argument. It gets one vertex per child, as the add-edge-list callers read it.
            ArrayList list = new ArrayList<>(childVertexEntityList.size());
            for (RealmVertexEntity childVertex : childVertexEntityList) {
                list.add(EntityConverter.toPureVertex(childVertex));
            }
            AddEdgeListHandler handler = saveCallback.handler;
            SimpleCallback dataCallback = saveCallback.callback;
            // The success flag is passed on unchanged, so on failure the handler still receives
            // the converted children.
            RxUtils.runAsync(new AddEdgeListResult(handler, success, list, dataCallback));
        }
    }

    /**
     * Completion step of a single insert: closes the Realm, logs the entity and hands the outcome
     * to AddVertexTask.
     */
    public static void updateToLocal(RealmVertexSync repository, io.realm.Realm realm, InsertEntityCallback callback,
                                          boolean success, PureVertexEntity entity) {
        realm.close();
        if (callback != null) {
            // callback must be a VertexRemoteService.InsertCallback, or the cast throws.
            VertexRemoteService.InsertCallback insertCallback = (VertexRemoteService.InsertCallback) callback;
            LogUtils.log(Log.INFO, VertexRemoteService.TAG, new StringBuilder("updateToLocal onInsert: entity=").append(entity));
            VertexRemoteService service = insertCallback.service;
            SimpleCallback dataCallback = insertCallback.callback;
            RxUtils.runAsync(new AddVertexTask(service, success, entity, dataCallback));
        }
    }

    /**
     * Completion step of removing a vertex from several parents; callback must be a
     * RemoveEdgeListHandler.SaveCallback, or the cast throws.
     */
    public static void notifyChildrenUpdated(RealmVertexSync repository, io.realm.Realm realm,
                                                  ChildUpdateCallback callback, boolean success,
                                                  PureVertexEntity entity, List list) {
        realm.close();
        if (callback != null) {
            RemoveEdgeListHandler.SaveCallback saveCallback = (RemoveEdgeListHandler.SaveCallback) callback;
            RemoveEdgeListHandler handler = saveCallback.handler;
            SimpleCallback dataCallback = saveCallback.callback;
            RxUtils.runAsync(new RemoveEdgeListResult(handler, success, entity, list, dataCallback));
        }
    }

    /**
     * Completion step of removing a vertex from one parent; callback must be a
     * RemoveEdgeHandler.SaveCallback, or the cast throws.
     */
    public static void notifyNoteChildrenUpdated(RealmVertexSync repository, io.realm.Realm realm,
                                              NoteChildSaveCallback callback, boolean success,
                                              PureVertexEntity entity, List list) {
        realm.close();
        if (callback != null) {
            RemoveEdgeHandler.SaveCallback saveCallback = (RemoveEdgeHandler.SaveCallback) callback;
            RemoveEdgeHandler handler = saveCallback.handler;
            SimpleCallback dataCallback = saveCallback.callback;
            RxUtils.runAsync(new RemoveEdgeResult(handler, success, entity, list, dataCallback));
        }
    }

    /**
     * Builds an unsaved probe entity holding only id, name, owner and org, and returns the first
     * exact match. Blank fields add no condition, so an all-blank probe matches any vertex whose
     * org starts with "ID#". The result is managed and only usable while realm is open; it is null
     * when nothing matches.
     */
    public static RealmVertexEntity findVertex(RealmVertexSync repository, io.realm.Realm realm, String id, String name,
                                               String owner, String org) {
        RealmVertexEntity entity = new RealmVertexEntity();
        entity.realmSet$id(id);
        entity.realmSet$name(name);
        entity.realmSet$owner(owner);
        entity.realmSet$org(org);
        return repository.buildOwnerOrgQuery(realm, entity, false, false).findFirst();
    }

    /**
     * Completion step of a move between parents; callback must be a MoveEdgeHandler.SaveCallback,
     * or the cast throws. entity and otherEntity are the source and target parents.
     */
    public static void notifyPairResult(RealmVertexSync repository, io.realm.Realm realm, ChildSaveCallback callback,
                                            boolean success, List list, PureVertexEntity entity,
                                            PureVertexEntity otherEntity) {
        realm.close();
        if (callback != null) {
            MoveEdgeHandler.SaveCallback saveCallback = (MoveEdgeHandler.SaveCallback) callback;
            MoveEdgeHandler handler = saveCallback.handler;
            SimpleCallback dataCallback = saveCallback.callback;
            RxUtils.runAsync(new MoveEdgeResult(handler, success, entity, otherEntity, list, dataCallback));
        }
    }

    /**
     * Removes the child from every parent in scope that lists entity's id among its children. It
     * stamps each changed parent with updateToVersion, re-caches it and returns the changed
     * parents. It must run inside a write transaction on realm.
     */
    public static List expungeChildren(RealmVertexSync repository, io.realm.Realm realm, RealmVertexEntity entity,
                                                 String parentId, String childId, long updateToVersion) {
        ArrayList list = new ArrayList<>();
        // The parent query matches child values by substring; removeChild then looks up the exact
        // value before removing anything.
        io.realm.RealmResults allParent = repository.buildParentQueryFor(realm, entity, false).findAll();
        String logMessage = "expungeChildrenFromParent: childId=" + childId + " allParent=" + allParent;
        if (allParent.size() > 0) {
            Iterator iterator = allParent.iterator();
            while (iterator.hasNext()) {
                RealmVertexEntity parent = (RealmVertexEntity) iterator.next();
                // Reduces to updateToVersion >= the parent's version, so a stale update is
                // skipped. With the parent at version 10, 10 or 11 updates it and 9 leaves it
                // alone.
                boolean needUpdate = !(updateToVersion <= parent.realmGet$version()
                        && updateToVersion != parent.realmGet$version());
                if (needUpdate) {
                    // delete is true, so the link row itself is removed from Realm, not just
                    // unlinked from the list.
                    repository.removeChild(parent, parentId, childId, true);
                    // Version and updateTime both take updateToVersion, so later calls with the
                    // same or an older version compare against it.
                    parent.realmSet$version(updateToVersion);
                    parent.realmSet$updateTime(updateToVersion);
                    PureVertexEntity pureEntity = EntityConverter.toPureVertex(parent);
                    // Re-cached after the version change so the cache's version check sees the new
                    // value.
                    PureVertexCache.getInstance().putVertex(pureEntity);
                    list.add(pureEntity);
                }
            }
        }
        return list;
    }

    /**
     * Note-child counterpart of expungeChildren: the same version rule, with the parent lookup
     * over noteChildren.
     */
    public static List expungeNoteChildren(RealmVertexSync repository, io.realm.Realm realm,
                                                     RealmVertexEntity entity, String parentId, String childId,
                                                     long updateToVersion) {
        ArrayList list = new ArrayList<>();
        io.realm.RealmResults allParentAboutNode = repository.buildParentQueryFor(realm, entity, true).findAll();
        String logMessage = "expungeNoteChildrenFromParent: childId=" + childId + " allParentAboutNode="
                + allParentAboutNode;
        if (allParentAboutNode.size() > 0) {
            Iterator iterator = allParentAboutNode.iterator();
            while (iterator.hasNext()) {
                RealmVertexEntity parent = (RealmVertexEntity) iterator.next();
                // Same rule as for children: the parent is changed only when updateToVersion is at
                // least its stored version.
                boolean needUpdate = !(updateToVersion <= parent.realmGet$version()
                        && updateToVersion != parent.realmGet$version());
                if (needUpdate) {
                    repository.removeNoteChild(parent, parentId, childId, true);
                    parent.realmSet$version(updateToVersion);
                    parent.realmSet$updateTime(updateToVersion);
                    PureVertexEntity pureEntity = EntityConverter.toPureVertex(parent);
                    PureVertexCache.getInstance().putVertex(pureEntity);
                    list.add(pureEntity);
                }
            }
        }
        return list;
    }

    /**
     * Empties all four lists of the entity (donees, children, note children, URLs) through
     * RecordCacheUtil, leaving scalar fields untouched.
     */
    public static void clearVertexLists(RealmVertexSync repository, RealmVertexEntity entity) {
        RecordCacheUtil.clearList(entity.realmGet$donees());
        RecordCacheUtil.clearList(entity.realmGet$children());
        RecordCacheUtil.clearList(entity.realmGet$noteChildren());
        RecordCacheUtil.clearList(entity.realmGet$vertexUrls());
    }

    /**
     * On failure the three lists arrive as null; on success the caller's lists are passed through.
     */
    public static void notifyDeleteResult(RealmVertexSync repository, io.realm.Realm realm, DeleteCallback callback,
                                          boolean success, List vertices, List connections, List forceVertexList) {
        realm.close();
        if (callback != null) {
            callback.onDelete(success, vertices, connections, forceVertexList);
        }
    }

    /**
     * Completion step of a batch insert: closes the Realm, logs the list and hands the outcome to
     * AddVertexListTask.
     */
    public static void updateListToLocal(RealmVertexSync repository, io.realm.Realm realm, InsertListCallback callback,
                                              boolean success, List list) {
        realm.close();
        if (callback != null) {
            // callback must be an AddVertexListService.InsertCallback, or the cast throws.
            AddVertexListService.InsertCallback insertCallback = (AddVertexListService.InsertCallback) callback;
            LogUtils.log(Log.INFO, AddVertexListService.TAG, new StringBuilder("updateToLocal onInsert: list=").append(list));
            AddVertexListService service = insertCallback.service;
            SimpleCallback dataCallback = insertCallback.callback;
            RxUtils.runAsync(new AddVertexListTask(service, success, list, dataCallback));
        }
    }

    /**
     * Empties only the donee list of the entity.
     */
    public static void clearDonees(RealmVertexSync repository, RealmVertexEntity entity) {
        RecordCacheUtil.clearList(entity.realmGet$donees());
    }

    /**
     * Empties only the children list; note children are kept.
     */
    public static void clearChildren(RealmVertexSync repository, RealmVertexEntity entity) {
        RecordCacheUtil.clearList(entity.realmGet$children());
    }

    /**
     * Fixed-profile query for one probe entity: exact owner, creator only outside project orgs
     * (unless foreign), no donee branch, no child or relation conditions and no sort.
     */
    public final RealmQuery<RealmVertexEntity> buildOwnerOrgQuery(final io.realm.Realm realm, final RealmVertexEntity entity,
                                                                  final boolean isStringEqualMatch,
                                                                  boolean isForeignEntity) {
        final boolean isProjectId = VertexHelper.isProjectId(entity.realmGet$org());
        boolean isOwnerMatch = false;
        boolean isCreatorMatch = true;
        final boolean checkChildren = false;
        final boolean requireRelations = false;
        final List<String> ownerList = null;
        boolean checkRelation = false;
        int sortType = 0;
        // isOwnerMatch is passed for both owner flags, and both are false, so the owner test is
        // the plain equality or substring branch.
        final RealmQuery<RealmVertexEntity> query = this.buildFullQuery(realm, entity, isStringEqualMatch, checkChildren, isOwnerMatch, isOwnerMatch, requireRelations, ownerList, isProjectId, isCreatorMatch, checkRelation, sortType, isForeignEntity);

        return query;
    }

    /**
     * Builds a query that ANDs one condition per non-blank probe field. isStringEqualMatch turns
     * each exact match into a substring match. Name is compared case-insensitively and every other
     * field case-sensitively.
     */
    public final RealmQuery<RealmVertexEntity> buildFullQuery(final io.realm.Realm realm, final RealmVertexEntity entity,
                                                              final boolean isStringEqualMatch, boolean checkChildren,
                                                              boolean isOwnerMatch, boolean isOwnerMatchIncludeChildForCreator,
                                                              boolean requireRelations, final List<String> ownerList,
                                                              boolean isProjectId, boolean isCreatorMatch, boolean checkRelation, int sortType, boolean isForeignEntity) {
        final RealmQuery<RealmVertexEntity> query = app.util.text.StringHelper.createRealmQuery(realm, realm, RealmVertexEntity.class);

        // A blank id adds no condition, so the query then spans every id in scope.
        if (!StringUtils.isBlank(entity.realmGet$id())) {
            if (isStringEqualMatch) {
                query.contains("id", entity.realmGet$id(), Case.SENSITIVE);
            } else {
                query.equalTo("id", entity.realmGet$id(), Case.SENSITIVE);
            }
        }

        // A non-empty ownerList restricts org to its values and makes the probe's own org ignored
        // further down.
        if (CollectionUtils.isNotEmpty(ownerList)) {
            query.in("org", ownerList.toArray(new String[0]));
        }

        // With isOwnerMatch the owner must also be the creator. When the second flag is false, a
        // vertex also matches if the owner appears in its donees and still owns it.
        if (isOwnerMatch) {
            if (!StringUtils.isBlank(entity.realmGet$owner())) {
                if (isOwnerMatchIncludeChildForCreator) {
                    query.equalTo("creator", entity.realmGet$owner(), Case.SENSITIVE);
                    query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
                } else {
                    // Inside the group, consecutive conditions are ANDed and or() splits them, so
                    // this reads (creator = o and owner = o) or (donees contain o and owner = o).
                    query.beginGroup();
                    query.equalTo("creator", entity.realmGet$owner(), Case.SENSITIVE);
                    query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
                    query.or();
                    // Substring match over the donee values, so an owner id contained in a longer
                    // donee id also matches.
                    query.contains("donees.value", entity.realmGet$owner(), Case.SENSITIVE);
                    query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
                    query.endGroup();
                }
            }
        } else {
            if (!StringUtils.isBlank(entity.realmGet$owner())) {
                if (isStringEqualMatch) {
                    query.contains("owner", entity.realmGet$owner(), Case.SENSITIVE);
                } else {
                    query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
                }
            }
        }

        // Org scope: a project-id org must match (exactly, or by substring), any other non-blank
        // org widens to all orgs beginning with "ID#", and a blank org adds no condition.
        if (CollectionUtils.isEmpty(ownerList)) {
            if (!StringUtils.isBlank(entity.realmGet$org())) {
                if (isProjectId) {
                    if (isStringEqualMatch) {
                        query.contains("org", entity.realmGet$org(), Case.SENSITIVE);
                    } else {
                        query.equalTo("org", entity.realmGet$org(), Case.SENSITIVE);
                    }
                } else {
                    query.beginsWith("org", "ID#");
                }
            }
        }

        // The creator filter is skipped for project orgs unless the entity is foreign, since
        // isProjectId comes from the probe's org.
        if (isCreatorMatch && (!isProjectId || isForeignEntity)) {
            if (!StringUtils.isBlank(entity.realmGet$creator())) {
                if (isStringEqualMatch) {
                    query.contains("creator", entity.realmGet$creator(), Case.SENSITIVE);
                } else {
                    query.equalTo("creator", entity.realmGet$creator(), Case.SENSITIVE);
                }
            }
        }

        if (!StringUtils.isBlank(entity.realmGet$env())) {
            if (isStringEqualMatch) {
                query.contains("env", entity.realmGet$env(), Case.SENSITIVE);
            } else {
                query.equalTo("env", entity.realmGet$env(), Case.SENSITIVE);
            }
        }

        if (!StringUtils.isBlank(entity.realmGet$name())) {
            if (isStringEqualMatch) {
                query.contains("name", entity.realmGet$name(), Case.INSENSITIVE);
            } else {
                query.equalTo("name", entity.realmGet$name(), Case.INSENSITIVE);
            }
        }

        if (!StringUtils.isBlank(entity.realmGet$typ())) {
            if (isStringEqualMatch) {
                query.contains("typ", entity.realmGet$typ(), Case.SENSITIVE);
            } else {
                query.equalTo("typ", entity.realmGet$typ(), Case.SENSITIVE);
            }
        }

        // checkRelation takes precedence over checkChildren; the vertex qualifies if its name
        // equals the favorite-chain keyword or it has children.
        if (checkRelation) {
            final String keyword = FavoriteChainLabels.favoriteChainKeyword;
            query.beginGroup();
            query.equalTo("name", keyword, Case.SENSITIVE);
            query.or();
            query.isNotEmpty("children");
            query.endGroup();
        } else {
            if (checkChildren) {
                query.isNotEmpty("children");
            }
        }

        // Requires the vertex to have no children, no note children and no donees.
        if (requireRelations) {
            query.isEmpty("children");
            query.isEmpty("noteChildren");
            query.isEmpty("donees");
        }

        // Only -1 (newest first) and 1 (oldest first) sort by updateTime; any other value leaves
        // Realm's order.
        if (sortType == -1) {
            query.sort("updateTime", Sort.DESCENDING);
        } else if (sortType == 1) {
            query.sort("updateTime", Sort.ASCENDING);
        }

        return query;
    }



    /**
     * Must be called inside a write transaction on realm, as insertOrUpdate requires. The cached
     * copy is flagged isLocalNew, which loadPureVertex clears the next time it serves this vertex
     * from the cache.
     */
    public PureVertexEntity insertVertex(io.realm.Realm realm, RealmVertexEntity entity) {
        realm.insertOrUpdate(entity);
        // cache
        PureVertexEntity pureVertexEntity = EntityConverter.toPureVertex(entity);
        pureVertexEntity.isLocalNew = true;
        PureVertexCache.getInstance().putVertex(pureVertexEntity);
        return pureVertexEntity;
    }

    /**
     * Looks up vertices by id, or by name when isNameQuery is set, within the owner and org scope
     * of buildIdsQuery.
     */
    public io.realm.RealmResults<RealmVertexEntity> queryVertices(List<String> vertexIdList, String owner, String orgId, boolean isNameQuery) {
        io.realm.Realm realm1 = io.realm.Realm.getDefaultInstance();
        final io.realm.RealmResults<RealmVertexEntity> repoVertexEntityList = this.buildIdsQuery(realm1, vertexIdList, owner, orgId, isNameQuery)
                .findAll();
        realm1.close();
        return repoVertexEntityList;
    }

    /**
     * Builds a cache-only placeholder for a vertex with no stored record; nothing is written to
     * Realm. Its data is the JSON of a map from "g.flag" to a one-item list, giving
     * {"g.flag":["vertex_status_delete_test"]}.
     */
    public final PureVertexEntity createDeletedVertex(String vertexId, String owner, String creator, String org) {
        PureVertexEntity returnEntity = new PureVertexEntity();
        returnEntity.id = vertexId;
        returnEntity.owner = owner;
        returnEntity.creator = creator;
        returnEntity.org = org;
        final HashMap<String, ArrayList<String>> data = new HashMap<>();
        final ArrayList<String> dataFlags = new ArrayList<>();
        dataFlags.add("vertex_status_delete_test");
        data.put("g.flag", dataFlags);
        returnEntity.data = com.alibaba.fastjson.JSON.toJSONString(data);
        PureVertexCache.getInstance().putVertex(returnEntity);
        return returnEntity;
    }

    /**
     * Returns the cached copy when the cache reports no update is needed for this id and version
     * and indent is false; otherwise it converts the record and re-caches it. indent true always
     * rebuilds from Realm.
     */
    public final PureVertexEntity loadPureVertex(final RealmVertexEntity repoVertexEntity, boolean indent) {
        // The cache is grouped by a key derived from the record's org, so the same id under
        // another org is a separate entry.
        final String cacheKey = VertexHelper.resolveRealmOrgKey(repoVertexEntity);
        PureVertexEntity returnEntity;
        if (!PureVertexCache.getInstance().shouldUpdate(cacheKey, repoVertexEntity.realmGet$id(), repoVertexEntity.realmGet$version()) && !indent) {
            returnEntity = PureVertexCache.getInstance().getVertex(cacheKey, repoVertexEntity.realmGet$id());
            // A vertex first served after insertVertex loses its isLocalNew flag, and the cleared
            // copy is written back to its group.
            if (returnEntity.isLocalNew) {
                returnEntity.isLocalNew = false;
                PureVertexCache.getInstance().putVertexToGroup(cacheKey, returnEntity, true);
            }
        } else {
            returnEntity = EntityConverter.toPureVertex(repoVertexEntity);
            PureVertexCache.getInstance().putVertex(returnEntity);
        }
        return returnEntity;
    }

    /**
     * Finds the stored vertices whose ids are listed in the entity's children, or its note
     * children when isNote is set, under the same owner and org scope.
     */
    public final RealmQuery<RealmVertexEntity> buildChildIdsQuery(final io.realm.Realm realm, RealmVertexEntity entity, boolean isNote) {
        final RealmQuery<RealmVertexEntity> query = app.util.text.StringHelper.createRealmQuery(realm, realm, RealmVertexEntity.class);
        // Each StringValueEntity is mapped to its string value; an empty list becomes an empty id
        // array.
        query.in("id", !isNote ?
                (CollectionUtils.isNotEmpty(entity.realmGet$children()) ? ((List<String>) com.annimon.stream.Stream.of(entity.realmGet$children()).map(ValueExtractor.INSTANCE).collect(com.annimon.stream.Collectors.toList()))
                        .toArray(new String[0]) : new String[0])
                :
                (CollectionUtils.isNotEmpty(entity.realmGet$noteChildren()) ? ((List<String>) com.annimon.stream.Stream.of(entity.realmGet$noteChildren()).map(NoteChildValueExtractor.INSTANCE).collect(com.annimon.stream.Collectors.toList()))
                        .toArray(new String[0]) : new String[0]));
        if (!StringUtils.isBlank(entity.realmGet$owner())) {
            query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
        }
        // A project-id org must match exactly; any other org, blank included, widens to every org
        // beginning with "ID#".
        if (VertexHelper.isProjectId(entity.realmGet$org())) {
            query.equalTo("org", entity.realmGet$org(), Case.SENSITIVE);
        } else {
            query.beginsWith("org", "ID#");
        }
        return query;
    }

    /**
     * Finds vertices whose children, or note children when findAboutNode is set, contain the
     * entity's id as a substring. A blank id adds no id condition, so every vertex in the owner
     * and org scope matches.
     */
    public final RealmQuery<RealmVertexEntity> buildParentQueryFor(final io.realm.Realm realm, RealmVertexEntity entity, boolean findAboutNode) {
        final RealmQuery<RealmVertexEntity> query = app.util.text.StringHelper.createRealmQuery(realm, realm, RealmVertexEntity.class);
        if (!StringUtils.isBlank(entity.realmGet$id())) {
            if (!findAboutNode) {
                query.contains("children.value", entity.realmGet$id(), Case.SENSITIVE);
            } else {
                query.contains("noteChildren.value", entity.realmGet$id(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(entity.realmGet$owner())) {
            query.equalTo("owner", entity.realmGet$owner(), Case.SENSITIVE);
        }
        if (VertexHelper.isProjectId(entity.realmGet$org())) {
            query.equalTo("org", entity.realmGet$org(), Case.SENSITIVE);
        } else {
            query.beginsWith("org", "ID#");
        }
        return query;
    }

    /**
     * Matches the listed values against name when isName is set, else against id; owner and org
     * scope follow the same rules as the child and parent queries.
     */
    public final RealmQuery<RealmVertexEntity> buildIdsQuery(final io.realm.Realm realm, List<String> idList, String owner, String org,
                                                             boolean isName) {
        final RealmQuery<RealmVertexEntity> query = app.util.text.StringHelper.createRealmQuery(realm, realm, RealmVertexEntity.class);
        query.in(isName ? "name" : "id", CollectionUtils.isNotEmpty(idList) ? idList.toArray(new String[0]) : new String[0]);
        if (!StringUtils.isBlank(owner)) {
            query.equalTo("owner", owner, Case.SENSITIVE);
        }
        if (VertexHelper.isProjectId(org)) {
            query.equalTo("org", org, Case.SENSITIVE);
        } else {
            query.beginsWith("org", "ID#");
        }
        return query;
    }

    /**
     * Returns detached copies of the vertices that list vertexEntity's id among their children,
     * and caches each of them.
     */
    public List<RealmVertexEntity> findChildren(RealmVertexEntity vertexEntity) {
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // copyFromRealm detaches the rows, so the returned list is still usable after the close at
        // the end.
        final List<RealmVertexEntity> all = realm.copyFromRealm(this.buildParentQuery(realm, vertexEntity).findAll());
        final ArrayList<RealmVertexEntity> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(all)) {
            Iterator<RealmVertexEntity> iterator = all.iterator();
            while (iterator.hasNext()) {
                final RealmVertexEntity eachEntity = iterator.next();
                // Exact-value check on top of the substring query, so a vertex listing only a
                // longer id that contains this one is dropped.
                int i = RecordCacheUtil.indexOfValue(eachEntity.realmGet$children(), vertexEntity.realmGet$id());
                if (i >= 0) {
                    final PureVertexEntity pureEntity = EntityConverter.toPureVertex(eachEntity);
                    PureVertexCache.getInstance().putVertex(pureEntity);
                    result.add(eachEntity);
                }
            }
        }
        realm.close();
        return result;
    }

    public final RealmQuery<RealmVertexEntity> buildParentQuery(final io.realm.Realm realm, RealmVertexEntity entity) {
        return this.buildParentQueryFor(realm, entity, false);
    }

    /**
     * Inserts childIds into the vertex's children starting at afterChildId's position, keeping
     * their order; the whole list therefore lands before afterChildId. For children [a, b, c],
     * afterChildId b (index 1) and childIds [x, y], the result is [a, x, y, b, c]. When
     * afterChildId is not found, each id goes through ChildLinker instead. Must run inside a write
     * transaction for a managed vertex.
     */
    public final void addChildren(RealmVertexEntity vertex, List<String> childIds, String afterChildId) {
        // A null list is replaced first so the index lookup and inserts always have a list to work
        // on.
        if (vertex.realmGet$children() == null) {
            vertex.realmSet$children(new io.realm.RealmList<>());
        }
        if (CollectionUtils.isNotEmpty(childIds)) {
            final int index = RecordCacheUtil.indexOfValue(vertex.realmGet$children(), afterChildId);
            if (index >= 0) {
                for (int i = 0; i <childIds.size(); i++) {
                    // Offsetting by i keeps the new ids in their given order instead of reversing
                    // them.
                    vertex.realmGet$children().add(index + i, new StringValueEntity(childIds.get(i)));
                }
            } else {
                Objects.requireNonNull(childIds);
                Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(childIds);
                com.annimon.stream.function.Consumer linker = new ChildLinker(vertex);
                while (iterator.hasNext()) {
                    linker.accept(iterator.next());
                }
            }
        }
    }

    /**
     * Note-child counterpart of addChildren, with the same before-afterChildId placement and
     * ChildNoteLinker as the fallback.
     */
    public final void addNoteChildren(RealmVertexEntity vertex, List<String> childIds, String afterChildId) {
        if (vertex.realmGet$noteChildren() == null) {
            vertex.realmSet$noteChildren(new io.realm.RealmList<>());
        }
        if (CollectionUtils.isNotEmpty(childIds)) {
            final int index = RecordCacheUtil.indexOfValue(vertex.realmGet$noteChildren(), afterChildId);
            if (index >= 0) {
                for (int i = 0; i < childIds.size(); i++) {
                    vertex.realmGet$noteChildren().add(index + i, new StringValueEntity(childIds.get(i)));
                }
            } else {
                Objects.requireNonNull(childIds);
                Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(childIds);
                com.annimon.stream.function.Consumer linker = new ChildNoteLinker(vertex);
                while (iterator.hasNext()) {
                    linker.accept(iterator.next());
                }
            }
        }
    }

    /**
     * Deletes each id in one async Realm transaction through VertexDeleteByIdConsumer, which fills
     * the three lists declared below. The Realm opened here is closed in either completion
     * callback. Realm delivers those callbacks on this thread, so it needs a Looper.
     */
    public void deleteAsync(List<String> idList, String owner, String org, boolean isForeign,
                            long updateToVersion, boolean forceDeleteIsolated, final DeleteCallback callback) {
        app.util.text.StringHelper.buildListStrings("deleteAsync: idList=", idList, " owner=", owner, " org=").append(org).append(" isForeign=")
                .append(isForeign).append(" updateToVersion=").append(updateToVersion).append(" forceDeleteIsolated=")
                .append(forceDeleteIsolated).toString();
        final long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Sized from idList, so idList must be non-null. The lists are filled on the background
        // transaction thread and read in onSuccess only after commit.
        final List<List<PureVertexEntity>> deleteList = new ArrayList<>(idList.size());
        final List<List<PureVertexEntity>> deleteWithChildrenList = new ArrayList<>(idList.size());
        final List<PureVertexEntity> childList = new ArrayList<>(idList.size());
        realm.executeTransactionAsync(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                com.annimon.stream.Stream.of(idList).forEach(new VertexDeleteByIdConsumer(RealmVertexSync.this, updateToVersion, owner, org,
                        isForeign, realm, deleteList, startTime, childList, forceDeleteIsolated, deleteWithChildrenList));
            }
        }, new io.realm.Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Elapsed time in whole seconds, truncated, so runs shorter than one second give
                // 0.
                final long executeTime = (System.nanoTime() - startTime) / 1000000000L;
                // childList is reported as the vertices, deleteList as the connections and
                // deleteWithChildrenList as the force-deleted list.
                RealmVertexSync.notifyDeleteResult(RealmVertexSync.this, realm, callback, true, childList, deleteList, deleteWithChildrenList);
            }
        }, new io.realm.Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                app.util.text.StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                // On failure the callback gets null for all three lists.
                RealmVertexSync.notifyDeleteResult(RealmVertexSync.this, realm, callback, false, null, null, null);
            }
        });
    }

    /**
     * Deletes everything under the given orgs for the owner in one async transaction, with
     * updateToVersion -1 and isolated vertices force-deleted; VertexBatchTask does the work and
     * the group callbacks close the Realm.
     */
    public void deleteByUserOrGroupAsync(List<String> orgList, String owner, final DeleteCallback callback) {
        app.util.text.StringHelper.buildListStrings("deleteByUserOrGroupAsync: orgList=", orgList, " owner=", owner, " isForeign=").append(false).append(" updateToVersion=").append(-1L).append(" forceDeleteIsolated=").append(true).toString();
        long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<List<PureVertexEntity>> deleteList = new ArrayList<>();
        final List<List<PureVertexEntity>> deleteWithChildrenList = new ArrayList<>();
        final List<PureVertexEntity> childList = new ArrayList<>();

        realm.executeTransactionAsync(new VertexBatchTask(RealmVertexSync.this, orgList, -1L, owner, startTime, childList, true, deleteWithChildrenList), new GroupSuccessCallback(RealmVertexSync.this, startTime, realm, callback, childList, deleteList, deleteWithChildrenList), new GroupErrorCallback(RealmVertexSync.this, startTime, realm, callback));
    }

    /**
     * Adds childId under the parent found by id, owner and org, after nextBrotherId, as a note
     * child when aboutNote is set. The callback gets the updated parent, or null when no parent
     * matched.
     */
    public void updateAsync(String parentId, String childId, String owner, String org, String nextBrotherId,
                            boolean aboutNote, final VertexResultCallback callback) {
        // startTime is passed along so the completion callbacks can measure the transaction.
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // One-slot holder written by the transaction and read by the success callback after
        // commit; it stays null when no parent matched.
        PureVertexEntity[] result = new PureVertexEntity[1];
        realm.executeTransactionAsync(new VertexUpsertTransaction(this, parentId, owner, org, startTime, aboutNote, childId, nextBrotherId, result),
                new VertexSuccessCallback(this, startTime, realm, callback, result),
                new VertexErrorCallback(this, startTime, realm, callback));
    }

    /**
     * As updateAsync, for a list of children kept in order.
     */
    public void updateAllAsync(String parentId, List<String> childIdList, String owner, String org, String nextBrotherId,
                               boolean aboutNote, final AddEdgeCallback callback) {
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Same one-slot holder as in updateAsync, read by VertexSaveCallback after commit.
        PureVertexEntity[] result = new PureVertexEntity[1];
        realm.executeTransactionAsync(new AddChildrenTransaction(this, parentId, owner, org, startTime, aboutNote, childIdList, nextBrotherId, result),
                new VertexSaveCallback(this, startTime, realm, callback, result),
                new AddEdgeListErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Moves the vertices of idList from one parent to another. Each parent is found by id or
     * name; the about-note flags pick the child list on each side.
     */
    public void moveFromSpecifiedParentToAnotherAsync(String fromParentId, String fromParentName, String toParentId,
                                                      String toParentName, List<String> idList, String owner, String org,
                                                      boolean fromAboutNote, boolean toAboutNote, final ChildSaveCallback callback) {
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The moved vertices go into results, and the two one-slot arrays receive the source and
        // target parents for the success callback.
        List<PureVertexEntity> results = new ArrayList<>();
        PureVertexEntity[] fromEntities = new PureVertexEntity[1];
        PureVertexEntity[] toEntities = new PureVertexEntity[1];
        realm.executeTransactionAsync(new MoveVertexTransaction(this, fromParentId, fromParentName, owner, org, toParentId,
                        toParentName, idList, fromAboutNote, toAboutNote, results, fromEntities, toEntities),
                new MoveSuccessCallback(this, startTime, realm, callback, results, fromEntities, toEntities),
                new MoveErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Removes id from the parent found by parentId or parentName. The callback gets the vertex
     * and the updated parents.
     */
    public void removeInSpecifiedParentAsync(String parentId, String parentName, String id, String owner, String org,
                                             boolean aboutNote, final NoteChildSaveCallback callback) {
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // parents collects the updated parents and result the removed vertex, both filled during
        // the transaction.
        List<PureVertexEntity> parents = new ArrayList<>();
        PureVertexEntity[] result = new PureVertexEntity[1];
        realm.executeTransactionAsync(new RealmVertexSaveTransaction(this, parentId, parentName, owner, org, aboutNote, id, parents, startTime, result),
                new RemoveInParentSuccessCallback(this, startTime, realm, callback, result, parents),
                new RemoveInParentErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Removes id from every parent of parentIdList.
     */
    public void removeAllInSpecifiedParentAsync(List<String> parentIdList, String id, String owner, String org,
                                                boolean aboutNote, final ChildUpdateCallback callback) {
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Filled during the transaction with every parent updated and the vertex itself, then read
        // by VertexArraySuccessCallback.
        List<PureVertexEntity> parents = new ArrayList<>();
        PureVertexEntity[] result = new PureVertexEntity[1];
        realm.executeTransactionAsync(new VertexSaveTransaction(this, parentIdList, owner, org, aboutNote, id, parents, startTime, result),
                new VertexArraySuccessCallback(this, startTime, realm, callback, result, parents),
                new GroupDeleteErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Deletes the vertices that each member of memberIdList created in org, older than
     * updateToVersion (now when negative).
     */
    public void deleteByGroupMemberAsync(String org, List<String> memberIdList, String owner, long updateToVersion,
                                         final DeleteCallback callback) {
        long startTime = System.nanoTime();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // updatedParents and deleted are filled by the transaction; the success callback also gets
        // a fresh empty list as its third list.
        List<List<PureVertexEntity>> updatedParents = new ArrayList<>();
        List<PureVertexEntity> deleted = new ArrayList<>();
        realm.executeTransactionAsync(new VertexBatchUpdateTransaction(this, memberIdList, updateToVersion, owner, org, startTime, updatedParents, deleted),
                new VertexUpdateSuccessCallback(this, startTime, realm, callback, deleted, updatedParents, new ArrayList<>()),
                new VertexFetchErrorTask(this, startTime, realm, callback));
    }

    /**
     * Merges each given entity into Realm in one async transaction through VertexMergeConsumer,
     * which collects the merged results for the callback.
     */
    public void loadAllVertices(List<RealmVertexEntity> entities, final VertexListCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<PureVertexEntity> latestResults = new ArrayList<>();

        realm.executeTransactionAsync(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                com.annimon.stream.Stream.of(entities).forEach(new VertexMergeConsumer(RealmVertexSync.this, realm, startTime, latestResults));
            }
        }, new io.realm.Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                final long executeTime = (System.nanoTime() - startTime) / 1000000000L;
                // The Realm is closed before the callback, in both outcomes, so the callback must
                // not use managed objects from it.
                realm.close();
                if (callback != null) {
                    callback.onResult(true, latestResults);
                }
            }
        }, new io.realm.Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                app.util.text.StringHelper.printElapsedStack(System.nanoTime(), startTime, 1000000000L, error);
                realm.close();
                if (callback != null) {
                    // Failure reports a null list rather than the partial results, since the
                    // transaction was rolled back.
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Result callbacks: the success flag comes first and the payload is null on failure.
     */
    public interface VertexListCallback {
        void onResult(boolean success, List<PureVertexEntity> result);
    }

    public interface VertexResultCallback {
        void onResult(boolean success, PureVertexEntity result);
    }

    public interface EdgeListCallback {
        void onResult(boolean success, List<EdgeEntity> result);
    }

    /**
     * Marker interfaces with no methods; the static helpers cast each one to the concrete handler
     * type they expect, and any other implementation makes that cast throw.
     */
    public interface ValueHolderCallback {
    }

    public interface InsertEntityCallback {
    }

    public interface InsertListCallback {
    }

    public interface AddEdgeCallback {
    }

    /**
     * vertices, connections and forceVertexList are all null when success is false.
     */
    public interface DeleteCallback {
        void onDelete(boolean success, List<PureVertexEntity> vertices,
                      List<List<PureVertexEntity>> connections, List<List<PureVertexEntity>> forceVertexList);
    }

    public interface ChildUpdateCallback {
    }

    public interface NoteChildSaveCallback {
    }

    public interface ChildSaveCallback {
    }

    /**
     * Removes childId from the vertex's children and records the change in RelationCache. When the
     * vertex's type is the literal "fun setSecondary()", it also drops childId from the "s.2nd"
     * list in its JSON data. The data step runs even when childId was not in children. Must run
     * inside a write transaction.
     */
    public final void removeChild(RealmVertexEntity vertex, String parentId, String childId, boolean delete) {
        final int realmIndex = RecordCacheUtil.indexOfValue(vertex.realmGet$children(), childId);
        if (realmIndex >= 0) {
            // Removing from a managed RealmList only unlinks the StringValueEntity; the object
            // stays stored unless delete is set.
            StringValueEntity vertexEntity = vertex.realmGet$children().remove(realmIndex);
            if (delete) {
                vertexEntity.deleteFromRealm();
            }
            // Recorded only when something was removed.
            RelationCache.getInstance().addChild(parentId, vertex.realmGet$id(), childId);
        }

        if (!StringUtils.isBlank(vertex.realmGet$typ())) {
            if (!StringUtils.isBlank(vertex.realmGet$data()) && vertex.realmGet$typ().equals("fun setSecondary()")) {
                // The data is parsed into a map, edited and written back as a whole JSON string,
                // so the other keys in data are kept.
                final Map<String, Object> value = com.alibaba.fastjson.JSON.parseObject(vertex.realmGet$data(), new app.vertex.cache.ObjectMapTypeReference());
                final List<String> secondaryList = (List<String>) value.get("s.2nd");
                final int listIndex = ListUtils.indexOfString(secondaryList, childId);
                if (listIndex >= 0) {
                    secondaryList.remove(listIndex);
                    // Written back only when childId was present, so an unchanged list does not
                    // rewrite the data.
                    value.put("s.2nd", secondaryList);
                    vertex.realmSet$data(com.alibaba.fastjson.JSON.toJSONString(value));
                }
            }
        }
    }

    /**
     * Note-child counterpart of removeChild: removes childId from noteChildren and also deletes
     * the link object when isParent2 is set. It records the change in RelationCache through
     * addParent and does not touch the data JSON.
     */
    public final void removeNoteChild(final RealmVertexEntity vertex, final String parentId, String childId, boolean isParent2) {
        final int realmIndex = RecordCacheUtil.indexOfValue(vertex.realmGet$noteChildren(), childId);
        if (realmIndex >= 0) {
            StringValueEntity vertexEntity = vertex.realmGet$noteChildren().remove(realmIndex);
            if (isParent2) {
                vertexEntity.deleteFromRealm();
            }
            // Recorded only when childId was found; the arguments follow the same order as in
            // removeChild.
            RelationCache.getInstance().addParent(parentId, vertex.realmGet$id(), childId);
        }
    }
}
