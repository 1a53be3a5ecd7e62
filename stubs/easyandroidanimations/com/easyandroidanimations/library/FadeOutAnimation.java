/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes.
 */
package com.easyandroidanimations.library;

import android.view.View;

/**
 * Fades the view's alpha to 0, then hides it (INVISIBLE) with its alpha back at 1.
 */
public class FadeOutAnimation extends Animation {

    public FadeOutAnimation(View view) {
        super(view);
    }

    public FadeOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void animate() {
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
        }).start();
    }
}
