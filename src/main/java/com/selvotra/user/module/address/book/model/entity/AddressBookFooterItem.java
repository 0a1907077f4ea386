package com.selvotra.user.module.address.book.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The trailing "add contact" row of the address book list (view type 8); it carries no data.
 */
public class AddressBookFooterItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 8;
    }
}
