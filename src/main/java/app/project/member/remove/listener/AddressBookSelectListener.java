/*
 * Receives changes in whether the address book selection is full and only writes them to the info
 * log under the remove fragment's tag.
 */
package app.project.member.remove.listener;

import android.util.Log;
import app.address.data.SelectionCounter;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;
import com.selvotra.utils.LogUtils;

public class AddressBookSelectListener implements SelectionCounter.SelectionListener {

    /**
     * Keeps no reference to the fragment it is given.
     */
    public AddressBookSelectListener(ProjectMemberRemoveActionFragment fragment) {
    }

    @Override
    public void onFullChanged(boolean allSelected) {
        LogUtils.log(Log.INFO, ProjectMemberRemoveActionFragment.LOG_TAG,
                "initAddressBookSelectHelper: onAllSelected allSelected=" + allSelected);
    }

}
