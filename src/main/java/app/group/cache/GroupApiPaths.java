/*
 * Holds the full request URLs of the group service endpoints. Each URL is built once, when the
 * class loads, by passing a path under "api/group/v1/" to AppUtils.CollectionUtils.buildApiUrl.
 */
package app.group.cache;

import app.util.AppUtils;

public class GroupApiPaths {
    /**
     * Static initialisers run in declaration order on first use of the class. The values are
     * therefore whatever buildApiUrl returns at that moment, and they are never recomputed later.
     */
    public static final String LIST_GROUP = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/listGroup");
    public static final String INCREMENT_DATA = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/incrementData");
    public static final String GET_PROJECT = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/getProject");
    public static final String ADD_PROJECT = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/addProject");
    public static final String UPDATE_PROJECT = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/updateProject");
    public static final String UPDATE_PROJECT_NAME = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/updateProjectName");
    public static final String UPDATE_PROJECT_MEMBERS = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/updateProjectMembers");

    static {
        AppUtils.CollectionUtils.buildApiUrl("api/group/v1/updateProjectAcls");
    }

    public static final String DELETE_PROJECT = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/deleteProject");
    public static final String QUIT_PROJECT = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/quitProject");
    public static final String CLEAN_QUIT_PROJECT_MEMBERS = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/cleanQuitProjectMembers");
    public static final String FORWARD_VERTEXES = AppUtils.CollectionUtils.buildApiUrl("api/group/v1/forwardVertexes");
}
