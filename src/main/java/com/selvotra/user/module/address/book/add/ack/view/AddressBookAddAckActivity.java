/*
 * Screen for answering a request to be added to the user's address book. initView takes the
 * request entity, push id and read flag from Intent extras, and the later setup steps read them.
 * initData finds views and fills in the name, id and verification text, initListeners can mark the
 * notification read, and initObservers draws the avatar. Confirm and cancel go through listener
 * objects. The View methods onAckSuccess, onAckFailure and onAckNotified receive the outcomes. On
 * success the screen shows a toast, posts a record status change and an address-book reload on the
 * default EventBus, and closes.
 */
package com.selvotra.user.module.address.book.add.ack.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.record.notification.model.entity.NotificationRecordStatusChangeEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.address.book.add.ack.contract.AddressBookAddAckContract;
import com.selvotra.user.module.address.book.add.ack.model.AddressBookAddAckModel;
import com.selvotra.user.module.address.book.add.ack.presenter.AddressBookAddAckPresenter;
import com.selvotra.utils.LogUtils;

import app.rxutil.Debouncer;
import app.addressbook.ack.listener.AckBackClickListener;
import app.addressbook.ack.listener.AckImageLoadListener;
import app.addressbook.ack.listener.AckNoOpClickListener;
import app.addressbook.ack.listener.AckConfirmClickListener;
import app.addressbook.ack.listener.AckCancelClickListener;
import app.addressbook.ack.callback.ReadNotificationCallback;
import app.util2.StringUtils;
import app.util2.ResourceUtils;
import app.util2.BooleanUtils;
import app.util2.StatusBarUtils;
import app.ui.tip.ToastUtils;
import app.address.event.AddressBookBaseRequest;
import app.notification.event2.RecordCacheStub;
import app.event.TargetInfo;
import app.notification.manager.PushManager;
import app.avatar.option.AvatarOptionRepository;
import app.util.text.StringHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/address/book/add/ack")
public class AddressBookAddAckActivity extends BaseActivity<AddressBookAddAckPresenter, AddressBookAddAckModel>
        implements AddressBookAddAckContract.View {

    public static final String TAG = AddressBookAddAckActivity.class.getSimpleName();

    /**
     * Filled from the Intent in initView. initData, initListeners and initObservers dereference
     * it, so it must be set before they run, and a missing extra fails there with a
     * NullPointerException.
     */
    public NotificationAddressRequestEntity requestEntity;

    public Toolbar toolbar;
    public ImageView backButton;

    public RoundedImageView avatarView;
    public AwesomeAlignTextView avatarDescView;
    public TextView nameView;
    public TextView idoIdView;
    public TextView verificationInfoView;

    public AwesomeAlignTextView confirmButton;
    public AwesomeAlignTextView cancelButton;

    /**
     * Id of the push notification behind this request; initListeners uses it as the notification
     * id when marking it read.
     */
    public String pushId;
    public boolean needReadNotification;
    /**
     * Built in initView with a 400 ms window.
     */
    public Debouncer clickThrottle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_add_ack;
    }

    @Override
    public void initView() {
        // Extras are read by fixed key strings, so the sender must use exactly the same keys.
        requestEntity = (NotificationAddressRequestEntity) getIntent().getSerializableExtra("data_notification_address_request_entity");
        pushId = (String) getIntent().getSerializableExtra("data_notification_push_id");
        needReadNotification = BooleanUtils.safeUnbox((Boolean) getIntent().getSerializableExtra("data_need_read_notification"));
        clickThrottle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new AckBackClickListener(this));
        toolbar = findViewById(R.id.toolbar);
        // Status bar setup comes after the toolbar lookup because the padding call takes the
        // toolbar.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        avatarView = findViewById(R.id.iv_address_book_avatar);
        final float avatarRadius = ResourceUtils.getDimension2(R.dimen.common_size_32);
        // The same radius on all four corners gives an evenly rounded avatar.
        avatarView.setCornerRadii(avatarRadius, avatarRadius, avatarRadius, avatarRadius);
        avatarView.setOnClickListener(new AckNoOpClickListener(this));
        avatarDescView = findViewById(R.id.tv_address_book_avatar_desc);
        nameView = findViewById(R.id.tv_address_book_desc);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setText(requestEntity.reqName);
        idoIdView = findViewById(R.id.tv_address_book_id);
        // The localized prefix followed directly by idoId, matching the text the list adapter
        // shows for a contact.
        String idText = new StringBuilder(ResourceUtils.getString2(R.string.address_book_ido_id_desc_prefix)).append(requestEntity.idoId).toString();
        idoIdView.setText(idText);
        verificationInfoView = findViewById(R.id.tv_verification_info);
        verificationInfoView.setText(requestEntity.verificationInfo);

        confirmButton = findViewById(R.id.address_book_add_ack_confirm);
        confirmButton.setOnClickListener(new AckConfirmClickListener(this));
        cancelButton = findViewById(R.id.address_book_add_ack_cancel);
        cancelButton.setOnClickListener(new AckCancelClickListener(this));
    }

    @Override
    public void initListeners() {
        // Only when the Intent asks for it is the notification marked read at once. The call goes
        // straight to the model with a ReadNotificationCallback bound to the presenter, the same
        // callback presenter.readNotificationSingle would build.
        if (needReadNotification) {
            String type = requestEntity.notifyType;
            String notifyId = pushId;
            presenter.model.sendAckWithoutType(type, notifyId, new ReadNotificationCallback(presenter, type, notifyId));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme has to be applied before super.onCreate so views inflated afterwards use it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException if presenter or model is still unset when the
        // screen starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void initObservers() {
        String avatarUrl = requestEntity.reqHeadUrl;
        String backgroundColor = requestEntity.reqUserColor;
        // A blank color leaves no drawable; otherwise Color.parseColor builds a solid background,
        // and it throws IllegalArgumentException for a string it cannot parse.
        avatarView.setImageDrawable(StringUtils.isBlank(backgroundColor) ? null : new ColorDrawable(Color.parseColor(requestEntity.reqUserColor)));
        // Shows the first character of the name over that background; reqName must be non-empty,
        // since substring(0, 1) throws on an empty string.
        avatarDescView.setText(requestEntity.reqName.substring(0, 1));
        if (!StringUtils.isBlank(avatarUrl)) {
            // A non-zero id means the url maps to a built-in avatar, which is shown from
            // resources. Zero means no match, so Glide loads the url and replaces the color
            // background. A blank url keeps the color and initial.
            int idoIconDrawableId = AvatarOptionRepository.getIconDrawableId(avatarUrl);
            if (idoIconDrawableId != 0) {
                avatarView.setImageResource(idoIconDrawableId);
            } else {
                Uri uri = Uri.parse(avatarUrl);
                com.bumptech.glide.Glide.with(this).load(uri).listener(new AckImageLoadListener(this)).into(avatarView);
            }
        }
    }

    @Override
    public void onAckSuccess(String ack, String type, String pushId, AddressBookEntity data) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.buildFiveStrings("onPostNotificationAckSuccess: ack=",
                ack, " type=", type, " pushId=").append(pushId).toString());
        onAckResult(ack, type, pushId);
        // finish runs after the toast and events are posted, so subscribers still get the status
        // change and the reload request.
        finish();
    }

    @Override
    public void onAckFailure(String message) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onPostNotificationAckFailure: errorMsg=", message));
        String addressBookText = ResourceUtils.getString2(R.string.address_book_add_ack_send_failure_tips);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, addressBookText);
    }

    public final void onAckResult(String ack, String type, String pushId) {
        String addressBookText;
        // Any ack other than exactly "CONFIRM" shows the cancel text: "CONFIRM" gives
        // tips_add_success, while "CANCEL" gives notification_type_new_address_cancel. ack must be
        // non-null.
        addressBookText = ResourceUtils.getString2(ack.equals("CONFIRM") ? R.string.tips_add_success : R.string.notification_type_new_address_cancel);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, addressBookText);
        postStatusChange(ack, type, pushId);
        postRefreshEvent();
    }

    public final void postRefreshEvent() {
        // Asks subscribers of the common address-book target to reload the full list, so the
        // answered request is reflected there.
        TargetInfo targetInfo = new AddressBookBaseRequest();
        targetInfo.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        targetInfo.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST;
        org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
    }

    public final void postStatusChange(String ack, String type, String pushId) {
        TargetInfo cacheStub = new RecordCacheStub();
        cacheStub.target = 168192;
        cacheStub.type = 167938;
        // data holds ack, type and pushId serialized as a JSON string, so a receiver has to parse
        // it back.
        cacheStub.data = com.alibaba.fastjson.JSON.toJSONString(new NotificationRecordStatusChangeEntity(ack, type, pushId));
        org.greenrobot.eventbus.EventBus.getDefault().post(cacheStub);
    }

    @Override
    public void onAckNotified(String type, String pushId) {
        // Records ack "NONE" instead of a real answer, then removes the system notification with
        // the same pushId.
        postStatusChange("NONE", type, pushId);
        PushManager.getInstance().cancelNotification(pushId);
    }

    @Override
    public void onAckIgnored(String notifyId) {
    }

}
