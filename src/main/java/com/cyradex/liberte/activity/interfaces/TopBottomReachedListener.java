/*
 * Implementers receive four edge events: bottom and top reached, bottom and top exited.
 */
package com.cyradex.liberte.activity.interfaces;

/**
 * Scroll events of InteractiveScrollView.
 */
public interface TopBottomReachedListener {
    void onBottomReached();

    void onTopReached();

    void onExitBottom();

    void onExitTop();
}
