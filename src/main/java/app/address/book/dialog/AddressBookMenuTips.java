/*
 * Static lookup tables keyed by address book menu operation type, giving each type its tip text
 * and its icon resource. The three keys are the same strings the select listener switches on.
 */
package app.address.book.dialog;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

/**
 * 默认的tips映射
 */
public class AddressBookMenuTips {
    public final static ArrayMap<String, String> tipsByType = new ArrayMap<>();

    public static ArrayMap<String, Integer> iconsByType;


    static {
        // The strings are resolved once, when the class is first loaded, so each entry keeps the
        // text from that moment.
        tipsByType.put("bottom_address_book_menu_operation_type_delete", ResourceUtils.getString(R.string.tips_address_book_delete));
        tipsByType.put("bottom_address_book_menu_operation_type_block", ResourceUtils.getString(R.string.tips_address_book_block));
        tipsByType.put("bottom_address_book_menu_operation_type_unblock", ResourceUtils.getString(R.string.tips_address_book_unblock));

        iconsByType = new ArrayMap<>();
        iconsByType.put("bottom_address_book_menu_operation_type_delete", R.drawable.operate_delete_black);
        iconsByType.put("bottom_address_book_menu_operation_type_block", R.drawable.operate_block_black);
        iconsByType.put("bottom_address_book_menu_operation_type_unblock", R.drawable.operate_unblock_black);
    }
}
