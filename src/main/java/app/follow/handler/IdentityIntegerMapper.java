/*
 * Stream mapping function that returns its argument unchanged as an Integer; any other type fails
 * with a ClassCastException.
 */
package app.follow.handler;


import com.annimon.stream.function.Function;

public final class IdentityIntegerMapper implements Function {
    public static final IdentityIntegerMapper INSTANCE = new IdentityIntegerMapper();

    @Override
    public final Object apply(Object obj) {
        return (Integer) obj;
    }
}
