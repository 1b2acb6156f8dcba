/*
 * Checks how the app's settings repository fetches, caches and reuses the launch-configuration
 * document, and that its introductory tracking event is sent only once. Tests that need a server
 * call serve(), which starts the stub child process and points the manifest setting at it. done()
 * kills that process before Screens.done stops Koin. Screens.reset empties the stores first, so a
 * cached document exists only where a test writes one with LaunchServer.cache.
 */
package com.indieblast.spaceawarrior

import app.channel.fetchLaunchConfig
import com.appsflyer.AppsFlyerLib
import game.data.PlatformLaunchConfig
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchConfigTest {
    /**
     * The stub process of the current test, or null when the test started none; it is destroyed
     * after each test so no server outlives it.
     */
    private var server: Process? = null

    @Before
    fun reset() = Screens.reset()

    @After
    fun done() {
        server?.destroy()
        Screens.done()
    }

    /**
     * Starts the stub, keeps its process for done(), points the app at the address the stub
     * printed and returns that address.
     */
    private fun serve(): String = LaunchServer.start().also { server = it.first }.second.also { LaunchServer.pointAt(it) }

    @Test
    fun fetchSendsTheHeaderAndCachesTheDocument() {
        val url = serve()
        val settings = LaunchServer.settings
        // the stub refuses a request without cf-af-id
        assertNull(runBlocking { fetchLaunchConfig(settings.remoteRepository, emptyMap(), url) })
        runBlocking { settings.syncIntroductoryData() }
        // The expected value is the stub's own file decoded with the app's parser, so the cache
        // must hold exactly what was served.
        val served = settings.jsonParser.decodeFromString(PlatformLaunchConfig.serializer(), File("stubs/launch-config.json").readText())
        assertEquals(served, LaunchServer.cached())
    }

    @Test
    fun cachedDocumentIsNotFetchedAgain() {
        serve()
        val earlier = PlatformLaunchConfig(usagePolicy = "https://example.com/earlier")
        LaunchServer.cache(earlier)
        runBlocking { LaunchServer.settings.syncIntroductoryData() }
        assertEquals(earlier, LaunchServer.cached())
    }

    @Test
    fun failedFetchLeavesTheCache() {
        // no policy in it, so it is fetched again; nothing listens on the port
        val earlier = PlatformLaunchConfig(launchVersion = "0.9")
        LaunchServer.cache(earlier)
        // Port 0 lets the system pick a free port, and the socket closes at once, so this address
        // names a port where nothing listens and the fetch fails.
        LaunchServer.pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/launch")
        runBlocking { LaunchServer.settings.syncIntroductoryData() }
        assertEquals(earlier, LaunchServer.cached())
    }

    @Test
    fun trackIntroductoryLogsItsEventOnce() {
        // with its debug log on, the SDK logs each event it is given (here: that no dev key lets it send one)
        val logged = { ShadowLog.getLogs().count { it.tag.startsWith("AppsFlyer") && "[LogEvent/" in it.msg } }
        AppsFlyerLib.getInstance().setDebugLog(true)
        try {
            runBlocking {
                LaunchServer.settings.trackIntroductory()
                LaunchServer.settings.trackIntroductory()
            }
            // the SDK writes its log from a thread of its own
            Screens.idleUntil { logged() > 0 }
        } finally {
            AppsFlyerLib.getInstance().setDebugLog(false)
        }
        // Two calls give one event: the second call must add no event of its own.
        assertEquals(1, logged())
    }
}
