/*
 * RecyclerView adapter that shows one page of popup menu operations out of a full list it keeps.
 * page and pageSize turn each adapter position into an index in operations, and getItemCount,
 * getItemId and onBindViewHolder all use that mapping. Binding fills an ItemViewHolder's icon and
 * title and gives its container a MenuOperationClickListener built from this adapter and the bound
 * entity. Callers register an OnItemClickListener through setOnItemClickListener.
 */
package com.selvotra.mind.module.menu.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.operation.listener.MenuOperationClickListener;
import app.util2.ResourceUtils;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层菜单操作项的适配器
 */
public class PopupMenuOperationItemAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Zero-based page number; this page's first item sits at index page * pageSize in operations.
     */
    public int page;
    public int pageSize;
    /**
     * Owned copy: the constructor clears it and adds the caller's items, so later changes to the
     * caller's list do not reach the adapter.
     */
    public List<MenuOperationEntity> operations = new ArrayList<>();
    /**
     * Public field, so click listeners that get this adapter can read it; stays null until
     * setOnItemClickListener is called.
     */
    public OnItemClickListener itemClickListener;

    public PopupMenuOperationItemAdapter(Context context, List<MenuOperationEntity> operations, int page, int size) {
        this.context = context;
        this.page = page;
        this.pageSize = size;
        this.operations.clear();
        this.operations.addAll(operations);
    }

    @NonNull
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_popup_menu_operation, parent, false);
        return new PopupMenuOperationItemAdapter.ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Either a full page or whatever is left on the last page. Example: 10 operations with
        // pageSize 4 give 4 on page 0 (10 > 4) and 10 - 8 = 2 on page 2 (10 <= 12).
        return (operations.size() <= (page + 1) * pageSize ? operations.size() - page * pageSize : pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Absolute index in operations, so ids stay distinct across pages that share one list.
        return page * pageSize + position;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the absolute index, not the page-local position, to the base implementation.
        return super.getItemViewType(page * pageSize + position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder =  (ItemViewHolder) holder;
        // Same page mapping as getItemId; position 1 on page 2 with pageSize 4 reads
        // operations.get(9).
        int index = page * pageSize + position;
        MenuOperationEntity entity = operations.get(index);
        // Sub-item operations get the common_size_30 icon width and all others common_size_24;
        // operationType must be non-null because equals is called on it.
        int iconSize = (int) ResourceUtils.getDimension(entity.operationType.equals("popup_menu_operation_type_subitem") ? R.dimen.common_size_30 : R.dimen.common_size_24);
        ViewHelper.setWidth(viewHolder.icon, iconSize);
        viewHolder.icon.setImageResource(entity.iconId);
        viewHolder.title.setText(entity.operationName);
        // 菜单操作的监听器
        viewHolder.container.setOnClickListener(new MenuOperationClickListener(this, entity));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 浮层菜单操作项的点击监听器
     */
    public interface OnItemClickListener {

        /**
         * 当浮层菜单操作项被点击时将会被调用
         * @param entity        被点击的菜单操作项
         */
        void onItemClick(MenuOperationEntity entity);
    }

    // ------------------------------ 内部类定义 ------------------------------

    /**
     * 浮层菜单操作项：视图持有者
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public ImageView icon;
        public TextView title;

        /**
         * Looks up the three views once per inflated row, so binding only sets their content.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.item_popup_menu_operation_container);
            this.icon = itemView.findViewById(R.id.item_popup_menu_operation_icon);
            this.title = itemView.findViewById(R.id.item_popup_menu_operation_title);
        }
    }
}
