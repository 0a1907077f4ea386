/*
 * Turns vertex operations (create, update, delete, list, search, report) into request bodies and
 * hands each one to the shared data layer. Writes go to DataCenter.updateToLocal under an
 * "api/vertex/v1/..." path. Local reads go to fetchFromLocal, and version-based list pulls go to
 * fetchFromRemote. ID generation uses fetchData, and reporting bypasses DataCenter through
 * CommonServiceModel. Nearly every method reads the current user id from TokenManager at call time
 * rather than caching it, so the body reflects whoever is logged in when the method runs. The only
 * state held here is the singleton instance.
 */
package com.selvotra.mind.module.vertex.model;

import com.annimon.stream.Stream;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.id.utils.IdManager;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.data.center.id.utils.IdUrls;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.AddVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.GetEdgeListRequestBody;
import com.selvotra.data.center.vertex.model.request.GetEdgeRequestBody;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.IncrementalGetVertexListRequestBody;
import com.selvotra.data.center.vertex.model.request.ReportVertexRequestBody;
import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;
import com.selvotra.data.center.vertex.utils.VertexStatusConstants;
import com.selvotra.data.center.vertex.utils.VertexUrls;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import app.util2.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 顶点服务数据模型
 */
public class VertexServiceModel {
    private static final String TAG = "VertexServiceModel";

    /**
     * 创建自身
     */
    private volatile static VertexServiceModel sInstance;

    /**
     * Lazily creates the single instance with double-checked locking: the unlocked null test keeps
     * later calls lock-free, and the second test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static VertexServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (VertexServiceModel.class) {
                if (sInstance == null) {
                    sInstance = new VertexServiceModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private VertexServiceModel() {
    }

    /**
     * 生成ID列表
     *
     * @param count    生成ID数量
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void generateIdList(int count, HttpCallback<T> callback) {
        // Asks the data layer for count new IDs; the callback is cast to DataFetchCallback, so
        // passing any other HttpCallback type throws ClassCastException here before the request is
        // made.
        GenerateIdListRequestBody requestBody = new GenerateIdListRequestBody();
        requestBody.count = count;
        DataCenter.getInstance().fetchData(IdUrls.URL_GEN_ID_LIST_BASE, requestBody, (DataFetchCallback) callback);
    }

    /**
     * 新增顶点
     *
     * @param env      顶点环境
     * @param name     顶点名
     * @param type     顶点类型
     * @param data     顶点补充数据
     * @param creator  顶点创建者，为空时使用当前用户
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void addVertex(String env, String name, String type, String data, String creator, HttpCallback<T> callback) {
        // The vertex ID is taken from the disk cache, not generated here, and a blank result
        // aborts the whole call with IllegalArgumentException before any request is built.
        String id = app.cache.disk.CacheManager.getInstance().takeId();
        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException(" id should not be null!");
        }
        long ts = System.currentTimeMillis();

        AddVertexRequestBody requestBody = new AddVertexRequestBody();
        requestBody.id = id;
        // owner is always the current user, while creator falls back to the current user only when
        // the caller passes a blank value; for example, creator "" gives owner and creator the
        // same uid.
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.creator = StringUtils.isBlank(creator) ? TokenManager.getInstance().loadUidFromCache() : creator;
        requestBody.env = env;
        // The type is derived after the name is revised, so getVertexType sees the revised name
        // together with the caller's type hint, not the raw input.
        requestBody.name = VertexWrapperHelper.getRevisedVertexName(name);
        requestBody.typ = VertexWrapperHelper.getVertexType(requestBody.name, type);
        requestBody.data = data;
        requestBody.updateTime = ts;
        // Goes to the local update path, and the callback must be a DataUpdateCallback or the cast
        // throws ClassCastException.
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 新增顶点列表
     *
     * @param vertexNameList  顶点名列表
     * @param firstAsParent   首个顶点是否为新增的父顶点
     * @param creator         顶点创建者，为空时使用当前用户
     * @param callback        回调
     */

    public <T> void addVertexList(List<String> vertexNameList, boolean firstAsParent, String creator,
                                  HttpCallback<T> callback) {
        // parent stays null unless firstAsParent is true, in which case the request carries a
        // parent plus the remaining entries as list.
        PureVertexEntity parent = null;
        List<PureVertexEntity> list = new ArrayList<>();
        // Duplicates are detected on the raw input names before getRevisedVertexName is applied,
        // so two different raw names that revise to the same value both pass this check.
        Set<String> nameSet = new HashSet<>();
        // Every entity in the batch gets the same timestamp for createTime and updateTime, and the
        // user id is read once, so the whole batch is consistent.
        long ts = System.currentTimeMillis();
        String uid = TokenManager.getInstance().loadUidFromCache();
        // An empty input list still sends a request, with a null parent and an empty list.
        for (int i = 0; i < vertexNameList.size(); i++) {
            String vertexName = vertexNameList.get(i);
            // Skip if the name is a duplicate
            if (nameSet.contains(vertexName)) {
                continue;
            }
            nameSet.add(vertexName);
            PureVertexEntity entity = new PureVertexEntity();
            // Each unique name consumes its own cached ID; a blank ID on any iteration throws and
            // abandons the batch, so no request is sent for the entries built before it.
            String id = app.cache.disk.CacheManager.getInstance().takeId();
            if (StringUtils.isBlank(id)) {
                throw new IllegalArgumentException(" id should not be null!");
            }

            entity.id = id;
            entity.owner = uid;
            entity.creator = StringUtils.isBlank(creator) ? uid : creator;
            entity.env = "";
            entity.name = VertexWrapperHelper.getRevisedVertexName(vertexName);
            // env, data and the type hint are always empty for batch-added vertices, so the type
            // comes only from the revised name.
            entity.typ = VertexWrapperHelper.getVertexType(entity.name, "");
            entity.data = "";
            entity.createTime = ts;
            entity.updateTime = ts;

            // At i == 0 the name set is empty, so the first entry can never be skipped as a
            // duplicate; with firstAsParent true the first name always becomes the parent.
            // Example: ["a","b","a"] with firstAsParent gives parent "a" and list ["b"].
            if (firstAsParent && i == 0) {
                parent = entity;
            } else {
                list.add(entity);
            }
        }

        AddVertexListRequestBody requestBody = new AddVertexListRequestBody();
        requestBody.parent = parent;
        requestBody.list = list;
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addVertexList", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 批量添加顶点至收藏
     *
     * @param vertexWrapperList 包装顶点信息列表
     * @param creator           顶点创建者，为空时使用当前用户
     * @param callback          回调
     */

    public <T> void addVertexListToFavorite(List<VertexWrapperEntity> vertexWrapperList, String creator,
                                            HttpCallback<T> callback) {
        long ts = System.currentTimeMillis();
        String uid = TokenManager.getInstance().loadUidFromCache();

        // A fresh parent vertex named with the favorite keyword is created on every call, with a
        // new cached ID. typ and data are never assigned on it, unlike the batch add above.
        PureVertexEntity parent = new PureVertexEntity();
        String id = app.cache.disk.CacheManager.getInstance().takeId();
        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException(" id should not be null!");
        }
        parent.id = id;
        parent.owner = uid;
        parent.creator = StringUtils.isBlank(creator) ? uid : creator;
        parent.env = "";
        parent.name = VertexStatusConstants.VERTEX_STATUS_FAVORITE_KEYWORD;
        parent.createTime = ts;
        parent.updateTime = ts;

        // The children are whatever VertexWrapperHelper converts the wrappers into; no
        // deduplication, ID assignment or timestamping is done here.
        List<PureVertexEntity> children = VertexWrapperHelper.convertToPureVertexEntityList(vertexWrapperList);

        AddVertexListRequestBody requestBody = new AddVertexListRequestBody();
        requestBody.parent = parent;
        requestBody.list = children;
        // Reuses the same addVertexList path as addVertexList, so favorites are sent as a
        // parent-and-children batch.
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addVertexList", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 更新顶点关联的用户（简化版）
     *
     * @param id           顶点id
     * @param donees       关联用户列表
     * @param removeDonees 是否移除全部donees
     * @param callback     回调
     */
    public <T> void updateVertex(String id, List<String> donees, boolean removeDonees, HttpCallback<T> callback) {
        // All four updateVertex overloads send the same UpdateVertexRequestBody type to the same
        // path, each filling only its own subset of fields. owner and creator are both set to the
        // current user, and updateTime is set to now.
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.creator = TokenManager.getInstance().loadUidFromCache();
        requestBody.updateTime = System.currentTimeMillis();

        // A null donees list leaves the donees field unassigned, while an empty list sends an
        // empty RealmList, so the body distinguishes "not provided" from "provided but empty".
        if (donees != null) {
            RealmList<StringValueEntity> doneeList = new RealmList<>();
            Stream.of(donees).forEach(item -> doneeList.add(new StringValueEntity(item)));
            requestBody.donees = doneeList;
        }
        // removeDonees is assigned whether or not donees was given.
        requestBody.removeDonees = removeDonees;

        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 更新顶点的子级关联（简化版）
     *
     * @param id              顶点id
     * @param name            顶点名
     * @param data            顶点补充数据
     * @param version         顶点版本号
     * @param children        子顶点名列表
     * @param replaceChildren 是否覆盖插入children
     * @param callback        回调
     */
    public <T> void updateVertex(String id, String name, String data, long version, List<String> children,
                                 boolean replaceChildren, HttpCallback<T> callback) {
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.creator = TokenManager.getInstance().loadUidFromCache();
        requestBody.name = name;
        requestBody.data = data;
        requestBody.version = version;
        requestBody.updateTime = System.currentTimeMillis();

        // Null children leaves the field unassigned, and non-null names are wrapped one by one in
        // StringValueEntity so they fit the RealmList field.
        if (children != null) {
            RealmList<StringValueEntity> childList = new RealmList<>();
            Stream.of(children).forEach(item -> childList.add(new StringValueEntity(item)));
            requestBody.children = childList;
        }
        requestBody.replaceChildren = replaceChildren;

        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 上报顶点
     *
     * @param id       顶点id
     * @param type     上报类型
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void reportVertex(String id, String type, HttpCallback<T> callback) {
        // Unlike every other operation here, reporting skips DataCenter and posts directly through
        // CommonServiceModel, with the payload wrapped in a map under the key "body".
        Map<String, Object> requestBody = new HashMap<>();

        ReportVertexRequestBody reqObj = new ReportVertexRequestBody();
        reqObj.vertexId = id;
        reqObj.type = type;
        requestBody.put("body", reqObj);

        String url = VertexUrls.URL_REPORT_VERTEX_BASE;
        CommonServiceModel.getInstance().postRequest(url, requestBody, true, callback);
    }

    /**
     * 更新顶点的类型、补充数据及链接
     *
     * @param id               顶点id
     * @param typ              顶点类型
     * @param data             顶点补充数据
     * @param vertexUrls       顶点链接
     * @param replaceVertexUrls 是否覆盖插入
     * @param callback         回调
     */
    public <T> void updateVertex(String id, String typ, String data,
                                 List<PureVertexUrlEntity> vertexUrls, boolean replaceVertexUrls, HttpCallback<T> callback) {
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.creator = TokenManager.getInstance().loadUidFromCache();
        // typ and data are only assigned when non-null, so a null argument leaves that field at
        // its default on the body instead of writing null into it.
        if (typ != null) {
            requestBody.typ = typ;
        }
        if (data != null) {
            requestBody.data = data;
        }
        requestBody.updateTime = System.currentTimeMillis();

        // Each url entity is copied into a RealmVertexUrlEntity using only its url and urlName;
        // any other fields on PureVertexUrlEntity are not carried over.
        if (vertexUrls != null) {
            RealmList<RealmVertexUrlEntity> vertexUrlList = new RealmList<>();
            Stream.of(vertexUrls).forEach(item -> vertexUrlList.add(new RealmVertexUrlEntity(item.url, item.urlName)));
            requestBody.vertexUrls = vertexUrlList;
        }
        requestBody.replaceVertexUrls = replaceVertexUrls;

        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 更新顶点相关字段
     *
     * @param id         顶点id
     * @param remark     顶点备注
     * @param callback   回调
     */
    public <T> void updateVertex(String id, String remark, HttpCallback<T> callback) {
        UpdateVertexRequestBody requestBody = new UpdateVertexRequestBody();
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.creator = TokenManager.getInstance().loadUidFromCache();
        // A single timestamp is reused, so when a remark is given, remarkUpdateTime and updateTime
        // are equal.
        long ts = System.currentTimeMillis();
        // A null remark sends a body with only the identity fields and updateTime set.
        if (remark != null) {
            requestBody.remark = remark;
            requestBody.remarkUpdateTime = ts;
        }
        requestBody.updateTime = ts;

        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 删除顶点列表
     *
     * @param idList   顶点id列表
     * @param callback 回调
     */
    public <T> void deleteVertexList(List<String> idList, HttpCallback<T> callback) {
        // The caller's list is placed on the body as the same reference, so mutating it before the
        // request is consumed changes what is deleted.
        DeleteVertexRequestBody requestBody = new DeleteVertexRequestBody();
        requestBody.idList = idList;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();

        DataCenter.getInstance().updateToLocal("api/vertex/v1/deleteVertex", requestBody, (DataUpdateCallback) callback);
    }

    /**
     * 从本地模糊搜索内容
     *
     * @param name     模糊匹配名称
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void fuzzyFindEdge(String name, HttpCallback<T> callback) {
        // The edge search chain ends in findVertex with onlyOwn always false. For example,
        // fuzzyFindEdge(name) becomes findVertex(name, true, false, false, callback).
        fuzzyFindEdge(name, false, callback);
    }

    /**
     * 从本地返回与我关联度好的模糊搜索内容
     *
     * @param name         模糊匹配名称
     * @param relevantToMe 是否需要与我紧密关联
     * @param callback     回调
     * @param <T>          泛型
     */
    public <T> void fuzzyFindEdge(String name, boolean relevantToMe, HttpCallback<T> callback) {
        // fuzzy is fixed to true, and only relevantToMe comes from the caller.
        findEdge(name, true, relevantToMe, callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param name     顶点名称
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void findEdge(String name, HttpCallback<T> callback) {
        // An exact lookup: fuzzy and relevantToMe both default to false.
        findEdge(name, false, callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param name     顶点名称
     * @param fuzzy    是否模糊匹配
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void findEdge(String name, boolean fuzzy, HttpCallback<T> callback) {
        findEdge(name, fuzzy, false, callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param name         顶点名称
     * @param fuzzy        是否模糊匹配
     * @param relevantToMe 是否需要与我紧密关联
     * @param callback     回调
     * @param <T>          泛型
     */
    public <T> void findEdge(String name, boolean fuzzy, boolean relevantToMe, HttpCallback<T> callback) {
        // Edge lookups share the listVertex query with vertex lookups and differ only in never
        // restricting to own vertices.
        findVertex(name, fuzzy, relevantToMe, false, callback);
    }

    /**
     * 从本地模糊搜索内容
     *
     * @param name     模糊匹配名称
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void fuzzyFindVertex(String name, HttpCallback<T> callback) {
        // Fuzzy search with both filters off, ending in findVertex(name, true, false, false,
        // callback).
        fuzzyFindVertex(name, false, false, callback);
    }

    /**
     * 从本地模糊搜索内容
     *
     * @param name         模糊匹配名称
     * @param onlyOwn      是否仅过滤我的
     * @param callback     回调
     * @param <T>          泛型
     */
    public <T> void fuzzyFindVertex(String name, boolean onlyOwn, HttpCallback<T> callback) {
        // Beware of overload resolution. This two-argument form sets relevantToMe to false, while
        // the one-argument form passes false for both flags.
        fuzzyFindVertex(name, false, onlyOwn, callback);
    }

    /**
     * 从本地返回与我关联度好的模糊搜索内容
     *
     * @param name         模糊匹配名称
     * @param relevantToMe 是否需要与我紧密关联
     * @param onlyOwn      是否仅过滤我的
     * @param callback     回调
     */
    public <T> void fuzzyFindVertex(String name, boolean relevantToMe, boolean onlyOwn, HttpCallback<T> callback) {
        // fuzzy is forced to true, while both filter flags are passed through unchanged.
        findVertex(name, true, relevantToMe, onlyOwn, callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param name         顶点名称
     * @param fuzzy        是否模糊匹配
     * @param relevantToMe 是否需要与我紧密关联
     * @param onlyOwn      是否仅过滤我的
     * @param callback     回调
     */
    public <T> void findVertex(String name, boolean fuzzy, boolean relevantToMe, boolean onlyOwn, HttpCallback<T> callback) {
        // All vertex searches end here; every flag is copied straight onto the body, and owner is
        // always the current user.
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.name = name;
        requestBody.fuzzy = fuzzy;
        requestBody.relevantToMe = relevantToMe;
        requestBody.onlyOwn = onlyOwn;

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertex", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param id       顶点id
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadEdge(String id, HttpCallback<T> callback) {
        // Looks up one edge by ID scoped to the current user as owner.
        GetEdgeRequestBody requestBody = new GetEdgeRequestBody();
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/getEdge", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 从本地获取顶点信息
     *
     * @param keyword  关键词
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadEdgeByKeyword(String keyword, HttpCallback<T> callback) {
        // Uses the same getEdge path as loadEdge but fills name and creator instead of id and
        // owner, so the lookup key differs even though the endpoint is the same.
        GetEdgeRequestBody requestBody = new GetEdgeRequestBody();
        requestBody.name = keyword;
        requestBody.creator = TokenManager.getInstance().loadUidFromCache();

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/getEdge", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 返回指定顶点信息列表
     *
     * @param idList   顶点id列表
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadEdgeList(List<String> idList, HttpCallback<T> callback) {
        // Defaults to treating the list as IDs.
        loadEdgeList(idList, false, callback);
    }

    /**
     * 返回指定顶点信息列表
     *
     * @param list     顶点id或名称列表
     * @param isName   列表是否为名称
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadEdgeList(List<String> list, boolean isName, HttpCallback<T> callback) {
        // The same idList field carries names when isName is true; findByName is what tells the
        // two cases apart.
        GetEdgeListRequestBody requestBody = new GetEdgeListRequestBody();
        requestBody.idList = list;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.findByName = isName;

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listEdge", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 返回指定用户相关的联系顶点列表
     *
     * @param foreignerID 联系用户id
     * @param callback    回调
     * @param <T>         泛型
     */
    public <T> void loadUserEdgeList(String foreignerID, HttpCallback<T> callback) {
        GetEdgeListRequestBody requestBody = new GetEdgeListRequestBody();
        // Only foreigner and owner are set, and idList stays unassigned, which separates this
        // query from loadEdgeList on the shared listEdge path.
        requestBody.foreigner = foreignerID;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listEdge", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 获取顶点列表
     *
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadVertexList(HttpCallback<T> callback) {
        // The listVertex loaders differ only in which flags they set on GetVertexListRequestBody;
        // this one sets just the owner, with no filters.
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertex", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 获取有效顶点列表（有子顶点 + 与我相关）
     *
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadValidVertexList(HttpCallback<T> callback) {
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        // Both requireHasChildren and relevantToMe are set, matching the two conditions in the
        // method's description.
        requestBody.requireHasChildren = true;
        requestBody.relevantToMe = true;

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertex", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 获取顶点的父级列表
     *
     * @param id       顶点id
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadParentVertexList(String id, HttpCallback<T> callback) {
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        // The given id combined with findParent asks for that vertex's parents rather than the
        // vertex itself.
        requestBody.id = id;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.findParent = true;

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertex", requestBody, (DataFetchCallback) callback);
    }

    /**
     * 从服务器获取用户自身的顶点列表
     *
     * @param version  版本号
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadOwnVertexList(long version, HttpCallback<T> callback) {
        // Remote pulls send only a version, with no owner or user id on the body, and go through
        // fetchFromRemote instead of the local store.
        IncrementalGetVertexListRequestBody requestBody = new IncrementalGetVertexListRequestBody();
        requestBody.version = version;

        DataCenter.getInstance().fetchFromRemote(VertexUrls.URL_GET_OWN_VERTEX_LIST_BASE, requestBody, (DataFetchCallback) callback);
    }

    /**
     * 从服务器获取外部顶点列表
     *
     * @param version  版本号
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadForeignVertexList(long version, HttpCallback<T> callback) {
        // Same body shape as loadOwnVertexList; only the target URL constant differs.
        IncrementalGetVertexListRequestBody requestBody = new IncrementalGetVertexListRequestBody();
        requestBody.version = version;

        DataCenter.getInstance().fetchFromRemote(VertexUrls.URL_GET_FOREIGN_VERTEX_LIST_BASE, requestBody, (DataFetchCallback) callback);
    }

    /**
     * 获取孤立顶点列表
     *
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void loadIsolatedVertexList(HttpCallback<T> callback) {
        GetVertexListRequestBody requestBody = new GetVertexListRequestBody();
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        // findIsolated is the only filter set besides owner.
        requestBody.findIsolated = true;

        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertex", requestBody, (DataFetchCallback) callback);
    }
}
