/*
 * Counts successful loads for a notification's vertices. When the count reaches the number of
 * vertex ids, it asks the activity to load the group's valid vertex list. The last argument says
 * whether the stored wrapper is a system daily created today. It works like the entity-counting
 * callback, but derives that argument from the wrapper instead of always passing true.
 */
package app.main.callback;

import app.vertex.cache.DailyVertexUpdateHelper;
import app.vertex.cache.VertexHelper;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Map;

public class VertexWrapperLoadCallback implements DailyVertexUpdateHelper.SuccessCallback {
	
	public final MainActivity activity;
	/**
	 * A mutable one-element array, so callbacks built with the same array share one count.
	 */
	public final int[] counter;
	public final NotificationForwardEntity notificationEntity;
	public final VertexWrapperEntity wrapperEntity;
	public final Map extraMap;
	public final boolean fromCache;
	public final boolean fromNotification;
	public final boolean needSync;

	public VertexWrapperLoadCallback(MainActivity activity, int[] counter, NotificationForwardEntity notificationEntity, VertexWrapperEntity wrapperEntity, Map extraMap, boolean fromCache, boolean fromNotification, boolean needSync) {
		this.activity = activity;
		this.counter = counter;
		this.notificationEntity = notificationEntity;
		this.wrapperEntity = wrapperEntity;
		this.extraMap = extraMap;
		this.fromCache = fromCache;
		this.fromNotification = fromNotification;
		this.needSync = needSync;
		
	}

	@Override
	public void onSuccess() {
		counter[0]++;
		if (counter[0] == notificationEntity.vertexIdList.size()) {
			// Both checks must hold: a system daily wrapper created on an earlier day gives false.
			// They are evaluated only once, when the last success arrives.
			boolean needOpen = VertexHelper.isSysDaily(wrapperEntity) && VertexHelper.isWrapperCreatedToday(wrapperEntity);
			activity.handleToLoadGroupValidVertexListFast(extraMap, notificationEntity, fromCache, fromNotification, needSync, needOpen);
		}
	}
}
