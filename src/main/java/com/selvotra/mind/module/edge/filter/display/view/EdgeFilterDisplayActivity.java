/*
 * Shows the edges found for one vertex as an expandable list, with a bottom edit bar for searching
 * vertices, picking address-book entries and adding vertices to an edge. initView reads the vertex
 * and org from the intent, pushes that vertex onto vertexStack and builds three 400 ms debouncers.
 * initData binds the views and listeners, and initListeners queues the first FindEdgeTask. The
 * presenter answers through onFindEdgeSuccess or onFindEdgeFailure, which both feed
 * showEdgeResults. EventBus events, handled on the main thread, drive most later changes: many of
 * them reload the edges, one switches the vertex, and others rewrite the keyword text or start an
 * add. Back navigation walks vertexStack, and a keyboard listener slides the bottom bar in and
 * out.
 */
package com.selvotra.mind.module.edge.filter.display.view;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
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
import com.selvotra.mind.module.edge.filter.display.contract.EdgeFilterDisplayContract;
import com.selvotra.mind.module.edge.filter.display.model.EdgeFilterDisplayModel;
import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.vertex.event.VertexTargetInfo;
import app.edge.filter.display.task.ActivityAlphaListener;
import app.edge.filter.display.task.AnimatorCloseListener;
import app.edge.filter.display.task.AnimatorOpenListener;
import app.edge.filter.display.task.BackClickListener;
import app.edge.filter.display.task.ClearSearchClickListener;
import app.edge.filter.display.task.CloseClickListener;
import app.edge.filter.display.task.EdgeFilterUpdateTask;
import app.edge.filter.display.task.FindEdgeTask;
import app.edge.filter.display.task.HistoryClickListener;
import app.edge.filter.display.task.LoadMoreListener;
import app.edge.filter.display.task.RefreshListener;
import app.edge.filter.display.task.ResetSearchClickListener;
import app.edge.filter.display.task.ResultLayoutChangeListener;
import app.edge.filter.display.task.ScrollStateListener;
import app.edge.filter.display.task.ScrollToPositionTask;
import app.edge.filter.display.task.SearchButtonClickListener;
import app.edge.filter.display.task.SearchClickListener;
import app.edge.filter.display.task.SearchEditorActionListener;
import app.edge.filter.display.task.SearchInputWatcher;
import app.edge.filter.display.task.DollarSymbolClickListener;
import app.edge.filter.display.task.AtSignSymbolClickListener;
import app.edge.filter.display.task.PercentSymbolClickListener;
import app.edge.filter.display.task.ToolbarAlphaListener;
import app.font.settings.VertexFontSpec;
import app.vertex.cache.VertexHelper;
import app.cache.disk.CacheManager;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.VertexNameUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;
import app.util2.ResourceUtils;
import app.util2.KeyboardUtils;
import app.util2.StatusBarUtils;
import app.util.text.StringHelper;
import app.index.processor.IndexResult;
import app.index.processor.IndexProcessor;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 过滤关系展示
 */
@Route(path = "/edge/filter/display")
public class EdgeFilterDisplayActivity extends BaseActivity<EdgeFilterDisplayPresenter, EdgeFilterDisplayModel> implements EdgeFilterDisplayContract.View {
    public static final String TAG = EdgeFilterDisplayActivity.class.getSimpleName();

    /**
     * Backing list for the edge adapter. showEdgeResults clears it, refills it and hands it to
     * setNewData.
     */
    public List<EvtaTiaSearchResultItem> edgeResults = new ArrayList<>();
    /**
     * Only the list given to the adapter constructor. Once results arrive, showEdgeResults gives
     * the adapter edgeResults instead.
     */
    public ArrayList<MultiItemEntity> edgeResultItems = new ArrayList<>();
    /**
     * Vertex whose edges are on screen. Its name is the toolbar title, and switchVertex replaces
     * it.
     */
    public VertexWrapperEntity vertexWrapper;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultRecyclerView;
    public EvtaTiaSearchResultItemAdapter edgeResultAdapter;
    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * A ViewStub can be inflated only once. This flag makes showEmptyView inflate on the first
     * call and only show the kept emptyView after that.
     */
    public boolean emptyInflated;
    /**
     * The four font values from loadFontSettings are copied into the adapter as titleTextSize,
     * descTextSize, textMode and descLineSpacing, in that order.
     */
    public int fontSizeA;
    public int fontSizeB;
    public int fontSizeC;
    public int fontSizeD;
    /**
     * Name of the active font spec. It is compared with incoming font events so the list is
     * re-bound only when the spec really changes.
     */
    public String fontSpec;
    public TextView titleText;
    public RecyclerView searchResultList;
    public TextView searchResultEmptyText;
    public ConstraintLayout searchResultContainer;
    public HomeSearchResultItemAdapter memberResultAdapter;
    public View searchResultMask;
    public ImageView closeIcon;
    public RecyclerView keywordSearchResultList;
    public ConstraintLayout keywordSearchResultContainer;
    public KeywordSearchResultItemAdapter keywordResultAdapter;
    public AwesomeAlignTextView searchResultTitle;
    public ConstraintLayout bottomEditContainer;
    public View dividerView;
    public View dragIndicator;
    public ConstraintLayout keywordContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordEditText;
    public TextView searchCancel;
    public ImageView favoriteIcon;
    public ConstraintLayout keyboardExtendBar;
    public ImageView dotSymbolIcon;
    public ImageView dollarSymbolIcon;
    public ImageView atSymbolIcon;
    public ImageView percentSymbolIcon;
    public ImageView quoteSymbolIcon;
    public ImageView keyboardHideIcon;
    public TextView editCancel;

    public ImageView backIcon;
    /**
     * Last keyboard visibility reported by the listener. Only a change of this value triggers
     * layout work. scrollToPending also reads it.
     */
    public boolean keyboardVisible;
    /**
     * Navigation history of the vertices shown. The bottom entry is the intent's vertex.
     * onBackNavigate pops entries and finishes the screen when one or none is left.
     */
    public Stack<VertexWrapperEntity> vertexStack = new Stack<>();
    /**
     * Adapter position to scroll to once the keyboard is up. -1 means nothing is pending, and
     * scrollToPending resets it to -1 after posting the scroll.
     */
    public int pendingPosition = -1;
    /**
     * Address-book matches shown in searchResultList. showAddressBookResults decides from this
     * list, not from the argument, whether the result panel and mask appear.
     */
    public List<MultiItemEntity> memberResults = new ArrayList<>();
    /**
     * Fuzzy-found vertices for the horizontal keyword strip. Whether it is empty decides the
     * strip's visibility, the list's bottom padding and what the divider is constrained to.
     */
    public List<PureVertexEntity> keywordVertices = new ArrayList<>();
    public String org;
    public String keyword;
    /**
     * Text that handleAddVertex is run again with when an id-generation response tagged for this
     * screen arrives.
     */
    public String keywordText;
    /**
     * True when org is a project id according to VertexHelper. It picks the member strings over
     * the friend strings for the address-book title and empty text.
     */
    public boolean isMember;
    public boolean hasEdgeSelected;
    public boolean addressBookSelected;
    /**
     * Vertex that the edit bar adds to. It is set by an append request event, refreshed through
     * lookupWrapper in handleAddVertex and cleared by resetSearchBar.
     */
    public VertexWrapperEntity pendingVertex;
    /**
     * Built in initData from org and the edit text. handleAddVertex calls it and then reads its
     * validatedList.
     */
    public SingleQuoteFixer vertexAddChecker;
    /**
     * Each of the three debouncers receives Step objects through its subject. This one paces
     * keyword searches, addressBookSubject paces address-book results and loadingSubject paces
     * edge lookups.
     */
    public Debouncer fuzzyFindSubject;
    public Debouncer addressBookSubject;
    /**
     * Declared as IndexResult but created as an IndexProcessor, and cast back to that type to sort
     * and index address-book results.
     */
    public IndexResult addressBookAdapterModel;
    public Debouncer loadingSubject;
    /**
     * True while the bar targets pendingVertex. refreshSearchBar then hides the search icon and
     * narrows the edit text's start margin.
     */
    public boolean inSearchMode;
    /**
     * Read by resetSearchBar. Only when it is true, and keepSearchBar is false, does the bar leave
     * search mode.
     */
    public boolean searchBarActive;
    /**
     * True between onResume and onPause. The keyboard listener runs the slide-in only while it is
     * true.
     */
    public boolean resumed;
    /**
     * One-shot flag set by onFuzzyFindEnd. The next resetSearchBar call clears it and leaves
     * search mode untouched.
     */
    public boolean keepSearchBar;

    @Override
    public void onCreate(Bundle bundle) {
        // setTheme must run before any view is inflated, so it comes before super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_filter_display;
    }

    @Override
    public void initView() {
        // The vertex extra is required: it is pushed as the stack's root, and initObservers reads
        // its name for the title.
        vertexWrapper = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("initData: mOrg=").append(org).toString());
        ((BaseMindModel) presenter.model).mindId = org;

        this.isMember = VertexHelper.isProjectId(this.org);

        // The root entry. onBackNavigate finishes the screen rather than popping it.
        vertexStack.push(vertexWrapper);

        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        // No stored font spec falls back to the medium spec name.
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }

        // Three separate debouncers with the same 400 ms window, one for each stream of steps:
        // edge lookups, keyword searches and address-book results.
        loadingSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        fuzzyFindSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookAdapterModel = new IndexProcessor();
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new SearchButtonClickListener(this));

        titleText = findViewById(R.id.tv_title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);

        refreshLayout = findViewById(R.id.edge_filter_display_result_list_refresh);
        // Pull-to-refresh is switched off. Both listeners are shared INSTANCE singletons.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false).
                setEnableRefresh(false).
                setOnRefreshListener(RefreshListener.INSTANCE).
                setOnLoadMoreListener(LoadMoreListener.INSTANCE);

        resultRecyclerView = findViewById(R.id.edge_filter_display_result_list);
        // The list is padded at the bottom by the size_84 dimension, and padding is not clipped,
        // so the last rows can scroll clear of the edit bar that overlays them.
        // handleFuzzyFindVertexSuccess swaps this to size_124 while the keyword strip shows.
        int bottomPadding = (int) ResourceUtils.getDimension2(R.dimen.common_size_84);
        setListBottomPadding(bottomPadding);

        resultRecyclerView.setClipToPadding(false);
        resultRecyclerView.setVerticalScrollBarEnabled(false);
        resultRecyclerView.addOnScrollListener(new ScrollStateListener(this));
        resultRecyclerView.addOnLayoutChangeListener(new ResultLayoutChangeListener(this));
        edgeResultAdapter = new EvtaTiaSearchResultItemAdapter(edgeResultItems);
        // Fonts must be loaded before the four fields are copied, or the adapter would get the int
        // default of 0.
        loadFontSettings();
        edgeResultAdapter.titleTextSize = fontSizeA;
        edgeResultAdapter.descTextSize = fontSizeB;
        edgeResultAdapter.textMode = fontSizeC;
        edgeResultAdapter.descLineSpacing = fontSizeD;
        // The screen tag string, also used as the tag in the EventBus payloads. Events carrying it
        // are treated as meant for this screen.
        edgeResultAdapter.teamId = "tag_edge_filter_display_activity";
        edgeResultAdapter.projectId = org;

        // Tuning values handed to the smooth-scroll layout manager: a 2 dp distance, the list's
        // bottom padding as the minimum and the size_32 dimension as the maximum.
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);
        layoutManager.pendingScrollDistanceDp = 2;
        layoutManager.minPendingDurationY = bottomPadding;
        layoutManager.maxPendingDurationY = (int) ResourceUtils.getDimension2(R.dimen.common_size_32);
        resultRecyclerView.setLayoutManager(layoutManager);
        edgeResultAdapter.bindToRecyclerView(resultRecyclerView);
        edgeResultAdapter.expandAll();

        emptyViewStub = findViewById(R.id.view_stub_empty_edge_filter_display_result_list);

        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        dividerView = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        dragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        ViewHelper.setVisible(dragIndicator, false);
        keywordContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.alignToParent(keywordContainer, 2, (int) ResourceUtils.getDimension2(R.dimen.common_size_16));
        searchIcon = findViewById(R.id.iv_search);
        keywordEditText = findViewById(R.id.et_keyword);
        keywordEditText.setHint(R.string.hints_input_vertex);
        // Unlimited lines with horizontal scrolling off make long input wrap inside the edit bar
        // instead of scrolling sideways.
        keywordEditText.setMaxLines(Integer.MAX_VALUE);
        keywordEditText.setHorizontallyScrolling(false);
        keywordEditText.addTextChangedListener(new SearchInputWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchCancel = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancel, false);
        searchCancel.setOnClickListener(new BackClickListener(this));

        favoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(favoriteIcon, false);

        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        // Symbol bar stays hidden until the keyboard listener shows it.
        ViewHelper.setVisible(keyboardExtendBar, false);

        // Each symbol key gets its own listener object that holds this activity.
        dotSymbolIcon = findViewById(R.id.dot_symbol_input);
        dotSymbolIcon.setOnClickListener(new SearchClickListener(this));
        dollarSymbolIcon = findViewById(R.id.dollar_symbol_input);
        dollarSymbolIcon.setOnClickListener(new DollarSymbolClickListener(this));
        atSymbolIcon = findViewById(R.id.at_symbol_input);
        atSymbolIcon.setOnClickListener(new AtSignSymbolClickListener(this));
        percentSymbolIcon = findViewById(R.id.percent_symbol_input);
        percentSymbolIcon.setOnClickListener(new PercentSymbolClickListener(this));
        quoteSymbolIcon = findViewById(R.id.single_quote_symbol_input);
        quoteSymbolIcon.setOnClickListener(new HistoryClickListener(this));
        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new CloseClickListener(this));

        editCancel = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancel, false);

        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // Address-book matches use a vertical list backed by memberResults.
        memberResultAdapter = new HomeSearchResultItemAdapter(memberResults);
        memberResultAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(memberResultAdapter);
        memberResultAdapter.expandAll();

        searchResultMask = findViewById(R.id.search_result_mask_view);
        searchResultMask.setOnClickListener(new ClearSearchClickListener(this));

        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new ResetSearchClickListener(this));

        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // Keyword matches scroll horizontally and are backed by keywordVertices.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        keywordResultAdapter = new KeywordSearchResultItemAdapter(this, keywordVertices);
        keywordResultAdapter.label = "tag_edge_filter_display_activity";
        keywordSearchResultList.setAdapter(keywordResultAdapter);

        // Created last because it needs keywordEditText, which is only found earlier in this
        // method.
        vertexAddChecker = new SingleQuoteFixer(org, keywordEditText);
    }


    @Override
    public void initListeners() {
        // First edge lookup, queued through the loading debouncer like every later reload.
        loadingSubject.subject.onNext(new FindEdgeTask(this));
    }

    @Override
    public void initObservers() {
        titleText.setText(vertexWrapper.name);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isActive) {
                // The listener may report the same state again. Only a real change re-lays out the
                // bar.
                if (keyboardVisible != isActive) {
                    keyboardVisible = isActive;

                    // Runs after keyboardVisible is updated, because scrollToPending returns early
                    // unless the keyboard is visible.
                    scrollToPending();

                    ViewHelper.setVisible(keyboardExtendBar, keyboardVisible);

                    // The size_52 margin lifts the input above the symbol bar while the keyboard
                    // is up, and size_16 applies otherwise.
                    int offsetMargin = (int) ResourceUtils.getDimension2(keyboardVisible? R.dimen.common_size_52 : R.dimen.common_size_16);
                    ViewHelper.setBottomMargin(keywordContainer, offsetMargin);
                    updateBottomLayout();

                    // Show path: the bar slides up from one own height below (Y from 1 to 0,
                    // relative to itself) over 200 ms. The else branch also runs when the keyboard
                    // appears while the screen is paused.
                    if (keyboardVisible && resumed) {
                        searchBarActive = true;

                        TranslateAnimation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f,
                                Animation.RELATIVE_TO_SELF, 0f
                        );
                        animation.setDuration(200);

                        bottomEditContainer.setVisibility(View.VISIBLE);
                        bottomEditContainer.startAnimation(animation);

                        keywordEditText.requestFocus();
                    } else {
                        // Hide path: the bar is set GONE before its 200 ms slide down from Y 0 to
                        // 1. Then resetSearchBar may leave search mode.
                        TranslateAnimation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f
                        );
                        animation.setDuration(200);

                        bottomEditContainer.setVisibility(View.GONE);
                        bottomEditContainer.startAnimation(animation);

                        resetSearchBar();
                    }
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Fails fast if the base class did not create the presenter or model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public List<View> getTouchViews() {
        // Touches inside the edit bar, the search result panel or the edge list are reported to
        // the base class.
        return new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer, resultRecyclerView));
    }

    @Override
    public void onFindEdgeSuccess(List<EvtaTiaSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, StringHelper.concatList("onFindEdgeSuccess: list=", list));
        showEdgeResults(list);
    }

    @Override
    public void onFindEdgeFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onFindEdgeFailure: errorMsg=", errorMsg));
        // A failure is shown as an empty result, which brings up the empty view.
        showEdgeResults(null);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        // Events are routed first by target and then by type. Numeric types are matched as they
        // are.
        if (event.target == CommonEvent.TARGET_COMMON) {
            if (event.type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                hideLoading();
            } else if (event.type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                onKeyboardHidden();
            } else if (event.type == 4106) {
                onKeyboardShown();
            }
        } else if (event.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                onAddressBookReset();
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                onVertexReset();
            }
        } else if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            if (event.type == VertexEvent.TYPE_VERTEX_UPDATED) {
                onSearchReset();
            } else if (event.type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                onSymbolHide();
            } else if (event.type == 69646) {
                // A vertex arriving as JSON becomes the shown vertex and is pushed, so back
                // returns to the current one.
                String data = event.data;
                VertexWrapperEntity peer = JSON.parseObject(data, VertexWrapperEntity.class);
                switchVertex(peer, true);
            } else if (event.type == VertexEvent.TYPE_VERTEX_DELETED) {
                onSearchCancel();
            } else if (event.type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // Ids were requested with this screen's tag. Only that response retries the
                // pending add with keywordText.
                if (event.data.equals("tag_edge_filter_display_activity")) {
                    handleAddVertex(keywordText);
                }
            } else if (event.type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                KeywordSearchResultWrapperEntity entity = JSON.parseObject(event.data, KeywordSearchResultWrapperEntity.class);
                if (entity.tag.equals("tag_edge_filter_display_activity")) {
                    hasEdgeSelected = true;

                    // A chosen keyword result is joined into the text after the last dot. The
                    // prefix keeps the dot, so "a.b" splits into "a." and "b". Text without a dot
                    // is passed whole with a null prefix.
                    String selected = entity.pureVertexEntity.name;
                    String text = keywordEditText.getText().toString();
                    int lastDotIndex = text.lastIndexOf('.');
                    if (lastDotIndex >= 0) {
                        String prefix = text.substring(0, lastDotIndex + 1);
                        String suffix = text.substring(lastDotIndex + 1);
                        suffix = VertexNameUtils.joinPath(suffix, prefix, selected);
                        keywordEditText.setText(suffix);
                    } else {
                        String newText = VertexNameUtils.joinPath(text, null, selected);
                        keywordEditText.setText(newText);
                    }
                }
            } else if (event.type == 69793) {
                VertexEdgeAppendRequestEntity entity = JSON.parseObject(event.data, VertexEdgeAppendRequestEntity.class);
                String label = entity.tag;
                // An append request for this screen sets the target vertex, enters search mode and
                // raises the keyboard.
                if ("tag_edge_filter_display_activity".equals(label)) {
                    pendingVertex = entity.vertexWrapperEntity;
                    inSearchMode = true;

                    KeyboardUtils.showKeyboard(keywordEditText);
                    refreshSearchBar();

                    // A new position is stored and scrolled to now if the keyboard is already up,
                    // or later from the keyboard listener otherwise.
                    if (pendingPosition != entity.position) {
                        pendingPosition = entity.position;
                        scrollToPending();
                    }
                }
            } else if (event.type == 69826) {
                onNoopAlt();
            } else if (event.type == 69842) {
                onNoop();
            }
        } else if (event.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String newSpec = event.data;
                // A new spec reloads the four sizes, and notifyDataSetChanged re-binds every row
                // with them. The same spec changes nothing.
                if (!newSpec.equals(fontSpec)) {
                    fontSpec = newSpec;
                    loadFontSettings();
                    edgeResultAdapter.titleTextSize = fontSizeA;
                    edgeResultAdapter.descTextSize = fontSizeB;
                    edgeResultAdapter.textMode = fontSizeC;
                    edgeResultAdapter.descLineSpacing = fontSizeD;
                    edgeResultAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                // The screen closes once an address-book delete succeeds.
                finishActivity();
            }
        } else if (event.target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            if (event.type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                onEditCancel();
            } else if (event.type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                onHideSearch();
            }
        } else if (event.target == HomeEvent.TARGET_HOME_COMMON) {
            if (event.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String data = event.data;
                addressBookSelected = true;
                // A picked contact hides the mask and replaces everything after the last at-sign
                // marker with the contact's name. For example, "hi @jo" becomes "hi @" plus the
                // name. Text with no marker stays as it is.
                AddressBookSearchResultItem item = JSON.parseObject(data, AddressBookSearchResultItem.class);
                showSearchResultMask(false);
                String text = keywordEditText.getText().toString();
                int lastAtIndex = text.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (lastAtIndex >= 0) {
                    String prefix = text.substring(0, lastAtIndex + 1);
                    text = new StringBuilder(prefix).append(item.name).toString();
                    keywordEditText.setText(text);
                }
            }
        } else if (event.target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON) {
            if (event.type == 73729) {
                onFuzzyFindEnd();
            }
        }
    }

    /**
     * Despite its name, this queues a fresh FindEdgeTask, so the edge list reloads. The many on*
     * forwarders below all route to it.
     */
    public final void dismissSearch() {
        loadingSubject.subject.onNext(new FindEdgeTask(this));
    }

    public final void onHideSearch() {
        dismissSearch();
    }

    public final void onSearchReset() {
        dismissSearch();
    }

    public final void onSymbolHide() {
        dismissSearch();
    }

    /**
     * These two empty handlers take their event types without any effect.
     */
    public final void onNoop() {}

    public final void onNoopAlt() {}

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, TAG, StringHelper.concatList("onFuzzyFindVertexSuccess: list=", list));
        handleFuzzyFindVertexSuccess(list);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onFuzzyFindVertexFailure: errorMsg=", errorMsg));
    }

    public final void onAddressBookReset() {
        dismissSearch();
    }

    public final void onVertexReset() {
        dismissSearch();
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(String rawText, String keyword, List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, StringHelper.buildListStrings("onFuzzyFindAddressBookSuccess: list=",
                list, " keyword=", keyword, " originalKeyword=").append(rawText).toString());
        showAddressBookResults(rawText, list);
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onFuzzyFindAddressBookFailure: errorMsg=", errorMsg));
    }

    /**
     * Clears the keyword strip and refills it only from a non-empty list. With an empty list the
     * adapter keeps its old entities, but the strip is hidden.
     */
    public final void handleFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatList("handleFuzzyFindVertexSuccess: list=", list));

        keywordVertices.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            keywordVertices.addAll(list);
            keywordResultAdapter.replaceEntities(keywordVertices);
        }

        boolean visible = CollectionUtils.isNotEmpty(keywordVertices);
        boolean wasShown = keywordSearchResultContainer.getVisibility() == View.VISIBLE;
        ViewHelper.setVisible(keywordSearchResultContainer, visible);

        // Visible strip: size_12 gap, size_124 list padding. Hidden strip: gap 0, padding back to
        // size_84.
        int dimenResId = visible? R.dimen.common_size_12 : R.dimen.common_size_0;
        int offsetMargin = (int) ResourceUtils.getDimension2(dimenResId);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, offsetMargin);

        int bottomPadding = (int) ResourceUtils.getDimension2(visible ? R.dimen.common_size_124 : R.dimen.common_size_84);
        setListBottomPadding(bottomPadding);
        int dy = (int) ResourceUtils.getDimension2(R.dimen.common_size_40);
        // Only the hidden-to-visible change nudges the list up by size_40, so the taller bar does
        // not cover the rows. A strip that was already visible does not scroll again.
        if (visible && !wasShown) {
            resultRecyclerView.smoothScrollBy(0, dy);
        }

        updateBottomLayout();
    }

    /**
     * Re-anchors the divider's bottom to the top of the keyword strip when it has results, with
     * margin 0. Otherwise it anchors to the input container with the size_12 margin.
     */
    public final void updateBottomLayout() {
        boolean hasKeywordResults = CollectionUtils.isNotEmpty(keywordVertices);
        boolean hasMemberResults = CollectionUtils.isNotEmpty(memberResults);

        int offsetMargin = (int) ResourceUtils.getDimension2(hasKeywordResults ? R.dimen.common_size_0 : R.dimen.common_size_12);

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned from the live layout so all other constraints stay. The old bottom link is
        // cleared before the new connect.
        constraintSet.clone(bottomEditContainer);

        int startViewId = dividerView.getId();
        int endViewId = (hasKeywordResults? keywordSearchResultContainer : keywordContainer).getId();
        int marginDestination = ConstraintSet.BOTTOM;
        int anchorPoint = ConstraintSet.TOP;
        constraintSet.clear(startViewId, marginDestination);
        constraintSet.connect(startViewId, marginDestination, endViewId, anchorPoint, offsetMargin);

        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * The argument is ignored. This always queues a step that clears the strip through
     * handleFuzzyFindVertexSuccess(null).
     */
    public final void showKeywordResult(List<PureVertexEntity> memberResults) {
        fuzzyFindSubject.subject.onNext(new WrapFuzzyFindSuccessTask(this));
    }

    /**
     * Step run by the keyword debouncer. It holds a reference to the activity for its run.
     */
    private static class WrapFuzzyFindSuccessTask extends Step<Void> {
        private EdgeFilterDisplayActivity activity;

        public WrapFuzzyFindSuccessTask(EdgeFilterDisplayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void execute() {
            activity.handleFuzzyFindVertexSuccess(null);
        }
    }

    /**
     * Copies the list in. A non-empty list hides the empty stub and sets a root vertex that
     * carries only the current name with stripPercent applied.
     */
    public final void showEdgeResults(List<EvtaTiaSearchResultItem> list) {
        edgeResults.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            edgeResults.addAll(list);

            emptyViewStub.setVisibility(View.GONE);

            String title = VertexHelper.stripPercent(vertexWrapper.name);
            VertexWrapperEntity wrapper = new VertexWrapperEntity();
            wrapper.name = title;
            edgeResultAdapter.rootVertex = wrapper;
            edgeResultAdapter.setNewData(edgeResults);
            edgeResultAdapter.expandAll();
        } else {
            showEmptyView();
        }
        // The refresh layout, and the list inside it, are shown only while there are results.
        ViewHelper.setVisible(refreshLayout, CollectionUtils.isNotEmpty(edgeResults));
    }

    /**
     * Inflates the stub once and shows the kept view after that. The styling below is reapplied on
     * every call.
     */
    public final void showEmptyView() {
        if (!emptyInflated) {
            emptyInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyContainer = emptyView.findViewById(R.id.empty_list_container);

        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        Resources resources = this.getResources();
        // The cast binds before the division, so the integer result is truncated. With 2000 px
        // height and a 132 px dimension: (2000 - 132) / 3 = 622.
        int top = (int) (resources.getDisplayMetrics().heightPixels - ResourceUtils.getDimension2(R.dimen.common_size_44)) / 3;
        ViewHelper.setTopMargin(emptyIcon, top);

        TextView emptyText = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyButton = emptyView.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);

        int textId = R.string.filter_edge_list_empty;
        int iconId = R.drawable.logo;
        emptyContainer.setBackgroundResource(R.color.common_color_layer_gray);
        emptyIcon.setImageResource(iconId);
        StringHelper.bindEmptyView(R.color.common_color_fill_02, emptyIcon, emptyText, textId, emptyButton, false);
    }

    public final void loadFontSettings() {
        // Each size comes from VertexFontSpec for the current spec name. Callers must set fontSpec
        // first.
        fontSizeA = VertexFontSpec.getTextSizeSet1(fontSpec);
        fontSizeB = VertexFontSpec.getTextSizeSet2(fontSpec);
        fontSizeC = VertexFontSpec.getTextSizeSet3(fontSpec);
        fontSizeD = VertexFontSpec.getTextSizeSet4(fontSpec);
    }

    public final void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the vertex history instead of closing at once.
        onBackNavigate();
    }

    /**
     * Trims the text and ignores input that starts with the at-sign marker. After stripPercent,
     * blank text clears the strip. Otherwise it queues an update with the stripped keyword,
     * whether the trimmed text began with PERCENT, and the trimmed text.
     */
    public final void searchKeyword(String rawText) {
        String trimmed = rawText.trim();
        if (trimmed.startsWith(VertexSpanBuilder.AT_SIGN)) {
            return;
        }
        String keyword = VertexHelper.stripPercent(trimmed);
        if (StringUtils.isBlank(keyword)) {
            showKeywordResult(null);
            return;
        }
        boolean isContentAction = trimmed.startsWith(VertexSpanBuilder.PERCENT);
        String noPercent = keyword;
        fuzzyFindSubject.subject.onNext(new EdgeFilterUpdateTask(this, noPercent, isContentAction, trimmed));
    }

    public final void setKeywordText(String otherKeyword, String name, boolean hasPercent) {
        // Only the first two values are passed on. The insert happens at the edit text's
        // selection.
        KeywordSplitter.insertAtSelection(keywordEditText, otherKeyword, name, false);
    }

    /**
     * Changes only the bottom padding and keeps the other three sides.
     */
    public void setListBottomPadding(int padding) {
        resultRecyclerView.setPadding(resultRecyclerView.getPaddingLeft(),
                resultRecyclerView.getPaddingTop(), resultRecyclerView.getPaddingRight(),
                padding);
    }

    /**
     * In search mode the icon hides and the edit text's margin shrinks from size_42 to size_16,
     * taking over the icon's space.
     */
    public final void refreshSearchBar() {
        ViewHelper.setVisible(searchIcon, !inSearchMode);

        int dimenResId = inSearchMode? R.dimen.common_size_16 : R.dimen.common_size_42;
        int offsetMargin = (int) ResourceUtils.getDimension2(dimenResId);
        ViewHelper.alignToParent(keywordEditText, 1, offsetMargin);
    }

    /**
     * Sorts and indexes the matches before showing them. The list and the empty text are shown
     * exclusively: exactly one of them is visible.
     */
    public final void showAddressBookResults(String originalKeyword, List<AddressBookSearchResultItem> list) {
        String titleText = ResourceUtils.getString2(isMember ? R.string.member : R.string.friend);
        searchResultTitle.setText(titleText);

        memberResults.clear();
        boolean listVisible = CollectionUtils.isNotEmpty(list);
        if (listVisible) {
            ((IndexProcessor) addressBookAdapterModel).sortAndIndex(list);

            memberResults.addAll(list);
            memberResultAdapter.setNewData(list);
            memberResultAdapter.expandAll();
        } else {
            int resId = isMember ? R.string.member_search_result_empty : R.string.friend_search_result_empty;
            String emptyText = ResourceUtils.getString2(resId);
            searchResultEmptyText.setText(emptyText);
        }

        ViewHelper.setVisible(searchResultList, listVisible);
        ViewHelper.setVisible(searchResultEmptyText, !listVisible);

        // The result container and mask show only when something matched and the keyword is not
        // blank.
        showSearchResultMask(CollectionUtils.isNotEmpty(memberResults) && StringUtils.isNotBlank(originalKeyword));
    }

    /**
     * Goes through the address-book debouncer. The keyword argument is not forwarded.
     */
    public final void showAddressBookResult(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list) {
        addressBookSubject.subject.onNext(new WrapShowAddressBookTask(this, originalKeyword, list));
    }

    /**
     * Step carrying the original keyword and the list into showAddressBookResults.
     */
    private static class WrapShowAddressBookTask extends Step<Void> {
        private EdgeFilterDisplayActivity activity;
        private String originalKeyword;
        private List<AddressBookSearchResultItem> list;

        public WrapShowAddressBookTask(EdgeFilterDisplayActivity activity, String originalKeyword, List<AddressBookSearchResultItem> list) {
            this.activity = activity;
            this.originalKeyword = originalKeyword;
            this.list = list;
        }

        @Override
        public void execute() {
            activity.showAddressBookResults(originalKeyword, list);
        }
    }

    /**
     * The result container toggles at once. The mask fades only on a real change, 0 to 0.25 when
     * opening and 0.25 to 0 when closing, so repeated calls do not restart the animation.
     */
    public final void showSearchResultMask(boolean visible) {
        ViewHelper.setVisible(searchResultContainer, visible);

        if (visible) {
            if (searchResultMask.getVisibility() == View.GONE) {
                searchResultMask.setVisibility(View.VISIBLE);

                ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.25f);
                animator.addListener(new AnimatorOpenListener(this, null));
                animator.addUpdateListener(new ActivityAlphaListener(this));
                animator.setDuration(300);
                animator.start();
            }
        } else {
            if (searchResultMask.getVisibility() == View.VISIBLE) {
                ValueAnimator animator = ValueAnimator.ofFloat(0.25f, 0f);
                animator.addListener(new AnimatorCloseListener(this, null));
                animator.addUpdateListener(new ToolbarAlphaListener(this));
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    /**
     * A vertex with the same id is ignored. Back navigation passes push=false so the entry peeked
     * from the stack is not pushed again.
     */
    public final void switchVertex(VertexWrapperEntity vertexWrapperEntity, boolean push) {
        if (!this.vertexWrapper.id.equals(vertexWrapperEntity.id)) {
            if (push) {
                vertexStack.push(vertexWrapperEntity);
            }
            this.vertexWrapper = vertexWrapperEntity;

            titleText.setText(this.vertexWrapper.name);

            dismissSearch();
        }
    }

    /**
     * Posts a single-provider add using the first validated entry when the children are valid.
     * Otherwise it shows a warning toast. Returns the check's result.
     */
    public final boolean addVertexToEdge(List<String> validList, String edge, VertexWrapperEntity vertexWrapperEntity) {
        boolean valid = ChildValidityChecker.isChildrenValid(org, validList, vertexWrapperEntity);
        if (valid) {
            postAddEdgeEvent(validList.get(0), edge, vertexWrapperEntity.id);
        } else {
            String text = ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, text);
        }
        return valid;
    }

    /**
     * The checker decides first whether to go on, and searchBarActive mirrors that. An empty
     * validated list means the vertex is already in the chain. With enough stocked ids, more than
     * one entry posts a list add and exactly one posts a single add.
     */
    public final boolean handleAddVertex(String text) {
        boolean result = false;
        String uid = CacheManager.getInstance().getUid();
        List<String> list = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, TAG, StringHelper.concatList("handleAddVertex: list=", list));
        pendingVertex = VertexHelper.lookupWrapper(pendingVertex);
        boolean visible = vertexAddChecker.handleAddVertex(text, uid, pendingVertex);
        searchBarActive = visible;
        if (visible) {
            List<String> validList = vertexAddChecker.validatedList;
            if (!CollectionUtils.isNotEmpty(validList)) {
                ToastUtils.showToast(ResourceUtils.getString2(R.string.vertex_exist_in_the_chain_already));
                return result;
            }
            if (VertexHelper.isAllKeywordLengthValid(validList)) {
                // A null stock, or one smaller than the validated list (for example 2 ids for 3
                // entries), requests new ids. The tagged response then calls this method again
                // with keywordText.
                if (list != null && list.size() >= validList.size()) {
                    if (validList.size() > 1) {
                        VertexWrapperEntity vertex = pendingVertex;
                        result = ChildValidityChecker.isChildrenValid(org, validList, vertex);
                        if (result) {
                            String object = vertex.id;
                            postAddEdgeEvent(validList, null, object);
                        } else {
                            String text2 = ResourceUtils.getString2(R.string.vertex_invalid_because_of_not_topic);
                            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, text2);
                        }
                        return result;
                    }
                    return addVertexToEdge(validList, null, pendingVertex);
                }
                // Not enough generated ids in stock: request new ones first
                TargetInfo event = StringHelper.logAndCreateRequest(3, TAG, new Object[]{
                        StringHelper.concatStrings("postVertexIdGenerateRequestEvent: tag=", "tag_edge_filter_display_activity")});
                event.target = VertexEvent.TARGET_VERTEX_COMMON;
                event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                event.data = "tag_edge_filter_display_activity";
                EventBus.getDefault().post(event);
            } else {
                String text2 = ResourceUtils.getString2(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, text2);
                searchBarActive = false;
                return false;
            }
        }
        // True after an id request. False when the checker refused.
        return visible;
    }

    /**
     * List form of the add event. Its payload goes out as JSON with the screen tag and org, so
     * responses can be matched back here.
     */
    private void postAddEdgeEvent(List<String> validList, String subject, String object) {
        VertexEdgeAddWrapperEntity entity = new VertexEdgeAddWrapperEntity("tag_edge_filter_display_activity",
                this.org, validList, subject, object);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69841;
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    /**
     * Single-provider form. It differs from the list form only in the payload and the numeric
     * event type.
     */
    public final void postAddEdgeEvent(String provider, String subject, String object) {
        VertexEdgeAddWrapperEntity entity = new VertexEdgeAddWrapperEntity("tag_edge_filter_display_activity",
                this.org, provider, subject, object);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    /**
     * Needs the keyboard up and a position of 0 or more. Posting runs the scroll after the pending
     * layout pass. Resetting to -1 makes each position scroll once.
     */
    public final void scrollToPending() {
        if (!this.keyboardVisible || this.pendingPosition < 0) {
            return;
        }

        resultRecyclerView.post(new ScrollToPositionTask(this, pendingPosition));

        this.pendingPosition = -1;
    }

    public final void clearKeyword() {
        keywordEditText.setText("");
    }

    public final void onSearchCancel() {
        dismissSearch();
    }

    /**
     * With the stack [A, B], it pops B and shows A without pushing it again. With one entry left,
     * the screen finishes.
     */
    public final void onBackNavigate() {
        int size = vertexStack.size();
        if (size <= 1) {
            finish();
        } else {
            vertexStack.pop();

            VertexWrapperEntity peek = vertexStack.peek();
            switchVertex(peek, false);
        }
    }

    public final void onFuzzyFindEnd() {
        keepSearchBar = true;
    }

    public final void hideLoading() {
        dismissSearch();
    }

    /**
     * Clears the text and marks the bar active, so resetSearchBar leaves search mode unless
     * keepSearchBar is set. Then it toggles the soft keyboard.
     */
    public final void onKeyboardShown() {
        clearKeyword();

        searchBarActive = true;
        resetSearchBar();

        KeyboardUtils.toggleKeyboard(this);
    }

    public final void onKeyboardHidden() {
        // Hiding the keyboard alone can leave the cursor in the field. Clearing focus removes it.
        KeyboardUtils.hideKeyboard(keywordEditText);
        keywordEditText.clearFocus();
    }

    public final void resetSearchBar() {
        // A pending keep, or an inactive bar, skips the exit from search mode, and the keep flag
        // is used up either way. Focus is always cleared.
        if (!searchBarActive || keepSearchBar) {
            keepSearchBar = false;
        } else {
            inSearchMode = false;
            pendingVertex = null;
            refreshSearchBar();
        }
        keywordEditText.clearFocus();
    }

    public final void onEditCancel() {
        dismissSearch();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnResultListener {
        void onResult();
    }
}
