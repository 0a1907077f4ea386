/*
 * Stream consumer that takes uids and looks each one up in the AddressBookManager singleton. For
 * each, it appends the name, the prefix, the idoId and the suffix to one shared
 * SpannableStringBuilder, so the order of the uids fixes the order of the text.
 */
package project.member.add.util;

import android.text.SpannableStringBuilder;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.address.data.AddressBookManager;

public final class AddressBookSpanAppender implements Consumer {
    public final SpannableStringBuilder builder;
    public final String prefix;
    public final String suffix;

    public AddressBookSpanAppender(SpannableStringBuilder builder, String prefix, String suffix) {
        this.builder = builder;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final void accept(Object obj) {
        String uid = (String) obj;
        // The lookup is dereferenced without a check, so every uid must resolve to an address book
        // entry.
        AddressBookEntity addressBookById = AddressBookManager.getInstance().getAddressBookById(uid);
        this.builder.append(addressBookById.name).append(this.prefix).append(addressBookById.idoId).append(this.suffix);
    }
}
