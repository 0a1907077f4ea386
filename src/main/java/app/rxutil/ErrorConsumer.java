/*
 * Shared RxJava error callback that casts the received object to Throwable and prints its stack
 * trace.
 */
package app.rxutil;

public class ErrorConsumer implements io.reactivex.functions.Consumer {
    @Override
    public void accept(Object object) throws Exception {
        ((Throwable) object).printStackTrace();
    }
}
