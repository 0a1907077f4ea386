// Stand-in for io.realm.internal.Row (Realm is served only with Android native libraries): the
// stored object a managed proxy stands for.
package io.realm.internal;

public interface Row {
}
