package app.notification.store;

import java.util.HashMap;
import java.util.Map;

/**
 * Event type posted under target 160000 for each GROUP sub-event: notification base 159744 plus
 * 0x62 UPDATE, 0x72 REMOVE, 0x82 ADD, 0x92 QUIT and 0xA2 DISSOLVE. The project detail screen checks
 * them in GroupHandler's order (UPDATE, ADD, REMOVE, QUIT, DISSOLVE) and closes on 0x72 when the
 * user is no longer a member, which is the removal.
 */
public class NotificationCodeTable {

    public static final Map<String, Integer> codes = new HashMap<>();

    static {
        codes.put("UPDATE", 159842);
        codes.put("ADD", 159874);
        codes.put("REMOVE", 159858);
        codes.put("QUIT", 159890);
        codes.put("DISSOLVE", 159906);
    }
}
