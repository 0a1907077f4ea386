/*
 * Shows one address-book contact. initView pulls the contact and the notification flags from the
 * launching intent, and initData binds the views from that contact. initObservers loads the avatar
 * and checks that the contact still exists in AddressBookManager. initListeners asks the model to
 * refresh the contact and, when flagged, to mark a notification read. The model gets callbacks
 * built around the presenter, and the onXxxSuccess and onXxxFailure methods here update the screen
 * and the AddressBookManager cache, then post TargetInfo events on EventBus. Block, unblock and
 * delete can also be started by request events received in onEvent, and each success closes the
 * screen.
 */
package com.selvotra.user.module.address.book.detail.view;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.record.notification.model.entity.NotificationRecordStatusChangeEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.detail.contract.AddressBookDetailContract;
import com.selvotra.user.module.address.book.detail.model.AddressBookDetailModel;
import com.selvotra.user.module.address.book.detail.presenter.AddressBookDetailPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.text.StringHelper;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import app.event.TargetInfo;
import app.ui.tip.ToastUtils;
import app.address.event.AddressBookBaseRequest;
import app.address.data.AddressBookManager;
import app.notification.event2.RecordCacheStub;
import app.notification.manager.PushManager;
import app.address.converter.AddressBookConverter;
import address.book.detail.callback.BlockAddressBookCallback;
import address.book.detail.callback.DeleteAddressBookCallback;
import address.book.detail.callback.ReadNotificationCallback;
import address.book.detail.callback.RefreshAddressBookCallback;
import address.book.detail.callback.UnblockAddressBookCallback;
import app.address.detail.listener.DetailCloseClickListener;
import app.address.detail.listener.DetailNoOpClickListener;
import app.address.detail.listener.DetailRootClickListener;
import app.address.detail.listener.DetailSubmitClickListener;
import app.view.click.OneLineClickListener;
import app.util2.BooleanUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by this route path. Callers must put a contact under the data_address_book_entity extra,
 * because initData, initObservers and initListeners dereference entity without a null check.
 */
@Route(path = "/mine/address/book/detail")
public class AddressBookDetailActivity extends BaseActivity<AddressBookDetailPresenter, AddressBookDetailModel> implements AddressBookDetailContract.View
{
    // Const
    public static final String TAG_CLASS_NAME = AddressBookDetailActivity.class.getSimpleName();

    // View
    public ImageView moreIcon;
    public Toolbar toolbar;
    public ImageView backButton;
    public ImageView avatarView;
    public TextView descView;
    public TextView idView;
    public AwesomeOneLineView edgeListEntrance;

    // Data
    public AddressBookEntity entity;  // 上级页传下来的参数
    /**
     * Id of the push notification that led here. It is used as the notification id both when
     * marking it read and when dismissing the push.
     */
    public String pushId;
    /**
     * When true, initListeners marks the notification read as soon as the screen opens.
     */
    public boolean needReadNotification;
    /**
     * When true, the existence check in initObservers is skipped, which also leaves moreIcon
     * hidden for the life of the screen.
     */
    public boolean skipCheckDelete;
    public String notificationType;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_address_book_detail;
    }

    @Override
    public void initView()
    {
        // Extras are read here, before initData uses entity. getSerializableExtra gives null for
        // an absent extra, so pushId and notificationType stay null unless the caller sets them.
        entity = (AddressBookEntity)getIntent().getSerializableExtra("data_address_book_entity");
        pushId = (String)getIntent().getSerializableExtra("data_notification_push_id");
        needReadNotification = BooleanUtils.safeUnbox((Boolean)getIntent().getSerializableExtra("data_need_read_notification"));
        notificationType = (String)getIntent().getSerializableExtra("data_notification_type");
        // Defaults to false, so the deleted-contact check runs unless the caller opts out.
        skipCheckDelete = getIntent().getBooleanExtra("data_skip_check_delete", false);
    }

    @Override
    public void initData()
    {
        // Init backButton
        LogUtils.debug("initView 00");

        backButton = (ImageView)findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new DetailCloseClickListener(this));

        // Init moreIcon
        moreIcon = (ImageView)findViewById(R.id.toolbar_more_icon);
        // Hidden until initObservers confirms the contact is still present in AddressBookManager.
        ViewHelper.setVisible(moreIcon, false);
        moreIcon.setOnClickListener(new DetailSubmitClickListener(this));

        // toolbar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // Init avatarView
        avatarView = (ImageView)findViewById(R.id.iv_address_book_avatar);
        avatarView.setOnClickListener(new DetailNoOpClickListener(this));

        // Init descView
        descView = (TextView)findViewById(R.id.tv_address_book_desc);
        descView.setTypeface(Typeface.DEFAULT_BOLD);
        // The title is whatever name AddressBookEntityHelper derives from the entity;
        // onRefreshAddressBookSuccess recomputes it the same way after a refresh.
        String address = AddressBookEntityHelper.getAddressBookName(entity);
        descView.setText(address);

        // Init idView
        idView = (TextView)findViewById(R.id.tv_address_book_id);
        String prefix = ResourceUtils.getString2(R.string.address_book_ido_id_desc_prefix);
        // The prefix resource is followed directly by idoId with no separator, so prefix P and
        // idoId 42 display as P42. A null idoId would print as the text null.
        String idText = new StringBuilder(prefix).append(entity.idoId).toString();
        idView.setText(idText);

        // Init edgeListEntrance
        edgeListEntrance = (AwesomeOneLineView)findViewById(R.id.user_edge_list_entrance);
        // The entry starts hidden here and is still fully configured below.
        ViewHelper.setVisible(edgeListEntrance, false);

        edgeListEntrance.bind(getString(R.string.tips_goto_user_edge_list));
        edgeListEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        edgeListEntrance.setLeftIconVisible(false);
        edgeListEntrance.setRightTextVisible(false);
        // The dimension is truncated to int before being used as the text size, so a value of 15.6
        // becomes 15.
        edgeListEntrance.contentText.setTextSize((int)ResourceUtils.getDimension2(R.dimen.common_textSize_15));
        edgeListEntrance.setContentTextColor(R.color.common_color_label_black);
        edgeListEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        edgeListEntrance.setRightImageVisible(false);
        edgeListEntrance.setDividersVisible(false, false);
        edgeListEntrance.rootLayout.setOnClickListener(new OneLineClickListener(edgeListEntrance, -1, new DetailRootClickListener(this)));
    }

    @Override
    public void initObservers()
    {
        // Init avatar
        loadAvatar(entity.headUrl, entity.color);

        // Unless skipped, the contact is looked up by uid in AddressBookManager. If it is gone,
        // the user gets a warning toast and moreIcon stays hidden; otherwise moreIcon is shown.
        if (!skipCheckDelete)
        {
            AddressBookEntity item = AddressBookManager.getInstance().getAddressBookById(entity.uid);
            if (item == null)
            {
                String tips = ResourceUtils.getString2(R.string.address_book_has_been_deleted_already);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, tips);
            }
            ViewHelper.setVisible(moreIcon, item != null);
        }
    }

    @Override
    public void initListeners()
    {
        // The refresh always runs, and its result replaces entity in onRefreshAddressBookSuccess.
        // This goes to presenter.model directly with a RefreshAddressBookCallback rather than
        // through a presenter method.
        String uid = entity.uid;
        presenter.model.refreshAddressBook(uid, new RefreshAddressBookCallback(presenter));
        // Only when the intent asked for it. notificationType and pushId are passed as the
        // notification type and id, both to the model and to ReadNotificationCallback.
        if (needReadNotification)
        {
            String notiType = notificationType;
            String notiUid = pushId;
            presenter.model.readNotificationSingle(notiType, notiUid, new ReadNotificationCallback(presenter, notiType, notiUid));
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Fails fast with NullPointerException if presenter or model has not been set by the time
        // the screen starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so it is already in place for anything the base
        // class builds.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    // 加载头像
    public final void loadAvatar(String headUrl, String color)
    {
        ImageView imageView = avatarView;

        // loadImageIntoView receives the color, the display name of the current entity field (not
        // a parameter), two dimensions cast to int, the view and headUrl. Only if it returns false
        // is headUrl parsed and loaded with a circular crop. Because the name comes from the
        // field, entity must already hold the contact being shown.
        if (!StringHelper.loadImageIntoView(color, AddressBookEntityHelper.getAddressBookName(entity), (int)ResourceUtils.getDimension2(R.dimen.common_size_64), (int)ResourceUtils.getDimension2(R.dimen.common_size_30), imageView, headUrl))
        {
            Uri uri = Uri.parse(headUrl);
            AppUtils.Common.with(this).load(uri).circleCrop().into(imageView);
        }
    }

    @Override
    public void onRefreshAddressBookSuccess(AddressBookEntity entity)
    {
        String message = "onRefreshAddressBookSuccess: entity=" + entity;
        // Assigned before loadAvatar, because loadAvatar reads the name from this.entity rather
        // than from its arguments.
        this.entity = entity;
        loadAvatar(this.entity.headUrl, this.entity.color);
        String sign = AddressBookEntityHelper.getAddressBookName(this.entity);
        descView.setText(sign);

        // 广播
        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        // The event carries the refreshed entity as JSON. Its type is the literal 82083 rather
        // than an AddressBookEvent constant, and the value is kept as is.
        info.type = 82083;
        info.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(info);
    }

    @Override
    public void onUnblockAddressBookSuccess(AddressBookItem item)
    {
        String message = "onUnblockAddressBookSuccess: item=" + item;
        // Toast
        String tips = ResourceUtils.getString2(R.string.tips_unblock_address_book_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        // 内存
        AddressBookEntity entity = AddressBookConverter.toEntity(item);
        // The cache is updated with an entity converted from the returned item, not with this
        // screen's entity field.
        AddressBookManager.getInstance().unblockAddressBookAsync(entity);
        // 广播
        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        info.type = AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_RESPONSE_SUCCESS;
        info.data = JSON.toJSONString(item);
        EventBus.getDefault().post(info);
        // 关闭页面
        finish();
    }

    @Override
    public void onBlockAddressBookSuccess(AddressBookItem item)
    {
        String message = "onBlockAddressBookSuccess: item=" + item;
        // Toast
        String tips = ResourceUtils.getString2(R.string.tips_block_address_book_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);

        // 内存
        AddressBookEntity entity = AddressBookConverter.toEntity(item);
        // Same order as unblock: toast, then cache update, then event with the item as JSON, then
        // finish.
        AddressBookManager.getInstance().blockAddressBookAsync(entity);

        // 广播
        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        info.type = AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_RESPONSE_SUCCESS;
        info.data = JSON.toJSONString(item);
        EventBus.getDefault().post(info);

        // 关闭页面
        finish();
    }

    @Override
    public void onDeleteAddressBookSuccess(AddressBookItem item)
    {
        String message = "onDeleteAddressBookSuccess: item=" + item;
        // Toast
        String tips = ResourceUtils.getString2(R.string.tips_delete_address_book_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
        // 内存
        AddressBookEntity entity = AddressBookConverter.toEntity(item);
        // Delete uses deleteAddressBook with the flag true, whereas block and unblock use the
        // Async variants; the flag is passed exactly as written.
        AddressBookManager.getInstance().deleteAddressBook(entity, true);
        // 广播
        TargetInfo info = new AddressBookBaseRequest();
        info.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        info.type = AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS;
        info.data = JSON.toJSONString(item);
        EventBus.getDefault().post(info);
        // 关闭页面
        finish();
    }

    @Override
    public void onReadNotificationSingleSuccess(String notiType, String notiUid)
    {
        // 广播通知状态变更
        TargetInfo info = new RecordCacheStub();
        // Target and type are literal numbers. The data is a NotificationRecordStatusChangeEntity
        // built with "NONE" as its first argument, plus the notification type and id.
        info.target = 168192;
        info.type = 167938;
        info.data = JSON.toJSONString(new NotificationRecordStatusChangeEntity("NONE", notiType, notiUid));
        // After the event is posted, the push notification carrying the same id that was just
        // marked read is dismissed.
        EventBus.getDefault().post(info);

        // 清除对应的推送通知
        PushManager.getInstance().dismissByCustomUid(notiUid);
    }

    @Override
    public void onBlockAddressBookFailure(String tips)
    {
        // The tips text comes from the caller and is shown unchanged next to a failure icon.
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, tips);
    }

    @Override
    public void onUnblockAddressBookFailure(String tips)
    {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, tips);
    }

    @Override
    public void onDeleteAddressBookFailure(String tips)
    {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, tips);
    }

    /**
     * A refresh failure is silent, and the screen keeps the entity it was opened with.
     */
    @Override
    public void onRefreshAddressBookFailure(String tips)
    {
    }

    /**
     * A read failure is ignored as well. Because dismissal only happens on success, the push
     * notification stays shown in that case.
     */
    @Override
    public void onReadNotificationSingleFailure(String tips)
    {
    }

    /**
     * Subscribed on the main thread, so the model calls below start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo event)
    {
        // Only events aimed at TARGET_ADDRESS_BOOK_COMMON are handled, and within those only the
        // three request types. Any other type falls through with no effect.
        if (event.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON)
        {
            int type = event.type;
            if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_REQUEST) // 删除联系人
            {
                // The uid comes from the event's JSON payload, not from this screen's entity, so a
                // request naming another contact is also acted on here. A payload that parses to
                // null would throw at entity.uid.
                AddressBookEntity entity = JSON.parseObject(event.data, AddressBookEntity.class);
                String uid = entity.uid;
                presenter.model.deleteAddressBook(uid, new DeleteAddressBookCallback(presenter, uid));
            }
            else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_REQUEST) // 屏蔽联系人
            {
                AddressBookEntity entity = JSON.parseObject(event.data, AddressBookEntity.class);
                String uid = entity.uid;
                presenter.model.blockAddressBook(uid, new BlockAddressBookCallback(presenter, uid));
            }
            else if (type == AddressBookEvent.TYPE_ADDRESS_BOOK_UNBLOCK_REQUEST) // 解除屏蔽联系人
            {
                AddressBookEntity entity = JSON.parseObject(event.data, AddressBookEntity.class);
                String uid = entity.uid;
                presenter.model.unblockAddressBook(uid, new UnblockAddressBookCallback(presenter, uid));
            }
        }
    }
}
