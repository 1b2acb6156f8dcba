/*
 * Wraps a collector and, depending on kind, filters or reshapes each value before emitting it
 * there. Booleans pass only when false, preferences become a UserData, a UserData becomes a
 * CheckInStatus, and pairs are either filtered or reduced to their second element. Each branch
 * casts the value to the type it expects, so a value of another type throws ClassCastException.
 */
package app.transition

import app.game.CheckInStatus
import app.game.HomeViewModel
import androidx.datastore.preferences.core.Preferences
import app.preferences.UserPreferences
import game.data.UserData
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlowCollector(
    val upstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    /**
     * This form selects kind 3, the check-in mapping.
     */
    constructor(upstream: FlowCollector<Any?>, homeViewModel: HomeViewModel) : this(upstream, 3)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // True values are dropped.
                if (!(value as Boolean)) upstream.emit(value)
            }

            1 -> {
                val prefs = value as Preferences
                // Each missing preference falls back to its own default. A fresh store yields 100
                // coins, 10 gems, 3 hammers, one of each eraser and bomb, and level 1 unlocked.
                upstream.emit(
                    UserData(
                        coins = prefs.get(UserPreferences.COINS)
                            ?: 100,
                        gems = prefs.get(UserPreferences.GEMS)
                            ?: 10,
                        hammer = prefs.get(UserPreferences.HAMMER)
                            ?: 3,
                        rowEraser = prefs.get(UserPreferences.ROW_ERASER)
                            ?: 1,
                        colEraser = prefs.get(UserPreferences.COL_ERASER)
                            ?: 1,
                        bomb = prefs.get(UserPreferences.BOMB)
                            ?: 1,
                        lastCheckInDay = prefs.get(UserPreferences.LAST_CHECK_IN_DAY)
                            ?: 0,
                        highestLevelUnlocked = prefs.get(UserPreferences.HIGHEST_LEVEL_UNLOCKED)
                            ?: 1,
                        checkInDay = prefs.get(UserPreferences.CHECK_IN_DAY) ?: 1,
                        lastCheckInTime = prefs.get(UserPreferences.LAST_CHECK_IN_TIME) ?: 0L
                    )
                )
            }

            3 -> {
                value as UserData

                val lastCheckInTime = value.lastCheckInTime
                val now = System.currentTimeMillis()
                // A stored time of 0, which is the default for a store with no check-in, counts as
                // not the same day, so claiming is allowed. Otherwise both times are compared by
                // year and day of year in the default time zone. For example, 23:59 and 00:01 the
                // next day differ, so a claim opens at local midnight rather than 24 hours later.
                val sameDay = if (lastCheckInTime != 0L && now != 0L) {
                    val lastCheckInCal = Calendar.getInstance().apply {
                        timeInMillis = lastCheckInTime
                    }
                    val nowCal = Calendar.getInstance().apply {
                        timeInMillis = now
                    }
                    lastCheckInCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && lastCheckInCal.get(
                        Calendar.DAY_OF_YEAR
                    ) == nowCal.get(Calendar.DAY_OF_YEAR)
                } else false
                val canClaim = !sameDay

                // checkInDay passes through as stored; it is not advanced here.
                upstream.emit(
                    CheckInStatus(
                        value.checkInDay,
                        canClaim
                    )
                )
            }

            4 -> {
                value as Pair<*, *>

                // For example, (false, 3) is forwarded whole, while (false, -1) and (true, 3) are
                // dropped.
                if (!(value.first as Boolean)
                    && (value.second as Number).toInt() != -1
                ) {
                    upstream.emit(value)
                }
            }

            else -> {
                // Kind 2 and any other unlisted kind emit the pair's second element through
                // toInt(), which drops any fraction.
                upstream.emit(((value as Pair<*, *>).second as Number).toInt())
            }
        }
    }
}
