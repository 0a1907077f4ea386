/*
 * Adapter for a list of isolated vertices that binds one item type, 4, to a row showing the vertex
 * name. For each vertex id it keeps the first bound view holder, a PopupMenu and a
 * VertexSpanBuilder in maps, so later binds of the same id reuse the same menu and builder. On
 * each bind the builder is set up from the item and renders the name, while the menu is tied to
 * the name view. retryUpdateName polls on a 50 ms delay and then applies a long-click area to the
 * menu, unless the destroyed flag was set. postDisplayItemEvent broadcasts an item's vertex as
 * JSON on the event bus.
 */
package com.selvotra.mind.module.vertex.isolated.display.adapter;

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

import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.vertex.event.VertexTargetInfo;
import app.vertex.cache.VertexHelper;
import app.mind.text.compose.VertexSpanBuilder;
import app.menu.operation.ui.PopupMenu;
import app.vertex.isolated.display.adapter.DisplayItemCallback;
import app.vertex.isolated.display.adapter.ItemClickListener;
import app.util2.ResourceUtils;
import app.text.span.LongClickSpan;
import app.common.util.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VertexIsolatedDisplayItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {


    /**
     * Read once from the 16 dimension resource in pixels, which is why convert applies it with
     * COMPLEX_UNIT_PX.
     */
    public int textSize = (int) ResourceUtils.getDimension(R.dimen.common_textSize_16);
    /**
     * Given to each menu as its sourceId when a click area is applied.
     */
    public String livesTag = "tag_vertex_isolated_display_activity";
    /**
     * All three maps are keyed by pureVertexEntity.id, and an entry is added only on the first
     * bind of that id and never replaced.
     */
    public ArrayMap<String, BaseViewHolder> viewHolders = new ArrayMap<>();
    public ArrayMap<String, PopupMenu> textHelpers = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> imageLoaders = new ArrayMap<>();
    /**
     * Checked by retryUpdateName both on each delayed step and before the final apply; once true,
     * the menu's link selection is cleared instead.
     */
    public boolean destroyed;

    /**
     * Passed to every span builder as originalName.
     */
    public String orgKey;

    /**
     * Retries every 50 ms until the retry count reaches 8, then applies the click area
     * unless the adapter has been destroyed in the meantime.
     */
    public final void retryUpdateName(VertexWrapperEntity vertexWrapperEntity, Spannable spannable, LongClickSpan.LongClickArea clickArea, PopupMenu helper, int depth) {
        // This snapshot is taken when the call starts, so at depth 8 it reflects the flag as it
        // was when that last step began running.
        boolean destroyed = this.destroyed;
        if (depth < 8) {
            // Starting from depth 0, eight delayed steps of 50 ms pass, about 400 ms in total,
            // before the branch that applies the area runs.
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!VertexIsolatedDisplayItemAdapter.this.destroyed) {
                        retryUpdateName(vertexWrapperEntity, spannable, clickArea, helper, depth + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!destroyed) {
                // The menu gets the vertex, a locked-subitem flag and this adapter's tag before
                // its operation list is built for the click area.
                helper.vertexEntity = vertexWrapperEntity;
                helper.isSubitemLocked = true;
                helper.sourceId = livesTag;
                helper.updateOperationList(clickArea);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    public VertexIsolatedDisplayItemAdapter(List data) {
        super(data);
        // Registers item types through initItemTypes after the base constructor has stored the
        // data.
        initItemTypes();
    }

    @Override
    public void addItemTypes() {
        // Type 4 is the only type registered, and convert only fills rows of this type.
        this.addItemType(4, R.layout.item_vertex_isolated_display);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object itemData) {
        MultiItemEntity item = (MultiItemEntity) itemData;

        int type = holder.getItemViewType();
        if (type == 4) {
            BaseViewHolder viewHolder = holder;
            VertexIsolatedDisplayItem vertexIsolatedDisplayItem = (VertexIsolatedDisplayItem) item;
            LogUtils.e("VertexIsolatedDisplayItemAdapter", "convert: vertexIsolatedDisplayItem=" + vertexIsolatedDisplayItem);
            String id = vertexIsolatedDisplayItem.pureVertexEntity.id;
            // Only the first holder seen for an id is kept, even if a different holder binds that
            // id later.
            if (!viewHolders.containsKey(id)) {
                viewHolders.put(id, viewHolder);
            }

            TextView tvName = holder.getView(R.id.item_vertex_isolated_display_name);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The name may span the screen width minus 42 dp; for example, on a 1080-px screen
            // where 42 dp is 126 px, that gives 954.
            int totalWidth = CommonUtils.Companion.getScreenWidth(mContext) - CommonUtils.Companion.dp2px(mContext, 42);
            LogUtils.log(Log.VERBOSE, "VertexIsolatedDisplayItemAdapter", "updateVertexIsolatedDisplayItemName: totalWidth=" + totalWidth);
            tvName.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

            PopupMenu helper;
            // The menu is reused per vertex id, so its state carries over between binds of the
            // same id.
            if (!textHelpers.containsKey(id)) {
                helper = new PopupMenu();
                textHelpers.put(id, helper);
            } else {
                helper = textHelpers.get(id);
            }
            helper.show(tvName);
            // A new callback is built on each bind so it refers to the current holder and item.
            DisplayItemCallback callback = new DisplayItemCallback(this, helper, viewHolder, vertexIsolatedDisplayItem);

            VertexSpanBuilder helper2;
            if (!imageLoaders.containsKey(id)) {
                helper2 = new VertexSpanBuilder.Factory(mContext).create();
                imageLoaders.put(id, helper2);
            } else {
                helper2 = imageLoaders.get(id);
            }
            // The builder works on a wrapper built from the pure vertex together with its names,
            // not on the list item itself.
            VertexWrapperEntity vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(vertexIsolatedDisplayItem.pureVertexEntity);
            helper2.textView = tvName;
            helper2.depth = totalWidth;
            helper2.rootEntity = vertexWrapperEntity;
            helper2.hideChildren = true;
            // The start padding equals the text size in pixels.
            helper2.paddingStart = textSize;
            helper2.showTitle = false;
            helper2.originalName = orgKey;
            helper2.listener = callback;
            helper2.buildSpannedText();

            // The row click listener is replaced on each bind so it refers to the current holder
            // and item.
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, vertexIsolatedDisplayItem));
        }
    }

    public final void postDisplayItemEvent(VertexIsolatedDisplayItem item) {
        TargetInfo message = new VertexTargetInfo();
        message.target = VertexEvent.TARGET_VERTEX_COMMON;
        // The payload is the pure vertex serialized by fastjson, for subscribers to parse back.
        message.type = 69647;
        message.data = JSON.toJSONString(item.pureVertexEntity);
        EventBus.getDefault().post(message);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation is left to the base class; the name view is looked up once on the new holder.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        viewHolder.getView(R.id.item_vertex_isolated_display_name);
        return viewHolder;
    }
}
