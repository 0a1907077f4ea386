/*
 * Builds and runs Realm queries over vertex history entities and keeps an in-memory VertexCache in
 * step with them. buildFullQuery builds a query from the fields of a template entity plus a set of
 * flags. buildChildQuery finds the entities whose children or noteChildren hold the template's id.
 * The async finders open the default Realm and give one results list to both the transaction
 * object and the success object; the static handlers close that realm before they report to a
 * callback. resolveVertex and createHistory use the version and the isLocalNew flag to decide when
 * a cached pure vertex is rebuilt or reused.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import g.r.e.a.vertex.cache.VertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.list.VertexListRepository;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import g.r.e.a.vertex.request.AddVertexListHandler;

import io.realm.Case;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VertexHistoryQueries
{
    public static final String TAG;
    /**
     * Set through double-checked locking in getInstance; volatile makes the finished instance
     * visible to threads that read it outside the lock.
     */
    public static volatile VertexHistoryQueries instance;

    static {
        TAG = "j4";
    }
    
    public VertexHistoryQueries() {
    }
    
    /**
     * Uses only the template's own fields. The exact-match flag is passed through unchanged.
     * Children, donee, owner-only and empty-relation filters are all off, no id or org lists are
     * given, and favoriteChain is off. The project flag comes from whether org is a project id.
     * Creator filtering is requested, but buildFullQuery applies it only outside projects.
     */
    public static RealmQuery buildHistoryQuery(final VertexHistoryQueries vertexHistoryQueries, final io.realm.Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntity, final boolean withExactMatch) {
        return vertexHistoryQueries.buildFullQuery(realm, realmVertexHistoryEntity, withExactMatch, false, false, false, false, null, null, VertexHelper.isProjectId(realmVertexHistoryEntity.realmGet$org()), true, false);
    }
    
    /**
     * Delegates to RecordCacheUtil.indexOfValue. findChildren treats a result of 0 or more as
     * found.
     */
    public static int indexOfChild(final VertexHistoryQueries vertexHistoryQueries, final io.realm.RealmList values, final String value) {
        return RecordCacheUtil.indexOfValue(values, value);
    }
    
    /**
     * Empties the entity's donees, children, noteChildren and vertexUrls lists through
     * RecordCacheUtil.clearList and leaves its scalar fields as they are.
     */
    public static void detachHistory(final VertexHistoryQueries vertexHistoryQueries, final RealmVertexHistoryEntity realmVertexHistoryEntity) {
        RecordCacheUtil.clearList(realmVertexHistoryEntity.realmGet$donees());
        RecordCacheUtil.clearList(realmVertexHistoryEntity.realmGet$children());
        RecordCacheUtil.clearList(realmVertexHistoryEntity.realmGet$noteChildren());
        RecordCacheUtil.clearList(realmVertexHistoryEntity.realmGet$vertexUrls());
    }
    
    public static void fetchFromLocal(final VertexHistoryQueries vertexHistoryQueries, final io.realm.Realm realm, final LoadCallback loadCallback, final boolean success, final List list) {
        realm.close();
        if (loadCallback == null) {
            return;
        }
        // This cast throws ClassCastException for any LoadCallback that is not a FetchListener, so
        // callers of the async finders must pass one.
        final VertexListRepository.FetchListener listener = (VertexListRepository.FetchListener) loadCallback;
        if (success) {
            final StringBuilder sb = new StringBuilder();
            sb.append("fetchFromLocal: list=");
            sb.append(list.size());
            LogUtils.log(Log.WARN, VertexListRepository.TAG, sb);
            // The refresh check uses the listener's route and key, and its answer only matters
            // when the list is empty.
            final boolean loading = listener.outer.isNeedRefresh(listener.route, listener.key);
            VertexListRepository vertexListRepository;
            List list2;
            // Example: the key is empty or a refresh is needed, the list is empty and shouldPost
            // is false, so the method returns with no callback at all. If shouldPost is true, or
            // the list has items, or the key is set and needs no refresh, the list is dispatched
            // as a success.
            if ((StringUtils.isEmpty(listener.key) || loading) && CollectionUtils.isEmpty(list)) {
                if (!listener.shouldPost) {
                    Objects.requireNonNull(listener.outer);
                    return;
                }
                vertexListRepository = listener.outer;
                list2 = list;
            }
            else {
                vertexListRepository = listener.outer;
                list2 = list;
            }
            VertexListRepository.dispatchRequest(vertexListRepository, true, list2, listener.resultCallback);
        }
        else {
            // On failure the result callback gets false and a null list.
            VertexListRepository.dispatchRequest(listener.outer, false, null, listener.resultCallback);
        }
    }
    
    /**
     * The realm is closed first. All three lists are forwarded unchanged to the callback.
     */
    public static void insertUpdate(final VertexHistoryQueries vertexHistoryQueries, final io.realm.Realm realm, final ExecuteCallback executeCallback, final boolean success, final List list, final List list2, final List list3) {
        realm.close();
        if (executeCallback == null) {
            return;
        }
        executeCallback.execute(success, list, list2, list3);
    }
    
    /**
     * The realm is closed first. The whole list is logged before being handed to the callback.
     */
    public static void dispatchResult(final VertexHistoryQueries vertexHistoryQueries, final io.realm.Realm realm, final ChildCallback childCallback, final boolean success, final List list) {
        realm.close();
        if (childCallback == null) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("updateToLocal onInsert: list=");
        sb.append(list);
        LogUtils.log(Log.INFO, AddVertexListHandler.TAG, sb);
        // success and the list are passed on unchanged, even when success is false.
        childCallback.onChildFinished(success, list);
    }
    
    public static VertexHistoryQueries getInstance() {
        if (VertexHistoryQueries.instance == null) {
            synchronized (VertexHistoryQueries.class) {
                if (VertexHistoryQueries.instance == null) {
                    VertexHistoryQueries.instance = new VertexHistoryQueries();
                }
            }
        }
        return VertexHistoryQueries.instance;
    }
    
    /**
     * Matches entities whose name (when byName is true) or id is in the list. It narrows by owner
     * when owner is not blank. It narrows by org exactly when org is a project id, and otherwise
     * to any org starting with "ID#". A null or empty list becomes an empty array rather than
     * null.
     */
    public io.realm.RealmResults<RealmVertexHistoryEntity> queryByIds(final List<String> list, final String owner, final String org, final boolean byName) {
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final RealmQuery realmQuery = StringHelper.createRealmQuery(realm, realm, RealmVertexHistoryEntity.class);
        String[] array;
        if (CollectionUtils.isNotEmpty(list)) {
            array = list.toArray(new String[0]);
        }
        else {
            array = new String[0];
        }
        if (byName) {
            realmQuery.in("name", array);
        }
        else {
            realmQuery.in("id", array);
        }
        if (!StringUtils.isBlank(owner)) {
            final Case sensitive = Case.SENSITIVE;
            realmQuery.equalTo("owner", owner, sensitive);
        }
        if (VertexHelper.isProjectId(org)) {
            final Case sensitive2 = Case.SENSITIVE;
            realmQuery.equalTo("org", org, sensitive2);
        }
        else {
            realmQuery.beginsWith("org", "ID#");
        }
        final io.realm.RealmResults results = realmQuery.findAll();
        realm.close();
        return results;
    }
    
    /**
     * The query returns entities whose children values contain the entity's id. Each detached copy
     * is then checked again with indexOfValue, and that check decides membership, because the
     * query's contains test also accepts substrings: a child "x12" matches an id of "12".
     */
    public List<RealmVertexHistoryEntity> findChildren(final RealmVertexHistoryEntity realmVertexHistoryEntity) {
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // copyFromRealm detaches the results, so they can still be read after the realm is closed
        // below.
        final List copyToMemory = realm.copyFromRealm(this.buildChildQuery(realm, realmVertexHistoryEntity, false).findAll());
        final ArrayList<RealmVertexHistoryEntity> list = new ArrayList<RealmVertexHistoryEntity>();
        if (CollectionUtils.isNotEmpty(copyToMemory)) {
            for (final Object item : copyToMemory) {
                final RealmVertexHistoryEntity realmVertexHistoryEntity2 = (RealmVertexHistoryEntity) item;
                if (RecordCacheUtil.indexOfValue(realmVertexHistoryEntity2.realmGet$children(), realmVertexHistoryEntity.realmGet$id()) >= 0) {
                    // Every parent that is kept is also cached as a pure vertex, so this call both
                    // answers the query and fills VertexCache.
                    VertexCache.getInstance().put(EntityConverter.toPureVertex(realmVertexHistoryEntity2));
                    list.add(realmVertexHistoryEntity2);
                }
            }
        }
        realm.close();
        return list;
    }
    
    /**
     * Picks the cache space to use: the owner when isOwnerKey accepts the org (or the owner, if
     * org is empty), otherwise the org. Example: with an empty org and an owner that passes
     * isOwnerKey, the owner is both the value checked and the space used.
     */
    public final PureVertexEntity resolveVertex(final RealmVertexHistoryEntity entity) {
        String spaceId;
        if (VertexHelper.isOwnerKey(StringUtils.isNotEmpty(entity.realmGet$org()) ? entity.realmGet$org() : entity.realmGet$owner())) {
            spaceId = entity.realmGet$owner();
        }
        else {
            spaceId = entity.realmGet$org();
        }
        PureVertexEntity vertex;
        // A fresh pure vertex is built and cached only when the cache reports that the entity's
        // version needs an update; otherwise the cached copy is reused.
        if (VertexCache.getInstance().needsUpdate(spaceId, entity.realmGet$id(), entity.realmGet$version())) {
            vertex = EntityConverter.toPureVertex(entity);
            VertexCache.getInstance().put(vertex);
        }
        else {
            // The cached entity is read without a null check, so this branch relies on needsUpdate
            // returning true whenever nothing is cached for this space and id.
            vertex = VertexCache.getInstance().getEntity(spaceId, entity.realmGet$id());
            if (vertex.isLocalNew) {
                vertex.isLocalNew = false;
                VertexCache.getInstance().putEntity(spaceId, vertex, true);
            }
        }
        return vertex;
    }
    
    /**
     * Each non-blank template field adds one condition and each blank field adds none. When
     * withExactMatch is true, id, org, creator, env, name and typ switch from equalTo to a
     * substring contains, and so does owner outside the donee branch. name always ignores case,
     * while every other field is case-sensitive.
     */
    public final RealmQuery<RealmVertexHistoryEntity> buildFullQuery(final io.realm.Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntity, final boolean withExactMatch, final boolean filterChildren, final boolean includeDonees, final boolean ownerOnly, final boolean filterEmptyRelations, final List<String> ids, final List<String> orgs, final boolean inProject, final boolean filterCreator, final boolean favoriteChain) {
        final RealmQuery realmQuery = StringHelper.createRealmQuery(realm, realm, RealmVertexHistoryEntity.class);
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$id())) {
            if (withExactMatch) {
                realmQuery.contains("id", realmVertexHistoryEntity.realmGet$id(), Case.SENSITIVE);
            }
            else {
                final String id = realmVertexHistoryEntity.realmGet$id();
                final Case sensitive = Case.SENSITIVE;
                realmQuery.equalTo("id", id, sensitive);
            }
        }
        // A non-empty ids list is ANDed with any condition on the template's id. A non-empty orgs
        // list replaces the template's org condition further down.
        if (CollectionUtils.isNotEmpty(ids)) {
            realmQuery.in("id", ids.toArray(new String[0]));
        }
        if (CollectionUtils.isNotEmpty(orgs)) {
            realmQuery.in("org", orgs.toArray(new String[0]));
        }
        // includeDonees widens the owner match. With ownerOnly, creator and owner must both equal
        // the template owner. Without it, a record also matches when owner equals the template
        // owner and its donees contain that owner. A blank owner skips both forms.
        if (includeDonees) {
            if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$owner())) {
                if (ownerOnly) {
                    final String creator = realmVertexHistoryEntity.realmGet$owner();
                    final Case sensitive2 = Case.SENSITIVE;
                    realmQuery.equalTo("creator", creator, sensitive2);
                    final String owner = realmVertexHistoryEntity.realmGet$owner();
                    realmQuery.equalTo("owner", owner, sensitive2);
                }
                else {
                    realmQuery.beginGroup();
                    final String creator = realmVertexHistoryEntity.realmGet$owner();
                    final Case sensitive3 = Case.SENSITIVE;
                    realmQuery.equalTo("creator", creator, sensitive3);
                    final String owner = realmVertexHistoryEntity.realmGet$owner();
                    realmQuery.equalTo("owner", owner, sensitive3);
                    // Realm joins the equalTo conditions with AND before applying or(), so this
                    // group means owner equal to o, and either creator equal to o or donees
                    // containing o. Example: with o set to "u1", a record with owner "u1", creator
                    // "u2" and donees ["u1"] matches through the donee side.
                    realmQuery.or();
                    final String donee = realmVertexHistoryEntity.realmGet$owner();
                    // contains on donees.value is a substring test, so a donee of "u10" also
                    // satisfies an owner of "u1".
                    realmQuery.contains("donees.value", donee, sensitive3);
                    final String doneeOwner = realmVertexHistoryEntity.realmGet$owner();
                    realmQuery.equalTo("owner", doneeOwner, sensitive3);
                    realmQuery.endGroup();
                }
            }
        }
        else if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$owner())) {
            if (withExactMatch) {
                realmQuery.contains("owner", realmVertexHistoryEntity.realmGet$owner(), Case.SENSITIVE);
            }
            else {
                final String owner = realmVertexHistoryEntity.realmGet$owner();
                final Case sensitive5 = Case.SENSITIVE;
                realmQuery.equalTo("owner", owner, sensitive5);
            }
        }
        // The template's org is used only when no orgs list was given. When inProject is true the
        // org itself is matched; otherwise any org beginning with "ID#" is accepted, whatever the
        // template's org is.
        if (CollectionUtils.isEmpty(orgs) && !StringUtils.isBlank(realmVertexHistoryEntity.realmGet$org())) {
            if (inProject) {
                if (withExactMatch) {
                    realmQuery.contains("org", realmVertexHistoryEntity.realmGet$org(), Case.SENSITIVE);
                }
                else {
                    final String org = realmVertexHistoryEntity.realmGet$org();
                    final Case sensitive6 = Case.SENSITIVE;
                    realmQuery.equalTo("org", org, sensitive6);
                }
            }
            else {
                realmQuery.beginsWith("org", "ID#");
            }
        }
        // The template's creator narrows the query only when filterCreator is set, the org is not
        // a project and the creator is not blank.
        if (filterCreator && !inProject && !StringUtils.isBlank(realmVertexHistoryEntity.realmGet$creator())) {
            if (withExactMatch) {
                realmQuery.contains("creator", realmVertexHistoryEntity.realmGet$creator(), Case.SENSITIVE);
            }
            else {
                final String creator = realmVertexHistoryEntity.realmGet$creator();
                final Case sensitive7 = Case.SENSITIVE;
                realmQuery.equalTo("creator", creator, sensitive7);
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$env())) {
            if (withExactMatch) {
                realmQuery.contains("env", realmVertexHistoryEntity.realmGet$env(), Case.SENSITIVE);
            }
            else {
                final String env = realmVertexHistoryEntity.realmGet$env();
                final Case sensitive8 = Case.SENSITIVE;
                realmQuery.equalTo("env", env, sensitive8);
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$name())) {
            if (withExactMatch) {
                realmQuery.contains("name", realmVertexHistoryEntity.realmGet$name(), Case.INSENSITIVE);
            }
            else {
                final String name = realmVertexHistoryEntity.realmGet$name();
                final Case insensitive = Case.INSENSITIVE;
                realmQuery.equalTo("name", name, insensitive);
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$typ())) {
            if (withExactMatch) {
                realmQuery.contains("typ", realmVertexHistoryEntity.realmGet$typ(), Case.SENSITIVE);
            }
            else {
                final String typ = realmVertexHistoryEntity.realmGet$typ();
                final Case sensitive9 = Case.SENSITIVE;
                realmQuery.equalTo("typ", typ, sensitive9);
            }
        }
        // favoriteChain keeps entities whose name equals FavoriteChainLabels.favoriteChainKeyword,
        // or that have any children, and it takes precedence: filterChildren is ignored when
        // favoriteChain is set.
        if (favoriteChain) {
            final String favoriteChainKeyword = FavoriteChainLabels.favoriteChainKeyword;
            final Case sensitive10 = Case.SENSITIVE;
            realmQuery.beginGroup();
            realmQuery.equalTo("name", favoriteChainKeyword, sensitive10);
            realmQuery.or();
            realmQuery.isNotEmpty("children");
            realmQuery.endGroup();
        }
        else if (filterChildren) {
            realmQuery.isNotEmpty("children");
        }
        // This requires both children and donees to be empty. If filterChildren is also set, the
        // two conditions on children exclude each other and no entity matches.
        if (filterEmptyRelations) {
            realmQuery.isEmpty("children");
            realmQuery.isEmpty("donees");
        }
        return realmQuery;
    }
    
    /**
     * noteChildren decides which list's values are searched for the template id. Owner is matched
     * exactly when it is not blank. Org follows the same rule as in queryByIds: exactly a project
     * id, otherwise any org beginning with "ID#".
     */
    public final RealmQuery<RealmVertexHistoryEntity> buildChildQuery(final io.realm.Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntity, final boolean noteChildren) {
        final RealmQuery realmQuery = StringHelper.createRealmQuery(realm, realm, RealmVertexHistoryEntity.class);
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$id())) {
            if (!noteChildren) {
                // contains on children.value is a substring test, which is why findChildren checks
                // every hit a second time.
                realmQuery.contains("children.value", realmVertexHistoryEntity.realmGet$id(), Case.SENSITIVE);
            }
            else {
                realmQuery.contains("noteChildren.value", realmVertexHistoryEntity.realmGet$id(), Case.SENSITIVE);
            }
        }
        if (!StringUtils.isBlank(realmVertexHistoryEntity.realmGet$owner())) {
            final String owner = realmVertexHistoryEntity.realmGet$owner();
            final Case sensitive = Case.SENSITIVE;
            realmQuery.equalTo("owner", owner, sensitive);
        }
        if (VertexHelper.isProjectId(realmVertexHistoryEntity.realmGet$org())) {
            final String org = realmVertexHistoryEntity.realmGet$org();
            final Case sensitive = Case.SENSITIVE;
            realmQuery.equalTo("org", org, sensitive);
        }
        else {
            realmQuery.beginsWith("org", "ID#");
        }
        return realmQuery;
    }
    
    /**
     * Finds the history vertices holding entity's id in their children. callback must be a
     * VertexListRepository.FetchListener.
     */
    public void findChildHistoryVertexAsync(final RealmVertexHistoryEntity entity, final LoadCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        final List<PureVertexEntity> results = new ArrayList<>();
        // results is shared by the match task and the success object. The realm is not closed
        // here; it goes to both the success object and the error object.
        realm.executeTransactionAsync(new ChildMatchTask(this, entity, results),
                new ChildSaveSuccessCallback(this, startTime, realm, callback, results),
                new ChildDeleteErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Finds the history vertices matching entity and the filters, which go to buildFullQuery in
     * this order.
     */
    public void findHistoryVertexAsync(final RealmVertexHistoryEntity entity, final boolean fuzzy, final boolean requireHasChildren,
                                       final boolean relevantToMe, final boolean onlyOwn, final boolean findIsolated,
                                       final List<String> idList, final List<String> orgList, final boolean findByOrg,
                                       final boolean findFavoriteOrHasChild, final LoadCallback callback) {
        final long startTime = System.nanoTime();
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Each call creates its own results list, so concurrent searches do not share one.
        final List<PureVertexEntity> results = new ArrayList<>();
        realm.executeTransactionAsync(new HistoryVertexLoader(this, entity, fuzzy, requireHasChildren, relevantToMe, onlyOwn,
                        findIsolated, idList, orgList, findByOrg, findFavoriteOrHasChild, results),
                new FindHistoryVertexSuccessCallback(this, startTime, realm, callback, results),
                new FindHistoryVertexErrorCallback(this, startTime, realm, callback));
    }

    /**
     * Writes the entity through the realm, then caches a pure copy flagged isLocalNew.
     * resolveVertex clears that flag the first time the cached copy is reused.
     */
    public PureVertexEntity createHistory(final io.realm.Realm realm, final RealmVertexHistoryEntity realmVertexHistoryEntity) {
        // Realm's insertOrUpdate needs an open write transaction on this realm, so this must run
        // inside one, such as an async transaction's execute.
        realm.insertOrUpdate(realmVertexHistoryEntity);
        final PureVertexEntity vertex = EntityConverter.toPureVertex(realmVertexHistoryEntity);
        vertex.isLocalNew = true;
        VertexCache.getInstance().put(vertex);
        return vertex;
    }
    
    public interface ExecuteCallback
    {
        /**
         * Receives the success flag and the three lists that insertUpdate forwards, in the same
         * order.
         */
        void execute(boolean success, List<PureVertexEntity> list, List<PureVertexEntity> parentList, List<PureVertexEntity> childList);
    }
    
    /**
     * A marker type with no methods. fetchFromLocal casts it to VertexListRepository.FetchListener
     * to reach its route, key, shouldPost and result callback.
     */
    public interface LoadCallback
    {
    }
    
    public interface ChildCallback
    {
        void onChildFinished(boolean success, List<PureVertexEntity> list);
    }
}
