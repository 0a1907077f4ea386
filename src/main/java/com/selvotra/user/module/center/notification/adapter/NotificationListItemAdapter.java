/*
 * Binds a notification list in a RecyclerView, filling date-group headers and notification rows
 * chosen by item view type from NotificationDateGroupItem and NotificationListItem data. For each
 * row, convert sets margins by position, text and visibility, an optional content icon and width
 * limits keyed on notificationType. For ADDRESS_REQUEST rows it also styles an acknowledgement
 * button by whether ack is still NONE. Clicks go to NotificationClickListener and
 * NotificationAckClickListener, which receive this adapter and the item, and the ack listener also
 * gets a per-notification Debouncer kept in clickThrottles so it survives rebinding. postItemEvent
 * serialises an item to JSON and posts it on the default EventBus.
 */
package com.selvotra.user.module.center.notification.adapter;

import app.notification.click.NotificationClickListener;
import app.notification.click.NotificationAckClickListener;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import app.util.AppUtils;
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

/**
 * Items reach convert as Object and are cast by the view type registered in initItemTypes, so an
 * item added under the wrong type fails with ClassCastException.
 */
public class NotificationListItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Maps notificationId to the Debouncer reused by every bind of that notification, so the 400
     * ms window is not reset when a holder is recycled; ArrayMap accepts a null key, so items with
     * no ID share one entry.
     */
    public ArrayMap<String, Debouncer> clickThrottles = new ArrayMap<>();

    public NotificationListItemAdapter(List data) {
        super(data);
        // @formatter:off
        init();
        // @formatter:on
    }

    @Override
    public void initItemTypes() {
        // Four view types: 8 placeholder, 1 date group, 2 older-items group and 4 notification
        // row; convert binds only 1 and 4, so types 8 and 2 show their layouts as inflated.
        addItemType(8, R.layout.item_notification_placeholder);
        addItemType(1, R.layout.item_notification_date_group);
        addItemType(2, R.layout.item_notification_old_group);
        addItemType(4, R.layout.item_notification_list);
    }

    public boolean isSelectable() {
        return false;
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
        viewHolder.getView(R.id.notification_item_icon);
        viewHolder.getView(R.id.notification_item_title);
        viewHolder.getView(R.id.notification_item_red_dot);
        viewHolder.getView(R.id.notification_item_time);
        viewHolder.getView(R.id.notification_item_content_container);
        viewHolder.getView(R.id.notification_item_content_icon);
        viewHolder.getView(R.id.notification_item_content_title);
        viewHolder.getView(R.id.notification_item_content_desc);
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
                // The first adapter position gets a 10-size top gap and the last a 30-size bottom
                // gap, and every other row gets 0, set explicitly so a recycled holder drops a
                // margin from its previous position; in a one-item list the row gets both.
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
                // Reuses the debouncer created the first time this notificationId was bound, so
                // quick taps spread across rebinds still fall in one 400 ms window.
                if (!clickThrottles.containsKey(notificationId)) {
                    debouncer = new Debouncer<>(400, TimeUnit.MILLISECONDS);
                    clickThrottles.put(notificationId, debouncer);
                } else {
                    debouncer = clickThrottles.get(notificationId);
                }
                // notificationType is compared by calling equals on the field, so a null type
                // throws NullPointerException here. The flag also drives the setGone call below,
                // which in this BaseViewHolder makes the ack text visible only for ADDRESS_REQUEST
                // rows, just as unread makes the red dot visible.
                final boolean isAddressRequest = assetNotification.notificationType.equals("ADDRESS_REQUEST");
                // @formatter:off
                holder
                        .setImageResource(R.id.notification_item_icon, assetNotification.iconId)
                        .setText(R.id.notification_item_title, assetNotification.title)
                        .setGone(R.id.notification_item_red_dot, assetNotification.unread)
                        .setText(R.id.notification_item_time, assetNotification.createDateTimeDesc)

                        .setText(R.id.notification_item_content_title, assetNotification.contentTitle)
                        .setTypeface(R.id.notification_item_content_title, Typeface.DEFAULT_BOLD)
                        .setText(R.id.notification_item_content_desc, assetNotification.contentDesc)
                        .setText(R.id.notification_item_ack_desc, assetNotification.ackDesc)
                        .setGone(R.id.notification_item_ack_desc, isAddressRequest)
                ;
                // @formatter:on
                // Load Icon
                ImageView contentIcon = holder.getView(R.id.notification_item_content_icon);
                // The content icon is visible only for NEW_ADDRESS and ADDRESS_REQUEST; the empty
                // if branch keeps the default true.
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
                    // loadImageIntoView is tried first with colour, title, a 44 by 21 size and the
                    // URL; when it returns false, contentIconUrl is parsed and loaded as a
                    // circular image into the same view.
                    boolean isLoadDrawable = StringHelper.loadImageIntoView(color, name, width, height, iv, avatarURL);
                    if (!isLoadDrawable) {
                        Uri url = Uri.parse(assetNotification.contentIconUrl);
                        StringHelper.loadCircleImage(mContext, url, contentIcon);
                    }
                }

                // Updating Margins
                boolean contentIconMarginVisibility;
                // Rows that show the content icon use a 4-size gap above the description; all
                // other rows use 6.
                if (!assetNotification.notificationType.equals("NEW_ADDRESS") &&
                        !assetNotification.notificationType.equals("ADDRESS_REQUEST")) {
                    contentIconMarginVisibility = false;
                } else {
                    contentIconMarginVisibility = true;
                }
                TextView contentTitle = holder.getView(R.id.notification_item_content_title);
                TextView contentDesc = holder.getView(R.id.notification_item_content_desc);
                int contentDescTopMargin;
                if (contentIconMarginVisibility) {
                    contentDescTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_4);
                } else {
                    contentDescTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_6);
                }
                ViewHelper.setTopMargin(contentDesc, contentDescTopMargin);

                // Updating Max Width
                int maxWidthDp = 0;
                boolean isTitleSingleLine = false;
                // maxWidthDp is the space reserved beside the text: 144 for NEW_ADDRESS, 220 for
                // ADDRESS_REQUEST, 88 for REMOVE_SHARE and 0 otherwise. On a 1080 px screen at
                // density 3, NEW_ADDRESS gives 1080 - 432 = 648 px, and an unlisted type gets the
                // full screen width.
                if (assetNotification.notificationType.equals("NEW_ADDRESS")) {
                    isTitleSingleLine = true;
                    maxWidthDp = 144;
                } else if (assetNotification.notificationType.equals("ADDRESS_REQUEST")) {
                    isTitleSingleLine = true;
                    maxWidthDp = 220;
                } else if (assetNotification.notificationType.equals("REMOVE_SHARE")) {
                    maxWidthDp = 88;
                }
                int maxWidth = AppUtils.Display.getScreenWidth(mContext);
                maxWidth = maxWidth - AppUtils.Display.dipToPx(mContext, maxWidthDp);
                // Single-line mode is set on every bind, true only for the two address types, so a
                // recycled holder does not keep the previous row's setting.
                contentTitle.setSingleLine(isTitleSingleLine);
                contentTitle.setEllipsize(TextUtils.TruncateAt.END);
                contentTitle.setMaxWidth(maxWidth);
                contentDesc.setMaxWidth(maxWidth);

                // Handling Ack
                if (isAddressRequest) {
                    // Pending means ack is still NONE, and a null ack throws here. The defaults
                    // below describe an answered request: transparent background, placeholder
                    // colour, 14-size text, no side padding, a 10-size right margin and normal
                    // weight. The pending branch replaces every one of these with a green button,
                    // white bold 13-size text, 21-size side padding and no margin, so a recycled
                    // ack view never keeps the other state.
                    boolean isPending = assetNotification.ack.equals("NONE");
                    int backgroundResId;
                    int textColorResId;
                    int textSize;
                    int paddingRight;
                    int marginRightDp;
                    Typeface setTypeface;
                    textSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_14);
                    paddingRight = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                    textColorResId = R.color.common_color_label_placeholder;
                    setTypeface = Typeface.DEFAULT;
                    // marginRightDp holds a resolved dimension and is assigned directly to
                    // rightMargin below.
                    marginRightDp = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
                    if (isPending) {
                        backgroundResId = R.drawable.common_btn_bg_selector_green_corner_13;
                        textColorResId = R.color.common_color_white;
                        textSize = (int) ResourceUtils.getDimension2(R.dimen.common_textSize_13);
                        paddingRight = (int) ResourceUtils.getDimension2(R.dimen.common_size_21);
                        marginRightDp = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                        setTypeface = Typeface.DEFAULT_BOLD;
                    } else {
                        backgroundResId = R.color.common_transparent;
                    }
                    final Debouncer<View> v = debouncer;
                    final NotificationListItem m = assetNotification;
                    // viewVisibility repeats the pending test and is passed to the ack listener
                    // together with the adapter, this notification's debouncer and the item.
                    boolean viewVisibility = m.ack.equals("NONE");
                    final NotificationAckClickListener ack = new NotificationAckClickListener(this, v, viewVisibility, m);
                    // @formatter:off
                    holder
                            .setBackgroundRes(R.id.notification_item_ack_desc, backgroundResId)
                            .setOnClickListener(R.id.notification_item_ack_desc, ack)
                            .setTextColor(R.id.notification_item_ack_desc, ResourceUtils.getColor(textColorResId))
                            .setTypeface(R.id.notification_item_ack_desc, setTypeface)
                    ;
                    // @formatter:on
                    TextView ackDesc = holder.getView(R.id.notification_item_ack_desc);
                    // COMPLEX_UNIT_PX makes the dimension value count as raw pixels.
                    ackDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // The value named paddingRight is applied to both the left and right sides,
                    // and the current top and bottom padding are kept.
                    ackDesc.setPadding(paddingRight,
                            ackDesc.getPaddingTop(),
                            paddingRight,
                            ackDesc.getPaddingBottom());
                    // The cast requires the ack view's layout params to be MarginLayoutParams, and
                    // setLayoutParams applies the changed margin.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ackDesc.getLayoutParams();
                    marginLayoutParams.rightMargin = marginRightDp;
                    ackDesc.setLayoutParams(marginLayoutParams);
                }
                // A new row listener is attached on every bind, for every notification type,
                // replacing the one left from the holder's previous item.
                holder.itemView.setOnClickListener(new NotificationClickListener(this, assetNotification));
                break;
            }
        }
    }

    /**
     * Wraps the item in a RecordCacheStub, which is a TargetInfo, with fixed target and type codes
     * and the item's fastjson text as data, then posts it on the default EventBus to subscribers
     * of that event type.
     */
    public final void postItemEvent(final NotificationListItem assetNotification) {
        TargetInfo target = new RecordCacheStub();
        target.target = 168192;
        target.type = 167937;
        target.data = JSON.toJSONString(assetNotification);
        EventBus.getDefault().post(target);
    }
}
