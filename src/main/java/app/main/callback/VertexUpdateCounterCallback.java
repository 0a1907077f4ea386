/*
 * Counts daily-update entities as they arrive. When the count reaches the number of vertex ids in
 * the notification, it asks the activity to load the group's valid vertex list with the stored
 * flags and true as the last argument.
 */
package app.main.callback;

import app.vertex.cache.DailyVertexUpdateHelper;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

public class VertexUpdateCounterCallback implements DailyVertexUpdateHelper.EntityCallback {
	
	public final MainActivity activity;
	/**
	 * A one-element array lets every callback built with the same array increment one shared
	 * count.
	 */
	public final int[] counter;
	public final NotificationForwardEntity notificationEntity;
	public final Map extraMap;
	public final boolean fromCache;
	public final boolean fromNotification;
	public final boolean needSync;

	public VertexUpdateCounterCallback(MainActivity activity, int[] counter, NotificationForwardEntity notificationEntity, Map extraMap, boolean fromCache, boolean fromNotification, boolean needSync) {
		this.activity = activity;
		this.counter = counter;
		this.notificationEntity = notificationEntity;
		this.extraMap = extraMap;
		this.fromCache = fromCache;
		this.fromNotification = fromNotification;
		this.needSync = needSync;
		
	}

	@Override
	public void onEntity(DailyVertexUpdateEntity entity) {
		counter[0]++;
		// Equality rather than >= makes the load fire once: with 3 ids, the third arrival makes
		// the count 3 and triggers it, and a fourth would not. The entity itself is never
		// inspected.
		if (counter[0] == notificationEntity.vertexIdList.size()) {
			activity.handleToLoadGroupValidVertexListFast(extraMap, notificationEntity, fromCache, fromNotification, needSync, true);
		}
	}
}
