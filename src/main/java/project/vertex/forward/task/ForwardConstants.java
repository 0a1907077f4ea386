/*
 * Holds the shared log tag and two empty callback marker interfaces.
 */
package project.vertex.forward.task;

public class ForwardConstants {
    public static final String TAG;

    public interface ReadCallback {
    }

    public interface SaveCallback {
    }

    static {
        TAG = "e";
    }
}
