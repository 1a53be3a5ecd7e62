/*
 * Small stand-in for the easyandroidanimations library (not served by any registry), written from
 * the calls this app makes.
 */
package com.easyandroidanimations.library;

/**
 * Told when an animation has run to its end (not when another animation of the same property
 * cancelled it).
 */
public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
