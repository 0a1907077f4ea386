/*
 * FileCache success callback that marks a group as loaded in the owning store's shared set, then
 * notifies the optional SaveCallback.
 */
package app.vertex.cache;

import app.cache.disk.FileCache;

public class GroupDefaultRecordListener implements FileCache.SuccessCallback {

  public final String groupId;
  public final GroupDefaultRecordStore owner;
  public final GroupDefaultRecordStore.SaveCallback callback;

  public GroupDefaultRecordListener(GroupDefaultRecordStore owner,
                                    String groupId,
                                    GroupDefaultRecordStore.SaveCallback callback) {
    this.owner = owner;
    this.groupId = groupId;
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    // Marking comes before the callback, so code reacting to onSaved already finds the group in
    // loadedGroups.
    if (!this.owner.loadedGroups.contains(groupId)) {
      this.owner.loadedGroups.add(groupId);
    }
    if (callback != null) {
      callback.onSaved();
    }
  }
}
