/*
 * Stream function that returns its argument unchanged after casting it to Integer, so any
 * non-Integer input throws ClassCastException.
 */
package app.vertex.follow.display.listener;


import com.annimon.stream.function.Function;

public final class IdentityMapper implements Function {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public final Object apply(Object object) {
        Integer index = (Integer) object;
        return index;
    }
}
