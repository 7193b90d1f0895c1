/*
 * Builds one lazily created dependency graph and hands its subcomponents to feature modules
 * through the provider interfaces the class implements. On startup it sets up Firebase, either the
 * default app or a named app for the configured environment, plus one named app per secondary
 * database, and stores the database, auth and remote config handles on FirebaseHolder's static
 * fields. Persistence is then switched on before the repositories are configured and the startup
 * task runs. The remaining steps register lifecycle hooks, notifications and remote config,
 * refresh the localization when a locale is known, and publish the component to Injector.
 */
package com.evtetec.play

import android.app.Application
import android.arch.lifecycle.ProcessLifecycleOwner
import android.webkit.WebView

import com.bumptech.glide.request.target.ViewTarget
import com.evtetec.play.api.auth.session.DatabaseAuthSession
import com.evtetec.play.api.data.DataComponent
import com.evtetec.play.api.data.DataComponentProvider
import com.evtetec.play.api.database.BaseRepository
import com.evtetec.play.api.database.DatabaseEntry
import com.evtetec.play.api.database.localization.LocalizationUpdater
import com.evtetec.play.api.firebase.FirebaseHolder
import com.evtetec.play.common.assets.AssetRegistry
import com.evtetec.play.common.component.ComponentHolder
import com.evtetec.play.common.component.ComponentProvider
import shard.firebase.ConfigManager
import com.evtetec.play.common.notification.NotificationHelper
import com.evtetec.play.di.ApplicationComponent
import com.evtetec.play.di.ComponentHost
import com.evtetec.play.extensions.applySchedulers
import com.evtetec.play.injection.Injector
import com.evtetec.teamofheroes.goo.R
import com.evtetec.wdpro.commons.di.CommonsComponent
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.mblecore.di.MbleComponentProvider
import com.evtetec.wdpro.mblecore.di.MbleCoreComponent
import com.evtetec.wdpro.profile_ui.di.ProfileComponent
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingComponent
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingComponentProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager

class PlayApplication : Application(),
    ComponentHost,
    ProfileUIComponentProvider,
    CommonsComponentProvider,
    RefUnifyMessagingComponentProvider,
    MbleComponentProvider,
    DataComponentProvider,
    ComponentProvider {

    /**
     * The factory serves as the lazy initializer, so the graph is built on first access, here the
     * inject call in onCreate, and reused after that; the default lazy mode guards that first
     * build with a lock.
     */
    val applicationComponent: ApplicationComponent by lazy(ApplicationComponentFactory(this))

    override val appComponent: ComponentHolder
        get() = applicationComponent.componentHolder()

    /**
     * Each provider getter asks applicationComponent for its subcomponent on every call, so the
     * getters share one graph.
     */
    override fun getDataComponent(): DataComponent {
        return applicationComponent.dataComponent()
    }

    override fun getCommonsComponent(): CommonsComponent {
        return applicationComponent.commonsComponent()
    }

    override fun getMbleCoreComponent(): MbleCoreComponent {
        return applicationComponent.mbleCoreComponent()
    }

    override fun getProfileUiComponent(): ProfileComponent {
        return applicationComponent.profileComponent()
    }

    override fun getRefUnifyMessagingComponent(): RefUnifyMessagingComponent {
        return applicationComponent.refUnifyMessagingComponent()
    }

    override fun onCreate() {
        super.onCreate()

        applicationComponent.inject(this)
        // The asset paths are the union of the base and flavor sets, so a path in both is kept
        // once, e.g. {a, b} with {b, c} gives three paths.
        AssetRegistry.setPackageName("com.evtetec.teamofheroes.goo")
        AssetRegistry.setAssetFilePaths(
            (BuildConfig.assetFilePaths union BuildConfig.flavorAssetFilePaths) as HashSet<String>
        )

        applicationComponent.commonsComponent().analyticsHelper.init(this)
        ViewTarget.setTagId(R.id.glide_tag)

        // Default Firebase app when no environment is configured, otherwise a named app per environment
        val firebaseHolder = getDataComponent().firebaseHolder()
        val options = firebaseHolder.apiConfig.firebaseEnvironment?.let { environment ->
            FirebaseOptions.Builder()
                .setApiKey(environment.apiKey)
                .setApplicationId(environment.appId)
                .setDatabaseUrl(environment.databaseUrl)
                .build()
        }
        if (options == null) {
            FirebaseHolder.database = FirebaseDatabase.getInstance()
            FirebaseHolder.auth = FirebaseAuth.getInstance()
            FirebaseHolder.remoteConfig = FirebaseRemoteConfig.getInstance()
            val databases = ArrayList<DatabaseEntry>()
            // Secondary databases in this branch reuse the top-level apiKey and appId and differ
            // only in URL; each gets its own named FirebaseApp, and initializeApp throws if two
            // entries carry the same name.
            for (environment in firebaseHolder.apiConfig.secondaryDatabases) {
                val secondaryOptions = FirebaseOptions.Builder()
                    .setApiKey(firebaseHolder.apiConfig.apiKey)
                    .setApplicationId(firebaseHolder.apiConfig.appId)
                    .setDatabaseUrl(environment.url)
                    .build()
                val app = FirebaseApp.initializeApp(firebaseHolder.context, secondaryOptions, environment.name)
                val database = FirebaseDatabase.getInstance(app)
                val auth = FirebaseAuth.getInstance(app)
                databases.add(DatabaseEntry(database, DatabaseAuthSession(auth, firebaseHolder.apiConfig.authEndpoint)))
            }
            FirebaseHolder.secondaryDatabases = databases
        } else {
            // Secondary databases for a configured environment use that environment's apiKey and
            // appId; if the environment lists none, secondaryDatabases ends up as an empty list.
            val app = FirebaseApp.initializeApp(firebaseHolder.context, options, firebaseHolder.apiConfig.environmentName)
            FirebaseHolder.database = FirebaseDatabase.getInstance(app)
            FirebaseHolder.auth = FirebaseAuth.getInstance(app)
            FirebaseHolder.remoteConfig = FirebaseRemoteConfig.getInstance(app)
            val databases = ArrayList<DatabaseEntry>()
            val firebaseEnvironment = firebaseHolder.apiConfig.firebaseEnvironment
            firebaseEnvironment?.secondaryDatabases?.forEach { secondaryEnvironment ->
                val secondaryOptions = FirebaseOptions.Builder()
                    .setApiKey(firebaseEnvironment.apiKey)
                    .setApplicationId(firebaseEnvironment.appId)
                    .setDatabaseUrl(secondaryEnvironment.url)
                    .build()
                val secondaryApp = FirebaseApp.initializeApp(firebaseHolder.context, secondaryOptions, secondaryEnvironment.name)
                val auth = FirebaseAuth.getInstance(secondaryApp)
                val database = FirebaseDatabase.getInstance(secondaryApp)
                databases.add(DatabaseEntry(database, DatabaseAuthSession(auth, firebaseHolder.apiConfig.authEndpoint)))
            }
            FirebaseHolder.secondaryDatabases = databases
        }
        // Firebase allows setPersistenceEnabled only before an instance is first used for reads or
        // writes, so this has to stay ahead of BaseRepository.configure and the startup task.
        FirebaseHolder.database.setPersistenceEnabled(true)
        for (entry in FirebaseHolder.secondaryDatabases) {
            entry.database.setPersistenceEnabled(true)
        }
        BaseRepository.configure(firebaseHolder.apiConfig)
        firebaseHolder.startupTask.run()

        registerActivityLifecycleCallbacks(applicationComponent.activityLifecycleCallbacks())
        // The short notification timer is read from the settings once, at startup.
        NotificationHelper.init(
            this,
            applicationComponent.settingsRepository().settings.shortNotificationTimer,
            getDataComponent()
        )
        // An observer on ProcessLifecycleOwner sees the whole app move between foreground and
        // background, not single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationComponent.appLifecycleObserver())
        ConfigManager.init(this, getDataComponent().configSource())

        val localizationRepository = getDataComponent().localizationRepository()
        val localeCode = localizationRepository.localeCode()
        // Without a stored locale code the localization read is skipped entirely.
        if (localeCode != null) {
            localizationRepository.read(localizationRepository.currentLocalizationPath, true, false)
                .b(LocalizationUpdater(localizationRepository, localeCode))
                .applySchedulers()
                .b()
        }
        // Injector.component is assigned only after every step above, so code run earlier in
        // onCreate cannot reach the graph through Injector.
        Injector.component = applicationComponent

        if (BuildConfig.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        BeaconManager.setDistanceModelUpdateUrl("")
        // With this flag, beacons that have the same identifiers but different hardware addresses
        // count as different beacons.
        Beacon.setHardwareEqualityEnforced(true)
    }
}
