// Stand-in for io.realm.RealmResults (Realm is served only with Android native libraries): the
// objects a query found, in order. They are the stored objects themselves.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final List<E> objects;

    RealmResults(BaseRealm realm, List<E> objects) {
        this.realm = realm;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes every object of these results from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        boolean changed = false;
        for (E object : objects) {
            if (RealmObject.isValid((RealmModel) object)) {
                realm.store.remove(object);
                changed = true;
            }
        }
        objects.clear();
        return changed;
    }
}
