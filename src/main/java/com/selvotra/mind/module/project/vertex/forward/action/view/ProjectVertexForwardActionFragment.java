/*
 * Android fragment where the user picks members of a group to forward a vertex to. initView
 * creates the debouncer and member filter. initData binds views and attaches listeners, and
 * initObservers, which uses those views and needs group set, fills the member grid and creates the
 * SelectionCounter. Selection changes come in through EventBus in onEvent, go to
 * handleMemberSelected and then to updateSelectedDesc, which updates the counter, the confirm
 * button, the grid entry and the summary text. setSearchMode switches between the member grid and
 * the search screen. The view callbacks at the end show search results, the forward result or
 * failure toasts.
 */
package com.selvotra.mind.module.project.vertex.forward.action.view;

import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.transition.BaseTransitionFragment;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.project.model.response.ForwardVertexListResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberAddActionItemAdapter;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberSearchResultItemAdapter;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.vertex.forward.action.contract.ProjectVertexForwardActionFragmentContract;
import com.selvotra.mind.module.project.vertex.forward.action.model.ProjectVertexForwardActionFragmentModel;
import com.selvotra.mind.module.project.vertex.forward.action.presenter.ProjectVertexForwardActionFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils.CollectionUtils;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.address.data.SelectionCounter;
import project.vertex.forward.action.listener.AllSelectedListener;
import project.vertex.forward.action.listener.BackClickListener;
import project.vertex.forward.action.listener.CollapsePanelClickListener;
import project.vertex.forward.action.listener.ForwardClickListener;
import project.vertex.forward.action.listener.KeyboardHeightListener;
import project.vertex.forward.action.listener.OpenPanelClickListener;
import project.vertex.forward.action.listener.PanelSlideListener;
import project.vertex.forward.action.listener.SearchEditorActionListener;
import project.vertex.forward.action.listener.SearchTextWatcher;
import project.vertex.forward.action.listener.SelectAllClickListener;
import app.util.text.StringHelper;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.ui.tip.ToastUtils;
import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import app.cache.disk.CacheManager;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/vertex/forward/action")
public class ProjectVertexForwardActionFragment
        extends BaseTransitionFragment<ProjectVertexForwardActionFragmentPresenter, ProjectVertexForwardActionFragmentModel>
        implements ProjectVertexForwardActionFragmentContract.View {

    public static final String TAG = ProjectVertexForwardActionFragment.class.getSimpleName();

    /**
     * Holds a copy of the latest search results; the search adapter gets the incoming list itself.
     */
    public List<ProjectMemberSearchResultItem> searchResults = new ArrayList<>();
    /**
     * Grid entries of every kind; handleMemberSelected looks entries up here by uid.
     */
    public List<MultiItemEntity> memberItems = new ArrayList<>();
    /**
     * Only the ProjectMemberItem entries; its size sets the SelectionCounter total and decides the
     * "all selected" text.
     */
    public List<ProjectMemberItem> allMembers = new ArrayList<>();
    public ProjectMemberAddActionItemAdapter memberAddAdapter;
    public ProjectMemberSearchResultItemAdapter searchResultAdapter;
    public IndexResult memberFilter;
    /**
     * Null until initObservers builds a non-empty member list, and every selection path reads it.
     */
    public SelectionCounter addressBookSelection;

    public int layoutId = R.layout.fragment_project_vertex_forward_action_simple;

    /**
     * Decides the layout variant: slidePanel and descView are looked up only when true, otherwise
     * they stay null and each use of slidePanel is guarded by this flag.
     */
    public boolean slidePanelEnabled;
    /**
     * Must be set before initObservers, which builds the member list from it, and it is read again
     * to find member names.
     */
    public PureGroupEntity group;
    public VertexWrapperEntity vertex;
    public ImageView backButton;
    public TextView titleView;
    public FrameLayout selectAllContainer;
    public ImageView selectAllIcon;
    public SlideVerticalPanelLayout slidePanel;
    public ConstraintLayout contentContainer;
    public ConstraintLayout forwardSearchContainer;
    public TextView descView;
    public NestedScrollView scrollView;
    public RecyclerView memberList;
    public ConstraintLayout bottomContainer;
    public TextView memberDescView;
    public AwesomeAlignTextView confirmButton;
    public ConstraintLayout searchContainer;
    public AwesomeEditText keywordEdit;
    public TextView searchCancelView;
    public RecyclerView searchResultList;
    public TextView searchDescView;
    public ViewStub emptyFindResultStub;
    /**
     * Set once the empty-result stub is inflated, because a ViewStub can be inflated only once.
     */
    public boolean emptyViewInflated;
    public View emptyView;
    public ViewStub emptyListStub;
    public String searchKeyword;
    public String pendingGroupId;
    public Debouncer<String> debouncer;

    @Override
    public void showMemberSearchResult(String keyword, List<ProjectMemberSearchResultItem> results) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: name=" + keyword + " list=" + results);
        updateSearchResults(results);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {
        // 400 ms debouncer for keyword input.
        debouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        // The index processor is passed as the filter when buildMemberList builds the grid.
        memberFilter = new IndexProcessor();
    }

    /**
     * Looks up views and attaches listeners; initObservers depends on the fields set here.
     */
    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        backButton = rootView.findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = rootView.findViewById(R.id.tv_title);
        // 设置字体加粗
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Title starts hidden; setSearchMode and onPanelStateChanged decide later when it shows.
        ViewHelper.setVisible(titleView, false);
        selectAllContainer = rootView.findViewById(R.id.select_all_container);
        selectAllContainer.setOnClickListener(new SelectAllClickListener(this));
        selectAllIcon = rootView.findViewById(R.id.select_all_icon);
        if (slidePanelEnabled) {
            slidePanel = rootView.findViewById(R.id.project_vertex_forward_action_sliding_layout);
            slidePanel.addPanelSlideListener(new PanelSlideListener(this));
        }
        contentContainer = rootView.findViewById(R.id.project_vertex_forward_action_content_container);
        forwardSearchContainer = rootView.findViewById(R.id.project_vertex_forward_search_container);
        forwardSearchContainer.setOnClickListener(new OpenPanelClickListener(this));
        if (slidePanelEnabled) {
            descView = rootView.findViewById(R.id.project_vertex_forward_action_desc);
            descView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        scrollView = rootView.findViewById(R.id.scroll_view);
        memberList = rootView.findViewById(R.id.my_address_book_list);

        int screenWidth = CollectionUtils.getScreenWidth(context);
        int sidePadding = CollectionUtils.dp2px(context, 18.0F);
        // Example: on a 1080 px screen where 324 dp is 972 px and 18 dp is 54 px, (1080 − 972) ×
        // 0.5 / 3 = 18, so itemMargin = 18 and padding = 54 − 18 = 36. On a screen narrower than
        // 324 dp the margin drops to zero or below, and the padding grows past sidePadding.
        int itemMargin = (int) Math.ceil((screenWidth - CollectionUtils.dp2px(context, 324F)) * 0.5F / 3.0F);
        int padding = sidePadding - itemMargin;
        memberList.setPadding(padding, 0, padding, 0);

        memberAddAdapter = new ProjectMemberAddActionItemAdapter(memberItems);
        memberAddAdapter.itemMargin = itemMargin;
        // The grid adapter always runs in search mode, while the search-result adapter below
        // follows slidePanelEnabled.
        memberAddAdapter.isSearchMode = true;
        memberList.setLayoutManager(new GridLayoutManager(context, 4));
        memberList.setAdapter(memberAddAdapter);
        memberAddAdapter.expandAll();

        bottomContainer = rootView.findViewById(R.id.bottom_container);
        View memberDescDivider = rootView.findViewById(R.id.horizontal_divider_above_member_desc);
        memberDescView = rootView.findViewById(R.id.project_member_desc);
        // Scrolling movement and horizontal scrolling let a long one-line list of names be
        // scrolled sideways; updateSelectedDesc resets the scroll when the text is hidden.
        memberDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        memberDescView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(memberDescView, false);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new ForwardClickListener(this));

        searchContainer = rootView.findViewById(R.id.search_container);
        keywordEdit = rootView.findViewById(R.id.et_keyword);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchCancelView = rootView.findViewById(R.id.tv_search_cancel);
        searchCancelView.setOnClickListener(new CollapsePanelClickListener(this));
        searchResultList = rootView.findViewById(R.id.my_address_book_search_list);

        int screenWidthFind = CollectionUtils.getScreenWidth(context);
        int sidePaddingFind = CollectionUtils.dp2px(context, 18.0F);
        // Same margin formula as the member grid, so both grids line up.
        int itemMarginFind = (int) Math.ceil((screenWidthFind - CollectionUtils.dp2px(context, 324F)) * 0.5F / 3.0F);
        int horizontalSpacingFind = sidePaddingFind - itemMarginFind;
        int verticalSpacingFind = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
        // This 30 bottom padding is later replaced by updateSelectedDesc, which sets 30 or 66
        // depending on whether the selection text shows.
        searchResultList.setPadding(horizontalSpacingFind, 0, horizontalSpacingFind, verticalSpacingFind);

        searchResultAdapter = new ProjectMemberSearchResultItemAdapter(new ArrayList<>(0));
        searchResultAdapter.itemMargin = itemMarginFind;
        searchResultAdapter.isSearchMode = slidePanelEnabled;
        searchResultAdapter.isEditMode = true;
        searchResultList.setLayoutManager(new GridLayoutManager(context, 4));
        searchResultList.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();

        View searchDescDivider = rootView.findViewById(R.id.horizontal_divider_above_member_desc_for_search);
        searchDescView = rootView.findViewById(R.id.project_member_desc_for_search);
        searchDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        searchDescView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(searchDescView, false);
        // Layout changes on the search description view are passed to KeyboardHeightListener,
        // which holds this fragment.
        searchDescView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
        emptyFindResultStub = rootView.findViewById(R.id.view_stub_empty_address_book_find_result_list);
        emptyListStub = rootView.findViewById(R.id.view_stub_empty_address_book_list);
    }

    /**
     * Must run after initData, since it uses confirmButton, the adapters and the stubs bound
     * there.
     */
    @Override
    public void initObservers() {
        // Confirm stays disabled until handleMemberSelected records at least one selection.
        confirmButton.setEnabled(false);
        // Starts on the member grid with the keyboard hidden and the keyword cleared.
        setSearchMode(false);
        String myUid = CacheManager.getInstance().getUid();
        // 更新界面上方的成员头像列表
        List<? extends MultiItemEntity> result = ProjectMemberUtils.buildMemberList(
                group,
                memberFilter,
                true,
                true,
                false,
                false,
                true,
                myUid);
        memberItems.clear();
        if (CollectionUtils.isNotEmpty(result)) {
            // memberItems and the adapter's data share the same entry objects, so the isSelected
            // changes made in handleMemberSelected show up in the adapter.
            memberItems.addAll(result);

            // Non-member entries are skipped, so allMembers holds only selectable members.
            Stream.of(result)
                    .filter(item -> item instanceof ProjectMemberItem)
                    .forEach(item -> allMembers.add((ProjectMemberItem) item));

            memberAddAdapter.setNewData(result);
            memberAddAdapter.expandAll();
            // Sized with the allMembers count, so non-member entries are not counted.
            addressBookSelection = new SelectionCounter(allMembers.size(),
                    new AllSelectedListener(this));
            // The empty-list stub is hidden only when members exist; with an empty result it keeps
            // its layout state and no counter is created.
            emptyListStub.setVisibility(View.GONE);
            if (slidePanelEnabled) {
                ViewHelper.setVisible(slidePanel, true);
            } else {
                ViewHelper.setVisible(contentContainer, true);
            }
        }
        boolean hasMembers = CollectionUtils.isNotEmpty(memberItems);
        // Select-all stays disabled when the group yields no entries.
        selectAllContainer.setEnabled(hasMembers);
    }

    /**
     * Null and empty results are handled the same way; whether the empty view shows depends on the
     * trimmed keyword.
     */
    public final void updateSearchResults(List<ProjectMemberSearchResultItem> results) {
        searchResults.clear();
        if (CollectionUtils.isEmpty(results)) {
            ViewHelper.setVisible(searchResultList, false);
            String keyword = keywordEdit.getTextTrimmed();
            if (StringUtils.isBlank(keyword)) {
                // A blank keyword means nothing was searched, so no "no results" view is shown.
                // Before inflation, GONE leaves the stub as it is; after inflation, ViewStub
                // passes the visibility on to the inflated view.
                emptyFindResultStub.setVisibility(View.GONE);
            } else {
                showEmptySearchView();
            }
        } else {
            searchResults.addAll(results);

            ViewHelper.setVisible(searchResultList, true);
            emptyFindResultStub.setVisibility(View.GONE);
            searchResultAdapter.setNewData(results);
            searchResultAdapter.expandAll();
        }
    }

    /**
     * Shows the title only in COLLAPSED; every other panel state hides it.
     */
    public final void onPanelStateChanged(final SlideVerticalPanelLayout.PanelState state) {
        boolean expanded = SlideVerticalPanelLayout.PanelState.EXPANDED == state;
        boolean collapsed = SlideVerticalPanelLayout.PanelState.COLLAPSED == state;
        ViewHelper.setVisible(titleView, collapsed);
    }

    /**
     * Shared by both selection sources: grid-item events pass false, false, and search-result
     * events pass true, true, so the grid redraws that entry and the search screen closes.
     */
    public final void handleMemberSelected(String targetUid,
                                           boolean isSelected,
                                           boolean needNotifyAdapter,
                                           boolean needCollapsePanel) {
        if (isSelected) {
            addressBookSelection.select(targetUid);
        } else {
            addressBookSelection.deselect(targetUid);
        }
        // Confirm is enabled exactly when at least one uid is selected, counted after the change
        // above.
        int count = addressBookSelection.selectedUids.size();
        boolean canConfirm = count > 0;
        confirmButton.setEnabled(canConfirm);

        List<? extends MultiItemEntity> list = memberItems;
        // 查找该成员在通讯录列表中的位置
        int targetPosition = -1;
        // Takes the first entry whose uid matches. Example: with memberItems [header, uid "a", uid
        // "b"] and target "b", targetPosition is 2. A blank uid or an empty list leaves −1, so
        // only the counter changes.
        if (CollectionUtils.isNotEmpty(list) && !StringUtils.isBlank(targetUid)) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity entity = list.get(i);
                if (entity instanceof ProjectMemberItem && targetUid.equals(((ProjectMemberItem) entity).uid)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        LogUtils.log(Log.INFO, TAG, StringHelper.concatStringInt("handleProjectMemberAddressBookSelected: targetPosition=", targetPosition));

        if (targetPosition >= 0) {
            ((ProjectMemberItem) list.get(targetPosition)).isSelected = isSelected;
            if (needNotifyAdapter) {
                memberAddAdapter.refreshNotifyItemChanged(targetPosition);
            }
        }
        LogUtils.log(Log.INFO, TAG, StringHelper.newStringBuilderOf("handleProjectMemberAddressBookSelected: getAddressBookSelectedSet=")
                .append(addressBookSelection.selectedUids)
                .toString());
        // Runs after the counter change, so the text and the padding reflect the new selection.
        updateSelectedDesc();
        if (needCollapsePanel) {
            setSearchMode(false);
        }
    }

    /**
     * Inflates on the first call and later only makes the view visible again, since calling
     * inflate a second time on a ViewStub throws.
     */
    public final void showEmptySearchView() {
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyFindResultStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyListContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        // Integer division truncates. Example: a 2340 px tall screen where 123 dp is 369 px gives
        // (2340 − 369) / 3 = 657 px.
        int topMargin = (CollectionUtils.getScreenHeight(getActivity()) - CollectionUtils.dp2px(getActivity(), 123.0F)) / 3;
        ViewHelper.setTopMargin(emptyIcon, topMargin);
        TextView emptyTips = emptyView.findViewById(R.id.tv_empty_list);
        Button inviteButton = emptyView.findViewById(R.id.btn_empty_list);
        inviteButton.setTypeface(Typeface.DEFAULT_BOLD);

        int emptyRes = R.string.address_book_find_result_list_empty;

        emptyIcon.setImageResource(R.drawable.logo);
        // Styling and text are applied again on every call, not only right after inflation.
        StringHelper.applyStyleToViews(
                R.color.common_color_fill_02,
                emptyIcon,
                emptyTips,
                emptyRes,
                inviteButton,
                false);
    }

    /**
     * true shows only the search container and opens the keyboard on the keyword field; false
     * restores the grid, select-all and bottom bar, hides the keyboard and clears the keyword.
     */
    public final void setSearchMode(boolean enable) {
        boolean showPremiumContent = !enable;
        ViewHelper.setVisible(selectAllContainer, showPremiumContent);
        if (slidePanelEnabled) {
            ViewHelper.setVisible(slidePanel, showPremiumContent);
        } else {
            ViewHelper.setVisible(contentContainer, showPremiumContent);
        }
        ViewHelper.setVisible(bottomContainer, showPremiumContent);
        ViewHelper.setVisible(searchContainer, enable);
        if (slidePanelEnabled) {
            // With a slide panel, the title shows only when leaving search while the panel is
            // collapsed; without one it always shows, which overrides the hiding done in initData.
            boolean showExpand = !enable && slidePanel.getPanelState() == SlideVerticalPanelLayout.PanelState.COLLAPSED;
            ViewHelper.setVisible(titleView, showExpand);
        } else {
            ViewHelper.setVisible(titleView, true);
        }
        if (enable) {
            keywordEdit.requestFocus();
            KeyboardUtils.showKeyboard(keywordEdit);
        } else {
            KeyboardUtils.hideKeyboard(keywordEdit);
            keywordEdit.clearFocus();
            keywordEdit.setText("");
        }
    }

    /**
     * Needs addressBookSelection to exist; it sets the same text on both description views so the
     * grid and the search screen agree.
     */
    public final void updateSelectedDesc() {
        Set<String> selectedOrder = addressBookSelection.selectedUids;
        int selectedCount = selectedOrder.size();
        boolean showSelectedDesc = selectedCount > 0;
        ViewHelper.setVisible(memberDescView, showSelectedDesc);
        ViewHelper.setVisible(searchDescView, showSelectedDesc);
        if (showSelectedDesc) {
            StringBuilder desc;
            // "All selected" compares the selected count with allMembers, not with memberItems, so
            // non-member grid entries do not block it.
            boolean selectedAll = selectedOrder.size() == allMembers.size();
            if (selectedAll) {
                desc = new StringBuilder(ResourceUtils.getString2(R.string.project_member_all_selected_desc_prefix))
                        .append(selectedCount)
                        .append(ResourceUtils.getString2(R.string.project_member_all_selected_desc_suffix));
            } else {
                desc = new StringBuilder(ResourceUtils.getString2(R.string.project_member_selected_desc_prefix))
                        .append(selectedCount)
                        .append(ResourceUtils.getString2(R.string.project_member_selected_desc_suffix));
                // Example: with uids a and b selected out of five, and their names A and B, the
                // text is prefix + "2" + suffix + "A，B". The branch runs only with at least one
                // selection, so there is always a trailing full-width comma for deleteCharAt to
                // remove.
                Iterator<String> iterator = selectedOrder.iterator();
                while (iterator.hasNext()) {
                    String uuid = iterator.next();
                    desc.append(ProjectMemberUtils.findGroupMember(group, uuid).memberName)
                            .append('，');
                }
                desc.deleteCharAt(desc.length() - 1);
            }
            memberDescView.setText(desc.toString());
            searchDescView.setText(desc.toString());
        } else {
            // Resets the sideways scroll so the next text starts at its beginning.
            memberDescView.scrollTo(0, 0);
            searchDescView.scrollTo(0, 0);
        }
        // Bottom padding is 66 while the description shows and 30 otherwise, applied to both the
        // scroll view and the search list.
        int dimensionId = showSelectedDesc ? R.dimen.common_size_66 : R.dimen.common_size_30;
        int bottomSpacing = (int) ResourceUtils.getDimension2(dimensionId);
        scrollView.setPadding(scrollView.getPaddingLeft(),
                scrollView.getPaddingTop(),
                scrollView.getPaddingRight(),
                bottomSpacing);
        searchResultList.setPadding(searchResultList.getPaddingLeft(),
                searchResultList.getPaddingTop(),
                searchResultList.getPaddingRight(),
                bottomSpacing);
    }

    @Override
    public void showError(String errorMessage) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onFuzzyFindAddressBookFailure: errorMsg=", errorMessage));
        updateSearchResults(null);
    }

    @Override
    public void showForwardVertexList(ForwardVertexListResponseEntity responseEntity) {
        LogUtils.log(Log.INFO, TAG, "onForwardVertexListSuccess: entity=" + responseEntity);
        String msg = ResourceUtils.getString2(R.string.tips_forward_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, msg);

        // Posts the response as JSON under target 123136 with type 122946; this fragment's onEvent
        // handles only types 122881 and 122882 for that target, so it ignores its own post.
        TargetInfo targetInfo = new ProjectEvent();
        targetInfo.target = 123136;
        targetInfo.type = 122946;
        targetInfo.data = JSON.toJSONString(responseEntity);
        EventBus.getDefault().post(targetInfo);

        // Leaves the screen 100 ms after the toast and event, and only when isFragmentInvalid does
        // not report the fragment invalid, so getActivity is reached only then.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                Fragment fragment = ProjectVertexForwardActionFragment.this;
                if (!CollectionUtils.isFragmentInvalid(fragment)) {
                    fragment.getActivity().onBackPressed();
                }
            }
        }, 100L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showMessage(String errorMessage) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onForwardVertexListFailure: errorMsg=", errorMessage));
        String msg = ResourceUtils.getString2(R.string.tips_forward_failure);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, msg);
    }

    /**
     * EventBus delivers this on the main thread, so it may change views directly. Each payload is
     * parsed into a new object, which is why the grid entry is found again by uid, not by
     * instance.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == 123136) {
            int type = targetInfo.type;
            // A grid-item toggle neither redraws the grid nor leaves search mode.
            if (type == 122881) {
                ProjectMemberItem addressBookItem = JSON.parseObject(targetInfo.data, ProjectMemberItem.class);
                LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("handleProjectMemberAddressBookSelectSingle: getAddressBookSelectedSet=")
                        .append(addressBookSelection.selectedUids)
                        .toString());
                handleMemberSelected(addressBookItem.uid,
                        addressBookItem.isSelected,
                        false,
                        false);
            } else if (type == 122882) {
                ProjectMemberSearchResultItem searchItem = JSON.parseObject(targetInfo.data, ProjectMemberSearchResultItem.class);
                LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("handleProjectMemberSearchResultSelectSingle: getAddressBookSelectedSet=")
                        .append(addressBookSelection.selectedUids)
                        .toString());
                handleMemberSelected(searchItem.uid,
                        searchItem.isSelected,
                        true,
                        true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException at start if the base class has not set the presenter or the
        // model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void initListeners() {

    }
}
