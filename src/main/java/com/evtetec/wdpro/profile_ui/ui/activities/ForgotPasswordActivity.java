/*
 * Runs the forgot-password flow by answering callbacks from the forgot-password, pin-code and
 * reset-password fragments: it either pushes the next fragment or finishes. pushFragment records
 * the simple class name of each fragment it shows in fragmentPushed.
 * dispatchPopulateAccessibilityEvent reads that name to add a screen title to window-change
 * announcements. Both intent factories give the intent FLAG_ACTIVITY_CLEAR_TOP as its only flag.
 */
package com.evtetec.wdpro.profile_ui.ui.activities;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationConfig;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordPinCodeFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ResetPasswordFragment;

import java.util.Date;

public class ForgotPasswordActivity extends ProfileFoundationConfig implements ForgotPasswordFragment.OnForgotPasswordListener,
        ResetPasswordFragment.OnResetPasswordListener,
        ForgotPasswordPinCodeFragment.OnResetPasswordViaPinCodeListener {

    /**
     * Simple class name of the last fragment shown through pushFragment. It is null until the
     * first push, and while it is null accessibility events get no extra title.
     */
    public String fragmentPushed;

    /**
     * setFlags replaces every flag createDefaultIntent may have set, leaving only
     * FLAG_ACTIVITY_CLEAR_TOP, so a running instance of this activity is brought forward with the
     * activities above it closed.
     */
    public static Intent createIntent(final Context context, final FragmentNavigationEntry fragmentEntry) {
        Intent intent = ProfileFoundationActivity.createDefaultIntent(context, fragmentEntry);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, ForgotPasswordActivity.class);
        return intent;
    }

    public static Intent createIntent(final Context context, final FragmentNavigationEntry fragmentNavigationEntry, final ScreenBaymaxDesign.Type displayOverride) {
        Intent intent = ProfileFoundationActivity.createDefaultIntent(context, fragmentNavigationEntry, displayOverride);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, ForgotPasswordActivity.class);
        return intent;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        // Only window-state changes get the added title; other event types are filled by the base
        // class alone. Both checks compare against the same fragmentPushed value, so at most one
        // title is added.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (ResetPasswordFragment.class.getSimpleName().equals(fragmentPushed)) {
                event.getText()
                        .add(getString(R.string.forgot_change_password_title).concat(
                                getString(R.string.accessibility_screen)));
            }
            if (ForgotPasswordPinCodeFragment.class.getSimpleName().equals(fragmentPushed)) {
                event.getText()
                        .add(getString(R.string.heading_enter_code).concat(
                                getString(R.string.accessibility_screen)));
            }
        }

        return super.dispatchPopulateAccessibilityEvent(event);
    }


    @Override
    public void onResetPassword(String resetCode, String email) {
        // Moves on to the reset screen, carrying the code and email that the reset fragment needs.
        pushFragment(ResetPasswordFragment.newInstanceForSHDR(resetCode, email));
    }

    @Override
    public void onResetViaEmail() {
        // Once the reset is sent by email, nothing more happens here, so the activity closes.
        finish();
    }

    @Override
    public void onResetViaMobilePhone(String receipt, Date receiptDate) {
        // The receipt and its date go to the pin-code screen, which then calls back into
        // passwordReset or onResetPassword.
        pushFragment(ForgotPasswordPinCodeFragment.newInstance(receipt, receiptDate));
    }

    @Override
    public void passwordReset() {
        // The toast is made before finish() so the success message is queued while the activity
        // still exists.
        Toast.makeText(this, getString(R.string.forgot_password_change_success),
                Toast.LENGTH_LONG).show();
        finish();
    }

    public void pushFragment(final Fragment fragment) {
        // Recorded before navigating so the accessibility event for the new window already sees
        // the new fragment's name.
        fragmentPushed = fragment.getClass().getSimpleName();

        NavigationEntry.CustomAnimations customAnimations = new NavigationEntry.CustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        navigator.to(fragment)
                .withAnimations(customAnimations)
                .navigate();
    }

}
