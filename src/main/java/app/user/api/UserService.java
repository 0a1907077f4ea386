/*
 * Builds request bodies for two user-account calls and sends them through CommonServiceModel, each
 * wrapped in a map under the "body" key. One call asks for a close code in a given mode; the other
 * updates a user's fields with a put. A lazily created singleton serves both calls.
 */
package app.user.api;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.user.model.request.SendCloseCodeRequestBody;
import com.selvotra.data.center.user.model.request.UpdateUserRequestBody;

import app.util.AppUtils.CollectionUtils;
import app.user.session.UserApiPaths;
import app.util2.StringUtils;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class UserService {

     public static volatile UserService instance;

     public static UserService getInstance() {
          if (instance == null) {
               synchronized (UserService.class) {
                    if (instance == null) {
                         instance = new UserService();
                    }
               }
          }
          return instance;
     }

     /**
      * mode is copied into the body as given, and the request is posted to closeUrl with the same
      * true flag that updateUser passes to put.
      */
     public void sendCloseCode(String mode, ResponseCallback callback) {
          HashMap<String, Object> params = new HashMap<>();
          SendCloseCodeRequestBody requestBody = new SendCloseCodeRequestBody();
          requestBody.mode = mode;
          params.put("body", requestBody);
          CommonServiceModel.getInstance().post(UserApiPaths.closeUrl, params, true, callback);
     }

     /**
      * Only a non-blank name and non-empty configs are set, so fields left out keep the body's
      * defaults; uid is set even when it is null or blank.
      */
     public <T> void updateUser(String uid, String nameStr, String authStatus, Map<String, String> configs, ResponseCallback<T> callback) {
          HashMap<String, Object> params = new HashMap<>();
          UpdateUserRequestBody requestBody = new UpdateUserRequestBody();
          requestBody.uid = uid;
          if(!StringUtils.isBlank(nameStr)){
               requestBody.name = nameStr;
          }
          if(!StringUtils.isBlank(null)){
               requestBody.headUrl = null;
          }
          if(CollectionUtils.hasEntries(configs)){
               requestBody.configs = configs;
          }
          params.put("body", requestBody);
          CommonServiceModel.getInstance().put(UserApiPaths.updateUrl, params, true, callback);
     }
}
