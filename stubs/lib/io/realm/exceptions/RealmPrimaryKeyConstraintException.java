// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm is served only with
// Android native libraries).
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
