/*
 * Shows the valid edges of the current personal or team space as category tabs, and offers a
 * bottom input bar for adding vertices and for searching keywords and address-book entries.
 * initView reads the intent, resolves the space id, loads the category tree and builds the
 * category list. initData then finds the views and wires adapters and listeners using that state,
 * so it must run after initView. initListeners starts the first load, whose result is held in
 * vertexWrapperEntities and filtered per category into one fragment page each. Adding a vertex, id
 * generation, selections and reloads all travel as EventBus TargetInfo events, which onEvent
 * dispatches by target and type.
 */
package com.selvotra.mind.module.edge.valid.display.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;
import com.selvotra.mind.module.edge.valid.display.contract.EvtaTiaDisplayContract;
import com.selvotra.mind.module.edge.valid.display.model.EvtaTiaDisplayModel;
import com.selvotra.mind.module.edge.valid.display.presenter.EvtaTiaDisplayPresenter;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import static app.util.AppUtils.Tools;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.cache.DisplayLabels;
import app.cache.ViewIconMap;
import app.tree.cache.TreeCache;
import app.vertex.event.VertexTargetInfo;
import app.vertex.cache.VertexHelper;
import app.mind.text.compose.VertexSpanBuilder;
import edge.valid.display.listener.OwnerOrCreatorPredicate;
import edge.valid.display.listener.ActivityAlphaListener;
import edge.valid.display.listener.ActivityExitClickListener;
import edge.valid.display.listener.ActivityRouteClickListener;
import edge.valid.display.listener.CreatorPermissionPredicate;
import edge.valid.display.listener.SearchThirdClickListener;
import edge.valid.display.listener.BackClickListener;
import edge.valid.display.listener.CategoryNavigator;
import edge.valid.display.listener.CategoryTitleAdapter;
import edge.valid.display.listener.ClearSelectionClickListener;
import edge.valid.display.listener.CloseClickListener;
import edge.valid.display.listener.SearchSecondClickListener;
import edge.valid.display.listener.SearchFirstClickListener;
import edge.valid.display.listener.EditableOrOwnerPredicate;
import edge.valid.display.listener.FragmentDataConsumer;
import edge.valid.display.listener.HideAnimatorListener;
import edge.valid.display.listener.IsolatedNavigationClickListener;
import edge.valid.display.listener.LoadTaskClickListener;
import edge.valid.display.listener.ModeToggleListener;
import edge.valid.display.listener.OverlayAlphaListener;
import edge.valid.display.listener.PageScrollListener;
import edge.valid.display.listener.PanelStateListener;
import edge.valid.display.listener.SearchFourthClickListener;
import edge.valid.display.listener.SearchEditorActionListener;
import edge.valid.display.listener.SearchFlagTask;
import edge.valid.display.listener.SearchTextWatcher;
import edge.valid.display.listener.EditablePermissionPredicate;
import edge.valid.display.listener.VisibleVertexPredicate;
import edge.valid.display.listener.ShowAnimatorListener;
import edge.valid.display.listener.TextActionClickListener;
import edge.valid.display.listener.TogglePrimaryClickListener;
import edge.valid.display.listener.TogglySecondaryClickListener;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.VertexListUtils;
import app.vertex.list2.VertexNameUtils;
import app.vertex.list2.VertexValidEdgeLoader;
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
 * 有效连接展示页面
 */
@Route(path = "/edge/valid/display")
public class EvtaTiaDisplayActivity extends BaseActivity<EvtaTiaDisplayPresenter, EvtaTiaDisplayModel> implements EvtaTiaDisplayContract.View {

    /**
     * Log tag used by every LogUtils.log call in this class.
     */
    public static final String TAG = EvtaTiaDisplayActivity.class.getSimpleName();
    public ImageView toolbarLeftBack;
    public TextView titleText;
    /**
     * Category whose page is shown first; initView replaces it from the intent and initFragments
     * compares each category id against it.
     */
    public String selectedCategory = "edge_valid_display_category_all";
    public FragmentManager fragmentManager;
    public ImageView toolbarSearchIcon;
    public ImageView toolbarCleanIcon;
    public TextView isolatedVertexEntrance;
    public SlideVerticalPanelLayout slidingPanel;
    public ConstraintLayout searchContainer;
    public AwesomeAlignTextView searchText;
    public MagicIndicator magicIndicator;
    public ImageView viewSwitchIcon;
    public CommonNavigator navigator;
    /**
     * Display mode loaded from the cache in initView; it picks the mode icon in initData and
     * becomes each page's displayMode in initFragments.
     */
    public int pageId;
    public ViewPager viewPager;
    public ConstraintLayout bottomEditContainer;
    public View horizontalDivider;
    public View bottomEditDragIndicator;
    public ConstraintLayout keywordContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordInput;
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
    public TextView searchResultEmptyText;
    public RecyclerView searchResultList;
    public View searchResultMaskView;
    public ImageView closeIcon;
    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;
    /**
     * Id of the space being shown, never null after initView; notification events reload only when
     * their org equals this value.
     */
    public String org;
    /**
     * True when org is a project id; it selects the category tree, the title texts and the member
     * or friend labels of the address-book results.
     */
    public boolean isTeam;
    /**
     * Theme name handed to each page when it is created; the font event handler only reassigns
     * this field.
     */
    public String fontSpec;
    /**
     * Last keyboard visibility the listener in onResume acted on; the listener returns early when
     * a callback repeats it, so the animations run once per change.
     */
    public boolean keyboardShown;
    /**
     * True from onResume until onPause; the keyboard listener plays its show branch only while
     * this is true.
     */
    public boolean resumed;

    /**
     * Pages, one per category; it stays empty until the first initFragments, and
     * refreshFragmentList uses that emptiness to tell a first load from a refresh.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Category id to page, filled in step with fragments by initFragments.
     */
    public ArrayMap<String, BaseFragment> fragmentMap = new ArrayMap<>();

    /**
     * category
     */
    public List<CommonCategory> categories = new ArrayList<>();
    /**
     * Maps a category id to its tab index and is filled in initView.
     */
    public ArrayMap<String, Integer> categoryPositions = new ArrayMap<>();

    /**
     * Built in initData before any page exists; initFragments hands it the pages through
     * replaceFragments.
     */
    public CommonPagerAdapter<CommonCategory> pagerAdapter;
    /**
     * Set to the starting page index by initFragments.
     */
    public int lastIndex;
    /**
     * Set from the fixer result in handleAddVertex and set back to true by resetSearch and when
     * the keyboard appears; restoreSearchState drops the edit target only while it is true.
     */
    public boolean vertexAdded;
    /**
     * One-shot flag set by markFocusSuppressed; restoreSearchState keeps the edit target when it
     * is set and then resets it to false.
     */
    public boolean suppressFocusClear;
    public String searchKeyword;
    /**
     * Raw input that onEvent passes back into handleAddVertex once the id generation response for
     * this page arrives.
     */
    public String keywordToAdd;
    /**
     * Set to true by onEvent when a keyword search result is picked.
     */
    public boolean keywordSelected;
    /**
     * Set to true by onEvent when an address-book result is picked.
     */
    public boolean addressSelected;

    /**
     * 词条数据
     */
    public VertexWrapperEntity selectedVertex;
    /**
     * Full, unfiltered edge list from the last load; each load clears and refills it, and
     * getVertexWrapperEntityList filters it per category.
     */
    public List<VertexWrapperEntity> vertexWrapperEntities = new ArrayList<>();

    /**
     * 搜索结果list
     */
    public List<MultiItemEntity> addressBookResultList = new ArrayList<>();
    /**
     * Backing list of keywordResultAdapter; showVertexKeywordResult clears and refills it.
     */
    public List<PureVertexEntity> keywordVertexList = new ArrayList<>();

    /**
     * 400 ms debouncer for keyword search steps; processKeyword and postVertexKeywordResult feed
     * it.
     */
    public Debouncer vertexSubject;
    /**
     * 400 ms debouncer for address-book result display, fed by postAddressBookResult.
     */
    public Debouncer addressBookSubject;
    /**
     * Built in initData from org and the input view; handleAddVertex reads its fixInvalidStr
     * result and its normalizedKeywords.
     */
    public SingleQuoteFixer vertexAdder;
    public HomeSearchResultItemAdapter addressBookResultAdapter;
    /**
     * Created as an IndexProcessor in initView, and showAddressBookResult casts it back to that
     * type, so assigning any other IndexResult would make that cast throw.
     */
    public IndexResult addressBookCache;
    public KeywordSearchResultItemAdapter keywordResultAdapter;
    /**
     * True once an append request has chosen selectedVertex as the edit target;
     * updateKeywordInputState reads it to hide the search icon and narrow the input inset.
     */
    public boolean hasEditVertex;

    public interface CloseCallback {

        void onClose();

    }

    public interface ActionCallback {

        void onAction();

    }

    @Override
    public List<View> getTouchViews() {
        // Returns the two bottom containers plus the recyclerView of each
        // EvtaTiaDisplayCommonFragment page. Other fragment types add nothing.
        List<View> list = new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer));
        // Before the first load has built pages, fragments is empty and only the two bottom
        // containers are returned.
        if (Tools.isNotEmpty(fragments)) {
            for (BaseFragment f : fragments) {
                if (f instanceof EvtaTiaDisplayCommonFragment) {
                    EvtaTiaDisplayCommonFragment fragment = (EvtaTiaDisplayCommonFragment) f;
                    list.addAll(new ArrayList<>(Arrays.asList(fragment.recyclerView)));
                }
            }
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_valid_display;
    }

    /**
     * Runs before initData and sets up every value it reads: category, org, isTeam, fontSpec,
     * pageId, the debouncers and the category list.
     */
    @Override
    public void initView() {
        // The extra is cast to String, so a Serializable of another type under this key throws
        // ClassCastException; a missing extra gives null and falls back to the all category.
        selectedCategory = (String) getIntent().getSerializableExtra("data_edge_valid_display_category");
        if (null == selectedCategory) {
            selectedCategory = "edge_valid_display_category_all";
        }
        org = getIntent().getStringExtra("data_org");
        // Opened without an org (the share push, the home chain icon), the page shows the personal space.
        if (org == null) {
            org = CacheManager.getInstance().getUid();
        }
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);
        ((BaseMindModel) presenter.model).mindId = org;
        isTeam = VertexHelper.isProjectId(org);
        // A missing saved font spec falls back to the medium spec.
        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        if (null == fontSpec) {
            fontSpec = "vertex_font_spec_medium";
        }
        //load pageId
        pageId = CacheManager.getInstance().loadEdgeViewMode("page_edge_valid_display");
        // Both debouncers hold steps for 400 ms before they run.
        vertexSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        addressBookCache = new IndexProcessor();

        //initCategories
        categories.clear();
        categoryPositions.clear();
        // The team tree lists all, favorite and about_own, each visible; the personal tree lists
        // all and favorite, plus share_by_own and share_by_foreign marked visible false.
        if (isTeam) {
            TreeCache.getInstance().loadTree("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"edge_valid_display_category\",\n        \"id\": \"10404\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"edge_valid_display_category_all\",\n            \"id\": \"24104\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"edge_valid_display_category_favorite\",\n            \"id\": \"24204\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"edge_valid_display_category_about_own\",\n            \"id\": \"24504\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          }\n        ]\n      }\n    }\n  }\n}");
        } else {
            TreeCache.getInstance().loadTree("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"edge_valid_display_category\",\n        \"id\": \"10404\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"edge_valid_display_category_all\",\n            \"id\": \"24104\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"edge_valid_display_category_favorite\",\n            \"id\": \"24204\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"edge_valid_display_category_share_by_own\",\n            \"id\": \"24304\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": false,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"edge_valid_display_category_share_by_foreign\",\n            \"id\": \"24404\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": false,\n            \"enable\": true,\n            \"children\": []\n          }\n        ]\n      }\n    }\n  }\n}");
        }
        int tempPosition = 0;
        // Tab ids come from getVisibleNames on the tree loaded just above.
        List<String> visibleNameList = TreeCache.getInstance().getVisibleNames("edge_valid_display_category");
        // Positions follow list order; for example, a list of all and favorite yields all→0 and
        // favorite→1, and each label comes from DisplayLabels under the same id.
        for (String id : visibleNameList) {
            CommonCategory category = new CommonCategory();
            category.categoryId = id;
            category.name = DisplayLabels.labels.get(id);
            categories.add(category);
            categoryPositions.put(id, tempPosition);
            tempPosition++;
        }
        new StringBuilder("initEvtaTiaDisplayCategoryList: mCategoryList=").append(categories).toString();

    }

    /**
     * Finds every view and wires its listener; it reads isTeam, org, pageId and categories, so
     * initView must have run first.
     */
    @Override
    public void initData() {
        LogUtils.print("initView 00");
        //top
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        toolbarLeftBack = findViewById(R.id.toolbar_left_back);
        toolbarLeftBack.setOnClickListener(new BackClickListener(this));
        titleText = findViewById(R.id.tv_title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // The title names the team or the personal chain depending on isTeam.
        @StringRes int stringId = isTeam ? R.string.lexical_chain_team : R.string.lexical_chain_personal;
        titleText.setText(ResourceUtils.getString(stringId));
        toolbarSearchIcon = findViewById(R.id.toolbar_search_icon);
        toolbarSearchIcon.setOnClickListener(new TogglePrimaryClickListener(this));
        toolbarCleanIcon = findViewById(R.id.toolbar_clean_icon);
        toolbarCleanIcon.setOnClickListener(new LoadTaskClickListener(this));
        //孤立词条入口
        isolatedVertexEntrance = findViewById(R.id.tv_isolated_vertex_entrance);
        isolatedVertexEntrance.setOnClickListener(new IsolatedNavigationClickListener(this));
        //nav search
        slidingPanel = findViewById(R.id.edge_valid_display_sliding_layout);
        slidingPanel.addPanelStateListener(new PanelStateListener(this));
        searchContainer = findViewById(R.id.edge_valid_display_search_container);
        searchContainer.setOnClickListener(new TogglySecondaryClickListener(this));
        searchText = findViewById(R.id.tv_search);
        int titleStringId = isTeam ? R.string.edge_valid_display_search_title_for_project : R.string.edge_valid_display_search_title;
        searchText.setText(ResourceUtils.getString(titleStringId));
        fragmentManager = getSupportFragmentManager();
        // The adapter starts with the still-empty fragments list and the categories built in
        // initView; initFragments supplies the pages later.
        pagerAdapter = new CommonPagerAdapter<>(fragmentManager, fragments, categories);
        viewPager = findViewById(R.id.edge_valid_display_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // With at most four categories defined in initView, every page stays within the offscreen
        // limit while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        //设置Viewpager的固定高
        int fixedHeight = getResources().getDisplayMetrics().heightPixels - Tools.dpToPx(this, 103);
        viewPager.setMinimumHeight(fixedHeight);

        viewPager.addOnPageChangeListener(new PageScrollListener(this));
        /*magic 联动适配*/
        magicIndicator = findViewById(R.id.magic_indicator);
        // The navigator draws the category titles through CategoryTitleAdapter, and bindViewPager
        // keeps the indicator and the pager in step.
        navigator = new CategoryNavigator(this, this);
        navigator.setAdjustMode(false);
        CategoryTitleAdapter navigatorAdapter = new CategoryTitleAdapter(this);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        Tools.bindViewPager(magicIndicator, viewPager);

        viewSwitchIcon = findViewById(R.id.iv_view_switch);
        // The mode icon is looked up from the pageId loaded in initView; ModeToggleListener
        // handles taps on it.
        int mode = ViewIconMap.getModeIcon(pageId);
        viewSwitchIcon.setImageResource(mode);
        viewSwitchIcon.setOnClickListener(new ModeToggleListener(this));
        // 底部输入栏
        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        horizontalDivider = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        bottomEditDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        // The drag indicator, the cancel button, the favorite icon and the keyboard extension bar
        // all start hidden; the keyboard listener in onResume shows the extension bar.
        ViewHelper.setVisible(bottomEditDragIndicator, false);
        keywordContainer = findViewById(R.id.et_keyword_container);
        ViewHelper.alignToParent(keywordContainer, 2, (int) ResourceUtils.getDimension(R.dimen.common_size_16));
        searchIcon = findViewById(R.id.iv_search);
        keywordInput = findViewById(R.id.et_keyword);
        keywordInput.setHint(R.string.hints_input_vertex);
        // Unlimited lines with horizontal scrolling off, so long input wraps onto new lines
        // instead of scrolling sideways.
        keywordInput.setMaxLines(Integer.MAX_VALUE);
        keywordInput.setHorizontallyScrolling(false);
        // Typed text goes to SearchTextWatcher and editor actions go to
        // SearchEditorActionListener.
        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchCancel = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancel, false);
        searchCancel.setOnClickListener(new ActivityExitClickListener(this));
        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);

        // 键盘扩展栏
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(keyboardExtendBar, false);

        // Each symbol button on the keyboard extension bar gets its own listener.
        dotSymbolInput = findViewById(R.id.dot_symbol_input);
        dotSymbolInput.setOnClickListener(new SearchFirstClickListener(this));

        dollarSymbolInput = findViewById(R.id.dollar_symbol_input);
        dollarSymbolInput.setOnClickListener(new SearchSecondClickListener(this));

        atSymbolInput = findViewById(R.id.at_symbol_input);
        atSymbolInput.setOnClickListener(new SearchThirdClickListener(this));

        percentSymbolInput = findViewById(R.id.percent_symbol_input);
        percentSymbolInput.setOnClickListener(new SearchFourthClickListener(this));

        singleQuoteSymbolInput = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolInput.setOnClickListener(new TextActionClickListener(this));

        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new ActivityRouteClickListener(this));
        editCancel = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancel, false);

        searchResultContainer = findViewById(R.id.search_result_container);
        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);
        // The adapter is built over addressBookResultList and given the space id as orgId.
        addressBookResultAdapter = new HomeSearchResultItemAdapter(addressBookResultList);
        addressBookResultAdapter.orgId = org;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(addressBookResultAdapter);
        //展开所有分组
        addressBookResultAdapter.expandAll();
        searchResultMaskView = findViewById(R.id.search_result_mask_view);
        // Tapping the dimming mask goes to ClearSelectionClickListener.
        searchResultMaskView.setOnClickListener(new ClearSelectionClickListener(this));
        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new CloseClickListener(this));

        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // Keyword results scroll horizontally in a single row.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywordResultAdapter = new KeywordSearchResultItemAdapter(this, keywordVertexList);
        // The label is the same tag string that onEvent and the posted events use for this page.
        keywordResultAdapter.label = "tag_edge_valid_display_activity";
        keywordSearchResultList.setAdapter(keywordResultAdapter);

        // This needs org from initView and the input view found above, so it must stay after both.
        vertexAdder = new SingleQuoteFixer(org, keywordInput);
    }

    /**
     * Only starts the first edge load; pages are built when it completes.
     */
    @Override
    public void initListeners() {
        loadVertices(false);
    }

    /**
     * The toolbar search icon starts hidden; onPanelStateChanged shows it only while the panel is
     * collapsed.
     */
    @Override
    public void initObservers() {
        ViewHelper.setVisible(toolbarSearchIcon, false);
    }

    /**
     * Posts a single-keyword add request as a VertexTargetInfo with target TARGET_VERTEX_COMMON,
     * type 69825, and the wrapper entity serialized to JSON with fastjson.
     */
    public final void postAddVertexEvent(String keyword, String addressBookId, String selectedVertexId) {
        VertexEdgeAddWrapperEntity vertexEdgeAddWrapperEntity = new VertexEdgeAddWrapperEntity("tag_edge_valid_display_activity", org, keyword, addressBookId, selectedVertexId);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        event.data = JSON.toJSONString(vertexEdgeAddWrapperEntity);
        EventBus.getDefault().post(event);
    }

    /**
     * Uses only the first keyword, so keywords must not be empty; when the child check passes,
     * wrapper.id is read, so a null wrapper throws NullPointerException there. A failed check
     * shows a warning toast and posts nothing.
     */
    public final boolean validateAndAddVertex(List<String> keywords, String addressBookId, VertexWrapperEntity wrapper) {
        boolean validChildren = ChildValidityChecker.isChildrenValid(org, keywords, wrapper);
        if (validChildren) {
            String keyword = keywords.get(0);
            postAddVertexEvent(keyword, addressBookId, wrapper.id);
        } else {
            String str = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, str);
        }
        return validChildren;
    }

    /**
     * Each call filters the full list into a new list; favorite, share_by_own, share_by_foreign
     * and about_own each have their own predicate, and every other id, including all, falls
     * through to CreatorPermissionPredicate. A null category throws NullPointerException.
     */
    public final List<VertexWrapperEntity> getVertexWrapperEntityList(String category) {
        LogUtils.log(Log.INFO, TAG, "getVertexWrapperEntityList: xx mVertexWrapperEntityList=" + vertexWrapperEntities);
        List<VertexWrapperEntity> list;
        if (category.equals("edge_valid_display_category_favorite")) {
            list = (List<VertexWrapperEntity>) Stream.of(vertexWrapperEntities).filter(new EditableOrOwnerPredicate(this)).collect(Collectors.toList());
            LogUtils.log(Log.VERBOSE, TAG, "getVertexWrapperEntityList: 00 vertexWrapperEntityList=" + list);
        } else if (category.equals("edge_valid_display_category_share_by_own")) {
            list = (List<VertexWrapperEntity>) Stream.of(vertexWrapperEntities).filter(VisibleVertexPredicate.INSTANCE).collect(Collectors.toList());
        } else if (category.equals("edge_valid_display_category_share_by_foreign")) {
            list = (List<VertexWrapperEntity>) Stream.of(vertexWrapperEntities).filter(new EditablePermissionPredicate(this)).collect(Collectors.toList());
        } else if (category.equals("edge_valid_display_category_about_own")) {
            list = (List<VertexWrapperEntity>) Stream.of(vertexWrapperEntities).filter(OwnerOrCreatorPredicate.INSTANCE).collect(Collectors.toList());
            LogUtils.log(Log.VERBOSE, TAG, "getVertexWrapperEntityList: 11 vertexWrapperEntityList=" + list);
        } else {
            list = (List<VertexWrapperEntity>) Stream.of(vertexWrapperEntities).filter(new CreatorPermissionPredicate(this)).collect(Collectors.toList());
            LogUtils.log(Log.VERBOSE, TAG, "getVertexWrapperEntityList: 22 vertexWrapperEntityList=" + list);
        }
        return list;
    }

    /**
     * The checks run in a fixed order: fixer result, empty keyword list, keyword length, stored id
     * count, then the child check. Returns false when the fixer rejects the input, yields no
     * keywords or a keyword is too long. Returns true when the id request stops the add. Otherwise
     * it returns the child check result.
     */
    public final boolean handleAddVertex(String raw) {
        // The uid and stored ids are read first; each keyword to add needs one pre-generated id
        // from this stock.
        String uid = CacheManager.getInstance().getUid();
        List<String> storedIds = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, TAG, "handleAddVertex: list=" + storedIds);
        // The edit target is passed through lookupWrapper before the fixer uses it.
        selectedVertex = VertexHelper.lookupWrapper(selectedVertex);
        boolean valid = vertexAdder.fixInvalidStr(raw, uid, selectedVertex);
        // vertexAdded takes the fixer result before the later checks; the length check sets it
        // back to false, while the empty-list case leaves it true.
        vertexAdded = valid;
        //验证是否有预存词ID，预存个数是否足够
        if (valid) {
            List<String> keywords = vertexAdder.normalizedKeywords;
            // An empty normalized list shows the toast saying the vertex is already in the chain.
            if (!Tools.isNotEmpty(keywords)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                return false;
            }
            //检测输入的单词|词条个数是否超过最大长度，超过不新增
            if (!VertexHelper.isAllKeywordLengthValid(keywords)) {
                String toastMessage = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, toastMessage);
                vertexAdded = false;
                return false;
            }
            // Too few stored ids: with 3 keywords and 2 ids, generation is requested and true is
            // returned; the matching response in onEvent calls this method again with
            // keywordToAdd.
            if (null == storedIds || storedIds.size() < keywords.size()) {
                postVertexIdGenerateRequestEvent("tag_edge_valid_display_activity");
                return true;
            }
            // Several keywords go as one batch event of type 69841 carrying the whole list, after
            // the same child check; a single keyword goes through validateAndAddVertex.
            if (keywords.size() > 1) {
                VertexWrapperEntity wrapper = selectedVertex;
                boolean validChildren = ChildValidityChecker.isChildrenValid(org, keywords, wrapper);
                if (validChildren) {
                    String selectedVertexId = wrapper.id;
                    TargetInfo event = new VertexTargetInfo();
                    event.target = VertexEvent.TARGET_VERTEX_COMMON;
                    event.type = 69841;
                    event.data = JSON.toJSONString(new VertexEdgeAddWrapperEntity("tag_edge_valid_display_activity", org, keywords, null, selectedVertexId));
                    EventBus.getDefault().post(event);
                } else {
                    String str = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, str);
                }
                return validChildren;
            }
            return validateAndAddVertex(keywords, null, selectedVertex);
        }
        return false;
    }

    /**
     * The tag is sent as the event data, and onEvent reacts only to a generation response whose
     * data equals this page's tag.
     */
    private void postVertexIdGenerateRequestEvent(String tag) {
        LogUtils.log(Log.DEBUG, TAG, "postVertexIdGenerateRequestEvent: tag=" + tag);
        TargetInfo event = new VertexTargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
        event.data = tag;
        EventBus.getDefault().post(event);
    }

    /**
     * Refreshes every page from vertexWrapperEntities, building the pages if none exist; the block
     * event calls it.
     */
    public final void refreshFragments() {
        refreshFragmentList();
    }

    public final void closeActivity() {
        EvtaTiaDisplayActivity.this.finish();
    }

    /**
     * Same refresh as refreshFragments; the unblock event calls it.
     */
    public final void refreshFragmentsOnBack() {
        refreshFragmentList();
    }

    @Override
    public void onFuzzyFindAddressBookFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
    }

    /**
     * Order matters: the text is cleared, then vertexAdded is set so that restoreSearchState drops
     * the edit target, and only then is the keyboard toggled.
     */
    public final void resetSearch() {
        clearKeywordInput();
        vertexAdded = true;
        restoreSearchState();
        KeyboardUtils.toggleKeyboard(this);
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<PureVertexEntity> result) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + result);
        showVertexKeywordResult(result);
    }

    /**
     * Hides the keyboard for the input and removes focus from it.
     */
    public final void clearKeywordFocus() {
        KeyboardUtils.hideKeyboard(keywordInput);
        keywordInput.clearFocus();
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * Delegates to KeywordSplitter.insertAtSelection on the keyword input.
     */
    public final void replaceKeywordSegment(String input, String replacement, boolean composing) {
        KeywordSplitter.insertAtSelection(keywordInput, input, replacement, false);
    }

    @Override
    public void onFuzzyFindAddressBookSuccess(String originalKeyword, String keyword, List<AddressBookSearchResultItem> result) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindAddressBookSuccess: list=" + result + " keyword=" + keyword + " originalKeyword=" + originalKeyword);
        showAddressBookResult(originalKeyword, result);
    }

    /**
     * The title reads member or friend by isTeam; results are sorted and indexed in place before
     * being copied in. The container shows only when the list has items and the keyword is not
     * blank, so an empty result for "ab" shows the empty text and hides the container.
     */
    public final void showAddressBookResult(String originalKeyword, List result) {
        @StringRes int resId = isTeam ? R.string.member : R.string.friend;
        String s = ResourceUtils.getString(resId);
        searchResultTitle.setText(s);
        addressBookResultList.clear();
        boolean notEmpty = Tools.isNotEmpty(result);
        if (notEmpty) {
            //sort and index
            ((IndexProcessor) addressBookCache).sortAndIndex(result);
            //show new data
            addressBookResultList.addAll(result);
            addressBookResultAdapter.setNewData(result);
            addressBookResultAdapter.expandAll();
        } else {
            @StringRes int resId2 = isTeam ? R.string.member_search_result_empty : R.string.friend_search_result_empty;
            String s2 = ResourceUtils.getString(resId2);
            searchResultEmptyText.setText(s2);
        }
        //update ui
        ViewHelper.setVisible(searchResultList, notEmpty);
        ViewHelper.setVisible(searchResultEmptyText, !notEmpty);
        boolean show = Tools.hasItems(addressBookResultList) && StringUtils.isNotBlank(originalKeyword);
        toggleSearchResultContainer(show);
    }

    /**
     * Display waits in the 400 ms address-book debouncer before showAddressBookResult runs.
     */
    public final void postAddressBookResult(String originalKeyword, String keyword, List<AddressBookSearchResultItem> result) {
        addressBookSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showAddressBookResult(originalKeyword, result);
            }
        });
    }

    /**
     * A null or empty result clears the list, hides the container and sets its bottom margin to 0;
     * results set a 12 margin. The divider constraint is updated last so that it sees the new
     * list.
     */
    public final void showVertexKeywordResult(List<PureVertexEntity> result) {
        LogUtils.log(Log.VERBOSE, TAG, "handleFuzzyFindVertexSuccess: list=" + result);
        keywordVertexList.clear();
        if (Tools.isNotEmpty(result)) {
            keywordVertexList.addAll(result);
            keywordResultAdapter.replaceEntities(keywordVertexList);
        }
        boolean notEmpty = Tools.isNotEmpty(keywordVertexList);
        ViewHelper.setVisible(keywordSearchResultContainer, notEmpty);
        int baseDimen = Tools.isNotEmpty(keywordVertexList) ? R.dimen.common_size_12 : R.dimen.common_size_0;
        int dimension = (int) ResourceUtils.getDimension(baseDimen);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, dimension);
        updateLayoutConstraints();
    }

    /**
     * Queues, through the 400 ms keyword debouncer, a step that clears the keyword results.
     */
    public final void postVertexKeywordResult(List<PureVertexEntity> result) {
        vertexSubject.subject.onNext(new Step<Void>() {
            @Override
            public void execute() {
                showVertexKeywordResult(null);
            }
        });
    }

    public final void onPanelStateChanged(SlideVerticalPanelLayout.PanelState newState) {
        // The toolbar search icon shows only while the panel is collapsed.
        boolean visible = newState == SlideVerticalPanelLayout.PanelState.COLLAPSED;
        ViewHelper.setVisible(toolbarSearchIcon, visible);
    }

    /**
     * Makes the next restoreSearchState keep the current edit target.
     */
    public final void markFocusSuppressed() {
        suppressFocusClear = true;
    }

    /**
     * The loader runs after 10 ms; it stops once the activity is finishing or destroyed. On
     * completion the full list is replaced, with a null or empty result leaving it empty, and the
     * pages are refreshed.
     */
    public final void loadVertices(boolean forceUpdate) {
        RxUtils.runTaskDelayed(new VertexValidEdgeLoader(org, new VertexListUtils.ValidEdgeCallback() {
            @Override
            public boolean isTaskCancelled() {
                return isFinishing() || isDestroyed();
            }

            @Override
            public void onComplete(List<VertexWrapperEntity> list) {
                vertexWrapperEntities.clear();
                if (Tools.isNotEmpty(list)) {
                    vertexWrapperEntities.addAll(list);
                }
                refreshFragments();
            }
        }), 10L, TimeUnit.MILLISECONDS);
    }

    public final void refreshFragmentList() {
        // The first call, with no pages yet, builds them; later calls push filtered data into each
        // page through FragmentDataConsumer.
        if (fragments.isEmpty()) {
            initFragments();
            return;
        }
        Stream.of(fragments).forEach(new FragmentDataConsumer(this));
    }

    /**
     * Builds one list page per category on the first load. Each page gets its category's edges now
     * and shows them once its view exists. The page of selectedCategory is shown first.
     */
    public final void initFragments() {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            CommonCategory category = categories.get(i);
            EvtaTiaDisplayCommonFragment fragment = new EvtaTiaDisplayCommonFragment();
            fragment.categoryId = category.categoryId;
            fragment.rootVertexId = "tag_edge_valid_display_activity";
            fragment.displayMode = pageId;
            fragment.themeName = fontSpec;
            fragment.spaceId = org;
            fragment.setVertexList(getVertexWrapperEntityList(category.categoryId));
            fragments.add(fragment);
            fragmentMap.put(category.categoryId, fragment);
            // If selectedCategory matches no category, index stays 0 and the first tab is shown.
            if (category.categoryId.equals(selectedCategory)) {
                index = i;
            }
        }
        // Pages reach the adapter and the navigator is refreshed before the current item is set,
        // so the index points at an existing page.
        pagerAdapter.replaceFragments(fragments, categories);
        navigator.notifyDataSetChanged();
        lastIndex = index;
        viewPager.setCurrentItem(index);
    }

    /**
     * Setting empty text also runs the text watcher.
     */
    public final void clearKeywordInput() {
        keywordInput.setText("");
    }

    /**
     * Input is trimmed first; text starting with AT_SIGN leaves the keyword search untouched.
     */
    public final void processKeyword(String rawKeyword) {
        String str = rawKeyword.trim();
        if (str.startsWith(VertexSpanBuilder.AT_SIGN)) {
            return;
        }
        // stripPercent gives the search term; a blank term queues a clearing step instead of a
        // search.
        String substring = VertexHelper.stripPercent(str);
        if (StringUtils.isBlank(substring)) {
            postVertexKeywordResult(null);
            return;
        }
        // The flag is true only when the trimmed input starts with PERCENT, and the search runs as
        // a SearchFlagTask after the 400 ms debounce.
        boolean pastTense = str.startsWith(VertexSpanBuilder.PERCENT);
        vertexSubject.subject.onNext(new SearchFlagTask(this, substring, pastTense, str));
    }

    /**
     * The theme is set before super.onCreate so that it applies when the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        this.setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        int target = event.target;
        if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = event.type;
            if (type == VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_REQUEST) {
                if (event.data.equals("tag_edge_valid_display_activity")) {
                    loadVertices(true);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                if (event.data.equals("tag_edge_valid_display_activity")) {
                    handleAddVertex(keywordToAdd);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                // A picked keyword replaces the text after the last '.': for "a.b.c" the index is
                // 3, so joinPath gets suffix "c", prefix "a.b." and the picked name; without a
                // '.', joinPath gets the whole text with a null prefix.
                KeywordSearchResultWrapperEntity wrapperEntity = JSON.parseObject(event.data, KeywordSearchResultWrapperEntity.class);
                if (wrapperEntity.tag.equals("tag_edge_valid_display_activity")) {
                    keywordSelected = true;
                    String name = wrapperEntity.pureVertexEntity.name;
                    String content = keywordInput.getText().toString();
                    int lastSeparatorIndex = content.lastIndexOf('.');
                    if (lastSeparatorIndex >= 0) {
                        int suffixStart = lastSeparatorIndex + 1;
                        String prefix = content.substring(0, suffixStart);
                        String updatedContent = VertexNameUtils.joinPath(content.substring(suffixStart), prefix, name);
                        keywordInput.setText(updatedContent);
                    } else {
                        String updatedContent = VertexNameUtils.joinPath(content, null, name);
                        keywordInput.setText(updatedContent);
                    }
                }
            } else if (type == 69793) {
                // An append request for this page makes its vertex the edit target, opens the
                // keyboard and narrows the input to edit mode.
                VertexEdgeAppendRequestEntity requestEntity = JSON.parseObject(event.data, VertexEdgeAppendRequestEntity.class);
                if ("tag_edge_valid_display_activity".equals(requestEntity.tag)) {
                    this.selectedVertex = requestEntity.vertexWrapperEntity;
                    this.hasEditVertex = true;
                    KeyboardUtils.showKeyboard(keywordInput);
                    updateKeywordInputState();
                }
            } else if (type == 69826) {
                onVertexCleared();
            } else if (type == 69842) {
                onVertexRefreshed();
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String font = event.data;
                // Only a different spec is stored; the pages are not touched here.
                if (!font.equals(fontSpec)) {
                    fontSpec = font;
                }
            }
        } else if (target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            int type = event.type;
            if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                // A delete success closes this page, while block and unblock successes refresh the
                // pages.
                closeActivity();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS) {
                refreshFragments();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS) {
                refreshFragmentsOnBack();
            }
        } else if (target == HomeEvent.TARGET_HOME_COMMON) {
            if (event.type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String jsonData = event.data;
                addressSelected = true;
                AddressBookSearchResultItem item = JSON.parseObject(jsonData, AddressBookSearchResultItem.class);
                toggleSearchResultContainer(false);
                String content = keywordInput.getText().toString();
                // The text after the last AT_SIGN becomes the picked name: "note" + AT_SIGN + "jo"
                // becomes "note" + AT_SIGN + the name; without an AT_SIGN the text stays as it is.
                int lastSeparatorIndex = content.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (lastSeparatorIndex >= 0) {
                    String prefix = content.substring(0, lastSeparatorIndex + 1);
                    String updatedContent = prefix + item.name;
                    keywordInput.setText(updatedContent);
                }
            }
        } else if (target == CommonEvent.TARGET_COMMON) {
            int type = event.type;
            if (type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                clearKeywordFocus();
            } else if (type == 4106) {
                resetSearch();
            }
        } else if (target == NotificationEvent.TARGET_NOTIFICATION_COMMON) {
            if (event.type == 159780) {
                // A reload happens only when the notification's org equals this page's org.
                String org = event.data;
                LogUtils.log(Log.VERBOSE, TAG, "handleNotificationSharedVertexUpdateAfterOperation: mOrg=" + this.org + " org=" + org);
                if (this.org.equals(org)) {
                    loadVertices(true);
                }
            }
        } else if (target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON && event.type == 73729) {
            markFocusSuppressed();
        }
    }

    /**
     * Clearing resumed keeps the keyboard listener from playing the show branch while the page is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isKeyboardVisible) {
                // A repeated visibility value returns here, before any layout work.
                if (keyboardShown == isKeyboardVisible) return;
                keyboardShown = isKeyboardVisible;
                if (Tools.isNotEmpty(fragments)) {
                    for (BaseFragment f : fragments) {
                        if (f instanceof EvtaTiaDisplayCommonFragment) {
                            EvtaTiaDisplayCommonFragment fragment = (EvtaTiaDisplayCommonFragment) f;
                            // Each list page is told whether the keyboard is up and then scrolls
                            // to its pending position.
                            fragment.pendingScroll = keyboardShown;
                            fragment.scrollToPendingPosition();
                        }
                    }
                }
                ViewHelper.setVisible(keyboardExtendBar, keyboardShown);
                // The input's bottom margin is 52 with the keyboard up, making room for the
                // extension bar, and 16 without it.
                int res = keyboardShown ? R.dimen.common_size_52 : R.dimen.common_size_16;
                int dimension = (int) ResourceUtils.getDimension(res);
                ViewHelper.setBottomMargin(keywordContainer, dimension);
                updateLayoutConstraints();
                // The show branch runs only when the keyboard is up while resumed; any other case,
                // including the keyboard appearing while paused, takes the hide branch.
                if (keyboardShown && resumed) {
                    vertexAdded = true;
                    // Slides the bar up from one full height below its place over 200 ms, then
                    // focuses the input.
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(200);
                    bottomEditContainer.setVisibility(View.VISIBLE);
                    bottomEditContainer.startAnimation(animation);
                    keywordInput.requestFocus();
                } else {
                    // Slides the bar down by its own height over 200 ms, marks it GONE and
                    // restores the search state.
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f);
                    animation.setDuration(200);
                    bottomEditContainer.setVisibility(View.GONE);
                    bottomEditContainer.startAnimation(animation);
                    restoreSearchState();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * In edit mode the search icon hides and the input inset is 16; otherwise the icon shows and
     * the inset is 42.
     */
    public final void updateKeywordInputState() {
        ViewHelper.setVisible(searchIcon, !hasEditVertex);
        int dimension = hasEditVertex ? R.dimen.common_size_16 : R.dimen.common_size_42;
        int dimension1 = (int) ResourceUtils.getDimension(dimension);
        ViewHelper.alignToParent(keywordInput, 1, dimension1);
    }

    /**
     * The edit target is dropped only when an add has gone through and no popup asked to keep it;
     * focus is always cleared and the suppression flag is reset.
     */
    public final void restoreSearchState() {
        if (vertexAdded && !suppressFocusClear) {
            hasEditVertex = false;
            selectedVertex = null;
            updateKeywordInputState();
        }
        keywordInput.clearFocus();
        suppressFocusClear = false;
    }

    /**
     * The divider's bottom edge is tied to the top of the keyword result row with margin 0 when
     * there are keyword results, and otherwise to the keyword input with margin 12.
     */
    public final void updateLayoutConstraints() {
        boolean notEmpty1 = Tools.isNotEmpty(keywordVertexList);
        Tools.isNotEmpty(addressBookResultList);
        int res = notEmpty1 ? R.dimen.common_size_0 : R.dimen.common_size_12;
        int margin = (int) ResourceUtils.getDimension(res);
        ConstraintSet constraintSet = new ConstraintSet(); // 创建一个新的ConstraintSet

        constraintSet.clone(bottomEditContainer); // 克隆现有布局的ConstraintSet以便修改
        int horizontalDividerId = horizontalDivider.getId();
        // 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM, so only the divider's bottom
        // constraint is replaced.
        int currentAnchor = 3;
        int targetAnchor = 4;
        int targetId = notEmpty1 ? keywordSearchResultContainer.getId() : keywordContainer.getId();
        constraintSet.clear(horizontalDividerId, targetAnchor); // 移除之前的约束
        constraintSet.connect(horizontalDividerId, targetAnchor, targetId, currentAnchor, margin);

        constraintSet.applyTo(bottomEditContainer); // 应用修改后的ConstraintSet到bottomLayout
    }

    /**
     * The mask fades in from 0 to 0.25 over 300 ms only when it is currently GONE, and fades out
     * from 0.25 only when it is VISIBLE, so repeated calls do not restart the animation.
     */
    public final void toggleSearchResultContainer(boolean show) {
        ViewHelper.setVisible(searchResultContainer, show);
        if (show) {
            if (searchResultMaskView.getVisibility() == View.GONE) {
                // 设置全屏蒙层的可见性与交互
                searchResultMaskView.setVisibility(View.VISIBLE);
                ValueAnimator va = ValueAnimator.ofFloat(0, 0.25f);
                va.addListener(new ShowAnimatorListener(this, null));
                va.addUpdateListener(new ActivityAlphaListener(this));
                va.setDuration(300);
                va.start();
            }

        } else {
            if (searchResultMaskView.getVisibility() == View.VISIBLE) {
                ValueAnimator va = ValueAnimator.ofFloat(0.25f, 0f);
                va.addListener(new HideAnimatorListener(this, null));
                va.addUpdateListener(new OverlayAlphaListener(this));
                va.setDuration(300);
                va.start();
            }
        }
    }

    public final void onVertexRefreshed() {
    }

    public final void onVertexCleared() {
    }

}
