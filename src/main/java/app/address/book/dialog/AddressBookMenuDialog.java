/*
 * Holds the shared state of the address book bottom menu: context, callback, the bottom dialog,
 * the block and delete confirm dialogs, view references, the adapter's operation list and the
 * address book the menu acts on. The listeners in this package read these public fields directly,
 * so whatever bottomDialog, blockListener, deleteListener and addressBook hold at click time is
 * what they use. dismiss closes the bottom dialog only while it is showing, and indexOfOperation
 * finds an operation's position by type.
 */
package app.address.book.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CustomDialog;
import app.ui.confirmdialog.ConfirmDialog;
import app.util.AppUtils;
import app.util2.StringUtils;

public class AddressBookMenuDialog {

    public static final String TAG = "e";

    public Context context;

    public MenuCallback callback;

    public CustomDialog bottomDialog;

    public ConfirmDialog blockListener;

    public ConfirmDialog deleteListener;

    public ConstraintLayout rootLayout;

    public ConstraintLayout menuLayout;

    public AwesomeHorizontalIconTextView iconTextView;

    public TextView titleView;

    public TextView tipsView;

    public View divider;

    public RecyclerView recyclerView;

    public TextView cancelView;

    public BottomMenuOperationItemAdapter adapter;

    public List<MenuOperationEntity> menuOperations = new ArrayList<>();

    public static final int LAYOUT_RES = R.layout.layout_bottom_menu;

    public AddressBookEntity addressBook;

    public AddressBookMenuDialog(Context context, MenuCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        // Calling this before bottomDialog is assigned, or after it has closed, does nothing, so
        // repeated dismiss calls from several listeners are harmless.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Linear scan that returns the first index whose operationType equals the given type. It
     * returns -1 when isNotEmpty rejects the list, the type is blank, or nothing matches; for
     * example, with types [delete, block], looking up block gives 1.
     */
    public final int indexOfOperation(List<MenuOperationEntity> menus, String operationType) {
        if (AppUtils.collections.isNotEmpty(menus) && !StringUtils.isBlank(operationType)) {
            for (int i = 0; i < menus.size(); i++) {
                if (operationType.equals(menus.get(i).operationType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Empty marker interface; the close listener casts it to DetailPanelCallback to reach the
     * activity.
     */
    public interface MenuCallback {

    }
}
