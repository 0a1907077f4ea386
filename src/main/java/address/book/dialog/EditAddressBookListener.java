/*
 * Opens the edge user display for the sheet's member, converted to an address-book entity, passing
 * the member's group id and two fixed flags, then closes the sheet.
 */
package address.book.dialog;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.navigation.AppRouter;
import project.member.add.util.ProjectMemberUtils;

public class EditAddressBookListener implements View.OnClickListener {

    public final BottomMemberDialog dialog;

    public EditAddressBookListener(BottomMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BottomMemberDialog d = dialog;
        AddressBookEntity addressBookEntity = ProjectMemberUtils.toAddressBookEntity(d.memberItem);
        // memberItem must be non-null here, since its groupId is read directly.
        AppRouter.getInstance().openEdgeUserDisplay(addressBookEntity, d.memberItem.groupId, false, true);
        d.dismiss();
    }
}
