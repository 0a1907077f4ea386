package com.selvotra.ido.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.util.AppUtils;

/** Job: the application sets its 12-hour alarm, and the alarm fires its receiver, which posts its event. */
public class AlarmJobTest extends BackgroundJobBase {

    @Test
    public void alarmFiresReceiver() throws Exception {
        // MyApplication sets the alarm and registers its receiver when the app starts
        RuntimeEnvironment.getApplication();
        listen();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarms);
        ShadowAlarmManager.ScheduledAlarm alarm = shadow.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(12 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() - 1000);

        long before = System.currentTimeMillis();
        shadow.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(posted.find(4352, 8192));
        assertTrue(AppUtils.lastAlarmTime >= before);
    }
}
