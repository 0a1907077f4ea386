package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment, which the served arouter-api tests a route's instance against;
 * the app's fragments are androidx fragments, which a device build's jetifier makes this name stand for.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
