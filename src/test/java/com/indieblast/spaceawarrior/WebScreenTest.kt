/*
 * Tests IntroducingActivity's web view, and where MainActivity sends the user at start given a
 * cached launch configuration. IntroducingActivity takes its page from EXTRA_URL and exposes the
 * web view through webManager. Its web view client must consume links that no installed app can
 * open. The start tests write the document with LaunchServer.cache beforehand, so no server runs.
 * They then read the intent MainActivity starts: a usage policy opens inside the app, and policy
 * revisions go out as ACTION_VIEW.
 */
package com.indieblast.spaceawarrior

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import androidx.test.core.app.ApplicationProvider
import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity
import com.indieblast.spaceawarrior.ui.activity.MainActivity
import game.data.PlatformLaunchConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebScreenTest {
    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun webScreenLoadsThePageItIsGiven() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), IntroducingActivity::class.java)
            .putExtra(IntroducingActivity.EXTRA_URL, "https://example.com/usage")
        Robolectric.buildActivity(IntroducingActivity::class.java, intent).use { controller ->
            controller.setup()
            // lastLoadedUrl is the URL of the last loadUrl on the web view, so the extra reached
            // it unchanged.
            assertEquals("https://example.com/usage", shadowOf(controller.get().webManager.webView).lastLoadedUrl)
            // an HTTPS page loads no script over plain HTTP
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, controller.get().webManager.webView.settings.mixedContentMode)
        }
    }

    @Test
    fun aLinkNoAppOpensIsConsumedWithoutACrash() {
        // With activity checking on, starting an activity that nothing resolves throws, so a crash
        // in the client would fail this test.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        Robolectric.buildActivity(IntroducingActivity::class.java).use { controller ->
            controller.setup()
            val webView = controller.get().webManager.webView
            // no app for the link and no store app; then a package segment without "="
            for (link in listOf("intent://open#Intent;scheme=example;package=com.example.other;end", "example://open;package")) {
                // A main-frame GET request made by a gesture, carrying nothing but the link.
                val request = object : WebResourceRequest {
                    override fun getUrl() = Uri.parse(link)
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = true
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                // true means the client handled the link itself and the web view does not load it.
                assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
            }
        }
    }

    @Test
    fun startOpensTheUsagePolicyInTheWebScreen() {
        // a cached document is not fetched again, so no server is needed
        LaunchServer.cache(PlatformLaunchConfig(usagePolicy = "https://example.com/usage"))
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            val activity = shadowOf(controller.get())
            // The activity starts after background work, so the test waits; peek leaves the intent
            // queued for nextStartedActivity.
            Screens.idleUntil { activity.peekNextStartedActivity() != null }
            val started = activity.nextStartedActivity
            assertEquals(IntroducingActivity::class.java.name, started.component?.className)
            assertEquals("https://example.com/usage", started.getStringExtra(IntroducingActivity.EXTRA_URL))
        }
    }

    @Test
    fun startOpensThePolicyRevisionsOutsideTheApp() {
        // With only policyRevisions set, the app starts a view intent for it instead of the web
        // screen.
        LaunchServer.cache(PlatformLaunchConfig(policyRevisions = "https://example.com/revisions"))
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            val activity = shadowOf(controller.get())
            Screens.idleUntil { activity.peekNextStartedActivity() != null }
            val started = activity.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("https://example.com/revisions", started.dataString)
        }
    }
}
