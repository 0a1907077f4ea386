/*
 * A Handler that keeps its context and listener only through weak references and passes each
 * message to the listener while the context is still reachable.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

  public final WeakReference<Context> contextRef;


  @Nullable
  public WeakReference<MessageListener> listenerRef;

  public WeakHandler(Context context) {
    this.contextRef = new WeakReference<>(context);

    // Starts empty, so messages are dropped until listenerRef is replaced.
    listenerRef = new WeakReference<>(null);
  }

  @Override
  public void handleMessage(Message msg) {
    // drop pending messages once the context is gone
    if (contextRef.get() == null) {
      this.removeCallbacksAndMessages(null);
      return;
    }

    if (listenerRef != null
        && listenerRef.get() != null) {
      listenerRef.get().onMessage(msg);
    }
  }


}
