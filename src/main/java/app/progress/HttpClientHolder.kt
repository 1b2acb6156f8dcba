/*
 * Wraps a Ktor HttpClient that AppSettingsRepository passes to fetchLaunchConfig.
 */
package app.progress

import io.ktor.client.HttpClient

class HttpClientHolder(val client: HttpClient)
