/*
 * Checks the daily reward through the Home screen and through HomeViewModel directly, against the
 * UserData that UserPreferences stores. Each test runs between Screens.reset and Screens.done, and
 * stored blocks while it reads the current UserData. The first test opens the DAILY dialog, claims
 * day 1 and checks the coins, the next check-in day and the overlay. The second calls
 * claimDailyReward twice and checks that only one claim counted.
 */
package com.indieblast.spaceawarrior

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.game.HomeViewModel
import app.preferences.UserPreferences
import app.progress.ProgressTracker
import game.data.UserData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DailyRewardTest {
    /**
     * Built on the Robolectric application context; the UI test and the direct view model test
     * both read the player's data through it.
     */
    private val preferences = UserPreferences(ApplicationProvider.getApplicationContext())

    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    private fun stored(): UserData = runBlocking { preferences.flow.first() }

    /**
     * The Compose root of the most recently shown dialog; if no such dialog or window exists, the
     * !! or checkNotNull throws.
     */
    private fun dialogRoot(): ViewRootForTest = checkNotNull(Screens.composeRoot(ShadowDialog.getLatestDialog().window!!.decorView))

    @Test
    fun claimingDayOneAddsItsCoinsAndShowsThem() {
        val home = homeRoot()
        // The player's data is in: 100 coins at first.
        Screens.idleUntil { "100" in Screens.texts(home) }
        openDialog(home, "DAILY")
        val dialog = dialogRoot()
        // Exactly one 100 in the dialog before the claim is the baseline for the count of two
        // checked after it.
        assertEquals(1, Screens.texts(dialog).count { it == "100" })
        Screens.click(Screens.nodeWithText(dialog, "DAY 1"))
        // checkInDay moving from 1 to 2 shows that the claim was stored. The 100 starting coins
        // plus day 1's 100 give the 200 asserted next.
        Screens.idleUntil { stored().checkInDay == 2 }
        assertEquals(200, stored().coins)
        // The overlay shows the 100 coins won, beside day 1's card.
        Screens.idleUntil { Screens.texts(dialog).count { it == "100" } == 2 }
        // The close button closes the dialog.
        Screens.click(Screens.nodes(dialog).last { SemanticsActions.OnClick in it.config })
        Screens.idleUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun secondClaimTheSameDayChangesNothing() {
        val viewModel = HomeViewModel(ProgressTracker(preferences))
        // The scope's Job; the coroutines that claimDailyReward launches are its children.
        val claims = viewModel.viewModelScope.coroutineContext.job
        repeat(2) {
            // A snapshot taken before each call, so the wait below only waits on jobs that this
            // claim started.
            val before = claims.children.toSet()
            viewModel.claimDailyReward()
            // The claim may end inside the call; either way no job but those before is left then.
            Screens.idleUntil { claims.children.all { it in before } }
        }
        // Still 200 and day 2 after two calls: the second claim on the same day added nothing.
        assertEquals(200, stored().coins)
        assertEquals(2, stored().checkInDay)
        // checkInStatus may lag behind the stored data, so the test waits for it before checking
        // canClaim.
        Screens.idleUntil { viewModel.checkInStatus.value.checkInDay == 2 }
        assertFalse(viewModel.checkInStatus.value.canClaim)
    }
}
