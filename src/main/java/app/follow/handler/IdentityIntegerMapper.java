package app.follow.handler;

import com.selvotra.mind.module.main.follow.view.MainFollowFragment;

import com.annimon.stream.function.Function;

public final class IdentityIntegerMapper implements Function {
    public static final IdentityIntegerMapper INSTANCE = new IdentityIntegerMapper();

    @Override
    public final Object apply(Object obj) {
        String str = MainFollowFragment.logTag;
        // Returns its input unchanged as an Integer. A non-Integer input throws
        // ClassCastException.
        return (Integer) obj;
    }
}
