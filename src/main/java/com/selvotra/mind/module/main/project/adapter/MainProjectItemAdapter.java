package com.selvotra.mind.module.main.project.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.main.model.base.MainModelBaseTask;
import app.util2.ResourceUtils;
import main.project.click.ProjectItemDeleteClickListener;
import main.project.click.ProjectItemEditClickListener;
import main.project.click.ProjectItemOpenClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Project list of the main screen. Type 4 rows show one project; type 8 rows use the placeholder
 * layout. Opening, pinning and muting a row are posted as events for the main screen to handle.
 */
public class MainProjectItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    public MainProjectItemAdapter(List data) {
        super(data);
        init();
    }

    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_main_project);
        addItemType(8, R.layout.item_main_conversation_placeholder);
    }

    /**
     * The pin and do-not-disturb events share one target and differ only in type; the whole item
     * goes out as JSON.
     */
    public final void postPinChange(MainProjectItem projectItem) {
        TargetInfo targetInfo = new MainModelBaseTask();
        targetInfo.target = 106752;
        targetInfo.type = 106514;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(projectItem);
        EventBus.getDefault().post(targetInfo);
    }

    public final void postDndChange(MainProjectItem projectItem) {
        TargetInfo targetInfo = new MainModelBaseTask();
        targetInfo.target = 106752;
        targetInfo.type = 106515;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(projectItem);
        EventBus.getDefault().post(targetInfo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object multiItemEntity) {
        if (holder.getItemViewType() != 4) {
            return;
        }
        MainProjectItem projectItem = (MainProjectItem) multiItemEntity;
        // Recycled holders move between positions, so the first row's top margin is reset on
        // every bind.
        int topMargin = (int) (holder.getAdapterPosition() == 0 ? ResourceUtils.getDimension2(R.dimen.common_size_16) : ResourceUtils.getDimension2(R.dimen.common_size_0));
        ViewHelper.setTopMargin(holder.itemView, topMargin);
        boolean hasNewCount = projectItem.newCount > 0;
        // Counts above 99 are capped: 150 shows "99+".
        String newCountText = projectItem.newCount > 99 ? "99+" : String.valueOf(projectItem.newCount);
        holder.setText(R.id.item_main_conversation_title, projectItem.title)
                .setTypeface(R.id.item_main_conversation_title, Typeface.DEFAULT_BOLD)
                .setText(R.id.item_main_conversation_desc, projectItem.desc)
                .setText(R.id.item_main_conversation_time_desc, projectItem.timeDesc)
                .setGone(R.id.item_main_conversation_status_icon, projectItem.isPin)
                .setGone(R.id.item_main_conversation_new_count, hasNewCount);
        AwesomeAlignTextView newCountView = holder.getView(R.id.item_main_conversation_new_count);
        newCountView.setText(newCountText);
        ImageView avatarView = holder.getView(R.id.item_main_conversation_avatar);
        if (projectItem.headIcon != null) {
            avatarView.setImageDrawable(projectItem.headIcon);
        }
        // Listeners are replaced on every bind so they hold this row's item.
        holder.itemView.setOnClickListener(new ProjectItemOpenClickListener(this, projectItem));
        holder.getView(R.id.item_main_conversation_menu_pin).setOnClickListener(new ProjectItemEditClickListener(this, holder, projectItem));
        holder.getView(R.id.item_main_conversation_menu_dnd).setOnClickListener(new ProjectItemDeleteClickListener(this, holder, projectItem));
    }
}
