/*
 * Stateless stream function shared through INSTANCE that maps a Map.Entry to its value; any other
 * input fails the cast.
 */
package app.vertex.follow.cache;

import com.annimon.stream.function.Function;

import java.util.Map;

public final class FollowEntityFunctionA implements Function {
    public static final FollowEntityFunctionA INSTANCE = new FollowEntityFunctionA();

    @Override
    public final Object apply(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
