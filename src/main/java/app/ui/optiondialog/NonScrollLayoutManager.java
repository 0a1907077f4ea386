package app.ui.optiondialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(OptionDialog owner, Context context) {
        super(context);
    }

    /**
     * Rows scroll, so those beyond the height that adjustHeight sets (at most 10 rows) can be reached.
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
