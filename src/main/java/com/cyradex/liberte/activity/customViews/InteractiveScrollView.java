/*
 * A ScrollView that tells a TopBottomReachedListener when scrolling hits the bottom, when it moves
 * back off the bottom, and when it first moves away from the top. Two flags make each event fire
 * once; onBottomReached and onExitBottom re-arm each other, while isTopExit is set true only in
 * the constructors.
 */
package com.cyradex.liberte.activity.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.cyradex.liberte.activity.interfaces.TopBottomReachedListener;

public class InteractiveScrollView extends ScrollView {

    private TopBottomReachedListener topBottomReachedListener;
    /**
     * True means onBottomReached may fire; it starts armed.
     */
    private boolean isBottomExit = true;
    private boolean isTopExit;


    public InteractiveScrollView(Context context) {
        super(context);
        isTopExit = true;
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor arms isTopExit, so the first exit from the top fires onExitTop.
        isTopExit = true;
    }


    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isTopExit = true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // diff is the distance between the bottom of the last child and the bottom of the visible
        // area. With a child bottom of 2000, a height of 800 and scrollY 1200, diff is 0, which
        // means the bottom is reached.
        View view = getChildAt(getChildCount() - 1);
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        if (topBottomReachedListener != null && diff == 0 && isBottomExit) {
            topBottomReachedListener.onBottomReached();
            isBottomExit = false;
        }

        // Both bounds are exclusive, so after reaching the bottom, scrolling back up until diff is
        // between 51 and 199 fires onExitBottom once and re-arms onBottomReached.
        if (topBottomReachedListener != null && diff > 50 && diff < 200 && !isBottomExit) {
            topBottomReachedListener.onExitBottom();
            isBottomExit = true;
        }


        if (topBottomReachedListener != null && view.getTop() == getScrollY() && !isTopExit) {

        }

        // Fires once scrollY lies strictly between 50 and 300, for example at 120.
        if (topBottomReachedListener != null && getScrollY() > 50 && getScrollY() < 300 && isTopExit) {
            topBottomReachedListener.onExitTop();
            isTopExit = false;
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public TopBottomReachedListener getTopBottomReachedListener() {
        return topBottomReachedListener;
    }

    public void setTopBottomReachedListener(TopBottomReachedListener topBottomReachedListener) {
        this.topBottomReachedListener = topBottomReachedListener;
    }
}
