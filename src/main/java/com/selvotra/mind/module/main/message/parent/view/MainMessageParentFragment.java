/*
 * Hosts the message screen as a pager of category tabs, with one MainMessageCommonFragment per
 * category. initView fills categories from a built-in tree loaded into TreeCache, and initData
 * creates the pager adapter and the tab indicator. initListeners then builds the child fragments
 * and hands them, with the categories, to the adapter, so it needs both earlier steps to have run.
 * Refresh completion, visibility and active state are forwarded to every child, and
 * showMessageList pushes a list into the child found by its category id.
 */
package com.selvotra.mind.module.main.message.parent.view;

import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.main.message.parent.model.MainMessageParentFragmentModel;
import com.selvotra.mind.module.main.message.parent.presenter.MainMessageParentFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.notification.category.incoming.IncomingCategoryLabels;
import app.tree.cache.TreeCache;
import app.cache.ViewIconMap;
import main.message.parent.ui.AdapterEnableConsumer;
import main.message.parent.ui.CategoryIndicatorAdapter;
import main.message.parent.ui.CategoryNavigator;
import main.message.parent.ui.PagerSelectListener;
import main.message.parent.ui.ParentPageChangeListener;
import main.message.parent.ui.PendingPositionConsumer;
import main.message.parent.ui.PopupMenuConsumer;
import main.message.parent.ui.RefreshFinishConsumer;
import main.message.parent.ui.SwipeMenuCollector;
import app.util.json.JsonUtils;
import app.util.stream.ListStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainMessageParentFragment extends MainCommonFragment<MainMessageParentFragmentPresenter, MainMessageParentFragmentModel> implements BaseView {
    public static final String TAG5 = MainMessageParentFragment.class.getSimpleName();

    /**
     * Set in initData from getChildFragmentManager only when still null, so a manager assigned
     * earlier is kept.
     */
    public FragmentManager childFragmentManager;
    public CommonPagerAdapter<CommonCategory> pagerAdapter;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonNavigator commonNavigator;
    /**
     * fragments and categories run in parallel, so the page at index i shows categories.get(i),
     * and both lists are given to the pager adapter.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Maps each categoryId to its child fragment, which showMessageList uses to route a list to
     * the right tab.
     */
    public ArrayMap<String, BaseFragment> fragmentMap = new ArrayMap<>();
    public List<CommonCategory> categories = new ArrayList<>();
    /**
     * Maps each category name to its tab position, in the order the names come from TreeCache.
     */
    public ArrayMap<String, Integer> categoryIndexMap = new ArrayMap<>();
    public int selectedIndex;
    /**
     * The tab selected first when initListeners runs; if no category has this id, the first tab is
     * used.
     */
    public String defaultCategoryName = "main_message_category_incoming";

    public MainMessageParentFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_message_parent;
    }

    @Override
    public void initView() {
        initMainMessageCategoryList();
    }

    @Override
    public void initData() {
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        // The adapter gets the live fragments and categories lists, which initListeners fills
        // later and passes again through replaceFragments.
        pagerAdapter = new CommonPagerAdapter<>(
                childFragmentManager, fragments, categories);
        viewPager = rootView.findViewById(R.id.message_viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The minimum pager height is the screen height less 48 dp (40 + 8) converted by dp2px; at
        // a 3x density that is 144 px less than the screen.
        int h = AppUtils.Common.getScreenHeight(getActivity()) - AppUtils.Common.dp2px(getActivity(), 40 + 8);
        viewPager.setMinimumHeight(h);
        viewPager.addOnPageChangeListener(new ParentPageChangeListener(this));

        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        // The navigator and its indicator adapter are both built around this fragment, and the
        // indicator is then bound to the pager so tabs and pages are linked.
        commonNavigator = new CategoryNavigator(this, getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CategoryIndicatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        AppUtils.Common.bindViewPager(magicIndicator, viewPager);
    }

    @Override
    public void initListeners() {
        // Must run after initView and initData, because it reads categories and uses
        // commonNavigator and pagerAdapter, which are null before initData.
        List<CommonCategory> list = categories;
        // Clearing first lets a second call rebuild the pages instead of appending duplicates to
        // fragments and fragmentMap.
        fragments.clear();
        fragmentMap.clear();
        int defaultIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            CommonCategory category = list.get(i);
            MainCommonFragment messageCommonFragment = new MainMessageCommonFragment();
            // Each child starts with this fragment's current vertex and pending refresh tag, plus
            // its own category id, which later lookups rely on.
            messageCommonFragment.currentVertexId = currentVertexId;
            messageCommonFragment.pendingRefreshTag = pendingRefreshTag;
            messageCommonFragment.categoryId = category.categoryId;
            fragments.add(messageCommonFragment);
            fragmentMap.put(category.categoryId, messageCommonFragment);
            // With the default incoming id and visible names in the order incoming then outgoing,
            // defaultIndex becomes 0; since the loop does not stop, a later match would win.
            if (category.categoryId.equals(defaultCategoryName)) {
                defaultIndex = i;
            }
        }
        categories = list;
        // The navigator is refreshed from the rebuilt category list before the pager receives the
        // new pages.
        commonNavigator.setReselectWhenLayout(true);
        commonNavigator.notifyDataSetChanged();
        selectedIndex = defaultIndex;
        // selectedIndex and the update listener are both set to the default tab before
        // replaceFragments installs the new fragments.
        pagerAdapter.updateListener = new PagerSelectListener(this, defaultIndex);
        pagerAdapter.replaceFragments(fragments, list);
    }

    @Override
    public void initObservers() {

    }

    /**
     * Rebuilds categories and categoryIndexMap from scratch, and clears both first so repeated
     * calls do not duplicate tabs.
     */
    private void initMainMessageCategoryList() {
        categories.clear();
        categoryIndexMap.clear();
        int index = 0;
        // built-in category tree, loaded before reading the visible categories
        String json = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"main_message_category\",\n" +
                "        \"id\": \"10404\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"main_message_category_incoming\",\n" +
                "            \"id\": \"24104\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"main_message_category_outgoing\",\n" +
                "            \"id\": \"24204\",\n" +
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
        // The tree must be loaded into the shared TreeCache before getVisibleNames is asked for
        // the children of the root node name.
        TreeCache.getInstance().loadTree(json);
        // index counts up with each visible name, so categoryIndexMap gives every name its
        // position in categories; the tab label is looked up in IncomingCategoryLabels by the same
        // name.
        for (String name : TreeCache.getInstance().getVisibleNames("main_message_category")) {
            CommonCategory category = new CommonCategory();
            category.categoryId = name;
            category.name = IncomingCategoryLabels.labels.get(name);
            categories.add(category);
            categoryIndexMap.put(name, index++);
        }
        new StringBuilder("initMainMessageCategoryList: mCategoryList=").append(categories).toString();
    }

    /**
     * Passes refreshSuccess to every child through RefreshFinishConsumer, and does nothing while
     * no children exist.
     */
    @Override
    public void completeRefresh(boolean refreshSuccess) {
        if (AppUtils.Common.isNotEmpty(fragments)) {
            ListStream.of(fragments).forEach(new RefreshFinishConsumer(refreshSuccess));
        }
    }

    @Override
    public void handleRefreshTag(String parentTagName) {
    }

    /**
     * Returns a new list filled by SwipeMenuCollector from each child; with no children the list
     * is empty rather than null.
     */
    @Override
    public List<View> getRecyclerViewList() {
        List<View> createdRecyclerViewList = new ArrayList<>();
        if (AppUtils.Common.isNotEmpty(fragments)) {
            ListStream.of(fragments).forEach(new SwipeMenuCollector(createdRecyclerViewList));
        }
        return createdRecyclerViewList;
    }

    @Override
    public void setupRecyclerView() {

    }

    @Override
    public void handleVertexList(String json) {

    }

    @Override
    public void handleVertexWrapper(String json) {
        VertexWrapperEntity entity = JsonUtils.parseObject(json, VertexWrapperEntity.class);
    }

    /**
     * Parses the delete response and applies PopupMenuConsumer, bound to this fragment, to each
     * deleted vertex; a response with no entities does nothing.
     */
    @Override
    public void handleVertexDelete(String json) {
        VertexDeleteResponseEntity entity = JsonUtils.parseObject(json, VertexDeleteResponseEntity.class);
        List<PureVertexEntity> entityList = entity.entityList;
        if (AppUtils.Common.isNotEmpty(entityList)) {
            ListStream.of(entityList)
                    .forEach(new PopupMenuConsumer(this));
        }
    }

    @Override
    public void handleVertexWrapperUpdate(String json) {
        VertexWrapperEntity entity = JsonUtils.parseObject(json, VertexWrapperEntity.class);
    }

    @Override
    public void onVertexUpdated(String json) {

    }

    @Override
    public void onVertexRemoved(String json) {
    }

    @Override
    public void onVertexMoved(String json) {
    }

    @Override
    public void onVertexCollapsed(String json) {

    }

    @Override
    public void onVertexExpanded(String json) {

    }

    @Override
    public void onTopicAdded(String json) {

    }

    @Override
    public void onTopicUpdated(String json) {

    }

    @Override
    public void onTopicRemoved(String json) {

    }

    @Override
    public void onCategoryChanged(String categoryId) {

    }

    /**
     * Visibility is forwarded to every child through AdapterEnableConsumer.
     */
    @Override
    public void onTabVisibilityChanged(boolean visibility) {
        setChildrenVisibility(visibility);
    }

    @Override
    public void onCurrentVertexChanged(String json) {

    }

    /**
     * Active state is forwarded to every child through PendingPositionConsumer.
     */
    @Override
    public void setActiveState(boolean active) {
        if (AppUtils.Common.isNotEmpty(fragments)) {
            ListStream.of(fragments).forEach(new PendingPositionConsumer(active));
        }
    }

    @Override
    public void scrollToPosition2(int scrollToPosition) {

    }

    public final void setChildrenVisibility(boolean visibility) {
        if (AppUtils.Common.isNotEmpty(fragments)) {
            ListStream.of(fragments).forEach(new AdapterEnableConsumer(visibility));
        }
    }

    /**
     * Replaces the items of the child for categoryId with list, so list must not be null, and an
     * unknown id or a child of another type is ignored. A non-empty result shows the refresh
     * layout, resets the adapter to the new data and expands it fully. An empty result hides the
     * refresh layout and shows the empty view.
     */
    public final void showMessageList(String categoryId, List<MainMessageItem> list) {
        BaseFragment baseFragment = fragmentMap.get(categoryId);
        if (baseFragment instanceof MainMessageCommonFragment) {
            MainMessageCommonFragment messageCommonFragment = (MainMessageCommonFragment) baseFragment;
            MainMessageCommonItemAdapter adapter = messageCommonFragment.itemAdapter;
            // Clearing before addAll makes this a full replacement rather than an append, and
            // items keep the order of list.
            messageCommonFragment.items.clear();
            messageCommonFragment.items.addAll(list);
            List<MultiItemEntity> itemEntities = messageCommonFragment.items;
            LogUtils.log(Log.INFO, MainMessageCommonFragment.TAG4, "showMainMessageList: list=" + itemEntities);
            if (AppUtils.Common.isNotEmpty(itemEntities)) {
                ViewHelper.setVisible(messageCommonFragment.refreshLayout, true);
                messageCommonFragment.hideEmptyView();
                // The list mode is read from ViewIconMap for key 0 and assigned before setNewData
                // and expandAll run on the same items list.
                int mode = ViewIconMap.getModeValue(0);
                adapter.listType = mode;
                adapter.setNewData(itemEntities);
                adapter.expandAll();
            } else {
                ViewHelper.setVisible(messageCommonFragment.refreshLayout, false);
                messageCommonFragment.showEmptyView();
            }
        }
    }

    /**
     * Fails fast with a NullPointerException at start if the presenter or the model was never set.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }
}
