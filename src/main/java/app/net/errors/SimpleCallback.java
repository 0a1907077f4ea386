/*
 * Adds nothing to BaseCallback; the write fetchers and steps report through it.
 */
package app.net.errors;

public abstract class SimpleCallback<T> extends BaseCallback<T> {

}
