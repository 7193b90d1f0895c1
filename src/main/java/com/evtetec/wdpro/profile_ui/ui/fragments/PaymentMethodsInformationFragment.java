/*
 * Lists the user's payment accounts in a RecyclerView and lets the user add a card by hand or by
 * camera scan, edit a card, or delete one. Each resume disables the header plus button, shows
 * loading and fetches the profile. The Otto-delivered profile event then starts the
 * payment-account load, and that event fills paymentMethods, records the first account's charge id
 * and PIN flag, and shows either the first active method or an empty message with the add-card
 * panel opened. The panel opens and closes with animations tied to the plus button's rotation.
 * Add, edit and scan screens are reached through the host activity, cast to
 * PaymentInteractionListener, and only after the closing animation ends. onCreateView must run
 * before onActivityCreated, because the adapter is attached to the RecyclerView created there.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.google.common.collect.FluentIterable;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.adapters.CardInformationAdapter;
import com.evtetec.wdpro.profile_ui.adapters.PaymentMethodAdapter;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentAccountInformation;
import com.evtetec.wdpro.profile_ui.ui.anim.listener.ProfileBaseAnimatorListener;
import com.evtetec.wdpro.profile_ui.ui.views.RotatingView;
import com.evtetec.wdpro.profile_ui.utils.CreditCardScanUtil;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;
import com.evtetec.wdpro.support.util.AnimUtils;
import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.squareup.otto.Subscribe;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to show payments methods for the user.
 */
public class PaymentMethodsInformationFragment extends ProfileBaseSecondLevelFragment implements
		CardInformationAdapter.CardInformationAdapterListener {

	/**
	 * Filled by the Dagger injection in onActivityCreated, so it is null before that; used to load
	 * payment accounts and to delete cards.
	 */
	@Inject
	public PaymentManager paymentManager;

	@Inject
	public ProfileConfiguration profileConfiguration;

	/**
	 * Bundle keys read back in onCreate to restore chargeAccountId and pinSet.
	 */
	public static final String CHARGE_ACCOUNT_ID = "CHARGE_ACCOUNT_ID";
	public static final String PIN_SET = "PIN_SET";
	/**
	 * Index 0 is used three ways: the first payment account, the first card of an account, and the
	 * list scroll position.
	 */
	public static final int FIRST_PAYMENT_METHOD = 0;
	/**
	 * Passed to requestPermissions in doScanCard and matched again in onRequestPermissionsResult.
	 */
	public static final int CAMERA_PERMISSION_REQUEST_CODE = 1002;

	public View addCardView;
	public View addCardCtaContainer;
	public View headerHairline;
	public View scanCardView;
	public RecyclerView paymentRecyclerView;
	public RotatingView plusBtn;

	/**
	 * Payload of the last successful account load. It is null until then and becomes an empty list
	 * after a successful delete; containsAtLeastOneCard treats null as having no cards.
	 */
	public List<PaymentAccountInformation> paymentMethods;
	public PaymentMethodAdapter paymentMethodAdapter;
	/**
	 * PIN flag of the first account, or the restored value, handed to the adapter in
	 * showPaymentMethods.
	 */
	public boolean pinSet;

	public String userSwid;

	/**
	 * Charge id of the first account. It stays null until a non-empty account list loads or a
	 * saved value is restored, and it is passed on to the add-card and scan screens.
	 */
	public String chargeAccountId = null;

	public PaymentInteractionListener interactionListener;

	/**
	 * Alpha values for the host's divider view: 0 while the list is shown (set in onResume), 1
	 * just before an add, edit or scan screen opens.
	 */
	public final int VIEW_TRANSPARENT = 0;
	public final int VIEW_OPAQUE = 1;

	public static PaymentMethodsInformationFragment newInstance() {
		return new PaymentMethodsInformationFragment();
	}

	@Override
	public String getAnalyticsPageName() {
		return "tools/account/profile/paymentmethod";
	}

	@Override
	public int getHeaderTitle() {
		return R.string.payments_screen_title;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_payment_method_screen_name));
		// Init Dagger Component
		((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);

		// The host activity must implement PaymentInteractionListener, otherwise this cast throws
		// ClassCastException.
		interactionListener = (PaymentInteractionListener) getActivity();

		// paymentRecyclerView already exists because onCreateView ran first, and
		// profileConfiguration was injected just above, so both are ready here.
		paymentMethodAdapter =
				new PaymentMethodAdapter(getContext(), this, profileConfiguration.isResetPinAvailable(), profileConfiguration.getResetPinNavEntry());
		paymentRecyclerView.setAdapter(paymentMethodAdapter);

		/* Snowball Header Text fade */
		SnowballHeader header = (SnowballHeader) getActivity().findViewById(R.id.snowball_header);
		if (header != null) {
			TextSwitcher switcher = header.getHeaderViewTitle();

			// The fade-in waits the long animation time and the fade-out waits the short one, so
			// the old title starts fading before the new one appears.
			Animation fadeInGuest = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
			fadeInGuest.setStartOffset(getResources().getInteger(android.R.integer.config_longAnimTime));
			Animation fadeOutGuest = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
			fadeOutGuest.setStartOffset(getResources().getInteger(android.R.integer.config_shortAnimTime));

			switcher.setInAnimation(fadeInGuest);
			switcher.setOutAnimation(fadeOutGuest);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores state only when the charge-id key is present; otherwise pinSet keeps its
		// default of false.
		if (savedInstanceState != null && savedInstanceState.containsKey(CHARGE_ACCOUNT_ID)) {
			chargeAccountId = savedInstanceState.getString(CHARGE_ACCOUNT_ID);
			pinSet = savedInstanceState.getBoolean(PIN_SET);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentLayout = inflater.inflate(R.layout.fragment_payment_methods_information, container, false);

		addCardCtaContainer = fragmentLayout.findViewById(R.id.payment_cta_container);
		headerHairline = fragmentLayout.findViewById(R.id.snowball_header_line);

		/* Plus Button */
		plusBtn =
				(RotatingView) LayoutInflater.from(getActivity())
						.inflate(R.layout.plus_button_header, (ViewGroup) fragmentLayout, false/* not attach to root */);
		plusBtn.setDefaultContentDescription(getString(R.string.profile_accessibility_open_drawer));
		plusBtn.setRotatedContentDescription(getString(R.string.profile_accessibility_close_drawer));
		plusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A GONE container means the panel is closed, so the click opens it and is
				// tracked; any other visibility makes the click close it, without tracking.
				final boolean showCard = addCardCtaContainer.getVisibility() == View.GONE;
				if (showCard) {
					analyticsHelper.trackAction("AddCreditCard",
							AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
				}
				showAddACardCta(showCard);
			}
		});

		scanCardView = fragmentLayout.findViewById(R.id.scan_a_credit_card_btn);
		boolean scanCreditCardIsAvailable =
				CreditCardScanUtil.isCreditCardScanningAvailable(scanCardView.getContext());
		scanCardView.setEnabled(scanCreditCardIsAvailable);

		scanCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled at once so further taps do nothing. enableCTAs turns it
				// back on in onResume or when the existing-card dialog is declined; a
				// camera-permission denial also re-enables it.
				scanCardView.setEnabled(false);
				onCTAButtonClicked(scanCardView, containsAtLeastOneCard());
			}
		});

		addCardView = fragmentLayout.findViewById(R.id.add_a_card_manually_btn);
		addCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addCardView.setEnabled(false);
				onCTAButtonClicked(addCardView, containsAtLeastOneCard());
			}
		});

		paymentRecyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.payment_method_cards);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		paymentRecyclerView.setLayoutManager(linearLayoutManager);

		return fragmentLayout;
	}

	/**
	 * If the CTAs were disabled, re-enabling them
	 */
	private void enableCTAs() {
		// Re-checks scanning availability instead of enabling unconditionally, matching the
		// initial state set in onCreateView.
		scanCardView.setEnabled(CreditCardScanUtil.isCreditCardScanningAvailable(scanCardView.getContext()));
		addCardView.setEnabled(true);
	}

	/**
	 * Check if at least one card exists
	 *
	 * @return true is exists at least one card, false otherwise
	 */
	private boolean containsAtLeastOneCard() {
		boolean hasAtLeastOneCard = false;
		// True when any account satisfies containsCardsPredicate; a null list, for example before
		// the first load, yields false.
		if (paymentMethods != null) {
			hasAtLeastOneCard =
					Iterables.any(FluentIterable.from(paymentMethods), PaymentAccountInformation.containsCardsPredicate());
		}
		return hasAtLeastOneCard;
	}

	/**
	 * Re-enables the CTAs and reloads the payment methods
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the add, edit or scan screen refetches the
		// profile and accounts and re-enables the buttons.
		enableCTAs();
		interactionListener.getDividerView().setAlpha(VIEW_TRANSPARENT);
		loadPaymentMethods();
		checkAndAddPlusButtonToHeader();
	}

	/**
	 * Adds the plus button to the header unless it is already part of it
	 */
	private void checkAndAddPlusButtonToHeader() {
		SnowballHeader header = interactionListener.getSnowballHeader();
		// Without a header nothing is added, and the plus button stays detached.
		if (header != null) {
			boolean containsRightViews = header.getRightViewContainer().findViewById(R.id.show_add_a_card_cta_btn) != null;
			if (!containsRightViews) {
				header.addRightView(plusBtn);
			}
		}
	}

	/**
	 * Fetches the profile, after which the payment accounts are loaded; shows loading until the events are received
	 */
	private void loadPaymentMethods() {
		// Close the add card link
		if (addCardCtaContainer.getVisibility() == View.VISIBLE) {
			// If the panel is open, the icon is rotated back before hideAddCardContainer hides the
			// panel at once, without an animation.
			plusBtn.makeReverseRotation();
		}
		hideAddCardContainer();

		// The plus button stays disabled until showPaymentMethods runs after a successful account
		// load; on a load failure it remains disabled.
		plusBtn.setEnabled(false);
		paymentMethodAdapter.showLoading();

		// Kept in a field because onFetchProfile reuses it to load the payment accounts once the
		// profile arrives.
		userSwid = authenticationManager.getUserSwid();
		// The result comes back asynchronously as a ProfileDataEvent to onFetchProfile.
		profileManager.fetchProfile(userSwid);
	}

	private void onCTAButtonClicked(View v, boolean hasCards) {

		// The action is chosen by the clicked view's id; any view other than the scan button is
		// treated as a manual add.
		final boolean scanSelected = v.getId() == R.id.scan_a_credit_card_btn;

		// When a card already exists, the user confirms first: the positive button runs the
		// action, while the negative button or cancelling re-enables the buttons through
		// showAlertDialog.
		if (hasCards) {
			showAlertDialog(R.string.profile_notify_existing_card_title,
					R.string.profile_notify_existing_card_description, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (scanSelected) {
								doScanCard();
							} else {
								doAddNewCard();
							}
						}
					});
		} else {
			if (scanSelected) {
				doScanCard();
			} else {
				doAddNewCard();
			}
		}
	}

	private void doScanCard() {
		final int currentApiVersion = Build.VERSION.SDK_INT;
		// When the permission is already granted the scan starts directly. Otherwise the rationale
		// flag is recorded before the request so onRequestPermissionsResult can compare it with
		// the flag after a denial.
		if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			showScanCardView();
		} else {
			cameraPermissionDeniedWithAskAgain = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
			requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
		}
	}

	private void doAddNewCard() {
		analyticsHelper.trackAction("AddPayment_Manual",
				AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);

		// Taken before the animation starts, so the card is read from the list as it was at click
		// time.
		final CardInformation cardInformation = getCardInformationIfExists();

		// Navigation happens in onAnimationEnd. If the panel is already closed, showAddACardCta
		// calls onAnimationEnd(null) immediately, so the screen still opens.
		showAddACardCta(false, new ProfileBaseAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (interactionListener != null) {
					headerHairline.setVisibility(View.INVISIBLE);
					interactionListener.getDividerView().setAlpha(VIEW_OPAQUE);
					interactionListener.showAddNewCardView(chargeAccountId, cardInformation);
				}
			}
		});
	}

	private CardInformation getCardInformationIfExists() {
		CardInformation cardInformation = null;

		// The guard ensures paymentMethods is non-null before the loop. The result is the first
		// card of the first account with a non-empty card list, or null when there is none.
		if (containsAtLeastOneCard()) {
			for (PaymentAccountInformation paymentAccountInformation : paymentMethods) {
				if (paymentAccountInformation.getCards() != null && !paymentAccountInformation.getCards().isEmpty()) {
					cardInformation = paymentAccountInformation.getCards().get(FIRST_PAYMENT_METHOD);
					break;
				}
			}
		}

		return cardInformation;
	}

	private void showAddACardCta(final boolean showCard) {
		showAddACardCta(showCard, null);
	}

	/**
	 * Has three cases: reveal when the panel is GONE and showCard is true, hide when it is VISIBLE
	 * and showCard is false, and otherwise no animation, with the callback's onAnimationEnd called
	 * with a null animator.
	 */
	private void showAddACardCta(final boolean showCard, Animator.AnimatorListener callback) {
		final Animator.AnimatorListener listener = callback;

		// The reveal animates the container together with the hairline and the list; the optional
		// callback is passed straight to AnimUtils.
		if (showCard && addCardCtaContainer.getVisibility() == View.GONE) {
			AnimatorSet set =
					AnimUtils.animateRevealDownAnimationWithOthers(addCardCtaContainer, listener, headerHairline,
							paymentRecyclerView);
			set.start();
			plusBtn.makeRotation();
		} else if (!showCard && addCardCtaContainer.getVisibility() == View.VISIBLE) {
			Animator.AnimatorListener defaultListener = null;
			if (listener != null) {
				// Wraps the caller's listener so hideAddCardContainer runs right after the
				// caller's onAnimationEnd, with the other callbacks forwarded unchanged.
				defaultListener = new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						listener.onAnimationStart(animation);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
						listener.onAnimationRepeat(animation);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						listener.onAnimationEnd(animation);
						hideAddCardContainer();
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						listener.onAnimationCancel(animation);
					}
				};
			} else {
				// With no caller listener, only the final hiding step runs when the animation
				// ends.
				defaultListener = new ProfileBaseAnimatorListener() {
					@Override
					public void onAnimationEnd(Animator animation) {
						hideAddCardContainer();
					}
				};
			}
			AnimatorSet set = AnimUtils.animateHideUpAnimationWithOthers(addCardCtaContainer,
					defaultListener, headerHairline, paymentRecyclerView);
			plusBtn.makeReverseRotation();
			set.start();
		} else {
			if (listener != null) {
				// Callers rely on this immediate call even when nothing animates; a listener must
				// therefore accept a null animator.
				listener.onAnimationEnd(null);
			}
		}
	}

	private void hideAddCardContainer() {
		// Besides hiding the panel, it returns the hairline and list to zero translation. This
		// matters when loadPaymentMethods hides an open panel without an animation.
		addCardCtaContainer.setVisibility(View.GONE);
		headerHairline.setTranslationY(0f);
		paymentRecyclerView.setTranslationY(0f);
	}

	/**
	 * Receives the result of all actions that were started for results.
	 *
	 * @param requestCode int
	 * @param resultCode  int
	 * @param data        {@link Intent}
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with CreditCardScanUtil.RESULT_OK is handled. Any other result is
		// ignored, so the disabled buttons wait for onResume to re-enable them.
		if (requestCode == 100 && resultCode == CreditCardScanUtil.RESULT_OK) {
			// The card is read before the panel-closing animation so the end callback can pass it
			// to addScannedCard.
			final Card card = CreditCardScanUtil.extractCard(data);
			showAddACardCta(false, new ProfileBaseAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (interactionListener != null) {
						headerHairline.setVisibility(View.INVISIBLE);
						interactionListener.getDividerView().setAlpha(VIEW_OPAQUE);
						interactionListener.addScannedCard(card);
					}
				}
			});
		}
	}

	private void showAlertDialog(int title, int message, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The negative button and cancelling both re-enable the buttons; the positive button
		// leaves them disabled because it goes on to scan or add.
		builder.setNegativeButton(getString(R.string.profile_notify_existing_card_cancel_button),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						enableCTAs();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
						enableCTAs();
					}
				})
				.setPositiveButton(getString(R.string.profile_notify_existing_card_confirmation_button),
						onClickListener).setCancelable(true);
		AlertDialog alertDialog = builder.create();
		// The title is given as a resource id, while the message id is resolved with getString.
		alertDialog.setTitle(title);
		alertDialog.setMessage(getString(message));
		alertDialog.show();
	}

	/**
	 * Deletes the card information received as parameter.
	 *
	 * @param cardInfo {@link CardInformation}
	 */
	@Override
	public void deleteCard(final CardInformation cardInfo) {
		analyticsHelper.trackAction("DeleteCreditCard",
				AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The negative button has no listener, so it only dismisses. setCancelable(false) stops
		// the back key and outside taps from closing the dialog, so one of the two buttons must be
		// chosen.
		builder.setNegativeButton(getString(R.string.profile_remove_payment_deny_button), null)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(getString(R.string.profile_remove_payment_confirmation_button),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Only the positive choice starts the delete; the result arrives
								// as a DeleteCardInformationEvent in onDeleteCardEvent.
								doDeleteCard(cardInfo);
							}
						}).setCancelable(false);
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(R.string.profile_remove_payment_confirmation_title);
		alertDialog.show();
	}

	@Override
	public void editCard(CardInformation cardInfo) {
		doEditCard(cardInfo);
	}

	private void doEditCard(final CardInformation cardInformation) {
		analyticsHelper.trackAction("EditCreditCard",
				AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);

		showAddACardCta(false, new ProfileBaseAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (interactionListener != null) {
					headerHairline.setVisibility(View.INVISIBLE);
					interactionListener.getDividerView().setAlpha(VIEW_OPAQUE);
					interactionListener.showEditCardView(cardInformation);
				}
			}
		});
	}

	private void doDeleteCard(CardInformation cardInfo) {
		// The progress indicator is hidden in onDeleteCardEvent on both success and failure.
		showProgress();
		paymentManager.deleteCard(cardInfo);

		analyticsHelper.trackAction("replacePayment",
				AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CAMERA_PERMISSION_REQUEST_CODE: {
				// Granting opens the scan screen. A denial checks whether the rationale flag is
				// now false, which marks a denial the system will not prompt for again.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showScanCardView();
				} else {
					boolean neverAskAgainFlag = !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
					// Traced cases: rationale false before and true after gives no dialog; true
					// before and false after gives no dialog; false both times opens the settings
					// dialog.
					if (!cameraPermissionDeniedWithAskAgain && neverAskAgainFlag) {
						showCameraPermissionsDialog();
					}
					// Runs after every denial, whether or not the settings dialog is shown, so the
					// user can tap scan again.
					scanCardView.setEnabled(true);
				}
			}
		}
	}

	/** Whether a permission rationale was due right before the camera permission was requested */
	public boolean cameraPermissionDeniedWithAskAgain = false;

	private void showScanCardView() {
		analyticsHelper.trackAction("AddPayment_Scan",
				AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);

		if (interactionListener != null) {
			// Sends the first existing card, or null, together with chargeAccountId, which may
			// also be null.
			CardInformation cardInformation = getCardInformationIfExists();
			interactionListener.showScanCardView(this, chargeAccountId, cardInformation);
		}
	}

	private void showCameraPermissionsDialog() {
		new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.profile_camera_permission_dialog_message))
				.setNegativeButton(R.string.profile_camera_permission_dialog_not_now_button, (dialog, which) -> scanCardView.setEnabled(true))
				.setPositiveButton(R.string.profile_camera_permission_dialog_settings_button, (dialog, which) -> {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					// Opens the system app-details page for this package. The resolveActivity
					// check skips startActivity when no activity can handle the intent, which
					// would otherwise throw ActivityNotFoundException.
					Uri uri = Uri.parse("package:" + getActivity().getPackageName());
					intent.setData(uri);
					if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
						startActivity(intent);
					}
				})
				.show();
	}

	private void showPaymentMethods() {
		plusBtn.setEnabled(true);

		// For example, accounts with no cards give showCard true: the adapter shows the empty
		// message and the add panel opens. With at least one card, the panel closes and the first
		// active method is shown.
		final boolean showCard = !containsAtLeastOneCard();
		showAddACardCta(showCard);
		if (!showCard) {
			paymentMethodAdapter.showFirstActivePaymentMethod(paymentMethods);
		} else {
			paymentMethodAdapter.showEmptyLayoutWithMessage(getString(R.string.payments_empty_message));
			showAddACardCta(showCard);
		}
		// Scrolls back to the top after each load.
		paymentRecyclerView.smoothScrollToPosition(FIRST_PAYMENT_METHOD);
		paymentMethodAdapter.showPinStatus(pinSet);
	}

	@Subscribe
	public void onFetchProfile(ProfileManager.ProfileDataEvent event) {
		// On success the profile goes to the host and the account load starts, using the host's
		// refresh flag. On failure an error banner appears, accounts are not loaded, and the plus
		// button stays disabled.
		if (event.isSuccess()) {
			interactionListener.onProfileLoaded(event.getPayload());
			paymentManager.loadPaymentAccounts(userSwid, null, interactionListener.shouldRefreshPayment());
		} else {
			showProfileErrorLoadingBanner(false);
		}
	}

	@Subscribe
	public void onFetchUserPaymentMethods(PaymentManager.LoadPaymentAccountsEvent event) {
		if (event.isSuccess()) {
			paymentMethods = event.getPayload();
			// An empty payload leaves chargeAccountId and pinSet at their previous or restored
			// values.
			if (paymentMethods.size() > 0) {
				chargeAccountId = paymentMethods.get(FIRST_PAYMENT_METHOD).getChargeAccountId();
				pinSet = paymentMethods.get(FIRST_PAYMENT_METHOD).isPinSet();
			}
			showPaymentMethods();
		} else {
			// On a load error the list shows the network message and the plus button stays
			// disabled, so panel actions are unavailable until a retry succeeds.
			plusBtn.setEnabled(false);
			paymentMethodAdapter.showEmptyLayoutWithMessage(getString(R.string.payments_methods_empty_network_error));
			String message = getResources().getString(R.string.banner_payment_methods_network_error);
			new Banner.Builder(message, "ERROR_FETCH_PAYMENT_METHODS", getActivity())
					.cancelable()
					.withRetry()
					.withAnalytics(analyticsHelper, Banner.BannerType.ERROR)
					.addListener(new ErrorBannerFragment.ErrorBannerListener() {
						@Override
						public void onErrorBannerRetry(String contentIdentifier) {
							// Retry reruns the whole chain, starting again from the profile fetch.
							loadPaymentMethods();
						}

						@Override
						public void onErrorBannerDismiss(String contentIdentifier) {
							// Dismissing the banner closes the activity; the null check covers a
							// fragment that is no longer attached.
							if (getActivity() != null) {
								getActivity().finish();
							}
						}
					})
					.show();
		}
	}

	@Subscribe
	public void onDeleteCardEvent(PaymentManager.DeleteCardInformationEvent event) {
		// Captured so a retry from the error banner resends the delete for the same card.
		CardInformation cardInformationDeleted = event.getCardInformation();

		if (event.isSuccess()) {
			// On success nothing is refetched. The adapter shows the empty message, paymentMethods
			// becomes an empty list so containsAtLeastOneCard returns false and later adds skip
			// the existing-card dialog, and the add panel opens.
			paymentMethodAdapter.showEmptyLayoutWithMessage(getString(R.string.payments_empty_message));
			String message = getResources().getString(R.string.profile_remove_payment_confirmation);
			new Banner.Builder(message, "DELETE_CARD_SUCCESS", getActivity())
					.cancelable()
					.setHierarchy(Banner.Hierarchy.POSITIVE_ALERT)
					.show();

			paymentMethods = new ArrayList<>();
			showAddACardCta(true);
			hideProgress();
		} else {
			hideProgress();
			String message = getResources().getString(R.string.banner_service_fail_retry);
			new Banner.Builder(message, "ERROR_DELETE_CARD", getActivity())
					.cancelable()
					.withRetry()
					.withAnalytics(analyticsHelper, Banner.BannerType.ERROR)
					.addListener(new ErrorBannerFragment.ErrorBannerListener() {
						@Override
						public void onErrorBannerRetry(String contentIdentifier) {
							// Retrying shows the progress indicator again and resends the delete
							// request.
							doDeleteCard(cardInformationDeleted);
						}

						@Override
						public void onErrorBannerDismiss(String contentIdentifier) {

						}
					})
					.show();
		}
	}

	/**
	 * Listener for new card events
	 */
	public interface PaymentInteractionListener {

		/**
		 * Called with the successful profile payload, just before the payment accounts are
		 * requested.
		 */
		void onProfileLoaded(Profile profile);

		/**
		 * chargeAccountId may be null when no account has loaded, and cardInformation is null when
		 * no card exists.
		 */
		void showAddNewCardView(String chargeAccountId, CardInformation cardInformation);

		void showEditCardView(CardInformation cardInfo);

		void showScanCardView(Fragment fragment, String chargeAccountId, CardInformation cardInformation);

		/**
		 * Read on each profile load and passed as the third argument to loadPaymentAccounts.
		 */
		boolean shouldRefreshPayment();

		/**
		 * May return null; checkAndAddPlusButtonToHeader then skips adding the plus button.
		 */
		SnowballHeader getSnowballHeader();

		/**
		 * Its alpha is set to VIEW_TRANSPARENT on resume and to VIEW_OPAQUE before the add, edit
		 * or scan screen opens.
		 */
		View getDividerView();

		/**
		 * Receives the card from a successful scan result, after the add panel has closed.
		 */
		void addScannedCard(Card card);
	}
}
