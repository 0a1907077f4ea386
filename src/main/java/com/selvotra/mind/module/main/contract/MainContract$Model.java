package com.selvotra.mind.module.main.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import net.rentarex.http.api.core.callback.DataCache;

import java.util.List;
import java.util.Map;

/**
 * Every operation returns void and reports its outcome only through the DataCache callback. T is
 * taken from whatever callback the caller passes, so these declarations do not fix the payload
 * type.
 */
public abstract class MainContract$Model extends BaseModel {
   public abstract <T> void deleteVertices(List<String> vertexIds, DataCache<T> callback);

   public abstract <T> void loadMainData(DataCache<T> callback);

   public abstract <T> void createGroup(String name, String description, String parentId, boolean isPrivate, DataCache<T> callback);

   public abstract <T> void updateMembers(String groupId, List<String> memberIds, String role, boolean notify, DataCache<T> callback);

   public abstract <T> void changeVertexName(String vertexId, String name, DataCache<T> callback);

   public abstract <T> void fetchFollowList(String userId, DataCache<T> callback);

   public abstract <T> void sendMessage(String fromId, String toId, String type, String content, DataCache<T> callback);

   public abstract <T> void saveVertex(String userId, String groupId, RealmVertexEntity vertex, String action, DataCache<T> callback);

   public abstract <T> void saveVertices(String userId, String groupId, List<RealmVertexEntity> vertices, String action, DataCache<T> callback);

   public abstract <T> void shareVertex(String vertexId, String fromId, String toId, String title, String content, String link, DataCache<T> callback);

   public abstract <T> void updateVertexUrls(String userId, String vertexId, List<PureVertexUrlEntity> urls, DataCache<T> callback);

   public abstract <T> void followVertex(String userId, String vertexId, DataCache<T> callback);

   public abstract <T> void mergeVertices(PureVertexEntity target, List<PureVertexEntity> sources, DataCache<T> callback);

   public abstract <T> void addTagsToVertex(String vertexId, List<String> tags, String groupId, DataCache<T> callback);

   /**
    * Several neighbouring parameters share a type: the three Strings after userId and the trailing
    * refresh/includeGroups booleans. Arguments passed in the wrong order still compile, so
    * implementations and callers must agree on position.
    */
   public abstract <T> void searchVertices(String userId, String groupId, String keyword, String type, List<String> excludedIds, long timestamp, boolean refresh, boolean includeGroups, DataCache<T> callback);

   public abstract <T> void uploadVertexWrappers(String userId, List<VertexWrapperEntity> wrappers, String action, DataCache<T> callback);

   public abstract <T> void moveVertex(String vertexId, String fromId, String toId, DataCache<T> callback);

   public abstract <T> void renameVertex(String vertexId, String name, DataCache<T> callback);

   public abstract <T> void removeTags(String vertexId, List<String> tags, DataCache<T> callback);

   public abstract <T> void inviteMembers(String groupId, List<String> memberIds, DataCache<T> callback);

   /**
    * adminIds and memberIds are both List<String>. Swapping them compiles silently and assigns the
    * wrong roles.
    */
   public abstract <T> void updateMemberRoles(String groupId, List<String> adminIds, List<String> memberIds, DataCache<T> callback);

   public abstract <T> void loadGroupDetail(String userId, String groupId, DataCache<T> callback);

   public abstract <T> void loadVertexDetail(String userId, String vertexId, DataCache<T> callback);

   public abstract <T> void setVertexFlag(String userId, String vertexId, boolean flag, DataCache<T> callback);

   public abstract <T> void removeMember(String groupId, String memberId, DataCache<T> callback);

   public abstract <T> void loadNotifications(DataCache<T> callback);

   public abstract <T> void loadFollowers(List<PurePelbeTixEntity> follows, DataCache<T> callback);

   public abstract <T> void loadRecords(String vertexId, DataCache<T> callback);

   public abstract <T> void loadGroupVertices(long timestamp, DataCache<T> callback);

   public abstract <T> void loadVertexLinks(long timestamp, DataCache<T> callback);

   public abstract <T> void loadVertexBatch(List<String> vertexIds, DataCache<T> callback);

   /**
    * Six booleans in a row. Order is the only thing tying each argument to its flag: syncGroups,
    * syncFollows, syncRecords, then, after forward, openDetail, showTip, silent.
    */
   public abstract <T> void forwardNotifications(Map<String, Long> timestamps, boolean syncGroups, boolean syncFollows, boolean syncRecords, NotificationForwardEntity forward, boolean openDetail, boolean showTip, boolean silent, DataCache<T> callback);

   public abstract <T> void loadVertexWrappers(String userId, DataCache<T> callback);

   /**
    * Unlike the String ids elsewhere in this contract, these two lookups take a numeric long id.
    */
   public abstract <T> void loadGroupById(long groupId, DataCache<T> callback);

   public abstract <T> void loadVertexById(long vertexId, DataCache<T> callback);
}
