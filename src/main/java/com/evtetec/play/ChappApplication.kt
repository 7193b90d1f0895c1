/*
 * Android application class that builds the Dagger AppComponent lazily from three modules and
 * injects itself into that component before the base class's onCreate runs.
 */
package com.evtetec.play

import base.BaseApplication
import com.evtetec.play.di.AppComponent
import com.evtetec.play.di.AppModule
import com.evtetec.play.di.DaggerAppComponent
import com.evtetec.play.di.ServiceModule
import com.evtetec.wdpro.mblecore.di.MbleCoreModule

class ChappApplication : BaseApplication() {

    // Built on first access
    override val applicationComponent: AppComponent by lazy {
        buildAppComponent()
    }

    override fun onCreate() {
        // Reading applicationComponent here triggers the lazy build, and injecting first means
        // this object's injected fields are already set when super.onCreate() runs.
        applicationComponent.inject(this)
        super.onCreate()
    }

    private fun buildAppComponent(): AppComponent {

        // AppModule and ServiceModule both receive this application instance.
        return DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .serviceModule(ServiceModule(this))
                .mbleCoreModule(MbleCoreModule())
                .build()
    }

}
