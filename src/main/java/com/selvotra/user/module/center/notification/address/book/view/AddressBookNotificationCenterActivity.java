/*
 * Shows the address-book notification list and keeps it in step with acknowledgement and read
 * actions. initData asks the presenter's model for page 1, and the model's callbacks return
 * through the View methods. Those methods either replace or extend the single items list that the
 * adapter also displays. EventBus TargetInfo events open detail screens, insert new items and
 * update a row's ack state, and several success paths post status-change events back under the
 * target and type that onEvent reads. updateNotificationList reads refreshLayout and adapter, so
 * initView must have set them up before any load result arrives.
 */
package com.selvotra.user.module.center.notification.address.book.view;

import com.selvotra.user.module.R;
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
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.notification.detail.model.entity.NotificationDetailEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAckRequestEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAckResponseEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.NotificationRemoveShareEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.data.center.record.notification.model.entity.NotificationRecordStatusChangeEntity;
import com.selvotra.user.module.center.notification.address.book.adapter.AddressBookNotificationListItemAdapter;
import com.selvotra.user.module.center.notification.address.book.contract.AddressBookNotificationCenterContract;
import com.selvotra.user.module.center.notification.address.book.model.AddressBookNotificationCenterModel;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.utils.ViewHelper;

import com.annimon.stream.Stream;
import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.address.event.AddressBookBaseRequest;
import app.config.base.ConfigBase;
import app.notification.store.NotificationTypeLabels;
import app.notification.manager.PushManager;
import app.notification.event2.RecordCacheStub;
import app.navigation.AppRouter;
import app.addressbook.callback2.LoadLocalNotificationsCallback;
import app.addressbook.callback2.ReadNotificationsBatchCallback;
import app.addressbook.callback2.ReadAllNotificationsCallback;
import app.util2.CollectionUtils;
import app.addressbook.callback2.ReadSingleNotificationCallback;
import app.notification.addressbook.listener.AddressBookAckConsumer;
import app.notification.addressbook.listener.AddressBookActionClickListener;
import app.notification.addressbook.listener.AddressBookCloseClickListener;
import app.notification.addressbook.listener.AddressBookLoadMoreListener;
import app.notification.addressbook.listener.AddressBookNotificationInsertConsumer;
import app.notification.addressbook.listener.AddressBookRefreshListener;
import app.notification.addressbook.listener.UnreadNotificationFilter;
import notification.convert.NotificationConverter;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

@Route(
   path = "/mine/center/notification/address/book"
)
public class AddressBookNotificationCenterActivity extends BaseActivity<AddressBookNotificationCenterPresenter, AddressBookNotificationCenterModel> implements AddressBookNotificationCenterContract.View {
   public static final String TAG = com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity.class.getSimpleName();
   public Toolbar toolbar;
   public ImageView backButton;
   public TextView headerTitle;
   public ImageView rightIcon;
   public SmartRefreshLayout refreshLayout;
   public RecyclerView recyclerView;
   public ViewStub emptyStub;
   public View emptyView;
   public AddressBookNotificationListItemAdapter adapter;
   public int page = 1;
   /**
    * pageSize is sent with each request and also sets the end of data: any page with fewer than
    * 100 items turns off further loading.
    */
   public int pageSize = 100;
   /**
    * The adapter receives this same list instance, and the list is only changed in place with
    * clear, addAll and set-field operations. That keeps adapter positions and updateItemAck's
    * indices pointing at the same objects.
    */
   public List<NotificationListItem> items = new ArrayList<>();
   /**
    * A ViewStub can be inflated only once, so this flag decides whether showEmptyView inflates the
    * stub or just makes the earlier view visible again.
    */
   public boolean emptyInflated;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate so that it is in place before the base class
      // inflates the layout.
      this.setTheme(R.style.common_AppTheme);
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onStart() {
      super.onStart();
      // These checks fail fast with a NullPointerException at start if the base class left the
      // presenter or model unset, rather than failing later inside an event or load callback.
      Objects.requireNonNull(this.presenter);
      Objects.requireNonNull(this.model);
   }

   @Override
   public void initObservers() {
   }

   @Override
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEvent(TargetInfo data) {
      // Each type under this target has its own case, and a type that matches no case does
      // nothing.
      if (data.target == 168192) {
         switch(data.type) {
            case 167937:
               NotificationListItem notification = com.alibaba.fastjson.JSON.parseObject(data.data, NotificationListItem.class);
               if (notification.notificationType.equals("ADDRESS_REQUEST")) {
                  // For an address request, syncAddress comes out true only when ack is "CONFIRM".
                  // "NONE" and any other ack value both give false.
                  if (notification.ack.equals("NONE")) {
                     this.handleAddressRequest(notification, false);
                  } else {
                     boolean result = notification.ack.equals("CONFIRM");
                     this.handleAddressRequest(notification, result);
                  }
               } else if (notification.notificationType.equals("NEW_ADDRESS")) {
                  this.handleAddressRequest(notification, true);
               } else if (notification.notificationType.equals("REMOVE_SHARE")) {
                  // The extras JSON holds a string field, items, which is itself a JSON array. It
                  // is parsed a second time into itemList. The address is the bracketed part of
                  // msg.
                  NotificationRemoveShareEntity removeShare = com.alibaba.fastjson.JSON.parseObject(notification.extras, NotificationRemoveShareEntity.class);
                  removeShare.itemList = com.alibaba.fastjson.JSON.parseArray(removeShare.items, String.class);
                  String address = NotificationConverter.extractBracketText(notification.msg);
                  NotificationDetailEntity entity = new NotificationDetailEntity(removeShare.itemList, removeShare.notifyType, removeShare.ownerName, address, notification.createTime);
                  AppRouter.getInstance().openNotificationDetail(entity, null, false);
               }

               // This runs after any of the three branches, so an unread item is always marked
               // read with ack "NONE", whichever screen it opened.
               if (notification.unread) {
                  String notificationType = notification.notificationType;
                  String notificationId = notification.notificationId;
                  AddressBookNotificationCenterPresenter presenter = this.presenter;
                  presenter.model.markNotificationRead(notificationType, notificationId, new ReadSingleNotificationCallback(presenter, notificationType, notificationId));
               }
               break;
            case 167938:
               NotificationRecordStatusChangeEntity data2 = com.alibaba.fastjson.JSON.parseObject(data.data, NotificationRecordStatusChangeEntity.class);
               // Events with a blank notificationType are ignored, so a status change without a
               // type leaves every row as it is.
               if (!StringUtils.isBlank(data2.notificationType)) {
                  this.updateItemAck(data2.ackType, data2.notificationId);
               }
               break;
            case 167939:
               // The raw entities are converted to list items, and each one is passed to the
               // insert consumer bound to this activity.
               List<NotificationListItem> list = NotificationConverter.convert(com.alibaba.fastjson.JSON.parseArray(data.data, NotificationEntity.class), true);
               AddressBookNotificationInsertConsumer consumer = new AddressBookNotificationInsertConsumer(this);
               Iterator<NotificationListItem> iterator = list.iterator();
               while (iterator.hasNext()) {
                  consumer.accept(iterator.next());
               }
         }
      } else if (data.target == NotificationEvent.TARGET_NOTIFICATION_COMMON && data.type == NotificationEvent.TYPE_NOTIFICATION_OPEN_REQUEST) {
         NotificationAckRequestEntity entity2 = com.alibaba.fastjson.JSON.parseObject(data.data, NotificationAckRequestEntity.class);
         String ack = entity2.ack;
         String type = entity2.type;
         String pushId = entity2.pushId;
         AddressBookNotificationCenterPresenter presenter = this.presenter;
         presenter.model.ackNotification(ack, type, pushId, new ReadNotificationsBatchCallback(presenter, ack, type, pushId));
      }

   }

   /**
    * Converts the notification into an address-book entity and opens the address-book detail
    * screen with it. syncAddress is passed on to that conversion.
    */
   public final void handleAddressRequest(NotificationListItem notification, boolean syncAddress) {
      AddressBookEntity entity = NotificationConverter.toAddressBookEntity(notification, notification.notificationType, syncAddress);
      AppRouter.getInstance().openAddressBookDetailWithOptions(entity, null, false, null, true);
   }

   /**
    * Uses the same target and type that onEvent's status-change case reads. A subscribed instance
    * of this screen therefore also updates its own matching row from this event.
    */
   public final void postRecordStatusChange(String ackType, String type, String pushId) {
      NotificationRecordStatusChangeEntity record = new NotificationRecordStatusChangeEntity(ackType, type, pushId);
      TargetInfo info = new RecordCacheStub();
      info.target = 168192;
      info.type = 167938;
      info.data = com.alibaba.fastjson.JSON.toJSONString(record);
      EventBus.getDefault().post(info);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_address_book_notification_center;
   }

   @Override
   public void initListeners() {
   }

   @Override
   public void initView() {
      LogUtils.a("initView 00");
      this.backButton = this.findViewById(R.id.toolbar_left_back);
      this.backButton.setOnClickListener(new AddressBookCloseClickListener(this));
      this.headerTitle = this.findViewById(R.id.notification_center_header_title);
      this.headerTitle.setTypeface(Typeface.DEFAULT_BOLD);
      this.toolbar = this.findViewById(R.id.toolbar);
      // The status bar is made transparent, so the toolbar is padded by its height to keep the
      // header from sitting under it.
      StatusBarUtils.setTransparentStatusBar(this);
      StatusBarUtils.applyStatusBarPadding(this, this.toolbar);
      StatusBarUtils.setStatusBarDarkMode(this, true);
      this.rightIcon = this.findViewById(R.id.toolbar_right_icon);
      this.rightIcon.setOnClickListener(new AddressBookActionClickListener(this));
      this.emptyStub = this.findViewById(R.id.view_stub_empty_notification_list);
      this.recyclerView = this.findViewById(R.id.notification_list);
      this.adapter = new AddressBookNotificationListItemAdapter<>(this.items);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.recyclerView.setAdapter(this.adapter);
      // expandAll runs after the adapter is attached to the RecyclerView.
      this.adapter.expandAll();
      this.refreshLayout = this.findViewById(R.id.notification_list_refresh);
      // Content is disabled while a refresh or load is running, so rows can't be tapped
      // mid-update. Auto load-more is off, so a further page only loads on an explicit pull.
      this.refreshLayout.setDisableContentWhenRefresh(true).setDisableContentWhenLoading(true).setEnableAutoLoadMore(false).setOnRefreshListener(new AddressBookRefreshListener(this)).setOnLoadMoreListener(new AddressBookLoadMoreListener(this));
   }

   @Override
   public void initData() {
      // The first load passes needToAck true. Once the local list arrives, its unread items are
      // acknowledged as a batch.
      this.loadNotifications(this.page, this.pageSize, true);
   }

   @Override
   public void onReadAllSuccess(List<PostNotificationAckRequestBody> ackList) {
      String message = "onReadNotificationAllSuccess: ackList=" + ackList;
      // For a non-empty list, one status-change event with ack "NONE" and no type or id is posted.
      // After that, each ack body is handed in turn to AddressBookAckConsumer.
      if (CollectionUtils.isNotEmpty(ackList)) {
         this.postRecordStatusChange("NONE", null, null);
         Objects.requireNonNull(ackList);
         AddressBookAckConsumer consumer = new AddressBookAckConsumer(this);
         Iterator<PostNotificationAckRequestBody> iterator = ackList.iterator();
         while (iterator.hasNext()) {
            consumer.accept(iterator.next());
         }
      }

   }

   @Override
   public void onRefreshNotificationListSuccess(List<NotificationListItem> data) {
      app.util.text.StringHelper.logConcatList("onRefreshNotificationListSuccess: list=", data);
      this.refreshLayout.finishRefresh();
      // An index of -1 sends updateNotificationList down its replace path, so a refresh discards
      // the current rows.
      this.updateNotificationList(data, -1);
   }

   @Override
   public void onLoadNotificationListLocalSuccess(List<NotificationListItem> list, boolean needAck) {
      String message = "onLoadNotificationListLocalSuccess: list=" + list + " isInit=" + needAck;
      this.refreshLayout.finishLoadMore();
      // The current size is passed as the insert index. On the first load it is 0, which takes the
      // replace path; with 100 rows already shown the new items are appended at index 100.
      this.updateNotificationList(list, this.items.size());
      if (needAck) {
         this.ackLocalNotifications();
      }

   }

   @Override
   public void onAckSuccess(String ack, String type, String pushId) {
      // A "CONFIRM" ack shows the add-success text, and any other ack shows the cancel text.
      String string = ResourceUtils.getString(ack.equals("CONFIRM") ? R.string.tips_add_success : R.string.notification_type_new_address_cancel);
      ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, string);
      // After the toast, this posts the row status change and then broadcasts a successful ack
      // response. It then asks the address book to reload its full list and finally clears the
      // system notification for pushId.
      this.postRecordStatusChange(ack, type, pushId);
      TargetInfo info = new ConfigBase();
      info.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
      info.type = 159810;
      info.data = com.alibaba.fastjson.JSON.toJSONString(new NotificationAckResponseEntity(ack, type, pushId, true));
      EventBus.getDefault().post(info);
      this.postRefreshEvent();
      PushManager.getInstance().cancelNotification(pushId);
   }

   @Override
   public void onAckFailed(String errorMsg) {
      // Shows a fixed failure toast; errorMsg is not displayed.
      String tips = ResourceUtils.getString(R.string.address_book_add_ack_send_failure_tips);
      ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, tips);
   }

   @Override
   public void onAckAllFailed(String errorMsg) {
   }

   /**
    * Collects every unread item in the current list into a "NONE" ack body and sends them as a
    * single batch. Nothing is sent when the list is empty.
    */
   public final void ackLocalNotifications() {
      if (CollectionUtils.isNotEmpty(this.items)) {
         List<PostNotificationAckRequestBody> ackList = new ArrayList<>(this.items.size());
         Stream stream = Stream.of(this.items).filter(UnreadNotificationFilter.INSTANCE);

         while(stream.iterator().hasNext()) {
            NotificationListItem item = (NotificationListItem)stream.iterator().next();
            PostNotificationAckRequestBody ack = new PostNotificationAckRequestBody();
            ack.ack = "NONE";
            // The item's notificationType and notificationId go into the body's type and pushId
            // fields.
            ack.type = item.notificationType;
            ack.pushId = item.notificationId;
            ackList.add(ack);
         }

         AddressBookNotificationCenterPresenter presenter = this.presenter;
         // The callback keeps ackList so that onReadAllSuccess can receive the same bodies.
         presenter.model.ackNotifications(ackList, new ReadAllNotificationsCallback(presenter, ackList));
      }

   }

   @Override
   public void onReadSuccess(String type, String data) {
      // Posts the read as a "NONE" status change for this type and id, then removes the matching
      // system notification.
      this.postRecordStatusChange("NONE", type, data);
      PushManager.getInstance().cancelNotification(data);
   }

   @Override
   public void onReadFailed(String msg) {
   }

   /**
    * Asks, over EventBus, for the whole address-book list to be reloaded, so that acknowledged
    * requests show up there.
    */
   public final void postRefreshEvent() {
      TargetInfo data = new AddressBookBaseRequest();
      data.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
      data.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST;
      EventBus.getDefault().post(data);
   }

   @Override
   public void onRefreshFailed(String msg) {
      // Passing false makes the refresh header finish in its failed state; the current rows are
      // kept.
      this.refreshLayout.finishRefresh(false);
   }

   @Override
   public void onLoadMoreFailed(String msg) {
      // Only stops the load-more footer; the rows and the next page stay as they were.
      this.refreshLayout.finishLoadMore();
   }

   public final void showEmptyView() {
      if (!this.emptyInflated) {
         this.emptyInflated = true;
         this.emptyView = this.emptyStub.inflate();
      } else {
         this.emptyView.setVisibility(View.VISIBLE);
      }

      ConstraintLayout container = this.emptyView.findViewById(R.id.empty_list_container);
      ImageView emptyIcon = this.emptyView.findViewById(R.id.iv_empty_list);
      // The icon's top margin is one third of the screen height minus the common_size_44
      // dimension. For example, with a 2400 px screen and the dimension at 132 px, the margin is
      // 800 - 132 = 668 px.
      ViewHelper.setTopMargin(emptyIcon, (int)(this.getResources().getDisplayMetrics().heightPixels / 3 - ResourceUtils.getDimension(R.dimen.common_size_44)));
      TextView emptyText = this.emptyView.findViewById(R.id.tv_empty_list);
      Button backButton = this.emptyView.findViewById(R.id.btn_empty_list);
      backButton.setTypeface(Typeface.DEFAULT_BOLD);
      int emptyTextResId = R.string.notification_record_list_empty;
      int emptyIconResId = R.drawable.logo;
      container.setBackgroundResource(R.color.common_color_layer_gray);
      emptyIcon.setImageResource(emptyIconResId);
      // Applies the fill color and the empty-list text to the icon, text and button together.
      app.util.text.StringHelper.applyStyleToViews(R.color.common_color_fill_02, emptyIcon, emptyText, emptyTextResId, backButton, false);
   }

   public final void hideEmptyView() {
      this.emptyStub.setVisibility(View.GONE);
   }

   /**
    * An existingItemCount of 0 or less replaces the list; a positive count inserts the new items
    * at that index. With an empty result, a replace hides the list and shows the empty view, while
    * an insert changes nothing. For example, a page of 37 items is below pageSize 100, so
    * load-more is switched off.
    */
   public void updateNotificationList(List<NotificationListItem> addedItems, int existingItemCount) {
      String message = "updateNotificationList: list=" + addedItems + " index=" + existingItemCount;
      if (existingItemCount <= 0) {
         if (CollectionUtils.isNotEmpty(addedItems)) {
            ViewHelper.setVisible(this.refreshLayout, true);
            this.hideEmptyView();
            this.items.clear();
            this.items.addAll(addedItems);
            List<NotificationListItem> newData = this.items;
            if (addedItems.size() < this.pageSize) {
               this.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The adapter is handed the shared items list itself rather than a copy.
            this.adapter.refreshData(newData);
         } else {
            ViewHelper.setVisible(this.refreshLayout, false);
            this.showEmptyView();
         }
      } else if (CollectionUtils.isNotEmpty(addedItems)) {
         ViewHelper.setVisible(this.refreshLayout, true);
         this.hideEmptyView();
         this.items.addAll(existingItemCount, addedItems);
         int addedCount = addedItems.size();
         int oldCount = this.adapter.getData().size();
         List<NotificationListItem> newData = this.items;
         if (addedItems.size() < this.pageSize) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
         }

         this.adapter.refreshData(newData);
      }

   }

   /**
    * Loads only while the presenter still has a view attached, so a result is never requested for
    * a detached screen. needToAck travels inside the callback to decide whether the loaded rows
    * are acknowledged.
    */
   public final void loadNotifications(int page, int pageSize, boolean needToAck) {
      AddressBookNotificationCenterPresenter presenter = this.presenter;
      AddressBookNotificationCenterContract.View view = presenter.view;
      if (view != null) {
         view.logVerbose();
         presenter.model.loadNotificationList(page, pageSize, new LoadLocalNotificationsCallback(presenter, needToAck));
      }
   }

   /**
    * Finds the first row whose notificationId equals pushId, marks it read, and sets its ack and
    * the label for that ack. Only that row is redrawn. It returns the row's index, or -1 when the
    * list is empty, pushId is blank or no row matches.
    */
   public final int updateItemAck(String ack, String pushId) {
      List<NotificationListItem> list = this.items;
      int index = -1;
      if (CollectionUtils.isNotEmpty(list) && !StringUtils.isBlank(pushId)) {
         for(int i = 0; i < list.size(); ++i) {
            if (pushId.equals(list.get(i).notificationId)) {
               index = i;
               break;
            }
         }
      }

      if (index >= 0) {
         NotificationListItem item = this.items.get(index);
         item.unread = false;
         item.ack = ack;
         item.ackDesc = NotificationTypeLabels.getLabel(ack);
         this.adapter.notifyItemChanged(index);
      }

      return index;
   }
}
