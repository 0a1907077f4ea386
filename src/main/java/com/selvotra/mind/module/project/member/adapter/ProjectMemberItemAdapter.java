/*
 * Binds a recycler list with two item kinds, project members (view type 2) and operation entries
 * (view type 256), arranged four per row. convert dispatches on the view type; both kinds get a
 * top margin chosen by row and an optional side margin from itemSpacing. Member rows show a colour
 * fill, the first letter of the name and an avatar loaded from a built-in icon or a URI. Taps go
 * to listener objects that receive this adapter. postMemberEvent serialises a member to JSON and
 * posts it on the default EventBus.
 */
package com.selvotra.mind.module.project.member.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberOperationItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.avatar.option.AvatarOptionRepository;
import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import project.member.listeners.AlignTextRequestListener;
import project.member.listeners.ProjectMemberItemClickListener;
import project.member.listeners.ProjectMemberOperationClickListener;
import app.util.AppUtils;
import com.alibaba.fastjson.JSON;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

// 项目成员列表适配器，统一驱动成员项和操作项的列表渲染。
public class ProjectMemberItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    public String groupId;
    /**
     * Applied as left and right margin only when greater than zero; zero or a negative value
     * leaves the side margins as the layout set them.
     */
    public int itemSpacing;
    public String searchKeyword;

    public ProjectMemberItemAdapter(List itemEntities) {
        super(itemEntities);
        init();
    }

    @Override
    public void registerItemTypes() {
        // 成员项和操作项分别使用不同布局。
        addItemType(2, R.layout.item_project_member_add_result);
        // convert switches on these same numbers, so each entity's item type must return 2 or 256
        // to be bound.
        addItemType(256, R.layout.item_project_member_operation);
    }

    public void postMemberEvent(ProjectMemberItem item) {
        TargetInfo projectEvent = new ProjectEvent();
        projectEvent.target = 123136;
        projectEvent.type = 122883;

        // The member travels as a JSON string in data, so subscribers must parse it back into a
        // ProjectMemberItem.
        String jsonObject = JSON.toJSONString(item);
        projectEvent.data = jsonObject;

        EventBus.getDefault().post(projectEvent);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Any view type other than 2 or 256 falls through the switch and is left unbound.
        int pos = helper.getItemViewType();
        switch (pos) {
            case 2:
                ProjectMemberItem projectMemberItem = (ProjectMemberItem) item;
                LogUtils.e("ProjectMemberItemAdapter", "convert: ProjectMemberItem=" + projectMemberItem);

                applyItemSpacing(helper);
                if (itemSpacing > 0) {
                    ViewHelper.setMarginLeft(helper.itemView, itemSpacing);
                    ViewHelper.setMarginRight(helper.itemView, itemSpacing);
                }

                RoundedImageView doneeAvatarImageView = helper.getView(R.id.iv_donee_avatar);
                float radius = ResourceUtils.getDimension2(R.dimen.common_size_30);
                doneeAvatarImageView.setCornerRadius(radius, radius, radius, radius);
                // Holders are recycled, so any pending load and the old drawable are cleared
                // first; otherwise another member's avatar could appear here.
                AppUtils.with(mContext).clear(doneeAvatarImageView);
                doneeAvatarImageView.setImageDrawable(null);

                AwesomeAlignTextView doneeAvatarDescTextView = helper.getView(R.id.tv_donee_avatar_desc);
                // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                // string, and a blank colour leaves the image empty.
                if (!StringUtils.isBlank(projectMemberItem.color)) {
                    ColorDrawable drawable = new ColorDrawable();
                    drawable.setColor(Color.parseColor(projectMemberItem.color));
                    doneeAvatarImageView.setImageDrawable(drawable);
                }
                // The first character of the name becomes the placeholder text, so an empty name
                // throws StringIndexOutOfBoundsException.
                doneeAvatarDescTextView.setText(projectMemberItem.name.substring(0, 1));
                String headUrl = projectMemberItem.headUrl;
                // 加载成员头像：优先使用内置头像资源，否则按地址加载。
                if (!StringUtils.isBlank(headUrl)) {
                    // A result of 0 means headUrl names no built-in icon, so it is treated as an
                    // address to load.
                    int drawResId = AvatarOptionRepository.getIconDrawableId(headUrl);
                    if (drawResId != 0) {
                        doneeAvatarImageView.setImageResource(drawResId);
                    } else {
                        Uri uri = Uri.parse(headUrl);
                        // The listener is given the letter text view along with the adapter, tying
                        // that view to the outcome of the image request.
                        AlignTextRequestListener alignTextRequestListener = new AlignTextRequestListener(this, doneeAvatarDescTextView);
                        AppUtils.with(mContext).load(uri).listener(alignTextRequestListener).into(doneeAvatarImageView);
                    }
                }
                helper.setText(R.id.tv_donee_desc, projectMemberItem.name)
                        .setTypeface(R.id.tv_donee_desc, Typeface.DEFAULT_BOLD);
                // 项目拥有者显示角标。
                helper.setGone(R.id.iv_donee_owner_icon, projectMemberItem.isOwner);
                // 整个成员项可点击。
                helper.itemView.setOnClickListener(new ProjectMemberItemClickListener(
                        this, helper, projectMemberItem));
                break;
            case 256:
                final ProjectMemberOperationItem projectMemberOperationItem = (ProjectMemberOperationItem) item;
                LogUtils.e("ProjectMemberItemAdapter", "convert: projectMemberOperationItem=" + projectMemberOperationItem);

                applyItemSpacing(helper);
                if (itemSpacing > 0) {
                    ViewHelper.setMarginLeft(helper.itemView, itemSpacing);
                    ViewHelper.setMarginRight(helper.itemView, itemSpacing);
                }

                ImageView operationIcon = helper.getView(R.id.iv_operation_icon);
                operationIcon.setImageResource(projectMemberOperationItem.iconDrawableId);

                helper.setText(R.id.tv_operation_desc, projectMemberOperationItem.name)
                        .setTypeface(R.id.tv_operation_desc, Typeface.DEFAULT_BOLD);
                helper.getView(R.id.iv_operation_icon).setOnClickListener(new ProjectMemberOperationClickListener(
                        this, projectMemberOperationItem));
                break;
        }
    }

    public final void applyItemSpacing(BaseViewHolder helper) {
        int marginTop;
        // 每行 4 项，首行不留顶部间距，其余行留顶部间距。
        int anInt = helper.getAdapterPosition() / 4;
        if (anInt == 0) {
            marginTop = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
        } else {
            marginTop = (int) ResourceUtils.getDimension2(R.dimen.common_size_14);
        }
        ViewHelper.setMarginTop(helper.itemView, marginTop);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getView looks the id up in the inflated layout and caches it in the holder. Ids from the
        // other layout simply yield null, so both layouts' ids can be requested whatever the
        // viewType.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, viewType);

        // 提前获取并缓存子 View。
        baseViewHolder.getView(R.id.iv_donee_avatar);
        baseViewHolder.getView(R.id.tv_donee_avatar_desc);
        baseViewHolder.getView(R.id.iv_donee_owner_icon);
        baseViewHolder.getView(R.id.tv_donee_desc);

        baseViewHolder.getView(R.id.iv_operation_icon);
        baseViewHolder.getView(R.id.tv_operation_desc);

        return baseViewHolder;
    }
}
