package app.core.feature.main.group.request;

/**
 * Requester of the group (project) lists of the main screen; MainModel checks it is present
 * before each group request.
 */
public class GroupRequester {
    public static volatile GroupRequester instance;

    public static GroupRequester getInstance() {
        if (instance == null) {
            synchronized (GroupRequester.class) {
                if (instance == null) {
                    instance = new GroupRequester();
                }
            }
        }
        return instance;
    }
}
