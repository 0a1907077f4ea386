/*
 * Receives selection-counter callbacks when the all-selected state changes, and only logs the new
 * value under the fragment's tag.
 */
package project.member.add.action.listener;

import android.util.Log;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;

public class AllSelectedListener implements SelectionCounter.SelectionListener {

    public AllSelectedListener(ProjectMemberAddActionFragment fragment) {
    }

    @Override
    public void onFullChanged(boolean allSelected) {
        // Logging is the only effect, so selecting or clearing every entry changes no view state
        // through this listener.
        LogUtils.log(Log.INFO, ProjectMemberAddActionFragment.TAG, "initAddressBookSelectHelper: onAllSelected allSelected=" + allSelected);
    }
}
