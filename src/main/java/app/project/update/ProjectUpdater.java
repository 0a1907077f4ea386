/*
 * Lazily created singleton that builds project-change request bodies and sends each one through
 * DataManager.updateWithCache to a fixed GroupApiPaths endpoint. The methods cover visibility and
 * the syntax-check flag, member additions and removals, and the removal of members who have quit.
 * Each sets the body's id to the given project id and forwards the caller's callback.
 */
package app.project.update;

import com.selvotra.data.center.project.model.request.UpdateProjectMemberListRequestBody;
import com.selvotra.data.center.project.model.request.UpdateProjectRequestBody;

import app.data.center.DataManager;
import app.group.cache.GroupApiPaths;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

public class ProjectUpdater {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * reference to a partly constructed instance.
     */
    public static volatile ProjectUpdater instance;

    public static ProjectUpdater getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ProjectUpdater.class) {
                if (instance == null) {
                    instance = new ProjectUpdater();
                }
            }
        }

        return instance;
    }

    public <T> void updateProject(String projectId, String visibility, String isSyntaxCheckCompleted, ResponseCallback<T> responseCallback) {
        UpdateProjectRequestBody body = new UpdateProjectRequestBody();
        body.id = projectId;
        body.visibility = visibility;
        body.syntaxCheck = isSyntaxCheckCompleted;
        // The cast requires the passed callback to be a SimpleCallback at runtime; otherwise a
        // ClassCastException is thrown before any request is made.
        DataManager.getInstance().updateWithCache(GroupApiPaths.UPDATE_PROJECT, body, (SimpleCallback) responseCallback);
    }

    public <T> void updateProjectMembers(String projectId, List<String> addMemberList, List<String> removeMemberList, ResponseCallback<T> responseCallback) {
        UpdateProjectMemberListRequestBody body = new UpdateProjectMemberListRequestBody();
        body.id = projectId;
        body.addMemberIds = addMemberList;
        body.removeMemberIds = removeMemberList;
        DataManager.getInstance().updateWithCache(GroupApiPaths.UPDATE_PROJECT_MEMBERS, body, (SimpleCallback) responseCallback);
    }

    /**
     * Removes the given members that have quit from the project, together with their content.
     */
    public <T> void cleanQuitProjectMembers(String projectId, List<String> memberIds, ResponseCallback<T> responseCallback) {
        com.selvotra.data.center.project.model.request.CleanQuitProjectMemberListRequestBody body =
                new com.selvotra.data.center.project.model.request.CleanQuitProjectMemberListRequestBody();
        body.id = projectId;
        body.memberIds = memberIds;
        DataManager.getInstance().updateWithCache(GroupApiPaths.CLEAN_QUIT_PROJECT_MEMBERS, body, (SimpleCallback) responseCallback);
    }
}
