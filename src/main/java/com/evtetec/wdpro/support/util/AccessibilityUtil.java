/*
 * Builds spoken descriptions for views and wires accessibility behaviour onto them. Static helpers
 * compose text through ContentDescriptionBuilder, reading existing content descriptions or
 * TextView text, appending suffixes such as button, tab, position or plural amount, and storing
 * the result with setContentDescription. A shared instance from getInstance wraps the system
 * AccessibilityManager. Its checks decide whether focus actions trigger custom announcement
 * events, which createAccessibilityEvent builds and the manager sends. It also keeps
 * touch-exploration listeners in a map keyed by random ids, so callers can later unregister them
 * by id.
 */
package com.evtetec.wdpro.support.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.accessibility.LazyContentDescriptionProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * This class holds common methods to use with Accessibility.
 */
public class AccessibilityUtil {

    /**
     * Index at which a pre-announced text is inserted into an event's text list, so it comes ahead
     * of any other entries.
     */
    public static final int FIRST_POSITION = 0;

    /**
     * Created lazily by getInstance and then reused, so the context of the first call decides
     * which AccessibilityManager every later caller shares.
     */
    public static AccessibilityUtil instance;

    public final AccessibilityManager accessibilityManager;

    /**
     * Maps each id returned by addTouchExplorationListener to the wrapper registered with the
     * system, so removal can find the exact object that was added.
     */
    public final Map<String, AccessibilityManager.TouchExplorationStateChangeListener> listeners;


    /**
     * Looks up the system accessibility service once; all state queries and sent events go through
     * it.
     */
    public AccessibilityUtil(Context context) {
        accessibilityManager = getAccessibilityManager(context);
        listeners = new HashMap<>();
    }

    /**
     * Keeps any current description and appends the plural string chosen for value, formatted with
     * that same value; for example, if the quantity resource resolves to "%d items", a value of 3
     * adds "3 items".
     */
    public static void addAmountSuffix(View v, int quantityResource, int value) {
        Context context = v.getContext();
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(context);
        if (v.getContentDescription() != null) {
            builder.appendWithSeparator(v.getContentDescription().toString());
        }
        builder.appendWithSeparator(String.format(context.getResources().getQuantityString(quantityResource, value),
                value));
        v.setContentDescription(builder.toString());
    }

    public static void addButtonSuffix(View v, String content, boolean selected) {
        addButtonSuffix(v, content, -1, selected);
    }

    public static void addButtonSuffix(View v, int resId, boolean selected) {
        addButtonSuffix(v, null, resId, selected);
    }

    public static void addButtonSuffix(View v, String content) {
        addButtonSuffix(v, content, -1, false);
    }

    public static void addButtonSuffix(View v, int resId) {
        addButtonSuffix(v, null, resId, false);
    }

    /**
     * The other overloads all funnel here. A non-null content wins and resId is ignored; otherwise
     * resId is appended, which is why the content-based overloads pass -1. Unlike the suffix
     * helpers, any earlier description is replaced rather than extended, and the selected state is
     * added with a separator after the button suffix.
     */
    public static void addButtonSuffix(View v, String content, int resId, boolean selected) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(v.getContext());
        if (content != null) {
            builder.append(content);
        } else {
            builder.append(resId);
        }
        builder.append(R.string.accessibility_button_suffix);
        if (selected) {
            builder.appendWithSeparator(R.string.accessibility_selected);
        }
        v.setContentDescription(builder.toString());
    }

    public static void addItemNumberSuffix(View v, int prefixResource, int position, int size) {
        // Passes -1 as the suffix so the suffix step in the full version is skipped.
        addItemNumberSuffix(v, prefixResource, position, size, -1);
    }

    public static void addItemNumberSuffix(View v, int prefixResource, int position, int size, int suffixResource) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(v.getContext());
        if (v.getContentDescription() != null) {
            builder.appendWithSeparator(v.getContentDescription().toString());
        }
        // Appends the prefix and then position out of size exactly as the caller gives them; no
        // bounds are checked here.
        builder.appendWithSeparator(prefixResource).appendPosition(position, size);
        // Only positive resource ids are appended, so -1 or 0 means no suffix.
        if (suffixResource > 0) {
            builder.appendWithSeparator(suffixResource);
        }
        v.setContentDescription(builder.toString());
    }

    /**
     * The view is made focusable and important for accessibility so it can take focus; the
     * delegate then adds the hint when focus lands on it.
     */
    public static void addHint(Context context, View v, int hintRes) {
        v.setFocusable(true);
        v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityDelegate(v, new HintAccessibilityDelegate(context, hintRes));
    }

    /**
     * Prefers a non-empty content description and falls back to a TextView's text; any other view
     * without a description yields null.
     */
    public static String getContent(View v) {
        CharSequence contentDescription = v.getContentDescription();
        if (!TextUtils.isEmpty(contentDescription)) {
            return contentDescription.toString();
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        return null;
    }

    /**
     * Joins the descriptions of direct children only, without descending further. As a side
     * effect, each child is marked not important for accessibility, so a screen reader stops on
     * the parent instead of on each child. A view that is not a group yields its own content.
     */
    public static String getChildrenContent(Context context, View v) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(context);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                String content = getContent(child);
                if (!TextUtils.isEmpty(content)) {
                    builder.appendWithSeparator(content);
                }
            }
        } else {
            builder.appendWithSeparator(getContent(v));
        }
        return builder.toString();
    }

    /**
     * Walks the whole subtree depth first and joins leaf content in child order. A view that is
     * not VISIBLE contributes nothing, and neither does anything under it. Unlike
     * getChildrenContent, it leaves accessibility importance untouched.
     */
    public static String getDescendantsContent(Context context, View view) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(context);
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    String content = getDescendantsContent(context, group.getChildAt(i));
                    if (!TextUtils.isEmpty(content)) {
                        builder.appendWithSeparator(content);
                    }
                }
            } else {
                builder.appendWithSeparator(getContent(view));
            }
        }
        return builder.toString();
    }

    /**
     * Joins the components in argument order with separators and replaces the view's description.
     */
    public static void setCompositeViewContentDescription(View v, String ... components) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(v.getContext());
        for (String component : components) {
            builder.appendWithSeparator(component);
        }
        v.setContentDescription(builder.toString());
    }

    /**
     * Gives each tab its text, the tab suffix and its 1-based position; for the second of three
     * tabs, i is 1, so appendPosition(2, 3) is used. Tabs that are null or have no text are
     * skipped, but size still counts them.
     */
    public static void setTabsSuffix(TabLayout tabs) {
        int size = tabs.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && tab.getText() != null) {
                ContentDescriptionBuilder builder = new ContentDescriptionBuilder(tabs.getContext());
                builder.appendWithSeparator(tab.getText().toString()).appendWithSeparator(R.string.accessibility_tab_suffix)
                        .appendPosition(i + 1, size);
                tab.setContentDescription(builder.toString());
            }
        }
    }

    public static void setTextViewContentDescription(TextView textView, String text) {
        textView.setContentDescription(text);
        // The delegate adds the description to the event text after the framework fills in its
        // own, so both are spoken; an empty description is not added.
        textView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
                CharSequence desc = host.getContentDescription();
                if (!TextUtils.isEmpty(desc)) {
                    event.getText().add(desc);
                }
            }
        });
    }

    public static void setTitleAndAnnounceScreen(Activity activity, String title) {
        activity.setTitle(title);
    }

    /**
     * Creates the shared instance on the first call only; contexts passed on later calls are
     * ignored.
     */
    public static AccessibilityUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityUtil(context);
        }
        return instance;
    }

    /**
     * Returns TYPE_ANNOUNCEMENT on every call; createAccessibilityEvent uses it as the event type.
     */
    public static int getEventTypeBySDK() {
        return AccessibilityEvent.TYPE_ANNOUNCEMENT;
    }

    /**
     * On accessibility focus, replaces the event's description with the children's content
     * followed by the hint, each joined with the hint separator resource.
     */
    public static class HintAccessibilityDelegate extends AccessibilityDelegateCompat {

        public Context context;

        public int hintId;

        public HintAccessibilityDelegate(Context context, int hintId) {
            this.context = context;
            this.hintId = hintId;
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Only the focus event is rewritten; every other event goes straight to the default
            // population.
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                ContentDescriptionBuilder builder = new ContentDescriptionBuilder(this.context);
                builder.append(AccessibilityUtil.getChildrenContent(this.context, host), R.string.accessibility_hint_separator).append(hintId, R.string.accessibility_hint_separator);
                event.setContentDescription(builder.toString());
            }
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    private AccessibilityManager getAccessibilityManager(Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public boolean isEnabled() {
        return accessibilityManager.isEnabled();
    }

    public boolean isTouchExplorationEnabled() {
        return accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * True only when accessibility is on and touch exploration is active; isVoiceOverEnabled
     * computes the same value through the wrapper methods.
     */
    public boolean isScreenReaderEnabled() {
        return accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();
    }

    public boolean isVoiceOverEnabled() {
        return isEnabled() && isTouchExplorationEnabled();
    }

    /**
     * Wraps the caller's listener in the system interface, registers it and stores the wrapper
     * under a fresh random UUID. Keep the returned id, because removeTouchExplorationListener
     * needs it to unregister.
     */
    public String addTouchExplorationListener(AccessibilityStateChangeListener touchExplorationStateChangeListener) {
        String uuid = UUID.randomUUID().toString();
        AccessibilityManager.TouchExplorationStateChangeListener listener = new AccessibilityManager.TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean enabled) {
                touchExplorationStateChangeListener.onTouchExplorationStateChanged(enabled);
            }
        };
        accessibilityManager.addTouchExplorationStateChangeListener(listener);
        listeners.put(uuid, listener);
        return uuid;
    }

    /**
     * Takes the wrapper out of the map and unregisters that same object from the manager.
     */
    public void removeTouchExplorationListener(String listenerId) {
        AccessibilityManager.TouchExplorationStateChangeListener listener = listeners.remove(listenerId);
        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
    }

    /**
     * On an accessibility focus action, the framework action runs first and then an announcement
     * carrying contentDescription is sent, so the announcement follows the focus. Installing this
     * replaces any delegate the view already had.
     */
    public void announceAccessibilityWithDelegates(final View view, final String contentDescription) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                boolean result = super.performAccessibilityAction(host, action, args);
                if (isAccessibilityFocusAction(action)) {
                    accessibilityManager.sendAccessibilityEvent(createAccessibilityEvent(view, contentDescription));
                }
                return result;
            }
        });
    }

    /**
     * Same as the string version, but the provider computes the description each time focus
     * arrives, so the text reflects the view's state at that moment.
     */
    public void announceAccessibilityWithDelegates(final View view, final LazyContentDescriptionProvider descriptionProvider) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                boolean result = super.performAccessibilityAction(host, action, args);
                if (isAccessibilityFocusAction(action)) {
                    accessibilityManager.sendAccessibilityEvent(createAccessibilityEvent(view, descriptionProvider.getDescription(view.getContext())));
                }
                return result;
            }
        });
    }

    /**
     * Sends the announcement before letting the framework perform the action and puts its text at
     * FIRST_POSITION, so it is heard ahead of the focus feedback.
     */
    public void preAnnounceAccessibilityWithDelegates(final View view, final String contentDescription) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (isAccessibilityFocusAction(action)) {
                    accessibilityManager.sendAccessibilityEvent(createAccessibilityEvent(host, contentDescription, true));
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * Pre-announcing variant whose text is fetched from the provider at focus time.
     */
    public void preAnnounceAccessibilityWithDelegates(final View view, final LazyContentDescriptionProvider descriptionProvider) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (isAccessibilityFocusAction(action)) {
                    accessibilityManager.sendAccessibilityEvent(createAccessibilityEvent(host, descriptionProvider.getDescription(host.getContext()), true));
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    public AccessibilityEvent createAccessibilityEvent(View view, String content) {
        return createAccessibilityEvent(view, content, false);
    }

    /**
     * Takes an event from the pool via obtain() and tags it with this class's name, the view's
     * package and the view as source. preAnnounce only changes where the text goes: at index
     * FIRST_POSITION instead of the end of the list.
     */
    public AccessibilityEvent createAccessibilityEvent(View view, String content, boolean preAnnounce) {
        Context context = view.getContext();
        // create the accessibility event
        AccessibilityEvent stateChangeEvent = AccessibilityEvent.obtain();
        stateChangeEvent.setEventType(getEventTypeBySDK());
        stateChangeEvent.setClassName(AccessibilityUtil.class.getName());
        stateChangeEvent.setPackageName(context.getPackageName());
        if (preAnnounce) {
            stateChangeEvent.getText().add(FIRST_POSITION, content);
        } else {
            stateChangeEvent.getText().add(content);
        }
        stateChangeEvent.setSource(view);
        return stateChangeEvent;
    }

    public void sendPostForFocus(final View viewToFocus) {
        sendPostDelayForFocus(viewToFocus, 0);
    }

    /**
     * Does nothing unless a screen reader is on. Otherwise, after delay milliseconds on the view's
     * message queue, the view sends TYPE_VIEW_FOCUSED. sendPostForFocus passes 0, which still
     * defers the event to a later pass of the queue.
     */
    public void sendPostDelayForFocus(final View viewToFocus, int delay) {
        if (isScreenReaderEnabled()) {
            viewToFocus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewToFocus != null) {
                        viewToFocus.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, delay);
        }
    }

    /**
     * A focus action counts only while a screen reader is on, so the delegates above send nothing
     * otherwise.
     */
    private boolean isAccessibilityFocusAction(int action) {
        return isVoiceOverEnabled() && AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS == action;
    }

    /**
     * {@link AccessibilityManager#isTouchExplorationEnabled()} and
     * {@link AccessibilityManager.TouchExplorationStateChangeListener} is needed to know if there is a
     * service giving physical feedback like: voice-over, or talk-back. This is because
     * {@link AccessibilityManager#isEnabled()} is not enough to know if a screen reader is enabled.
     */
    public interface AccessibilityStateChangeListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }
}
