/*
 * Binds share candidates into a grid of cells, four per row, on the header adapter base. For each
 * cell, convert sets the row margin and fills a rounded avatar with a color, a bundled icon or a
 * remotely loaded image. It then shows the name and its first letter, reflects the selected and
 * rejected flags, and installs a click listener holding this adapter, the holder and the item.
 * onCreateViewHolder requests the child views once per holder before any binding.
 */
package com.selvotra.mind.module.vertex.share.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.avatar.option.AvatarOptionRepository;
import vertex.share.adapter.VertexShareItemClickListener;
import vertex.share.adapter.VertexShareItemImageListener;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class VertexShareItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Margin in pixels applied to both sides of every cell; when zero or negative the side margins
     * are left untouched.
     */
    public int itemPadding;

    public VertexShareItemAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    @Override
    public void addItemTypes() {
        // Type 4 is the only registered layout, so items reporting any other type reach no case in
        // convert and stay unbound.
        addItemType(4, R.layout.item_vertex_share);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        switch (helper.getItemViewType()) {
            case 4:
                VertexShareItem vertexShareItem = (VertexShareItem) multiItemEntity;
                LogUtils.log(Log.INFO, "VertexShareItemAdapter",
                        "convert: vertexShareItem=" + vertexShareItem);
                // Items of the first row (four per row) get no top margin
                int topMargin = (int) (helper.getAdapterPosition() / 4 == 0 ?
                        ResourceUtils.getDimension2(R.dimen.common_size_0) : ResourceUtils.getDimension2(R.dimen.common_size_14));
                // Positions 0 to 3 divide to 0 and get the zero-size margin; position 5 gives 5 /
                // 4 = 1 and gets common_size_14.
                ViewHelper.setTopMargin(helper.itemView, topMargin);
                if (itemPadding > 0) {
                    ViewHelper.setLeftMargin(helper.itemView, itemPadding);
                    ViewHelper.setRightMargin(helper.itemView, itemPadding);
                }

                final RoundedImageView doneeAvatar = helper.getView(R.id.iv_donee_avatar);
                final float roundRadius = ResourceUtils.getDimension2(R.dimen.common_size_30);
                doneeAvatar.setCornerRadius(roundRadius, roundRadius, roundRadius, roundRadius);
                // Cancels any load still running for this recycled view, so an image requested for
                // an earlier item cannot land on this one.
                AppUtils.loader.with(mContext).clear(doneeAvatar);
                if (!StringUtils.isBlank(vertexShareItem.color)) {
                    ColorDrawable colorDrawable = new ColorDrawable();
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so a non-blank color must be a valid color string.
                    colorDrawable.setColor(Color.parseColor(vertexShareItem.color));
                    doneeAvatar.setImageDrawable(colorDrawable);
                } else {
                    doneeAvatar.setImageDrawable(null);
                }
                final AwesomeAlignTextView doneeDesc = helper.getView(R.id.tv_donee_avatar_desc);
                // Requires a non-null name of at least one character; an empty name makes
                // substring throw.
                doneeDesc.setText(vertexShareItem.name.substring(0, 1));

                final String avatarUrl = vertexShareItem.avatarUrl;
                if (!StringUtils.isBlank(avatarUrl)) {
                    // A nonzero id means the URL maps to a bundled avatar drawable shown directly;
                    // zero falls through to loading the URL, with the listener given this adapter
                    // and the letter view.
                    final int iconDrawableId = AvatarOptionRepository.getIconDrawableId(avatarUrl);
                    if (iconDrawableId != 0) {
                        doneeAvatar.setImageResource(iconDrawableId);
                    } else {
                        Uri uri = Uri.parse(avatarUrl);
                        AppUtils.loader.with(mContext)
                                .load(uri)
                                .listener(new VertexShareItemImageListener(this, doneeDesc))
                                .into(doneeAvatar);
                    }
                }

                helper.setText(R.id.tv_donee_desc, vertexShareItem.name)
                        .setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD);

                boolean selected = vertexShareItem.isSelected;
                @DrawableRes int drawableResId = selected ? R.drawable.check_box_green :
                        R.drawable.check_box_default;
                helper.setImageResource(R.id.iv_donee_select_icon, drawableResId);

                boolean rejected = vertexShareItem.isRejected;
                // setGone shows the reject icon when isRejected is true and hides it otherwise.
                helper.setGone(R.id.iv_donee_reject_icon, rejected);

                // A new listener is set on every bind, replacing the one left by the previous item
                // on this recycled view.
                helper.itemView.setOnClickListener(new VertexShareItemClickListener(this, helper
                        , vertexShareItem));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Each getView result is discarded, so these lookups matter only for what the holder does
        // when a view is first requested.
        baseViewHolder.getView(R.id.iv_donee_avatar);
        baseViewHolder.getView(R.id.tv_donee_avatar_desc);
        baseViewHolder.getView(R.id.iv_donee_select_icon);
        baseViewHolder.getView(R.id.iv_donee_reject_icon);
        baseViewHolder.getView(R.id.tv_donee_desc);
        return baseViewHolder;
    }
}
