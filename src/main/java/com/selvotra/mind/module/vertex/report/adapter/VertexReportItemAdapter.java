/*
 * Shows report reasons as selectable rows and keeps at most one selected, tracked by its typ
 * value. registerItemTypes maps item type 4 to the row layout, which matches
 * VertexReportItem.getItemType, and convert draws each row's bold text and a selected or
 * unselected icon. Each bound row gets a click listener holding this adapter, the holder and the
 * item. selectItem toggles selectedType, rebinds every row and posts the new value on the default
 * EventBus, where the report screen picks it up.
 */
package com.selvotra.mind.module.vertex.report.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.report.model.event.VertexReportEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.report.model.entity.VertexReportItem;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.share.stub.f.EmptyShareModelB;
import app.vertex.report.adapter.VertexReportItemClickListener;
import app.util2.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VertexReportItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    /**
     * The typ of the selected reason, or null when none is selected; convert compares every row
     * against it.
     */
    public String selectedType;

    public VertexReportItemAdapter(List<T> data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_vertex_report);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        MultiItemEntity wrapperEntity = (MultiItemEntity) o;
        int itemType = baseViewHolder.getItemViewType();
        switch (itemType) {
            case 4 -> {
                // Only type 4 reaches this case, and VertexReportItem is the class that reports
                // that type, so the cast matches the registration.
                VertexReportItem vertexReportItem = (VertexReportItem) wrapperEntity;
                LogUtils.e("VertexReportItemAdapter", "convert: vertexReportItem=" + vertexReportItem);
                baseViewHolder.setText(R.id.item_vertex_report_desc, vertexReportItem.desc).setTypeface(R.id.item_vertex_report_desc, Typeface.DEFAULT_BOLD);
                // equals is called on the item's typ, so a row with a null typ would throw here; a
                // null selectedType leaves every row unselected.
                boolean isSelected = vertexReportItem.typ.equals(selectedType);
                int iconResId = isSelected ? R.drawable.radio_green : R.drawable.unselect_gray;
                int iconColorResId = isSelected ? R.color.common_color_tint_red : R.color.common_color_fill_02;
                baseViewHolder.setImageResource(R.id.item_vertex_report_select_icon, iconResId);
                ImageView iconImageView = baseViewHolder.getView(R.id.item_vertex_report_select_icon);
                iconImageView.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(iconColorResId)));

                baseViewHolder.itemView.setOnClickListener(new VertexReportItemClickListener(this, baseViewHolder, vertexReportItem));
            }

            default -> {
            }
        }
    }

    public final void selectItem(VertexReportItem vertexReportItem) {
        // Tapping the selected item again clears the selection
        if (vertexReportItem.typ.equals(selectedType)) {
            selectedType = null;
        } else {
            selectedType = vertexReportItem.typ;
        }
        // Rebinding all rows is what resets the previously selected row's icon, because the single
        // stored typ alone decides which rows look selected; two items sharing a typ would both
        // look selected.
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        TargetInfo emptyShareModelB = new EmptyShareModelB();
        emptyShareModelB.target = VertexReportEvent.TARGET_VERTEX_REPORT_COMMON;
        emptyShareModelB.type = VertexReportEvent.TYPE_VERTEX_REPORT_REASON_SELECTED;
        // data is null after a second tap on the same reason, and the report screen disables its
        // confirm button on null.
        emptyShareModelB.data = selectedType;
        EventBus.getDefault().post(emptyShareModelB);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_vertex_report_desc);
        baseViewHolder.getView(R.id.item_vertex_report_select_icon);
        return baseViewHolder;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
    }

}
