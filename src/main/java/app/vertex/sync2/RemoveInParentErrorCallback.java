package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * Failure counterpart of RemoveInParentSuccessCallback: logs elapsed time with the stack trace,
 * then reports false with a null entity and list.
 */
public class RemoveInParentErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync.NoteChildSaveCallback callback;
    public final io.realm.Realm realm;
    public final long startTime;
    public final RealmVertexSync repository;

    public RemoveInParentErrorCallback(RealmVertexSync repository, long startTime, io.realm.Realm realm, RealmVertexSync.NoteChildSaveCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable ex) {
        StringHelper.printElapsedStacked(System.nanoTime(), startTime, 1000000000L, ex);
        RealmVertexSync.notifyNoteChildrenUpdated(repository, realm, callback, false, null, null);
    }
}
