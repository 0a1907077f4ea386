/*
 * Handles avatar operations for the personal-info feature: listing the selectable avatar options,
 * producing a URL for a chosen avatar, and committing that URL to the user's profile.
 * getAvatarOptionList builds a node tree from an embedded JSON document through the shared
 * CommonTreeNodeBuilder and returns the children of its avatar_option root. uploadAvatar reaches a
 * URL by one of three paths, in order: an empty URL for a blank path, a "local/" URL for a
 * recognised built-in avatar, or a network upload through SuperHttp. commitAvatar passes a URL on
 * to PersonalInfoServiceModel.setPersonalInfo. A lazily created singleton is the only access
 * point.
 */
package com.selvotra.data.center.personalinfo.avatar.model;

import android.util.Log;

import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.personalinfo.avatar.utils.AvatarOptionNodeConstants;
import com.selvotra.data.center.personalinfo.model.PersonalInfoServiceModel;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.callback.UploadCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.network.operation.helper.response.UploadResponse;
import app.util2.StringUtils;

import java.io.FileNotFoundException;

public class PersonalInfoAvatarServiceModel {
    /**
     * 日志的Tag
     */
    private static final String TAG = "PersonalInfoAvatarServiceModel";

    /**
     * This field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile PersonalInfoAvatarServiceModel personalInfoAvatarServiceModel;

    /**
     * Passed to SuperHttp.upload as the target URL for avatar uploads.
     */
    public static final String URL_HOLDER_BASE = "https://holder/";

    // 七牛域名
    private static final String DOMAIN_QN = "http://media-cdn.example/";
    // AWS 域名
    private static final String DOMAIN_AWS = "https://media-bucket.example/";

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from both constructing one.
     */
    public static PersonalInfoAvatarServiceModel getInstance() {
        if (personalInfoAvatarServiceModel == null) {
            synchronized(PersonalInfoAvatarServiceModel.class) {
                if (personalInfoAvatarServiceModel == null) {
                    personalInfoAvatarServiceModel = new PersonalInfoAvatarServiceModel();
                }
            }
        }
        return personalInfoAvatarServiceModel;
    }

    private PersonalInfoAvatarServiceModel() {

    }

    /**
     * The option tree comes from the JSON literal below: a root node named avatar_option with five
     * leaf children, each visible and enabled and each carrying order 1.
     */
    public <T> void getAvatarOptionList(String version, int optionNum, HttpCallback<T> callback) {
        String avatarOption = "{\n" +
                "  \"code\": 200,\n" +
                "  \"data\": {\n" +
                "    \"message\": \"success\",\n" +
                "    \"entity\": {\n" +
                "      \"root\": {\n" +
                "        \"nodeName\": \"avatar_option\",\n" +
                "        \"id\": \"10101\",\n" +
                "        \"order\": 1,\n" +
                "        \"extra\": \"\",\n" +
                "        \"visible\": true,\n" +
                "        \"enable\": true,\n" +
                "        \"children\": [\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_option_messi\",\n" +
                "            \"id\": \"21201\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_option_cristiano_ronaldo\",\n" +
                "            \"id\": \"21301\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_option_neymar\",\n" +
                "            \"id\": \"21401\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_option_beckham\",\n" +
                "            \"id\": \"21501\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          },\n" +
                "          {\n" +
                "            \"nodeName\": \"avatar_option_custom\",\n" +
                "            \"id\": \"21601\",\n" +
                "            \"order\": 1,\n" +
                "            \"extra\": \"\",\n" +
                "            \"visible\": true,\n" +
                "            \"enable\": true,\n" +
                "            \"children\": []\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        // build must run before the lookup on the next line, because getChildrenByParentNodeName
        // reads the tree held by the same shared builder instance.
        CommonTreeNodeBuilder.getInstance().build(avatarOption);
        // The result is delivered through onCacheSuccess rather than onSuccess. The cast to T is
        // unchecked, so T must match the type the builder returns, or the mismatch surfaces where
        // the caller uses the value.
        callback.onCacheSuccess((T) CommonTreeNodeBuilder.getInstance().getChildrenByParentNodeName("avatar_option"));
    }

    /**
     * 上传头像
     * @param version 版本号
     * @param avatarPath 头像本地路径
     * @param httpCallback 回调
     * @param <T>
     */
    public <T> void uploadAvatar(String version, String avatarPath, final HttpCallback<T> httpCallback) {
        // A blank path short-circuits to a successful response with an empty url, and no upload or
        // lookup happens.
        if (StringUtils.isBlank(avatarPath)) {
            UploadResponse uploadResponse = new UploadResponse();
            uploadResponse.url = "";
            httpCallback.onSuccess((T) uploadResponse);
        } else {
            // A non-blank name from getAvatarName marks the path as one of the built-in avatars.
            // Those are answered at once with a "local/" URL built from the name converted by
            // underline2Camel, without any network call.
            String resName = AvatarOptionNodeConstants.getAvatarName(avatarPath);
            if (!StringUtils.isBlank(resName)) {
                UploadResponse uploadResponse = new UploadResponse();
                String tmpAvatarPath = "local/" + StringUtils.underline2Camel(resName, true);
                uploadResponse.url = tmpAvatarPath;
                httpCallback.onSuccess((T) uploadResponse);
            } else {
                // Every other path is treated as a user file and uploaded under the form field
                // name "profile_photo".
                final SuperHttp superHttp = SuperHttp.getInstance();
                try {
                    superHttp.upload(URL_HOLDER_BASE, "profile_photo", avatarPath, null,
                            new UploadCallback<UploadResponse>() {
                                @Override
                                public void onSuccess(UploadResponse uploadResponse) {
                                    Log.d(TAG, "uploadAvatar onSuccess == formUpload uploadResponse=" + uploadResponse);
                                    // The final URL is built from the returned key and depends on
                                    // which storage SuperHttp used. For a key k1, the AWS branch
                                    // gives DOMAIN_AWS + "profile_photo/k1" and the other branch
                                    // gives DOMAIN_QN + "k1".
                                    if (superHttp.isUploadByAWS()) {
                                        uploadResponse.url = String.format("%s%s/%s", DOMAIN_AWS, "profile_photo", uploadResponse.key);
                                    } else {
                                        uploadResponse.url = String.format("%s%s", DOMAIN_QN, uploadResponse.key);
                                    }
                                    // The same response object, with its url now overwritten, is
                                    // what the caller receives.
                                    httpCallback.onSuccess((T) uploadResponse);
                                }

                                @Override
                                public void onFailed(ErrorInfo errorInfo) {
                                    Log.d(TAG, "uploadAvatar onFailed == formUpload");
                                    // Upload failures are forwarded unchanged, so the caller sees
                                    // SuperHttp's ErrorInfo directly.
                                    httpCallback.onFailed(errorInfo);
                                }

                                @Override
                                public void onFinish() {
                                    // Only logs; the caller's callback has no finish hook here.
                                    Log.d(TAG, "uploadAvatar onFinish == formUpload");
                                }

                                @Override
                                public void onUploadProgress(long expectSize, long increaseSize, float progress, long uploadSpeed) {
                                    Log.d(TAG, "uploadAvatar onUploadProgress == formUpload currentSize=" + expectSize
                                            + " totalSize=" + increaseSize + " progress=" + progress + " networkSpeed=" + uploadSpeed);
                                }
                            });
                } catch (
                        FileNotFoundException e) {
                    // A FileNotFoundException thrown synchronously by upload is turned into an
                    // ErrorInfo carrying the exception message. A missing file therefore reaches
                    // the caller through onFailed, the same way a network failure does.
                    e.printStackTrace();
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorMessage(e.getMessage());
                    httpCallback.onFailed(errorInfo);
                }
            }
        }
    }

    /**
     * 提交头像
     * @param version 版本号
     * @param token  token
     * @param headUrl 头像地址
     * @param callback 回调
     * @param <T> 泛型
     */
    public <T> void commitAvatar(String version, String token, String headUrl, HttpCallback<T> callback) {
        // Only headUrl is set on a fresh entity. The version, token and callback pass straight
        // through to setPersonalInfo, which produces the result.
        PersonalInfoEntity personalInfoEntity = new PersonalInfoEntity();
        personalInfoEntity.headUrl = headUrl;
        PersonalInfoServiceModel.getInstance()
                .setPersonalInfo(version, token, personalInfoEntity, callback);
    }

}
