/*
 * Binds rows of item type 4 for a list of vertices, each with a title, an optional description
 * built from child vertices, a donor label, a red dot and an add icon. It routes taps and menu
 * requests out as fastjson-serialised VertexTargetInfo events on the default EventBus. For each
 * item id, the ArrayMaps keep one PopupMenu and one VertexSpanBuilder for the title and another
 * pair for the description. These objects are created on first bind and reused on later binds.
 * retryBindTitle and retryBindDesc poll through delayed steps before configuring a PopupMenu.
 * Setting released stops that polling and clears link selection.
 */
package com.selvotra.mind.module.edge.valid.display.common.adapter;

import android.text.Spannable;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.recyclerview.adapter.BaseHeaderAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.utils.OnRecyclerItemClickListener;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.address.data.AddressBookManager;
import app.util.AppUtils;
import app.edge.valid.display.listener.AddressBookClickListener;
import app.edge.valid.display.listener.EdgeAppendClickListener;
import app.edge.valid.display.listener.ValidDescMovementResetter;
import app.edge.valid.display.listener.ValidDisplayShareClickListener;
import app.edge.valid.display.listener.ValidItemClickListener;
import app.edge.valid.display.listener.ValidItemDisplayCallback;
import app.edge.valid.display.listener.ValidItemRefreshConsumer;
import app.edge.valid.display.listener.ValidItemSimpleCallback;
import app.edge.valid.display.listener.VertexSaveTask;
import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import project.member.add.util.ProjectMemberUtils;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.share.cache.ShareUpdateHelper;
import app.text.span.LongClickSpan;
import app.util2.ResourceUtils;
import app.util2.TextTruncateUtils;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;
import app.vertex.event.VertexTargetInfo;
import app.vertex.list2.VertexNameUtils;

import com.annimon.stream.Stream;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class EvtaTiaDisplayCommonItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

    /**
     * Checked with isProjectId to decide the donor label source and red dot rules. It is also
     * handed to each span builder as originalName.
     */
    public String orgId;
    /**
     * Copied into each PopupMenu's sourceId and into every menu entity posted on the EventBus.
     */
    public String projectId;

    /**
     * Read by each delayed retry step; once true, pending retries clear their link selection
     * instead of configuring the menu.
     */
    public boolean released;
    /**
     * Shrinks the first row's top margin, is passed as includeDeleted and isEditLocked, and is
     * used when building names and finding linked vertices.
     */
    public boolean deleteHistory;
    /**
     * Overwritten on every bind that shows a donor label, so it holds the width of the last label
     * bound.
     */
    public float shareTextWidth;

    /**
     * Keeps the first holder bound for each item id; later binds of the same id do not replace it.
     * setReleased walks these entries.
     */
    public ArrayMap<String, BaseViewHolder> holdersById = new ArrayMap<>();
    /**
     * PopupMenu per item id for the title text, reused on every rebind of that id.
     */
    public ArrayMap<String, PopupMenu> titleTextHelpers = new ArrayMap<>();
    /**
     * PopupMenu per item id for the description text; setReleased hands these to
     * ValidItemRefreshConsumer.
     */
    public ArrayMap<String, PopupMenu> descTextHelpers = new ArrayMap<>();
    /**
     * Span builder per item id for titles; its fields are reassigned on each bind before it
     * builds.
     */
    public ArrayMap<String, VertexSpanBuilder> titleTooltips = new ArrayMap<>();
    public ArrayMap<String, VertexSpanBuilder> descTooltips = new ArrayMap<>();

    /**
     * Sizes are applied as raw pixels (COMPLEX_UNIT_PX). The title size is also fed to the
     * builder's paddingStart.
     */
    public int titleTextSize;
    public int descTextSize;
    public int descLineSpacing;
    /**
     * Passed as paddingEnd to both the title and description span builders.
     */
    public int textLineSpacingExtra;

    /**
     * Only the value "project_detail_category_daily" lets postCategoryMenu post anything.
     */
    public String category;
    /**
     * Passed to the description builder as its paddingTop.
     */
    public int descMaxLines;

    public EvtaTiaDisplayCommonItemAdapter(List<T> data) {
        super(data);
        initItemTypes();
    }

    @Override
    public void registerItemTypes() {
        // Type 4 is the only registered type; convert and convertPayloads ignore every other type.
        addItemType(4, R.layout.item_edge_valid_display);
    }

    private static final String TAG = "EvtaTiaDisplayCommonItemAdapter";

    /**
     * Binds one row in a fixed order: margins, donor label, title, description or add-icon
     * placement, red dot, hidden containers, then click listeners.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, Object originItem) {
        MultiItemEntity itemAny = (MultiItemEntity) originItem;
        LogUtils.log(Log.VERBOSE, TAG, "convert: item=" + itemAny);
        if (helper.getItemViewType() == 4) {
            EvtaTiaDisplayItem item = (EvtaTiaDisplayItem) itemAny;
            int topMargin;
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition == 0) { // 第一项
                // The first row gets common_size_4 when showing delete history and common_size_10
                // otherwise. Every other row gets common_size_10.
                topMargin = (int) (deleteHistory ?
                        ResourceUtils.getDimension2(R.dimen.common_size_4) :
                        ResourceUtils.getDimension2(R.dimen.common_size_10));
            } else {
                topMargin = (int) (ResourceUtils.getDimension2(R.dimen.common_size_10));
            }
            ViewHelper.setTopMargin(helper.itemView, topMargin);

            int bottomMargin;
            // For example, with five items only position 4 gets the common_size_30 bottom gap; all
            // others get common_size_0.
            if (adapterPosition == getItemCount() - 1) { // 最后一项
                bottomMargin = (int) (ResourceUtils.getDimension2(R.dimen.common_size_30));
            } else {
                bottomMargin = (int) (ResourceUtils.getDimension2(R.dimen.common_size_0));
            }
            ViewHelper.setBottomMargin(helper.itemView, bottomMargin);


            // Only the first holder seen for an id is stored, so a recycled holder bound later to
            // the same id is not recorded.
            if (!holdersById.containsKey(item.id)) {
                holdersById.put(item.id, helper);
            }

            TextView tvShareInfo = helper.getView(R.id.item_edge_valid_share_desc);
            // The share line is hidden on every bind and never shown here.
            ViewHelper.setVisible(tvShareInfo, false);

            ImageView ivDonorAvatar = helper.getView(R.id.item_edge_valid_donor_avatar);
            TextView tvDonorDesc = helper.getView(R.id.item_edge_valid_donor_desc);
            VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
            boolean isSharedEdge = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
            boolean isProject = VertexHelper.isProjectId(orgId);
            boolean isSpecialEdge = VertexHelper.isSpecialName(vertexWrapperEntity);
            boolean isDailyCustomized = VertexHelper.isSysDaily(vertexWrapperEntity);

            // && binds tighter than ||, so a shared edge always shows the label. Otherwise the
            // label needs a project org and a vertex that is neither special-named nor a system
            // daily.
            boolean visible = isProject && !isSpecialEdge && !isDailyCustomized|| isSharedEdge;

            // The avatar stays hidden even when the name label is shown.
            ViewHelper.setVisible(ivDonorAvatar, false);
            ViewHelper.setVisible(tvDonorDesc, visible);

            if (visible) {
                String rawName;
                AddressBookEntity addressBookEntity;
                // In a project, the creator is looked up among project members and converted to an
                // address book entry. Elsewhere it is read from the address book directly.
                if (isProject) {
                    ProjectMemberItem projectMemberItem = ProjectMemberUtils.findProjectMemberItem(orgId, vertexWrapperEntity.creator);
                    rawName = projectMemberItem.name;
                    addressBookEntity = ProjectMemberUtils.toAddressBookEntity(projectMemberItem);
                } else {
                    addressBookEntity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
                    LogUtils.log(Log.DEBUG, TAG, "updateTvShareInfo: addressBookEntity=" + addressBookEntity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
                    rawName = AppUtils.Companion.getDisplayName(addressBookEntity);
                }
                // Cuts the display name to at most 4 characters before it is shown and measured.
                String name = TextTruncateUtils.truncateByCharCount(rawName, 4);
                tvDonorDesc.setText(name);
                // Measured with the label's own paint, so the width matches the drawn text size.
                shareTextWidth = tvDonorDesc.getPaint().measureText(name);
                tvDonorDesc.setOnClickListener(new AddressBookClickListener(this, addressBookEntity));
            }

            // In BaseViewHolder, setGone(id, false) makes the view GONE, so the time is never
            // shown.
            helper.setGone(R.id.item_edge_valid_display_time, false);

            int textId = R.id.item_edge_valid_display_title;
            TextView textView = helper.getView(textId);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            int screenWidth = AppUtils.Companion.getScreenWidth(mContext);
            // Title width budget is the screen width less 104 dp. For example, a 1080 px screen at
            // density 3 gives 1080 − 312 = 768 px.
            int totalWidth = screenWidth - AppUtils.Companion.dpToPx(mContext, 104);
            LogUtils.log(Log.VERBOSE, TAG, "updateDisplayTitle: totalWidth=" + totalWidth);


            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // The cast requires the title's parent to give it margin layout params. Left and then
            // top margins are set to 13 dp on the same params object.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int marginStart = AppUtils.Companion.dpToPx(mContext, 13);
            marginLayoutParams.leftMargin = marginStart;
            textView.setLayoutParams(marginLayoutParams);

            ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
            int marginTop = AppUtils.Companion.dpToPx(mContext, 13);
            marginLayoutParams2.topMargin = marginTop;
            textView.setLayoutParams(marginLayoutParams2);

            textView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));
            PopupMenu textHelper;
            String id = item.id;
            // Reuses the id's title menu so its state carries across rebinds of that id.
            if (!titleTextHelpers.containsKey(id)) {
                textHelper = new PopupMenu();
                titleTextHelpers.put(id, textHelper);
            } else {
                textHelper = titleTextHelpers.get(id);
            }

            // show is called on every bind, so the menu is attached to whichever TextView this
            // holder now has.
            textHelper.show(textView);

            // A new callback is made on each bind, tying this adapter to the id's menu.
            ValidItemSimpleCallback titleSpanCallback = new ValidItemSimpleCallback(this, textHelper);

            VertexSpanBuilder spanBuilder;
            String id1 = item.id;
            if (!titleTooltips.containsKey(id1)) {
                VertexSpanBuilder builder = new VertexSpanBuilder.Factory(mContext).create();
                spanBuilder = builder;

                titleTooltips.put(id1, builder);
            } else {
                spanBuilder = titleTooltips.get(id1);
            }

            // All builder fields are reset on every bind because the builder is shared by id, not
            // by holder. The old textView or width would otherwise stick.
            spanBuilder.textView = textView;
            spanBuilder.depth = totalWidth;
            spanBuilder.rootEntity = item.vertexWrapperEntity;
            spanBuilder.hideChildren = true;
            spanBuilder.paddingTop = 1;
            spanBuilder.paddingStart = titleTextSize;
            spanBuilder.paddingEnd = textLineSpacingExtra;
            spanBuilder.includeDeleted = deleteHistory;
            spanBuilder.originalName = orgId;
            spanBuilder.listener = titleSpanCallback;
            // Builds the title spans only after every field above is set.
            spanBuilder.buildSpannedText();


            // A description exists only when the vertex has child ids; setGone shows the
            // description view exactly then.
            boolean descAvail = VertexHelper.hasChildIdList(item.vertexWrapperEntity);
            int descId = R.id.item_edge_valid_display_desc;
            helper.setGone(descId, descAvail);

            int addIconId = R.id.item_edge_valid_display_add_icon;
            View addIcon = helper.getView(addIconId);

            if (descAvail) {
                // A row last bound without a description has the add icon pinned below the title
                // with a margin; it goes back to the layout's place, at the description's top.
                ConstraintLayout itemLayout = (ConstraintLayout) addIcon.getParent();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(itemLayout);
                constraintSet.clear(addIconId, ConstraintSet.START);
                constraintSet.connect(addIconId, ConstraintSet.TOP, descId, ConstraintSet.TOP, 0);
                constraintSet.applyTo(itemLayout);

                TextView descView = helper.getView(descId);
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
                descView.setLineSpacing(descLineSpacing, 1.0f);
                // The description width budget is the screen width less 50 dp (38 + 12), wider
                // than the title's 104 dp margin.
                int totalWidth2 = (AppUtils.Companion.getScreenWidth(mContext) - AppUtils.Companion.dpToPx(mContext, 38 + 12));
                LogUtils.log(Log.VERBOSE, TAG, "updateDisplayDesc: totalWidth=" + totalWidth2 + " deleteHistory=" + deleteHistory);

                descView.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));
                PopupMenu textHelper2;
                String id2 = item.id;
                if (!descTextHelpers.containsKey(id2)) {
                    textHelper2 = new PopupMenu();
                    descTextHelpers.put(id2, textHelper2);
                } else {
                    textHelper2 = descTextHelpers.get(id2);
                }

                // Attaches the id's description menu to this row and records the vertex as the
                // parent of anything chosen there.
                textHelper2.show(descView);
                textHelper2.parentEntity = item.vertexWrapperEntity;

                ValidItemDisplayCallback descSpanCallback = new ValidItemDisplayCallback(this, item, textHelper2);

                VertexSpanBuilder spanBuilder2;
                String id3 = item.id;
                if (!descTooltips.containsKey(id3)) {
                    VertexSpanBuilder builder = new VertexSpanBuilder.Factory(mContext).create();
                    spanBuilder2 = builder;
                    descTooltips.put(id3, builder);
                } else {
                    spanBuilder2 = descTooltips.get(id3);
                }

                spanBuilder2.textView = descView;
                spanBuilder2.depth = totalWidth2;
                spanBuilder2.rootEntity = item.vertexWrapperEntity;
                // The description lists children without repeating the root vertex and positions
                // against the add icon.
                spanBuilder2.skipRoot = true;
                spanBuilder2.anchorView = addIcon;

                spanBuilder2.isNote = true;
                spanBuilder2.paddingTop = descMaxLines;
                spanBuilder2.paddingStart = descTextSize;
                spanBuilder2.paddingEnd = textLineSpacingExtra;
                spanBuilder2.includeDeleted = deleteHistory;
                spanBuilder2.originalName = orgId;
                spanBuilder2.listener = descSpanCallback;
                // Built after the constraint change above, so the add icon is already back at the
                // description's top.
                spanBuilder2.buildSpannedText();
            } else {
                // With no description, the icon sits 13 units from the parent's left and 13 units
                // below the title. The branch above undoes this when a later bind has a
                // description.
                ViewHelper.alignToParent(addIcon, ConstraintSet.LEFT, (int) ResourceUtils.getDimension2(R.dimen.common_size_13));
                ViewHelper.connectConstraint(addIcon, textId, ConstraintSet.TOP, ConstraintSet.BOTTOM, (int) ResourceUtils.getDimension2(R.dimen.common_size_13));
            }

            // The red dot is also redrawn alone by convertPayloads.
            updateRedDot(helper, item);

            // Route, link and remark containers are always gone in this adapter.
            helper.setGone(R.id.item_edge_valid_display_route_container, false);
            helper.setGone(R.id.item_edge_valid_display_link_container, false);
            helper.setGone(R.id.item_edge_valid_display_remark_container, false);

            // Listeners are replaced on every bind, so they capture the current item and holder.
            helper.itemView.setOnClickListener(new ValidDisplayShareClickListener(this));
            View moreIcon = helper.getView(R.id.item_edge_valid_display_more_icon);
            moreIcon.setOnClickListener(new ValidItemClickListener(this, item, helper));
            View addSubNoteIcon = helper.getView(addIconId);
            addSubNoteIcon.setOnClickListener(new EdgeAppendClickListener(this, item, helper));
        }
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, Object item, @NonNull List payloads) {
        MultiItemEntity itemAny = (MultiItemEntity) item;

        String message = "convertPayloads: payloads=" + payloads + " helper.getItemViewType()=" + helper.getItemViewType();
        // Payloads for other view types are ignored.
        if (helper.getItemViewType() == 4) {
            EvtaTiaDisplayItem item1 = (EvtaTiaDisplayItem) itemAny;
            // Only the first payload is read, and it must be an EvtaTiaDisplayItem. This needs
            // at least one payload. Only the updated flag is copied, and only the red dot is
            // redrawn.
            EvtaTiaDisplayItem payload = (EvtaTiaDisplayItem) payloads.get(0);
            item1.updated = payload.updated;
            updateRedDot(helper, item1);
        }
    }

    /**
     * The dot shows only when the item is updated and the org is a project or the vertex is
     * shared. For example, updated true in a non-project org with an unshared vertex stays hidden.
     */
    public final void updateRedDot(BaseViewHolder helper, EvtaTiaDisplayItem item) {
        VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
        View view = helper.getView(R.id.item_edge_valid_display_red_dot);

        boolean updated = item.updated;
        boolean isShared = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
        boolean enableRedDot = VertexHelper.isProjectId(orgId) || isShared;
        boolean visible = enableRedDot && updated;
        ViewHelper.setVisible(view, visible);
    }

    /**
     * Sends the more-operations request for one item. The payload is the full name, the vertex,
     * projectId and the delete-history flag as JSON.
     */
    public final void postBottomMenu(EvtaTiaDisplayItem item) {

        boolean isDeleteHistory = deleteHistory;
        String displayName = VertexNameUtils.buildFullName(item.vertexWrapperEntity, isDeleteHistory);
        VertexWrapperEntity data = item.vertexWrapperEntity;

        TargetInfo targetInfo = new VertexTargetInfo();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
        BottomMenuVertexWrapperEntity data2 = new BottomMenuVertexWrapperEntity(projectId, data, displayName);
        data2.isDeleteHistory = isDeleteHistory;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(data2);
        EventBus.getDefault().post(targetInfo);
    }

    /**
     * Polls itself every 50 ms until retryCount reaches 8, then configures the menu. Starting from
     * 0, that is 8 delays, about 400 ms. A release seen at any step clears the link selection and
     * ends the chain.
     */
    public final void retryBindTitle(VertexWrapperEntity entity, VertexWrapperEntity parentEntity, Spannable spannable, LongClickSpan.LongClickArea area, boolean isSubitemClicked, boolean isNoteClicked, PopupMenu helper, int retryCount) {
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {

                @Override
                public void execute() {
                    if (!released) {
                        retryBindTitle(entity, parentEntity, spannable, area, isSubitemClicked, isNoteClicked, helper, (retryCount) + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, (long)50, TimeUnit.MILLISECONDS);
        } else {
            // released is read again here, so a release during the last delay still stops the
            // configuration.
            if (!released) {
                helper.vertexEntity = entity;
                helper.parentEntity = parentEntity;
                // The title path leaves subitem operations unlocked and sets parentEntity. The
                // description path below locks them and leaves parentEntity alone.
                helper.isSubitemLocked = false;
                helper.isSubitem = isSubitemClicked;
                helper.isNote = isNoteClicked;
                helper.sourceId = projectId;
                helper.isEditLocked = deleteHistory;
                helper.updateOperationList(area);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    public final void retryBindDesc(VertexWrapperEntity entity, Spannable spannable, LongClickSpan.LongClickArea area, PopupMenu helper, int retryCount) {
        // Captured at entry. The final branch uses this value from the call made with retryCount
        // 8, while each delayed step reads the field fresh.
        boolean released = EvtaTiaDisplayCommonItemAdapter.this.released;
        if (retryCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {

                @Override
                public void execute() {
                    if (!EvtaTiaDisplayCommonItemAdapter.this.released) {
                        retryBindDesc(entity, spannable, area, helper, (retryCount) + 1);
                    } else {
                        helper.clearLinkSelection();
                    }
                }
            }, (long)50, TimeUnit.MILLISECONDS);
        } else {
            if (!released) {
                helper.vertexEntity = entity;
                // Unlike the title path, parentEntity, isSubitem and isNote are not set here.
                helper.isSubitemLocked = true;
                helper.sourceId = projectId;
                helper.isEditLocked = deleteHistory;
                helper.updateOperationList(area);
            } else {
                helper.clearLinkSelection();
            }
        }
    }

    /**
     * Only a release triggers the reset work; setting false just clears the flag for later
     * retries.
     */
    public void setReleased(boolean released) {
        this.released = released;
        if (released) {

            // Each stored holder's description is reset, followed by each description menu.
            Stream.of(holdersById).forEach(new ValidDescMovementResetter(this));
            Stream.of(descTextHelpers).forEach(ValidItemRefreshConsumer.INSTANCE);
        }
    }

    public static void postUpdate(EvtaTiaDisplayCommonItemAdapter adapter,
                                  VertexWrapperEntity data) {
        // Only edges that ShareUpdateHelper reports as foreign are saved, and the task runs at
        // once rather than delayed.
        if (ShareUpdateHelper.isForeignEdge(data.id)) {
            RxUtils.runTaskNow(new VertexSaveTask(adapter, data));
        }
    }

    // Only for the daily category, and only when the vertex (or one of the note's linked vertices) allows it
    public static void postCategoryMenu(EvtaTiaDisplayCommonItemAdapter adapter, VertexWrapperEntity entity,
                                          VertexWrapperEntity parentEntity, boolean isNote) {
        // The constant is on the left, so a null category returns false without throwing.
        if ("project_detail_category_daily".equals(adapter.category)) {
            boolean editable = false;
            // A top-level vertex is checked itself, a note is checked through its linked vertices,
            // and any other child is checked through its parent.
            if (parentEntity == null) {
                editable = VertexHelper.isDailyEditable(entity);
            } else if (isNote) {
                String ownerId = VertexHelper.getOwnerId(parentEntity);
                // Linked ids are looked up under the parent's owner. An empty or null set leaves
                // editable false.
                Set<String> ids = RelationCache.getInstance().getLinkedIds(ownerId, parentEntity.id);
                if (AppUtils.Companion.isNotEmpty(ids)) {
                    Iterator<String> iterator = ids.iterator();
                    // Stops at the first linked vertex found editable; delete history decides
                    // whether deleted vertices are found.
                    while (!editable && iterator.hasNext()) {
                        editable = VertexHelper.isDailyEditable(
                                VertexHelper.findVertexWrapper(ownerId, iterator.next(), adapter.deleteHistory));
                    }
                }
            } else {
                editable = VertexHelper.isDailyEditable(parentEntity);
            }
            if (editable) {
                TargetInfo targetInfo = new VertexTargetInfo();
                targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
                targetInfo.type = 69893;
                // The posted entity carries projectId, both vertices and the note flag, the same
                // shape as postPopupMenu.
                PopupMenuVertexWrapperEntity data = new PopupMenuVertexWrapperEntity(adapter.projectId, entity, parentEntity);
                data.isNote = isNote;
                targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(data);
                EventBus.getDefault().post(targetInfo);
            }
        }
    }

    /**
     * Posts a click event for the vertex with no editability or category check, unlike
     * postCategoryMenu.
     */
    public static void postPopupMenu(EvtaTiaDisplayCommonItemAdapter adapter, VertexWrapperEntity entity,
                                     VertexWrapperEntity parentEntity, boolean isNote) {
        TargetInfo targetInfo = new VertexTargetInfo();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity data = new PopupMenuVertexWrapperEntity(adapter.projectId, entity, parentEntity);
        data.isNote = isNote;
        targetInfo.data = com.alibaba.fastjson.JSON.toJSONString(data);
        EventBus.getDefault().post(targetInfo);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each getView call below stores the view in the holder's view cache, so the lookups in
        // convert hit that cache.
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);

        View tvShareInfo = helper.getView(R.id.item_edge_valid_share_desc);
        View ivDonorAvatar = helper.getView(R.id.item_edge_valid_donor_avatar);
        View tvDonorDesc = helper.getView(R.id.item_edge_valid_donor_desc);
        View view = helper.getView(R.id.item_edge_valid_display_red_dot);
        View tvTitle = helper.getView(R.id.item_edge_valid_display_title);
        View tvDesc = helper.getView(R.id.item_edge_valid_display_desc);
        View addIcon = helper.getView(R.id.item_edge_valid_display_add_icon);
        View itemTime = helper.getView(R.id.item_edge_valid_display_time);
        View moreIcon = helper.getView(R.id.item_edge_valid_display_more_icon);

        View routeContainer = helper.getView(R.id.item_edge_valid_display_route_container);
        View routeTextView = helper.getView(R.id.item_edge_valid_display_route_desc);
        View linkContainer = helper.getView(R.id.item_edge_valid_display_link_container);
        View linkTextView = helper.getView(R.id.item_edge_valid_display_link_desc);
        View remarkContainer = helper.getView(R.id.item_edge_valid_display_remark_container);
        View remarkTextView = helper.getView(R.id.item_edge_valid_display_remark_desc);
        return helper;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
    }
}
