/*
 * Builds a banner's view in code from the arguments a Banner.Builder put into it: a coloured
 * vertical column with an optional title, the message, and optional retry and close actions. Retry
 * and close each remove the fragment and then tell the listener, passing the banner's tag. A modal
 * banner fills the whole content area, and an auto-dismissing one removes itself after
 * AUTO_DISMISS_MILLIS if it is still added. The spoken description joins the alert prefix, the
 * title and the message.
 */
package com.evtetec.wdpro.support.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evtetec.wdpro.support.R;

/**
 * The view of a {@link Banner}: its title and message, a retry action when asked for and a close
 * action when cancelable. The listener hears which one the user took, with the banner's tag.
 */
public class ErrorBannerFragment extends Fragment {

    public interface ErrorBannerListener {
        void onErrorBannerDismiss(String tag);

        void onErrorBannerRetry(String tag);
    }

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TAG = "tag";
    public static final String KEY_CANCELABLE = "cancelable";
    public static final String KEY_RETRY = "retry";
    public static final String KEY_HIERARCHY = "hierarchy";
    public static final String KEY_MODAL = "modal";
    public static final String KEY_AUTO_DISMISS = "autoDismiss";
    /**
     * Five seconds from creating the banner's view to its automatic removal.
     */
    public static final long AUTO_DISMISS_MILLIS = 5000;

    public ErrorBannerListener listener;

    /**
     * Every builder setting except the listener goes into the arguments and so survives
     * recreation; the listener is only a field, so a fragment the system recreates has none, and
     * its taps notify nobody.
     */
    public static ErrorBannerFragment newInstance(Banner.Builder builder) {
        ErrorBannerFragment fragment = new ErrorBannerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, builder.message);
        args.putString(KEY_TITLE, builder.title);
        args.putString(KEY_TAG, builder.tag);
        args.putBoolean(KEY_CANCELABLE, builder.cancelable);
        args.putBoolean(KEY_RETRY, builder.retry);
        args.putSerializable(KEY_HIERARCHY, builder.hierarchy);
        args.putBoolean(KEY_MODAL, builder.modal);
        args.putBoolean(KEY_AUTO_DISMISS, builder.autoDismiss);
        fragment.setArguments(args);
        fragment.listener = builder.listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String tag = args.getString(KEY_TAG);
        Banner.Hierarchy hierarchy = (Banner.Hierarchy) args.getSerializable(KEY_HIERARCHY);

        LinearLayout banner = new LinearLayout(getContext());
        banner.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_normal);
        banner.setPadding(padding, padding, padding, padding);
        // POSITIVE_ALERT gets green; both error hierarchies share the blue background.
        banner.setBackgroundColor(ContextCompat.getColor(requireContext(),
                hierarchy == Banner.Hierarchy.POSITIVE_ALERT ? R.color.snowball_good_to_go_green : R.color.disney_blue));
        // A modal banner takes the full height of android.R.id.content, so with the clickable root
        // it takes the touches meant for the screen beneath.
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                args.getBoolean(KEY_MODAL) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (args.getBoolean(KEY_AUTO_DISMISS)) {
            banner.postDelayed(() -> {
                // The banner may already be gone through close, retry or a newer banner; without
                // this check, dismiss would call getParentFragmentManager on a detached fragment,
                // which throws.
                if (isAdded()) {
                    dismiss();
                }
            }, AUTO_DISMISS_MILLIS);
        }
        // A clickable root consumes touches inside the banner, so they do not fall through to the
        // views under it.
        banner.setClickable(true);

        String title = args.getString(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            banner.addView(text(title, R.style.Avenir_Heavy_B1_D_Bold));
        }
        banner.addView(text(args.getString(KEY_MESSAGE), R.style.Avenir_Roman_B2_W));
        if (args.getBoolean(KEY_RETRY)) {
            TextView retry = text(getString(R.string.banner_retry), R.style.Avenir_Heavy_B1_D_Bold);
            retry.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onErrorBannerRetry(tag);
                }
            });
            banner.addView(retry);
        }
        if (args.getBoolean(KEY_CANCELABLE)) {
            TextView close = text(getString(R.string.close_button), R.style.Avenir_Heavy_B1_D_Bold);
            close.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onErrorBannerDismiss(tag);
                }
            });
            banner.addView(close);
        }
        // Reads as the alert prefix, then the title and a comma when there is a title, then the
        // message; with title T and message M it becomes "prefix, T, M".
        banner.setContentDescription(getString(R.string.accessibility_alert_prefix) + ", "
                + (TextUtils.isEmpty(title) ? "" : title + ", ") + args.getString(KEY_MESSAGE));
        return banner;
    }

    private TextView text(String text, int style) {
        TextView textView = new TextView(getContext());
        textView.setTextAppearance(style);
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        textView.setText(text);
        return textView;
    }

    public void dismiss() {
        // commitAllowingStateLoss lets the removal run after the activity has saved its state, as
        // a delayed auto-dismiss can, without throwing; such a removal may not survive a restore
        // of that state.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
