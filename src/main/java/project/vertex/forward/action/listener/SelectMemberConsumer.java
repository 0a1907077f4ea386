/*
 * Used by select-all to mark each member item as selected and register its uid with the fragment's
 * selection counter. Entries of other types pass through unchanged.
 */
package project.vertex.forward.action.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

import com.annimon.stream.function.Consumer;

/**
 * 全选成员 Listener.
 */
public final class SelectMemberConsumer implements Consumer<MultiItemEntity> {
    public final ProjectVertexForwardActionFragment fragment;

    public SelectMemberConsumer(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(MultiItemEntity multiItemEntity) {
        if (multiItemEntity instanceof ProjectMemberItem) {
            ProjectMemberItem memberItem = (ProjectMemberItem) multiItemEntity;
            //判断是否是 member 实体类型
            // 设置 选中状态
            memberItem.isSelected = true;
            // Without this call only the checkbox state would change; the counter's uids are what
            // the forward click and the confirm button read.
            fragment.addressBookSelection.select(memberItem.uid);
        }
    }
}
