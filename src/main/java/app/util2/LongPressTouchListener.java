/*
 * Turns raw touch events into a long-press callback. A press posts a delayed task on the given
 * handler, and lifting, cancelling or moving too far removes it before it runs. Every event is
 * consumed, so views below never see it.
 */
package app.util2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {

    public final View.OnLongClickListener listener;

    public final View view;

    public int downX;

    public int downY;

    public final Handler handler;

    public Runnable longPressTask;

    public final long delayMillis;

    public LongPressTouchListener(View.OnLongClickListener listener, View view, Handler handler, long delayMillis) {
        super();
        this.listener = listener;
        this.view = view;
        this.handler = handler;
        this.delayMillis = delayMillis;
        // The task is created once, so removeCallbacks can remove this same instance.
        this.longPressTask = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLongClick(view);
                }
            }
        };
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {// true 处理事件传递，不往下传递, 返回false则会出发上层的onClick事件
        int x = (int) event.getX(); // 获取相对于按钮的x坐标。
        int y = (int) event.getY(); // 获取相对于按钮的y坐标。
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any task left from an earlier press, so only one is ever pending.
                handler.removeCallbacks(longPressTask);
                downX = x;
                downY = y;
                handler.postDelayed(longPressTask, delayMillis);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressTask);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 50 pixels on either axis from the press point cancels the long
                // press: from (10,10) to (70,10) cancels, but to (50,10) does not.
                int offsetMax = 50;
                if (Math.abs(downX - x) > offsetMax || Math.abs(downY - y) > offsetMax) {
                    handler.removeCallbacks(longPressTask);
                }
                break;
            default:
                break;
        }
        return true;
    }

}
