/*
 * Gesture listener that turns a fling on a WheelView into a repeating FlingTask on the wheel's
 * executor.
 */
package wheel.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selvotra.awesome.view.widget.pickers.widget.WheelView;

import java.util.concurrent.TimeUnit;

/**
 * 快速滑动时取消当前任务，并按竖直速度启动WheelView的滚动任务
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.cancelFuture();
        // The current task is cancelled first; the FlingTask starts at once and reruns 10 ms after
        // each run ends, and it gets only the vertical velocity.
        wheelView.scheduledFuture = wheelView.executor.scheduleWithFixedDelay(new awesome.view.widget.support.internal.wheel.task.FlingTask(wheelView, velocityY), 0, 10, TimeUnit.MILLISECONDS);
        return true;
    }

}
