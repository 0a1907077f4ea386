/*
 * Callback receiving an item position and a value of type T.
 */
package wheel.listener;

public interface ValueChangeListener<T> {

    void onItemChanged(int position, T valueSource);

}
