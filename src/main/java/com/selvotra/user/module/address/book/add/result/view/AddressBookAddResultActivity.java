/*
 * Shows the outcome after a contact request is sent and lets the user leave the screen or go on.
 * initData finds the toolbar back icon and two text buttons, and gives each a click listener
 * object that receives this activity. Each of the three post methods builds an
 * AddressBookBaseRequest aimed at the common address-book target, sets its own type, and publishes
 * it on the default EventBus to whichever screen subscribes. The status bar is made transparent
 * with dark icons, and the toolbar is padded so it does not sit underneath it.
 */
package com.selvotra.user.module.address.book.add.result.view;

import address.book.add.result.click.ResultDoneClickListener;
import address.book.add.result.click.ResultViewClickListener;
import address.book.add.result.click.ResultCloseClickListener;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.user.module.R;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.user.module.address.book.add.result.model.AddressBookAddResultModel;
import com.selvotra.user.module.address.book.add.result.presenter.AddressBookAddResultPresenter;

import app.event.TargetInfo;
import app.address.event.AddressBookBaseRequest;
import app.util2.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter at the same path that AddressBookAddActivity navigates to after a
 * successful send.
 */
@Route(path = "/mine/address/book/add/result")
public class AddressBookAddResultActivity extends BaseActivity<AddressBookAddResultPresenter, AddressBookAddResultModel> implements BaseView {
    public static final String TAG = AddressBookAddResultActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;

    public AwesomeAlignTextView continueButton;
    public AwesomeAlignTextView resultBackButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_add_result;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        // The toolbar back icon gets its own listener, separate from the in-page back button bound
        // further down.
        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new ResultCloseClickListener(this));

        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        continueButton = findViewById(R.id.address_book_continue_add);
        continueButton.setOnClickListener(new ResultViewClickListener(this));

        resultBackButton = findViewById(R.id.address_book_add_result_back);
        resultBackButton.setOnClickListener(new ResultDoneClickListener(this));
    }

    /**
     * The event is held as a TargetInfo, so only the target and type fields are set; subscribers
     * filter on the target first.
     */
    public final void postContinueEvent() {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST;
        EventBus.getDefault().post(event);
    }

    public final void postBackEvent() {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_BACK_FROM_ADD_RESULT;
        EventBus.getDefault().post(event);
    }

    /**
     * Subscribers dispatch on the type field, so the type set here decides what the receiving
     * screen does, whatever the method is called.
     */
    public final void postDoneEvent() {
        TargetInfo event = new AddressBookBaseRequest();
        event.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        event.type = AddressBookEvent.TYPE_ADDRESS_BOOK_CONTINUE_ADD;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android expects setTheme before any views are created, so it must come before
        // super.onCreate.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
