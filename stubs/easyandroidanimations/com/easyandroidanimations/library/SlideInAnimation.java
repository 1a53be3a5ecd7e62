/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes.
 */
package com.easyandroidanimations.library;

import android.view.View;

/**
 * Slides the view into its place from beyond the parent's edge on the given side.
 */
public class SlideInAnimation extends Animation {

    private int direction = DIRECTION_LEFT;

    public SlideInAnimation(View view) {
        super(view);
    }

    /**
     * @param direction the side the view comes from: DIRECTION_LEFT, RIGHT, UP or DOWN
     */
    public SlideInAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Started at once, so it cancels a running slide-out of the view (whose end action would hide
     * it).
     */
    @Override
    public void animate() {
        view.setVisibility(View.VISIBLE);
        float distance = SlideOutAnimation.distance(view, direction);
        if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
            view.setTranslationX(distance);
            view.animate().translationX(0f).setDuration(duration).start();
        } else {
            view.setTranslationY(distance);
            view.animate().translationY(0f).setDuration(duration).start();
        }
    }
}
