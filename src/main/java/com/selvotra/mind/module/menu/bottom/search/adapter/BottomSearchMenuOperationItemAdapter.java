/*
 * Multi-type adapter for the bottom search menu, built on BaseHeaderAdapter. Type 4 rows
 * (BottomSearchMenuOperationItem) use the operation layout, and type 8 rows
 * (BottomSearchMenuDividerItem) use the divider layout. convert binds only operation rows, giving
 * each one an icon click handler and a description click handler that both receive this adapter.
 * Separately, postEvent broadcasts a default-search modify request on the global EventBus.
 */
package com.selvotra.mind.module.menu.bottom.search.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import app.menu.search.click.BottomSearchItemClickListener;
import app.menu.search.click.BottomSearchAdapterClickListener;
import app.menu.event.MenuEvent;
import app.util2.ResourceUtils;
import app.util.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BottomSearchMenuOperationItemAdapter<T extends MultiItemEntity> extends
    BaseHeaderAdapter {

  public BottomMenuOperationItemAdapter.OnItemClickListener itemClickListener;
  public int iconPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_14);

  public BottomSearchMenuOperationItemAdapter(List data) {
    super(data);
    init();
  }

  @Override
  public void addItemTypes() {
    // These codes must equal the getItemType values of the entities in the data list: 4 for
    // operation rows and 8 for dividers.
    addItemType(4, R.layout.item_bottom_search_menu_operation);
    addItemType(8, R.layout.item_bottom_menu_divider);
  }

  /**
   * The data is Boolean.FALSE serialized to JSON text. Subscribers on the default bus that match
   * this target and type receive it. The method is final, so subclasses cannot change the event.
   */
  public final void postEvent() {
    MenuEvent menuEvent = new MenuEvent();
    menuEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
    menuEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST;
    menuEvent.data = JsonUtils.toJSONString(Boolean.FALSE);
    EventBus.getDefault().post(menuEvent);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, Object item) {
    // Dispatch goes by the holder's view type, not by instanceof. Type 8 divider rows fall through
    // with nothing to bind.
    MultiItemEntity multiItemEntity = (MultiItemEntity) item;
    int itemViewType = helper.getItemViewType();
    if (itemViewType == 4) {
      BottomSearchMenuOperationItem operationItem = (BottomSearchMenuOperationItem) multiItemEntity;
      // The description view is shown only at adapter position 0.
      helper.setImageResource(R.id.item_bottom_menu_operation_icon, operationItem.iconId).setText(
          R.id.item_bottom_menu_operation_title, operationItem.operationName)
          .setGone(R.id.item_bottom_menu_operation_desc, helper.getAdapterPosition() == 0);

      // Padding comes from the field, which is read once when the adapter is built, and is applied
      // to all four sides on every bind.
      ImageView iconImageView = (ImageView) helper.getView(R.id.item_bottom_menu_operation_icon);
      iconImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

      // New listeners on each bind replace those left by a recycled row's earlier item. The
      // description listener also gets the holder, so it can read the row's position.
      helper.getView(R.id.item_bottom_menu_operation_icon).setOnClickListener(new BottomSearchItemClickListener(BottomSearchMenuOperationItemAdapter.this, operationItem));
      helper.setOnClickListener(R.id.item_bottom_menu_operation_desc, new BottomSearchAdapterClickListener(BottomSearchMenuOperationItemAdapter.this, helper, operationItem));
    }
  }

  public void setOnItemClickListener(BottomMenuOperationItemAdapter.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Looks up the three ids on the new row and discards the results. On the divider layout these
    // ids may be absent and the lookups return null, which nothing here uses.
    BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
    helper.getView(R.id.item_bottom_menu_operation_icon);
    helper.getView(R.id.item_bottom_menu_operation_title);
    helper.getView(R.id.item_bottom_menu_operation_desc);
    return helper;
  }
}
