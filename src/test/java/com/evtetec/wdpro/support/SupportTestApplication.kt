package com.evtetec.wdpro.support

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.analytics.CrashHelper
import com.evtetec.wdpro.commons.di.CommonsComponent
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.commons.viewmodels.ViewModelFactory
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel
import com.evtetec.wdpro.support.bottombar.BottomTabBarItem
import com.squareup.otto.StickyEventBus
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Test host: the commons component the support screens read from their Application, wired with
 * the part's own SupportModule; analytics and crash reports are recorded in [tracked].
 */
class SupportTestApplication : Application(), CommonsComponentProvider {

    val tracked = mutableListOf<String>()

    /** The tabs of the bottom bar; each opens [TabTargetActivity] with its position. */
    val tabs: List<BottomTabBarItem> by lazy {
        (0..4).map { position ->
            BottomTabBarItem(SupportModule.entryForTab(this, TabTargetActivity::class.java, position),
                R.string.filter_title, R.drawable.plus_icon, analyticsText = "tab$position")
        }
    }

    private fun <T> recorder(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        tracked.add(method.name + (args?.firstOrNull()?.let { ":$it" } ?: ""))
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    })

    private val component: CommonsComponent by lazy {
        val bus = StickyEventBus()
        val analytics = recorder(AnalyticsHelper::class.java)
        val crash = recorder(CrashHelper::class.java)
        val module = SupportModule()
        val database = module.provideBadgeCounterDatabase(this)
        val badges = BadgeCounterViewModel(BadgeCounterRepositoryImpl(database, module.provideBadgeCounterDao(database)))
        val factory = ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            BottomBarViewModel::class.java to Provider { module.provideBottomBarViewModel(tabs, analytics, badges) }))
        object : CommonsComponent {
            override fun getStickyEventBus() = bus
            override fun getAuthenticationManager() = null
            override fun getAnalyticsHelper() = analytics
            override fun getCrashHelper() = crash
            override fun getSyncAdapter() = null
            override fun getNavigationListener() = Navigator.NavigationListener { _, _ -> false }
            override fun getReachabilityMonitor() = null
            override fun getViewModelFactory(): ViewModelProvider.Factory = factory
        }
    }

    override fun getCommonsComponent(): CommonsComponent = component
}

/** The screen a tab leads to. */
class TabTargetActivity : android.app.Activity()
