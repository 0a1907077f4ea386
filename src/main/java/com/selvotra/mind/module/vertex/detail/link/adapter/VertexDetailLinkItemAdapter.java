/*
 * Binds link rows on a vertex's detail screen: each row can be swiped, and its label is the link's
 * name, or its URL when the name is empty. convert fills only view type 4 and attaches new
 * listeners to the row, the more icon, the edit icon and the delete icon on every bind, each given
 * the adapter, the item and the holder. postCopyEvent and postDeleteEvent send an item as JSON
 * over EventBus, and selectItemStyle switches a row between its selected and normal look.
 */
package com.selvotra.mind.module.vertex.detail.link.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuLayout;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.model.event.VertexDetailLinkEvent;

import app.util.AppUtils;
import app.menu.operation.popup.MenuOperationPopup;
import app.vertex.detail.link.popup.LinkDeleteClickListener;
import app.vertex.detail.link.popup.LinkEditClickListener;
import app.vertex.detail.link.popup.LinkItemClickListener;
import app.vertex.detail.link.popup.LinkMenuClickListener;
import vertex.detail.link.base.VertexDetailLinkBase;
import app.event.TargetInfo;
import app.util2.StringUtils;
import app.util2.ResourceUtils;

import java.util.List;

public class VertexDetailLinkItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Applied to each row's swipe layout in convert, so a change reaches rows only as they are
     * next bound.
     */
    public boolean swipeEnabled = true;

    public ArrayMap<String, MenuOperationPopup> itemStyles = new ArrayMap<>();

    public boolean showEdit;

    public boolean showDelete;

    public VertexDetailLinkItemAdapter(List<T> mTreeList) {
        super(mTreeList);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        // Type 4 is the only registered type and the only case convert handles.
        addItemType(4, R.layout.item_vertex_detail_link);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object data) {
        MultiItemEntity item = (MultiItemEntity) data;
        int itemViewType = baseViewHolder.getItemViewType();
        switch (itemViewType) {
            case 4:
                String message = "convert: 11 item=" + item;

                VertexDetailLinkItem linkItem = (VertexDetailLinkItem) item;

                SuperSwipeMenuLayout swipeMenuLayout = baseViewHolder.getView(R.id.item_vertex_detail_link_container);
                swipeMenuLayout.setSwipeEnable(swipeEnabled);

                PureVertexUrlEntity urlEntity = linkItem.pureVertexUrlEntity;

                String urlDesc = urlEntity.url;
                if (!StringUtils.isEmpty(urlEntity.urlName)) {
                    urlDesc = urlEntity.urlName;
                }

                baseViewHolder.setText(R.id.item_vertex_detail_link_desc, urlDesc);

                // item_vertex_detail_link_desc
                TextView descTextView = baseViewHolder.getView(R.id.item_vertex_detail_link_desc);
                descTextView.setTypeface(Typeface.DEFAULT_BOLD);
                // Caps the label at the screen width minus 104dp (80 + 24). For example, on a
                // 1080px screen where 104dp is 312px, the cap is 768px.
                int maxWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 80 + 24);
                descTextView.setMaxWidth(Math.round(maxWidth));

                View itemView = baseViewHolder.getView(R.id.smContentView);
                // Listeners are made on each bind, not once per holder, so that a recycled holder
                // acts on the item it currently shows.
                itemView.setOnClickListener(new LinkItemClickListener(this, linkItem, baseViewHolder));

                ImageView imageView = baseViewHolder.getView(R.id.item_vertex_detail_link_more_icon);
                imageView.setOnClickListener(new LinkMenuClickListener(this, linkItem, baseViewHolder));

                ImageView editIcon = baseViewHolder.getView(R.id.item_vertex_detail_link_menu_edit_icon);
                editIcon.setOnClickListener(new LinkEditClickListener(this, linkItem, baseViewHolder));

                ImageView deleteIcon = baseViewHolder.getView(R.id.item_vertex_detail_link_menu_delete_icon);
                deleteIcon.setOnClickListener(new LinkDeleteClickListener(this, linkItem, baseViewHolder));

                break;
        }
    }

    /**
     * Posts a GO_TO_MODIFY event to the link target with the whole item serialized by fastjson, so
     * a receiver parses it back into a VertexDetailLinkItem.
     */
    public final void postCopyEvent(VertexDetailLinkItem linkItem) {
        TargetInfo info = new VertexDetailLinkBase();
        info.target = VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON;
        info.type = VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_GO_TO_MODIFY;
        info.data = com.alibaba.fastjson.JSON.toJSONString(linkItem);
        org.greenrobot.eventbus.EventBus.getDefault().post(info);
    }

    /**
     * Sends the item under the delete-request-show-dialog type; nothing in this adapter removes
     * the row from the list.
     */
    public final void postDeleteEvent(VertexDetailLinkItem linkItem) {
        TargetInfo info = new VertexDetailLinkBase();
        info.target = VertexDetailLinkEvent.TARGET_VERTEX_DETAIL_LINK_COMMON;
        info.type = VertexDetailLinkEvent.TYPE_VERTEX_DETAIL_LINK_DELETE_REQUEST_SHOW_DIALOG;
        info.data = com.alibaba.fastjson.JSON.toJSONString(linkItem);
        org.greenrobot.eventbus.EventBus.getDefault().post(info);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);

        View view1 = viewHolder.getView(R.id.item_vertex_detail_link_container);
        View view2 = viewHolder.getView(R.id.smContentView);
        View view3 = viewHolder.getView(R.id.item_vertex_detail_link_desc);
        View view4 = viewHolder.getView(R.id.item_vertex_detail_link_more_icon);

        View view5 = viewHolder.getView(R.id.smMenuView);
        View view6 = viewHolder.getView(R.id.item_vertex_detail_link_menu_edit_icon);
        View view7 = viewHolder.getView(R.id.item_vertex_detail_link_menu_delete_icon);

        return viewHolder;
    }

    /**
     * A selected row gets the blue 12-corner background and a blue more-icon tint; otherwise it
     * gets the light-gray background and the fill_03 tint. convert sets neither the background nor
     * the tint, so a recycled holder keeps the style it was last given.
     */
    public static void selectItemStyle(VertexDetailLinkItemAdapter adapter, BaseViewHolder baseViewHolder, boolean selected) {

        @DrawableRes int backgroundResId = selected ? R.drawable.common_dialog_bg_link_selected_blue_corner_12 : R.drawable.common_dialog_bg_light_gray_corner_12;
        @ColorRes int iconColorId = selected ? R.color.common_color_tint_blue : R.color.common_color_fill_03;

        baseViewHolder.setBackgroundRes(R.id.smContentView, backgroundResId);

        ImageView imageView = baseViewHolder.getView(R.id.item_vertex_detail_link_more_icon);
        imageView.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(iconColorId)));
    }
}
