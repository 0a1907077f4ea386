/*
 * Shows the user's notification list in a refreshable RecyclerView and sends each tapped
 * notification to the matching address-book or notification-detail screen. Data moves from the
 * presenter's local and remote loads into the view callbacks, which merge it into the shared
 * notificationList through updateNotificationList. An EventBus handler takes clicks, status
 * changes and new-notification inserts. Acknowledge and read results are passed back out as
 * EventBus events so that the notification record stays in sync, and the matching system-tray
 * notifications are cancelled.
 */
package com.selvotra.user.module.center.notification.view;

import android.graphics.Typeface;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.notification.detail.model.entity.NotificationDetailEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAckRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAckResponseEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.data.center.record.notification.model.entity.NotificationRecordStatusChangeEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.notification.adapter.NotificationListItemAdapter;
import com.selvotra.user.module.center.notification.contract.NotificationCenterContract;
import com.selvotra.user.module.center.notification.decoration.NotificationPinnedHeaderItemDecoration;
import com.selvotra.user.module.center.notification.model.NotificationCenterModel;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.address.event.AddressBookBaseRequest;
import app.config.base.ConfigBase;
import app.notification.store.NotificationTypeLabels;
import app.notification.manager.PushManager;
import app.notification.event2.RecordCacheStub;
import app.navigation.AppRouter;
import notification.action.AckAllClickListener;
import notification.action.AckResultConsumer;
import notification.action.CloseClickListener;
import notification.action.NotificationInsertConsumer;
import notification.action.NotificationLoadMoreListener;
import notification.action.NotificationRefreshListener;
import notification.convert.NotificationConverter;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * The ARouter path under which other modules open this screen.
 */
@Route(path = "/mine/center/notification")
public class NotificationCenterActivity extends BaseActivity<NotificationCenterPresenter, NotificationCenterModel> implements NotificationCenterContract.View {
    public static final String TAG = NotificationCenterActivity.class.getSimpleName();
    public Toolbar toolbar;
    public ImageView leftBackIcon;
    public TextView headerTitle;
    public ImageView rightIcon;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * Guards the one-time inflation of emptyViewStub, because a ViewStub can be inflated only
     * once; emptyView stays null until the first showEmptyView call.
     */
    public boolean isEmptyViewInflate;
    /**
     * Built over the same notificationList instance, so changes made to the list in
     * updateNotificationList and updateItemAck are what the adapter shows.
     */
    public NotificationListItemAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Stops a second decoration from being stacked on the RecyclerView if initData runs again on
     * this instance.
     */
    public boolean itemDecorationSet;
    public int pageIndex = 1;/*默认显示第一页*/
    /**
     * Also the threshold for the end of data: any page shorter than this marks load-more as
     * finished.
     */
    public int pageSize = 100;/*默认一次加载一页数据*/
    /**
     * Backing list for the adapter. Items are replaced on refresh, inserted on load-more, and
     * edited in place by updateItemAck.
     */
    public List<NotificationListItem> notificationList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_center;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");

        // All view lookup and wiring happens here rather than in initView, which is empty, so
        // views and the adapter must exist before initListeners starts the first load.
        leftBackIcon = findViewById(R.id.toolbar_left_back);
        leftBackIcon.setOnClickListener(new CloseClickListener(this));
        headerTitle = findViewById(R.id.notification_center_header_title);
        headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
        toolbar = findViewById(R.id.toolbar);
        // Makes the status bar transparent, then pads the toolbar so it sits below the status bar,
        // then uses dark status-bar icons for the light header.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        rightIcon = findViewById(R.id.toolbar_right_icon);
        rightIcon.setOnClickListener(new AckAllClickListener(this));

        emptyViewStub = findViewById(R.id.view_stub_empty_notification_list);
        recyclerView = findViewById(R.id.notification_list);
        adapter = new NotificationListItemAdapter(notificationList);

        if (!itemDecorationSet) {
            // The decoration is sticky, has no header, and uses an 8-unit transparent drawable as
            // the divider between items.
            NotificationPinnedHeaderItemDecoration.Builder builder = new NotificationPinnedHeaderItemDecoration.Builder(-1);
            builder.hasHeader = false;
            builder.resId = R.drawable.divider_item_transparent_8;
            builder.sticky = true;
            itemDecoration = new NotificationPinnedHeaderItemDecoration(builder);
            recyclerView.addItemDecoration(itemDecoration);
            itemDecorationSet = true;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Expands every group once the adapter is attached, so grouped items are visible without
        // tapping.
        adapter.expandAll();

        refreshLayout = findViewById(R.id.notification_list_refresh);
        // Content is locked while a refresh or load-more runs, and load-more fires only on an
        // explicit pull because auto load-more is off.
        refreshLayout
                .setDisableContentWhenRefresh(true)
                .setDisableContentWhenLoading(true)
                .setEnableAutoLoadMore(false)
                .setOnRefreshListener(new NotificationRefreshListener(this))
                .setOnLoadMoreListener(new NotificationLoadMoreListener(this));
    }

    @Override
    public void initListeners() {
        // Starts the first local page load with the default pageIndex 1 and pageSize 100. The
        // result arrives in onLoadNotificationListLocalSuccess.
        requestNotificationList(pageIndex, pageSize);
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void onReadNotificationSingleFailure(String error) {

    }

    /*#################################################
     *                  @ACTION
     ###################################################*/

    public final void requestNotificationList(int pageIndex, int pageSize) {
        presenter.loadNotificationListLocal(pageIndex, pageSize);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        // The outer check is on target and the inner check is on type. Only the record target and
        // the common notification target are handled; any other event is ignored.
        int type = targetInfo.target;
        if (type == 168192) {// 通知记录模块的事件
            int action = targetInfo.type;
            if (action == 167937) {/*点击某条通知项*/
                // The click payload is the JSON of a whole NotificationListItem, so
                // notificationType and ack are read straight from it.
                NotificationListItem item = JSON.parseObject(targetInfo.data, NotificationListItem.class);
                if (item.notificationType.equals("ADDRESS_REQUEST")) {/*地址添加*/
                    if(item.ack.equals("NONE")) {/*未做最终确认or取消的通知，点击后跳转确认添加地址页面*/
                        NotificationAddressRequestEntity entity = JSON.parseObject(item.extras, NotificationAddressRequestEntity.class);
                        // A request that is still pending opens the acknowledge page, which is
                        // given the parsed address extras and the notificationId so the user can
                        // confirm or cancel.
                        AppRouter.getInstance().openAddressBookEditAck(entity, item.notificationId, false);
                    } else {/*已做最终确认or取消的通知，点击后跳转地址添加审批确认结果详情*/
                        // Any ack other than "NONE" counts as a result: only "CONFIRM" counts as
                        // success, so a cancelled request opens the detail page in its failed
                        // state.
                        boolean success = item.ack.equals("CONFIRM");
                        final AddressBookEntity addressBookEntity = NotificationConverter.toAddressBookEntity(item, item.notificationType, success);
                        AppRouter.getInstance().openAddressBookDetail(addressBookEntity);
                    }
                } else if (item.notificationType.equals("NEW_ADDRESS")) {/*地址通知*/
                    // New-address notices always open the detail page as successful.
                    final AddressBookEntity addressBookEntity = NotificationConverter.toAddressBookEntity(item, item.notificationType, true);
                    AppRouter.getInstance().openAddressBookDetail(addressBookEntity);
                }else if (item.notificationType.equals("REMOVE_SHARE")) {
                    final NotificationRemoveShareEntity entity = JSON.parseObject(item.extras, NotificationRemoveShareEntity.class);
                    // The extras carry the shared items as a JSON array string. It is parsed into
                    // itemList before the detail entity is built.
                    entity.itemList = JSON.parseArray(entity.items, String.class);

                    // The sender's name is pulled from the bracketed text in the message, not from
                    // the extras.
                    String fromName = NotificationConverter.extractBracketText(item.msg);

                    NotificationDetailEntity detailEntity = new NotificationDetailEntity(entity.itemList, entity.notifyType, entity.ownerName, fromName, item.createTime);
                    AppRouter.getInstance().openNotificationDetail(detailEntity, null, false);
                }

                /*如果是未读的，则执行标为已读*/
                if (item.unread) {
                    // Marking as read happens after navigation starts, and only for unread items.
                    // Success comes back in onReadNotificationSingleSuccess.
                    presenter.readNotificationSingle(item.notificationType, item.notificationId);
                }
            } else if (action == 167938) {/*更新状态*/
                NotificationRecordStatusChangeEntity entity = JSON.parseObject(targetInfo.data, NotificationRecordStatusChangeEntity.class);
                // Status changes that have no notification type are skipped. This includes the
                // read-all event that postRecordStatusChange sends with a null type.
                if (!StringUtils.isBlank(entity.notificationType)) {
                    updateItemAck(entity.ackType, entity.notificationId);
                }
            } else if (action == 167939) {/*收到新通知插入*/
                List<NotificationEntity> origList = JSON.parseArray(targetInfo.data, NotificationEntity.class);
                // Each incoming entity is converted to a list item and passed in turn to one
                // insert consumer, which is given this activity.
                final Iterable<NotificationListItem> convertedList = NotificationConverter.convertAll(origList);
                NotificationInsertConsumer insertConsumer = new NotificationInsertConsumer(this);
                for (NotificationListItem item : convertedList) {
                    insertConsumer.accept(item);
                }
            }
        } else if (type == NotificationEvent.TARGET_NOTIFICATION_COMMON) {
            if (targetInfo.type == NotificationEvent.TYPE_NOTIFICATION_OPEN_REQUEST) {
                NotificationAckRequestEntity entity = JSON.parseObject(targetInfo.data, NotificationAckRequestEntity.class);
                // Forwards an open request's ack, type and pushId to the presenter. The outcome
                // returns in onPostNotificationAckSuccess or onPostNotificationAckFailure.
                presenter.postNotificationAck(entity.ack, entity.type, entity.pushId);
            }
        }
    }

    /**
     * Finds the first item whose notificationId matches, marks it read, stores the new ack and its
     * label, and refreshes only that row. It returns the row index, or -1 when the list is empty,
     * the id is blank or nothing matches. For example, if the id matches the third item, row 2 is
     * updated and 2 is returned.
     */
    public final int updateItemAck(String ack, String notificationId) {
        List<NotificationListItem> itemList = this.notificationList;
        int index = -1;
        if (CollectionUtils.isNotEmpty(itemList) && !StringUtils.isBlank(notificationId)) {
            for (int i = 0; i < itemList.size(); i++) {
                NotificationListItem item = itemList.get(i);
                if (notificationId.equals(item.notificationId)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            NotificationListItem item = notificationList.get(index);
            item.unread = false;
            item.ack = ack;
            item.ackDesc = NotificationTypeLabels.getLabel(ack);
            adapter.notifyItemChanged(index);
        }
        return index;
    }

    /*#################################################
     *                  @MVP RESULT CALLBACK
     ###################################################*/

    /**
     * 加载本地通知列表数据成功
     */
    @Override
    public void onLoadNotificationListLocalSuccess(List<NotificationListItem> list) {
        StringHelper.logConcatList("onLoadNotificationListLocalSuccess: list=", list);
        refreshLayout.finishLoadMore();
        // Passes the current list size as the insert position. On the first load the size is 0, so
        // the list is replaced. With 100 items loaded, the next page is inserted at index 100,
        // which appends it.
        updateNotificationList(list, notificationList.size());
    }

    /**
     * 加载本地通知列表数据失败
     */
    @Override
    public void onLoadNotificationListLocalFailure(String cause) {

    }

    /**
     * 获取远程通知列表数据成功
     */
    @Override
    public void onRefreshNotificationListSuccess(List<NotificationListItem> list) {
        StringHelper.logConcatList("onRefreshNotificationListSuccess: list=", list);
        refreshLayout.finishRefresh();
        // A from value of -1 always takes the replace branch, so a remote refresh discards
        // whatever was loaded before.
        updateNotificationList(list, -1);
    }

    /**
     * 获取远程通知列表数据失败
     */
    @Override
    public void onRefreshNotificationListFailure(String errMsg) {
        // Passing false ends the refresh animation in its failed state and leaves the current list
        // as it is.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreNotificationFailed(String errMsg) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onReadNotificationSingleSuccess(String type, String pushId) {
        /*同步状态至通知记录*/
        postRecordStatusChange("NONE", type, pushId);
        /*清除系统通知栏中的对应通知*/
        PushManager.getInstance().cancelNotification(pushId);
    }

    @Override
    public void onPostNotificationAckFailure(String cause) {
        String message = ResourceUtils.getString2(R.string.address_book_add_ack_send_failure_tips);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    @Override
    public void onReadAllSuccess(List<PostNotificationAckRequestBody> ackList) {
        String logText = "onReadNotificationAllSuccess: ackList=" + ackList;
        if (CollectionUtils.isNotEmpty(ackList)) {
            // One event with a null type and id stands for all items. Each returned ack body is
            // then applied through its own AckResultConsumer.
            postRecordStatusChange("NONE", null, null);
            for (PostNotificationAckRequestBody body : ackList) {
                new AckResultConsumer(this).accept(body);
            }
        }
        String message = ResourceUtils.getString2(R.string.tips_read_all_success);
        // The success toast is shown even when ackList is null or empty.
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
    }

    @Override
    public void onReadNotificationAllFailure(String cause) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, cause);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException if the base class has not injected the presenter
        // or the model by the time the activity starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onPostNotificationAckSuccess(String ack, String type, String pushId) {
        /*显示确认or取消的结果弹框提示*/
        int marker = ack.equals("CONFIRM") ? R.string.tips_add_success : R.string.notification_type_new_address_cancel;
        String message = ResourceUtils.getString2(marker);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, message);
        /*同步状态至通知记录*/
        postRecordStatusChange(ack, type, pushId);
        // The record update is followed by a common-target event that carries the ack, type,
        // pushId and a true flag, and then by an address-book list reload request.
        final TargetInfo event = new ConfigBase();
        event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
        event.type = 159810;
        final String data = JSON.toJSONString(new NotificationAckResponseEntity(ack, type, pushId, true));
        event.data = data;
        EventBus.getDefault().post(event);

        postUnreadCountChanged();

        /*清除系统通知栏中的对应通知*/
        PushManager.getInstance().cancelNotification(pushId);
    }

    /*#################################################
     *                  @ACTION
     ###################################################*/

    public final void showEmptyView() {
        // The first call inflates the stub. Later calls only make the inflated view visible again.
        // The styling below is reapplied every time.
        if (!isEmptyViewInflate) {
            isEmptyViewInflate = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        final ConstraintLayout parent = emptyView.findViewById(R.id.empty_list_container);
        final ImageView iv = emptyView.findViewById(R.id.iv_empty_list);
        // Places the image about a third of the way down the screen. For example, a 2400 px tall
        // screen and a dimension value of 132 give 800 - 132 = 668.
        int margin = (int) (getResources().getDisplayMetrics().heightPixels / 3 - ResourceUtils.getDimension2(R.dimen.common_size_44));
        ViewHelper.setTopMargin(iv, margin);
        final TextView tv = emptyView.findViewById(R.id.tv_empty_list);
        final Button btn = emptyView.findViewById(R.id.btn_empty_list);
        btn.setTypeface(Typeface.DEFAULT_BOLD);

        int text = R.string.notification_record_list_empty;
        int img = R.drawable.logo;

        parent.setBackgroundResource(R.color.common_color_layer_gray);
        iv.setImageResource(img);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, iv, tv, text, btn, false);
    }

    public final void hideEmptyView() {
        // Before inflation this hides the stub itself. After inflation ViewStub passes the
        // visibility on to the inflated view, so the same call hides the empty view.
        emptyViewStub.setVisibility(View.GONE);
    }

    public void updateNotificationList(List<NotificationListItem> list, int from) {
        String logText = "updateNotificationList: list=" + list + " index=" + from;
        // A from value of 0 or less means replace, and a positive value means insert at that
        // index. An empty result only matters when replacing, where it hides the list and shows
        // the empty view. An empty load-more page changes nothing.
        if(from <= 0) {
            if(CollectionUtils.isNotEmpty(list)) {
                ViewHelper.setVisible(refreshLayout, true);
                this.hideEmptyView();
                this.notificationList.clear();
                this.notificationList.addAll(list);

                /*最后一项增加“没有更多信息”提示*/
                List<NotificationListItem> actualList = this.notificationList;
                // For example, 37 items are fewer than the page size of 100, so load-more is
                // turned off with a no-more-data footer.
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                adapter.setNewData(actualList);
                adapter.expandAll();
            } else {
                ViewHelper.setVisible(refreshLayout, false);
                showEmptyView();
            }
        } else {
            if(CollectionUtils.isNotEmpty(list)) {
                ViewHelper.setVisible(refreshLayout, true);
                this.hideEmptyView();
                // Inserts the new page at from, which onLoadNotificationListLocalSuccess sets to
                // the current size, so the page lands at the end of the list.
                this.notificationList.addAll(from, list);
                int len = list.size();
                int oldLen = adapter.getData().size();

                List<NotificationListItem> actualList = this.notificationList;

                /*最后一项增加“没有更多信息”提示*/
                if (list.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Resets the adapter to the same merged list and expands it again, so the whole
                // list is redrawn rather than only the new range.
                adapter.setNewData(actualList);
                adapter.expandAll();
            }
        }
    }

    /**
     * Posts with the same target and type values that the status-update branch of onEvent handles,
     * with the entity sent as JSON.
     */
    public final void postRecordStatusChange(String ack, String notificationType, String notificationId) {
        final TargetInfo event = new RecordCacheStub();
        event.target = 168192;
        event.type = 167938;
        final NotificationRecordStatusChangeEntity entity = new NotificationRecordStatusChangeEntity(ack, notificationType, notificationId);
        final String data = JSON.toJSONString(entity);
        event.data = data;
        EventBus.getDefault().post(event);
    }

    public final void postUnreadCountChanged() {
        // Sends an address-book request to reload all lists, with no data attached, so the
        // address-book side can recount after an ack.
        final TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before any layout is
        // inflated.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }
}
