package com.evtetec.wdpro.commons;

import android.app.Activity;
import android.app.Application;
import androidx.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.ViewGroup;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.di.CommonsComponent;
import com.evtetec.wdpro.commons.di.CommonsComponentProvider;
import com.evtetec.wdpro.commons.navigation.NavigationExecutor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.sticky.StickyEventListener;
import com.squareup.otto.StickyEventBus;

import e.a.a.a_2;

import java.util.ArrayList;
import com.evtetec.wdpro.support.util.ViewUtil;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * An abstract {@link Fragment} with its own child {@link Navigator}.
 */
public abstract class BaseFragment extends Fragment implements StickyEventListener, NavigationExecutor {

    /**
     * This is the same literal as in BaseActivity. A fragment's saved state is a separate bundle
     * from its activity's.
     */
    public static final String STICKY_LISTENER_ID = "STICKY_LISTENER_ID";

    @Inject
    public StickyEventBus bus;

    public String stickyListenerId;

    @Inject
    public AnalyticsHelper analyticsHelper;

    @Inject
    public AuthenticationManager authenticationManager;

    @Inject
    public CrashHelper crashHelper;

    @Inject
    public Navigator.NavigationListener navigationListener;

    public Navigator childNavigator;

    /**
     * LiveData added through manage() has its observers for this fragment removed in
     * onDestroyView.
     */
    public List<LiveData<?>> liveDatas = new ArrayList<>();

    private void inject() {
        // This needs an attached activity, which is why it runs from onAttach.
        Application application = getActivity().getApplication();
        if (application instanceof a_2) {
            // reaching this path always fails with a NullPointerException
            ((a_2) application).d();
            throw null;
        } else {
            CommonsComponentProvider commonsComponentProvider = (CommonsComponentProvider) application;
            CommonsComponent commonsComponent = commonsComponentProvider.getCommonsComponent();
            bus = commonsComponent.getStickyEventBus();
            authenticationManager = commonsComponent.getAuthenticationManager();
            analyticsHelper = commonsComponent.getAnalyticsHelper();
            crashHelper = commonsComponent.getCrashHelper();
            navigationListener = commonsComponent.getNavigationListener();
        }
    }

    /**
     * Returns the stickyListenerId assigned to this fragment for the lifetime of the fragment or the process (if fragment is recreated during app's lifetime), unique throughout the app's lifetime
     *
     * @return stickyListenerId or null if there is no such id
     * @see StickyEventBus
     */
    @Override
    public String getStickyListenerId() {
        return stickyListenerId;
    }

    /**
     * Register to the bus, using the stickyListenerId token provided by {@link #getStickyListenerId()}
     *
     * @see #getStickyListenerId()
     */
    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // A hidden fragment is still resumed, so the page is tracked only when visible.
        // onHiddenChanged covers it being shown later.
        if (!isHidden()) {
            trackPage();
        }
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
    public void onHiddenChanged(boolean hidden) {
        // Hiding does not unregister from the bus; only onPause does.
        if (!hidden) {
            trackPage();
        }
    }

    /**
     * Returns the page name used when tracking this fragment's page.
     *
     * @return the analytics page name of this fragment
     */
    public abstract String getAnalyticsPageName();

    private void trackPage() {
        // The page name comes from the subclass, and the class name is sent alongside it.
        analyticsHelper.trackStateWithSTEM(getAnalyticsPageName(), getClass().getSimpleName(), analyticsHelper.getDefaultContext());
    }

    @Override
    public void navigate(String containerName, NavigationEntry<?> navigationEntry) {
        // containerName is ignored. Entries go to this fragment's child navigator.
        childNavigator.navigateTo(navigationEntry);
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads inject before super. If both run, the same fields are simply
        // assigned again.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        inject();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child navigator is restored from savedInstanceState, which onSaveInstanceState
        // fills.
        childNavigator = new Navigator(this, savedInstanceState, R.id.fragment_container, navigationListener);

        // Only re-create or get  new sticky listener id if there is no previous state from which to restore.
        if (null == savedInstanceState) {
            this.stickyListenerId = getClass().getSimpleName() + ":" + UUID.randomUUID();
        } else {
            this.stickyListenerId = savedInstanceState.getString(STICKY_LISTENER_ID);
        }
    }

    @Override
    public void onDestroyView() {
        for (LiveData<?> liveData : liveDatas) {
            // This removes every observer registered with this fragment as owner.
            liveData.removeObservers(this);
        }
        liveDatas.clear();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STICKY_LISTENER_ID, stickyListenerId);
        childNavigator.saveInstanceState(outState);
    }

    public void enableViews(Class... viewClases) {
        // getView() must be a ViewGroup, so this works only once the view exists and its root is a
        // ViewGroup.
        ViewUtil.enableUI((ViewGroup) getView(), true, viewClases);
    }

    public void disableViews(Class... viewClases) {
        ViewUtil.enableUI((ViewGroup) getView(), false, viewClases);
    }
    /**
     * Observers must be added with this fragment as owner to be removed in onDestroyView. The same
     * instance is returned for chaining.
     */
    public <T> LiveData<T> manage(LiveData<T> liveData) {
        liveDatas.add(liveData);
        return liveData;
    }
}
