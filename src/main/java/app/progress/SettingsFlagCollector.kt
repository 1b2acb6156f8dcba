/*
 * Turns each emitted Preferences into one setting value and forwards it to delegate. flagIndex
 * picks which key is read and what default applies when that key is unset.
 */
package app.progress

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import game.data.PlatformLaunchConfig

class SettingsFlagCollector(
    val delegate: FlowCollector<Any?>,
    val settings: AppSettingsRepository,
    val flagIndex: Int,
) : FlowCollector<Any?> {
    // flagIndex selects which preference is read from the emitted preferences.
    override suspend fun emit(value: Any?) {
        // Any index other than 0 to 3 falls to the shake branch.
        when (flagIndex) {
            0 -> {
                delegate.emit(
                    (value as Preferences).get(settings.introductoryDataPref)?.let {
                        // A stored string that fails to decode is emitted as null, the same as
                        // when no config is stored.
                        try {
                            settings.jsonParser.decodeFromString(PlatformLaunchConfig.serializer(), it)
                        } catch (e: Exception) {
                            null
                        }
                    }
                )
            }

            1 -> {
                // Unset means the introductory event has not been recorded yet.
                delegate.emit((value as Preferences).get(settings.introductoryRecordPref) ?: false)
            }

            2 -> {
                // Sound, music and shake all default to true when never set.
                delegate.emit((value as Preferences).get(settings.soundPref) ?: true)
            }

            3 -> {
                delegate.emit((value as Preferences).get(settings.musicPref) ?: true)
            }

            else -> {
                delegate.emit((value as Preferences).get(settings.shakePref) ?: true)
            }
        }
    }
}
