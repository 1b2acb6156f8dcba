package app.progress

/**
 * Passed to AppSettingsRepository as remoteRepository for its settings requests.
 */
class HttpClientHolder(val client: y8.b_2)
