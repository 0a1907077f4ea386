/*
 * Binds each row of a member picker list: one row layout is registered under view type 2, and
 * convert fills a ProjectMemberItem into it. Each row gets a spaced margin, an avatar, a bold
 * name, a selection checkbox and a reject marker. The public flags isEditMode, isSearchMode and
 * isLocked are read on every bind, so rows must be rebound for a flag change to show. A fresh
 * click listener holding the adapter, holder and item is attached on every bind.
 */
package com.selvotra.mind.module.project.member.add.action.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import project.member.add.action.listeners.AddActionItemClickListener;

import java.util.List;

public class ProjectMemberAddActionItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    public int itemMargin;
    public boolean isEditMode;
    public boolean isSearchMode;
    public boolean isLocked;

    public ProjectMemberAddActionItemAdapter(List<T> data) {
        super(data);
        init();
    }

    @Override
    public void registerItemTypes() {
        // This number must equal the item type the entities report and the case label in convert,
        // where an entity reporting 2 is cast to ProjectMemberItem.
        int MODULE_TYPE_PROJECT_MEMBER_ADD = 2;
        addItemType(MODULE_TYPE_PROJECT_MEMBER_ADD, R.layout.item_project_member_add_action);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;

        switch (helper.getItemViewType()) {
            case 2:
                ProjectMemberItem projectMemberAddItem = (ProjectMemberItem) multiItemEntity;
                LogUtils.e("ProjectMemberAddActionItemAdapter", "convert: projectMemberAddItem=" + projectMemberAddItem);

                // Integer division groups adapter positions by four. Positions 0 to 3 give 3/4 = 0
                // and get the zero size, while position 4 gives 1 and gets common_size_14; a
                // position of -1 also divides to 0 in Java.
                int topMargin = (int) ((helper.getAdapterPosition() / 4 == 0) ? ResourceUtils.getDimension2(R.dimen.common_size_0) : ResourceUtils.getDimension2(R.dimen.common_size_14));
                ViewHelper.setTopMargin(helper.itemView, topMargin);

                // Left and right margins are set only for a positive itemMargin; with 0 the view
                // keeps the side margins it already has.
                if (itemMargin > 0) {
                    ViewHelper.setLeftMargin(helper.itemView, itemMargin);
                    ViewHelper.setRightMargin(helper.itemView, itemMargin);
                }

                ImageView avatarImageView = helper.getView(R.id.iv_donee_avatar);
                String avatarColor = projectMemberAddItem.color;
                String name = projectMemberAddItem.name;
                String headUrl = projectMemberAddItem.headUrl;
                // When this call returns false, the avatar is loaded instead as a circle image
                // from headUrl parsed as a Uri.
                if (StringHelper.loadImageIntoView(avatarColor, name,
                        (int) ResourceUtils.getDimension2(R.dimen.common_size_60),
                        (int) ResourceUtils.getDimension2(R.dimen.common_size_28),
                        avatarImageView, headUrl)) {
                    // do nothing
                } else {
                    Uri uri = Uri.parse(headUrl);
                    StringHelper.loadCircleImage(mContext, uri, avatarImageView);
                }

                // 添加名字
                helper.setText(R.id.tv_donee_desc, projectMemberAddItem.name)
                        .setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD);

                // 选中状态
                int selectedState = projectMemberAddItem.isSelected
                        ? R.drawable.check_box_green : R.drawable.check_box_default;
                helper.setImageResource(R.id.iv_donee_select_icon, selectedState);

                // reject 标识
                helper.setGone(R.id.iv_donee_reject_icon, projectMemberAddItem.isRejected);

                // Alpha and enabled state are reset first because holders are reused; without
                // this, a row once dimmed or disabled would pass that look on to another member.
                helper.itemView.setAlpha(1f);
                helper.itemView.setEnabled(true);

                // Already-added members are treated differently only outside edit, search and
                // locked modes. An item with isAdded true and isSelected false is drawn at alpha
                // 0.5 with the green checkbox and cannot be clicked, while in any of those modes
                // the checkbox reflects isSelected alone.
                if (!isEditMode && !isSearchMode && !isLocked) {
                    // alpha
                    float alpha = projectMemberAddItem.isAdded ? 0.5f : 1;
                    helper.itemView.setAlpha(alpha);

                    // 选中图标
                    selectedState = projectMemberAddItem.isAdded ? R.drawable.check_box_green :
                            projectMemberAddItem.isSelected ? R.drawable.check_box_green :
                                    R.drawable.check_box_default;
                    helper.setImageResource(R.id.iv_donee_select_icon, selectedState);

                    // enable
                    helper.itemView.setEnabled(!projectMemberAddItem.isAdded);
                }

                // 点击事件监听器
                helper.itemView.setOnClickListener(new AddActionItemClickListener(this, helper, projectMemberAddItem));
                return;

            default:
                return;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        // bind view
        baseViewHolder.getView(R.id.iv_donee_avatar);
        baseViewHolder.getView(R.id.tv_donee_avatar_desc);
        baseViewHolder.getView(R.id.iv_donee_select_icon);
        baseViewHolder.getView(R.id.iv_donee_reject_icon);
        baseViewHolder.getView(R.id.tv_donee_desc);

        return baseViewHolder;
    }
}
