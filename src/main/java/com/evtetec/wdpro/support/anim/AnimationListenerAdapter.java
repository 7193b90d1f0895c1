package com.evtetec.wdpro.support.anim;

import android.view.animation.Animation;

/**
 * An animation listener with empty callbacks, so callers override only what they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
