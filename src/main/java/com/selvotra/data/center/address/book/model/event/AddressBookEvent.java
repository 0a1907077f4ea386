/*
 * Defines the integer identifiers for address book events, each built by OR-ing a small code into
 * one shared base so all values sit in one numeric block. Because the low 12 bits of the base are
 * zero, OR-ing acts like addition: the first type is 0x00014000 | 0x00000001 = 0x00014001. The
 * target constant uses bit 0x100, while every type code stays at or below 0x94, so targets and
 * types never share a value.
 */
package com.selvotra.data.center.address.book.model.event;

import com.selvotra.common.mvx.event.Event;

/**
 * The class only holds constants.
 */
public class AddressBookEvent extends Event {
    /**
     * Shared prefix for every constant here; changing it moves the whole block, so it must not
     * overlap the base used by other event classes.
     */
    private static final int ADDRESS_BOOK_BASE = 0x00014000;

    /**
     * Evaluates to 0x00014100.
     */
    public static final int TARGET_ADDRESS_BOOK_COMMON = ADDRESS_BOOK_BASE | 0x00000100;

    /**
     * Codes 0x01 to 0x08 are single list or item actions; grouped flows start at 0x11.
     */
    public static final int TYPE_ADDRESS_BOOK_ALL_LIST_SWITCH = ADDRESS_BOOK_BASE | 0x00000001;
    public static final int TYPE_ADDRESS_BOOK_MY_LIST_SWITCH = ADDRESS_BOOK_BASE | 0x00000002;
    public static final int TYPE_ADDRESS_BOOK_SELECT_SINGLE = ADDRESS_BOOK_BASE | 0x00000003;
    public static final int TYPE_ADDRESS_BOOK_CLICKED = ADDRESS_BOOK_BASE | 0x00000004;
    public static final int TYPE_ADDRESS_BOOK_ITEM_DETAIL_SHOW = ADDRESS_BOOK_BASE | 0x00000005;
    public static final int TYPE_ADDRESS_BOOK_BACK_FROM_ADD_RESULT = ADDRESS_BOOK_BASE | 0x00000006;
    public static final int TYPE_ADDRESS_BOOK_CONTINUE_ADD = ADDRESS_BOOK_BASE | 0x00000007;
    public static final int TYPE_ADDRESS_BOOK_REMOVE = ADDRESS_BOOK_BASE | 0x00000008;
    
    /**
     * From here on, the high digit of the low byte picks the operation family (1 query, 2 add, 3
     * modify, 4 delete, 5 list load, 6 find, 7 more operation, 8 block, 9 unblock), and the low
     * digit picks the step.
     */
    public static final int TYPE_ADDRESS_BOOK_GO_TO_MAIN = ADDRESS_BOOK_BASE | 0x00000011;
    /**
     * Within a family, step 2 is the request, step 3 is the success or the only response, and step
     * 4 is the failure.
     */
    public static final int TYPE_ADDRESS_BOOK_QUERY_REQUEST = ADDRESS_BOOK_BASE | 0x00000012;
    public static final int TYPE_ADDRESS_BOOK_QUERY_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000013;
    public static final int TYPE_ADDRESS_BOOK_QUERY_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000014;
    
    /**
     * Step 1 is the navigation or prompt that comes before the request, as with 0x21 here and 0x41
     * for the delete dialog.
     */
    public static final int TYPE_ADDRESS_BOOK_GO_TO_ADD = ADDRESS_BOOK_BASE | 0x00000021;
    public static final int TYPE_ADDRESS_BOOK_ADD_REQUEST = ADDRESS_BOOK_BASE | 0x00000022;
    public static final int TYPE_ADDRESS_BOOK_ADD_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000023;
    public static final int TYPE_ADDRESS_BOOK_ADD_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000024;
    
    public static final int TYPE_ADDRESS_BOOK_GO_TO_MODIFY = ADDRESS_BOOK_BASE | 0x00000031;
    public static final int TYPE_ADDRESS_BOOK_MODIFY_REQUEST = ADDRESS_BOOK_BASE | 0x00000032;
    public static final int TYPE_ADDRESS_BOOK_MODIFY_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000033;
    public static final int TYPE_ADDRESS_BOOK_MODIFY_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000034;
    
    /**
     * Evaluates to 0x00014041.
     */
    public static final int TYPE_ADDRESS_BOOK_DELETE_REQUEST_SHOW_DIALOG = ADDRESS_BOOK_BASE | 0x00000041;
    public static final int TYPE_ADDRESS_BOOK_DELETE_REQUEST = ADDRESS_BOOK_BASE | 0x00000042;
    public static final int TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000043;
    public static final int TYPE_ADDRESS_BOOK_DELETE_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000044;
    
    /**
     * The list load family has no step 1 or failure code; 0x53 is its only response.
     */
    public static final int TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST = ADDRESS_BOOK_BASE | 0x00000052;
    public static final int TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_RESPONSE = ADDRESS_BOOK_BASE | 0x00000053;
    
    /**
     * Evaluates to 0x00014061.
     */
    public static final int TYPE_ADDRESS_BOOK_GO_TO_FIND = ADDRESS_BOOK_BASE | 0x00000061;
    public static final int TYPE_ADDRESS_BOOK_FIND_REQUEST = ADDRESS_BOOK_BASE | 0x00000062;
    public static final int TYPE_ADDRESS_BOOK_FIND_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000063;
    public static final int TYPE_ADDRESS_BOOK_FIND_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000064;
    
    /**
     * This family pairs a request (0x71) with one response (0x72) instead of separate success and
     * failure codes.
     */
    public static final int TYPE_ADDRESS_BOOK_MORE_OPERATION_REQUEST = ADDRESS_BOOK_BASE | 0x00000071;
    public static final int TYPE_ADDRESS_BOOK_MORE_OPERATION_RESPONSE = ADDRESS_BOOK_BASE | 0x00000072;
    
    /**
     * The block and unblock families start at step 2, with no navigation code.
     */
    public static final int TYPE_ADDRESS_BOOK_BLOCK_REQUEST = ADDRESS_BOOK_BASE | 0x00000082;
    public static final int TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000083;
    public static final int TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000084;
    
    /**
     * The highest value in the block is 0x00014094.
     */
    public static final int TYPE_ADDRESS_BOOK_UNBLOCK_REQUEST = ADDRESS_BOOK_BASE | 0x00000092;
    public static final int TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS = ADDRESS_BOOK_BASE | 0x00000093;
    public static final int TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_FAILURE = ADDRESS_BOOK_BASE | 0x00000094;
}
