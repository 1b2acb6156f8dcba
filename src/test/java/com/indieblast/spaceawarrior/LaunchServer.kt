/*
 * Runs the stub launch-configuration server as a child process and gives direct access to the
 * app's settings repository and its cached document. start expects the server's address as the
 * first line of output. pointAt then writes that address into the app's manifest metadata, which
 * is where the repository fetches from. settings is looked up in the global Koin context, so every
 * member except start needs the app to have started Koin.
 */
package com.indieblast.spaceawarrior

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.channel.LAUNCH_CONFIG_URL
import app.progress.AppSettingsRepository
import game.data.PlatformLaunchConfig
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The stub launch-configuration server (stubs/LaunchConfigServer.java) as a child process, and the settings it feeds. */
object LaunchServer {
    /** Starts the stub on a free port with [document]; returns the process and the address it prints. */
    fun start(document: String = "stubs/launch-config.json"): Pair<Process, String> {
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Runs the Java source file directly with the tests' own JVM; stderr is merged so that a
        // failed start shows its message in the check below.
        val process = ProcessBuilder(java, "stubs/LaunchConfigServer.java", "0", document).redirectErrorStream(true).start()
        // Blocks until the stub prints its first line, or returns null if the process ends first.
        val url = process.inputStream.bufferedReader().readLine()
        check(url != null && url.startsWith("http://")) { "stub did not start: $url" }
        return process to url
    }

    /** Points the app's manifest setting at [url]. */
    fun pointAt(url: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString(LAUNCH_CONFIG_URL, url)
    }

    val settings: AppSettingsRepository get() = GlobalContext.get().get()

    fun cache(config: PlatformLaunchConfig) = runBlocking {
        settings.dataStore.edit {
            // The document is stored as JSON under the same key the repository reads, so the
            // repository and cached() both see it.
            it[settings.introductoryDataPref] = settings.jsonParser.encodeToString(PlatformLaunchConfig.serializer(), config)
        }
    }

    /**
     * first() takes the flow's current value once; it is null when nothing is cached.
     */
    fun cached(): PlatformLaunchConfig? = runBlocking { settings.introductoryDataFlow.first() as PlatformLaunchConfig? }
}
