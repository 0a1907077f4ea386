/*
 * Shows a picker where the user selects address-book contacts in a four-column grid, can search
 * among them, and submits the selection as new members of the project held in projectId. initView
 * and initData build the grids and bind the views, and initListeners asks the presenter's model,
 * after a 300 ms delay, for the local address book. Contract callbacks then feed showMemberList,
 * showSearchResult and showUpdateResult. Grid taps arrive as EventBus events and pass through
 * updateSelection, which keeps selectionSet, the item flags, the confirm button and the "selected"
 * text in step. isCreatingProject switches between a sliding-panel layout and a plain content
 * container, and it decides how the result screen is shown.
 */
package com.selvotra.mind.module.project.member.add.action.view;

import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.transition.BaseTransitionFragment;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberAddActionItemAdapter;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberSearchResultItemAdapter;
import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;
import com.selvotra.mind.module.project.member.add.action.model.ProjectMemberAddActionFragmentModel;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.add.action.presenter.ProjectMemberAddActionFragmentPresenter;
import com.selvotra.mind.module.project.member.add.result.view.ProjectMemberAddResultFragment;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.common.support.ErrorMessages;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.address.data.AddressBookManager;
import app.address.data.SelectionCounter;
import app.group.member.MemberCacheManager;
import app.project.event.ProjectEvent;
import app.navigation.AppRouter;
import project.member.add.action.callbacks.AddressBookCallback;
import project.member.add.action.callbacks.AddressBookLocalCallback;
import project.member.add.action.listener.AllSelectedListener;
import project.member.add.action.listener.BackPressClickListener;
import project.member.add.action.listener.CancelClickListener;
import project.member.add.action.listener.CloseOrBackClickListener;
import project.member.add.action.listener.ConfirmSelectionClickListener;
import project.member.add.action.listener.DismissClickListener;
import project.member.add.action.listener.EmptyClickListener;
import project.member.add.action.listener.HideSearchClickListener;
import project.member.add.action.listener.KeyboardLayoutListener;
import project.member.add.action.listener.PanelSlideListener;
import project.member.add.action.listener.ScrollListener;
import project.member.add.action.listener.SearchEditorActionListener;
import project.member.add.action.listener.SearchTextWatcher;
import project.member.add.action.listener.ShowSearchClickListener;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.common.util.CommonUtils;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the fragment with ARouter under this path, so it can be created by route rather than
 * by constructor.
 */
@Route(path = "/project/member/add/action")
public class ProjectMemberAddActionFragment extends BaseTransitionFragment<ProjectMemberAddActionFragmentPresenter, ProjectMemberAddActionFragmentModel> implements ProjectMemberAddActionFragmentContract.View {
    public static final String TAG = ProjectMemberAddActionFragment.class.getSimpleName();

    public ImageView backButton;
    public TextView titleView;
    public SlidingUpPanelLayout slidingPanel;
    public SlideVerticalPanelLayout slideLayout;
    public ConstraintLayout contentContainer;
    public ConstraintLayout searchEntry;
    public TextView descView;
    public ObservableNestedScrollView scrollView;
    public RecyclerView memberListView;
    public ProjectMemberAddActionItemAdapter memberAdapter;
    public ConstraintLayout bottomContainer;
    public TextView selectedDescView;
    public AwesomeAlignTextView cancelButton;
    public AwesomeAlignTextView confirmButton;
    public ConstraintLayout searchContainer;
    public AwesomeEditText keywordInput;
    /**
     * Created in initView with a 400 ms window.
     */
    public Debouncer throttleTimer;
    public TextView searchCancelView;
    public ViewStub emptyListStub;
    /**
     * Makes sure emptyListStub is inflated only once; after that, emptyListView is shown again
     * instead.
     */
    public boolean emptyListInflated;
    public View searchEmptyView;
    public boolean searchEmptyInflated;
    public ViewStub searchEmptyStub;
    /**
     * Built by showMemberList for each non-empty load, so updateSelection and onEvent need a
     * non-empty list to have been shown first.
     */
    public SelectionCounter selectionSet;
    /**
     * Holds the items last passed to showSearchResults, so their isAdded flags can be refreshed
     * when the member list changes.
     */
    public List<ProjectMemberSearchResultItem> searchResults = new ArrayList<>();
    public ProjectMemberSearchResultItemAdapter searchResultAdapter;

    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public Fragment resultFragment;
    /**
     * Picks the layout branch throughout: slideLayout and descView are bound only when this is
     * true; otherwise contentContainer and slidingPanel are used.
     */
    public boolean isCreatingProject;

    public String projectId;
    public String projectName;
    public String projectOwner;
    public RecyclerView searchListView;
    public List<MultiItemEntity> memberItems = new ArrayList<>();
    /**
     * Filled with the same item objects as memberItems, so a flag set through either list shows in
     * both.
     */
    public List<ProjectMemberItem> memberItemsCopy = new ArrayList<>();
    public int layoutId = R.layout.fragment_project_member_add_action;
    public String pendingTag;
    public TextView searchSelectedDescView;
    /**
     * Created in initView as an IndexProcessor; showMemberList casts it back to call sortAndIndex.
     */
    public IndexResult dataHolder;
    public View emptyListView;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isValid() {
        // Detaching and popping happen only outside project creation, because only then does
        // showUpdateResult add resultFragment to the back stack. Returning true signals that the
        // pop was done here.
        fragmentManager.getBackStackEntryCount();
        if (!isCreatingProject && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).detach(resultFragment).commitAllowingStateLoss();
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        // Creates the helpers that later steps use; view lookups happen in initData.
        throttleTimer = new Debouncer(400, TimeUnit.MILLISECONDS);
        dataHolder = new IndexProcessor();
    }

    @Override
    public void initData() {
        LogUtils.debug("initView 00");

        backButton = rootView.findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new BackPressClickListener(this));

        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        ViewHelper.setVisible(titleView, false);

        // slideLayout exists only in the project-creation layout, so it is looked up and listened
        // to only in that mode.
        if (isCreatingProject) {
            slideLayout = rootView.findViewById(R.id.project_member_add_action_sliding_layout);
            slideLayout.addPanelSlideListener(new PanelSlideListener(this));
        }

        contentContainer = rootView.findViewById(R.id.project_member_add_action_content_container);

        searchEntry = rootView.findViewById(R.id.project_member_add_search_container);
        searchEntry.setOnClickListener(new ShowSearchClickListener(this));

        if (isCreatingProject) {
            descView = rootView.findViewById(R.id.project_member_add_action_desc);
            descView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setOnScrollStateChangedListener(new ScrollListener(this));

        memberListView = rootView.findViewById(R.id.my_address_book_list);
        // Side padding is split between the list and each item. Example: a 1080 px wide screen
        // where dp2px gives 972 for 324 and 54 for 18 gives itemPadding1 = ceil(108 × 0.5 / 3) =
        // 18 and listPadding = 54 − 18 = 36.
        int screenWidth = CommonUtils.getScreenWidth(context);
        int screenPadding = CommonUtils.dp2px(context, 18);
        int screenWidthDp = 324;
        int itemPadding1 = (int) Math.ceil((screenWidth - CommonUtils.dp2px(context, screenWidthDp)) * 0.5f / 3);
        int listPadding = screenPadding - itemPadding1;
        memberListView.setPadding(listPadding, 0, listPadding, 0);
        int spanCount = 4;
        memberAdapter = new ProjectMemberAddActionItemAdapter(memberItems);
        memberAdapter.itemMargin = itemPadding1;
        // The adapter receives the memberItems list object, so showMemberList can refill that list
        // before calling setNewData.
        memberAdapter.isLocked = isCreatingProject;
        memberListView.setLayoutManager(new GridLayoutManager(this.context, spanCount));
        memberListView.setAdapter(memberAdapter);
        memberAdapter.expandAll();

        bottomContainer = rootView.findViewById(R.id.bottom_container);
        rootView.findViewById(R.id.horizontal_divider_above_member_desc);
        selectedDescView = rootView.findViewById(R.id.project_member_desc);
        // Scrolling is horizontal, so a long line of selected names stays on one line and can be
        // swiped instead of wrapping.
        selectedDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        selectedDescView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(selectedDescView, false);

        cancelButton = rootView.findViewById(R.id.tv_cancel);
        // Shows the skip label while creating a project and the cancel label otherwise; both go to
        // the same CloseOrBackClickListener.
        cancelButton.setText(ResourceUtils.getString2(isCreatingProject ? R.string.tips_skip : R.string.tips_cancel));
        cancelButton.setOnClickListener(new CloseOrBackClickListener(this));

        confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new ConfirmSelectionClickListener(this));

        searchContainer = rootView.findViewById(R.id.search_container);
        keywordInput = rootView.findViewById(R.id.et_keyword);
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchCancelView = rootView.findViewById(R.id.tv_search_cancel);
        searchCancelView.setOnClickListener(new HideSearchClickListener(this));

        searchListView = rootView.findViewById(R.id.my_address_book_search_list);
        int fullScreenWidth = CommonUtils.getScreenWidth(this.context);
        int basePadding = CommonUtils.dp2px(this.context, 18);
        // Uses the same item-margin formula as the main grid, so both grids line up. It also adds
        // a common_size_30 bottom padding, which updateSelection later swaps for common_size_66
        // while anything is selected.
        int itemPadding = (int) Math.ceil((fullScreenWidth - CommonUtils.dp2px(this.context, 324)) * 0.5f / 3);
        int horizontalPadding = basePadding - itemPadding;
        int verticalPadding = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
        searchListView.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);

        searchResultAdapter = new ProjectMemberSearchResultItemAdapter(new ArrayList<>(0));
        searchResultAdapter.itemMargin = itemPadding;
        searchResultAdapter.isSearchMode = isCreatingProject;
        searchListView.setLayoutManager(new GridLayoutManager(this.context, 4));
        searchListView.setAdapter(searchResultAdapter);

        searchResultAdapter.expandAll();

        rootView.findViewById(R.id.horizontal_divider_above_member_desc_for_search);
        searchSelectedDescView = rootView.findViewById(R.id.project_member_desc_for_search);
        searchSelectedDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        searchSelectedDescView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(searchSelectedDescView, false);
        // Watches layout passes of the search description view through KeyboardLayoutListener.
        searchSelectedDescView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        searchEmptyStub = rootView.findViewById(R.id.view_stub_empty_address_book_find_result_list);
        emptyListStub = rootView.findViewById(R.id.view_stub_empty_address_book_list);

        // The result fragment is built by route only once, and later initData calls reuse it.
        // showUpdateResult relies on it being a ProjectMemberAddResultFragment.
        if (resultFragment == null) {
            // Throws NullPointerException if AppRouter has no instance, before any navigation is
            // tried.
            Objects.requireNonNull(AppRouter.getInstance());
            resultFragment = (Fragment) ARouter.getInstance().build("/project/member/add/result").navigation();
        }

        // Needs the fragment to be attached; isValid and showUpdateResult use this manager.
        fragmentManager = getActivity().getSupportFragmentManager();

    }

    @Override
    public void initListeners() {
        // Loads the local address book 300 ms after setup. The same boolean goes to both the model
        // call and AddressBookLocalCallback, and the callback reports back through the presenter.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                String organizationId = projectId;
                ProjectMemberAddActionFragmentPresenter currentPresenter = presenter;
                currentPresenter.model.loadMyAddressBookListLocal(true, new AddressBookLocalCallback(currentPresenter, organizationId, true));
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initObservers() {
        // Confirm stays disabled until updateSelection sees at least one selected uid.
        // switchSearchMode(false) then starts the screen in list mode with an empty keyword.
        confirmButton.setEnabled(false);
        switchSearchMode(false);
        if (slidingPanel != null) {
            slidingPanel.setScrollableView(scrollView);
        }
    }

    @Override
    public int getExitAnimRes() {
        // No exit animation while creating a project; otherwise the inherited openExitAnimRes is
        // used.
        return isCreatingProject ? 0 : openExitAnimRes;
    }

    /**
     * The field list is cleared on every call, even for null input, so stale results can never be
     * refreshed by onEvent.
     */
    public final void showSearchResults(List<ProjectMemberSearchResultItem> searchResults) {
        this.searchResults.clear();
        if (CommonUtils.isEmpty(searchResults)) {
            ViewHelper.setVisible(searchListView, false);
            // With no results, the empty view appears only for a non-blank keyword. A blank
            // keyword just hides the grid. Once inflated, ViewStub.setVisibility(GONE) hides the
            // inflated view.
            if (StringUtils.isBlank(keywordInput.getTextTrimmed())) {
                searchEmptyStub.setVisibility(View.GONE);
            } else {
                showSearchEmpty();
            }
        } else {
            this.searchResults.addAll(searchResults);
            ViewHelper.setVisible(searchListView, true);
            searchEmptyStub.setVisibility(View.GONE);
            // The adapter receives the caller's list; the field keeps its own copy of the entries.
            searchResultAdapter.setNewData(searchResults);
            searchResultAdapter.expandAll();
        }
    }

    public final void onPanelStateChanged(SlideVerticalPanelLayout.PanelState state) {
        // The bold title is shown only while the sliding panel is collapsed.
        boolean isCollapsed = state == SlideVerticalPanelLayout.PanelState.COLLAPSED;
        ViewHelper.setVisible(titleView, isCollapsed);
    }

    /**
     * Applies one selection change from either grid. forceRefresh redraws the matching main-grid
     * cell, which search taps need because that cell did not handle the tap. switchToCommon
     * returns to list mode.
     */
    public final void updateSelection(String uid, boolean selected, boolean forceRefresh, boolean switchToCommon) {
        if (selected) {
            selectionSet.select(uid);
        } else {
            selectionSet.deselect(uid);
        }
        // Confirm is enabled whenever at least one uid is selected after the change.
        boolean enableConfirm = selectionSet.selectedUids.size() > 0;
        confirmButton.setEnabled(enableConfirm);
        int targetPosition = -1;
        // Finds the first ProjectMemberItem with this uid; it stays −1 for a blank uid, an empty
        // list or a uid that only appears in search results.
        if (CommonUtils.isNotEmpty(memberItems) && !StringUtils.isBlank(uid)) {
            for (int i = 0; i < memberItems.size(); i++) {
                MultiItemEntity entity = memberItems.get(i);
                if (entity instanceof ProjectMemberItem && uid.equals(((ProjectMemberItem) entity).uid)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        String tag01 = TAG;
        LogUtils.log(Log.INFO, tag01, "handleProjectMemberAddressBookSelected: targetPosition=" + targetPosition);
        if (targetPosition >= 0) {
            ProjectMemberItem oldItem = (ProjectMemberItem) memberItems.get(targetPosition);
            // The flag is set on the shared object, so memberItemsCopy sees it as well.
            oldItem.isSelected = selected;
            if (forceRefresh) {
                memberAdapter.refreshNotifyItemChanged(targetPosition);
            }
        }
        LogUtils.log(Log.INFO, tag01, "handleProjectMemberAddressBookSelected: getAddressBookSelectedSet=" + selectionSet.selectedUids);

        Set<String> addressBookSelectedSet = selectionSet.selectedUids;
        int count = addressBookSelectedSet.size();

        boolean hasItemSelected = count > 0;
        ViewHelper.setVisible(selectedDescView, hasItemSelected);
        ViewHelper.setVisible(searchSelectedDescView, hasItemSelected);
        if (hasItemSelected) {
            // Builds prefix + count + suffix and then each selected contact's display name
            // followed by a full-width comma. Example: with two picks A and B, the text becomes
            // prefix, 2, suffix, "A，B，", and the final comma is removed below.
            StringBuilder desc = new StringBuilder(ResourceUtils.getString2(R.string.project_member_selected_desc_prefix));
            desc.append(count);
            desc.append(ResourceUtils.getString2(R.string.project_member_selected_desc_suffix));

            StringBuilder selectedDesc = new StringBuilder(desc.toString());
            Iterator<String> it = null;
            while (true) {
                if (it == null) {
                    it = addressBookSelectedSet.iterator();
                }
                if (it.hasNext()) {
                    String uid2 = it.next();
                    String name = CommonUtils.getDisplayName(AddressBookManager.getInstance().getAddressBookById(uid2));
                    selectedDesc.append(name);
                    selectedDesc.append('，');
                } else {
                    break;
                }
            }
            // drop the trailing separator
            selectedDesc.deleteCharAt(selectedDesc.length() - 1);
            selectedDescView.setText(selectedDesc.toString());
            searchSelectedDescView.setText(selectedDesc.toString());
        } else {
            //init view state
            selectedDescView.scrollTo(0, 0);
            searchSelectedDescView.scrollTo(0, 0);
        }
        // Bottom padding grows from common_size_30 to common_size_66 while the selected-names line
        // is visible. The change is applied to both the main scroll view and the search grid.
        int fixedHeight = (int) ResourceUtils.getDimension2(hasItemSelected ? R.dimen.common_size_66 : R.dimen.common_size_30);
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), fixedHeight);
        searchListView.setPadding(searchListView.getPaddingLeft(), searchListView.getPaddingTop(), searchListView.getPaddingRight(), fixedHeight);

        if (switchToCommon) {
            switchSearchMode(false);
        }
    }

    /**
     * The stub is inflated on the first call, and later calls only make it visible again. Texts,
     * margins, constraints and click listeners are reapplied every time; each new listener
     * replaces the previous one.
     */
    public final void showEmptyMemberList() {
        if (!emptyListInflated) {
            emptyListInflated = true;
            emptyListView = emptyListStub.inflate();
        } else {
            emptyListView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout container = emptyListView.findViewById(R.id.empty_list_container);

        ImageView iconView = emptyListView.findViewById(R.id.iv_empty_list);
        // The cast applies to the difference, and then integer division follows. Example: a height
        // of 2340 px, with 132 px for common_size_44 and 195 px for 65 dp, gives 2208 / 3 − 195 =
        // 541.
        ViewHelper.setTopMargin(iconView, (int) (CommonUtils.getScreenHeight(context) - ResourceUtils.getDimension2(R.dimen.common_size_44)) / 3 - CommonUtils.dp2px(context, 65));

        TextView tipsView = emptyListView.findViewById(R.id.tv_empty_list_title);
        tipsView.setTypeface(Typeface.DEFAULT_BOLD);
        int tips = isCreatingProject ? R.string.tips_create_project_success : R.string.address_book_list_empty;

        int color = isCreatingProject ? R.color.common_color_label_black : R.color.common_color_label_medium_grey;
        tipsView.setText(tips);
        tipsView.setTextColor(ResourceUtils.getColor(color));

        ViewHelper.setVisible(iconView, isCreatingProject);
        // While creating a project, the text sits common_size_6 below the visible icon. Otherwise
        // the icon is hidden and the text is pinned common_size_210 below the parent's top.
        int topView = isCreatingProject ? iconView.getId() : ConstraintSet.PARENT_ID;
        int topSide = isCreatingProject ? ConstraintSet.BOTTOM : ConstraintSet.TOP;
        ViewHelper.connectConstraint(tipsView, topView, ConstraintSet.TOP, topSide, (int) ResourceUtils.getDimension2(isCreatingProject ? R.dimen.common_size_6 : R.dimen.common_size_210));

        AwesomeAlignTextView entranceView = emptyListView.findViewById(R.id.enter_project_entrance);
        entranceView.setOnClickListener(new DismissClickListener(this));

        AwesomeAlignTextView addAddressBookView = emptyListView.findViewById(R.id.add_address_book_entrance);
        addAddressBookView.setOnClickListener(new CancelClickListener(this));

        container.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Inflates the search empty view on first use and shows it again on later calls. The icon sits
     * a third of the way down the screen after 123 dp are removed, the icon is tinted, and the
     * button is always hidden.
     */
    public final void showSearchEmpty() {
        if (!searchEmptyInflated) {
            searchEmptyInflated = true;
            searchEmptyView = searchEmptyStub.inflate();
        } else {
            searchEmptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout container = searchEmptyView.findViewById(R.id.empty_list_container);
        ImageView iconView = searchEmptyView.findViewById(R.id.iv_empty_list);
        ViewHelper.setTopMargin(iconView, (CommonUtils.getScreenHeight(getActivity()) - CommonUtils.dp2px(getActivity(), 123)) / 3);

        TextView emptyTips = searchEmptyView.findViewById(R.id.tv_empty_list);
        Button uploadBtn = searchEmptyView.findViewById(R.id.btn_empty_list);
        uploadBtn.setTypeface(Typeface.DEFAULT_BOLD);

        @StringRes int resId = R.string.address_book_find_result_list_empty;

        int imgRes = R.drawable.logo;
        iconView.setImageResource(imgRes);

        iconView.setColorFilter(ResourceUtils.getColor(R.color.common_color_fill_02));
        emptyTips.setText(resId);
        ViewHelper.setVisible(uploadBtn, false);
    }

    /**
     * Switches between the member list with its bottom bar and the search panel. Leaving search
     * hides the keyboard, drops focus and clears the keyword. Clearing the keyword fires
     * SearchTextWatcher like any other text change.
     */
    public final void switchSearchMode(boolean searchEnabled) {
        setListVisible(!searchEnabled);
        ViewHelper.setVisible(bottomContainer, !searchEnabled);
        ViewHelper.setVisible(searchContainer, searchEnabled);

        if (isCreatingProject) {
            // In creation mode, the title follows the panel: it is visible only outside search and
            // while collapsed. In the other mode, the title is always shown and the scrollable
            // view of the optional sliding panel follows the visible list.
            boolean visible = !searchEnabled && slideLayout.getPanelState() == SlideVerticalPanelLayout.PanelState.COLLAPSED;
            ViewHelper.setVisible(titleView, visible);
        } else {
            ViewHelper.setVisible(titleView, true);
            if (slidingPanel != null) {
                slidingPanel.setScrollableView(searchEnabled ? searchListView : scrollView);
            }
        }
        if (searchEnabled) {
            keywordInput.requestFocus();
            KeyboardUtils.showKeyboard(keywordInput);
        } else {
            KeyboardUtils.hideKeyboard(keywordInput);
            keywordInput.clearFocus();
            keywordInput.setText("");
        }
    }


    /**
     * Replaces both lists and the adapter data with the new load. sortAndIndex runs before the
     * copies, so both lists receive the list as it stands after indexing. An empty or null list
     * shows the empty screen and hides the grid container instead.
     */
    public final void showMemberList(List<ProjectMemberItem> list) {
        memberItems.clear();
        memberItemsCopy.clear();
        if (CommonUtils.isNotEmpty(list)) {
            ((IndexProcessor) dataHolder).sortAndIndex(list);
            memberItems.addAll(list);
            memberItemsCopy.addAll(list);
            memberAdapter.setNewData(list);
            memberAdapter.expandAll();
            // A new counter is sized to the number of loaded items, which drops any earlier
            // selection. AllSelectedListener is handed the fragment.
            selectionSet = new SelectionCounter(memberItems.size(), new AllSelectedListener(this));
            // Hides the empty view if an earlier empty load had inflated it.
            emptyListStub.setVisibility(View.GONE);
            setListVisible(true);
        } else {
            showEmptyMemberList();
            setListVisible(false);
        }
    }

    /**
     * Shows or hides whichever container holds the grid in the current mode: slideLayout while
     * creating a project, contentContainer otherwise.
     */
    public final void setListVisible(boolean visible) {
        if (isCreatingProject) {
            ViewHelper.setVisible(slideLayout, visible);
        } else {
            ViewHelper.setVisible(contentContainer, visible);
        }
    }

    @Override
    public void showSearchResult(String keyword, List<ProjectMemberSearchResultItem> list) {
        String tag01 = TAG;
        LogUtils.log(Log.INFO, tag01, "onFuzzyFindAddressBookSuccess: name=" + keyword + " list=" + list);

        showSearchResults(list);
    }

    /**
     * Logs the message as a failed search and passes null, so the no-result branch of
     * showSearchResults runs and the message is never shown to the user.
     */
    @Override
    public void showToast(String s) {
        String tag01 = TAG;
        LogUtils.log(Log.VERBOSE, tag01, "onFuzzyFindAddressBookFailure: errorMsg=" + s);

        showSearchResults(null);
    }

    @Override
    public void showMemberList(List<ProjectMemberItem> list, String organizationId) {
        String tag01 = TAG;
        LogUtils.log(Log.INFO, tag01, "onLoadMyAddressBookListSuccess: list=" + list + " lastEvaluatedKey=" + organizationId);

        showMemberList(list);
    }

    /**
     * Runs on the main thread and reacts only to events with target 123136. Two of the handled
     * types carry a JSON item whose uid and isSelected are applied through updateSelection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo msg) {
        if (msg.target == 123136) {
            switch (msg.type) {
                case 122881: {
                    //handle project member selected
                    ProjectMemberItem selectedItem = JSON.parseObject(msg.data, ProjectMemberItem.class);
                    String tag1 = TAG;
                    LogUtils.log(Log.VERBOSE, tag1, "handleProjectMemberAddressBookSelectSingle: getAddressBookSelectedSet=" + selectionSet.selectedUids);
                    // Taps in the main grid have already updated their own cell, so no forced
                    // refresh and no mode switch are requested.
                    updateSelection(selectedItem.uid, selectedItem.isSelected, false, false);
                    break;
                }
                case 122882: {
                    // Taps in search results also redraw the matching main-grid cell and return to
                    // list mode.
                    ProjectMemberSearchResultItem selectedItem = JSON.parseObject(msg.data, ProjectMemberSearchResultItem.class);
                    String tag1 = TAG;
                    LogUtils.log(Log.VERBOSE, tag1, "handleProjectMemberSearchResultSelectSingle: getAddressBookSelectedSet=" + selectionSet.selectedUids);
                    updateSelection(selectedItem.uid, selectedItem.isSelected, true, true);
                    break;
                }
                case 122898: {
                    // Recomputes each isAdded flag from MemberCacheManager for the current
                    // project, across the main list, the copy and the search results, and then
                    // redraws both grids. The parsed entity is not used for this.
                    UpdateProjectMemberListResponseEntity entity = JSON.parseObject(msg.data, UpdateProjectMemberListResponseEntity.class);

                    // refresh the "added" state of every shown member
                    if (CommonUtils.isNotEmpty(memberItems)) {
                        for (MultiItemEntity itemEntity : memberItems) {
                            if (itemEntity instanceof ProjectMemberItem) {
                                ProjectMemberItem item = (ProjectMemberItem) itemEntity;
                                item.isAdded = MemberCacheManager.isMember(projectId, item.uid);
                            }
                        }
                    }
                    if (CommonUtils.isNotEmpty(memberItemsCopy)) {
                        for (ProjectMemberItem item : memberItemsCopy) {
                            item.isAdded = MemberCacheManager.isMember(projectId, item.uid);
                        }
                    }
                    if (CommonUtils.isNotEmpty(searchResults)) {
                        for (ProjectMemberSearchResultItem item : searchResults) {
                            item.isAdded = MemberCacheManager.isMember(projectId, item.uid);
                        }
                    }

                    memberAdapter.notifyDataSetChanged();
                    searchResultAdapter.notifyDataSetChanged();

                    break;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException at start if the presenter or model has not been set.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    /**
     * Fills the result fragment before it is attached. Outside project creation, it is added over
     * the management container and pushed on the back stack, which isValid later pops. While
     * creating, it replaces the add container without a back-stack entry.
     */
    @Override
    public void showUpdateResult(UpdateProjectMemberListResponseEntity entity) {
        LogUtils.log(Log.INFO, TAG, "onUpdateProjectMemberListSuccess: entity=" + entity);

        transaction = fragmentManager.beginTransaction();
        ProjectMemberAddResultFragment resultFragment1 = (ProjectMemberAddResultFragment) this.resultFragment;
        resultFragment1.projectId = projectId;
        resultFragment1.projectName = projectName;
        resultFragment1.updateResponse = entity;
        resultFragment1.isCreatingProject = isCreatingProject;
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (!isCreatingProject) {
            transaction.add(R.id.project_member_management_container, resultFragment).addToBackStack(null);
        } else {
            transaction.replace(R.id.project_add_container, resultFragment);
        }
        transaction.commit();
        // Runs the transaction right away, so the result fragment is in place before the event
        // below is posted.
        fragmentManager.executePendingTransactions();
        fragmentManager.getBackStackEntryCount();

        // Posts the response as JSON with the same target and type values that onEvent checks for
        // its member-refresh branch.
        ProjectEvent event = new ProjectEvent();
        event.target = 123136;
        event.type = 122898;
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    /**
     * A non-empty list is shown directly. Otherwise, the current organization reloads from local
     * storage with the flag set to false, and any other organization loads remotely with a null
     * first argument.
     */
    @Override
    public void showSelectedMembers(List<ProjectMemberItem> list, boolean isCurrentOrganization) {
        if (CommonUtils.isNotEmpty(list)) {
            showMemberList(list);
        } else if (isCurrentOrganization) {
            String organizationId = projectId;
            ProjectMemberAddActionFragmentPresenter currentPresenter = this.presenter;
            currentPresenter.model.loadMyAddressBookListLocal(false, new AddressBookLocalCallback(currentPresenter, organizationId, false));
        } else {
            String organizationId = projectId;
            ProjectMemberAddActionFragmentPresenter currentPresenter = this.presenter;
            currentPresenter.model.loadMyAddressBookList(null, new AddressBookCallback(currentPresenter, organizationId));
        }
    }

    @Override
    public void showLoadingTip(String s) {
        // Logs the incoming message, but the toast always shows the generic network-error text
        // with the failure icon.
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateProjectMemberListFailure: errorMsg=" + s);
        String message = ErrorMessages.MessageStrings.networkError;
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    @Override
    public void showNetworkError(String msg) {
    }

    @Override
    public void showEmptyTip(String msg) {
    }
}
