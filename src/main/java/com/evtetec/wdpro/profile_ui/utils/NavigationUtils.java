package com.evtetec.wdpro.profile_ui.utils;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import b.c.i.a.c_2;
import b.c.j.a.i_2;

import com.evtetec.wdpro.aligator.Navigator;

import java.lang.ref.WeakReference;

public class NavigationUtils {

	/**
	 * Held weakly so this helper does not keep the activity alive; once it is collected,
	 * navigation calls do nothing.
	 */
	public WeakReference<i_2> weakActivity;
	public SharedTransitionHelper transitionHelper;
	public Navigator navigator;

	public NavigationUtils(i_2 activity, SharedTransitionHelper transitionHelper, Navigator navigator) {
		weakActivity = new WeakReference<>(activity);
		this.transitionHelper = transitionHelper;
		this.navigator = navigator;
	}

	public void navigateToSecondLevelActivity(Intent intent) {
		i_2 activity = weakActivity.get();
		if (activity != null) {
			b.c.i.j.i_2[] pairs = transitionHelper.getPairedViewsSecondLevelActivityTransition();
			// With no paired views the bundle is null and the activity starts without a shared
			// transition.
			Bundle bundle = pairs.length > 0 ? c_2
					.a(activity, pairs).a() : null;

			activity.startActivity(intent, bundle);
		}
	}

	public void navigateToSecondLevelActivityWithRequestCode(Intent intent, Fragment fragment, int requestCode) {
		i_2 activity = weakActivity.get();
		if (activity != null) {
			b.c.i.j.i_2[] pairs = transitionHelper.getPairedViewsSecondLevelActivityTransition();
			Bundle bundle = pairs.length > 0 ? c_2
					.a(activity, pairs).a() : null;

			// Given a fragment, the result goes to that fragment; otherwise it goes to the
			// activity.
			if (fragment != null) {
				activity.startActivityFromFragment(fragment, intent, requestCode, bundle);
			} else {
				activity.startActivityForResult(intent, requestCode, bundle);
			}
		}
	}
}
