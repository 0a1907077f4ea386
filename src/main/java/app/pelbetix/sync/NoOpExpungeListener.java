/*
 * Save callback given to the Realm save step; it takes no action, and the repository argument is
 * ignored.
 */
package app.pelbetix.sync;

import app.vertex.sync2.FollowRepository;

/**
 * 保存到数据库之后的回调，不做任何处理
 */
public class NoOpExpungeListener implements FollowRepository.SaveCallback {

    public NoOpExpungeListener(RemotePelbeTixRepository repository) {
        // No-Op
    }
}
