/*
 * Shows one notification opened by route path, and acknowledges it when the caller asks. initView
 * reads the entity, push id and need-read flag from intent extras. initData needs the entity
 * already set, and binds the toolbar and three text views. initListeners then sends the ack
 * through the presenter's model when the flag is set. notifyStatusChanged broadcasts the read
 * state on EventBus and clears the matching tray notification.
 */
package com.selvotra.user.module.center.notification.detail.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.notification.detail.model.entity.NotificationDetailEntity;
import com.selvotra.data.center.record.notification.model.entity.NotificationRecordStatusChangeEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.center.notification.detail.contract.NotificationDetailContract;
import com.selvotra.user.module.center.notification.detail.model.NotificationDetailModel;
import com.selvotra.user.module.center.notification.detail.presenter.NotificationDetailPresenter;

import app.util.AppUtils;
import app.notification.detail.callback.NotificationDetailReadCallback;
import app.notification.detail.listener.NotificationDetailCloseClickListener;
import app.event.TargetInfo;
import app.notification.event2.RecordCacheStub;
import app.util.json.JsonUtils;
import org.greenrobot.eventbus.EventBus;
import app.notification.manager.PushManager;
import app.util2.ResourceUtils;
import app.util2.BooleanUtils;
import app.util2.StatusBarUtils;

import java.util.Objects;

@Route(path = "/mine/notification/detail")
public class NotificationDetailActivity extends BaseActivity<NotificationDetailPresenter, NotificationDetailModel> implements NotificationDetailContract.View {

    public ImageView backButton;
    public Toolbar toolbar;
    public TextView ownerText;
    public TextView timeText;
    public TextView contentText;
    public static final String TAG = NotificationDetailActivity.class.getSimpleName();
    public NotificationDetailEntity notificationEntity;
    public String pushId;
    public boolean needRead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initView() {
        // initData dereferences this without a null check, so the caller must put an entity under
        // this key.
        notificationEntity = (NotificationDetailEntity) getIntent().getSerializableExtra("data_notification_detail_entity");
        pushId = (String) getIntent().getSerializableExtra("data_notification_push_id");
        // This flag alone decides whether initListeners sends an acknowledgement.
        needRead = BooleanUtils.safeUnbox((Boolean) getIntent().getSerializableExtra("data_need_read_notification"));
    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");
        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new NotificationDetailCloseClickListener(this));
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this,toolbar);
        StatusBarUtils.setStatusBarDarkMode(this,true);
        ownerText = findViewById(R.id.tv_notification_detail_desc);
        ownerText.setText(notificationEntity.ownerName);
        timeText = findViewById(R.id.tv_notification_detail_time);
        String createdTime = AppUtils.formatDateTime(notificationEntity.createTime);
        // The time line is the localized prefix string followed directly by the formatted
        // createTime, with no separator added.
        String timeDesc = ResourceUtils.getString(R.string.tips_share_stop_time_desc_prefix) + createdTime;
        timeText.setText(timeDesc);
        contentText = findViewById(R.id.tv_notification_detail_content);
        contentText.setTypeface(Typeface.DEFAULT_BOLD);
        // The vertex name is shown bold inside curly quotation marks.
        contentText.setText("“" + notificationEntity.vertexName + "”");
    }

    @Override
    public void initListeners() {
        // Unlike NotificationDetailPresenter.readNotificationSingle, this calls the model
        // directly, but with the same arguments and callback, so the request is "NONE",
        // notifyType, pushId.
        if (needRead) {
            presenter.model.ackNotification(notificationEntity.notifyType, pushId, new NotificationDetailReadCallback(presenter, notificationEntity.notifyType, pushId));
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Builds a status-change event from "NONE", ownerId and extras and posts it on the default
     * EventBus. Only then does it cancel the tray notification identified by extras.
     */
    @Override
    public void notifyStatusChanged(String ownerId, String extras) {
        // 发送状态变更事件
        TargetInfo targetInfo = new RecordCacheStub();
        targetInfo.target = 168192;
        targetInfo.type = 167938;
        // The payload is the status-change entity serialized to a JSON string, so subscribers
        // receive text rather than the object.
        targetInfo.data = JsonUtils.toJSONString(new NotificationRecordStatusChangeEntity(
                "NONE",
                ownerId,
                extras
        ));
        EventBus.getDefault().post(targetInfo);
        // 取消通知栏消息
        PushManager.getInstance().cancelNotification(extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so views created there use it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with NullPointerException in onStart if the base class did not set up
        // presenter or model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }


}
