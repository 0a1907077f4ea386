/*
 * Turns the member sheet's member into an address-book entity on tap, opens the add-address-book
 * route with it as a serializable extra, then closes the sheet; memberItem is read at click time,
 * so it must be set by then.
 */
package address.book.dialog;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import project.member.add.util.ProjectMemberUtils;

public class AddAddressBookListener implements View.OnClickListener {

    public final BottomMemberDialog dialog;

    public AddAddressBookListener(BottomMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BottomMemberDialog d = dialog;

        AddressBookEntity addressBookEntity = ProjectMemberUtils.toAddressBookEntity(d.memberItem);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/address/book/add")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .navigation();
        d.dismiss();
    }
}
