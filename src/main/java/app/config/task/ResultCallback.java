/*
 * Marker interface with no methods, typed by the result it stands for.
 */
package app.config.task;

public interface ResultCallback<T> {
}
