/*
 * State values compared against entity state fields and used as keys in the state configuration
 * maps.
 */
package com.selvotra.data.center.address.book.utils;

public class AddressBookStateConstants {
    public static final String ADDRESS_BOOK_STATE = "address_book_state";
    public static final String ADDRESS_BOOK_STATE_TO_BE_VERIFIED = "TO_BE_VERIFIED";
    public static final String ADDRESS_BOOK_STATE_ADDED = "ADDED";
    public static final String ADDRESS_BOOK_STATE_NOT_ADDED = "NOT_ADDED";
}
