/*
 * One callable handles two setup steps chosen by kind. Kind 0 receives the HttpClient config and
 * installs ContentNegotiation, passing a kind-1 instance as that plugin's setup block. Kind 1 then
 * registers a kotlinx JSON converter built from the scope's Json.
 */
package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json
import org.koin.core.scope.Scope

class HttpClientConfigurator(val scope: Scope, val kind: Int) : (Any?) -> Unit {

    override fun invoke(
        p1: Any?
    ) {
        when (kind) {
            0 -> {
                val config = p1 as HttpClientConfig<*>
                // The same scope is handed on so the nested step can resolve Json.
                config.install(ContentNegotiation, HttpClientConfigurator(scope, 1))
            }
            else -> {
                val negotiation = p1 as ContentNegotiationConfig
                // This resolves the single Json that NetworkModule declares, sharing its lenient
                // settings.
                val converter = KotlinxSerializationConverter(scope.get<Json>())
                // The converter is registered for JSON; its configuration block is empty.
                negotiation.register(ContentType.Application.Json, converter)
            }
        }
    }
}
