// Stand-in for io.realm.annotations.PrimaryKey (Realm is served only with Android native libraries):
// marks the primary key of a model class: copyToRealmOrUpdate and insertOrUpdate replace the object of the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
