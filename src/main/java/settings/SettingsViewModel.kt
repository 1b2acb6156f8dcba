/*
 * Turns the settings repository's music, sound and shake flows into Boolean StateFlows and writes
 * toggles back through its DataStore, passing each sound value on to SoundHolder as it arrives.
 * start runs a one-time job that tracks the introductory event, syncs the launch configuration and
 * publishes a SettingsEvent chosen from that configuration. The screen reads event, acts on it,
 * then calls eventHandled. stop cancels the job only while it is still running.
 */
package settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.progress.AppSettingsRepository
import game.data.PlatformLaunchConfig
import game.levels.SoundHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.SettingsEvent

class SettingsViewModel(
    val settingsRepository: AppSettingsRepository,
    val soundManager: SoundHolder,
) : ViewModel() {

    /**
     * SharingStarted.Eagerly collects from creation, so each flag reads true until the repository
     * first emits. The unchecked cast assumes the flow emits Booleans; any other value fails
     * later, at the point where it is read as a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun flag(flow: Flow<Any?>): StateFlow<Boolean> =
        (flow as Flow<Boolean>).stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val musicEnabled: StateFlow<Boolean> = flag(settingsRepository.musicFlow)
    /**
     * The onEach runs even when no screen observes soundEnabled, because the eager stateIn already
     * collects; this keeps SoundHolder in step with the stored setting.
     */
    val soundEnabled: StateFlow<Boolean> =
        flag(settingsRepository.soundFlow.onEach { soundManager.soundEnabled = it as Boolean })
    val shakeEnabled: StateFlow<Boolean> = flag(settingsRepository.shakeFlow)

    private val _event = MutableStateFlow<SettingsEvent>(SettingsEvent.None)
    val event: StateFlow<SettingsEvent> = _event.asStateFlow()

    /**
     * Non-null from the first start on. A completed job stays set, so every later start returns at
     * once; only stop clears an unfinished job.
     */
    private var introductory: Job? = null

    /**
     * The screen's first start: records the introductory event, brings the launch configuration up to date
     * and asks for its page, if it names one (the usage policy in the web screen, else the policy revisions
     * outside the app).
     */
    fun start() {
        if (introductory != null) return
        introductory = viewModelScope.launch {
            settingsRepository.trackIntroductory()
            settingsRepository.syncIntroductoryData()
            // Read only after trackIntroductory and then syncIntroductoryData have returned, in
            // that order; a null configuration ends in None.
            val config = settingsRepository.introductoryDataFlow.first() as PlatformLaunchConfig?
            _event.value = when {
                // A non-empty usagePolicy wins whatever policyRevisions holds. If usagePolicy is
                // empty and policyRevisions is set, the result is OpenLink with policyRevisions;
                // if both are null or empty, the result is None.
                !config?.usagePolicy.isNullOrEmpty() -> SettingsEvent.OpenPage(config.usagePolicy)
                !config?.policyRevisions.isNullOrEmpty() -> SettingsEvent.OpenLink(config.policyRevisions)
                else -> SettingsEvent.None
            }
        }
    }

    /** The screen's end: work not yet done is dropped, and the next start begins it anew. */
    fun stop() {
        // Null here compares unequal to false, so a stop before any start does nothing. A
        // cancelled job is cleared, so the next start runs all three steps from the beginning.
        if (introductory?.isCompleted == false) {
            introductory?.cancel()
            introductory = null
        }
    }

    /** The event was acted on. */
    fun eventHandled() {
        // A StateFlow gives its current value to every new collector, so without this reset the
        // last event would reach the screen again.
        _event.value = SettingsEvent.None
    }

    fun toggleMusicEnabled() = toggle(settingsRepository.musicPref, musicEnabled.value)

    fun toggleSoundEnabled() = toggle(settingsRepository.soundPref, soundEnabled.value)

    fun toggleShakeEnabled() = toggle(settingsRepository.shakePref, shakeEnabled.value)

    /**
     * Writes the inverse of the value the StateFlow holds now; the flag itself changes only once
     * the repository's flow emits the edited value.
     */
    private fun toggle(key: Preferences.Key<Boolean>, current: Boolean) {
        viewModelScope.launch { settingsRepository.dataStore.edit { it[key] = !current } }
    }
}
