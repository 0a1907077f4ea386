/*
 * Commits a new avatar in two stages and serves the two avatar menus from embedded JSON.
 * commitAvatar first turns the chosen photo path into a URL: an empty URL for a blank path, a
 * local/ key for a preset avatar, or the upload result for a real file. It hands that URL to one
 * shared inner callback, whose onSuccess2 posts it as headUrl to the set-user-info path. Both
 * loaders write a fixed tree into TreeCache and then read back the nodes under the tree's root
 * name, so the write must come before the read. Results and errors go to the caller only through
 * the ResponseCallback it passes in.
 */
package com.selvotra.user.module.personalinfo.avatar.model;

import app.config.endpoint.RouteConfigManager;
import app.navigation.RequestHeaders;
import app.personalinfo.cache.UserInfoPaths;
import app.avatar.option.AvatarOptionMap;
import app.avatar.upload.AvatarUploadCallback;
import com.selvotra.data.center.personalinfo.avatar.model.PersonalInfoAvatarServiceModel;
import com.selvotra.data.center.personalinfo.utils.PersonalInfoManager;
import app.tree.cache.TreeCache;
import net.rentarex.NetHelper;
import net.rentarex.callback.ResponseCallback;
import app.avatar.util.AvatarManager;
import personalinfo.avatar.result.AvatarCommitResultCallback;
import app.util2.StringUtils;
import app.util.text.StringHelper;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;
import com.selvotra.user.module.personalinfo.avatar.contract.PersonalInfoAvatarContract;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PersonalInfoAvatarModel extends PersonalInfoAvatarContract.Model {

    @Override
    public <T> void commitAvatar(String jobId, String photoPath, ResponseCallback<T> avatarCallback) {
        PersonalInfoAvatarServiceModel avatarUploadManager = PersonalInfoAvatarServiceModel.getInstance();

        // 上传成功后再提交头像地址
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void handleError(ErrorInfo info) {
                avatarCallback.handleError(info);
                avatarCallback.onFinish();
            }

            @Override
            public void onSuccess2(Object result) {
                UploadResponse uploadResponse = (UploadResponse) result;
                String log = "commitAvatar onSuccess == formUpload uploadResponse=" + uploadResponse;
                PersonalInfoAvatarModel model = PersonalInfoAvatarModel.this;
                // The URL here is empty for a blank path, local/ plus the normalized name for a
                // preset, or whatever the upload returned.
                String url = uploadResponse.url;
                ResponseCallback resultCallback = avatarCallback;
                Objects.requireNonNull(model);
                PersonalInfoAvatarServiceModel manager = PersonalInfoAvatarServiceModel.getInstance();
                // The commit response is reported to avatarCallback through
                // AvatarCommitResultCallback, which is given the model, URL and caller's callback,
                // and not through this inner callback.
                AvatarCommitResultCallback commitCallback = new AvatarCommitResultCallback(model, url, resultCallback);
                Objects.requireNonNull(manager);
                // Only headUrl is filled in, and the entity travels as the request body under the
                // "body" key.
                PersonalInfoEntity entity = new PersonalInfoEntity();
                entity.headUrl = url;
                Objects.requireNonNull(PersonalInfoManager.getInstance());
                NetHelper netHelper = NetHelper.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("body", entity);
                // Token headers come first, then a host header chosen for the same path that
                // RouteConfigManager resolves to the full POST URL.
                Map<String, String> headers = RequestHeaders.createTokenHeaders();
                String path = UserInfoPaths.setUserInfoPath;
                RequestHeaders.addHostHeader(headers, path);
                netHelper.post2(RouteConfigManager.getInstance().resolveUrl(path), headers, params, commitCallback);
            }

            @Override
            public void onFinish() {
                avatarCallback.onFinish();
            }
        };
        Objects.requireNonNull(avatarUploadManager);
        // A blank path skips the upload entirely and commits an empty URL straight away.
        if (StringUtils.isBlank(photoPath)) {
            UploadResponse response = new UploadResponse();
            response.url = "";
            callback.onSuccess2(response);
        } else {
            // A non-blank name from AvatarOptionMap marks the path as a preset avatar; any other
            // path is treated as a file on the device.
            String avatarName = AvatarOptionMap.getAvatarName(photoPath);
            if (!StringUtils.isBlank(avatarName)) {
                // 预置头像无需上传
                UploadResponse response = new UploadResponse();
                // For a preset name N, the committed URL is local/ followed by
                // StringUtils.normalize(N, true).
                response.url = StringHelper.concat("local/", StringUtils.normalize(avatarName, true));
                callback.onSuccess2(response);
            } else {
                NetHelper netHelper = NetHelper.getInstance();
                try {
                    // The file goes up as the profile_photo field; AvatarUploadCallback gets the
                    // service model, NetHelper and the shared callback so the upload result can
                    // continue to the commit step.
                    netHelper.upload("https://holder/", "profile_photo", photoPath, null,
                            new AvatarUploadCallback(avatarUploadManager, netHelper, callback));
                } catch (FileNotFoundException e) {
                    // When the file cannot be opened, the caller only receives onFinish, with no
                    // handleError call and no ErrorInfo.
                    e.printStackTrace();
                    avatarCallback.onFinish();
                }
            }
        }
    }

    @Override
    public <T> void loadAvatarOptions(String jobId, int offset, ResponseCallback<T> callback) {
        Objects.requireNonNull(PersonalInfoAvatarServiceModel.getInstance());
        // 写入本地头像选项菜单数据
        TreeCache.getInstance()
                .loadTree("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"avatar_option\",\n        \"id\": \"10101\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"avatar_option_messi\",\n            \"id\": \"21201\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"avatar_option_cristiano_ronaldo\",\n            \"id\": \"21301\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"avatar_option_neymar\",\n            \"id\": \"21401\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"avatar_option_beckham\",\n            \"id\": \"21501\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"avatar_option_custom\",\n            \"id\": \"21601\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          }\n        ]\n      }\n    }\n  }\n}");

        // The key must equal the root nodeName in the JSON above. The unchecked cast to T depends
        // on the caller's callback being typed for the node list.
        callback.onSuccess2((T) TreeCache.getInstance().getTreeNodes("avatar_option"));
    }

    @Override
    public <T> void loadAvatarPickCategories(String jobId, int offset, ResponseCallback<T> callback) {
        // Creates AvatarManager.instance lazily under the class lock, checking twice so that a
        // thread finding it already set skips the lock.
        if (AvatarManager.instance == null) {
            synchronized (AvatarManager.class) {
                if (AvatarManager.instance == null) {
                    AvatarManager.instance = new AvatarManager();
                }
            }
        }
        Objects.requireNonNull(AvatarManager.instance);
        // 写入本地头像来源菜单数据
        TreeCache.getInstance()
                .loadTree("{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"avatar_pick_category\",\n        \"id\": \"10606\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"avatar_pick_category_camera\",\n            \"id\": \"26206\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"avatar_pick_category_album\",\n            \"id\": \"26409\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          }\n        ]\n      }\n    }\n  }\n}");

        // avatar_pick_category matches the root nodeName of the tree just loaded, which yields its
        // two children: camera and album.
        callback.onSuccess2((T) TreeCache.getInstance().getTreeNodes("avatar_pick_category"));
    }
}
