/*
 * Exposes an animation URL, a section key string and an AnimatedImageView.
 */
package com.evtetec.wdpro.support.views;

public interface AnimatedViewHolder {

    String getAnimationUrl();

    String getAnimationSectionKey();

    AnimatedImageView getAnimatedImageView();
}
