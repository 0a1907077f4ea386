/*
 * Click listener bound to one menu operation entity and its adapter; on click it hands that entity
 * to the adapter's item click listener, and does nothing if none is set.
 */
package app.menu.operation.listener;

import android.view.View;

import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;

/**
 * MenuOperationEntity 点击监听器
 */
public final  class MenuOperationClickListener implements View.OnClickListener {

    public final MenuOperationEntity entity;

    /**
     * 菜单操作适配器
     */
    public final PopupMenuOperationItemAdapter adapter;

    public MenuOperationClickListener(PopupMenuOperationItemAdapter adapter, MenuOperationEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener is read at click time, not captured in the constructor, so a
        // listener assigned to the adapter after this object was created still receives the click.
        if (null == adapter.itemClickListener) {
            return;
        }
        adapter.itemClickListener.onItemClick(entity);
    }
}
