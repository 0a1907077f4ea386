/*
 * Builds the avatar option list once from the bundled test JSON, then uses it to choose, cache and
 * upload a default avatar. The lazily created singleton parses the tree in its constructor and
 * keeps the resulting list for random picks. commitDefaultAvatar stores the picked option in
 * DataCache and starts a two-step chain. First, commitAvatar uploads the option id as a form. On
 * success, commitAvatarAfterUpload submits the returned URL with the token. A failure at either
 * step goes to the caller's callback, followed by its onFinish.
 */
package com.selvotra.data.center.personalinfo.avatar.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.callback.CommonDataFetchCallback;
import com.selvotra.data.center.dynamic.model.entity.CommonTreeNode;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.personalinfo.avatar.model.PersonalInfoAvatarServiceModel;
import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;
import app.util2.StringUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoAvatarHelper {
    private static final String TAG = PersonalInfoAvatarHelper.class.getSimpleName();
    private static volatile PersonalInfoAvatarHelper sInstance;

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static PersonalInfoAvatarHelper getInstance() {
        if (sInstance == null) {
            synchronized (PersonalInfoAvatarHelper.class) {
                if (sInstance == null) {
                    sInstance = new PersonalInfoAvatarHelper();
                }
            }
        }
        return sInstance;
    }


    private PersonalInfoAvatarHelper() {
        //列表只处理一次
        mAvatarOptionList = getAvatarOptionList();
    }

    private SecureRandom mRandom = new SecureRandom();

    private List<AvatarOption> mAvatarOptionList;

    /**
     * A URL starting with local/ has that prefix cut off, and the rest is passed through
     * StringUtils.camel2Underline; any other value is used whole. The result is prefixed with
     * avatar_option_, so messi becomes avatar_option_messi.
     */
    public static String getAvatarNodeNameByUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url) && url.startsWith(AvatarOptionNodeConstants.AVATAR_OPTION_LOCAL_PREFIX)) {
            url = StringUtils.camel2Underline(url.substring(url.indexOf(AvatarOptionNodeConstants.AVATAR_OPTION_LOCAL_PREFIX) + AvatarOptionNodeConstants.AVATAR_OPTION_LOCAL_PREFIX.length()));
        }
        return String.format("%s_%s", AvatarOptionNodeConstants.NODE_NAME_AVATAR_OPTION, url);

    }

    public static int getAvatarIconIdByUrl(String url) {
        String nodeName = getAvatarNodeNameByUrl(url);
        return AvatarOptionNodeConstants.getAvatarIconId(nodeName);
    }

    /**
     * Output keeps the input order. Options whose node name is not registered in
     * AvatarOptionNodeConstants get a null name and icon id 0.
     */
    public static List<AvatarOption> generateAvatarOptionList(List<CommonTreeNode<String>> avatarOptionNodes) {
        List<AvatarOption> list = new ArrayList<>();
        for (CommonTreeNode<String> node : avatarOptionNodes) {
            AvatarOption avatarOption = new AvatarOption();
            avatarOption.optionId = node.nodeName;
            avatarOption.iconDrawableId = AvatarOptionNodeConstants.getAvatarIconId(node.nodeName);
            avatarOption.name = AvatarOptionNodeConstants.getAvatarName(node.nodeName);
            list.add(avatarOption);
        }
        Log.i(TAG, "generateAvatarOptionList: list=" + list);
        return list;
    }

    private List<AvatarOption> getAvatarOptionList() {
        // The builder is a shared singleton, so the children lookup on the next line reads the
        // tree this call has just built.
        CommonTreeNodeBuilder.getInstance().build(AvatarOptionListTestData.AVATAR_OPTION_LIST_CONFIG_1);
        List<CommonTreeNode<String>> avatarOptionNodes = CommonTreeNodeBuilder.getInstance().getChildrenByParentNodeName(AvatarOptionNodeConstants.NODE_NAME_AVATAR_OPTION);
        return generateAvatarOptionList(avatarOptionNodes);
    }


    private AvatarOption getLocalAvatarOptionRandom() {
        int size = mAvatarOptionList.size();
        // nextInt(size - 1) yields 0 to size - 2, so the last entry is never chosen; with the
        // bundled data that excludes avatar_option_custom. The list needs at least two entries,
        // because nextInt rejects a bound of zero or less.
        return mAvatarOptionList.get(mRandom.nextInt(size - 1));
    }


    public static final String CACHE_NAME_DEFAULT_AVATAR_OPTION = "PersonalInfoDefaultAvatarOption";

    public void saveDefaultAvatarOptionToCache(AvatarOption avatarOption) {
        Log.e(TAG, "saveDefaultAvatarOptionToCache: avatarOption=" + avatarOption);
        // Serialized with fastjson and stored under CACHE_NAME_DEFAULT_AVATAR_OPTION, the key that
        // load and clear also use.
        DataCache.getInstance().save(CACHE_NAME_DEFAULT_AVATAR_OPTION, JSON.toJSONString(avatarOption));
    }

    public AvatarOption loadDefaultAvatarOptionFromCache() {
        AvatarOption avatarOption = JSON.parseObject(DataCache.getInstance().load(CACHE_NAME_DEFAULT_AVATAR_OPTION), AvatarOption.class);
        Log.w(TAG, "loadDefaultAvatarOptionFromCache: avatarOption=" + avatarOption);
        return avatarOption;
    }

    public void clearDefaultAvatarOptionFromCache() {
        DataCache.getInstance().remove(CACHE_NAME_DEFAULT_AVATAR_OPTION);
    }

    //插入头像的默认预设数据并上传服务器
    public <T> void commitDefaultAvatar(String appDataId, String token) {
        //本地随机选一个（不含最后一项）作为默认头像
        AvatarOption randomAvatarOption = getLocalAvatarOptionRandom();
        //缓存默认头像选项
        saveDefaultAvatarOptionToCache(randomAvatarOption);
        //上传默认头像给服务器
        commitAvatar(appDataId, token, randomAvatarOption.optionId, new HttpCallback<CommonResponse<Void>>() {
            @Override
            public void onSuccess(CommonResponse<Void> response) {
                // These callbacks only log. The cached option stays saved whatever the upload
                // outcome.
                Log.d(TAG, "commitAvatarAfterUpload onSuccess ==");
            }

            @Override
            public void onFailed(ErrorInfo error) {
                Log.d(TAG, "commitAvatarAfterUpload onFailed ==");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "commitAvatarAfterUpload onFinish ==");
            }
        });
    }


    private <T> void commitAvatar(String appDataId, String token, String avatarOptionId, HttpCallback<T> callback) {
        //走form表单上传
        PersonalInfoAvatarServiceModel.getInstance().uploadAvatar(appDataId, avatarOptionId, new HttpCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                // Only the upload response's url is carried forward, so the second request submits
                // that URL rather than the option id.
                Log.d(TAG, "commitAvatar onSuccess == formUpload uploadResponse=" + uploadResponse);
                //上传成功后，再提交上传得到的头像地址
                commitAvatarAfterUpload(appDataId, token, uploadResponse.url, callback);
            }

            @Override
            public void onFailed(ErrorInfo error) {
                Log.d(TAG, "commitAvatar onFailed == formUpload");
                callback.onFailed(error);
                // Calls this handler's own onFinish after the error, so the caller's onFinish
                // follows its onFailed.
                onFinish();
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "commitAvatar onFinish == formUpload");
                callback.onFinish();
            }
        });
    }

    private <T> void commitAvatarAfterUpload(String appDataId, String token, String avatarUrl, HttpCallback<T> callback) {
        //提交上传后的头像地址
        PersonalInfoAvatarServiceModel.getInstance().commitAvatar(appDataId, token, avatarUrl, new CommonDataFetchCallback<CommonResponse<Void>>() {
            @Override
            public void onDataSuccess(CommonResponse<Void> commonResponse) {
                Log.d(TAG, "commitAvatarAfterUpload onDataSuccess ==");
                // Keeps the server's code and message but replaces the data with the uploaded
                // avatar URL. Both casts to T are unchecked, so the caller receives this
                // CommonResponse whatever T it declared.
                CommonResponse<T> resultResponse = new CommonResponse<>();
                resultResponse.code = commonResponse.code;
                resultResponse.message = commonResponse.message;
                resultResponse.data = (T) avatarUrl;
                callback.onSuccess((T) resultResponse);
            }

            @Override
            public void onDataFailure(ErrorInfo error) {
                Log.d(TAG, "commitAvatarAfterUpload onDataFailure ==");
                callback.onFailed(error);
                // Same pattern as the upload step: the error is forwarded, then onFinish runs so
                // the caller is told the chain has ended.
                onFinish();
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "commitAvatarAfterUpload onFinish ==");
                callback.onFinish();
            }
        });
    }


}
