/*
 * Toggles select-all for the member list. When the selection counter reports full, it unchecks
 * every member item and resets the counter directly: it clears the uids, drops the full flag and
 * notifies the listener. Otherwise it checks every member item through SelectMemberConsumer, which
 * also records each uid. In both cases the adapter is refreshed, the confirm button is enabled
 * only when at least one uid is selected, and the selected description is updated.
 */
package project.vertex.forward.action.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;
import app.util2.CollectionUtils;
import app.util.text.StringHelper;

import com.annimon.stream.Stream;

/**
 * 全选点击事件
 */
public class SelectAllClickListener implements View.OnClickListener {

    public final ProjectVertexForwardActionFragment fragment;

    public SelectAllClickListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The direction of the toggle comes from the counter's full flag, not from the item flags,
        // so the two must stay in step.
        boolean isAddressBookAllSelected = fragment.addressBookSelection.full;
        LogUtils.log(Log.INFO, ProjectVertexForwardActionFragment.TAG, StringHelper.newStringBuilderOf("handleSelectAll: " +
                        "isAddressBookAllSelected=")
                .append(isAddressBookAllSelected)
                .toString());
        if (isAddressBookAllSelected) {
            //如果 已全选
            if (CollectionUtils.isNotEmpty(fragment.memberItems)) {
                // Only ProjectMemberItem entries carry a selection flag; other entries in the list
                // are left untouched.
                Stream.of(fragment.memberItems)
                        .forEach(multiItemEntity -> {
                            //只处理 成员实体类型
                            if (multiItemEntity instanceof ProjectMemberItem) {
                                // 设置 选中状态
                                ((ProjectMemberItem) multiItemEntity).isSelected = false;
                            }
                        });
            }
            SelectionCounter counter = fragment.addressBookSelection;
            // The counter is reset field by field rather than through a method, so its listener
            // has to be called here to update things such as the select-all icon.
            counter.selectedUids.clear();
            counter.full = false;
            if (counter.listener != null) {
                counter.listener.onFullChanged(false);
            }
        } else {
            //如果没有全选
            if (CollectionUtils.isNotEmpty(fragment.memberItems)) {
                //全部选中
                Stream.of(fragment.memberItems)
                        //遍历
                        .forEach(new SelectMemberConsumer(fragment));
            }
        }
        //刷新数据适配器
        fragment.memberAddAdapter.notifyDataSetChanged();
        // 判断 是否可以点击 确认按钮
        boolean enabled = fragment.addressBookSelection.selectedUids.size() > 0;
        // After a deselect the uid set is empty and the button is disabled. After a select over,
        // say, three member items, uids are recorded and the button is enabled.
        fragment.confirmButton.setEnabled(enabled);
        LogUtils.log(Log.DEBUG, ProjectVertexForwardActionFragment.TAG, StringHelper.newStringBuilderOf("handleSelectAll: " +
                        "isAddressBookAllSelected=")
                .append(fragment.addressBookSelection.full).toString());
        // Runs last, so the description reads the selection as it stands after the toggle.
        fragment.updateSelectedDesc();
    }

}
