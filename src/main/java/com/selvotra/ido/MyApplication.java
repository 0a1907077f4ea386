/*
 * Runs one-time process setup in onCreate: it loads fonts, wires DataManager and CommandPoller,
 * configures Realm, fills the AppContextHolder singleton, loads the token when no privacy prompt
 * is pending, and schedules a repeating broadcast alarm. onTerminate cancels that alarm,
 * unregisters its receiver, marks the MQTT client disconnected and idles the poller. Both methods
 * build the alarm from the same action string and request code 10101, and these must stay equal
 * for the cancel to match.
 */
package com.selvotra.ido;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.data.center.alarm.utils.AlarmBroadcastReceiver;
import com.selvotra.data.center.database.realm.module.MyRealmModule;
import com.selvotra.sdk.event.type.ConnectionState;
import com.selvotra.user.module.UserApplication;
import com.selvotra.utils.AwesomeUtils;

import app.common.support.AppConfig;
import app.common.support.UrlSet;
import app.data.center.DataManager;
import app.alarm.holder.AlarmReceiverHolder;
import app.command.cache.CommandPoller;
import app.core.data.store.db.realm.migration.IdCategoryRewriter;
import app.notification.event.NotificationEventClient;
import app.startup.AppInitializer;
import app.mqtt.connect.MqttEventClient;
import app.util2.AppContextHolder;
import app.util2.DeviceUtils;
import app.core.util.ScreenUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class MyApplication extends UserApplication {
    
    public static final String TAG3 = MyApplication.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        // 全局初始化字体，使UI全部使用pf字体
        FontUtils.setSystemFont(this, "default_bold","fonts/PingFang-Black.ttf");
        FontUtils.setSystemFont(this, "serif","fonts/NotoSansCJKsc-Medium.otf");
        FontUtils.setSystemFont(this, "sans_serif","fonts/DIN Alternate Bold.ttf");
        FontUtils.setSystemFont(this, "monospace","fonts/Alibaba-PuHuiTi-Bold.otf");
        FontUtils.getInstance().loadIconTypeface(this);
        DataManager dataManager = DataManager.getInstance();
        dataManager.application = this;
        CommandPoller.getInstance().register();
        dataManager.initDeviceId();
        // Realm.init must run before any Realm configuration or instance is used, which is why it
        // comes before setDefaultConfiguration.
        Realm.init(this);
        // Realm runs IdCategoryRewriter on any database whose stored version is below 18, so a
        // schema change needs both a higher version and matching migration steps.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .modules(new MyRealmModule())
                .schemaVersion(18)
                .migration(new IdCategoryRewriter()).build());
        // 懒加载单例
        if (AppContextHolder.sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a holder.
            synchronized (AppContextHolder.class) {
                if (AppContextHolder.sInstance == null) {
                    AppContextHolder.sInstance = new AppContextHolder();
                }
            }
        }
        AppContextHolder appContextHolder = AppContextHolder.sInstance;
        appContextHolder.context = getApplicationContext();
        Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024));
        ActivityManager activityManager = (ActivityManager) appContextHolder.context
                .getSystemService(ACTIVITY_SERVICE);
        Long.toString(activityManager.getMemoryClass());
        Long.toString(activityManager.getLargeMemoryClass());
        ActivityManager.MemoryInfo algoMemoryInfoAfterUse = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(algoMemoryInfoAfterUse);
        long available = algoMemoryInfoAfterUse.totalMem / (1024 * 1024);
        long usage = algoMemoryInfoAfterUse.availMem / (1024 * 1024);
        long remain = algoMemoryInfoAfterUse.threshold / (1024 * 1024);
        // The token is loaded only when no privacy policy prompt is needed; otherwise it stays
        // unloaded here.
        if (!AppInitializer.needShowPrivacyPolicy(this)) {
            AppInitializer.loadTokenEntity();
        }
        UrlSet.getInstance().urls.clear();

        // 注册广播和定时任务
        IntentFilter intentFilter = new IntentFilter("com.selvotra.ido.alarm.action");
        // The filter action equals the Intent action used for the alarm below, so this receiver
        // gets each alarm broadcast.
        AwesomeUtils.getApp().registerReceiver(AlarmReceiverHolder.instance, intentFilter);

        Calendar calendar = Calendar.getInstance();
        Calendar currentTime = (Calendar) calendar.clone();
        // Clearing hour, minute, second and millisecond on the copy gives midnight at the start of
        // today, while calendar keeps the current time.
        currentTime.set(Calendar.HOUR_OF_DAY, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        // Midnight today is before now except at exactly 00:00:00.000, so the trigger normally
        // moves to the next midnight; started at 14:30, the first alarm is 00:00 the next day.
        if (currentTime.before(calendar)) {
            currentTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        long triggerTime = currentTime.getTimeInMillis();

        Application context = AwesomeUtils.getApp();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);

        // 12 * 60 * 60 * 1000 = 43,200,000 ms, so the alarm then repeats at about noon and
        // midnight. RTC_WAKEUP wakes the device, and FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent instead of adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, 12 * 60 * 60 * 1000, PendingIntent.getBroadcast(context, 10101, new Intent("com.selvotra.ido.alarm.action"), PendingIntent.FLAG_UPDATE_CURRENT));

        String model = DeviceUtils.getModel();
        String sdk = AppConfig.sdkVersion;

        float density = ScreenUtils.getDensity();

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        float screenDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onTerminate() {
        // 注销广播和定时任务
        AlarmBroadcastReceiver alarmBroadcastReceiver = AlarmReceiverHolder.instance;
        Application context = AwesomeUtils.getApp();
        // The PendingIntent built below uses the same request code, action and flag as in
        // onCreate, so AlarmManager treats it as equal and cancels that repeating alarm.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);

        // 取消已经设置的AlarmManager
        alarmManager.cancel(PendingIntent.getBroadcast(context, 10101, new Intent("com.selvotra.ido.alarm.action"), PendingIntent.FLAG_UPDATE_CURRENT));

        // Unregisters the same object onCreate registered; Android throws IllegalArgumentException
        // for a receiver that is not registered.
        AwesomeUtils.getApp().unregisterReceiver(AlarmReceiverHolder.instance);

        // disconnect mqtt
        NotificationEventClient notificationEventClient = NotificationEventClient.getInstance();
        // The cast and field writes sit inside the try, so a null client or one that is not an
        // MqttEventClient ends in the ignored catch, and the poller cleanup below still runs.
        try {
            MqttEventClient connection = (MqttEventClient) notificationEventClient.client;
            connection.userDisconnected = true;
            connection.eventSubscriptions.clear();
            connection.connectionState = ConnectionState.Disconnected;
            connection.notifyStatus(null);
            // These flags are cleared only if every step above succeeded; an exception leaves them
            // as they were.
            notificationEventClient.connected = false;
            notificationEventClient.connecting = false;
            notificationEventClient.connectionAlive = false;
        } catch (Exception e) {
            // 忽略断开连接时的异常
        }

        DataManager.getInstance();
        // 清除轮询, 并且置为idle状态
        CommandPoller commandPoller = CommandPoller.getInstance();
        // Marks the poller idle, drops its queued handler messages with what code 16, then
        // detaches it from the default EventBus so no further events reach it.
        commandPoller.idle = true;
        commandPoller.handler.removeMessages(16);
        EventBus.getDefault().unregister(commandPoller);
        // Parent teardown runs last, after this class has released its own resources.
        super.onTerminate();
    }
}
