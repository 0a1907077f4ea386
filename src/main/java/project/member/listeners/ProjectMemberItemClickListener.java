/*
 * Forwards a tap on a project member row to the adapter's postMemberEvent, passing the item bound
 * when the listener was created.
 */
package project.member.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

/**
 * 项目成员点击监听类
 */
public final class ProjectMemberItemClickListener implements View.OnClickListener {
    public final ProjectMemberItemAdapter adapter;
    public final BaseViewHolder holder;
    public final ProjectMemberItem item;

    public ProjectMemberItemClickListener(ProjectMemberItemAdapter adapter, BaseViewHolder holder, ProjectMemberItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item comes from construction, not from the clicked view's position, so each row
        // needs its own listener instance.
        adapter.postMemberEvent(item);
    }
}
