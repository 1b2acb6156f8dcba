package app.transition

import app.game.CheckInStatus
import app.game.HomeViewModel
import fb.f_2
import game.data.UserData
import game.preferences.UserPreferences
import java.util.Calendar
import m4.c_2
import m4.k0_2
import m4.n0_2
import m4.o0_2
import m4.t0_2
import m4.u0_2
import p4.a_2

class SwitchingFlowCollector(
    val upstream: f_2<Any?>,
    val kind: Int
) : f_2<Any?> {
    /**
     * homeViewModel is not stored. This constructor only fixes the kind to 3.
     */
    constructor(upstream: f_2<Any?>, homeViewModel: HomeViewModel) : this(upstream, 3)

    override suspend fun c(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 forwards only false values and drops true ones.
                if (!(value as Boolean)) upstream.c(value)
            }

            1 -> {
                val prefs = value as a_2
                // Each missing preference falls back to its own default. A fresh store yields 100
                // coins, 10 gems, 3 hints, one of each eraser and bomb, and level 1 unlocked.
                upstream.c(
                    UserData(
                        coins = prefs.c(UserPreferences.COINS)
                            ?: 100,
                        gems = prefs.c(UserPreferences.GEMS)
                            ?: 10,
                        hintCount = prefs.c(UserPreferences.HINT_COUNT)
                            ?: 3,
                        rowEraserCount = prefs.c(UserPreferences.ROW_ERASER_COUNT)
                            ?: 1,
                        colEraserCount = prefs.c(UserPreferences.COL_ERASER_COUNT)
                            ?: 1,
                        bombCount = prefs.c(UserPreferences.BOMB_COUNT)
                            ?: 1,
                        lastCheckInDay = prefs.c(UserPreferences.LAST_CHECK_IN_DAY)
                            ?: 0,
                        highestLevelUnlocked = prefs.c(UserPreferences.HIGHEST_LEVEL_UNLOCKED)
                            ?: 1,
                        checkInDay = prefs.c(UserPreferences.CHECK_IN_DAY) ?: 1,
                        lastCheckInTime = prefs.c(UserPreferences.LAST_CHECK_IN_TIME) ?: 0L
                    )
                )
            }

            2 -> {
                // An error state rethrows its stored cause. States other than c are treated as
                // impossible here.
                when (val it = value as t0_2) {
                    is o0_2 -> throw it.b
                    is c_2 -> upstream.c(it.b)
                    is k0_2, is u0_2, is n0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }

            3 -> {
                value as UserData

                val lastCheckInTime = value.lastCheckInTime
                val now = System.currentTimeMillis()
                // A zero timestamp means there has been no check-in yet, so sameDay is false and
                // claiming is allowed.
                val sameDay = if (lastCheckInTime != 0L && now != 0L) {
                    val lastCheckInCal = Calendar.getInstance().apply {
                        timeInMillis = lastCheckInTime
                    }
                    val nowCal = Calendar.getInstance().apply {
                        timeInMillis = now
                    }
                    // Year and day-of-year are compared in the default time zone. For example, a
                    // check-in at 23:59 followed by another at 00:01 the next day counts as a new
                    // day.
                    lastCheckInCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && lastCheckInCal.get(
                        Calendar.DAY_OF_YEAR
                    ) == nowCal.get(Calendar.DAY_OF_YEAR)
                } else false
                val canClaim = !sameDay

                upstream.c(
                    CheckInStatus(
                        value.checkInDay,
                        canClaim
                    )
                )
            }

            4 -> {
                value as Pair<*, *>

                // Kind 4 drops pairs whose first element is true or whose second element is -1.
                if (!(value.first as Boolean)
                    && (value.second as Number).toInt() != -1
                ) {
                    upstream.c(value)
                }
            }

            else -> {
                // Any other kind emits only the second element, converted to Int.
                upstream.c(((value as Pair<*, *>).second as Number).toInt())
            }
        }
    }
}
