/*
 * Shared screen for choosing the default web search operation. initView reads the current default
 * from CacheManager, loads a built-in menu tree into TreeCache and turns its visible child names
 * into MenuOperationEntity rows, recording each row's position. initData builds the toolbar, the
 * list and the adapter, and initObservers fills the adapter. Picking a row makes the adapter post
 * a TargetInfo event, which onEvent turns into a defaultWebSearchType config update sent through
 * the presenter's model. The list stays disabled until onUpdateUserConfigsSuccess or
 * onUpdateUserConfigsFailure re-enables it, and on success only the old and new default rows are
 * redrawn. Subclasses choose the layout and may switch on sliding-panel mode.
 */
package com.selvotra.mind.module.vertex.search.settings.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;
import com.selvotra.common.mvx.recyclerview.decoration.CommonSimpleDecoration;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.vertex.search.settings.adapter.VertexSearchSettingsItemAdapter;
import com.selvotra.mind.module.vertex.search.settings.contract.VertexSearchSettingsContract;
import com.selvotra.mind.module.vertex.search.settings.model.VertexSearchSettingsModel;
import com.selvotra.mind.module.vertex.search.settings.presenter.VertexSearchSettingsPresenter;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.tree.cache.TreeCache;
import app.menu.bottom.popup.BottomSearchItemConverter;
import app.menu.bottom.popup.SearchOperationRegistry;
import app.vertex.search.settings.callback.VertexSearchSettingsInfoCallback;
import vertex.search.settings.listeners.SettingsActionListener;
import vertex.search.settings.listeners.SettingsSuccessCallback;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VertexSearchSettingsActivity<T extends VertexSearchSettingsPresenter,
        E extends VertexSearchSettingsModel> extends BaseActivity<VertexSearchSettingsPresenter,
        VertexSearchSettingsModel> implements VertexSearchSettingsContract.View {

    public static final String TAG = VertexSearchSettingsActivity.class.getSimpleName();

    /**
     * Operation rows in menu-tree order; initView clears and rebuilds them on each call.
     */
    public List<MenuOperationEntity> menuOperationEntities = new ArrayList<>();
    /**
     * Maps each operation type to its index in menuOperationEntities. onUpdateUserConfigsSuccess
     * uses these indices as adapter positions, so they match only while buildItems produces one
     * list item per entity in the same order.
     */
    public ArrayMap<String, Integer> positionMap = new ArrayMap<>();

    public VertexSearchSettingsItemAdapter itemAdapter;
    /**
     * Current default as an operation type string, derived from the cached web search type index.
     * It must be set before initData copies it into the adapter.
     */
    public String defaultOperationType;
    /**
     * Cached user record. onEvent reads its uid and configs, so it must be non-null by the time a
     * selection arrives.
     */
    public PersonalInfoEntity userInfo;

    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Guards initData so that the gap decoration is added to the list only once per activity
     * instance, even if initData runs again.
     */
    public boolean decorationAdded;

    public ImageView backButton;
    public TextView titleView;

    public RecyclerView operationList;

    @Override
    public void initView() {
        // The cache stores the default as an index, and SearchOperationRegistry turns it into the
        // operation type string that the rows are compared with.
        defaultOperationType = SearchOperationRegistry.typeForIndex(
                CacheManager.getInstance().getDefaultWebSearchType());
        userInfo = CacheManager.getInstance().loadPersonalInfoEntity();

        menuOperationEntities.clear();
        positionMap.clear();
        // Built-in menu tree listing the bottom search operations
        String templateStr = "{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"bottom_search_menu_operation_type\",\n        \"id\": \"2968\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"bottom_search_menu_operation_type_baidu\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_search_menu_operation_type_tiktok\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_search_menu_operation_type_dianping\",\n            \"id\": \"3003\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_search_menu_operation_type_taobao\",\n            \"id\": \"3004\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_search_menu_operation_type_ctrip\",\n            \"id\": \"3005\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n        ]\n      }\n    }\n  }\n}";
        // The tree is loaded from this constant on every initView call. The operation list is then
        // read back from TreeCache, not parsed from the string here.
        TreeCache.getInstance().loadTree(templateStr);

        String nodeName = "bottom_search_menu_operation_type";
        // Only visible child names are returned, and their order sets both the row order and the
        // positions recorded below.
        List<String> operationTypes = TreeCache.getInstance().getVisibleNames(nodeName);
        // With three visible names, for example, the map holds positions 0, 1 and 2 in list order.
        int position = 0;
        for (String operationType : operationTypes) {
            MenuOperationEntity operationItem = new MenuOperationEntity();
            operationItem.operationType = operationType;
            operationItem.operationName = SearchOperationRegistry.labelByType.get(operationType);

            Integer iconId = SearchOperationRegistry.iconByType.get(operationType);
            // Types without a registered icon get 0, and a type missing from labelByType gets a
            // null name.
            operationItem.iconId = iconId == null ? 0 : iconId;

            menuOperationEntities.add(operationItem);

            // Remember the list position of each operation type
            positionMap.put(operationType, position++);
        }

        new StringBuilder("initBottomSearchMenuOperationList: mMenuOperationEntityList=")
                .append(menuOperationEntities).toString();
        LogUtils.println(Log.VERBOSE, TAG, "initData: mOperationTypeDefault=" +
                defaultOperationType);
    }

    /**
     * Relies on initView having set defaultOperationType, because the adapter copies that value
     * here.
     */
    @Override
    public void initData() {
        LogUtils.print("initView 00");

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new SettingsActionListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        operationList = findViewById(R.id.operation_list);
        // The adapter starts empty; initObservers supplies the rows.
        itemAdapter = new VertexSearchSettingsItemAdapter<>(new ArrayList<>(0));
        itemAdapter.defaultOperationType = defaultOperationType;
        // Card style follows the sliding-panel mode chosen by the subclass.
        itemAdapter.cardStyle = isSlidingPanelMode();
        if (!decorationAdded) {
            itemDecoration = new CommonSimpleDecoration();
            // The decoration draws a common_size_8 divider in a transparent colour, so it only
            // adds spacing between rows.
            int gapSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_8);
            CommonSimpleDecoration simpleDecoration = (CommonSimpleDecoration) itemDecoration;
            simpleDecoration.dividerSize = gapSize;
            int transparentColor = ResourceUtils.getColor(R.color.common_transparent);
            simpleDecoration.dividerPaint.setColor(transparentColor);

            if (itemDecoration != null) {
                boolean little1 = itemDecoration instanceof CommonPinnedHeaderItemDecoration;
                operationList.addItemDecoration(itemDecoration);
            }

            decorationAdded = true;
        }

        operationList.setLayoutManager(new LinearLayoutManager(this));
        operationList.setAdapter(itemAdapter);
        itemAdapter.expandAll();
    }

    /**
     * Subclasses return true to keep their own theme in onCreate and to give rows card styling.
     */
    public boolean isSlidingPanelMode() {
        return false;
    }

    /**
     * Throws NullPointerException on start if no presenter or model has been supplied.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    /**
     * Returns 0 here; each concrete screen overrides it with its own layout.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Default close path for back presses. The sliding-panel subclass overrides it to collapse the
     * panel first.
     */
    public void closeActivity() {
        finish();
    }

    /**
     * Turns the entities into list items and expands them. The sliding-panel subclass replaces
     * this method rather than extending it.
     */
    @Override
    public void initObservers() {
        List<MultiItemEntity> menuItems = BottomSearchItemConverter.buildItems(menuOperationEntities, false);
        itemAdapter.setNewData(menuItems);
        itemAdapter.expandAll();
    }

    /**
     * Re-enables the list that onEvent disabled and confirms with a toast. It then stores the
     * returned user in the field and saves it to the cache asynchronously.
     */
    @Override
    public void onUpdateUserConfigsSuccess(PersonalInfoEntity userInfo) {
        LogUtils.println(Log.INFO, TAG, "onUpdateUserConfigsSuccess: entity=" + userInfo);
        operationList.setEnabled(true);
        ToastUtils.showIconToast(R.drawable.success_black,
                ResourceUtils.getString2(R.string.tips_set_success));
        this.userInfo = userInfo;

        SettingsSuccessCallback successCallback = new SettingsSuccessCallback(this);
        CacheManager.getInstance().savePersonalInfoEntityAsync(userInfo, successCallback);
        // The old row position must be read before defaultOperationType is replaced. The new
        // default is then read back from CacheManager, not taken from the event.
        Integer oldPosition = positionMap.get(defaultOperationType);
        defaultOperationType = SearchOperationRegistry.typeForIndex(CacheManager.getInstance().getDefaultWebSearchType());
        Integer newPosition = positionMap.get(defaultOperationType);
        itemAdapter.defaultOperationType = defaultOperationType;
        // Only the previous and the new default rows are redrawn, so their icon, text and colour
        // swap. If both are the same row, it is refreshed twice.
        itemAdapter.refreshNotifyItemChanged(oldPosition);
        itemAdapter.refreshNotifyItemChanged(newPosition);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * setTheme must run before super.onCreate builds any views. Sliding-panel subclasses skip it
     * and keep the theme otherwise in effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.println(Log.WARN, TAG, "onCreate: =======");
        if (!isSlidingPanelMode()) {
            setTheme(R.style.common_AppTheme);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread because it touches the list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        // Selection event posted by the item adapter
        int target = 69888;
        int type = 69645;
        // Only events with target 69888 and type 69645 start an update; 69645 is the type that
        // postOperationEvent sets.
        if ((event.target == target) && (event.type == type)) {
            String data = event.data;
            // The list stays disabled until onUpdateUserConfigsSuccess or
            // onUpdateUserConfigsFailure re-enables it.
            operationList.setEnabled(false);

            BottomSearchMenuOperationItem menuOperationItem = com.alibaba.fastjson.JSON.parseObject(data,
                    BottomSearchMenuOperationItem.class);
            String operationType = menuOperationItem.operationType;
            // The operation type is mapped back to the index string that is stored under
            // defaultWebSearchType.
            String webSearchType = SearchOperationRegistry.indexByType.get(operationType);

            // An existing configs map is changed in place on userInfo. When it is null, a new map
            // is used for this request only and is not stored on userInfo.
            Map<String, String> configs = userInfo.configs;
            if (configs == null) {
                configs = new ArrayMap<>();
            }
            configs.put("defaultWebSearchType", webSearchType);
            String uid = userInfo.uid;
            VertexSearchSettingsPresenter settingsPresenter = presenter;
            // The request goes straight to the presenter's model, and the callback is built with
            // the presenter.
            settingsPresenter.model.updateUserConfigs(uid, configs,
                    new VertexSearchSettingsInfoCallback(settingsPresenter));
        }
    }

    /**
     * Re-enables the list and shows the error. The default, the adapter and the userInfo field are
     * left unchanged, although a configs map that already existed on userInfo still holds the new
     * value written by onEvent.
     */
    @Override
    public void onUpdateUserConfigsFailure(String errorMsg) {
        LogUtils.println(Log.VERBOSE, TAG, "onUpdateUserConfigsFailure: errorMsg=" + errorMsg);

        operationList.setEnabled(true);
        ToastUtils.showIconToast(R.drawable.failure_black, errorMsg);
    }
}
