/*
 * Callback pair notifying implementers when an animation starts and ends.
 */
package com.ixvera.listener.listener;

public interface AnimationListener {
    void startAnimation();

    void endAnimation();
}
