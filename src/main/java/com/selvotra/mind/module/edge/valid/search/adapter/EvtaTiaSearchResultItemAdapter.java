/*
 * Binds a mixed search result list for a RecyclerView through BaseHeaderAdapter: group headers
 * (type 8), vertex results (type 4), address book hits (type 64) and placeholders (type 32).
 * Vertex rows render their title and description through a VertexSpanBuilder and a PopupMenu that
 * are created once per item id and kept in ArrayMaps, so rebinding the same id reuses them. Taps,
 * menus and contact opens leave the adapter as EventBus events carrying fastjson strings, or as
 * AppRouter calls. setCancelled and the delayed apply methods share the isCancelled flag. Once it
 * is set, each pending delayed step clears its menu's link selection instead of applying.
 */
package com.selvotra.mind.module.edge.valid.search.adapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultGroupItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils.CollectionUtils;
import app.util.text.StringHelper;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.address.data.AddressBookManager;
import app.project.event.ProjectEvent;
import app.navigation.AppRouter;
import app.menu.event.MenuEvent;
import app.vertex.cache.VertexHelper;
import app.chat.avatar.GroupAvatarFactory;
import app.mind.text.compose.VertexSpanBuilder;
import edge.valid.search.adapter.listeners.AddressBookEntityClickListener;
import edge.valid.search.adapter.listeners.AddressBookItemClickListener;
import edge.valid.search.adapter.listeners.CompactRenderCallback;
import edge.valid.search.adapter.listeners.EdgeItemClickListener;
import edge.valid.search.adapter.listeners.EventPostClickListener;
import edge.valid.search.adapter.listeners.FullRenderCallback;
import edge.valid.search.adapter.listeners.MovementMethodResetConsumer;
import edge.valid.search.adapter.listeners.VertexEdgeAppendClickListener;
import app.menu.operation.ui.PopupMenu;
import project.member.add.util.ProjectMemberUtils;
import app.vertex.list2.VertexNameUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.TextTruncateUtils;
import app.text.span.LongClickSpan.LongClickArea;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class EvtaTiaSearchResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    private static final String TAG = "EvtaTiaSearchResultItemAdapter";

    /**
     * Extra line spacing in pixels for each description. It is never assigned in this class, so it
     * stays 0 unless set from outside.
     */
    public int descLineSpacing;

    /**
     * Title text size in pixels; updateDisplayTitle also hands the same number to the title
     * builder as paddingStart.
     */
    public int titleTextSize;

    /**
     * Description text size in pixels, likewise reused as the description builder's paddingStart.
     */
    public int descTextSize;

    /**
     * Only passed on, unchanged, as the paddingEnd of both span builders.
     */
    public int textMode;

    /**
     * Maps an item id to the holder that first bound it. An entry is added only when the id is
     * absent, so a later rebinding of the same id keeps the older holder, and nothing in this
     * class removes entries. setCancelled hands every entry to MovementMethodResetConsumer.
     */
    public ArrayMap<String, BaseViewHolder> holderMap = new ArrayMap<>();

    /**
     * item id -> PopupMenu
     */
    public ArrayMap<String, PopupMenu> titleHelperMap = new ArrayMap<>();

    /**
     * item id -> PopupMenu
     */
    public ArrayMap<String, PopupMenu> descHelperMap = new ArrayMap<>();

    /**
     * Maps an item id to its title span builder. The builder is reused across rebinds, so every
     * field it needs must be reassigned in updateDisplayTitle, or it keeps the value from the
     * previous bind.
     */
    public ArrayMap<String, VertexSpanBuilder> titleLayoutMap = new ArrayMap<>();

    /**
     * Maps an item id to its description span builder. These are kept apart from the title
     * builders, so settings made only for descriptions, such as skipRoot, anchorView and isNote,
     * never reach a title builder.
     */
    public ArrayMap<String, VertexSpanBuilder> descLayoutMap = new ArrayMap<>();

    /**
     * Copied into both menu payloads and into each PopupMenu's sourceId.
     */
    public String teamId;

    /**
     * Checked with VertexHelper.isProjectId to choose the project member path over the address
     * book path; it is also given to both builders as originalName.
     */
    public String projectId;

    /**
     * Parent entity given to every title and description builder.
     */
    public VertexWrapperEntity rootVertex;

    /**
     * Overwritten with the measured width of each donor label as it is bound, so it holds only the
     * width of the most recent one.
     */
    public float shareDescWidth;

    /**
     * Changes the top margin below group headers, the builders' includeDeleted setting, the menus'
     * isEditLocked setting and the full name used for the bottom menu.
     */
    public boolean isDeleteHistory;

    /**
     * Read by every pending delayed step of applyTitleWhenReady and applyDescWhenReady. Change it
     * through setCancelled, so that holders and description menus are reset as well.
     */
    public boolean isCancelled;

    public EvtaTiaSearchResultItemAdapter(List data) {
        super(data);
        initAdapter();
    }

    /**
     * Posts a MenuEvent whose data is the serialized PopupMenuVertexWrapperEntity.
     * showBottomMenu uses the same target with type 69649.
     */
    public static void showPopupMenu(EvtaTiaSearchResultItemAdapter adapter, VertexWrapperEntity vertexWrapperEntity,
                                     VertexWrapperEntity parentEntity, boolean isNote) {
        // Static, so it reads only the given adapter's teamId. isNote is set on the entity after
        // construction but before serializing, so it is part of the posted string.
        TargetInfo event = new MenuEvent();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity entity = new PopupMenuVertexWrapperEntity(adapter.teamId, vertexWrapperEntity, parentEntity);
        entity.isNote = isNote;
        event.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    @Override
    public void initItemTypes() {
        // These numbers are the cases of the switch in convert. Type 32 falls to the default
        // branch, so placeholders show their layout as inflated, with no binding.
        addItemType(8, R.layout.item_edge_valid_search_result_group);
        addItemType(4, R.layout.item_edge_valid_search_result);
        addItemType(64, R.layout.item_address_book_search_result);
        addItemType(32, R.layout.item_edge_valid_search_result_placeholder);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object model) {
        //noinspection unchecked
        T item = (T) model;
        // Each case casts the item to the class for its view type. The data list must therefore
        // hold an EvtaTiaSearchResultGroupItem for 8, an EvtaTiaSearchResultItem for 4 and an
        // AddressBookSearchResultItem for 64, or the cast throws.
        switch (helper.getItemViewType()) {
            case 8:
                EvtaTiaSearchResultGroupItem groupItem = (EvtaTiaSearchResultGroupItem) item;
                AwesomeAlignTextView tvGroupName = helper.getView(R.id.item_edge_valid_search_result_group_name);
                tvGroupName.setText(groupItem.categoryName);
                break;
            case 4:
                EvtaTiaSearchResultItem searchResult = (EvtaTiaSearchResultItem) item;
                // Margins depend on the adapter position and on the previous item's type, so they
                // are recomputed on every bind.
                updateItemTopMargin(helper);
                updateItemBottomPadding(helper);

                if (!holderMap.containsKey(searchResult.id)) {
                    holderMap.put(searchResult.id, helper);
                }

                // A recycled view can carry state from another item, so these views are set
                // explicitly on each bind. The share description is always hidden here, and the
                // donor label shows only when needShare holds.
                ViewHelper.setVisible(helper.getView(R.id.item_edge_valid_search_result_share_desc), false);
                ImageView ivDonorAvatar = helper.getView(R.id.item_edge_valid_search_result_donor_avatar);
                TextView tvDonorDesc = helper.getView(R.id.item_edge_valid_search_result_donor_desc);

                VertexWrapperEntity entity = searchResult.vertexWrapperEntity;
                boolean shared = VertexHelper.isWrapperSharedToOthers(entity);
                boolean projectId = VertexHelper.isProjectId(this.projectId);
                boolean specialName = VertexHelper.isSpecialName(entity);
                boolean dailyWrapper = VertexHelper.isSysDaily(entity);
                // Example: inside a project, a vertex that is neither specially named nor a system
                // daily gives true. Outside a project, projectId is false, and only a vertex
                // shared to others shows its donor label.
                boolean needShare = (projectId && !specialName && !dailyWrapper) || shared;
                boolean needShowDonorAvatar = false;
                ViewHelper.setVisible(ivDonorAvatar, needShowDonorAvatar);
                ViewHelper.setVisible(tvDonorDesc, needShare);
                if (needShare) {
                    updateTvShareInfo(tvDonorDesc, entity, projectId);
                }

                // The time is hidden on every bind, like the three counter containers below, so no
                // recycled row shows them.
                helper.setGone(R.id.item_edge_valid_search_result_time, false);

                final TextView tvTitle = helper.getView(R.id.item_edge_valid_search_result_title);
                updateDisplayTitle(searchResult, tvTitle);

                final View addIcon = helper.getView(R.id.item_edge_valid_search_result_add_icon);
                final TextView tvDesc = helper.getView(R.id.item_edge_valid_search_result_desc);
                updateDisplayDesc(searchResult, addIcon, tvDesc);

                helper.setGone(R.id.item_edge_valid_search_result_route_container, false);
                helper.setGone(R.id.item_edge_valid_search_result_link_container, false);
                helper.setGone(R.id.item_edge_valid_search_result_remark_container, false);

                // Listeners are created anew on each bind, so they refer to this bind's item and
                // holder rather than to those of a recycled row.
                helper.itemView.setOnClickListener(new EventPostClickListener(this));
                helper.getView(R.id.item_edge_valid_search_result_more_icon).setOnClickListener(new EdgeItemClickListener(this, helper, searchResult));
                helper.getView(R.id.item_edge_valid_search_result_add_icon).setOnClickListener(new VertexEdgeAppendClickListener(this, searchResult, helper));

                break;
            case 64:
                final AddressBookSearchResultItem addressBookEntity = (AddressBookSearchResultItem) item;
                updateItemTopMargin(helper);
                updateItemBottomPadding(helper);
                final ImageView ivAddressBookAvatar = helper.getView(R.id.item_address_book_avatar);
                String color = addressBookEntity.color;
                String name = addressBookEntity.name;
                String iconPath = addressBookEntity.headUrl;
                // Avatar image size and initial text size come from dimension resources and go to
                // StringHelper.loadImageIntoView along with the color and name.
                int imageSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_44);
                int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_21);
                int backgroundColor = GroupAvatarFactory.SLOT_SIZE_FULL;
                boolean succeed = StringHelper.loadImageIntoView(color, name, imageSize, textSize, ivAddressBookAvatar, iconPath);
                // When loadImageIntoView reports false, the avatar falls back to loading headUrl
                // as a circular image.
                if (!succeed) {
                    Uri uri = Uri.parse(iconPath);
                    StringHelper.loadCircleImage(mContext, uri, ivAddressBookAvatar);
                }
                // update address book name
                final SpannableString displayName = new SpannableString(addressBookEntity.name);
                // Each pair's first and second values go to SpanUtils.setForegroundColor as span
                // bounds on the name. A null or empty list leaves the name untinted.
                final List<Pair<Integer, Integer>> indexPairList = addressBookEntity.indexPairList;
                if (CollectionUtils.isNotEmpty(indexPairList)) {
                    final int tintColor = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    for (Pair<Integer, Integer> pair : indexPairList) {
                        SpanUtils.setForegroundColor(displayName, tintColor, pair.first, pair.second);
                    }
                }
                helper.setTypeface(R.id.item_address_book_contact, Typeface.DEFAULT_BOLD)
                        .setText(R.id.item_address_book_contact, displayName);
                final TextView contact = helper.getView(R.id.item_address_book_contact);
                // Caps the contact width at the screen width minus 106dp; for example, a 1080px
                // screen at density 3 gives 1080 - 318 = 762px.
                final int maxWidth = (int) Math.ceil(CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 106));
                contact.setMaxWidth(maxWidth);
                helper.getView(R.id.item_address_book_container).setOnClickListener(new AddressBookItemClickListener(this, helper, addressBookEntity));
                break;
            default:
                break;
        }
    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Looks up every view id used by any of the item layouts right after creation, whatever
        // the viewType. BaseViewHolder keeps the views it has looked up, so convert's later
        // getView calls for these ids reuse them.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_group_name);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_share_desc);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_donor_avatar);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_donor_desc);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_title);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_desc);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_add_icon);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_time);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_more_icon);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_route_container);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_route_desc);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_link_container);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_link_desc);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_remark_container);
        baseViewHolder.getView(R.id.item_edge_valid_search_result_remark_desc);
        baseViewHolder.getView(R.id.item_address_book_container);
        baseViewHolder.getView(R.id.item_address_book_avatar);
        baseViewHolder.getView(R.id.item_address_book_contact);
        return baseViewHolder;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
    }

    /**
     * The result row carries only a uid, so the full AddressBookEntity is fetched from
     * AddressBookManager before opening.
     */
    public final void handleAddressBookItem(AddressBookSearchResultItem item) {
        AddressBookEntity addressBookEntity = AddressBookManager.getInstance().getAddressBookById(item.uid);
        openContact(addressBookEntity);
    }

    /**
     * Resolves the vertex creator to a display name and an AddressBookEntity: from the project's
     * members when isProjectId is true, and from the address book otherwise. It then fills the
     * donor label and makes a tap on it open that contact.
     */
    private void updateTvShareInfo(final TextView tvShareDesc,
                                   final VertexWrapperEntity vertexWrapperEntity,
                                   final boolean isProjectId) {
        AddressBookEntity addressBookEntity;
        String addressBookName;
        if (isProjectId) {
            ProjectMemberItem projectMemberItem = ProjectMemberUtils.findProjectMemberItem(projectId, vertexWrapperEntity.creator);
            addressBookName = projectMemberItem.name;
            addressBookEntity = ProjectMemberUtils.toAddressBookEntity(projectMemberItem);
        } else {
            addressBookEntity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
            LogUtils.log(Log.DEBUG, TAG, "updateTvShareInfo: addressBookEntity=" + addressBookEntity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
            addressBookName = com.selvotra.data.center.address.book.utils.AddressBookEntityHelper.getAddressBookName(addressBookEntity);
        }
        // The name is cut with TextTruncateUtils.truncateByCharCount at a count of 4 before it is
        // displayed.
        String shareDesc = TextTruncateUtils.truncateByCharCount(addressBookName, 4);

        shareDescWidth = StringHelper.setTextAndMeasure(tvShareDesc, shareDesc, shareDesc);

        tvShareDesc.setOnClickListener(new AddressBookEntityClickListener(this, addressBookEntity));
    }

    /**
     * Inside a project, this posts a ProjectEvent whose data is the entity converted to a
     * ProjectMemberItem and serialized. Otherwise, AppRouter opens the user display directly,
     * passing projectId and two false flags.
     */
    public final void openContact(AddressBookEntity entity) {
        boolean isProject = VertexHelper.isProjectId(this.projectId);
        if (isProject) {
            ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(entity, this.projectId);
            TargetInfo event = new ProjectEvent();
            event.target = 123136;
            event.type = 122883;
            event.data = com.alibaba.fastjson.JSON.toJSONString(projectMemberItem);
            EventBus.getDefault().post(event);
        } else {
            AppRouter.getInstance().openEdgeUserDisplay(entity, this.projectId, false, false);
        }
    }

    /**
     * Posts a MenuEvent asking for the more-operations menu. isDeleteHistory shapes the full
     * vertex name and is also sent in the serialized payload.
     */
    public final void showBottomMenu(EvtaTiaSearchResultItem searchResult) {
        String vertexName = VertexNameUtils.buildFullName(searchResult.vertexWrapperEntity, isDeleteHistory);
        VertexWrapperEntity vertexWrapperEntity = searchResult.vertexWrapperEntity;
        TargetInfo event = new MenuEvent();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        BottomMenuVertexWrapperEntity entity = new BottomMenuVertexWrapperEntity(teamId, vertexWrapperEntity, vertexName);
        entity.isDeleteHistory = isDeleteHistory;
        event.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    /**
     * Sets the item's bottom margin, not its padding: the last adapter position gets
     * common_size_30, and every other position gets common_size_0. With 5 items, position 4 gets
     * 30 and positions 0 to 3 get 0.
     */
    public final void updateItemBottomPadding(BaseViewHolder helper) {
        int position = helper.getAdapterPosition();
        int paddingBottom = (int) (position == getItemCount() - 1
                ? ResourceUtils.getDimension2(R.dimen.common_size_30)
                : ResourceUtils.getDimension2(R.dimen.common_size_0));
        ViewHelper.setBottomMargin(helper.itemView, paddingBottom);
    }

    /**
     * Position 0 gets common_size_10. A row directly below a group header (type 8) gets
     * common_size_4 in delete history and common_size_0 otherwise. Any other row gets
     * common_size_10.
     */
    public final void updateItemTopMargin(BaseViewHolder helper) {
        final int pos = helper.getAdapterPosition();
        int itemTopMargin;
        if (pos >= 1) {
            int previousItemType = getItemViewType(pos - 1);
            if (previousItemType == 8) {
                itemTopMargin = (int) ResourceUtils.getDimension2(isDeleteHistory ? R.dimen.common_size_4 : R.dimen.common_size_0);
            } else {
                itemTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
            }
        } else {
            itemTopMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
        }
        ViewHelper.setTopMargin(helper.itemView, itemTopMargin);
    }

    /**
     * Styles the title, then reuses or creates the item's PopupMenu and VertexSpanBuilder. It
     * fills the builder and calls buildSpannedText, with a CompactRenderCallback holding this
     * adapter and the menu.
     */
    protected void updateDisplayTitle(EvtaTiaSearchResultItem searchResult, TextView tvTitle) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        VertexWrapperEntity entity = searchResult.vertexWrapperEntity;
        boolean isShare = VertexHelper.isWrapperSharedToOthers(entity);
        boolean isMyProject = VertexHelper.isProjectId(this.projectId);
        boolean isSpecialName = VertexHelper.isSpecialName(entity);
        // Width budget for the title: screen width minus 104dp, for example 1080 - 312 = 768px at
        // density 3. It is handed to the builder as depth.
        int totalWidth = CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 104);
        LogUtils.log(Log.VERBOSE, TAG, "updateDisplayTitle: totalWidth=" + totalWidth + " mIsDeleteHistory=" + isDeleteHistory);

        int leftMargin = CollectionUtils.dp2px(mContext, 13);
        // Both margin blocks edit the same layout params object, setting left and top margins of
        // 13dp each.
        ViewGroup.MarginLayoutParams titleMarginParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        titleMarginParams.leftMargin = leftMargin;
        tvTitle.setLayoutParams(titleMarginParams);

        int topMargin = CollectionUtils.dp2px(mContext, 13);
        ViewGroup.MarginLayoutParams titleMarginParams2 = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        titleMarginParams2.topMargin = topMargin;
        tvTitle.setLayoutParams(titleMarginParams2);

        FontUtils fontUtils = FontUtils.getInstance();
        Typeface typeface = fontUtils.loadIconTypeface(mContext);
        tvTitle.setTypeface(typeface);
        PopupMenu popupMenu;
        // One PopupMenu per item id is shared by every rebind of that id, and show is called on
        // the current title view each time.
        if (!titleHelperMap.containsKey(searchResult.id)) {
            popupMenu = new PopupMenu();
            titleHelperMap.put(searchResult.id, popupMenu);
        } else {
            popupMenu = titleHelperMap.get(searchResult.id);
        }
        popupMenu.show(tvTitle);

        CompactRenderCallback listener = new CompactRenderCallback(this, popupMenu);

        VertexSpanBuilder builder;
        if (!titleLayoutMap.containsKey(searchResult.id)) {
            VertexSpanBuilder.Factory factory = new VertexSpanBuilder.Factory(mContext);
            builder = factory.create();
            titleLayoutMap.put(searchResult.id, builder);
        } else {
            builder = titleLayoutMap.get(searchResult.id);
        }

        // Every builder field used here is reassigned because the builder may come from an earlier
        // bind. The title builder sets hideChildren and a paddingTop of 1, while the description
        // builder sets skipRoot, isNote and a paddingTop of 0.
        builder.textView = tvTitle;
        builder.depth = totalWidth;

        builder.rootEntity = searchResult.vertexWrapperEntity;
        builder.hideChildren = true;

        builder.parentEntity = rootVertex;
        builder.paddingTop = 1;
        builder.paddingStart = titleTextSize;
        builder.paddingEnd = textMode;

        builder.includeDeleted = isDeleteHistory;
        builder.originalName = this.projectId;

        builder.listener = listener;
        builder.buildSpannedText();
    }

    /**
     * Works like updateDisplayTitle but for the description. It uses a wider budget of screen
     * width minus 50dp (1080 - 150 = 930px at density 3), applies line spacing, gives the add icon
     * to the builder as anchorView, and uses a FullRenderCallback as the listener.
     */
    protected void updateDisplayDesc(EvtaTiaSearchResultItem searchResult, View addIcon, TextView tvDesc) {
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        tvDesc.setLineSpacing(descLineSpacing, 1.0F);
        int totalWidth = CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 50);

        LogUtils.log(Log.VERBOSE, TAG, "updateDisplayDesc: totalWidth=" + totalWidth + " mIsDeleteHistory=" + isDeleteHistory);

        FontUtils fontUtils = FontUtils.getInstance();
        Typeface typeface = fontUtils.loadIconTypeface(mContext);
        tvDesc.setTypeface(typeface);

        PopupMenu popupMenu;
        if (!descHelperMap.containsKey(searchResult.id)) {
            popupMenu = new PopupMenu();
            descHelperMap.put(searchResult.id, popupMenu);
        } else {
            popupMenu = descHelperMap.get(searchResult.id);
        }
        popupMenu.show(tvDesc);
        // The description menu's parentEntity is set at bind time to the item's own vertex;
        // applyDescWhenReady later leaves it as it is.
        popupMenu.parentEntity = searchResult.vertexWrapperEntity;

        FullRenderCallback listener = new FullRenderCallback(this, popupMenu);

        VertexSpanBuilder builder;
        if (!descLayoutMap.containsKey(searchResult.id)) {
            VertexSpanBuilder.Factory factory = new VertexSpanBuilder.Factory(mContext);
            builder = factory.create();
            descLayoutMap.put(searchResult.id, builder);
        } else {
            builder = descLayoutMap.get(searchResult.id);
        }

        builder.textView = tvDesc;
        builder.depth = totalWidth;

        builder.rootEntity = searchResult.vertexWrapperEntity;
        builder.skipRoot = true;

        builder.anchorView = addIcon;

        builder.parentEntity = rootVertex;
        builder.isNote = true;
        builder.paddingTop = 0;
        builder.paddingStart = descTextSize;
        builder.paddingEnd = textMode;

        builder.includeDeleted = isDeleteHistory;
        builder.originalName = this.projectId;

        builder.listener = listener;
        builder.buildSpannedText();

    }

    /**
     * Waits by rescheduling itself every 50ms with retryCount + 1 until retryCount reaches 8. It
     * then fills the title menu from the given values and calls updateOperationList with the
     * long-clicked area. A call with retryCount 8 or more applies at once, while a call with 0
     * waits through eight delays. Each delayed step checks isCancelled first; if it is set, the
     * step clears the menu's link selection and ends the chain.
     */
    public final void applyTitleWhenReady(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentEntity, Spannable content, LongClickArea longClickArea, boolean isSubitem, boolean isNote, PopupMenu popupMenu, int retryCount) {
        final int TASK_TIMEOUT = 8; // * 50ms = 400ms
        if (retryCount < TASK_TIMEOUT) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!isCancelled) {
                        applyTitleWhenReady(vertexWrapperEntity, parentEntity, content, longClickArea, isSubitem, isNote, popupMenu, retryCount + 1);
                    } else {
                        popupMenu.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!isCancelled) {
                // Title menus take the caller's parentEntity, isSubitem and isNote values and are
                // never subitem-locked; editing is locked in delete history.
                popupMenu.vertexEntity = vertexWrapperEntity;
                popupMenu.parentEntity = parentEntity;
                popupMenu.isSubitemLocked = false;
                popupMenu.isSubitem = isSubitem;
                popupMenu.isNote = isNote;
                popupMenu.sourceId = teamId;
                popupMenu.isEditLocked = isDeleteHistory;
                popupMenu.updateOperationList(longClickArea);
            } else {
                popupMenu.clearLinkSelection();
            }
        }
    }

    /**
     * Uses the same delay and cancellation scheme as applyTitleWhenReady, but for description
     * menus.
     */
    public final void applyDescWhenReady(VertexWrapperEntity vertexWrapperEntity, Spannable content, LongClickArea longClickArea, PopupMenu popupMenu, int retryCount) {
        final int TASK_TIMEOUT = 8; // * 50ms = 400ms
        if (retryCount < TASK_TIMEOUT) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!isCancelled) {
                        applyDescWhenReady(vertexWrapperEntity, content, longClickArea, popupMenu, retryCount + 1);
                    } else {
                        popupMenu.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!isCancelled) {
                // Description menus are always subitem-locked and keep the parentEntity set in
                // updateDisplayDesc.
                popupMenu.vertexEntity = vertexWrapperEntity;
                popupMenu.isSubitemLocked = true;
                popupMenu.sourceId = teamId;
                popupMenu.isEditLocked = isDeleteHistory;
                popupMenu.updateOperationList(longClickArea);
            } else {
                popupMenu.clearLinkSelection();
            }
        }
    }

    /**
     * Setting true hands every holderMap entry to MovementMethodResetConsumer and clears link
     * selection on every description menu. In this class, title menus are cleared only by their
     * own pending delayed steps. Setting false only changes the flag.
     */
    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;

        if (isCancelled) {
            Stream.of(holderMap).forEach(new MovementMethodResetConsumer(this));
            Stream.of(descHelperMap).forEach(entry -> entry.getValue().clearLinkSelection());
        }
    }

}
