/*
 * Click handler bound to one option item and its adapter: a click passes that item to
 * adapter.onOptionClicked, which OptionDialogAdapter forwards to its owner's onOptionSelected. The
 * listener itself closes nothing.
 */
package app.ui.optiondialog.click;

import android.view.View;

import com.selvotra.common.widget.bottomoptionlistdialog.adapter.CommonBottomOptionItemAdapter;

public final class OptionItemClickListener implements View.OnClickListener {
    public final CommonBottomOptionItemAdapter adapter;
    public final Object item;

    public OptionItemClickListener(CommonBottomOptionItemAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onOptionClicked(this.item);
    }
}
