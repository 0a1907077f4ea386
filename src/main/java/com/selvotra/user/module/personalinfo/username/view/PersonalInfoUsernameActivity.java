/*
 * Screen where the user either renames an existing account or finishes registration under a chosen
 * name. initView loads the cached personal info, reads the verification entity from the intent and
 * creates a 400 ms click debouncer. initData relies on those fields to prefill the name field,
 * wire up the back, text-change and submit listeners, and start the complete button disabled. On
 * success, a presenter callback saves to the cache, broadcasts the change over EventBus or clears
 * the countdown, and leaves the screen. On failure, it re-enables the button. A common go-to-home
 * event also closes the screen.
 */
package com.selvotra.user.module.personalinfo.username.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.account.model.entity.AccountRegisterResponseEntity;
import com.selvotra.user.module.personalinfo.model.event.PersonalInfoEvent;
import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;
import com.selvotra.user.module.personalinfo.username.model.PersonalInfoUsernameModel;
import com.selvotra.user.module.personalinfo.username.presenter.PersonalInfoUsernamePresenter;
import com.selvotra.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import app.util.AppUtils;
import app.event.TargetInfo;
import app.common.support.ErrorMessages;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.user.session.SessionCleaner;
import app.personalinfo.base.PersonalInfoBase;
import app.personalinfo.username.ui.BackClickListener;
import app.personalinfo.username.ui.FocusEditTextRunnable;
import app.personalinfo.username.ui.HideKeyboardRunnable;
import app.personalinfo.username.ui.LoginSuccessListener;
import app.personalinfo.username.ui.SettingsSuccessListener;
import app.personalinfo.username.ui.SubmitClickListener;
import app.personalinfo.username.ui.UsernameTextWatcher;
import verification.countdown.VerificationTimers;
import app.util2.StatusBarUtils;
import app.util.json.JsonUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *     更改昵称界面
 */
@Route(path = "/mine/personal/info/username")
public class PersonalInfoUsernameActivity extends BaseActivity<PersonalInfoUsernamePresenter, PersonalInfoUsernameModel> implements PersonalInfoUsernameContract.View{

    public static final String TAG = PersonalInfoUsernameActivity.class.getSimpleName();
    public Toolbar toolbar;

    public ImageView backButton;

    public AwesomeEditText usernameEdit;// 用户名输入框

    public TextView completeButton;// 完成按钮

    public boolean submitting;
    public PersonalInfoEntity personalInfo;

    public CodeVerifyEntity codeVerifyEntity;// 验证码信息
    public Debouncer clickThrottle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_username;
    }

    @Override
    public void initView() {
        // This can be null when nothing is cached; initData and onUpdateUsernameSuccess both
        // handle that case.
        personalInfo = CacheManager.getInstance().loadPersonalInfoEntity();

        // Registration success reads areaCode and mobileNumOrMail from this entity, so the
        // registration path needs it under this intent key.
        codeVerifyEntity = (CodeVerifyEntity) getIntent().getSerializableExtra("data_code_verify_entity");

        clickThrottle = new Debouncer(400, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.print("initView 00");
        toolbar = findViewById(R.id.toolbar);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // 后退键
        backButton = findViewById(R.id.toolbar_left_back);
        BackClickListener listener = new BackClickListener(this);
        backButton.setOnClickListener(listener);

        // 用户名输入框
        usernameEdit = findViewById(R.id.et_username);
        // With no cached entity the field starts empty.
        if(personalInfo!=null){
            usernameEdit.setText(personalInfo.name);
        }
        // 用户名输入文本变化监听
        UsernameTextWatcher textWatcher = new UsernameTextWatcher(this);
        usernameEdit.addTextChangedListener(textWatcher);

        // Focusing is deferred by 60 ms through the view's message queue rather than done while
        // initData runs.
        usernameEdit.postDelayed(new FocusEditTextRunnable(this),60);

        // 完成按钮
        completeButton = findViewById(R.id.tv_complete);
        // 先禁用完成按钮
        completeButton.setEnabled(false);
        SubmitClickListener clickListener = new SubmitClickListener(this);
        completeButton.setOnClickListener(clickListener);
    }


    @Override
    public void onAccountRegisterSuccess(AccountRegisterResponseEntity entity) {
        String log = "onAccountRegisterSuccess: entity="+entity;

        // 隐藏软键盘
        usernameEdit.postDelayed(new HideKeyboardRunnable(this),30);

        String uid = entity.uid;
        String serverAuthToken = entity.token;
        // Stores the new uid and token first; the third field is passed as null.
        CacheManager.getInstance().saveTokenEntity(uid, serverAuthToken, null);

        // 保存个人信息
        PersonalInfoEntity personalInfoEntity = new PersonalInfoEntity();
        personalInfoEntity.uid = entity.uid;
        personalInfoEntity.name = entity.name;
        personalInfoEntity.headUrl = entity.headUrl;
        personalInfoEntity.color = entity.color;
        personalInfoEntity.idoId = entity.idoId;
        personalInfoEntity.phone = entity.phone;
        personalInfoEntity.configs = entity.configs;
        // The save is asynchronous; LoginSuccessListener receives its completion, which can come
        // after this method has returned.
        CacheManager.getInstance().savePersonalInfoEntityAsync(personalInfoEntity,new LoginSuccessListener(this));

        SessionCleaner.getInstance().logout(true,false,false);
        CodeVerifyEntity codeVerifyEntity = this.codeVerifyEntity;
        // Needs codeVerifyEntity from the intent; its area code and account build the key of the
        // countdown timer that is removed next.
        String account = AppUtils.CollectionUtils.buildAccountKey(codeVerifyEntity.areaCode, codeVerifyEntity.mobileNumOrMail);
        VerificationTimers.removeTimer(account);// 移除倒计时
    }

    @Override
    public void onAccountRegisterFailure(String msg) {
        // The toast always shows the network error text; msg is not displayed.
        String failedMsg = ErrorMessages.MessageStrings.networkError;
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, failedMsg);
        // Re-enabling the button lets the user submit again after a failure.
        completeButton.setEnabled(true);
    }

    @Override
    public void onUpdateUsernameSuccess(AddressBookEntity entity) {
        String log = "onUpdateUsernameSuccess: entity="+entity;
        // 隐藏输入法
        usernameEdit.postDelayed(new HideKeyboardRunnable(this),30);

        // Starts from an empty entity when nothing is cached. Only name, head URL and color come
        // from the server; other fields keep their cached values.
        if(personalInfo==null){
            personalInfo = new PersonalInfoEntity();
        }
        personalInfo.name = entity.name;
        personalInfo.headUrl = entity.headUrl;
        personalInfo.color = entity.color;

        // 保存数据
        CacheManager.getInstance().savePersonalInfoEntityAsync(personalInfo, new SettingsSuccessListener(this));

        // Other screens learn of the rename through this post, which carries the updated entity
        // serialized as JSON.
        TargetInfo personalInfoTarget = new PersonalInfoBase();
        personalInfoTarget.target = PersonalInfoEvent.TARGET_PERSONAL_INFO_COMMON;
        personalInfoTarget.type = PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_USERNAME;
        personalInfoTarget.data = JsonUtils.toJSONString(personalInfo);
        EventBus.getDefault().post(personalInfoTarget);
        // 关闭页面
        finish();
    }

    @Override
    public void onUpdateUsernameFailure(String msgStr) {
        // Unlike a failed registration, no toast appears; only the button is re-enabled.
        completeButton.setEnabled(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN,TAG,"onCreate: =======");
        // The theme is applied before super.onCreate so that it is in place when the base class
        // builds the views.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        // Events with any other target or type are ignored.
        if(targetInfo.target== CommonEvent.TARGET_COMMON){// 应用的通用操作
            if(targetInfo.type==CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE){// 关闭页面
                finish();
            }
        }
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void initListeners() {

    }
}
