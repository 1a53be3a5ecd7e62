/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes.
 */
package com.easyandroidanimations.library;

import android.view.View;

/**
 * Slides the view out beyond the parent's edge on the given side, then hides it (INVISIBLE) and
 * puts it back in place, and tells the listener.
 */
public class SlideOutAnimation extends Animation {

    private int direction = DIRECTION_LEFT;
    private AnimationListener listener;

    public SlideOutAnimation(View view) {
        super(view);
    }

    /**
     * @param direction the side the view leaves by: DIRECTION_LEFT, RIGHT, UP or DOWN
     */
    public SlideOutAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SlideOutAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void animate() {
        float distance = distance(view, direction);
        boolean horizontal = direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT;
        (horizontal ? view.animate().translationX(distance) : view.animate().translationY(distance))
                .setDuration(duration)
                .withEndAction(() -> {
                    view.setVisibility(View.INVISIBLE);
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                    if (listener != null) {
                        listener.onAnimationEnd(SlideOutAnimation.this);
                    }
                })
                .start();
    }

    /**
     * Translation that puts the view just past the parent's edge on that side (past its own size
     * when it has no parent view).
     */
    static float distance(View view, int direction) {
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        switch (direction) {
            case DIRECTION_LEFT:
                return -view.getRight();
            case DIRECTION_RIGHT:
                return parent != null ? parent.getWidth() - view.getLeft() : view.getWidth();
            case DIRECTION_UP:
                return -view.getBottom();
            default:
                return parent != null ? parent.getHeight() - view.getTop() : view.getHeight();
        }
    }
}
