/*
 * Binds each row of a batch edge list. For each item id, convert looks up or creates a PopupMenu
 * and a VertexSpanBuilder, copies the item into a fresh VertexWrapperEntity and has the builder
 * render it into the name TextView. It then wires the click, select, delete and drag listeners
 * from the edge.batch.listener classes to this adapter. The three ArrayMaps, keyed by item id,
 * outlive single binds, so a rebind of the same id reuses the same popup and builder. toggleSelect
 * flips an item's selection, repaints its icon and posts the new state on the default EventBus,
 * while bindWhenIdle polls the cancelled flag on a timer before handing vertex data to a popup.
 */
package com.selvotra.mind.module.edge.batch.operation.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.model.entity.LorsaLinOperationItem;
import com.selvotra.mind.module.edge.batch.operation.model.entity.EdgeSelectItem;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.utils.LogUtils;

import app.text.span.LongClickSpan;
import app.util2.ResourceUtils;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.event.TargetInfo;
import app.mind.text.compose.VertexSpanBuilder;
import app.menu.operation.ui.PopupMenu;
import app.share.stub.e.EmptyShareModelA;
import edge.batch.listener.BatchEdgeCallback;
import edge.batch.listener.BatchOperationClickListener;
import edge.batch.listener.ItemClickListener;
import edge.batch.listener.EdgeDeleteClickListener;
import edge.batch.listener.BatchTouchListener;
import app.util.AppUtils;
import app.util.json.JsonUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the batch edge list; every row uses view type 4, which must match
 * LorsaLinOperationItem.getItemType.
 */
public class LorsaLinOperationItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    public OnRecyclerItemClickListener onItemClickListener;
    /**
     * originalName is handed to every VertexSpanBuilder in convert; cancelled is read by each
     * delayed step of bindWhenIdle and decides whether the chain clears the link selection or goes
     * on to bind.
     */
    public String originalName;
    public boolean cancelled;

    @Override
    public void registerItemTypes() {
        // Type 4 has to equal LorsaLinOperationItem.getItemType(), or convert falls through to
        // default and the row stays unbound.
        addItemType(4, R.layout.item_edge_batch_operation);
    }


    /**
     * Caches keyed by item id: viewHolderMap keeps the first holder stored for an id and later
     * binds do not overwrite it, while textMap and controllerMap create their object once per id
     * and hand the same one back on every later bind.
     */
    public ArrayMap<String, BaseViewHolder> viewHolderMap = new ArrayMap<>();
    public ArrayMap<String,PopupMenu> textMap = new ArrayMap<>();
    public ArrayMap<String,VertexSpanBuilder> controllerMap = new ArrayMap<>();

    /**
     * Pixel size read from the 16 dimen; convert uses it both as the name's text size in px units
     * and as the builder's paddingStart.
     */
    public int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_16);

    /**
     * Written into the popup's sourceId when bindWhenIdle reaches depth 8 without being cancelled.
     */
    public String validDisplayTag = "tag_edge_valid_display_activity";
    public LorsaLinOperationItemAdapter( List<T> data) {
        super(data);
        init();
    }

    /**
     * 每隔 50ms 重试，共 8 次；期间若被取消则清除选中，否则最终绑定顶点数据
     */
    public final void bindWhenIdle(
            VertexWrapperEntity vertexWrapperEntity, Spannable spannable,
            LongClickSpan.LongClickArea longClickArea, PopupMenu textGestureHandler, int depth
    ) {
        // Snapshot of the field for this call; only the depth-8 call reads it, while each delayed
        // step re-reads the live field. Starting at depth 0, eight 50 ms steps run (depths 0
        // through 7), so the bind happens about 400 ms later, unless a step sees cancelled true
        // first, which ends the chain and clears the link selection.
        boolean cancelled = this.cancelled;
        if (depth < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!LorsaLinOperationItemAdapter.this.cancelled) {
                        bindWhenIdle(vertexWrapperEntity, spannable, longClickArea, textGestureHandler, depth + 1);
                    } else {
                        textGestureHandler.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!cancelled) {
            // Entity, lock flag and source tag are all assigned before updateOperationList, which
            // is called last with the long-click area.
            textGestureHandler.vertexEntity = vertexWrapperEntity;
            textGestureHandler.isSubitemLocked = true;
            textGestureHandler.sourceId = validDisplayTag;
            textGestureHandler.updateOperationList(longClickArea);
        } else {
            textGestureHandler.clearLinkSelection();
        }
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        // Only view type 4 is bound; any other type leaves the holder as it is.
        switch (helper.getItemViewType()) {
            case 4:
                final LorsaLinOperationItem lorsaLinOperationItem = (LorsaLinOperationItem) multiItemEntity;
                LogUtils.e(
                        "LorsaLinOperationItemAdapter", "convert: lorsaLinOperationItem=" + lorsaLinOperationItem
                );
                //更新ViewHolder Map
                if (!viewHolderMap.containsKey(lorsaLinOperationItem.id)) {
                    viewHolderMap.put(lorsaLinOperationItem.id, helper);
                }

                TextView name = helper.getView(R.id.item_edge_batch_operation_name);

                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Width left for the name is the screen width minus 166 dp. On a 1080 px screen at
                // density 3 that is 1080 − 498 = 582 px, which the builder receives as depth.
                int totalWidth = AppUtils.INSTANCE.getScreenWidth(mContext) - AppUtils.INSTANCE.dp2px(mContext,166);
                LogUtils.log(Log.VERBOSE,"LorsaLinOperationItemAdapter",
                        "updateLorsaLinOperationItemName: totalWidth=" + totalWidth
                );
                Typeface fontAwesome = FontUtils.getInstance().
                        loadIconTypeface(mContext);
                name.setTypeface(fontAwesome);
                PopupMenu textGestureHandler ;
                String id = lorsaLinOperationItem.id;
                // The popup is reused for this id, so repeated binds, BatchEdgeCallback and
                // bindWhenIdle all act on one instance.
                if(!textMap.containsKey(id)){
                    textGestureHandler = new PopupMenu();
                    textMap.put(id,textGestureHandler);
                }else{
                    textGestureHandler = textMap.get(id);
                }

                textGestureHandler.show(name);


                // Built fresh on each bind so it carries the current holder and item along with
                // the cached popup.
                BatchEdgeCallback edgeCallback = new BatchEdgeCallback(LorsaLinOperationItemAdapter.this,textGestureHandler, helper, lorsaLinOperationItem );

                VertexSpanBuilder vertexSpanBuilder;
                if(!controllerMap.containsKey(id)){
                    vertexSpanBuilder =  new VertexSpanBuilder.Factory(mContext).create();
                    controllerMap.put(id,vertexSpanBuilder);
                }else{
                    vertexSpanBuilder = controllerMap.get(id);
                }

                // A new wrapper on every bind. The display name comes from pureName, and the lists
                // are shared by reference. parentIdList, hasForeignParent, suffix, aboutNode and
                // isSelected are not carried over.
                VertexWrapperEntity vertexEntity = new VertexWrapperEntity();
                vertexEntity.id = lorsaLinOperationItem.id;
                vertexEntity.owner = lorsaLinOperationItem.owner;
                vertexEntity.org = lorsaLinOperationItem.org;
                vertexEntity.creator = lorsaLinOperationItem.creator;
                vertexEntity.env = lorsaLinOperationItem.env;
                vertexEntity.name = lorsaLinOperationItem.pureName;
                vertexEntity.typ = lorsaLinOperationItem.typ;
                vertexEntity.data = lorsaLinOperationItem.data;
                vertexEntity.sharedCount = lorsaLinOperationItem.sharedCount;
                vertexEntity.donees = lorsaLinOperationItem.donees;
                vertexEntity.version = lorsaLinOperationItem.version;
                vertexEntity.createTime = lorsaLinOperationItem.createTime;
                vertexEntity.updateTime = lorsaLinOperationItem.updateTime;
                vertexEntity.sharedTime = lorsaLinOperationItem.sharedTime;
                vertexEntity.childIdList = lorsaLinOperationItem.childIdList;
                vertexEntity.noteChildIdList = lorsaLinOperationItem.noteChildIdList;
                vertexEntity.vertexUrls = lorsaLinOperationItem.vertexUrls;
                vertexEntity.remark = lorsaLinOperationItem.remark;

                // Every builder field is set before buildSpannedText, which runs last.
                vertexSpanBuilder.textView = name;
                vertexSpanBuilder.depth = totalWidth;
                vertexSpanBuilder.rootEntity = vertexEntity;
                vertexSpanBuilder.hideChildren = true;
                vertexSpanBuilder.paddingStart = textSize;
                vertexSpanBuilder.showTitle = false;
                vertexSpanBuilder.originalName = originalName;
                vertexSpanBuilder.listener = edgeCallback;
                vertexSpanBuilder.buildSpannedText();

                // Same drawable mapping as toggleSelect, so a rebind shows whatever state
                // toggleSelect left on the item.
                int res = lorsaLinOperationItem.isSelected ? R.drawable.select_green : R.drawable.unselect_gray;
                helper.setImageResource(R.id.item_edge_batch_operation_select_icon, res);

                // Listeners are replaced on every bind so each one captures the holder and item
                // currently shown in this row.
                helper.itemView.setOnClickListener(new BatchOperationClickListener(LorsaLinOperationItemAdapter.this,helper, lorsaLinOperationItem));

                helper.getView(R.id.item_edge_batch_operation_select_icon).setOnClickListener(new ItemClickListener(LorsaLinOperationItemAdapter.this,helper, lorsaLinOperationItem));

                helper.getView(R.id.item_edge_batch_operation_top_icon).setOnClickListener(new EdgeDeleteClickListener(LorsaLinOperationItemAdapter.this,lorsaLinOperationItem));


                helper.getView(R.id.item_edge_batch_operation_drag_icon).setOnTouchListener(new BatchTouchListener(LorsaLinOperationItemAdapter.this,helper));

                break;
            default:
                break;
        }
    }

    /**
     * Flips the item in place, repaints only this holder's icon, then posts a TargetInfo whose
     * data is the JSON of an EdgeSelectItem. For id e1 going from unselected to selected, the
     * posted data holds id e1 and isSelected true, under the vertex-common target and the single
     * edge-select type.
     */
    public final void toggleSelect(BaseViewHolder helper, LorsaLinOperationItem item) {
        item.isSelected = !item.isSelected;
        int res = item.isSelected ? R.drawable.select_green : R.drawable.unselect_gray;
        helper.setImageResource(R.id.item_edge_batch_operation_select_icon, res);
        TargetInfo emptyShareModelA = new EmptyShareModelA();
        emptyShareModelA.target = VertexEvent.TARGET_VERTEX_COMMON;
        emptyShareModelA.type = VertexEvent.TYPE_VERTEX_EDGE_SELECT_SINGLE;
        EdgeSelectItem edgeSelectItem = new EdgeSelectItem(item.id,item.isSelected);

        String json = JsonUtils.toJSONString(edgeSelectItem);
        emptyShareModelA.data = json;
        EventBus.getDefault().post(emptyShareModelA);
    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        onItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Looks up the four child views once as each holder is created; the results are discarded, so
     * the calls only go through BaseViewHolder's own view lookup.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_edge_batch_operation_select_icon);
        baseViewHolder.getView(R.id.item_edge_batch_operation_name);
        baseViewHolder.getView(R.id.item_edge_batch_operation_top_icon);
        baseViewHolder.getView(R.id.item_edge_batch_operation_drag_icon);
        return baseViewHolder;
    }
}
