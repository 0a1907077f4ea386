/*
 * Bottom sheet that lists options in a RecyclerView; subclasses supply the option text, key, load
 * step and selection handling. The constructor builds the whole dialog at once. show either puts
 * the items already held into the adapter and sizes the list, or, when there are none, marks a
 * pending load and calls loadOptions, whose results come back through setItems. setItems refreshes
 * the visible list only while that load is pending; otherwise it stores items for the next show.
 * The adapter forwards its text, key and click lookups back to this object.
 */
package app.ui.optiondialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CustomDialog;

import app.util.AppUtils;
import app.util2.ResourceUtils;

import com.selvotra.common.widget.R;
import com.selvotra.common.widget.bottomoptionlistdialog.adapter.CommonBottomOptionItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class OptionDialog<T, E> {
    public Context context;
    public CustomDialog dialog;
    public RelativeLayout container;
    public RecyclerView recyclerView;
    public CommonBottomOptionItemAdapter adapter;
    /**
     * Also handed to the adapter's constructor; setItems replaces its contents in place instead of
     * assigning a new list.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Set by show just before loadOptions and cleared by the next setItems, so only that one call
     * refreshes the visible list.
     */
    public boolean pendingLoad;

    public OptionDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            View contentView = View.inflate(context, R.layout.layout_bottom_option_list_switch_dialog, null);
            container = (RelativeLayout) contentView.findViewById(R.id.bottom_option_list_switch_container);
            TextView cancel = (TextView) contentView.findViewById(R.id.btn_bottom_option_list_switch_cancel);
            cancel.setOnClickListener(new OptionDialogCancelListener(this));
            recyclerView = (RecyclerView) contentView.findViewById(R.id.bottom_option_list);
            this.adapter = new OptionDialogAdapter(this, this.context, this.items);
            // Hook for subclasses, called after the views are found and before the adapter and
            // layout manager are attached. It runs inside this constructor, so subclass fields
            // with initializers are not yet set.
            onInitView();
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new NonScrollLayoutManager(this, this.context));
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this.context);
            dialogBuilder.gravity = Gravity.BOTTOM;
            dialogBuilder.setMargins(0, 0, 0, 0);
            dialogBuilder.fullWidth = true;
            dialogBuilder.contentView = contentView;
            dialogBuilder.dimAmount = 0.25f;
            this.dialog = dialogBuilder.create();
        }
    }

    public void onInitView() {
    }

    public abstract void loadOptions();

    public abstract String getOptionText(T t);

    public abstract E getOptionKey(T t);

    public abstract void onOptionSelected(T t);

    /**
     * Adds the key to the adapter's unavailableKeys collection; the list is not refreshed here.
     */
    public void addUnavailableOption(E unavailableOptionKey) {
        CommonBottomOptionItemAdapter commonBottomOptionItemAdapter = this.adapter;
        String str = "addUnavailableOptionKey: 00 unavailableOptionKey=" + unavailableOptionKey + " mUnavailableOptionKeySet=" + commonBottomOptionItemAdapter.unavailableKeys;
        commonBottomOptionItemAdapter.unavailableKeys.add(unavailableOptionKey);
        String str2 = "addUnavailableOptionKey: 11 unavailableOptionKey=" + unavailableOptionKey + " mUnavailableOptionKeySet=" + commonBottomOptionItemAdapter.unavailableKeys;
    }

    /**
     * A null list is ignored. Items are copied into this.items, so later changes to the caller's
     * list don't reach the dialog.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            // Taken only after show found no items and started loadOptions; the refresh repeats
            // show's non-empty path.
            if (this.pendingLoad) {
                this.pendingLoad = false;
                adjustHeight(items);
                // When shouldUpdateSelection(null) returns true, selectedKey becomes
                // getOptionKey(null), so getOptionKey implementations get null on this path.
                if (AppUtils.CollectionUtils.shouldUpdateSelection(null)) {
                    this.adapter.selectedKey = getOptionKey(null);
                }
                CommonBottomOptionItemAdapter commonBottomOptionItemAdapter = this.adapter;
                commonBottomOptionItemAdapter.options.clear();
                commonBottomOptionItemAdapter.options.addAll(items);
                commonBottomOptionItemAdapter.notifyDataSetChanged();
                this.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Leaves the container height untouched for a null or empty list. Otherwise it starts from at
     * most 10 items and drops one at a time until 50 dp per item plus a fixed 95 dp, converted by
     * dpToPx, fits in the screen height minus common_size_240. For example, 12 items try 595 dp
     * first, then 545 dp, and so on.
     */
    public final void adjustHeight(List<T> items) {
        int itemNum = 0;
        int height = 0;
        if (items != null) {
            itemNum = Math.min(items.size(), 10);
        }
        int tmp = itemNum;
        if (tmp > 0) {
            int screenHeight = (int) (AppUtils.CollectionUtils.getScreenHeight(this.context) - ResourceUtils.getDimension2(R.dimen.common_size_240));
            // Use the most rows (at most 10) whose total height still fits
            while (true) {
                // If not even one item fits, the loop ends with tmp at 0 and height still at the
                // one-item value of 145 dp, which is applied anyway.
                if (tmp <= 0) {
                    break;
                }
                height = AppUtils.CollectionUtils.dpToPx(this.context, tmp * 50 + 10 + 10 + 50 + 25);
                if (height <= screenHeight) {
                    break;
                }
                tmp--;
            }
            ViewGroup.LayoutParams params = this.container.getLayoutParams();
            params.height = height;
            this.container.setLayoutParams(params);
            return;
        }
    }

    /**
     * Does nothing while the dialog is showing. With items held, the list is sized, filled and
     * scrolled to the top. Either way the dialog opens, so after a load starts it has no rows
     * until setItems arrives, unless loadOptions calls it before returning.
     */
    public void show() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            if (AppUtils.CollectionUtils.isNotEmpty(this.items)) {
                adjustHeight(this.items);
                if (AppUtils.CollectionUtils.shouldUpdateSelection(null)) {
                    this.adapter.selectedKey = getOptionKey(null);
                }
                CommonBottomOptionItemAdapter commonBottomOptionItemAdapter = this.adapter;
                commonBottomOptionItemAdapter.options.clear();
                commonBottomOptionItemAdapter.options.addAll(this.items);
                commonBottomOptionItemAdapter.notifyDataSetChanged();
                this.recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                // pendingLoad is set before loadOptions so that a setItems called synchronously
                // from inside loadOptions still refreshes the adapter.
                this.pendingLoad = true;
                loadOptions();
            }
            this.dialog.show();
        }
    }

    /**
     * Does nothing when the dialog isn't showing; the cancel button's listener also calls this.
     */
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
