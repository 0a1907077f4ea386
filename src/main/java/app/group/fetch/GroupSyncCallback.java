/*
 * Empty IdSyncHelper.SyncListener passed to the save callbacks when RemoteFetchCallback stores
 * fetched ids in Realm.
 */
package app.group.fetch;

import app.vertex.sync2.IdSyncHelper;

public class GroupSyncCallback implements IdSyncHelper.SyncListener {

    public GroupSyncCallback(GroupDataFetcher fetcher) {
    }
}
