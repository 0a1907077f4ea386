/*
 * Reacts to a SelectionCounter reporting a change in its all-selected state. It logs the new value
 * and swaps the fragment's select-all icon between a green selected drawable and a gray unselected
 * one.
 */
package project.vertex.forward.action.listener;

import android.util.Log;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;
import app.util.text.StringHelper;

/**
 * 全选监听.
 */
public class AllSelectedListener implements SelectionCounter.SelectionListener {
    public final ProjectVertexForwardActionFragment fragment;

    public AllSelectedListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullChanged(boolean allSelected) {
        LogUtils.log(Log.INFO, ProjectVertexForwardActionFragment.TAG, StringHelper.concatBoolean("initAddressBookSelectHelper: onAllSelected allSelected=", allSelected));
        // true picks the green selected drawable and false the gray unselected one, so the icon
        // follows the last reported state.
        int res = allSelected ? R.drawable.select_green : R.drawable.unselect_gray;
        // The icon view must already be bound on the fragment before the counter can fire this
        // callback.
        fragment.selectAllIcon.setImageResource(res);
    }
}
