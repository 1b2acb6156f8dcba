/*
 * Declares the Koin module for the app. Json and HttpClient are registered first as singletons,
 * then each ModuleDefinitions kind is registered under its concrete type. A single entry is
 * created once and shared by every later get. A factory entry builds a new object on each request,
 * so view models and FactoryService are never shared.
 */
package app.network

import app.core.FactoryService
import app.game.GameViewModel
import app.game.HomeViewModel
import app.preferences.UserPreferences
import app.progress.AppSettingsRepository
import app.progress.HttpClientHolder
import app.progress.ProgressTracker
import game.levels.SoundHolder
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.SettingsViewModel

abstract class NetworkModule {
    companion object {
        /**
         * The app's definitions: the Json and the HttpClient, then what ModuleDefinitions builds,
         * each a factory or a singleton as listed.
         */
        @JvmField
        val networkModule: Module = module {
            // ignoreUnknownKeys tolerates response fields the models lack, and isLenient accepts
            // relaxed syntax such as unquoted strings.
            single { Json { ignoreUnknownKeys = true; isLenient = true } }
            // The kind-0 configurator installs JSON content negotiation on the OkHttp-backed
            // client.
            single { HttpClient(OkHttp) { HttpClientConfigurator(this@single, 0).invoke(this) } }
            // Each cast must match what its kind returns, or resolving that type throws
            // ClassCastException.
            factory { ModuleDefinitions(0).invoke(this, it) as FactoryService }
            single { ModuleDefinitions(1).invoke(this, it) as HttpClientHolder }
            single { ModuleDefinitions(2).invoke(this, it) as SoundHolder }
            single { ModuleDefinitions(3).invoke(this, it) as AppSettingsRepository }
            single { ModuleDefinitions(4).invoke(this, it) as UserPreferences }
            single { ModuleDefinitions(5).invoke(this, it) as ProgressTracker }
            factory { ModuleDefinitions(6).invoke(this, it) as GameViewModel }
            factory { ModuleDefinitions(7).invoke(this, it) as HomeViewModel }
            factory { ModuleDefinitions(8).invoke(this, it) as SettingsViewModel }
        }
    }
}
