/*
 * Lazily created singleton whose TAG is used in session logging and whose Listener type is what
 * TokenCallback casts to a TokenLoadHolder.
 */
package app.user.session;

public class AccountManager {

     public static final String TAG = "e";
     public static volatile AccountManager instance;

     public interface Listener {
     }

     public static AccountManager getInstance() {
          if (instance == null) {
               synchronized (AccountManager.class) {
                    if (instance == null) {
                         instance = new AccountManager();
                    }
               }
          }
          return instance;
     }

}
