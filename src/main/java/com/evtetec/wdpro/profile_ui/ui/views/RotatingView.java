/*
 * Shows an image that animates between two rotation angles, 0 and 45 degrees by default, and
 * switches its content description to match. makeRotation and makeReverseRotation flip the rotated
 * flag and run a 500 ms animation; each does nothing when the view is already in the requested
 * state. setRotated changes only the flag, without animating or updating the description.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RotatingView extends ImageView {

	public int startDegree = 0;
	
	public int endDegree = 45;
	
	public boolean rotated;
	
	/**
	 * Fixed English defaults; the setters replace them for the next rotation.
	 */
	public String defaultContentDescription = "Open";
	public String rotatedContentDescription = "Close";

	public RotatingView(Context context) {
		super(context);
	}

	public RotatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void doRotation(int startDegree, int endDegree, String contentDescription) {
		this.setContentDescription(contentDescription);
		// Animates from the given start angle rather than the current rotation, so the view first
		// jumps to that angle if it was elsewhere.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(this, View.ROTATION, startDegree, endDegree);
		rotation.setDuration(500);
		rotation.start();
	}

	public String getDefaultContentDescription() {
		return defaultContentDescription;
	}

	public int getEndDegree() {
		return endDegree;
	}

	public String getRotatedContentDescription() {
		return rotatedContentDescription;
	}

	public int getStartDegree() {
		return startDegree;
	}

	public boolean isRotated() {
		return rotated;
	}

	public void makeReverseRotation() {
		if (rotated) {
			rotated = false;
			doRotation(endDegree, startDegree, defaultContentDescription);
		}
	}

	public void makeRotation() {
		if (!rotated) {
			rotated = true;
			doRotation(startDegree, endDegree, rotatedContentDescription);
		}
	}

	public void setDefaultContentDescription(String defaultContentDescription) {
		this.defaultContentDescription = defaultContentDescription;
	}

	public void setEndDegree(int endDegree) {
		this.endDegree = endDegree;
	}

	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}

	public void setRotatedContentDescription(String rotatedContentDescription) {
		this.rotatedContentDescription = rotatedContentDescription;
	}

	public void setStartDegree(int startDegree) {
		this.startDegree = startDegree;
	}

}
