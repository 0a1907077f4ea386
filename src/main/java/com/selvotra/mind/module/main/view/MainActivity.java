package com.selvotra.mind.module.main.view;

import android.animation.ValueAnimator;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.magicindicator.MagicIndicator;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.model.entity.CommonCategory;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.pager.adapter.CommonPagerAdapter;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.user.utils.LoginStateSyncHelper;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.follow.view.MainFollowFragment;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;
import com.selvotra.mind.module.main.model.MainModel;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.main.project.view.MainProjectFragment;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;
import com.selvotra.mind.module.main.search.model.entity.ProjectSearchResultItem;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.bottom.search.utils.BottomSearchMenuHelper;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.utils.LogUtils;

import app.addressbook.remote.AddressBookRemote;
import app.cache.disk.CacheManager;
import app.chat.avatar.GroupAvatarFactory;
import app.event.TargetInfo;
import app.follow.handler.FollowToggleRequest;
import app.main.callback.ActivityLaunchClickListener;
import app.main.callback.AddProjectClickListener;
import app.main.callback.AlphaUpdateListener;
import app.main.callback.AnimatorCloseListener;
import app.main.callback.CancelListener;
import app.main.callback.CategoryPageSelectListener;
import app.main.callback.ClearSearchClickListener;
import app.main.callback.ClearTextClickListener;
import app.main.callback.ClickListener;
import app.main.callback.DrawerSlideListener;
import app.main.callback.FlagResetClickListener;
import app.main.callback.ForwardVertexConsumer;
import app.main.callback.MainPageChangeListener;
import app.main.callback.MainTabAdapter;
import app.main.callback.ManageClickListener;
import app.main.callback.SearchCloseClickListener;
import app.main.callback.SearchForceClickListener;
import app.main.callback.SearchHighlightClickListener;
import app.main.callback.SearchInputWatcher;
import app.main.callback.SearchNavigateClickListener;
import app.main.callback.SearchSubmitClickListener;
import app.main.callback.SearchTextClickListener;
import app.main.callback.TabSelectCallback;
import app.main.callback.ToolbarAlphaListener;
import app.main.category.MainCategoryLabels;
import app.main.presenter.callback.DeleteVertexCallback;
import app.main.presenter.callback.ValidVertexListCallback;
import app.main.presenter.callback.AddRecordCallback;
import app.main.presenter.callback.VertexUpdateCallback;
import app.main.request.DisbandResponder;
import app.main.request.VertexMenuRequests;
import app.command.cache.CommandPoller;
import app.menu.bottom.callback.BottomMenu;
import app.notification.event.NotificationEventClient;
import app.mind.text.compose.VertexSpanBuilder;
import app.navigation.AppRouter;
import app.net.errors.ErrorHandlingCallback;
import app.rxutil.Debouncer;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.dialog.edit.EditDialog;
import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.share.ShareUpdateResponder;
import search.model.convert.ProjectSearchItemConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: a drawer, a search bar, a ViewPager of categories (projects, messages, follows)
 * with its tab titles, and a bottom card with the bottom menu for the project category. The lists
 * are loaded through MainPresenter whenever one of the pages pulls to refresh.
 */
@Route(path = "/main/root")
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {
    public static final String TAG = MainActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    public FrameLayout menuContainer;
    public MagicIndicator categoryIndicator;
    public CategoryPageSelectListener categoryNavigator;
    public ViewPager contentPager;
    public CommonPagerAdapter<CommonCategory> pagerAdapter;
    public List<CommonCategory> categoryList = new ArrayList<>();
    public String currentCategory = "main_category_project";
    public int currentCategoryIndex;
    public List<BaseFragment> fragmentList = new ArrayList<>();
    public ArrayMap<String, BaseFragment> fragmentMap = new ArrayMap<>();
    public String currentGroup;

    public AwesomeEditText searchEditText;
    public View indicatorView;
    public RecyclerView searchResultList;
    public MainSearchResultItemAdapter searchResultAdapter;
    public List<MultiItemEntity> multiItemList = new ArrayList<>();
    public List<ProjectSearchResultItem> fuzzyResults = new ArrayList<>();
    public String currentKeyword;
    public boolean isPendingRefresh;
    public boolean isDataDirty;
    public VertexWrapperEntity selectedVertex;
    public Debouncer addressBookSearchSubject;

    public View bottomCardView;
    public BottomMenu bottomMenuPopup;
    public ConfirmDialog deleteVertexDialog;
    public ConfirmDialog<VertexWrapperEntity> removeConfirmDialog;
    public EditDialog linkDialog;

    public List<VertexWrapperEntity> groupVertexEntityList = new ArrayList<>();
    public List<MainMessageItem> mainMessageItemList = new ArrayList<>();
    public boolean hasPendingUpdate;
    public boolean isNewLogin;
    public boolean isProjectListLoading;
    public boolean isFollowListLoading;
    public List<PurePelbeTixEntity> followList = new ArrayList<>();
    /** Set by a share request (86033) that adds to an existing share, read by the server's answer. */
    public boolean willAddShare;
    public BottomSearchMenuHelper searchMenu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        drawerLayout = findViewById(R.id.main_drawer_layout);
        menuContainer = findViewById(R.id.main_menu_container);
        categoryIndicator = findViewById(R.id.main_category_indicator);
        contentPager = findViewById(R.id.main_content_pager);
        searchEditText = findViewById(R.id.main_search_keyword);
        indicatorView = findViewById(R.id.main_search_result_container);
        searchResultList = findViewById(R.id.main_search_result_list);
        bottomCardView = findViewById(R.id.main_bottom_card);
        isNewLogin = getIntent().getBooleanExtra("data_new_login", false);
    }

    @Override
    public void initData() {
        // the three categories, in the order of their pages
        String[] categoryIds = {"main_category_project", "main_category_message", "main_category_follow"};
        BaseFragment[] fragments = {new MainProjectFragment(), new MainMessageParentFragment(), new MainFollowFragment()};
        for (int i = 0; i < categoryIds.length; i++) {
            CommonCategory category = new CommonCategory();
            category.categoryId = categoryIds[i];
            category.name = MainCategoryLabels.labels.get(categoryIds[i]);
            categoryList.add(category);
            ((MainCommonFragment) fragments[i]).categoryId = categoryIds[i];
            ((MainCommonFragment) fragments[i]).currentVertexId = CacheManager.getInstance().loadVertexFontSpec();
            fragmentList.add(fragments[i]);
            fragmentMap.put(categoryIds[i], fragments[i]);
        }
        pagerAdapter = new CommonPagerAdapter<>(getSupportFragmentManager(), fragmentList, categoryList);
        pagerAdapter.updateListener = new TabSelectCallback(this, currentCategoryIndex);
        contentPager.setOffscreenPageLimit(categoryList.size());
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(new MainPageChangeListener(this));

        categoryNavigator = new CategoryPageSelectListener(this, this);
        categoryNavigator.setAdapter(new MainTabAdapter(this));
        categoryIndicator.setNavigator(categoryNavigator);
        // Binds the tab titles to the pager so taps and swipes stay in step.
        AppUtils.Common.bindViewPager(categoryIndicator, contentPager);

        searchResultAdapter = new MainSearchResultItemAdapter(multiItemList);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(searchResultAdapter);
        addressBookSearchSubject = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        bottomMenuPopup = new BottomMenu(this, new CancelListener(this));

        // The drawer shows the mine page when its route is present.
        Object mineFragment = ARouter.getInstance().build("/mine/root").navigation();
        if (mineFragment instanceof Fragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_menu_container, (Fragment) mineFragment).commit();
        }
    }

    @Override
    public void initListeners() {
        drawerLayout.addDrawerListener(new DrawerSlideListener(this));
        findViewById(R.id.main_manage).setOnClickListener(new ManageClickListener(this));
        findViewById(R.id.main_add_project).setOnClickListener(new AddProjectClickListener(this));
        findViewById(R.id.main_search_icon).setOnClickListener(new SearchNavigateClickListener(this));
        findViewById(R.id.main_menu_address_book).setOnClickListener(new FlagResetClickListener(this));
        findViewById(R.id.main_menu_add_project).setOnClickListener(new AddProjectClickListener(this));
        findViewById(R.id.main_bottom_card_add).setOnClickListener(new AddProjectClickListener(this));
        findViewById(R.id.main_bottom_card_more).setOnClickListener(v -> bottomMenuPopup.updateAndShow(null, categoryList.get(currentCategoryIndex).name));
        searchEditText.setOnClickListener(new ActivityLaunchClickListener(this));
        searchEditText.addTextChangedListener(new SearchInputWatcher(this));
        findViewById(R.id.main_search_clear).setOnClickListener(new ClearTextClickListener(this));
        findViewById(R.id.main_search_result_close).setOnClickListener(new SearchCloseClickListener(this));
        findViewById(R.id.main_search_result_clear).setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.main_symbol_dot).setOnClickListener(new SearchTextClickListener(this));
        findViewById(R.id.main_symbol_dollar).setOnClickListener(new ClickListener(this));
        findViewById(R.id.main_symbol_at).setOnClickListener(new SearchSubmitClickListener(this));
        findViewById(R.id.main_symbol_percent).setOnClickListener(new SearchForceClickListener(this));
        findViewById(R.id.main_symbol_single_quote).setOnClickListener(new SearchHighlightClickListener(this));
    }

    /**
     * Each start of the main screen starts the command poller and the event client (both keep
     * running ones), as the home screen does.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CommandPoller.getInstance().start();
        NotificationEventClient.getInstance().init(this);
    }

    @Override
    public List<View> getTouchViews() {
        List<View> views = new ArrayList<>();
        views.add(indicatorView);
        return views;
    }

    /**
     * Main-list events: 106529 asks for the lists (data: first load), 106513 opens a row's
     * project, 106514 and 106515 switch its pin and do-not-disturb flags.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        // The contact page's more button asks for its menu (block, unblock, delete), as on the home screen.
        if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON && event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_MORE_OPERATION_REQUEST) {
            com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuHelper menu =
                    new com.selvotra.mind.module.menu.bottom.address.book.utils.BottomAddressBookMenuHelper(com.selvotra.utils.AwesomeUtils.getTopActivityOrApp(), null);
            menu.init(0);
            menu.mAddressBookEntity = JSON.parseObject(event.data, com.selvotra.data.center.address.book.model.entity.AddressBookEntity.class);
            menu.show(null, null);
            return;
        }
        // The isolated-vertex pages ask for the isolated vertices of an org (data: the org); the
        // ids come back as 69746.
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_REQUEST) {
            presenter.model.loadVertexWrappers(event.data, new app.vertex.isolated.display.listener.IsolatedVertexListResponder(event.data));
            return;
        }
        // The history screen and the bottom menu ask to clear the history (78080 / 77937); 77938 answers.
        if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON && event.type == BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_REQUEST) {
            app.edge.delete.display.listener.HistoryClearResponder.clear(event.data);
            return;
        }
        // The edge and search screens ask to append keywords to a chain (69825 one, 69841 a list);
        // the reply is 69826 / 69842.
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && (event.type == 69825 || event.type == 69841)) {
            app.edge.append.EdgeAppendResponder.handle(event.type, event.data);
            return;
        }
        // The isolated-vertex pages ask to delete (69809) or clear (69729) vertices of an org (data: {org, idList}).
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && (event.type == 69809 || event.type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_REQUEST)) {
            app.vertex.isolated.display.listener.IsolatedVertexDeleteResponder.handle(presenter.model, event);
            return;
        }
        // The bottom menu's follow item (78080 / 77969) follows or unfollows the vertex; once the
        // server has run it (135424 / 135188, 135204), the follows again.
        if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON && event.type == 77969) {
            app.follow.handler.FollowToggleRequest.toggle(event.data);
            return;
        }
        if (event.target == 135424 && (event.type == 135188 || event.type == 135204)) {
            refreshFollowList();
            return;
        }
        // The requests of the screens that show vertices, answered as the home screen answers
        // them: a vertex tapped (69633), its more-operation menu (69649), a contact's edges (69697).
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_CLICKED) {
            VertexMenuRequests.clicked(this, event.data);
            return;
        }
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_EDGE_MORE_OPERATION_REQUEST) {
            VertexMenuRequests.showMenu(event.data);
            return;
        }
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_USER_EDGE_LIST_LOAD_REQUEST) {
            VertexMenuRequests.userEdges(event.data);
            return;
        }
        // The popup menu of a vertex: edit, insert, add a note, follow, sub-items, web search,
        // forward, highlight, complete, and remove from its parent.
        if (event.target == PopupMenuEvent.TARGET_POPUP_MENU_COMMON) {
            switch (event.type) {
                case PopupMenuEvent.TYPE_POPUP_MENU_EDIT_REQUEST:
                case PopupMenuEvent.TYPE_POPUP_MENU_INSERT_REQUEST:
                case 73969:
                    VertexMenuRequests.edit(event.data, event.type);
                    break;
                case 74001:
                    FollowToggleRequest.toggle(JSON.toJSONString(VertexMenuRequests.popupVertex(event.data)));
                    break;
                case PopupMenuEvent.TYPE_POPUP_MENU_SUBITEM_REQUEST:
                    AppRouter.getInstance().openVertexSubitemDisplay(VertexMenuRequests.popupVertex(event.data));
                    break;
                case PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_REQUEST:
                case PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_MORE_REQUEST:
                    searchMenu = VertexMenuRequests.showSearchMenu(event.data);
                    break;
                case PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_DEFAULT_REQUEST:
                    VertexMenuRequests.searchDefault(event.data);
                    break;
                case 73937:
                    AppRouter.getInstance().openProjectVertexForward(VertexMenuRequests.popupVertex(event.data));
                    break;
                case PopupMenuEvent.TYPE_POPUP_MENU_HIGHLIGHT_REQUEST:
                case PopupMenuEvent.TYPE_POPUP_MENU_COMPLETE_REQUEST:
                    app.main.request.VertexFlagResponder.toggle(event.data, event.type);
                    break;
                case PopupMenuEvent.TYPE_POPUP_MENU_REMOVE_REQUEST:
                    app.main.request.EdgeRemoveResponder.remove(event.data);
                    break;
                default:
            }
            return;
        }
        // The bottom menus of a vertex: batch, delete, disband, web search, report, search settings.
        if (event.target == BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON) {
            switch (event.type) {
                case BottomMenuEvent.TYPE_BOTTOM_MENU_BATCH_OPERATION_REQUEST:
                    AppRouter.getInstance().openLorsaLinOperation(VertexMenuRequests.vertex(event.data), false);
                    break;
                case BottomMenuEvent.TYPE_BOTTOM_MENU_DELETE_REQUEST:
                    app.main.request.VertexDeleteResponder.delete(event.data);
                    break;
                case BottomMenuEvent.TYPE_BOTTOM_MENU_DISBAND_REQUEST:
                    DisbandResponder.disband(presenter, event.data);
                    break;
                case BottomMenuEvent.TYPE_BOTTOM_MENU_SEARCH_REQUEST:
                    VertexMenuRequests.search(event.data);
                    break;
                case BottomMenuEvent.TYPE_BOTTOM_MENU_REPORT_REQUEST:
                    AppRouter.getInstance().openVertexReport(VertexMenuRequests.vertex(event.data));
                    break;
                case BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST:
                    // only the normal settings close the search menu
                    boolean isSpecialSearch = JSON.parseObject(event.data, boolean.class);
                    AppRouter.getInstance().openVertexSearchSettings(isSpecialSearch);
                    if (!isSpecialSearch && searchMenu != null) {
                        searchMenu.dismiss();
                    }
                    break;
                default:
            }
            return;
        }
        // The share pages: the people a vertex is shared with (86017), a share (86033, the server's
        // answer 86036) and a removal (86049).
        if (event.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            switch (event.type) {
                case VertexShareEvent.TYPE_VERTEX_SHARE_AUTHORIZATION_REQUEST:
                    AppRouter.getInstance().openVertexShareAuthorization(VertexMenuRequests.vertex(event.data));
                    break;
                case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_REQUEST:
                    willAddShare = ShareUpdateResponder.add(event.data);
                    break;
                case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS:
                    boolean isAdd = willAddShare;
                    willAddShare = false;
                    ShareUpdateResponder.added(event.data, isAdd);
                    break;
                case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST:
                    ShareUpdateResponder.remove(event.data);
                    break;
                default:
            }
            return;
        }
        // The address book changed (a request answered, a contact added): its list again, as the
        // address book page loads it, which brings the contacts into the store the contact pages read.
        if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON && event.type == AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST) {
            AddressBookRemote.getInstance().getAddressBookList(false, false, null,
                    new ErrorHandlingCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>>() {
                    });
            return;
        }
        // A page short of vertex ids asks for more (data: its tag); 69666 with the tag answers.
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_ID_GENERATE_REQUEST) {
            com.selvotra.mind.module.vertex.model.VertexServiceModel.getInstance().generateIdList(200, new app.mind.id.IdGenerateResponder(event.data));
            return;
        }
        // The lists' load (106529) and a share given, stopped or changed (160000 / 159777-159779) bring the notes shared with the user.
        if (event.target == 106752 && event.type == 106529 || event.target == NotificationEvent.TARGET_NOTIFICATION_COMMON && event.type >= NotificationEvent.TYPE_NOTIFICATION_NEW_SHARE && event.type <= NotificationEvent.TYPE_NOTIFICATION_SHARED_VERTEX_UPDATE) {
            app.vertex.sync.ForeignVertexSync.load();
        }
        // A project was added (126977), shared, renamed, quit or deleted, here or by another member
        // (the GROUP events, 160000): the projects again, and with them the vertices of a new one.
        if (event.target == 127232 || event.target == NotificationEvent.TARGET_NOTIFICATION_COMMON && app.notification.store.NotificationCodeTable.codes.containsValue(event.type)) {
            if (!isProjectListLoading) {
                isProjectListLoading = true;
                presenter.loadProjectList(true);
            }
            return;
        }
        // The follow header's sort icon asks for the management page with the follow items.
        if (event.target == 135424 && event.type == 135171) {
            ArrayList<Object> list = new ArrayList<>();
            for (com.selvotra.mind.module.main.follow.model.entity.MainFollowItem item : JSON.parseArray(event.data, com.selvotra.mind.module.main.follow.model.entity.MainFollowItem.class)) {
                list.add(app.follow.convert.FollowItemToEntity.INSTANCE.apply(item));
            }
            ARouter.getInstance().build("/vertex/follow/management").withSerializable("data_main_follow_entity_list", list).navigation();
            return;
        }
        // A page changed a batch of vertices (a move, the batch and detail pages: 69888 / 69638): the
        // list pages get it as the main flow's own batch updates. The sign-in state (4352 / 4098) is
        // answered as the home screen answers it: a sign-in ("true") closes the drawer, loads the
        // lists (the project page's refresh loads them all) and closes the login pages (4099); a
        // sign-out, a closed account or an expired token opens the login page. Back from the login
        // page without signing in (4100), the root finishes.
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON && event.type == VertexEvent.TYPE_VERTEX_BATCH_UPDATED) {
            postVertexBatchUpdatedToEvtaTiaDisplay(JSON.parseArray(event.data, PureVertexEntity.class));
            return;
        }
        if (event.target == CommonEvent.TARGET_COMMON && event.type == CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE) {
            if (Boolean.parseBoolean(event.data)) {
                drawerLayout.closeDrawer(GravityCompat.START);
                ((MainCommonFragment) fragmentMap.get("main_category_project")).refreshList(true);
                LoginStateSyncHelper.getInstance().postCommonGoToHomePageEvent();
            } else {
                AppRouter.getInstance().openLoginOnce();
            }
            return;
        }
        if (event.target == CommonEvent.TARGET_COMMON && event.type == CommonEvent.TYPE_COMMON_BACK_FROM_LOGIN_ACTIVITY_WITHOUT_LOGIN) {
            finishDelayed(500L);
            return;
        }
        if (event.target != 106752) {
            return;
        }
        switch (event.type) {
            case 106529:
                LogUtils.log(Log.DEBUG, TAG, "loadMainList: firstLoad=" + event.data);
                // One refresh loads every list; a pull while a load runs starts none.
                if (!isProjectListLoading) {
                    isProjectListLoading = true;
                    presenter.loadProjectList(Boolean.parseBoolean(event.data));
                }
                if (!isFollowListLoading) {
                    isFollowListLoading = true;
                    presenter.loadFollowList(Boolean.parseBoolean(event.data));
                }
                break;
            case 106513:
                MainProjectItem openItem = JSON.parseObject(event.data, MainProjectItem.class);
                AppRouter.getInstance().openProjectDetail(isNewLogin, openItem.org);
                break;
            case 106514:
            case 106515:
                MainProjectItem changedItem = JSON.parseObject(event.data, MainProjectItem.class);
                MainProjectFragment projectFragment = (MainProjectFragment) fragmentMap.get("main_category_project");
                for (int i = 0; i < projectFragment.items.size(); i++) {
                    MultiItemEntity entity = projectFragment.items.get(i);
                    if (entity instanceof MainProjectItem && ((MainProjectItem) entity).org.equals(changedItem.org)) {
                        MainProjectItem item = (MainProjectItem) entity;
                        if (event.type == 106514) {
                            item.isPin = !changedItem.isPin;
                        } else {
                            item.isDnd = !changedItem.isDnd;
                        }
                        projectFragment.adapter.refreshNotifyItemChanged(i);
                        break;
                    }
                }
                break;
            default:
        }
    }

    /**
     * The home screen's menus and the command manager post their requests as Event, as the home
     * screen reads them: they get the same answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        TargetInfo info = new TargetInfo();
        info.target = event.target;
        info.type = event.type;
        info.data = event.data;
        onEvent(info);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Fades the search result panel in, or out and then hides it.
     */
    public void animateIndicatorVisible(boolean visible) {
        ValueAnimator animator = visible ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200L);
        if (visible) {
            indicatorView.setVisibility(View.VISIBLE);
            animator.addUpdateListener(new ToolbarAlphaListener(this));
        } else {
            animator.addUpdateListener(new AlphaUpdateListener(this));
            animator.addListener(new AnimatorCloseListener(this, null));
        }
        animator.start();
    }

    /**
     * Inserts a symbol at the cursor of the search box. A symbol is not doubled next to itself;
     * an illegal input is not put after @ or %, a legal one gets a dot in front unless one is
     * already there.
     */
    public void sendEditAddressRequest(String text, String symbol, boolean isLegalInput) {
        int selectionStart = searchEditText.getSelectionStart();
        int selectionEnd = searchEditText.getSelectionEnd();
        if (selectionStart > 0) {
            String previous = text.substring(selectionStart - 1, selectionStart);
            String next = selectionStart < text.length() ? text.substring(selectionStart, selectionStart + 1) : "null";
            if (!previous.equals(symbol) && !next.equals(symbol)) {
                boolean nextToSeparator = previous.equals(VertexSpanBuilder.AT_SIGN) || previous.equals(VertexSpanBuilder.PERCENT);
                boolean permitted = isLegalInput
                        ? !(nextToSeparator || next.equals(VertexSpanBuilder.AT_SIGN) || next.equals(VertexSpanBuilder.PERCENT))
                        : !nextToSeparator;
                if (permitted) {
                    String insert = isLegalInput && !previous.equals(VertexSpanBuilder.DOT) ? VertexSpanBuilder.DOT + symbol : symbol;
                    insertSearchText(text, insert, selectionStart, selectionEnd);
                }
            }
        } else if (isLegalInput && selectionStart == 0) {
            insertSearchText(text, symbol, selectionStart, selectionEnd);
        }
    }

    public final void insertSearchText(String text, String insert, int start, int end) {
        StringBuilder builder = new StringBuilder(text);
        builder.replace(start, end, insert);
        searchEditText.setText(builder.toString());
        searchEditText.setSelection(start + insert.length());
    }

    /**
     * Finds the projects of the project page whose title holds the keyword.
     */
    public void handleInputSubmit(String keyword) {
        MainProjectFragment projectFragment = (MainProjectFragment) fragmentMap.get("main_category_project");
        List<ProjectSearchResultItem> results = new ArrayList<>();
        for (MultiItemEntity entity : projectFragment.items) {
            if (entity instanceof MainProjectItem && ((MainProjectItem) entity).title != null
                    && ((MainProjectItem) entity).title.toLowerCase().contains(keyword.trim().toLowerCase())) {
                MainProjectItem item = (MainProjectItem) entity;
                ProjectSearchResultItem result = new ProjectSearchResultItem();
                result.title = item.title;
                result.desc = item.desc;
                result.timeDesc = item.timeDesc;
                result.org = item.org;
                result.orgType = item.orgType;
                result.headIcon = item.headIcon;
                result.headDrawableList = item.headDrawableList;
                result.headUrlList = item.headUrlList;
                result.memberCount = item.memberCount;
                result.indexPairList = new ArrayList<>();
                results.add(result);
            }
        }
        postFuzzyResultUpdate(results);
    }

    /**
     * Shows the projects found for the keyword; null or empty hides the result panel.
     */
    public void postFuzzyResultUpdate(List<ProjectSearchResultItem> results) {
        fuzzyResults.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(results)) {
            fuzzyResults.addAll(results);
        }
        multiItemList.clear();
        multiItemList.addAll(fuzzyResults);
        searchResultAdapter.setNewData(multiItemList);
        animateIndicatorVisible(!multiItemList.isEmpty());
    }

    /**
     * Shows the contacts found for an @ keyword under the projects found; null clears them.
     */
    public void postUserSearchResult(String groupId, String keyword, List<AddressBookSearchResultItem> results) {
        multiItemList.clear();
        multiItemList.addAll(fuzzyResults);
        if (AppUtils.CollectionUtils.isNotEmpty(results)) {
            multiItemList.addAll(results);
        }
        searchResultAdapter.setNewData(multiItemList);
        animateIndicatorVisible(!multiItemList.isEmpty());
    }

    public int indexOfOrg(List<VertexWrapperEntity> list, String org) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).org.equals(org)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list is kept newest forward first: the position is that of the first other project
     * forwarded no later than the given one, else the last position.
     */
    public int findInsertPosition(List<VertexWrapperEntity> list, VertexWrapperEntity wrapper) {
        for (int i = 0; i < list.size(); i++) {
            VertexWrapperEntity entity = list.get(i);
            if (!entity.org.equals(wrapper.org) && entity.vertexExt.forwardTime <= wrapper.vertexExt.forwardTime) {
                return i;
            }
        }
        return Math.max(list.size() - 1, 0);
    }

    /**
     * Updates the project row of the org: its description and time, and moves it to the top when
     * asked; unread rows count one more.
     */
    public void updateProjectItem(String org, VertexWrapperEntity wrapper, long time, String desc, boolean moveToTop, boolean isUnread) {
        MainProjectFragment projectFragment = (MainProjectFragment) fragmentMap.get("main_category_project");
        for (int i = 0; i < projectFragment.items.size(); i++) {
            MultiItemEntity entity = projectFragment.items.get(i);
            if (entity instanceof MainProjectItem && ((MainProjectItem) entity).org.equals(org)) {
                MainProjectItem item = (MainProjectItem) entity;
                if (desc != null) {
                    item.desc = desc;
                }
                item.timeDesc = AppUtils.CollectionUtils.formatTimeDesc(time);
                if (isUnread) {
                    item.newCount++;
                }
                if (moveToTop && i > 0) {
                    projectFragment.items.remove(i);
                    projectFragment.items.add(0, item);
                    projectFragment.adapter.notifyDataSetChanged();
                } else {
                    projectFragment.adapter.refreshNotifyItemChanged(i);
                }
                LogUtils.log(Log.INFO, TAG, "updateProjectItem: org=" + org + " wrapper=" + wrapper + " item=" + item);
                return;
            }
        }
    }

    /**
     * Redraws the project row of the group after one of its vertices changed.
     */
    public void updateConversationOnVertexUpdated(String groupId) {
        MainProjectFragment projectFragment = (MainProjectFragment) fragmentMap.get("main_category_project");
        for (int i = 0; i < projectFragment.items.size(); i++) {
            MultiItemEntity entity = projectFragment.items.get(i);
            if (entity instanceof MainProjectItem && ((MainProjectItem) entity).org.equals(groupId)) {
                projectFragment.adapter.refreshNotifyItemChanged(i);
            }
        }
    }

    /**
     * Tells the other screens, and the pages here, that these vertices changed.
     */
    public void postVertexBatchUpdatedToEvtaTiaDisplay(List<PureVertexEntity> list) {
        LogUtils.log(Log.DEBUG, TAG, "postVertexBatchUpdatedEvent: list=" + list);
        TargetInfo event = new TargetInfo();
        event.target = VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY;
        event.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        event.data = JSON.toJSONString(list);
        EventBus.getDefault().post(event);
    }

    /**
     * Replaces the group's wrapper in the loaded list by the rebuilt one.
     */
    public void moveVertex(String groupId, VertexWrapperEntity oldWrapper, VertexWrapperEntity newWrapper) {
        int index = indexOfOrg(groupVertexEntityList, groupId);
        if (index >= 0) {
            groupVertexEntityList.set(index, newWrapper);
        } else {
            groupVertexEntityList.add(newWrapper);
        }
        LogUtils.log(Log.DEBUG, TAG, "moveVertex: old=" + oldWrapper + " new=" + newWrapper);
        updateConversationOnVertexUpdated(groupId);
    }

    /**
     * Adds the child to the parent's children ("0") or note children ("1") and caches the parent.
     */
    public void updateVertexParent(VertexWrapperEntity parent, String childId, String childType) {
        if (parent == null) {
            return;
        }
        if ("1".equals(childType)) {
            parent.noteChildIdList = addId(parent.noteChildIdList, childId);
        } else {
            parent.childIdList = addId(parent.childIdList, childId);
        }
        VertexHelper.saveWrapperToCache(parent, false);
    }

    /**
     * Refreshes the cached wrappers of the children ("0") or note children ("1") of the owner.
     */
    public void updateVertexChildren(String owner, List<String> childIds, String childType) {
        LogUtils.log(Log.DEBUG, TAG, "updateVertexChildren: owner=" + owner + " type=" + childType + " ids=" + childIds);
        for (String childId : childIds) {
            VertexHelper.refreshWrapper(owner, childId);
        }
    }

    /**
     * Marks the wrapper as referring to the vertex and caches it.
     */
    public void setVertexDescription(VertexWrapperEntity wrapper, String vertexId, String description) {
        if (wrapper == null) {
            return;
        }
        wrapper.parentIdList = addId(wrapper.parentIdList, vertexId);
        wrapper.vertexExt.donorDesc = description;
        VertexHelper.saveWrapperToCache(wrapper, false);
    }

    public final List<String> addId(List<String> ids, String id) {
        List<String> list = ids == null ? new ArrayList<>() : ids;
        if (!list.contains(id)) {
            list.add(id);
        }
        return list;
    }

    /**
     * Adds a record of the vertex under the org; the record arrives in showRecord.
     */
    public void addVertexRecord(String org, String recordType, String categoryId, String vertexId, List<String> childIds, long createTime, boolean useVertexId) {
        presenter.model.searchVertices(org, recordType, categoryId, vertexId, childIds, createTime, false, useVertexId, new AddRecordCallback(presenter));
    }

    /**
     * Removes the vertex from its parent (or from the parent's notes).
     */
    public void updateVertexNote(String org, String parentId, String vertexId, boolean aboutNote) {
        presenter.model.createGroup(org, parentId, vertexId, aboutNote, new VertexUpdateCallback(presenter, vertexId, null));
    }

    /**
     * Deletes the given vertices of the group.
     */
    public void updateGroupMembers(String groupId, List<String> vertexIds) {
        presenter.model.inviteMembers(groupId, vertexIds, new DeleteVertexCallback(presenter, groupId, vertexIds, hasPendingUpdate));
    }

    /**
     * Loads the valid vertices of the notification's group from the local cache; they arrive in
     * showMapResults.
     */
    public void handleToLoadGroupValidVertexListFast(Map versionMap, NotificationForwardEntity notification, boolean fromCache, boolean fromNotification, boolean needSync, boolean needOpen) {
        LogUtils.log(Log.DEBUG, TAG, "handleToLoadGroupValidVertexListFast: versionMap=" + versionMap + " fromCache=" + fromCache);
        List<String> groupIds = new ArrayList<>();
        groupIds.add(notification.groupId);
        presenter.model.loadVertexBatch(groupIds, new ValidVertexListCallback(presenter, groupIds, needSync, notification, fromNotification, needOpen));
    }

    /**
     * Finishes the refresh of the page of the category.
     */
    public final void completeRefresh(String categoryId, boolean success) {
        BaseFragment fragment = fragmentMap.get(categoryId);
        if (fragment instanceof MainCommonFragment && ((MainCommonFragment) fragment).refreshLayout != null) {
            ((MainCommonFragment) fragment).completeRefresh(success);
        }
    }

    public final void showFailure(String categoryId, String message) {
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showToast(message);
        }
        completeRefresh(categoryId, false);
    }

    public final MainProjectItem toProjectItem(PureGroupEntity group) {
        MainProjectItem item = new MainProjectItem();
        item.org = group.id;
        item.title = group.name;
        item.desc = StringUtils.isBlank(group.data) ? "" : group.data;
        item.timeDesc = AppUtils.CollectionUtils.formatTimeDesc(group.updateTime);
        item.orgType = "project";
        // the member avatars and their URLs, as the project search results have them
        List<PureGroupMemberEntity> members = group.members == null ? new ArrayList<>() : group.members;
        item.headDrawableList = GroupAvatarFactory.buildAvatarDrawables(members);
        item.headUrlList = ProjectSearchItemConverter.headUrlList(members);
        item.memberCount = members.size();
        return item;
    }

    // region MainContract.View: the lists

    @Override
    public void showGroups(List<PureGroupEntity> groups) {
        isProjectListLoading = true;
        showGroupList(groups, true, true);
    }

    /**
     * One increment of the project list; the first of a load replaces the rows, the latest ends
     * the refresh and loads the messages of the projects.
     */
    @Override
    public void showGroupList(List<PureGroupEntity> groups, boolean latest, boolean refresh) {
        MainProjectFragment projectFragment = (MainProjectFragment) fragmentMap.get("main_category_project");
        if (isProjectListLoading) {
            isProjectListLoading = false;
            projectFragment.items.clear();
        }
        if (AppUtils.CollectionUtils.isNotEmpty(groups)) {
            for (PureGroupEntity group : groups) {
                MainProjectItem newItem = toProjectItem(group);
                int index = -1;
                for (int i = 0; i < projectFragment.items.size(); i++) {
                    MultiItemEntity entity = projectFragment.items.get(i);
                    if (entity instanceof MainProjectItem && ((MainProjectItem) entity).org.equals(group.id)) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    projectFragment.items.set(index, newItem);
                } else {
                    projectFragment.items.add(newItem);
                }
            }
        }
        if (!latest) {
            return;
        }
        LogUtils.log(Log.INFO, TAG, "showGroupList: items=" + projectFragment.items);
        List<String> groupIds = new ArrayList<>();
        for (MultiItemEntity entity : projectFragment.items) {
            groupIds.add(((MainProjectItem) entity).org);
        }
        projectFragment.refreshLayout.setVisibility(projectFragment.items.isEmpty() ? View.GONE : View.VISIBLE);
        if (projectFragment.items.isEmpty()) {
            projectFragment.showEmptyView();
        } else {
            projectFragment.hideEmptyView();
        }
        projectFragment.adapter.setNewData(projectFragment.items);
        completeRefresh("main_category_project", true);
        presenter.loadMessageList(groupIds);
        // the vertices and edges of the projects into the local store, from the versions stored last
        Map<String, Long> versionMap = new ArrayMap<>();
        for (String groupId : groupIds) {
            versionMap.put(groupId, CacheManager.getInstance().getGroupVertexVersion(groupId));
        }
        presenter.syncGroupVertexList(versionMap, false, false, true, null, false, false, false);
    }

    @Override
    public void setGroupStatus(String message, boolean refresh) {
        isProjectListLoading = false;
        showFailure("main_category_project", message);
    }

    @Override
    public void showDeleteResult(String message) {
        showFailure("main_category_project", message);
    }

    @Override
    public void showFollowers(List<PurePelbeTixEntity> followers) {
        presenter.loadFollowVertexList(followers == null ? new ArrayList<>() : followers);
    }

    @Override
    public void showFollowAndWrappers(List<PurePelbeTixEntity> follows, List<VertexWrapperEntity> wrappers) {
        MainFollowFragment followFragment = (MainFollowFragment) fragmentMap.get("main_category_follow");
        List<VertexWrapperEntity> list = new ArrayList<>();
        if (wrappers != null) {
            // a follow whose vertex is not cached has no wrapper
            for (VertexWrapperEntity wrapper : wrappers) {
                if (wrapper != null) {
                    list.add(wrapper);
                }
            }
        }
        followFragment.showMainFollowList(list);
        completeRefresh("main_category_follow", true);
    }

    /**
     * One increment of the follow list; the first of a load replaces the follows, the latest
     * loads their vertices.
     */
    @Override
    public void showFollowList(List<PurePelbeTixEntity> follows, boolean latest, boolean refresh) {
        if (isFollowListLoading) {
            isFollowListLoading = false;
            followList.clear();
        }
        if (follows != null) {
            followList.addAll(follows);
        }
        if (latest) {
            presenter.loadFollowVertexList(new ArrayList<>(followList));
        }
    }

    @Override
    public void setItemSelected(String message, boolean refresh) {
        isFollowListLoading = false;
        showFailure("main_category_follow", message);
    }

    @Override
    public void showToast(String message) {
        showFailure("main_category_follow", message);
    }

    @Override
    public void showRetryHint(String hint) {
        showFailure("main_category_follow", hint);
    }

    @Override
    public void showFollowItem(PurePelbeTixEntity follow) {
        refreshFollowList();
    }

    @Override
    public void showFollowChanges(List<PurePelbeTixEntity> follows) {
        refreshFollowList();
    }

    @Override
    public void setVertexFollowed(String vertexId, boolean followed) {
        refreshFollowList();
    }

    public final void refreshFollowList() {
        isFollowListLoading = true;
        presenter.loadFollowList(true);
    }

    @Override
    public void showMessages(List<MainMessageItem> incomingList, List<MainMessageItem> outgoingList) {
        mainMessageItemList.clear();
        mainMessageItemList.addAll(incomingList);
        mainMessageItemList.addAll(outgoingList);
        MainMessageParentFragment messageFragment = (MainMessageParentFragment) fragmentMap.get("main_category_message");
        if (AppUtils.CollectionUtils.isNotEmpty(messageFragment.fragments)) {
            messageFragment.showMessageList("main_message_category_incoming", incomingList);
            messageFragment.showMessageList("main_message_category_outgoing", outgoingList);
        }
        messageFragment.completeRefresh(true);
    }

    @Override
    public void showSubtitle(String subtitle) {
        showFailure("main_category_message", subtitle);
    }

    // endregion

    // region MainContract.View: vertices changed by the requests of the helpers

    @Override
    public void showMapResults(List<String> keys, Map<String, List<VertexWrapperEntity>> wrappersByKey, boolean refresh, NotificationForwardEntity forward, boolean openDetail, boolean silent) {
        for (String key : keys) {
            List<VertexWrapperEntity> wrappers = wrappersByKey.get(key);
            if (AppUtils.CollectionUtils.isNotEmpty(wrappers)) {
                Stream.of(wrappers).forEach(new ForwardVertexConsumer(this, true, openDetail, forward));
            }
        }
    }

    @Override
    public void showNotificationForward(String message, NotificationForwardEntity forward) {
        showMessage(message);
    }

    @Override
    public void showNotificationDetail(String message, NotificationForwardEntity forward) {
        showMessage(message);
    }

    @Override
    public void showIncrementalVertices(Map<String, CommonResponseIncrementalEntity<PureVertexEntity>> vertices, boolean syncGroups, boolean syncFollows, boolean syncRecords, boolean syncMessages, NotificationForwardEntity forward, boolean openDetail, boolean showTip, boolean silent) {
        showUpdatedVertices(vertices);
        // a followed vertex is found only once its project is in the store
        if (!isFollowListLoading) {
            presenter.loadFollowVertexList(new ArrayList<>(followList));
        }
    }

    @Override
    public void showUpdatedVertices(Map<String, CommonResponseIncrementalEntity<PureVertexEntity>> vertices) {
        if (vertices == null) {
            return;
        }
        for (Map.Entry<String, CommonResponseIncrementalEntity<PureVertexEntity>> entry : vertices.entrySet()) {
            if (entry.getValue() != null && AppUtils.CollectionUtils.isNotEmpty(entry.getValue().updated)) {
                postVertexBatchUpdatedToEvtaTiaDisplay(entry.getValue().updated);
                updateConversationOnVertexUpdated(entry.getKey());
            }
        }
    }

    @Override
    public void showVertices(List<PureVertexEntity> vertices) {
        if (AppUtils.CollectionUtils.isNotEmpty(vertices)) {
            postVertexBatchUpdatedToEvtaTiaDisplay(vertices);
        }
    }

    @Override
    public void showVertexCandidates(List<PureVertexEntity> vertices) {
        showVertices(vertices);
    }

    @Override
    public void showGroupVertices(String groupId, List<PureVertexEntity> vertices) {
        showVertices(vertices);
        updateConversationOnVertexUpdated(groupId);
    }

    @Override
    public void showVertexList(String groupId, List<PureVertexEntity> vertices, String message) {
        showGroupVertices(groupId, vertices);
    }

    @Override
    public void showSearchResults(String keyword, List<PureVertexEntity> vertices, String message) {
        showVertices(vertices);
    }

    @Override
    public void showVertexDetail(PureVertexEntity vertex, List<PureVertexEntity> children, boolean refresh, boolean fromCache) {
        showVertexChildren(vertex, children);
    }

    @Override
    public void showVertexLinks(PureVertexEntity vertex, List<PureVertexEntity> links, boolean refresh, boolean fromCache) {
        showVertexChildren(vertex, links);
    }

    @Override
    public void showVertexChildren(PureVertexEntity vertex, List<PureVertexEntity> children) {
        List<PureVertexEntity> list = new ArrayList<>();
        if (vertex != null) {
            list.add(vertex);
        }
        if (children != null) {
            list.addAll(children);
        }
        showVertices(list);
    }

    @Override
    public void showDetailLinks(PureVertexEntity vertex, List<VertexDetailLinkItem> links) {
        showVertexResult(vertex, null);
    }

    @Override
    public void showVertexTags(PureVertexEntity vertex, List<String> tags, boolean refresh) {
        showVertexResult(vertex, null);
    }

    @Override
    public void showVertexResult(PureVertexEntity vertex, String message) {
        if (vertex != null) {
            List<PureVertexEntity> list = new ArrayList<>();
            list.add(vertex);
            showVertices(list);
        }
    }

    @Override
    public void showVertexUpdate(String vertexId, String message, PureVertexEntity vertex) {
        showVertexResult(vertex, message);
    }

    @Override
    public void showVertexUpdateResult(String vertexId, PureVertexEntity vertex, String message) {
        showVertexResult(vertex, message);
    }

    @Override
    public void showMovedVertex(String fromId, String toId, PureVertexEntity vertex) {
        showVertexResult(vertex, null);
    }

    @Override
    public void showVertexMoved(PureVertexEntity vertex, String vertexId) {
        showVertexResult(vertex, null);
    }

    @Override
    public void showCombinedResults(String vertexId, List<String> ids, List<PureVertexEntity> vertices, List<PureVertexEntity> otherVertices, boolean refresh) {
        showVertices(vertices);
        showVertices(otherVertices);
    }

    @Override
    public void showMergeResult(List<String> ids, List<PureVertexEntity> vertices, List<PureVertexEntity> mergedVertices) {
        showVertices(mergedVertices);
    }

    @Override
    public void showWrappedVertices(List<PureVertexEntity> vertices, boolean refresh, VertexWrapperEntity wrapper, boolean hasMore) {
        showVertices(vertices);
    }

    @Override
    public void showWrapperDetail(VertexWrapperEntity wrapper, boolean refresh, boolean fromCache, List<PureVertexEntity> vertices) {
        showVertices(vertices);
    }

    @Override
    public void showWrapperList(List<VertexWrapperEntity> wrappers) {
        showWrappers(wrappers, false);
    }

    @Override
    public void showWrappers(List<VertexWrapperEntity> wrappers, boolean refresh) {
        if (AppUtils.CollectionUtils.isNotEmpty(wrappers)) {
            for (VertexWrapperEntity wrapper : wrappers) {
                VertexHelper.saveWrapperToCache(wrapper, false);
                updateConversationOnVertexUpdated(wrapper.org);
            }
        }
    }

    @Override
    public void showGroupDetail(PureGroupEntity group, boolean isOwner, String groupId, boolean isMember, boolean refresh, boolean fromCache) {
        if (group != null) {
            List<PureGroupEntity> groups = new ArrayList<>();
            groups.add(group);
            showGroupList(groups, false, refresh);
        }
    }

    @Override
    public void showRecords(List<PureVertexRecordEntity> records, boolean refresh, boolean hasMore) {
        LogUtils.log(Log.DEBUG, TAG, "showRecords: records=" + records);
    }

    @Override
    public void showRecord(PureVertexRecordEntity record) {
        LogUtils.log(Log.DEBUG, TAG, "showRecord: record=" + record);
    }

    @Override
    public void showAddressBookSearch(String groupId, String keyword, List<AddressBookSearchResultItem> results) {
        postUserSearchResult(groupId, keyword, results);
    }

    @Override
    public void showNameChange(String vertexId, String name) {
        showMessage(name);
    }

    @Override
    public void showShareLink(String vertexId, String link) {
        showMessage(vertexId);
    }

    @Override
    public void showPairStatus(String vertexId, String status) {
        showMessage(status);
    }

    @Override
    public void showPairInfo(String vertexId, String info) {
        showMessage(info);
    }

    @Override
    public void showVertexNotice(String vertexId, String message) {
        showMessage(message);
    }

    // endregion

    // region MainContract.View: messages

    @Override
    public void showMessage(String message) {
        if (!StringUtils.isBlank(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void showEmptyPage(String message) {
        showMessage(message);
    }

    @Override
    public void showNetworkError(String message) {
        showMessage(message);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showMoveVertexFailed(String message) {
        showMessage(message);
    }

    @Override
    public void showWarning(String warning) {
        showMessage(warning);
    }

    @Override
    public void showLoadingError(String message) {
        showMessage(message);
    }

    @Override
    public void showRetry(String message) {
        showMessage(message);
    }

    @Override
    public void showEmptyMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showEmptyHint(String hint) {
        showMessage(hint);
    }

    @Override
    public void showEmptyState(String message) {
        showMessage(message);
    }

    @Override
    public void showEmptyContent(String message) {
        showMessage(message);
    }

    @Override
    public void showSyncStatus(String status) {
        showMessage(status);
    }

    @Override
    public void showProgress(String message) {
        showMessage(message);
    }

    @Override
    public void hideDialog(String message) {
        showMessage(message);
    }

    @Override
    public void showBanner(String message) {
        showMessage(message);
    }

    @Override
    public void showHint(String hint) {
        LogUtils.log(Log.DEBUG, TAG, "showHint: hint=" + hint);
    }

    @Override
    public void showLoading(String message) {
        LogUtils.log(Log.DEBUG, TAG, "showLoading: message=" + message);
    }

    @Override
    public void dismissLoading(String message) {
        LogUtils.log(Log.DEBUG, TAG, "dismissLoading: message=" + message);
    }

    @Override
    public void showSuccess(String message) {
        LogUtils.log(Log.DEBUG, TAG, "showSuccess: message=" + message);
    }

    @Override
    public void showNotice(String notice) {
        LogUtils.log(Log.DEBUG, TAG, "showNotice: notice=" + notice);
    }

    @Override
    public void hideNotice(String message) {
        LogUtils.log(Log.DEBUG, TAG, "hideNotice: message=" + message);
    }

    @Override
    public void hideBanner(String message) {
        LogUtils.log(Log.DEBUG, TAG, "hideBanner: message=" + message);
    }

    // endregion
}
