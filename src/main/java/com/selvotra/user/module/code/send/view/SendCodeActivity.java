/*
 * Screen where the user picks an area code, types a mobile number and asks for a code to be sent.
 * initView restores the last login and code-verify data from the file cache, or falls back to a
 * default area code parsed from bundled JSON. initData binds the views and hands input to separate
 * listener classes. The presenter reports through onSendCodeSuccess or onSendCodeFailed, and a
 * success stores a CodeVerifyEntity in an in-memory cache and in the file cache before routing to
 * the verify screen. EventBus events either close the screen or switch the chosen area code.
 */
package com.selvotra.user.module.code.send.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.send.contract.SendCodeContract;
import com.selvotra.user.module.code.send.model.SendCodeModel;
import com.selvotra.user.module.code.send.presenter.SendCodePresenter;
import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;
import com.selvotra.user.module.login.mobile.model.entity.MobileLoginEntity;
import com.selvotra.user.module.login.mobile.model.event.AreaCodeEvent;
import com.selvotra.utils.LogUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import app.util2.CollectionUtils;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.ui.optiondialog.OptionDialog;
import app.ui.tip.ToastUtils;
import app.cache.disk.FileCache;
import app.navigation.AppRouter;
import app.cache2.CodeVerifyCache;
import app.code.view.AreaCodePickerAdapter;
import app.code.view.PhoneNumberTextWatcher;
import app.code.view.SendCodeAreaClickListener;
import app.code.view.SendCodeCloseListener;
import app.code.view.SendCodeHintTask;
import app.code.view.SendCodeNextClickListener;
import app.module.user.login.constant.AreaCodeJson;
import app.util2.KeyboardUtils;
import app.util2.StatusBarUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path, and navigateToVerify reaches the verify screen the same
 * way.
 */
@Route(path = "/mine/code/send")
public class SendCodeActivity extends BaseActivity<SendCodePresenter, SendCodeModel>
        implements SendCodeContract.View {

    public static final String TAG = SendCodeActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;

    public ConstraintLayout areaCodeContainer;
    public TextView areaCodeText;
    public AwesomeEditText mobileNumEdit;
    public TextView nextButton;

    /**
     * Created in initView with a 400 millisecond window.
     */
    public Debouncer debouncer;
    /**
     * Declared as the OptionDialog base but holds an AreaCodePickerAdapter. It receives the list
     * in onLoadAreaCodeList and is dismissed after an area code switch.
     */
    public OptionDialog areaCodeAdapter;
    /**
     * Last mobile login parsed from the MobileLogin cache entry, or null when parsing yields
     * nothing.
     */
    public MobileLoginEntity mobileLoginEntity;

    /**
     * Loaded from the CodeVerify cache entry, and replaced by a new entity after each successful
     * send.
     */
    public CodeVerifyEntity codeVerifyEntity;
    public boolean pendingSend;
    /**
     * Currently selected area code, shown in areaCodeText and replaced only by a valid item from
     * an area code switch event.
     */
    public AreaCodeItem areaCodeItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_code;
    }

    /**
     * Reads both caches before any view is used. initData dereferences areaCodeItem when it sets
     * the label, so this must already have run.
     */
    @Override
    public void initView() {
        mobileLoginEntity = loadMobileNumFromCache();
        codeVerifyEntity = loadCodeVerifyFromCache();

        // A cached login supplies its own area code; otherwise the default item is parsed from the
        // bundled JSON constant.
        if (mobileLoginEntity != null) {
            areaCodeItem = mobileLoginEntity.areaCodeItem;
        } else {
            areaCodeItem = JSON.parseObject(AreaCodeJson.areaCodeJson, AreaCodeItem.class);
        }
        debouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * Binds views and attaches listeners. The number field gets a space separator and a 3, 4, 4
     * pattern, and the picker dialog is created last.
     */
    @Override
    public void initData() {
        LogUtils.print("initView 00");
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new SendCodeCloseListener(this));

        mobileNumEdit = findViewById(R.id.et_mobile_num);
        mobileNumEdit.setSeparator(" ");
        mobileNumEdit.setPattern(new int[]{3, 4, 4});
        mobileNumEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));

        areaCodeContainer = findViewById(R.id.et_area_code_container);
        areaCodeContainer.setOnClickListener(new SendCodeAreaClickListener(this));

        areaCodeText = findViewById(R.id.tv_area_code);
        areaCodeText.setTypeface(Typeface.DEFAULT_BOLD);
        areaCodeText.setText(areaCodeItem.code);

        nextButton = findViewById(R.id.mobile_login_next);
        // Starts disabled; onSendCodeSuccess and onSendCodeFailed both set it enabled again.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new SendCodeNextClickListener(this));

        areaCodeAdapter = new AreaCodePickerAdapter(this, this);
    }

    /**
     * Hands the parsed area code list to the picker dialog.
     */
    @Override
    public void onLoadAreaCodeList(List<AreaCodeItem> list) {
        String message = "onLoadAreaCodeList: list=" + list;
        areaCodeAdapter.setItems(list);
    }

    /**
     * Runs SendCodeHintTask after 200 milliseconds. When a cached login exists, it also refills
     * the number field.
     */
    @Override
    public void initObservers() {
        RxUtils.runDelayed(new SendCodeHintTask(this), 200L, TimeUnit.MILLISECONDS);
        if (mobileLoginEntity != null) {
            mobileNumEdit.setText(mobileLoginEntity.mobileNum);
            // Puts the caret at the end of the restored number. This assumes mobileNum is non-null
            // whenever the entity is, because a null number would throw on length().
            mobileNumEdit.setSelection(mobileLoginEntity.mobileNum.length());
        }
    }

    /**
     * Returns whatever fastjson parses from the MobileLogin entry; initView treats a null result
     * as having no cached login.
     */
    private MobileLoginEntity loadMobileNumFromCache() {
        String json = FileCache.getInstance().readCache("MobileLogin");
        MobileLoginEntity entity = JSON.parseObject(json, MobileLoginEntity.class);
        String message = "loadMobileNumFromCache: mMobileLoginEntity=" + entity;
        return entity;
    }

    /**
     * Besides returning the parsed entity, it also assigns it to the codeVerifyEntity field, so
     * the field is set even before initView stores the returned value.
     */
    private CodeVerifyEntity loadCodeVerifyFromCache() {
        String json = FileCache.getInstance().readCache("CodeVerify");
        codeVerifyEntity = JSON.parseObject(json, CodeVerifyEntity.class);
        String message = "loadCodeVerifyFromCache: mCodeVerifyEntity=" + codeVerifyEntity;
        return codeVerifyEntity;
    }

    /**
     * Overwrites the CodeVerify entry with the entity's JSON, which loadCodeVerifyFromCache parses
     * back the next time initView runs.
     */
    private void saveCodeVerifyToCache(CodeVerifyEntity codeVerifyEntity) {
        String message = "saveCodeVerifyToCache: codeVerifyEntity=" + codeVerifyEntity;
        FileCache.getInstance().writeCache("CodeVerify",
                JSON.toJSONString(codeVerifyEntity));
    }

    /**
     * Builds the entity from the edit text's current contents rather than the mobileNum argument.
     * It stores the entity in CodeVerifyCache under a key derived from the area code and that
     * text, writes it to the file cache, and only then opens the verify screen.
     */
    @Override
    public void onSendCodeSuccess(String areaCode, String mobileNum, String mode, SendCodeResponseEntity response) {
        nextButton.setEnabled(true);

        String s = mobileNumEdit.getText().toString();
        String key = CollectionUtils.buildCacheKey(areaCode, s);
        codeVerifyEntity = new CodeVerifyEntity();
        codeVerifyEntity.areaCode = areaCode;
        codeVerifyEntity.mobileNumOrMail = s;
        codeVerifyEntity.mode = mode;
        codeVerifyEntity.msgId = response.msgId;
        CodeVerifyCache.CACHE.put(key, codeVerifyEntity);

        saveCodeVerifyToCache(codeVerifyEntity);
        navigateToVerify(codeVerifyEntity);
    }

    /**
     * Re-enables the next button so the user can retry, and shows msg in a toast with a failure
     * icon.
     */
    @Override
    public void onSendCodeFailed(String msg) {
        nextButton.setEnabled(true);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, msg);
    }

    /**
     * Toggles the keyboard, then opens the verify route with the entity as a Serializable extra
     * named data_code_verify_entity.
     */
    public final void navigateToVerify(CodeVerifyEntity codeVerifyEntity) {
        KeyboardUtils.toggleKeyboard(SendCodeActivity.this);
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/code/verify")
                .withSerializable("data_code_verify_entity", codeVerifyEntity)
                .navigation();
    }

    /**
     * Pairs with onCreate: the screen slides in from the right on entry and slides out to the
     * right on exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * The transition and theme are set before super.onCreate, because Android applies a theme only
     * to views inflated after it is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        overridePendingTransition(R.anim.base_slide_right_in, 0);
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread, so it may touch views. Any other target or type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == CommonEvent.TARGET_COMMON) {
            if (targetInfo.type == CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE) {
                finish();
            }
        } else if (targetInfo.target == AreaCodeEvent.TARGET_AREA_CODE_COMMON) {
            if (targetInfo.type == AreaCodeEvent.TYPE_AREA_CODE_SWITCH) {
                String data = targetInfo.data;
                AreaCodeItem areaCodeItem = JSON.parseObject(data, AreaCodeItem.class);
                String codeId = areaCodeItem.codeId;
                String oldCodeId = this.areaCodeItem.codeId;
                String message = "updateAreaCodeItem: areaCodeItem=" + areaCodeItem;
                // An invalid item leaves the selection unchanged, but the label is still rewritten
                // and the picker is still dismissed.
                if (CollectionUtils.isValidItem(areaCodeItem)) {
                    this.areaCodeItem = areaCodeItem;
                }
                areaCodeText.setText(this.areaCodeItem.code);
                areaCodeAdapter.dismiss();
            }
        }
    }

    /**
     * Only delegates to the framework, so none of this screen's fields are written into the
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
