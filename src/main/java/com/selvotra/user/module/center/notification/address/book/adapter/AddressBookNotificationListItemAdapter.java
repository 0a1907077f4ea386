/*
 * Binds the address-book notification list, filling date-group headers and notification rows
 * chosen by item view type with the same item classes and row margins as the general notification
 * adapter, but using a row layout with no title, time or red dot. Each row shows the content title
 * and description, a content icon for NEW_ADDRESS and ADDRESS_REQUEST, and an ack button styled by
 * request type, by whether ack is NONE and by isExpired. Clicks go to AddressBookClickListener and
 * AddressBookAckClickListener, and the ack listener shares a per-notification Debouncer from
 * clickThrottles. refreshData replaces the list and expands all groups, and postItemEvent posts an
 * item as JSON on the default EventBus.
 */
package com.selvotra.user.module.center.notification.address.book.adapter;

import app.addressbook.click.AddressBookClickListener;
import app.addressbook.click.AddressBookAckClickListener;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import app.util.text.StringHelper;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.util2.ResourceUtils;
import app.notification.event2.RecordCacheStub;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.notification.model.entity.NotificationDateGroupItem;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.utils.ViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddressBookNotificationListItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * One Debouncer per notificationId, reused across rebinds so the 400 ms window survives holder
     * recycling; a null ID is a valid ArrayMap key shared by all such items.
     */
    public ArrayMap<String, Debouncer> clickThrottles = new ArrayMap<>();

    public AddressBookNotificationListItemAdapter(List data) {
        super(data);
        // @formatter:off
        init();
        // @formatter:on
    }

    @Override
    public void initItemTypes() {
        addItemType(8, R.layout.item_notification_placeholder);
        addItemType(1, R.layout.item_notification_date_group);
        addItemType(2, R.layout.item_notification_old_group);
        // Same type numbers as the general adapter; only the row layout (type 4) differs, and
        // types 8 and 2 are not bound in convert.
        addItemType(4, R.layout.item_address_book_notification_list);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // @formatter:off
        viewHolder.getView(R.id.notification_date_group_card_view);
        viewHolder.getView(R.id.notification_create_date_desc);
        viewHolder.getView(R.id.notification_old_group_card_view);
        viewHolder.getView(R.id.notification_old_group_desc);

        viewHolder.getView(R.id.notification_item_container);
        viewHolder.getView(R.id.notification_item_content_icon);
        viewHolder.getView(R.id.notification_item_content_title);
        viewHolder.getView(R.id.notification_item_content_desc);
        viewHolder.getView(R.id.notification_item_ack_container);
        viewHolder.getView(R.id.notification_item_ack_desc);
        // @formatter:on
        return viewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        switch (holder.getItemViewType()) {
            case 1: {
                NotificationDateGroupItem asset = (NotificationDateGroupItem) item;
                final int position = holder.getAdapterPosition();
                final int size = getData().size();
                String msg = String.format("convert: TransactionRecordDateGroupItem ==%s", asset);
                holder.setText(R.id.notification_create_date_desc, asset.createDate);
                break;
            }
            case 4: {
                final NotificationListItem assetNotification = (NotificationListItem) item;
                int topMargin;
                // Position 0 gets a 10-size top gap and the last position a 30-size bottom gap,
                // and other rows get 0 so recycled holders lose stale margins.
                if (holder.getAdapterPosition() == 0) {
                    topMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
                } else {
                    topMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                }
                ViewHelper.setTopMargin(holder.itemView, topMargin);
                int bottomMargin;
                if (holder.getAdapterPosition() == (getItemCount() - 1)) {
                    bottomMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
                } else {
                    bottomMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                }
                ViewHelper.setBottomMargin(holder.itemView, bottomMargin);

                final Debouncer<View> debouncer;
                String notificationId = assetNotification.notificationId;
                // Reuses the debouncer first created for this notificationId instead of making a
                // new one on each bind.
                if (!clickThrottles.containsKey(notificationId)) {
                    debouncer = new Debouncer<>(400, TimeUnit.MILLISECONDS);
                    clickThrottles.put(notificationId, debouncer);
                } else {
                    debouncer = clickThrottles.get(notificationId);
                }
                // Unlike the general adapter, the ack text is shown for every row here;
                // isAddressRequest only selects the ack style and is passed to the ack listener.
                final boolean isAddressRequest = assetNotification.notificationType.equals("ADDRESS_REQUEST");
                // @formatter:off
                holder
                        .setText(R.id.notification_item_content_title, assetNotification.contentTitle)
                        .setTypeface(R.id.notification_item_content_title, Typeface.DEFAULT_BOLD)
                        .setText(R.id.notification_item_content_desc, assetNotification.contentDesc)
                        .setText(R.id.notification_item_ack_desc, assetNotification.ackDesc)
                ;
                // @formatter:on
                // Load Icon
                ImageView contentIcon = holder.getView(R.id.notification_item_content_icon);
                // The icon is visible only for NEW_ADDRESS and ADDRESS_REQUEST; the empty branch
                // leaves the default true.
                boolean iconVisibility = true;
                if (assetNotification.notificationType.equals("NEW_ADDRESS") ||
                        assetNotification.notificationType.equals("ADDRESS_REQUEST")) {
                } else {
                    iconVisibility = false;
                }
                ViewHelper.setVisible(contentIcon, iconVisibility);
                if (iconVisibility) {
                    final String color = assetNotification.contentColor;
                    final String name = assetNotification.contentTitle;
                    final int width = (int) ResourceUtils.getDimension2(R.dimen.common_size_44);
                    final int height = (int) ResourceUtils.getDimension2(R.dimen.common_size_21);
                    final ImageView iv = contentIcon;
                    final String avatarURL = assetNotification.contentIconUrl;
                    // When loadImageIntoView returns false, the icon is loaded from the parsed
                    // contentIconUrl as a circle instead.
                    boolean isLoadDrawable = StringHelper.loadImageIntoView(color, name, width, height, iv, avatarURL);
                    if (!isLoadDrawable) {
                        Uri url = Uri.parse(assetNotification.contentIconUrl);
                        StringHelper.loadCircleImage(mContext, url, contentIcon);
                    }
                }

                // ack is read for every row, so a null ack throws here. Style cases: a pending
                // ADDRESS_REQUEST that isExpired gets a transparent background and placeholder
                // text; a pending unexpired one gets a white button with a green border and green
                // text; any other row, such as an answered request or a NEW_ADDRESS notice, gets a
                // grey button with dark grey text. Text size, padding and margin are not touched,
                // so the layout's values apply.
                boolean isPending = assetNotification.ack.equals("NONE");
                int backgroundResId;
                int textColorResId;
                Typeface setTypeface;
                if (isAddressRequest && isPending) {
                    if (assetNotification.isExpired) {
                        backgroundResId = R.color.common_transparent;
                        textColorResId = R.color.common_color_label_placeholder;
                    } else {
                        backgroundResId = R.drawable.common_btn_bg_selector_white_corner_13_with_green_border;
                        textColorResId = R.color.common_color_tint_green;
                    }
                } else {
                    backgroundResId = R.drawable.common_btn_bg_selector_gray_corner_13;
                    textColorResId = R.color.common_color_label_dark_gray;
                }
                // Bold is applied in all three style cases.
                setTypeface = Typeface.DEFAULT_BOLD;
                final Debouncer<View> v = debouncer;
                final NotificationListItem m = assetNotification;
                boolean viewVisibility = m.ack.equals("NONE");
                // The same listener, carrying the adapter, debouncer, request flag, pending flag
                // and item, is set on both the ack container and the ack text below, so a tap on
                // either goes through one debouncer.
                final AddressBookAckClickListener ack = new AddressBookAckClickListener(this, v, isAddressRequest, viewVisibility, m);
                // @formatter:off
                holder
                        .setBackgroundRes(R.id.notification_item_ack_desc, backgroundResId)
                        .setOnClickListener(R.id.notification_item_ack_container, ack)
                        .setOnClickListener(R.id.notification_item_ack_desc, ack)
                        .setTextColor(R.id.notification_item_ack_desc, ResourceUtils.getColor(textColorResId))
                        .setTypeface(R.id.notification_item_ack_desc, setTypeface)
                ;
                // @formatter:on
                holder.itemView.setOnClickListener(new AddressBookClickListener(this, assetNotification));
                break;
            }
        }
    }

    /**
     * Posts the item as fastjson text inside a RecordCacheStub with the same target and type codes
     * as the general adapter, on the default EventBus.
     */
    public final void postItemEvent(final NotificationListItem assetNotification) {
        TargetInfo target = new RecordCacheStub();
        target.target = 168192;
        target.type = 167937;
        target.data = JSON.toJSONString(assetNotification);
        EventBus.getDefault().post(target);
    }

    /**
     * expandAll runs after setNewData so the groups of the new list, not the old one, are opened.
     */
    public void refreshData(List data) {
        setNewData(data);
        expandAll();
    }
}
