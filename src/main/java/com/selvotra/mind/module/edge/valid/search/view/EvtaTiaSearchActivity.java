/*
 * Runs a search screen over edges and address book entries and hosts a bottom editor for adding
 * vertices to a chain. Text in the top field becomes Steps on a 400 ms Debouncer. Each Step asks
 * the presenter's model for either an edge history search (delete mode) or an edge search plus an
 * address book search, and the contract's onFuzzyFind* callbacks take the answers. Both
 * non-history answers are merged into one grouped list only after the isEdgeLoaded and
 * isAddressBookLoaded flags are both set again. Keyboard visibility, tracked from onResume, slides
 * the bottom editor in and out. onEvent turns EventBus messages into search reruns, text merges,
 * font changes or the add-vertex flow, which may first request vertex ids and resume when they
 * arrive.
 */
package com.selvotra.mind.module.edge.valid.search.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;
import com.selvotra.mind.module.edge.valid.search.contract.EvtaTiaSearchContract;
import com.selvotra.mind.module.edge.valid.search.model.EvtaTiaSearchModel;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultGroupItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultPlaceholderItem;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.vertex.event.VertexTargetInfo;
import app.font.settings.VertexFontSpec;
import app.vertex.cache.VertexHelper;
import edge.valid.search.callback.AddressListCallback;
import edge.valid.search.callback.PageListCallback;
import edge.valid.search.callback.VertexListCallback;
import app.edge.search.listener.ActionClickListener;
import app.edge.search.listener.ActivityClickListener;
import app.edge.search.listener.AtSignSymbolClickListener;
import app.edge.search.listener.CollapseClickListener;
import app.edge.search.listener.DollarSymbolClickListener;
import app.edge.search.listener.DotSymbolClickListener;
import app.edge.search.listener.ExactSearchTask;
import app.edge.search.listener.FinishClickListener;
import app.edge.search.listener.HideOnEndAnimatorListener;
import app.edge.search.listener.HighlightSearchClickListener;
import app.edge.search.listener.KeywordEditorActionListener;
import app.edge.search.listener.KeywordTextWatcher;
import app.edge.search.listener.LayoutChangeListener;
import app.edge.search.listener.LoadMoreListener;
import app.edge.search.listener.PercentSymbolClickListener;
import app.edge.search.listener.RefreshListener;
import app.edge.search.listener.ResetSearchClickListener;
import app.edge.search.listener.ResultTextWatcher;
import app.edge.search.listener.ScrollStateListener;
import app.edge.search.listener.ToggleClickListener;
import app.edge.search.listener.VertexEditorActionListener;
import app.edge.search.listener.ViewAlphaFadeListener;
import app.edge.search.listener.ViewAlphaShowListener;
import app.edge.search.listener.ViewAlphaUpdateListener;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.VertexNameUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path and built on the MVP BaseActivity with its own presenter
 * and model types. Most fields are public and are shared with the listener classes that receive
 * this activity in their constructors.
 */
@Route(path = "/edge/valid/search")
public class EvtaTiaSearchActivity extends BaseActivity<EvtaTiaSearchPresenter, EvtaTiaSearchModel> implements EvtaTiaSearchContract.View {
    public static final String TAG = EvtaTiaSearchActivity.class.getSimpleName();

    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultRecyclerView;
    public AwesomeEditText keywordEditText;
    public TextView toolbarRightTitle;

    /**
     * Backs the main result list with multiItemEntities at first; later answers replace its data
     * through setNewData with either edgeResults or a grouped list built by refreshResultList.
     */
    public EvtaTiaSearchResultItemAdapter resultAdapter;
    /**
     * Holds the latest edge or edge history answer; each handler clears it and refills it, so an
     * empty or null answer leaves it empty.
     */
    public List<EvtaTiaSearchResultItem> edgeResults = new ArrayList<>();
    /**
     * Stays empty in member mode, because handleAddressBookResult drops every result when
     * isMemberMode is true.
     */
    public List<AddressBookSearchResultItem> addressBookResults = new ArrayList<>();
    public ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();
    /**
     * Top-field searches and their clearing Steps are pushed onto this Debouncer's subject; it is
     * built with 400 ms in initView.
     */
    public Debouncer searchSubject;
    public String org;
    public int fontSizeValue;
    public int fontLineValue;
    public int fontColorValue;
    public int fontStyleValue;
    /**
     * Set to false just before fuzzyFindEdge is requested and back to true by handleEdgeResult;
     * refreshResultList does nothing while it is false.
     */
    public boolean isEdgeLoaded;
    /**
     * Same handshake as isEdgeLoaded, for the address book request; the merged list is drawn only
     * once both flags are true again.
     */
    public boolean isAddressBookLoaded;
    public boolean isDeleteMode;
    public boolean isMemberMode;
    /**
     * Adapter position waiting to be scrolled to once the keyboard is shown; -1 means nothing is
     * pending, and both scroll sites reset it to -1.
     */
    public int pendingPosition = -1;
    public String keyword;
    public View emptyView;
    public ViewStub emptyViewStub;
    public boolean isEmptyViewInflated;
    public HomeSearchResultItemAdapter historyAdapter;
    public ConstraintLayout searchResultContainer;
    public AwesomeAlignTextView searchResultTitle;
    public TextView searchResultEmptyText;
    public RecyclerView searchResultList;
    public View searchResultMask;
    /**
     * Created as an IndexProcessor in initView and cast back to that type in
     * handleAddressBookSearchResult to sort and index results before display.
     */
    public IndexResult contactCache;
    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;
    /**
     * Carries the ExactSearchTask Steps for the bottom editor's keyword lookups and the Step that
     * empties the keyword row.
     */
    public Debouncer vertexSearchSubject;
    public KeywordSearchResultItemAdapter keywordAdapter;
    /**
     * Rows of the overlay list above the bottom editor; handleAddressBookSearchResult clears and
     * refills it, and its emptiness decides whether the overlay is shown.
     */
    public List<MultiItemEntity> historyItems = new ArrayList<>();
    /**
     * Vertices shown in the horizontal keyword row; whether it is empty picks the divider anchor
     * and margins in handleVertexResult and updateKeywordContainerConstraint.
     */
    public List<PureVertexEntity> keywordVertexList = new ArrayList<>();
    public String lastInput;
    public boolean isKeyboardVisible;
    /**
     * True between onResume and onPause; editor changes triggered by the keyboard or by an edit
     * request are applied only while this is true.
     */
    public boolean isResumed;
    public boolean isKeywordSelected;
    public boolean isAddressBookSelected;
    public String fontSpec;
    public boolean isEditingVertex;
    /**
     * Keyword replayed into handleAddVertex when the vertex id generation response carrying this
     * screen's tag arrives.
     */
    public String lastKeyword;
    /**
     * Vertex that new keywords are added under; set by the edit request event, refreshed through
     * VertexHelper.lookupWrapper in handleAddVertex, and cleared by resetVertexInput.
     */
    public VertexWrapperEntity currentVertex;
    /**
     * Gates resetVertexInput: edit mode is left only while this is true. Set by the keyboard
     * listener, onVertexAddSuccess and the fixer result in handleAddVertex.
     */
    public boolean isVertexAdded;
    /**
     * One-shot flag set from the popup menu event; the next resetVertexInput keeps edit mode and
     * then resets it to false.
     */
    public boolean skipFocusClear;
    public Debouncer addressBookSearchSubject;
    public ConstraintLayout bottomEditContainer;
    public View bottomDivider;
    public View bottomDragIndicator;
    public ConstraintLayout keywordContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordInput;
    public TextView cancelSearchView;
    public ImageView sendFavoriteIcon;
    /**
     * Bound to org and the bottom input; handleAddVertex reads its fixInvalidStr result and then
     * its validatedList.
     */
    public SingleQuoteFixer vertexValidator;
    public ConstraintLayout keyboardExtendBar;
    public ImageView dotSymbolIcon;
    public ImageView dollarSymbolIcon;
    public ImageView atSymbolIcon;
    public ImageView percentSymbolIcon;
    public ImageView singleQuoteSymbolIcon;
    public ImageView keyboardHideIcon;
    public TextView editCancelView;
    public ImageView closeIcon;

    /**
     * A ViewStub can be inflated only once, so the first call inflates it and records that in
     * isEmptyViewInflated, and later calls just make the inflated view visible again. The
     * empty-state views are then restyled on every call.
     */
    public final void showEmptyView() {
        if (!isEmptyViewInflated) {
            isEmptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyViewContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView drawTextView = emptyView.findViewById(R.id.iv_empty_list);
        // Puts the image a third of the way down the space left after 60 dp; for example, a 1920
        // px tall screen at density 3 gives (1920 - 180) / 3 = 580 px.
        ViewHelper.setMarginTop(drawTextView, (getResources().getDisplayMetrics().heightPixels - AppUtils.CollectionUtils.dpToPx(this, 60)) / 3);
        TextView noDataYetText = emptyView.findViewById(R.id.tv_empty_list);
        Button noDataYetBtn = emptyView.findViewById(R.id.btn_empty_list);
        noDataYetBtn.setTypeface(Typeface.DEFAULT_BOLD);
        int noDataYetTextId = R.string.common_no_data_yet;
        int drawableResId = R.drawable.logo;
        emptyViewContainer.setBackgroundResource(R.color.common_color_layer_gray);
        drawTextView.setImageResource(drawableResId);
        drawTextView.setColorFilter(ContextCompat.getColor(this, R.color.common_color_fill_02));
        noDataYetText.setText(noDataYetTextId);
        // The empty state here is text and image only, so its action button is kept hidden.
        ViewHelper.setVisible(noDataYetBtn, false);
    }

    /**
     * Keyword lookup for the bottom editor. Input starting with DOT starts no lookup. Otherwise
     * the percent sign is stripped, and a non-blank result is queued as an ExactSearchTask, while
     * a blank one queues a Step that empties the keyword row.
     */
    public final void searchVertexByKeyword(String rawKeyword) {
        String trimmed = rawKeyword.trim();
        if (!trimmed.startsWith(VertexSpanBuilder.DOT)) {
            String keyword = VertexHelper.stripPercent(trimmed);
            if (!StringUtils.isBlank(keyword)) {
                // Remembers whether the user typed a leading percent sign, since the keyword
                // passed along has it stripped; the untrimmed-of-percent text is passed too.
                boolean addPercent = trimmed.startsWith(VertexSpanBuilder.PERCENT);
                vertexSearchSubject.subject.onNext(new ExactSearchTask(this, keyword, addPercent, trimmed));
            } else {
                queueVertexResult(null);
            }
        }
    }

    /**
     * Slides the bottom editor down by its own height (Y from 0 to 1.0 of itself) over 200 ms,
     * after setting it GONE.
     */
    public final void hideResultContainer() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(200);
        bottomEditContainer.setVisibility(View.GONE);
        bottomEditContainer.startAnimation(translateAnimation);
    }

    /**
     * Reverse of hideResultContainer: makes the bottom editor visible and slides it up from one
     * full own height below to its place over 200 ms.
     */
    public final void showKeywordContainer() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        bottomEditContainer.setVisibility(View.VISIBLE);
        bottomEditContainer.startAnimation(translateAnimation);
    }

    /**
     * While a vertex is being edited the search icon is hidden and the input gets the smaller
     * common_size_16 padding; otherwise the icon shows and common_size_42 leaves room for it.
     */
    public final void updateSearchIconAndPadding() {
        ViewHelper.setVisible(searchIcon, !isEditingVertex);
        int endPadding = isEditingVertex ? R.dimen.common_size_16 : R.dimen.common_size_42;
        ViewHelper.setPadding(keywordInput, 1, (int) ResourceUtils.getDimension2(endPadding));
    }

    /**
     * Leaves vertex edit mode only when isVertexAdded is set and no one-shot skip is pending.
     * Focus is cleared in every case, and skipFocusClear is reset so a skip covers a single call.
     */
    public final void resetVertexInput() {
        if (isVertexAdded && !skipFocusClear) {
            isEditingVertex = false;
            currentVertex = null;
            updateSearchIconAndPadding();
        }
        keywordInput.clearFocus();
        skipFocusClear = false;
    }

    /**
     * Re-anchors the divider above the bottom editor's content. With keyword results it attaches
     * with no margin; without them it attaches with common_size_12.
     */
    public final void updateKeywordContainerConstraint() {
        boolean hasResults = AppUtils.CollectionUtils.isNotEmpty(keywordVertexList);
        AppUtils.CollectionUtils.isNotEmpty(historyItems);
        int topMargin = (int) ResourceUtils.getDimension2(hasResults ? R.dimen.common_size_0 : R.dimen.common_size_12);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int dividerId = bottomDivider.getId();
        // The divider sits above the keyword results when there are any, otherwise above the input
        int anchorId = (hasResults ? keywordSearchResultContainer : keywordContainer).getId();
        // In ConstraintSet, 4 is BOTTOM and 3 is TOP, so the divider's old bottom link is removed
        // and its bottom is tied to the anchor's top.
        constraintSet.clear(dividerId, 4);
        constraintSet.connect(dividerId, 4, anchorId, 3, topMargin);
        // Cloning the live layout first keeps every other constraint of bottomEditContainer
        // unchanged when the set is applied.
        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * Shows or hides the overlay container at once and fades the mask between alpha 0 and 0.25
     * over 300 ms. The visibility checks skip the fade when the mask is already in the wanted
     * state, so repeated calls do not restart it.
     */
    public final void setSearchResultVisible(boolean visible) {
        ViewHelper.setVisible(searchResultContainer, visible);
        if (visible) {
            if (searchResultMask.getVisibility() != View.GONE) {
                return;
            }
            searchResultMask.setVisibility(View.VISIBLE);
            ValueAnimator maskAnimator = ValueAnimator.ofFloat(0.0f, 0.25f);
            maskAnimator.addListener(new ViewAlphaShowListener(this, null));
            maskAnimator.addUpdateListener(new ViewAlphaUpdateListener(this));
            maskAnimator.setDuration(300);
            maskAnimator.start();
        } else {
            if (searchResultMask.getVisibility() != View.VISIBLE) {
                return;
            }
            ValueAnimator maskAnimator = ValueAnimator.ofFloat(0.25f, 0.0f);
            maskAnimator.addListener(new HideOnEndAnimatorListener(this, null));
            maskAnimator.addUpdateListener(new ViewAlphaFadeListener(this));
            maskAnimator.setDuration(300);
            maskAnimator.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_valid_search;
    }

    /**
     * Reads the launch extras and prepares non-view state. The cached font spec falls back to
     * "vertex_font_spec_medium" when none is stored. The three Debouncers and the contact index
     * are created here, because the listeners and search methods push into them.
     */
    @Override
    public void initView() {
        // The org id from "data_org" is copied onto the model's mindId and decides member mode
        // through VertexHelper.isProjectId.
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, new StringBuilder("initData: mOrg=").append(org).toString());
        ((BaseMindModel) presenter.model).mindId = org;
        // initData reads isMemberMode, isDeleteMode and org, so they must be set before the views
        // are built.
        isMemberMode = VertexHelper.isProjectId(org);
        CacheManager cacheManager = CacheManager.getInstance();
        fontSpec = cacheManager.loadVertexFontSpec();
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }
        searchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        vertexSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        contactCache = new IndexProcessor();
        // Defaults to false, so without the "data_is_delete_history" extra the screen runs edge
        // plus address book searches rather than edge history.
        isDeleteMode = getIntent().getBooleanExtra("data_is_delete_history", false);
    }

    /**
     * Finds and configures every view and adapter, and wires the listener classes that take this
     * activity. It reads isDeleteMode, isMemberMode, org and fontSpec, so those values shape the
     * hints, tags and font sizes set here.
     */
    @Override
    public void initData() {
        LogUtils.print("initView 00");
        keywordEditText = findViewById(R.id.et_search_keyword);
        // Delete mode takes priority over member mode when picking the hint.
        int searchHint = isDeleteMode
                ? R.string.edge_delete_display_search_title
                : (isMemberMode ? R.string.edge_valid_display_search_title_for_project : R.string.edge_valid_display_search_title);
        keywordEditText.setHint(searchHint);
        keywordEditText.requestFocus();
        keywordEditText.addTextChangedListener(new KeywordTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new KeywordEditorActionListener(this));
        keywordEditText.setOnClickListener(new ToggleClickListener(this));
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        toolbarRightTitle.setOnClickListener(new FinishClickListener(this));
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        refreshLayout = findViewById(R.id.edge_valid_search_result_list_refresh);
        // Only loading more is enabled on the refresh layout; pull-to-refresh and overscroll
        // effects are turned off.
        refreshLayout.setEnableLoadMore(true).setEnableAutoLoadMore(true).setEnableOverScrollDrag(false).setEnableOverScrollBounce(false).setEnableRefresh(false).setOnRefreshListener(RefreshListener.INSTANCE).setOnLoadMoreListener(LoadMoreListener.INSTANCE);
        resultRecyclerView = findViewById(R.id.edge_valid_search_result_list);
        // The large bottom padding with clipping disabled lets the last rows scroll up past the
        // bottom editor area instead of being cut off at the padding edge.
        int bottomPadding = (int) ResourceUtils.getDimension2(R.dimen.common_size_108);
        resultRecyclerView.setPadding(resultRecyclerView.getPaddingLeft(), resultRecyclerView.getPaddingTop(), resultRecyclerView.getPaddingRight(), bottomPadding);
        resultRecyclerView.setClipToPadding(false);
        resultRecyclerView.setVerticalScrollBarEnabled(false);
        resultRecyclerView.addOnScrollListener(new ScrollStateListener(this));
        resultRecyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        resultAdapter = new EvtaTiaSearchResultItemAdapter(multiItemEntities);
        // Must run before the four font values are copied into the adapter, since it is what fills
        // them from fontSpec.
        loadFontSpec();
        resultAdapter.titleTextSize = fontSizeValue;
        resultAdapter.descTextSize = fontLineValue;
        resultAdapter.textMode = fontColorValue;
        resultAdapter.descLineSpacing = fontStyleValue;
        // getTag depends on isDeleteMode, so the adapters and event payloads carry the delete or
        // valid tag that onEvent later compares against.
        resultAdapter.teamId = getTag();
        resultAdapter.isDeleteHistory = isDeleteMode;
        resultAdapter.projectId = org;
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);
        layoutManager.scrollSpeedFactor = 1;
        resultRecyclerView.setLayoutManager(layoutManager);
        resultAdapter.bindToRecyclerView(resultRecyclerView);
        resultAdapter.expandAll();
        emptyViewStub = findViewById(R.id.view_stub_empty_edge_valid_search_result_list);
        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        bottomDivider = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        bottomDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        ViewHelper.setVisible(bottomDragIndicator, false);
        keywordContainer = findViewById(R.id.et_keyword_container);
        int keywordMarginTop = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
        ViewHelper.setPadding(keywordContainer, 2, keywordMarginTop);
        searchIcon = findViewById(R.id.iv_search);
        keywordInput = findViewById(R.id.et_keyword);
        keywordInput.setHint(R.string.hints_input_vertex);
        // Lets the bottom input wrap onto as many lines as needed instead of scrolling sideways.
        keywordInput.setMaxLines(Integer.MAX_VALUE);
        keywordInput.setHorizontallyScrolling(false);
        keywordInput.addTextChangedListener(new ResultTextWatcher(this));
        keywordInput.setOnEditorActionListener(new VertexEditorActionListener(this));
        cancelSearchView = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(cancelSearchView, false);
        cancelSearchView.setOnClickListener(new ActivityClickListener(this));
        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(keyboardExtendBar, false);
        dotSymbolIcon = findViewById(R.id.dot_symbol_input);
        dotSymbolIcon.setOnClickListener(new DotSymbolClickListener(this));
        dollarSymbolIcon = findViewById(R.id.dollar_symbol_input);
        dollarSymbolIcon.setOnClickListener(new DollarSymbolClickListener(this));
        atSymbolIcon = findViewById(R.id.at_symbol_input);
        atSymbolIcon.setOnClickListener(new AtSignSymbolClickListener(this));
        percentSymbolIcon = findViewById(R.id.percent_symbol_input);
        percentSymbolIcon.setOnClickListener(new PercentSymbolClickListener(this));
        singleQuoteSymbolIcon = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolIcon.setOnClickListener(new HighlightSearchClickListener(this));
        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new ActionClickListener(this));
        editCancelView = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancelView, false);
        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        historyAdapter = new HomeSearchResultItemAdapter(historyItems);
        historyAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(historyAdapter);
        historyAdapter.expandAll();
        searchResultMask = findViewById(R.id.search_result_mask_view);
        searchResultMask.setOnClickListener(new ResetSearchClickListener(this));
        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new CollapseClickListener(this));
        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // The keyword suggestions are shown as one horizontal row.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        keywordAdapter = new KeywordSearchResultItemAdapter(this, keywordVertexList);
        keywordAdapter.label = getTag();
        keywordSearchResultList.setAdapter(keywordAdapter);
        vertexValidator = new SingleQuoteFixer(org, keywordInput);
    }

    /**
     * The theme is set before super.onCreate so it is already in effect when the base class
     * creates the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread and dispatches first on target, then on type. Many branches only
     * rerun the current top-field search through searchInputText. Events that carry a tag are
     * acted on only when the tag equals getTag, so the delete screen and the valid screen ignore
     * each other's events.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        if (event.target == CommonEvent.TARGET_COMMON) {
            int e = event.type;
            if (e == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                retryAfterBack();
            } else if (e == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                hideKeyboardAndClearFocus();
            } else if (e == 4106) {
                onVertexAddSuccess();
            }
        } else if (event.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            int e1 = event.type;
            if (e1 == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                retryAfterEditFail();
            } else if (e1 == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                retryAfterEditVertexFail();
            }
        } else if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            int e2 = event.type;
            if (e2 == VertexEvent.TYPE_VERTEX_UPDATED) {
                retryAfterAddressFail();
            } else if (e2 == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                retryAfterAddressBookFail();
            } else if (e2 == VertexEvent.TYPE_VERTEX_DELETED) {
                retryAfterVertexFail();
            } else if (e2 == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // Answer to the id request posted by handleAddVertex; the add is retried with the
                // stored keyword now that ids may be available.
                if (event.data.equals(getTag())) {
                    handleAddVertex(lastKeyword);
                }
            } else if (e2 == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                // A vertex chosen from the keyword row. For input "a.b.c", lastIndexOf is 3, the
                // prefix is "a.b.", and "c" is the partial keyword merged with the chosen name;
                // isKeywordSelected marks that the text change came from a selection.
                KeywordSearchResultWrapperEntity entity = JSON.parseObject(event.data, KeywordSearchResultWrapperEntity.class);
                if (entity.tag.equals(getTag())) {
                    isKeywordSelected = true;
                    String name = entity.pureVertexEntity.name;
                    String input = keywordInput.getText().toString();
                    // Only the part after the last '.' is replaced by the chosen vertex
                    int lastIndexOf = input.lastIndexOf('.');
                    if (lastIndexOf >= 0) {
                        int start = lastIndexOf + 1;
                        String prefix = input.substring(0, start);
                        keywordInput.setText(VertexNameUtils.mergeKeyword(input.substring(start), prefix, name));
                    } else {
                        keywordInput.setText(VertexNameUtils.mergeKeyword(input, null, name));
                    }
                }
            } else if (e2 == 69793) {
                // Request to add under a given vertex. It enters edit mode and opens the keyboard;
                // the editor is shown at once only if the keyboard is already up and the screen
                // resumed, otherwise the keyboard listener from onResume does it.
                VertexEdgeAppendRequestEntity requestEntity = JSON.parseObject(event.data, VertexEdgeAppendRequestEntity.class);
                if (getTag().equals(requestEntity.tag)) {
                    currentVertex = requestEntity.vertexWrapperEntity;
                    isEditingVertex = true;
                    KeyboardUtils.showKeyboard(keywordInput);
                    if (isKeyboardVisible && isResumed) {
                        isVertexAdded = true;
                        if (bottomEditContainer.getVisibility() != View.VISIBLE) {
                            showKeywordContainer();
                        }
                        keywordInput.requestFocus();
                    }
                    updateSearchIconAndPadding();
                    // A new target position is scrolled to immediately when the keyboard is
                    // visible; otherwise it stays in pendingPosition for the keyboard listener. A
                    // position equal to the pending one is ignored.
                    if (pendingPosition != requestEntity.position) {
                        pendingPosition = requestEntity.position;
                        if (isKeyboardVisible && pendingPosition >= 0) {
                            scrollToPosition(requestEntity.position);
                            pendingPosition = -1;
                        }
                    }
                }
            } else if (e2 == 69826) {
                onVertexEditDismissed();
            } else if (e2 == 69842) {
                onVertexEditCancelled();
            }
        } else if (event.target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            int e3 = event.type;
            if (e3 == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                retryAfterEdgeFail();
            } else if (e3 == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                retryAfterSearchFail();
            }
        } else if (event.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String fontSetting = event.data;
                // Font values are reloaded and the list rebound only when the selected spec
                // differs from the current one.
                if (!fontSetting.equals(fontSpec)) {
                    fontSpec = fontSetting;
                    loadFontSpec();
                    resultAdapter.titleTextSize = fontSizeValue;
                    resultAdapter.descTextSize = fontLineValue;
                    resultAdapter.textMode = fontColorValue;
                    resultAdapter.descLineSpacing = fontStyleValue;
                    resultAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                closeActivity();
            }
        } else if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE) {
                retryAfterCancel();
            }
        } else if (event.target == HomeEvent.TARGET_HOME_COMMON) {
            // An address book row picked in the overlay replaces whatever follows the last DOT;
            // for "x.jo" the text becomes "x." plus the item name. Input without a DOT is left
            // unchanged, though the overlay is still hidden.
            if (event.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String id = event.data;
                isAddressBookSelected = true;
                AddressBookSearchResultItem item = JSON.parseObject(id, AddressBookSearchResultItem.class);
                setSearchResultVisible(false);
                String input = keywordInput.getText().toString();
                int lastIndexOf = input.lastIndexOf(VertexSpanBuilder.DOT);
                if (lastIndexOf >= 0) {
                    String prefix = input.substring(0, lastIndexOf + 1);
                    keywordInput.setText(new StringBuilder(prefix).append(item.name).toString());
                }
            }
        } else if (event.target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON) {
            if (event.type == 73729) {
                setSkipFocusClear();
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so keyboard and edit events arriving while paused do not open the editor or take
        // focus.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Reacts to keyboard visibility changes: it shows the symbol bar, adjusts margins, runs
        // pending scrolls, and slides the editor in or out.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Repeated notifications with the same state are ignored, so each show or hide is
                // handled once.
                if (isKeyboardVisible == visible) {
                    return;
                }
                isKeyboardVisible = visible;
                // A scroll requested while the keyboard was hidden is done now and then cleared.
                if (isKeyboardVisible && pendingPosition >= 0) {
                    scrollToPosition(pendingPosition);
                    pendingPosition = -1;
                }
                ConstraintLayout constraintLayout = keyboardExtendBar;
                boolean visibility = isKeyboardVisible;
                ViewHelper.setVisible(constraintLayout, visibility);
                // The input's bottom margin grows from common_size_16 to common_size_52 while the
                // symbol bar is shown above the keyboard.
                int topMargin = (int) ResourceUtils.getDimension2(visibility ? R.dimen.common_size_52 : R.dimen.common_size_16);
                ViewHelper.setMarginBottom(keywordContainer, topMargin);
                updateKeywordContainerConstraint();
                // With the keyboard up and the screen resumed, isVertexAdded is set; in edit mode
                // the editor slides up and the bottom input takes focus, otherwise the top search
                // field does.
                if (isKeyboardVisible && isResumed) {
                    isVertexAdded = true;
                    if (isEditingVertex) {
                        showKeywordContainer();
                        keywordInput.requestFocus();
                        return;
                    }
                    keywordEditText.requestFocus();
                    return;
                }
                // Keyboard hidden, or shown while paused: the editor slides away and
                // resetVertexInput may leave edit mode.
                hideResultContainer();
                resetVertexInput();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Answer for the delete-mode history search; it skips the loaded-flag merge and is drawn
     * directly.
     */
    @Override
    public void onFuzzyFindEdgeHistorySuccess(List<EvtaTiaSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindEdgeHistorySuccess: list=" + list);
        handleEdgeHistoryResult(list);
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: list=" + list);
        handleAddressBookResult(list);
    }

    /**
     * A failure is handled as an empty answer so the list and empty state still update.
     */
    @Override
    public void onFuzzyFindEdgeHistoryFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindEdgeHistoryFailure: errorMsg=" + errorMsg);
        handleEdgeHistoryResult(null);
    }

    /**
     * Each retryAfter* method reruns the search for the current top-field text after another
     * screen reports a change.
     */
    public final void retryAfterEdgeFail() {
        searchInputText();
    }

    public final void retryAfterCancel() {
        searchInputText();
    }

    @Override
    public void onFuzzyFindEditVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindEditVertexSuccess: list=" + list);
        handleVertexResult(list);
    }

    public final void retryAfterEditVertexFail() {
        searchInputText();
    }

    public final void retryAfterVertexFail() {
        searchInputText();
    }

    /**
     * Only logged, so the keyword row keeps what it showed before.
     */
    @Override
    public void onFuzzyFindEditVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindEditVertexFailure: errorMsg=" + errorMsg);
    }

    @Override
    public void onFuzzyFindEditAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindEditAddressBookSuccess: list=" + list + " keyword=" + keyword + " originalKeyword=" + originalKeyword);
        // The typed original keyword, not the processed one, decides in
        // handleAddressBookSearchResult whether the overlay may open.
        handleAddressBookSearchResult(originalKeyword, list);
    }

    @Override
    public void onFuzzyFindEditAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindEditAddressBookFailure: errorMsg=" + errorMsg);
    }

    public final void retryAfterAddressBookFail() {
        searchInputText();
    }

    public final void retryAfterEditFail() {
        searchInputText();
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
        // Handled as an empty answer so isAddressBookLoaded is still set and the merged list can
        // be drawn from the edge results alone.
        handleAddressBookResult(null);
    }

    public final void retryAfterAddressFail() {
        searchInputText();
    }

    /**
     * Derives the four text metrics used by the result adapter from the current fontSpec name.
     */
    public final void loadFontSpec() {
        fontSizeValue = VertexFontSpec.getTextSizeSet1(fontSpec);
        fontLineValue = VertexFontSpec.getTextSizeSet2(fontSpec);
        fontColorValue = VertexFontSpec.getTextSizeSet3(fontSpec);
        fontStyleValue = VertexFontSpec.getTextSizeSet4(fontSpec);
    }

    public final void retryAfterBack() {
        searchInputText();
    }

    /**
     * ViewStub forwards setVisibility to its inflated view once inflated, and setting GONE before
     * that does not inflate it, so this hides the empty state in both cases.
     */
    public final void hideEmptyStub() {
        emptyViewStub.setVisibility(View.GONE);
    }

    /**
     * Reruns the whole top-field search with the field's current trimmed text.
     */
    public final void searchInputText() {
        searchKeywordInput(keywordEditText.getTextTrimmed());
    }

    /**
     * Queues on the vertex Debouncer a Step that calls handleVertexResult with null, which empties
     * the keyword row.
     */
    public final void queueVertexResult(List<PureVertexEntity> vertices) {
        vertexSearchSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                handleVertexResult(null);
            }
        });
    }

    /**
     * Queues on the address book Debouncer a Step that calls handleAddressBookSearchResult with
     * nulls; with no results and no keyword, the overlay ends hidden and shows the empty text.
     */
    public final void queueAddressBookResult(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list) {
        addressBookSearchSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                handleAddressBookSearchResult(null, null);
            }
        });
    }

    /**
     * Marks the address book side as answered even on failure. In member mode the list stays empty
     * whatever arrived, so only edges are listed.
     */
    public final void handleAddressBookResult(List<AddressBookSearchResultItem> results) {
        isAddressBookLoaded = true;
        addressBookResults.clear();
        if (!isMemberMode && AppUtils.CollectionUtils.isNotEmpty(results)) {
            addressBookResults.addAll(results);
        }
        refreshResultList();
    }

    /**
     * Identifies this screen in event payloads and adapters; the delete and valid modes use
     * different tags so each reacts only to its own events.
     */
    public final String getTag() {
        return isDeleteMode ? "tag_edge_delete_search_activity" : "tag_edge_valid_search_activity";
    }

    /**
     * Delete-mode rendering. An empty result hides the list, and the empty state shows only when a
     * keyword was typed. Otherwise the typed keyword becomes the adapter's root vertex name, the
     * items are shown, and the list scrolls to the top.
     */
    public final void handleEdgeHistoryResult(List<EvtaTiaSearchResultItem> list) {
        edgeResults.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            edgeResults.addAll(list);
        }
        if (AppUtils.CollectionUtils.isEmpty(edgeResults)) {
            ViewHelper.setVisible(refreshLayout, false);
            if (StringUtils.isBlank(keywordEditText.getTextTrimmed())) {
                hideEmptyStub();
            } else {
                showEmptyView();
            }
        } else {
            ViewHelper.setVisible(refreshLayout, true);
            hideEmptyStub();
            String displayKeyword = keywordEditText.getTextTrimmed();
            VertexWrapperEntity rootEntity = new VertexWrapperEntity();
            rootEntity.name = displayKeyword;
            resultAdapter.rootVertex = rootEntity;
            resultAdapter.setNewData(edgeResults);
            resultAdapter.expandAll();
            scrollToPosition(0);
        }
    }

    public final void retryAfterSearchFail() {
        searchInputText();
    }

    /**
     * Fills the overlay above the bottom editor. Results are sorted and indexed in place by the
     * IndexProcessor before being copied into historyItems and the adapter. The overlay opens only
     * when there are items and the original keyword is not blank.
     */
    public final void handleAddressBookSearchResult(String keywordText, List results) {
        searchResultTitle.setText(ResourceUtils.getString2(isMemberMode ? R.string.member : R.string.friend));
        historyItems.clear();
        boolean hasResults = AppUtils.CollectionUtils.isNotEmpty(results);
        if (hasResults) {
            ((IndexProcessor) contactCache).sortAndIndex(results);
            historyItems.addAll(results);
            historyAdapter.setNewData(results);
            historyAdapter.expandAll();
        } else {
            int emptyTextId = isMemberMode ? R.string.member_search_result_empty : R.string.friend_search_result_empty;
            searchResultEmptyText.setText(ResourceUtils.getString2(emptyTextId));
        }
        ViewHelper.setVisible(searchResultList, hasResults);
        ViewHelper.setVisible(searchResultEmptyText, !hasResults);
        setSearchResultVisible(AppUtils.CollectionUtils.hasElements(historyItems) && StringUtils.isNotBlank(keywordText));
    }

    @Override
    public void onFuzzyFindEdgeFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindEdgeFailure: errorMsg=" + errorMsg);
        handleEdgeResult(null);
    }

    @Override
    public void onFuzzyFindEdgeSuccess(List<EvtaTiaSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindEdgeSuccess: list=" + list);
        handleEdgeResult(list);
    }

    /**
     * After a successful add the bottom input is emptied. isVertexAdded is set so resetVertexInput
     * can leave edit mode unless a one-shot skip is pending, and the keyboard is closed.
     */
    public final void onVertexAddSuccess() {
        clearKeywordInput();
        isVertexAdded = true;
        resetVertexInput();
        KeyboardUtils.hideKeyboard(keywordInput);
    }

    public final void hideKeyboardAndClearFocus() {
        KeyboardUtils.hideKeyboard(keywordInput);
        keywordInput.clearFocus();
    }

    /**
     * Marks the edge side as answered, copies non-empty results, and tries to draw the merged
     * list.
     */
    public final void handleEdgeResult(List<EvtaTiaSearchResultItem> list) {
        isEdgeLoaded = true;
        edgeResults.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(list)) {
            edgeResults.addAll(list);
        }
        refreshResultList();
    }

    /**
     重置搜索到vertex列表
     @param vertices 搜索到vertex列表
     */
    public final void handleVertexResult(List<PureVertexEntity> vertices) {
        // The adapter gets a new list only when there are vertices. When there are none the row is
        // hidden instead, so its old entries are not seen; the margin is 12 with a row and 0
        // without one.
        LogUtils.log(Log.VERBOSE, TAG, "handleFuzzyFindEditVertexSuccess: list=" + vertices);
        keywordVertexList.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(vertices)) {
            keywordVertexList.addAll(vertices);
            keywordAdapter.replaceEntities(keywordVertexList);
        }
        boolean hasEntities = AppUtils.CollectionUtils.isNotEmpty(keywordVertexList);
        ViewHelper.setVisible(keywordSearchResultContainer, hasEntities);
        int topMargin = (int) ResourceUtils.getDimension2(AppUtils.CollectionUtils.isNotEmpty(keywordVertexList) ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setMarginBottom(keywordSearchResultContainer, topMargin);
        updateKeywordContainerConstraint();
    }

    public final void refreshResultList() {
        // Wait until both the edge search and the address book search have answered
        if (!isEdgeLoaded || !isAddressBookLoaded) {
            return;
        }

        if (AppUtils.CollectionUtils.isEmpty(edgeResults) && AppUtils.CollectionUtils.isEmpty(addressBookResults)) {
            ViewHelper.setVisible(refreshLayout, false);
            if (StringUtils.isBlank(keywordEditText.getTextTrimmed())) {
                hideEmptyStub();
            } else {
                showEmptyView();
            }
        } else {
            ViewHelper.setVisible(refreshLayout, true);
            hideEmptyStub();
            String displayKeyword = keywordEditText.getTextTrimmed();
            VertexWrapperEntity rootEntity = new VertexWrapperEntity();
            rootEntity.name = displayKeyword;
            resultAdapter.rootVertex = rootEntity;
            // Builds the grouped list in this order: a friend or member header with the address
            // rows, a placeholder only when both sections exist, then the lexical chain header
            // with the edge rows. Two address rows and three edges give 1 + 2 + 1 + 1 + 3 = 8
            // items.
            ArrayList resultItems = new ArrayList<>();
            if (AppUtils.CollectionUtils.isNotEmpty(addressBookResults)) {
                EvtaTiaSearchResultGroupItem groupItem = new EvtaTiaSearchResultGroupItem();
                groupItem.categoryName = ResourceUtils.getString2(isMemberMode ? R.string.member : R.string.friend);
                resultItems.add(groupItem);
                for (AddressBookSearchResultItem item : addressBookResults) {
                    resultItems.add(item);
                }
            }
            if (AppUtils.CollectionUtils.isNotEmpty(addressBookResults) && AppUtils.CollectionUtils.isNotEmpty(edgeResults)) {
                resultItems.add(new EvtaTiaSearchResultPlaceholderItem());
            }
            if (AppUtils.CollectionUtils.isNotEmpty(edgeResults)) {
                EvtaTiaSearchResultGroupItem groupItem = new EvtaTiaSearchResultGroupItem();
                groupItem.categoryName = ResourceUtils.getString2(R.string.lexical_chain);
                resultItems.add(groupItem);
                for (EvtaTiaSearchResultItem item : edgeResults) {
                    resultItems.add(item);
                }
            }
            resultAdapter.setNewData(resultItems);
            resultAdapter.expandAll();
            scrollToPosition(0);
        }
    }

    public final void setSkipFocusClear() {
        skipFocusClear = true;
    }

    /**
     * Blank input queues a Step that clears the results for the current mode. Otherwise the text
     * is split on dots, and an empty split queues nothing, so earlier results stay. The edge
     * request gets the split list, while the address book request gets the full text.
     */
    public final void searchKeywordInput(final String keyword2) {
        if (StringUtils.isBlank(keyword2.trim())) {
            searchSubject.subject.onNext(new Step<Void>() {
                @Override
                public void execute() {
                    if (isDeleteMode) {
                        handleEdgeHistoryResult(null);
                    } else {
                        handleEdgeResult(null);
                        handleAddressBookResult(null);
                    }
                }
            });
            return;
        }
        final List separated = KeywordSplitter.splitByDot(keyword2);
        LogUtils.log(Log.VERBOSE, TAG, "handleSearchInputFindSearchEdge: separatedList=" + separated);
        if (!AppUtils.CollectionUtils.isNotEmpty(separated)) {
            return;
        }

        searchSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                if (isDeleteMode) {
                    LogUtils.print("fuzzyFindEdgeHistory: keywordList=" + separated);
                    EvtaTiaSearchPresenter historyPresenter = presenter;
                    historyPresenter.model.fuzzyFindEdgeHistory(separated, new PageListCallback(historyPresenter));
                } else {
                    // Both flags are cleared before their requests go out so refreshResultList
                    // waits for two fresh answers instead of merging with a stale one.
                    isEdgeLoaded = false;
                    LogUtils.print("fuzzyFindEdge: keywordList=" + separated);
                    EvtaTiaSearchPresenter edgePresenter = presenter;
                    edgePresenter.model.fuzzyFindEdge(separated, new VertexListCallback(edgePresenter));
                    isAddressBookLoaded = false;
                    EvtaTiaSearchPresenter addressPresenter = presenter;
                    addressPresenter.model.fuzzyFindAddressBook(keyword2, new AddressListCallback(addressPresenter));
                }
            }
        });
    }

    public final void clearKeywordInput() {
        keywordInput.setText("");
    }

    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer, resultRecyclerView));
    }

    /**
     * Posted so it runs after any pending layout. The bounds are checked against the adapter count
     * at that moment, so scrolling to 0 on an empty list does nothing.
     */
    public final void scrollToPosition(final int i) {
        resultRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (i >= 0 && i < resultAdapter.getItemCount()) {
                    resultRecyclerView.smoothScrollToPosition(i);
                }
            }
        });
    }

    /**
     * Hands the text swap to KeywordSplitter.insertAtSelection on the bottom input, with false as
     * its last argument.
     */
    public final void replaceKeywordText(String mKeyword, String newKeyword, boolean isAddressBook) {
        KeywordSplitter.insertAtSelection(keywordInput, mKeyword, newKeyword, false);
    }

    /**
     * Asks for an edge to be added by posting a vertex event with a JSON payload of the tag, org,
     * first keyword, last keyword and vertex id.
     */
    public final void postEdgeAddEvent(String firstKeyword, String lastKeyword2, String vertexId) {
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        event.data = JSON.toJSONString(new VertexEdgeAddWrapperEntity(getTag(), org, firstKeyword, lastKeyword2, vertexId));
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the add only when ChildValidityChecker accepts the keywords under vertexEntity, using
     * the first keyword as firstKeyword; otherwise it shows the not-a-topic warning. Returns
     * whether the add was posted.
     */
    public final boolean addVertexToChain(List<String> collection, String lastKeyword2, VertexWrapperEntity vertexEntity) {
        boolean flag;
        if (ChildValidityChecker.isChildrenValid(org, collection, vertexEntity)) {
            flag = true;
            postEdgeAddEvent(collection.get(0), lastKeyword2, vertexEntity.id);
        } else {
            flag = false;
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic));
        }
        return flag;
    }

    /**
     * @param s keyword
     */
    public final boolean handleAddVertex(String s) {
        // Stock of pre-generated vertex ids; its size is compared with the number of keywords to
        // decide whether new ids must be requested first.
        String uid = CacheManager.getInstance().getUid();
        List<String> idStockList = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, TAG, "handleAddVertex: list=" + idStockList);
        currentVertex = VertexHelper.lookupWrapper(currentVertex);
        // The fixer's verdict becomes isVertexAdded; a rejection ends the add here with false.
        isVertexAdded = vertexValidator.fixInvalidStr(s, uid, currentVertex);
        if (!isVertexAdded) {
            return false;
        }

        List<String> validatedList = vertexValidator.validatedList;
        // An empty validated list is reported as the keyword already existing in the chain.
        if (!AppUtils.CollectionUtils.isNotEmpty(validatedList)) {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.vertex_exist_in_the_chain_already));
            return false;
        } else if (!VertexHelper.isAllKeywordLengthValid(validatedList)) {
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_keyword_length_invalid));
            isVertexAdded = false;
            return false;
        } else if (idStockList != null && idStockList.size() >= validatedList.size()) {
            // Several keywords are checked together and posted as one batch event carrying the
            // whole list; the result is returned as is.
            if (validatedList.size() > 1) {
                VertexWrapperEntity v = currentVertex;
                boolean isValid = ChildValidityChecker.isChildrenValid(org, validatedList, v);
                if (isValid) {
                    TargetInfo event = new VertexTargetInfo();
                    event.target = VertexEvent.TARGET_VERTEX_COMMON;
                    event.type = 69841;
                    event.data = JSON.toJSONString(new VertexEdgeAddWrapperEntity(getTag(), org, validatedList, null, v.id));
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic));
                }
                return isValid;
            }
            // A single keyword goes through addVertexToChain with no last keyword.
            return addVertexToChain(validatedList, null, currentVertex);
        } else {
            // Not enough pre-generated vertex ids: ask for new ones first
            String tag = getTag();
            LogUtils.log(Log.DEBUG, TAG, "postVertexIdGenerateRequestEvent: tag=" + tag);
            TargetInfo event = new VertexTargetInfo();
            event.target = VertexEvent.TARGET_VERTEX_COMMON;
            event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
            event.data = tag;
            EventBus.getDefault().post(event);
        }

        // Returned after an id request too, although nothing is added yet; the add resumes when
        // onEvent sees the id response with this tag.
        return true;
    }

    public final void onVertexEditCancelled() {
    }

    public final void onVertexEditDismissed() {
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface Callback2 {
        void call();
    }
}
