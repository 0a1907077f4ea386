/*
 * Chooses one CallerResolver when the class loads and shares it through caller. It keeps
 * SecurityManagerCaller if that constructs without throwing and both no-argument lookups return
 * non-null; otherwise it uses StackTraceCaller.
 */
package app.caller;

import com.selvotra.utils.caller.SecurityManagerCaller;
import com.selvotra.utils.caller.StackTraceCaller;

public class CallerFinder {
    public static final CallerResolver caller;


    static {
        CallerResolver out;

        try {
            out = new SecurityManagerCaller();
            if (out.getCaller() == null || out.getCallerCaller() == null) {
                out = new StackTraceCaller();
            }
        } catch (Throwable tt) {
            out = new StackTraceCaller();
        }

        caller = out;
    }
}
