/*
 * Shows the detail screen for one graph (a group project or the personal chain): a toolbar with
 * title and group avatars, a tab pager with one fragment per category, and a bottom keyword input
 * with two search panels. initView reads the intent extras, loads the group from cache in group
 * mode and builds the category list from an embedded tree, and it must run before initData,
 * because initData's title update reads mOrg and group. initListeners starts the daily and
 * favorite loads. Their callbacks fill dailyVertexList and favoriteVertices, and
 * setupCategoryPager builds the fragments once both load flags are set. onEvent dispatches event
 * bus messages by target and type, and search results pass through 400 ms debouncers before they
 * reach the views.
 */
package com.selvotra.mind.module.project.detail.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import app.util.AppUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.util.stream.ListStream;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import app.widget.navigator.NavigatorTitleView;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import app.avatar.AvatarHelper;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.dialog.progress.ProgressDialog;
import app.ui.tip.ToastUtils;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.base.BaseMindModel;
import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import app.project.detail.ProjectDetailCategories;
import app.group.member.MemberCacheManager;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import app.tree.cache.TreeCache;
import app.share.cache.EdgeUpdateCache;
import app.share.cache.ProjectDetailCallback;
import app.share.stub.e.EmptyShareModelA;
import com.selvotra.data.center.vertex.follow.model.entity.PelbeTixDeleteResponseEntity;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAddWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import app.vertex.cache.ReadDailyVertexUpdateTask;
import app.vertex.cache.VertexHelper;
import com.selvotra.mind.module.R;
import app.chat.avatar.GroupAvatarFactory;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.home.adapter.HomeSearchResultItemAdapter;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.home.model.event.HomeEvent;
import app.mind.text.compose.VertexSpanBuilder;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.model.ProjectDetailModel;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import project.detail.presenter.callback.VertexDetailCallback;
import project.detail.listeners.*;
import com.selvotra.mind.module.vertex.adapter.KeywordSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.model.entity.KeywordSearchResultWrapperEntity;
import vertex.cache.VertexApi;
import app.vertex.list2.ChildValidityChecker;
import app.vertex.list2.SingleQuoteFixer;
import app.vertex.list2.KeywordSplitter;
import app.vertex.list2.TodayDailyVertexLoader;
import app.vertex.list2.VertexListUtils;
import app.vertex.list2.VertexNameUtils;
import app.util2.KeyboardUtils;
import com.selvotra.utils.LogUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered at router path "/project/detail". Events posted from here carry the tag
 * "tag_edge_valid_display_activity", and several onEvent branches act only on payloads with that
 * same tag, which keeps this screen from reacting to actions meant for another one. Most fields
 * are public state that this class shares with the listener classes it constructs with "this".
 */
@Route(path = "/project/detail")
public class ProjectDetailActivity extends BaseActivity<ProjectDetailPresenter, ProjectDetailModel> implements ProjectDetailContract.View {

    /**
     * Simple class name, used as the tag for the LogUtils.log calls in this class.
     */
    public static final String LOG_TAG = ProjectDetailActivity.class.getSimpleName();

    /** The project detail's listener for edge-update cache writes. */
    public static class DetailListenerImpl implements EdgeUpdateCache.DetailListener {
    }

    /**
     * Read from the "data_new_login" extra and false when that extra is absent.
     */
    public boolean mNewLoginFlag;
    /**
     * Loaded from the cache in initView, with "vertex_font_spec_medium" when nothing is stored. A
     * font spec selected event replaces it, and it is copied into each fragment's styleKey when
     * fragments are built or reloaded.
     */
    public String mFontSpec;

    /**
     * The graph id from the "data_org" extra. Many handlers call mOrg.equals(...), so a missing
     * extra makes them throw a NullPointerException. VertexHelper.isProjectId(mOrg) decides
     * between group mode and personal mode.
     */
    public String mOrg;

    /**
     * Created in initView with a 400 ms window. It carries vertex keyword search steps and their
     * result steps, which are pushed into its subject.
     */
    public Debouncer<Step<Void>> searchDebouncer;
    /**
     * Also 400 ms. It carries only edge search result steps from postEdgeSearchResult.
     */
    public Debouncer<Step<Void>> mSearchByKeywordDebouncer;

    // toolbar container
    public ImageView mToolbarBackIcon;

    public ImageView mMenuIcon;
    public ImageView mSearchTestIcon;
    public ImageView mFetchTestIcon;
    public ImageView mSubmitTestIcon;

    public TextView mTitleView;

    /**
     * Hidden in initData and filled by initGroupAvatarContainer.
     */
    public ConstraintLayout groupAvatarContainer;

    public ImageView moreIcon;

    public ImageView starIcon;

    /**
     * Set in initView from VertexHelper.isProjectId(mOrg). It chooses the member or friend strings
     * in the address book results.
     */
    public boolean isGroupMode;

    /**
     * Hidden in initData. Its end constraint depends on group mode.
     */
    public ConstraintLayout chainContainer;

    public ImageView cleanIcon;

    public ConstraintLayout toolbarRightContainer;

    // category & content container
    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;
    public ViewPager viewPager;
    public FragmentManager fragmentManager;
    /**
     * Built in initData over fragments and categories. setupCategoryPager later hands it
     * replacement lists through replaceFragments.
     */
    public CommonPagerAdapter<CommonCategory> categoryPagerAdapter;

    // fragment
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Keyed by categoryId and rebuilt together with fragments in setupCategoryPager. Until that
     * first build, a lookup of the daily category returns null, and the instanceof checks at its
     * call sites skip the work.
     */
    public ArrayMap<String, BaseFragment> fragmentsByCategory = new ArrayMap<>();

    // bottom edit container
    public ConstraintLayout bottomEditContainer;
    /**
     * updateBottomEditConstraint re-anchors this divider's bottom edge every time the keyword
     * strip appears or disappears.
     */
    public View bottomDividerView;
    public View bottomDragIndicator;

    // keyword input container
    public ConstraintLayout keywordContainer;
    public ImageView searchIcon;
    public AwesomeEditText keywordEditText;
    public TextView searchCancelView;
    public ImageView sendFavoriteIcon;
    public ConstraintLayout keyboardExtendBar;

    public ImageView dotSymbolInput;
    public ImageView dollarSymbolInput;
    public ImageView atSymbolInput;
    public ImageView percentSymbolInput;
    public ImageView singleQuoteSymbolInput;
    public ImageView keyboardHideIcon;

    public TextView editCancel;

    // search result container
    public ConstraintLayout searchResultContainer;
    public AwesomeAlignTextView searchResultTitle;
    public TextView searchResultEmptyText;
    public RecyclerView searchResultList;
    public HomeSearchResultItemAdapter searchResultAdapter;
    /**
     * A mask whose alpha setSearchResultVisible animates between 0 and 0.25. A click on it is
     * handled by ClearSearchClickListener.
     */
    public View searchResultMask;
    public ImageView closeIcon;

    public ConstraintLayout keywordSearchResultContainer;
    public RecyclerView keywordSearchResultList;
    public KeywordSearchResultItemAdapter keywordResultAdapter;

    // dialogs
    public ConfirmDialog dataLoader;
    /**
     * Created in initData. fetchDailyVertices shows it before a system load, and showVertexState
     * or showSyncState dismisses it when it is showing.
     */
    public ProgressDialog mProgressDialog;

    /**
     * Always the IndexProcessor from initView, which the address book handler casts to.
     */
    public IndexResult resultCollector;

    // categories
    public List<CommonCategory> categories = new ArrayList<>();
    /**
     * Maps a categoryId to its tab position in the order of the visible names. For example, if the
     * first returned name is daily, the map holds daily → 0.
     */
    public ArrayMap<String, Integer> categoryIndexes = new ArrayMap<>();
    /**
     * The category to select first. It comes from the "data_project_detail_category" extra and
     * falls back to daily. onStart and onDestroy sync only when it is daily.
     */
    public String mProjectDetailCategory = "project_detail_category_daily";
    public int mCurrentIndex;

    // cached data
    public List<VertexWrapperEntity> dailyVertexList = new ArrayList<>();
    /**
     * Filled by the favorite load callback. Added events insert at index 0 or at the end,
     * depending on ascendingOrder.
     */
    public List<VertexWrapperEntity> favoriteVertices = new ArrayList<>();
    /**
     * Backs searchResultAdapter. Both result handlers clear it before refilling.
     */
    public List<MultiItemEntity> searchResultItems = new ArrayList<>();
    /**
     * Backs keywordResultAdapter in the horizontal strip above the input. Whether it is empty
     * decides the strip's visibility and the divider's anchor.
     */
    public List<PureVertexEntity> mKeywordVertexList = new ArrayList<>();

    /**
     * Null outside group mode. updateTitleText in group mode, initGroupAvatarContainer and the
     * rename branch of onEvent all dereference it.
     */
    public PureGroupEntity group;
    /**
     * Built last in initData over mOrg and keywordEditText. handleAddVertex reads its keywords
     * field after calling check.
     */
    public SingleQuoteFixer searchHelper;

    // local flags
    public boolean isKeyboardVisible;
    /**
     * True between onResume and onPause. The keyboard listener requests focus only while it is
     * true.
     */
    public boolean resumed;
    public String cachedKeyword;
    /**
     * handleAddVertex is called again with this keyword when the id generation response tagged for
     * this screen arrives.
     */
    public String lastKeyword;
    /**
     * Set when a keyword suggestion is joined into the input text.
     */
    public boolean keywordInserted;
    public boolean addressBookSelected;
    /**
     * True after an append request picks a vertex. It switches the hint, hides the search icon,
     * shows the symbol bar, and makes postEdgeSearchResult drop edge results.
     */
    public boolean vertexSearchMode;
    public VertexWrapperEntity selectedVertex;
    /**
     * resetVertexSelection leaves vertex mode only while this is true. handleAddVertex sets it to
     * the outcome of the helper check.
     */
    public boolean pendingSelectionReset;
    /**
     * A one-shot guard set by a popup menu event. The next resetVertexSelection keeps vertex mode
     * and then clears this flag.
     */
    public boolean keyboardLocked;
    /**
     * setupCategoryPager does nothing until both this flag and categoriesLoaded are true.
     */
    public boolean categoryDataLoaded;
    public boolean categoriesLoaded;
    /**
     * When true, new favorites are inserted at index 0 and fragments get addToTop = true. It is
     * also passed to each favorite list load.
     */
    public boolean ascendingOrder = true;

    /**
     * Moves the divider above whichever bottom element is showing: the keyword result strip when
     * mKeywordVertexList has items, otherwise the input. The margin is 0 in the first case and 12
     * in the second, because handleFuzzyFindVertexSuccess already gives the strip a bottom margin
     * of 12 when it shows.
     */
    public final void updateBottomEditConstraint() {
        boolean notEmpty = AppUtils.Tools.isNotEmpty(mKeywordVertexList);
        AppUtils.Tools.isNotEmpty(searchResultItems);
        int constantMargin = (int) ResourceUtils.getDimension(notEmpty ? R.dimen.common_size_0 : R.dimen.common_size_12);

        // attach the divider's bottom to the top of the keyword result list, or of the input when it is empty
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bottomEditContainer);
        int topId = bottomDividerView.getId();
        int bottomId = (notEmpty ? keywordSearchResultContainer : keywordContainer).getId();
        // 4 and 3 are ConstraintSet.BOTTOM and ConstraintSet.TOP. Clearing the old bottom anchor
        // first leaves the new connection as the only one.
        constraintSet.clear(topId, 4);
        constraintSet.connect(topId, 4, bottomId, 3, constantMargin);
        constraintSet.applyTo(bottomEditContainer);
    }

    /**
     * Shows or hides the result panel at once and fades the mask over 300 ms. Each branch starts
     * only from the opposite mask state (GONE to show, VISIBLE to hide), so a repeated call does
     * not restart the animation. The hide branch does not set the mask to GONE itself; that is
     * left to the listeners attached to the animator.
     */
    public final void setSearchResultVisible(boolean visible) {
        ViewHelper.setVisible(searchResultContainer, visible);
        if (visible) {
            if (searchResultMask.getVisibility() == View.GONE) {
                searchResultMask.setVisibility(View.VISIBLE);
                ValueAnimator maskAlphaAnim = ValueAnimator.ofFloat(0.0f, 0.25f);
                maskAlphaAnim.addListener(new ResultsAnimationListener(this, null));
                maskAlphaAnim.addUpdateListener(new FadeAnimationListener(this));
                maskAlphaAnim.setDuration(300);
                maskAlphaAnim.start();
            }
        } else {
            if (searchResultMask.getVisibility() == View.VISIBLE) {
                ValueAnimator maskAlphaAnim = ValueAnimator.ofFloat(0.25f, 0.0f);
                maskAlphaAnim.addListener(new HideAnimatorListener(this, null));
                maskAlphaAnim.addUpdateListener(new AlphaUpdateListener(this));
                maskAlphaAnim.setDuration(300);
                maskAlphaAnim.start();
            }
        }
    }

    /**
     * In group mode this reads group, so the cached group from initView must be present. Example:
     * a group "Design" with 5 members shows "Design (5)".
     */
    public final void updateTitleText() {
        // Outside group mode it shows the personal chain string and does not read group.
        String groupName = VertexHelper.isProjectId(mOrg) ?
                new StringBuilder(group.name)
                        .append(' ')
                        .append('(')
                        .append(group.members.size())
                        .append(')')
                        .toString()
                : ResourceUtils.getString(R.string.lexical_chain_personal);
        mTitleView.setText(groupName);
    }

    /**
     * Collects the bottom edit area, the search panel and the recycler view of each
     * ProjectDetailCommonFragment. Fragments of other types add nothing.
     */
    @Override
    public List<View> getTouchViews() {
        List<View> baseTouchViews = new ArrayList<>(Arrays.asList(bottomEditContainer, searchResultContainer));
        if (AppUtils.Tools.isNotEmpty(fragments)) {
            ListStream.of(fragments).forEach(baseFragment -> {
                if (baseFragment instanceof ProjectDetailCommonFragment) {
                    ProjectDetailCommonFragment subFragment = (ProjectDetailCommonFragment) baseFragment;
                    List<RecyclerView> recyclerViewList = new ArrayList<>(Arrays.asList(subFragment.recyclerView));
                    baseTouchViews.addAll(recyclerViewList);
                }
            });
        }
        return baseTouchViews;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    /**
     * Sets up state only and finds no views. It resolves the category, the org, group mode, the
     * font spec, the debouncers and the category list that initData and the later loads depend on.
     */
    @Override
    public void initView() {
        // An absent extra yields null, which is replaced by the daily category so that the later
        // equals calls on this field never see null.
        mProjectDetailCategory = (String) getIntent().getSerializableExtra("data_project_detail_category");
        if (mProjectDetailCategory == null) {
            mProjectDetailCategory = "project_detail_category_daily";
        }
        int index = 0;
        mNewLoginFlag = getIntent().getBooleanExtra("data_new_login", false);
        mOrg = getIntent().getStringExtra("data_org");
        String msg = "initData: mIsNewLogin=" + mNewLoginFlag + " mOrg=" + mOrg;
        LogUtils.log(Log.VERBOSE, LOG_TAG, msg);

        ((BaseMindModel) presenter.model).mindId = mOrg;
        isGroupMode = VertexHelper.isProjectId(mOrg);
        if (isGroupMode) {
            group = PureGroupCache.getInstance().getPureGroup(mOrg);
            GroupPermissionChecker.isOwner(group);
            // In group mode the group comes from PureGroupCache and its members are refreshed in
            // the member cache before the title and the avatars read them.
            MemberCacheManager.updateGroupMembers(group, true);
        }

        mFontSpec = CacheManager.getInstance().loadVertexFontSpec();
        if (mFontSpec == null) {
            mFontSpec = "vertex_font_spec_medium";
        }

        searchDebouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        mSearchByKeywordDebouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);

        resultCollector = new IndexProcessor();

        // Clearing first means a second run of initView does not duplicate tabs or indexes.
        categories.clear();
        categoryIndexes.clear();

        // The category tree has root "project_detail_category" with two children: daily, marked
        // visible true, and favorite, marked visible false. The list of visible names taken from
        // it becomes the tab list.
        String tree = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"project_detail_category\",\n" +
                "        \"id\": \"10404\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"project_detail_category_daily\",\n" +
                "            \"id\": \"24104\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"project_detail_category_favorite\",\n" +
                "            \"id\": \"24204\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": false,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        TreeCache.getInstance().loadTree(tree);
        List<String> visibleNameList = TreeCache.getInstance().getVisibleNames("project_detail_category");
        // Each returned name becomes one tab in order, and its position is recorded in
        // categoryIndexes. With one returned name, for example daily, categories has size 1 and
        // daily maps to 0.
        for (String categoryId : visibleNameList) {
            CommonCategory category = new CommonCategory();
            category.categoryId = categoryId;
            category.name = ProjectDetailCategories.categories.get(categoryId);
            categories.add(category);
            categoryIndexes.put(categoryId, index);
            index++;
        }

        msg = "initProjectDetailCategoryList: mCategoryList=" + categories;
    }

    /**
     * Finds every view and wires its listener. It calls updateTitleText, which needs mOrg and, in
     * group mode, group from initView.
     */
    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        ConstraintLayout toolbarContainer = findViewById(R.id.toolbar_container);
        mToolbarBackIcon = findViewById(R.id.toolbar_left_back);
        mToolbarBackIcon.setOnClickListener(new CloseClickListener(this));

        mMenuIcon = findViewById(R.id.iv_menu);
        mMenuIcon.setOnClickListener(new MenuIconClickListener(this));

        mSearchTestIcon = findViewById(R.id.iv_search_test);
        mSearchTestIcon.setOnClickListener(new ItemActionClickListener(this));

        mFetchTestIcon = findViewById(R.id.iv_fetch_test);
        mFetchTestIcon.setOnClickListener(new NoopClickListener(this));

        mSubmitTestIcon = findViewById(R.id.iv_submit_test);
        mSubmitTestIcon.setOnClickListener(new ResetClickListener(this));

        // init TitleView
        mTitleView = findViewById(R.id.tv_title);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        updateTitleText();

        groupAvatarContainer = findViewById(R.id.group_avatar_container);
        ViewHelper.setVisible(groupAvatarContainer, false);
        groupAvatarContainer.setOnClickListener(new StartActionClickListener(this));

        // init moreIcon & starIcon
        moreIcon = findViewById(R.id.toolbar_more_icon);
        // moreIcon and starIcon are visible only for a project id. They read the extra again,
        // which gives the same value as mOrg.
        boolean visible = VertexHelper.isProjectId(getIntent().getStringExtra("data_org"));
        ViewHelper.setVisible(moreIcon, visible);
        if (visible) {
            moreIcon.setOnClickListener(new SecondaryActionClickListener(this));
        }

        starIcon = findViewById(R.id.toolbar_star_icon);
        visible = VertexHelper.isProjectId(getIntent().getStringExtra("data_org"));
        ViewHelper.setVisible(starIcon, visible);
        if (visible) {
            starIcon.setOnClickListener(new OpenFollowDisplayClickListener(this));
        }

        // init chainContainer
        chainContainer = findViewById(R.id.iv_chain_container);
        ViewHelper.setVisible(chainContainer, false);
        // In group mode the chain button ends against the star icon with a margin of 2, and
        // otherwise against the parent with a margin of 6. The numbers 6 and 7 equal
        // ConstraintSet.START and ConstraintSet.END.
        boolean toolbarAllFlag = VertexHelper.isProjectId(mOrg);
        int endMargin = (int) ResourceUtils.getDimension(toolbarAllFlag ? R.dimen.common_size_2 : R.dimen.common_size_6);
        int startToTargetId = toolbarAllFlag ? starIcon.getId() : ConstraintSet.PARENT_ID;
        int endToToTarget = toolbarAllFlag ? 6 : 7;
        ViewHelper.connectConstraint(
                chainContainer,
                startToTargetId,
                7,
                endToToTarget,
                endMargin
        );
        chainContainer.setOnClickListener(new ClearFollowClickListener(this));

        findViewById(R.id.mine_chain_red_dot);

        // init cleanIcon
        cleanIcon = findViewById(R.id.iv_clean);
        cleanIcon.setOnClickListener(new ClearConfirmDialogClickListener(this));

        // init notification container
        toolbarRightContainer = findViewById(R.id.toolbar_right_icon_container);
        toolbarRightContainer.setOnClickListener(new NotificationClickListener(this));
        AwesomeAlignTextView mineNotificationCount = findViewById(R.id.mine_notification_count);

        // make status bar transparent
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        fragmentManager = getSupportFragmentManager();
        // fragments is still empty here. setupCategoryPager supplies the real fragments once data
        // is loaded.
        categoryPagerAdapter = new CommonPagerAdapter<>(fragmentManager, fragments, categories);

        // init viewPager & categoryPagerAdapter
        viewPager = findViewById(R.id.edge_valid_display_viewpager);
        viewPager.setAdapter(categoryPagerAdapter);
        // Keeps one page on each side alive. The minimum height is the screen height less 103 dp;
        // for example, a 2400 px screen at density 3 gives 2400 − 309 = 2091 px.
        viewPager.setOffscreenPageLimit(1);
        int visibleHeight = getResources().getDisplayMetrics().heightPixels - AppUtils.Tools.dp2px(this, 103);
        viewPager.setMinimumHeight(visibleHeight);
        viewPager.addOnPageChangeListener(new PageScrollListener(this));

        // init magicIndicator & commonNavigator
        magicIndicator = findViewById(R.id.magic_indicator);
        // The navigator and its title adapter both receive this activity. bindViewPager links tab
        // clicks and page swipes.
        commonNavigator = new ProjectDetailNavigator(this, this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CategoryPagerAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        AppUtils.Tools.bindViewPager(magicIndicator, viewPager);

        // init bottomEditContainer
        bottomEditContainer = findViewById(R.id.bottom_edit_container);
        bottomDividerView = findViewById(R.id.horizontal_divider_top_bottom_edit_container);
        bottomDragIndicator = findViewById(R.id.bottom_edit_container_drag_indicator);
        ViewHelper.setVisible(bottomDragIndicator, false);

        // init keywordEditText
        keywordContainer = findViewById(R.id.et_keyword_container);
        // The same call is repeated in updateSearchLayout with 16 or 56 as the keyboard and the
        // mode change.
        ViewHelper.alignToParent(
                keywordContainer,
                2,
                (int) ResourceUtils.getDimension(R.dimen.common_size_16)
        );

        searchIcon = findViewById(R.id.iv_search);

        keywordEditText = findViewById(R.id.et_keyword);
        // The text wraps onto any number of lines while the IME still shows a Done action. The
        // text watcher, the editor action listener and the focus listener all receive this
        // activity.
        keywordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        keywordEditText.setHint(R.string.hints_input_keyword_for_search);
        keywordEditText.setMaxLines(Integer.MAX_VALUE);
        keywordEditText.setHorizontallyScrolling(false);
        keywordEditText.addTextChangedListener(new SearchTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        keywordEditText.setOnFocusChangeListener(new FocusLogListener(this));

        // init searchCancelView
        searchCancelView = findViewById(R.id.tv_search_cancel);
        ViewHelper.setVisible(searchCancelView, false);
        searchCancelView.setOnClickListener(new RefreshClickListener(this));

        // init sendFavoriteIcon
        sendFavoriteIcon = findViewById(R.id.iv_send_favorite);
        ViewHelper.setVisible(sendFavoriteIcon, false);

        // init keyboardExtendBar
        keyboardExtendBar = findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(keyboardExtendBar, false);
        // The global layout listener on the symbol bar runs on every layout pass of the tree.
        keyboardExtendBar.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        // init symbol inputs
        dotSymbolInput = findViewById(R.id.dot_symbol_input);
        // Each symbol key and the hide key gets its own listener class with this activity as
        // context.
        dotSymbolInput.setOnClickListener(new SearchByTextClickListener(this));

        dollarSymbolInput = findViewById(R.id.dollar_symbol_input);
        dollarSymbolInput.setOnClickListener(new FilterTextClickListener(this));

        atSymbolInput = findViewById(R.id.at_symbol_input);
        atSymbolInput.setOnClickListener(new SearchWithFlagClickListener(this));

        percentSymbolInput = findViewById(R.id.percent_symbol_input);
        percentSymbolInput.setOnClickListener(new SearchWithFlagClickListenerB(this));

        singleQuoteSymbolInput = findViewById(R.id.single_quote_symbol_input);
        singleQuoteSymbolInput.setOnClickListener(new FilterSelectClickListener(this));

        keyboardHideIcon = findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new ResetAllClickListener(this));

        editCancel = findViewById(R.id.edit_cancel);
        ViewHelper.setVisible(editCancel, false);

        // init search result views
        searchResultContainer = findViewById(R.id.search_result_container);

        searchResultTitle = findViewById(R.id.search_result_title);
        searchResultEmptyText = findViewById(R.id.search_result_empty_text_view);
        searchResultList = findViewById(R.id.search_result_list);

        // The adapter is built over searchResultItems and told the org. expandAll opens its
        // grouped items.
        searchResultAdapter = new HomeSearchResultItemAdapter(searchResultItems);
        searchResultAdapter.orgId = mOrg;
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(searchResultAdapter);
        searchResultAdapter.expandAll();

        searchResultMask = findViewById(R.id.search_result_mask_view);
        searchResultMask.setOnClickListener(new ClearSearchClickListener(this));

        closeIcon = findViewById(R.id.iv_close_icon);
        closeIcon.setOnClickListener(new HideInputClickListener(this));

        // init keywordSearchResultContainer
        keywordSearchResultContainer = findViewById(R.id.keyword_search_result_container);
        // init keywordSearchResultList
        keywordSearchResultList = findViewById(R.id.keyword_search_result_list);
        // The keyword strip scrolls horizontally. Its adapter label matches the tag this screen
        // filters events by.
        keywordSearchResultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // init keywordResultAdapter
        keywordResultAdapter = new KeywordSearchResultItemAdapter(this, mKeywordVertexList);
        keywordResultAdapter.label = "tag_edge_valid_display_activity";
        keywordSearchResultList.setAdapter(keywordResultAdapter);

        // init progress dialog
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.create(0);

        searchHelper = new SingleQuoteFixer(mOrg, keywordEditText);
    }

    /**
     * Starts both data loads: the daily list without refresh, and the favorite list with a
     * callback flag of false. The refresh request branch of onEvent uses true instead.
     */
    @Override
    public void initListeners() {
        fetchDailyVertices(false);
        VertexListUtils.loadPelbeTixList(mOrg, ascendingOrder, false, new VertexListLoadCallback(this, false));
    }

    /**
     * Runs after the views exist and aligns the title and the divider anchor with the state from
     * initView.
     */
    @Override
    public void initObservers() {
        updateTitleText();
        updateBottomEditConstraint();
    }

    /**
     * Posts an edge add for one vertex under the given target keyword. The payload is JSON of the
     * tag, mOrg, the target, the position and the vertex id.
     */
    public final void postVertexEdgeAddEvent(String targetId, String position, String vertexId) {
        TargetInfo event = new EmptyShareModelA();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = 69825;
        event.data = JSON.toJSONString(new VertexEdgeAddWrapperEntity("tag_edge_valid_display_activity", mOrg, targetId, position, vertexId));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * When ChildValidityChecker accepts the keywords for the vertex, it posts an add under the
     * first keyword; otherwise it shows the not-topic toast. keywords must not be empty, which
     * handleAddVertex ensures before calling.
     */
    public final boolean addVertexIfValid(List<String> keywords, String position, VertexWrapperEntity vertex) {
        boolean valid = ChildValidityChecker.check(mOrg, keywords, vertex);
        if (valid) {
            postVertexEdgeAddEvent(keywords.get(0), position, vertex.id);
        } else {
            String errMsg = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, errMsg);
        }
        return valid;
    }

    /**
     * Runs ReadDailyVertexUpdateTask at once for mOrg, with request params only when loadDaily is
     * set. When publish is set, it empties the updated set that the cache returns for mOrg, puts
     * that set back under mOrg in the static map, and writes the whole map as JSON under the
     * "group_edge_updated" key. onStart calls it with (true, false, false); onDestroy and the
     * popup sync event call it with (true, true, true).
     */
    public final void syncGroupData(boolean loadDaily, boolean resume, boolean publish) {
        String graphId = mOrg;
        ProjectDetailRequestParams params = loadDaily ? new ProjectDetailRequestParams(this, graphId, resume) : null;
        RxUtils.runNow(new ReadDailyVertexUpdateTask(null, graphId, params));

        if (publish) {
            EdgeUpdateCache cache = EdgeUpdateCache.getInstance();
            String groupId = mOrg;
            EdgeUpdateCache.DetailListener listener = new DetailListenerImpl();

            Set<String> updatedSet = cache.getUpdatedSet(groupId);
            updatedSet.clear();
            Map<String, Set<String>> updatedSetMap = EdgeUpdateCache.updatedSetMap;
            updatedSetMap.put(groupId, updatedSet);
            String cacheKey = CacheKeyBuilder.build("group_edge_updated");
            FileCache.getInstance().writeCacheAsync(
                    cacheKey,
                    JSON.toJSONString(updatedSetMap),
                    new ProjectDetailCallback(
                            cache,
                            listener
                    )
            );
        }
    }

    /**
     * Reports a failed daily add. It always dismisses a showing progress dialog, and only a remote
     * failure shows the network toast and closes the screen. A local failure is just logged.
     */
    @Override
    public void showSyncState(String errorMsg, boolean isRemote) {
        String msg = "onAddDailyVertexFailure: errorMsg=" + errorMsg + " isRemote=" + isRemote;
        LogUtils.log(Log.VERBOSE, LOG_TAG, msg);
        if (mProgressDialog != null && mProgressDialog.dialog != null && mProgressDialog.dialog.isShowing()) {
            mProgressDialog.dialog.dismiss();
        }
        if (isRemote) {
            String errMsg = ResourceUtils.getString(R.string.common_error_network_error);
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, errMsg);
            finish();
        }
    }

    /**
     * Only daily and favorite map to a list; any other category returns null, and the fragment
     * then receives null items. category must not be null, because equals is called on it.
     */
    public final List<VertexWrapperEntity> getVertexListByCategory(String category) {
        List<VertexWrapperEntity> vertexList = null;
        if (category.equals("project_detail_category_daily")) {
            vertexList = dailyVertexList;
        } else if (category.equals("project_detail_category_favorite")) {
            vertexList = favoriteVertices;
        }
        return vertexList;
    }

    /**
     * Opens the project info screen with the same "data_org" value.
     */
    public final void navigateToProjectInfo() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/info").withSerializable("data_org", mOrg).navigation();
    }

    /**
     * Returns false when the helper check fails, when it leaves no keywords (the already-in-chain
     * toast), or when the keyword length is invalid. With enough pre-generated ids, one keyword
     * goes through addVertexIfValid and several go through one list add event after the validity
     * check. For example, two keywords and three stocked ids post the list event, while two
     * keywords and one id post an id generation request and return true. The response to that
     * request calls this method again with lastKeyword.
     */
    public final boolean handleAddVertex(String keyword) {
        String uid = CacheManager.getInstance().getUid();
        List<String> vertexIdList = CacheManager.getInstance().getIdStockList();
        LogUtils.log(Log.INFO, LOG_TAG, "handleAddVertex: list=" + vertexIdList);
        boolean result = false;
        selectedVertex = VertexHelper.ensureWrapper(selectedVertex);
        boolean checked = searchHelper.check(keyword, uid, selectedVertex);
        pendingSelectionReset = checked;
        if (checked) {
            List<String> keywords = searchHelper.keywords;
            if (!AppUtils.Tools.isNotEmpty(keywords)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.vertex_exist_in_the_chain_already));
                return result;
            }
            if (VertexHelper.isKeywordLengthValid(keywords)) {
                // enough pre-generated vertex ids: add directly, otherwise request new ids first
                if (vertexIdList != null && vertexIdList.size() >= keywords.size()) {
                    if (keywords.size() > 1) {
                        VertexWrapperEntity vertex = selectedVertex;
                        result = ChildValidityChecker.check(mOrg, keywords, vertex);
                        if (result) {
                            String vertexId = vertex.id;
                            TargetInfo event = new EmptyShareModelA();
                            event.target = VertexEvent.TARGET_VERTEX_COMMON;
                            event.type = 69841;
                            event.data = JSON.toJSONString(new VertexEdgeAddWrapperEntity("tag_edge_valid_display_activity",
                                    mOrg, keywords, null, vertexId));
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            return result;
                        }
                        String errMsg = ResourceUtils.getString(R.string.vertex_invalid_because_of_not_topic);
                        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, errMsg);
                        return result;
                    }
                    return addVertexIfValid(keywords, null, selectedVertex);
                }
                LogUtils.log(Log.DEBUG, LOG_TAG, "postVertexIdGenerateRequestEvent: tag=" + "tag_edge_valid_display_activity");
                TargetInfo event = new EmptyShareModelA();
                event.target = VertexEvent.TARGET_VERTEX_COMMON;
                event.type = VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST;
                event.data = "tag_edge_valid_display_activity";
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else {
                String errMsg = ResourceUtils.getString(R.string.vertex_keyword_length_invalid);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, errMsg);
                return false;
            }
        }
        result = checked;
        return result;
    }

    /**
     * Casts every fragment to ProjectDetailCommonFragment, which holds for those built by
     * setupCategoryPager. It resets the sort mode to 0, re-applies the font spec and the org, and
     * re-binds each fragment's category list without a refresh animation.
     */
    public final void reloadAllFragments() {
        ListStream.of(fragments).forEach(item -> {
            ProjectDetailCommonFragment fragment = (ProjectDetailCommonFragment) item;
            List<VertexWrapperEntity> vertexWrapperList = getVertexListByCategory(fragment.category);
            fragment.sortMode = 0;
            fragment.styleKey = mFontSpec;
            fragment.graphId = mOrg;
            fragment.setItems(vertexWrapperList);
            fragment.showList(false);
        });
    }

    /**
     * A failed address book lookup is only logged; the panel keeps its previous state.
     */
    @Override
    public void showLoadError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "onFuzzyFindAddressBookFailure: errorMsg=" + errorMsg);
    }

    public final void finishActivity() {
        finish();
    }

    @Override
    public void showVertices(List<PureVertexEntity> list) {
        LogUtils.log(Log.INFO, LOG_TAG, "onFuzzyFindVertexSuccess: list=" + list);
        handleFuzzyFindVertexSuccess(list);
    }

    /**
     * Runs the same rebinding as reloadAllFragments and is used for the unblock response.
     */
    public final void reloadFragmentsSilently() {
        ListStream.of(fragments).forEach(item -> {
            ProjectDetailCommonFragment fragment = (ProjectDetailCommonFragment) item;
            List<VertexWrapperEntity> vertexWrapperList = getVertexListByCategory(fragment.category);
            fragment.sortMode = 0;
            fragment.styleKey = mFontSpec;
            fragment.graphId = mOrg;
            fragment.setItems(vertexWrapperList);
            fragment.showList(false);
        });
    }

    @Override
    public void showSyncError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * Sets pendingSelectionReset before resetVertexSelection, so vertex mode ends unless a popup
     * has locked it. clearInput then hides the keyboard.
     */
    public final void cancelVertexInput() {
        clearKeywordInput();
        pendingSelectionReset = true;
        resetVertexSelection();
        clearInput();
    }

    /**
     * The original keyword, not the processed one, is what decides whether the panel opens.
     */
    @Override
    public void showAddressBookResults(String originalKeyword, String keyword, List<AddressBookSearchResultItem> list) {
        LogUtils.log(Log.INFO, LOG_TAG,
                "onFuzzyFindAddressBookSuccess: list=" + list + " keyword=" + keyword + " originalKeyword=" + originalKeyword);
        handleFuzzyFindAddressBookSuccess(originalKeyword, list);
    }

    /**
     * Clears the text, which also goes through the text watcher, and then hides the keyboard.
     */
    public final void clearInput() {
        clearKeywordInput();
        KeyboardUtils.hideKeyboard(keywordEditText);
    }

    /**
     * Inserts the text with the symbol at the current selection of the keyword input through
     * KeywordSplitter.
     */
    public final void insertKeywordText(String text, String symbol, boolean flag) {
        KeywordSplitter.insertAtSelection(keywordEditText, text, symbol, false);
    }

    /**
     * resultCollector is always the IndexProcessor built in initView, so the cast holds. Items are
     * processed before they reach the adapter. An empty result shows the member or friend empty
     * text, and the panel still opens while the keyword is not blank.
     */
    public final void handleFuzzyFindAddressBookSuccess(String keyword, List list) {
        // In group mode the panel lists members; otherwise it lists friends.
        String title = ResourceUtils.getString(isGroupMode ? R.string.member : R.string.friend);
        searchResultTitle.setText(title);
        searchResultItems.clear();
        boolean notEmpty = AppUtils.Tools.isNotEmpty(list);
        if (notEmpty) {
            ((IndexProcessor) resultCollector).sortAndIndex(list);
            searchResultItems.addAll(list);
            HomeSearchResultItemAdapter adapter = searchResultAdapter;
            adapter.setNewData(list);
            adapter.expandAll();
        } else {
            String emptyText = ResourceUtils.getString(isGroupMode ? R.string.member_search_result_empty : R.string.friend_search_result_empty);
            searchResultEmptyText.setText(emptyText);
        }
        ViewHelper.setVisible(searchResultList, notEmpty);
        ViewHelper.setVisible(searchResultEmptyText, !notEmpty);
        setSearchResultVisible(AppUtils.Tools.isNotNull(searchResultItems) && StringUtils.isNotBlank(keyword));
    }

    /**
     * Fills the panel with edge results under the chain search title, or shows the empty text.
     * Unlike the address book handler, it decides visibility from the current trimmed input, so
     * results that arrive after the input was cleared leave the panel closed.
     */
    public final void handleFuzzyFindEdgeSuccess(List<HomeSearchEdgeResultItem> list) {
        String title = ResourceUtils.getString(R.string.searching_lexical_chain);
        searchResultTitle.setText(title);
        searchResultItems.clear();
        boolean notEmpty = AppUtils.Tools.isNotEmpty(list);
        if (notEmpty) {
            searchResultItems.addAll(list);
            HomeSearchResultItemAdapter adapter = searchResultAdapter;
            adapter.setNewData(list);
            adapter.expandAll();
        } else {
            String emptyText = ResourceUtils.getString(R.string.lexical_chain_search_result_empty);
            searchResultEmptyText.setText(emptyText);
        }
        ViewHelper.setVisible(searchResultList, notEmpty);
        ViewHelper.setVisible(searchResultEmptyText, !notEmpty);
        String textTrimmed = keywordEditText.getTextTrimmed();
        setSearchResultVisible(AppUtils.Tools.isNotNull(searchResultItems) && StringUtils.isNotBlank(textTrimmed));
    }

    @Override
    public void showDetailError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "onFuzzyFindEdgeFailure: errorMsg=" + errorMsg);
    }

    /**
     * Results are dropped while vertexSearchMode is on; otherwise they are queued on the edge
     * debouncer and applied later on the main flow.
     */
    public final void postEdgeSearchResult(List<HomeSearchEdgeResultItem> list) {
        if (!vertexSearchMode) {
            Debouncer<Step<Void>> debouncer = mSearchByKeywordDebouncer;
            Step<Void> step = new Step<Void>() {
                @Override
                public void execute() {
                    handleFuzzyFindEdgeSuccess(list);
                }
            };
            debouncer.subject.onNext(step);
        }
    }

    /**
     * A null or empty list empties mKeywordVertexList and hides the strip. The adapter receives
     * new entities only when there are some. The daily fragment's bottom padding becomes 124 with
     * the strip and 84 without it, and the list scrolls 40 only when the strip has just appeared,
     * so repeated results do not keep scrolling. The divider anchor is updated last, after the
     * strip's visibility is final.
     */
    public final void handleFuzzyFindVertexSuccess(List<PureVertexEntity> list) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "handleFuzzyFindVertexSuccess: list=" + list);
        mKeywordVertexList.clear();
        if (AppUtils.Tools.isNotEmpty(list)) {
            mKeywordVertexList.addAll(list);
            keywordResultAdapter.replaceEntities(mKeywordVertexList);
        }
        boolean notEmpty = AppUtils.Tools.isNotEmpty(mKeywordVertexList);
        boolean wasShown = keywordSearchResultContainer.getVisibility() == View.VISIBLE;
        ViewHelper.setVisible(keywordSearchResultContainer, notEmpty);
        int bottomMargin = (int) ResourceUtils.getDimension(notEmpty ? R.dimen.common_size_12 : R.dimen.common_size_0);
        ViewHelper.setBottomMargin(keywordSearchResultContainer, bottomMargin);
        BaseFragment baseFragment = fragmentsByCategory.get("project_detail_category_daily");
        if (baseFragment instanceof ProjectDetailCommonFragment) {
            ProjectDetailCommonFragment fragment = (ProjectDetailCommonFragment) baseFragment;
            fragment.setBottomPadding((int) ResourceUtils.getDimension(notEmpty ? R.dimen.common_size_124 : R.dimen.common_size_84));
            int scrollDistance = (int) ResourceUtils.getDimension(R.dimen.common_size_40);
            if (notEmpty && !wasShown) {
                fragment.recyclerView.smoothScrollBy(0, scrollDistance);
            }
        }
        updateBottomEditConstraint();
    }

    @Override
    public void showSearchEdgeResults(List<HomeSearchEdgeResultItem> list) {
        LogUtils.log(Log.INFO, LOG_TAG, "onFuzzyFindEdgeSuccess: list=" + list);
        handleFuzzyFindEdgeSuccess(list);
    }

    /**
     * Queued on the 400 ms vertex debouncer built in initView.
     */
    public final void postKeywordSearchResult(List<PureVertexEntity> list) {
        Debouncer<Step<Void>> debouncer = searchDebouncer;
        Step<Void> step = new Step<Void>() {
            @Override
            public void execute() {
                handleFuzzyFindVertexSuccess(null);
            }
        };
        debouncer.subject.onNext(step);
    }

    /**
     * Acts only on updates for this screen's org. It reloads the group from the cache before the
     * title and the avatars are rebuilt from it.
     */
    public final void onGroupUpdated(String data) {
        if (mOrg.equals(data)) {
            group = PureGroupCache.getInstance().getPureGroup(data);
            updateTitleText();
            initGroupAvatarContainer();
        }
    }

    /**
     * For this org it reloads the daily list with refresh. When another tab is current, it also
     * shows the red dot on the daily tab's title while the updated set for mOrg is not empty. For
     * example, with daily at index 0 the dot is looked up in child 0 of the title container.
     */
    public final void handleNotificationShareChange(String org) {
        LogUtils.log(Log.VERBOSE, LOG_TAG, "handleNotificationShareChange: mOrg=" + mOrg + " org=" + org);
        if (mOrg.equals(org)) {
            LogUtils.log(Log.INFO, LOG_TAG,
                    "handleNotificationShareChange: mProjectDetailCategory=" + mProjectDetailCategory);
            fetchDailyVertices(true);
            if (!mProjectDetailCategory.equals("project_detail_category_daily")) {
                Integer index = categoryIndexes.get("project_detail_category_daily");
                LogUtils.log(Log.DEBUG, LOG_TAG, "handleNotificationShareChange: index=" + index);
                if (index.intValue() >= 0) {
                    int position = index;
                    LinearLayout titleContainer = commonNavigator.getTitleContainer();
                    NavigatorTitleView titleView;
                    if (titleContainer == null) {
                        titleView = null;
                    } else {
                        titleView = (NavigatorTitleView) titleContainer.getChildAt(position);
                    }
                    if (titleView instanceof CommonPagerTitleView) {
                        View redDot = ((CommonPagerTitleView) titleView).getContentView().findViewById(R.id.red_dot);
                        boolean empty = EdgeUpdateCache.getInstance().getUpdatedSet(mOrg).isEmpty();
                        LogUtils.log(Log.WARN, LOG_TAG, "handleNotificationShareChange: groupEdgeUpdatedEmpty=" + empty);
                        ViewHelper.setVisible(redDot, !empty);
                    }
                }
            }
        }
    }

    /**
     * Sets the one-shot lock that resetVertexSelection honours once and then clears.
     */
    public final void lockKeyboard() {
        keyboardLocked = true;
    }

    /**
     * The group is reloaded only for a response about mOrg. Adds apply the inserted members, and
     * removals apply the removed ones for mOrg.
     */
    public final void onProjectMembersChanged(String body, boolean add) {
        UpdateProjectMemberListResponseEntity response = JSON.parseObject(body, UpdateProjectMemberListResponseEntity.class);
        if (mOrg.equals(response.id)) {
            group = PureGroupCache.getInstance().getPureGroup(response.id);
        }
        if (add) {
            MemberCacheManager.updateMembers(
                    response.inserts,
                    true
            );
        } else {
            MemberCacheManager.removeMembers(
                    mOrg, response.removes,
                    true
            );
        }
        // The title and the avatars are rebuilt from group for any response, so this path needs a
        // non-null group.
        updateTitleText();
        initGroupAvatarContainer();
    }

    /**
     * The theme is set before super.onCreate so it is in place before any view inflation that
     * follows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, LOG_TAG, "onCreate: =======");
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * When the screen was opened on the daily tab, it syncs with loading, resume and publish,
     * which also empties and stores the updated set for mOrg.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mProjectDetailCategory.equals("project_detail_category_daily")) {
            syncGroupData(true, true, true);
        }
    }

    /**
     * Runs on the main thread for every TargetInfo posted on the event bus, and branches first on
     * target and then on type. Branches that carry a tag ignore payloads tagged for other screens.
     * Several branches compare an id with mOrg before acting and finish the screen when its group
     * is gone.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo projectDetailActionEvent) {
        int target = projectDetailActionEvent.target;
        if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = projectDetailActionEvent.type;
            if (type == VertexEvent.TYPE_VERTEX_ID_GENERATE_RESPONSE) {
                // The id generation response repeats the add with the last keyword, now that
                // enough ids should be in stock.
                if (projectDetailActionEvent.data.equals("tag_edge_valid_display_activity")) {
                    handleAddVertex(lastKeyword);
                }
            } else if (type == VertexEvent.TYPE_VERTEX_EDGE_DISBANDED) {
                KeywordSearchResultWrapperEntity entity = JSON.parseObject(projectDetailActionEvent.data, KeywordSearchResultWrapperEntity.class);
                if (entity.tag.equals("tag_edge_valid_display_activity")) {
                    keywordInserted = true;
                    String name = entity.pureVertexEntity.name;
                    String origInputText = keywordEditText.getText().toString();
                    // Only the text after the last dot is replaced. For example, "ab.cd" gives the
                    // prefix "ab." and the suffix "cd", which joinPath combines with the chosen
                    // name. Text without a dot is passed whole with a null prefix.
                    int dotIndex = origInputText.lastIndexOf('.');
                    if (dotIndex >= 0) {
                        int suffixStart = dotIndex + 1;
                        String prefix = origInputText.substring(0, suffixStart);
                        String text = VertexNameUtils.joinPath(origInputText.substring(suffixStart), prefix, name);
                        keywordEditText.setText(text);
                    } else {
                        String text = VertexNameUtils.joinPath(origInputText, null, name);
                        keywordEditText.setText(text);
                    }
                }
            } else if (type == 69793) {
                VertexEdgeAppendRequestEntity entity = JSON.parseObject(projectDetailActionEvent.data, VertexEdgeAppendRequestEntity.class);
                if ("tag_edge_valid_display_activity".equals(entity.tag)) {
                    // Enters vertex mode for the chosen vertex and opens the keyboard. The layout
                    // is updated here only when the keyboard is already up; otherwise the keyboard
                    // listener does it once the keyboard appears.
                    selectedVertex = entity.vertexWrapperEntity;
                    vertexSearchMode = true;
                    KeyboardUtils.showKeyboard(keywordEditText);
                    updateInputHint();
                    if (isKeyboardVisible) {
                        updateSearchLayout();
                    }
                }
            } else if (type == 69826) {
                onDetailReset();
            } else if (type == 69842) {
                onDetailRefreshed();
            } else if (type == 69893) {
                PopupMenuVertexWrapperEntity event = JSON.parseObject(projectDetailActionEvent.data, PopupMenuVertexWrapperEntity.class);
                // Syncs only when the popup payload is tagged for this screen and its vertex
                // resolves to this group.
                if ("tag_edge_valid_display_activity".equals(event.tag)
                        && mOrg.equals(VertexHelper.resolveGroupKey(event.vertexWrapperEntity))) {
                    syncGroupData(true, true, true);
                }
            }
        } else if (target == FontSpecEvent.TARGET_FONT_SPEC_COMMON) {
            if (projectDetailActionEvent.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
                String fontStyle = projectDetailActionEvent.data;
                // The new spec is only stored, so it reaches the fragments at their next build or
                // reload.
                if (!fontStyle.equals(mFontSpec)) {
                    mFontSpec = fontStyle;
                }
            }
        } else if (target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            int type = projectDetailActionEvent.type;
            if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
                finishActivity();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS) {
                reloadAllFragments();
            } else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS) {
                reloadFragmentsSilently();
            }
        } else if (target == HomeEvent.TARGET_HOME_COMMON) {
            int type = projectDetailActionEvent.type;
            if (type == HomeEvent.TYPE_HOME_SEARCH_EDGE_RESULT_SELECTED) {
                // Closes the panel, empties the input, looks up the wrapper for the chosen id and
                // posts a vertex click event for it, marked as not a note.
                String vertexId = projectDetailActionEvent.data;
                setSearchResultVisible(false);
                clearInput();
                clearKeywordInput();
                VertexWrapperEntity vertexWrapperEntity = VertexHelper.lookupWrapperById(mOrg, vertexId);
                TargetInfo vertexMenuEvent = new EmptyShareModelA();
                vertexMenuEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
                vertexMenuEvent.type = VertexEvent.TYPE_VERTEX_CLICKED;
                PopupMenuVertexWrapperEntity menuWrapper = new PopupMenuVertexWrapperEntity("tag_edge_valid_display_activity",
                        vertexWrapperEntity, null);
                menuWrapper.isNote = false;
                vertexMenuEvent.data = JSON.toJSONString(menuWrapper);
                org.greenrobot.eventbus.EventBus.getDefault().post(vertexMenuEvent);
            } else if (type == HomeEvent.TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED) {
                String itemJson = projectDetailActionEvent.data;
                addressBookSelected = true;
                AddressBookSearchResultItem item = JSON.parseObject(itemJson, AddressBookSearchResultItem.class);
                setSearchResultVisible(false);
                String origInputText = keywordEditText.getText().toString();
                // Replaces everything after the last at sign with the chosen name. For example,
                // "hi @jo" gives "hi @" followed by the name. Without an at sign the text stays as
                // it is, but the panel still closes.
                int triggerIndex = origInputText.lastIndexOf(VertexSpanBuilder.AT_SIGN);
                if (triggerIndex >= 0) {
                    String prefix = origInputText.substring(0, triggerIndex + 1);
                    keywordEditText.setText(prefix + item.name);
                }
            }
        } else if (target == 127232) {
            int type = projectDetailActionEvent.type;
            if (type == 127025) {
                // A refresh request for one category reloads only that list: the daily one with
                // refresh, or the favorite one with a callback flag of true.
                String category = projectDetailActionEvent.data;
                if (category.equals("project_detail_category_daily")) {
                    fetchDailyVertices(true);
                } else if (category.equals("project_detail_category_favorite")) {
                    VertexListUtils.loadPelbeTixList(mOrg, ascendingOrder, false, new VertexListLoadCallback(this, true));
                }
            } else if (type == 126978) {
                // A rename for this org is copied into the cached group object, which must be
                // non-null, and the title is redrawn.
                PureGroupEntity cachedGroup = JSON.parseObject(projectDetailActionEvent.data, PureGroupEntity.class);
                if (mOrg.equals(cachedGroup.id)) {
                    group.name = cachedGroup.name;
                    updateTitleText();
                }
            } else if (type == 126994) {
                String gid = projectDetailActionEvent.data;
                if (mOrg.equals(gid)) {
                    finish();
                }
            } else if (type == 127010) {
                String gid = projectDetailActionEvent.data;
                if (mOrg.equals(gid)) {
                    finish();
                }
            }
        } else if (target == 123136) {
            int type = projectDetailActionEvent.type;
            if (type == 122898) {
                onProjectMembersChanged(projectDetailActionEvent.data, true);
            } else if (type == 122914) {
                onProjectMembersChanged(projectDetailActionEvent.data, false);
            } else if (type == 122946) {
                onSearchCleared();
            }
        } else if (target == 135424) {
            int type = projectDetailActionEvent.type;
            if (type == 135169) {
                // Ascending order puts the new favorite at the top; otherwise it goes to the end.
                PopupMenuVertexWrapperEntity event = JSON.parseObject(projectDetailActionEvent.data, PopupMenuVertexWrapperEntity.class);
                if (ascendingOrder) {
                    favoriteVertices.add(0, event.vertexWrapperEntity);
                } else {
                    favoriteVertices.add(event.vertexWrapperEntity);
                }
            } else if (type == 135170) {
                PelbeTixDeleteResponseEntity response = JSON.parseObject(projectDetailActionEvent.data, PelbeTixDeleteResponseEntity.class);
                // Deleted entries are filtered by OrgMatchPredicate before PelbeTixDeletedConsumer
                // handles them.
                ListStream.of(response.entityList).filter(new OrgMatchPredicate(this)).forEach(new PelbeTixDeletedConsumer(this));
            }
        } else if (target == CommonEvent.TARGET_COMMON) {
            int type = projectDetailActionEvent.type;
            if (type == CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST) {
                clearInput();
            } else if (type == 4106) {
                cancelVertexInput();
            }
        } else if (target == NotificationEvent.TARGET_NOTIFICATION_COMMON) {
            int type = projectDetailActionEvent.type;
            // The sticky events below are removed before they are handled, so they are not
            // delivered again to a later subscriber.
            if (type == 159780) {
                handleNotificationShareChange(projectDetailActionEvent.data);
            } else if (type == 159842) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(projectDetailActionEvent);
                onGroupUpdated(projectDetailActionEvent.data);
            } else if (type == 159874) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(projectDetailActionEvent);
                onGroupUpdated(projectDetailActionEvent.data);
            } else if (type == 159858) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(projectDetailActionEvent);
                PureGroupEntity response = JSON.parseObject(projectDetailActionEvent.data, PureGroupEntity.class);
                // When the current user is still a member, the group is refreshed; otherwise the
                // screen closes.
                if (mOrg.equals(response.id)) {
                    String selfId = CacheManager.getInstance().getUid();
                    if (MemberCacheManager.isMember(mOrg, selfId)) {
                        onGroupUpdated(response.id);
                    } else {
                        finish();
                    }
                }
            } else if (type == 159890) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(projectDetailActionEvent);
                onGroupUpdated(projectDetailActionEvent.data);
            } else if (type == 159906) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(projectDetailActionEvent);
                String gid = projectDetailActionEvent.data;
                if (mOrg.equals(gid)) {
                    finish();
                }
            }
        } else if (target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON && projectDetailActionEvent.type == 73729) {
            // A popup menu event locks the keyboard state, so the next reset keeps vertex mode.
            lockKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Registers the keyboard listener on each resume. A change passes the new visibility to every
     * ProjectDetailCommonFragment, updates the input layout and the divider, and then either
     * focuses the input (keyboard shown while resumed) or resets the vertex selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (isKeyboardVisible != visible) {
                    isKeyboardVisible = visible;
                    if (AppUtils.Tools.isNotEmpty(fragments)) {
                        ListStream.of(fragments).forEach(item -> {
                            if (item instanceof ProjectDetailCommonFragment) {
                                ProjectDetailCommonFragment fragment = (ProjectDetailCommonFragment) item;
                                fragment.isVisibleToUser = isKeyboardVisible;
                                fragment.scrollToPendingPosition();
                            }
                        });
                    }
                    updateSearchLayout();
                    updateBottomEditConstraint();
                    if (isKeyboardVisible && resumed) {
                        pendingSelectionReset = true;
                        keywordEditText.requestFocus();
                    } else {
                        resetVertexSelection();
                    }
                }
            }
        });
    }

    /**
     * Loads daily updates without resume or publish when the screen was opened on the daily tab.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mProjectDetailCategory.equals("project_detail_category_daily")) {
            syncGroupData(true, false, false);
        }
    }

    /**
     * Fetches the system vertices for mOrg and replaces dailyVertexList with the valid ones,
     * marking category data as loaded. If the newest entry was created today, only the fragments
     * are refreshed. Otherwise, including when the list is empty, the progress dialog is shown and
     * the model loads a daily vertex, whose outcome reaches showVertexState or showSyncState.
     */
    public final void fetchDailyVertices(boolean refresh) {
        String graphId = mOrg;
        VertexListUtils.ValidVertexListCallback callback = new VertexListUtils.ValidVertexListCallback() {
            @Override
            public void onValidVerticesLoaded(List<VertexWrapperEntity> validVertexList) {
                categoryDataLoaded = true;
                dailyVertexList.clear();
                dailyVertexList.addAll(validVertexList);
                // refresh quietly when the last valid vertex was created today
                boolean refreshQuietly = AppUtils.Tools.isNotEmpty(validVertexList) ? VertexHelper.isWrapperCreatedToday(validVertexList.get(validVertexList.size() - 1)) : false;
                if (refreshQuietly) {
                    refreshCategoryFragments(refresh);
                } else {
                    if (mProgressDialog != null) {
                        String msg = ResourceUtils.getString(R.string.common_list_loading_more_data);
                        mProgressDialog.show(msg);
                    }
                    ProjectDetailPresenter presenter = ProjectDetailActivity.this.presenter;
                    presenter.model.loadDailySys(true, new VertexDetailCallback(presenter, refresh, true));
                }
            }
        };
        VertexApi.getInstance().listSysVertex(graphId, new TodayDailyVertexLoader(true, graphId, callback));
    }

    public final void clearKeywordInput() {
        keywordEditText.setText("");
    }

    /**
     * With refresh set, the daily fragment's refresh is ended and its list re-bound with
     * showList(true). Without it, the whole pager is rebuilt, which setupCategoryPager skips until
     * both load flags are set.
     */
    public final void refreshCategoryFragments(boolean refresh) {
        if (refresh) {
            BaseFragment baseFragment = fragmentsByCategory.get("project_detail_category_daily");
            if (baseFragment instanceof ProjectDetailCommonFragment) {
                ((ProjectDetailCommonFragment) baseFragment).finishRefresh();
            }

            baseFragment = fragmentsByCategory.get("project_detail_category_daily");
            if (baseFragment instanceof ProjectDetailCommonFragment) {
                ProjectDetailCommonFragment vertexListFragment = (ProjectDetailCommonFragment) baseFragment;
                vertexListFragment.setItems(dailyVertexList);
                vertexListFragment.showList(refresh);
            }
        } else {
            setupCategoryPager(categories);
        }
    }

    /**
     * Text that starts with the at sign is left to the address book search and is not searched
     * here. A blank parsed keyword clears the strip. A keyword that starts with the percent sign
     * is searched with its flag set.
     */
    public final void searchKeyword(String text) {
        String trimmed = text.trim();
        if (!trimmed.startsWith(VertexSpanBuilder.AT_SIGN)) {
            String keyword = VertexHelper.parseKeyword(trimmed);
            if (!StringUtils.isBlank(keyword)) {
                boolean flagged = trimmed.startsWith(VertexSpanBuilder.PERCENT);
                Debouncer<Step<Void>> debouncer = searchDebouncer;
                KeywordSearchStep step = new KeywordSearchStep(this, keyword, flagged, trimmed);
                debouncer.subject.onNext(step);
            } else {
                postKeywordSearchResult(null);
            }
        }
    }

    /**
     * With the keyboard hidden, the symbol bar and cancel are hidden and both margins are 16. With
     * the keyboard up and not in vertex mode, cancel shows and the end margin is 56. With the
     * keyboard up in vertex mode, the symbol bar shows and the bottom margin is 52, which lifts
     * the input above the bar.
     */
    public final void updateSearchLayout() {
        ViewHelper.setVisible(keyboardExtendBar, isKeyboardVisible && vertexSearchMode);
        ViewHelper.setVisible(searchCancelView, isKeyboardVisible && !vertexSearchMode);

        int dimenSize3 = isKeyboardVisible && !vertexSearchMode ? R.dimen.common_size_56 : R.dimen.common_size_16;
        ViewHelper.alignToParent(keywordContainer, 2, (int) ResourceUtils.getDimension(dimenSize3));

        int dimenSize2 = isKeyboardVisible && vertexSearchMode ? R.dimen.common_size_52 : R.dimen.common_size_16;
        ViewHelper.setBottomMargin(keywordContainer, (int) ResourceUtils.getDimension(dimenSize2));
    }

    /**
     * Recreates one fragment per category with its list, font spec, org and order, then replaces
     * the adapter's fragments. The tab to select is the position of mProjectDetailCategory, or 0
     * if that category is absent; for example, with only daily present and favorite requested,
     * index 0 is used.
     */
    public final void setupCategoryPager(List<CommonCategory> categories) {
        if (!categoryDataLoaded || !categoriesLoaded) {
            return;
        }

        fragments.clear();
        fragmentsByCategory.clear();
        int currentIndex = 0;
        for (int i = 0; i < categories.size(); ++i) {
            CommonCategory item = categories.get(i);
            ProjectDetailCommonFragment fragment = new ProjectDetailCommonFragment();
            fragment.fragmentTag = "tag_edge_valid_display_activity";
            fragment.category = item.categoryId;
            List<VertexWrapperEntity> vertexList = getVertexListByCategory(item.categoryId);
            fragment.sortMode = 0;
            fragment.styleKey = mFontSpec;
            fragment.graphId = mOrg;
            fragment.addToTop = ascendingOrder;
            fragment.setItems(vertexList);
            fragments.add(fragment);
            fragmentsByCategory.put(item.categoryId, fragment);
            if (item.categoryId.equals(mProjectDetailCategory)) {
                currentIndex = i;
            }
        }
        this.categories = categories;
        commonNavigator.setReselectWhenLayout(true);
        commonNavigator.notifyDataSetChanged();
        mCurrentIndex = currentIndex;
        CommonPagerAdapter<CommonCategory> adapter = categoryPagerAdapter;
        adapter.updateListener = new TabSelectListener(this, currentIndex);
        adapter.replaceFragments(fragments, categories);
    }

    /**
     * In vertex mode the search icon is hidden and the start margin shrinks from 42 to 16, since
     * the icon's space is not needed.
     */
    public final void updateInputHint() {
        ViewHelper.setVisible(searchIcon, !vertexSearchMode);

        int resKeywordEditHint = vertexSearchMode ? R.string.hints_input_vertex : R.string.hints_input_keyword_for_search;
        keywordEditText.setHint(resKeywordEditHint);

        int dimenSize = vertexSearchMode ? R.dimen.common_size_16 : R.dimen.common_size_42;
        ViewHelper.alignToParent(keywordEditText, 1, (int) ResourceUtils.getDimension(dimenSize));
    }

    /**
     * Always clears focus and the lock. Vertex mode ends only when a reset is pending and no lock
     * is set; for example, after a popup lock the first reset keeps vertex mode and a later one
     * ends it.
     */
    public final void resetVertexSelection() {
        if (pendingSelectionReset && !keyboardLocked) {
            vertexSearchMode = false;
            selectedVertex = null;
            updateInputHint();
        }

        keywordEditText.clearFocus();
        keyboardLocked = false;
    }

    /**
     * Reports a successful daily add. A local result also queues an add command and starts the
     * poller. The entity is then wrapped, prepared, appended to dailyVertexList and shown, and
     * isUpdate decides between a refresh and a full pager rebuild.
     */
    @Override
    public void showVertexState(PureVertexEntity entity, boolean isUpdate, boolean isRemote) {
        LogUtils.log(Log.INFO, LOG_TAG, "onAddDailyVertexSuccess: entity=" + entity + " isUpdate=" + isUpdate + " isRemote=" + isRemote);
        if (mProgressDialog != null && mProgressDialog.dialog != null && mProgressDialog.dialog.isShowing()) {
            mProgressDialog.dialog.dismiss();
        }
        if (!isRemote) {
            CommandRequestFactory.sendAddVertex(entity);
            CommandPoller.getInstance().start();
        }
        VertexWrapperEntity wrapperEntity = VertexHelper.toWrapperEntity(entity);
        VertexHelper.prepareWrapper(wrapperEntity);
        dailyVertexList.add(wrapperEntity);
        refreshCategoryFragments(isUpdate);
    }

    /**
     * Builds up to four avatar views from the member drawables. Head images load only for the
     * first three. For example, six members give four views, with the URLs of members 0 to 2
     * loaded and the fourth view showing only its drawable. Each view is drawn in a software
     * layer, and the drawable list must hold at least as many items as there are views.
     */
    public final void initGroupAvatarContainer() {
        List<PureGroupMemberEntity> members = group.members;
        LogUtils.log(Log.VERBOSE, LOG_TAG, "initGroupAvatarContainer: memberEntityList=" + members);
        List<Drawable> drawables = GroupAvatarFactory.buildAvatarDrawables(members);
        int size = members.size();
        // with more than four members only the first three head images are loaded
        ArrayList<String> headUrls = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (size <= 4 || i <= 2) {
                headUrls.add(members.get(i).headUrl);
            }
            if (size > 4 && i > 2) {
                break;
            }
        }
        groupAvatarContainer.removeAllViews();
        int count = members.size() <= 4 ? members.size() : 4;
        ImageView[] avatarViews = new ImageView[count];
        int avatarSize = (int) ResourceUtils.getDimension(R.dimen.common_size_32);
        for (int i = 0; i < count; i++) {
            avatarViews[i] = new ImageView(this);
            avatarViews[i].setId(View.generateViewId());
            AvatarHelper.placeViewInLayout(groupAvatarContainer, avatarViews[i], avatarSize, AvatarHelper.dimenSize20, AvatarHelper.dimenSize32, count, i);
            avatarViews[i].setImageDrawable(drawables.get(i));
            avatarViews[i].setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (i <= 2) {
                String headUrl = headUrls.get(i);
                if (!StringUtils.isBlank(headUrl)) {
                    Uri uri = Uri.parse(headUrl);
                    AppUtils.Tools.glideWith(this).load(uri).circleCrop().into(avatarViews[i]);
                }
            }
        }
    }

    public final void onSearchCleared() {
    }

    public final void onDetailRefreshed() {
    }

    public final void onDetailReset() {
    }

    /**
     * A one-method callback for a close action.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * A one-method callback for a generic action.
     */
    public interface OnActionListener {
        void onAction();
    }
}
