/*
 * On pull-to-refresh, posts a valid-edge list load request for the fragment's root vertex on the
 * default EventBus. The actual loading is left to whichever subscriber handles that target and
 * type.
 */
package app.evtatia.display.listener;

import android.util.Log;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

import app.event.TargetInfo;
import app.util.text.StringHelper;

public final class PostRefreshListener implements OnRefreshListener {
  public final EvtaTiaDisplayCommonFragment fragment;

  public PostRefreshListener(EvtaTiaDisplayCommonFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(RefreshLayout refreshLayout) {
    String tag = fragment.rootVertexId;
    String concatTags = StringHelper.concatStrings("postVertexValidEdgeListLoadRequestEvent: tag=", tag);
    TargetInfo target = StringHelper.logAndCreateRequest(
      Log.DEBUG,
      EvtaTiaDisplayCommonFragment.logTag,
      new Object[]{concatTags}
    );
    // Target and type route the event; data carries the root vertex id read at refresh time, so a
    // changed root is picked up on the next refresh.
    target.target = VertexEvent.TARGET_VERTEX_COMMON;
    target.type = VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_REQUEST;
    target.data = tag;
    org.greenrobot.eventbus.EventBus.getDefault().post(target);
  }
}
