package com.selvotra.user.module.mine.view;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.component.login.assistant.annotation.LoginFilter;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;
import com.selvotra.data.center.config.model.entity.ConfigEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.user.module.R;
import com.selvotra.user.module.about.model.event.AboutEvent;
import com.selvotra.user.module.mine.adapter.MineItemAdapter;
import com.selvotra.user.module.mine.contract.MineContract;
import com.selvotra.user.module.mine.model.MineFragmentModel;
import com.selvotra.user.module.mine.model.event.MineEvent;
import com.selvotra.user.module.mine.presenter.MineFragmentPresenter;
import com.selvotra.user.module.personalinfo.model.event.PersonalInfoEvent;
import com.selvotra.utils.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.avatar.model.AvatarInfo;
import app.cache.disk.CacheManager;
import app.common.support.AppConfig;
import app.dialog.CustomDialog;
import app.event.TargetInfo;
import app.login.aspect.LoginFilterAspect;
import app.mine.actions.AboutRouteCommand;
import app.mine.actions.AddressBookClickListener;
import app.mine.actions.ConfigureLoginCommand;
import app.mine.actions.CopyTextClickListener;
import app.mine.actions.DesignPrincipleRouteCommand;
import app.mine.actions.PersonalInfoClickListener;
import app.mine.actions.PersonalInfoRouteCommand;
import app.mine.actions.SettingsRouteCommand;
import app.mine.actions.UpdateDialogCommand;
import app.mine.upgrade.AppUpdateChecker;
import app.navigation.AppRouter;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
@Route(path = "/mine/root")
public class MineFragment extends BaseFragment<MineFragmentPresenter, MineFragmentModel> implements MineContract.View {

    public static final String TAG = MineFragment.class.getSimpleName();

    // Keys of the page's entries; a tapped entry posts its key (MineClickListener).
    public static final String KEY_NOTIFICATION = "mine_tab_notification";
    public static final String KEY_SETTINGS = "mine_tab_settings";
    public static final String KEY_VERSION_INFO = "mine_tab_version_info";
    public static final String KEY_ABOUT_INFO = "mine_tab_about_info";
    public static final String KEY_DESIGN_PRINCIPLE = "mine_tab_design_principle";

    public static final JoinPoint.StaticPart goToPersonalInfoJoinPoint;
    public static final JoinPoint.StaticPart goToAddressBookJoinPoint;
    public static final JoinPoint.StaticPart goToSettingsJoinPoint;
    public static final JoinPoint.StaticPart goToAboutJoinPoint;
    public static final JoinPoint.StaticPart goToDesignPrincipleJoinPoint;
    public static final JoinPoint.StaticPart checkUpdateJoinPoint;

    static {
        Factory factory = new Factory("MineFragment.java", MineFragment.class);
        String type = "com.selvotra.user.module.mine.view.MineFragment";
        goToPersonalInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToPersonalInfo", type, "", "", "", "void"), 0);
        goToAddressBookJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToAddressBook", type, "", "", "", "void"), 0);
        goToSettingsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToSettings", type, "", "", "", "void"), 0);
        goToAboutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToAbout", type, "", "", "", "void"), 0);
        goToDesignPrincipleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToDesignPrinciple", type, "", "", "", "void"), 0);
        checkUpdateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkUpdate", type, "", "", "", "void"), 0);
    }

    public ConstraintLayout headerContainer;
    public ImageView avatarView;
    public AwesomeAlignTextView nameText;
    public AwesomeAlignTextView idoIdText;
    public ImageView copyIcon;
    public ConstraintLayout addressBookEntrance;
    public RecyclerView itemList;
    public MineItemAdapter itemAdapter;

    public PersonalInfoEntity personalInfo;
    /**
     * The latest app config (get_config); the about page is opened with it.
     */
    public AppConfigEntity appConfig;
    // set when the update dialog is asked for before the config has arrived
    public boolean updateDialogPending;
    public CustomDialog customerServiceDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        headerContainer = rootView.findViewById(R.id.mine_header_container);
        headerContainer.setOnClickListener(new PersonalInfoClickListener(this));
        avatarView = rootView.findViewById(R.id.iv_mine_avatar);
        nameText = rootView.findViewById(R.id.tv_mine_name);
        idoIdText = rootView.findViewById(R.id.tv_mine_ido_id);
        copyIcon = rootView.findViewById(R.id.iv_mine_copy);
        copyIcon.setOnClickListener(new CopyTextClickListener(this, idoIdText));
        addressBookEntrance = rootView.findViewById(R.id.mine_address_book_entrance);
        addressBookEntrance.setOnClickListener(new AddressBookClickListener(this));

        itemList = rootView.findViewById(R.id.mine_item_list);
        itemList.setLayoutManager(new LinearLayoutManager(context));
        itemAdapter = new MineItemAdapter(context, buildItems());
        itemList.setAdapter(itemAdapter);
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        updatePersonalInfo(CacheManager.getInstance().loadPersonalInfoEntity());
        loadAppConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // New notifications are fetched from the last synced version into the local store, which
        // the notification centres read.
        if (presenter != null) {
            loadNotifications();
            // the contacts, page by page, into the local store the searches read
            presenter.loadMyAddressBookList(null);
        }
    }

    public final void loadNotifications() {
        Long version = CacheManager.getInstance().getNotificationVersion();
        presenter.loadMyNotificationList(version == null ? 0L : version);
    }

    public final List<AvatarInfo> buildItems() {
        List<AvatarInfo> items = new ArrayList<>();
        items.add(buildItem(KEY_NOTIFICATION, R.drawable.mine_notification_entrance, R.string.mine_item_notification_center));
        items.add(buildItem(KEY_SETTINGS, R.drawable.mine_settings_entrance, R.string.mine_item_settings));
        items.add(buildItem(KEY_VERSION_INFO, R.drawable.version_info_entrance, R.string.mine_item_check_update));
        items.add(buildItem(KEY_ABOUT_INFO, R.drawable.mine_about_entrance, R.string.about_info));
        items.add(buildItem(KEY_DESIGN_PRINCIPLE, R.drawable.mine_design_principle_entrance, R.string.mine_item_design_principle));
        return items;
    }

    public final AvatarInfo buildItem(String key, int iconId, int titleId) {
        AvatarInfo item = new AvatarInfo();
        item.text = key;
        item.code = iconId;
        item.message = ResourceUtils.getString2(titleId);
        item.tag = "";
        return item;
    }

    public final void updatePersonalInfo(PersonalInfoEntity entity) {
        personalInfo = entity;
        if (entity == null) {
            return;
        }
        // The name falls back to the phone when blank, as on the personal info page.
        String name = StringUtils.isBlank(entity.name) ? entity.phone : entity.name;
        nameText.setText(name);
        idoIdText.setText(entity.idoId);
        int width = (int) ResourceUtils.getDimension2(R.dimen.common_size_64);
        int textSize = (int) ResourceUtils.getDimension2(R.dimen.common_size_30);
        if (!StringHelper.loadImageIntoView(entity.color, name, width, textSize, avatarView, entity.headUrl)) {
            StringHelper.loadCircleImage(context, Uri.parse(entity.headUrl), avatarView);
        }
    }

    public void loadAppConfig() {
        presenter.loadAppConfig();
    }

    /**
     * Shows the upgrade dialog when the published version is newer than this app's.
     */
    public void showUpdateDialog() {
        if (appConfig != null && appConfig.version != null && appConfig.version.compareTo(AppConfig.sdkVersion) > 0) {
            AppUpdateChecker.getInstance().showUpgradeDialog(appConfig);
        } else {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.mine_no_new_version_exist));
        }
    }

    // ---- 路由跳转区 (each passes the login filter first) ----

    public static void launchPersonalInfoWithCheck(MineFragment fragment) {
        fragment.goToPersonalInfo();
    }

    public static void launchAddressBookWithCheck(MineFragment fragment) {
        fragment.goToAddressBook();
    }

    @LoginFilter
    private void goToPersonalInfo() {
        JoinPoint joinPoint = Factory.makeJP(goToPersonalInfoJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new PersonalInfoRouteCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @LoginFilter
    private void goToAddressBook() {
        JoinPoint joinPoint = Factory.makeJP(goToAddressBookJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new ConfigureLoginCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @LoginFilter
    private void goToSettings() {
        JoinPoint joinPoint = Factory.makeJP(goToSettingsJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new SettingsRouteCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @LoginFilter
    private void goToAbout() {
        JoinPoint joinPoint = Factory.makeJP(goToAboutJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new AboutRouteCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @LoginFilter
    private void goToDesignPrinciple() {
        JoinPoint joinPoint = Factory.makeJP(goToDesignPrincipleJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new DesignPrincipleRouteCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @LoginFilter
    private void checkUpdate() {
        JoinPoint joinPoint = Factory.makeJP(checkUpdateJoinPoint, this, this);
        try {
            LoginFilterAspect.aspectOf().aroundLoginFilter(new UpdateDialogCommand(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ---- 事件接收区 ----

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        if (event.target == MineEvent.TARGET_MINE_COMMON && event.type == MineEvent.TYPE_MINE_GO_TO_OTHER_PAGE) { // 我的页面条目点击
            String key = event.data;
            if (KEY_NOTIFICATION.equals(key)) {
                AppRouter.getInstance();
                ARouter.getInstance().build("/mine/center/notification").navigation();
            } else if (KEY_SETTINGS.equals(key)) {
                goToSettings();
            } else if (KEY_VERSION_INFO.equals(key)) {
                checkUpdate();
            } else if (KEY_ABOUT_INFO.equals(key)) {
                goToAbout();
            } else if (KEY_DESIGN_PRINCIPLE.equals(key)) {
                goToDesignPrinciple();
            }
        } else if (event.target == AboutEvent.TARGET_ABOUT_COMMON && event.type == AboutEvent.TYPE_ABOUT_UPGRADE_DIALOG_SHOW) { // 关于页面: 检查更新
            checkUpdate();
        } else if (event.target == PersonalInfoEvent.TARGET_PERSONAL_INFO_COMMON && event.type == PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_USERNAME) { // 个人信息有更新
            updatePersonalInfo(JSON.parseObject(event.data, PersonalInfoEntity.class));
        } else if (event.target == PersonalInfoEvent.TARGET_PERSONAL_INFO_COMMON && event.type == PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_AVATAR) { // 头像有更新
            if (personalInfo != null) {
                personalInfo.headUrl = event.data;
                updatePersonalInfo(personalInfo);
            }
        } else if (event.target == CommonEvent.TARGET_COMMON && event.type == CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE && Boolean.parseBoolean(event.data)) { // a sign-in: the new user
            updatePersonalInfo(CacheManager.getInstance().loadPersonalInfoEntity());
        }
    }

    // ---- MineContract.View ----

    @Override
    public void onLoadAppConfigSuccess(AppConfigEntity appConfigEntity) {
        appConfig = appConfigEntity;
        boolean hasNewVersion = appConfig != null && appConfig.version != null
                && appConfig.version.compareTo(AppConfig.sdkVersion) > 0;
        // The version entry shows a red dot while a newer version is published.
        AvatarInfo versionItem = itemAdapter.items.get(2);
        versionItem.enabled = hasNewVersion;
        itemAdapter.notifyItemChanged(2);
        if (updateDialogPending) {
            updateDialogPending = false;
            showUpdateDialog();
        }
    }

    @Override
    public void onLoadAppConfigFailure(String message) {
        LogUtils.log(Log.VERBOSE, TAG, "onLoadAppConfigFailure: message=" + message);
        if (updateDialogPending) {
            updateDialogPending = false;
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
    }

    @Override
    public void onRefreshTokenFailure(String message) {
    }

    @Override
    public void onLoadPersonalInfoSuccess(PersonalInfoEntity personalInfoEntity) {
        updatePersonalInfo(personalInfoEntity);
    }

    @Override
    public void onLoadPersonalInfoFailure(String message) {
    }

    @Override
    public void onLoadConfigListSuccess(List<ConfigEntity> configEntityList) {
    }

    @Override
    public void onLoadConfigListFailure(String message) {
    }

    @Override
    public void onRefreshConfigListSuccess(List<ConfigEntity> configEntityList) {
    }

    @Override
    public void onRefreshConfigListFailure(String message) {
    }

    @Override
    public void onLoadMyNotificationListSuccess(List<NotificationEntity> notificationEntityList, boolean latest) {
        // Not yet the latest: the next batch follows from the version just stored.
        if (!latest && notificationEntityList != null && !notificationEntityList.isEmpty()) {
            loadNotifications();
        }
    }

    @Override
    public void onLoadMyNotificationListFailure(String message) {
    }

    @Override
    public void onLoadMyAddressBookListSuccess(List<AddressBookEntity> addressBookEntityList, String cursor) {
        if (!StringUtils.isEmpty(cursor)) {
            presenter.loadMyAddressBookList(cursor);
        }
    }

    @Override
    public void onLoadMyAddressBookListFailure(String message) {
    }

    @Override
    public void onLoadMyAddressBookListLocalSuccess(List<AddressBookEntity> addressBookEntityList) {
    }

    @Override
    public void onLoadMyAddressBookListLocalFailure(String message) {
    }
}
