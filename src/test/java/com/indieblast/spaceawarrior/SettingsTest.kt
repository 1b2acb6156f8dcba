package com.indieblast.spaceawarrior

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.progress.AppSettingsRepository
import game.levels.SoundHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsViewModel

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sound = SoundHolder(context)
    private lateinit var viewModel: SettingsViewModel

    @Before
    fun reset() {
        Screens.reset()
        viewModel = SettingsViewModel(get(AppSettingsRepository::class.java), sound)
    }

    @After
    fun done() = Screens.done()

    @Test
    fun eachSwitchFlipsItsFlagAndIsSaved() {
        Screens.idleUntil { viewModel.musicEnabled.value && viewModel.soundEnabled.value && viewModel.shakeEnabled.value }
        viewModel.toggleMusicEnabled()
        Screens.idleUntil { !viewModel.musicEnabled.value }
        viewModel.toggleShakeEnabled()
        Screens.idleUntil { !viewModel.shakeEnabled.value }
        assertTrue(viewModel.soundEnabled.value)
        viewModel.toggleMusicEnabled()
        Screens.idleUntil { viewModel.musicEnabled.value }

        val stored = Screens.storedPreferences("settings")
        assertEquals(true, stored[booleanPreferencesKey("music")])
        assertEquals(false, stored[booleanPreferencesKey("shake")])
    }

    @Test
    fun soundsPlayOnlyWhileSoundIsOn() {
        Screens.idleUntil { viewModel.soundEnabled.value }
        sound.play(R.raw.sfx_buy)
        val pool = shadowOf(sound.soundPool.value)
        pool.notifyResourceLoaded(R.raw.sfx_buy, true)
        assertTrue(pool.wasResourcePlayed(R.raw.sfx_buy))
        pool.clearPlayed()

        viewModel.toggleSoundEnabled()
        Screens.idleUntil { !viewModel.soundEnabled.value && !sound.soundEnabled }
        sound.play(R.raw.sfx_buy)
        assertFalse(pool.wasResourcePlayed(R.raw.sfx_buy))
    }
}
