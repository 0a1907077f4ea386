/*
 * Builds request bodies for user-account calls and sends them through CommonServiceModel. Each
 * method wraps its body object in a fresh map under the single key "body", picks a fixed URL from
 * UserUrls and issues a PUT, GET or POST with the flag set to true. The caller's HttpCallback is
 * handed straight through, so responses arrive there and not as a return value. One instance is
 * shared via getInstance.
 */
package com.selvotra.data.center.user.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.user.model.request.SendCloseCodeRequestBody;
import com.selvotra.data.center.user.model.request.UpdateUserRequestBody;
import com.selvotra.data.center.user.model.request.UploadFileRequestBody;
import com.selvotra.data.center.user.model.request.VerifyCloseCodeRequestBody;
import com.selvotra.data.center.user.utils.UserUrls;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserServiceModel {
    private static final String TAG = UserServiceModel.class.getSimpleName();
    private static volatile UserServiceModel SInstance;

    public static UserServiceModel getInstance() {
        if (SInstance == null) {
            synchronized (UserServiceModel.class) {
                if (SInstance == null) {
                    SInstance = new UserServiceModel();
                }
            }
        }

        return SInstance;
    }

    private UserServiceModel() {

    }

    /**
     * Partial update: uid is always set, while name and headUrl are copied only when not blank and
     * configs only when not empty, so passing null or "" for a field leaves it unset in the body
     * rather than sending an empty value.
     */
    public <T> void updateUser(String uid, String name, String headUrl, Map<String, String> configs, HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        UpdateUserRequestBody requestBody = new UpdateUserRequestBody();
        requestBody.uid = uid;
        if (!StringUtils.isBlank(name)) {
            requestBody.name = name;
        }
        if (!StringUtils.isBlank(headUrl)) {
            requestBody.headUrl = headUrl;
        }
        if (ObjectUtils.isNotEmpty(configs)) {
            requestBody.configs = configs;
        }
        requestParams.put("body", requestBody);
        String url = UserUrls.URL_UPDATE_USER_BASE;
        CommonServiceModel.getInstance().putRequest(url, requestParams, true, callback);
    }

    /**
     * The body is a bare Object with no fields; the same holds for getUserList.
     */
    public <T> void getUser(HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("body", new Object());
        String url = UserUrls.URL_GET_USER_BASE;
        CommonServiceModel.getInstance().getRequest(url, requestParams, true, callback);
    }

    public <T> void getUserList(HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("body", new Object());
        String url = UserUrls.URL_GET_USER_LIST_BASE;
        CommonServiceModel.getInstance().getRequest(url, requestParams, true, callback);
    }

    /**
     * The File itself goes into the body; how it is turned into multipart content is left to
     * CommonServiceModel.postRequest.
     */
    public <T> void uploadFile(File multipartFile, HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        UploadFileRequestBody requestBody = new UploadFileRequestBody();
        requestBody.multipartFile = multipartFile;
        requestParams.put("body", requestBody);
        String url = UserUrls.URL_USER_UPLOAD_FILE_BASE;
        CommonServiceModel.getInstance().postRequest(url, requestParams, true, callback);
    }

    public <T> void sendCloseCode(String uid, String msgId, String mode, HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        SendCloseCodeRequestBody requestBody = new SendCloseCodeRequestBody();
        requestBody.mode = mode;
        requestParams.put("body", requestBody);
        String url = UserUrls.URL_SEND_CLOSE_CODE_BASE;
        CommonServiceModel.getInstance().postRequest(url, requestParams, true, callback);
    }

    /**
     * mode must not be null, since equals is called on it. For "sms_veri" the key joins regionCode
     * and nameEncrypt with a dash, e.g. regionCode "R" and nameEncrypt "N" give "R-N"; for any
     * other mode the key is nameEncrypt alone and regionCode is ignored.
     */
    public <T> void verifyCloseCode(String uid, String msgId, String code, String regionCode, String nameEncrypt, String mode, HttpCallback<T> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        VerifyCloseCodeRequestBody requestBody = new VerifyCloseCodeRequestBody();
        requestBody.uid = uid;
        requestBody.msgId = msgId;
        requestBody.code = code;
        requestBody.mode = mode;

        if (mode.equals("sms_veri")){
            requestBody.key = String.format("%s-%s", regionCode, nameEncrypt);
        }
        else {
            requestBody.key = nameEncrypt;
        }

        requestParams.put("body", requestBody);
        String url = UserUrls.URL_VERIFY_CLOSE_CODE_BASE;
        CommonServiceModel.getInstance().postRequest(url, requestParams, true, callback);
    }
}
