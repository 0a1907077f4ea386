// Stand-in for io.realm.RealmList (Realm is served only with Android native libraries): a list
// field of a model class. Once its owner is stored, an unmanaged model object added to it is
// copied into the store first, as Realm does.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

public class RealmList<E> extends ArrayList<E> {

    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        for (E object : objects) {
            super.add(object);
        }
    }

    @Override
    public boolean add(E object) {
        return super.add(managed(object));
    }

    @Override
    public void add(int location, E object) {
        super.add(location, managed(object));
    }

    @Override
    public E set(int location, E object) {
        return super.set(location, managed(object));
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        for (E object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    /** Deletes every object of this list from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        for (E object : this) {
            RealmStore owner = RealmStore.storeOf(object);
            if (owner != null && !((RealmObject) object).realm$removed) {
                owner.remove(object);
            }
        }
        boolean changed = !isEmpty();
        super.clear();
        return changed;
    }

    private E managed(E object) {
        if (store != null && object instanceof RealmModel && RealmStore.storeOf(object) == null) {
            return store.copyIn(object, true, new IdentityHashMap<>());
        }
        return object;
    }

    void addSilently(E object) {
        super.add(object);
    }

    void addAllSilently(Collection<? extends E> objects) {
        super.addAll(objects);
    }

    void clearSilently() {
        super.clear();
    }

    void setSilently(int location, E object) {
        super.set(location, object);
    }

    void removeSilently(int location) {
        super.remove(location);
    }
}
