/*
 * Horizontal list adapter that shows each font size spec as a tappable pill and highlights the one
 * matching selectedSpec. The activity builds it with its FontSpecItem list and sets itemWidth and
 * selectedSpec before attaching it. Each bind draws the selected or unselected style and sets a
 * click listener built with this adapter. When selectSpec changes the selection, it redraws every
 * row and posts a TargetInfo on the default EventBus, so the hosting screen can store the spec and
 * resize its previews.
 */
package com.selvotra.user.module.settings.font.settings.adapter;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.user.module.R;
import com.selvotra.user.module.settings.font.settings.model.entity.FontSpecItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.settings.base.FontSettingsBase;
import app.font.listener.FontSpecItemClickListener;
import app.util2.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FontSpecItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter<T, BaseViewHolder> {

    /**
     * Spec key of the highlighted item, compared with each item's spec in convert; set by the
     * activity at setup and afterwards only by selectSpec.
     */
    public String selectedSpec;

    /**
     * item宽度
     */
    public int itemWidth;

    public FontSpecItemAdapter(List<T> data) {
        super(data);
        init();
    }

    @Override
    public void addItemTypes() {
        // View type 4 is what FontSpecItem.getItemType returns, so every FontSpecItem row is
        // inflated from item_font_spec; convert binds only this type.
        addItemType(4, R.layout.item_font_spec);
    }

    /**
     * 处理样式选择
     */
    public final void selectSpec(FontSpecItem fontSpecItem) {
        // Choosing the spec that is already selected does nothing, so no redraw and no event are
        // produced for repeated taps.
        if (!fontSpecItem.spec.equals(selectedSpec)) {
            selectedSpec = fontSpecItem.spec;
            // All rows are rebound so the old item loses its highlight and the new one gains it,
            // since the selection lives here and not on the items.
            notifyDataSetChanged();
            postSpecChange();
        }
    }

    /**
     * 通知选定的样式改变了
     */
    public final void postSpecChange() {
        // The event carries the common font-spec target and the selected type, so receivers can
        // filter on both; data holds the new spec key.
        TargetInfo targetInfo = new FontSettingsBase();
        targetInfo.target = FontSpecEvent.TARGET_FONT_SPEC_COMMON;
        targetInfo.type = FontSpecEvent.TYPE_FONT_SPEC_SELECTED;
        targetInfo.data = selectedSpec;
        EventBus.getDefault().post(targetInfo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {

        int viewType = helper.getItemViewType();

        if (4 == viewType) {

            // The cast relies on FontSpecItem being the only entity that reports view type 4.
            FontSpecItem fontSpecItem = (FontSpecItem) item;

            LogUtils.log(Log.INFO, "FontSpecItemAdapter", "convert: fontSpecItem=" + fontSpecItem);

            // Selected rows get a green filled background with white bold text; the others get a
            // white background with a gray border and black regular text.
            boolean selected = fontSpecItem.spec.equals(selectedSpec);
            int id = R.id.item_font_spec_desc;
            int bgId = selected ? R.drawable.common_btn_bg_enabled_green_corner_12 : R.drawable.common_bg_white_corner_12_with_gray_border;
            int textColor = ResourceUtils.getColor(selected ? R.color.common_color_white : R.color.common_color_label_black);
            Typeface typeface = selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;

            helper.setText(id, fontSpecItem.desc)
                    .setBackgroundRes(id, bgId)
                    .setTextColor(id, textColor)
                    .setTypeface(id, typeface);

            // With itemWidth 0 or less, the label keeps the width from its layout; a positive
            // value, such as the screen share the activity computes, fixes it to that many pixels.
            if (itemWidth > 0) {
                View childView = helper.getView(id);
                ViewHelper.setWidth(childView, itemWidth);
            }

            // A new listener is set on every bind because recycled views are rebound to different
            // items; it is built from this adapter, the holder and the current item.
            helper.itemView.setOnClickListener(new FontSpecItemClickListener(this, helper, fontSpecItem));

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder from the base adapter is returned unchanged.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        View childView = holder.getView(R.id.item_font_spec_desc);

        return holder;
    }


}
