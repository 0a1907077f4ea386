/*
 * Screen for removing members from a project group, opened by router path. initListeners looks up
 * the cached group for groupId, and initObservers builds the member grid from it and sizes a
 * SelectionCounter to match. Selection changes arrive as EventBus TargetInfo events and go through
 * handleAddressBookSelected, which updates the counter, the confirm button and the member's flag.
 * initObservers reads views bound in initView and the group loaded in initListeners, so it has to
 * run after both. On a successful update the fragment shows a toast, broadcasts the result and
 * pops itself.
 */
package com.selvotra.mind.module.project.member.remove.action.view;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.transition.BaseTransitionFragment;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberAddActionItemAdapter;
import com.selvotra.mind.module.project.member.add.action.adapter.ProjectMemberSearchResultItemAdapter;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.member.remove.action.contract.ProjectMemberRemoveActionFragmentContract;
import com.selvotra.mind.module.project.member.remove.action.model.ProjectMemberRemoveActionFragmentModel;
import com.selvotra.mind.module.project.member.remove.action.presenter.ProjectMemberRemoveActionFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.common.support.BlankCheckFilter;
import app.common.support.ErrorMessages;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import app.address.data.SelectionCounter;
import app.group.cache.PureGroupCache;
import app.project.event.ProjectEvent;
import app.project.member.remove.listener.AddressBookSelectListener;
import app.project.member.remove.listener.RemoveConfirmClickListener;
import app.project.member.remove.listener.EmptySelectListener;
import app.project.member.remove.listener.GlobalLayoutListener;
import app.project.member.remove.listener.RemoveBackClickListener;
import app.project.member.remove.listener.RemovePanelListener;
import app.project.member.remove.listener.SearchEditorActionListener;
import app.project.member.remove.listener.SearchHideClickListener;
import app.project.member.remove.listener.SearchShowClickListener;
import app.project.member.remove.listener.SearchTextWatcher;
import app.project.member.remove.listener.ShowRemoveDialogClickListener;
import project.member.add.util.ProjectMemberUtils;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers the fragment under this path, so other screens can open it by path without a
 * class reference.
 */
@Route(path = "/project/member/remove/action")
public class ProjectMemberRemoveActionFragment
        extends BaseTransitionFragment<ProjectMemberRemoveActionFragmentPresenter,
        ProjectMemberRemoveActionFragmentModel>
        implements ProjectMemberRemoveActionFragmentContract.View {
    public static final String LOG_TAG = ProjectMemberRemoveActionFragment.class.getSimpleName();

    public TextView titleView;

    public ImageView backButton;
    public ConstraintLayout searchContainer;
    public ConstraintLayout contentContainer;
    public ConstraintLayout bottomContainer;
    public ConstraintLayout searchResultContainer;
    public SlideVerticalPanelLayout slideVerticalPanel;
    public AwesomeEditText keywordEditText;
    public TextView searchCancelView;
    public TextView searchDescView;
    public AwesomeAlignTextView cancelView;
    public AwesomeAlignTextView confirmView;
    public TextView descTextView;
    public TextView descView;
    public NestedScrollView scrollView;
    public RecyclerView memberListView;
    public RecyclerView searchResultListView;

    /**
     * Must be set before initListeners, which uses it as the key for the cached group.
     */
    public String groupId;
    public PureGroupEntity pureGroupEntity;
    public SlidingUpPanelLayout slidingPanel;

    public String searchKeyword;
    public boolean isSearching;
    /**
     * Must be set before initView: slideVerticalPanel and descView are bound only when it is true,
     * and setSearchMode and getExitAnimRes branch on it. It also switches the cancel label to
     * "skip".
     */
    public boolean isSlidingMode;

    /**
     * The adapter is created over this list in initView. initObservers refills it in place, and
     * handleAddressBookSelected searches it by uid, so its order has to match the adapter's.
     */
    public List<MultiItemEntity> memberItems = new ArrayList<>();
    /**
     * Created in initData as an IndexProcessor and passed into buildMemberList.
     */
    public IndexResult paginator;
    /**
     * Null until initObservers runs, so no selection event may be handled before then.
     */
    public SelectionCounter selectionManager;

    public ProjectMemberAddActionItemAdapter memberAdapter;
    public ProjectMemberSearchResultItemAdapter searchResultAdapter;
    public ConfirmDialog pageStateHelper;
    /**
     * Points to the layout shared with the add-members screen; the remove-specific texts and
     * colours are set in initView.
     */
    public int layoutId = R.layout.fragment_project_member_add_action_simple;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initData() {
        new Debouncer<>(400L, TimeUnit.MILLISECONDS);

        // Handed to buildMemberList when initObservers builds the member list.
        paginator = new IndexProcessor();
    }

    @Override
    public void initView() {
        LogUtils.print("initView 00");
        backButton = rootView.findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new RemoveBackClickListener(this));

        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(ResourceUtils.getString(R.string.tips_confirm_remove_member));
        // The title starts hidden; setSearchMode decides whether it shows, always in the plain
        // layout and only while the panel is collapsed in sliding mode.
        ViewHelper.setVisible(titleView, false);

        // The sliding panel is bound only in sliding mode. In the plain layout slideVerticalPanel
        // stays null, and setSearchMode toggles contentContainer in its place.
        if (isSlidingMode) {
            slideVerticalPanel = rootView.findViewById(R.id.project_member_add_action_sliding_layout);
            slideVerticalPanel.addPanelSlideListener(new RemovePanelListener(this));
        }

        contentContainer = rootView.findViewById(R.id.project_member_add_action_content_container);

        searchContainer = rootView.findViewById(R.id.project_member_add_search_container);
        // The search bar starts hidden. Taps on it go to SearchShowClickListener.
        ViewHelper.setVisible(searchContainer, false);
        searchContainer.setOnClickListener(new SearchShowClickListener(this));

        if (isSlidingMode) {
            descView = rootView.findViewById(R.id.project_member_add_action_desc);
            descView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        scrollView = rootView.findViewById(R.id.scroll_view);
        ViewHelper.setTopMargin(scrollView, (int) ResourceUtils.getDimension(R.dimen.common_size_20));

        memberListView = rootView.findViewById(R.id.my_address_book_list);

        int w = AppUtils.Helper.getScreenWidth(context);
        int p = AppUtils.Helper.dp2px(context, 18);
        // The width left over after 324dp is halved and split three ways to give each grid item's
        // margin. Example: a 1080 px screen at density 3 gives (1080 − 972) × 0.5 / 3 = 18, so
        // margin is 18 and padding is 54 − 18 = 36. Side padding plus item margin always sums to
        // 18dp. On screens narrower than 324dp the margin goes negative and the padding grows past
        // 18dp.
        int margin = (int) Math.ceil((w - AppUtils.Helper.dp2px(context, 324)) * 0.5f / 3);
        int paddingHorizontal = p - margin;
        memberListView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        memberAdapter = new ProjectMemberAddActionItemAdapter(memberItems);
        memberAdapter.itemMargin = margin;
        memberAdapter.isEditMode = true;
        // A four-column grid. Non-member entries also come from buildMemberList, which is why the
        // selection lookup filters by type.
        memberListView.setLayoutManager(new GridLayoutManager(context, 4));
        memberListView.setAdapter(memberAdapter);
        // Every group is opened at once so each member row is in the adapter.
        memberAdapter.expandAll();

        bottomContainer = rootView.findViewById(R.id.bottom_container);

        rootView.findViewById(R.id.horizontal_divider_above_member_desc);

        descTextView = rootView.findViewById(R.id.project_member_desc);
        // The description text scrolls sideways within one line instead of wrapping. It starts
        // hidden and handleAddressBookSelected hides it again and scrolls it back to the start.
        descTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        descTextView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(descTextView, false);

        cancelView = rootView.findViewById(R.id.tv_cancel);
        // The label reads "skip" in sliding mode and "cancel" otherwise. Taps go to
        // RemoveConfirmClickListener.
        cancelView.setText(ResourceUtils.getString(isSlidingMode ? R.string.tips_skip : R.string.tips_cancel));
        cancelView.setOnClickListener(new RemoveConfirmClickListener(this));

        confirmView = rootView.findViewById(R.id.tv_confirm);
        confirmView.setText(ResourceUtils.getString(R.string.tips_remove));
        confirmView.setBackgroundResource(R.drawable.common_btn_bg_selector_red_corner_23);
        // Taps go to ShowRemoveDialogClickListener. initObservers disables the button, and it is
        // enabled only while at least one uid is selected.
        confirmView.setOnClickListener(new ShowRemoveDialogClickListener(this));

        searchResultContainer = rootView.findViewById(R.id.search_container);

        keywordEditText = rootView.findViewById(R.id.et_keyword);
        // The pattern is a character class: ASCII letters, digits, a literal '|' (it has no
        // alternation meaning inside brackets), the CJK range U+4E00–U+9FA5, space, '_', '@' and
        // '%'. How mismatches are handled is left to BlankCheckFilter and its EmptySelectListener.
        BlankCheckFilter f = new BlankCheckFilter("[a-zA-Z0-9|\u4e00-\u9fa5 _@%]+");
        f.listener = new EmptySelectListener(this);
        InputFilter filters[] = new InputFilter[] {f};
        // setFilters replaces any filters the widget already had, including one for max length.
        keywordEditText.setFilters(filters);
        keywordEditText.addTextChangedListener(new SearchTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchCancelView = rootView.findViewById(R.id.tv_search_cancel);
        searchCancelView.setOnClickListener(new SearchHideClickListener(this));

        searchResultListView = rootView.findViewById(R.id.my_address_book_search_list);
        // Repeats the member grid's margin math so that both grids line up column for column. The
        // result list also gets a bottom padding of common_size_30.
        int w1 = AppUtils.Helper.getScreenWidth(context);
        int p1 = AppUtils.Helper.dp2px(context, 18);
        int margin1 = (int) Math.ceil((w1 - AppUtils.Helper.dp2px(context, 324)) * 0.5f / 3);
        final int paddingHorizontal1 = p1 - margin1;
        final int paddingBottom = (int) ResourceUtils.getDimension(R.dimen.common_size_30);
        searchResultListView.setPadding(paddingHorizontal1, 0, paddingHorizontal1, paddingBottom);

        searchResultAdapter = new ProjectMemberSearchResultItemAdapter(new ArrayList<>(0));
        searchResultAdapter.itemMargin = margin1;
        // The result adapter's isSearchMode flag follows isSlidingMode, not the current search
        // state.
        searchResultAdapter.isSearchMode = isSlidingMode;
        searchResultListView.setLayoutManager(new GridLayoutManager(context, 4));
        searchResultListView.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();

        rootView.findViewById(R.id.horizontal_divider_above_member_desc_for_search);

        searchDescView = rootView.findViewById(R.id.project_member_desc_for_search);
        searchDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        searchDescView.setHorizontallyScrolling(true);
        ViewHelper.setVisible(searchDescView, false);

        // The listener is attached to the search description view and runs on every layout pass of
        // its tree, not just once.
        searchDescView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        ViewStub emptyViewStub1 = (ViewStub) rootView.findViewById(R.id.view_stub_empty_address_book_find_result_list);
        ViewStub emptyViewStub2 = (ViewStub) rootView.findViewById(R.id.view_stub_empty_address_book_list);
    }

    @Override
    public void initListeners() {
        // Needs groupId already set. initObservers builds the member list from this cached group.
        pureGroupEntity = PureGroupCache.getInstance().getPureGroup(groupId);
        // Logs the loaded group, which may be null if nothing is cached for groupId.
        LogUtils.log(Log.VERBOSE, LOG_TAG,
                "updateData: mPureGroupEntity=" + pureGroupEntity);
    }

    @Override
    public void initObservers() {
        // Stays disabled until the first selection. The counter below starts with nothing
        // selected.
        confirmView.setEnabled(false);
        // Shows the member grid and the bottom bar, hides the results and clears the keyword, so
        // the screen opens out of search.
        setSearchMode(false);
        // The panel's scrolling is tied to scrollView only when a sliding panel has been set.
        if (slidingPanel != null) {
            slidingPanel.setScrollableView(scrollView);
        }
        // The boolean flags passed here are decided inside ProjectMemberUtils.
        List<MultiItemEntity> datas = ProjectMemberUtils.buildMemberList(pureGroupEntity, paginator, true, true, false, true);
        memberItems.clear();
        // memberItems ends up with the same items in the same order as datas, so a position found
        // in memberItems is also the adapter position once setNewData is called.
        memberItems.addAll(datas);
        // Sized to the full entry count, which includes any non-member entries the builder
        // returned.
        selectionManager = new SelectionCounter(memberItems.size(), new AddressBookSelectListener(this));
        memberAdapter.setNewData(datas);
        memberAdapter.expandAll();
    }

    @Override
    public int getExitAnimRes() {
        // In sliding mode no exit animation is played; otherwise the base class's standard one is
        // used.
        return isSlidingMode ? 0 : BaseTransitionFragment.openExitAnimRes;
    }

    /**
     * Shows the title only while the panel is collapsed.
     */
    public final void updateTitleForPanelState(SlideVerticalPanelLayout.PanelState panelState) {
        // Called with each panel state; any state other than COLLAPSED hides the title.
        ViewHelper.setVisible(titleView, panelState == SlideVerticalPanelLayout.PanelState.COLLAPSED);
    }

    public final void handleAddressBookSelected(final String uid, final boolean isSelected, boolean isSearchResult,
                                                boolean isForceNotify) {
        // The counter is updated before the confirm button reads its size, so the button reflects
        // this change.
        if (isSelected) {
            selectionManager.select(uid);
        } else {
            selectionManager.deselect(uid);
        }

        boolean hasSelection = selectionManager.selectedUids.size() > 0;
        confirmView.setEnabled(hasSelection);

        // Position of the member with this uid in the list, or -1
        int targetPosition = -1;
        List<MultiItemEntity> list = memberItems;
        String positionLog = "getTargetPosition: list=" + list + " target=" + uid;
        // An empty list or an empty uid leaves the position at −1. Only ProjectMemberItem entries
        // are compared, so if "u2" is the first member at index 3 after three other entries,
        // targetPosition is 3.
        if (AppUtils.Helper.isNotEmpty(list) && !StringUtils.isEmpty(uid)) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity entity = list.get(i);
                if (entity instanceof ProjectMemberItem && uid.equals(((ProjectMemberItem) entity).uid)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        LogUtils.log(Log.INFO, LOG_TAG,
                "handleProjectMemberAddressBookSelected: targetPosition=" + targetPosition);

        if (targetPosition >= 0) {
            MultiItemEntity item = memberItems.get(targetPosition);
            ((ProjectMemberItem)item).isSelected = isSelected;
            if (isSearchResult) {
                memberAdapter.refreshNotifyItemChanged(targetPosition);
            }

        }
        LogUtils.log(Log.INFO, LOG_TAG,
                "handleProjectMemberAddressBookSelected: getAddressBookSelectedSet=" + selectionManager.selectedUids);
        int selectedListSize = selectionManager.selectedUids.size();

        // Every selection change hides both description views, scrolls them back to the start and
        // resets both lists to the common_size_30 bottom padding.
        ViewHelper.setVisible(descTextView, false);
        ViewHelper.setVisible(searchDescView, false);
        descTextView.scrollTo(0, 0);
        searchDescView.scrollTo(0, 0);
        final int paddingBottom = (int) ResourceUtils.getDimension(R.dimen.common_size_30);
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                scrollView.getPaddingRight(), paddingBottom);
        searchResultListView.setPadding(searchResultListView.getPaddingLeft(), searchResultListView.getPaddingTop(),
                searchResultListView.getPaddingRight(), paddingBottom);
        // A forced notify (sent for search-result picks) leaves search mode, which returns to the
        // grid and clears the keyword.
        if (isForceNotify) {
            setSearchMode(false);
        }
    }

    public final void setSearchMode(final boolean isSearchMode) {
        // Which container is toggled depends on sliding mode: the panel in sliding mode, the
        // content container otherwise.
        ViewHelper.setVisible(isSlidingMode ? slideVerticalPanel : contentContainer, !isSearchMode);
        ViewHelper.setVisible(bottomContainer, !isSearchMode);
        ViewHelper.setVisible(searchResultContainer, isSearchMode);
        if (isSlidingMode) {
            // In sliding mode the title shows only when not searching and the panel is collapsed;
            // the plain layout always shows it here.
            boolean showTitle = !isSearchMode && slideVerticalPanel.getPanelState() == SlideVerticalPanelLayout.PanelState.COLLAPSED;
            ViewHelper.setVisible(titleView, showTitle);
        } else {
            ViewHelper.setVisible(titleView, true);
        }
        if (isSearchMode) {
            // The field takes focus before the keyboard opens so the keyboard is attached to it.
            keywordEditText.requestFocus();
            KeyboardUtils.showKeyboard(keywordEditText);
        } else {
            KeyboardUtils.hideKeyboard(keywordEditText);
            keywordEditText.clearFocus();
            // setText("") fires SearchTextWatcher with empty text, so watcher logic also runs on
            // every exit from search.
            keywordEditText.setText("");
        }
    }

    public final void onRemoveSucceeded() {

    }

    /**
     * Runs on the main thread because it changes views. Events for other targets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == 123136) {
            switch (targetInfo.type) {
                case 122881:
                    // Grid picks update the counter and the flag only, without redrawing the row
                    // or leaving search. Of the parsed item, only uid and isSelected are read.
                    ProjectMemberItem addressBook = JSON.parseObject(targetInfo.data, ProjectMemberItem.class);
                    LogUtils.log(Log.VERBOSE, LOG_TAG,
                            "handleProjectMemberAddressBookSelectSingle: getAddressBookSelectedSet=" + selectionManager.selectedUids);
                    this.handleAddressBookSelected(addressBook.uid, addressBook.isSelected, false, false);
                    break;
                case 122882:
                    // Search-result picks redraw the matching grid row and force the screen out of
                    // search mode.
                    ProjectMemberSearchResultItem resultItem = JSON.parseObject(targetInfo.data, ProjectMemberSearchResultItem.class);
                    LogUtils.log(Log.VERBOSE, LOG_TAG,
                            "handleProjectMemberSearchResultSelectSingle: getAddressBookSelectedSet=" + selectionManager.selectedUids);
                    this.handleAddressBookSelected(resultItem.uid, resultItem.isSelected, true, true);
                    break;
                case 122914:
                    // This is the same target and type that onUpdateProjectMemberListSuccess
                    // posts.
                    onRemoveSucceeded();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fails fast if the base class did not create the presenter and model before the fragment
        // started.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onUpdateProjectMemberListSuccess(@NonNull UpdateProjectMemberListResponseEntity result) {
        LogUtils.log(Log.INFO, LOG_TAG,
                "onUpdateProjectMemberListSuccess: entity=" + result);

        // The toast is shown, then the result is broadcast as JSON under the success type, and
        // only then is the fragment popped.
        final String toastString = ResourceUtils.getString(R.string.tips_remove_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, toastString);
        TargetInfo targetInfo = new ProjectEvent();
        targetInfo.target = 123136;
        targetInfo.type = 122914;
        targetInfo.data = JSON.toJSONString(result);
        EventBus.getDefault().post(targetInfo);
        AppUtils.Helper.popFragment(this);
    }

    @Override
    public void onUpdateProjectMemberListFailure(final String errorMsg) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "onUpdateProjectMemberListFailure: errorMsg=" + errorMsg);

        // errorMsg is only logged; the user always sees the generic network-error text, whatever
        // the cause.
        final String toastString = ErrorMessages.MessageStrings.networkError;
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, toastString);
    }

    public final void resetState() {

    }
}
