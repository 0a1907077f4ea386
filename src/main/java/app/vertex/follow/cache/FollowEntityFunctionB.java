package app.vertex.follow.cache;

import com.annimon.stream.function.Function;

import java.util.Map;

public final class FollowEntityFunctionB implements Function {
    public static final FollowEntityFunctionB INSTANCE = new FollowEntityFunctionB();

    @Override
    public final Object apply(Object arg) {
        String tag = PelbeTixCache.TAG;
        return ((Map.Entry) arg).getValue();
    }
}
