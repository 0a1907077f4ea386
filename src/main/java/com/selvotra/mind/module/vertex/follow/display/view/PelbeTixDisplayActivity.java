/*
 * Shows a read-only list of followed vertices for one org (an id taken from the launching intent)
 * and keeps that list in step with vertex changes posted elsewhere in the app. Startup loads the
 * list through VertexListUtils, and setFollowItems turns the loaded vertices into rows. After
 * that, onEvent receives EventBus TargetInfo messages (updates, edge additions and removals,
 * deletions, reordering, font changes, clears) and edits the shared followItems list row by row,
 * notifying followAdapter at the affected positions. A bottom edit panel slides in and out with
 * the soft keyboard. Typed text is pushed through 400 ms debouncers into vertex searches, whose
 * results fill a horizontal keyword strip, while address-book results fill a separate panel behind
 * a fading mask. initData reads org and fontSpecKey, so it depends on initView having run first.
 */
package com.selvotra.mind.module.vertex.follow.display.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.recyclerview.layoutmanager.SmoothScrollLayoutManager;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.follow.display.contract.PelbeTixDisplayContract;
import com.selvotra.mind.module.vertex.follow.display.model.PelbeTixDisplayModel;
import com.selvotra.mind.module.vertex.follow.display.presenter.PelbeTixDisplayPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.cache.disk.CacheManager;
import app.command.cache.CommandPoller;
import app.util2.CollectionUtils;
import app.event.TargetInfo;
import app.font.settings.VertexFontSpec;
import app.follow.convert.FollowItemFactory;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.IndexUtils;
import app.util2.KeyboardUtils;
import app.util2.ListUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.event.VertexTargetInfo;
import app.vertex.follow.display.listener.ActivityRefreshCallback;
import app.vertex.follow.display.listener.AlphaFadeListener;
import app.vertex.follow.display.listener.AlphaUpdateListener;
import app.vertex.follow.display.listener.BackClickListener;
import app.vertex.follow.display.listener.ChildIdPredicate;
import app.vertex.follow.display.listener.ClearFollowClickListener;
import app.vertex.follow.display.listener.CloseFollowClickListener;
import app.vertex.follow.display.listener.EdgeAddedConsumer;
import app.vertex.follow.display.listener.EmptyLoadMoreListener;
import app.vertex.follow.display.listener.EmptyRefreshListener;
import app.vertex.follow.display.listener.FadeInListener;
import app.vertex.follow.display.listener.FetchVertexTask;
import app.vertex.follow.display.listener.HideOnEndListener;
import app.vertex.follow.display.listener.IdOrderComparator;
import app.vertex.follow.display.listener.IdentityMapper;
import app.vertex.follow.display.listener.LayoutChangeListener;
import app.vertex.follow.display.listener.ListIndexMapper;
import app.vertex.follow.display.listener.OpenFollowClickListener;
import app.vertex.follow.display.listener.ResetClickListener;
import app.vertex.follow.display.listener.ScrollStateListener;
import app.vertex.follow.display.listener.ScrollToPositionRunnable;
import app.vertex.follow.display.listener.SearchEditorActionListener;
import app.vertex.follow.display.listener.SearchInputWatcher;
import app.vertex.follow.display.listener.SubmitAltClickListener;
import app.vertex.follow.display.listener.SubmitQueryClickListener;
import app.vertex.follow.display.listener.SubmitSkipAltClickListener;
import app.vertex.follow.display.listener.SubmitSkipClickListener;
import app.vertex.follow.display.listener.TextInputClickListener;
import app.vertex.follow.display.listener.VertexChildUpdateConsumer;
import app.vertex.follow.display.listener.VertexEdgeAddedConsumer;
import app.vertex.follow.display.listener.VertexUpdatedConsumer;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.VertexListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under the /vertex/follow/display path and wired to
 * PelbeTixDisplayPresenter and PelbeTixDisplayModel through BaseActivity; it also serves as the
 * contract's View, so presenter search callbacks land in the onFuzzyFind methods below.
 */
@Route(path = "/vertex/follow/display")
public class PelbeTixDisplayActivity extends BaseActivity<PelbeTixDisplayPresenter, PelbeTixDisplayModel> implements PelbeTixDisplayContract.View {

    /**
     * Simple class name, used as the log tag in every LogUtils call here.
     */
    public static final String TAG = PelbeTixDisplayActivity.class.getSimpleName();

    public ImageView toolbarBack;

    public TextView titleView;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView followList;
    public MainFollowItemAdapter followAdapter;
    public ViewStub emptyStub;
    public View emptyView;

    /**
     * Org id from the "data_org" intent extra. It is copied into the presenter model's mindId and
     * the search adapter's orgId, and it is the mind id used when cached child wrappers are loaded
     * in applyVertexUpdated.
     */
    public String org;

    /**
     * Snapshot of followItems, refilled by refreshFollowList each time it runs with a non-empty
     * list.
     */
    public List<MultiItemEntity> cachedFollowItems = new ArrayList<>();
    /**
     * A ViewStub can be inflated once only, so after the first showEmptyView this flag makes later
     * calls just make the kept emptyView visible again.
     */
    public boolean isEmptyViewInflated;

    /**
     * Row list behind the follow screen, assigned by setFollowItems. The event handlers index into
     * it by adapter position, and the sort handler treats position 0 as a fixed header that is
     * never reordered.
     */
    public List<MultiItemEntity> followItems;
    public ConstraintLayout bottomEditContainer;
    public View horizontalDivider;
    public View dragIndicator;
    public ConstraintLayout searchInputContainer;
    public ImageView searchIcon;
    public AwesomeEditText searchEditText;
    public TextView searchCancel;
    public ImageView sendFavoriteIcon;
    public ConstraintLayout keyboardExtendBar;
    public ImageView dotSymbolInput;
    public ImageView dollarSymbolInput;
    public ImageView atSymbolInput;
    public ImageView percentSymbolInput;
    public ImageView singleQuoteSymbolInput;
    public ImageView keyboardHideIcon;
    public TextView editCancel;
    public ConstraintLayout searchResultContainer;
    public AwesomeAlignTextView searchResultTitle;
    public HomeSearchResultItemAdapter searchResultAdapter;
    public TextView searchResultEmptyText;
    public RecyclerView searchResultList;
    /**
     * Initial backing list handed to MainFollowItemAdapter before any loaded data replaces it
     * through setNewData.
     */
    public ArrayList<MultiItemEntity> adapterItems = new ArrayList<>();
    /**
     * Last keyboard visibility reported by the listener registered in onResume. It gates
     * scrollToPendingPosition and picks the search input's bottom margin.
     */
    public boolean isKeyboardVisible;
    /**
     * True when org is a project id. It decides whether the address-book panel says member or
     * friend.
     */
    public boolean isProject;
    /**
     * Adapter position to scroll to once the keyboard is up; -1 means no scroll is pending. It is
     * set by the edge-append request event and cleared when the scroll is posted.
     */
    public int scrollPosition = -1;
    /**
     * Address-book results shared with searchResultAdapter. updateBottomLayout also reads it.
     */
    public List<MultiItemEntity> searchResultItems = new ArrayList<>();
    public String pendingKeyword;
    public String previousText;
    public String lastInputText;
    /**
     * Built in initView with a 400 ms window. Vertex search tasks from handleSearchInput and the
     * clearing step from queueVertexSearchResult both go through its subject.
     */
    public Debouncer vertexSearchDebouncer;
    /**
     * Same 400 ms setup as vertexSearchDebouncer, used by queueAddressBookResult.
     */
    public Debouncer addressBookDebouncer;
    /**
     * Backing list of the horizontal keyword strip. updateBottomLayout checks whether it is empty
     * to decide where the divider is anchored.
     */
    public List<PureVertexEntity> keywordSearchResults = new ArrayList<>();
    public KeywordSearchResultItemAdapter keywordSearchAdapter;
    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;
    /**
     * Set together with editTarget when an edge-append request for this screen arrives. It hides
     * the search icon and narrows the input's start offset through updateSearchEditState.
     */
    public boolean hasEditTarget;
    public boolean vertexAdded;
    /**
     * Vertex chosen for editing by the edge-append request. It is nulled when the keyboard hides,
     * unless skipNextReset is set.
     */
    public VertexWrapperEntity editTarget;
    /**
     * Tracks onResume/onPause. The keyboard slide-in animation runs only while this is true.
     */
    public boolean isResumed;
    public View searchResultMask;
    public ImageView closeIcon;
    /**
     * Description text size, one of four values loadTextSizes reads from VertexFontSpec for
     * fontSpecKey and copies into followAdapter.
     */
    public int descTextSize;
    public int descMaxLines;
    public int descLineSpacing;
    /**
     * Becomes true the first time the keyboard is shown while resumed. Until then a keyboard-hide
     * event does not clear the edit target.
     */
    public boolean wasKeyboardShown;
    public SingleQuoteFixer singleQuoteFixer;
    /**
     * Set by the popup menu event via markSkipNextReset. It spares the edit target from the next
     * keyboard hide only, because that hide resets it to false.
     */
    public boolean skipNextReset;
    public boolean isAboutNote;
    /**
     * Key of the chosen font spec, loaded from CacheManager with a fallback to the medium spec. A
     * font spec event replaces it only when the new key differs.
     */
    public String fontSpecKey;
    public int titleTextSize;
    /**
     * Holds an IndexProcessor, which showSearchResult casts back to sort and index address-book
     * results.
     */
    public IndexResult indexProcessor;

    public PelbeTixDisplayActivity() {
        new ArrayList<>();
    }

    /**
     * Gives BaseActivity a fresh list each call, holding the bottom edit panel, the address-book
     * result panel and the follow list in that order.
     */
    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer, followList));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_follow_display;
    }

    /**
     * Reads the intent extras and prepares non-view state: org, the presenter model's mind id, the
     * project flag, the font spec key, both debouncers and the index processor.
     */
    @Override
    public void initView() {
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;
        isProject = VertexHelper.isProjectId(org);
        isAboutNote = getIntent().getBooleanExtra("data_is_about_note", false);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mIsAboutNote=" + isAboutNote);
        fontSpecKey = CacheManager.getInstance().loadVertexFontSpec();
        // No saved font spec yet, so the medium spec key is used and loadTextSizes always has a
        // key to resolve.
        if (null == fontSpecKey) {
            fontSpecKey = "vertex_font_spec_medium";
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        new Debouncer<>(400L, unit);
        vertexSearchDebouncer = new Debouncer<>(400L, unit);
        addressBookDebouncer = new Debouncer<>(400L, unit);
        // Created here, before any address-book result can reach showSearchResult, which casts and
        // uses it.
        indexProcessor = new IndexProcessor();
    }

    /**
     * Finds and configures every view: toolbar, refresh layout, follow list and adapter, bottom
     * edit panel with its symbol buttons, address-book panel with its mask, and keyword strip.
     */
    @Override
    public void initData() {
        LogUtils.debug("initView 00");

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        toolbarBack = findViewById(R.id.toolbar_left_back);
        toolbarBack.setOnClickListener(new BackClickListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        refreshLayout = findViewById(R.id.vertex_follow_list_refresh);
        // Pull-to-refresh is turned off and both refresh and load-more listeners are shared no-op
        // instances. The load-response event later calls finishRefresh on this layout.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setEnableRefresh(false).setOnRefreshListener(EmptyRefreshListener.INSTANCE)
                .setOnLoadMoreListener(EmptyLoadMoreListener.INSTANCE);

        followList = findViewById(R.id.vertex_follow_list);
        // Bottom padding of common_size_114 keeps room under the last row for the bottom panel.
        // handleVertexSearchResult later switches it between this and common_size_154, and the
        // layout manager's scrollDistance gets the same starting value.
        int paddingBottom = (int) ResourceUtils.getDimension(R.dimen.common_size_114);
        setListBottomPadding(paddingBottom);
        // With clipping off, rows draw into the bottom padding, so the last row can scroll up
        // above the overlaid panel instead of being cut at the padding edge.
        followList.setClipToPadding(false);
        followList.setVerticalScrollBarEnabled(false);
        followList.addOnScrollListener(new ScrollStateListener(this));
        followList.addOnLayoutChangeListener(new LayoutChangeListener(this));
        followAdapter = new MainFollowItemAdapter(adapterItems);
        // Must run before the four size fields are copied into the adapter just below, or the
        // adapter would get zeros.
        loadTextSizes();
        followAdapter.hasTopPadding = true;
        followAdapter.isReadOnly = true;
        followAdapter.isHidden = true;
        followAdapter.titleTextSize = titleTextSize;
        followAdapter.descTextSize = descTextSize;
        followAdapter.descMaxLines = descMaxLines;
        followAdapter.descLineSpacing = descLineSpacing;
        // The adapter carries the same tag string this screen checks in incoming events, so
        // requests raised from its rows can be told apart from other screens'.
        followAdapter.projectId = "tag_vertex_follow_display_activity";
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this);
        layoutManager.scrollMode = 2;
        layoutManager.scrollDistance = paddingBottom;
        layoutManager.scrollSpeed = (int) ResourceUtils.getDimension(R.dimen.common_size_2);
        followList.setLayoutManager(layoutManager);
        // bindToRecyclerView attaches followAdapter to followList, and expandAll then opens any
        // expandable rows in the initial data.
        followAdapter.bindToRecyclerView(followList);
        followAdapter.expandAll();
        emptyStub = findViewById(R.id.view_stub_empty_vertex_follow_list);
        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        horizontalDivider = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        dragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        ViewHelper.setVisible(dragIndicator, false);
        searchInputContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.alignToParent(searchInputContainer, 2, (int) ResourceUtils.getDimension(R.dimen.common_size_16));
        searchIcon = findViewById(R.id.iv_search);
        searchEditText = findViewById(R.id.et_keyword);
        searchEditText.setHint(R.string.hints_input_vertex);
        // Unbounded max lines plus no horizontal scrolling make long input wrap and grow downward
        // instead of scrolling sideways.
        searchEditText.setMaxLines(Integer.MAX_VALUE);
        searchEditText.setHorizontallyScrolling(false);
        // Text changes and IME actions go to listener objects that hold this activity.
        // handleSearchInput is the method here that turns input text into a vertex search.
        searchEditText.addTextChangedListener(new SearchInputWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchCancel = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancel, false);
        searchCancel.setOnClickListener(new ResetClickListener(this));
        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(keyboardExtendBar, false);
        // Each symbol button in the keyboard extension bar gets its own listener instance holding
        // this activity. insertSymbol is the method here that writes a symbol at the cursor.
        dotSymbolInput = findViewById(R.id.dot_symbol_input);
        dotSymbolInput.setOnClickListener(new SubmitQueryClickListener(this));
        dollarSymbolInput = findViewById(R.id.dollar_symbol_input);
        dollarSymbolInput.setOnClickListener(new SubmitAltClickListener(this));
        atSymbolInput = findViewById(R.id.at_symbol_input);
        atSymbolInput.setOnClickListener(new SubmitSkipClickListener(this));
        percentSymbolInput = findViewById(R.id.percent_symbol_input);
        percentSymbolInput.setOnClickListener(new SubmitSkipAltClickListener(this));
        singleQuoteSymbolInput = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolInput.setOnClickListener(new TextInputClickListener(this));
        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new OpenFollowClickListener(this));
        editCancel = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancel, false);
        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // The address-book adapter wraps searchResultItems directly and gets the org id, so its
        // rows relate to the same org.
        searchResultAdapter = new HomeSearchResultItemAdapter(searchResultItems);
        searchResultAdapter.orgId = org;
        LinearLayoutManager searchResultLayoutManager = new LinearLayoutManager(this);
        searchResultList.setLayoutManager(searchResultLayoutManager);
        searchResultList.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();
        searchResultMask = findViewById(R.id.search_result_mask_view);
        // Tapping the dimmed mask behind the address-book panel is handled by
        // ClearFollowClickListener.
        searchResultMask.setOnClickListener(new ClearFollowClickListener(this));
        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new CloseFollowClickListener(this));
        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // The keyword strip scrolls horizontally, from start to end (not reversed).
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        keywordSearchResultList.setLayoutManager(hLayoutManager);
        keywordSearchAdapter = new KeywordSearchResultItemAdapter(this, keywordSearchResults);
        keywordSearchAdapter.label = "tag_vertex_follow_display_activity";
        keywordSearchResultList.setAdapter(keywordSearchAdapter);
        // Created after searchEditText is found, since it is bound to that field and to org.
        singleQuoteFixer = new SingleQuoteFixer(org, searchEditText);
    }

    /**
     * Starts the first load of the follow list for org. The result goes to an
     * ActivityRefreshCallback that holds this activity, with its flag set to false.
     */
    @Override
    public void initListeners() {
        VertexListUtils.loadPelbeTixList(org, true, false,
                new ActivityRefreshCallback(this, false));
    }

    @Override
    public void initObservers() {

    }

    public final void handleEventOne() {

    }

    public final void handleEventTwo() {

    }

    /**
     * Closes the screen directly through finish, which also flushes CommandPoller.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // setTheme only takes effect for views inflated after it, so it is applied before
        // super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single EventBus entry point, run on the main thread. It branches on event.target and then
     * event.type, and event.data carries JSON that fastjson parses into the matching entity.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            if (event.type == VertexEvent.TYPE_VERTEX_UPDATED) {
                VertexWrapperEntity entity = com.alibaba.fastjson.JSON.parseObject(event.data, VertexWrapperEntity.class);
                applyVertexUpdated(entity);
            } else if (event.type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                // Removal is applied only if the vertex or its parent is in the local index. The
                // update is applied in every case, so rows listing the vertex as a child still
                // pick up its new fields.
                PopupMenuVertexWrapperEntity responseEntity = com.alibaba.fastjson.JSON.parseObject(event.data, PopupMenuVertexWrapperEntity.class);
                boolean isInLocalIndex1 = VertexHelper.isInLocalIndex(responseEntity.vertexWrapperEntity);
                boolean isInLocalIndex2 = VertexHelper.isInLocalIndex(responseEntity.parentVertexWrapperEntity);
                if (isInLocalIndex1 || isInLocalIndex2) {
                    applyVertexRemoved(responseEntity, true);
                }
                applyVertexUpdated(responseEntity.vertexWrapperEntity);
            } else if (event.type == VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE) {
                // Several screens share the load-response event, so the refresh spinner is stopped
                // only when the tag names this screen.
                String tag = event.data;
                if (tag.equals("tag_vertex_follow_display_activity")) refreshLayout.finishRefresh();
            } else if (event.type == VertexEvent.TYPE_VERTEX_DELETED) {
                // Each deleted vertex is wrapped into a PopupMenuVertexWrapperEntity and goes
                // through the same local-index check, remove and update steps as an edge removal.
                VertexDeleteResponseEntity responseEntity = com.alibaba.fastjson.JSON.parseObject(event.data, VertexDeleteResponseEntity.class);
                List<PureVertexEntity> entityList = responseEntity.entityList;
                if (CollectionUtils.INSTANCE.isNotEmpty(entityList)) {
                    for (PureVertexEntity entity : entityList) {
                        VertexWrapperEntity wrapperEntity =
                                VertexHelper.fromPureVertex(entity);
                        PopupMenuVertexWrapperEntity entity1 = new PopupMenuVertexWrapperEntity("", wrapperEntity);
                        boolean isInLocalIndex1 = VertexHelper.isInLocalIndex(entity1.vertexWrapperEntity);
                        boolean isInLocalIndex2 = VertexHelper.isInLocalIndex(entity1.parentVertexWrapperEntity);
                        if (isInLocalIndex1 || isInLocalIndex2) {
                            applyVertexRemoved(entity1, true);
                        }
                        applyVertexUpdated(entity1.vertexWrapperEntity);
                    }
                }
            } else if (event.type == 69793) {
                // Edge-append request aimed at this screen: it stores the target vertex, raises
                // the keyboard and narrows the input.
                VertexEdgeAppendRequestEntity requestEntity = com.alibaba.fastjson.JSON.parseObject(
                        event.data, VertexEdgeAppendRequestEntity.class);
                String tag = requestEntity.tag;
                if ("tag_vertex_follow_display_activity".equals(tag)) {
                    editTarget = requestEntity.vertexWrapperEntity;
                    hasEditTarget = true;
                    KeyboardUtils.showKeyboard(searchEditText);
                    updateSearchEditState();
                    // A scroll is queued only when the requested row differs from the pending one.
                    // scrollToPendingPosition acts only once the keyboard is reported visible, so
                    // if it is not up yet the keyboard listener performs the scroll later.
                    if (scrollPosition != requestEntity.position) {
                        scrollPosition = requestEntity.position;
                        scrollToPendingPosition();
                    }
                }
            }
        } else if (event.target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            if (event.type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                // The parent is processed before the child, so the parent row's cached children
                // are refreshed first. Each side is applied only if it is in the local index.
                PopupMenuVertexWrapperEntity responseEntity = com.alibaba.fastjson.JSON.parseObject(event.data, PopupMenuVertexWrapperEntity.class);
                boolean isInLocalIndex1 = VertexHelper.isInLocalIndex(responseEntity.vertexWrapperEntity);
                boolean isInLocalIndex2 = VertexHelper.isInLocalIndex(responseEntity.parentVertexWrapperEntity);
                if (isInLocalIndex2) {
                    applyVertexAdded(responseEntity.parentVertexWrapperEntity);
                }
                if (isInLocalIndex1) {
                    applyVertexAdded(responseEntity.vertexWrapperEntity);
                }
            } else if (event.type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                // Batch updates arrive as a JSON array. Each vertex is converted with names filled
                // in and then goes through the normal single-update path; an empty or null array
                // does nothing.
                List<PureVertexEntity> entityList = com.alibaba.fastjson.JSON.parseArray(event.data, PureVertexEntity.class);
                if (CollectionUtils.INSTANCE.isNotEmpty(entityList)) {
                    for (PureVertexEntity entity : entityList) {
                        VertexWrapperEntity wrapperEntity =
                                VertexHelper.fromPureVertexWithNames(entity);
                        applyVertexUpdated(wrapperEntity);
                    }
                }
            }
        } else if (event.target == CommonEvent.TARGET_COMMON) {
            if (event.type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                VertexWrapperEntity entity = com.alibaba.fastjson.JSON.parseObject(event.data, VertexWrapperEntity.class);
                applyVertexUpdated(entity);
            } else if (event.type == CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE) {
                // Boolean.parseBoolean returns false for anything but "true" (case-insensitive),
                // so any other payload, including null, empties both the row list and the adapter
                // data.
                if (!Boolean.parseBoolean(event.data)) {
                    followItems.clear();
                    followAdapter.getData().clear();
                    followAdapter.notifyDataSetChanged();
                }
            } else if (event.type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                resetSearchInput();
            }
        } else if (event.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                handleEventOne();
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                handleEventTwo();
            } else if (event.type == VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR) {
                // Only the row whose id matches is rebound; an id not in the list gives -1 and
                // nothing changes.
                VertexWrapperEntity entity = com.alibaba.fastjson.JSON.parseObject(event.data, VertexWrapperEntity.class);
                int index = indexOfFollowItem(followItems, entity.id);
                if (index >= 0) {
                    followAdapter.refreshNotifyItemChanged(index);
                }
            }
        } else if (event.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String data = event.data;
                // Only a different key triggers work: the four sizes are reloaded, pushed into the
                // adapter and every row is rebound.
                if (!data.equals(fontSpecKey)) {
                    fontSpecKey = data;
                    loadTextSizes();
                    followAdapter.titleTextSize = titleTextSize;
                    followAdapter.descTextSize = descTextSize;
                    followAdapter.descMaxLines = descMaxLines;
                    followAdapter.descLineSpacing = descLineSpacing;
                    followAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE) {
                // An empty or null id list wipes all rows. Otherwise VertexChildUpdateConsumer
                // sorts affected rows into removeMap and updateMap, both keyed by row position.
                List<String> followIdList = com.alibaba.fastjson.JSON.parseArray(event.data, String.class);
                if (CollectionUtils.INSTANCE.isEmpty(followIdList)) {
                    followItems.clear();
                } else {
                    Map<Integer, MainFollowItem> removeMap = new ArrayMap<>();
                    Map<Integer, MainFollowItem> updateMap = new ArrayMap<>();
                    com.annimon.stream.Stream.of(followIdList).forEach(new VertexChildUpdateConsumer(this, removeMap, updateMap));
                    if (CollectionUtils.INSTANCE.isNotEmptyMap(updateMap)) {
                        for (Map.Entry<Integer, MainFollowItem> entry : updateMap.entrySet()) {
                            Integer index = entry.getKey();
                            MainFollowItem mainFollowItem = entry.getValue();
                            LogUtils.log(Log.DEBUG, TAG,
                                    "handleBottomMenuClearResponse: index=" + index + " mainFollowItem=" + mainFollowItem);
                            // Updates are applied before removals, while the positions in
                            // updateMap still match the list.
                            followAdapter.getData().set(index, mainFollowItem);
                            followAdapter.refreshNotifyItemChanged(index);
                        }
                    }
                    if (CollectionUtils.INSTANCE.isNotEmptyMap(removeMap)) {
                        List<Integer> removeIndexes = new ArrayList<>(removeMap.keySet());
                        // Removing from the highest position down keeps lower pending positions
                        // valid. For example, with 2 and 5 pending, removing 5 first leaves row 2
                        // where it was, while removing 2 first would shift old row 5 to 4.
                        Collections.sort(removeIndexes, Collections.reverseOrder());
                        for (Integer index : removeIndexes) {
                            MainFollowItem mainFollowItem = removeMap.get(index);
                            LogUtils.log(Log.VERBOSE, TAG,
                                    "handleBottomMenuClearResponse: index=" + index + " mainFollowItem=" + mainFollowItem);
                            followItems.remove(index);
                            followAdapter.remove(index);
                            // Once the last row is gone, the list area is hidden and the empty
                            // view takes its place.
                            if (CollectionUtils.INSTANCE.isEmpty(followItems)) {
                                ViewHelper.setVisible(refreshLayout, false);
                                showEmptyView();
                            }
                        }
                    }
                }
                // The "cleared" toast appears after either branch, including a full wipe.
                String tips = ResourceUtils.getString(R.string.tips_clear_already);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
            }
        } else if (event.target == 135424) {
            if (event.type == 135169) {
                PopupMenuVertexWrapperEntity entity1 = com.alibaba.fastjson.JSON.parseObject(event.data, PopupMenuVertexWrapperEntity.class);
                // With no rows yet, the new vertex goes through refreshFollowList so the empty
                // view is dismissed. Otherwise it is inserted at the top, the row it pushed down
                // to position 1 is rebound, and the list scrolls back to the top.
                if (CollectionUtils.INSTANCE.isEmpty(followItems)) {
                    List<VertexWrapperEntity> list = new ArrayList<>(Arrays.asList(entity1.vertexWrapperEntity));
                    List<MultiItemEntity> items =
                            FollowItemFactory.buildFollowItems(list, false);
                    followItems.addAll(items);
                    refreshFollowList();
                } else {
                    MainFollowItem item = FollowItemFactory.buildFollowItem(entity1.vertexWrapperEntity);
                    followItems.add(0, item);
                    followAdapter.notifyItemInserted(0);
                    followAdapter.notifyItemChanged(1);
                    followList.getLayoutManager().scrollToPosition(0);
                }
            } else if (event.type == 135170) {
                PelbeTixDeleteResponseEntity entity1 = com.alibaba.fastjson.JSON.parseObject(event.data, PelbeTixDeleteResponseEntity.class);
                List<String> idList = entity1.idList;
                // Each id is looked up separately, and ids not present (position -1) are skipped.
                // The empty-view switch is checked after every removal.
                for (String id : idList) {
                    int position = indexOfFollowItem(followItems, id);
                    LogUtils.log(Log.INFO, TAG,
                            "handlePelbeTixDeleted: id=" + id + " position=" + position);
                    if (position >= 0) {
                        followAdapter.remove(position);
                        if (CollectionUtils.INSTANCE.isEmpty(followItems)) {
                            ViewHelper.setVisible(refreshLayout, false);
                            showEmptyView();
                        }
                    }
                }
            } else if (event.type == 135172) {
                String data = event.data;
                String tag = PelbeTixDisplayActivity.TAG;
                List<String> idList = com.alibaba.fastjson.JSON.parseArray(data, String.class);
                // The quick path needs exactly one row per id plus the header at position 0. On
                // any size mismatch, every row after the header is sorted with IdOrderComparator
                // and the whole list is rebound.
                if (followItems.size() != idList.size() + 1) {
                    List secondList = com.annimon.stream.Stream.of(followItems).skip(1L).collect(com.annimon.stream.Collectors.toList());
                    Collections.sort(secondList, new IdOrderComparator(this, idList, secondList));
                    MultiItemEntity header = followItems.get(0);
                    followItems.clear();
                    followItems.add(header);
                    followItems.addAll(secondList);
                    followAdapter.notifyDataSetChanged();
                } else {
                    // Map from vertex id to its wanted position in idList (it is queried below
                    // with mainFollowItem.id). Row targets are that position plus 1 because of the
                    // header.
                    Map indexMap =
                            (Map) com.annimon.stream.IntStream.range(0, idList.size()).boxed().collect(com.annimon.stream.Collectors.toMap(new ListIndexMapper(idList), IdentityMapper.INSTANCE));
                    LogUtils.log(Log.VERBOSE, tag,
                            "handlePelbeTixSortUpdated: indexMap=" + indexMap);
                    // Each out-of-place row is moved by adjacent swaps. For example, rows [H, B,
                    // A] with idList [A, B]: at i=1, B's target is 2, so positions 1 and 2 swap to
                    // give [H, A, B], and the move is notified.
                    for (int i = 1; i < followItems.size(); i++) {
                        MultiItemEntity multiItemEntity = followItems.get(i);
                        LogUtils.log(Log.DEBUG, TAG, "handlePelbeTixSortUpdated: i=" + i + " multiItemEntity=" + multiItemEntity);
                        if (multiItemEntity instanceof MainFollowItem) {
                            MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                            int actualIndex = IndexUtils.toIndex((Integer) indexMap.get(mainFollowItem.id));
                            LogUtils.log(Log.WARN, TAG, "handlePelbeTixSortUpdated: mainFollowItem.id=" + mainFollowItem.id + " i=" + i + " actualIndex=" + actualIndex);
                            if (actualIndex + 1 != i) {
                                if (i < actualIndex + 1) {
                                    for (int k = i; k < actualIndex + 1; k++) {
                                        Collections.swap(followItems, k, k + 1);
                                    }
                                } else {
                                    for (int k = i; k > actualIndex + 1; k--) {
                                        Collections.swap(followItems, k, k - 1);
                                    }
                                }
                                followAdapter.notifyItemMoved(i, actualIndex + 1);
                                followAdapter.notifyItemChanged(i);
                                followAdapter.notifyItemChanged(actualIndex + 1);
                                // After a move, position i holds a different row, so i is stepped
                                // back to recheck it. In the example, A now at 1 is rechecked,
                                // found in place, and the loop goes on to 2.
                                i--;
                            }
                        }
                    }
                }
            }
        } else if (event.target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON) {
            if (event.type == 73729) {
                // Keeps the edit target through the next keyboard hide, which this popup action
                // would otherwise trigger.
                markSkipNextReset();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The listener acts only when the reported visibility differs from the stored one, so
        // repeated reports of the same state do nothing.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (isKeyboardVisible != visible) {
                    isKeyboardVisible = visible;
                    // A row requested while the keyboard was down is scrolled to now that
                    // isKeyboardVisible has been updated.
                    scrollToPendingPosition();
                    ViewHelper.setVisible(keyboardExtendBar, isKeyboardVisible);
                    // The input sits common_size_52 from the bottom while the extension bar is
                    // shown and common_size_16 otherwise.
                    int searchInputMargin = (int) ResourceUtils.getDimension(isKeyboardVisible ? R.dimen.common_size_52 : R.dimen.common_size_16);
                    ViewHelper.setBottomMargin(searchInputContainer, searchInputMargin);
                    updateBottomLayout();
                    if (isKeyboardVisible && isResumed) {
                        wasKeyboardShown = true;
                        // Slides the panel up from one own-height below its place to its resting
                        // spot over 200 ms, and then gives the input focus.
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                        translateAnimation.setDuration(200L);
                        bottomEditContainer.setVisibility(View.VISIBLE);
                        bottomEditContainer.startAnimation(translateAnimation);
                        searchEditText.requestFocus();
                    } else {
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                        translateAnimation.setDuration(200L);
                        bottomEditContainer.setVisibility(View.GONE);
                        bottomEditContainer.startAnimation(translateAnimation);
                        // The edit target is dropped on hide only after the keyboard has been
                        // shown once and no skip was requested. skipNextReset is then cleared, so
                        // each skip covers a single hide.
                        if (wasKeyboardShown && !skipNextReset) {
                            hasEditTarget = false;
                            editTarget = null;
                            updateSearchEditState();
                        }
                        searchEditText.clearFocus();
                        skipNextReset = false;
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails at once with a NullPointerException if BaseActivity has not set up the presenter
        // or model by start time.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    /**
     * Changes only the bottom padding and keeps the other three sides as they are.
     */
    public void setListBottomPadding(int bottom) {
        followList.setPadding(followList.getPaddingLeft(),
                followList.getPaddingTop(),
                followList.getPaddingRight(),
                bottom);
    }

    /**
     * Finds every row affected by a changed vertex. A row for the vertex itself is rebuilt from
     * it. A row listing it in childIdList or noteChildIdList gets its cached child wrapper, under
     * org, overwritten with the new fields and saved, and is then queued for refresh as is. The
     * refreshes are applied after the scan, so the list is not changed while it is being walked.
     */
    public final void applyVertexUpdated(VertexWrapperEntity entity) {
        int position;
        Map<Integer, MainFollowItem> updateIndexMap = new ArrayMap<>();
        for (int i = 0; i < followItems.size(); ++i) {
            MultiItemEntity multiItemEntity = followItems.get(i);
            if (multiItemEntity instanceof MainFollowItem) {
                MainFollowItem followItem = (MainFollowItem) multiItemEntity;
                if (followItem.id.equals(entity.id)) {
                    followItem = FollowItemFactory.buildFollowItem(entity);
                    updateIndexMap.put(i, followItem);
                } else {
                    List<String> childIds = followItem.vertexWrapperEntity.childIdList;
                    if (CollectionUtils.INSTANCE.isNotEmpty(childIds)) {
                        // Each match stores an entry keyed by row position in an ArrayMap, so a
                        // row matched by several checks is refreshed once.
                        position = ListUtils.indexOf(childIds, entity.id);
                        if (position >= 0) {
                            String relatedId = childIds.get(position);
                            VertexWrapperEntity relatedEntity =
                                    VertexHelper.loadOrCreateWrapper(org, relatedId, false);
                            VertexHelper.copyWrapperFields(relatedEntity, entity, true, false, false);
                            VertexHelper.saveWrapper(relatedEntity);
                            updateIndexMap.put(i, followItem);
                        }
                        // A second pass over the child ids with ChildIdPredicate. On a hit, the
                        // wrapper stored under entity.id is overwritten and saved, and the row is
                        // queued again under the same key.
                        if (com.annimon.stream.Stream.of(childIds).filter(new ChildIdPredicate(this, entity)).findFirst().isPresent()) {
                            VertexWrapperEntity relatedEntity =
                                    VertexHelper.loadOrCreateWrapper(org, entity.id, false);
                            VertexHelper.copyWrapperFields(relatedEntity, entity, true, false, false);
                            VertexHelper.saveWrapper(relatedEntity);
                            updateIndexMap.put(i, followItem);
                        }
                    }
                    List<String> noteChildIds = followItem.vertexWrapperEntity.noteChildIdList;
                    if (CollectionUtils.INSTANCE.isNotEmpty(noteChildIds)) {
                        position = ListUtils.indexOf(noteChildIds, entity.id);
                        if (position >= 0) {
                            String relatedId = noteChildIds.get(position);
                            VertexWrapperEntity relatedEntity =
                                    VertexHelper.loadOrCreateWrapper(org, relatedId, false);
                            VertexHelper.copyWrapperFields(relatedEntity, entity, true, false, false);
                            VertexHelper.saveWrapper(relatedEntity);
                            updateIndexMap.put(i, followItem);
                        }
                    }
                }
            }
        }
        // VertexUpdatedConsumer receives each position-and-row entry, wrapped in a LazyIterator
        // over the entry set.
        if (CollectionUtils.INSTANCE.isNotEmptyMap(updateIndexMap)) {
            Set set = updateIndexMap.entrySet();
            Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(set);
            com.annimon.stream.function.Consumer consumer = new VertexUpdatedConsumer(this);
            while (iterator.hasNext()) {
                consumer.accept(iterator.next());
            }
        }
    }

    /**
     * Handles a vertex gaining an edge. A null vertex is ignored. Rows that list it as a child
     * have their cached child updated under the row's project mind id. A row for the vertex itself
     * is rebuilt and ends the call, since the vertex is already followed. Otherwise the vertex is
     * added at the top, but only when it has children.
     */
    public final void applyVertexAdded(VertexWrapperEntity entity) {
        if (null != entity) {
            Map<Integer, MainFollowItem> edgeAddedIndexMap = new ArrayMap<>();
            Map<Integer, MainFollowItem> edgeRemovedIndexMap = new ArrayMap<>();
            for (int i = 0; i < followItems.size(); i++) {
                MultiItemEntity multiItemEntity = followItems.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                    if (mainFollowItem.id.equals(entity.id)) {
                        mainFollowItem = FollowItemFactory.buildFollowItem(entity);
                        edgeAddedIndexMap.put(i, mainFollowItem);
                    } else {
                        List<String> childIds = mainFollowItem.vertexWrapperEntity.childIdList;
                        String mindId = VertexHelper.getMindIdForProject(mainFollowItem.vertexWrapperEntity);
                        if (CollectionUtils.INSTANCE.isNotEmpty(childIds)) {
                            int position = ListUtils.indexOf(childIds, entity.id);
                            if (position >= 0) {
                                String childId = childIds.get(position);
                                VertexWrapperEntity childEntity =
                                        VertexHelper.loadOrCreateWrapper(mindId, childId, false);
                                VertexHelper.copyWrapperFields(childEntity, entity, true, false, false);
                                VertexHelper.saveWrapper(childEntity);
                                edgeRemovedIndexMap.put(i, mainFollowItem);
                            }
                        }
                        List<String> noteChildIds = mainFollowItem.vertexWrapperEntity.noteChildIdList;
                        if (CollectionUtils.INSTANCE.isNotEmpty(noteChildIds)) {
                            int position = ListUtils.indexOf(noteChildIds, entity.id);
                            if (position >= 0) {
                                String childId = noteChildIds.get(position);
                                VertexWrapperEntity childEntity =
                                        VertexHelper.loadOrCreateWrapper(mindId, childId, false);
                                VertexHelper.copyWrapperFields(childEntity, entity, true, false, false);
                                VertexHelper.saveWrapper(childEntity);
                                edgeRemovedIndexMap.put(i, mainFollowItem);
                            }
                        }
                    }
                }
            }
            // Rows holding the vertex as a child go to VertexEdgeAddedConsumer. This runs before
            // the early return below, so those rows are refreshed even when the vertex itself is
            // followed.
            if (CollectionUtils.INSTANCE.isNotEmptyMap(edgeRemovedIndexMap)) {
                VertexEdgeAddedConsumer consumer = new VertexEdgeAddedConsumer(this);
                for (Map.Entry<Integer, MainFollowItem> entry : edgeRemovedIndexMap.entrySet()) {
                    consumer.accept(entry);
                }
            }
            if (CollectionUtils.INSTANCE.isNotEmptyMap(edgeAddedIndexMap)) {
                EdgeAddedConsumer consumer = new EdgeAddedConsumer(this);
                for (Map.Entry<Integer, MainFollowItem> entry : edgeAddedIndexMap.entrySet()) {
                    consumer.accept(entry);
                }
                // the vertex is already followed, so it is not inserted again
                return;
            }
            if (CollectionUtils.INSTANCE.isNotEmpty(entity.childIdList)) {
                MainFollowItem mainFollowItem = FollowItemFactory.buildFollowItem(entity);
                LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeAdded: mainFollowItem=" + mainFollowItem);
                followItems.add(0, mainFollowItem);
                // A size of 1 means the list was empty before the insert, so the full refresh path
                // runs and the empty stub is hidden. A longer list gets an insert at 0, a rebind
                // of the row pushed down to 1, and a scroll to the top.
                if (followItems.size() == 1) {
                    ViewHelper.setVisible(refreshLayout, true);
                    refreshFollowList();
                    emptyStub.setVisibility(View.GONE);
                } else {
                    followAdapter.notifyItemInserted(0);
                    followAdapter.notifyItemChanged(1);
                    followList.getLayoutManager().scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Handles a vertex losing an edge, or being deleted. Rows to rebind and rows to drop are
     * collected first and applied after the scan. isFromMind decides, through shouldRemoveItem,
     * whether a followed vertex that is still in the local index is kept.
     */
    public final void applyVertexRemoved(PopupMenuVertexWrapperEntity entity, boolean isFromMind) {
        Map<Integer, MainFollowItem> edgeAddedIndexMap = new ArrayMap<>();
        Map<Integer, MainFollowItem> edgeRemovedIndexMap = new ArrayMap<>();
        // With a parent given, the scan looks for the parent's row. It stamps the child's cached
        // updateTime, drops the child id from the parent row's child and note lists, and removes
        // the row if it has no children left.
        if (null != entity.parentVertexWrapperEntity) {
            for (int i = 0; i < followItems.size(); i++) {
                MultiItemEntity multiItemEntity = followItems.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                    if (mainFollowItem.id.equals(entity.parentVertexWrapperEntity.id)) {
                        List<String> childIds = mainFollowItem.vertexWrapperEntity.childIdList;
                        List<String> noteChildIds = mainFollowItem.vertexWrapperEntity.noteChildIdList;
                        String mindId = VertexHelper.getMindIdForProject(mainFollowItem.vertexWrapperEntity);
                        if (CollectionUtils.INSTANCE.isNotEmpty(childIds)) {
                            int position = ListUtils.indexOf(childIds, entity.vertexWrapperEntity.id);
                            if (position >= 0) {
                                String childId = childIds.get(position);
                                VertexWrapperEntity childEntity =
                                        VertexHelper.loadOrCreateWrapper(mindId, childId, false);
                                childEntity.updateTime = entity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(childEntity);
                                mainFollowItem.vertexWrapperEntity.childIdList.remove(position);
                            }
                            // The row is queued for rebind whenever its child list was non-empty,
                            // even if the removed id was not in it.
                            edgeRemovedIndexMap.put(i, mainFollowItem);
                        }
                        if (CollectionUtils.INSTANCE.isNotEmpty(noteChildIds)) {
                            int position = ListUtils.indexOf(noteChildIds, entity.vertexWrapperEntity.id);
                            if (position >= 0) {
                                String childId = noteChildIds.get(position);
                                VertexWrapperEntity childEntity =
                                        VertexHelper.loadOrCreateWrapper(mindId, childId, false);
                                childEntity.updateTime = entity.vertexWrapperEntity.updateTime;
                                VertexHelper.saveWrapper(childEntity);
                                mainFollowItem.vertexWrapperEntity.noteChildIdList.remove(position);
                            }
                            edgeRemovedIndexMap.put(i, mainFollowItem);
                        }
                        if (CollectionUtils.INSTANCE.isEmpty(mainFollowItem.vertexWrapperEntity.childIdList) &&
                                shouldRemoveItem(mainFollowItem, isFromMind)) {
                            edgeAddedIndexMap.put(i, mainFollowItem);
                        }
                        // The scan stops at the parent's row, so only rows before it that list the
                        // parent as a child get rebound.
                        break;
                    } else {
                        List<String> parentIds = mainFollowItem.vertexWrapperEntity.childIdList;
                        int position = ListUtils.indexOf(parentIds, entity.parentVertexWrapperEntity.id);
                        if (position >= 0) {
                            edgeRemovedIndexMap.put(i, mainFollowItem);
                        }
                    }
                }
            }
        } else {
            // Without a parent, a row for the vertex itself gets the new updateTime and may be
            // dropped. Rows listing it as a child get their cached child wrapper overwritten with
            // the vertex's fields.
            for (int i = 0; i < followItems.size(); i++) {
                MultiItemEntity multiItemEntity = followItems.get(i);
                if (multiItemEntity instanceof MainFollowItem) {
                    MainFollowItem mainFollowItem = (MainFollowItem) multiItemEntity;
                    if (mainFollowItem.id.equals(entity.vertexWrapperEntity.id)) {
                        mainFollowItem.vertexWrapperEntity.updateTime = entity.vertexWrapperEntity.updateTime;
                        if (shouldRemoveItem(mainFollowItem, isFromMind)) {
                            edgeAddedIndexMap.put(i, mainFollowItem);
                        }
                    } else {
                        String nid = VertexHelper.getMindIdForProject(mainFollowItem.vertexWrapperEntity);
                        List<String> childIds = mainFollowItem.vertexWrapperEntity.childIdList;
                        if (CollectionUtils.INSTANCE.isNotEmpty(childIds)) {
                            int position = ListUtils.indexOf(childIds, entity.vertexWrapperEntity.id);
                            if (position >= 0) {
                                String childId = childIds.get(position);
                                VertexWrapperEntity childEntity = VertexHelper.loadOrCreateWrapper(nid, childId, false);
                                VertexHelper.copyWrapperFields(childEntity, entity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(childEntity);
                                edgeRemovedIndexMap.put(i, mainFollowItem);
                            }
                        }
                        List<String> noteChildIds = mainFollowItem.vertexWrapperEntity.noteChildIdList;
                        if (CollectionUtils.INSTANCE.isNotEmpty(noteChildIds)) {
                            int position = ListUtils.indexOf(noteChildIds, entity.vertexWrapperEntity.id);
                            if (position >= 0) {
                                String childId = noteChildIds.get(position);
                                VertexWrapperEntity noteChildEntity =
                                        VertexHelper.loadOrCreateWrapper(nid, childId, false);
                                VertexHelper.copyWrapperFields(noteChildEntity, entity.vertexWrapperEntity, true, false, false);
                                VertexHelper.saveWrapper(noteChildEntity);
                                edgeRemovedIndexMap.put(i, mainFollowItem);
                            }
                        }
                    }
                }
            }
        }
        // Rebinds are applied before removals, while the collected positions still refer to the
        // scanned list.
        if (CollectionUtils.INSTANCE.isNotEmptyMap(edgeRemovedIndexMap)) {
            for (Map.Entry<Integer, MainFollowItem> entry : edgeRemovedIndexMap.entrySet()) {
                Integer index = entry.getKey();
                MainFollowItem mainFollowItem = entry.getValue();
                LogUtils.log(Log.DEBUG, TAG, "handleVertexEdgeRemoved: index=" + index + " mainFollowItem=" + mainFollowItem);
                followAdapter.getData().set(index, mainFollowItem);
                followAdapter.refreshNotifyItemChanged(index.intValue());
            }
        }
        if (CollectionUtils.INSTANCE.isNotEmptyMap(edgeAddedIndexMap)) {
            for (Map.Entry<Integer, MainFollowItem> entry : edgeAddedIndexMap.entrySet()) {
                Integer index = entry.getKey();
                MainFollowItem mainFollowItem = entry.getValue();
                LogUtils.log(Log.VERBOSE, TAG, "handleVertexEdgeRemoved: index=" + index + " mainFollowItem=" + mainFollowItem);
                followItems.remove(index);
                followAdapter.remove(index);
                if (CollectionUtils.INSTANCE.isEmpty(followItems)) {
                    ViewHelper.setVisible(refreshLayout, false);
                    showEmptyView();
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        CommandPoller.getInstance().flush();
    }

    /**
     * Returns false only when the change came from the mind and the row's vertex is still in the
     * local index. For example, isFromMind=true with the vertex indexed keeps the row;
     * isFromMind=false drops it whatever the index holds.
     */
    public final boolean shouldRemoveItem(MainFollowItem mainFollowItem, boolean isFromMind) {
        return !isFromMind || !VertexHelper.isInLocalIndex(mainFollowItem.vertexWrapperEntity);
    }

    /**
     * Linear search returning the position of the first MainFollowItem with this id. Non-row items
     * are skipped, and an empty or null list or a blank id gives -1.
     */
    public final int indexOfFollowItem(List<MultiItemEntity> list, String id) {
        int index = -1;
        if (CollectionUtils.INSTANCE.isNotEmpty(list) && !StringUtils.isBlank(id)) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity entity = list.get(i);
                if (entity instanceof MainFollowItem && id.equals(((MainFollowItem) entity).id)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Empties the input first, so the text watcher sees a blank query, and then toggles the soft
     * keyboard through KeyboardUtils.
     */
    public final void resetSearchInput() {
        clearSearchText();
        KeyboardUtils.toggleKeyboard(this);
    }

    /**
     * Posts an add-edge request on the default EventBus. The VertexTargetInfo carries, as JSON,
     * this screen's tag, the org, the parent id and name, and the child id, so a reply can be
     * matched back to this screen.
     */
    public final void postVertexEdgeAdd(String parentId, String parentName, String childId) {
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        VertexEdgeAddWrapperEntity entity = new VertexEdgeAddWrapperEntity(
                "tag_vertex_follow_display_activity",
                org, parentId, parentName, childId);
        event.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the edge only when ChildValidityChecker accepts the child for these parents. The first
     * parent id becomes the edge parent, so a valid check needs a non-empty list. A rejected child
     * gets a warning toast instead, and the result is returned to the caller.
     */
    public final boolean checkAndPostChild(List<String> parentIds, String parentName, VertexWrapperEntity childEntity) {
        boolean isValid = ChildValidityChecker.isChildrenValid(org, parentIds, childEntity);
        if (isValid) {
            postVertexEdgeAdd(parentIds.get(0), parentName, childEntity.id);
        } else {
            String tip = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, tip);
        }
        return isValid;
    }

    /**
     * The original keyword decides whether the panel is shown; the processed keyword is only
     * logged.
     */
    @Override
    public void onFuzzyFindAddressBookSuccess(String originalKeyword, String processedKeyword,
                                              List<AddressBookSearchResultItem> items) {
        LogUtils.log(Log.INFO, TAG,
                "onFuzzyFindAddressBookSuccess: list=" + items + " keyword=" + processedKeyword + " originalKeyword=" + originalKeyword);
        showSearchResult(originalKeyword, items);
    }

    /**
     * A failed lookup is only logged, and whatever results are on screen stay.
     */
    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG,
                "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
    }

    /**
     * Pushes through addressBookDebouncer a step that calls showSearchResult(null, null). That
     * empties the address-book results and hides the panel, because the keyword is blank.
     */
    public final void queueAddressBookResult(String originalKeyword, String processedKeyword, List<AddressBookSearchResultItem> items) {
        addressBookDebouncer.subject.onNext(new Step<Void>() {

            @Override
            public void execute() {
                showSearchResult(null, null);
            }
        });
    }

    /**
     * The result panel switches at once, while the mask fades over 300 ms. Fade-in from 0 to 0.25
     * runs only when the mask is GONE, and fade-out runs only when it is VISIBLE, so repeated
     * calls do not restart an animation.
     */
    public final void setSearchResultVisible(boolean visible) {
        ViewHelper.setVisible(searchResultContainer, visible);
        if (visible) {
            if (searchResultMask.getVisibility() == View.GONE) {
                searchResultMask.setVisibility(View.VISIBLE);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 0.25F);
                valueAnimator.addListener(new FadeInListener(this, null));
                valueAnimator.addUpdateListener(new AlphaUpdateListener(this));
                valueAnimator.setDuration(300L);
                valueAnimator.start();
            }
        } else {
            if (searchResultMask.getVisibility() == View.VISIBLE) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.25F, 0.0F);
                valueAnimator.addListener(new HideOnEndListener(this, null));
                valueAnimator.addUpdateListener(new AlphaFadeListener(this));
                valueAnimator.setDuration(300L);
                valueAnimator.start();
            }
        }
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> entities) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + entities);
        handleVertexSearchResult(entities);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG,
                "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * The stub is inflated on first use and shown again afterwards. The icon's top margin is a
     * third of the screen height after subtracting common_size_44, with integer division. For
     * example, 2400 px minus 132 px gives 2268, and 2268 / 3 = 756 px.
     */
    public final void showEmptyView() {
        if (!isEmptyViewInflated) {
            isEmptyViewInflated = true;
            emptyView = emptyStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyLayout = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        int bottomMargin = (int) (getResources().getDisplayMetrics().heightPixels -
                ResourceUtils.getDimension(R.dimen.common_size_44)) / 3;
        ViewHelper.setTopMargin(emptyIcon, bottomMargin);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty_list);
        Button retryBtn = emptyView.findViewById(R.id.btn_empty_list);
        retryBtn.setTypeface(Typeface.DEFAULT_BOLD);

        int emptyTextResId = R.string.common_no_data_yet;
        int emptyIconResId = R.drawable.logo;
        emptyLayout.setBackgroundResource(R.color.common_color_layer_gray);
        emptyIcon.setImageResource(emptyIconResId);
        // Tints the icon, text and button with common_color_fill_02 and sets the "no data yet"
        // text through StringHelper. The button gets a bold face just above.
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, emptyIcon, emptyText, emptyTextResId, retryBtn, false);
    }

    /**
     * A non-empty list becomes the adapter's data, is copied into cachedFollowItems and expanded,
     * and the empty stub is hidden. An empty or null list shows the empty view and leaves the
     * adapter's current data as it was.
     */
    public final void refreshFollowList() {
        List<MultiItemEntity> followItems = this.followItems;
        boolean hasFollowItems = CollectionUtils.INSTANCE.isNotEmpty(followItems);
        if (hasFollowItems) {
            cachedFollowItems.clear();
            cachedFollowItems.addAll(followItems);
            followAdapter.setNewData(followItems);
            followAdapter.expandAll();
        }
        if (hasFollowItems) {
            emptyStub.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
    }

    /**
     * Runs only with the keyboard up and a pending position. The scroll is posted so it runs after
     * the current layout pass, and the pending value is reset to -1 so each request scrolls once.
     */
    public final void scrollToPendingPosition() {
        if (isKeyboardVisible && scrollPosition >= 0) {
            int position = scrollPosition;
            followList.post(new ScrollToPositionRunnable(this, position));
            scrollPosition = -1;
        }
    }

    /**
     * Input starting with DOT triggers no search. Blank text after stripPercent clears the
     * results. global is tested on the trimmed text.
     */
    public final void handleSearchInput(String result) {
        String trimmed = result.trim();
        if (!trimmed.startsWith(VertexSpanBuilder.DOT)) {
            String queryText = null;
            queryText = VertexHelper.stripPercent(trimmed);
            if (StringUtils.isBlank(queryText)) {
                queueVertexSearchResult(null);
            } else {
                boolean global = trimmed.startsWith(VertexSpanBuilder.PERCENT);
                // The vertex fetch is pushed through the debouncer with the stripped query, the
                // global flag and the trimmed original text.
                vertexSearchDebouncer.subject.onNext(new FetchVertexTask(this, queryText, global, trimmed));
            }
        }
    }

    /**
     * Pushes, through the same debouncer as the fetches, a step that empties the keyword strip via
     * handleVertexSearchResult(null).
     */
    public final void queueVertexSearchResult(List<PureVertexEntity> entities) {
        vertexSearchDebouncer.subject.onNext(new Step<Void>() {

            @Override
            public void execute() {
                handleVertexSearchResult(null);
            }
        });
    }

    /**
     * The keyword strip is filled only for non-empty results. For empty results it is hidden, and
     * its bottom margin drops to 0. The follow list's bottom padding switches between
     * common_size_154 and common_size_114 to match the taller or shorter panel, and the list is
     * nudged up by common_size_40 when the results strip appears.
     */
    public final void handleVertexSearchResult(List<PureVertexEntity> entities) {
        LogUtils.log(Log.VERBOSE, TAG, "handleFuzzyFindVertexSuccess: list=" + entities);
        keywordSearchResults.clear();
        if (CollectionUtils.INSTANCE.isNotEmpty(entities)) {
            keywordSearchResults.addAll(entities);
            // The adapter gets the new list only when there are results; on empty input only the
            // backing list is cleared before the strip is hidden.
            keywordSearchAdapter.replaceEntities(keywordSearchResults);
        }
        boolean hasKeywordResults = CollectionUtils.INSTANCE.isNotEmpty(keywordSearchResults);
        // Visibility is read before it is changed, so the list is nudged up only when the strip
        // goes from hidden to shown, not on every refresh.
        boolean wasShown = keywordSearchResultContainer.getVisibility() == View.VISIBLE;
        ViewHelper.setVisible(keywordSearchResultContainer, hasKeywordResults);
        int keywordResultsMargin = (int) ResourceUtils.getDimension(hasKeywordResults ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, keywordResultsMargin);
        int extraBottomPadding = (int) ResourceUtils.getDimension(hasKeywordResults ? R.dimen.common_size_154 : R.dimen.common_size_114);
        setListBottomPadding(extraBottomPadding);
        int scrollOffset = (int) ResourceUtils.getDimension(R.dimen.common_size_40);
        if (hasKeywordResults && !wasShown) {
            followList.smoothScrollBy(0, scrollOffset);
        }
        // Re-anchors the divider now that keywordSearchResults may have changed.
        updateBottomLayout();
    }

    /**
     * While an edit target is set the search icon is hidden and the input starts common_size_16
     * from the parent edge; otherwise it starts at common_size_42, to the side of the icon.
     */
    public final void updateSearchEditState() {
        ViewHelper.setVisible(searchIcon, !hasEditTarget);
        int inputOffset = (int) ResourceUtils.getDimension(hasEditTarget ? R.dimen.common_size_16 : R.dimen.common_size_42);
        ViewHelper.alignToParent(searchEditText, 1, inputOffset);
    }

    public final void clearSearchText() {
        searchEditText.setText("");
    }

    /**
     * Moves the top divider's bottom anchor. With keyword results it sits on the top of the
     * keyword strip with no gap; without them it sits on the top of the input container, 12 units
     * above. The ConstraintSet is cloned from the panel, changed and applied back.
     */
    public final void updateBottomLayout() {
        boolean hasKeywordResults = CollectionUtils.INSTANCE.isNotEmpty(keywordSearchResults);
        boolean hasMainResults = CollectionUtils.INSTANCE.isNotEmpty(searchResultItems);
        int margin = (int) ResourceUtils.getDimension(hasKeywordResults ? R.dimen.common_size_0 : R.dimen.common_size_12);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int dividerId = horizontalDivider.getId();
        int anchorId = hasKeywordResults ? keywordSearchResultContainer.getId() : searchInputContainer.getId();
        int ANCHOR_BOTTOM = ConstraintSet.BOTTOM;
        int ANCHOR_TOP = ConstraintSet.TOP;
        constraintSet.clear(dividerId, ANCHOR_BOTTOM);
        constraintSet.connect(dividerId, ANCHOR_BOTTOM, anchorId, ANCHOR_TOP, margin);
        constraintSet.applyTo(bottomEditContainer);
    }

    public final void showSearchResult(String originalKeyword, List items) {
        // The title and the empty message both depend on isProject, reading "member" for a project
        // org and "friend" otherwise.
        String title = ResourceUtils.getString(isProject ? R.string.member : R.string.friend);
        searchResultTitle.setText(title);
        searchResultItems.clear();
        boolean hasResults = CollectionUtils.INSTANCE.isNotEmpty(items);
        if (hasResults) {
            ((IndexProcessor) indexProcessor).sortAndIndex(items);
            searchResultItems.addAll(items);
            searchResultAdapter.setNewData(items);
            searchResultAdapter.expandAll();
        } else {
            String empty = ResourceUtils.getString(isProject ? R.string.member_search_result_empty : R.string.friend_search_result_empty);
            searchResultEmptyText.setText(empty);
        }
        ViewHelper.setVisible(searchResultList, hasResults);
        ViewHelper.setVisible(searchResultEmptyText, !hasResults);
        // The panel appears only with results and a non-blank original keyword, so the
        // null-keyword call from queueAddressBookResult always hides it.
        boolean shouldShow = CollectionUtils.INSTANCE.hasItems(searchResultItems) && StringUtils.isNotBlank(originalKeyword);
        setSearchResultVisible(shouldShow);
    }

    public final void insertSymbol(String symbol, String defaultText, boolean removeLast) {
        // Hands the symbol and fallback text to KeywordSplitter to insert at the input's
        // selection, with its last flag fixed to false.
        KeywordSplitter.insertAtSelection(searchEditText, symbol, defaultText, false);
    }

    /**
     * Converts raw loaded vertices into row items and replaces followItems with that new list
     * before refreshing the screen, so earlier in-place edits to the old list no longer apply.
     */
    public final void setFollowItems(List entities) {
        List<MultiItemEntity> followItems =
                FollowItemFactory.buildFollowItems(entities, false);
        this.followItems = followItems;
        refreshFollowList();
    }

    public final void markSkipNextReset() {
        // Consumed, and reset, by the next keyboard-hide branch in the onResume listener.
        skipNextReset = true;
    }

    /**
     * Reads the four size values for the current fontSpecKey. Callers copy them into followAdapter
     * themselves and rebind it.
     */
    public final void loadTextSizes() {
        titleTextSize = VertexFontSpec.getTextSizeSet1(fontSpecKey);
        descTextSize = VertexFontSpec.getTextSizeSet2(fontSpecKey);
        descMaxLines = VertexFontSpec.getTextSizeSet3(fontSpecKey);
        descLineSpacing = VertexFontSpec.getTextSizeSet4(fontSpecKey);
    }
}
