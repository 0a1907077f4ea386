/*
 * Binds conversation rows in a list that uses item type 4 for a conversation and type 8 for a
 * placeholder; only type 4 has data bound. Each bind sets the texts, shows or hides the pin icon
 * and unread badge, colors a prefix in the description, re-anchors the description's end, and
 * shows either one avatar or a group of up to four member avatars. Click listeners are attached on
 * every bind and receive this adapter. postPinEvent and postDndEvent publish a row as JSON on the
 * default EventBus.
 */
package com.selvotra.mind.module.main.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;
import com.selvotra.utils.ViewHelper;

import app.vertex.cache.VertexHelper;
import app.avatar.AvatarHelper;
import app.event.TargetInfo;
import app.core.mind.module.config.avatar.AvatarSettings;
import app.main.listener.ConversationActionClickListenerC;
import app.main.listener.ConversationActionClickListenerD;
import app.main.listener.ConversationItemClickListener;
import app.main.model.base.MainModelBaseTask;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class MainConversationItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    @Override
    public void initItemTypes() {
        // Type 4 rows are filled in convert. Type 8 rows match no case in its switch, so the
        // placeholder layout shows exactly as inflated.
        addItemType(4, R.layout.item_main_conversation);
        addItemType(8, R.layout.item_main_conversation_placeholder);
    }

    public final void prepareItemLayout() {
    }

    public final void postDndEvent(MainConversationItem conversationItem) {
        // The two post methods differ only in the type code. Both use the same target code and a
        // fresh MainModelBaseTask, and data holds the item serialized by fastjson.
        TargetInfo targetInfo = new MainModelBaseTask();
        targetInfo.target = 106752;
        targetInfo.type = 106515;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(conversationItem);
        EventBus.getDefault().post(targetInfo);
    }

    public final void postPinEvent(MainConversationItem conversationItem) {
        TargetInfo targetInfo = new MainModelBaseTask();
        targetInfo.target = 106752;
        targetInfo.type = 106514;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(conversationItem);
        EventBus.getDefault().post(targetInfo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object multiItemEntity) {
        int itemType = holder.getItemViewType();
        boolean isNotBlank;
        switch (itemType) {
            case 4:
                MainConversationItem conversationItem = (MainConversationItem) multiItemEntity;
                // Only the row at adapter position 0 gets the 16 size top margin. Every other row
                // resets it to 0, which matters because holders are reused.
                int topMargin = (int) (holder.getAdapterPosition() == 0 ? ResourceUtils.getDimension2(R.dimen.common_size_16) : ResourceUtils.getDimension2(R.dimen.common_size_0));
                ViewHelper.setTopMargin(holder.itemView, topMargin);
                prepareItemLayout();
                SuperSwipeMenuLayout itemContainer = holder.getView(R.id.item_main_conversation_container);
                itemContainer.setSwipeEnable(false);
                // orgType must be non-null, since equals is called on it. System conversations
                // never show the pin icon or unread badge, whatever isPin and newCount say.
                boolean isSystemConversation = conversationItem.orgType.equals("system");
                boolean isPinned = false;
                if (conversationItem.isPin && !isSystemConversation) {
                    isPinned = true;
                }
                boolean hasNewCount = false;
                if (conversationItem.newCount > 0 && !isSystemConversation) {
                    hasNewCount = true;
                }
                // Setting the plain desc here also clears any colored span left by an earlier bind
                // of a recycled holder; the span below is applied only when there is an unread
                // count.
                holder.setText(R.id.item_main_conversation_title, conversationItem.title)
                        .setTypeface(R.id.item_main_conversation_title, Typeface.DEFAULT_BOLD)
                        .setText(R.id.item_main_conversation_desc, conversationItem.desc)
                        .setTypeface(R.id.item_main_conversation_desc, FontUtils.getInstance().loadIconTypeface(mContext))
                        .setText(R.id.item_main_conversation_time_desc, conversationItem.timeDesc)
                        .setGone(R.id.item_main_conversation_time_desc, !isSystemConversation)
                        .setGone(R.id.item_main_conversation_status_icon, isPinned)
                        .setGone(R.id.item_main_conversation_new_count, hasNewCount);
                TextView descView = holder.getView(R.id.item_main_conversation_desc);
                if (hasNewCount) {
                    // highlight the forward prefix in the description
                    String displayPrefix = ResourceUtils.getString2(R.string.project_vertex_forward_tips_for_receiver_prefix);
                    // Only the first occurrence of the prefix is colored, over [startIndex,
                    // startIndex + length), so a 6-character prefix at index 0 colors characters 0
                    // to 5. If the prefix is absent, the plain text stays.
                    int startIndex = conversationItem.desc.indexOf(displayPrefix);
                    if (startIndex >= 0) {
                        @ColorInt int textColor = ResourceUtils.getColor(R.color.common_color_tint_red);
                        SpannableString spannableString = new SpannableString(conversationItem.desc);
                        SpanUtils.setForegroundColor(spannableString, textColor, startIndex, startIndex + displayPrefix.length());
                        descView.setText(spannableString);
                    }
                    int newCount = conversationItem.newCount;
                    // Counts above 99 are capped: 100 shows "99+", while 99 shows "99".
                    String msg = newCount > 99 ? "99+" : String.valueOf(newCount);
                    AwesomeAlignTextView newCountView = holder.getView(R.id.item_main_conversation_new_count);
                    newCountView.setText(msg);
                }

                // The description's end attaches to the badge's start when there is an unread
                // count, or else to the pin icon's start. Otherwise connectedTo stays 0 with the
                // END side and the 16 size margin. The badge wins when both apply.
                int connectedTo = 0;
                if (hasNewCount) {
                    connectedTo = R.id.item_main_conversation_new_count;
                } else if (isPinned) {
                    connectedTo = R.id.item_main_conversation_status_icon;
                }
                int marginStart = hasNewCount || isPinned ? (int) ResourceUtils.getDimension2(R.dimen.common_size_12) : (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
                ViewHelper.connectConstraint(descView, connectedTo, ConstraintSet.END, (hasNewCount || isPinned) ? ConstraintSet.START : ConstraintSet.END, marginStart);
                // isNotBlank comes from VertexHelper.isProjectId on org and picks the layout: true
                // shows the container of several images, false the single avatar view.
                isNotBlank = VertexHelper.isProjectId(conversationItem.org);
                ImageView avatarView = holder.getView(R.id.item_main_conversation_avatar);
                ConstraintLayout avatarContainer = holder.getView(R.id.item_main_conversation_avatar_container);
                ViewHelper.setVisible(avatarContainer, isNotBlank);
                ViewHelper.setVisible(avatarView, !isNotBlank);
                if (isNotBlank) {
                    // The container is emptied first because holders are reused; without this,
                    // each bind would add more images.
                    avatarContainer.removeAllViews();
                    // At most four avatars are shown: memberCount 7 gives 4, and memberCount 2
                    // gives 2. headDrawableList needs at least that many entries, and headUrlList
                    // at least min(size, 3).
                    int size = conversationItem.memberCount > 4 ? 4 : conversationItem.memberCount;
                    ImageView[] avatarViews = new ImageView[size];
                    int avatarMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_48);
                    for (int i = 0; i < size; i++) {
                        avatarViews[i] = new ImageView(mContext);
                        avatarViews[i].setId(View.generateViewId());
                        int avatarMode = AvatarSettings.mode;
                        AvatarHelper.placeViewInLayout(avatarContainer, avatarViews[i], avatarMargin, AvatarHelper.dimenSize20, AvatarHelper.dimenSize32, size, i);
                        avatarViews[i].setImageDrawable(conversationItem.headDrawableList.get(i));
                        avatarViews[i].setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        // Only the first three avatars load their URL, cropped to a circle, over
                        // the drawable. A fourth avatar, or one with a blank URL, keeps its
                        // drawable.
                        if (i <= 2) {
                            String headUrl = conversationItem.headUrlList.get(i);
                            if (!StringUtils.isBlank(headUrl)) {
                                AppUtils.Tools.with(mContext).load(Uri.parse(headUrl)).circleCrop().into(avatarViews[i]);
                            }
                        }
                    }
                } else {
                    avatarView.setImageDrawable(conversationItem.headIcon);
                    // Personal conversations get no background; any other org type gets the gray
                    // rectangle.
                    avatarView.setBackground(conversationItem.orgType.equals("personal") ? null : ResourceUtils.getDrawable(R.drawable.rectangle_gray));
                }

                // Listeners are recreated on every bind so they refer to the item now shown in
                // this holder, not one from an earlier bind.
                holder.itemView.setOnClickListener(new ConversationItemClickListener(
                        this,
                        conversationItem));
                ((TextView) holder.getView(R.id.item_main_conversation_menu_pin)).setOnClickListener(new ConversationActionClickListenerD(
                        this,
                        holder,
                        conversationItem));
                ((TextView) holder.getView(R.id.item_main_conversation_menu_dnd)).setOnClickListener(new ConversationActionClickListenerC(
                        this,
                        holder,
                        conversationItem));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Each getView call resolves a child right after creation, so the holder's view cache is
        // filled before convert first runs.
        baseViewHolder.getView(R.id.item_main_conversation_content_view);
        baseViewHolder.getView(R.id.item_main_conversation_avatar);
        baseViewHolder.getView(R.id.item_main_conversation_avatar_container);
        baseViewHolder.getView(R.id.item_main_conversation_title);
        baseViewHolder.getView(R.id.item_main_conversation_desc);
        baseViewHolder.getView(R.id.item_main_conversation_time_desc);
        baseViewHolder.getView(R.id.item_main_conversation_status_icon);
        baseViewHolder.getView(R.id.item_main_conversation_new_count);
        baseViewHolder.getView(R.id.item_main_conversation_horizontal_divider);
        baseViewHolder.getView(R.id.item_main_conversation_menu_view);
        baseViewHolder.getView(R.id.item_main_conversation_menu_pin);
        baseViewHolder.getView(R.id.item_main_conversation_menu_dnd);
        return baseViewHolder;
    }

    protected MainConversationItemAdapter() {
        // The base adapter starts with a null data list.
        super(null);
    }
}
