/*
 * Adapter subclass that forwards its text, key and click callbacks to the owning OptionDialog's
 * abstract methods, so each OptionDialog subclass defines its options without writing its own
 * adapter. OptionDialog creates it with its own items list.
 */
package app.ui.optiondialog;

import android.content.Context;

import com.selvotra.common.widget.bottomoptionlistdialog.adapter.CommonBottomOptionItemAdapter;

import java.util.List;

public class OptionDialogAdapter extends CommonBottomOptionItemAdapter {

    public final OptionDialog owner;

    public OptionDialogAdapter(OptionDialog owner, Context context, List options) {
        super(context, options);
        this.owner = owner;
    }

    @Override
    public String getOptionText(Object option) {
        return this.owner.getOptionText(option);
    }

    @Override
    public Object getOptionKey(Object option) {
        return this.owner.getOptionKey(option);
    }

    @Override
    public void onOptionClicked(Object option) {
        this.owner.onOptionSelected(option);
    }
}
