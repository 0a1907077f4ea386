package com.selvotra.mind.module.project.member.add.result.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.result.model.entity.ProjectMemberAddResultFailureItem;
import com.selvotra.utils.ViewHelper;

import app.project.member.add.result.failure.AddResultFailureClickListener;
import app.util.AppUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.util.List;

/**
 * Grid of the contacts that were not added. A rejected contact shows the reject mark; a failed one
 * shows a check box, and tapping it picks it for another try.
 */
public class ProjectMemberAddResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    public int itemMargin;

    public ProjectMemberAddResultItemAdapter(List<T> data) {
        super(data);
        init();
    }

    @Override
    public void registerItemTypes() {
        addItemType(2, R.layout.item_project_member_add_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        if (helper.getItemViewType() != 2) {
            return;
        }
        ProjectMemberAddResultFailureItem failureItem = (ProjectMemberAddResultFailureItem) item;
        // Four per row: the first row has no top margin.
        int topMargin = (int) (helper.getAdapterPosition() / 4 == 0
                ? ResourceUtils.getDimension2(R.dimen.common_size_0)
                : ResourceUtils.getDimension2(R.dimen.common_size_14));
        ViewHelper.setTopMargin(helper.itemView, topMargin);
        if (itemMargin > 0) {
            ViewHelper.setLeftMargin(helper.itemView, itemMargin);
            ViewHelper.setRightMargin(helper.itemView, itemMargin);
        }

        ImageView avatarView = helper.getView(R.id.iv_donee_avatar);
        if (!StringUtils.isBlank(failureItem.color)) {
            avatarView.setImageDrawable(new ColorDrawable(Color.parseColor(failureItem.color)));
        }
        String name = failureItem.name == null ? "" : failureItem.name;
        ((com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView) helper.getView(R.id.tv_donee_avatar_desc)).setText(name.isEmpty() ? "" : name.substring(0, 1));
        if (!StringUtils.isBlank(failureItem.headUrl)) {
            AppUtils.with(mContext).load(Uri.parse(failureItem.headUrl)).circleCrop().into(avatarView);
        }
        helper.setText(R.id.tv_donee_desc, name)
                .setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD);
        helper.setGone(R.id.iv_donee_owner_icon, false);
        helper.setGone(R.id.iv_donee_reject_icon, failureItem.isRejected);
        helper.setGone(R.id.iv_donee_select_icon, !failureItem.isRejected);
        helper.setImageResource(R.id.iv_donee_select_icon,
                failureItem.isSelected ? R.drawable.check_box_green : R.drawable.check_box_default);
        helper.itemView.setEnabled(!failureItem.isRejected);
        helper.itemView.setOnClickListener(new AddResultFailureClickListener(this, failureItem));
    }
}
