// Stand-in for io.realm.annotations.RealmClass (Realm is served only with Android native
// libraries): marks a model class, optionally with the name its schema uses.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RealmClass {
    String name() default "";

    boolean embedded() default false;
}
