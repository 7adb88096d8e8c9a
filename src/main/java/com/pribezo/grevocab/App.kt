/*
 * Starts Koin once per process with the application context and three modules, so `by inject()` in
 * activities and fragments can resolve dependencies such as AppPreferences.
 */
package com.pribezo.grevocab

import androidx.multidex.MultiDexApplication
import app.core.AppModules
import app.di.DataModule
import app.ui.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Initialize Koin
        initKoin()
    }

    fun initKoin() {
        startKoin {
            androidContext(this@App)
            modules(
                appModule,
                DataModule.module,
                AppModules.getAppModule()
            )
        }
    }
}
