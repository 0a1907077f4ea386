/*
 * Declares three lookups that each return a Class: one by depth and two without arguments.
 */
package app.caller;

public interface CallerResolver {
    Class<?> getCaller(int depth);

    Class<?> getCaller();

    Class<?> getCallerCaller();
}
