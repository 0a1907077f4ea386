/*
 * Builds the user API URLs once at class load through CollectionUtils.apiUrl. Only the update,
 * close and confirm-close URLs are kept in fields.
 */
package app.user.session;

import app.util.AppUtils.CollectionUtils;

public class UserApiPaths {
     public static final String updateUrl;
     public static final String closeUrl;
     public static final String confirmCloseUrl;

     static {
          CollectionUtils.apiUrl("api/user/v1/get");
          updateUrl = CollectionUtils.apiUrl("api/user/v1/update");
          CollectionUtils.apiUrl("api/user/v1/list");
          CollectionUtils.apiUrl("api/user/v1/upload_file");
          closeUrl = CollectionUtils.apiUrl("api/user/v1/close");
          confirmCloseUrl = CollectionUtils.apiUrl("api/user/v1/confirmToClose");
     }
}
