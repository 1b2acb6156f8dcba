package app.network

import android.content.Context
import app.core.ContextService
import app.core.FactoryService
import app.data.LocalRepository
import app.data.RemoteApi
import app.data.RemoteRepository
import app.storage.LocalStorage
import app.viewmodel.LocalViewModel
import app.viewmodel.RemoteViewModel
import app.viewmodel.ServiceViewModel
import tb.d_2

class ModuleDefinitions(val kind: Int) : (cd.a_2, yc.a_2) -> Any {

    /**
     * Each kind builds one type and resolves its dependencies from scope; params are never read.
     */
    override fun invoke(scope: cd.a_2, params: yc.a_2): Any = when (kind) {
        0 -> FactoryService()
        1 -> RemoteApi(scope.a(y8.b_2::class) as y8.b_2)
        2 -> ContextService(scope.a(Context::class) as Context)
        // Needs RemoteApi, which kind 1 builds, so both definitions must be registered.
        3 -> {
            val context = scope.a(Context::class)
            val json = scope.a(d_2::class)
            val api = scope.a(RemoteApi::class) as RemoteApi
            RemoteRepository(context as Context, json as d_2, api)
        }
        4 -> LocalStorage(scope.a(Context::class) as Context)
        5 -> LocalRepository(scope.a(LocalStorage::class) as LocalStorage)
        // Depends on what kinds 0, 5 and 2 build.
        6 -> {
            val service = scope.a(FactoryService::class)
            val repository = scope.a(LocalRepository::class)
            val contextService = scope.a(ContextService::class) as ContextService
            ServiceViewModel(service as FactoryService, repository as LocalRepository, contextService)
        }
        7 -> LocalViewModel(scope.a(LocalRepository::class) as LocalRepository)
        else -> {
            val repository = scope.a(RemoteRepository::class)
            val contextService = scope.a(ContextService::class) as ContextService
            RemoteViewModel(repository as RemoteRepository, contextService)
        }
    }
}
