/*
 * Holds the state of the link bottom menu: context, callback, the shown dialog, the link's title
 * and URL, view references, and the adapter with its operation list. The select and close
 * listeners read these public fields. linkTitle and linkUrl feed the copy action, and dismiss
 * closes the dialog only while it is showing.
 */
package app.link.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CustomDialog;

public class LinkMenuDialog {

    public static final String TAG = "c";

    public Context context;

    public Callback callback;

    public CustomDialog dialog;

    /**
     * Put on the clipboard together with linkUrl, joined by one space, when the copy operation
     * runs.
     */
    public String linkTitle;

    public String linkUrl;

    public ConstraintLayout container;

    public ConstraintLayout operationContainer;

    public AwesomeHorizontalIconTextView accessContainer;

    public TextView titleView;

    public TextView descView;

    public View descDivider;

    public RecyclerView operationListView;

    public TextView cancelButton;

    public BottomMenuOperationItemAdapter adapter;

    public List<MenuOperationEntity> operationList = new ArrayList<>();

    public static final int layoutId = R.layout.layout_bottom_menu;

    public LinkMenuDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        // Does nothing before the dialog is built or once it is hidden, so repeated calls are
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Empty marker interface; the close listener casts it to BottomMenuCallback.
     */
    public interface Callback {

    }
}
