/*
 * Tests the Home screen alone in a Robolectric activity. The level carousel marks each level
 * locked or unlocked, PLAY hands on only a playable level, Home opens centred on the highest
 * unlocked level, and the settings dialog opens and closes. homeRoot and openDialog are top-level
 * functions, so DailyRewardTest uses them as well. A level is found by the text of its number and
 * checked through its state description and its bounds.
 */
package com.indieblast.spaceawarrior

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.home.homeScreen
import app.preferences.UserPreferences
import app.preferences.userDataStore
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home alone in an activity; what PLAY hands on goes to [navigated]. */
fun homeRoot(navigated: MutableList<Any?> = mutableListOf()): ViewRootForTest {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // The navigate callback appends whatever PLAY passes on, so a test compares the list of levels
    // it opened.
    activity.setContent { homeScreen({ navigated += it }, null) }
    val root = checkNotNull(Screens.composeRoot(activity.window.decorView))
    // PLAY appearing marks the first composition as done.
    Screens.idleUntil { "PLAY" in Screens.texts(root) }
    return root
}

/** Clicks [label] on [home] and waits for the dialog that it opens. */
fun openDialog(home: ViewRootForTest, label: String): Dialog {
    Screens.click(Screens.nodeWithText(home, label))
    // getLatestDialog is null until some dialog has been shown, hence the ?. in the wait.
    Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {
    private val navigated = mutableListOf<Any?>()

    @Before
    fun reset() = Screens.reset()

    @After
    fun done() = Screens.done()

    /**
     * The level's state description, "locked" or "unlocked", read from the node whose text is the
     * level number.
     */
    private fun state(root: ViewRootForTest, level: Int) =
        Screens.nodeWithText(root, level.toString()).config[SemanticsProperties.StateDescription]

    /**
     * The carousel is the first node that offers ScrollToIndex.
     */
    private fun carousel(root: ViewRootForTest) = Screens.nodes(root).first { SemanticsActions.ScrollToIndex in it.config }

    /**
     * A level counts as centred when its centre lies within 2 pixels of the carousel's centre
     * horizontally.
     */
    private fun centred(root: ViewRootForTest, level: Int) =
        abs(Screens.nodeWithText(root, level.toString()).boundsInRoot.center.x - carousel(root).boundsInRoot.center.x) < 2f

    /** Scrolls the carousel to [level] and waits until it sits in the middle. */
    private fun centre(root: ViewRootForTest, level: Int) {
        // Levels start at 1 and indexes at 0, so level 2 is index 1.
        carousel(root).config[SemanticsActions.ScrollToIndex].action!!.invoke(level - 1)
        Screens.idleUntil { centred(root, level) }
    }

    @Test
    fun freshPlayerCannotChooseLockedLevelTwo() {
        val root = homeRoot(navigated)
        assertEquals("unlocked", state(root, 1))
        assertEquals("locked", state(root, 2))
        centre(root, 2)
        // PLAY with the locked level 2 centred hands on level 1, not 2.
        Screens.click(Screens.nodeWithText(root, "PLAY"))
        assertEquals(listOf<Any?>(1), navigated)
    }

    @Test
    fun choosingLevelOneAndPlayOpensIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Level 2 is unlocked before Home is built, so Home opens on it.
        runBlocking { context.userDataStore.edit { it[UserPreferences.HIGHEST_LEVEL_UNLOCKED] = 2 } }
        val root = homeRoot(navigated)
        // Home opens on the highest unlocked level.
        Screens.idleUntil { state(root, 2) == "unlocked" && centred(root, 2) }
        Screens.click(Screens.nodeWithText(root, "PLAY"))
        centre(root, 1)
        Screens.click(Screens.nodeWithText(root, "PLAY"))
        // The first PLAY hands on 2, and the one after scrolling hands on 1, in that order.
        assertEquals(listOf<Any?>(2, 1), navigated)
    }

    @Test
    fun settingsOpensAndItsCloseButtonClosesIt() {
        val root = homeRoot(navigated)
        val dialog = openDialog(root, "SETTINGS")
        val settings = checkNotNull(Screens.composeRoot(dialog.window!!.decorView))
        Screens.idleUntil { "MUSIC" in Screens.texts(settings) }
        // The close button is taken to be the last clickable node in the dialog.
        Screens.click(Screens.nodes(settings).last { SemanticsActions.OnClick in it.config })
        Screens.idleUntil { !dialog.isShowing }
    }
}
