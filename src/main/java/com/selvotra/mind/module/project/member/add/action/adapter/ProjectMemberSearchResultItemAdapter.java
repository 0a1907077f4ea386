/*
 * Binds search-result rows for a member picker: one row layout is registered under view type 4,
 * and convert fills a ProjectMemberSearchResultItem into it. The margin, avatar, checkbox and
 * reject handling match the add-action rows, and two highlighted texts are added. The name and the
 * idoId are each wrapped in a SpannableString and recolored over the index ranges the item
 * carries, so matched parts show in the tint blue color. The isEditMode and isSearchMode flags are
 * read on every bind, and this adapter has no locked flag. A new click listener carrying the
 * adapter, holder and item is attached each time a row is bound.
 */
package com.selvotra.mind.module.project.member.add.action.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import project.member.add.action.listeners.SearchResultItemClickListener;

import java.util.List;

public class ProjectMemberSearchResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    public int itemMargin;
    public boolean isEditMode;
    public boolean isSearchMode;

    public ProjectMemberSearchResultItemAdapter(List<T> data) {
        super(data);
        init();
    }

    @Override
    public void registerItemTypes() {
        // This must match both the item type reported by search-result entities and the case label
        // in convert, where such items are cast to ProjectMemberSearchResultItem.
        int MODULE_TYPE_PROJECT_MEMBER_SEARCH_RESULT = 4;
        addItemType(MODULE_TYPE_PROJECT_MEMBER_SEARCH_RESULT, R.layout.item_project_member_search_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;

        switch (helper.getItemViewType()) {
            case 4:
                ProjectMemberSearchResultItem projectMemberSearchResultItem = (ProjectMemberSearchResultItem) multiItemEntity;
                LogUtils.e("ProjectMemberSearchResultItemAdapter", "convert: projectMemberSearchResultItem=" + projectMemberSearchResultItem);

                // Positions 0 to 3 divide to 0 and get common_size_0; from position 4 on the
                // quotient is at least 1 and the top margin is common_size_14.
                int topMargin = (int) ((helper.getAdapterPosition() / 4 == 0) ? ResourceUtils.getDimension2(R.dimen.common_size_0) : ResourceUtils.getDimension2(R.dimen.common_size_14));
                ViewHelper.setTopMargin(helper.itemView, topMargin);

                // A zero or negative itemMargin leaves the view's existing side margins untouched.
                if (itemMargin > 0) {
                    ViewHelper.setLeftMargin(helper.itemView, itemMargin);
                    ViewHelper.setRightMargin(helper.itemView, itemMargin);
                }

                ImageView avatarImageView = helper.getView(R.id.iv_donee_avatar);
                String avatarColor = projectMemberSearchResultItem.color;
                String name = projectMemberSearchResultItem.name;
                String headUrl = projectMemberSearchResultItem.headUrl;
                // A false result falls back to loading headUrl as a circle image.
                if (StringHelper.loadImageIntoView(avatarColor, name,
                        (int) ResourceUtils.getDimension2(R.dimen.common_size_60),
                        (int) ResourceUtils.getDimension2(R.dimen.common_size_28),
                        avatarImageView, headUrl)) {
                    // do nothing
                } else {
                    Uri uri = Uri.parse(headUrl);
                    StringHelper.loadCircleImage(mContext, uri, avatarImageView);
                }

                // 高亮显示姓名
                SpannableString nameSpan = new SpannableString(projectMemberSearchResultItem.name);
                // Each pair's first and second are passed as the start and end of one colored
                // range, so a pair (0, 2) colors the range from 0 to 2. An empty list leaves the
                // name plain and skips the color lookup.
                if (AppUtils.CollectionUtils.isNotEmpty(projectMemberSearchResultItem.nameIndexPairList)) {
                    int higLightTextColor = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    for (Pair<Integer, Integer> pair : projectMemberSearchResultItem.nameIndexPairList) {
                        SpanUtils.setForegroundColor(nameSpan, higLightTextColor, pair.first, pair.second);
                    }
                }

                // 添加名字
                helper.setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD)
                        .setText(R.id.tv_donee_desc, nameSpan);

                // 高亮显示idoId
                SpannableString idoIdSpan = new SpannableString(projectMemberSearchResultItem.idoId);
                // The idoId gets the same treatment with its own pair list, independent of the
                // name matches.
                if (AppUtils.CollectionUtils.isNotEmpty(projectMemberSearchResultItem.idoIdIndexPairList)) {
                    int higLightTextColor = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    for (Pair<Integer, Integer> pair : projectMemberSearchResultItem.idoIdIndexPairList) {
                        SpanUtils.setForegroundColor(idoIdSpan, higLightTextColor, pair.first, pair.second);
                    }
                }

                // 添加idoId
                helper.setText(R.id.tv_donee_ido_id, idoIdSpan);

                // 选中状态
                int selectedState = projectMemberSearchResultItem.isSelected
                        ? R.drawable.check_box_green : R.drawable.check_box_default;
                helper.setImageResource(R.id.iv_donee_select_icon, selectedState);

                // reject 标识
                helper.setGone(R.id.iv_donee_reject_icon, projectMemberSearchResultItem.isRejected);

                // These are reset before the mode check because holders are reused, and a previous
                // row may have left the view dimmed or disabled.
                helper.itemView.setAlpha(1);
                helper.itemView.setEnabled(true);
                // Outside edit and search modes, an already-added member is shown at alpha 0.5
                // with the green checkbox whatever isSelected says, and it is disabled. Inside
                // either mode, only isSelected drives the checkbox.
                if (!isEditMode && !isSearchMode) {
                    // alpha
                    float alpha = projectMemberSearchResultItem.isAdded ? 0.5f : 1;
                    helper.itemView.setAlpha(alpha);

                    // 选中图标
                    selectedState = projectMemberSearchResultItem.isAdded ? R.drawable.check_box_green :
                            projectMemberSearchResultItem.isSelected ? R.drawable.check_box_green :
                                    R.drawable.check_box_default;
                    helper.setImageResource(R.id.iv_donee_select_icon, selectedState);

                    // enable
                    helper.itemView.setEnabled(!projectMemberSearchResultItem.isAdded);
                }

                // 点击事件监听器
                helper.itemView.setOnClickListener(new SearchResultItemClickListener(this, helper, projectMemberSearchResultItem));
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
        baseViewHolder.getView(R.id.tv_donee_ido_id);

        return baseViewHolder;
    }
}
