/*
 * Finds the launch configuration's address in the app's manifest meta-data and downloads the
 * configuration with the caller's headers. The caller passes the result of launchConfigUrl to
 * fetchLaunchConfig, and a missing address, a non-success status or any exception all end as null.
 */
package app.channel

import android.content.pm.PackageManager
import app.progress.HttpClientHolder
import game.data.PlatformLaunchConfig
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.isSuccess

/** The manifest setting that names the launch configuration's address. */
const val LAUNCH_CONFIG_URL = "launch_config_url"

/** The launch configuration's address, read from the app's manifest meta-data; null when unset. */
fun launchConfigUrl(packageManager: PackageManager): String? =
    packageManager.getApplicationInfo("com.indieblast.spaceawarrior", PackageManager.GET_META_DATA)
        .metaData?.getString(LAUNCH_CONFIG_URL)

/**
 * Fetches the launch configuration from [url] with [headers]; null when there is no address, the
 * server refuses or the request fails.
 */
suspend fun fetchLaunchConfig(remote: HttpClientHolder, headers: Map<String, String>, url: String?): PlatformLaunchConfig? {
    if (url == null) return null
    return try {
        val response = remote.client.get(url) { headers.forEach { (name, value) -> header(name, value) } }
        if (response.status.isSuccess()) response.body<PlatformLaunchConfig>() else null
    } catch (e: Exception) {
        null
    }
}
