/*
 * Checks the rules of ProgressTracker against what UserPreferences stores: the first-run defaults,
 * buying with coins, the daily check-in, spending gems and items, and unlocking levels. user()
 * reads the stored UserData once, so each assertion sees what the tracker call before it wrote.
 * Screens.reset clears the store before each test, so every test starts from the first-run values.
 */
package com.indieblast.spaceawarrior

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences.UserPreferences
import app.progress.ProgressTracker
import game.data.Category
import game.data.UserData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerDataTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = UserPreferences(context)
    private val tracker = ProgressTracker(preferences)

    private fun user(): UserData = runBlocking { preferences.flow.first() }

    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    @Test
    fun firstRunDefaults() {
        assertEquals(UserData(100, 10, 3, 1, 1, 1, 0, 1, 1, 0L), user())
    }

    @Test
    fun coinsBuyItemsOnlyWithAHundred() = runBlocking {
        // Coins go from 100 to 99, one short of the 100 a purchase needs, so the purchase must
        // fail and take nothing.
        tracker.addCoins(-1)
        assertFalse(tracker.buyItem(Category.BOMB))
        assertEquals(99, user().coins)
        tracker.addCoins(1)
        assertTrue(tracker.buyItem(Category.BOMB))
        assertEquals(0, user().coins)
        assertEquals(2, user().bomb)
    }

    @Test
    fun checkInOncePerDayThroughTheRewardCycle() = runBlocking {
        // The first check-in pays 100 coins (100 to 200) and moves checkInDay from 1 to 2; a
        // second call right after pays nothing and leaves the day as it was.
        assertTrue(tracker.checkIn())
        assertEquals(200, user().coins)
        assertEquals(2, user().checkInDay)
        assertFalse(tracker.checkIn())
        assertEquals(200, user().coins)
        assertEquals(2, user().checkInDay)
    }

    @Test
    fun gemsItemsAndLevelsFollowTheirRules() = runBlocking {
        // Two purchases succeed and the third fails, which leaves the gems at 0.
        assertTrue(tracker.buyMoreMoves())
        assertTrue(tracker.buyMoreMoves())
        assertFalse(tracker.buyMoreMoves())
        assertEquals(0, user().gems)

        assertTrue(tracker.spendItem(Category.ROW_ERASER))
        assertFalse(tracker.spendItem(Category.ROW_ERASER))
        assertEquals(0, user().rowEraser)

        // Unlocking after level 1 twice raises the highest level only once, to 2, and unlocking
        // after level 0 never lowers it.
        tracker.unlockNextLevel(1)
        tracker.unlockNextLevel(1)
        assertEquals(2, user().highestLevelUnlocked)
        tracker.unlockNextLevel(0)
        assertEquals(2, user().highestLevelUnlocked)
    }

    @Test
    fun writtenValuesStayInTheFile() = runBlocking {
        tracker.addCoins(50)
        // 100 plus 50 is 150 coins; the hammer costs 100 and leaves 50, and the hammer count rises
        // from 3 to 4 in the file itself.
        tracker.buyItem(Category.HAMMER)
        val stored = Screens.storedPreferences("user_data")
        assertEquals(50, stored[UserPreferences.COINS])
        assertEquals(4, stored[UserPreferences.HAMMER])
    }
}
