/*
 * Shows the app's version history as a paged list with pull-to-refresh and load-more. Requests go
 * to the presenter's model with AppConfigListCallback for the next page or
 * AppConfigListReloadCallback for a reload from offset 0. The success handlers stop the refresh
 * layout's indicator and hand the data to updateAppConfigList. That method keeps appConfigItems,
 * whose size is the next page's offset, and feeds the adapter, or shows an empty view when a
 * reload returns nothing. A TargetInfo event carrying an item's JSON opens the detail page.
 */
package com.selvotra.user.module.center.version.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.version.adapter.AppConfigListItemAdapter;
import com.selvotra.user.module.center.version.contract.VersionCenterContract;
import com.selvotra.user.module.center.version.model.VersionCenterModel;
import com.selvotra.user.module.center.version.model.entity.AppConfigItem;
import com.selvotra.user.module.center.version.presenter.VersionCenterPresenter;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.version.center.listener.VersionCenterRefreshListener;
import app.version.center.listener.VersionCenterLoadMoreListener;
import app.version.center.listener.VersionCenterBackClickListener;
import app.version.presenter.callback.AppConfigListCallback;
import app.version.presenter.callback.AppConfigListReloadCallback;
import app.util2.StatusBarUtils;
import app.util2.ResourceUtils;
import app.event.TargetInfo;
import app.navigation.AppRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/center/version")
public class VersionCenterActivity extends BaseActivity<VersionCenterPresenter, VersionCenterModel> implements VersionCenterContract.View {
    public static final String TAG = VersionCenterActivity.class.getSimpleName();

    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Guards the divider decoration so that a second run of initData on this instance does not add
     * it twice.
     */
    public boolean decorationAdded;

    public RecyclerView recyclerView;

    public AppConfigListItemAdapter adapter;

    public View emptyView;

    public ViewStub viewStubEmpty;

    public ImageView backButton;

    public TextView headerTitle;

    public Toolbar toolbar;

    public SmartRefreshLayout refreshLayout;

    /**
     * Page size for every request; the cached reload sends offset 0, the list request the shown count.
     */
    public int pageSize = 10;

    /**
     * Every item shown so far, in page order; its size is the offset of the next load-more request
     * and the index passed to updateAppConfigList.
     */
    public List<AppConfigItem> appConfigItems = new ArrayList<>();

    /**
     * Empty list the adapter starts with; updateData later hands the adapter other lists.
     */
    public ArrayList<MultiItemEntity> itemEntities = new ArrayList<>();

    /**
     * Set by the first showEmptyView, which inflates the stub; later calls only make the inflated
     * view visible again.
     */
    public boolean emptyInflated;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_center;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");
        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new VersionCenterBackClickListener(this));

        headerTitle = findViewById(R.id.version_center_header_title);
        headerTitle.setTypeface(Typeface.DEFAULT_BOLD);

        // 初始化 Toolbar
        toolbar = findViewById(R.id.toolbar);

        // 设置透明状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        // 设置深色模式
        StatusBarUtils.setStatusBarDarkMode(this, true);

        viewStubEmpty = findViewById(R.id.view_stub_empty_app_config_list);

        recyclerView = findViewById(R.id.version_list);

        // Initialize the adapter
        adapter = new AppConfigListItemAdapter(itemEntities);

        // 设置 item 之间的分割线
        if (!decorationAdded) {
            // The divider drawable is set on the builder and enabled before the decoration is
            // built and added.
            CommonPinnedHeaderItemDecoration.Builder builder = new CommonPinnedHeaderItemDecoration.Builder(-1);
            builder.headerClickDisabled = false;
            builder.dividerId = R.drawable.divider_item_gray_1px;
            builder.dividerEnabled = true;

            itemDecoration = new CommonPinnedHeaderItemDecoration(builder);
            recyclerView.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.expandAll();

        refreshLayout = findViewById(R.id.notification_list_refresh);
        // Pull-to-refresh triggers VersionCenterRefreshListener and reaching the end triggers
        // VersionCenterLoadMoreListener, both given this activity.
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setOnRefreshListener(new VersionCenterRefreshListener(this))
                .setOnLoadMoreListener(new VersionCenterLoadMoreListener(this));
    }

    @Override
    public void onLoadAppConfigListFailed(String errorMsg) {
        // Stops the load-more indicator; the message is not shown, and appConfigItems is
        // unchanged, so the next attempt asks for the same offset.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshAppConfigListFailed(String errorMsg) {
        // Passing false ends the refresh as unsuccessful rather than completed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void initListeners() {
        // Issues the first page request; appConfigItems is still empty here, so the offset is 0.
        requestAppConfigList();
    }

    public final void requestAppConfigList() {
        // Requests the page after the items already shown; the first request starts at offset 0.
        VersionCenterPresenter presenter = this.presenter;
        presenter.model.requestAppConfigList(appConfigItems.size(), pageSize, new AppConfigListCallback(presenter));
    }

    public final void requestCachedAppConfigList() {
        VersionCenterPresenter presenter = this.presenter;
        // Asks for the first pageSize items regardless of how many are already shown.
        presenter.model.requestCachedAppConfigList(0, pageSize, new AppConfigListReloadCallback(presenter));
    }

    public final void showEmptyView() {
        // A ViewStub can be inflated only once, since inflating removes it from its parent, so the
        // flag sends later calls to the visibility branch.
        if (!emptyInflated) {
            emptyInflated = true;

            // Inflate the stub and retrieve the inflated view
            emptyView = viewStubEmpty.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout emptyViewContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_list);

        // Get the screen height
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;

        // 37% from the top
        double topPercentage = 0.37;

        // Calculate the margin based on the percentage
        int topMargin = (int) (screenHeight * topPercentage - ResourceUtils.getDimension2(R.dimen.common_size_44));

        // The image's top margin puts it 37% down the screen, less the common_size_44 dimension:
        // on a 2000-pixel-high screen that is 740 minus that dimension, cast to int.
        ViewHelper.setTopMargin(emptyImage, topMargin);

        TextView emptyMsg = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyActionButton = emptyView.findViewById(R.id.btn_empty_list);
        emptyActionButton.setTypeface(Typeface.DEFAULT_BOLD);

        int emptyMsgResId = R.string.common_no_record_yet;
        int emptyImageResId = R.drawable.logo;
        emptyImage.setImageResource(emptyImageResId);

        int emptyMsgColorId = R.color.common_color_fill_02;
        StringHelper.applyStyleToViews(emptyMsgColorId, emptyImage, emptyMsg, emptyMsgResId, emptyActionButton, false);
    }

    /**
     * An index of 0 or below means a reload that replaces the list; above 0 it is the position
     * where a load-more page is appended. An empty load-more page changes nothing, while an empty
     * reload hides the list and shows the empty view.
     */
    public void updateAppConfigList(List<AppConfigItem> data, int index) {
        LogUtils.log(Log.DEBUG, TAG, "updateAppConfigList: list=" + data + " index=" + index);
        if (index <= 0) {
            // refresh data

            if (AppUtils.CollectionUtils.isNotEmpty(data)) {
                // show refreshLayout if hided before
                ViewHelper.setVisible(refreshLayout, true);

                // Once the stub has been inflated, setVisibility on it applies to the inflated
                // empty view, so this hides any empty view shown earlier.
                viewStubEmpty.setVisibility(View.GONE);

                appConfigItems.clear();
                appConfigItems.addAll(data);

                // The adapter is given the response list itself, while appConfigItems keeps its
                // own copy of the items for computing offsets.
                adapter.updateData(data);
            } else {
                //hide ListView, show empty view
                ViewHelper.setVisible(refreshLayout, false);
                showEmptyView();
            }

        } else {
            // load more data

            // list is not empty
            if (AppUtils.CollectionUtils.isNotEmpty(data)) {
                // show refreshLayout if hided before
                ViewHelper.setVisible(refreshLayout, true);

                viewStubEmpty.setVisibility(View.GONE);

                // append data to end of list, list not empty
                appConfigItems.addAll(index, data);

                int originCount = data.size();
                int loadMoreCount = adapter.getData().size();
                List<AppConfigItem> result = appConfigItems;

                // The whole accumulated list goes to the adapter, so with 10 items shown and a
                // page of 10 added at index 10, it shows 20.
                adapter.updateData(result);
            }
        }
    }

    /**
     * Uses the current item count as the index, so the first successful load, at count 0, takes
     * the reload branch and later pages are appended: with 10 items shown, the new page goes in at
     * index 10.
     */
    @Override
    public void onLoadAppConfigListSuccess(List<AppConfigItem> data) {
        StringHelper.logConcatList("onLoadAppConfigListSuccess: list=", data);
        // reset load more state
        refreshLayout.finishLoadMore();

        // load more
        updateAppConfigList(data, appConfigItems.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the version detail page for the item carried by the event.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        // Only events whose target and type match these two constants are handled; others are
        // ignored.
        if (targetInfo.target == 151808 && targetInfo.type == 151569) {
            AppConfigItem appConfigEntity = JSON.parseObject(targetInfo.data, AppConfigItem.class);

            // The parsed item's eight server fields are copied into an AppConfigEntity, the type
            // the detail page reads; versionDesc and createDateDesc are not carried over.
            AppConfigEntity appConfigItem = new AppConfigEntity();
            appConfigItem.appId = appConfigEntity.appId;
            appConfigItem.updateTime = appConfigEntity.updateTime;
            appConfigItem.version = appConfigEntity.version;
            appConfigItem.minVersion = appConfigEntity.minVersion;
            appConfigItem.versionInfo = appConfigEntity.versionInfo;
            appConfigItem.forceUpdate = appConfigEntity.forceUpdate;
            appConfigItem.createTime = appConfigEntity.createTime;
            appConfigItem.downloadInfo = appConfigEntity.downloadInfo;

            AppRouter.getInstance();
            // The path and extra key match VersionDetailActivity's route and the key it reads in
            // initView.
            ARouter.getInstance().build("/mine/center/version/detail")
                    .withSerializable("data_app_config_entity", appConfigItem)
                    .navigation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Ends the refresh indicator, then passes index -1 so updateAppConfigList takes the reload
     * branch and replaces the list, or shows the empty view when data is empty.
     */
    @Override
    public void onRefreshAppConfigListSuccess(List<AppConfigItem> data) {
        StringHelper.logConcatList("onRefreshAppConfigListSuccess: list=", data);
        // finish refresh
        refreshLayout.finishRefresh();

        // refresh data
        updateAppConfigList(data, -1);
    }

    @Override
    public void initObservers() {
    }

}
