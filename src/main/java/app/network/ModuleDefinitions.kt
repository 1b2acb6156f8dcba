package app.network

import android.content.Context
import app.core.FactoryService
import app.game.GameViewModel as ServiceViewModel
import app.game.HomeViewModel as LocalViewModel
import app.preferences.UserPreferences as LocalStorage
import app.progress.AppSettingsRepository as RemoteRepository
import app.progress.HttpClientHolder as RemoteApi
import app.progress.ProgressTracker as LocalRepository
import game.levels.SoundHolder as ContextService
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json as d_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsViewModel as RemoteViewModel

class ModuleDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Each kind builds one type and resolves its dependencies from scope; params are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> FactoryService()
        1 -> RemoteApi(scope.get<Any>(HttpClient::class) as HttpClient)
        2 -> ContextService(scope.get<Any>(Context::class) as Context)
        // Needs RemoteApi, which kind 1 builds, so both definitions must be registered.
        3 -> {
            val context = scope.get<Any>(Context::class)
            val json = scope.get<Any>(d_2::class)
            val api = scope.get<Any>(RemoteApi::class) as RemoteApi
            RemoteRepository(context as Context, json as d_2, api)
        }
        4 -> LocalStorage(scope.get<Any>(Context::class) as Context)
        5 -> LocalRepository(scope.get<Any>(LocalStorage::class) as LocalStorage)
        // Depends on what kinds 0, 5 and 2 build.
        6 -> {
            val service = scope.get<Any>(FactoryService::class)
            val repository = scope.get<Any>(LocalRepository::class)
            val contextService = scope.get<Any>(ContextService::class) as ContextService
            ServiceViewModel(service as FactoryService, repository as LocalRepository, contextService)
        }
        7 -> LocalViewModel(scope.get<Any>(LocalRepository::class) as LocalRepository)
        else -> {
            val repository = scope.get<Any>(RemoteRepository::class)
            val contextService = scope.get<Any>(ContextService::class) as ContextService
            RemoteViewModel(repository as RemoteRepository, contextService)
        }
    }
}
