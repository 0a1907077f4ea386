/*
 * Binds MainMessageItem rows of view type 4 into a forwarded-message card. Each card has a forward
 * header, an optional creator label for shared or project vertices, a title and description
 * rendered by VertexSpanBuilder, and a project info row. Per-item objects (view holder, title and
 * desc PopupMenu helpers, title and desc span builders) are cached in ArrayMaps keyed by item id,
 * so rebinding the same item reuses them. Listeners, tasks and render callbacks are built with
 * this adapter as an argument. The post*Event methods publish JSON-serialized menu, keyboard and
 * conversation events on the default EventBus. The released flag, set through setReleased, ends
 * the delayed retry loops and tears down cached holders and desc helpers.
 */
package com.selvotra.mind.module.main.message.common.adapter;

import android.graphics.Typeface;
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
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import project.member.add.util.ProjectMemberUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util2.ResourceUtils;
import app.util2.TextTruncateUtils;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.menu.event.MenuEvent;
import app.share.cache.ShareUpdateHelper;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.PrefixTypeMap;
import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.group.cache.PureGroupCache;
import app.message.listener.ClearMovementConsumer;
import app.message.listener.ContactClickListener;
import app.message.listener.DisposeConsumer;
import app.message.listener.VertexDeleteTask;
import app.message.listener.ItemActionClickListener;
import app.message.listener.ItemHolderClickListener;
import app.message.listener.MessageItemClickListener;
import app.message.listener.PostEventClickListener;
import app.message.listener.SpannableRenderCallback;
import app.message.listener.SpannableRenderCallbackWithoutItem;
import app.message.listener.VertexEdgeAppendClickListener;
import app.main.model.base.MainModelBaseTask;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan.LongClickArea;
import app.vertex.list2.VertexNameUtils;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainMessageCommonItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Copied into the popup and bottom menu entities, and used as the helper sourceId in both
     * apply methods.
     */
    public String currentUserId;
    /**
     * Used during binding as the desc span builder's paddingTop.
     */
    public int listType;

    /**
     * Forwarded as includeDeleted to both span builders, as isEditLocked to the popup helpers, and
     * into the bottom menu entity and its full-name text.
     */
    public boolean deleteHistory;
    /**
     * paddingEnd for both the title and the desc span builder.
     */
    public int titleSpacing;
    /**
     * Pixel text size of the title, also used as the title builder's paddingStart.
     */
    public int titleTextSize;
    /**
     * Pixel text size of the description, also used as the desc builder's paddingStart.
     */
    public int descTextSize;
    /**
     * Extra line spacing for the description, applied with a multiplier of 1.
     */
    public int descLineSpacing;
    /**
     * Overwritten on each bind of a foreign item with the measured pixel width of its truncated
     * creator label, so it holds the value from the last such bind.
     */
    public float shareDescWidth;


    /**
     * Only the first holder bound for an item id is stored, and later binds of that id do not
     * replace it. setReleased walks these holders.
     */
    public ArrayMap<String, BaseViewHolder> holderMap = new ArrayMap<>();
    /**
     * One title PopupMenu per item id, created on first bind and reused afterwards.
     */
    public ArrayMap<String, PopupMenu> titleHelperMap = new ArrayMap<>();
    /**
     * One desc PopupMenu per item id; each is disposed when the adapter is released.
     */
    public ArrayMap<String, PopupMenu> descHelperMap = new ArrayMap<>();
    /**
     * One span builder per item id. Every bind reassigns all the fields that are set on it before
     * rebuilding.
     */
    public ArrayMap<String, VertexSpanBuilder> titleBuilderMap = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> descBuilderMap = new ArrayMap<>();
    public String pendingText;
    /**
     * Read by the delayed retry steps and by applyDescWhenReady to decide between applying the
     * menu state and clearing the link selection.
     */
    public boolean released;

    public MainMessageCommonItemAdapter(List data) {
        // The base constructor receives the list first, and init runs afterwards.
        super(data);
        init();
    }

    /**
     * Reads entity.id, so entity must be non-null. The delete task runs immediately only when
     * ShareUpdateHelper reports the id as a foreign edge; otherwise nothing happens.
     */
    public static void postIfIdValid(MainMessageCommonItemAdapter adapter, VertexWrapperEntity entity) {
        if (ShareUpdateHelper.isForeignEdge(entity.id)) {
            RxUtils.runTaskNow(new VertexDeleteTask(adapter, entity));
        }
    }

    /**
     * Posts a vertex-clicked MenuEvent whose data is the JSON of a PopupMenuVertexWrapperEntity
     * built from the adapter's currentUserId, the entity, its parent and the note flag.
     */
    public static void postPopupMenuEvent(MainMessageCommonItemAdapter adapter, VertexWrapperEntity entity,
                                          VertexWrapperEntity parentEntity, boolean isNote) {
        TargetInfo popupMenu = new MenuEvent();
        popupMenu.target = VertexEvent.TARGET_VERTEX_COMMON;
        popupMenu.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity menuEntity = new PopupMenuVertexWrapperEntity(adapter.currentUserId, entity, parentEntity);
        menuEntity.isNote = isNote;
        popupMenu.data = JSON.toJSONString(menuEntity);
        EventBus.getDefault().post(popupMenu);
    }

    /**
     * Only view type 4 gets a layout, so rows of other types have none registered here.
     */
    @Override
    public void registerItemTypes() {
        addItemType(4, R.layout.item_main_message_common);
    }

    /**
     * For type-4 rows, fills in the forward header, the creator label, the title and description
     * spans and the project row, then attaches click listeners. Cached helpers and builders are
     * looked up or created by item id along the way.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) o;
        // Rows of any other view type are left untouched. A type-4 row is assumed to be a
        // MainMessageItem, because the cast would fail otherwise.
        if (holder.getItemViewType() == 4) {
            MainMessageItem item = (MainMessageItem) multiItemEntity;
            int itemMarginTop = (int) ResourceUtils.getDimension(R.dimen.common_size_24);
            ViewHelper.setTopMargin(holder.itemView, itemMarginTop);
            // Runs at the start of every type-4 bind, before any view is changed.
            reset();
            if (!holderMap.containsKey(item.id)) {
                holderMap.put(item.id, holder);
            }

            holder.setText(R.id.item_main_message_forward_desc, item.forwardDesc)
                    .setText(R.id.item_main_message_forward_time, item.forwardTimeDesc);
            // Limits the forward text so it fits beside the time. Maximum width is screen width
            // minus 83dp minus the measured time text, rounded up. Example: 1080px screen, 83dp at
            // density 3 is 249px, time text 120.4px, giving 710.6 and then 711px.
            float measureText = ((TextView) holder.getView(R.id.item_main_message_forward_time)).getPaint().measureText(item.forwardTimeDesc);
            int paddingHorizontal = AppUtils.CollectionUtils.dp2px(mContext, 83);
            float forwardDescWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - paddingHorizontal - measureText;
            int forwardDescWidth2 = (int) Math.ceil(forwardDescWidth);
            ((TextView) holder.getView(R.id.item_main_message_forward_desc)).setMaxWidth(forwardDescWidth2);

            TextView tvShareDesc = holder.getView(R.id.item_main_edge_valid_search_result_share_desc);
            // The share description view is always hidden here.
            ViewHelper.setVisible(tvShareDesc, false);

            ImageView ivAddIcon = holder.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
            TextView tvAddDesc = holder.getView(R.id.item_main_edge_valid_search_result_donor_desc);

            VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
            boolean shareToOthers = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
            String originalName = VertexHelper.resolveGroupKey(vertexWrapperEntity);
            boolean projectItem = VertexHelper.isProjectId(originalName);
            boolean isSpecial = VertexHelper.isSpecialName(vertexWrapperEntity);
            boolean isReadonly = VertexHelper.isSysDaily(vertexWrapperEntity);
            // && binds tighter than ||, so being shared to others is enough on its own. Otherwise
            // the row must be a project item that is neither a special name nor a system daily.
            boolean isForeign = shareToOthers || projectItem && !isSpecial && !isReadonly;
            ViewHelper.setVisible(ivAddIcon, false);
            ViewHelper.setVisible(tvAddDesc, isForeign);
            if (isForeign) {
                String desc;
                AddressBookEntity addressBookEntity;
                // Project items take the member name found by group key and creator id. Other
                // items take the display name of the address book entry for the creator id.
                if (projectItem) {
                    ProjectMemberItem projectMemberItem = ProjectMemberUtils.findProjectMemberItem(originalName, vertexWrapperEntity.creator);
                    desc = projectMemberItem.name;
                    addressBookEntity = ProjectMemberUtils.toAddressBookEntity(projectMemberItem);
                } else {
                    AddressBookEntity entity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                    LogUtils.log(Log.DEBUG, "MainMessageCommonItemAdapter",
                            "updateTvShareInfo: addressBookEntity=" + entity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                    addressBookEntity = entity;
                    desc = AppUtils.CollectionUtils.getDisplayName(addressBookEntity);
                }
                int tvAddDescLength = 4;
                // Cuts the creator name to 4 characters before showing it, and the width of the
                // shortened text is then measured.
                String shareDescSubstring = TextTruncateUtils.truncateByCharCount(desc, tvAddDescLength);
                tvAddDesc.setText(shareDescSubstring);
                shareDescWidth = tvAddDesc.getPaint().measureText(shareDescSubstring);

                // Tapping the creator label gets the resolved contact and the group key.
                ContactClickListener listener = new ContactClickListener(this, addressBookEntity, originalName);
                tvAddDesc.setOnClickListener(listener);
            }

            // The time view is always gone in this card.
            holder.setGone(R.id.item_main_edge_valid_search_result_time, false);

            TextView title = holder.getView(R.id.item_main_edge_valid_search_result_title);
            // COMPLEX_UNIT_PX makes the size exact pixels, matching the pixel values stored in the
            // size fields.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            VertexWrapperEntity vertexEntity = item.vertexWrapperEntity;
            boolean isForeign1 = ShareUpdateHelper.isForeignEdge(vertexEntity.id);
            boolean isSharedToOthers = VertexHelper.isWrapperSharedToOthers(vertexEntity);
            String org = VertexHelper.resolveGroupKey(vertexEntity);
            boolean isProject = VertexHelper.isProjectId(org);
            boolean isSpecial1 = VertexHelper.isSpecialName(vertexEntity);

            // Title width limit is screen width minus 104dp, passed to the title builder as depth.
            // At 1080px and density 3 this gives 1080 - 312 = 768px.
            int maxTitleRight = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 104);
            LogUtils.log(Log.VERBOSE, "MainMessageCommonItemAdapter",
                    "updateDisplayTitle: totalWidth=" + maxTitleRight);

            // Start margin and top margin are each 13dp and are applied in two separate
            // layout-param updates.
            int marginStart = AppUtils.CollectionUtils.dp2px(mContext, 13);
            ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams3.leftMargin = marginStart;
            title.setLayoutParams(layoutParams3);

            int marginTop32 = AppUtils.CollectionUtils.dp2px(mContext, 13);
            ViewGroup.MarginLayoutParams layoutParams4 = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            layoutParams4.topMargin = marginTop32;
            title.setLayoutParams(layoutParams4);

            // Both the title and the description use the icon typeface from FontUtils.
            Typeface typeface = FontUtils.getInstance().loadIconTypeface(mContext);
            title.setTypeface(typeface);
            PopupMenu titleHelper;
            // Creates the title helper on the first bind of this id and reuses it later.
            // show(title) reattaches it to whichever TextView the current holder provides.
            if (!titleHelperMap.containsKey(item.id)) {
                PopupMenu titleHelper1 = new PopupMenu();
                titleHelperMap.put(item.id, titleHelper1);
                titleHelper = titleHelper1;
            } else {
                titleHelper = titleHelperMap.get(item.id);
            }
            titleHelper.show(title);
            // The render callback receives this adapter and the title helper.
            SpannableRenderCallbackWithoutItem titleSpannableRenderCallback = new SpannableRenderCallbackWithoutItem(this, titleHelper);

            VertexSpanBuilder vertexSpanBuilder;
            if (!titleBuilderMap.containsKey(item.id)) {
                vertexSpanBuilder = new VertexSpanBuilder.Factory(mContext).create();
                titleBuilderMap.put(item.id, vertexSpanBuilder);
            } else {
                vertexSpanBuilder = titleBuilderMap.get(item.id);
            }

            String originalName1 = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
            // A cached builder may still point at a recycled view from an earlier bind, so every
            // field is set again before buildSpannedText.
            vertexSpanBuilder.textView = title;
            vertexSpanBuilder.depth = maxTitleRight;
            vertexSpanBuilder.rootEntity = item.vertexWrapperEntity;
            // The title builder sets hideChildren. The desc builder below instead sets skipRoot
            // and anchors to the add icon.
            vertexSpanBuilder.hideChildren = true;
            vertexSpanBuilder.paddingTop = 1;
            vertexSpanBuilder.paddingStart = titleTextSize;
            vertexSpanBuilder.paddingEnd = titleSpacing;
            vertexSpanBuilder.includeDeleted = deleteHistory;
            vertexSpanBuilder.originalName = originalName1;
            vertexSpanBuilder.listener = titleSpannableRenderCallback;
            vertexSpanBuilder.buildSpannedText();


            View addIcon = holder.getView(R.id.item_main_edge_valid_search_result_add_icon);
            TextView desc = holder.getView(R.id.item_main_edge_valid_search_result_desc);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
            desc.setLineSpacing(descLineSpacing, 1);

            // Top margin of the description is 38dp for project items and 10dp otherwise.
            int descMarginTop = VertexHelper.isProjectId(VertexHelper.resolveGroupKey(item.vertexWrapperEntity)) ?
                    38 : 10;
            int i1 = AppUtils.CollectionUtils.dp2px(mContext, descMarginTop);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) desc.getLayoutParams();
            layoutParams1.topMargin = i1;
            desc.setLayoutParams(layoutParams1);

            int paddingStart = 24 + 26;
            // Description width is screen width minus 50dp. At 1080px and density 3 this gives
            // 1080 - 150 = 930px.
            int maxDescWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, paddingStart);

            LogUtils.log(Log.VERBOSE, "MainMessageCommonItemAdapter",
                    "updateDisplayDesc: totalWidth=" + maxDescWidth + " mIsDeleteHistory=" + deleteHistory);

            Typeface typeface1 = FontUtils.getInstance().loadIconTypeface(mContext);
            desc.setTypeface(typeface1);
            // The desc helper is cached per id like the title helper. It also gets the row's
            // vertex as parentEntity on every bind.
            PopupMenu descHelper;
            if (!descHelperMap.containsKey(item.id)) {
                PopupMenu descHelper1 = new PopupMenu();
                descHelperMap.put(item.id, descHelper1);
                descHelper = descHelper1;
            } else {
                descHelper = descHelperMap.get(item.id);
            }
            descHelper.show(desc);
            descHelper.parentEntity = item.vertexWrapperEntity;
            // Unlike the title callback, the desc callback also receives the item itself.
            SpannableRenderCallback descSpannableRenderCallback = new SpannableRenderCallback(this, item, descHelper);
            VertexSpanBuilder descSpanBuilder;
            if (!descBuilderMap.containsKey(item.id)) {
                descSpanBuilder = new VertexSpanBuilder.Factory(mContext).create();
                descBuilderMap.put(item.id, descSpanBuilder);
            } else {
                descSpanBuilder = descBuilderMap.get(item.id);
            }

            String originalName2 = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
            descSpanBuilder.textView = desc;
            descSpanBuilder.depth = maxDescWidth;
            descSpanBuilder.rootEntity = item.vertexWrapperEntity;
            descSpanBuilder.skipRoot = true;
            descSpanBuilder.anchorView = addIcon;
            descSpanBuilder.isAlternate = true;
            int listType = this.listType;
            // The desc builder's paddingTop comes from listType, not from a fixed value.
            descSpanBuilder.paddingTop = listType;
            descSpanBuilder.paddingStart = descTextSize;
            descSpanBuilder.paddingEnd = titleSpacing;
            descSpanBuilder.includeDeleted = deleteHistory;
            descSpanBuilder.originalName = originalName2;
            descSpanBuilder.listener = descSpannableRenderCallback;
            descSpanBuilder.buildSpannedText();




            ImageView ivProjectInfoIcon = holder.getView(R.id.item_main_edge_valid_search_result_project_info_icon);
            TextView tvProjectInfoDesc = holder.getView(R.id.item_main_edge_valid_search_result_project_info_desc);
            String originalName3 = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
            // The project icon and name are shown only when the group key is a project id.
            boolean isProject1 = VertexHelper.isProjectId(originalName3);
            ViewHelper.setVisible(ivProjectInfoIcon, isProject1);
            ViewHelper.setVisible(tvProjectInfoDesc, isProject1);
            if (isProject1) {
                // Project name width is screen width minus 76dp. The name is read from
                // PureGroupCache by group key, so that group must be cached.
                int marginHorizontal = AppUtils.CollectionUtils.dp2px(mContext, 56 + 20);
                tvProjectInfoDesc.setMaxWidth(AppUtils.CollectionUtils.getScreenWidth(mContext) - marginHorizontal);
                tvProjectInfoDesc.setText(PureGroupCache.getInstance().getPureGroup(originalName3).name);
                tvProjectInfoDesc.setTypeface(Typeface.DEFAULT_BOLD);
                // The icon and the name get different listeners, both built from this adapter and
                // the item.
                ivProjectInfoIcon.setOnClickListener(new ItemActionClickListener(this, item));

                tvProjectInfoDesc.setOnClickListener(new MessageItemClickListener(this, item));
            }

            // Route and link containers are gone, while the remark container is only set invisible
            // through setVisible.
            holder.setGone(R.id.item_main_edge_valid_search_result_route_container, false);

            holder.setGone(R.id.item_main_edge_valid_search_result_link_container, false);

            holder.setVisible(R.id.item_main_edge_valid_search_result_remark_container, false);

            // A tap anywhere on the row goes through PostEventClickListener, which gets only the
            // adapter.
            holder.itemView.setOnClickListener(new PostEventClickListener(this));

            View ivMoreIcon = holder.getView(R.id.item_main_edge_valid_search_result_more_icon);
            // Both the more icon and the add icon get the item together with its current holder.
            ivMoreIcon.setOnClickListener(new ItemHolderClickListener(this, item, holder));
            addIcon.setOnClickListener(new VertexEdgeAppendClickListener(this, item, holder));
        }
    }

    /**
     * Builds the vertex full name with the deleteHistory flag. It then posts an
     * edge-more-operation request whose data is the JSON of a BottomMenuVertexWrapperEntity
     * carrying the same flag.
     */
    public final void postBottomMenuEvent(MainMessageItem item) {
        String text = VertexNameUtils.buildFullName(item.vertexWrapperEntity, deleteHistory);
        TargetInfo bottomMenu = new MenuEvent();
        bottomMenu.target = VertexEvent.TARGET_VERTEX_COMMON;
        bottomMenu.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        BottomMenuVertexWrapperEntity entity = new BottomMenuVertexWrapperEntity(currentUserId, item.vertexWrapperEntity, text);
        entity.isDeleteHistory = deleteHistory;
        bottomMenu.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(bottomMenu);
    }

    /**
     * First posts a hide-keyboard request. It then posts a MainModelBaseTask carrying a
     * conversation item built from the row's vertex.
     */
    public final void postConversationEvent(MainMessageItem item) {
        TargetInfo apple = new DetailedTargetInfo();
        apple.target = CommonEvent.TARGET_COMMON;
        apple.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(apple);

        VertexWrapperEntity vertexEntity = item.vertexWrapperEntity;
        ProjectSearchResultItem resultItem = new ProjectSearchResultItem();
        resultItem.org = VertexHelper.resolveGroupKey(vertexEntity);
        // The type prefix runs up to and including the first VertexSpanBuilder.HASH in org. If
        // HASH sits at index 3, substring(0, 4) is used; if it is absent, the whole org string is
        // used. org must be non-null.
        int lastIndex1 = vertexEntity.org.indexOf(VertexSpanBuilder.HASH);
        int lastIndex = lastIndex1 >= 0 && lastIndex1 < vertexEntity.org.length() ?
                ++lastIndex1 : vertexEntity.org.length();
        String typeName = PrefixTypeMap.getTypeName(vertexEntity.org.substring(0, lastIndex));
        if (VertexHelper.isUserIdPrefix(resultItem.org)) {
            CacheManager.getInstance().getUid();
        }
        // Only org and orgType are set on the search result item in this method. The other fields
        // copied below keep whatever ProjectSearchResultItem starts with.
        resultItem.orgType = typeName;
        TargetInfo mainOperation = new MainModelBaseTask();
        mainOperation.target = 106752;
        mainOperation.type = 106513;
        MainConversationItem conversationItem = new MainConversationItem();
        conversationItem.headIcon = resultItem.headIcon;
        conversationItem.headDrawableList = resultItem.headDrawableList;
        conversationItem.headUrlList = resultItem.headUrlList;
        conversationItem.title = resultItem.title;
        conversationItem.desc = resultItem.desc;
        conversationItem.timeDesc = resultItem.timeDesc;
        conversationItem.org = resultItem.org;
        conversationItem.orgType = resultItem.orgType;
        conversationItem.newCount = resultItem.newCount;
        conversationItem.isPin = resultItem.isPin;
        conversationItem.isDnd = resultItem.isDnd;
        conversationItem.isFooter = resultItem.isFooter;
        conversationItem.memberCount = resultItem.memberCount;
        mainOperation.data = JSON.toJSONString(conversationItem);
        EventBus.getDefault().post(mainOperation);
    }

    /**
     * Polls in 50ms steps. While the count is below 8, it reschedules itself with count plus 1,
     * and each step stops and clears the link selection if released. From 0 the helper is updated
     * after 8 delays, about 400ms; from 5, after 3 delays, about 150ms.
     */
    public final void applyWhenReady(VertexWrapperEntity entity, VertexWrapperEntity parentEntity, Spannable spannable, LongClickArea area,
                                     boolean isSubitem, boolean isNote, PopupMenu helper, int elapsedTime) {
        hashCode();
        final int retry = elapsedTime;
        if (retry < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!released) {
                        applyWhenReady(entity, parentEntity, spannable, area, isSubitem, isNote, helper, retry + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50, TimeUnit.MILLISECONDS);
        } else if (!released) {
            // Once the count reaches 8, the helper gets the vertex, its parent and the flags, then
            // rebuilds its operation list for the tapped area.
            helper.vertexEntity = entity;
            helper.parentEntity = parentEntity;
            helper.isSubitemLocked = false;
            helper.isSubitem = isSubitem;
            helper.isNote = isNote;
            helper.sourceId = currentUserId;
            helper.isEditLocked = deleteHistory;
            helper.updateOperationList(area);
        } else {
            helper.clearLinkSelection();
        }
    }

    /**
     * Same 50ms, 8-step polling as applyWhenReady. At the end it locks sub-items and leaves
     * parentEntity, isSubitem and isNote unchanged. The final release check uses the value read
     * when the last call began.
     */
    public final void applyDescWhenReady(VertexWrapperEntity entity, Spannable spannable, LongClickArea area, PopupMenu helper, int expiredTime) {
        boolean invalid = this.released;
        final int retry = expiredTime;
        if (retry < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!released) {
                       applyDescWhenReady(entity, spannable, area, helper, retry + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50, TimeUnit.MILLISECONDS);
        } else if (!invalid) {
            helper.vertexEntity = entity;
            helper.isSubitemLocked = true;
            helper.sourceId = currentUserId;
            helper.isEditLocked = deleteHistory;
            helper.updateOperationList(area);
        } else {
            helper.clearLinkSelection();
        }
    }

    /**
     * Setting true clears movement on every cached holder and disposes every desc helper. Setting
     * false only resets the flag and leaves the maps as they are.
     */
    public void setReleased(boolean released) {
        this.released = released;
        if (released) {
            Stream.of(holderMap).forEach(new ClearMovementConsumer(this));
            Stream.of(descHelperMap).forEach(DisposeConsumer.INSTANCE);
        }
    }

    /**
     * Looks up every child view once so the holder caches it.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        helper.getView(R.id.item_main_message_common_container);
        helper.getView(R.id.item_main_message_forward_container);
        helper.getView(R.id.item_main_message_forward_desc);
        helper.getView(R.id.item_main_message_forward_time);
        helper.getView(R.id.item_main_edge_valid_search_result_container);
        helper.getView(R.id.item_main_edge_valid_search_result_share_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
        helper.getView(R.id.item_main_edge_valid_search_result_donor_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_title);
        helper.getView(R.id.item_main_edge_valid_search_result_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_add_icon);
        helper.getView(R.id.item_main_edge_valid_search_result_time);
        helper.getView(R.id.item_main_edge_valid_search_result_more_icon);
        helper.getView(R.id.item_main_edge_valid_search_result_route_container);
        helper.getView(R.id.item_main_edge_valid_search_result_route_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_link_container);
        helper.getView(R.id.item_main_edge_valid_search_result_link_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_remark_container);
        helper.getView(R.id.item_main_edge_valid_search_result_remark_desc);
        helper.getView(R.id.item_main_edge_valid_search_result_project_info_icon);
        helper.getView(R.id.item_main_edge_valid_search_result_project_info_desc);
        return helper;
    }

    public final void reset() {
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener mOnRecyclerViewItemClickListener) {

    }
}
