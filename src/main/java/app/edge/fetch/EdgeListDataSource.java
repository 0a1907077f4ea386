/*
 * Answers edge-list queries from the local Realm store. fetchFromLocal reads a
 * GetEdgeListRequestBody and picks one of two asynchronous transactions: VertexListTransaction (id
 * list, owner, org, findByName) when foreigner is blank, otherwise ForeignerEdgeTransaction
 * (foreigner, foreignerCreateOnly, owner, org). Both paths report to the same EdgeListCallback,
 * which posts an EdgeListResponseTask through RxUtils. buildQueryCondition turns the request into
 * an and-joined string that is logged and passed to isNeedRefresh.
 */
package app.edge.fetch;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.request.GetEdgeListRequestBody;
import com.selvotra.utils.LogUtils;

import app.rxutil.RxUtils;
import app.net.errors.BaseCallback;
import app.vertex.sync2.ForeignerEdgeSuccessCallback;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.SaveErrorCallback;
import app.vertex.sync2.SaveSuccessCallback;
import app.vertex.sync2.VertexListTransaction;
import app.vertex.sync2.ForeignerEdgeErrorCallback;
import app.request.BaseRequest;
import app.util2.StringUtils;
import app.util.AppUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EdgeListDataSource
    extends BaseRequest<CommonResponse<CommonResponseBody<EdgeEntity>>> {

  public static volatile EdgeListDataSource instance;

  public static final String TAG = "c";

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
    // Captured by the callback for isNeedRefresh. For a GetEdgeListRequestBody it is never null,
    // because findByName is always appended.
    final String queryCondition = buildQueryCondition(param);
    LogUtils.log(Log.WARN, TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");
    // Any other param type starts no query, so the callback is never called for it.
    if (param instanceof GetEdgeListRequestBody) {
      GetEdgeListRequestBody requestBody = (GetEdgeListRequestBody) param;
      RealmVertexSync realmVertexSync = RealmVertexSync.getInstance();
      List<String> idList = requestBody.idList;
      String foreigner = requestBody.foreigner;
      boolean foreignerCreateOnly = requestBody.foreignerCreateOnly;
      String owner = requestBody.owner;
      String org = requestBody.org;
      boolean findByName = requestBody.findByName; // 是否以名字去获取实体信息
      RealmVertexSync.EdgeListCallback listener = new RealmVertexSync.EdgeListCallback() {
            @Override
            public void onResult(boolean success, List<EdgeEntity> list) {
              // Posting follows EdgeDataSource's rules. Because the condition here is never empty,
              // the branch that can stay silent is taken only when isNeedRefresh is true; it then
              // posts nothing for an empty list unless allowEmpty is set. A failure posts success
              // false with a null list.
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
      // A blank foreigner selects the id-list query. Any other foreigner selects the foreigner
      // query, which never receives idList or findByName.
      if (StringUtils.isBlank(foreigner)) {
        // Each branch opens its own default realm and results list and passes them to its matching
        // pair of success and error callbacks.
        long nanoTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        ArrayList results = new ArrayList<>();
        realm.executeTransactionAsync(new VertexListTransaction(realmVertexSync, idList, owner, org, findByName, results),
            new SaveSuccessCallback(realmVertexSync, nanoTime, realm, listener, results),
            new SaveErrorCallback(realmVertexSync, nanoTime, realm, listener));
      } else {
        long nanoTime = System.nanoTime();
        Realm realm = Realm.getDefaultInstance();
        ArrayList results = new ArrayList<>();
        realm.executeTransactionAsync(new ForeignerEdgeTransaction(realmVertexSync, foreigner, foreignerCreateOnly, owner, org, results),
            new ForeignerEdgeSuccessCallback(realmVertexSync, nanoTime, realm, listener, results),
            new ForeignerEdgeErrorCallback(realmVertexSync, nanoTime, realm, listener));
      }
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
      BaseCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> callback) {
    // Wraps the outcome in an EdgeListResponseTask and starts it with RxUtils.runAsync instead of
    // calling the callback directly.
    RxUtils.runAsync(new EdgeListResponseTask(this, success, list, callback));
  }

  /**
   * Order is children, foreigner, owner, org, then findByName. String fields are skipped when
   * empty and terms are joined by " and ". For example, ids a and b with owner "u1" give: children
   * in  ( 'a', 'b' )  and owner = 'u1' and findByName = 'false'.
   */
  @Override public String buildQueryCondition(Object param) {
    StringBuilder queryCondition = new StringBuilder();

    if (param instanceof GetEdgeListRequestBody) {
      GetEdgeListRequestBody requestBody = (GetEdgeListRequestBody) param;
      List<String> idList = requestBody.idList;
      if (AppUtils.CollectionUtils.isNotEmpty(idList)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("children in ");
        for (int i = 0; i < idList.size(); i++) {
          // The first id opens the parenthesis and the last id closes it, so a single id gives
          // children in  ( 'a' ) .
          if (i == 0) {
            queryCondition.append(" ( ");
          }
          queryCondition.append("'").append(idList.get(i)).append("'");
          if (i != idList.size() - 1) {
            queryCondition.append(", ");
          } else {
            queryCondition.append(" ) ");
          }
        }
      }

      String foreigner = requestBody.foreigner;
      if (!StringUtils.isEmpty(foreigner)) {
        if (queryCondition.length() > 0) {
          queryCondition.append(" and ");
        }
        queryCondition.append("foreigner = '").append(foreigner).append("'");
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

      // findByName is appended unconditionally, which is why a GetEdgeListRequestBody never yields
      // null.
      if (queryCondition.length() > 0) {
        queryCondition.append(" and ");
      }
      queryCondition.append("findByName = '").append(requestBody.findByName).append("'");
    }

    return queryCondition.length() > 0 ? queryCondition.toString() : null;
  }
}
