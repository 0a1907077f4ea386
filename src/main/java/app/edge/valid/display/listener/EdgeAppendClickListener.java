/*
 * Turns a click on a row's append control into a vertex append request posted on the default
 * EventBus, carrying the adapter's projectId and category, the row's vertex wrapper and its
 * current adapter position.
 */
package app.edge.valid.display.listener;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;

public class EdgeAppendClickListener implements View.OnClickListener {

	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final EvtaTiaDisplayItem item;
	public final BaseViewHolder holder;

	public EdgeAppendClickListener(EvtaTiaDisplayCommonItemAdapter adapter, EvtaTiaDisplayItem item, BaseViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
		// Position is read at click time so it matches the row's current place after inserts or
		// removals; it can be NO_POSITION (-1) if the row has just been removed.
		int adapterPosition = holder.getAdapterPosition();
		TargetInfo appendEvent = new EmptyShareModelA();
		// Subscribers identify the request by these target and type values.
		appendEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
		appendEvent.type = 69793;
		// The list tag, clicked vertex, position and category are serialized to JSON and
		// sent as the event data.
		appendEvent.data = JSON.toJSONString(new VertexEdgeAppendRequestEntity(adapter.projectId, vertexWrapperEntity,
				adapterPosition, adapter.category));
		org.greenrobot.eventbus.EventBus.getDefault().post(appendEvent);
	}
}
