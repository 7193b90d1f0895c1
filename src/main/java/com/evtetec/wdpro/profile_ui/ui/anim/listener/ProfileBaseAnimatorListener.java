package com.evtetec.wdpro.profile_ui.ui.anim.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing until overridden.
 */
public class ProfileBaseAnimatorListener extends AnimatorListenerAdapter {
}
