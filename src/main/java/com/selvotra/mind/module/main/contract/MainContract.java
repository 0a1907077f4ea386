package com.selvotra.mind.module.main.contract;

import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import java.util.List;
import java.util.Map;
import net.rentarex.callback.ResponseCallback;

/**
 * MVP contract of the main screen: the Model requests, the Presenter binding, the View callbacks.
 */
public interface MainContract {

   /**
    * Every operation returns void and reports its outcome only through the ResponseCallback. T is
    * taken from whatever callback the caller passes, so these declarations do not fix the payload
    * type.
    */
   abstract class Model extends BaseModel {
      public abstract <T> void deleteVertices(List<String> vertexIds, ResponseCallback<T> callback);

      public abstract <T> void loadMainData(ResponseCallback<T> callback);

      public abstract <T> void createGroup(String name, String description, String parentId, boolean isPrivate, ResponseCallback<T> callback);

      public abstract <T> void updateMembers(String groupId, List<String> memberIds, String role, boolean notify, ResponseCallback<T> callback);

      public abstract <T> void changeVertexName(String vertexId, String name, ResponseCallback<T> callback);

      public abstract <T> void fetchFollowList(String userId, ResponseCallback<T> callback);

      public abstract <T> void sendMessage(String fromId, String toId, String type, String content, ResponseCallback<T> callback);

      public abstract <T> void saveVertex(String userId, String groupId, RealmVertexEntity vertex, String action, ResponseCallback<T> callback);

      public abstract <T> void saveVertices(String userId, String groupId, List<RealmVertexEntity> vertices, String action, ResponseCallback<T> callback);

      public abstract <T> void shareVertex(String vertexId, String fromId, String toId, String title, String content, String link, ResponseCallback<T> callback);

      public abstract <T> void updateVertexUrls(String userId, String vertexId, List<PureVertexUrlEntity> urls, ResponseCallback<T> callback);

      public abstract <T> void followVertex(String userId, String vertexId, ResponseCallback<T> callback);

      public abstract <T> void mergeVertices(PureVertexEntity target, List<PureVertexEntity> sources, ResponseCallback<T> callback);

      public abstract <T> void addTagsToVertex(String vertexId, List<String> tags, String groupId, ResponseCallback<T> callback);

      /**
       * Several neighbouring parameters share a type: the three Strings after userId and the trailing
       * refresh/includeGroups booleans. Arguments passed in the wrong order still compile, so
       * implementations and callers must agree on position.
       */
      public abstract <T> void searchVertices(String userId, String groupId, String keyword, String type, List<String> excludedIds, long timestamp, boolean refresh, boolean includeGroups, ResponseCallback<T> callback);

      public abstract <T> void uploadVertexWrappers(String userId, List<VertexWrapperEntity> wrappers, String action, ResponseCallback<T> callback);

      public abstract <T> void moveVertex(String vertexId, String fromId, String toId, ResponseCallback<T> callback);

      public abstract <T> void renameVertex(String vertexId, String name, ResponseCallback<T> callback);

      public abstract <T> void removeTags(String vertexId, List<String> tags, ResponseCallback<T> callback);

      public abstract <T> void inviteMembers(String groupId, List<String> memberIds, ResponseCallback<T> callback);

      /**
       * adminIds and memberIds are both List<String>. Swapping them compiles silently and assigns the
       * wrong roles.
       */
      public abstract <T> void updateMemberRoles(String groupId, List<String> adminIds, List<String> memberIds, ResponseCallback<T> callback);

      public abstract <T> void loadGroupDetail(String userId, String groupId, ResponseCallback<T> callback);

      public abstract <T> void loadVertexDetail(String userId, String vertexId, ResponseCallback<T> callback);

      public abstract <T> void setVertexFlag(String userId, String vertexId, boolean flag, ResponseCallback<T> callback);

      public abstract <T> void removeMember(String groupId, String memberId, ResponseCallback<T> callback);

      public abstract <T> void loadNotifications(ResponseCallback<T> callback);

      public abstract <T> void loadFollowers(List<PurePelbeTixEntity> follows, ResponseCallback<T> callback);

      public abstract <T> void loadRecords(String vertexId, ResponseCallback<T> callback);

      public abstract <T> void loadGroupVertices(long timestamp, ResponseCallback<T> callback);

      public abstract <T> void loadVertexLinks(long timestamp, ResponseCallback<T> callback);

      public abstract <T> void loadVertexBatch(List<String> vertexIds, ResponseCallback<T> callback);

      /**
       * Six booleans in a row. Order is the only thing tying each argument to its flag: syncGroups,
       * syncFollows, syncRecords, then, after forward, openDetail, showTip, silent.
       */
      public abstract <T> void forwardNotifications(Map<String, Long> timestamps, boolean syncGroups, boolean syncFollows, boolean syncRecords, NotificationForwardEntity forward, boolean openDetail, boolean showTip, boolean silent, ResponseCallback<T> callback);

      public abstract <T> void loadVertexWrappers(String userId, ResponseCallback<T> callback);

      /**
       * Unlike the String ids elsewhere in this contract, these two lookups take a numeric long id.
       */
      public abstract <T> void queryGroupById(long groupId, ResponseCallback<T> callback);

      public abstract <T> void queryVertexById(long vertexId, ResponseCallback<T> callback);
   }

   /**
    * Binds the Model and View of this contract as the presenter's type parameters. onViewAttached is
    * a no-op here, so a concrete presenter overrides it for any work that must happen on attach.
    */
   abstract class Presenter extends BasePresenter<Model, View> {
      @Override
      public void onViewAttached() {
         // Nothing to set up when the view attaches.
      }
   }

   /**
    * Rendering callbacks the presenter drives. Many take only a String or share identical parameter
    * lists, so the compiler cannot catch a call to the wrong one; the method name alone selects the
    * UI effect.
    */
   interface View extends BaseView {
      void showToast(String message);

      void showMessages(List<MainMessageItem> messages, List<MainMessageItem> unreadMessages);

      void showGroups(List<PureGroupEntity> groups);

      void showFollowList(List<PurePelbeTixEntity> follows, boolean refresh, boolean hasMore);

      void setVertexFollowed(String vertexId, boolean followed);

      void showEmptyPage(String message);

      /**
       * Four booleans follow mixed types: isOwner, then groupId, then isMember, refresh, fromCache.
       * Argument order is the only guard against mixing them up.
       */
      void showGroupDetail(PureGroupEntity group, boolean isOwner, String groupId, boolean isMember, boolean refresh, boolean fromCache);

      void showGroupList(List<PureGroupEntity> groups, boolean refresh, boolean hasMore);

      void showGroupVertices(String groupId, List<PureVertexEntity> vertices);

      /**
       * refresh precedes fromCache here and in showVertexLinks. In showWrapperDetail the same pair
       * sits between wrapper and vertices, so the positions differ by method.
       */
      void showVertexDetail(PureVertexEntity vertex, List<PureVertexEntity> children, boolean refresh, boolean fromCache);

      void showFollowers(List<PurePelbeTixEntity> followers);

      void showVertexList(String groupId, List<PureVertexEntity> vertices, String message);

      void showWrappedVertices(List<PureVertexEntity> vertices, boolean refresh, VertexWrapperEntity wrapper, boolean hasMore);

      void showRecords(List<PureVertexRecordEntity> records, boolean refresh, boolean hasMore);

      /**
       * Mirrors the flags of forwardNotifications in the Model, but with an extra syncMessages
       * between syncRecords and forward. Every later positional argument is therefore shifted by one
       * compared with the Model call.
       */
      void showIncrementalVertices(Map<String, CommonResponseIncrementalEntity<PureVertexEntity>> vertices, boolean syncGroups, boolean syncFollows, boolean syncRecords, boolean syncMessages, NotificationForwardEntity forward, boolean openDetail, boolean showTip, boolean silent);

      void showNetworkError(String message);

      void showErrorMessage(String message);

      void showHint(String hint);

      void showLoading(String message);

      void showProgress(String message);

      void hideDialog(String message);

      void showSuccess(String message);

      void showEmptyHint(String hint);

      /**
       * The keys list and the map are passed separately. Any link between the two is not enforced by
       * this signature.
       */
      void showMapResults(List<String> keys, Map<String, List<VertexWrapperEntity>> wrappersByKey, boolean refresh, NotificationForwardEntity forward, boolean openDetail, boolean silent);

      void showSearchResults(String keyword, List<PureVertexEntity> vertices, String message);

      /**
       * vertices and otherVertices are both List<PureVertexEntity>. Passing them in the wrong order
       * compiles.
       */
      void showCombinedResults(String vertexId, List<String> ids, List<PureVertexEntity> vertices, List<PureVertexEntity> otherVertices, boolean refresh);

      void showDeleteResult(String message);

      void hideNotice(String message);

      void showNameChange(String vertexId, String name);

      void showVertices(List<PureVertexEntity> vertices);

      void showFollowAndWrappers(List<PurePelbeTixEntity> follows, List<VertexWrapperEntity> wrappers);

      void showVertexChildren(PureVertexEntity vertex, List<PureVertexEntity> children);

      void showVertexNotice(String vertexId, String message);

      void showVertexLinks(PureVertexEntity vertex, List<PureVertexEntity> links, boolean refresh, boolean fromCache);

      void showAddressBookSearch(String keyword, String message, List<AddressBookSearchResultItem> results);

      void showMovedVertex(String fromId, String toId, PureVertexEntity vertex);

      void showVertexUpdate(String vertexId, String message, PureVertexEntity vertex);

      void showBanner(String message);

      void hideBanner(String message);

      void showSubtitle(String subtitle);

      void showNotice(String notice);

      void setItemSelected(String itemId, boolean selected);

      void setGroupStatus(String groupId, boolean enabled);

      void showRetry(String message);

      void showMessage(String message);

      void showPairStatus(String vertexId, String status);

      void showLoadingError(String message);

      void dismissLoading(String message);

      void showPairInfo(String vertexId, String info);

      void showRetryHint(String hint);

      void showWarning(String warning);

      void showEmptyMessage(String message);

      void showWrapperList(List<VertexWrapperEntity> wrappers);

      void showWrapperDetail(VertexWrapperEntity wrapper, boolean refresh, boolean fromCache, List<PureVertexEntity> vertices);

      void showVertexUpdateResult(String vertexId, PureVertexEntity vertex, String message);

      void showVertexTags(PureVertexEntity vertex, List<String> tags, boolean refresh);

      void showShareLink(String vertexId, String link);

      void showEmptyState(String message);

      void showEmptyContent(String message);

      void showMergeResult(List<String> ids, List<PureVertexEntity> vertices, List<PureVertexEntity> mergedVertices);

      void showVertexResult(PureVertexEntity vertex, String message);

      void showSyncStatus(String status);

      void showFollowChanges(List<PurePelbeTixEntity> follows);

      void showDetailLinks(PureVertexEntity vertex, List<VertexDetailLinkItem> links);

      void showUpdatedVertices(Map<String, CommonResponseIncrementalEntity<PureVertexEntity>> vertices);

      void showRecord(PureVertexRecordEntity record);

      void showWrappers(List<VertexWrapperEntity> wrappers, boolean refresh);

      void showNotificationDetail(String message, NotificationForwardEntity forward);

      void showNotificationForward(String message, NotificationForwardEntity forward);

      void showFollowItem(PurePelbeTixEntity follow);

      void showVertexCandidates(List<PureVertexEntity> vertices);

      void showError(String message);

      void showVertexMoved(PureVertexEntity vertex, String vertexId);

      void showMoveVertexFailed(String message);
   }
}
