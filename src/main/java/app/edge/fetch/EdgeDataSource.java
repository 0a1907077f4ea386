/*
 * Answers edge queries from the local Realm store. fetchFromLocal copies a GetEdgeRequestBody onto
 * a RealmVertexEntity and runs VertexQueryTransaction asynchronously. The success or error
 * callback then reports to an EdgeListCallback, which decides whether to answer and posts an
 * EdgeResponseTask through RxUtils. buildQueryCondition joins the set request fields into an
 * and-separated string that is logged and passed to isNeedRefresh; fetchRemote builds and logs the
 * same values.
 */
package app.edge.fetch;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetEdgeRequestBody;
import com.selvotra.utils.LogUtils;

import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.RealmSyncErrorCallback;
import app.vertex.sync2.RealmSyncSuccessCallback;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.VertexQueryTransaction;
import app.request.BaseRequest;
import app.util2.StringUtils;
import app.util.AppUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EdgeDataSource extends BaseRequest<CommonResponse<CommonResponseBody<EdgeEntity>>> {

  public static volatile EdgeDataSource instance;

  public static final String TAG = "a";

  @Override
  public void fetchFromLocal(
      String path,
      String uuid,
      boolean fresh,
      Object param,
      boolean allowEmpty,
      final BaseCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> callback) {

    Map<String, Object> params = buildParams(fresh, param, true, true);
    final String url = buildUrl(path, params);
    // Computed once and captured by the callback, so isNeedRefresh checks the same string that is
    // logged here. It is null when the request sets no field that counts.
    final String queryCondition = buildQueryCondition(param);
    LogUtils.log(Log.WARN, TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

    // Any other param type starts no query, so the callback is never called for it.
    if (param instanceof GetEdgeRequestBody) {
      GetEdgeRequestBody requestBody = (GetEdgeRequestBody) param;
      // Each request field is copied one-for-one onto a new RealmVertexEntity. That entity is
      // handed to VertexQueryTransaction together with the fuzzy flag.
      RealmVertexEntity realmVertexEntity = new RealmVertexEntity();
      realmVertexEntity.realmSet$id(requestBody.id);
      realmVertexEntity.realmSet$owner(requestBody.owner);
      realmVertexEntity.realmSet$org(requestBody.org);
      realmVertexEntity.realmSet$creator(requestBody.creator);
      realmVertexEntity.realmSet$env(requestBody.env);
      realmVertexEntity.realmSet$name(requestBody.name);
      realmVertexEntity.realmSet$typ(requestBody.typ);
      realmVertexEntity.realmSet$data(requestBody.data);
      realmVertexEntity.realmSet$sharedCount(requestBody.sharedCount);
      realmVertexEntity.realmSet$version(requestBody.version);
      realmVertexEntity.realmSet$updateTime(requestBody.updateTime);
      realmVertexEntity.realmSet$sharedTime(requestBody.sharedTime);
      RealmVertexSync realmVertexSync = RealmVertexSync.getInstance();
      final boolean fuzzy = requestBody.fuzzy;
      RealmVertexSync.EdgeListCallback listener = new RealmVertexSync.EdgeListCallback() {
            @Override
            public void onResult(boolean success, List<EdgeEntity> list) {
              // On success the list is posted in every case but one: when the condition is empty
              // or isNeedRefresh is true, the list is empty, and allowEmpty is false, nothing is
              // posted at all. On failure, success false is posted with a null list.
              if (success) {
                LogUtils.log(Log.WARN, TAG, "fetchFromLocal: list=" + list.size());
                boolean refresh = isNeedRefresh(path, queryCondition);
                // 没有查询参数（全部返回），或 需要刷新数据源
                if (StringUtils.isEmpty(queryCondition) || refresh) {
                  // 结果为空时，仅在允许空结果时返回
                  if (AppUtils.CollectionUtils.isEmpty(list)) {
                    if (allowEmpty) {
                      postResult(true, list, callback);
                    }
                  } else {
                    postResult(true, list, callback);
                  }
                } else {
                  postResult(true, list, callback);
                }
              } else {
                postResult(false, null, callback);
              }
            }
          };
      // The start time, the realm and the listener go to both completion callbacks. The same
      // results list object is given to both the transaction and the success callback.
      long nanoTime = System.nanoTime();
      // Every getDefaultInstance call opens its own reference to the default realm, and this realm
      // is passed on to the callbacks.
      Realm realm = Realm.getDefaultInstance();
      ArrayList results = new ArrayList<>();
      realm.executeTransactionAsync(new VertexQueryTransaction(realmVertexSync, realmVertexEntity, fuzzy, results),
          new RealmSyncSuccessCallback(realmVertexSync, nanoTime, realm, listener, results),
          new RealmSyncErrorCallback(realmVertexSync, nanoTime, realm, listener));
    }
  }

  @Override
  public void fetchRemote(
      String path,
      String uuid,
      boolean fresh,
      Object param,
      BaseCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> callback) {
    Map<String, Object> params = buildParams(fresh, param, true, true);
    final String url = buildUrl(path, params);
    final String queryCondition = buildQueryCondition(param);
    LogUtils.log(Log.WARN, TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
  }

  private void postResult(
      boolean success,
      List<EdgeEntity> list,
      final BaseCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> callback) {
    // Wraps the outcome in an EdgeResponseTask and starts it with RxUtils.runAsync, so the
    // caller's callback is invoked from that task rather than directly inside the Realm callback.
    RxUtils.runAsync(new EdgeResponseTask(this, success, list, callback));
  }

  /**
   * Appends fields in a fixed order (id, owner, org, creator, env, name, typ, data, version,
   * updateTime, sharedCount), each as name = 'value' and joined by " and ". sharedTime and fuzzy
   * are not included, so requests that differ only in those give the same string. For example,
   * owner "u1" and version 3, with other strings empty and other numbers negative, give owner =
   * 'u1' and version = '3'.
   */
  @Override public String buildQueryCondition(Object param) {
    StringBuilder queryCondition = new StringBuilder();
    if (param instanceof GetEdgeRequestBody) {
      GetEdgeRequestBody requestBody = (GetEdgeRequestBody) param;
      String id = requestBody.id;
      if (!StringUtils.isEmpty(id)) {
        // The length check puts " and " only between terms and never before the first one. The
        // same pattern repeats for each field below.
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("id = '").append(id).append("'");
      }
      String owner = requestBody.owner;
      if (!StringUtils.isEmpty(owner)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("owner = '").append(owner).append("'");
      }
      String org = requestBody.org;
      if (!StringUtils.isEmpty(org)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("org = '").append(org).append("'");
      }
      String creator = requestBody.creator;
      if (!StringUtils.isEmpty(creator)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("creator = '").append(creator).append("'");
      }
      String env = requestBody.env;
      if (!StringUtils.isEmpty(env)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("env = '").append(env).append("'");
      }
      String name = requestBody.name;
      if (!StringUtils.isEmpty(name)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("name = '").append(name).append("'");
      }
      String typ = requestBody.typ;
      if (!StringUtils.isEmpty(typ)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("typ = '").append(typ).append("'");
      }

      String data = requestBody.data;
      if (!StringUtils.isEmpty(data)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("data = '").append(data).append("'");
      }

      // Numeric fields are tested with >= 0, so a value of 0 is included and only negative values
      // leave the field out.
      long version = requestBody.version;
      if (version >= 0) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("version = '").append(version).append("'");
      }

      long updateTime = requestBody.updateTime;
      if (updateTime >= 0) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("updateTime = '").append(updateTime).append("'");
      }

      long sharedCount = requestBody.sharedCount;
      if (sharedCount >= 0) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("sharedCount = '").append(sharedCount).append("'");
      }
    }

    // Returns null rather than an empty string when nothing was appended, which includes every
    // param that is not a GetEdgeRequestBody.
    return queryCondition.length() > 0 ? queryCondition.toString() : null;
  }
}
