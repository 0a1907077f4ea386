/*
 * Binds a list with two row types: a header row (view type 2) with a description and a sort icon,
 * and follow rows (view type 4) for vertex entities. convert dispatches on view type; for a follow
 * row it sets the top margin, records the holder under the item id, then fills the donor
 * description, title and description, and finally wires the row's click listeners. Per-item-id
 * maps keep one PopupMenu and one VertexSpanBuilder each for the title and the description, so a
 * rebind reuses them instead of creating new ones. The public config fields (text sizes, isHidden,
 * isReadOnly, isDeleteHistory, projectId and others) are read while binding, so a change applies
 * from the next bind. Several methods post fastjson-serialized payloads on the default EventBus,
 * and setReleased(true) ends pending retry loops and clears the cached helpers.
 */
package com.selvotra.mind.module.main.follow.adapter;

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
import com.selvotra.mind.module.main.follow.model.entity.MainFollowHeaderItem;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.model.entity.MainConversationItem;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.menu.bottom.model.entity.BottomMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import app.util.AppUtils.CollectionUtils;
import app.model.detail.DetailedTargetInfo;
import app.share.stub.e.EmptyShareModelA;
import app.share.cache.ShareUpdateHelper;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.PrefixTypeMap;
import app.address.data.AddressBookManager;
import app.cache.disk.CacheManager;
import app.group.cache.PureGroupCache;
import app.main.follow.listener.AdapterEventClickListener;
import app.main.follow.listener.EntryDispatchConsumer;
import app.main.follow.listener.FollowAdapterSpanCallback;
import app.main.follow.listener.FollowEdgeAppendClickListener;
import app.main.follow.listener.FollowEntityTask;
import app.main.follow.listener.FollowItemClickListener;
import app.main.follow.listener.FollowItemSecondaryClickListener;
import app.main.follow.listener.FollowItemSpanCallback;
import app.main.follow.listener.FollowItemToggleClickListener;
import app.main.follow.listener.FollowListShareClickListener;
import app.main.follow.listener.FollowMemberClickListener;
import app.main.follow.listener.NoOpClickListener;
import app.main.follow.listener.ShareDescClearConsumer;
import app.main.model.base.MainModelBaseTask;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.VertexNameUtils;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.text.span.LongClickSpan.LongClickArea;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.TextTruncateUtils;
import project.member.add.util.ProjectMemberUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页我的关注列表 适配器
 */
public class MainFollowItemAdapter<T extends MultiItemEntity> extends BaseHeaderAdapter {

	/**
	 * Filled in convert with the first holder bound for each item id; a later bind of the same id
	 * to another holder does not replace the entry. setReleased walks this map.
	 */
	public ArrayMap<String, BaseViewHolder> holderMap = new ArrayMap<>();
	/**
	 * One PopupMenu per item id for the title, created on first bind in updateDisplayTitle and
	 * reused on every later bind of that id.
	 */
	public ArrayMap<String, PopupMenu> titleHelperMap = new ArrayMap<>();
	/**
	 * One PopupMenu per item id for the description; on release each entry is passed to
	 * EntryDispatchConsumer.
	 */
	public ArrayMap<String, PopupMenu> descHelperMap = new ArrayMap<>();
	/**
	 * Title span builders, one per item id, reused across binds, so every field is reassigned
	 * before each build.
	 */
	public ArrayMap<String, VertexSpanBuilder> titleLayoutMap = new ArrayMap<>();
	/**
	 * Description span builders, one per item id, reused across binds in the same way as the title
	 * builders.
	 */
	public ArrayMap<String, VertexSpanBuilder> descLayoutMap = new ArrayMap<>();
	/**
	 * Applied in pixels (COMPLEX_UNIT_PX) and also fed to the title builder's paddingStart.
	 */
	public int titleTextSize;
	public int titleMaxLines;
	public int descTextSize;
	public int descMaxLines;
	/**
	 * Extra line spacing in pixels, applied with a multiplier of 1.
	 */
	public int descLineSpacing;
	/**
	 * When true, the donor description is hidden whatever the sharing state.
	 */
	public boolean isHidden;
	/**
	 * Overwritten each time a visible donor description is measured, so it holds the width of the
	 * last such row bound.
	 */
	public float shareDescWidth;
	public String projectId;
	public boolean isDeleteHistory;
	public boolean hasTopPadding;
	public String keyword;
	public boolean isReadOnly;
	/**
	 * Read on every tick of the retry loops; set only through setReleased.
	 */
	public boolean isReleased;

	public MainFollowItemAdapter(List<T> data) {
		super(data);

		// Runs after the base constructor has received the data list.
		initAdapter();
	}

	@Override
	public void addItemTypes() {
		// These view type numbers must match the cases in convert.
		addItemType(2, R.layout.item_main_follow_header);
		addItemType(4, R.layout.item_main_follow);
	}

	public final void bindSortIcon(BaseViewHolder holder) {
		holder.getView(R.id.item_main_follow_header_sort_icon).setOnClickListener(new FollowListShareClickListener(this));
	}

	public final void postBottomMenuEvent(MainFollowItem item) {
		// The full name depends on isDeleteHistory, the same flag that is copied onto the payload
		// below.
		String vertexName = VertexNameUtils.buildFullName(item.vertexWrapperEntity, isDeleteHistory);
		VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
		EmptyShareModelA shareModel = new EmptyShareModelA();
		shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
		shareModel.type = VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST;
		BottomMenuVertexWrapperEntity bottomMenuVertexWrapperEntity = new BottomMenuVertexWrapperEntity(projectId, vertexWrapperEntity, vertexName);
		bottomMenuVertexWrapperEntity.isDeleteHistory = isDeleteHistory;
		// The payload travels as a JSON string, so receivers must parse it back into
		// BottomMenuVertexWrapperEntity.
		shareModel.data = JSON.toJSONString(bottomMenuVertexWrapperEntity);
		EventBus.getDefault().post(shareModel);
	}


	public final void resetState() {
	}

	/**
	 * 更新 分享的描述
	 */
	private void updateTvShareInfo(BaseViewHolder holder, final MainFollowItem item) {
		// The share description view is hidden on every bind; only the donor description below can
		// become visible.
		ViewHelper.setVisible(holder.getView(R.id.item_main_edge_valid_search_result_share_desc), false);
		ImageView ivDonorAvatar = holder.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
		TextView tvDonorDesc = holder.getView(R.id.item_main_edge_valid_search_result_donor_desc);

		final VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;
		boolean isSharedToOthers = VertexHelper.isWrapperSharedToOthers(vertexWrapperEntity);
		String groupId = VertexHelper.resolveGroupKey(vertexWrapperEntity);
		boolean projectId = VertexHelper.isProjectId(groupId);
		boolean specialName = VertexHelper.isSpecialName(vertexWrapperEntity);
		boolean sysDaily = VertexHelper.isSysDaily(vertexWrapperEntity);

		// && binds tighter than ||. With isHidden false, the row shows for a project group that is
		// neither a special name nor sys daily, or for any entity shared to others. Example: a
		// project group with a special name that is not shared gives false; a non-project entity
		// shared to others gives true.
		boolean visible = !isHidden && (projectId && !specialName && !sysDaily || isSharedToOthers);

		// The avatar stays hidden even when the description is shown.
		ViewHelper.setVisible(ivDonorAvatar, false);
		ViewHelper.setVisible(tvDonorDesc, visible);

		if (visible) {
			AddressBookEntity addressBookEntity = null;
			String desc;
			// A project group looks up the creator among that project's members; any other group
			// looks the creator up in the address book.
			if (projectId) {
				ProjectMemberItem item1 = ProjectMemberUtils.findProjectMemberItem(groupId, vertexWrapperEntity.creator);
				desc = item1.name;
				addressBookEntity = ProjectMemberUtils.toAddressBookEntity(item1);
			} else {
				addressBookEntity = AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator);
				LogUtils.log(Log.DEBUG, "MainFollowItemAdapter", "updateTvShareInfo: addressBookEntity=" + addressBookEntity + " vertexWrapperEntity.creator=" + vertexWrapperEntity.creator);
				desc = CollectionUtils.getDisplayName(addressBookEntity);
			}
			// The name is shortened with a character-count limit of 4 before it is measured.
			desc = TextTruncateUtils.truncateByCharCount(desc, 4);
			// setTextAndMeasure returns the measured width, which is kept in shareDescWidth.
			shareDescWidth = StringHelper.setTextAndMeasure(tvDonorDesc, desc, desc);

			// The listener receives the entity found above, which may be null when the
			// address-book lookup fails, together with the group key.
			tvDonorDesc.setOnClickListener(new FollowMemberClickListener(this, addressBookEntity, groupId));
		}
	}

	/**
	 * 更新标题
	 */
	private void updateDisplayTitle(BaseViewHolder holder, final MainFollowItem item) {
		TextView tvTitle = holder.getView(R.id.item_main_edge_valid_search_result_title);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

		final VertexWrapperEntity parentVertexEntity = item.vertexWrapperEntity;
		View vRedDot = holder.getView(R.id.item_main_edge_valid_search_result_red_dot);
		ShareUpdateHelper.isForeignEdge(parentVertexEntity.id);

		boolean sharedToOthers = VertexHelper.isWrapperSharedToOthers(parentVertexEntity);
		String groupId = VertexHelper.resolveGroupKey(parentVertexEntity);
		boolean projectId = VertexHelper.isProjectId(groupId);
		boolean specialName = VertexHelper.isSpecialName(parentVertexEntity);

		// Available width is the screen width minus 104dp. For example, a 1080px screen at a
		// density of 3 gives 1080 - 312 = 768px.
		int displayWidth = CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 104);
		LogUtils.log(Log.VERBOSE, "MainFollowItemAdapter", "updateDisplayTitle: totalWidth=" + displayWidth);
		int startMargin = CollectionUtils.dp2px(mContext, 13);
		// The start and top margins, both 13dp, are written to the same layout params object one
		// after the other.
		ViewGroup.MarginLayoutParams startParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
		startParams.leftMargin = startMargin;
		tvTitle.setLayoutParams(startParams);
		int topMargin = CollectionUtils.dp2px(mContext, 13);
		ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
		topParams.topMargin = topMargin;
		tvTitle.setLayoutParams(topParams);
		tvTitle.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

		PopupMenu titleHelper = null;
		// Created on the first bind of this id and reused afterwards, so a recycled view
		// reattaches the item's own helper.
		if (!titleHelperMap.containsKey(item.id)) {
			titleHelper = new PopupMenu();
			titleHelperMap.put(item.id, titleHelper);
		} else {
			titleHelper = titleHelperMap.get(item.id);
		}
		// The helper is attached to the title view before the spans are built.
		titleHelper.show(tvTitle);

		FollowAdapterSpanCallback spanCallback = new FollowAdapterSpanCallback(this, titleHelper);

		VertexSpanBuilder layout = null;
		if (!titleLayoutMap.containsKey(item.id)) {
			layout = new VertexSpanBuilder.Factory(mContext).create();
			titleLayoutMap.put(item.id, layout);
		} else {
			layout = titleLayoutMap.get(item.id);
		}

		String newId = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
		layout.textView = tvTitle;
		layout.depth = displayWidth;
		layout.rootEntity = item.vertexWrapperEntity;
		layout.hideChildren = true;
		layout.paddingTop = 1;
		layout.paddingStart = titleTextSize;
		layout.paddingEnd = descMaxLines;
		layout.includeDeleted = isDeleteHistory;
		layout.originalName = newId;
		layout.listener = spanCallback;
		// Build last, after every field has been assigned, because the builder is reused and would
		// otherwise keep values from an earlier bind.
		layout.buildSpannedText();
	}

	/**
	 * 更新描述信息
	 */
	private void updateDisplayDesc(BaseViewHolder holder, final MainFollowItem item) {
		final VertexWrapperEntity vertexWrapperEntity = item.vertexWrapperEntity;

		// Drives both branches. BaseViewHolder.setGone shows the view when given true and sets it
		// to GONE when given false.
		boolean visible = VertexHelper.hasChildIdList(vertexWrapperEntity);
		holder.setGone(R.id.item_main_edge_valid_search_result_desc, visible);
		View vAddIcon = holder.getView(R.id.item_main_edge_valid_search_result_add_icon);
		if (visible) {
			TextView tvDesc = holder.getView(R.id.item_main_edge_valid_search_result_desc);
			tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
			tvDesc.setLineSpacing(descLineSpacing, 1.f);
			String newId = VertexHelper.resolveGroupKey(vertexWrapperEntity);
			boolean isSpaceId = VertexHelper.isProjectId(newId);
			// The top margin is 38dp when the group is a project and the adapter is not read-only,
			// and 10dp otherwise. This is the same condition that shows the project info row
			// further down.
			int topMargin = CollectionUtils.dp2px(mContext, isSpaceId && !isReadOnly ? 38 : 10);
			ViewGroup.MarginLayoutParams descParams = (ViewGroup.MarginLayoutParams) tvDesc.getLayoutParams();
			descParams.topMargin = topMargin;
			tvDesc.setLayoutParams(descParams);

			// Width for the description is the screen width minus 50dp, which is wider than the
			// title's budget.
			int displayWidth = CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 50);

			LogUtils.log(Log.VERBOSE, "MainFollowItemAdapter", "updateDisplayDesc: totalWidth=" + displayWidth + " mIsDeleteHistory=" + isDeleteHistory);

			tvDesc.setTypeface(FontUtils.getInstance().loadIconTypeface(mContext));

			PopupMenu descHelper = null;
			if (!descHelperMap.containsKey(item.id)) {
				descHelper = new PopupMenu();
				descHelperMap.put(item.id, descHelper);
			} else {
				descHelper = descHelperMap.get(item.id);
			}
			descHelper.show(tvDesc);
			// Only the description helper is given a parent entity.
			descHelper.parentEntity = item.vertexWrapperEntity;

			FollowItemSpanCallback spanCallback = new FollowItemSpanCallback(this, item, descHelper);

			VertexSpanBuilder layout = null;
			if (!descLayoutMap.containsKey(item.id)) {
				layout = new VertexSpanBuilder.Factory(mContext).create();
				descLayoutMap.put(item.id, layout);
			} else {
				layout = descLayoutMap.get(item.id);
			}

			String groupKey = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
			layout.textView = tvDesc;
			layout.depth = displayWidth;
			layout.rootEntity = item.vertexWrapperEntity;
			// Unlike the title builder, this one sets skipRoot, anchors to the add icon and uses
			// the alternate mode, whose note flag follows isReadOnly.
			layout.skipRoot = true;
			layout.anchorView = vAddIcon;
			layout.isAlternate = true;
			layout.isAlternateNote = isReadOnly;
			layout.paddingTop = titleMaxLines;
			layout.paddingStart = descTextSize;
			layout.paddingEnd = descMaxLines;
			layout.includeDeleted = isDeleteHistory;
			layout.originalName = groupKey;
			layout.listener = spanCallback;
			layout.buildSpannedText();
		} else {
			// With no child list, the add icon is aligned and constrained below the title. The
			// margin is 41 when the group is a project and not read-only, and 13 otherwise, which
			// mirrors the 38/10dp choice above.
			int size = (int) ResourceUtils.getDimension2(R.dimen.common_size_13);
			ViewHelper.alignToParent(vAddIcon, 1, size);

			String groupKey = VertexHelper.resolveGroupKey(vertexWrapperEntity);
			boolean projectId = VertexHelper.isProjectId(groupKey);
			int marginTop = isReadOnly || !projectId ? R.dimen.common_size_13 : R.dimen.common_size_41;
			ViewHelper.connectConstraint(vAddIcon, R.id.item_main_edge_valid_search_result_title, 3, 4, (int) ResourceUtils.getDimension2(marginTop));
		}

		// -------- hide or show project info
		ImageView ivProjectInfo = holder.getView(R.id.item_main_edge_valid_search_result_project_info_icon);
		TextView tvProjectInfo = holder.getView(R.id.item_main_edge_valid_search_result_project_info_desc);
		String groupId = VertexHelper.resolveGroupKey(item.vertexWrapperEntity);
		// Shown only for a project group while not read-only.
		boolean visible2 = !isReadOnly && VertexHelper.isProjectId(groupId);
		ViewHelper.setVisible(ivProjectInfo, visible2);
		ViewHelper.setVisible(tvProjectInfo, visible2);
		if (visible2) {
			// Capped at the screen width minus 76dp.
			tvProjectInfo.setMaxWidth(CollectionUtils.getScreenWidth(mContext) - CollectionUtils.dp2px(mContext, 76));
			tvProjectInfo.setText(PureGroupCache.getInstance().getPureGroup(groupId).name);
			tvProjectInfo.setTypeface(Typeface.DEFAULT_BOLD);
			ivProjectInfo.setOnClickListener(new FollowItemClickListener(this, item));
			tvProjectInfo.setOnClickListener(new FollowItemSecondaryClickListener(this, item));
		}

		// The route, link and remark containers are hidden on every bind.
		holder.setGone(R.id.item_main_edge_valid_search_result_route_container, false);
		holder.setGone(R.id.item_main_edge_valid_search_result_link_container, false);
		holder.setGone(R.id.item_main_edge_valid_search_result_remark_container, false);
	}

	/**
	 * Static so callbacks holding the adapter can post it; projectId is read from the adapter at
	 * call time.
	 */
	public static void postPopupMenuEvent(MainFollowItemAdapter adapter, VertexWrapperEntity parentAnchorId, VertexWrapperEntity vertexWrapperEntity, boolean isNote) {
		EmptyShareModelA shareModel = new EmptyShareModelA();
		shareModel.target = VertexEvent.TARGET_VERTEX_COMMON;
		shareModel.type = VertexEvent.TYPE_VERTEX_CLICKED;
		PopupMenuVertexWrapperEntity params = new PopupMenuVertexWrapperEntity(adapter.projectId, parentAnchorId, vertexWrapperEntity);
		params.isNote = isNote;

		shareModel.data = JSON.toJSONString(params);
		EventBus.getDefault().post(shareModel);
	}

	public static void postFollowEvent(MainFollowItemAdapter adapter, VertexWrapperEntity vertexWrapperEntity) {
		// Nothing happens unless isForeignEdge returns true.
		if (ShareUpdateHelper.isForeignEdge(vertexWrapperEntity.id)) {
			RxUtils.runTaskNow(new FollowEntityTask(adapter, vertexWrapperEntity));
		}
	}

	public final void postConversationEvent(MainFollowItem item) {
		DetailedTargetInfo shareModel2 = new DetailedTargetInfo();
		shareModel2.target = CommonEvent.TARGET_COMMON;
		// The keyboard-hide request is posted before the conversation event.
		shareModel2.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
		EventBus.getDefault().post(shareModel2);

		VertexWrapperEntity vertexEntity = item.vertexWrapperEntity;
		ProjectSearchResultItem conversationItem = new ProjectSearchResultItem();
		String newId = VertexHelper.resolveGroupKey(vertexEntity);
		conversationItem.org = newId;
		int index = vertexEntity.org.indexOf(VertexSpanBuilder.HASH);
		// Takes the prefix of org up to and including the first HASH. If HASH sits at index 2, the
		// prefix is substring(0, 3). If HASH is absent, indexOf returns -1 and the whole string is
		// used. org must not be null.
		int endIndex = index >= 0 && index < vertexEntity.org.length() ? index + 1 : vertexEntity.org.length();
		String orgType = PrefixTypeMap.getTypeName(vertexEntity.org.substring(0, endIndex));
		if (VertexHelper.isUserIdPrefix(newId)) {
			CacheManager.getInstance().getUid();
		}
		conversationItem.orgType = orgType;

		MainModelBaseTask taskEntity = new MainModelBaseTask();
		// Receivers match on these two numeric codes.
		taskEntity.target = 106752;
		taskEntity.type = 106513;
		MainConversationItem data = new MainConversationItem();
		// org and orgType are the values set above; every other field is copied from the new
		// search result item as it stands.
		data.headIcon = conversationItem.headIcon;
		data.headDrawableList = conversationItem.headDrawableList;
		data.headUrlList = conversationItem.headUrlList;
		data.title = conversationItem.title;
		data.desc = conversationItem.desc;
		data.timeDesc = conversationItem.timeDesc;
		data.org = conversationItem.org;
		data.orgType = conversationItem.orgType;
		data.newCount = conversationItem.newCount;
		data.isPin = conversationItem.isPin;
		data.isDnd = conversationItem.isDnd;
		data.isFooter = conversationItem.isFooter;
		data.memberCount = conversationItem.memberCount;
		taskEntity.data = JSON.toJSONString(data);
		EventBus.getDefault().post(taskEntity);
	}

	public final void bindWithRetry(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity vertexWrapperEntity2, Spannable spannable, LongClickArea position, boolean isNote, boolean isAlternate, PopupMenu holder2, int count) {
		// Retries every 50ms while count is below 8. Starting from 0, the step reschedules with
		// counts 1 to 7 and applies at 8, about 400ms later. A release seen on any tick clears the
		// link selection and ends the loop.
		if (count < 8) {
			RxUtils.runDelayed(new Step<Void>() {
				@Override
				public void execute() {
					if (!isReleased) {
						bindWithRetry(vertexWrapperEntity, vertexWrapperEntity2, spannable, position, isNote, isAlternate, holder2, count + 1);
					} else {
						holder2.clearLinkSelection();
					}
				}
			}, 50, TimeUnit.MILLISECONDS);
		} else if (!isReleased) {
			// The helper is configured as read-only with subitems unlocked. isSubitem takes the
			// isNote argument and isNote takes isAlternate; the edit lock follows isDeleteHistory.
			holder2.vertexEntity = vertexWrapperEntity;
			holder2.parentEntity = vertexWrapperEntity2;
			holder2.isSubitemLocked = false;
			holder2.isReadOnly = true;
			holder2.isSubitem = isNote;
			holder2.isNote = isAlternate;
			holder2.sourceId = projectId;
			holder2.isEditLocked = isDeleteHistory;
			// Runs last, after all flags are set, so the operation list is built for the given
			// long-click area.
			holder2.updateOperationList(position);
		} else {
			holder2.clearLinkSelection();
		}
	}

	public final void bindDescWithRetry(VertexWrapperEntity vertexWrapperEntity, Spannable spannable, LongClickArea position, PopupMenu holder2, int count) {
		// This snapshot decides only the final branch; each scheduled step reads the field fresh.
		boolean isReleased = this.isReleased;
		if (count < 8) {
			RxUtils.runDelayed(new Step<Void>() {
				@Override
				public void execute() {
					if (!MainFollowItemAdapter.this.isReleased) {
						bindDescWithRetry(vertexWrapperEntity, spannable, position, holder2, count + 1);
					} else {
						holder2.clearLinkSelection();
					}
				}
			}, 50, TimeUnit.MILLISECONDS);
		} else if (!isReleased) {
			holder2.vertexEntity = vertexWrapperEntity;
			// Unlike bindWithRetry, no parent entity is set and subitems are locked.
			holder2.isSubitemLocked = true;
			holder2.isReadOnly = true;
			holder2.sourceId = projectId;
			holder2.isEditLocked = isDeleteHistory;
			holder2.updateOperationList(position);
		} else {
			holder2.clearLinkSelection();
		}
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
	}

	public void setReleased(boolean released) {
		// Setting false only clears the flag; the helper maps are left untouched.
		isReleased = released;

		if (released) {
			// On release, each recorded holder goes to ShareDescClearConsumer and each description
			// helper to EntryDispatchConsumer.
			Stream.of(holderMap).forEach(new ShareDescClearConsumer(this));
			Stream.of(descHelperMap).forEach(EntryDispatchConsumer.INSTANCE);
		}
	}

	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		BaseViewHolder holder = super.onCreateViewHolder(viewGroup, i);
		// Looks up every view id of both layouts once. BaseViewHolder caches each view it finds,
		// so later binds avoid repeated lookups.
		holder.getView(R.id.item_main_follow_header_container);
		holder.getView(R.id.item_main_follow_header_desc);
		holder.getView(R.id.item_main_follow_header_sort_icon);
		holder.getView(R.id.item_main_edge_valid_search_result_container);
		holder.getView(R.id.item_main_edge_valid_search_result_share_desc);
		holder.getView(R.id.item_main_edge_valid_search_result_donor_avatar);
		holder.getView(R.id.item_main_edge_valid_search_result_donor_desc);
		holder.getView(R.id.item_main_edge_valid_search_result_title);
		holder.getView(R.id.item_main_edge_valid_search_result_red_dot);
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

		return holder;
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, Object item) {
		switch (helper.getItemViewType()) {
			case 2: { // header
				MainFollowHeaderItem headerItem = (MainFollowHeaderItem) item;

				helper.setText(R.id.item_main_follow_header_desc, headerItem.desc);

				// The header consumes taps with a listener that does nothing.
				helper.itemView.setOnClickListener(NoOpClickListener.INSTANCE);

				bindSortIcon(helper);
			}
			break;
			case 4: { // normal item
				final MainFollowItem mainFollowItem = (MainFollowItem) item;
				// The row at adapter position 1 gets 10 or 0 depending on hasTopPadding, and every
				// other row gets 10. For example, with hasTopPadding false, position 1 gets size 0
				// and position 2 gets size 10.
				int padding = (int) (helper.getAdapterPosition() == 1 ? ResourceUtils.getDimension2(hasTopPadding ? R.dimen.common_size_10 : R.dimen.common_size_0) : ResourceUtils.getDimension2(R.dimen.common_size_10));
				ViewHelper.setTopMargin(helper.itemView, padding);
				resetState();

				// Only the first holder seen for an id is kept.
				if (!holderMap.containsKey(mainFollowItem.id)) {
					holderMap.put(mainFollowItem.id, helper);
				}

				// Binding order is donor description, hidden time, title, description, then
				// listeners.
				updateTvShareInfo(helper, mainFollowItem);

				helper.setGone(R.id.item_main_edge_valid_search_result_time, false);

				updateDisplayTitle(helper, mainFollowItem);

				updateDisplayDesc(helper, mainFollowItem);

				// Listeners are created again on every bind so that each one captures the current
				// item and holder.
				helper.itemView.setOnClickListener(new AdapterEventClickListener(this));
				helper.getView(R.id.item_main_edge_valid_search_result_more_icon).setOnClickListener(new FollowItemToggleClickListener(this, mainFollowItem, helper));
				helper.getView(R.id.item_main_edge_valid_search_result_add_icon).setOnClickListener(new FollowEdgeAppendClickListener(this, mainFollowItem, helper));
			}

			break;
		}
	}


}
