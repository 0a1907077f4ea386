/*
 * Binds one menu operation to a view click and forwards it to the adapter's item listener, the
 * interface the address book and link select listeners implement.
 */
package app.menu.bottom.click;

import android.view.View;

import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

/**
 * 菜单点击事件
 */
public final class OperationItemClickListener implements View.OnClickListener {

    public final BottomMenuOperationItemAdapter adapter;
    public final MenuOperationEntity operation;

    public OperationItemClickListener(BottomMenuOperationItemAdapter adapter, MenuOperationEntity operation) {
        this.adapter = adapter;
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is ignored. The operation is fixed at construction, so
        // each item view needs its own instance.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(operation);
        }
    }
}
