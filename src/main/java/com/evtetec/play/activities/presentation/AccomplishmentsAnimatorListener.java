/*
 * Clears the activity's animating flag through AccomplishmentsActivity.setAnimating when the
 * animation is cancelled or ends. After an end, it also posts an ActionRunnable built from the
 * layout.
 */
package com.evtetec.play.activities.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ActionRunnable;

public final class AccomplishmentsAnimatorListener extends AnimatorListenerAdapter {

    public static final int INITIAL_VALUE = 0;

    final AccomplishmentsActivity activity;

    final ConstraintLayout layout;

    AccomplishmentsAnimatorListener(AccomplishmentsActivity activity,
                                    ConstraintLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel also calls onAnimationEnd afterwards, so a cancelled animation still
        // posts the runnable below.
        AccomplishmentsActivity.setAnimating(activity, false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AccomplishmentsActivity.setAnimating(activity, false);
        // post queues the runnable on the view's UI thread, so it runs after this callback
        // returns, with the flag already false.
        layout.post(new ActionRunnable(layout));
    }
}
