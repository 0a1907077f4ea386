/*
 * Screen for sending a request to add one contact, with a short verification message. initView
 * reads the target contact from the launching Intent and creates a 400 ms click throttle. initData
 * then binds the views, fills in the name, the id line and a pre-filled verification text, and
 * attaches listener objects that receive this activity, while initObservers draws the avatar.
 * Sending goes through AddressBookAddPresenter, and its outcome comes back through
 * onAddAddressBookSuccess, which opens the result screen and closes this one, or through
 * onAddAddressBookFailure, which shows a toast.
 */
package com.selvotra.user.module.address.book.add.view;

import address.book.add.view.listener.ImageLoadListener;
import address.book.add.view.listener.AddressBookEditorActionListener;
import address.book.add.view.listener.AddressBookInputWatcher;
import address.book.add.view.listener.AddressBookEditorListener;
import address.book.add.view.listener.NoOpClickListener;
import address.book.add.view.listener.SubmitClickListener;
import address.book.add.view.listener.ClearInputClickListener;
import android.util.Log;
import com.selvotra.user.module.address.book.add.contract.AddressBookAddContract;
import com.selvotra.user.module.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.imageview.RoundedImageView;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.address.book.add.model.AddressBookAddModel;
import com.selvotra.user.module.address.book.add.presenter.AddressBookAddPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.utils.LogUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import app.util.AppUtils;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.avatar.option.AvatarOptionRepository;
import app.cache.disk.CacheManager;
import app.navigation.AppRouter;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/address/book/add")
public class AddressBookAddActivity extends BaseActivity<AddressBookAddPresenter, AddressBookAddModel>
        implements AddressBookAddContract.View {
    public static final String TAG = AddressBookAddActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;

    public TextView sendButton;

    public RoundedImageView avatarView;
    public AwesomeAlignTextView descView;

    public TextView nameView;
    public TextView idView;

    public AwesomeEditText verificationInfoView;

    /**
     * Contact to add, read from the Intent extra. initData and initObservers dereference it, so
     * the screen cannot open without it.
     */
    public AddressBookEntity addressBookEntity;
    public boolean sendEnabled;
    /**
     * Click throttle with a 400 ms window, created in initView.
     */
    public Debouncer clickThrottle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_add;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // The key must match the one the launcher uses. A missing extra leaves addressBookEntity
        // null, and initData then fails on idoId.
        addressBookEntity = (AddressBookEntity) intent.getSerializableExtra(
                "data_address_book_entity"
        );

        // 0.4 seconds
        clickThrottle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new ClearInputClickListener(this));

        sendButton = findViewById(R.id.tv_send);
        sendButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Send starts disabled, and this class itself never re-enables it.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new SubmitClickListener(this));

        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        avatarView = findViewById(R.id.iv_address_book_avatar);
        float avatarRadius = ResourceUtils.getDimension(R.dimen.common_size_32);
        // All four corners get the same radius, taken from the common_size_32 dimension, so the
        // avatar is rounded evenly.
        avatarView.setCornerRadii(avatarRadius,
                avatarRadius,
                avatarRadius,
                avatarRadius
        );
        avatarView.setOnClickListener(new NoOpClickListener(this));

        descView = findViewById(R.id.tv_address_book_avatar_desc);

        nameView = findViewById(R.id.tv_address_book_desc);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        String displayName = AddressBookEntityHelper.getAddressBookName(addressBookEntity);
        nameView.setText(displayName);

        idView = findViewById(R.id.tv_address_book_id);
        String idDesc = new StringBuilder(ResourceUtils.getString(R.string.address_book_ido_id_desc_prefix))
                .append(addressBookEntity.idoId)
                .toString();
        idView.setText(idDesc);

        verificationInfoView = findViewById(R.id.et_verification_info);
        verificationInfoView.setMaxLines(Integer.MAX_VALUE);
        verificationInfoView.setHorizontallyScrolling(false);
        verificationInfoView.setOnEditFocusChangeListener(
                new AddressBookEditorListener(this));
        verificationInfoView.addTextChangedListener(new AddressBookInputWatcher(this));
        verificationInfoView.setOnEditorActionListener(new AddressBookEditorActionListener(this));

        // init verificationInfoView Text
        PersonalInfoEntity itemEntity = CacheManager.getInstance().loadPersonalInfoEntity();
        String verificationInfoDesc = new StringBuilder(
                ResourceUtils.getString(R.string.verification_info_desc_prefix))
                .append(itemEntity.name)
                .toString();
        verificationInfoView.setText(verificationInfoDesc);
    }

    @Override
    public void onAddAddressBookSuccess(AddressBookItem addressBookItem) {

        // Clearing the field before leaving discards the typed message, so nothing is left behind
        // if this instance is reused before it is destroyed.
        verificationInfoView.setText("");

        KeyboardUtils.toggleKeyboard(this);

        AppRouter.getInstance();
        // Opens the result screen by its ARouter path. finish then removes this form from the back
        // stack, so Back does not return to a request that was already sent.
        ARouter.getInstance().build("/mine/address/book/add/result").navigation();

        finish();
    }

    @Override
    public void initObservers() {

        // The generated drawable and the first character of the name are set first as a fallback;
        // a non-blank headUrl then replaces the image.
        AddressBookEntity addressBookEntity = this.addressBookEntity;
        String headUrl = addressBookEntity.headUrl;
        String defaultColor = addressBookEntity.color;

        avatarView.setImageDrawable(
                AddressBookEntityHelper.getAddressBookDrawable(addressBookEntity)
        );

        // substring(0, 1) keeps the first character, so "Alex" gives "A". An empty name throws
        // StringIndexOutOfBoundsException, so the helper must return at least one character.
        descView.setText(
                AddressBookEntityHelper.getAddressBookName(this.addressBookEntity)
                        .substring(0, 1)
        );

        if (!StringUtils.isBlank(headUrl)) {

            int resId = AvatarOptionRepository.getIconDrawableId(headUrl);
            // A non-zero id means headUrl names a built-in avatar icon, which is used directly. 0
            // means no match, so headUrl is parsed as a URI and loaded with Glide, with
            // ImageLoadListener observing the load.
            if (resId != 0) {

                avatarView.setImageResource(resId);
            } else {

                Uri uri = Uri.parse(headUrl);
                AppUtils.getGlideRequestManager(this).load(uri).listener(new ImageLoadListener(this))
                        .into(avatarView);
            }
        }
    }

    @Override
    public void onAddAddressBookFailure(String message) {
        // The server message only reaches the verbose log. The user always sees the same localized
        // failure toast with a failure icon.
        LogUtils.log(Log.VERBOSE, TAG, "onAddAddressBookFailure: errorMsg=" + message);
        String toastMsg = ResourceUtils.getString(R.string.address_book_verification_info_send_failure_tips);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, toastMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate, because Android applies a theme only to views
        // created after it is set.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
