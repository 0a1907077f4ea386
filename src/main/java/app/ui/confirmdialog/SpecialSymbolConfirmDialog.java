/*
 * ConfirmDialog that only swaps in its own layout, which showDialog uses when it is passed 0. That
 * layout must hold every id ConfirmDialog.initViews looks up.
 */
package app.ui.confirmdialog;

import android.content.Context;

import com.selvotra.common.widget.R;

public class SpecialSymbolConfirmDialog extends ConfirmDialog{

    public SpecialSymbolConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, callback);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_special_symbol_confirm_dialog;
    }
}
