/*
 * Delivers take-over requests posted on an Otto bus to whichever activity is on screen. Callers
 * must report activity visibility through onShow and onHide, which keep currentActivity up to date
 * and forward show and hide callbacks to matching actions. On a TakeOverEvent, the first
 * configuration whose id matches and whose activity classes include the current activity starts
 * the event's intent from that activity, with custom transition animations if any are set. An
 * activity that implements TakeOverListener can cancel the event by returning false.
 * Configurations are collected with TakeOverActions.addAction, and the constructor registers the
 * manager on the bus.
 */
package com.evtetec.wdpro.commons;

import android.app.Activity;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TakeOverManager {

    public List<TakeOverConfiguration> actions;
    public Activity currentActivity;

    /**
     * Pairs one action with the activity classes where it applies; shouldShow compares the exact
     * runtime class, so a subclass of a listed activity does not match.
     */
    private static class TakeOverConfiguration implements TakeOverAction {
        public final List<Class<? extends Activity>> activities;
        public final TakeOverAction action;

        @SafeVarargs
        public TakeOverConfiguration(TakeOverAction action, Class<? extends Activity>... activities) {
            this.activities = Lists.newArrayList(activities);
            this.action = action;
        }

        @Override
        public String getId() {
            return action.getId();
        }

        public boolean shouldShow(Activity activity) {
            return activities.contains(activity.getClass());
        }

        @Override
        public void onHide(Activity activity) {
            action.onHide(activity);
        }

        @Override
        public void onShow(Activity activity) {
            action.onShow(activity);
        }
    }


    /**
     * Registering here means events reach onTakeOver from construction onward; the list is the one
     * held by TakeOverActions, so actions added to it later are still seen.
     */
    @Inject
    public TakeOverManager(TakeOverActions takeOverActions, Bus bus) {
        this.actions = takeOverActions.getActions();
        bus.register(this);
    }

    /**
     * overridePendingTransition is called after startActivity so it applies to that transition;
     * when animations are null the default transition is kept.
     */
    private void showTakeOver(IntentNavigationEntry navigationEntry) {
        currentActivity.startActivity(navigationEntry.getTarget());
        NavigationEntry.CustomAnimations animations = navigationEntry.getAnimations();
        if (animations != null) {
            currentActivity.overridePendingTransition(animations.enter, animations.exit);
        }
    }

    /**
     * Actions are matched against the activity shown before, then currentActivity is cleared so
     * events posted while nothing is shown are ignored.
     */
    public void onHide(Activity activity) {
        if (currentActivity != null) {
            for (TakeOverConfiguration action : actions) {
                if (action.shouldShow(currentActivity)) {
                    action.onHide(activity);
                }
            }
        }
        currentActivity = null;
    }

    /**
     * currentActivity is set before actions are notified; passing null clears it and sends no
     * callbacks.
     */
    public void onShow(Activity activity) {
        currentActivity = activity;
        if (currentActivity != null) {
            for (TakeOverConfiguration action : actions) {
                if (action.shouldShow(currentActivity)) {
                    action.onShow(activity);
                }
            }
        }
    }

    /**
     * Only the first matching configuration is used; a listener that returns false cancels the
     * whole event, and later configurations are not tried.
     */
    @Subscribe
    public void onTakeOver(TakeOverEvent event) {
        if (currentActivity != null) {
            for (TakeOverConfiguration action : actions) {
                if (action.getId().equals(event.id) && action.shouldShow(currentActivity)) {
                    if (currentActivity instanceof TakeOverListener &&
                            !((TakeOverListener) currentActivity).onTakeOver(action.getId(), event.navigationEntry)) {
                        return;
                    }
                    showTakeOver(event.navigationEntry);
                    break;
                }
            }
        }
    }

    public interface TakeOverListener {
        boolean onTakeOver(String id, IntentNavigationEntry navigationEntry);
    }

    /**
     * Fluent registry: addAction returns this, so calls can be chained before the registry is
     * injected.
     */
    @SuppressWarnings("unchecked")
    public static class TakeOverActions {
        public List<TakeOverConfiguration> actions;

        public TakeOverActions() {
            actions = new ArrayList<>();
        }

        @SafeVarargs
        public final TakeOverActions addAction(TakeOverAction action, Class<? extends Activity>... activities) {
            actions.add(new TakeOverConfiguration(action, activities));
            return this;
        }

        private List<TakeOverConfiguration> getActions() {
            return actions;
        }

    }

    /**
     * Bus event holding the action id to match and the intent entry to open.
     */
    public static class TakeOverEvent {
        public String id;
        public IntentNavigationEntry navigationEntry;

        public TakeOverEvent(String id, IntentNavigationEntry navigationEntry) {
            this.id = id;
            this.navigationEntry = navigationEntry;
        }
    }

}
