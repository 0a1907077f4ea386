package com.selvotra.utils.caller;

import app.caller.CallerResolver;

/**
 * Finds calling classes from the class context of a SecurityManager; the context may be empty on
 * some runtimes, in which case the getters return null.
 */
public class SecurityManagerCaller extends SecurityManager implements CallerResolver {

    private static final int OFFSET = 1;

    @Override
    public Class<?> getCaller(int depth) {
        final Class<?>[] context = getClassContext();
        if (context != null && (OFFSET + depth) < context.length) {
            return context[OFFSET + depth];
        }
        return null;
    }

    @Override
    public Class<?> getCaller() {
        return getCaller(1);
    }

    @Override
    public Class<?> getCallerCaller() {
        return getCaller(2);
    }
}
