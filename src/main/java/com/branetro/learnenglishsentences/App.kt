package com.branetro.learnenglishsentences

import android.app.Application
import app.di.audioModule
import app.di.billingModule
import app.di.domainModule
import app.di.preferencesModule
import app.di.repositoryModule
import app.di.settingsModule
import app.di.ttsModule
import app.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts Koin with the application as Android context and every module of AppModules.kt.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Koin's context is global, while a test host may create the Application more than once
        // in one process: the previous graph is dropped so this application's context is used.
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin {
            androidContext(this@App)
            modules(
                repositoryModule, domainModule, preferencesModule, ttsModule,
                billingModule, viewModelModule, settingsModule, audioModule
            )
        }
    }
}
