package com.cyradex.liberte.activity.interfaces;

import android.app.Activity;

/**
 * Base of every helper singleton: each one keeps the Activity it was last initialised with.
 */
public abstract class IHelper {
    /**
     * Set by init; holds the last Activity passed to it.
     */
    protected Activity context;

    protected abstract void init(Activity context);
}
