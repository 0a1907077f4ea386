/*
 * Root-click handler for a one-line row on the personal info screen; on each click it asks
 * ShareCenterDialog.getInstance() for the dialog and calls show() on it, without going through the
 * stored activity.
 */
package app.mine.personalinfo.view;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

import app.mine.upgrade.ShareCenterDialog;

public class PersonalInfoOneLineListener implements AwesomeOneLineView.OnRootClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoOneLineListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRootClick(View v) {
        ShareCenterDialog.getInstance().show();
    }
}
