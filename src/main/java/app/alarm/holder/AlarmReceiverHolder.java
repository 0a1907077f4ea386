/*
 * Holds one AlarmBroadcastReceiver, created at class load, in a static field.
 */
package app.alarm.holder;

import com.selvotra.data.center.alarm.utils.AlarmBroadcastReceiver;

public class AlarmReceiverHolder {
    public static AlarmBroadcastReceiver instance = new AlarmBroadcastReceiver();
}
