package com.selvotra.utils.caller;

import app.caller.CallerResolver;

/**
 * Finds calling classes from the current stack trace.
 */
public class StackTraceCaller implements CallerResolver {

    private static final int OFFSET = 2;

    @Override
    public Class<?> getCaller(int depth) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if ((OFFSET + depth) >= stackTrace.length) {
            return null;
        }
        try {
            return Class.forName(stackTrace[OFFSET + depth].getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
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
