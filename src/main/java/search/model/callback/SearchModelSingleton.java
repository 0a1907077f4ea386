/*
 * Declares one volatile static field, instance, of its own type.
 */
package search.model.callback;

public class SearchModelSingleton {

    public static volatile SearchModelSingleton instance;
}
