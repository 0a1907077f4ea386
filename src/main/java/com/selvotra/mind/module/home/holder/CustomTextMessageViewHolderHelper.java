/*
 * Binds one chat message, whose content is a VertexWrapperEntity, into a bubble view. The owning
 * holder fills the public view fields and the adapter, then calls bind for each message. bind runs
 * its update steps in a fixed order, because the share description and share time steps store
 * measured text widths in fields that the donor, title and bubble-width steps read later. Title
 * and body text are rendered through ClickableSpanHelper. Taps and long presses on spans become
 * EventBus events or popup menus, but only while neither this helper nor the adapter reports the
 * list as scrolling; long presses are confirmed by repeated delayed checks before a popup shows.
 */
package com.selvotra.mind.module.home.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeClickSpan;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeLinkMovementMethod;
import com.selvotra.common.mvx.GlideApp;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.utils.DateFormatUtils;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import com.selvotra.data.center.address.book.utils.AddressBookManager;
import com.selvotra.data.center.personalinfo.avatar.utils.PersonalInfoAvatarHelper;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.utils.PopupMenuHelper;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.mind.module.utils.TextComposeHelper;
import com.selvotra.mind.module.vertex.utils.VertexHelper;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.LogUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CustomTextMessageViewHolderHelper {

    private static final String TAG = CustomTextMessageViewHolderHelper.class.getSimpleName();

    /**
     * Public view and collaborator fields are assigned by the owning holder. bind dereferences
     * customMessageListAdapter, bubbleContainer, moreIcon, messageTitle, text and bubble without
     * null checks, so these must be set before the first bind; the scroll checks also need the
     * adapter.
     */
    public Context context;
    public boolean isReceive;
    public Payload payload;
    public CustomMessageListAdapter customMessageListAdapter;
    public ConstraintLayout bubbleContainer;
    public ImageView moreIcon;
    public RoundedImageView donorAvatar;
    public AwesomeAlignTextView donorAvatarDesc;
    public TextView messageTitle;
    public View verticalLine;
    public TextView donorDesc;
    public TextView shareDesc;
    public TextView shareTime;
    public ConstraintLayout bubble;
    public TextView text;
    /**
     * The title and the body each get their own popup helper and span helper, so each view keeps
     * its own selection and popup state; removeAllSelection dismisses both popups.
     */
    private PopupMenuHelper popupMenuHelperForTitle;
    private PopupMenuHelper popupMenuHelperForDesc;
    private ClickableSpanHelper clickableSpanHelperForTitle;
    private ClickableSpanHelper clickableSpanHelperForDesc;
    /**
     * Measured pixel widths of the share time and share description strings, written by
     * updateShareTime and updateShareDesc. Later bind steps read them to size the title, the donor
     * name and the bubble.
     */
    private float shareTimeStrWidth;
    private float shareDescStrWidth;

    /**
     * Pixel sizes copied from the adapter on every bind, so a font-size change in the adapter
     * takes effect at the next bind.
     */
    private int titleSize;
    private int descSize;
    private int donorDescSize;
    private int lineSpacingExtra;

    /**
     * Line limit for the body text, handed to the body span helper; it stays 0 until setMaxLines
     * is called.
     */
    private int maxLines;

    /**
     * Only this helper's own scroll flag; isMessageListScrollingInternal ORs it with the adapter's
     * flag.
     */
    private boolean isMessageListScrolling;

    /**
     * Called with the list's scroll state. Whenever either flag reports scrolling, every text
     * selection and open popup is cleared, so none remains while rows move.
     */
    public void setIsMessageListScrolling(boolean isMessageListScrolling) {
        this.isMessageListScrolling = isMessageListScrolling;
        Log.i(TAG, "setIsMessageListScrolling: isMessageListScrollingInternal=" + isMessageListScrollingInternal() + " hashCode=" + hashCode());
        if (isMessageListScrollingInternal()) {
            removeAllSelection();
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * True when this helper's flag or the adapter's shared flag says scrolling. Each span click
     * and long-press path checks it before acting.
     */
    private boolean isMessageListScrollingInternal() {
        boolean messageListScrolling = customMessageListAdapter.isMessageListScrolling();
        Log.v(TAG, "isMessageListScrollingInternal: isMessageListScrolling=" + isMessageListScrolling + " messageListScrolling=" + messageListScrolling + " hashCode=" + hashCode());
        return isMessageListScrolling || messageListScrolling;
    }

    public CustomTextMessageViewHolderHelper(Context context) {
        this.context = context;
        popupMenuHelperForTitle = new PopupMenuHelper();
        popupMenuHelperForDesc = new PopupMenuHelper();
        clickableSpanHelperForTitle = new ClickableSpanHelper.Builder(context)
                .build();
        clickableSpanHelperForDesc = new ClickableSpanHelper.Builder(context)
                .build();
    }

    /**
     * Only an AwesomeLinkMovementMethod is asked to drop its selection; any other movement method,
     * or none, leaves the view untouched.
     */
    private void removeSelection(TextView textView) {
        MovementMethod movementMethod = textView.getMovementMethod();
        if (!(movementMethod instanceof AwesomeLinkMovementMethod)) return;
        AwesomeLinkMovementMethod awesomeLinkMovementMethod = (AwesomeLinkMovementMethod) movementMethod;
        awesomeLinkMovementMethod.removeSelection();
    }

    /**
     * The views are null-checked because the holder may not have assigned them; the popups are
     * dismissed in every case.
     */
    public void removeAllSelection() {
        if (shareDesc != null) {
            removeSelection(shareDesc);
        }
        if (messageTitle != null) {
            removeSelection(messageTitle);
        }
        if (text != null) {
            removeSelection(text);
        }
        popupMenuHelperForTitle.dismiss();
        popupMenuHelperForDesc.dismiss();
    }

    /**
     * Order matters. updateTextSizeByFontSpec runs before the title and body steps that pass
     * titleSize and descSize to the span helpers. updateShareDesc and updateShareTime run before
     * updateDonorInfo, updateMessageTitle and updateBubble, which read shareDescStrWidth and
     * shareTimeStrWidth. updateBubble runs last because it measures title and donor name text that
     * is already set.
     */
    public void bind(final Message data) {
        setBubbleContainerListener(data);
        updateTextSizeByFontSpec();
        setMoreIconListener(data);
        updateVerticalLine(data);
        updateShareDesc(data);
        updateShareTime(data);
        updateDonorInfo(data);
        updateMessageTitle(data);
        updateText(data);
        updateBubble(data);
    }

    private void updateTextSizeByFontSpec() {
        this.titleSize = customMessageListAdapter.getTitleSize();
        this.descSize = customMessageListAdapter.getDescSize();
        this.donorDescSize = customMessageListAdapter.getDonorDescSize();
        this.lineSpacingExtra = customMessageListAdapter.getLineSpacingExtra();
        // COMPLEX_UNIT_PX because the adapter values are used as pixels; a spacing multiplier of 1
        // keeps normal line height and adds only lineSpacingExtra.
        messageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        text.setLineSpacing(lineSpacingExtra, 1);
    }

    /**
     * Sets a minimum bubble width so the title line and the elements beside it fit, capped at the
     * screen width less 32 dp.
     */
    private void updateBubble(Message data) {
        VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();

        boolean isDonee = checkIsDonee(data);
        boolean isDonor = checkIsDonor(data);
        String title = vertexWrapperEntity.name;
        float messageTitleStrWidth = messageTitle.getPaint().measureText(title);
        // Reserved space beside the title in dp: 43 for a donee, 96 for a donor, 80 otherwise.
        // These match the amounts subtracted in updateMessageTitle.
        int minTitleSpaceDp = 80;
        if (isDonee) {
            minTitleSpaceDp = 43;
        } else if (isDonor) {
            minTitleSpaceDp = 96;
        }
        // Example at density 3 for a donee whose title is 200 px wide: 200 + 18 + 129 = 347 px. A
        // donee's value is then raised to at least the donor name width plus 122 dp (366 px) plus
        // shareTimeStrWidth, and a donor's value grows by the share description width.
        int minLayoutWidth = (int) Math.ceil(messageTitleStrWidth + DensityUtils.dp2px(context, 6) + DensityUtils.dp2px(context, minTitleSpaceDp));
        if (isDonor) {
            minLayoutWidth = (int) Math.ceil(minLayoutWidth + shareDescStrWidth);
        }
        if (isDonee) {
            String str = donorDesc.getText().toString();
            float donorDescStrWith = donorDesc.getPaint().measureText(str);
            minLayoutWidth = Math.max(minLayoutWidth, (int) Math.ceil(donorDescStrWith + DensityUtils.dp2px(context, 74 + 48) + shareTimeStrWidth));
        }

        // Upper bound is the display width minus 16 dp on each side, for example 1080 - 96 = 984
        // px at density 3; any larger computed width is clamped to it.
        int minWidth = Math.round(DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 16 + 16));
        minLayoutWidth = Math.min(minLayoutWidth, minWidth);

        bubble.setMinWidth(minLayoutWidth);
    }

    private boolean checkIsDonee(Message data) {
        return VertexWrapperHelper.checkIsDonee(data.getVertexWrapperEntity());
    }

    private boolean checkIsDonor(Message data) {
        return VertexWrapperHelper.checkIsDonor(data.getVertexWrapperEntity());
    }

    /**
     * The donee flag is handed to ViewHelper.updateViewGone, so the separator's visibility follows
     * whether the message is a donee's.
     */
    private void updateVerticalLine(Message data) {
        if (verticalLine != null) {
            boolean isGone = checkIsDonee(data);
            ViewHelper.updateViewGone(verticalLine, isGone);
        }
    }

    private void updateMessageTitle(Message data) {
        if (messageTitle != null) {
            VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();
            boolean hasText = VertexWrapperHelper.checkHasChild(vertexWrapperEntity);
            int endMargin = (int) AppResUtils.getDimension(hasText ? R.dimen.common_size_0 : R.dimen.common_size_13);
            // When the vertex has children, the title's bottom constraint is cleared so the body
            // text can sit below it. Without children, the title is pinned to the bubble bottom
            // with a common_size_13 margin. The set is cloned from the bubble on every bind, so it
            // replaces whatever the previous message left on this reused layout.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(bubble);
            int titleResId = messageTitle.getId();
            int bottomId = hasText ? text.getId() : ConstraintSet.PARENT_ID;
            if (hasText) {
                constraintSet.clear(titleResId, ConstraintSet.BOTTOM);
            } else {
                constraintSet.connect(titleResId, ConstraintSet.BOTTOM, bottomId, ConstraintSet.BOTTOM, endMargin);
            }
            constraintSet.applyTo(bubble);

            boolean isDonee = checkIsDonee(data);
            boolean isDonor = checkIsDonor(data);
            // Width for the title span layout is the display width minus (reserved dp + 32 dp),
            // and for a donor also minus the share description width. Example at density 3, width
            // 1080, donor with 150 px share text: 1080 - 384 - 150 = 546 px.
            int deduceDpValue = 80 + 32;
            if (isDonee) {
                deduceDpValue = 43 + 32;
            } else if (isDonor) {
                deduceDpValue = 96 + 32;
            }
            int layoutWidth = DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, deduceDpValue);
            if (isDonor) {
                layoutWidth = (int) Math.ceil(layoutWidth - shareDescStrWidth);
            }
            LogUtils.vTag(TAG, "updateMessageTitle: totalWidth=" + layoutWidth);

            // Donee bubbles give the title a 14 dp left and 45 dp top margin; other messages use 0
            // and 13 dp.
            int paddingLeft = isDonee ? 14 : 0;
            ViewHelper.updateMarginLeft(messageTitle, DensityUtils.dp2px(context, paddingLeft));
            int paddingTop = isDonee ? 45 : 13;
            ViewHelper.updateMarginTop(messageTitle, DensityUtils.dp2px(context, paddingTop));
            messageTitle.setTypeface(FontUtils.getInstance().getTypefaceIconFont(context));

            // Re-initialised on every bind against the current title view.
            popupMenuHelperForTitle.init(messageTitle);

            // The title helper is limited to one line and built with setExcludeChildren(true); the
            // body helper uses setExcludeSelf(true), so both views are configured from the same
            // entity in different ways.
            clickableSpanHelperForTitle.setTextView(messageTitle)
                    .setLayoutWidth(layoutWidth)
                    .setVertexWrapperEntity(vertexWrapperEntity)
                    .setExcludeChildren(true)
                    .setMaxLines(1)
                    .setContentSize(titleSize)
                    .setDescSize(donorDescSize)
                    .setOnVertexSpanClickListener(new ClickableSpanHelper.OnVertexSpanClickListener() {
                        // While scrolling, a long press only drops its selection. Otherwise it
                        // enters the delayed confirmation loop instead of showing a popup at once.
                        @Override
                        public void onSpanLongClick(VertexWrapperEntity longClickedVertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, Spannable spannable, AwesomeClickSpan.LongClickArea longClickArea, boolean isSelectAll, boolean isSelectSubItem) {
                            Log.i(TAG, "updateMessageTitle onSpanLongClick: isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                            if (!isMessageListScrollingInternal()) {
                                handleSpanLongClickForTitleWithDelay(longClickedVertexWrapperEntity, spannable, longClickArea, popupMenuHelperForTitle);
                            } else {
                                popupMenuHelperForTitle.removeSelection();
                            }
                        }

                        // A title click posts a VERTEX_CLICKED event with a null parent entity;
                        // the body's click passes its parent.
                        @Override
                        public void onSpanClick(VertexWrapperEntity longClickedVertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, Spannable spannable) {
                            Log.i(TAG, "updateMessageTitle onSpanClick: isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                            if (!isMessageListScrollingInternal()) {
                                postVertexClickedEvent(longClickedVertexWrapperEntity, null);
                            } else {
                                popupMenuHelperForTitle.removeSelection();
                            }
                        }
                    });
            // Applies the configured helper to messageTitle, so every setter above has to run
            // first.
            clickableSpanHelperForTitle.updateClickableSpanToTextView();
        }
    }

    /**
     * Only for a donee message is the date of updateTime formatted, shown and measured.
     * shareTimeStrWidth becomes 0 when the formatter returns null. For other messages the field
     * keeps its earlier value.
     */
    private void updateShareTime(Message data) {
        if (shareTime != null) {
            VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();

            boolean isGone = checkIsDonee(data);
            ViewHelper.updateViewGone(shareTime, isGone);

            String shareTimeStr;
            if (isGone) {
                shareTimeStr = DateFormatUtils.getDateString(vertexWrapperEntity.updateTime);
                shareTime.setText(shareTimeStr);

                shareTimeStrWidth = shareTimeStr == null ? 0 : shareTime.getPaint().measureText(shareTimeStr);

                return;
            }
        }
    }

    /**
     * Posts a share authorization request carrying the whole entity serialized to a JSON string
     * with fastjson.
     */
    private void postVertexShareAuthorizationRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
        Event vertexEvent = new VertexShareEvent();
        vertexEvent.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        vertexEvent.type = VertexShareEvent.TYPE_VERTEX_SHARE_AUTHORIZATION_REQUEST;
        vertexEvent.data = JSON.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(vertexEvent);
    }

    /**
     * Only for a donor message is the share text built, measured and made clickable; donees must
     * then be non-null.
     */
    private void updateShareDesc(Message data) {
        if (shareDesc != null) {
            VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();
            boolean isGone = checkIsDonor(data);
            List<String> donees = vertexWrapperEntity.donees;
            ViewHelper.updateViewGone(shareDesc, isGone);

            if (isGone) {
                // Counts above 99 collapse to "99+". For example, 150 donees gives "99+" and 12
                // gives "12"; the result fills the placeholder in tips_share_desc.
                String sharedUserCount = donees.size() > 99 ? String.format("%s+", 99) : String.valueOf(donees.size());
                String shareDescStr = String.format(AppResUtils.getString(R.string.tips_share_desc), sharedUserCount);
                shareDesc.setText(shareDescStr);
                // For donors, this width is subtracted from the title's layout width and added to
                // the bubble's minimum width.
                shareDescStrWidth = shareDesc.getPaint().measureText(shareDescStr);
                // The listener captures this bind's entity; the next bind that reaches here
                // replaces it.
                shareDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postVertexShareAuthorizationRequestEvent(vertexWrapperEntity);
                    }
                });
            }
        }
    }

    /**
     * For a donee message, fills the donor row from the address book entry of the vertex creator.
     * It shows a placeholder drawable and the first letter of the name, then either a built-in
     * icon or an image loaded by Glide.
     */
    private void updateDonorInfo(Message data) {
        if (donorAvatar != null) {
            VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();

            boolean isGone = checkIsDonee(data);
            ViewHelper.updateViewGone(donorAvatar, isGone);
            ViewHelper.updateViewGone(donorAvatarDesc, isGone);
            ViewHelper.updateViewGone(donorDesc, isGone);

            if (isGone) {
                float donorAvatarCorners = AppResUtils.getDimension(R.dimen.common_size_12);
                donorAvatar.setCorners(
                        donorAvatarCorners,
                        donorAvatarCorners,
                        donorAvatarCorners,
                        donorAvatarCorners);
                // The result is dereferenced below for headUrl, so the creator must resolve to an
                // entry.
                AddressBookEntity addressBookEntity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                LogUtils.dTag(TAG, "updateDonorInfo: addressBookEntity=" + addressBookEntity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                String donorDescStr = AddressBookEntityHelper.getAddressBookName(addressBookEntity);

                // Clearing first cancels any Glide request still pending for this reused view, so
                // an earlier message's avatar cannot arrive after the placeholder.
                GlideApp.with(context).clear(donorAvatar);
                donorAvatar.setImageDrawable(AddressBookEntityHelper.getAddressBookDrawable(addressBookEntity));
                // The initial letter overlays the placeholder; the name must be non-empty for
                // substring(0, 1).
                donorAvatarDesc.setText(donorDescStr.substring(0, 1));
                final String avatarUrl = addressBookEntity.headUrl;
                Log.i(TAG, "updateDonorInfo: avatarUrl=" + avatarUrl);
                if (!StringUtils.isBlank(avatarUrl)) {
                    // A non-zero id means the URL maps to a bundled avatar resource, which is
                    // shown directly with no network load.
                    int iconId = PersonalInfoAvatarHelper.getAvatarIconIdByUrl(avatarUrl);
                    if (iconId != 0) {
                        donorAvatar.setImageResource(iconId);
                    } else {
                        Uri uri = Uri.parse(avatarUrl);
                        GlideApp.with(context)
                                .load(uri)
                                .listener(new RequestListener<Drawable>() {
                                    // Returning false lets Glide apply its default failure
                                    // handling; the initial letter is left in place.
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Once the image arrives, the letter is cleared so it does
                                        // not cover the picture; returning false lets Glide set
                                        // the drawable itself.
                                        donorAvatarDesc.setText("");
                                        return false;
                                    }
                                })
                                .into(donorAvatar);
                    }
                }

                // Caps the donor name width at the display width minus 154 dp minus the share time
                // width. Example at density 3, width 1080, time 120 px: 1080 - 462 - 120 = 498 px.
                int layoutWidth = (int) Math.ceil(DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 32 + 92 + 30) - shareTimeStrWidth);
                LogUtils.vTag(TAG, "updateDonorInfo: totalWidth=" + layoutWidth);

                donorDesc.setMaxWidth(layoutWidth);
                donorDesc.setText(donorDescStr);

                // The avatar and the name open the same destination for this entry.
                donorAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDonorInfoClicked(addressBookEntity);
                    }
                });

                donorDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDonorInfoClicked(addressBookEntity);
                    }
                });
            }
        }
    }

    /**
     * The adapter's caller tag picks the route. "tag_home_activity" opens the edge user display,
     * and any other tag opens the address book detail. getCallerTag must be non-null for equals.
     */
    private void handleDonorInfoClicked(AddressBookEntity addressBookEntity) {
        if (customMessageListAdapter.getCallerTag().equals("tag_home_activity")) {
            goToEdgeUserDisplay(addressBookEntity);
        } else {
            goToAddressBookDetail(addressBookEntity);
        }
    }

    /**
     * Both routes pass the entry as a Serializable extra under the same key,
     * data_address_book_entity.
     */
    private void goToEdgeUserDisplay(AddressBookEntity addressBookEntity) {
        ARouter.getInstance()
                .build("/edge/user/display")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .navigation();
    }

    private void goToAddressBookDetail(AddressBookEntity addressBookEntity) {
        ARouter.getInstance()
                .build("/mine/address/book/detail")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .navigation();
    }

    /**
     * The body is filled only when the vertex has children; the flag named isGone is true in
     * exactly that case.
     */
    private void updateText(Message data) {
        if (text != null) {
            VertexWrapperEntity vertexWrapperEntity = data.getVertexWrapperEntity();

            boolean isGone = VertexWrapperHelper.checkHasChild(vertexWrapperEntity);
            ViewHelper.updateViewGone(text, isGone);

            if (isGone) {
                boolean isDonee = checkIsDonee(data);
                // The width deduction in dp is 45 normally or 59 for a donee, plus 13 more, and
                // then TextComposeHelper.LAYOUT_WIDTH_DELTA is added back. Example at density 3,
                // width 1080, not a donee: 58 dp = 174 px, giving 906 px plus the delta.
                int deduceDpValue = 13 + 32;
                if (isDonee) {
                    deduceDpValue = 27 + 32;
                }
                deduceDpValue += 13;
                int layoutWidth = DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, deduceDpValue) + TextComposeHelper.LAYOUT_WIDTH_DELTA;
                LogUtils.vTag(TAG, "updateText: totalWidth=" + layoutWidth);

                // Donee bubbles indent the body 14 dp, the same as the title.
                int paddingLeft = isDonee ? 14 : 0;
                ViewHelper.updateMarginLeft(text, DensityUtils.dp2px(context, paddingLeft));
                text.setTypeface(FontUtils.getInstance().getTypefaceIconFont(context));

                popupMenuHelperForDesc.init(text);

                // Built from the same entity as the title, but with setExcludeSelf(true) and the
                // maxLines set by the caller.
                clickableSpanHelperForDesc.setTextView(text)
                        .setLayoutWidth(layoutWidth)
                        .setVertexWrapperEntity(vertexWrapperEntity)
                        .setExcludeSelf(true)
                        .setMaxLines(maxLines)
                        .setContentSize(descSize)
                        .setDescSize(donorDescSize)
                        .setOnVertexSpanClickListener(new ClickableSpanHelper.OnVertexSpanClickListener() {
                            // The body's long press also forwards the parent entity and the
                            // sub-item flag into the confirmation loop.
                            @Override
                            public void onSpanLongClick(VertexWrapperEntity longClickedVertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, Spannable spannable, AwesomeClickSpan.LongClickArea longClickArea, boolean isSelectAll, boolean isSelectSubItem) {
                                Log.i(TAG, "updateText onSpanLongClick: isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                                if (!isMessageListScrollingInternal()) {
                                    handleSpanLongClickForDescWithDelay(longClickedVertexWrapperEntity, parentVertexWrapperEntity, spannable, longClickArea, isSelectSubItem, popupMenuHelperForDesc);
                                } else {
                                    popupMenuHelperForDesc.removeSelection();
                                }
                            }

                            @Override
                            public void onSpanClick(VertexWrapperEntity longClickedVertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, Spannable spannable) {
                                Log.i(TAG, "updateText onSpanClick: isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                                if (!isMessageListScrollingInternal()) {
                                    postVertexClickedEvent(longClickedVertexWrapperEntity, parentVertexWrapperEntity);
                                } else {
                                    popupMenuHelperForDesc.removeSelection();
                                }
                            }
                        });
                clickableSpanHelperForDesc.updateClickableSpanToTextView();
            }
        }
    }

    private void setBubbleContainerListener(final Message data) {
        bubbleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG, "setBubbleContainerListener: 00==");
                postCommonHideKeyboardRequestEvent();
            }
        });
    }

    /**
     * The chain string is computed when the icon is tapped and posted with the entity as an
     * edge-more-operation request.
     */
    private void setMoreIconListener(final Message data) {
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v(TAG, "setMoreIconListener: 00==");
                String pureVertexChain = VertexHelper.getPureVertexChain(data.getVertexWrapperEntity());
                postVertexEdgeMoreOperationRequestEvent(data.getVertexWrapperEntity(), pureVertexChain);
            }
        });
    }

    /**
     * Starts the confirmation loop at count 0.
     */
    private void handleSpanLongClickForTitleWithDelay(final VertexWrapperEntity longClickedVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea, final PopupMenuHelper popupMenuHelper) {
        handleSpanLongClickForTitleWithDelay(longClickedVertexWrapperEntity, spannable, longClickArea, popupMenuHelper, 0);
    }

    // Re-checks the scrolling state a few times at short intervals before showing the popup menu
    private void handleSpanLongClickForTitleWithDelay(final VertexWrapperEntity longClickedVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea, final PopupMenuHelper popupMenuHelper, int checkCount) {
        Log.v(TAG, "handleSpanLongClickForTitleWithDelay: isMessageListScrollingInternal=" + isMessageListScrollingInternal() + " checkCount=" + checkCount);
        // Counts 0 to 7 each schedule a recheck 50 ms later on the UI thread, so at least 8 × 50 =
        // 400 ms pass before a popup. If any check sees scrolling, the selection is removed and
        // the loop stops. At count 8, a final check either shows the popup or removes the
        // selection.
        if (checkCount < 8) {
            RxjavaUtil.doInUIThreadDelay(new UITask<Void>() {
                @Override
                public void doInUIThread() {
                    Log.i(TAG, "handleSpanLongClickForTitleWithDelay: 00 isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                    if (!isMessageListScrollingInternal()) {
                        handleSpanLongClickForTitleWithDelay(longClickedVertexWrapperEntity, spannable, longClickArea, popupMenuHelper, checkCount + 1);
                    } else {
                        popupMenuHelper.removeSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            Log.w(TAG, "handleSpanLongClickForTitleWithDelay: 11 isMessageListScrollingInternal=" + isMessageListScrollingInternal());
            if (!isMessageListScrollingInternal()) {
                handleSpanLongClickForTitle(longClickedVertexWrapperEntity, spannable, longClickArea);
            } else {
                popupMenuHelper.removeSelection();
            }
        }
    }

    /**
     * Loads the title popup's public fields with the pressed entity, the spannable and the caller
     * tag and marks it as a title, then shows it at the long-click area.
     */
    private void handleSpanLongClickForTitle(final VertexWrapperEntity longClickedVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea) {
        popupMenuHelperForTitle.mLongClickedVertexWrapperEntity = longClickedVertexWrapperEntity;
        popupMenuHelperForTitle.mIsTitle = true;
        popupMenuHelperForTitle.mSpannable = spannable;
        popupMenuHelperForTitle.mCallerTag = getTag();
        popupMenuHelperForTitle.show(longClickArea);
    }

    private void handleSpanLongClickForDescWithDelay(final VertexWrapperEntity longClickedVertexWrapperEntity, final VertexWrapperEntity parentVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea, final boolean isSubItem, final PopupMenuHelper popupMenuHelper) {
        handleSpanLongClickForDescWithDelay(longClickedVertexWrapperEntity, parentVertexWrapperEntity, spannable, longClickArea, isSubItem, popupMenuHelper, 0);
    }

    // Re-checks the scrolling state a few times at short intervals before showing the popup menu
    private void handleSpanLongClickForDescWithDelay(final VertexWrapperEntity longClickedVertexWrapperEntity, final VertexWrapperEntity parentVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea, final boolean isSubItem, final PopupMenuHelper popupMenuHelper, int checkCount) {
        Log.v(TAG, "handleSpanLongClickForDescWithDelay: isMessageListScrollingInternal=" + isMessageListScrollingInternal() + " checkCount=" + checkCount + " hashCode=" + hashCode());
        // Same loop as the title version: eight 50 ms rechecks, then a final check. Scrolling at
        // any point removes the selection.
        if (checkCount < 8) {
            RxjavaUtil.doInUIThreadDelay(new UITask<Void>() {
                @Override
                public void doInUIThread() {
                    Log.i(TAG, "handleSpanLongClickForDescWithDelay: 00 isMessageListScrollingInternal=" + isMessageListScrollingInternal());
                    if (!isMessageListScrollingInternal()) {
                        handleSpanLongClickForDescWithDelay(longClickedVertexWrapperEntity, parentVertexWrapperEntity, spannable, longClickArea, isSubItem, popupMenuHelper, checkCount + 1);
                    } else {
                        popupMenuHelper.removeSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            Log.w(TAG, "handleSpanLongClickForDescWithDelay: 11 isMessageListScrollingInternal=" + isMessageListScrollingInternal());
            if (!isMessageListScrollingInternal()) {
                handleSpanLongClickForDesc(longClickedVertexWrapperEntity, parentVertexWrapperEntity, spannable, longClickArea, isSubItem);
            } else {
                popupMenuHelper.removeSelection();
            }
        }
    }

    /**
     * Same as the title version, plus the parent entity and the sub-item flag, with mIsTitle
     * false.
     */
    private void handleSpanLongClickForDesc(final VertexWrapperEntity longClickedVertexWrapperEntity, final VertexWrapperEntity parentVertexWrapperEntity, final Spannable spannable, final AwesomeClickSpan.LongClickArea longClickArea, final boolean isSubItem) {
        popupMenuHelperForDesc.mLongClickedVertexWrapperEntity = longClickedVertexWrapperEntity;
        popupMenuHelperForDesc.mParentVertexWrapperEntity = parentVertexWrapperEntity;
        popupMenuHelperForDesc.mIsTitle = false;
        popupMenuHelperForDesc.mIsSubitem = isSubItem;
        popupMenuHelperForDesc.mSpannable = spannable;
        popupMenuHelperForDesc.mCallerTag = getTag();
        popupMenuHelperForDesc.show(longClickArea);
    }

    /**
     * Wraps the entity, its parent (null for title clicks) and the caller tag in a
     * PopupMenuVertexWrapperEntity and posts it as JSON.
     */
    private void postVertexClickedEvent(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity) {
        Event vertexEvent = new VertexEvent();
        vertexEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
        vertexEvent.type = VertexEvent.TYPE_VERTEX_CLICKED;
        vertexEvent.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(getTag(), vertexWrapperEntity, parentVertexWrapperEntity));
        EventBus.getDefault().post(vertexEvent);
    }

    /**
     * Uses the same target as span clicks, with type EDGE_MORE_OPERATION_REQUEST and a
     * BottomMenuVertexWrapperEntity payload.
     */
    private void postVertexEdgeMoreOperationRequestEvent(VertexWrapperEntity vertexWrapperEntity, String chain) {
        Event vertexEvent = new VertexEvent();
        vertexEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
        vertexEvent.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        vertexEvent.data = JSON.toJSONString(new BottomMenuVertexWrapperEntity(getTag(), vertexWrapperEntity, chain));
        EventBus.getDefault().post(vertexEvent);
    }

    /**
     * Carries no data; only the target and type identify the request.
     */
    private void postCommonHideKeyboardRequestEvent() {
        Event vertexEvent = new CommonEvent();
        vertexEvent.target = CommonEvent.TARGET_COMMON;
        vertexEvent.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(vertexEvent);
    }

    /**
     * Fixed tag stamped on every popup and posted event from this helper. It is the same literal
     * that handleDonorInfoClicked compares the adapter's caller tag against.
     */
    private String getTag() {
        return "tag_home_activity";
    }

    /**
     * Callback with no arguments, held by Payload.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

    /**
     * Public container whose only field is an OnAvatarClickListener.
     */
    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
    }
}
