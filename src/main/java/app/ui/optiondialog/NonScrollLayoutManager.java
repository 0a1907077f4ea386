package app.ui.optiondialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(OptionDialog owner, Context context) {
        super(context);
    }

    /**
     * Rows never scroll. adjustHeight sizes the container to fit them instead.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
