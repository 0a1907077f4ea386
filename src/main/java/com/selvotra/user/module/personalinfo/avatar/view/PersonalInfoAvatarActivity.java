/*
 * Lets the user choose and save an avatar from a two-column grid of options. initData derives the
 * selected option from the avatar URL passed in the intent, and initListeners requests the option
 * list, which fills the activity's options and the adapter. EventBus events either switch between
 * preset options or, for the custom option, show the pick dialog. A camera or album choice in that
 * dialog launches EasyPhotos with request code 101, and onActivityResult writes the picked photo's
 * URI into the pending option. A successful commit posts an avatar-update event, shows a toast and
 * closes the screen.
 */
package com.selvotra.user.module.personalinfo.avatar.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.ui.optiondialog.OptionDialog;
import app.ui.tip.ToastUtils;
import app.avatar.option.AvatarOptionMap;
import app.avatar.option.AvatarOptionRepository;
import app.avatar.config.AvatarImageLoader;
import personalinfo.avatar.presenter.callback.AvatarOptionListCallback;
import personalinfo.avatar.view.listener.AvatarBackClickListener;
import personalinfo.avatar.view.listener.AvatarCategoryPickAdapter;
import personalinfo.avatar.view.listener.AvatarSaveClickListener;
import app.personalinfo.base.PersonalInfoBase;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import app.util.text.StringHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import com.selvotra.user.module.R;
import com.selvotra.user.module.avatar.pick.model.entity.AvatarPickCategory;
import com.selvotra.user.module.avatar.pick.model.event.AvatarPickCategoryEvent;
import com.selvotra.user.module.personalinfo.avatar.adapter.PersonalInfoAvatarOptionAdapter;
import com.selvotra.user.module.personalinfo.avatar.contract.PersonalInfoAvatarContract;
import com.selvotra.user.module.personalinfo.avatar.model.PersonalInfoAvatarModel;
import com.selvotra.user.module.personalinfo.avatar.model.event.AvatarOptionEvent;
import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;
import com.selvotra.user.module.personalinfo.model.event.PersonalInfoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/personal/info/avatar")
public class PersonalInfoAvatarActivity extends BaseActivity<PersonalInfoAvatarPresenter, PersonalInfoAvatarModel> implements
        PersonalInfoAvatarContract.View {

    public static final String TAG = PersonalInfoAvatarActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ImageView leftBackButton;
    public TextView rightTitle;
    public RecyclerView avatarList;

    /**
     * Set from the data_current_avatar_url extra; a blank value selects the custom option.
     */
    public String currentAvatarUrl;
    /**
     * Holds either avatar_option_custom or a normalized preset key, and becomes the adapter's
     * selectedOptionId in initData.
     */
    public String currentOptionId;
    public List<AvatarOption> options = new ArrayList<>();
    public PersonalInfoAvatarOptionAdapter optionAdapter;
    /**
     * The option last switched to, or last filled with a picked photo; onEvent compares against it
     * before changing the selection.
     */
    public AvatarOption currentOption;
    public OptionDialog pickHelper;
    /**
     * The custom option waiting for a photo. onEvent sets it before the pick dialog opens, and
     * onActivityResult writes the photo URI into it.
     */
    public AvatarOption pendingOption;
    public Photo selectedPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_avatar;
    }

    @Override
    public void initView() {
        // initData reads this value to choose the initial selection.
        currentAvatarUrl = getIntent().getStringExtra("data_current_avatar_url");
    }

    @Override
    public void initData() {
        LogUtils.a("initView 00");
        // 3. 绑定标题点击事件
        leftBackButton = findViewById(R.id.toolbar_left_back);
        leftBackButton.setOnClickListener(new AvatarBackClickListener(this));

        rightTitle = findViewById(R.id.toolbar_right_title);
        rightTitle.setOnClickListener(new AvatarSaveClickListener(this));
        // 4. 添加 RecyclerView 进行列表展示与交互
        avatarList = findViewById(R.id.avatar_list);
        optionAdapter = new PersonalInfoAvatarOptionAdapter(this, options);
        if (StringUtils.isBlank(currentAvatarUrl)) {
            currentOptionId = "avatar_option_custom";
        } else { // currentAvatar非空
            // The URL is normalized so it can be looked up in AvatarOptionMap and then used
            // directly as an option id.
            String optionUrl = AvatarOptionRepository.normalizeOptionKey(currentAvatarUrl);
            if (StringUtils.isBlank(AvatarOptionMap.getAvatarName(optionUrl))) { // 现设置的头像属于自定义头像
                currentOptionId = "avatar_option_custom";
            } else {
                currentOptionId = optionUrl;
            }
        }
        // The selection is set before the adapter is attached and before any options have loaded.
        optionAdapter.selectedOptionId = currentOptionId;
        avatarList.setAdapter(optionAdapter);
        avatarList.setLayoutManager(new GridLayoutManager(this, 2));

        // onEvent, onActivityResult and showAvatarPickCategories all use pickHelper, which is
        // created only here.
        pickHelper = new AvatarCategoryPickAdapter(this, this);

        toolbar = findViewById(R.id.toolbar);

        // 设置状态栏透明
        StatusBarUtils.setTransparentStatusBar(this);

        // 适配状态栏高度的顶部布局
        StatusBarUtils.applyStatusBarPadding(this, toolbar);

        // 设置状态栏文字为深色
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void initListeners() {
        // A fresh random id is made for each load; the model does not read it.
        String jobId = UUID.randomUUID().toString();
        // Calls the model directly instead of through the presenter's loadAvatarOptionList, but
        // with the same AvatarOptionListCallback that the presenter would build.
        presenter.model.loadAvatarOptions(jobId, 0, new AvatarOptionListCallback(presenter));
    }

    /**
     * Copies option.avatarUrl onto every entry in options with the same optionId, then refills the
     * adapter's list from options and redraws. An id with no match changes no entry but still
     * refreshes the grid.
     */
    public final void updateOptionUrl(AvatarOption option) {
        // 入参的avatar option的url已更新, option是已有的列表项。
        for (AvatarOption tmpOption : options) {
            if (tmpOption.optionId.equals(option.optionId)) {
                tmpOption.avatarUrl = option.avatarUrl;
            }
        }
        optionAdapter.options.clear();
        optionAdapter.options.addAll(options);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAvatarOptions(List<AvatarOption> optionList) {
        showOptions(optionList);
    }

    /**
     * A null list returns early and leaves the grid as it was. The options list is filled first
     * because updateOptionUrl iterates it. When the selection is custom, that entry receives
     * currentAvatarUrl; otherwise the new list goes straight to the adapter.
     */
    public final void showOptions(List avatarArr) {
        if (avatarArr == null) {
            return;
        }
        options.clear();
        options.addAll(avatarArr);

        // A blank id falls back to custom, so the equals call below runs on a non-null id.
        if (StringUtils.isBlank(currentOptionId)) {
            currentOptionId = "avatar_option_custom";
        }
        if (currentOptionId.equals("avatar_option_custom")) { // 当前设置的头像属于自定义头像时
            AvatarOption defaultOp = new AvatarOption();
            defaultOp.optionId = currentOptionId;
            defaultOp.avatarUrl = currentAvatarUrl;
            updateOptionUrl(defaultOp);
        } else {
            optionAdapter.options.clear();
            optionAdapter.options.addAll(avatarArr);
            optionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommitAvatarSuccess(String avatarId) {
        // Tells other subscribers about the new avatar; data carries avatarId exactly as the
        // commit callback passed it.
        PersonalInfoBase personalInfoBase = new PersonalInfoBase();
        personalInfoBase.target = PersonalInfoEvent.TARGET_PERSONAL_INFO_COMMON;
        personalInfoBase.type = PersonalInfoEvent.TYPE_PERSONAL_INFO_UPDATE_AVATAR;
        personalInfoBase.data = avatarId;
        EventBus.getDefault().post(personalInfoBase);

        ToastUtils.showToast(ResourceUtils.getString(R.string.update_avatar_success));
        // The screen closes only on success; onCommitAvatarFailure shows a toast and leaves it
        // open.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Both the camera and album launches in onEvent use request code 101; the dialog is
        // dismissed whether the result is OK or cancelled.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                pickHelper.dismiss();
                // EasyPhotos returns the picked photos under keyOfEasyPhotosResult; only the first
                // is used, because a single avatar is chosen.
                ArrayList<Photo> photos = result.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (AppUtils.CollectionUtils.isNotEmpty(photos)) {
                    selectedPhoto = photos.get(0);
                    StringHelper.newStringBuilderOf("onActivityResult: avatar_pick uri=").append(selectedPhoto.uri).toString();
                    Uri realPath = selectedPhoto.uri;
                    // The photo's content URI string becomes the custom option's URL, the option
                    // becomes current and selected, and updateOptionUrl copies the URI into the
                    // matching grid entry.
                    pendingOption.avatarUrl = realPath.toString();
                    currentOption = pendingOption;
                    optionAdapter.selectedOptionId = pendingOption.optionId;
                    updateOptionUrl(pendingOption);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // The cancel toast appears for any request code, but the dialog is dismissed only for
            // 101.
            Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
            if (requestCode == 101) {
                pickHelper.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws a NullPointerException at start if the base class has not yet set presenter or
        // model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo targetInfo) {
        int target = targetInfo.target;
        if (target == AvatarPickCategoryEvent.TARGET_AVATAR_PICK_CATEGORY_COMMON) {
            // 选择头像来源
            if (targetInfo.type == AvatarPickCategoryEvent.TYPE_AVATAR_PICK_CATEGORY_SELECTED) {
                String jsonInfo = targetInfo.data;
                AvatarPickCategory category = JSON.parseObject(
                        jsonInfo,
                        AvatarPickCategory.class);
                String categoryId = category.categoryId;
                // The authority is the package name plus .fileprovider; for example, package a.b
                // gives a.b.fileprovider.
                String authority = getPackageName() + ".fileprovider";
                if (category.categoryId.equals("avatar_pick_category_camera")) {
                    AlbumBuilder builder = EasyPhotos.createCamera(
                            this);
                    // Setting holds static fields, so they are assigned after building and before
                    // launching with start(101).
                    Setting.fileProviderAuthority = authority;
                    builder.start(101);
                } else if (category.categoryId.equals("avatar_pick_category_album")) {
                    // Creates the shared image loader lazily under the class lock, checking twice
                    // so only the first caller builds it.
                    if (AvatarImageLoader.instance == null) {
                        synchronized (AvatarImageLoader.class) {
                            if (AvatarImageLoader.instance == null) {
                                AvatarImageLoader.instance = new AvatarImageLoader();
                            }
                        }
                    }
                    AlbumBuilder builder = EasyPhotos.createAlbum(this, false, AvatarImageLoader.instance);
                    Setting.fileProviderAuthority = authority;
                    // The album shows the original-image menu with it selected and usable, so no
                    // unusable hint is set.
                    Setting.showOriginalMenu = true;
                    Setting.selectedOriginal = true;
                    Setting.originalMenuUsable = true;
                    Setting.originalMenuUnusableHint = null;
                    builder.start(101);
                }
            }
        } else if (target == AvatarOptionEvent.TARGET_AVATAR_OPTION_COMMON && targetInfo.type == AvatarOptionEvent.TYPE_AVATAR_OPTION_SWITCH) {
            // 选择头像选项
            String jsonInfo = targetInfo.data;
            AvatarOption newRsp = JSON.parseObject(
                    jsonInfo,
                    AvatarOption.class);
            String optionId = newRsp.optionId;
            // Choosing custom only stores the option and opens the picker; the selection changes
            // later in onActivityResult, once a photo comes back.
            if (optionId.equals("avatar_option_custom")) {
                pendingOption = newRsp;
                pickHelper.show();
            } else {
                boolean isIdentical = false;

                // On the first switch currentOption is null, so any preset becomes the selection;
                // picking the current option again keeps it, and the grid is redrawn either way.
                if (AppUtils.CollectionUtils.isNotNull(currentOption) && currentOption.optionId.equals(newRsp.optionId)) {
                    isIdentical = true;
                }
                if (!isIdentical) {
                    currentOption = newRsp;
                    optionAdapter.selectedOptionId = currentOption.optionId;
                }
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

    // 显示消息
    @Override
    public void onCommitAvatarFailure(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void showAvatarPickCategories(List<AvatarPickCategory> list) {
        StringHelper.logConcatList(
                "onLoadAvatarPickCategoryList: list=", list);
        // These items fill the pick dialog that the custom branch of onEvent shows.
        pickHelper.setItems(list);
    }

    @Override
    public void onRefresh() {
        // Re-enables the right toolbar title, which carries the save click listener.
        rightTitle.setEnabled(true);
    }

}
