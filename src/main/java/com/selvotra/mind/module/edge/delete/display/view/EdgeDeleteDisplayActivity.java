/*
 * Shows, for one org, a paged and categorised list of vertices in delete mode, with one
 * EvtaTiaDisplayCommonFragment per visible category. initView reads the intent extras, the cached
 * font spec and view mode, and builds categoryList from a built-in tree; initData wires the
 * toolbar, sliding panel, ViewPager and MagicIndicator over that list. The model loads vertex
 * history, and onVertexListLoaded either rebuilds every fragment or, on refresh, refills the
 * existing ones, each from filterVertexList over the shared vertexList. A TargetInfo request
 * carrying this screen's tag starts a refresh load, which then posts a matching response event.
 */
package com.selvotra.mind.module.edge.delete.display.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.delete.display.contract.EdgeDeleteDisplayContract;
import com.selvotra.mind.module.edge.delete.display.model.EdgeDeleteDisplayModel;
import app.edge.delete.display.callback.DeleteDisplayCallback;
import app.edge.delete.display.listener.CategoryPagerAdapter;
import app.edge.delete.display.listener.ClearHistoryClickListener;
import app.edge.delete.display.listener.ConfirmZClickListener;
import app.edge.delete.display.listener.CreatorFilter;
import app.edge.delete.display.listener.DisplayNavigator;
import app.edge.delete.display.listener.FinishClickListener;
import app.edge.delete.display.listener.OwnedOrRemovableFilter;
import app.edge.delete.display.listener.OwnedVertexFilter;
import app.edge.delete.display.listener.PageSelectListener;
import app.edge.delete.display.listener.PanelStateListener;
import app.edge.delete.display.listener.RemovableVertexFilter;
import app.edge.delete.display.listener.ValidToggleClickListener;
import app.edge.delete.display.listener.ZFlagClickListener;
import com.selvotra.mind.module.edge.delete.display.presenter.EdgeDeleteDisplayPresenter;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;
import com.selvotra.utils.LogUtils;
import app.util2.StatusBarUtils;
import com.selvotra.utils.ViewHelper;

import app.ui.confirmdialog.ConfirmDialog;
import app.event.TargetInfo;
import app.cache.disk.CacheManager;
import app.cache.DisplayLabels;
import app.cache.ViewIconMap;
import app.tree.cache.TreeCache;
import app.util.AppUtils.CollectionUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached by this router path; the extras read in initView are "data_edge_valid_display_category"
 * (a Serializable String) and "data_org".
 */
@Route(path = "/edge/delete/display")
public class EdgeDeleteDisplayActivity extends BaseActivity<EdgeDeleteDisplayPresenter, EdgeDeleteDisplayModel>
        implements EdgeDeleteDisplayContract.View {
    public static final String TAG = EdgeDeleteDisplayActivity.class.getSimpleName();
    /**
     * Kept in the same order as categoryList, one fragment per category, so position i of the
     * pager shows category i.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Maps categoryId to its fragment; it is cleared and refilled together with fragments on every
     * non-refresh load.
     */
    public ArrayMap<String, BaseFragment> fragmentMap = new ArrayMap<>();
    public List<CommonCategory> categoryList = new ArrayList<>();
    /**
     * Maps categoryId to its position in categoryList, filled in initView.
     */
    public ArrayMap<String, Integer> categoryIndexMap = new ArrayMap<>();
    public CommonPagerAdapter<CommonCategory> pagerAdapter;
    public ViewPager viewPager;
    public int currentPageIndex;
    /**
     * Falls back to the "all" category when the intent gives none; in the rebuild branch it picks
     * the starting page.
     */
    public String selectedCategoryId = "edge_valid_display_category_all";
    public String fontSpec;
    /**
     * View mode loaded per page key; it chooses the switch icon and is copied into each fragment's
     * displayMode.
     */
    public int pageType;
    public SlideVerticalPanelLayout slidingLayout;
    public ImageView backIcon;
    public TextView titleView;
    public ImageView searchIcon;
    public ImageView clearIcon;
    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;
    public ImageView viewSwitchIcon;
    public ConstraintLayout searchContainer;
    /**
     * Last loaded vertices; each category's list is filtered from this on demand, so it must be
     * filled before filterVertexList is called.
     */
    public List<VertexWrapperEntity> vertexList = new ArrayList<>();
    public String org;
    public ConfirmDialog dataHelper;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme is set before super.onCreate so that it is in force when the base class
        // creates the content.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_delete_display;
    }

    @Override
    public void initView() {
        // The extra is cast to String, so a non-String Serializable under this key throws
        // ClassCastException.
        selectedCategoryId = (String) getIntent().getSerializableExtra("data_edge_valid_display_category");
        if (selectedCategoryId == null) {
            selectedCategoryId = "edge_valid_display_category_all";
        }

        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);

        ((BaseMindModel) presenter.model).mindId = org;
        fontSpec = CacheManager.getInstance().loadVertexFontSpec();
        if (fontSpec == null) {
            fontSpec = "vertex_font_spec_medium";
        }
        // The view mode is read with this screen's own key, so the mode saved for other pages does
        // not leak in.
        pageType = CacheManager.getInstance().loadEdgeViewMode("page_edge_valid_display");

        // Clearing both first keeps categoryList and categoryIndexMap in step if initView runs
        // again.
        categoryList.clear();
        categoryIndexMap.clear();
        int index = 0;
        // Built-in category tree for this screen
        final String mock0 = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"edge_valid_display_category\",\n" +
                "        \"id\": \"10404\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"edge_valid_display_category_all\",\n" +
                "            \"id\": \"24104\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        TreeCache.getInstance().loadTree(mock0);
        // Each visible name becomes a category whose position is recorded, e.g. the third name
        // returned maps to index 2; its label is null if DisplayLabels has no entry for it.
        for (String name : TreeCache.getInstance().getVisibleNames("edge_valid_display_category")) {
            CommonCategory category = new CommonCategory();
            category.categoryId = name;
            category.name = DisplayLabels.labels.get(name);
            categoryList.add(category);
            categoryIndexMap.put(name, index++);
        }
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new FinishClickListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        searchIcon = findViewById(R.id.toolbar_search_icon);
        searchIcon.setOnClickListener(new ConfirmZClickListener(this));

        clearIcon = findViewById(R.id.toolbar_clean_icon);
        clearIcon.setOnClickListener(new ClearHistoryClickListener(this));

        slidingLayout = findViewById(R.id.edge_delete_display_sliding_layout);
        slidingLayout.addPanelSlideListener(new PanelStateListener(this));

        searchContainer = findViewById(R.id.edge_delete_display_search_container);
        searchContainer.setOnClickListener(new ZFlagClickListener(this));

        fragmentManager = getSupportFragmentManager();
        // The adapter starts with the current fragments and categoryList, which are both empty
        // until the first onVertexListLoaded fills them.
        pagerAdapter = new CommonPagerAdapter<>(fragmentManager, fragments, categoryList);
        viewPager = findViewById(R.id.edge_delete_display_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive while paging.
        viewPager.setOffscreenPageLimit(1);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int toolbarHeight = CollectionUtils.Companion.dpToPx(this, 103);
        // Makes the pager at least as tall as the screen minus the 103 dp header; e.g. a
        // 2400-pixel screen where 103 dp converts to 309 pixels gets 2091 pixels.
        viewPager.setMinimumHeight(heightPixels - toolbarHeight);

        // 初始化MagicIndicator
        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new DisplayNavigator(this, this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CategoryPagerAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        CollectionUtils.Companion.bindViewPager(magicIndicator, viewPager);

        viewSwitchIcon = findViewById(R.id.iv_view_switch);
        int modeIcon = ViewIconMap.getModeIcon(pageType);
        viewSwitchIcon.setImageResource(modeIcon);
        viewSwitchIcon.setOnClickListener(new ValidToggleClickListener(this));

    }

    @Override
    public void initListeners() {
        // This first load passes false and the event-driven reload in onEvent passes true, which
        // match the rebuild and refresh branches of onVertexListLoaded; the null id list is never
        // read by the model's request.
        presenter.model.loadVertexHistory(null, new DeleteDisplayCallback(presenter, false));
    }

    @Override
    public void initObservers() {
        // The search icon starts hidden; onPanelStateChanged is what shows it again.
        ViewHelper.setVisible(searchIcon, false);
    }


    /**
     * The search icon shows only while the panel is COLLAPSED; any other state hides it.
     */
    public final void onPanelStateChanged(SlideVerticalPanelLayout.PanelState newState) {
        boolean isCollapsed = newState == SlideVerticalPanelLayout.PanelState.COLLAPSED;
        ViewHelper.setVisible(searchIcon, isCollapsed);
    }

    /**
     * ------------------model data callback------------------
     */
    @Override
    public void onVertexListLoaded(List<VertexWrapperEntity> vertexList, boolean isRefresh) {
        // The stored list is replaced, not appended to; a null argument makes addAll throw
        // NullPointerException.
        this.vertexList.clear();
        this.vertexList.addAll(vertexList);
        if (isRefresh) {
            // On refresh the response event is posted first, then the existing fragments are
            // refilled in place without being recreated.
            postVertexValidEdgeListLoadResponseEvent();
            for (BaseFragment fragment : fragments) {
                // Every entry in fragments is assumed to be an EvtaTiaDisplayCommonFragment;
                // anything else throws ClassCastException here.
                EvtaTiaDisplayCommonFragment commonFragment = (EvtaTiaDisplayCommonFragment) fragment;
                List<VertexWrapperEntity> morefilterlist = filterVertexList(commonFragment.categoryId);

                // The view mode and font spec are copied on every refresh, so a font spec taken
                // from onEvent reaches the fragments only here.
                commonFragment.displayMode = pageType;
                commonFragment.themeName = fontSpec;
                commonFragment.spaceId = org;

                commonFragment.setVertexList(morefilterlist);
                commonFragment.showEdgeList();
            }
        } else {
            // index stays 0 when no category matches selectedCategoryId, so the pager then opens
            // on the first page.
            int index = 0;
            List<CommonCategory> categoryList = this.categoryList;
            fragments.clear();
            fragmentMap.clear();

            for (int i = 0; i < categoryList.size(); i++) {
                CommonCategory category = categoryList.get(i);
                EvtaTiaDisplayCommonFragment commonFragment = new EvtaTiaDisplayCommonFragment();
                commonFragment.deleteMode = true;
                commonFragment.spaceId = org;
                // This root id is the same tag that onEvent and
                // postVertexValidEdgeListLoadResponseEvent use for this screen.
                commonFragment.rootVertexId = "tag_edge_delete_display_activity";
                commonFragment.categoryId = category.categoryId;
                List<VertexWrapperEntity> morefilterlist = filterVertexList(commonFragment.categoryId);

                commonFragment.displayMode = pageType;
                commonFragment.themeName = fontSpec;
                commonFragment.spaceId = org;

                commonFragment.setVertexList(morefilterlist);
                fragments.add(commonFragment);
                fragmentMap.put(category.categoryId, commonFragment);
                if (category.categoryId.equals(selectedCategoryId)) {
                    index = i;
                }
            }
            this.categoryList = categoryList;
            // The navigator is refreshed after the new fragments exist so that its tabs are built
            // from the updated categoryList.
            commonNavigator.setReselectWhenLayout(true);
            commonNavigator.notifyDataSetChanged();

            currentPageIndex = index;
            // The listener is given the chosen page index before the adapter swaps in the new
            // fragments and categories.
            pagerAdapter.updateListener = new PageSelectListener(this, currentPageIndex);
            pagerAdapter.replaceFragments(fragments, this.categoryList);
        }
    }

    @Override
    public void onLoadFailure(String errorMsg) {
        // On a failure only a log line is written; vertexList and the fragments keep whatever the
        // last successful load left.
        LogUtils.log(Log.VERBOSE, TAG, "onLoadValidEdgeListFailure: errorMsg=" + errorMsg);
    }

    private void postVertexValidEdgeListLoadResponseEvent() {
        String tag = "tag_edge_delete_display_activity";
        String msg = "postVertexValidEdgeListLoadResponseEvent: tag=" + tag;
        LogUtils.log(Log.DEBUG, TAG, msg);
        // The event carries this screen's tag as data so that receivers can tell which screen's
        // list has loaded.
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_COMMON;
        event.type = VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE;
        event.data = tag;
        EventBus.getDefault().post(event);
    }

    /**
     * Delivered on the main thread, so the fragments and the font spec are touched only on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo event) {
        boolean recheck = event.target == VertexEvent.TARGET_VERTEX_COMMON;
        if (recheck) {
            // event.data is read only when the type matches, so requests of other types with null
            // data do not throw here.
            boolean ready = event.type == VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_REQUEST && event.data.equals("tag_edge_delete_display_activity");
            if (ready) {
                // A matching request reloads the history with the refresh flag set, taking the
                // branch that reuses the existing fragments.
                presenter.model.loadVertexHistory(null, new DeleteDisplayCallback(presenter, true));
            }
        } else {
            boolean tune = event.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON;
            if (tune) {
                boolean newFontSpec = event.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED;
                if (newFontSpec) {
                    String data = event.data;
                    // A null event.data on a font-spec-selected event throws NullPointerException
                    // here.
                    if (!data.equals(fontSpec)) {
                        // Only the field is updated; open fragments receive the new spec at the
                        // next refresh in onVertexListLoaded.
                        fontSpec = data;
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new list from the current vertexList. "favorite" uses
     * OwnedOrRemovableFilter, "share_by_own" uses RemovableVertexFilter, "share_by_foreign" uses
     * OwnedVertexFilter, and every other id, "all" included, uses CreatorFilter. A null categoryId
     * throws NullPointerException.
     */
    public final List<VertexWrapperEntity> filterVertexList(String categoryId) {
        List<VertexWrapperEntity> morefilterlist;
        if (categoryId.equals("edge_valid_display_category_favorite")) {
            morefilterlist = (List<VertexWrapperEntity>) Stream.of(vertexList).filter(OwnedOrRemovableFilter.INSTANCE).collect(Collectors.toList());
        } else if (categoryId.equals("edge_valid_display_category_share_by_own")) {
            morefilterlist = (List<VertexWrapperEntity>) Stream.of(vertexList).filter(RemovableVertexFilter.INSTANCE).collect(Collectors.toList());
        } else if (categoryId.equals("edge_valid_display_category_share_by_foreign")) {
            morefilterlist = (List<VertexWrapperEntity>) Stream.of(vertexList).filter(OwnedVertexFilter.INSTANCE).collect(Collectors.toList());
        } else {
            morefilterlist = (List<VertexWrapperEntity>) Stream.of(vertexList).filter(CreatorFilter.INSTANCE).collect(Collectors.toList());
        }
        return morefilterlist;
    }

    @Override
    public void onStart() {
        // Defers to the base class; the screen does nothing extra when it starts.
        super.onStart();
    }
}
