package com.evtetec.wdpro.commons;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.di.CommonsComponent;
import com.evtetec.wdpro.commons.di.CommonsComponentProvider;
import com.evtetec.wdpro.commons.managers.StaticLocaleManager;
import com.evtetec.wdpro.commons.navigation.NavigationExecutor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.sticky.StickyEventListener;
import com.squareup.otto.StickyEventBus;

import e.a.a.a_2;

import javax.inject.Inject;

/**
 * An abstract activity with reference to {@link CommonsComponent}
 * and {@link Navigator.NavigationListener}
 */
public abstract class BaseActivity extends AppCompatActivity implements StickyEventListener, NavigationExecutor {

    /**
     * The request code for the sign in activity that is started for result
     */
    public static final Integer REQUEST_SIGNIN = 99;
    /**
     * This is the key for the listener id in the saved instance state. onCreate reads it back.
     */
    public static final String STICKY_LISTENER_ID = "STICKY_LISTENER_ID";

    @Inject
    public StickyEventBus bus;

    @Inject
    public AuthenticationManager authenticationManager;

    public String stickyListenerId;

    public Navigator navigator;

    @Inject
    public Navigator.NavigationListener navigationListener;

    @Inject
    public AnalyticsHelper analyticsHelper;

    @Inject
    public CrashHelper crashHelper;

    @Override
    public void attachBaseContext(Context base) {
        // The locale override is applied to the base context, so resources resolved later use that
        // locale.
        super.attachBaseContext(StaticLocaleManager.overrideLocale(base));
    }

    /**
     * The application must implement CommonsComponentProvider. Otherwise the cast throws
     * ClassCastException. These fields replace any values set by BaseActivity_MembersInjector.
     */
    private void inject() {
        Application application = getApplication();

        if (application instanceof a_2) {
            // reaching this path always fails with a NullPointerException
            ((a_2) application).a();
            throw null;
        } else {
            CommonsComponentProvider commonsComponentProvider = (CommonsComponentProvider) application;
            CommonsComponent commonsComponent = commonsComponentProvider.getCommonsComponent();
            bus = commonsComponent.getStickyEventBus();
            authenticationManager = commonsComponent.getAuthenticationManager();
            navigationListener = commonsComponent.getNavigationListener();
            analyticsHelper = commonsComponent.getAnalyticsHelper();
            crashHelper = commonsComponent.getCrashHelper();
        }
    }

    /**
     * Returns the stickyListenerId assigned to this activity for the lifetime of the activity or the process
     * (if activity is recreated during app's lifetime), unique throughout the app's lifetime
     *
     * @return stickyListenerId or null if there is no such id
     * @see StickyEventBus
     */
    @Override
    public String getStickyListenerId() {
        return stickyListenerId;
    }

    /**
     * This is valid only after onCreate, because authenticationManager is assigned by inject.
     */
    public boolean isUserLoggedIn() {
        return authenticationManager.isUserAuthenticated();
    }

    /**
     * Register to the bus, using the stickyListenerId token provided by {@link #getStickyListenerId()}
     *
     * @see #getStickyListenerId()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so bus events reach this activity only while it is
        // resumed.
        bus.register(this);
    }

    /**
     * Unregisters from the bus
     *
     * @see #getStickyListenerId()
     */
    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void navigate(String containerName, NavigationEntry<?> navigationEntry) {
        // containerName is ignored. Every entry goes through this activity's own navigator.
        navigator.navigateTo(navigationEntry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are assigned before super.onCreate, so they are set before anything called
        // from it can read them.
        inject();
        super.onCreate(savedInstanceState);

        crashHelper.sendBreadcrumb(getClass().getSimpleName());

        // The navigator is rebuilt from savedInstanceState, so navigations saved in
        // onSaveInstanceState survive recreation.
        navigator = new Navigator(this, savedInstanceState, R.id.fragment_container, navigationListener);

        // Only re-create or get  new sticky listener id if there is no previous state from which to restore.
        if (null == savedInstanceState) {
            // For example, HomeActivity gets "HomeActivity:" followed by the current milliseconds.
            // Two instances of one class created in the same millisecond would get the same id.
            this.stickyListenerId = getClass().getSimpleName() + ":" + System.currentTimeMillis();
        } else {
            // A recreated activity keeps its earlier id. It is null if the bundle lacks the key.
            this.stickyListenerId = savedInstanceState.getString(STICKY_LISTENER_ID);
        }

        Window window = getWindow();
        // stops the window from drawing the system bar backgrounds
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_SIGNIN is unboxed for the comparison. The pending navigation is stored under its
        // string form, "99".
        if (requestCode == REQUEST_SIGNIN) {
            if (resultCode == RESULT_OK) {
                final NavigationEntry<?> entry = navigator.getPendingNavigation(REQUEST_SIGNIN.toString());
                // A shared element transition waits for the next pre-draw, when the decor view is
                // laid out. The listener removes itself, so it runs once.
                if (entry instanceof IntentNavigationEntry && ((IntentNavigationEntry) entry).hasSharedElementTransition()) {
                    View decorView = getWindow().getDecorView();
                    final ViewTreeObserver observer = decorView.getViewTreeObserver();
                    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // This is needed at this point to execute enter shared element transitions
                            observer.removeOnPreDrawListener(this);
                            navigator.executePendingNavigation(REQUEST_SIGNIN.toString());
                            return true;
                        }
                    });
                } else {
                    navigator.executePendingNavigation(REQUEST_SIGNIN.toString());
                }
            } else {
                // When sign-in is cancelled or fails, the pending navigation is discarded, so it
                // cannot run later.
                navigator.removePendingNavigation(REQUEST_SIGNIN.toString());
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go into the same bundle that onCreate restores from.
        outState.putString(STICKY_LISTENER_ID, stickyListenerId);
        navigator.saveInstanceState(outState);
    }
}
