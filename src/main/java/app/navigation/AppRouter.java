/*
 * Central screen navigation through ARouter, reached as a lazily created singleton. Each method
 * builds a route path, attaches its arguments as "data_*" extras and calls navigation(). Vertex
 * pages take data_org from the vertex through VertexHelper.resolveGroupKey, while the other pages
 * take the org from the caller. openLoginOnce records the login route in the shared UrlSet so that
 * repeated calls open the login screen only once.
 */
package app.navigation;

import android.content.Context;

import com.selvotra.data.center.R;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.notification.model.entity.NotificationAddressRequestEntity;
import com.selvotra.data.center.code.model.entity.CodeVerifyEntity;
import com.selvotra.data.center.notification.detail.model.entity.NotificationDetailEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.AwesomeUtils;

import app.common.support.UrlSet;
import app.vertex.cache.VertexHelper;

public class AppRouter {
    /**
     * volatile makes the double-checked locking in getInstance correct, because another thread can
     * never see a reference to a half-built instance.
     */
    public static volatile AppRouter instance;

    public static AppRouter getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock lets only one of two racing threads create it.
        if (instance == null) {
            synchronized (AppRouter.class) {
                if (instance == null) {
                    instance = new AppRouter();
                }
            }
        }
        return instance;
    }

    /**
     * The flag is put as a boxed Serializable under data_will_load_blacklist and not as a
     * primitive boolean extra.
     */
    public void openAddressBook(boolean willLoadBlacklist) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/mine/address/book")
                .withSerializable("data_will_load_blacklist", willLoadBlacklist)
                .navigation();
    }

    /**
     * Uses the same data_notification_push_id and data_need_read_notification keys as
     * openAddressBookDetailWithOptions and openNotificationDetail.
     */
    public void openAddressBookEditAck(NotificationAddressRequestEntity notificationAddressRequestEntity,
                                       String notificationPushId, boolean isNeedReadNotification) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/mine/address/book/add/ack")
                .withSerializable("data_notification_address_request_entity", notificationAddressRequestEntity)
                .withSerializable("data_notification_push_id", notificationPushId)
                .withSerializable("data_need_read_notification", isNeedReadNotification)
                .navigation();
    }

    /**
     * This overload passes org and category as plain String extras from the caller, while the
     * entity overload derives data_org from the vertex.
     */
    public void openVertexDetail(String org, String category) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/vertex/detail")
                .withString("data_org", org)
                .withString("data_vertex_detail_category", category)
                .navigation();
    }

    /**
     * The detail page of a vertex, with its own group as data_org.
     */
    public void openVertexDetail(VertexWrapperEntity vertexWrapperEntity) {
        openVertexPage("/vertex/detail", vertexWrapperEntity);
    }

    /**
     * A page of one vertex: the vertex, with its own group as data_org.
     */
    private void openVertexPage(String path, VertexWrapperEntity vertexWrapperEntity) {
        // Shared by openVertexDetail(entity), openVertexSubitemDisplay,
        // openVertexShareAuthorization and openProjectVertexForward. These four differ only in the
        // path.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(path)
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withString("data_org", VertexHelper.resolveGroupKey(vertexWrapperEntity))
                .navigation();
    }

    /**
     * Opens the finder route with no extras.
     */
    public void openAddressBookFinder() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/address/book/find").navigation();
    }

    public void openAddressBookDetail(AddressBookEntity addressBookEntity) {
        // Fills in the defaults for the detail screen: no push id, no notification type, and both
        // flags false.
        openAddressBookDetailWithOptions(addressBookEntity, null, false, null, false);
    }

    /**
     * All five values go in as Serializable extras, and any null push id or type is passed through
     * as it is.
     */
    public void openAddressBookDetailWithOptions(AddressBookEntity addressBookEntity,
                                                 String notificationPushId,
                                                 boolean isNeedReadNotification,
                                                 String notificationType,
                                                 boolean isSkipCheckDelete) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/mine/address/book/detail")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .withSerializable("data_notification_push_id", notificationPushId)
                .withSerializable("data_need_read_notification", isNeedReadNotification)
                .withSerializable("data_notification_type", notificationType)
                .withSerializable("data_skip_check_delete", isSkipCheckDelete)
                .navigation();
    }

    public void openLorsaLinOperation(VertexWrapperEntity vertexWrapperEntity, boolean isAboutNote) {
        // Sends the same vertex and derived data_org as openVertexPage, plus the note flag. Here
        // data_org is added with withSerializable and not withString.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/edge/batch/operation")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_is_about_note", isAboutNote)
                .withSerializable("data_org", VertexHelper.resolveGroupKey(vertexWrapperEntity))
                .navigation();
    }

    /**
     * vertexIdList holds the ids of the edges to move away from vertexId.
     */
    public void openDalvaDex(String vertexId, java.util.ArrayList<String> vertexIdList, String org, boolean isAboutNote) {
        // Unlike the vertex-entity routes, data_org here is whatever the caller passes, with
        // nothing derived from vertexId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/edge/move")
                .withSerializable("data_vertex_id", vertexId)
                .withSerializable("data_vertex_id_list", vertexIdList)
                .withSerializable("data_org", org)
                .withSerializable("data_is_about_note", isAboutNote)
                .navigation();
    }

    public void openEdgeFilter(VertexWrapperEntity vertexWrapperEntity) {
        // Sends the vertex and its derived group key, the same pair that openVertexPage sends, on
        // the edge filter route.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/edge/filter/display")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_org", VertexHelper.resolveGroupKey(vertexWrapperEntity))
                .navigation();
    }

    public void openEdgeUserDisplay(AddressBookEntity addressBookEntity,
                                    String displayOrg,
                                    boolean isGroupCmd,
                                    boolean isForeignerCreateOnly) {
        // The caller's displayOrg goes under the shared data_org key, next to the two command
        // flags.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/edge/user/display")
                .withSerializable("data_address_book_entity", addressBookEntity)
                .withSerializable("data_is_group_cmd", isGroupCmd)
                .withSerializable("data_is_foreigner_create_only", isForeignerCreateOnly)
                .withSerializable("data_org", displayOrg)
                .navigation();
    }

    public void openEvtaTiaDisplay(String queryOrg, String category) {
        // queryOrg becomes data_org, and category goes under its own display-category key.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/edge/valid/display")
                .withSerializable("data_edge_valid_display_category", category)
                .withSerializable("data_org", queryOrg)
                .navigation();
    }

    public void openEvtaTiaSearch(String searchOrg, boolean isDeleteHistory) {
        // searchOrg becomes data_org, and the history flag goes under data_is_delete_history.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/edge/valid/search")
                .withSerializable("data_is_delete_history", isDeleteHistory)
                .withSerializable("data_org", searchOrg)
                .navigation();
    }

    /**
     * Opens username creation for an account the server does not know yet; the screen reads the
     * verified code under data_code_verify_entity.
     */
    public void navigateToUsername(CodeVerifyEntity codeVerifyEntity) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/mine/personal/info/username")
                .withSerializable("data_code_verify_entity", codeVerifyEntity)
                .navigation();
    }

    public void openLoginOnce() {
        // An explicit Context is passed to navigation(context) so that the transition animation
        // below can be applied.
        Context context = AwesomeUtils.getContext();
        // The screen enters with the bottom-in animation, and 0 as the exit animation in
        // withTransition means no exit animation.
        int openBottomIn = R.anim.activity_open_bottom_in;
        // Skip navigation while the login route is already recorded
        if (!UrlSet.getInstance().urls.contains("/mine/login")) {
            // The route is recorded before navigating, so any later call skips navigation until
            // "/mine/login" is removed from UrlSet's urls.
            UrlSet.getInstance().urls.add("/mine/login");
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/mine/login")
                    .withTransition(openBottomIn, 0)
                    .navigation(context);
        }
    }

    public void openNotificationDetail(NotificationDetailEntity notificationDetailEntity, String notificationPushId, boolean isNeedReadNotification) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/mine/notification/detail")
                .withSerializable("data_notification_detail_entity", notificationDetailEntity)
                .withSerializable("data_notification_push_id", notificationPushId)
                .withSerializable("data_need_read_notification", isNeedReadNotification)
                .navigation();
    }

    public void openProjectDetail(boolean isNewLogin, String projectOrg) {
        // Sends the login flag under data_new_login, the same key the welcome route tasks use,
        // with the caller's projectOrg as data_org.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/detail")
                .withSerializable("data_new_login", isNewLogin)
                .withSerializable("data_org", projectOrg)
                .navigation();
    }

    public void openProjectMemberManagement(String managementOrg, boolean willAddMember, boolean willRemoveMember) {
        // Both member flags and the caller's org travel as Serializable extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/member/management")
                .withSerializable("data_will_add_member", willAddMember)
                .withSerializable("data_will_remove_member", willRemoveMember)
                .withSerializable("data_org", managementOrg)
                .navigation();
    }

    public void openVertexBatchOperation(String batchOrg) {
        // Only the org is passed, and there is no vertex.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/vertex/batch/operation")
                .withSerializable("data_org", batchOrg)
                .navigation();
    }

    public void openVertexEdit(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity parentVertexWrapperEntity, boolean willAppend, boolean willInsert, boolean isSubItem, boolean isAboutNote) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_parent_vertex_wrapper_entity", parentVertexWrapperEntity != null ? VertexHelper.lookupWrapper(parentVertexWrapperEntity) : null)
                .withSerializable("data_will_append", willAppend)
                .withSerializable("data_will_insert", willInsert)
                .withSerializable("data_is_sub_item", isSubItem)
                .withSerializable("data_is_about_note", isAboutNote)
                .withSerializable("data_org", VertexHelper.resolveGroupKey(vertexWrapperEntity))
                .navigation();
    }

    public void openVertexReport(VertexWrapperEntity vertexWrapperEntity) {
        // Unlike the other vertex routes, this one sends no data_org.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/vertex/report")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .navigation();
    }

    public void openVertexSubitemDisplay(VertexWrapperEntity vertexWrapperEntity) {
        openVertexPage("/vertex/subitem/display", vertexWrapperEntity);
    }

    public void openVertexShareAuthorization(VertexWrapperEntity vertexWrapperEntity) {
        openVertexPage("/vertex/share/authorization", vertexWrapperEntity);
    }

    /**
     * The settings of the default web search: the special or the normal ones.
     */
    public void openVertexSearchSettings(boolean isSpecial) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(isSpecial ? "/vertex/search/settings/special" : "/vertex/search/settings/normal")
                .navigation();
    }

    /**
     * The forward page of a project's vertex: the vertex and its project.
     */
    public void openProjectVertexForward(VertexWrapperEntity vertexWrapperEntity) {
        openVertexPage("/project/vertex/forward", vertexWrapperEntity);
    }

    public void openVertexSearch(VertexWrapperEntity vertexWrapperEntity, String vertexLink, String vertexUrlType) {
        // vertexUrlType is sent under data_vertex_search_type, and data_org is derived from the
        // vertex.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_vertex_link", vertexLink)
                .withSerializable("data_vertex_search_type", vertexUrlType)
                .withSerializable("data_org", VertexHelper.resolveGroupKey(vertexWrapperEntity))
                .navigation();
    }
}
