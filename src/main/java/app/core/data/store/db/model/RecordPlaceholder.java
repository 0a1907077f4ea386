/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package app.core.data.store.db.model;

public class RecordPlaceholder {
}
