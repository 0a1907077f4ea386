// Stand-in for io.realm.internal.RealmObjectProxy (Realm is served only with Android native
// libraries). Realm's build generates proxy subclasses of model classes; the in-memory store keeps
// the model objects themselves, so no object is ever a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
