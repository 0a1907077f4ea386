package com.selvotra.mind.module.vertex.follow.management.adapter;

import android.text.Spannable;
import android.util.ArrayMap;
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
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import app.share.stub.e.EmptyShareModelA;
import com.selvotra.mind.module.vertex.follow.management.model.entity.PelbeTixManagementItem;

import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.text.span.LongClickSpan.LongClickArea;
import app.util.AppUtils;
import app.vertex.follow.management.listener.ManagementItemClickListener;
import app.vertex.follow.management.listener.ManagementItemTouchListener;
import app.vertex.follow.management.listener.MultiSpanCallback;
import app.vertex.follow.management.listener.SimpleSpanCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rows of the follow management list: each followed vertex with its title and sub-items, opened
 * by a click and reordered by dragging its handle.
 */
public class PelbeTixManagementItemAdapter extends BaseHeaderAdapter {
    /**
     * Only the first holder bound for an id is stored; the scroll listener resets their link
     * selections.
     */
    public ArrayMap<String, BaseViewHolder> holdersById = new ArrayMap<>();
    public ArrayMap<String, PopupMenu> titleHelpers = new ArrayMap<>();
    public ArrayMap<String, PopupMenu> descHelpers = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> titleRenderers = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> descRenderers = new ArrayMap<>();
    public int titleTextSize;
    public int descTextSize;
    public int iconSize;
    public int descLineSpacing;
    public int titleLineCount;
    /**
     * Source tag of the popup menus and click events of this list.
     */
    public String currentUserId;
    /**
     * True while the list scrolls; pending popups then only clear their link selection.
     */
    public boolean isReleased;
    public OnRecyclerItemClickListener onItemClickListener;

    public PelbeTixManagementItemAdapter(List<? extends MultiItemEntity> data) {
        super(data);
        initAdapter();
    }

    /**
     * Posts a vertex click as a popup menu event tagged with the list's source.
     */
    public static void postPopupMenuEvent(PelbeTixManagementItemAdapter adapter, VertexWrapperEntity vertexEntity,
            VertexWrapperEntity parentEntity, boolean isNote) {
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity menuEntity = new PopupMenuVertexWrapperEntity(adapter.currentUserId, vertexEntity,
                parentEntity);
        menuEntity.isNote = isNote;
        event.data = com.alibaba.fastjson.JSON.toJSONString(menuEntity);
        EventBus.getDefault().post(event);
    }

    @Override
    public void addItemTypes() {
        addItemType(4, R.layout.item_vertex_follow_management);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object data) {
        if (holder.getItemViewType() != 4) {
            return;
        }
        PelbeTixManagementItem item = (PelbeTixManagementItem) data;
        if (!holdersById.containsKey(item.id)) {
            holdersById.put(item.id, holder);
        }
        holder.setText(R.id.item_vertex_follow_management_share_desc, item.updateTimeDesc);
        int width = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 80);
        // title
        TextView titleView = holder.getView(R.id.item_vertex_follow_management_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));
        PopupMenu titleHelper = titleHelpers.get(item.id);
        if (titleHelper == null) {
            titleHelper = new PopupMenu();
            titleHelpers.put(item.id, titleHelper);
        }
        titleHelper.show(titleView);
        VertexSpanBuilder titleRenderer = titleRenderers.get(item.id);
        if (titleRenderer == null) {
            titleRenderer = new VertexSpanBuilder.Factory(mContext).create();
            titleRenderers.put(item.id, titleRenderer);
        }
        titleRenderer.textView = titleView;
        titleRenderer.depth = width;
        titleRenderer.rootEntity = item.vertexWrapperEntity;
        titleRenderer.hideChildren = true;
        titleRenderer.paddingTop = 1;
        titleRenderer.paddingStart = titleTextSize;
        titleRenderer.paddingEnd = titleLineCount;
        titleRenderer.listener = new MultiSpanCallback(this, titleHelper);
        titleRenderer.hideNotes = true;
        titleRenderer.buildSpannedText();
        // sub-items
        TextView descView = holder.getView(R.id.item_vertex_follow_management_desc);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        descView.setLineSpacing(descLineSpacing, 1);
        descView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));
        PopupMenu descHelper = descHelpers.get(item.id);
        if (descHelper == null) {
            descHelper = new PopupMenu();
            descHelpers.put(item.id, descHelper);
        }
        descHelper.show(descView);
        descHelper.parentEntity = item.vertexWrapperEntity;
        VertexSpanBuilder descRenderer = descRenderers.get(item.id);
        if (descRenderer == null) {
            descRenderer = new VertexSpanBuilder.Factory(mContext).create();
            descRenderers.put(item.id, descRenderer);
        }
        descRenderer.textView = descView;
        descRenderer.depth = width;
        descRenderer.rootEntity = item.vertexWrapperEntity;
        descRenderer.skipRoot = true;
        descRenderer.paddingStart = descTextSize;
        descRenderer.paddingEnd = titleLineCount;
        descRenderer.dimmed = true;
        descRenderer.listener = new SimpleSpanCallback(this, descHelper);
        descRenderer.hideNotes = true;
        descRenderer.buildSpannedText();
        holder.itemView.setOnClickListener(new ManagementItemClickListener(this, item));
        holder.getView(R.id.item_vertex_follow_management_drag_icon)
                .setOnTouchListener(new ManagementItemTouchListener(this, holder));
    }

    /**
     * Waits up to 8 times 50 ms for the list to settle, then binds the title popup menu. A
     * scroll in between only clears the link selection.
     */
    public final void bindTitleWhenReady(VertexWrapperEntity vertexEntity, VertexWrapperEntity parentEntity,
            Spannable spannable, LongClickArea clickArea, boolean isSubitem, boolean isNote, PopupMenu helper,
            int retryCount) {
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!isReleased) {
                        bindTitleWhenReady(vertexEntity, parentEntity, spannable, clickArea, isSubitem, isNote, helper,
                                retryCount + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!isReleased) {
            helper.vertexEntity = vertexEntity;
            helper.parentEntity = parentEntity;
            helper.isSubitemLocked = false;
            helper.isSubitem = isSubitem;
            helper.isNote = isNote;
            helper.isReadOnly = true;
            helper.sourceId = currentUserId;
            helper.updateOperationList(clickArea);
        } else {
            helper.clearLinkSelection();
        }
    }

    /**
     * Same wait as bindTitleWhenReady; only the vertex is bound, the parent set in convert stays.
     */
    public final void bindDescWhenReady(VertexWrapperEntity vertexEntity, Spannable spannable, LongClickArea clickArea,
            PopupMenu helper, int retryCount) {
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!isReleased) {
                        bindDescWhenReady(vertexEntity, spannable, clickArea, helper, retryCount + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!isReleased) {
            helper.vertexEntity = vertexEntity;
            helper.isSubitemLocked = true;
            helper.isReadOnly = true;
            helper.sourceId = currentUserId;
            helper.updateOperationList(clickArea);
        } else {
            helper.clearLinkSelection();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.getView(R.id.item_vertex_follow_management_title);
        holder.getView(R.id.item_vertex_follow_management_desc);
        holder.getView(R.id.item_vertex_follow_management_share_desc);
        holder.getView(R.id.item_vertex_follow_management_drag_icon);
        return holder;
    }

    /**
     * The listener starts a drag on a long press, and the drag handle of each row hands its touch
     * to it.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
