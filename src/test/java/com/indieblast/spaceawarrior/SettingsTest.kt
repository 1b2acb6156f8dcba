/*
 * Checks the settings dialog's MUSIC switch and how the sound toggle affects playback; native
 * graphics make the drawn pixels real. The dialog test confirms the click through both the stored
 * flag and the colour the switch is drawn in. The sound test drives SettingsViewModel, which reset
 * builds from the Koin repository after the stores are cleared. Its SoundHolder is the same
 * instance the test plays through.
 */
package com.indieblast.spaceawarrior

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.progress.AppSettingsRepository
import game.levels.SoundHolder
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import settings.SettingsViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sound = SoundHolder(context)
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun reset() {
        Screens.reset()
        // Built after Screens.reset, so it starts from the cleared settings store.
        viewModel = SettingsViewModel(get(AppSettingsRepository::class.java), sound)
    }

    @After
    fun done() = Screens.done()

    /** The colour drawn at the start of MUSIC's switch in the settings dialog. */
    private fun musicSwitchColour(dialog: Dialog, root: ViewRootForTest): Int {
        val bounds = Screens.switchOf(root, "MUSIC").boundsInWindow
        // Samples one tenth of the way into the switch at mid-height: bounds with left 300 and
        // width 50 give x = 305.
        return Screens.draw(dialog.window!!.decorView).getPixel((bounds.left + bounds.width / 10).toInt(), bounds.center.y.toInt())
    }

    @Test
    fun theMusicSwitchInTheSettingsDialogFlipsItsSavedFlag() {
        val home = homeRoot()
        val dialog = openDialog(home, "SETTINGS")
        val root = checkNotNull(Screens.composeRoot(dialog.window!!.decorView))
        Screens.idleUntil { "MUSIC" in Screens.texts(root) }
        val on = musicSwitchColour(dialog, root)

        Screens.click(Screens.switchOf(root, "MUSIC"))
        Screens.idleUntil { Screens.storedPreferences("settings")[booleanPreferencesKey("music")] == false }
        // The flag can be saved before the switch is redrawn, so the test also waits for the
        // colour to change.
        Screens.idleUntil { musicSwitchColour(dialog, root) != on }
        // ON is green, OFF grey.
        assertTrue(Color.green(on) > Color.red(on) + 64)
        val off = musicSwitchColour(dialog, root)
        // Grey means green and red are nearly equal.
        assertTrue(abs(Color.green(off) - Color.red(off)) < 16)
    }

    @Test
    fun soundsPlayOnlyWhileSoundIsOn() {
        Screens.idleUntil { viewModel.soundEnabled.value }
        sound.play(R.raw.sfx_buy)
        val pool = shadowOf(sound.soundPool.value)
        // The resource is reported as loaded before the test checks that it was played.
        pool.notifyResourceLoaded(R.raw.sfx_buy, true)
        assertTrue(pool.wasResourcePlayed(R.raw.sfx_buy))
        // Forgets the first play, so the last assertion sees only plays made after the toggle.
        pool.clearPlayed()

        viewModel.toggleSoundEnabled()
        // Both the view model's state and the holder's own flag must be off before the test plays
        // again.
        Screens.idleUntil { !viewModel.soundEnabled.value && !sound.soundEnabled }
        sound.play(R.raw.sfx_buy)
        assertFalse(pool.wasResourcePlayed(R.raw.sfx_buy))
    }
}
