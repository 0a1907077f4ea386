/*
 * Plain mutable holder for a retry attempt count and a period, both zero until set.
 */
package com.selvotra.sdk.web.model;

public class RetryPolicy {
    private int attempt;
    private int period;

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attemt) {
        this.attempt = attemt;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int backoff) {
        this.period = backoff;
    }
}
