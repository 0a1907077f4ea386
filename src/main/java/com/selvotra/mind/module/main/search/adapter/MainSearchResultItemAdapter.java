/*
 * Binds the rows of a search results list in five view types: group headers, vertex content
 * results, address book contacts, project or conversation results, and empty loading placeholders.
 * convert switches on the view type; the content branch builds its title and description spans
 * through VertexSpanBuilder and PopupMenu instances that are cached per item id, so later binds of
 * the same item reuse them. Click listeners built during binding receive this adapter, and the
 * public methods below turn a selection into EventBus posts with JSON payloads or into an
 * AppRouter navigation. The two scheduleBind methods poll the isReleased flag on a delayed loop
 * before they fill in a PopupMenu.
 */
package com.selvotra.mind.module.main.search.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultGroupItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import app.util2.TextTruncateUtils;
import app.avatar.AvatarHelper;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.share.stub.e.EmptyShareModelA;
import app.vertex.cache.PrefixTypeMap;
import app.vertex.cache.VertexHelper;
import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.group.cache.PureGroupCache;
import app.project.event.ProjectEvent;
import app.navigation.AppRouter;
import app.main.model.base.MainModelBaseTask;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;
import app.vertex.list2.VertexNameUtils;
import project.member.add.util.ProjectMemberUtils;
import main.search.click.AddressBookEntityClickListener;
import main.search.click.AddressBookSearchResultClickListener;
import main.search.click.EdgeSearchResultItemClickListener;
import main.search.click.EdgeSearchResultOpenClickListener;
import main.search.click.EvtaTiaSearchResultClickListener;
import main.search.click.ProjectSearchResultClickListener;
import main.search.click.SearchResultCompactRenderCallback;
import main.search.click.SearchResultEdgeAppendClickListener;
import main.search.click.SearchResultEventClickListener;
import main.search.click.SearchResultFullRenderCallback;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Header-capable multi-type adapter: the constructor passes the raw item list to
 * BaseHeaderAdapter, then calls initAdapter; rows are told apart only by the view type ids
 * declared below.
 */
public class MainSearchResultItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {
    /**
     * View type ids: each is a distinct power of two, and convert and the previous-row check in
     * the content branch compare against exactly these values.
     */
    private static final int SEARCH_RESULT_ITEM_CONTENT = 4;
    private static final int SEARCH_RESULT_ITEM_GROUP = 8;
    private static final int SEARCH_RESULT_ITEM_LOADING = 32;
    private static final int SEARCH_RESULT_ITEM_ADDRESS_BOOK = 64;
    private static final int SEARCH_RESULT_ITEM_PROJECT = 128;

    /**
     * First holder bound for each content item id; a later bind with the same id does not replace
     * it, and since holders are recycled the stored holder can by then be showing another row.
     */
    public ArrayMap<String, BaseViewHolder> holdersById = new ArrayMap<>();
    /**
     * Per-item-id PopupMenu for the title text, created the first time an id is bound and reused
     * afterwards; no method here removes entries.
     */
    public ArrayMap<String, PopupMenu> titleSpanHelpers = new ArrayMap<>();
    /**
     * Per-item-id PopupMenu for the description text, kept the same way as the title map.
     */
    public ArrayMap<String, PopupMenu> descSpanHelpers = new ArrayMap<>();
    /**
     * Per-item-id span builders for the title; their fields are reassigned on every bind because a
     * reused builder may be pointing at a recycled TextView.
     */
    public ArrayMap<String, VertexSpanBuilder> titleTextBuilders = new ArrayMap<>();
    /**
     * Per-item-id span builders for the description, handled like the title builders.
     */
    public ArrayMap<String, VertexSpanBuilder> descTextBuilders = new ArrayMap<>();
    /**
     * Pixel size: convert applies it with COMPLEX_UNIT_PX and also hands it to the title builder
     * as paddingStart.
     */
    public int titleTextSize;
    /**
     * Pixel size for the description text, also passed to the description builder as paddingStart.
     */
    public int descTextSize;
    /**
     * Extra line spacing in pixels, added with a multiplier of 1 to the description TextView.
     */
    public int descLineSpacing;
    /**
     * Given to both span builders as paddingEnd.
     */
    public int titleMaxLines;
    public int itemTitleLines;
    public int spanCount;
    public int spaceBetween;
    public int itemMinWidth;
    public String tag;
    /**
     * Passed as parentEntity to both span builders of every content row.
     */
    public VertexWrapperEntity currentVertex;
    /**
     * Copied into popup menu and bottom menu payloads and into PopupMenu.sourceId, so it must be
     * set before rows are clicked.
     */
    public String currentUserId;
    /**
     * When true it changes the content row top margin after a group header, makes builders include
     * deleted content, locks editing in bound PopupMenus and is forwarded into the full name and
     * bottom menu payload.
     */
    public boolean isDeleteHistory;
    /**
     * Read by both scheduleBind loops: once true, a pending loop clears the helper's link
     * selection instead of binding; no method here assigns it.
     */
    public boolean isReleased;
    /**
     * Set from the measured donor label in convert and added to the time view's right margin; it
     * only changes on rows that show a donor, so other rows see the last measured value.
     */
    public float dividerMarginExtra;

    /**
     * Takes a raw list of MultiItemEntity rows; initAdapter runs right after the superclass has
     * stored the data.
     */
    public MainSearchResultItemAdapter(List data) {
        super(data);
        initAdapter();
    }

    /**
     * Static so callers holding only an adapter reference can post it. Builds a vertex-clicked
     * event aimed at the common vertex target, serializes a PopupMenuVertexWrapperEntity that
     * carries the adapter's currentUserId, the vertex, its parent and the note flag, and posts it
     * on the default EventBus; subscribers receive JSON text, not objects.
     */
    public static void postPopupMenuEvent(MainSearchResultItemAdapter adapter, VertexWrapperEntity vertexEntity,
                                          VertexWrapperEntity parentEntity, boolean isNote) {
        TargetInfo entityShareModelA = new EmptyShareModelA();
        entityShareModelA.target = VertexEvent.TARGET_VERTEX_COMMON;
        entityShareModelA.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = new PopupMenuVertexWrapperEntity(adapter.currentUserId, vertexEntity, parentEntity);
        popupMenuVertexWrapperEntity.isNote = isNote;
        entityShareModelA.data = JSON.toJSONString(popupMenuVertexWrapperEntity);
        EventBus.getDefault().post(entityShareModelA);
    }

    @Override
    public void registerItemTypes() {
        // Maps each view type id to its row layout; convert casts the item according to these ids,
        // so each item's type must match the class cast in its branch.
        addItemType(SEARCH_RESULT_ITEM_GROUP, R.layout.item_edge_valid_search_result_group);
        addItemType(SEARCH_RESULT_ITEM_CONTENT, R.layout.item_main_edge_valid_search_result);
        addItemType(SEARCH_RESULT_ITEM_ADDRESS_BOOK, R.layout.item_main_address_book_search_result);
        addItemType(SEARCH_RESULT_ITEM_LOADING, R.layout.item_main_edge_valid_search_result_placeholder);
        addItemType(SEARCH_RESULT_ITEM_PROJECT, R.layout.item_project_search_result);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Loading rows have nothing to bind; each other branch casts the item to the entity class
        // for its type.
        switch (helper.getItemViewType()) {
            case SEARCH_RESULT_ITEM_LOADING:
                break;
            case SEARCH_RESULT_ITEM_GROUP: {
                EvtaTiaSearchResultGroupItem groupItem = (EvtaTiaSearchResultGroupItem) item;
                AwesomeAlignTextView mainEvtaTiaSearchResultGroupTv = helper.getView(R.id.item_edge_valid_search_result_group_name);
                mainEvtaTiaSearchResultGroupTv.setText(groupItem.categoryName);
            }
            break;
            case SEARCH_RESULT_ITEM_CONTENT: {
                final EvtaTiaSearchResultItem evtaTiaSearchResultItem = (EvtaTiaSearchResultItem) item;
                int itemPosition = helper.getAdapterPosition();
                int dimen10 = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
                int dimen4 = (int) ResourceUtils.getDimension2(R.dimen.common_size_4);
                int dimen0 = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
                // Top margin from the previous row: position 0 gets size 10; a row right after a
                // group header gets size 4 in delete-history mode, otherwise 0; any other row gets
                // size 10. For example, at position 3 with a group header at 2 and isDeleteHistory
                // false, the margin is 0.
                int topMargin = itemPosition >= 1 ?
                        getItemViewType(itemPosition - 1) == SEARCH_RESULT_ITEM_GROUP ?
                                isDeleteHistory ? dimen4 : dimen0 : dimen10 : dimen10;
                ViewHelper.setTopMargin(helper.itemView, topMargin);
                applyBottomMargin(helper);

                // Records only the first holder seen for this id.
                if (!holdersById.containsKey(evtaTiaSearchResultItem.id)) {
                    holdersById.put(evtaTiaSearchResultItem.id, helper);
                }
                TextView shareInfoTv = helper.getView(R.id.item_main_edge_valid_search_result_share_desc);


                // The share description is hidden on every content row.
                ViewHelper.setVisible(shareInfoTv, false);

                ImageView donorAvatarIv = helper.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
                TextView donorDescTv = helper.getView(R.id.item_main_edge_valid_search_result_donor_desc);
                VertexWrapperEntity vertexWrapperEntity = evtaTiaSearchResultItem.vertexWrapperEntity;
                // 可从顶点信息上得知顶点是否经过分享
                boolean isShared = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
                // A donor label appears for vertices in a project group that are neither a special
                // name nor the system daily vertex, and for any vertex shared to others; the donor
                // avatar stays hidden either way.
                String groupId = VertexHelper.resolveGroupKey(vertexWrapperEntity);
                boolean isGroupId = VertexHelper.isProjectId(groupId);
                boolean isSpecial = VertexHelper.isSpecialName(vertexWrapperEntity);
                boolean isSysDaily = VertexHelper.isSysDaily(vertexWrapperEntity);
                boolean showDonor = (isGroupId && !isSpecial && !isSysDaily) || isShared;
                ViewHelper.setVisible(donorAvatarIv, false);
                ViewHelper.setVisible(donorDescTv, showDonor);

                if (showDonor) {
                    AddressBookEntity addressBookEntity;
                    String creatorName;
                    // For project groups the creator is looked up among that project's members and
                    // converted to an address book entry; otherwise the creator id is looked up
                    // directly in the address book.
                    if (isGroupId) {
                        ProjectMemberItem projectMemberItem = ProjectMemberUtils.findProjectMemberItem(groupId, vertexWrapperEntity.creator);
                        creatorName = projectMemberItem.name;
                        addressBookEntity = ProjectMemberUtils.toAddressBookEntity(projectMemberItem);
                    } else {
                        addressBookEntity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                        LogUtils.log(Log.DEBUG, "MainSearchResultItemAdapter", "updateTvShareInfo: addressBookEntity=" + addressBookEntity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                        creatorName = AppUtils.CollectionUtils.getDisplayName(addressBookEntity);
                    }
                    // The name is cut to 4 characters and used as both the text and the longer
                    // text; the measured value returned is what later widens the time view's right
                    // margin.
                    String truncateName = TextTruncateUtils.truncateByCharCount(creatorName, 4);
                    String text = truncateName;
                    String moreText = truncateName;

                    dividerMarginExtra = StringHelper.setTextAndMeasure(donorDescTv, text, moreText);
                    // The click listener keeps the resolved address book entry, so a tap can open
                    // the creator without looking it up again.
                    donorDescTv.setOnClickListener(new AddressBookEntityClickListener(this, vertexWrapperEntity, addressBookEntity));
                }

                int timeRightMarginResId = R.id.item_main_edge_valid_search_result_time;
                // In this holder, setGone with true makes the view VISIBLE and false makes it
                // GONE, so the time label is always shown here.
                helper.setGone(timeRightMarginResId, true);
                TextView timeTv = helper.getView(timeRightMarginResId);
                helper.setText(timeRightMarginResId, evtaTiaSearchResultItem.updateTimeDesc);
                int commonSize16 = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
                boolean projectGroup = VertexHelper.isProjectGroup(evtaTiaSearchResultItem.vertexWrapperEntity);
                boolean specialName = VertexHelper.isSpecialName(evtaTiaSearchResultItem.vertexWrapperEntity);
                boolean sysDaily = VertexHelper.isSysDaily(evtaTiaSearchResultItem.vertexWrapperEntity);
                // Project group rows that are not special or system daily leave room for the donor
                // label: for example, 16dp at 3x density is 48px, and with dividerMarginExtra of
                // 60.5 the margin becomes (int) 108.5 = 108px; all other rows use the common size
                // 16.
                int rightMargin = projectGroup && !specialName && !sysDaily ?
                        (int) (AppUtils.CollectionUtils.dp2px(mContext, 16f) + dividerMarginExtra) : commonSize16;
                ViewHelper.alignToParent(timeTv, 1, rightMargin);
                TextView titleTextView = helper.getView(R.id.item_main_edge_valid_search_result_title);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

                VertexWrapperEntity vertexEntity = evtaTiaSearchResultItem.vertexWrapperEntity;
                boolean isSharedToOthers = VertexHelper.isWrapperSharedToOthers(vertexEntity);
                String groupKey = VertexHelper.resolveGroupKey(vertexEntity);
                boolean isProjectId = VertexHelper.isProjectId(groupKey);
                boolean isSpecialName = VertexHelper.isSpecialName(vertexEntity);

                // Width budget for the title spans: screen width minus 104dp, e.g. 1080px - 312px
                // = 768px on a 3x screen; it goes to the builder as depth.
                final int baseWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 104);
                int totalWidth = baseWidth;
                LogUtils.log(Log.VERBOSE, "MainSearchResultItemAdapter", "updateDisplayTitle: totalWidth=" + totalWidth + " mIsDeleteHistory=" + isDeleteHistory);

                // The title gets a 13dp left margin and a 13dp top margin; each change is applied
                // by writing the layout params back.
                int dimensionPixelSize = AppUtils.CollectionUtils.dp2px(mContext, 13f);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
                layoutParams.leftMargin = dimensionPixelSize;
                titleTextView.setLayoutParams(layoutParams);
                int commonSize13 = AppUtils.CollectionUtils.dp2px(mContext, 13f);
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
                layoutParams1.topMargin = commonSize13;
                titleTextView.setLayoutParams(layoutParams1);

                // The icon typeface is loaded so icon glyphs in the built spans draw correctly.
                titleTextView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

                PopupMenu spanHelper;
                // Reuse the title PopupMenu for this id, or create and cache one on first bind.
                if (!titleSpanHelpers.containsKey(evtaTiaSearchResultItem.id)) {
                    spanHelper = new PopupMenu();
                    titleSpanHelpers.put(evtaTiaSearchResultItem.id, spanHelper);
                } else {
                    spanHelper = titleSpanHelpers.get(evtaTiaSearchResultItem.id);
                }

                // show is called on every bind so the cached menu works with the TextView this
                // holder currently owns.
                spanHelper.show(titleTextView);
                SearchResultCompactRenderCallback compactRenderCallback = new SearchResultCompactRenderCallback(this, spanHelper);

                VertexSpanBuilder builder;
                // Reuse or create the title span builder for this id.
                if (!titleTextBuilders.containsKey(evtaTiaSearchResultItem.id)) {
                    builder = new VertexSpanBuilder.Factory(mContext).create();
                    titleTextBuilders.put(evtaTiaSearchResultItem.id, builder);
                } else {
                    builder = titleTextBuilders.get(evtaTiaSearchResultItem.id);
                }

                String originalName = VertexHelper.resolveGroupKey(evtaTiaSearchResultItem.vertexWrapperEntity);
                // Every field is set before buildSpannedText, which runs last; the title hides
                // child content and reports through the compact callback tied to the title
                // PopupMenu.
                builder.textView = titleTextView;
                builder.depth = totalWidth;
                builder.rootEntity = evtaTiaSearchResultItem.vertexWrapperEntity;
                builder.hideChildren = true;
                builder.parentEntity = currentVertex;
                builder.paddingTop = 1;
                builder.paddingStart = titleTextSize;
                builder.paddingEnd = titleMaxLines;
                builder.includeDeleted = isDeleteHistory;
                builder.originalName = originalName;
                builder.listener = compactRenderCallback;
                builder.buildSpannedText();

                View viewAddIcon = helper.getView(R.id.item_main_edge_valid_search_result_add_icon);
                TextView descriptionTv = helper.getView(R.id.item_main_edge_valid_search_result_desc);
                // The description size and spacing come from the adapter fields, so changing them
                // takes effect on the next bind.
                descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
                descriptionTv.setLineSpacing(descLineSpacing, 1);
                // Extra top spacing when the project info row is shown
                String groupKey2 = VertexHelper.resolveGroupKey(evtaTiaSearchResultItem.vertexWrapperEntity);
                final boolean projectId2 = VertexHelper.isProjectId(groupKey2);
                // Project rows add 38dp above the description, other rows 10dp; this uses the same
                // project id test that shows the project info row below.
                int paddingTop = AppUtils.CollectionUtils.dp2px(mContext, projectId2 ? 38 : 10);
                ViewGroup.MarginLayoutParams descLayoutParams = (ViewGroup.MarginLayoutParams) descriptionTv.getLayoutParams();
                descLayoutParams.topMargin = paddingTop;
                descriptionTv.setLayoutParams(descLayoutParams);
                // Width budget for the description spans: screen width minus 50dp.
                int descTotalWidth = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 50);
                LogUtils.log(Log.VERBOSE, "MainSearchResultItemAdapter", "updateDisplayDesc: totalWidth=" + descTotalWidth + " mIsDeleteHistory=" + isDeleteHistory);
                descriptionTv.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));
                PopupMenu descSpanHelper;
                if (!descSpanHelpers.containsKey(evtaTiaSearchResultItem.id)) {
                    descSpanHelper = new PopupMenu();
                    descSpanHelpers.put(evtaTiaSearchResultItem.id, descSpanHelper);
                } else {
                    descSpanHelper = descSpanHelpers.get(evtaTiaSearchResultItem.id);
                }

                // Unlike the title menu, the description menu also receives the row's vertex as
                // its parentEntity.
                descSpanHelper.show(descriptionTv);
                descSpanHelper.parentEntity = evtaTiaSearchResultItem.vertexWrapperEntity;
                SearchResultFullRenderCallback fullRenderCallback = new SearchResultFullRenderCallback(this, descSpanHelper);
                VertexSpanBuilder builder2;
                // Reuse or create the description span builder for this id.
                if (!descTextBuilders.containsKey(evtaTiaSearchResultItem.id)) {
                    builder2 = new VertexSpanBuilder.Factory(mContext).create();
                    descTextBuilders.put(evtaTiaSearchResultItem.id, builder2);
                } else {
                    builder2 = descTextBuilders.get(evtaTiaSearchResultItem.id);
                }

                String originalName2 = VertexHelper.resolveGroupKey(evtaTiaSearchResultItem.vertexWrapperEntity);
                // The description builder skips the root vertex, anchors to the add icon, uses the
                // alternate style and reports through the full render callback.
                builder2.textView = descriptionTv;
                builder2.depth = descTotalWidth;
                builder2.rootEntity = evtaTiaSearchResultItem.vertexWrapperEntity;
                builder2.skipRoot = true;
                builder2.anchorView = viewAddIcon;
                builder2.parentEntity = currentVertex;
                builder2.isAlternate = true;
                builder2.paddingTop = 0;
                builder2.paddingStart = descTextSize;
                builder2.paddingEnd = titleMaxLines;
                builder2.includeDeleted = isDeleteHistory;
                builder2.originalName = originalName2;
                builder2.listener = fullRenderCallback;
                builder2.buildSpannedText();

                ImageView projectInfoIconIv = helper.getView(R.id.item_main_edge_valid_search_result_project_info_icon);
                TextView projectInfoIvDescTv = helper.getView(R.id.item_main_edge_valid_search_result_project_info_desc);
                String groupKey3 = VertexHelper.resolveGroupKey(evtaTiaSearchResultItem.vertexWrapperEntity);
                // The project info row (icon and group name) appears exactly when the group key is
                // a project id.
                final boolean showProjectInfo = VertexHelper.isProjectId(groupKey3);
                ViewHelper.setVisible(projectInfoIconIv, showProjectInfo);
                ViewHelper.setVisible(projectInfoIvDescTv, showProjectInfo);

                if (showProjectInfo) {
                    // The project name is limited to screen width minus 76dp and read from
                    // PureGroupCache by group key.
                    int totalWidth2 = AppUtils.CollectionUtils.getScreenWidth(mContext) - AppUtils.CollectionUtils.dp2px(mContext, 76);
                    projectInfoIvDescTv.setMaxWidth(totalWidth2);
                    String text = PureGroupCache.getInstance().getPureGroup(groupKey3).name;
                    projectInfoIvDescTv.setText(text);
                    projectInfoIvDescTv.setTypeface(Typeface.DEFAULT_BOLD);
                    // The icon and the name get different listeners, so tapping each one does
                    // something different.
                    projectInfoIconIv.setOnClickListener(new EdgeSearchResultItemClickListener(this, evtaTiaSearchResultItem));
                    projectInfoIvDescTv.setOnClickListener(new EdgeSearchResultOpenClickListener(this, evtaTiaSearchResultItem));
                }

                // Route and link containers are GONE, while the remark container is only INVISIBLE
                // and still takes up its space.
                helper.setGone(R.id.item_main_edge_valid_search_result_route_container, false);
                helper.setGone(R.id.item_main_edge_valid_search_result_link_container, false);
                helper.setVisible(R.id.item_main_edge_valid_search_result_remark_container, false);

                helper.itemView.setOnClickListener(new SearchResultEventClickListener(this));

                // The more icon and the add icon both receive the holder and the item, so their
                // listeners can act on this exact row.
                helper.getView(R.id.item_main_edge_valid_search_result_more_icon)
                        .setOnClickListener(new EvtaTiaSearchResultClickListener(this, helper, evtaTiaSearchResultItem));
                helper.getView(R.id.item_main_edge_valid_search_result_add_icon)
                        .setOnClickListener(new SearchResultEdgeAppendClickListener(this, evtaTiaSearchResultItem, helper));
            }
            break;
            // Address book rows skip the top-margin logic and only get the bottom margin for the
            // last position.
            case SEARCH_RESULT_ITEM_ADDRESS_BOOK: {
                AddressBookSearchResultItem addressBookSearchResultItem = (AddressBookSearchResultItem) item;
                applyBottomMargin(helper);
                ImageView avatarIv = helper.getView(R.id.item_main_address_book_avatar);
                String color = addressBookSearchResultItem.color;
                String name = addressBookSearchResultItem.name;
                String headUrl = addressBookSearchResultItem.headUrl;
                int avatarSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_32);
                int cornerRadius = (int) ResourceUtils.getDimension2(R.dimen.common_size_15);
                // When the avatar helper reports that it did not load the image, the head URL is
                // loaded as a circular image instead.
                if (!StringHelper.loadImageIntoView(color, name, avatarSize, cornerRadius, avatarIv, headUrl)) {
                    Uri uri = Uri.parse(headUrl);
                    StringHelper.loadCircleImage(mContext, uri, avatarIv);
                }

                TextView contentNameTv = helper.getView(R.id.item_main_address_book_contact);
                SpannableString spannableString = new SpannableString(addressBookSearchResultItem.name);
                List<Pair<Integer, Integer>> indexPairList = addressBookSearchResultItem.indexPairList;

                // Matches are painted blue; the gaps before, between and after them get a
                // sans-serif typeface. Example: a name of length 10 with pairs (0,3) and (6,8)
                // gives blue 0–3, sans-serif 3–6, blue 6–8, then sans-serif 8–10 after the last
                // pair. Pairs must be in ascending order, because a gap is only styled when the
                // next start lies beyond the previous end.
                if (AppUtils.CollectionUtils.isNotEmpty(indexPairList)) {
                    int colorTintBlue = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    int start = 0;
                    for (int i = 0; i < indexPairList.size(); i++) {
                        Pair<Integer, Integer> integerIntegerPair = indexPairList.get(i);
                        int startIndex = integerIntegerPair.first;
                        int endIndex = integerIntegerPair.second;
                        // 构建span
                        if (startIndex > start) {
                            SpanUtils.setTypeface(spannableString, "sans-serif", start, startIndex);
                        }
                        SpanUtils.setForegroundColor(spannableString, colorTintBlue, startIndex, endIndex);
                        if (i == indexPairList.size() - 1 && endIndex < spannableString.length()) {
                            SpanUtils.setTypeface(spannableString, "sans-serif", endIndex, spannableString.length());
                        }
                        start = endIndex;
                    }
                }

                int contactNameResId = R.id.item_main_address_book_contact;
                // Bold is set on the whole view first, then the spanned text is set on it.
                helper.setTypeface(contactNameResId, Typeface.DEFAULT_BOLD)
                        .setText(contactNameResId, spannableString);

                int dimen26 = AppUtils.CollectionUtils.dp2px(mContext, 106);
                // The contact name may use up to screen width minus 106dp.
                contentNameTv.setMaxWidth((int) Math.ceil(AppUtils.CollectionUtils.getScreenWidth(mContext) - dimen26));

                int index = addressBookSearchResultItem.index;
                int size = addressBookSearchResultItem.size;
                // The divider is shown on every row except the last of its section (index equal to
                // size - 1).
                boolean hideDevide = index == size - 1;
                helper.setGone(R.id.item_main_address_book_horizontal_divider, !hideDevide);
                helper.setBackgroundRes(R.id.item_main_address_book_container, getItemBackgroundRes(index, size));

                helper.getView(R.id.item_main_address_book_container)
                        .setOnClickListener(new AddressBookSearchResultClickListener(this, helper, addressBookSearchResultItem));
                break;
            }
            case SEARCH_RESULT_ITEM_PROJECT: {
                ProjectSearchResultItem projectSearchResultItem = (ProjectSearchResultItem) item;
                applyBottomMargin(helper);
                // Pinned rows show the status icon; rows with new messages show the count; the
                // time label is always visible.
                boolean statusMessage = projectSearchResultItem.isPin;
                boolean hasNewMessage = projectSearchResultItem.newCount > 0;
                helper.setTypeface(R.id.item_project_search_result_title, Typeface.DEFAULT_BOLD)
                        .setText(R.id.item_project_search_result_desc, projectSearchResultItem.desc)
                        .setTypeface(R.id.item_project_search_result_desc, FontUtils.getInstance().loadIconTypeface(mContext))
                        .setText(R.id.item_project_search_result_time_desc, projectSearchResultItem.timeDesc)
                        .setGone(R.id.item_project_search_result_time_desc, true)
                        .setGone(R.id.item_project_search_result_status_icon, statusMessage)
                        .setGone(R.id.item_project_search_result_new_count, hasNewMessage);
                TextView descriptionTextView = helper.getView(R.id.item_project_search_result_desc);

                // Only the first occurrence of the receiver prefix is painted red, and only when
                // it is found; the plain text set just above is then replaced by this spanned
                // copy.
                if (hasNewMessage) {
                    String substring = ResourceUtils.getString2(R.string.project_vertex_forward_tips_for_receiver_prefix);
                    int i = projectSearchResultItem.desc.indexOf(substring);
                    if (i >= 0) {
                        int colorTintRed = ResourceUtils.getColor(R.color.common_color_tint_red);
                        SpannableString spannableString = new SpannableString(projectSearchResultItem.desc);
                        SpanUtils.setForegroundColor(spannableString, colorTintRed, i, substring.length() + i);
                        descriptionTextView.setText(spannableString);
                    }

                    // Counts above 99 show as "99+": 120 gives "99+", 7 gives "7".
                    String text = projectSearchResultItem.newCount > 99 ? "99+" :
                            String.valueOf(projectSearchResultItem.newCount);
                    AwesomeAlignTextView newCountTextView = helper.getView(R.id.item_project_search_result_new_count);
                    newCountTextView.setText(text);
                }


                // The description's end is tied to the start of the new count when there are new
                // messages, otherwise to the start of the status icon when pinned, otherwise to
                // the end of the parent (id 0 is ConstraintSet.PARENT_ID); the margin is size 12
                // next to a badge and 16 at the parent edge.
                int constrainedId = hasNewMessage ? R.id.item_project_search_result_new_count
                        : statusMessage ? R.id.item_project_search_result_status_icon : 0;
                int referencedEndSide = hasNewMessage || statusMessage ? ConstraintSet.START : ConstraintSet.END;
                float dimensionPixelSize = ResourceUtils.getDimension2(hasNewMessage || statusMessage ?
                        R.dimen.common_size_12 : R.dimen.common_size_16);
                ViewHelper.connectConstraint(descriptionTextView, constrainedId, ConstraintSet.END,
                        referencedEndSide, (int) dimensionPixelSize);


                // Rows whose org is a project id show a grid of member avatars; all others show
                // the single head icon.
                boolean mixGroup = VertexHelper.isProjectId(projectSearchResultItem.org);
                ImageView mainConversationHeadIcon = helper.getView(R.id.item_project_search_result_avatar);
                ConstraintLayout avatarContainer = helper.getView(R.id.item_project_search_result_avatar_container);
                ViewHelper.setVisible(avatarContainer, mixGroup);
                ViewHelper.setVisible(mainConversationHeadIcon, !mixGroup);
                final int maxAvatars = 4;
                if (mixGroup) {
                    // Clearing the container first stops a recycled row from piling up avatars
                    // from earlier binds.
                    avatarContainer.removeAllViews();
                    // Up to 4 avatars, e.g. 7 members give 4 and 2 members give 2;
                    // headDrawableList needs at least that many entries.
                    int columnCount = Math.min(projectSearchResultItem.memberCount, maxAvatars);
                    ImageView[] headIconsArr = new ImageView[columnCount];
                    int avatarSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_48);
                    for (int i = 0; i < columnCount; ++i) {
                        headIconsArr[i] = new ImageView(mContext);
                        headIconsArr[i].setId(View.generateViewId());
                        AvatarHelper.placeViewInLayout(avatarContainer, headIconsArr[i], avatarSize, AvatarHelper.dimenSize20, AvatarHelper.dimenSize32, columnCount, i);
                        headIconsArr[i].setImageDrawable(projectSearchResultItem.headDrawableList.get(i));
                        headIconsArr[i].setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        // Only the first three avatars load a remote URL over their drawable, and
                        // only when the URL is not blank; headUrlList needs an entry for each of
                        // those positions.
                        if (i <= 2) {
                            String headUrl = projectSearchResultItem.headUrlList.get(i);
                            if (!StringUtils.isBlank(headUrl)) {
                                Uri uri = Uri.parse(headUrl);
                                AppUtils.CollectionUtils.with(mContext).load(uri).circleCrop().into(headIconsArr[i]);
                            }
                        }
                    }

                } else {
                    mainConversationHeadIcon.setImageDrawable(projectSearchResultItem.headIcon);
                    // Non-personal conversations get a gray rectangle behind the icon; personal
                    // ones set a null background, which also clears one left from a recycled row.
                    boolean isIndividualConversation = projectSearchResultItem.orgType.equals("personal");
                    Drawable background = !isIndividualConversation ? ResourceUtils.getDrawable(R.drawable.rectangle_gray) : null;
                    mainConversationHeadIcon.setBackground(background);
                }

                SpannableString spannableString = new SpannableString(projectSearchResultItem.title);
                List<Pair<Integer, Integer>> indexPairList = projectSearchResultItem.indexPairList;
                // Title matches are painted blue; unlike the address book branch, the unmatched
                // ranges get no typeface change.
                if (AppUtils.CollectionUtils.isNotEmpty(indexPairList)) {
                    int colorTintBlue = ResourceUtils.getColor(R.color.common_color_tint_blue);
                    Iterator<Pair<Integer, Integer>> iterator = indexPairList.iterator();
                    while (iterator.hasNext()) {
                        Pair<Integer, Integer> integerIntegerPair = iterator.next();
                        SpanUtils.setForegroundColor(spannableString, colorTintBlue, integerIntegerPair.first, integerIntegerPair.second);
                    }
                }
                helper.setText(R.id.item_project_search_result_title, spannableString);
                int index = projectSearchResultItem.index;
                int size = projectSearchResultItem.size;
                boolean hideDevide = index == size - 1;
                helper.setGone(R.id.item_project_search_result_horizontal_divider, !hideDevide);

                // The background follows the same section-position rule as the address book rows.
                int itemContentBackground = getItemBackgroundRes(index, size);
                helper.setBackgroundRes(R.id.item_project_search_result_content_view, itemContentBackground);
                helper.itemView.setOnClickListener(new ProjectSearchResultClickListener(this, projectSearchResultItem));
                break;
            }
        }
    }

    // 获取内容背景资源 ID
    public final int getItemBackgroundRes(int index, int totalSize) {
        // The single-item case is checked first because index 0 is then also the last index.
        // Examples: size 1 gives all corners rounded; with size 3, index 0 is top-rounded, index 2
        // bottom-rounded and index 1 square.
        if (totalSize == 1) {
            return R.drawable.common_btn_bg_selector_white_corner_12;
        } else if (index == 0) {
            return R.drawable.common_btn_bg_selector_white_top_rounded_12;
        } else if (index == totalSize - 1) {
            return R.drawable.common_btn_bg_selector_white_bottom_rounded_12;
        } else {
            return R.drawable.common_btn_bg_selector_white_corner_0;
        }
    }

    /**
     * Resolves the contact by uid from the address book and opens it with no org.
     */
    public final void openAddressBookItem(AddressBookSearchResultItem item) {
        AddressBookEntity addressBookEntity = AddressBookManager.getInstance().getAddressBookById(item.uid);
        openMemberOrChat(addressBookEntity, null);
    }

    /**
     * A project id org posts a ProjectEvent carrying the member item as JSON; any other org,
     * including none, opens the user display screen through AppRouter with both flags false.
     */
    public final void openMemberOrChat(AddressBookEntity data, String org) {
        if (VertexHelper.isProjectId(org)) {
            ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(data, org);
            TargetInfo projectEvent = new ProjectEvent();
            projectEvent.target = 123136;
            projectEvent.type = 122883;
            projectEvent.data = JSON.toJSONString(projectMemberItem);
            EventBus.getDefault().post(projectEvent);
        } else {
            AppRouter.getInstance().openEdgeUserDisplay(data, org, false, false);
        }
    }

    /**
     * The full vertex name is built in delete-history mode when that flag is set, then posted with
     * the vertex and currentUserId as a request for more edge operations.
     */
    public final void showBottomMenu(EvtaTiaSearchResultItem item) {
        String name = VertexNameUtils.buildFullName(item.vertexWrapperEntity, isDeleteHistory);
        VertexWrapperEntity vertexEntity = item.vertexWrapperEntity;
        TargetInfo entityShareModelA = new EmptyShareModelA();
        entityShareModelA.target = VertexEvent.TARGET_VERTEX_COMMON;
        entityShareModelA.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(currentUserId, vertexEntity, name);
        bottomMenuVertexWrapperEntity.isDeleteHistory = isDeleteHistory;
        entityShareModelA.data = JSON.toJSONString(bottomMenuVertexWrapperEntity);
        EventBus.getDefault().post(entityShareModelA);
    }

    /**
     * First posts a request to hide the keyboard, then builds a minimal conversation item holding
     * only org and orgType before opening it; every other field keeps its default value.
     */
    public final void openProjectSearchResult(EvtaTiaSearchResultItem item) {
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
        VertexWrapperEntity vertexEntity = item.vertexWrapperEntity;
        ProjectSearchResultItem projectSearchResultItem = new ProjectSearchResultItem();
        projectSearchResultItem.org = VertexHelper.resolveGroupKey(vertexEntity);
        // The type prefix runs up to and including the first HASH in org, or is the whole org when
        // HASH is absent; for an org of the form A + HASH + B the prefix is A + HASH, which
        // PrefixTypeMap turns into the type name.
        int index = vertexEntity.org.indexOf(VertexSpanBuilder.HASH);
        if (index < 0 || index >= vertexEntity.org.length()) {
            index = vertexEntity.org.length();
        } else {
            index = index + 1;
        }
        String orgPrefixType = vertexEntity.org.substring(0, index);
        String oType = PrefixTypeMap.getTypeName(orgPrefixType);
        if (VertexHelper.isUserIdPrefix(projectSearchResultItem.org)) {
            CacheManager.getInstance().getUid();
        }
        projectSearchResultItem.orgType = oType;
        openMainConversation(projectSearchResultItem);
    }

    /**
     * Counts retry up to 8 with 50 ms delays between calls: starting at 0, binding happens on the
     * call with retry 8, about 400 ms later. A release seen at any step clears the helper's link
     * selection and stops the loop. The final bind fills in vertex, parent, subitem and note
     * flags, unlocks subitems and refreshes the operation list for the area.
     */
    public final void scheduleBindWithRetry(final VertexWrapperEntity vertexEntity, final VertexWrapperEntity parentEntity,
                                            final Spannable text, final LongClickSpan.LongClickArea area,
                                            final boolean isSubitem, final boolean isNote,
                                            final PopupMenu helper, final int retry) {
        if (retry < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!isReleased) {
                        scheduleBindWithRetry(vertexEntity, parentEntity, text, area, isSubitem, isNote, helper, retry + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!isReleased) {
                helper.vertexEntity = vertexEntity;
                helper.parentEntity = parentEntity;
                helper.isSubitemLocked = false;
                helper.isSubitem = isSubitem;
                helper.isNote = isNote;
                helper.sourceId = currentUserId;
                helper.isEditLocked = isDeleteHistory;
                helper.updateOperationList(area);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    /**
     * Same delayed loop as scheduleBindWithRetry, but the final bind sets only the vertex, source
     * and edit lock and locks subitems. The release flag is copied on entry, so the final branch
     * checks the value seen when the call with retry 8 began, while each delayed step checks the
     * live field.
     */
    public final void scheduleBindDelayed(final VertexWrapperEntity vertexEntity, final Spannable text,
                                          final LongClickSpan.LongClickArea area, final PopupMenu helper,
                                          final int retry) {
        final boolean isReleased = this.isReleased;
        if (retry < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    if (!MainSearchResultItemAdapter.this.isReleased) {
                        scheduleBindDelayed(vertexEntity, text, area, helper, retry + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            if (!isReleased) {
                helper.vertexEntity = vertexEntity;
                helper.isSubitemLocked = true;
                helper.sourceId = currentUserId;
                helper.isEditLocked = isDeleteHistory;
                helper.updateOperationList(area);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    /**
     * Copies every display field of the search result into a MainConversationItem and posts it as
     * JSON; any field the caller did not fill arrives with its default value.
     */
    public final void openMainConversation(ProjectSearchResultItem data) {
        TargetInfo targetInfo = new MainModelBaseTask();
        targetInfo.target = 106752;
        targetInfo.type = 106513;
        MainConversationItem mainConversationItem = new MainConversationItem();
        mainConversationItem.headIcon = data.headIcon;
        mainConversationItem.headDrawableList = data.headDrawableList;
        mainConversationItem.headUrlList = data.headUrlList;
        mainConversationItem.title = data.title;
        mainConversationItem.desc = data.desc;
        mainConversationItem.timeDesc = data.timeDesc;
        mainConversationItem.org = data.org;
        mainConversationItem.orgType = data.orgType;
        mainConversationItem.newCount = data.newCount;
        mainConversationItem.isPin = data.isPin;
        mainConversationItem.isDnd = data.isDnd;
        mainConversationItem.isFooter = data.isFooter;
        mainConversationItem.memberCount = data.memberCount;
        targetInfo.data = JSON.toJSONString(mainConversationItem);
        EventBus.getDefault().post(targetInfo);
    }

    public final void applyBottomMargin(@NonNull BaseViewHolder holder) {
        // Only the row at the last adapter position gets the size 30 bottom margin; every other
        // row gets size 0, which also resets recycled rows.
        int bottomMargin = (int) (holder.getAdapterPosition() == getItemCount() - 1 ? ResourceUtils.getDimension2(R.dimen.common_size_30)
                : ResourceUtils.getDimension2(R.dimen.common_size_0));
        ViewHelper.setBottomMargin(holder.itemView, bottomMargin);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each id is looked up once right after creation so the holder caches its views for later
        // binds; ids missing from this view type's layout return null and the results are not
        // used.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.getView(R.id.item_edge_valid_search_result_group_name);
        holder.getView(R.id.item_main_edge_valid_search_result_share_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
        holder.getView(R.id.item_main_edge_valid_search_result_donor_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_title);
        holder.getView(R.id.item_main_edge_valid_search_result_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_add_icon);
        holder.getView(R.id.item_main_edge_valid_search_result_time);
        holder.getView(R.id.item_main_edge_valid_search_result_more_icon);
        holder.getView(R.id.item_main_edge_valid_search_result_route_container);
        holder.getView(R.id.item_main_edge_valid_search_result_route_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_link_container);
        holder.getView(R.id.item_main_edge_valid_search_result_link_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_remark_container);
        holder.getView(R.id.item_main_edge_valid_search_result_remark_desc);
        holder.getView(R.id.item_main_edge_valid_search_result_project_info_icon);
        holder.getView(R.id.item_main_edge_valid_search_result_project_info_desc);
        holder.getView(R.id.item_main_address_book_container);
        holder.getView(R.id.item_main_address_book_avatar);
        holder.getView(R.id.item_main_address_book_contact);
        holder.getView(R.id.item_main_address_book_horizontal_divider);
        holder.getView(R.id.item_project_search_result_content_view);
        holder.getView(R.id.item_project_search_result_avatar);
        holder.getView(R.id.item_project_search_result_avatar_container);
        holder.getView(R.id.item_project_search_result_title);
        holder.getView(R.id.item_project_search_result_desc);
        holder.getView(R.id.item_project_search_result_time_desc);
        holder.getView(R.id.item_project_search_result_status_icon);
        holder.getView(R.id.item_project_search_result_new_count);
        holder.getView(R.id.item_project_search_result_horizontal_divider);

        return holder;
    }
}
