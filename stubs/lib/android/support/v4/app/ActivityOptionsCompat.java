package android.support.v4.app;

import android.os.Bundle;

/** Stand-in for the support library's ActivityOptionsCompat, which the served arouter-api names. */
public class ActivityOptionsCompat {

    private final Bundle options;

    public ActivityOptionsCompat(Bundle options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options;
    }
}
