/*
 * Root-click listener type for a copyable two-line row on the personal info screen, holding the
 * PersonalInfoActivity it was created with in a final field.
 */
package app.mine.personalinfo.view;

import com.selvotra.awesome.view.widget.view.AwesomeCopyableTwoLineView;
import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

public class PersonalInfoCopyListener implements AwesomeCopyableTwoLineView.OnRootClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoCopyListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
