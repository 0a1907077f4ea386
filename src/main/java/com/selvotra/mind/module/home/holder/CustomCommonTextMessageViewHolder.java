/*
 * Binds an incoming chat text message into a bubble whose views are all handed to a shared
 * ChatMessageViewHolder helper, which also carries the per-bind settings read from the
 * CustomMessageListAdapter. The constructor looks up the views once and wires them into the
 * helper. onBind refreshes the helper's adapter reference and sizes, then shows or hides the add
 * icon, donor line, title and body according to the message's VertexWrapperEntity. Title and body
 * text come from the helper's two VertexSpanBuilder instances, each set up field by field before
 * buildSpannedText runs, with results reported through the primary and secondary render callbacks.
 */
package com.selvotra.mind.module.home.holder;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.chat.click.AddressBookClickListener;
import app.chat.click.BottomMenuClickListener;
import app.chat.click.ChatMenuClickListener;
import app.chat.click.ChatMessageViewHolder;
import app.chat.click.ChatRenderCallbackPrimary;
import app.chat.click.ChatRenderCallbackSecondary;
import app.chat.click.VertexEdgeAppendClickListener;
import app.util.AppUtils;
import app.mind.text.compose.TextComposeHelper;
import app.mind.text.compose.VertexSpanBuilder;
import app.util.text.StringHelper;
import app.util2.TextTruncateUtils;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;

import java.util.List;

public class CustomCommonTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    public TextView shareDescView;
    public TextView messageTitleView;
    public ImageView addIconView;
    public ImageView donorAvatarView;
    public TextView donorDescView;
    public TextView shareTimeView;
    public ImageView moreIconView;
    public ConstraintLayout routeContainer;
    public TextView routeDescView;
    public ConstraintLayout linkContainer;
    public TextView linkDescView;
    public ConstraintLayout remarkContainer;
    public TextView remarkDescView;

    /**
     * Holds every view of this item plus the per-bind state; the click listeners and render
     * callbacks created in onBind all receive this helper rather than the holder itself.
     */
    public ChatMessageViewHolder styleHelper;

    /**
     * Views are looked up once per inflated item and kept in fields, so each later onBind on a
     * recycled view reuses them without searching the hierarchy again.
     */
    public CustomCommonTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        shareDescView = (TextView) itemView.findViewById(R.id.shareDesc);
        messageTitleView = (TextView) itemView.findViewById(R.id.messageTitle);
        addIconView = (ImageView) itemView.findViewById(R.id.addIcon);
        donorAvatarView = (ImageView) itemView.findViewById(R.id.donorAvatar);
        donorDescView = (TextView) itemView.findViewById(R.id.donorDesc);
        shareTimeView = (TextView) itemView.findViewById(R.id.shareTime);
        moreIconView = (ImageView) itemView.findViewById(R.id.moreIcon);
        routeContainer = (ConstraintLayout) itemView.findViewById(R.id.routeContainer);
        routeDescView = (TextView) itemView.findViewById(R.id.routeDesc);
        linkContainer = (ConstraintLayout) itemView.findViewById(R.id.linkContainer);
        linkDescView = (TextView) itemView.findViewById(R.id.linkDesc);
        remarkContainer = (ConstraintLayout) itemView.findViewById(R.id.remarkContainer);
        remarkDescView = (TextView) itemView.findViewById(R.id.remarkDesc);

        // The helper is built from the item's context, which the bind code later uses for screen
        // width, dp conversion and the typeface lookup.
        styleHelper = new ChatMessageViewHolder(itemView.getContext());
        // bubble and text are inherited from the chatkit holder and only exist after super(), so
        // this wiring must follow it; bubble is cast to ConstraintLayout, so the layout's bubble
        // view must be one.
        styleHelper.contentLayout = (ConstraintLayout) this.bubble;
        styleHelper.nameView = shareDescView;
        styleHelper.titleView = messageTitleView;
        styleHelper.arrowView = addIconView;
        styleHelper.avatarView = donorAvatarView;
        styleHelper.subtitleView = donorDescView;
        styleHelper.timeView = shareTimeView;
        styleHelper.iconView = moreIconView;
        styleHelper.footerLayout = routeContainer;
        styleHelper.footerText = routeDescView;
        styleHelper.actionLayout = linkContainer;
        styleHelper.actionText = linkDescView;
        styleHelper.bottomLayout = remarkContainer;
        styleHelper.bottomText = remarkDescView;
        styleHelper.statusView = this.text;

        ChatMessageViewHolder.UnusedHolder holderConfig = (ChatMessageViewHolder.UnusedHolder) payload;
    }

    @Override
    public void onBind(Message message) {
        // super.onBind runs first, so the sizes, visibility and listeners applied below override
        // whatever the chatkit base sets on the inherited views.
        super.onBind(message);

        // The binding adapter is re-read on every bind and cast to CustomMessageListAdapter; every
        // adapter-derived value below comes from it, and a different adapter type would throw
        // ClassCastException here.
        styleHelper.listAdapter = (CustomMessageListAdapter) this.getBindingAdapter();

        ChatMessageViewHolder helper = styleHelper;
        helper.contentLayout.setOnClickListener(new ChatMenuClickListener(helper));
        CustomMessageListAdapter adapter = helper.listAdapter;
        // Adapter settings are copied into the helper so the listeners and span builders created
        // below see the values current at bind time.
        helper.sessionId = adapter.draftText;
        helper.isLoading = adapter.showName;
        helper.hasPendingRefresh = adapter.showTimestamp;
        // The title size is stored in paddingPx and also applied to the title; all sizes are
        // pixels, matching COMPLEX_UNIT_PX, so a title size of 48 gives paddingPx 48 and a 48px
        // title.
        int titleTextSize = helper.paddingPx = adapter.getTitleSize();
        helper.marginPx = adapter.getDescSize();
        helper.widthPx = adapter.getDonorDescSize();
        helper.heightPx = adapter.getLineSpacingExtra();
        helper.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        helper.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.marginPx);
        // The extra spacing is in pixels with multiplier 1.0, so only the additive gap between
        // body lines changes.
        helper.statusView.setLineSpacing(helper.heightPx, 1.0F);
        helper.iconView.setOnClickListener(new BottomMenuClickListener(helper, message));

        // The add icon is shown only for vertices that are not yet added, and only then gets the
        // listener that appends the vertex edge.
        boolean added = VertexHelper.isAdded(message.getVertexWrapperEntity());
        ViewHelper.setVisible(helper.arrowView, !added);
        if (!added) {
            helper.arrowView.setOnClickListener(new VertexEdgeAppendClickListener(helper, message));
        }

        // The name view is hidden on every bind.
        if (helper.nameView != null) {
            List<String> donees = message.getVertexWrapperEntity().donees;
            ViewHelper.setVisible(helper.nameView, false);
        }

        if (helper.avatarView != null) {
            VertexWrapperEntity vertexWrapperEntity = message.getVertexWrapperEntity();
            boolean shared = VertexHelper.isShared(vertexWrapperEntity);
            boolean inProject = VertexHelper.isProjectOrg(helper.sessionId);
            boolean createdByMe = VertexHelper.isCreatedByMe(vertexWrapperEntity);
            boolean isDefault = VertexHelper.isDefault(vertexWrapperEntity);
            boolean showDonor;
            // Because && binds tighter than ||, the donor line shows only when hasPendingRefresh
            // is false and either the vertex is shared or the session is a project org whose
            // vertex is neither the user's own nor a default one; e.g. false, inProject true,
            // createdByMe false, isDefault false gives true, while hasPendingRefresh true gives
            // false whatever the rest.
            if (!helper.hasPendingRefresh && (inProject && !createdByMe && !isDefault || shared)) {
                showDonor = true;
            } else {
                showDonor = false;
            }
            // The avatar stays hidden in every case; only the subtitle text represents the donor.
            ViewHelper.setVisible(helper.avatarView, false);
            ViewHelper.setVisible(helper.subtitleView, showDonor);
            if (showDonor) {
                String name;
                AddressBookEntity entity;
                // In a project session the name comes from the project member list and is
                // converted to an address book entity for the click; the found item is
                // dereferenced directly, so the creator must be a member. Otherwise the entity is
                // looked up in the address book and the display name derived from it.
                if (inProject) {
                    ProjectMemberItem item = ProjectMemberUtils.findProjectMemberItem(helper.sessionId, vertexWrapperEntity.creator);
                    name = item.name;
                    entity = ProjectMemberUtils.toAddressBookEntity(item);
                } else {
                    entity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                    LogUtils.log(Log.DEBUG, ChatMessageViewHolder.TAG,
                            StringHelper.startBuilder("updateDonorInfo: addressBookEntity=", entity, " vertexWrapperEntity.creator=")
                                    .append(vertexWrapperEntity.creator).toString());
                    name = AppUtils.INSTANCE.getDisplayName(entity);
                }
                // The name is cut by TextTruncateUtils with a count of 4 before display, and the
                // measured pixel width of the shortened text is stored in helper.density.
                String donorName = TextTruncateUtils.truncateByCharCount(name, 4);
                helper.subtitleView.setText(donorName);
                helper.density = helper.subtitleView.getPaint().measureText(donorName);
                helper.subtitleView.setOnClickListener(new AddressBookClickListener(helper, entity));
            }
        }

        TextView timeView = helper.timeView;
        if (timeView != null) {
            ViewHelper.setVisible(timeView, false);
        }

        if (helper.titleView != null) {
            VertexWrapperEntity vertexWrapperEntity = message.getVertexWrapperEntity();
            // Title width is screen width minus 104dp; on a 1080px screen at density 3 that is
            // 1080 - 312 = 768px, passed to the builder as depth.
            int totalWidth = AppUtils.INSTANCE.getScreenWidth(helper.context) - AppUtils.INSTANCE.dpToPx(helper.context, 104);
            LogUtils.log(Log.VERBOSE, ChatMessageViewHolder.TAG, StringHelper.concat("updateMessageTitle: totalWidth=", totalWidth));
            ViewHelper.setTopMargin(helper.titleView, AppUtils.INSTANCE.dpToPx(helper.context, 13));
            helper.titleView.setTypeface(FontUtils.getInstance().getTypeface(helper.context));
            helper.primaryRenderer.show(helper.titleView);
            // The primary span builder is shared and reconfigured on each bind, so every field it
            // reads must be set before buildSpannedText; hideChildren true and paddingTop 1 give
            // the title form, with the title size as start value and the donor description size as
            // end value.
            VertexSpanBuilder titleComposer = helper.primarySpanHelper;
            titleComposer.textView = helper.titleView;
            titleComposer.depth = totalWidth;
            titleComposer.rootEntity = vertexWrapperEntity;
            titleComposer.hideChildren = true;
            titleComposer.paddingTop = 1;
            titleComposer.paddingStart = helper.paddingPx;
            titleComposer.paddingEnd = helper.widthPx;
            titleComposer.originalName = helper.sessionId;
            titleComposer.listener = new ChatRenderCallbackPrimary(helper);
            titleComposer.buildSpannedText();
        }

        if (helper.statusView != null) {
            VertexWrapperEntity vertexWrapperEntity = message.getVertexWrapperEntity();
            // The body view is shown only when the vertex has content, and the secondary builder
            // runs only in that case.
            boolean hasContent = VertexHelper.hasContent(vertexWrapperEntity);
            ViewHelper.setVisible(helper.statusView, hasContent);
            if (hasContent) {
                VertexHelper.isShared(vertexWrapperEntity);
                VertexHelper.isProjectOrg(helper.sessionId);
                String messageId = message.getId();
                if (helper.isLoading) {
                    // Not yet read from disk after a fresh sign-in: empty, as SaveVertexUpdateMapTask treats it.
                    app.util2.CollectionUtils.ensureMap(CacheManager.getInstance().vertexUpdateMap).containsKey(messageId);
                }
                VertexHelper.isCreatedByMe(vertexWrapperEntity);
                // Body width is screen width minus 50dp; on a 1080px screen at density 3 that is
                // 1080 - 150 = 930px.
                int screenSpace = AppUtils.INSTANCE.getScreenWidth(helper.context) - AppUtils.INSTANCE.dpToPx(helper.context, 50);
                LogUtils.log(Log.VERBOSE, ChatMessageViewHolder.TAG, StringHelper.concat("updateText: totalWidth=", screenSpace));
                helper.statusView.setTypeface(FontUtils.getInstance().getTypeface(helper.context));
                helper.secondaryRenderer.show(helper.statusView);
                // Unlike the title, the body builder skips the root vertex, is expanded, uses no
                // top padding, is anchored to the add icon view and takes the description size as
                // its start value.
                VertexSpanBuilder textComposer = helper.secondarySpanHelper;
                textComposer.textView = helper.statusView;
                textComposer.depth = screenSpace;
                textComposer.rootEntity = vertexWrapperEntity;
                textComposer.skipRoot = true;
                textComposer.anchorView = helper.arrowView;
                textComposer.expanded = true;
                textComposer.paddingTop = 0;
                textComposer.paddingStart = helper.marginPx;
                textComposer.paddingEnd = helper.widthPx;
                textComposer.originalName = helper.sessionId;
                textComposer.listener = new ChatRenderCallbackSecondary(helper);
                textComposer.buildSpannedText();
            }
        }

        // Route, link and remark sections are hidden on every bind, so nothing left in them by a
        // previously bound message is shown.
        ViewHelper.setVisible(helper.footerLayout, false);
        ViewHelper.setVisible(helper.actionLayout, false);
        ViewHelper.setVisible(helper.bottomLayout, false);
    }
}
