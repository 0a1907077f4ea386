/*
 * Handles a tap on a search-result row. The tap toggles the result item's selection flag and
 * updates its check icon on the holder. It then posts a project event carrying the item as JSON.
 * The event uses the same target as the member-row listener, but its own type value.
 */
package project.member.add.action.listeners;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberSearchResultItemAdapter;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;

import org.greenrobot.eventbus.EventBus;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;

/**
 * 搜索结果点击监听类
 */
public final class SearchResultItemClickListener implements View.OnClickListener {
    public final ProjectMemberSearchResultItemAdapter adapter;
    public final BaseViewHolder holder;
    /**
     * The search-result item whose isSelected field is flipped on every tap, so two taps return it
     * to its original state.
     */
    public final ProjectMemberSearchResultItem item;

    public SearchResultItemClickListener(
            ProjectMemberSearchResultItemAdapter adapter, BaseViewHolder holder, ProjectMemberSearchResultItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 切换选中状态并更新勾选图标
        item.isSelected = !item.isSelected;
        // The icon is picked from the state after the toggle, so it always matches what the event
        // reports.
        int icon = item.isSelected ? R.drawable.check_box_green : R.drawable.check_box_default;
        holder.setImageResource(R.id.iv_donee_select_icon, icon);

        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        // This type differs from the member-row listener's, which lets subscribers to the shared
        // target tell the two kinds of selection apart.
        event.type = 122882;
        // Serialized after the flag changes, so receivers see the item's new isSelected value.
        event.data = JSON.toJSONString(item);
        EventBus.getDefault().post(event);
    }
}
