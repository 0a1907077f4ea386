/*
 * Handles a tap on a member row in the add list. The tap flips the item's selection flag and swaps
 * the row's check icon in place. It then posts a project event on the default EventBus with the
 * item serialized as JSON.
 */
package project.member.add.action.listeners;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberAddActionItemAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import org.greenrobot.eventbus.EventBus;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;

/**
 * 点击成员监听类
 */
public final class AddActionItemClickListener implements View.OnClickListener {
    public final ProjectMemberAddActionItemAdapter adapter;
    /**
     * The holder whose select icon is updated directly, without asking the adapter to rebind the
     * row.
     */
    public final BaseViewHolder holder;
    /**
     * The bound item itself is mutated, so its selection state persists in whatever list holds it.
     */
    public final ProjectMemberItem item;

    public AddActionItemClickListener(
            ProjectMemberAddActionItemAdapter adapter, BaseViewHolder holder, ProjectMemberItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 切换选中状态并更新勾选图标
        item.isSelected = !item.isSelected;
        // The icon is chosen after the toggle: green when the item is now selected, the default
        // box when not.
        int icon = item.isSelected ? R.drawable.check_box_green : R.drawable.check_box_default;
        holder.setImageResource(R.id.iv_donee_select_icon, icon);
        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        // This type value is the only field that differs from the event posted by the
        // search-result row listener.
        event.type = 122881;
        // The item is serialized after the toggle, so the JSON carries the new isSelected value.
        event.data = JSON.toJSONString(item);
        EventBus.getDefault().post(event);
    }
}
