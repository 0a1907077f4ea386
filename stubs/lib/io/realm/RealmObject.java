// Stand-in for io.realm.RealmObject (Realm is served only with Android native libraries). A
// managed object is the very instance the in-memory store keeps; an unmanaged one is a plain
// object until it is copied in.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realm$store;
    transient boolean realm$removed;

    /** Deletes this object from the Realm that manages it; it is invalid afterwards. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** True for an unmanaged object and for a managed object not yet deleted. */
    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (((RealmObject) object).realm$removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.remove(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject) {
            return !((RealmObject) object).realm$removed;
        }
        return object != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null;
    }
}
