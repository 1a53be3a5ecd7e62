/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes.
 */
package com.easyandroidanimations.library;

import android.view.View;

/**
 * Shows the view and fades its alpha from 0 to 1.
 */
public class FadeInAnimation extends Animation {

    public FadeInAnimation(View view) {
        super(view);
    }

    public FadeInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void animate() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Started at once (not with the next frame's batch), so it cancels a running fade-out of
        // the view, whose end action then never runs
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
