/*
 * Text watcher on the find search field whose only lasting effect is to record, just before each
 * edit, the field's current text into the activity's lastContact.
 */
package app.addressbook.find.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.text.StringHelper;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindSearchTextWatcher implements TextWatcher {
    public final AddressBookFindActivity activity;

    public FindSearchTextWatcher(AddressBookFindActivity addressBookFindActivity) {
        this.activity = addressBookFindActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // lastContact holds the text from just before the current change; for example, typing "c"
        // after "ab" stores "ab", not "abc".
        StringHelper.concatCharSequence("beforeTextChanged: charSequence=", charSequence);
        this.activity.lastContact = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        StringHelper.concatCharSequence("onTextChanged: charSequence=", charSequence);
    }
}
