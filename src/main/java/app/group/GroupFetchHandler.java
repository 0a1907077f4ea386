/*
 * Handles the network reply for a single-group fetch. Transport failures and non-200 codes become
 * an ErrorInfo on the caller's callback. A 200 reply is compared with the cached group version and
 * merged into member data. The group is then either deleted locally, if the current user has left
 * it, or stored locally with its ownership rewritten. In both branches the caller gets the
 * response only after the async delete or insert reports back through DeleteCallback or
 * InsertCallback.
 */
package app.group;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.vertex.sync2.EntityConverter;
import app.group.cache.PureGroupCache;
import app.group.member.MemberCacheManager;
import app.net.errors.BaseCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupFetchHandler extends ResponseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> {
    public final GroupRepository repository;
    public final String routeKey;
    public final BaseCallback callback;

    public GroupFetchHandler(GroupRepository groupRepository, String routeKey, BaseCallback callback) {
        this.repository = groupRepository;
        this.routeKey = routeKey;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        // Needs a non-null callback here and in onError, unlike handleFetchFromRemoteResponse,
        // which checks for null.
        callback.onFinish();
    }

    @Override
    public void onError(com.lzy.okgo.model.Response errorResponse) {
        if (null != errorResponse.getException()) {
            errorResponse.getException().printStackTrace();
        }
        // Transport failures carry the HTTP status code and message from the okgo Response into
        // ErrorInfo.
        ErrorInfo error = new ErrorInfo();
        error.setErrorCode(errorResponse.code());
        error.setErrorMessage(errorResponse.message());
        callback.onError(error);
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<PureGroupEntity>> data) {
        handleFetchFromRemoteResponse(data, this.callback);
    }

    private void handleFetchFromRemoteResponse(CommonResponse<CommonResponseBody<PureGroupEntity>> response, BaseCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> callback) {
        // Non-200 replies end here and are passed on through onError.
        if (response.code != 200) {
            if (null != callback) {
                ErrorInfo error = new ErrorInfo();
                error.setErrorCode(response.code);
                callback.onError(error);
            }
            return;
        }
        long version = response.data.entity.version;
        Long versionFromCache = CacheManager.getInstance().loadGroupVersion();
        // an older version than the cached one is passed on without being stored
        if (version < versionFromCache) {
            if (null != callback) {
                callback.onSuccess2(response);
            }
            return;
        }

        // Only a strictly newer version is saved. An equal version skips the save but still
        // updates members and the local group; for example, cached 5 with reply 5 goes straight to
        // the member update.
        if (version > versionFromCache) {
            CacheManager.getInstance().saveGroupVersion(version, new VersionSavedListener(this.repository, version));
        }
        // Member data is updated from the reply even when the group is then deleted.
        MemberCacheManager.updateGroupMembers(response.data.entity, true);
        // Bundles the response and callback so the async delete or insert callback can finish the
        // request.
        ResponseHolder responseHolder = new ResponseHolder(this.repository, response, callback);
        // If the current uid has left the group, the local copy is deleted instead of stored.
        if (MemberCacheManager.isExitedMember(response.data.entity.id, CacheManager.getInstance().getUid())) {
            List<String> needDeleteIds = new ArrayList<>(Arrays.asList(response.data.entity.id));
            app.vertex.sync2.GroupRepository.getInstance().deleteGroupsAsync(needDeleteIds, CacheManager.getInstance().getUid(), false, -1L, new DeleteCallback(this.repository, responseHolder));
        } else {
            List<RealmGroupEntity> entities = new ArrayList<>(1);
            // The server's owner becomes the creator, and the owner is set to the current uid.
            // This rewrites the response entity itself, so the callback later receives the
            // rewritten values.
            response.data.entity.creator = response.data.entity.owner;
            response.data.entity.owner = CacheManager.getInstance().getUid();
            entities.add(EntityConverter.toRealmGroup(response.data.entity));

            // The in-memory group cache gets the rewritten entity before the database insert
            // starts.
            PureGroupCache.getInstance().updatePureGroup(response.data.entity);
            app.vertex.sync2.GroupRepository.getInstance().insertGroups(entities, new InsertCallback(this.repository, responseHolder));
        }
    }
}
