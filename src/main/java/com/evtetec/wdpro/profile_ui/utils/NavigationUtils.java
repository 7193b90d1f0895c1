/*
 * Starts follow-on activities from a held activity, adding a shared-element scene transition when
 * the transition helper supplies paired views. The activity is held weakly, so both methods do
 * nothing once it has been collected.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityOptionsCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.evtetec.wdpro.aligator.Navigator;

import java.lang.ref.WeakReference;

public class NavigationUtils {

	/**
	 * A weak reference, so this helper does not keep the activity from being collected.
	 */
	public WeakReference<AppCompatActivity> weakActivity;
	public SharedTransitionHelper transitionHelper;
	public Navigator navigator;

	public NavigationUtils(AppCompatActivity activity, SharedTransitionHelper transitionHelper, Navigator navigator) {
		weakActivity = new WeakReference<>(activity);
		this.transitionHelper = transitionHelper;
		this.navigator = navigator;
	}

	public void navigateToSecondLevelActivity(Intent intent) {
		AppCompatActivity activity = weakActivity.get();
		if (activity != null) {
			androidx.core.util.Pair<View, String>[] pairs = transitionHelper == null ? new androidx.core.util.Pair[0]
					: transitionHelper.getPairedViewsSecondLevelActivityTransition();
			// With no transition helper or no paired views the bundle is null and the activity
			// starts without a shared transition.
			Bundle bundle = pairs.length > 0 ? ActivityOptionsCompat
					.makeSceneTransitionAnimation(activity, pairs).toBundle() : null;

			activity.startActivity(intent, bundle);
		}
	}

	public void navigateToSecondLevelActivityWithRequestCode(Intent intent, Fragment fragment, int requestCode) {
		AppCompatActivity activity = weakActivity.get();
		if (activity != null) {
			// Unlike navigateToSecondLevelActivity, this path calls the transition helper
			// directly, so it needs a non-null transitionHelper.
			androidx.core.util.Pair<View, String>[] pairs = transitionHelper.getPairedViewsSecondLevelActivityTransition();
			Bundle bundle = pairs.length > 0 ? ActivityOptionsCompat
					.makeSceneTransitionAnimation(activity, pairs).toBundle() : null;

			// With a fragment, the start is routed through the activity on the fragment's behalf,
			// so the result returns to that fragment; without one, the activity itself receives
			// the result.
			if (fragment != null) {
				activity.startActivityFromFragment(fragment, intent, requestCode, bundle);
			} else {
				activity.startActivityForResult(intent, requestCode, bundle);
			}
		}
	}
}
