// Stand-in for io.realm.RealmModel (Realm is served only with Android native libraries): the
// marker of classes whose objects a Realm stores.
package io.realm;

public interface RealmModel {
}
