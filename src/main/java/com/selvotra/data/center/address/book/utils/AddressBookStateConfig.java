/*
 * Maps each address book state string to its display text, alias text, background drawable id and
 * text color id, using static tables filled once when the class loads. The display text is read
 * through AppResUtils at that point, not on each lookup. States outside the three known values get
 * null text or a resource id of 0.
 */
package com.selvotra.data.center.address.book.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class AddressBookStateConfig {
    private static final ArrayMap<String, String> addressBookStateDescConfig = new ArrayMap<>();
    /**
     * Holds an entry only for NOT_ADDED; other states fall back to the plain description.
     */
    private static final ArrayMap<String, String> addressBookStateDescAliasConfig;
    private static ArrayMap<String, Integer> addressBookStateBgIdConfig;
    private static ArrayMap<String, Integer> addressBookStateTextColorIdConfig;

    static {
        addressBookStateDescConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_TO_BE_VERIFIED,
                AppResUtils.getString(R.string.address_book_state_to_be_verified));
        addressBookStateDescConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_ADDED,
                AppResUtils.getString(R.string.address_book_state_added));
        addressBookStateDescConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_NOT_ADDED,
                AppResUtils.getString(R.string.address_book_state_not_added));

        addressBookStateDescAliasConfig = new ArrayMap<>();
        addressBookStateDescAliasConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_NOT_ADDED,
                AppResUtils.getString(R.string.address_book_state_not_added_alias));

        addressBookStateBgIdConfig = new ArrayMap<>();
        addressBookStateBgIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_TO_BE_VERIFIED,
                R.drawable.common_bg_gray_corner_13);
        addressBookStateBgIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_ADDED,
                R.drawable.common_bg_gray_corner_13);
        addressBookStateBgIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_NOT_ADDED,
                R.drawable.common_btn_bg_selector_white_corner_13_with_green_border);

        addressBookStateTextColorIdConfig = new ArrayMap<>();
        addressBookStateTextColorIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_TO_BE_VERIFIED,
                R.color.common_color_label_dark_gray);
        addressBookStateTextColorIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_ADDED,
                R.color.common_color_label_dark_gray);
        addressBookStateTextColorIdConfig.put(AddressBookStateConstants.ADDRESS_BOOK_STATE_NOT_ADDED,
                R.drawable.common_text_color_selector_green);
    }

    public static String getAddressBookStateDesc(String state) {
        return addressBookStateDescConfig.get(state);
    }

    public static String getAddressBookStateDescAlias(String state) {
        String alias = addressBookStateDescAliasConfig.get(state);
        // For example "NOT_ADDED" returns its alias text, while "ADDED" has no alias and returns
        // the same string as getAddressBookStateDesc; an unknown state returns null.
        return alias == null? getAddressBookStateDesc(state) : alias;
    }

    public static int getAddressBookStateBgId(String state) {
        Integer bgId = addressBookStateBgIdConfig.get(state);
        // Returns 0 for states without an entry instead of unboxing a null Integer, which would
        // throw.
        return bgId == null? 0 : bgId.intValue();
    }

    public static int getAddressBookStateTextColorId(String state) {
        Integer textColorId = addressBookStateTextColorIdConfig.get(state);
        // Uses the same 0 default as the background lookup.
        return textColorId == null? 0 : textColorId.intValue();
    }
}
