package app.progress

import fb.f_2
import game.data.PlatformLaunchConfig

class SettingsFlagCollector(
    val delegate: f_2<Any?>,
    val settings: AppSettingsRepository,
    val flagIndex: Int,
) : f_2<Any?> {
    // flagIndex selects which preference is read from the emitted preferences.
    override suspend fun c(value: Any?) {
        // Indices match those given by AppSettingsRepository: 0 data, 1 record, 2 sound, 3 music;
        // any other index reads shake.
        when (flagIndex) {
            0 -> {
                delegate.c(
                    (value as p4.a_2).c(settings.introductoryDataPref)?.let {
                        // Stored JSON that fails to parse is emitted as null rather than failing
                        // the flow.
                        try {
                            settings.jsonParser.a(it, PlatformLaunchConfig.serializer())
                        } catch (e: Exception) {
                            null
                        }
                    }
                )
            }

            1 -> {
                // A missing record flag reads as false; sound, music and shake default to true.
                delegate.c((value as p4.a_2).c(settings.introductoryRecordPref) ?: false)
            }

            2 -> {
                delegate.c((value as p4.a_2).c(settings.soundPref) ?: true)
            }

            3 -> {
                delegate.c((value as p4.a_2).c(settings.musicPref) ?: true)
            }

            else -> {
                delegate.c((value as p4.a_2).c(settings.shakePref) ?: true)
            }
        }
    }
}
