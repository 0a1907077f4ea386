/*
 * Reports a subscription's success, or the Throwable behind its failure.
 */
package com.selvotra.sdk.event.callback;

public interface EventSubscriptionCallback {
  void onSuccess();

  void onFailure(Throwable message);
}
