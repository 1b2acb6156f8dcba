/*
 * Starts Koin once, when the process starts, with the application as its Android context and the
 * NetworkModule definitions, so Koin lookups made later resolve against them.
 */
package com.indieblast.spaceawarrior

import android.app.Application
import app.network.NetworkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Declares the Android Context, then loads the app's module.
        startKoin {
            androidContext(this@App)
            modules(NetworkModule.networkModule)
        }
    }
}
