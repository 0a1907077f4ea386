/*
 * Receives the result of reading a project's vertex forward list and logs the group id with
 * whether a read actually happened. Only after an actual read does it post a RecordCacheStub event
 * carrying the group id on the default EventBus. It then asks CacheManager to reload the project
 * vertex forward map asynchronously with a ForwardMapCallback built with null.
 */
package app.home.listener;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.event.TargetInfo;
import app.notification.event2.RecordCacheStub;
import app.notification.store.ForwardMapCallback;
import app.notification.store.NotificationSyncHelper;
import project.vertex.forward.task.ForwardConstants;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class ProjectReadCallback implements ForwardConstants.ReadCallback {
   public final HomeActivity activity;
   public final String groupId;

   public ProjectReadCallback(HomeActivity var1, String var2) {
      this.activity = var1;
      this.groupId = var2;
   }

   @Override
   public void onRead(boolean var1) {
      String tag = HomeActivity.TAG;
      LogUtils.log(2, HomeActivity.TAG,
              "readProjectVertexForwardListAsync: groupId=" + this.groupId + " actualRead=" + var1);
      // When nothing was read, neither the event nor the map reload happens.
      if (var1) {
         HomeActivity var3 = this.activity;
         String var2 = this.groupId;
         Objects.requireNonNull(var3);
         TargetInfo var4 = new RecordCacheStub();
         var4.target = 168192;
         var4.type = 167940;
         // The group id travels as the event's data, so subscribers know which project's list
         // changed.
         var4.data = var2;
         EventBus.getDefault().post(var4);
         String syncTag = NotificationSyncHelper.TAG;
         CacheManager.getInstance().loadProjectVertexForwardMapAsync(new ForwardMapCallback(null));
      }

   }
}
