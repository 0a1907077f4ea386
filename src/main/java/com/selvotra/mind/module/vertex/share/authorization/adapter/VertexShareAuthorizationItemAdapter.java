/*
 * Binds a grid of authorization cells, four per row, mixing two item kinds: people holding an
 * authorization and operation tiles. Both kinds take the row margin from setItemMargin and the
 * optional side margin from itemPadding. A person cell builds a rounded avatar from a color, a
 * bundled icon or a remotely loaded image plus the name's first letter, and only the avatar reacts
 * to clicks. An operation cell shows its icon and bold name, and only the icon reacts to clicks.
 * Each click listener receives this adapter and the bound item.
 */
package com.selvotra.mind.module.vertex.share.authorization.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationItem;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationOperationItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.avatar.option.AvatarOptionRepository;
import vertex.share.authorization.adapter.VertexShareAuthorizationClickListener;
import vertex.share.authorization.adapter.VertexShareAuthorizationImageListener;
import vertex.share.authorization.adapter.VertexShareAuthorizationManageClickListener;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class VertexShareAuthorizationItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Margin in pixels applied to both sides of every cell of either kind; zero or negative leaves
     * the side margins untouched.
     */
    public int itemPadding;

    public VertexWrapperEntity vertexWrapper;

    public String vertexId;

    public VertexShareAuthorizationItemAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    @Override
    public void addItemTypes() {
        // The type constants are 0x04 and 0x08, matching what each entity's getItemType returns,
        // so convert can switch on them.
        addItemType(VertexShareAuthorizationItem.VERTEX_SHARE_AUTHORIZATION_ITEM,
                R.layout.item_vertex_share_authorization);
        addItemType(VertexShareAuthorizationOperationItem.VERTEX_SHARE_AUTHORIZATION_OPERATION_ITEM,
                R.layout.item_vertex_share_authorization_operation);
    }

    /**
     * Sets only the top margin; positions 0 to 3 give 0 after integer division by 4 and get
     * common_size_0, while position 6 gives 1 and gets common_size_14.
     */
    public final void setItemMargin(@NonNull BaseViewHolder helper) {
        // Items of the first row (four per row) get no top margin
        int topMargin = (int) (helper.getAdapterPosition() / 4 == 0 ?
                ResourceUtils.getDimension2(R.dimen.common_size_0) : ResourceUtils.getDimension2(R.dimen.common_size_14));
        ViewHelper.setTopMargin(helper.itemView, topMargin);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        switch (helper.getItemViewType()) {
            case VertexShareAuthorizationItem.VERTEX_SHARE_AUTHORIZATION_ITEM:
                VertexShareAuthorizationItem vertexShareAuthorizationItem =
                        (VertexShareAuthorizationItem) multiItemEntity;
                LogUtils.e("VertexShareAuthorizationItemAdapter",
                        "convert: vertexShareAuthorizationItem=" + vertexShareAuthorizationItem);
                setItemMargin(helper);
                if (itemPadding > 0) {
                    ViewHelper.setLeftMargin(helper.itemView, itemPadding);
                    ViewHelper.setRightMargin(helper.itemView, itemPadding);
                }

                final RoundedImageView doneeAvatar = helper.getView(R.id.iv_donee_avatar);
                final float roundRadius = ResourceUtils.getDimension2(R.dimen.common_size_30);
                doneeAvatar.setCornerRadius(roundRadius, roundRadius, roundRadius, roundRadius);
                // Clearing first stops a load still in flight for a recycled view from overwriting
                // this item's avatar; the null drawable then removes the previous item's image
                // before an optional color is applied.
                AppUtils.loader.with(mContext).clear(doneeAvatar);
                doneeAvatar.setImageDrawable(null);
                if (!StringUtils.isBlank(vertexShareAuthorizationItem.color)) {
                    ColorDrawable colorDrawable = new ColorDrawable();
                    // Color.parseColor throws IllegalArgumentException for an unparseable string,
                    // so a non-blank color must be a valid color string.
                    colorDrawable.setColor(Color.parseColor(vertexShareAuthorizationItem.color));
                    doneeAvatar.setImageDrawable(colorDrawable);
                }
                final AwesomeAlignTextView doneeDesc = helper.getView(R.id.tv_donee_avatar_desc);
                // Requires a non-null name of at least one character; an empty name makes
                // substring throw.
                doneeDesc.setText(vertexShareAuthorizationItem.name.substring(0, 1));
                final String avatarUrl = vertexShareAuthorizationItem.avatarUrl;
                if (!StringUtils.isBlank(avatarUrl)) {
                    // A nonzero id selects a bundled avatar drawable shown directly; zero means
                    // the URL is loaded remotely, with the listener given this adapter and the
                    // letter view.
                    final int iconDrawableId = AvatarOptionRepository.getIconDrawableId(avatarUrl);
                    if (iconDrawableId != 0) {
                        doneeAvatar.setImageResource(iconDrawableId);
                    } else {
                        Uri uri = Uri.parse(avatarUrl);
                        AppUtils.loader.with(mContext)
                                .load(uri)
                                .listener(new VertexShareAuthorizationImageListener(this, doneeDesc))
                                .into(doneeAvatar);
                    }
                }

                // After the bold name is set, the click listener is attached to the avatar view
                // alone, replacing any listener from a previous bind.
                helper.setText(R.id.tv_donee_desc, vertexShareAuthorizationItem.name)
                        .setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD);

                ((RoundedImageView) helper.getView(R.id.iv_donee_avatar)).setOnClickListener(new VertexShareAuthorizationClickListener(this, vertexShareAuthorizationItem));
                break;
            case VertexShareAuthorizationOperationItem.VERTEX_SHARE_AUTHORIZATION_OPERATION_ITEM:
                VertexShareAuthorizationOperationItem vertexShareAuthorizationOperationItem =
                        (VertexShareAuthorizationOperationItem) multiItemEntity;
                LogUtils.e("VertexShareAuthorizationItemAdapter",
                        "convert: vertexShareAuthorizationOperationItem=" + vertexShareAuthorizationOperationItem);
                // Operation tiles use the same position rule as person cells, so an operation in
                // the first four positions also gets no top margin.
                setItemMargin(helper);
                if (itemPadding > 0) {
                    ViewHelper.setLeftMargin(helper.itemView, itemPadding);
                    ViewHelper.setRightMargin(helper.itemView, itemPadding);
                }

                ((ImageView) helper.getView(R.id.iv_operation_icon)).setImageResource(vertexShareAuthorizationOperationItem.iconDrawableId);

                // The icon comes straight from iconDrawableId before this, and the icon's click
                // listener is replaced right after, on every bind.
                helper.setText(R.id.tv_operation_desc, vertexShareAuthorizationOperationItem.name)
                        .setTypeface(R.id.tv_operation_desc, Typeface.DEFAULT_BOLD);

                ((ImageView) helper.getView(R.id.iv_operation_icon)).setOnClickListener(new VertexShareAuthorizationManageClickListener(this, vertexShareAuthorizationOperationItem));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Results are discarded, and ids from both layouts are requested whatever the view type,
        // so lookups for views absent from the inflated layout find nothing.
        baseViewHolder.getView(R.id.iv_donee_avatar);
        baseViewHolder.getView(R.id.tv_donee_avatar_desc);
        baseViewHolder.getView(R.id.tv_donee_desc);
        baseViewHolder.getView(R.id.iv_operation_icon);
        baseViewHolder.getView(R.id.tv_operation_desc);
        return baseViewHolder;
    }
}
