package app.edge.vertex.api;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeListRequestBody;
import com.selvotra.data.center.vertex.model.request.AddEdgeRequestBody;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeListRequestBody;
import com.selvotra.data.center.vertex.model.request.RemoveEdgeRequestBody;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

/** Edge API. */
public class EdgeApi {
  /**
   * Volatile is required for the double-checked locking below. Without it, another thread could
   * see a non-null reference to an instance that is not fully constructed.
   */
  public static volatile EdgeApi instance;

  /**
   * Singleton pattern.
   *
   * @return singleton instance
   */
  public static EdgeApi getInstance() {
    // The outer check skips locking once the instance exists. The inner check stops two threads
    // that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (EdgeApi.class) {
        if (instance == null) {
          instance = new EdgeApi();
        }
      }
    }
    return instance;
  }

  /**
   * Add vertex wrapper to parent vertex.
   *
   * @param org organization id
   * @param parentId parent vertex id
   * @param childVertexEntity sub vertex
   * @param nextBrotherId brother vertex id, to indicate position
   * @param aboutNote whether it is about a note
   * @param callback async callback
   * @param <T> callback type
   */
  public <T> void addEdge(
      final String org,
      final String parentId,
      final RealmVertexEntity childVertexEntity,
      final String nextBrotherId,
      final boolean aboutNote,
      final ResponseCallback<T> callback) {
    AddEdgeRequestBody request = new AddEdgeRequestBody();
    request.parentId = parentId;
    request.childVertexEntity = childVertexEntity;
    // The owner always comes from the cached uid and cannot be set by callers.
    request.owner = CacheManager.getInstance().getUid();
    request.org = org;
    request.nextBrotherId = nextBrotherId;
    request.aboutNote = aboutNote;

    // The callback is cast to SimpleCallback. A ResponseCallback of any other type throws
    // ClassCastException here, before the request is sent.
    DataManager.getInstance().update("api/vertex/v1/addEdge", request, (SimpleCallback) callback);
  }

  /**
   * Add vertex wrapper to parent vertex.
   *
   * @param org org id
   * @param parentId parent vertex id
   * @param childVertexEntityList new sub vertex list
   * @param nextBrotherId indicate the position
   * @param aboutNote whether it is about a note
   * @param callback async callback
   * @param <T> callback type
   */
  public <T> void addEdgeList(
      final String org,
      final String parentId,
      final List<RealmVertexEntity> childVertexEntityList,
      final String nextBrotherId,
      final boolean aboutNote,
      final ResponseCallback<T> callback) {
    AddEdgeListRequestBody request = new AddEdgeListRequestBody();
    request.parentId = parentId;
    request.childVertexEntityList = childVertexEntityList;
    request.owner = CacheManager.getInstance().getUid();
    request.org = org;
    request.nextBrotherId = nextBrotherId;
    request.aboutNote = aboutNote;

    // The whole list goes out in one request. The single nextBrotherId positions the list as a
    // group.
    DataManager.getInstance().update("api/vertex/v1/addEdgeList", request, (SimpleCallback) callback);
  }

  /**
   * Remove vertex from wrapper.
   *
   * @param org organization id
   * @param parentId parent id
   * @param id vertex id
   * @param aboutNote whether it is about a note
   * @param callback async callback
   * @param <T> callback type
   */
  public <T> void removeEdge(
      final String org,
      final String parentId,
      final String id,
      final boolean aboutNote,
      final ResponseCallback<T> callback) {
    RemoveEdgeRequestBody request = new RemoveEdgeRequestBody();
    request.parentId = parentId;
    request.id = id;
    request.owner = CacheManager.getInstance().getUid();
    request.org = org;
    request.aboutNote = aboutNote;

    DataManager.getInstance().update("api/vertex/v1/removeEdge", request, (SimpleCallback) callback);
  }

  /**
   * Remove vertex from wrapper.
   *
   * @param org organization id
   * @param parentIdList parent id list
   * @param id vertex id
   * @param aboutNote whether it is about a note
   * @param callback async callback
   * @param <T> callback type
   */
  public <T> void removeEdgeList(
      final String org,
      final List<String> parentIdList,
      final String id,
      final boolean aboutNote,
      final ResponseCallback<T> callback) {
    // This removes one vertex id from every parent in parentIdList in one request, whereas
    // removeEdge takes a single parent.
    RemoveEdgeListRequestBody request = new RemoveEdgeListRequestBody();
    request.parentIdList = parentIdList;
    request.id = id;
    request.owner = CacheManager.getInstance().getUid();
    request.org = org;
    request.aboutNote = aboutNote;

    DataManager.getInstance().update("api/vertex/v1/removeEdgeList", request, (SimpleCallback) callback);
  }
}
