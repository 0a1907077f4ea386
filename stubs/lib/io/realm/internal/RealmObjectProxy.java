// Stand-in for io.realm.internal.RealmObjectProxy (Realm is served only with Android native
// libraries): the proxy subclasses of model classes that Realm's build generates. The in-memory
// store keeps the model objects themselves; a proxy is made only through the module's mediator.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    /** A detached copy made at a given depth, so each object is copied once. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
