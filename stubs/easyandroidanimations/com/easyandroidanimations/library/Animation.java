/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes: a view animation built fluently and started with animate().
 */
package com.easyandroidanimations.library;

import android.view.View;

/**
 * Base of the animations: the animated view and the duration.
 */
public abstract class Animation {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;

    protected final View view;
    protected long duration = 500;

    protected Animation(View view) {
        this.view = view;
    }

    /**
     * Starts the animation on the view.
     */
    public abstract void animate();
}
