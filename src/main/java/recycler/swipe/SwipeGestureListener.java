/*
 * Gesture listener that records on its SuperSwipeMenuLayout whether the current gesture ended as a
 * fling, storing the result in layout.isFling.
 */
package recycler.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuLayout;

/**
 * 按最小惯性速度判断是否为快速滑动
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {


    public final SuperSwipeMenuLayout layout;

    public SwipeGestureListener(SuperSwipeMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new gesture clears the flag, so a fling from an earlier gesture does not carry
        // over.
        layout.isFling = false;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocities are signed: with a minimum of 50, velocityX 800 sets the flag, while
        // velocityX -800 and velocityY -800 leave it false.
        if (velocityX > layout.viewConfiguration.getScaledMinimumFlingVelocity() || velocityY > layout.viewConfiguration.getScaledMinimumFlingVelocity()) {
            layout.isFling = true;
        }
        return layout.isFling;
    }
}
