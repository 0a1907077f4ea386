/*
 * Binds fuzzy-search results for isolated vertices into a list, with one row layout per
 * VertexIsolatedSearchResultItem. The hosting activity sets tag, isDeleteHistory, org and
 * searchEntity, and convert() reads them on every bind. For each vertex id the adapter keeps one
 * view holder, one PopupMenu and one VertexSpanBuilder in ArrayMaps, and reuses them on later
 * binds of the same id. convert() fills that builder and has it build the title text.
 * fillWhenReady() completes a PopupMenu through a chain of delayed steps that watches the shared
 * cancelled flag, and postDisplayEvent() turns a row into an EventBus TargetInfo.
 */
package com.selvotra.mind.module.vertex.isolated.search.adapter;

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
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import ui.adapter2.ResultItemCallback;
import ui.adapter2.ResultItemClickListener;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.text.span.LongClickSpan;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.vertex.cache.VertexHelper;
import app.share.stub.e.EmptyShareModelA;
import app.font.settings.FontSizeDimens;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VertexIsolatedSearchResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    /**
     * Source tag that fillWhenReady() copies into the PopupMenu's sourceId; the activity picks it
     * from its delete-history flag.
     */
    public String tag;
    /**
     * Delete-history mode: it gives the first row a top margin, locks editing on the popup menu
     * and tells the title builder to include deleted entries.
     */
    public boolean isDeleteHistory;
    public String org;

    /**
     * Named after the trimmed search keyword by the activity before each non-empty result list is
     * shown; handed to every title builder as parentEntity.
     */
    public VertexWrapperEntity searchEntity;

    /**
     * Title size in pixels, reset to FontSizeDimens.baseTextSize16 on each bind and reused as the
     * builder's start padding.
     */
    public int titleTextSize;

    // View holders
    public ArrayMap<String, BaseViewHolder> viewHolders = new ArrayMap<>();
    /**
     * Keyed by vertex id, so each id keeps one PopupMenu across rebinds and scrolling.
     */
    public ArrayMap<String, PopupMenu> titleHelpers = new ArrayMap<>();
    /**
     * Holds one VertexSpanBuilder per vertex id, which convert() reuses.
     */
    public ArrayMap<String, VertexSpanBuilder> popupWindows = new ArrayMap<>();

    /**
     * Number of 50 ms delays that fillWhenReady() chains before it fills the menu: 8 steps, about
     * 400 ms in total.
     */
    private static final int FILL_RETRY = 8;
    /**
     * Read by fillWhenReady() before each delayed step and at the end; once it is true, the
     * pending chain stops and clears the menu's link selection.
     */
    public boolean cancelled;

    public VertexIsolatedSearchResultItemAdapter(List<T> data) {
        super(data);
        initItemTypes();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener recyclerItemClickListener) {

    }

    @Override
    public void registerItemTypes() {
        // Type 4 matches VertexIsolatedSearchResultItem.getItemType() and is the only case
        // convert() handles.
        addItemType(4, R.layout.item_vertex_isolated_search_result);
    }

    // 最多重试 FILL_RETRY 次，每次延迟 50ms
    public final void fillWhenReady(VertexWrapperEntity entity, Spannable textString, LongClickSpan.LongClickArea longClickArea, PopupMenu helper, int n) {
        boolean b = this.cancelled;
        if (n < FILL_RETRY) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!cancelled) {
                        fillWhenReady(entity, textString, longClickArea, helper, n + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else if (!b) {
            // Copies the entity and the adapter's tag and delete-history flag onto the menu, then
            // rebuilds its operation list for the long-pressed area.
            helper.vertexEntity = entity;
            helper.isSubitemLocked = true;
            helper.sourceId = this.tag;
            helper.isEditLocked = this.isDeleteHistory;
            helper.updateOperationList(longClickArea);
        } else {
            helper.clearLinkSelection();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        switch (baseViewHolder.getItemViewType()) {
            case 4: {
                VertexIsolatedSearchResultItem data = (VertexIsolatedSearchResultItem) multiItemEntity;
                final int margin;
                // Only the first row can get a top margin, and only in delete-history mode.
                if (baseViewHolder.getAdapterPosition() == 0) {
                    margin = (int) (this.isDeleteHistory ? ResourceUtils.getDimension2(R.dimen.common_size_4) : ResourceUtils.getDimension2(R.dimen.common_size_0));
                } else {
                    margin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                }
                ViewHelper.setTopMargin(baseViewHolder.itemView, margin);

                int margin2;
                // getItemCount() - 1 marks the last row, which gets common_size_30 at the bottom.
                // Both margins are set on every bind because a recycled view keeps the values from
                // the row it showed before.
                if (baseViewHolder.getAdapterPosition() == this.getItemCount() - 1) {
                    margin2 = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
                } else {
                    margin2 = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                }
                ViewHelper.setBottomMargin(baseViewHolder.itemView, margin2);

                // Only the first holder bound for an id is stored; later binds of that id, even in
                // another holder, leave the stored one in place.
                if (!this.viewHolders.containsKey(data.vertexWrapperEntity.id)) {
                    this.viewHolders.put(data.vertexWrapperEntity.id, baseViewHolder);
                }

                // The size is applied as COMPLEX_UNIT_PX, so baseTextSize16 has to be a pixel
                // value.
                titleTextSize = FontSizeDimens.baseTextSize16;
                TextView itemTextView = baseViewHolder.getView(R.id.item_vertex_isolated_search_result_title);
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                VertexHelper.isWrapperSharedToOthers(data.vertexWrapperEntity);
                VertexHelper.isOwnedAndShared(data.vertexWrapperEntity);
                VertexHelper.isProjectId(org);
                VertexHelper.isSpecialName(data.vertexWrapperEntity);


                // 标题可用宽度：屏幕宽度减去 26dp
                int totalWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 26);
                LogUtils.log(Log.VERBOSE, "VertexIsolatedSearchResultItemAdapter", StringHelper.buildStringIntString("updateDisplayTitle: totalWidth=", totalWidth, " mIsDeleteHistory=").append(this.isDeleteHistory).toString());

                // The title's left margin is fixed at 13 dp and its typeface is the icon font;
                // both are set again on each bind.
                int dp13 = AppUtils.CollectionUtils.dp2px(mContext, 13);
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemTextView.getLayoutParams();
                lp.leftMargin = dp13;
                itemTextView.setLayoutParams(lp);
                itemTextView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

                String id = data.vertexWrapperEntity.id;
                PopupMenu helper;
                // Looks up this id's PopupMenu or creates it; show() then receives the title view
                // of the current holder.
                if (!titleHelpers.containsKey(id)) {
                    helper = new PopupMenu();
                    titleHelpers.put(id, helper);
                } else {
                    helper = titleHelpers.get(id);
                }
                helper.show(itemTextView);
                // The callback ties this adapter, the menu, the holder and the row data together
                // and becomes the span builder's listener below.
                final ResultItemCallback resultItemCallback = new ResultItemCallback(this, helper, baseViewHolder, data);

                String srcMindId = data.vertexWrapperEntity.id;
                VertexSpanBuilder popupWindow;
                if (!popupWindows.containsKey(srcMindId)) {
                    popupWindow = new VertexSpanBuilder.Factory(mContext).create();
                    popupWindows.put(srcMindId, popupWindow);
                } else {
                    popupWindow = popupWindows.get(srcMindId);
                }
                // The builder is reused per id, so every field is reassigned before buildSpannedText(). A
                // field left out would carry over from the previous bind of that id.
                popupWindow.textView = itemTextView;
                // depth receives the available title width computed above: for example, a 1080 px
                // screen minus 26 dp (78 px at density 3) gives 1002.
                popupWindow.depth = totalWidth;
                popupWindow.rootEntity = data.vertexWrapperEntity;
                popupWindow.hideChildren = true;
                popupWindow.parentEntity = this.searchEntity;
                popupWindow.paddingTop = 0;
                popupWindow.paddingStart = titleTextSize;
                popupWindow.paddingEnd = 0;
                popupWindow.includeDeleted = this.isDeleteHistory;
                popupWindow.originalName = this.org;
                popupWindow.listener = resultItemCallback;
                // buildSpannedText() must run after all fields above are set.
                popupWindow.buildSpannedText();
                // Row taps go to a new ResultItemClickListener holding this holder and data, set
                // again on each bind.
                baseViewHolder.itemView.setOnClickListener(new ResultItemClickListener(this,baseViewHolder,data));
                break;
            }
        }
    }

    /**
     * Only the pure vertex converted from the wrapper is serialized as JSON into the event's data;
     * the other copied fields stay on the local display item. Subscribers match on
     * TARGET_VERTEX_COMMON and this type code.
     */
    public final void postDisplayEvent(VertexIsolatedSearchResultItem data) {
        VertexIsolatedDisplayItem vertexIsolatedDisplayItem = new VertexIsolatedDisplayItem();
        vertexIsolatedDisplayItem.pureVertexEntity = VertexHelper.toPureVertex(data.vertexWrapperEntity);
        vertexIsolatedDisplayItem.isSelected = data.isSelected;
        vertexIsolatedDisplayItem.hasForeignParent = data.hasForeignParent;
        vertexIsolatedDisplayItem.suffix = data.suffix;
        vertexIsolatedDisplayItem.aboutNode = data.aboutNode;


        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = 69647;
        targetInfo.data = JSON.toJSONString(vertexIsolatedDisplayItem.pureVertexEntity);
        EventBus.getDefault().post(targetInfo);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_vertex_isolated_search_result_title);
        return baseViewHolder;
    }
}
