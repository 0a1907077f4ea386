/*
 * Shows the signed-in user's profile screen: avatar, username, ID with a copy button, mobile
 * number and a QR code row. The BaseActivity hooks read cached login and verification state, style
 * and wire the rows, then ask the presenter's model to load the profile. A successful load stores
 * it in personalInfo and fills every row from it. EventBus events from other screens then patch
 * personalInfo in place and refresh single rows, and a go-home event closes the page. After a
 * close-account code is sent, the verification details are cached in memory and on disk before
 * routing to the logoff screen.
 */
package com.selvotra.user.module.personalinfo.view;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.awesome.view.widget.view.AwesomeCopyableTwoLineView;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.awesome.view.widget.view.AwesomeTwoLineView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.login.mobile.model.entity.MobileLoginEntity;
import com.selvotra.user.module.mobile.model.entity.MobileEntity;
import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;
import com.selvotra.user.module.personalinfo.model.PersonalInfoModel;
import com.selvotra.user.module.personalinfo.model.event.PersonalInfoEvent;
import com.selvotra.user.module.personalinfo.presenter.PersonalInfoPresenter;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.navigation.AppRouter;
import app.cache2.CodeVerifyCache;
import app.personalinfo.callback.LoadPersonalInfoCallback;
import app.mine.personalinfo.view.UsernameRouteListener;
import app.mine.personalinfo.view.PersonalInfoCloseListener;
import app.mine.personalinfo.view.PersonalInfoRequestListener;
import app.mine.personalinfo.view.PersonalInfoActionListener;
import app.mine.personalinfo.view.PersonalInfoSecondaryActionListener;
import app.mine.personalinfo.view.PersonalInfoCopyListener;
import app.mine.personalinfo.view.PersonalInfoOneLineListener;
import app.util2.StringUtils;
import app.util2.KeyboardUtils;
import app.util2.StatusBarUtils;
import app.util2.ResourceUtils;
import app.view.click.TwoLineClickListener;
import app.view.click.CopyClickListener;
import app.view.click.OneLineClickListener;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */
@Route(path = "/mine/personal/info")
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter,
        PersonalInfoModel> implements PersonalInfoContract.View {

    public static final String TAG = PersonalInfoActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView backButton;
    public TextView logoffView;

    public ImageView avatarView;
    public AwesomeAlignTextView avatarLabel;
    public AwesomeTwoLineView usernameEntrance;
    public AwesomeCopyableTwoLineView idoIdEntrance;
    public AwesomeTwoLineView mobileNumEntrance;
    public AwesomeOneLineView qrCodeEntrance;

    /**
     * Login state restored from the "MobileLogin" disk cache entry. Its mobileNum is the number
     * used when a close-account code succeeds.
     */
    public MobileLoginEntity mobileLogin;
    /**
     * Verification state, first read from disk and then replaced each time onSendCloseCodeSuccess
     * runs.
     */
    public CodeVerifyEntity codeVerify;
    /**
     * Current profile, null until the first successful load. updateAvatar and onEvent read and
     * write its fields directly, so they need a load to have finished first.
     */
    public PersonalInfoEntity personalInfo;

    public Debouncer debouncer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Restores cached state before any view work. The "CodeVerify" key is shared with
     * onSendCloseCodeSuccess, which writes a fresh entry under it.
     */
    @Override
    public void initView() {
        // Login and verify state are read from the disk cache under fixed keys.
        // onSendCloseCodeSuccess later writes "CodeVerify" back under the same key.
        mobileLogin = JSON.parseObject(FileCache.getInstance().readCache("MobileLogin"), MobileLoginEntity.class);
        String mobileLoginMessage = "loadMobileNumFromCache: mMobileLoginEntity=" + mobileLogin;
        codeVerify = JSON.parseObject(FileCache.getInstance().readCache("CodeVerify"), CodeVerifyEntity.class);
        String codeVerifyMessage = "loadCodeVerifyFromCache: mCodeVerifyEntity=" + codeVerify;
        debouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * Finds, styles and wires every row of the page. The username, ID and mobile rows share the
     * same text sizes (13 on top, 15 bold below) and the same white selector background.
     */
    @Override
    public void initData() {
        LogUtils.a("initView 00");

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new PersonalInfoCloseListener(this));
        logoffView = findViewById(R.id.tv_logoff);
        logoffView.setOnClickListener(new PersonalInfoRequestListener(this));

        avatarView = findViewById(R.id.iv_personal_avatar);
        // The avatar image starts disabled, so its listener gets no taps while the label beside it
        // keeps its own listener.
        avatarView.setEnabled(false);
        avatarView.setOnClickListener(new PersonalInfoActionListener(this));
        avatarLabel = findViewById(R.id.tv_personal_avatar);
        avatarLabel.setOnClickListener(new PersonalInfoSecondaryActionListener(this));

        // The username row opens the username screen through UsernameRouteListener, passing -1 as
        // the index argument. Its content text is filled later by updateUsername.
        usernameEntrance = findViewById(R.id.personal_username_entrance);
        usernameEntrance.bind(getString(R.string.personal_username));
        usernameEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        usernameEntrance.setLeftIconVisible(false);
        usernameEntrance.setRightTextVisible(false);
        usernameEntrance.topText.setText(getString(R.string.personal_username));
        usernameEntrance.topText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_13));
        usernameEntrance.setTopTextColor(R.color.common_color_label_medium_grey);
        usernameEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_15));
        usernameEntrance.setContentTextColor(R.color.common_color_label_black);
        usernameEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        usernameEntrance.setDividersVisible(false, false);
        int rightIconTint = usernameEntrance.getResources().getColor(R.color.common_color_fill_02);
        usernameEntrance.rightIcon.setImageTintList(ColorStateList.valueOf(rightIconTint));
        usernameEntrance.rootLayout.setOnClickListener(
                new TwoLineClickListener(usernameEntrance, -1, new UsernameRouteListener(this)));

        // The ID row is built by hand rather than through bind(). The widget layout is inflated
        // into the view with attachToRoot true, and then each child field is looked up again by
        // id, so the field assignments must follow the inflate call.
        idoIdEntrance = findViewById(R.id.personal_ido_id_entrance);
        String idLabel = getString(R.string.personal_id);
        LayoutInflater.from(idoIdEntrance.getContext())
                .inflate(com.selvotra.awesome.view.widget.R.layout.layout_awesome_copyable_two_line_view, idoIdEntrance, true);
        idoIdEntrance.rootLayout = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.ll_root);
        idoIdEntrance.topDivider = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.divider_top);
        idoIdEntrance.bottomDivider = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.divider_bottom);
        idoIdEntrance.leftIcon = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.iv_left_icon);
        idoIdEntrance.topText = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.tv_top_text);
        idoIdEntrance.bottomText = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.tv_text_content);
        idoIdEntrance.editContent = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.edit_content);
        idoIdEntrance.redDot = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.red_dot);
        idoIdEntrance.rightTextView = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.tv_right_text);
        idoIdEntrance.rightIcon = idoIdEntrance.findViewById(com.selvotra.awesome.view.widget.R.id.iv_right_icon);
        idoIdEntrance.rootLayout.setPadding(0, 0, 0, 0);
        // bottomText holds a placeholder label until onLoadPersonalInfoSuccess or an
        // account-update event replaces it with the real ID.
        idoIdEntrance.bottomText.setText(idLabel);
        idoIdEntrance.editContent.setVisibility(View.GONE);
        idoIdEntrance.redDot.setVisibility(View.GONE);
        idoIdEntrance.rightTextView.setText("");
        idoIdEntrance.leftIcon.setVisibility(View.GONE);
        idoIdEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        idoIdEntrance.leftIcon.setVisibility(View.GONE);
        idoIdEntrance.rightTextView.setVisibility(View.VISIBLE);
        idoIdEntrance.topText.setText(getString(R.string.personal_id));
        idoIdEntrance.topText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_13));
        idoIdEntrance.topText.setTextColor(
                idoIdEntrance.getResources().getColor(R.color.common_color_label_medium_grey));
        idoIdEntrance.bottomText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_15));
        idoIdEntrance.bottomText.setTextColor(
                idoIdEntrance.getResources().getColor(R.color.common_color_label_black));
        idoIdEntrance.bottomText.setTypeface(Typeface.DEFAULT_BOLD);
        idoIdEntrance.topDivider.setVisibility(View.VISIBLE);
        idoIdEntrance.bottomDivider.setVisibility(View.GONE);
        // A 16dp left inset on the top divider lines it up with the row text; the mobile row does
        // the same below.
        int leftMargin = AppUtils.Helper.applyDimension(idoIdEntrance.getContext(), 16, TypedValue.COMPLEX_UNIT_DIP);
        ViewHelper.setLeftMargin(idoIdEntrance.topDivider, leftMargin);
        idoIdEntrance.topDivider.setBackgroundColor(
                idoIdEntrance.getResources().getColor(R.color.common_color_divider_primary));
        idoIdEntrance.rightIcon.setVisibility(View.GONE);
        String copyLabel = ResourceUtils.getString2(R.string.tips_copy);
        idoIdEntrance.rightTextView.setText(copyLabel);
        idoIdEntrance.rightTextView.setTextColor(
                idoIdEntrance.getResources().getColor(R.color.common_color_tint_green));
        // Both margins start as pixel dimensions and are passed with COMPLEX_UNIT_PX, so they are
        // not scaled a second time as dp.
        int rightMarginPx = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
        int rightMargin = AppUtils.Helper.applyDimension(idoIdEntrance.getContext(), rightMarginPx, TypedValue.COMPLEX_UNIT_PX);
        ViewHelper.setRightMargin(idoIdEntrance.rightTextView, rightMargin);
        int topMarginPx = (int) ResourceUtils.getDimension2(R.dimen.common_size_36);
        int topMargin = AppUtils.Helper.applyDimension(idoIdEntrance.getContext(), topMarginPx, TypedValue.COMPLEX_UNIT_PX);
        ViewHelper.setTopMargin(idoIdEntrance.rightTextView, topMargin);
        // BOTTOM_ONLY makes the copy action use the bottom line, which holds the ID value rather
        // than the label.
        idoIdEntrance.copyType = AwesomeCopyableTwoLineView.CopyType.BOTTOM_ONLY;
        idoIdEntrance.rightTextView.setOnClickListener(
                new CopyClickListener(idoIdEntrance, -1, new PersonalInfoCopyListener(this)));

        mobileNumEntrance = findViewById(R.id.personal_mobile_num_entrance);
        mobileNumEntrance.bind(getString(R.string.personal_mobile_num));
        mobileNumEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        mobileNumEntrance.setLeftIconVisible(false);
        mobileNumEntrance.setRightTextVisible(false);
        mobileNumEntrance.topText.setText(getString(R.string.personal_mobile_num));
        mobileNumEntrance.topText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_13));
        mobileNumEntrance.setTopTextColor(R.color.common_color_label_medium_grey);
        mobileNumEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_15));
        mobileNumEntrance.setContentTextColor(R.color.common_color_label_black);
        mobileNumEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        // Unlike the username row, this row shows its top divider, which separates it from the ID
        // row above. The row gets no click listener and hides its arrow icon, so it displays the
        // number only.
        mobileNumEntrance.setDividersVisible(true, false);
        int leftMargin2 = AppUtils.Helper.applyDimension(mobileNumEntrance.getContext(), 16, TypedValue.COMPLEX_UNIT_DIP);
        ViewHelper.setLeftMargin(mobileNumEntrance.topDivider, leftMargin2);
        mobileNumEntrance.topDivider.setBackgroundColor(
                mobileNumEntrance.getResources().getColor(R.color.common_color_divider_primary));
        mobileNumEntrance.rightIcon.setVisibility(View.GONE);

        qrCodeEntrance = findViewById(R.id.personal_qrcode_entrance);
        qrCodeEntrance.bind(getString(R.string.personal_qrcode));
        qrCodeEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        qrCodeEntrance.setLeftIconVisible(false);
        qrCodeEntrance.setRightTextVisible(false);
        qrCodeEntrance.contentText.setTextSize((int) ResourceUtils.getDimension2(R.dimen.common_textSize_15));
        qrCodeEntrance.setContentTextColor(R.color.common_color_label_black);
        qrCodeEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        // The QR row shows a grey QR image on the right and forwards taps to
        // PersonalInfoOneLineListener.
        qrCodeEntrance.setRightImageVisible(true);
        qrCodeEntrance.rightImage.setImageResource(R.drawable.qrcode_gray);
        qrCodeEntrance.setDividersVisible(false, false);
        qrCodeEntrance.setRightIconTint(R.color.common_color_fill_02);
        qrCodeEntrance.rootLayout.setOnClickListener(
                new OneLineClickListener(qrCodeEntrance, -1, new PersonalInfoOneLineListener(this)));

        toolbar = findViewById(R.id.toolbar);
        // The status bar is made transparent, and the toolbar is padded by the bar height so its
        // content is not drawn under the bar. Dark mode is set for readable icons on the light
        // page.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, toolbar);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    /**
     * Starts the profile load with a random request id and the uid from CacheManager. The callback
     * is built on the presenter, and the result reaches this view through
     * onLoadPersonalInfoSuccess or onLoadPersonalInfoFailure.
     */
    @Override
    public void initListeners() {
        String requestId = UUID.randomUUID().toString();
        String userId = CacheManager.getInstance().getUid();
        presenter.model
                .loadPersonalInfo(requestId, userId, new LoadPersonalInfoCallback(presenter));
    }

    @Override
    public void onLoadPersonalInfoSuccess(PersonalInfoEntity personalInfoEntity) {
        String message = "onLoadPersonalInfoSuccess: personalInfoEntity=" + personalInfoEntity;
        // The entity is stored before updateAvatar runs because updateAvatar writes headUrl and
        // color into personalInfo. If personalInfo were still null at that point, the write would
        // throw.
        personalInfo = personalInfoEntity;
        if (AppUtils.Helper.isNotEmpty(personalInfoEntity)) {
            updateAvatar(personalInfoEntity.headUrl, personalInfoEntity.color);

            // A blank name falls back to the phone number. For example, name "" and phone
            // "86-13800138000" show the raw phone string as the username.
            String username = StringUtils.isBlank(personalInfo.name) ? personalInfo.phone : personalInfo.name;
            updateUsername(username);
            String idoId = personalInfo.idoId;
            idoIdEntrance.bottomText.setText(idoId);
            updatePhone(personalInfoEntity.phone);
        }
    }

    /**
     * Builds a fresh CodeVerifyEntity and stores it twice: in CodeVerifyCache under a key from
     * areaCode plus the cached login number, and on disk as JSON. It then opens the logoff screen
     * with it. The number comes from mobileLogin, not the mobileNumOrMail argument, so mobileLogin
     * must have been restored in initView.
     */
    @Override
    public void onSendCloseCodeSuccess(String areaCode, String mobileNumOrMail, String mode,
                                        SendCodeResponseEntity response) {
        String mobileNum = mobileLogin.mobileNum;
        String mobileKey = AppUtils.Helper.buildMobileKey(areaCode, mobileNum);
        codeVerify = new CodeVerifyEntity();
        codeVerify.areaCode = areaCode;
        codeVerify.mobileNumOrMail = mobileNum;
        codeVerify.mode = mode;
        codeVerify.msgId = response.msgId;
        CodeVerifyCache.CACHE.put(mobileKey, codeVerify);
        String message = "saveCodeVerifyToCache: codeVerifyEntity=" + codeVerify;
        FileCache.getInstance().writeCache("CodeVerify", JSON.toJSONString(codeVerify));
        navigateToLogoff(codeVerify);
    }

    @Override
    public void onLoadPersonalInfoFailure(String errorMsg) {
    }

    /**
     * A failed code send only shows a toast with the failure icon and the message. No cache is
     * written and no navigation happens.
     */
    @Override
    public void onSendCloseCodeFailure(String message) {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, message);
    }

    // ---- --------------------------------- ----
    // ---- 内部方法区 ----
    // ---- --------------------------------- ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the layout inflated afterwards
        // uses it.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets only the row's text; personalInfo.name is updated by the callers.
     */
    public final void updateUsername(String username) {
        usernameEntrance.contentText.setText(username);
    }

    /**
     * Static helper used by the avatar listeners. It passes the current headUrl to the avatar
     * editor route, so personalInfo must already be loaded.
     */
    public static void openAvatarEditor(PersonalInfoActivity activity) {
        AppRouter.getInstance();
        String headUrl = activity.personalInfo.headUrl;
        ARouter.getInstance().build("/mine/personal/info/avatar")
                .withString("data_current_avatar_url", headUrl)
                .navigation();
    }

    /**
     * Records the new url and color in personalInfo, then draws the avatar. The name, or the phone
     * when the name is blank, together with a 64 size and a 30 text size, goes to
     * StringHelper.loadImageIntoView first. When that returns true the method stops; otherwise the
     * url is parsed and loaded with a circle crop into avatarView.
     */
    public final void updateAvatar(String url, String color) {
        personalInfo.headUrl = url;
        personalInfo.color = color;
        String text = !StringUtils.isBlank(personalInfo.name) ? personalInfo.name : personalInfo.phone;
        int width = (int) ResourceUtils.getDimension2(R.dimen.common_size_64);
        int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
        if (StringHelper.loadImageIntoView(color, text, width, textSize, avatarView, url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        AppUtils.Helper.glideWith(this).load(uri).circleCrop().into(avatarView);
    }

    /**
     * Formats a stored number for display. A blank value becomes the text "null" and is shown
     * unformatted. Everything up to and including the first '-' is dropped, so an area-code prefix
     * disappears. The rest is split into 3-4-4 groups.
     */
    public final void updatePhone(String mobileNum) {
        if (StringUtils.isBlank(mobileNum)) {
            mobileNum = "null";
        }
        int colonIndex = mobileNum.indexOf('-');
        if (0 <= colonIndex) {
            mobileNum = mobileNum.substring(colonIndex + 1);
        }
        if (!mobileNum.equals("null")) {
            char separator = ' ';
            int[] groupSizes = {3, 4, 4};
            int[] separatedPos = new int[groupSizes.length];
            // Turns group sizes into cumulative break points: {3,4,4} gives {3,7,11}.
            for (int i = 0, posSum = 0; i < separatedPos.length; i++) {
                posSum += groupSizes[i];
                separatedPos[i] = posSum;
            }
            CharSequence separatorStr = String.valueOf(separator);
            StringBuilder sb = new StringBuilder();
            // Each character is appended, and when its index equals a break point other than the
            // last, a space is inserted just before it. Trace for "86-13800138000": after the
            // prefix is cut, "13800138000" gets spaces at index 3 and index 7, giving "138 0013
            // 8000". Characters past index 11 are appended with no further spaces.
            for (int posLeft = 0, len = mobileNum.length(); posLeft < len; posLeft++) {
                sb.append(mobileNum.subSequence(posLeft, posLeft + 1));
                for (int group = 0; group < separatedPos.length; group++) {
                    if (posLeft == separatedPos[group] && group < separatedPos.length - 1) {
                        sb.insert(sb.length() - 1, separatorStr);
                    }
                }
            }
            mobileNum = sb.toString();
        }
        mobileNumEntrance.contentText.setText(mobileNum);
    }

    // ---- --------------------------------- ----
    // ---- 事件接收区 ----
    // ---- --------------------------------- ----

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs on the main thread because each branch updates views. All profile branches read or
     * write personalInfo, so they assume the profile has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == PersonalInfoEvent.TARGET_PERSONAL_INFO_COMMON) {
            switch (targetInfo.type) {
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_AVATAR: {
                    // The event data is the new avatar url. The existing color is kept.
                    String newAvatar = targetInfo.data;
                    updateAvatar(newAvatar, personalInfo.color);
                    break;
                }
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_ACCOUNT: {
                    // For the account event, the data is the new ID, which is saved in
                    // personalInfo and shown in the ID row.
                    String newIdoId = targetInfo.data;
                    personalInfo.idoId = newIdoId;
                    idoIdEntrance.bottomText.setText(newIdoId);
                    break;
                }
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_MOBILE: {
                    // For the mobile event, the data is a MobileEntity as JSON. Its area code and
                    // number replace the stored ones, and the number is reformatted through
                    // updatePhone.
                    String mobileEntityJson = targetInfo.data;
                    MobileEntity mobileEntity = JSON.parseObject(mobileEntityJson, MobileEntity.class);
                    personalInfo.areaCode = mobileEntity.areaCode;
                    personalInfo.phone = mobileEntity.mobileNum;
                    updatePhone(personalInfo.phone);
                    break;
                }
                // Real-name and email updates need no change on this page, so they fall through to
                // a plain break.
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_AUTONYM:
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_EMAIL:
                    break;
                case PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_USERNAME: {
                    // For the username event, the data is a full PersonalInfoEntity as JSON, but
                    // only its name, headUrl and color are used. The name is set before
                    // updateAvatar so that a text-based avatar is drawn from the new name.
                    String personalInfoJson = targetInfo.data;
                    PersonalInfoEntity newPersonalInfoEntity = JSON.parseObject(personalInfoJson, PersonalInfoEntity.class);
                    personalInfo.name = newPersonalInfoEntity.name;
                    updateAvatar(newPersonalInfoEntity.headUrl, newPersonalInfoEntity.color);
                    updateUsername(newPersonalInfoEntity.name);
                    break;
                }
            }
        } else if (targetInfo.target == CommonEvent.TARGET_COMMON && targetInfo.type == CommonEvent.TYPE_COMMON_GO_TO_HOME_PAGE) {
            // A go-home event from anywhere closes this page. Other targets and types are ignored.
            finish();
        }
    }

    // ---- --------------------------------- ----
    // ---- 路由跳转区 ----
    // ---- --------------------------------- ----

    public final void navigateToLogoff(CodeVerifyEntity param) {
        // The keyboard is toggled before routing. The verification entity is passed as a
        // Serializable extra under "data_code_verify_entity".
        KeyboardUtils.toggleKeyboard(this);
        AppRouter.getInstance();
        ARouter.getInstance().build("/mine/logoff")
                .withSerializable("data_code_verify_entity", param)
                .navigation();
    }
}
