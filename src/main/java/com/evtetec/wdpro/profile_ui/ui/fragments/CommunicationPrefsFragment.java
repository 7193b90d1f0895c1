/*
 * Shows the communication preferences screen, whose text holds a link to a privacy choices page.
 * onCreate injects profileEnvironment through the application's component, which the application
 * must expose by implementing ProfileUIComponentProvider. onCreateView then builds the link URL
 * from that environment and places it into an HTML string resource. It sets the text with link
 * spans that log an analytics action each time the link is used.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.service.model.ProfileEnvironment;

import javax.inject.Inject;

/**
 * Fragment that displays the Communication Preferences
 */

public class CommunicationPrefsFragment extends ProfileBaseFragment {

    public TextView manageSubscriptionsTextView;
    public static final String DEFAULT_LANG_PREF = "en-us";
    /**
     * The {langPref} and {clientId} placeholders are filled by getPrivacyChoicesUrl, which is
     * appended to the environment's base URL.
     */
    public static final String PRIVACY_CHOICES_PATH = "/{langPref}?clientId={clientId}&TPR=true";

    @Inject
    public ProfileEnvironment profileEnvironment;

    public static CommunicationPrefsFragment newInstance() {

        return new CommunicationPrefsFragment();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_disney_communications_screen_name));
    }

    @Override
    public int getHeaderTitle() {
        return R.string.profile_row_disney_communications_header;
    }

    /**
     * Injection has to run here, before onCreateView reads profileEnvironment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.fragment_communication_prefs, container, false);
        // The resource text must contain the {manageSubscriptionsLink} placeholder; without it the
        // URL never reaches the shown text.
        String manageSubscriptions = getResources().getString(R.string.profile_manage_subscriptions)
                .replace("{manageSubscriptionsLink}", getPrivacyChoicesUrl());

        manageSubscriptionsTextView = rootView.findViewById(R.id.manage_subscriptions);
        Spanned manageSubscriptionsText = Html.fromHtml(manageSubscriptions);
        ProfileUtils.setContentDescriptionToClickableSpan(manageSubscriptionsTextView, manageSubscriptionsText);
        // The callback ignores the link content and type and logs the same "PrivacyChoices" action
        // for any link in the text.
        manageSubscriptionsTextView.setText(
                ProfileUtils.fixURLSpans(manageSubscriptionsText, (linkContent, type) -> {
                    this.analyticsHelper.trackAction("PrivacyChoices",
                            AnalyticsConstants.COMMUNICATION_PREF_LINK_CATEGORY_CONTEXT_ENTRY);

                 })
        );
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The language falls back to "en-us" when it is null or empty and is always lower-cased; the
     * clientId placeholder is left unchanged when the id is null or empty. For language "EN-GB"
     * and client id "abc" the path is "/en-gb?clientId=abc&TPR=true", added to the base URL.
     */
    private String getPrivacyChoicesUrl() {
        final String tprprivacyChoicesBaseUrl = profileEnvironment.getPrivacyChoicesBaseUrl();
        String langPref = profileEnvironment.getLanguageCode();
        langPref = langPref != null && !langPref.isEmpty() ? langPref : DEFAULT_LANG_PREF;
        String clientId = profileEnvironment.getAuthzClientId();
        String tprPath = PRIVACY_CHOICES_PATH.replace("{langPref}", langPref.toLowerCase());
        if (clientId != null && !clientId.isEmpty()) {
            tprPath = tprPath.replace("{clientId}", clientId);
        }
        return tprprivacyChoicesBaseUrl + tprPath;
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/account/profile/communicationpref";
    }
}
