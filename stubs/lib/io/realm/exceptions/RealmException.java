// Stand-in for io.realm.exceptions.RealmException (Realm is served only with Android native
// libraries).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
