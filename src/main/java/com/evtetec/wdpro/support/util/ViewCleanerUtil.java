/*
 * Groups cleaners that each hold weak references to views and apply a delegate's cleanView to
 * every view still reachable; cleanViews on the util runs each registered cleaner in insertion
 * order.
 */
package com.evtetec.wdpro.support.util;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ViewCleanerUtil {

	public List<ViewCleaner> viewCleaners = new ArrayList<>();

	public void addViewCleaner(ViewCleaner viewCleaner) {
		viewCleaners.add(viewCleaner);
	}

	public void cleanViews() {
		for (ViewCleaner viewCleaner : viewCleaners) {
			viewCleaner.cleanViews();
		}
	}

	public List<ViewCleaner> getViewCleaners() {
		return viewCleaners;
	}

	public static  class ViewCleaner<T extends View> {

		public ViewCleanerDelegate<T> cleanerDelegate;
		public List<WeakReference<T>> viewsReferences = new ArrayList<>();

		public ViewCleaner(ViewCleanerDelegate<T> cleanerDelegate) {
			this.cleanerDelegate = cleanerDelegate;
		}

		/**
		 * Returns this so that several views can be chained; a view added twice is cleaned twice.
		 */
		public ViewCleaner addViewToClean(T view) {
			viewsReferences.add(new WeakReference<T>(view));
			return this;
		}

		public void cleanViews() {
			for (WeakReference<T> viewRef : viewsReferences) {
				// Weak references keep registration from holding views alive, and cleared
				// references are skipped but stay in the list.
				if (viewRef.get() != null) {
					cleanerDelegate.cleanView(viewRef.get());
				}
			}
		}

	}

	public interface ViewCleanerDelegate<T extends View> {

		void cleanView(T view);

		int getId();

	}

}
