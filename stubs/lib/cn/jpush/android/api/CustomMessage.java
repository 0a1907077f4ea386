// Stand-in for JPush (cn.jpush.android.api.CustomMessage), a plain stand-in of the push service:
// one custom (in-app) message as the app's push receiver gets it.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    /** The extras as a JSON object text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
