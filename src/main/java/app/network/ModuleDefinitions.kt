/*
 * Builds one app object per kind, pulling every constructor argument from the Koin scope. Any kind
 * above 7 yields SettingsViewModel.
 */
package app.network

import android.content.Context
import app.core.FactoryService
import app.game.GameViewModel
import app.game.HomeViewModel
import app.preferences.UserPreferences
import app.progress.AppSettingsRepository
import app.progress.HttpClientHolder
import app.progress.ProgressTracker
import game.levels.SoundHolder
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsViewModel

class ModuleDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> FactoryService()
        1 -> HttpClientHolder(scope.get<HttpClient>())
        2 -> SoundHolder(scope.get<Context>())
        // Needs HttpClientHolder, which kind 1 builds, so both definitions must be registered.
        3 -> AppSettingsRepository(scope.get<Context>(), scope.get<Json>(), scope.get<HttpClientHolder>())
        4 -> UserPreferences(scope.get<Context>())
        // ProgressTracker depends on UserPreferences (kind 4), so that definition must resolve
        // first.
        5 -> ProgressTracker(scope.get<UserPreferences>())
        // This draws on kinds 0, 5 and 2. FactoryService is a factory, so each GameViewModel gets
        // its own instance.
        6 -> GameViewModel(scope.get<FactoryService>(), scope.get<ProgressTracker>(), scope.get<SoundHolder>())
        7 -> HomeViewModel(scope.get<ProgressTracker>())
        else -> SettingsViewModel(scope.get<AppSettingsRepository>(), scope.get<SoundHolder>())
    }
}
