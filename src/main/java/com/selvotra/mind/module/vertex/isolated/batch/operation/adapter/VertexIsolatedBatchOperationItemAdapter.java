/*
 * Binds selectable rows of isolated vertices for the batch-operation screen. Only view type 4 is
 * handled. Each row's name text is built by a span builder and paired with a popup-menu binder,
 * and both are cached per pure vertex id so rebinding an id reuses them. Taps on the row or its
 * select icon go to listener objects given this adapter, the holder and the item. toggleSelect
 * flips the item's flag, redraws the icon and posts the item as JSON in a TargetInfo of type 69889
 * on EventBus, which the activity consumes to update its selection.
 */
package com.selvotra.mind.module.vertex.isolated.batch.operation.adapter;

import android.text.Spannable;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;
import com.selvotra.utils.LogUtils;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.share.stub.e.EmptyShareModelA;
import app.vertex.cache.VertexHelper;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import vertex.isolated.batch.operation.item.BatchItemCallback;
import vertex.isolated.batch.operation.item.ItemClickListener;
import vertex.isolated.batch.operation.item.ItemViewClickListener;
import app.text.span.LongClickSpan;
import app.util2.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VertexIsolatedBatchOperationItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Set by the activity after construction and copied into every span builder's originalName on
     * bind.
     */
    public String orgId;
    /**
     * Read by bindWithRetry on entry and again in each delayed step; once true, the pending chain
     * ends by clearing the menu's link selection.
     */
    public boolean cancelled;
    /**
     * Only the first holder bound for an id is stored; later binds of the same id don't replace
     * it.
     */
    public ArrayMap<String, BaseViewHolder> holderMap = new ArrayMap<>();
    /**
     * One binder per vertex id, created on first bind and reused afterwards.
     */
    public ArrayMap<String, PopupMenu> itemBinderMap = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> nameViewMap = new ArrayMap<>();
    /**
     * Pixel size from a dimension resource; also used as the span builder's paddingStart.
     */
    public int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_16);
    /**
     * Passed to the popup menu as its sourceId when bindWithRetry reaches its last step.
     */
    public String logTag = "tag_vertex_isolated_batch_operation_activity";

    public VertexIsolatedBatchOperationItemAdapter(List data) {
        super(data);
        init();
    }

    @Override
    public void registerItemTypes() {
        // Only type 4 is registered, and convert ignores any other view type.
        addItemType(4, R.layout.item_vertex_isolated_batch_operation);
    }

    /**
     * Recurses through 50 ms delayed steps, adding one to retryCount each time, until the count
     * reaches 8; a call starting at 0 makes 8 delayed steps before the final branch. On that final
     * step the menu gets the entity, lock flag, source tag and operation list, unless cancelled
     * was set, in which case only the link selection is cleared.
     */
    public final void bindWithRetry(VertexWrapperEntity vertexEntity, Spannable spannable, LongClickSpan.LongClickArea longClickArea, PopupMenu popupMenu, int retryCount) {
        boolean tmpCancelled = this.cancelled;
        if (retryCount >= 8L) {
            if (!tmpCancelled) {
                popupMenu.vertexEntity = vertexEntity;
                popupMenu.isSubitemLocked = true;
                popupMenu.sourceId = logTag;
                popupMenu.updateOperationList(longClickArea);
            } else {
                popupMenu.clearLinkSelection();
            }
            return;
        }
        // The step checks cancelled again when it runs, so a cancel set during the wait stops
        // further retries.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                if (!cancelled) {
                    bindWithRetry(vertexEntity, spannable, longClickArea, popupMenu, retryCount + 1);
                } else {
                    popupMenu.clearLinkSelection();
                }
            }
        }, 50L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object tObject) {
        T item = (T) tObject;
        // Rows of type 4 must carry a VertexIsolatedDisplayItem, otherwise the cast below throws
        // ClassCastException.
        if (holder.getItemViewType() == 4) {
            VertexIsolatedDisplayItem vertexIsolatedDisplayItem = (VertexIsolatedDisplayItem) item;
            LogUtils.e("VertexIsolatedBatchOperationItemAdapter","convert: vertexIsolatedDisplayItem=" + vertexIsolatedDisplayItem);

            // This id is the key for all three cache maps.
            String id = vertexIsolatedDisplayItem.pureVertexEntity.id;
            if (!holderMap.containsKey(id)) {
                holderMap.put(id, holder);
            }

            // 节点
            TextView vertexNameView = holder.getView(R.id.item_vertex_isolated_batch_operation_name);
            vertexNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Available width for the name, e.g. a 1080 px screen where 74dp is 222 px gives 858;
            // it is handed to the span builder as depth.
            int totalWidth = AppUtils.Companion.getScreenWidth(mContext) - AppUtils.Companion.dp2px(mContext, 74);
            LogUtils.log(Log.VERBOSE, "VertexIsolatedBatchOperationItemAdapter","updateVertexIsolatedBatchOperationItemName: totalWidth=" + totalWidth);
            vertexNameView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

            PopupMenu binder;
            if (!itemBinderMap.containsKey(id)) {
                binder = new PopupMenu();
                itemBinderMap.put(id, binder);
            } else {
                binder = itemBinderMap.get(id);
            }
            // Called on every bind so the cached binder is attached to the TextView this holder
            // currently shows.
            binder.show(vertexNameView);

            // 节点名称
            BatchItemCallback itemCallback = new BatchItemCallback(this, binder, holder, vertexIsolatedDisplayItem);

            // Every builder field below is reassigned before buildSpannedText, because a cached
            // builder still holds what the previous bind of this id left in it.
            VertexSpanBuilder spanBuilder;
            if (!nameViewMap.containsKey(id)) {
                spanBuilder = new VertexSpanBuilder.Factory(mContext).create();
                nameViewMap.put(id, spanBuilder);
            } else {
                spanBuilder = nameViewMap.get(id);
            }
            VertexWrapperEntity vertexEntity = VertexHelper.fromPureVertexWithNames(vertexIsolatedDisplayItem.pureVertexEntity);
            spanBuilder.textView = vertexNameView;
            spanBuilder.depth = totalWidth;
            spanBuilder.rootEntity = vertexEntity;
            spanBuilder.hideChildren = true;
            spanBuilder.paddingStart = textSize;
            spanBuilder.includeDeleted = false;
            spanBuilder.originalName = orgId;
            spanBuilder.listener = itemCallback;
            spanBuilder.buildSpannedText();

            boolean selected = vertexIsolatedDisplayItem.isSelected;
            int selectedIcon = selected ? R.drawable.select_green : R.drawable.unselect_gray;
            holder.setImageResource(R.id.item_vertex_isolated_batch_operation_select_icon, selectedIcon);
            // Row and icon get separate listener types, each given the same adapter, holder and
            // item.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, vertexIsolatedDisplayItem));
            holder.getView(R.id.item_vertex_isolated_batch_operation_select_icon).setOnClickListener(new ItemViewClickListener(this, holder, vertexIsolatedDisplayItem));
        }
    }

    /**
     * Mutates the item instance in the adapter's data, so a later rebind shows the new state
     * without refetching.
     */
    public final void toggleSelect(BaseViewHolder holder, VertexIsolatedDisplayItem vertexIsolatedDisplayItem) {
        boolean selected = !vertexIsolatedDisplayItem.isSelected;
        vertexIsolatedDisplayItem.isSelected = selected;

        int selectedIcon = vertexIsolatedDisplayItem.isSelected ? R.drawable.select_green : R.drawable.unselect_gray;
        holder.setImageResource(R.id.item_vertex_isolated_batch_operation_select_icon, selectedIcon);

        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = 69889;
        // The receiver reads isSelected and pureVertexEntity.id from this JSON, so both must
        // survive serialization.
        targetInfo.data = JSON.toJSONString(vertexIsolatedDisplayItem);
        EventBus.getDefault().post(targetInfo);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.getView(R.id.item_vertex_isolated_batch_operation_select_icon);
        holder.getView(R.id.item_vertex_isolated_batch_operation_name);
        return holder;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
    }
}
