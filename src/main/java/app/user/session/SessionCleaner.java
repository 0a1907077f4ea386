/*
 * Switches the app between signed-in and signed-out state. On login it only syncs the push alias.
 * On logout it stops push handling, cancels notifications, clears in-memory caches held in many
 * singletons' static fields, and removes several disk cache entries, plus the login records if
 * asked. Both paths then save isLogin in shared preferences and post a login-state-change event on
 * the default EventBus, so subscribers hear of the change only after cleanup is done. Any session
 * cache not cleared here keeps its contents across a logout.
 */
package app.user.session;

import android.app.Application;
import android.app.NotificationManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.user.module.UserApplication;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import app.address.data.AddressBookManager;
import app.avatar.option.AvatarOptionRepository;
import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.command.cache.CommandCache;
import app.event.TargetInfo;
import app.group.cache.PureGroupCache;
import app.group.member.MemberCacheManager;
import app.login.LoginAssistant;
import app.login.aspect.LoginHolder;
import app.model.detail.DetailedTargetInfo;
import app.notification.manager.PushManager;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import app.personalinfo.cache.PersonalInfoCache;
import app.share.cache.EdgeUpdateCache;
import app.share.cache.ForeignEdgeCache;
import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.util.AppUtils.CollectionUtils;
import app.util2.PrefsHelper;
import app.vertex.cache.PendingStackCache;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import app.vertex.cache.StringSetCache;
import app.vertex.cache.VertexWrapperCache;
import app.vertex.follow.cache.PelbeTixCache;
import g.r.e.a.vertex.cache.VertexCache;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

public class SessionCleaner {
     public static volatile SessionCleaner instance;

     /**
      * Double-checked locking on the volatile field creates the singleton only once.
      */
     public static SessionCleaner getInstance() {
          if (instance == null) {
               synchronized (SessionCleaner.class) {
                    if (instance == null) {
                         instance = new SessionCleaner();
                    }
               }
          }
          return instance;
     }

     /**
      * isLogin picks the branch. On logout, needHandleAlias false also stops push and deletes the
      * alias, and clearToken true also deletes the stored login records; logout(false, false,
      * true) runs every step below.
      */
     public void logout(boolean isLogin, boolean needHandleAlias, boolean clearToken) {
          if (isLogin) {
               // On login no cache is touched; only the alias is synced before the status is
               // saved.
               PushManager.getInstance().syncAlias();
          } else {
               // When needHandleAlias is true, the push service and alias are left alone.
               if(!needHandleAlias) {
                    JPushInterface.stopPush(PushManager.getInstance().context);
                    PushManager pushManager = PushManager.getInstance();
                    // sequence++ passes the current value and then advances it, so each delete
                    // request carries a new sequence number; both alias flags are then set to
                    // false.
                    JPushInterface.deleteAlias(pushManager.context, pushManager.sequence++);
                    pushManager.aliasSet = false;
                    pushManager.aliasPending = false;
               }

               // Creates the repository singleton inline with double-checked locking if needed,
               // before the cached default avatar option file is deleted.
               if (AvatarOptionRepository.instance == null) {
                    synchronized (AvatarOptionRepository.class) {
                         if (AvatarOptionRepository.instance == null) {
                              AvatarOptionRepository.instance = new AvatarOptionRepository();
                         }
                    }
               }
               Objects.requireNonNull(AvatarOptionRepository.instance);
               FileCache.getInstance().diskCache.cache.fileFor("PersonalInfoDefaultAvatarOption").delete();
               AddressBookManager.getInstance().entities.clear();

               CommandCache.getInstance().mCommandMap.clear();

               ((NotificationManager) PushManager.getInstance().context.getSystemService("notification")).cancelAll();
               ShareUpdateHelper.pendingChildren.clear();
               NotificationEntityHelper.clearNotificationIdMap();
               // Each requireNonNull on a getInstance result only makes sure that singleton
               // exists; the data cleared lives in static fields.
               Objects.requireNonNull(ForeignEdgeCache.getInstance());
               ForeignEdgeCache.foreignEdgeSet.clear();
               // The in-memory set and its disk entry are both cleared, so neither copy outlasts
               // the logout.
               String foreignEdgeKey = CacheKeyBuilder.build("foreign_edge_updated");
               FileCache.getInstance().removeCache(foreignEdgeKey);
               Objects.requireNonNull(VertexShareVersionCache.getInstance());
               VertexShareVersionCache.versionMap.clear();

               FileCache.getInstance().removeCache(CacheKeyBuilder.build("vertex_share_version"));
               // The token goes from memory and its login_token file is deleted on every logout,
               // with a log line under AccountManager's tag.
               CacheManager cacheManager = CacheManager.getInstance();
               cacheManager.tokenEntity = null;
               Objects.requireNonNull(AccountManager.getInstance());
               LogUtils.log(Log.VERBOSE, AccountManager.TAG, "clearTokenEntityFromCache: 00==");
               FileCache.getInstance().diskCache.cache.fileFor("login_token").delete();
               cacheManager.webSearchType = null;
               cacheManager.personalInfoEntity = null;
               Objects.requireNonNull(PersonalInfoCache.getInstance());
               FileCache.getInstance().removeCache(CacheKeyBuilder.build("personal_info_entity"));

               // Gets the same singleton again, then nulls the cached key and settings and empties
               // the version maps in place.
               cacheManager = CacheManager.getInstance();
               cacheManager.cacheKey = null;
               cacheManager.notificationSettings = null;
               cacheManager.vertexVersionMap.clear();
               cacheManager.groupVersion = null;
               cacheManager.pelbeTixVersion = null;

               cacheManager.groupVertexVersionMap.clear();
               cacheManager.groupDefaultVertexRecordLoaded.clear();

               // Each of these maps may be null, so it is checked, emptied and then dropped; the
               // maps cleared above are emptied with no null check.
               if (cacheManager.projectVertexForwardRecordMap != null) {
                    cacheManager.projectVertexForwardRecordMap.clear();
                    cacheManager.projectVertexForwardRecordMap = null;
               }

               if (cacheManager.projectVertexForwardMap != null) {
                    cacheManager.projectVertexForwardMap.clear();
                    cacheManager.projectVertexForwardMap = null;
               }

               if (cacheManager.dailyVertexUpdateMap != null) {
                    cacheManager.dailyVertexUpdateMap.clear();
                    cacheManager.dailyVertexUpdateMap = null;
               }

               if (cacheManager.projectMemberQuitMap != null) {
                    cacheManager.projectMemberQuitMap.clear();
                    cacheManager.projectMemberQuitMap = null;
               }

               if (cacheManager.categoryVersionMap != null) {
                    cacheManager.categoryVersionMap.clear();
                    cacheManager.categoryVersionMap = null;
               }

               EdgeUpdateCache.getInstance().clearUpdatedSets();

               // Display and view settings held in memory are nulled; this method deletes no disk
               // copy of them.
               cacheManager.homeViewMode = null;
               cacheManager.validDisplayViewMode = null;
               cacheManager.userDisplayViewMode = null;
               cacheManager.notificationVersion = null;
               cacheManager.vertexFontSpec = null;
               cacheManager.defaultViewMode = null;
               cacheManager.displayOptions = null;
               cacheManager.sortOptions = null;
               cacheManager.filterOptions = null;

               // Each inner map is emptied before the outer map is cleared, so any other holder of
               // an inner map reference also finds it empty; hasEntries skips the stream when
               // there is nothing to walk.
               Objects.requireNonNull(PureVertexCache.getInstance());
               Map<String, Map<String, PureVertexEntity>> vertexCache = PureVertexCache.vertexCache;
               if (CollectionUtils.hasEntries(vertexCache)) {
                    Stream.of(vertexCache).forEach(new Consumer<Map.Entry<String, Map<String, PureVertexEntity>>>() {
                         @Override
                         public void accept(Map.Entry<String, Map<String, PureVertexEntity>> orgCacheEntry) {
                              Map<String, PureVertexEntity> valueMap = orgCacheEntry.getValue();
                              valueMap.clear();
                         }
                    });
               }
               vertexCache.clear();
               PureVertexCache.vertexGroupIndex.clear();

               // Wrappers by org are cleared with the same inner-then-outer order.
               Objects.requireNonNull(VertexWrapperCache.getInstance());
               Map<String, Map<String, VertexWrapperEntity>> wrappersByOrg = VertexWrapperCache.wrappersByOrg;
               if (CollectionUtils.hasEntries(wrappersByOrg)) {
                    Stream.of(wrappersByOrg).forEach(new Consumer<Map.Entry<String, Map<String, VertexWrapperEntity>>>() {
                         @Override
                         public void accept(Map.Entry<String, Map<String, VertexWrapperEntity>> vertexWrapperNode) {
                              Map<String, VertexWrapperEntity> nodeValue = vertexWrapperNode.getValue();
                              nodeValue.clear();
                         }
                    });
               }
               wrappersByOrg.clear();

               // A vertex cache from a different package, with its own static map, is cleared the
               // same way.
               Objects.requireNonNull(VertexCache.getInstance());
               Map<String, Map<String, PureVertexEntity>> cacheVertex = VertexCache.cache;
               if (CollectionUtils.hasEntries(cacheVertex)) {
                    Stream.of(cacheVertex).forEach(new Consumer<Map.Entry<String, Map<String, PureVertexEntity>>>() {
                         @Override
                         public void accept(Map.Entry<String, Map<String, PureVertexEntity>> pureVertexNode) {
                              Map<String, PureVertexEntity> pureVertexNodeVal = pureVertexNode.getValue();
                              pureVertexNodeVal.clear();
                         }
                    });
               }
               cacheVertex.clear();

               // A second VertexWrapperCache from that other package is cleared the same way as
               // the first.
               Objects.requireNonNull(g.r.e.a.vertex.cache.VertexWrapperCache.getInstance());
               Map<String, Map<String, VertexWrapperEntity>> cacheWrapper = g.r.e.a.vertex.cache.VertexWrapperCache.cache;
               if (CollectionUtils.hasEntries(cacheWrapper)) {
                    Stream.of(cacheWrapper).forEach(new Consumer<Map.Entry<String, Map<String, VertexWrapperEntity>>>() {
                         @Override
                         public void accept(Map.Entry<String, Map<String, VertexWrapperEntity>> wrapperNode) {
                              Map<String, VertexWrapperEntity> nodeVal = wrapperNode.getValue();
                              nodeVal.clear();
                         }
                    });
               }
               cacheWrapper.clear();

               // Each string set is emptied before the map that holds them is cleared.
               Objects.requireNonNull(StringSetCache.getInstance());
               Map<String, Set<String>> setsByKey = StringSetCache.setsByKey;
               if (CollectionUtils.hasEntries(setsByKey)) {
                    Stream.of(setsByKey).forEach(new Consumer<Map.Entry<String, Set<String>>>() {
                         @Override
                         public void accept(Map.Entry<String, Set<String>> stringSetNode) {
                              Set<String> indexSet = stringSetNode.getValue();
                              indexSet.clear();
                         }
                    });
               }
               setsByKey.clear();


               // clearAll is given each of RelationCache's static child and parent maps in turn.
               RelationCache relationCache = RelationCache.getInstance();
               relationCache.clearAll(RelationCache.childMap);
               relationCache.clearAll(RelationCache.parentMap);

               // Three levels are cleared from the inside out: every stack list, then each per-key
               // map, then the outer map. For example, one outer key with two inner keys ends with
               // both lists empty, the inner map empty and the outer map empty.
               Objects.requireNonNull(PendingStackCache.getInstance());
               Map<String, Map<String, List<Stack<String>>>> cacheMap = PendingStackCache.cacheMap;
               if (CollectionUtils.hasEntries(cacheMap)) {
                    Iterator<Map.Entry<String, Map<String, List<Stack<String>>>>> iterator =
                            cacheMap.entrySet().iterator();

                    while (iterator.hasNext()) {
                         Map.Entry<String, Map<String, List<Stack<String>>>> configNode = iterator.next();
                         Map<String, List<Stack<String>>> vertexCacheMap2 = configNode.getValue();
                         if (CollectionUtils.hasEntries(vertexCacheMap2)) {
                              Stream.of(vertexCacheMap2).forEach((rootConfNodeList) -> {
                                   List<Stack<String>> value = rootConfNodeList.getValue();
                                   value.clear();
                              });

                         }
                         vertexCacheMap2.clear();
                    }

               }
               cacheMap.clear();


               // Group entries and both current and exited member maps are emptied.
               Objects.requireNonNull(PureGroupCache.getInstance());
               PureGroupCache.pureGroupMap.clear();
               MemberCacheManager.membersByGroup.clear();
               MemberCacheManager.exitedMembersByGroup.clear();

               Objects.requireNonNull(PelbeTixCache.getInstance());
               PelbeTixCache.entries.clear();

               // Only with clearToken are the MobileLogin and CodeVerify files deleted, while the
               // login_token file above is deleted on every logout.
               if (clearToken) {
                    // 清除登录记录
                    FileCache.getInstance().diskCache.cache.fileFor("MobileLogin").delete();
                    FileCache.getInstance().diskCache.cache.fileFor("CodeVerify").delete();
               }
          }

          // 本地化登录状态,并发送登录状态事件
          LoginAssistant loginAssistant = LoginHolder.getInstance().assistant;
          Application application = AwesomeUtils.getApplication();
          // A null loginAssistant throws NullPointerException.
          Objects.requireNonNull(loginAssistant);
          LogUtils.log(Log.VERBOSE, UserApplication.TAG, "initLoginAssistant updateLoginStatus: isLogin=" + isLogin);
          // prefsName is set before put, so the flag is written to the login_prefs store.
          PrefsHelper prefsHelper = PrefsHelper.getInstance(application);
          prefsHelper.prefsName = "login_prefs";
          prefsHelper.put("isLogin", isLogin);
          // The event carries isLogin as the string "true" or "false" in data, under the common
          // target and the login-state-change type.
          TargetInfo event = new DetailedTargetInfo();
          event.target = CommonEvent.TARGET_COMMON;
          event.type = CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE;
          event.data = String.valueOf(isLogin);
          // Posted last, after all clearing and the preference write have finished.
          EventBus.getDefault().post(event);

     }

}
