/*
 * Lets the user drag an image view inside its parent, then slides it to the nearer side edge when
 * released. onTouchEvent stores the parent size and the last raw position on down. On move it
 * shifts the view by each raw delta, clamped to the parent. On up after a drag it animates to 20dp
 * from the left or right edge, depending on which half the finger is in.
 */
package com.velridex.client.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.client.ytkorean.library_base.utils.DensityUtil;

public class DragFloatActionButton extends AppCompatImageView {
    public ViewGroup parentView;
    /**
     * Screen coordinates of the previous event; deltas between raw positions do not change when
     * the view itself moves.
     */
    public int lastRawX;
    public int lastRawY;
    public boolean dragging;
    /**
     * The parent size is captured on each down, and moves and snaps use these cached values.
     */
    public int parentHeight;
    public int parentWidth;


    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Before movement passes the threshold, events go to the base view so a tap can still work as
     * a click. Once dragging, the method returns true without calling the base.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        //对action 做与操作
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a non-drag, so a tap after an earlier drag is not taken
                // for a drag.
                dragging = false;
                setAlpha(0.9f);
                setPressed(true);
                //如果不需要父view 中的onTouchEvent 事件，可设置不允许拦截点击事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // The last position is reset here so the first move measures from the touch-down
                // point.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.9f);
                // 改变up 中，判断dragging的判断条件
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                //移动的距离大于2，说明是在拖动
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance > 2 && !dragging) {
                    dragging = true;
                }

                float newx = getX() + dx;
                float newy = getY() + dy;//当前的 x，y 坐标加上移动坐标量
                // The position is clamped so the view stays inside the parent. With a parent 1080
                // wide and a view 150 wide, x stays within 0 to 930.
                if (newx < 0) {
                    newx = 0;
                } else if (newx > parentWidth - getWidth()) {
                    newx = parentWidth - getWidth();
                }
                if (newy < 0) {//最上
                    newy = 0;
                } else if (newy + getHeight() > parentHeight) {//最下
                    newy = parentHeight - getHeight();
                }
                setX(newx);
                setY(newy);
                // Updating after each move makes the next delta incremental rather than measured
                // from the down point.
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // A release without a drag leaves the view where it is.
                if (dragging) {
                    setPressed(false);
                    // 中间线 靠右
                    if (rawX >= parentWidth / 2) {
                        // Moves by the remaining distance to a spot 20dp from the right edge. With
                        // a 1080 px parent, a 150 px view and 20dp equal to 60 px, it ends at
                        // x=870.
                        this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(parentWidth - getWidth() - getX() - DensityUtil.dip2px(getContext(), 20)).start();
                    } else {
                        // The left snap animates x straight to 20dp in px over 500 ms.
                        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(this, "x", getX(), DensityUtil.dip2px(getContext(), 20));
                        mAnimatorX.setInterpolator(new DecelerateInterpolator());
                        mAnimatorX.setDuration(500);
                        mAnimatorX.start();
                    }
                }
                break;
        }
        //拖动中则直接消费事件
        return dragging || super.onTouchEvent(event);

    }

}
