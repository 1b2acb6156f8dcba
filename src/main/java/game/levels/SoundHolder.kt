/*
 * Loads each raw sound into one shared SoundPool the first time it is asked for, then plays it on
 * later requests through the cached sample id.
 */
package game.levels

import android.content.Context
import android.media.SoundPool

/** The sound manager: plays the short raw sounds while sound is on. */
class SoundHolder(val context: Context) {

    @JvmField
    val soundPool: Lazy<SoundPool> = lazy {
        // At most four sounds play at once; the load listener receives this holder.
        SoundPool.Builder().setMaxStreams(4).build().apply { setOnLoadCompleteListener(SoundLoadListener(this@SoundHolder)) }
    }

    /** Sample ids of the raw sounds loaded so far; a sound plays once its load completes. */
    private val samples = mutableMapOf<Int, Int>()

    /**
     * SettingsViewModel writes it as the stored sound setting changes. While it is false, play
     * returns before loading or playing anything.
     */
    @Volatile
    var soundEnabled = true

    fun play(rawId: Int) {
        if (!soundEnabled) return
        val sample = samples[rawId]
        // The first request only loads the sound: load returns the sample id at once, and storing
        // it here makes the next request play instead of loading again.
        if (sample == null) {
            samples[rawId] = soundPool.value.load(context, rawId, 1)
        } else {
            // Full volume on both channels, priority 0, no loop, normal rate.
            soundPool.value.play(sample, 1.0f, 1.0f, 0, 0, 1.0f)
        }
    }
}
