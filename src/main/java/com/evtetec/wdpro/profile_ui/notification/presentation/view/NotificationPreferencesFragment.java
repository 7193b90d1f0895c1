/*
 * Screen that lists notification subscription lists, lets the user toggle each one, and can open
 * the system notification settings for the app. Injection happens in onCreate and the list adapter
 * is built in onViewCreated, with the fragment itself as its listeners. The presenter is attached
 * and registered in onResume and unregistered and detached in onPause. While attached, it drives
 * the screen through the render, loading and error-banner methods. Toggles go to the presenter,
 * and each changed list comes back through render(UISubscriptionList) to update its row.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.mvp.BaseErrorModel;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.profile_ui.notification.presentation.presenter.NotificationPreferencesPresenter;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter.EnableNotificationsDelegateAdapter;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter.NotificationPreferencesAdapter;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter.UISubscriptionListDelegateAdapter;
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileBaseFragment;
import com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationUtilities;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;
import com.evtetec.wdpro.support.widget.LineDividerItemDecoration;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Fragment for the push notification preferences screen.
 */
public class NotificationPreferencesFragment extends ProfileBaseFragment implements NotificationPreferencesView,
	EnableNotificationsDelegateAdapter.EnableNotificationsListener, UISubscriptionListDelegateAdapter.UISubscriptionListToggledListener {

	/**
	 * Filled by the injection in onCreate, so it is set before any lifecycle method below uses it.
	 */
	@Inject
	public NotificationPreferencesPresenter presenter;
	/**
	 * Created in onViewCreated and used in onResume and the render methods, so these rely on the
	 * view already existing.
	 */
	public NotificationPreferencesAdapter notificationPreferencesAdapter;

	/**
	 * Matches the platform's app notification settings action, and EXTRA_APP_PACKAGE matches its
	 * package extra.
	 */
	public static final String APP_NOTIFICATIONS_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
	public static final String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
	public static final String APP_PACKAGE = "app_package";
	public static final String APP_UID = "app_uid";
	public static final String APP_PACKAGE_KITKAT = "package:";

	public static NotificationPreferencesFragment newInstance() {
		return new NotificationPreferencesFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_notification_preferences, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.notification_preference_recycler);

		// The fragment acts as both listeners: it receives the enable-notifications tap and each
		// list toggle.
		notificationPreferencesAdapter = new NotificationPreferencesAdapter(getContext(), this,
			this);
		recyclerView.setAdapter(notificationPreferencesAdapter);
		recyclerView.addItemDecoration(new LineDividerItemDecoration(getContext()));

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		accessibilityListener.announceScreenName(
			getString(R.string.profile_accessibility_push_notification_preferences_screen_name));
	}

	@Override
	public String getNotificationPreferencesTag() {
		return getContext().getResources().getString(R.string.um_notification_preferences_tag_ui);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reverses onResume's order: register happens after attach, and unregister happens before
		// detach.
		presenter.unregister();
		presenter.detachView();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.attachView(this);
		presenter.register();

		// Checked on every resume, so coming back from system settings after turning notifications
		// on leads to a fetch. While they stay off, only the enable section is shown and nothing
		// is fetched.
		if (!PushNotificationUtilities.isNotificationsEnabled(getContext())) {
			notificationPreferencesAdapter.showEnableNotificationsSection();
		} else {
			// Clears old rows, or the enable section, before the fetch's results are rendered.
			notificationPreferencesAdapter.clearItems();
			presenter.fetchNotificationPreferences();
		}
	}

	@Override
	public String getAnalyticsPageName() {
		Context context = getContext();
		// A page name is returned only while notifications are disabled; otherwise the fixed value
		// "ignore" is returned.
		if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
			return "tools/account/profile/notifications";
		} else {
			return "ignore";
		}
	}

	@Override
	public int getHeaderTitle() {
		return R.string.profile_row_push_notification_preferences_header;
	}

	@Override
	public void enableNotifications() {
		presenter.trackEnableNotificationsAction();

		Intent intent = new Intent();
		final int apiVersion = Build.VERSION.SDK_INT;

		// Both the "app_package"/"app_uid" pair and the platform package extra are set, so a
		// settings screen reading either form can identify this app.
		intent.setAction(APP_NOTIFICATIONS_SETTINGS);
		intent.putExtra(APP_PACKAGE, getActivity().getPackageName());
		intent.putExtra(APP_UID, getActivity().getApplicationInfo().uid);

		intent.putExtra(EXTRA_APP_PACKAGE, getActivity().getPackageName());
		startActivity(intent);
	}

	@Override
	public void render(Collection<UISubscriptionList> uiSubscriptionLists) {
		notificationPreferencesAdapter.showUISubscriptionLists(uiSubscriptionLists);
	}

	@Override
	public void render(final BaseErrorModel baseErrorModel, ErrorBannerFragment.ErrorBannerListener listener) {
		String message = baseErrorModel.getMessage();
		FragmentActivity activity = getActivity();
		Banner.Builder bannerBuilder = new Banner.Builder(message, "ERROR_NOTIFICATION_TAG", activity);
		bannerBuilder
			.withTitle(baseErrorModel.getTitle())
			.addListener(listener);
		if (baseErrorModel.enableRetry()) {
			bannerBuilder.withRetry();
		}
		if (baseErrorModel.isCancelable()) {
			bannerBuilder.cancelable();
		}
		bannerBuilder.show();
	}

	@Override
	public String getErrorMessage() {
		return getString(R.string.notification_preferences_loading_error_banner_message);
	}

	@Override
	public ErrorBannerFragment.ErrorBannerListener getErrorListener() {
		// For load errors, retry fetches the preferences again, and dismiss closes the activity.
		// The null check covers a dismiss that arrives after the fragment is detached.
		return new ErrorBannerFragment.ErrorBannerListener() {
			@Override
			public void onErrorBannerRetry(String errorTag) {
				presenter.fetchNotificationPreferences();
			}

			@Override
			public void onErrorBannerDismiss(String errorTag) {
				if(getActivity() != null) {
					getActivity().finish();
				}
			}
		};
	}

	@Override
	public String getErrorTitle() {
		return getString(R.string.notification_preferences_error_banner_try_again_title);
	}

	@Override
	public String getSubscriptionErrorMessage() {
		return getString(R.string.notification_preferences_updating_preferences_error_banner_message);
	}

	@Override
	public ErrorBannerFragment.ErrorBannerListener getSubscriptionErrorListener() {
		// Both callbacks do nothing, so dismissing a subscription-update error leaves the screen
		// open, unlike the load-error listener.
		return new ErrorBannerFragment.ErrorBannerListener() {
			@Override
			public void onErrorBannerRetry(String errorTag) {
			}

			@Override
			public void onErrorBannerDismiss(String errorTag) {
			}
		};
	}

	@Override
	public void onUISubscriptionListToggled(UISubscriptionList uiSubscriptionList, boolean subscribing) {
		// The outcome returns through render(UISubscriptionList) or a subscription error banner
		// from the presenter.
		presenter.toggleSubscriptionList(uiSubscriptionList, subscribing);
	}

	@Override
	public void renderLoading() {
		showProgress();
	}

	@Override
	public void render(UISubscriptionList uiSubscriptionList) {
		// Only the row for this one list is updated; the rest of the adapter is left as it is.
		notificationPreferencesAdapter.subscriptionListChanged(uiSubscriptionList);
	}

	@Override
	public void hideLoading() {
		hideProgress();
	}
}
