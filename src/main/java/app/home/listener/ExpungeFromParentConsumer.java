/*
 * Removes a vertex's id from one parent's child list when the vertex is removed, then saves the
 * parent and announces the change. Each parent is passed to accept. The flag given at construction
 * picks whether the note-child list or the plain child list is edited. The same flag becomes the
 * parent type sent to HomeActivity.notifyVertexChanged.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Consumer;

import java.util.List;
import java.util.Objects;

public final class ExpungeFromParentConsumer implements Consumer {
   public final HomeActivity activity;
   public final PureVertexEntity vertex;
   public final boolean isNoteChild;

   public ExpungeFromParentConsumer(HomeActivity var1, PureVertexEntity var2, boolean var3) {
      this.activity = var1;
      this.vertex = var2;
      this.isNoteChild = var3;
   }

   @Override
   public final void accept(Object var1) {
      HomeActivity activity = this.activity;
      PureVertexEntity vertex = this.vertex;
      boolean isNoteChild = this.isNoteChild;
      // The stream element is the parent, and its wrapper is fetched from VertexHelper so that the
      // list edit below changes the wrapper that is then saved.
      PureVertexEntity parent = (PureVertexEntity) var1;
      Objects.requireNonNull(activity);
      VertexWrapperEntity parentWrapper = VertexHelper.lookupPureWrapper(parent);
      List<String> targetIdList;
      if (isNoteChild) {
         targetIdList = parentWrapper.noteChildIdList;
      } else {
         targetIdList = parentWrapper.childIdList;
      }

      int targetPosition = ListUtils.indexOfString(targetIdList, vertex.id);
      LogUtils.log(2, HomeActivity.TAG, "expungeFromParentWhenRemove: 11 entity=" + vertex + " targetPositionForIdList=" + targetPosition);
      // A negative index means the id is not in the list. The wrapper is still saved and the
      // change still announced.
      if (targetPosition >= 0) {
         targetIdList.remove(targetPosition);
      }

      VertexHelper.saveWrapperToCache(parentWrapper, false);
      activity.notifyVertexChanged(parentWrapper, vertex.id, AppUtils.CollectionUtils.toParentType(isNoteChild));
   }

}
