/*
 * Supplies the support package's objects: navigation entries for tabs, the badge counter
 * repository, its Room database and DAO, and the bottom bar view model. The SupportModule_*Factory
 * classes call these methods with dependencies taken from their providers. The DAO is read from
 * the database, and the bottom bar view model receives the badge counter view model.
 */
package com.evtetec.wdpro.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.room.Room;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.commons.viewmodels.ViewModelKey;
import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.support.badging.BadgeCounterDao;
import com.evtetec.wdpro.support.badging.BadgeCounterDatabase;
import com.evtetec.wdpro.support.badging.BadgeCounterRepository;
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl;
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel;
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel;
import com.evtetec.wdpro.support.bottombar.BottomTabBarItem;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

public class SupportModule {

    /**
     * Returns a provider rather than an entry, so every get() builds a new entry around a fresh
     * Intent for activityClass. For example, tabPosition 2 yields an Intent whose TAB_POSITION
     * extra is 2, built with clearTop and singleTop.
     */
    public static Provider<NavigationEntry<?>> entryForTab(final Context context,
                                                           final Class<? extends Activity> activityClass,
                                                           final int tabPosition) {
        return new Provider<NavigationEntry<?>>() {
            @Override
            public NavigationEntry<?> get() {
                return new IntentNavigationEntry.Builder(null, new Intent(context, activityClass)
                        .putExtra("TAB_POSITION", tabPosition)).clearTop().singleTop().build();
            }
        };
    }

    public BadgeCounterRepository provideBadgeCounterManager(ProxyFactory proxyFactory,
                                                             BadgeCounterRepositoryImpl badgesManagerImpl) {
        // Callers receive whatever the proxy factory builds from the implementation, not the
        // implementation itself.
        return proxyFactory.createProxy(badgesManagerImpl);
    }

    @Singleton
    public BadgeCounterDao provideBadgeCounterDao(BadgeCounterDatabase badgeCounterDatabase) {
        return badgeCounterDatabase.badgeCounterDao();
    }

    @Singleton
    public BadgeCounterDatabase provideBadgeCounterDatabase(Context context) {
        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context, BadgeCounterDatabase.class, "NEW_MESSAGES");
        // When the schema version changes and no migration is registered, Room drops and recreates
        // the tables, so stored badge counts are lost instead of the open failing.
        databaseBuilder.fallbackToDestructiveMigration();
        return (BadgeCounterDatabase) databaseBuilder.build();
    }

    @ViewModelKey(BottomBarViewModel.class)
    @Named("view_models")
    public ViewModel provideBottomBarViewModel(List<BottomTabBarItem> bottomTabBarItems, AnalyticsHelper analyticsHelper,
                                               BadgeCounterViewModel badgeCounterViewModel) {
        // ImmutableList.copyOf snapshots the injected list, so later changes to that list do not
        // reach the view model, and it throws NullPointerException if any item is null.
        return new BottomBarViewModel(ImmutableList.copyOf(bottomTabBarItems), analyticsHelper,
                badgeCounterViewModel);
    }

}
