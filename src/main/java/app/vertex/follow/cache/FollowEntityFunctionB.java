/*
 * Same entry-to-value mapping as FollowEntityFunctionA, kept as a separate stateless shared
 * INSTANCE.
 */
package app.vertex.follow.cache;

import com.annimon.stream.function.Function;

import java.util.Map;

public final class FollowEntityFunctionB implements Function {
    public static final FollowEntityFunctionB INSTANCE = new FollowEntityFunctionB();

    @Override
    public final Object apply(Object arg) {
        return ((Map.Entry) arg).getValue();
    }
}
