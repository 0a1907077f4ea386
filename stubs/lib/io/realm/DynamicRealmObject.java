// Stand-in for io.realm.DynamicRealmObject (Realm is served only with Android native libraries):
// a stored object read and written by field name.
package io.realm;

public class DynamicRealmObject extends RealmObject {

    private final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public String getString(String fieldName) {
        return (String) RealmStore.get(RealmStore.field(object.getClass(), fieldName), object);
    }

    public void setString(String fieldName, String value) {
        RealmStore.set(RealmStore.field(object.getClass(), fieldName), object, value);
    }
}
