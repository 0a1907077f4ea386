package com.selvotra.user.module.address.book.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.adapter.AddressBookItemAdapter;
import com.selvotra.user.module.address.book.contract.AddressBookContract;
import com.selvotra.user.module.address.book.model.AddressBookModel;
import com.selvotra.user.module.address.book.model.entity.AddressBookFooterItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookSelectItem;
import com.selvotra.user.module.address.book.model.entity.AddressBookWrapItem;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;
import com.selvotra.user.module.address.book.utils.AddressBookListHelper;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.address.converter.AddressBookConverter;
import app.address.data.AddressBookManager;
import app.address.data.SelectionCounter;
import app.address.event.AddressBookBaseRequest;
import app.addressbook.listener2.AddressBookRefreshListener;
import app.addressbook.listener2.BackClickListener;
import app.addressbook.listener2.DeleteConfirmClickListener;
import app.addressbook.listener2.DismissDialogClickListener;
import app.addressbook.listener2.NotificationAddressBookClickListener;
import app.addressbook.listener2.RefreshClickListener;
import app.addressbook.listener2.SelectAllClickListener;
import app.addressbook.listener2.SelectAllStateListener;
import app.addressbook.listener2.ShareSelectedClickListener;
import app.dialog.CustomDialog;
import app.event.TargetInfo;
import app.navigation.AppRouter;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录列表页面
 */
@Route(path = "/mine/address/book")
public class AddressBookActivity extends BaseActivity<AddressBookPresenter, AddressBookModel>
        implements AddressBookContract.View {

    public static final String TAG = AddressBookActivity.class.getSimpleName();

    /**
     * The adapter's section key; list clicks carry it, so clicks from other lists are ignored here.
     */
    public static final String SECTION_KEY = "tag_address_book_activity";

    public Toolbar toolbar;
    public ImageView backButton;
    public TextView headerTitle;
    public ImageView addButton;

    public ConstraintLayout notificationEntrance;
    public TextView notificationCount;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AddressBookItemAdapter adapter;

    public ConstraintLayout selectContainer;
    public ImageView selectAllIcon;
    public TextView confirmView;

    public CustomDialog deleteDialog;

    /**
     * The contacts shown; entities holds them followed by the footer row, and the adapter is
     * built on entities.
     */
    public List<AddressBookItem> addressBookItems = new ArrayList<>();
    public List<MultiItemEntity> entities = new ArrayList<>();

    public AddressBookItem selectedItem;

    // true shows the blocked contacts instead of the others
    public boolean willLoadBlacklist;

    // selection mode: the contacts chosen are posted as donees of the vertex
    public boolean editMode;
    public VertexWrapperEntity vertex;
    public Set<String> originalDoneeSet = new HashSet<>();
    public SelectionCounter selectionManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initView() {
        Object blacklist = getIntent().getSerializableExtra("data_will_load_blacklist");
        willLoadBlacklist = blacklist instanceof Boolean && (Boolean) blacklist;
        Object mode = getIntent().getSerializableExtra("data_edit_mode");
        editMode = mode instanceof Boolean && (Boolean) mode;
        vertex = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        selectionManager = new SelectionCounter(0, new SelectAllStateListener(this));
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new BackClickListener(this));

        headerTitle = findViewById(R.id.address_book_header_title);
        headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
        headerTitle.setText(willLoadBlacklist ? R.string.settings_item_title_blacklist_management : R.string.address_book_title);

        addButton = findViewById(R.id.toolbar_right_icon);
        addButton.setOnClickListener(new RefreshClickListener(this));

        notificationEntrance = findViewById(R.id.address_book_notification_entrance);
        notificationEntrance.setOnClickListener(new NotificationAddressBookClickListener(this));
        notificationCount = findViewById(R.id.address_book_notification_count);
        ViewHelper.setVisible(notificationCount, false);
        // The blocked-contacts list has no requests entry.
        ViewHelper.setVisible(notificationEntrance, !willLoadBlacklist);

        refreshLayout = findViewById(R.id.address_book_list_refresh);
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setOnRefreshListener(new AddressBookRefreshListener(this));

        recyclerView = findViewById(R.id.address_book_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressBookItemAdapter(entities);
        adapter.sectionKey = SECTION_KEY;
        adapter.selectIconHidden = !editMode;
        adapter.bindToRecyclerView(recyclerView);

        selectContainer = findViewById(R.id.address_book_select_container);
        selectAllIcon = findViewById(R.id.address_book_select_all_icon);
        selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
        confirmView = findViewById(R.id.address_book_confirm);
        confirmView.setEnabled(false);
        confirmView.setOnClickListener(new ShareSelectedClickListener(this));
        ViewHelper.setVisible(selectContainer, editMode);

        // 删除确认框
        View dialogView = View.inflate(this, R.layout.layout_address_book_delete_confirm_dialog, null);
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.gravity = Gravity.BOTTOM;
        dialogBuilder.setMargins(0, 0, 0, 0);
        dialogBuilder.fullWidth = true;
        dialogBuilder.contentView = dialogView;
        dialogBuilder.dimAmount = 0.25f;
        deleteDialog = dialogBuilder.create();
        Button deleteConfirm = dialogView.findViewById(R.id.btn_address_book_delete_confirm);
        deleteConfirm.setOnClickListener(new DeleteConfirmClickListener(this));
        TextView deleteCancel = dialogView.findViewById(R.id.address_book_delete_confirm_cancel);
        deleteCancel.setOnClickListener(new DismissDialogClickListener(this));

        showAddressBookList(addressBookItems);
    }

    @Override
    public void initListeners() {
        // The local copy shows first; the server list follows it.
        presenter.loadMyAddressBookListLocal(willLoadBlacklist);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!willLoadBlacklist) {
            presenter.loadNewNotificationCount();
        }
    }

    /**
     * A null cursor reloads the list from its first page.
     */
    public final void loadAddressBookList(String cursor) {
        presenter.loadMyAddressBookList(cursor, willLoadBlacklist);
    }

    public final void showAddressBookList(List<AddressBookItem> items) {
        if (items != addressBookItems) {
            addressBookItems.clear();
            addressBookItems.addAll(items);
        }
        AddressBookListHelper.sortAddressBookList(addressBookItems);
        // Selections made before a reload are kept.
        for (AddressBookItem item : addressBookItems) {
            item.isSelected = selectionManager.selectedUids.contains(item.uid)
                    || originalDoneeSet.contains(item.uid);
        }
        entities.clear();
        entities.addAll(addressBookItems);
        if (!willLoadBlacklist) {
            entities.add(new AddressBookFooterItem());
        }
        adapter.setNewData(entities);
    }

    @Override
    public void onLoadAddressBookListLocalSuccess(List<AddressBookItem> items) {
        LogUtils.log(Log.INFO, TAG, "onLoadAddressBookListLocalSuccess: items=" + items);
        showAddressBookList(items);
        loadAddressBookList(null);
    }

    @Override
    public void onLoadAddressBookListLocalFailure(String message) {
        LogUtils.log(Log.VERBOSE, TAG, "onLoadAddressBookListLocalFailure: message=" + message);
        loadAddressBookList(null);
    }

    // Pages of one load are gathered here until the server reports no further page.
    public List<AddressBookItem> loadingItems = new ArrayList<>();

    @Override
    public void onLoadAddressBookListSuccess(List<AddressBookItem> items, String lastEvaluatedKey) {
        LogUtils.log(Log.INFO, TAG, "onLoadAddressBookListSuccess: items=" + items + " lastEvaluatedKey=" + lastEvaluatedKey);
        loadingItems.addAll(items);
        if (lastEvaluatedKey != null && !lastEvaluatedKey.isEmpty()) {
            loadAddressBookList(lastEvaluatedKey);
            return;
        }
        refreshLayout.finishRefresh();
        showAddressBookList(new ArrayList<>(loadingItems));
        loadingItems.clear();
    }

    @Override
    public void onLoadAddressBookListFailure(String message) {
        loadingItems.clear();
        refreshLayout.finishRefresh(false);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    @Override
    public void onDeleteAddressBookSuccess(AddressBookItem item) {
        String tips = ResourceUtils.getString2(R.string.tips_delete_address_book_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        AddressBookEntity entity = AddressBookConverter.toEntity(item);
        AddressBookManager.getInstance().deleteAddressBook(entity, true);
        Iterator<AddressBookItem> iterator = addressBookItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().uid.equals(item.uid)) {
                iterator.remove();
            }
        }
        showAddressBookList(addressBookItems);
        // 广播
        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        info.type = AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS;
        info.data = JSON.toJSONString(item);
        EventBus.getDefault().post(info);
    }

    @Override
    public void onDeleteAddressBookFailure(String message) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    @Override
    public void onLoadNewNotificationCountSuccess(int count) {
        ViewHelper.setVisible(notificationCount, count > 0);
        notificationCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onLoadNewNotificationCountFailure(String message) {
        ViewHelper.setVisible(notificationCount, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON) {
            switch (event.type) {
                case AddressBookEvent.TYPE_ADDRESS_BOOK_ITEM_DETAIL_SHOW: { // 打开联系人详情
                    AddressBookWrapItem wrapItem = JSON.parseObject(event.data, AddressBookWrapItem.class);
                    if (SECTION_KEY.equals(wrapItem.tag)) {
                        AppRouter.getInstance().openAddressBookDetail(AddressBookConverter.toEntity(wrapItem.addressBookItem));
                    }
                    break;
                }
                case AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_REQUEST_SHOW_DIALOG: { // 删除联系人
                    selectedItem = JSON.parseObject(event.data, AddressBookItem.class);
                    if (deleteDialog != null && !deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }
                    break;
                }
                case AddressBookEvent.TYPE_ADDRESS_BOOK_GO_TO_FIND: // 添加联系人
                    AppRouter.getInstance().openAddressBookFinder();
                    break;
                case AddressBookEvent.TYPE_ADDRESS_BOOK_SELECT_SINGLE: { // 选择联系人
                    AddressBookSelectItem selectItem = JSON.parseObject(event.data, AddressBookSelectItem.class);
                    if (selectItem.isSelected) {
                        selectionManager.select(selectItem.uid);
                    } else {
                        selectionManager.deselect(selectItem.uid);
                    }
                    confirmView.setEnabled(selectionManager.selectedUids.size() > 0);
                    break;
                }
                case AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST: // 通讯录有变化
                case AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS: // 已删除
                case AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS: // 已屏蔽
                case AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS: // 已取消屏蔽
                case 82083: // 已刷新
                    loadAddressBookList(null);
                    break;
                default:
                    break;
            }
        } else if (event.target == 168192) { // 通知有变化
            if (!willLoadBlacklist) {
                presenter.loadNewNotificationCount();
            }
        }
    }
}
