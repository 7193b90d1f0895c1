/*
 * Shows a screen saying an account was locked for password security. It displays the email in the
 * description and a help phone number the user can tap to open the dialer. newInstance stores the
 * email and number in the fragment arguments, and onCreate reads them back. onCreateView formats
 * both into the texts, making the number clickable when it is found in the help text.
 * onActivityCreated announces the title for accessibility and records the screen state, and
 * onDestroy records a dismiss action.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.support.util.ViewUtil;

import com.google.common.collect.Maps;

public class PasswordSecurityCompromisedFragment extends ProfileBaseFragment {

    /**
     * Argument keys written by newInstance and read back by onCreate; both sides must use the same
     * constant.
     */
    public static final String EMAIL_KEY = "EMAIL_KEY";
    public static final String DISNEY_HELP_NUMBER = "DISNEY_HELP_NUMBER";
    /**
     * Fixed values sent as context entries with the screen state in onActivityCreated.
     */
    public static final String SECURITY_LOCKED_ERROR = "AUTHORIZATION_ACCOUNT_SECURITY_LOCKED_OUT";
    public static final String EMAILSENT = "1";
    public static final String LOGIN_TYPE = "manual";
    /**
     * Characters 12 up to, but not including, 26 of the formatted help string, which is 14
     * characters. The span itself is placed where the help number is found in the formatted text.
     */
    public static final int START_PHONE_NUMBER_POSITION_IN_TEXTVIEW = 12;
    public static final int END_PHONE_NUMBER_POSITION_IN_TEXTVIEW = 26;

    /**
     * Stay null until onCreate, and remain null if the fragment was created without arguments.
     */
    public String email;
    public String helpPhoneNumber;
    // Dials the phone number covered by this span
    public ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            analyticsHelper.trackAction("Call", AnalyticsConstants.PASSWORD_SECURITY_LOCKOUT_LINK_CATEGORY_CONTEXT_ENTRY);
            TextView tv = (TextView) view;
            Spanned s = (Spanned) tv.getText();
            // The bounds are read from the current text at click time rather than fixed offsets,
            // so the span dials whatever text it covers.
            int start = s.getSpanStart(this);
            int end = s.getSpanEnd(this);
            // The covered text is formatted into the dial URI and sent with ACTION_DIAL, which
            // opens the dialer with the number but does not place the call.
            Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.intent_action_dial_phone, s.subSequence(start, end).toString())));
            getActivity().startActivity(dialPhoneIntent);
        }
    };

    /**
     * Values go into the arguments Bundle, which Android restores when it recreates the fragment,
     * unlike plain fields.
     */
    public static PasswordSecurityCompromisedFragment newInstance(String email, String helpPhoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_KEY, email);
        bundle.putString(DISNEY_HELP_NUMBER, helpPhoneNumber);
        PasswordSecurityCompromisedFragment passwordSecurityCompromisedFragment = new PasswordSecurityCompromisedFragment();
        passwordSecurityCompromisedFragment.setArguments(bundle);
        return passwordSecurityCompromisedFragment;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.password_compromised_reset_password;
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/account/profile/resetpassword";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            email = getArguments().getString(EMAIL_KEY);
            helpPhoneNumber = getArguments().getString(DISNEY_HELP_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_security_compromised, container, false);
        TextView txtDescription = (TextView) view.findViewById(R.id.txt_reset_pass_description);
        TextView txtHelp = (TextView) view.findViewById(R.id.txt_reset_pass_help);

        // Html.fromHtml lets the description resource carry markup around the email.
        txtDescription.setText(Html.fromHtml(getString(R.string.password_compromised_description, email)));
        String helpText = getString(R.string.password_compromised_help, helpPhoneNumber);
        // String.valueOf keeps indexOf from receiving null, which would throw a
        // NullPointerException.
        String phoneText = String.valueOf(helpPhoneNumber);
        // For a help text of "Call 123 now" and the number "123", phoneStart is 5 and the span
        // covers 5 up to 8. If the number does not appear in the formatted text, the text is set
        // with no span.
        int phoneStart = helpText.indexOf(phoneText);
        if (phoneStart >= 0) {
            setTextWithClickableSpan(txtHelp, helpText, clickableSpan,
                    phoneStart, phoneStart + phoneText.length());
        } else {
            txtHelp.setText(helpText);
        }
        // Placed after both branches so the content description is built from whichever text was
        // finally set.
        ViewUtil.setHyperLinkTextViewContentDescription(txtHelp, txtHelp.getText());

        ViewGroup cgTextMessage = (ViewGroup) view.findViewById(R.id.vg_text_message);
        // The whole message group gets one description that includes the email.
        String accessibilityString = getString(R.string.profile_accessibility_security_event_message, email);
        cgTextMessage.setContentDescription(accessibilityString);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The announced title is the header string followed by the accessibility screen suffix.
        String title = getString(getHeaderTitle()) + getString(R.string.accessibility_screen);
        accessibilityListener.announceScreenName(title);
        analyticsHelper.trackStateWithSTEM("tools/account/profile/resetpassword",
                PasswordSecurityCompromisedFragment.class.getSimpleName(),
                Maps.immutableEntry("login.type", LOGIN_TYPE),
                Maps.immutableEntry("service.error", SECURITY_LOCKED_ERROR),
                Maps.immutableEntry("emailsent", EMAILSENT));
    }

    @Override
    public void onDestroy() {
        // Recorded each time the fragment is destroyed, before the superclass teardown runs.
        analyticsHelper.trackAction("Dismiss", AnalyticsConstants.PASSWORD_SECURITY_LOCKOUT_LINK_CATEGORY_CONTEXT_ENTRY);
        super.onDestroy();
    }

    /**
     * Static, so it needs no fragment state. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge out of the span, and LinkMovementMethod lets the span receive taps. The start
     * and end must lie within the content with start not after end, or setSpan throws.
     */
    public static void setTextWithClickableSpan(TextView tv, String content, ClickableSpan clickableSpan, int startPhoneNumber, int endPhoneNumber) {
        SpannableStringBuilder myStringBuilder = new SpannableStringBuilder(content);
        myStringBuilder.setSpan(clickableSpan, startPhoneNumber, endPhoneNumber, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(myStringBuilder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
