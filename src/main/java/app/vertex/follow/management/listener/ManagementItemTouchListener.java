package app.vertex.follow.management.listener;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;

public class ManagementItemTouchListener implements View.OnTouchListener {
    public final PelbeTixManagementItemAdapter adapter;
    public final BaseViewHolder holder;

    public ManagementItemTouchListener(
            PelbeTixManagementItemAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The finger going down starts a drag, once per gesture; returning true consumes the
        // event, so the row's click handling never sees it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.onItemClickListener.onItemLongClick(holder);
        }
        return true;
    }
}
