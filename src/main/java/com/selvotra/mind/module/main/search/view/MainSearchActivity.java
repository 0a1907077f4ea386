/*
 * Runs a search screen with two inputs. The top keyword field feeds three fuzzy lookups (edges,
 * address book, projects) whose answers are merged into one grouped list. The bottom input
 * searches vertex names and submits new vertices to a chain. Text watchers and editor listeners
 * call searchKeyword or handleSearchInputTextChanged, which push Step objects into 400 ms
 * Debouncer subjects that call the presenter's model. Results come back through the
 * MainSearchContract.View methods into per-source lists and done flags. EventBus events, filtered
 * by the tag from getEditTag, and a keyboard listener registered in onResume drive the bottom edit
 * container, the overlay mask and pending scroll positions.
 */
package com.selvotra.mind.module.main.search.view;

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
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultGroupItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultPlaceholderItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;
import com.selvotra.mind.module.main.search.contract.MainSearchContract;
import com.selvotra.mind.module.main.search.model.MainSearchModel;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils.CollectionUtils;
import app.util.json.JsonUtils;
import com.annimon.stream.IntStream;
import app.util.text.StringHelper;
import app.index.processor.IndexResult;
import app.index.processor.IndexProcessor;
import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;
import app.vertex.cache.VertexHelper;
import app.font.settings.VertexFontSpec;
import app.cache.disk.CacheManager;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util2.StatusBarUtils;
import app.util2.KeyboardUtils;
import app.mind.text.compose.VertexSpanBuilder;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.VertexNameUtils;
import search.presenter.callback.AddressBookSearchObserver;
import search.presenter.callback.EdgeSearchObserver;
import search.presenter.callback.ProjectSearchObserver;
import main.search.listener.ClearAndRefreshClickListener;
import main.search.listener.ClearInputClickListener;
import main.search.listener.FinishClickListener;
import main.search.listener.HideKeyboardClickListener;
import main.search.listener.KeywordTextWatcher;
import main.search.listener.ListLayoutChangeListener;
import main.search.listener.ResultScrollListener;
import main.search.listener.ScrollToPositionRunnable;
import main.search.listener.SearchBarAlphaUpdater;
import main.search.listener.SearchBarHideListener;
import main.search.listener.SearchCancelClickListener;
import main.search.listener.SearchCloseClickListener;
import main.search.listener.SearchEditorActionListener;
import main.search.listener.SearchHighlightClickListener;
import main.search.listener.SearchHistoryClickListener;
import main.search.listener.SearchInputTextWatcher;
import main.search.listener.SearchKeywordClickListener;
import main.search.listener.SearchLoadMoreListener;
import main.search.listener.SearchOverlayAlphaUpdater;
import main.search.listener.SearchRecommendClickListener;
import main.search.listener.SearchRefreshListener;
import main.search.listener.SearchVertexClickListener;
import main.search.listener.ShowMaskAnimatorListener;
import main.search.listener.VertexEditorActionListener;
import main.search.listener.VertexSearchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is kept in public fields so that the listener classes, which are all given this
 * activity in their constructors, can read and change it.
 */
@Route(path = "/main/search")
public class MainSearchActivity extends BaseActivity<MainSearchPresenter, MainSearchModel> implements MainSearchContract.View {

    public static final String logTag = MainSearchActivity.class.getSimpleName();

    public AwesomeEditText keywordEditText;

    public TextView toolbarRightTitle;
    public RecyclerView resultRecyclerView;

    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * Set once emptyViewStub has been inflated; a ViewStub can be inflated only once, so later
     * showEmptyView calls make emptyView visible instead.
     */
    public boolean emptyViewInflated;

    public MainSearchResultItemAdapter mainResultAdapter;
    public HomeSearchResultItemAdapter homeResultAdapter;
    public SmartRefreshLayout resultRefreshLayout;

    public ConstraintLayout bottomEditContainer;
    public View bottomEditDragIndicator;
    public View bottomDivider;
    public ConstraintLayout inputContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordInput;
    public TextView inputCancelText;
    public ImageView favoriteSendIcon;
    public ConstraintLayout symbolKeyboardBar;
    public ImageView symbolDotIcon;
    public ImageView symbolDollarIcon;
    public ImageView symbolAtIcon;
    public ImageView symbolPercentIcon;
    public ImageView symbolSingleQuoteIcon;
    public ImageView keyboardHideIcon;
    public TextView editCancelText;

    /**
     * Set true when the keyboard appears while resumed, and set to the validation result by
     * handleAddVertex; clearKeywordFocusState drops the selected vertex only while this is true.
     */
    public boolean hasPendingVertex;

    public ConstraintLayout searchResultContainer;
    public AwesomeAlignTextView searchResultTitle;
    public TextView searchResultEmptyTextView;
    public RecyclerView searchResultList;
    public View searchResultMaskView;
    public ImageView closeIcon;

    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;

    /**
     * Latest answer of each lookup; each list is cleared and refilled by its own on...Result
     * method and read together by refreshResultList.
     */
    public List<EvtaTiaSearchResultItem> edgeDataList = new ArrayList<>();
    public List<AddressBookSearchResultItem> addressBookDataList = new ArrayList<>();
    public List<ProjectSearchResultItem> projectDataList = new ArrayList<>();
    public String lastKeyword;
    /**
     * Each flag is set false when searchKeyword's step fires that lookup and true when its success
     * or failure arrives; refreshResultList does nothing until all three are true.
     */
    public boolean edgeFindDone;
    public boolean addressBookFindDone;
    public boolean projectFindDone;
    /**
     * Each Debouncer is built in initView with a 400 millisecond window; callers push Step objects
     * into its subject rather than running the work at once.
     */
    public Debouncer edgeFindSubject;
    public Debouncer vertexFindSubject;

    public boolean isDeleteHistory;

    /**
     * Declared as IndexResult but assigned an IndexProcessor in initView, which
     * showAddressBookResults casts back to call sortAndIndex.
     */
    public IndexResult addressBookCache;

    /**
     * Font spec key, loaded in initView and replaced by font spec events; the four ints below are
     * derived from it by refreshFontMetrics and copied into mainResultAdapter.
     */
    public String fontScheme;
    public int itemTitleLines;
    public int spanCount;
    public int spaceBetween;
    public int itemMinWidth;

    /**
     * Backing list given to mainResultAdapter's constructor; refreshResultList replaces the
     * adapter data through setNewData rather than editing this list.
     */
    public ArrayList<MultiItemEntity> resultDataList = new ArrayList<>();
    /**
     * -1 means no scroll is pending; scrollToPendingPosition consumes a value of 0 or more only
     * while the keyboard is visible and then resets it to -1.
     */
    public int targetScrollPosition = -1;

    public boolean isKeyboardVisible;

    public String currentKeyword;

    /**
     * Address book hits shown in the overlay list; showAddressBookResults shows the mask only when
     * this is non-empty.
     */
    public List<MultiItemEntity> homeItems = new ArrayList<>();

    /**
     * True between onResume and onPause; the keyboard listener and event type 69793 open the
     * bottom edit container only while it is true.
     */
    public boolean isResumed;

    public boolean isVertexPicked;

    public KeywordSearchResultItemAdapter keywordResultAdapter;
    /**
     * Vertex name matches for the bottom input; when non-empty, the horizontal result row is shown
     * and updateBottomEditConstraints anchors the divider to that row.
     */
    public List<PureVertexEntity> keywordList = new ArrayList<>();
    public String currentInputContent;
    /**
     * Vertex the bottom input adds to, set by event type 69793 and cleared by
     * clearKeywordFocusState; its group key is passed to vertexInputHelper, homeResultAdapter and
     * every posted add event.
     */
    public VertexWrapperEntity currentVertexWrapper;

    public SingleQuoteFixer vertexInputHelper;

    public boolean isAddressBookPicked;

    /**
     * True while a vertex is selected; it hides the search icon and makes the keyboard listener
     * show the bottom edit container instead of focusing the top field.
     */
    public boolean hasVertexEntity;

    /**
     * One-shot flag set by popup menu event 73729; the next clearKeywordFocusState keeps the
     * selected vertex and then resets this flag.
     */
    public boolean isFocusSuppressed;

    public Debouncer addressBookFindSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before any views are created, so it comes ahead of super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // A null result from the cache falls back to the medium spec, so refreshFontMetrics always
        // gets a non-null key.
        fontScheme = CacheManager.getInstance().loadVertexFontSpec();
        if (fontScheme == null) {
            fontScheme = "vertex_font_spec_medium";
        }
        edgeFindSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        vertexFindSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookFindSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookCache = new IndexProcessor();
        // This extra defaults to false; it selects which tag getEditTag returns and is copied into
        // mainResultAdapter.
        isDeleteHistory = getIntent().getBooleanExtra("data_is_delete_history", false);
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");

        keywordEditText = findViewById(R.id.et_search_keyword);
        // Focus starts in the top keyword field; its watcher, editor action and click listeners
        // below all act on this activity.
        keywordEditText.requestFocus();

        keywordEditText.addTextChangedListener(new KeywordTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        keywordEditText.setOnClickListener(new ClearAndRefreshClickListener(this));

        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        toolbarRightTitle.setOnClickListener(new FinishClickListener(this));
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        resultRefreshLayout = findViewById(R.id.main_search_result_list_refresh);
        // Pull-to-refresh is switched off, while the load-more listener stays attached; both
        // listeners are shared singletons.
        StringHelper.configureRefreshLayout(resultRefreshLayout, true, true, false, false)
                .setEnableRefresh(false)
                .setOnRefreshListener(SearchRefreshListener.INSTANCE)
                .setOnLoadMoreListener(SearchLoadMoreListener.INSTANCE);

        resultRecyclerView = findViewById(R.id.main_search_result_list);
        // The same pixel value becomes the layout manager's bottomOffset below, so padding and
        // smooth scrolling agree on the space kept free at the bottom.
        int paddingBottom = (int) ResourceUtils.getDimension(R.dimen.common_size_84);
        setMainListBottomPadding(paddingBottom);
        // With clipping off, items scroll through the bottom padding area instead of being cut at
        // its edge.
        resultRecyclerView.setClipToPadding(false);
        resultRecyclerView.setVerticalScrollBarEnabled(false);
        resultRecyclerView.addOnScrollListener(new ResultScrollListener(this));
        resultRecyclerView.addOnLayoutChangeListener(new ListLayoutChangeListener(this));

        mainResultAdapter = new MainSearchResultItemAdapter<>(resultDataList);
        // refreshFontMetrics reads fontScheme set in initView, and must run before its four
        // results are copied into the adapter.
        refreshFontMetrics();
        mainResultAdapter.itemTitleLines = itemTitleLines;
        mainResultAdapter.spanCount = spanCount;
        mainResultAdapter.spaceBetween = spaceBetween;
        mainResultAdapter.itemMinWidth = itemMinWidth;
        // The adapter receives the same tag this activity uses to filter events, so events it
        // posts can be matched here.
        mainResultAdapter.tag = getEditTag();
        mainResultAdapter.isDeleteHistory = isDeleteHistory;
        SmoothScrollLayoutManager smoothManager = new SmoothScrollLayoutManager(this);
        smoothManager.scrollMode = 2;
        smoothManager.bottomOffset = paddingBottom;
        smoothManager.scrollOffset = (int) ResourceUtils.getDimension(R.dimen.common_size_32);
        resultRecyclerView.setLayoutManager(smoothManager);
        mainResultAdapter.bindToRecyclerView(resultRecyclerView);
        mainResultAdapter.expandAll();

        emptyViewStub = findViewById(R.id.view_stub_empty_main_search_result_list);

        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        bottomDivider = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        bottomEditDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        // Drag indicator, cancel text, favourite icon, symbol bar and edit cancel start hidden;
        // the symbol bar is later toggled by the keyboard listener.
        ViewHelper.setVisible(bottomEditDragIndicator, false);
        inputContainer = findViewById(R.id.et_keyword_container);
        int horizontalMargin = (int) ResourceUtils.getDimension(R.dimen.common_size_16);
        ViewHelper.alignToParent(inputContainer, 2, horizontalMargin);
        searchIcon = findViewById(R.id.iv_search);
        keywordInput = findViewById(R.id.et_keyword);
        keywordInput.setHint(R.string.hints_input_vertex);
        // An unlimited line count together with horizontal scrolling switched off lets long input
        // wrap onto as many lines as needed.
        keywordInput.setMaxLines(Integer.MAX_VALUE);
        keywordInput.setHorizontallyScrolling(false);

        // Edits here reach handleSearchInputTextChanged through the watcher, separate from the top
        // field's search.
        keywordInput.addTextChangedListener(new SearchInputTextWatcher(this));
        keywordInput.setOnEditorActionListener(new VertexEditorActionListener(this));
        inputCancelText = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(inputCancelText, false);
        inputCancelText.setOnClickListener(new ClearInputClickListener(this));
        favoriteSendIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(favoriteSendIcon, false);
        symbolKeyboardBar = findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(symbolKeyboardBar, false);
        symbolDotIcon = findViewById(R.id.dot_symbol_input);
        symbolDotIcon.setOnClickListener(new SearchKeywordClickListener(this));

        symbolDollarIcon = findViewById(R.id.dollar_symbol_input);
        symbolDollarIcon.setOnClickListener(new SearchVertexClickListener(this));
        symbolAtIcon = findViewById(R.id.at_symbol_input);
        symbolAtIcon.setOnClickListener(new SearchHistoryClickListener(this));
        symbolPercentIcon = findViewById(R.id.percent_symbol_input);
        symbolPercentIcon.setOnClickListener(new SearchRecommendClickListener(this));
        symbolSingleQuoteIcon = findViewById(R.id.single_quote_symbol_input);
        symbolSingleQuoteIcon.setOnClickListener(new SearchHighlightClickListener(this));
        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new HideKeyboardClickListener(this));
        editCancelText = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancelText, false);
        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyTextView = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // The overlay list is backed by homeItems, which showAddressBookResults fills.
        homeResultAdapter = new HomeSearchResultItemAdapter<>(homeItems);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(homeResultAdapter);
        homeResultAdapter.expandAll();
        searchResultMaskView = findViewById(R.id.search_result_mask_view);
        searchResultMaskView.setOnClickListener(new SearchCancelClickListener(this));
        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new SearchCloseClickListener(this));

        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // Vertex name matches scroll horizontally in one row above the bottom input.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        keywordResultAdapter = new KeywordSearchResultItemAdapter(this, keywordList);
        keywordResultAdapter.label = getEditTag();
        keywordSearchResultList.setAdapter(keywordResultAdapter);
        // The helper starts with no name prefix; event type 69793 sets namePrefix once a vertex is
        // chosen.
        vertexInputHelper = new SingleQuoteFixer(null, keywordInput);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initObservers() {
    }

    // Dispatches bus events by target code, then by type code.
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        int target = event.target;
        if (target == CommonEvent.TARGET_COMMON) {
            int type = event.type;
            if (type == CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE) {
                // Each refresh branch below ends in searchWithCurrentText, so the grouped list
                // reflects the change.
                refreshOnVertexChange();
            } else if (type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                hideKeyboardAndClearFocus();
            }
        } else if (target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            int type = event.type;
            if (type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION) {
                refreshOnDictChange();
            } else if (type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION) {
                refreshOnDictRemove();
            }
        } else if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = event.type;
            if (type == VertexEvent.TYPE_VERTEX_UPDATED) {
                refreshOnVertexUpdate();
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_REMOVED) {
                refreshOnDelete();
            } else if (type == VertexEvent.TYPE_VERTEX_DELETED) {
                refreshOnKeyboardEvent();
            } else if (type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // Reply to the id request posted by handleAddVertex; only a reply carrying this
                // screen's tag retries the add with currentKeyword.
                if (event.data.equals(getEditTag())) {
                    handleAddVertex(currentKeyword);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                // A picked vertex name replaces the text after the last dot. For input "ab.cd" the
                // dot is at index 2, so prefix is "ab." and remainder is "cd"; with no dot the
                // whole text goes in with a null prefix.
                KeywordSearchResultWrapperEntity wrapper = JsonUtils.parseObject(event.data, KeywordSearchResultWrapperEntity.class);
                if (wrapper.tag.equals(getEditTag())) {
                    isVertexPicked = true;
                    String vertexName = wrapper.pureVertexEntity.name;
                    String currentText = keywordInput.getText().toString();
                    int dotIndex = currentText.lastIndexOf('.');
                    if (dotIndex >= 0) {
                        String prefix = currentText.substring(0, dotIndex + 1);
                        String remainder = currentText.substring(dotIndex + 1);
                        keywordInput.setText(VertexNameUtils.joinPath(remainder, prefix, vertexName));
                    } else {
                        keywordInput.setText(VertexNameUtils.joinPath(currentText, null, vertexName));
                    }
                }
            } else if (type == 69793) {
                // Selects the vertex to append to; the tag check drops requests aimed at other
                // screens.
                VertexEdgeAppendRequestEntity eventData = JsonUtils.parseObject(event.data, VertexEdgeAppendRequestEntity.class);
                if (getEditTag().equals(eventData.tag)) {
                    currentVertexWrapper = eventData.vertexWrapperEntity;
                    hasVertexEntity = true;
                    String prefix = VertexHelper.resolveGroupKey(currentVertexWrapper);
                    vertexInputHelper.namePrefix = prefix;
                    homeResultAdapter.orgId = prefix;
                    // The keyboard listener reacts only to visibility changes, so when the
                    // keyboard is already up and the page resumed, this branch opens the bottom
                    // container and focuses the input itself.
                    KeyboardUtils.showKeyboard(keywordInput);
                    if (isKeyboardVisible && isResumed) {
                        hasPendingVertex = true;
                        if (bottomEditContainer.getVisibility() != View.VISIBLE) {
                            showBottomEditContainer();
                        }
                        keywordInput.requestFocus();
                    }
                    refreshKeywordIconAndPadding();
                    // A new position is stored and scrollToPendingPosition runs it now if the
                    // keyboard is visible, otherwise it waits for the keyboard listener.
                    if (targetScrollPosition != eventData.position) {
                        targetScrollPosition = eventData.position;
                        scrollToPendingPosition();
                    }
                }
            } else if (type == 69826) {
                onKeywordCommitted();
            } else if (type == 69842) {
                onKeywordCleared();
            }
        } else if (target == VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY) {
            int type = event.type;
            if (type == VertexEvent.TYPE_VERTEX_EDGE_ADDED) {
                refreshOnVertexDelete();
            } else if (type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
                refreshOnListChange();
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String data = event.data;
                // Only a different scheme recomputes the metrics and pushes them into the adapter.
                if (!data.equals(this.fontScheme)) {
                    this.fontScheme = data;
                    refreshFontMetrics();
                    mainResultAdapter.itemTitleLines = itemTitleLines;
                    mainResultAdapter.spanCount = spanCount;
                    mainResultAdapter.spaceBetween = spaceBetween;
                    mainResultAdapter.itemMinWidth = itemMinWidth;
                }
            }
        } else if (target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            if (event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                exitPage();
            }
        } else if (target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            if (event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE) {
                refreshOnEdgeUpdate();
            }
        } else if (target == HomeEvent.TARGET_HOME_COMMON) {
            if (event.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String eventData = event.data;
                // The picked contact replaces the text after the last AT_SIGN: if AT_SIGN sits at
                // index 3, characters 0 to 3 are kept and item.name is appended; text without it
                // is left unchanged.
                isAddressBookPicked = true;
                AddressBookSearchResultItem item = JsonUtils.parseObject(eventData, AddressBookSearchResultItem.class);
                animateResultMask(false);
                String currentText = keywordInput.getText().toString();
                int atIndex = currentText.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (atIndex >= 0) {
                    String prefix = currentText.substring(0, atIndex + 1);
                    keywordInput.setText(new StringBuilder(prefix).append(item.name).toString());
                }
            }
        } else if (target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON && event.type == 73729) {
            // Lets the next clearKeywordFocusState keep the selected vertex.
            suppressFocusClear();
        }
    }

    public final void exitPage() {
        finish();
    }

    /**
     * Each refreshOn method reruns the search with the top field's trimmed text; they differ only
     * in which event calls them.
     */
    public final void refreshOnEdgeUpdate() {
        searchWithCurrentText();
    }

    public final void onKeywordCommitted() {
    }

    public final void refreshOnVertexChange() {
        searchWithCurrentText();
    }

    public final void onKeywordCleared() {
    }

    public final void refreshOnVertexUpdate() {
        searchWithCurrentText();
    }

    public final void refreshOnDelete() {
        searchWithCurrentText();
    }

    public final void refreshOnVertexDelete() {
        searchWithCurrentText();
    }

    public final void refreshOnListChange() {
        searchWithCurrentText();
    }

    public final void refreshOnKeyboardEvent() {
        searchWithCurrentText();
    }

    public final void refreshOnDictChange() {
        searchWithCurrentText();
    }

    public final void refreshOnDictRemove() {
        searchWithCurrentText();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that keyboard changes arriving while paused take the hide branch of the
        // listener.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The listener acts only when the reported visibility differs from isKeyboardVisible, so
        // repeated reports of the same state change nothing.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (isKeyboardVisible != isVisible) {
                    isKeyboardVisible = isVisible;
                    // A position stored while the keyboard was hidden is run here, since
                    // scrollToPendingPosition does nothing until isKeyboardVisible is true.
                    scrollToPendingPosition();
                    ViewHelper.setVisible(symbolKeyboardBar, isKeyboardVisible);
                    // The input container sits higher above the symbol bar while the keyboard
                    // shows, and the divider anchor is recomputed to match.
                    int bottomMargin = (int) ResourceUtils.getDimension(isKeyboardVisible ? R.dimen.common_size_52 : R.dimen.common_size_16);
                    ViewHelper.setBottomMargin(inputContainer, bottomMargin);
                    updateBottomEditConstraints();
                    if (isKeyboardVisible && isResumed) {
                        // With a selected vertex the bottom container slides in and takes focus;
                        // otherwise focus goes back to the top keyword field.
                        hasPendingVertex = true;
                        if (hasVertexEntity) {
                            showBottomEditContainer();
                            keywordInput.requestFocus();
                        } else {
                            keywordEditText.requestFocus();
                        }
                    } else {
                        // Hiding the keyboard, or any change while paused, closes the bottom
                        // container and may drop the selected vertex.
                        hideBottomEditContainer();
                        clearKeywordFocusState();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showAddressBookResults(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list) {
        // The keyword argument appears only in the log; the overlay is filled using
        // originalKeyword.
        LogUtils.log(Log.INFO, logTag,
                StringHelper.concatToBuilder("onFuzzyFindEditAddressBookSuccess: list=", list, " keyword=", keyword, " originalKeyword=")
                        .append(originalKeyword).toString());
        showAddressBookResults(originalKeyword, list);
    }

    @Override
    public void showMessage(String errorMsg) {
        // Failure of the overlay address book lookup is only logged, so the overlay keeps its
        // current content.
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concat("onFuzzyFindEditAddressBookFailure: errorMsg=", errorMsg));
    }

    @Override
    public void showAddressBookList(List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, logTag, StringHelper.concatList("onFuzzyFindAddressBookSuccess: list=", list));
        // Feeds the address book group of the main list.
        onAddressBookResult(list);
    }

    @Override
    public void showTitle(String errorMsg) {
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concat("onFuzzyFindAddressBookFailure: errorMsg=", errorMsg));
        // A failure is turned into a null list so the done flag is still set and refreshResultList
        // can finish with an empty group.
        onAddressBookResult(null);
    }

    @Override
    public void showProjectResults(List<ProjectSearchResultItem> list) {
        onProjectResult(list);
    }

    @Override
    public void showWarning(String errorMsg) {
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concat("onFuzzyFindProjectFailure: errorMsg=", errorMsg));
        // Same as the address book failure: null marks the project lookup done with no items.
        onProjectResult(null);
    }

    @Override
    public void showEvtaTiaResults(List<EvtaTiaSearchResultItem> list) {
        LogUtils.log(Log.INFO, logTag, StringHelper.concatList("onFuzzyFindEdgeSuccess: list=", list));
        onEdgeResult(list);
    }

    @Override
    public void showHint(String errorMsg) {
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concat("onFuzzyFindEdgeFailure: errorMsg=", errorMsg));
        // Null marks the edge lookup done with no items.
        onEdgeResult(null);
    }

    @Override
    public void showVertexResults(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, logTag, StringHelper.concatList("onFuzzyFindEditVertexSuccess: list=", list));
        showVertexSearchResults(list);
    }

    @Override
    public void showError(String errorMsg) {
        // Vertex name failures are only logged; keywordList keeps its previous matches.
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concat("onFuzzyFindEditVertexFailure: errorMsg=", errorMsg));
    }

    public final void searchWithCurrentText() {
        // getTextTrimmed is used so surrounding spaces never start a separate search.
        searchKeyword(keywordEditText.getTextTrimmed());
    }

    public final void searchKeyword(String keyword) {
        // Blank input, e.g. "   ", queues a step that gives each lookup a null answer; all flags
        // become true, every list empties, and refreshResultList hides the list and the empty
        // view.
        if (StringUtils.isBlank(keyword.trim())) {
            edgeFindSubject.subject.onNext(new Step<Void>() {
                @Override
                public void execute() {
                    onEdgeResult(null);
                    onAddressBookResult(null);
                    onProjectResult(null);
                }
            });
        } else {
            // Edge and project lookups receive the dot-split segments while the address book
            // lookup receives the whole keyword; an empty split queues nothing and leaves the
            // current results.
            final List segments = KeywordSplitter.splitByDot(keyword);
            LogUtils.log(Log.VERBOSE, logTag, StringHelper.concatList("handleSearchInputFindSearchEdge: separatedList=", segments));
            if (CollectionUtils.isNotEmpty(segments)) {
                edgeFindSubject.subject.onNext(new Step<Void>() {
                    @Override
                    public void execute() {
                        // Flags are reset before each request so refreshResultList waits for three
                        // fresh answers instead of mixing old and new ones.
                        edgeFindDone = false;
                        StringHelper.logConcatList("fuzzyFindEdge: keywordList=", segments);
                        MainSearchPresenter edgePresenter = presenter;
                        edgePresenter.model.fuzzyFindEdge(segments, new EdgeSearchObserver(edgePresenter));

                        addressBookFindDone = false;
                        MainSearchPresenter addressBookPresenter = presenter;
                        addressBookPresenter.model.fuzzyFindAddressBook(keyword, new AddressBookSearchObserver(addressBookPresenter));

                        projectFindDone = false;
                        StringHelper.logConcatList("fuzzyFindProject: keywordList=", segments);
                        MainSearchPresenter projectPresenter = presenter;
                        projectPresenter.model.fuzzyFindProject(segments, new ProjectSearchObserver(projectPresenter));
                    }
                });
            }
        }
    }

    public final void showBottomEditContainer() {
        // Slides the container up from one full own height below its position to its place over
        // 200 ms.
        TranslateAnimation inAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(200);
        bottomEditContainer.setVisibility(View.VISIBLE);
        bottomEditContainer.startAnimation(inAnim);
    }

    public final void hideBottomEditContainer() {
        // Reverse slide: from its place down by one own height over 200 ms.
        TranslateAnimation outAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        outAnim.setDuration(200);
        bottomEditContainer.setVisibility(View.GONE);
        bottomEditContainer.startAnimation(outAnim);
    }

    public final void refreshKeywordIconAndPadding() {
        // A selected vertex hides the search icon, and the input's side spacing is switched
        // between common_size_16 and common_size_42 to match.
        ViewHelper.setVisible(searchIcon, !hasVertexEntity);
        int paddingRes = hasVertexEntity ? R.dimen.common_size_16 : R.dimen.common_size_42;
        int padding = (int) ResourceUtils.getDimension(paddingRes);
        ViewHelper.alignToParent(keywordInput, 1, padding);
    }

    public void setMainListBottomPadding(int dp) {
        // Only the bottom padding changes; the value passed is already in pixels from
        // ResourceUtils.getDimension.
        resultRecyclerView.setPadding(
                resultRecyclerView.getPaddingLeft(),
                resultRecyclerView.getPaddingTop(),
                resultRecyclerView.getPaddingRight(),
                dp
        );
    }

    public final void clearKeywordFocusState() {
        // The vertex selection is dropped only when a keyboard session marked it pending and no
        // popup menu suppressed it; the suppression flag is reset either way, so it covers one
        // clear.
        if (hasPendingVertex && !isFocusSuppressed) {
            hasVertexEntity = false;
            currentVertexWrapper = null;
            refreshKeywordIconAndPadding();
        }
        keywordInput.clearFocus();
        isFocusSuppressed = false;
    }

    public final void hideKeyboardAndClearFocus() {
        // Hides the keyboard for the bottom input and removes its focus; the keyboard listener
        // then handles the container.
        KeyboardUtils.hideKeyboard(keywordInput);
        keywordInput.clearFocus();
    }

    public final void suppressFocusClear() {
        isFocusSuppressed = true;
    }

    public final void updateBottomEditConstraints() {
        // With keyword matches the divider's bottom is tied to the top of the match row with no
        // margin; otherwise to the input container with a common_size_12 margin.
        boolean hasKeywordResults = CollectionUtils.isNotEmpty(keywordList);
        boolean hasHomeResults = CollectionUtils.isNotEmpty(homeItems);
        int topMarginRes = hasKeywordResults ? R.dimen.common_size_0 : R.dimen.common_size_12;
        int topMargin = (int) ResourceUtils.getDimension(topMarginRes);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int dividerId = bottomDivider.getId();
        int topAnchorId = hasKeywordResults ? keywordSearchResultContainer.getId() : inputContainer.getId();
        // The old bottom constraint is cleared first so the divider is not left with two competing
        // bottom anchors.
        constraintSet.clear(dividerId, ConstraintSet.BOTTOM);
        constraintSet.connect(dividerId, ConstraintSet.BOTTOM, topAnchorId, ConstraintSet.TOP, topMargin);
        constraintSet.applyTo(bottomEditContainer);
    }

    public final void animateResultMask(boolean show) {
        // The result container follows the requested state at once, while the mask fades.
        ViewHelper.setVisible(searchResultContainer, show);
        if (show) {
            // The mask fades from 0 to 0.25 over 300 ms only when it is GONE, so repeated show
            // calls do not restart the fade.
            if (searchResultMaskView.getVisibility() == View.GONE) {
                searchResultMaskView.setVisibility(View.VISIBLE);
                ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 0.25f);
                alphaAnim.addListener(new ShowMaskAnimatorListener(this, null));
                alphaAnim.addUpdateListener(new SearchBarAlphaUpdater(this));
                alphaAnim.setDuration(300);
                alphaAnim.start();
            }
        } else {
            // The fade-out runs only when the mask is VISIBLE; the hide listener receives the end
            // of the animation.
            if (searchResultMaskView.getVisibility() == View.VISIBLE) {
                ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.25f, 0f);
                alphaAnim.addListener(new SearchBarHideListener(this, null));
                alphaAnim.addUpdateListener(new SearchOverlayAlphaUpdater(this));
                alphaAnim.setDuration(300);
                alphaAnim.start();
            }
        }
    }

    public final void handleSearchInputTextChanged(String text) {
        // Text starting with AT_SIGN is left to the address book path. Other text has its percent
        // marker stripped; a non-blank rest queues a VertexSearchTask with the selected vertex's
        // group key and a flag for a leading PERCENT, and a blank rest queues clearing of the
        // match row.
        String keyword = text.trim();
        if (!keyword.startsWith(VertexSpanBuilder.AT_SIGN)) {
            String result = VertexHelper.stripPercent(keyword);
            if (!StringUtils.isBlank(result)) {
                boolean hasPercent = keyword.startsWith(VertexSpanBuilder.PERCENT);
                String prefix = VertexHelper.resolveGroupKey(currentVertexWrapper);
                VertexSearchTask task = new VertexSearchTask(this, prefix, result, hasPercent, keyword);
                vertexFindSubject.subject.onNext(task);
            } else {
                enqueueVertexSearch(null);
            }
        }
    }

    @Override
    public List<View> getTouchViews() {
        // Returns a new list on each call with the bottom container, overlay container and main
        // list.
        return new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer, resultRecyclerView));
    }

    /**
     * Validates keyword through vertexInputHelper against the current user id and the refreshed
     * wrapper. A valid but empty validated list means the vertex is already in the chain. Several
     * names are checked as children and sent together as event type 69841; one name goes through
     * addVertexToChain.
     */
    public final boolean handleAddVertex(String keyword) {
        String groupKey = CacheManager.getInstance().getUid();
        List<String> idStockList = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, logTag, new Object[]{StringHelper.concatList("handleAddVertex: list=", idStockList)});
        currentVertexWrapper = VertexHelper.lookupWrapper(currentVertexWrapper);
        boolean isValid = vertexInputHelper.fixInvalidStr(keyword, groupKey, currentVertexWrapper);
        // Stores the validation result so clearKeywordFocusState knows whether the selection may
        // be dropped.
        hasPendingVertex = isValid;
        if (isValid) {
            List<String> stringList = vertexInputHelper.validatedList;
            if (!CollectionUtils.isNotEmpty(stringList)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                return false;
            }
            if (VertexHelper.isAllKeywordLengthValid(stringList)) {
                // Each name needs one stocked id: with 3 names and 2 ids the request branch below
                // is taken, and the TYPE_VERTEX_ID_GENERATE_RESPONSE reply calls this method
                // again.
                if (idStockList != null && idStockList.size() >= stringList.size()) {
                    if (stringList.size() > 1) {
                        VertexWrapperEntity parentWrapper = currentVertexWrapper;
                        boolean result = ChildValidityChecker.isChildrenValid(null, stringList, parentWrapper);
                        if (result) {
                            String vertexId = parentWrapper.id;
                            TargetInfo addEvent = new EmptyShareModelA();
                            addEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
                            addEvent.type = 69841;
                            String prefix = VertexHelper.resolveGroupKey(currentVertexWrapper);
                            VertexEdgeAddWrapperEntity wrapper = new VertexEdgeAddWrapperEntity(getEditTag(), prefix, stringList, null, vertexId);
                            addEvent.data = JsonUtils.toJSONString(wrapper);
                            EventBus.getDefault().post(addEvent);
                            return result;
                        }
                        String text = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, text);
                        return result;
                    }
                    return addVertexToChain(stringList, null, currentVertexWrapper);
                }
                // Not enough pre-generated ids: ask for more before adding
                String tag = getEditTag();
                TargetInfo genEvent = StringHelper.logAndCreateRequest(Log.DEBUG, logTag,
                        new Object[]{StringHelper.concat("postVertexIdGenerateRequestEvent: tag=", tag)});
                genEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
                genEvent.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                genEvent.data = tag;
                EventBus.getDefault().post(genEvent);
            } else {
                String message = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, message);
                return false;
            }
        }
        return isValid;
    }

    public final boolean addVertexToChain(List<String> nameList, String name, VertexWrapperEntity wrapper) {
        // Only the first name in nameList is sent, as event type 69825 addressed to wrapper's id;
        // invalid children show a warning toast instead.
        boolean isValid = ChildValidityChecker.isChildrenValid(null, nameList, wrapper);
        if (isValid) {
            postVertexEdgeAddEvent(nameList.get(0), name, wrapper.id);
        } else {
            String text = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, text);
        }
        return isValid;
    }

    public final void postVertexEdgeAddEvent(String name, String edge, String vertexId) {
        // The payload carries this screen's tag and the selected vertex's group key, along with
        // name, edge and vertexId, serialized to JSON.
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        String prefix = VertexHelper.resolveGroupKey(currentVertexWrapper);
        VertexEdgeAddWrapperEntity wrapper = new VertexEdgeAddWrapperEntity(getEditTag(), prefix, name, edge, vertexId);
        event.data = JsonUtils.toJSONString(wrapper);
        EventBus.getDefault().post(event);
    }

    public final String getEditTag() {
        // The tag marks events as belonging to this screen: one value in delete history mode,
        // another otherwise.
        if (isDeleteHistory) {
            return "tag_edge_delete_search_activity";
        } else {
            return "tag_main_search_activity";
        }
    }

    public final void replaceKeywordSegment(String oldInput, String newKeyword, boolean skipFallback) {
        // Delegates to KeywordSplitter.insertAtSelection on the bottom input with false as the
        // last argument.
        KeywordSplitter.insertAtSelection(keywordInput, oldInput, newKeyword, false);
    }

    public final void onAddressBookResult(List<AddressBookSearchResultItem> list) {
        // Null and empty answers both leave the list empty; the done flag is set before
        // refreshResultList so this answer counts toward the three needed.
        addressBookFindDone = true;
        addressBookDataList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            addressBookDataList.addAll(list);
        }
        refreshResultList();
    }

    public final void onEdgeResult(List<EvtaTiaSearchResultItem> list) {
        // Same pattern as onAddressBookResult, for edges.
        edgeFindDone = true;
        edgeDataList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            edgeDataList.addAll(list);
        }
        refreshResultList();
    }

    public final void onProjectResult(List<ProjectSearchResultItem> list) {
        // Same pattern as onAddressBookResult, for projects.
        projectFindDone = true;
        projectDataList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            projectDataList.addAll(list);
        }
        refreshResultList();
    }

    public final void showAddressBookResults(String keyword, List list) {
        String sectionTitle = ResourceUtils.getString(R.string.user);
        searchResultTitle.setText(sectionTitle);
        homeItems.clear();
        boolean hasResults = CollectionUtils.isNotEmpty(list);
        if (hasResults) {
            ((IndexProcessor) addressBookCache).sortAndIndex(list);
            homeItems.addAll(list);
            homeResultAdapter.setNewData(list);
            homeResultAdapter.expandAll();
        } else {
            String emptyText = ResourceUtils.getString(R.string.user_search_result_empty);
            searchResultEmptyTextView.setText(emptyText);
        }
        // Exactly one of the list and the empty text is visible.
        ViewHelper.setVisible(searchResultList, hasResults);
        ViewHelper.setVisible(searchResultEmptyTextView, !hasResults);
        // The mask is shown only for a non-blank keyword with hits; a null keyword always hides
        // it.
        boolean showMask = CollectionUtils.hasElements(homeItems) && StringUtils.isNotBlank(keyword);
        animateResultMask(showMask);
    }

    public final void showVertexSearchResults(List<PureVertexEntity> list) {
        LogUtils.log(Log.VERBOSE, logTag, StringHelper.concatList("handleFuzzyFindEditVertexSuccess: list=", list));
        // keywordList is emptied first, so a null or empty answer hides the row.
        keywordList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            keywordList.addAll(list);
            keywordResultAdapter.replaceEntities(keywordList);
        }
        boolean hasResults = CollectionUtils.isNotEmpty(keywordList);
        // Read before the visibility change so the scroll below runs only when the row goes from
        // hidden to shown.
        boolean wasShown = keywordSearchResultContainer.getVisibility() == View.VISIBLE;
        ViewHelper.setVisible(keywordSearchResultContainer, hasResults);
        int bottomMargin = (int) ResourceUtils.getDimension(hasResults ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, bottomMargin);
        // The main list's bottom padding grows while the row is shown and the list is scrolled
        // once by common_size_40 so its last items stay above the taller bottom area.
        int paddingBottom = (int) ResourceUtils.getDimension(hasResults ? R.dimen.common_size_124 : R.dimen.common_size_84);
        setMainListBottomPadding(paddingBottom);
        int scrollDistance = (int) ResourceUtils.getDimension(R.dimen.common_size_40);
        if (hasResults && !wasShown) {
            resultRecyclerView.smoothScrollBy(0, scrollDistance);
        }
        updateBottomEditConstraints();
    }

    public final void enqueueAddressBookSearch(String currentText, String keyword,
                                               List<AddressBookSearchResultItem> list) {
        // The queued step calls showAddressBookResults with no list and no keyword, which shows
        // the empty text and hides the mask.
        addressBookFindSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showAddressBookResults(null, null);
            }
        });
    }

    public final void enqueueVertexSearch(List<PureVertexEntity> list) {
        // The queued step clears keywordList and hides the match row through
        // showVertexSearchResults.
        vertexFindSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showVertexSearchResults(null);
            }
        });
    }

    public final void refreshFontMetrics() {
        // Each metric comes from a separate VertexFontSpec lookup on the same scheme.
        itemTitleLines = VertexFontSpec.getTextSizeSet1(fontScheme);
        spanCount = VertexFontSpec.getTextSizeSet2(fontScheme);
        spaceBetween = VertexFontSpec.getTextSizeSet3(fontScheme);
        itemMinWidth = VertexFontSpec.getTextSizeSet4(fontScheme);
    }

    public final void refreshResultList() {
        // Runs only after all three lookups answered. Example: 2 contacts, 0 projects, 3 edges
        // gives friend header, 2 contacts, placeholder, lexical chain header, 3 edges.
        if (edgeFindDone && addressBookFindDone && projectFindDone) {
            if (CollectionUtils.isEmpty(edgeDataList) && CollectionUtils.isEmpty(addressBookDataList) && CollectionUtils.isEmpty(projectDataList)) {
                ViewHelper.setVisible(resultRefreshLayout, false);
                String query = keywordEditText.getTextTrimmed();
                // With no results, a blank query hides the stub, or the view it inflated, instead
                // of showing the no-data view.
                if (StringUtils.isBlank(query)) {
                    emptyViewStub.setVisibility(View.GONE);
                } else {
                    showEmptyView();
                }
            } else {
                ViewHelper.setVisible(resultRefreshLayout, true);
                emptyViewStub.setVisibility(View.GONE);
                String query = keywordEditText.getTextTrimmed();
                // The trimmed query is passed to the adapter as the name of a fresh
                // VertexWrapperEntity.
                VertexWrapperEntity vertex = new VertexWrapperEntity();
                vertex.name = query;
                mainResultAdapter.currentVertex = vertex;
                List<EvtaTiaSearchResultItem> edges = edgeDataList;
                List<AddressBookSearchResultItem> addressBooks = addressBookDataList;
                List<ProjectSearchResultItem> projects = projectDataList;
                // Group order: friends, projects, lexical chains; placeholders separate non-empty groups
                ArrayList mergedList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(addressBooks)) {
                    EvtaTiaSearchResultGroupItem group = new EvtaTiaSearchResultGroupItem();
                    group.categoryName = ResourceUtils.getString(R.string.friend);
                    mergedList.add(group);
                    int size = addressBooks.size();
                    IntStream range = IntStream.range(0, size);
                    while (range.iterator().hasNext()) {
                        int index = range.iterator().nextInt();
                        AddressBookSearchResultItem item = addressBooks.get(index);
                        // Contacts and projects are given their position and their group's size,
                        // e.g. index 1 of size 2 for the last of two contacts; edges get no such
                        // fields.
                        item.index = index;
                        item.size = size;
                        mergedList.add(item);
                    }
                    // A placeholder follows a group only when a later group will also appear, so
                    // none trails the last group.
                    if (CollectionUtils.isNotEmpty(projects) || CollectionUtils.isNotEmpty(edges)) {
                        mergedList.add(new EvtaTiaSearchResultPlaceholderItem());
                    }
                }
                if (CollectionUtils.isNotEmpty(projects)) {
                    EvtaTiaSearchResultGroupItem group = new EvtaTiaSearchResultGroupItem();
                    group.categoryName = ResourceUtils.getString(R.string.project);
                    mergedList.add(group);
                    int size = projects.size();
                    IntStream range = IntStream.range(0, size);
                    while (range.iterator().hasNext()) {
                        int index = range.iterator().nextInt();
                        ProjectSearchResultItem item = projects.get(index);
                        item.index = index;
                        item.size = size;
                        mergedList.add(item);
                    }
                    if (CollectionUtils.isNotEmpty(edges)) {
                        mergedList.add(new EvtaTiaSearchResultPlaceholderItem());
                    }
                }
                if (CollectionUtils.isNotEmpty(edges)) {
                    EvtaTiaSearchResultGroupItem group = new EvtaTiaSearchResultGroupItem();
                    group.categoryName = ResourceUtils.getString(R.string.lexical_chain);
                    mergedList.add(group);
                    for (EvtaTiaSearchResultItem item : edges) {
                        mergedList.add(item);
                    }
                }
                mainResultAdapter.setNewData(mergedList);
                mainResultAdapter.expandAll();
                // Posted so the scroll to the top runs after the new data has been laid out.
                resultRecyclerView.post(new ScrollToPositionRunnable(this, 0));
            }
        }
    }

    public final void scrollToPendingPosition() {
        // Nothing happens while the keyboard is hidden; the position stays stored until the
        // keyboard listener calls this again.
        if (isKeyboardVisible) {
            int position = this.targetScrollPosition;
            if (position >= 0) {
                resultRecyclerView.post(new ScrollToPositionRunnable(this, position));
                // Reset after posting so the same position is not scrolled to twice.
                this.targetScrollPosition = -1;
            }
        }
    }

    public final void showEmptyView() {
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout container = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        // The icon sits a third of the way down the screen height minus dpToPx(this, 60); with a
        // height of 2000 px and 180 px returned, (2000 - 180) / 3 gives 606 px by integer
        // division.
        int topMargin = (getResources().getDisplayMetrics().heightPixels - CollectionUtils.dpToPx(this, 60)) / 3;
        ViewHelper.setTopMargin(emptyIcon, topMargin);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_list);
        Button actionButton = emptyView.findViewById(R.id.btn_empty_list);
        // Style, image and colours are reapplied on every call, whether the view was just inflated
        // or only made visible again.
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        int tvEmptyList = R.string.common_no_data_yet;
        int ivEmptyList = R.drawable.logo;
        container.setBackgroundResource(R.color.common_color_layer_gray);
        emptyIcon.setImageResource(ivEmptyList);
        int textColor = R.color.common_color_fill_02;
        StringHelper.applyStyleToViews(textColor, emptyIcon, emptyTextView, tvEmptyList, actionButton, false);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface Callback {
        void onComplete();
    }
}
