/*
 * Defines the Listener type that NotificationSettingsCallback casts to a ConfigCallbackAdapter.
 */
package app.user.session;

public class SessionState {

     public static final String TAG = "c";
     public static volatile SessionState instance;

     public interface Listener {
     }

}
