package com.selvotra.mind.module.vertex.detail.route.adapter;

import android.text.Spannable;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.route.model.entity.VertexDetailRouteItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.text.span.LongClickSpan.LongClickArea;
import app.vertex.cache.VertexHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rows of the route page: each route is shown as the chain of its ancestors.
 */
public class VertexDetailRouteItemAdapter extends BaseHeaderAdapter {
    /**
     * Only the first holder bound for an id is stored; the scroll listener resets their link
     * selections.
     */
    public ArrayMap<String, BaseViewHolder> viewHolderCache = new ArrayMap<>();
    public ArrayMap<String, PopupMenu> popupMenuCache = new ArrayMap<>();
    public int textSize;
    /**
     * Source tag of the popup menus and click events of this list.
     */
    public String popupSource;
    /**
     * True while the list scrolls; pending popups then only clear their link selection.
     */
    public boolean released;

    public VertexDetailRouteItemAdapter(List<? extends MultiItemEntity> data) {
        super(data);
        initAdapter();
    }

    @Override
    public void addItemTypes() {
        addItemType(4, R.layout.item_vertex_detail_route);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object data) {
        if (holder.getItemViewType() != 4) {
            return;
        }
        VertexDetailRouteItem item = (VertexDetailRouteItem) data;
        if (!viewHolderCache.containsKey(item.id)) {
            viewHolderCache.put(item.id, holder);
        }
        StringBuilder route = new StringBuilder();
        for (VertexWrapperEntity ancestor : item.ancestorVertexWrapperEntityList) {
            if (route.length() > 0) {
                route.append(VertexSpanBuilder.DOT);
            }
            route.append(VertexHelper.cleanName(ancestor.name, true, true));
        }
        TextView descView = holder.getView(R.id.item_vertex_detail_route_desc);
        if (textSize > 0) {
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        descView.setText(route);
    }

    /**
     * Waits up to 8 times 50 ms for the list to settle, then binds the popup menu. A scroll in
     * between only clears the link selection.
     */
    public final void applyWhenReady(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
            Spannable spannable, LongClickArea clickArea, boolean isNote, boolean isSubitem, PopupMenu helper,
            int retryCount) {
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!released) {
                        applyWhenReady(vertexEntity, parentEntity, spannable, clickArea, isNote, isSubitem, helper,
                                retryCount + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!released) {
            helper.vertexEntity = vertexEntity;
            helper.parentEntity = parentEntity;
            helper.isSubitemLocked = false;
            helper.isSubitem = isSubitem;
            helper.isNote = isNote;
            helper.isReadOnly = true;
            helper.sourceId = popupSource;
            helper.updateOperationList(clickArea);
        } else {
            helper.clearLinkSelection();
        }
    }
}
