/*
 * RecyclerView adapter that shows bottom-menu operations as icon-and-title rows, each bound from a
 * MenuOperationEntity in the adapter's own list. The constructor fills that list, and replaceItems
 * swaps its contents and redraws every row. Public fields tune the binding: row layout, icon
 * padding, an optional row width, and whether the whole row or only the icon takes clicks. Each
 * bind attaches an OperationItemClickListener that is given this adapter and the row's entity.
 */
package com.selvotra.mind.module.menu.bottom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.utils.ViewHelper;
import app.menu.bottom.click.OperationItemClickListener;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuOperationItemAdapter extends RecyclerView.Adapter {

  public Context context;
  /**
   * The constructor and replaceItems copy entries into this list, so later changes to the caller's
   * list are not seen here.
   */
  public List<MenuOperationEntity> menuOperations = new ArrayList<>();

  /**
   * When positive, passed to ViewHelper.setWidth for each bound row; zero or less leaves the width
   * from the layout.
   */
  public int itemBackgroundRes;
  public int iconPadding = (int) ResourceUtils.getDimension(R.dimen.common_size_14);

  public OnItemClickListener itemClickListener;
  /**
   * Read in createViewHolder, so a change affects only rows inflated afterwards.
   */
  public int itemLayoutId = R.layout.item_bottom_menu_operation;
  public boolean clickWholeItem;

  public BottomMenuOperationItemAdapter(Context context, List<MenuOperationEntity> menuOperations) {
    this.context = context;
    this.menuOperations.clear();
    this.menuOperations.addAll(menuOperations);
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.iconView = (ImageView) itemView.findViewById(R.id.item_bottom_menu_operation_icon);
      this.titleView = (TextView) itemView.findViewById(R.id.item_bottom_menu_operation_title);
    }
  }

  @NonNull
  public ItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
    // so the layout params resolve against it.
    View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * Clears and refills the list, then notifyDataSetChanged rebinds every visible row. The argument
   * must not be this adapter's own list, because clear would empty it before the copy.
   */
  public void replaceItems(List<MenuOperationEntity> operations) {
    menuOperations.clear();
    menuOperations.addAll(operations);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return menuOperations == null ? 0 : menuOperations.size();
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder always builds an ItemViewHolder.
    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
    MenuOperationEntity operationEntity = menuOperations.get(position);
    itemViewHolder.iconView.setImageResource(operationEntity.iconId);
    itemViewHolder.iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    itemViewHolder.titleView.setText(operationEntity.operationName);
    if (itemBackgroundRes > 0) {
      ViewHelper.setWidth(itemViewHolder.itemView, itemBackgroundRes);
    }
    // A recycled row gets a new listener on each bind, which replaces the one from its earlier
    // item; with clickWholeItem false only the icon responds.
    View clickTarget = itemViewHolder.itemView;
    if (!clickWholeItem) {
      clickTarget = itemViewHolder.iconView;
    }
    clickTarget.setOnClickListener(new OperationItemClickListener(BottomMenuOperationItemAdapter.this, operationEntity));
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder(parent);
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface OnItemClickListener {

    void onItemClick(MenuOperationEntity operationEntity);
  }
}
