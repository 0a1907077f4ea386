/*
 * A lazily created singleton turns vertex history requests into request bodies and passes them to
 * DataCenter's local store, sending writes through updateToLocal and reads through fetchFromLocal.
 * addVertexHistoryList builds a fresh parent vertex that mirrors the target, plus one fresh copy
 * per given vertex, all sharing one timestamp, and sends them together in one body. The find
 * overloads fill in default flags and all chain into findVertex.
 */
package com.selvotra.mind.module.vertex.history.model;

import com.annimon.stream.Stream;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.id.utils.IdManager;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VertexHistoryServiceModel {

    private static final String TAG = VertexHistoryServiceModel.class.getSimpleName();
    /**
     * Volatile so that a thread reading a non-null value in the unsynchronized check also sees the
     * fully constructed object, which double-checked locking needs.
     */
    private static volatile VertexHistoryServiceModel sInstance = null;

    public static VertexHistoryServiceModel getInstance() {
        if (null == sInstance) {
            synchronized (VertexHistoryServiceModel.class) {
                // Checked again under the lock so that two threads that both saw null cannot each
                // create an instance.
                if (null == sInstance) {
                    sInstance = new VertexHistoryServiceModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private VertexHistoryServiceModel() {
    }

    /**
     * Throws IllegalArgumentException when the id cache yields a blank id, and because every id is
     * taken before the request is sent, such a failure means this call writes nothing.
     */
    public <T> void addVertexHistoryList(final PureVertexEntity targetVertexEntity,
                                         List<PureVertexEntity> allVertexEntities,
                                         HttpCallback<T> httpCallback) {
        final List<PureVertexEntity> pureVertexEntities = new ArrayList<>();
        Set<String> ids = new HashSet<>();

        long updateTime = System.currentTimeMillis();
        // Every new vertex, child entries included, gets the target's owner, while the creator
        // comes from the target for the parent and from each source vertex for the children.
        final String owner = targetVertexEntity.owner;


        final PureVertexEntity parentVertexEntity = new PureVertexEntity();
        String id = app.cache.disk.CacheManager.getInstance().takeId();

        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException(" vertexId should not be null!");
        }
        parentVertexEntity.id = id;
        parentVertexEntity.owner = owner;
        parentVertexEntity.creator = targetVertexEntity.creator;
        parentVertexEntity.env = "";
        parentVertexEntity.name = targetVertexEntity.name;
        parentVertexEntity.typ = "";
        parentVertexEntity.data = "";
        parentVertexEntity.createTime = updateTime;
        parentVertexEntity.updateTime = updateTime;

        // Ids are taken in order, parent first and then one per source vertex, so three source
        // vertices consume four ids and yield a list of three plus the parent.
        Stream.of(allVertexEntities).forEach((v) -> {
            final PureVertexEntity pureVertexEntity = new PureVertexEntity();

            String seqIdStr = app.cache.disk.CacheManager.getInstance().takeId();

            if (StringUtils.isBlank(seqIdStr)) {
                throw new IllegalArgumentException(" id should not be null!");
            }

            pureVertexEntity.id = seqIdStr;
            pureVertexEntity.owner = owner;
            pureVertexEntity.creator = v.creator;
            pureVertexEntity.env = "";
            pureVertexEntity.name = v.name;
            pureVertexEntity.typ = "";
            pureVertexEntity.data = "";
            pureVertexEntity.createTime = updateTime;
            pureVertexEntity.updateTime = updateTime;

            pureVertexEntities.add(pureVertexEntity);

        });

        AddVertexListRequestBody body = new AddVertexListRequestBody();
        body.parent = parentVertexEntity;
        body.list = pureVertexEntities;
        // The HttpCallback is cast here, so it must also implement DataUpdateCallback or a
        // ClassCastException is thrown before the store is called.
        DataCenter.getInstance().updateToLocal(
                "api/vertex/v1/addVertexHistoryList", body, (DataUpdateCallback) httpCallback
        );
    }

    public <T> void deleteVertexHistoryList(List<String> ids,
                                            HttpCallback<T> httpCallback) {
        DeleteVertexRequestBody body = new DeleteVertexRequestBody();
        body.idList = ids;
        // The owner is the current user's uid from the token cache and is not taken from any
        // entity, so only the ids say what to delete.
        body.owner = TokenManager.getInstance().loadUidFromCache();
        DataCenter.getInstance().updateToLocal(
                "api/vertex/v1/deleteVertexHistory", body, (DataUpdateCallback) httpCallback
        );
    }

    public <T> void fuzzyFindEdge(String envId,
                                  HttpCallback<T> httpCallback) {
        fuzzyFindEdge(envId, false, httpCallback);
    }

    public <T> void fuzzyFindEdge(String envId,
                                  boolean relevantToMe,
                                  HttpCallback<T> httpCallback) {
        findEdge(envId, true, relevantToMe, httpCallback);
    }


    public <T> void findEdge(String envId,
                             HttpCallback<T> httpCallback) {
        findEdge(envId, false, httpCallback);
    }

    public <T> void findEdge(String envId, boolean fuzzy,
                             HttpCallback<T> httpCallback) {
        findEdge(envId, fuzzy, false, httpCallback);
    }

    public <T> void findEdge(String envId, boolean fuzzy,
                             boolean relevantToMe, HttpCallback<T> httpCallback) {
        // The edge lookups end in findVertex with onlyOwn false, passing envId as the name to
        // match.
        findVertex(envId, fuzzy, relevantToMe, false, httpCallback);
    }


    /**
     * The fuzzy lookups default relevantToMe and onlyOwn to false and always set fuzzy to true.
     */
    public <T> void fuzzyFindVertex(String name,
                                    HttpCallback<T> httpCallback) {
        fuzzyFindVertex(name, false, false, httpCallback);
    }

    public <T> void fuzzyFindVertex(String name, boolean relevantToMe,
                                    HttpCallback<T> httpCallback) {
        fuzzyFindVertex(name, relevantToMe, false, httpCallback);
    }

    public <T> void fuzzyFindVertex(String name, boolean relevantToMe,
                                    boolean onlyOwn, HttpCallback<T> httpCallback) {
        findVertex(name, true, relevantToMe, onlyOwn, httpCallback);
    }


    public <T> void findVertex(String name, boolean fuzzy,
                               boolean relevantToMe, boolean onlyOwn, HttpCallback<T> httpCallback) {
        GetVertexListRequestBody body = new GetVertexListRequestBody();
        body.owner = TokenManager.getInstance().loadUidFromCache();
        body.name = name;
        body.fuzzy = fuzzy;
        body.relevantToMe = relevantToMe;
        body.onlyOwn = onlyOwn;

        // Reads use fetchFromLocal with a DataFetchCallback cast, so the callback must implement
        // that type or the cast throws ClassCastException.
        DataCenter.getInstance().fetchFromLocal(
                "api/vertex/v1/listVertexHistory", body, (DataFetchCallback) httpCallback
        );
    }

    /**
     * Leaves name and fuzzy unset and asks the same listVertexHistory path for the current user's
     * own vertices that have children and are relevant to them.
     */
    public <T> void loadValidVertexHistoryList(HttpCallback<T> httpCallback) {
        GetVertexListRequestBody body = new GetVertexListRequestBody();
        body.owner = TokenManager.getInstance().loadUidFromCache();
        body.requireHasChildren = true;
        body.relevantToMe = true;
        body.onlyOwn = true;

        DataCenter.getInstance().fetchFromLocal(
                "api/vertex/v1/listVertexHistory", body, (DataFetchCallback) httpCallback
        );
    }

}
