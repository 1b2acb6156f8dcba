package com.indieblast.spaceawarrior

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity
import com.indieblast.spaceawarrior.ui.activity.MainActivity
import game.data.PlatformLaunchConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
            assertEquals("https://example.com/usage", shadowOf(controller.get().webManager.webView).lastLoadedUrl)
        }
    }

    @Test
    fun startOpensTheUsagePolicyInTheWebScreen() {
        // a cached document is not fetched again, so no server is needed
        LaunchServer.cache(PlatformLaunchConfig(usagePolicy = "https://example.com/usage"))
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            controller.setup()
            val activity = shadowOf(controller.get())
            Screens.idleUntil { activity.peekNextStartedActivity() != null }
            val started = activity.nextStartedActivity
            assertEquals(IntroducingActivity::class.java.name, started.component?.className)
            assertEquals("https://example.com/usage", started.getStringExtra(IntroducingActivity.EXTRA_URL))
        }
    }

    @Test
    fun startOpensThePolicyRevisionsOutsideTheApp() {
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
