/*
 * Binds version-list entries to rows of a multi-type list. The constructor registers view type 4
 * with the item layout, convert fills each row's title and time from an AppConfigItem, and
 * updateData swaps in a new list. Type 4 is what AppConfigItem.getItemType returns, so those
 * entries reach the convert branch.
 */
package com.selvotra.user.module.center.version.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;

import app.version.listitem.AppConfigItemClickListener;

import java.util.List;

public class AppConfigListItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    ///////////////////////////////////////
    // constructor
    ///////////////////////////////////////
    public AppConfigListItemAdapter(List data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_app_config_list);
    }

    public void updateData(List data) {
        setNewData(data);
        // Expands all entries after the data is replaced, as initData also does once right after
        // setting the adapter.
        this.expandAll();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object object) {
        MultiItemEntity item = (MultiItemEntity) object;
        switch (helper.getItemViewType()) {
            case 4:
                AppConfigItem appConfigItem = (AppConfigItem) item;
                helper.setText(R.id.app_config_item_title, appConfigItem.versionDesc)
                        .setText(R.id.app_config_item_time, appConfigItem.createDateDesc);

                // A new listener is attached on each bind, so a recycled row's click refers to the
                // item the row now shows.
                helper.itemView.setOnClickListener(new AppConfigItemClickListener(this, appConfigItem));
                break;
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // Looks up both text views once, when the holder is created; BaseViewHolder keeps views it
        // has found, so the setText calls in convert reuse them.
        holder.getView(R.id.app_config_item_title);
        holder.getView(R.id.app_config_item_time);
        return holder;
    }
}
