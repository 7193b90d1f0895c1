/*
 * Hosts swipe-to-dismiss content whose close paths (back press, dismiss, pull-down bar, finish)
 * can be routed through a confirm panel before the activity really closes. While the panel is
 * enabled, asking to close moves the sliding layout to its anchor point to reveal the panel, and a
 * confirming tap resumes the close. The flags fromDismissPress, fromBackPress and
 * shouldDismissOnConfirm are shared state that record which path opened the panel, so the yes
 * button knows how to continue. enableConfirmPanel and disableConfirmPanel switch the layout
 * between panel mode and its default look, and the two flags that drive this survive recreation
 * through the saved instance state.
 */
package com.evtetec.wdpro.support.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ConfirmPanelAccessibilityActions;
import com.evtetec.wdpro.support.accessibility.ConfirmPanelAccessibilityDelegate;
import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelConfiguration;
import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelListener;
import com.evtetec.wdpro.support.views.DisneySlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Swipe to dismiss activity that asks for confirmation through a panel before being dismissed.
 */

@Deprecated
public class SwipeToDismissWithConfirmPanelActivity extends SwipeToDismissActivity implements
		 ConfirmPanelConfiguration, ConfirmPanelAccessibilityActions {

	/**
	 * Full rotation, in degrees, of the pull-down arrow while the panel is anchored.
	 */
	public static final float DEGREE_180 = 180.0f;

	/**
	 * Bundle keys used by onSaveInstanceState and read back in onCreate.
	 */
	public static final String CONFIRM_PANEL_ENABLED = "SwipeToDismissActivity.ConfirmPanelEnabled";

	public static final String PREVENT_BACK_PRESS = "SwipeToDismissActivity.PreventBackPress";

	public View closeButton;

	public TextView confirmPanelTitle;

	public TextView confirmPanelYesButton;

	public TextView confirmPanelNoButton;

	public LinearLayout confirmPanel;

	public View panelGoBackTouch;

	public ImageView pullDownImage;

	public ConfirmPanelListener confirmPanelListener;

	/**
	 * Set once the user confirms, so the next onDismiss passes through to the base class instead
	 * of reopening the panel.
	 */
	public boolean shouldDismissOnConfirm;

	public boolean confirmPanelEnabled = false;

	/**
	 * Tell the yes button which action opened the panel: a dismiss, or a back press or finish.
	 */
	public boolean fromDismissPress;
	public boolean fromBackPress = false;

	public boolean preventBackPressWithConfirmPanel = false;

	/**
	 * Holds a resolved colour value, not a resource id; disableConfirmPanel restores it as the
	 * covered fade colour.
	 */
	public int defaultFadeColorRes;

	/**
	 * Fraction of screen height where the panel anchors, computed once the confirm panel has been
	 * measured.
	 */
	public float anchorPoint = 0f;
	public ArrowAngleFunction arrowAngleFunction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The panel views are looked up here, before any restored state can call
		// enableConfirmPanel, which uses them.
		setUpConfirmPanel();
		defaultFadeColorRes = getResources().getColor(R.color.default_color_fade_out);

		pullDownImage = (ImageView) findViewById(R.id.pulldown_image);
		closeButton = findViewById(R.id.img_pulldown_button);
		if(savedInstanceState != null){
		   confirmPanelEnabled = savedInstanceState.getBoolean(CONFIRM_PANEL_ENABLED, false);
		   preventBackPressWithConfirmPanel = savedInstanceState.getBoolean(PREVENT_BACK_PRESS, false);
		}

		// Restored state re-applies panel mode, then the saved back-press flag, because
		// enableConfirmPanel always forces it to true.
		if (confirmPanelEnabled) {
			enableConfirmPanel();
			preventBackPress(preventBackPressWithConfirmPanel);
		}
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		if (confirmPanelEnabled) {
			// Any movement away from fully expanded reveals the panel underneath.
			if (slideOffset > 0) {
				confirmPanel.setVisibility(View.VISIBLE);
			}

			// Null until the first layout pass of enableConfirmPanel has measured the panel.
			if (arrowAngleFunction != null) {
				pullDownImage.setRotation(arrowAngleFunction.getAngle(slideOffset));
			}
		}
	}

	@Override
	public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {

		// Fully expanded means the panel is closed, so the overlay and the back-press origin are
		// reset.
		if (PanelState.EXPANDED == newState) {
			confirmPanel.setVisibility(View.GONE);
			panelGoBackTouch.setVisibility(View.GONE);

			fromBackPress = false;
		} else if (PanelState.ANCHORED == newState) {
			// While enabled, anchoring means the panel is open; otherwise the base class handles
			// the state.
			if (confirmPanelEnabled) {
				setAccessibilityFocusReturnConfirm();
				panelGoBackTouch.setVisibility(View.VISIBLE);
			} else {
				super.onPanelStateChanged(panel, previousState, newState);
			}
		} else {
			super.onPanelStateChanged(panel, previousState, newState);
		}
	}

	public DisneySlidingUpPanelLayout getDisneySlidingUpPanelLayout() {
		return slidingUpPanelLayout;
	}

	@Override
	public void onBackPressed() {
		// Not expanded means the confirm panel is showing, so back closes it and cancels any
		// pending dismiss.
		if (!isSlidingUpPanelExpanded()) {
			fromDismissPress = false;
			shouldDismissOnConfirm = false;
			hideConfirmPanel();
		} else if (confirmPanelEnabled && preventBackPressWithConfirmPanel) {
			showConfirmPanel(true);
		} else {
			// Only when no fragment was popped does back close the activity; the panel is disabled
			// first, so finish and onDismiss do not reopen it.
			if (!getSupportFragmentManager().popBackStackImmediate()) {
				if (thirdLevelNavigationEnabled || shouldAnimateOnDismiss) {
					useThirdLevelAnimationsOnExit();
					disableConfirmPanel();
					fromBackPress = true;
					super.onBackPressed();
				} else {
					disableConfirmPanel();
					slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
					onDismiss();
				}
			}
		}
	}

	@Override
	public void onDismiss() {
		// Records the dismiss origin, which sends a later yes tap down the continue-dismissing
		// branch.
		fromDismissPress = true;
		if (confirmPanelEnabled && !shouldDismissOnConfirm) {
			showConfirmPanel(true);
		} else {
			super.onDismiss();
		}
	}

	@Override
	public void finish() {
		if (confirmPanelEnabled) {
			// An expanded layout turns the finish into a prompt; once the panel is showing, the
			// finish proceeds with a pull-down exit animation.
			if (isSlidingUpPanelExpanded()) {
				showConfirmPanel(fromBackPress);
			} else {
				super.finish();
				int sdkVersion = Build.VERSION.SDK_INT;
				overridePendingTransition(R.anim.do_nothing, R.anim.pull_down_to_bottom);
			}
		} else {
			super.finish();
		}
	}

	private void showConfirmPanel(boolean fromBack) {
		fromBackPress = fromBack;
		// Anchoring the layout is what shows the panel; onPanelStateChanged then sets focus and
		// the overlay.
		slidingUpPanelLayout.setPanelState(PanelState.ANCHORED);

		if (confirmPanelListener != null) {
			confirmPanelListener.onPanelOpened();
		}

	}

	private void hideConfirmPanel() {
		// Expanding covers the panel again; onPanelStateChanged then hides its views.
		slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);

		if (confirmPanelListener != null) {
			confirmPanelListener.onPanelClosed();
		}

		setAccessibilityFocusCloseButton();
	}

	@Override
	public void onPullDownBarClick() {
		// The bar toggles the panel: close it if open, open it if enabled, otherwise use the
		// default bar behaviour.
		if (!isSlidingUpPanelExpanded()) {
			hideConfirmPanel();
		} else if (confirmPanelEnabled) {
			showConfirmPanel(false);
		} else {
			super.onPullDownBarClick();
		}
	}

	private void setUpConfirmPanel() {
		confirmPanel = (LinearLayout) findViewById(R.id.confirm_panel);
		confirmPanelTitle = (TextView) confirmPanel.findViewById(R.id.confirm_panel_title);
		confirmPanelYesButton = (TextView) confirmPanel.findViewById(R.id.confirm_panel_yes);

		confirmPanelYesButton.setContentDescription(
				getString(R.string.confirm_panel_yes_button_text_content_description_format, confirmPanelYesButton.getText()));

		confirmPanelYesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmPanelListener != null) {
					confirmPanelListener.onYesCancel();
				}

				// The branches mirror what opened the panel: dismiss, back with fragments to pop,
				// back with animated exit, or a plain dismiss.
				if (fromDismissPress) {
					// will continue dismissing
					shouldDismissOnConfirm = true;
					// Turning the panel off as well makes onDismiss, and any finish it leads to,
					// skip the prompt.
					confirmPanelEnabled = false;
					onDismiss();
				} else if (fromBackPress && getSupportFragmentManager().getBackStackEntryCount() != 0) {
					// The fragment is popped only after the layout reaches EXPANDED, and the
					// listener removes itself so it fires once per confirmation.
					slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

						@Override
						public void onPanelStateChanged(View panel, PanelState previousState,
								PanelState newState) {
							if (PanelState.EXPANDED == newState) {
								getSupportFragmentManager().popBackStackImmediate();
								slidingUpPanelLayout.removePanelSlideListener(this);
							}
						}

						@Override
						public void onPanelSlide(View panel, float slideOffset) {
						}
					});

					hideConfirmPanel();
				} else if (fromBackPress
						&& (thirdLevelNavigationEnabled || shouldAnimateOnDismiss)) {
					useThirdLevelAnimationsOnExit();
					// Cleared first so finish goes straight to the base class instead of showing
					// the panel again.
					confirmPanelEnabled = false;
					finish();
				} else {
					// will continue dismissing
					shouldDismissOnConfirm = true;
					onDismiss();
				}
			}
		});

		// Shared by the no button and the background touch area, so tapping outside the panel also
		// cancels.
		View.OnClickListener noClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (confirmPanelListener != null) {
					confirmPanelListener.onNoReturn();
				}

				// will cancel dismissing
				shouldDismissOnConfirm = false;
				fromDismissPress = false;

				hideConfirmPanel();
			}
		};

		confirmPanelNoButton = (TextView) confirmPanel.findViewById(R.id.confirm_panel_no);
		confirmPanelNoButton.setContentDescription(
				getString(R.string.confirm_panel_no_button_text_content_description_format, confirmPanelNoButton.getText()));
		confirmPanelNoButton.setOnClickListener(noClickListener);

		panelGoBackTouch = findViewById(R.id.panel_go_back_touch);
		panelGoBackTouch.setOnClickListener(noClickListener);
	}

	@Override
	public void attachActionListener(ConfirmPanelListener listener) {
		confirmPanelListener = listener;
	}

	@Override
	public void enableConfirmPanel() {
		confirmPanelEnabled = true;
		preventBackPress(true);
		// With a parallax offset in place, the panel is shifted down by the same dimension.
		if (slidingUpPanelLayout.getCurrentParallaxOffset() != 0) {
			confirmPanel.setTranslationY(
					getResources().getDimensionPixelSize(R.dimen.sliding_panel_offset));
		}

		slidingUpPanelLayout.setParallaxOffset(0);
		confirmPanel.setVisibility(View.VISIBLE);
		// The anchor point needs the measured panel height, so it is computed on the first layout
		// and the listener is removed. Example: a 2000 px screen with a 500 px panel gives (2000 -
		// 500) / 2000 = 0.75.
		confirmPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				anchorPoint = (float) (displayMetrics.heightPixels - confirmPanel.getMeasuredHeight()) / (float) displayMetrics.heightPixels;

				arrowAngleFunction = new ArrowAngleFunction(anchorPoint);

				confirmPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				slidingUpPanelLayout.setAnchorPoint(anchorPoint);
			}
		});

		// previous default panel needs to be disabled
		slidingUpPanelLayout.setPanelHeight(0);
		// Return-to-anchor lets the layout settle at the panel position instead of collapsing.
		slidingUpPanelLayout.setReturnToAnchorEnabled(true);
		slidingUpPanelLayout.setShadowHeight(0);
		slidingUpPanelLayout.setCoveredFadeColor(getResources().getColor(R.color.transparent));
		slidingUpPanelLayout.setBackgroundColor(getResources().getColor(R.color.panel_gray));

		// Delegates are installed only if touch exploration is on when the panel is enabled.
		initAccessibility();
	}

	@Override
	public void disableConfirmPanel() {
		// Clearing the listener means later panel events reach no callbacks until
		// attachActionListener is called again.
		confirmPanelListener = null;
		confirmPanel.setVisibility(View.GONE);
		slidingUpPanelLayout.setPanelHeight(0);
		slidingUpPanelLayout.setCoveredFadeColor(defaultFadeColorRes);
		slidingUpPanelLayout.setShadowHeight(getResources().getDimensionPixelSize(
				R.dimen.sliding_panel_shadow_height_without_return_panel));
		slidingUpPanelLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		slidingUpPanelLayout.setReturnToAnchorEnabled(false);
		// Restores the parallax offset that enableConfirmPanel set to zero.
		slidingUpPanelLayout
				.setParallaxOffset(getResources().getDimensionPixelSize(R.dimen.sliding_panel_offset));
		confirmPanelEnabled = false;
		preventBackPress(false);
	}

	@Override
	public void onSaveInstanceState(android.os.Bundle outState) {
	    super.onSaveInstanceState(outState);
		outState.putBoolean(CONFIRM_PANEL_ENABLED, confirmPanelEnabled);
		outState.putBoolean(PREVENT_BACK_PRESS, preventBackPressWithConfirmPanel);
	}

	@Override
	public void changeConfirmPanelTexts(int panelTitle, int panelPositiveButton,
			int panelNegativeButton) {
		// Resolved strings are reused in the content descriptions, so spoken labels match the
		// visible text.
		String yesButtonText = getString(panelPositiveButton);
		String noButtonText = getString(panelNegativeButton);

		confirmPanelTitle.setText(panelTitle);
		confirmPanelNoButton.setText(noButtonText);
		confirmPanelYesButton.setText(yesButtonText);

		confirmPanelTitle.setContentDescription(getString(panelTitle));
		confirmPanelYesButton.setContentDescription(
				getString(R.string.confirm_panel_yes_button_text_content_description_format,
						yesButtonText));
		confirmPanelNoButton.setContentDescription(
				getString(R.string.confirm_panel_no_button_text_content_description_format,
						noButtonText));
	}

	@Override
	public void preventBackPress(boolean prevent) {
		preventBackPressWithConfirmPanel = prevent;
	}

	private void initAccessibility() {
		AccessibilityManager accessibilityManager = (AccessibilityManager) confirmPanel.getContext()
				.getSystemService(Context.ACCESSIBILITY_SERVICE);

		if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
			ConfirmPanelAccessibilityDelegate accessibilityDelegate =
					new ConfirmPanelAccessibilityDelegate(this);
			ViewCompat.setAccessibilityDelegate(confirmPanelTitle, accessibilityDelegate);
			ViewCompat.setAccessibilityDelegate(confirmPanelYesButton, accessibilityDelegate);
			ViewCompat.setAccessibilityDelegate(confirmPanelNoButton, accessibilityDelegate);
			ViewCompat.setAccessibilityDelegate(panelGoBackTouch, accessibilityDelegate);
		}
	}

	@Override
	public void focusView(View view) {
		// Sending a focus event lets accessibility services move to the given view.
		view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}

	private void setAccessibilityFocusReturnConfirm() {
		confirmPanel.findViewById(R.id.confirm_panel_title).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}

	private void setAccessibilityFocusCloseButton() {
		closeButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}

	public static Intent newIntent(Context context, FragmentNavigationEntry firstEntry) {
		Intent i = new Intent(context, SwipeToDismissWithConfirmPanelActivity.class);
		// A null entry leaves the pending navigation extra unset.
		if (firstEntry != null) {
			i.putExtra("SwipeToDismissActivity.PendingNavigation", firstEntry);
		}
		return i;
	}

	public static Intent newIntent(Context context, FragmentNavigationEntry firstEntry,
			boolean disableDraggingView) {
		Intent i = newIntent(context, firstEntry);
		i.putExtra("SwipeToDismissActivity.DisableDragging", disableDraggingView);
		return i;
	}

	public static Intent newIntent(Context context, FragmentNavigationEntry firstEntry,
			String activityTitle) {
		Intent i = newIntent(context, firstEntry);
		i.putExtra("SwipeToDismissActivity.ActivityTitle", activityTitle);
		return i;
	}

	public static Intent newIntent(Context context, FragmentNavigationEntry firstEntry,
			String activityTitle, boolean disableDraggingView) {
		// Built on the dragging overload, so both extras are set.
		Intent i = newIntent(context, firstEntry, disableDraggingView);
		i.putExtra("SwipeToDismissActivity.ActivityTitle", activityTitle);
		return i;
	}

	/**
	 * Maps slide offset to arrow rotation: 180 degrees at the anchor point and below, falling
	 * linearly to 0 at fully expanded.
	 */
	private static class ArrowAngleFunction {

		public float slope;
		public float zeroIntersection;

		private float getAngle(float slideOffset) {
			// Example with origin 0.75: slope 4, intercept 3; offset 0.875 gives 1 - (3.5 - 3) =
			// 0.5, which is 90 degrees.
			float value = 1.0f - ((slope * slideOffset) - zeroIntersection);
			float angle = DEGREE_180 * value;
			// Offsets below the anchor give values over 1 and are capped at 180.
			return angle <= DEGREE_180 ? angle : DEGREE_180;
		}

		/**
		 * Precondition: origin below 1, or the slope divides by zero.
		 */
		private ArrowAngleFunction(float origin) {
			slope = 1.0f / (1.0f - origin);
			zeroIntersection = slope * origin;
		}
	}

}
