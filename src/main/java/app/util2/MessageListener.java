/*
 * Callback that WeakHandler calls with each message it handles while its context is still
 * reachable.
 */
package app.util2;

import android.os.Message;

public interface MessageListener {

  void onMessage(Message msg);
}
