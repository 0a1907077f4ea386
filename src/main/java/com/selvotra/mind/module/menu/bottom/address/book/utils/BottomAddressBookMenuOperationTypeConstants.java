/*
 * Defines the operation type strings; each specific type is the base name followed by an
 * underscore and a suffix.
 */
package com.selvotra.mind.module.menu.bottom.address.book.utils;

public class BottomAddressBookMenuOperationTypeConstants {

    public final static String BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE = "bottom_address_book_menu_operation_type";
    /**
     * For example, delete resolves to bottom_address_book_menu_operation_type_delete.
     */
    public final static String BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_DELETE = BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE + "_" + "delete";
    public final static String BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_BLOCK = BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE + "_" + "block";
    public final static String BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE_UNBLOCK = BOTTOM_ADDRESS_BOOK_MENU_OPERATION_TYPE + "_" + "unblock";
}
