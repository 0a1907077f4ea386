package launcher.badge;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

public interface BadgeCounter {

    /**
     * 更新 未读消息数
     * @param application   应用
     * @param notification  通知
     * @param count         数量
     * @return              通知
     */
    public Notification updateBadge(@NonNull Application application, Notification notification, int count) throws Exception;
}
