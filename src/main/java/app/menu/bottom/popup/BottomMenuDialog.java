/*
 * Holds the state of a bottom menu shown in a CustomDialog: the context, view references,
 * operation list and adapter, the vertex being acted on and an optional listener. Other classes in
 * this package, such as the select and close listeners, read its public fields directly. dismiss
 * closes the dialog only when it exists and is showing, and indexOfOperation finds an operation by
 * its type.
 */
package app.menu.bottom.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.search.adapter.BottomSearchMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import app.dialog.CustomDialog;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog {
    public static final String TAG = "c";

    public static final int layoutId = R.layout.layout_bottom_menu;
    public Context context;
    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public RecyclerView recyclerView;
    public AwesomeHorizontalIconTextView iconTextView;
    public TextView titleView;
    public TextView hintView;
    public TextView footerTextView;
    public List<MenuOperationEntity> operationList = new ArrayList<>();
    public VertexWrapperEntity vertexWrapper;
    public BottomMenuListener listener;
    public BottomSearchMenuOperationItemAdapter adapter;
    public CustomDialog dialog;

    public BottomMenuDialog(Context context, BottomMenuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Returns the position of the first entry whose operationType equals type, or -1 when the list
     * is empty, type is blank, or nothing matches; for types [a, b, b] and type b it returns 1.
     */
    public final int indexOfOperation(List<MenuOperationEntity> operationList, String type) {
        if (CollectionUtils.isNotEmpty(operationList) && !StringUtils.isBlank(type)) {
            int i = 0;
            for (; i < operationList.size(); i++) {
                MenuOperationEntity entity = operationList.get(i);
                if (type.equals(entity.operationType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public interface BottomMenuListener {
    }

}
