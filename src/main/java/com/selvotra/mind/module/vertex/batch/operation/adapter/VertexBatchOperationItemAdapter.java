/*
 * Binds each vertex row of the batch-operation list. The row text is the vertex name, a '¥'
 * separator and the id, styled with spans, and an icon shows whether the row is selected. A row is
 * styled as deleted when its JSON data holds the delete-test flag; otherwise a special-name check
 * may tint the first character. The activity reads itemClickListener and registers it on the
 * RecyclerView as a touch listener.
 */
package com.selvotra.mind.module.vertex.batch.operation.adapter;

import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.vertex.batch.operation.model.entity.VertexBatchOperationItem;
import com.selvotra.utils.LogUtils;

import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.batch.click.BatchOperationClickListener;
import app.batch.click.VertexSelectClickListener;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;
import app.vertex.list2.VertexAttributeMap;
import app.util2.CollectionUtils;

import java.util.List;

public class VertexBatchOperationItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Set through setOnRecyclerItemClickListener; the adapter never calls it itself, and the
     * activity adds it to the RecyclerView as a touch listener.
     */
    public OnRecyclerItemClickListener itemClickListener;

    public VertexBatchOperationItemAdapter(List data) {
        super(data);
        initItemTypes();
    }

    /**
     * View type 4 is the type VertexBatchOperationItem reports from getItemType, and it is the
     * only type mapped to a row layout here.
     */
    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_vertex_batch_operation);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        // Only type 4 is bound; any other view type falls through and its row is left as inflated.
        switch (helper.getItemViewType()) {
            case 4:
                VertexBatchOperationItem vertexBatchOperationItem = (VertexBatchOperationItem) multiItemEntity;
                LogUtils.e("VertexBatchOperationItemAdapter", "convert: vertexBatchOperationItem=" + vertexBatchOperationItem);
                TextView itemDesc = helper.getView(R.id.item_vertex_batch_operation_name);
                itemDesc.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

                // For name "Task" and id "v1" the text is "Task¥v1", so indexes 0 to 3 hold the
                // name; every span below stays inside that name range and the id is never
                // restyled.
                SpannableString text = new SpannableString(new StringBuilder(vertexBatchOperationItem.name).append('¥').append(vertexBatchOperationItem.id));
                // 0 means no colour; any other value is a colour resource id applied to the first
                // character only.
                int specialNameColor = 0;
                // the vertex is marked as deleted when its "g.flag" attribute list holds the delete-test status
                boolean hasStatusDeleteTest = false;
                String data = vertexBatchOperationItem.data;
                if (!StringUtils.isBlank(data)) {
                    List<String> flags = (List<String>) com.alibaba.fastjson.JSON.parseObject(data, new VertexAttributeMap()).get("g.flag");
                    if (CollectionUtils.INSTANCE.isNotEmpty(flags)) {
                        for (String flag : flags) {
                            if (flag.equals("vertex_status_delete_test")) {
                                hasStatusDeleteTest = true;
                                break;
                            }
                        }
                    }
                }
                // Deleted rows grey characters 1 to the end of the name and give the first
                // character a fill colour; the deleted check takes precedence over the
                // special-name check.
                if (hasStatusDeleteTest) {
                    SpanUtils.setForegroundColor(text, ResourceUtils.getColor(R.color.common_color_label_placeholder), 1, vertexBatchOperationItem.name.length());
                    specialNameColor = R.color.common_color_fill_02;
                } else if (VertexHelper.isSpecialNameValue(vertexBatchOperationItem.name)) {
                    specialNameColor = FavoriteChainLabels.blackColor;
                }
                if (specialNameColor != 0) {
                    SpanUtils.setForegroundColor(text, ResourceUtils.getColor(specialNameColor), 0, 1);
                }
                // The suffix is treated as the tail of the name: for a 10-character name with a
                // 3-character suffix, characters 7 to 10 shrink to the 15 text size and turn
                // medium grey. The suffix must not be longer than the name, or the span start goes
                // negative.
                if (vertexBatchOperationItem.hasForeignParent && !StringUtils.isBlank(vertexBatchOperationItem.suffix)) {
                    int smallTextSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_15);
                    SpanUtils.setAbsoluteSize(text, smallTextSize, vertexBatchOperationItem.name.length() - vertexBatchOperationItem.suffix.length(), vertexBatchOperationItem.name.length());
                    SpanUtils.setForegroundColor(text, ResourceUtils.getColor(R.color.common_color_label_medium_grey), vertexBatchOperationItem.name.length() - vertexBatchOperationItem.suffix.length(), vertexBatchOperationItem.name.length());
                }
                itemDesc.setText(text);
                // The icon follows isSelected as stored on the item, so that flag must change
                // before a rebind can change the icon.
                int selectIconResId = vertexBatchOperationItem.isSelected ? R.drawable.select_green : R.drawable.unselect_gray;
                helper.setImageResource(R.id.item_vertex_batch_operation_select_icon, selectIconResId);
                // New listeners are built on every bind, so each holds the current holder and item
                // rather than those of a recycled row.
                helper.itemView.setOnClickListener(new BatchOperationClickListener(this, helper));
                helper.getView(R.id.item_vertex_batch_operation_select_icon)
                        .setOnClickListener(new VertexSelectClickListener(this, helper, vertexBatchOperationItem));
                break;
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        helper.getView(R.id.item_vertex_batch_operation_select_icon);
        helper.getView(R.id.item_vertex_batch_operation_name);
        return helper;
    }
}
