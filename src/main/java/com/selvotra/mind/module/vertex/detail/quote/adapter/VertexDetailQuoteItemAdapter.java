/*
 * Binds quote rows for the vertex detail screen: each item of view type 4 shows an update time, an
 * optional donor avatar and name, a styled title and a dimmed description, with widths derived
 * from the screen width and the measured time text. PopupMenu and VertexSpanBuilder objects are
 * cached per item id in ArrayMaps and reused on every rebind, so convert reassigns builder fields
 * before building text. retryBindTitle and retryBindDesc delay popup binding and give up once
 * released is set. Avatar and name taps leave the adapter as an EventBus post or a router call.
 */
package com.selvotra.mind.module.vertex.detail.quote.adapter;

import android.net.Uri;
import android.text.Spannable;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.quote.model.entity.VertexDetailQuoteItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.avatar.AvatarHelper;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.vertex.cache.VertexHelper;
import app.share.stub.e.EmptyShareModelA;
import app.address.data.AddressBookManager;
import app.project.event.ProjectEvent;
import app.group.member.MemberCacheManager;
import app.navigation.AppRouter;
import app.chat.avatar.GroupAvatarFactory;
import app.menu.operation.ui.PopupMenu;
import project.member.add.util.ProjectMemberUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.util2.ResourceUtils;
import vertex.detail.quote.callback.NoopClickListener;
import vertex.detail.quote.callback.QuoteAdapterCallback;
import vertex.detail.quote.callback.QuoteTextCallback;
import app.text.span.LongClickSpan.LongClickArea;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VertexDetailQuoteItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    /**
     * Holds the first holder bound for each item id; later binds of the same id never replace it,
     * even when a different holder is used.
     */
    public ArrayMap<String, BaseViewHolder> holderById = new ArrayMap<>();
    /**
     * Overwritten on every bind with the pixel width of that row's time text, then subtracted from
     * the donor-name and title widths in the same bind.
     */
    public float titleWidth;
    /**
     * Pixel size applied to the title and passed to its span builder as paddingStart; it stays 0
     * unless assigned from outside, and descTextSize plays the same role for the description.
     */
    public int titleTextSize;
    public int descTextSize;
    /**
     * Passed as paddingEnd to both the title and the description builders.
     */
    public int maxLines;
    /**
     * Extra pixels between description lines, used with a multiplier of 1.
     */
    public int lineSpacing;
    /**
     * PopupMenu per item id for the title and the description, created on the first bind of that
     * id and reused afterwards.
     */
    public ArrayMap<String, PopupMenu> titleHelpers = new ArrayMap<>();
    public ArrayMap<String, PopupMenu> descHelpers = new ArrayMap<>();
    /**
     * Span builders per item id, cached the same way, so state from earlier binds carries over
     * unless convert resets it.
     */
    public ArrayMap<String, VertexSpanBuilder> titleRenderers = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> descRenderers = new ArrayMap<>();
    /**
     * Given to every description builder as its parentEntity.
     */
    public VertexWrapperEntity parentVertex;
    /**
     * When VertexHelper.isProjectId accepts it, donors come from project members and member taps
     * post a ProjectEvent; it is also passed to each builder as originalName.
     */
    public String projectId;
    /**
     * Copied into popup event entities and into each bound helper.
     */
    public String sourceId;
    /**
     * Once true, pending retry steps clear the helper's link selection instead of binding it.
     */
    public boolean released;

    /**
     * initAdapter runs only after the base constructor has taken the list.
     */
    public VertexDetailQuoteItemAdapter(List data) {
        super(data);
        initAdapter();
    }

    /**
     * Posts a vertex-clicked event for the common vertex target on the default EventBus; its data
     * is a fastjson string of a PopupMenuVertexWrapperEntity carrying the adapter's sourceId, both
     * entities and isNote, so receivers must parse it back.
     */
    public static void postPopupMenuEvent(VertexDetailQuoteItemAdapter adapter, VertexWrapperEntity vertexEntity,
            VertexWrapperEntity parentEntity, boolean isNote) {
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity menuEntity = new PopupMenuVertexWrapperEntity(adapter.sourceId, vertexEntity,
                parentEntity);
        menuEntity.isNote = isNote;
        event.data = com.alibaba.fastjson.JSON.toJSONString(menuEntity);
        EventBus.getDefault().post(event);
    }

    @Override
    public void addItemTypes() {
        // Only type 4 is registered, and convert binds nothing for any other view type.
        this.addItemType(4,
                R.layout.item_vertex_detail_quote);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object data) {
        var item = (MultiItemEntity) data;
        if (holder.getItemViewType() == 4) {
            var quoteItem = (VertexDetailQuoteItem) item;
            // Only the last row gets the 30 size bottom margin; other rows get the 0 size
            // explicitly, because a recycled holder may still carry the margin from an earlier
            // last row.
            var isLast = holder.getAdapterPosition() == getItemCount() - 1;
            var offsetBottom = (int) (isLast
                    ? ResourceUtils.getDimension(R.dimen.common_size_30)
                    : ResourceUtils.getDimension(R.dimen.common_size_0));
            ViewHelper.setBottomMargin(holder.itemView, offsetBottom);
            if (!holderById.containsKey(quoteItem.id)) {
                holderById.put(quoteItem.id, holder);
            }
            var shareDescView = (TextView) holder.getView(
                    R.id.item_vertex_detail_quote_share_desc);
            // The share description is hidden on every bind.
            ViewHelper.setVisible(shareDescView, false);
            holder.setText(R.id.item_vertex_detail_quote_time, quoteItem.updateTimeDesc);
            var timeView = (TextView) holder.getView(R.id.item_vertex_detail_quote_time);
            // Measured before any width math below, all of which reads titleWidth.
            titleWidth = timeView.getPaint().measureText(quoteItem.updateTimeDesc);
            var vertexWrapperEntity = quoteItem.vertexWrapperEntity;
            boolean releasedToWorld = VertexHelper.isWrapperSharedToOthers(
                    vertexWrapperEntity);
            // The time text's top offset uses the 15 size on project screens or for shared
            // vertices, and the 13 size otherwise.
            var offsetTop = (int) (ResourceUtils.getDimension((
                    (VertexHelper.isProjectId(projectId)
                            || releasedToWorld)
                            ? R.dimen.common_size_15
                            : R.dimen.common_size_13)));
            var timeParams = (ViewGroup.MarginLayoutParams)
                    timeView.getLayoutParams();
            timeParams.topMargin = offsetTop;
            timeView.setLayoutParams(timeParams);
            var donorAvatar = (ImageView) holder.getView(
                    R.id.item_vertex_detail_quote_donor_avatar);
            var donorName = (TextView) holder.getView(
                    R.id.item_vertex_detail_quote_donor_desc);
            var entity = quoteItem.vertexWrapperEntity;
            var shareToOthers2 = VertexHelper.isWrapperSharedToOthers(
                    entity);
            var isProject2 = VertexHelper.isProjectId(projectId);
            var isSpecialName2 = VertexHelper.isSpecialName(entity);
            // For example, a shared vertex outside a project shows the donor row, while an
            // unshared special-name vertex in a project hides it.
            var showDonor = (isProject2 && !isSpecialName2) || shareToOthers2;
            ViewHelper.setVisible(donorAvatar, showDonor);
            ViewHelper.setVisible(donorName, showDonor);
            if (showDonor) {
                String donorNickName;
                // In a project, donor data comes from the project member list, and non-members get
                // the placeholder name color here and a half-transparent avatar in bindAvatar.
                if (isProject2) {
                    var member = ProjectMemberUtils.findProjectMemberItem(
                            projectId, entity.creator);
                    boolean isMember = MemberCacheManager.isMember(projectId,
                            entity.creator);
                    bindAvatar(donorAvatar, donorName,
                            ProjectMemberUtils.toAddressBookEntity(member),
                            isMember);
                    // member is read directly, so findProjectMemberItem must return an item for
                    // the creator.
                    donorNickName = member.name;
                    donorName.setTextColor(ResourceUtils.getColor(
                            isMember
                                    ? R.color.common_color_label_medium_grey
                                    : R.color.common_color_label_placeholder));
                } else {
                    // Outside a project the creator is looked up in the address book and always
                    // bound as a member, so the avatar stays fully opaque.
                    var addressBookEntity = AddressBookManager.getInstance()
                            .getAddressBookById(entity.creator);
                    LogUtils.log(Log.DEBUG,
                            "VertexDetailQuoteItemAdapter",
                            "updateTvShareInfo: addressBookEntity="
                                    + addressBookEntity + " vertexWrapperEntity"
                                    + ".creator=" + entity.creator);
                    bindAvatar(donorAvatar, donorName, addressBookEntity, true);
                    donorNickName = AppUtils.CollectionUtils.getDisplayName(
                            addressBookEntity);
                }
                donorName.setText(donorNickName);
                // For example, on a 1080 px screen with dp2px(112) giving 336 and a time width of
                // 120.4 px: 1080 − 336 − 120.4 = 623.6, rounded up to a 624 px maximum name width.
                donorName.setMaxWidth((int) Math.ceil(
                        AppUtils.CollectionUtils.getScreenWidth(
                                mContext) - AppUtils.CollectionUtils.dp2px(mContext, 112) - titleWidth));
            }
            var titleText = (TextView) holder.getView(
                    R.id.item_vertex_detail_quote_title);
            // title start
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            var entity2 = quoteItem.vertexWrapperEntity;
            var redDot = holder.getView(R.id.item_vertex_detail_quote_red_dot);
            var shareOthers = VertexHelper.isWrapperSharedToOthers(
                    entity2);
            var isProject = VertexHelper.isProjectId(projectId);
            var isSpecialName = VertexHelper.isSpecialName(entity2);
            ViewHelper.setVisible(redDot, false);

            // The same donor condition picks 50 dp when the donor row shows and 80 dp otherwise;
            // with dp2px(50) giving 150 and the figures above, 1080 − 150 − 120.4 = 809.6, rounded
            // up to 810.
            int totalWidth = (int) Math.ceil(AppUtils.CollectionUtils.getScreenWidth(
                    mContext) - AppUtils.CollectionUtils.dp2px(mContext, (
                    (isProject
                            && !isSpecialName)
                            || shareOthers) ? 50 : 80) - titleWidth);
            LogUtils.log(Log.VERBOSE, "VertexDetailQuoteItemAdapter",
                    "updateDisplayTitle: totalWidth=" + totalWidth);

            int offsetStart2 = AppUtils.CollectionUtils.dp2px(mContext, 9);
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
            layoutParams.leftMargin = offsetStart2;
            titleText.setLayoutParams(layoutParams);

            // The title sits 45 dp from the top when the donor row shows and 9 dp otherwise; its
            // left margin is 9 dp either way.
            int topMargin = AppUtils.CollectionUtils.dp2px(mContext,
                    (isProject && !isSpecialName) || shareOthers
                            ? 45 : 9);
            var topParams =
                    (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
            topParams.topMargin = topMargin;
            titleText.setLayoutParams(topParams);
            //字体设置相关
            var typeface = FontUtils.getInstance()
                    .loadIconTypeface(mContext);
            // The icon typeface is loaded on each bind and set on both the title and the
            // description.
            titleText.setTypeface(typeface);
            PopupMenu titleHelper;
            // The cached helper keeps its state across rebinds of the same id, and show is called
            // on each bind with this holder's title view.
            if (!titleHelpers.containsKey(quoteItem.id)) {
                titleHelper =
                        new PopupMenu();
                titleHelpers.put(quoteItem.id, titleHelper);
            } else {
                titleHelper = titleHelpers.get(quoteItem.id);
            }
            titleHelper.show(titleText);
            // A new QuoteTextCallback is built around this adapter and the title helper on each
            // bind, and it replaces the builder's earlier listener.
            QuoteTextCallback callback = new QuoteTextCallback(this,
                    titleHelper);
            VertexSpanBuilder vertexSpanBuilder;
            if (!titleRenderers.containsKey(quoteItem.id)) {
                vertexSpanBuilder = new VertexSpanBuilder.Factory(
                        mContext).create();
                titleRenderers.put(quoteItem.id, vertexSpanBuilder);
            } else {
                vertexSpanBuilder = titleRenderers.get(quoteItem.id);
            }

            // Because the builder is cached, every field it should read is reset before
            // buildSpannedText; any field not assigned here keeps its value from an earlier bind
            // of the same id.
            vertexSpanBuilder.textView = titleText;
            vertexSpanBuilder.depth = totalWidth;
            vertexSpanBuilder.rootEntity = quoteItem.vertexWrapperEntity;
            vertexSpanBuilder.hideChildren = true;
            vertexSpanBuilder.paddingTop = 1;
            vertexSpanBuilder.paddingStart = titleTextSize;
            vertexSpanBuilder.paddingEnd = maxLines;
            vertexSpanBuilder.originalName = projectId;
            vertexSpanBuilder.listener = callback;
            vertexSpanBuilder.hideNotes = true;
            vertexSpanBuilder.buildSpannedText();
            // title end
            // 设置tvDesc差异化信息、字体大小、间距 start
            var tvDesc = (TextView) holder.getView(
                    R.id.item_vertex_detail_quote_desc);
            // With a multiplier of 1, line height is the normal height plus lineSpacing pixels.
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
            tvDesc.setLineSpacing(lineSpacing, 1);
            // The description width is the screen minus 50 dp, with no titleWidth subtracted.
            int maxWidth = AppUtils.CollectionUtils.getScreenWidth(
                    mContext) - AppUtils.CollectionUtils.dp2px(mContext, 50);

            typeface = FontUtils.getInstance().loadIconTypeface(mContext);
            tvDesc.setTypeface(typeface);


            PopupMenu descHelper;
            if (!descHelpers.containsKey(quoteItem.id)) {
                descHelper =
                        new PopupMenu();
                descHelpers.put(quoteItem.id, descHelper);
            } else {
                descHelper = descHelpers.get(quoteItem.id);
            }

            descHelper.show(tvDesc);
            // The helper's parentEntity is the row's own vertex, while the description builder
            // below gets the adapter's parentVertex.
            descHelper.parentEntity = quoteItem.vertexWrapperEntity;
            QuoteAdapterCallback descLinkCallback = new QuoteAdapterCallback(
                    this, descHelper);
            VertexSpanBuilder renderer;
            if (!descRenderers.containsKey(quoteItem.id)) {
                renderer = new VertexSpanBuilder.Factory(
                        mContext).create();
                descRenderers.put(quoteItem.id, renderer);
            } else {
                renderer = descRenderers.get(quoteItem.id);
            }

            // Unlike the title builder, this one sets skipRoot and dimmed, uses the adapter's
            // parentVertex and takes the wider maxWidth as depth.
            renderer.textView = tvDesc;
            renderer.depth = maxWidth;
            renderer.rootEntity = quoteItem.vertexWrapperEntity;
            renderer.skipRoot = true;
            renderer.parentEntity = this.parentVertex;
            renderer.paddingStart = descTextSize;
            renderer.paddingEnd = maxLines;
            renderer.dimmed = true;
            renderer.originalName = projectId;
            renderer.listener = descLinkCallback;
            renderer.hideNotes = true;
            renderer.buildSpannedText();
            // desc end
            bindItemClickListener(holder);
        }
    }

    // Retries up to 8 times at 50 ms intervals before binding the popup menu, unless released.
    public final void retryBindTitle(
            VertexWrapperEntity vertexEntity,
            VertexWrapperEntity parentEntity,
            Spannable spannable,
            LongClickArea clickArea,
            boolean isSubitem,
            boolean isNote,
            PopupMenu helper,
            int retryCount
    ) {
        // Starting from 0, the call reschedules itself with counts 1 through 8, so binding happens
        // on the ninth call about 400 ms after the first, and every step checks released; a
        // starting count of 8 or more binds at once.
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!released) {
                        retryBindTitle(vertexEntity, parentEntity, spannable,
                                clickArea, isSubitem, isNote, helper, retryCount + 1);
                    } else {
                        // If released while waiting, the link selection is cleared and no further
                        // step is scheduled.
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!this.released) {
                // Title binding leaves the subitem lock off and takes isSubitem and isNote from
                // the caller; the helper is always read-only and carries the adapter's sourceId.
                helper.vertexEntity = vertexEntity;
                helper.parentEntity = parentEntity;
                helper.isSubitemLocked = false;
                helper.isSubitem = isSubitem;
                helper.isNote = isNote;
                helper.isReadOnly = true;
                helper.sourceId = sourceId;
                helper.updateOperationList(clickArea);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    /**
     * Uses the same schedule as retryBindTitle, but the bound helper is locked to subitems and its
     * parentEntity is left as convert set it, the row's own vertex.
     */
    public final void retryBindDesc(
            VertexWrapperEntity vertexEntity,
            Spannable spannable,
            LongClickArea clickArea,
            PopupMenu helper,
            int retryCount
    ) {
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!released) {
                        retryBindDesc(vertexEntity, spannable, clickArea, helper, retryCount + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!released) {
                helper.vertexEntity = vertexEntity;
                helper.isSubitemLocked = true;
                helper.isReadOnly = true;
                helper.sourceId = sourceId;
                helper.updateOperationList(clickArea);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    /**
     * Replaces any click listener left on a recycled item view with the shared NoopClickListener
     * instance.
     */
    public final void bindItemClickListener(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(NoopClickListener.INSTANCE);
    }

    /**
     * member must be non-null, since its color, name and head URL are read directly.
     */
    public final void bindAvatar(
            ImageView donorAvatar,
            TextView donorName,
            AddressBookEntity member,
            boolean isMember
    ) {
        String donorColor = member.color;
        String name = member.name;
        String avatarUrl = member.headUrl;
        final int finalSize = (int) ResourceUtils.getDimension(R.dimen.common_size_24);
        final int innerSize = (int) ResourceUtils.getDimension(R.dimen.common_size_13);
        final int slotSize = GroupAvatarFactory.SLOT_SIZE_FULL;
        // The tinted avatar, built from color and name at the 24 outer and 13 inner sizes, is set
        // first so the view shows something at once; a non-blank head URL then loads through
        // Glide, circle-cropped, into the same view.
        var avatar = AvatarHelper.createTintedAvatar(donorColor, name, finalSize, innerSize);
        donorAvatar.setImageDrawable(avatar);
        if (!StringUtils.isBlank(avatarUrl)) {
            Uri uri = Uri.parse(avatarUrl);
            AppUtils.CollectionUtils.glideWith(mContext).load(uri)
                    .circleCrop().into(donorAvatar);
        }

        // The avatar and the name run the same member action; each listener captures this member,
        // so every bind replaces them with listeners for the current donor.
        donorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMemberEvent(VertexDetailQuoteItemAdapter.this, member);
            }
        });
        donorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMemberEvent(VertexDetailQuoteItemAdapter.this, member);
            }
        });
        // Alpha is set in both cases because a recycled view keeps the alpha of the row it last
        // showed.
        if (isMember) {
            donorAvatar.setAlpha(1);
        } else {
            donorAvatar.setAlpha(0.5f);
        }
    }

    public static void postMemberEvent(VertexDetailQuoteItemAdapter adapter, AddressBookEntity member) {
        // Outside a project, the router opens the user display with two false flags and no event
        // is posted.
        if (!VertexHelper.isProjectId(adapter.projectId)) {
            AppRouter.getInstance().openEdgeUserDisplay(member, adapter.projectId,
                    false, false);
            return;
        }
        // Inside a project, the member becomes a project member item and is posted on the default
        // EventBus as a fastjson string in a ProjectEvent.
        var item = ProjectMemberUtils.toProjectMemberItem(
                member, adapter.projectId);
        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        event.type = 122883;
        event.data = com.alibaba.fastjson.JSON.toJSONString(item);
        EventBus.getDefault().post(event);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var holder = super.onCreateViewHolder(parent, viewType);
        // pre-caches the item's child views
        holder.getView(R.id.item_vertex_detail_quote_share_desc);
        holder.getView(R.id.item_vertex_detail_quote_donor_avatar);
        holder.getView(R.id.item_vertex_detail_quote_donor_desc);
        holder.getView(R.id.item_vertex_detail_quote_red_dot);
        holder.getView(R.id.item_vertex_detail_quote_title);
        holder.getView(R.id.item_vertex_detail_quote_desc);
        holder.getView(R.id.item_vertex_detail_quote_time);
        holder.getView(R.id.item_vertex_detail_quote_more_icon);
        return holder;
    }

    public void setOnRecyclerItemClickListener(
            OnRecyclerItemClickListener onRecyclerItemClickListener) {

    }
}
