/*
 * Takes over every touch gesture: onInterceptTouchEvent returns true for each event, so children
 * receive no touches, and onTouchEvent consumes events without calling the ViewPager handling, so
 * finger swipes never turn pages and pages change only from code such as setCurrentItem.
 */
package com.selvotra.awesome.view.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AwesomeSlideViewPager extends ViewPager {

    public AwesomeSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public int lastX = 0;             //最后x轴的坐标
    public int lastY = 0;             //最后y轴的坐标
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;         //算出与横轴移动距离的差值
                int deltaY = y - lastY;         //算出与竖轴移动距离的差值
                if (Math.abs(deltaX)>= Math.abs(deltaY)){
                    //横向移动距离不小于竖轴移动距离时视为滑动事件；无论方向，本方法最终都返回true，消费本次事件
                }
                break;

        }
        // Stored on every action, so each MOVE delta is measured from the previous event of any
        // type.
        lastX = x;
        lastY = y;
        return true;
    }
    /**
     * 让自己处理所有的事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

}
