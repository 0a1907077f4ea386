/*
 * Binds the rows of the search settings list, each a BottomSearchMenuOperationItem, and marks as
 * selected the row whose operationType equals defaultOperationType. The owning activity sets
 * defaultOperationType and cardStyle before rows are bound, and updates defaultOperationType after
 * a new default is saved. Each bound row gets a click listener that holds the adapter, the holder
 * and the item. postOperationEvent turns the choice of a non-default operation into a TargetInfo
 * event on the default EventBus, which the settings activity receives.
 */
package com.selvotra.mind.module.vertex.search.settings.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.vertex.search.settings.adapter.VertexSearchSettingsItemClickListener;
import app.util2.ResourceUtils;

import java.util.List;

public class VertexSearchSettingsItemAdapter <T extends MultiItemEntity> extends BaseHeaderAdapter {
    /**
     * Operation type shown as selected. It must be non-null before any row is bound or any event
     * is posted, because both paths call equals on it.
     */
    public String defaultOperationType;
    /**
     * True in sliding-panel mode; it gives the first row a larger top margin.
     */
    public boolean cardStyle;

    public VertexSearchSettingsItemAdapter(List<T> data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        this.addItemType(4, R.layout.item_vertex_search_settings);
    }

    /**
     * Nothing is posted when the item is already the default, so tapping the selected row sends no
     * update. Otherwise the item is serialized to JSON in the event's data field and posted with
     * type 69645, the type that the activity's onEvent checks for.
     */
    public final void postOperationEvent(BottomSearchMenuOperationItem bottomSearchMenuOperationItem) {
        if (!defaultOperationType.equals(bottomSearchMenuOperationItem.operationType)) {
            TargetInfo targetInfo = new EmptyShareModel();
            targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
            targetInfo.type = 69645;
            targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(bottomSearchMenuOperationItem);
            org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
        }
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final Object entity) {
        final int itemViewType = helper.getItemViewType();
        // Only view type 4, the type registered with item_vertex_search_settings, is bound here.
        if (itemViewType == 4) {
            BottomSearchMenuOperationItem bottomSearchMenuOperationItem = (BottomSearchMenuOperationItem) entity;
            LogUtils.e("VertexSearchSettingsItemAdapter", "convert: bottomSearchMenuOperationItem=" + bottomSearchMenuOperationItem);

            // Only the row at adapter position 0 gets a top margin: common_size_8 in card style
            // and common_size_2 otherwise. Every later row gets common_size_0.
            int topMargin = (int) (helper.getAdapterPosition() == 0 ? ResourceUtils.getDimension2(
                    cardStyle ? R.dimen.common_size_8 : R.dimen.common_size_2) :
                    ResourceUtils.getDimension2(R.dimen.common_size_0));
            ViewHelper.setTopMargin(helper.itemView, topMargin);

            // The selected row shows select_green, the operation_default string and the black
            // label colour. Any other row shows unselect_gray, the action_default string and
            // medium grey.
            boolean selected = defaultOperationType.equals(bottomSearchMenuOperationItem.operationType);
            int selectIconId = selected ? R.drawable.select_green : R.drawable.unselect_gray;
            int descId = selected ? R.string.vertex_search_settings_operation_default :
                    R.string.vertex_search_settings_action_default;
            int descColorId = selected ? R.color.common_color_label_black : R.color.common_color_label_medium_grey;
            helper.setImageResource(R.id.item_vertex_search_settings_icon, bottomSearchMenuOperationItem.iconId)
                    .setText(R.id.item_vertex_search_settings_name, bottomSearchMenuOperationItem.operationName)
                    .setTypeface(R.id.item_vertex_search_settings_name, Typeface.DEFAULT_BOLD)
                    .setImageResource(R.id.item_vertex_search_settings_select_icon, selectIconId)
                    .setText(R.id.item_vertex_search_settings_desc, descId)
                    .setTextColor(R.id.item_vertex_search_settings_desc, ResourceUtils.getColor(descColorId));

            // A new listener is set on every bind, so a recycled view never keeps the listener of
            // the item it showed before.
            helper.itemView.setOnClickListener(new VertexSearchSettingsItemClickListener(this, helper, bottomSearchMenuOperationItem));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        baseViewHolder.getView(R.id.item_vertex_search_settings_icon);
        baseViewHolder.getView(R.id.item_vertex_search_settings_name);
        baseViewHolder.getView(R.id.item_vertex_search_settings_select_icon);
        baseViewHolder.getView(R.id.item_vertex_search_settings_desc);

        return baseViewHolder;
    }
}
