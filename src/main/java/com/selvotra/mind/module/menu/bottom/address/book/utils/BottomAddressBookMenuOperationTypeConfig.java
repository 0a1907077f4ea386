/*
 * Maps each operation type string to its display name and drawable id. Both maps are filled once
 * in a static initializer, and the menu helper calls the two getters for each type it reads from
 * the tree config.
 */
package com.selvotra.mind.module.menu.bottom.address.book.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE;
import static com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuOperationTypeConstants.BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK;

public class BottomAddressBookMenuOperationTypeConfig {

    /**
     * Names are resolved through AppResUtils once, when the class initializes, rather than on each
     * lookup.
     */
    private final static ArrayMap<String, String> bottomAddressBookMenuOperationTypeNameConfig;
    private static ArrayMap<String, Integer> bottomAddressBookMenuOperationTypeIconIdConfig;

    static {
        // Only the three known types get entries, and the icon map below holds the same three
        // keys.
        bottomAddressBookMenuOperationTypeNameConfig = new ArrayMap<>();
        bottomAddressBookMenuOperationTypeNameConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE, AppResUtils.getString(R.string.tips_address_book_delete));
        bottomAddressBookMenuOperationTypeNameConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK, AppResUtils.getString(R.string.tips_address_book_block));
        bottomAddressBookMenuOperationTypeNameConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK, AppResUtils.getString(R.string.tips_address_book_unblock));

        bottomAddressBookMenuOperationTypeIconIdConfig = new ArrayMap<>();
        bottomAddressBookMenuOperationTypeIconIdConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE, R.drawable.operate_delete_black);
        bottomAddressBookMenuOperationTypeIconIdConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK, R.drawable.operate_block_black);
        bottomAddressBookMenuOperationTypeIconIdConfig.put(BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK, R.drawable.operate_unblock_black);
    }

    /**
     * Returns null for a type that has no entry.
     */
    public static String getBottomAddressBookMenuOperationTypeName(String operationType) {
        return bottomAddressBookMenuOperationTypeNameConfig.get(operationType);
    }

    /**
     * Returns 0 when the type has no entry, which avoids the NullPointerException that
     * auto-unboxing a missing Integer would throw.
     */
    public static int getBottomAddressBookMenuOperationTypeIconId(String operationType) {
        int iconId = 0;
        Integer value = bottomAddressBookMenuOperationTypeIconIdConfig.get(operationType);
        if (value != null) {
            iconId = value.intValue();
        }
        return iconId;
    }
}
